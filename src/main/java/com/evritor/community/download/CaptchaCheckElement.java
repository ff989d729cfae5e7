package com.evritor.community.download;

import com.evritor.community.data.RetVerifyAuth;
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
 * 个人中心校验验证码配置元素
 */
public class CaptchaCheckElement extends BaseElement
{
	private final String TAG = "CaptchaCheck";

	private String mAccount;
	private String mAuthCode;
	private RetVerifyAuth mRetVerifyAuth;

	private String mUrl;

	/**
	 * 操作类型，区分不同的请求
	 */
	private String mAction;

	public CaptchaCheckElement()
	{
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
		mUrl = ConfigUtils.SERVER_PERSONAL + "/personalCenter/verifyCode";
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
		try
		{
			mRetVerifyAuth = new RetVerifyAuth();
			JSONObject ret = new JSONObject(response);
			mRetVerifyAuth.setCode(ret.optString("code"));
			mRetVerifyAuth.setDescribe(ret.optString("describe"));
			mRetVerifyAuth.print();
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
		if (mRetVerifyAuth != null)
		{
			mRetVerifyAuth.clear();
			mRetVerifyAuth = null;
		}
	}
}
