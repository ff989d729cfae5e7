/*
 * Builds an eNFC add-user request to the identity server's /eNFC/addUser path. The entry id,
 * expiry time and avatar address come from setFixedParams. The token is read from CacheUtils when
 * the parameters are built.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * eNFC 添加用户配置元素
 * 
 */
public class EnfcAddUserElement extends BaseElement
{
	private final String TAG = "PassAreaElement";

	@Deprecated
	private String mEnterId; // 入口Id
	
	@Deprecated
	private String mIconUrl; // 头像地址
	
	@Deprecated
	private String mloseTime; // 失效时间

	@Deprecated
	private String mToken;
	/**
	 * 请求地址
	 */
	private String mUrl;

	/**
	 * 操作类型，区分不同的请求
	 */
	private String mAction;

	public EnfcAddUserElement()
	{
		mAction = "Action.PassArea" + System.currentTimeMillis();
	}

	/**
	 * 通配参数
	 * 
	 * @param token
	 *            通行证
	 */
	@Deprecated
	public void setFixedParams(String token, String enterId, String loseTime, String iconUrl)
	{
		mToken = token;
		mEnterId = enterId;
		mloseTime = loseTime;
		mIconUrl = iconUrl;
	}

	@Override
	public String getUrl()
	{
		mUrl = ConfigUtils.SERVER_IDENTITY + "/eNFC/addUser";
		return mUrl;
	}

	@Override
	public List<NameValuePair> generateParams()
	{
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The token is read from CacheUtils at call time.
		params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
		// This value and the two after it stay null unless setFixedParams ran before
		// generateParams.
		params.add(new BasicNameValuePair("enterId", mEnterId));
		params.add(new BasicNameValuePair("loseTime", mloseTime));
		params.add(new BasicNameValuePair("iconUrl", mIconUrl));
		CacheUtils.addStatParams(params);

		// mUrl is set only by getUrl, so getUrl must run first for the log line to carry the
		// address.
		LogUtils.i(TAG, mUrl, params);

		return params;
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

	@Override
	public void clear()
	{

	}
}
