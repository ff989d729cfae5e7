/*
 * Sends an account and verification code to the login server's verifyCode endpoint without any
 * token. getAction returns an action string stamped with the creation time in milliseconds.
 */
package com.evritor.community.download;

import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 注册与找回密码时校验短信验证码
 */
public class VerifyAuthElement extends BaseElement
{
	private String mAccount;
	private String mAuthCode;

	private String mUrl;

	/**
	 * 操作类型，区分不同的请求
	 */
	private String mAction;

	public VerifyAuthElement()
	{
		mAction = "Action.VerifyAuth" + System.currentTimeMillis();
	}

	public void setParams(String account, String authCode)
	{
		mAccount = account;
		mAuthCode = authCode;
	}

	@Override
	public String getUrl()
	{
		mUrl = ConfigUtils.SERVER_LOGIN + "/user/verifyCode";
		return mUrl;
	}

	@Override
	public List<NameValuePair> generateParams()
	{
		// The account is sent under the key passStatus, not account.
		return signedParams("passStatus", mAccount, "authCode", mAuthCode);
	}

	@Override
	public void parseResponse(String response)
	{
	}

	@Override
	public String getAction()
	{
		return mAction;
	}
}
