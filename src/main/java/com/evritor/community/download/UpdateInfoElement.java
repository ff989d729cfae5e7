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
 * 软件更新检查配置元素：当前版本无需更新时返回000，否则返回更新信息
 */
public class UpdateInfoElement extends BaseElement
{
	private final String TAG = "UpdateInfo";

	private String mToken;
	private String cVersion;

	private String mUrl;

	/**
	 * 操作类型，区分不同的请求
	 */
	private String mAction;

	public UpdateInfoElement()
	{
		mAction = "Action.UpdateInfo" + System.currentTimeMillis();
	}

	public void setmToken(String token)
	{
		mToken = token;
	}

	public void setcVersion(String cVersion)
	{
		this.cVersion = cVersion;
	}

	@Override
	public String getUrl()
	{
		mUrl = ConfigUtils.SERVER_LOGIN + "/user/checkVersion";
		LogUtils.d(TAG, "url:" + mUrl);
		return mUrl;
	}

	@Override
	public List<NameValuePair> generateParams()
	{
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", mToken));
		params.add(new BasicNameValuePair("cType", "C3"));
		params.add(new BasicNameValuePair("cVersion", cVersion));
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
