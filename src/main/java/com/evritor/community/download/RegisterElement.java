package com.evritor.community.download;

import com.evritor.community.data.RetRegistger;
import com.evritor.community.utils.MD5;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册配置元素；忘记密码时以新密码重置
 */
public class RegisterElement extends BaseElement
{
	private final String TAG = "Register";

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
		if (!isForget)
		{
			mUrl = ConfigUtils.SERVER_LOGIN + "/user/register";
		}
		else
		{
			mUrl = ConfigUtils.SERVER_LOGIN + "/user/forgetPwd";
		}
		LogUtils.d(TAG, "url:" + mUrl);
		return mUrl;
	}

	@Override
	public List<NameValuePair> generateParams()
	{
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("tel", mTel));
		params.add(new BasicNameValuePair("pEmail", mEmail));
		params.add(new BasicNameValuePair("userPwd", MD5.getMD5(mPwd)));
		params.add(new BasicNameValuePair("accType", mAccType));
		params.add(new BasicNameValuePair("nickName", mNickName));
		params.add(new BasicNameValuePair("projectIds", mProjectIds));
		CacheUtils.addStatParams(params);
		Date date = new Date();
		long time = date.getTime();
		params.add(new BasicNameValuePair("timestamp", String.valueOf(time)));
		params.add(new BasicNameValuePair("sign", CacheUtils.getSign(String.valueOf(time))));
		return params;
	}

	@Override
	public void parseResponse(String response)
	{
		LogUtils.d(TAG, "response:" + response);
		try
		{
			mRetRegistger = new RetRegistger();
			JSONObject ret = new JSONObject(response);
			mRetRegistger.setCode(ret.optString("code"));
			mRetRegistger.setDescribe(ret.optString("describe"));
			mRetRegistger.print();
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public String getAction()
	{
		return mAction;
	}

	@Override
	public void clear()
	{
		if (mRetRegistger != null)
		{
			mRetRegistger.clear();
			mRetRegistger = null;
		}
	}
}
