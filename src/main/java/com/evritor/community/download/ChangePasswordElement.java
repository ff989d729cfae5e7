package com.evritor.community.download;

import com.evritor.community.utils.MD5;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 修改密码配置元素
 */
public class ChangePasswordElement extends BaseElement
{
	private final String TAG = "ChangePassword";

	private String mUserId;
	private String mToken;
	private String mOldPwd;
	private String mNewPwd;

	private String mUrl;

	/**
	 * 操作类型，区分不同的请求
	 */
	private String mAction;

	public ChangePasswordElement()
	{
		mAction = "Action.ChangePassword" + System.currentTimeMillis();
	}

	public void setFixedParams(String userId, String token)
	{
		mUserId = userId;
		mToken = token;
	}

	public void setParams(String oldPwd, String newPwd)
	{
		mOldPwd = oldPwd;
		mNewPwd = newPwd;
	}

	public void parseResponseData(String data)
	{
		LogUtils.d(TAG, "data:" + data);
	}

	@Override
	public String getUrl()
	{
		mUrl = ConfigUtils.SERVER_PERSONAL + "/personalCenter/changePassword";
		LogUtils.d(TAG, "url:" + mUrl);
		return mUrl;
	}

	@Override
	public List<NameValuePair> generateParams()
	{
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", mUserId));
		params.add(new BasicNameValuePair("token", mToken));
		params.add(new BasicNameValuePair("oldPwd", MD5.getMD5(mOldPwd)));
		params.add(new BasicNameValuePair("newPwd", MD5.getMD5(mNewPwd)));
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
