/*
 * Request element that checks a verification code. The account and code go out as signed params,
 * and only the reply's code and describe are kept.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetVerifyAuth;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 个人中心校验验证码配置元素
 */
public class CaptchaCheckElement extends BaseElement
{
	private String mAccount;
	private String mAuthCode;
	private RetVerifyAuth mRetVerifyAuth;

	/**
	 * 操作类型，区分不同的请求
	 */
	private String mAction;

	public CaptchaCheckElement()
	{
		// Through the getAction override, this tag replaces the base one and uses a fixed
		// "Action.CaptchaCheck" prefix instead of the class name.
		mAction = "Action.CaptchaCheck" + System.currentTimeMillis();
	}

	/**
	 * @param account   接收验证码的手机号或邮箱
	 * @param authCode  验证码
	 */
	public void setParams(String account, String authCode)
	{
		mAccount = account;
		mAuthCode = authCode;
	}

	public RetVerifyAuth getRet()
	{
		return mRetVerifyAuth;
	}

	@Override
	public String getUrl()
	{
		return ConfigUtils.SERVER_PERSONAL + "/personalCenter/verifyCode";
	}

	@Override
	public List<NameValuePair> generateParams()
	{
		// The account goes out under the parameter name passStatus, not account.
		return signedParams("passStatus", mAccount, "authCode", mAuthCode);
	}

	@Override
	public void parseResponse(String response)
	{
		mRetVerifyAuth = new RetVerifyAuth();
		parseRet(response, mRetVerifyAuth);
	}

	@Override
	public String getAction()
	{
		return mAction;
	}

	@Override
	public void clear()
	{
		// Clears the result's own state before dropping the reference. Once the field is null,
		// further calls do nothing.
		if (mRetVerifyAuth != null)
		{
			mRetVerifyAuth.clear();
			mRetVerifyAuth = null;
		}
	}
}
