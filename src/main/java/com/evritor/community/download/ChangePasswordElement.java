/*
 * Builds the change-password request for the personal server from a user id, a token and the old
 * and new passwords, set through two setters before generateParams runs. Both passwords are sent
 * as MD5.getMD5 results rather than as typed, and each instance carries its own action string.
 */
package com.evritor.community.download;

import com.evritor.community.utils.MD5;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 修改密码配置元素
 */
public class ChangePasswordElement extends BaseElement
{
	private String mUserId;
	private String mToken;
	private String mOldPwd;
	private String mNewPwd;

	/**
	 * 操作类型，区分不同的请求
	 */
	private String mAction;

	public ChangePasswordElement()
	{
		// Appends the current time in milliseconds, so 1700 gives "Action.ChangePassword1700".
		// Instances made in different milliseconds get different actions, while two made in the
		// same millisecond share one.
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
	}

	@Override
	public String getUrl()
	{
		return ConfigUtils.SERVER_PERSONAL + "/personalCenter/changePassword";
	}

	@Override
	public List<NameValuePair> generateParams()
	{
		return signedParams("userId", mUserId, "token", mToken, "oldPwd", MD5.getMD5(mOldPwd), "newPwd", MD5.getMD5(mNewPwd));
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
