/*
 * Queries a user's eNFC photo from the identity server by entry id and cached token. Two helpers
 * read the JSON reply: one returns the userPhoto value, the other the e_userStatus value. Both
 * return an empty string when the key is absent and null when the reply cannot be parsed.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * eNFC 查询用户照片配置元素
 * 
 */
public class EnfcQueryUserPhotoElement extends BaseElement
{
	private final String TAG = "PassAreaElement";

	@Deprecated
	private String mEnterId; // 入口Id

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

	public EnfcQueryUserPhotoElement()
	{
		mAction = "Action.queryUserPhoto" + System.currentTimeMillis();
	}

	/**
	 * 通配参数
	 * 
	 * @param token
	 *            通行证
	 */
	@Deprecated
	public void setFixedParams(String token, String enterId)
	{
		mToken = token;
		mEnterId = enterId;
	}

	@Override
	public String getUrl()
	{
		mUrl = ConfigUtils.SERVER_IDENTITY + "/eNFC/queryUserPhoto";
		return mUrl;
	}

	@Override
	public List<NameValuePair> generateParams()
	{
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
		// enterId is null unless setFixedParams was called before generateParams.
		params.add(new BasicNameValuePair("enterId", mEnterId));
		CacheUtils.addStatParams(params);

		LogUtils.i(TAG, mUrl, params);

		return params;
	}

	@Override
	public void parseResponse(String response)
	{

	}

	/**
	 * For example, {"userPhoto":"a.jpg"} gives a.jpg, {} gives an empty string, and text that is
	 * not JSON is logged and gives null.
	 */
	public String parseResponseData(String response)
	{
		LogUtils.d(TAG, "response:" + response);
		try
		{
			JSONObject ret = new JSONObject(response);
			if (ret != null)
			{
				String userPhoto = ret.optString("userPhoto");
				return userPhoto;
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Reads the status under the key e_userStatus; parse failures are logged and give null.
	 */
	public String parseResponseDataStatus(String response)
	{
		LogUtils.d(TAG, "response:" + response);
		try
		{
			JSONObject ret = new JSONObject(response);
			if (ret != null)
			{
				String status = ret.optString("e_userStatus");
				return status;
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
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
