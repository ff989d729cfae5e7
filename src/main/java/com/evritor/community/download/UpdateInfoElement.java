/*
 * Asks the login server whether a client version is current. The token and version come from
 * setters, and generateParams sends them with a fixed cType value. getAction returns a
 * per-instance action string built in the constructor.
 */
package com.evritor.community.download;

import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 软件更新检查配置元素：当前版本无需更新时返回000，否则返回更新信息
 */
public class UpdateInfoElement extends BaseElement
{
	private String mToken;
	private String cVersion;

	private String mUrl;

	/**
	 * 操作类型，区分不同的请求
	 */
	private String mAction;

	public UpdateInfoElement()
	{
		// Appending the creation time in milliseconds gives instances created at different
		// milliseconds different actions.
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
		return mUrl;
	}

	@Override
	public List<NameValuePair> generateParams()
	{
		return signedParams("token", mToken, "cType", "C3", "cVersion", cVersion);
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
