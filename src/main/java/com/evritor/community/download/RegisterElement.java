/*
 * Builds either a registration or a forgot-password request to the login server, chosen by
 * setType, from the phone, email, password, account type, nick name and project ids set
 * beforehand. parseResponse stores a RetRegistger that getRet returns and clear releases.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetRegistger;
import com.evritor.community.utils.MD5;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 注册配置元素；忘记密码时以新密码重置
 */
public class RegisterElement extends BaseElement
{
	/**
	 * 是否为忘记密码
	 */
	private boolean isForget;
	private String mTel;
	private String mEmail;
	private String mPwd;
	private String mAccType;
	private String mNickName;
	private String mProjectIds;
	private RetRegistger mRetRegistger;

	private String mUrl;

	/**
	 * 操作类型，区分不同的请求
	 */
	private String mAction;

	public RegisterElement()
	{
		// Appending the creation time in milliseconds gives instances made in different
		// milliseconds different actions; two made in the same millisecond share one.
		mAction = "Action.Register" + System.currentTimeMillis();
	}

	public void setType(boolean forget)
	{
		isForget = forget;
	}

	/**
	 * @param tel      手机号
	 * @param email    邮箱
	 * @param pwd      密码
	 * @param accType  账号类型：1手机号，2邮箱
	 */
	public void setParams(String tel, String email, String pwd, String accType)
	{
		mTel = tel;
		mEmail = email;
		mPwd = pwd;
		mAccType = accType;
	}

	public void setNickName(String nickName)
	{
		mNickName = nickName;
	}

	/**
	 * @param projectIds 选择的项目，逗号分隔
	 */
	public void setExtraParams(String projectIds)
	{
		mProjectIds = projectIds;
	}

	public RetRegistger getRet()
	{
		return mRetRegistger;
	}

	@Override
	public String getUrl()
	{
		// setType(false), the default, selects /user/register and true selects /user/forgetPwd;
		// the chosen URL is also kept in mUrl.
		if (!isForget)
		{
			mUrl = ConfigUtils.SERVER_LOGIN + "/user/register";
		}
		else
		{
			mUrl = ConfigUtils.SERVER_LOGIN + "/user/forgetPwd";
		}
		return mUrl;
	}

	@Override
	public List<NameValuePair> generateParams()
	{
		// The password is sent as the value returned by MD5.getMD5, not as typed.
		return signedParams("tel", mTel, "pEmail", mEmail, "userPwd", MD5.getMD5(mPwd), "accType", mAccType,
				"nickName", mNickName, "projectIds", mProjectIds);
	}

	@Override
	public void parseResponse(String response)
	{
		mRetRegistger = new RetRegistger();
		parseRet(response, mRetRegistger);
		mRetRegistger.print();
	}

	@Override
	public String getAction()
	{
		return mAction;
	}

	@Override
	public void clear()
	{
		// The null check lets clear run before any response arrives, or twice, without a
		// NullPointerException.
		if (mRetRegistger != null)
		{
			mRetRegistger.clear();
			mRetRegistger = null;
		}
	}
}
