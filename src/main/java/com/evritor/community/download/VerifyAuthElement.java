package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 注册与找回密码时校验短信验证码
 */
public class VerifyAuthElement extends BaseElement
{
	private final String TAG = "VerifyAuth";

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
		LogUtils.d(TAG, "url:" + mUrl);
		return mUrl;
	}

	@Override
	public List<NameValuePair> generateParams()
	{
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("passStatus", mAccount));
		params.add(new BasicNameValuePair("authCode", mAuthCode));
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
	}

	@Override
	public String getAction()
	{
		return mAction;
	}

	@Override
	public void clear()
	{
	}
}
