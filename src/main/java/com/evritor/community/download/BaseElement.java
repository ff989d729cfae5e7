/*
 * Base class for request elements. Subclasses give the URL, build the parameter list and parse the
 * reply. Shared helpers add the stat, timestamp and sign params and read the common code, describe
 * and data fields. Each instance gets an action tag at construction to mark its request.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetBase;
import com.evritor.community.utils.CacheUtils;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求配置元素基类：请求地址、参数、返回解析与区分请求的操作类型
 */
public abstract class BaseElement
{
	public abstract String getUrl();

	public abstract List<NameValuePair> generateParams();

	public abstract void parseResponse(String response);

	/**
	 * Built once during construction. getClass() gives the runtime subclass, so an AreaElement
	 * gets "Action.AreaElement" followed by the current millisecond count. Two instances of one
	 * class made in the same millisecond share the same tag.
	 */
	private final String mAction = "Action." + getClass().getSimpleName() + System.currentTimeMillis();

	/**
	 * 操作类型，区分不同的请求(取消请求时的标记)
	 */
	public String getAction()
	{
		return mAction;
	}

	public void clear()
	{
	}

	/**
	 * 参数依次为名称与值，最后加上统计参数、时间戳与签名
	 */
	protected static List<NameValuePair> signedParams(String... namesAndValues)
	{
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Arguments come in name-value pairs, so their count must be even; an odd count throws
		// ArrayIndexOutOfBoundsException. For ("a","1","b","2") the list gets a=1 then b=2.
		for (int i = 0; i < namesAndValues.length; i += 2)
		{
			params.add(new BasicNameValuePair(namesAndValues[i], namesAndValues[i + 1]));
		}
		return sign(params);
	}

	/**
	 * Adds to the given list and returns that same list. Stat params go first, then one timestamp
	 * that is also the input to the sign, so both carry the same time.
	 */
	protected static List<NameValuePair> sign(List<NameValuePair> params)
	{
		CacheUtils.addStatParams(params);
		String time = String.valueOf(System.currentTimeMillis());
		params.add(new BasicNameValuePair("timestamp", time));
		params.add(new BasicNameValuePair("sign", CacheUtils.getSign(time)));
		return params;
	}

	/**
	 * 读出返回码与描述；返回整个结果，解析失败时为空对象
	 */
	protected static JSONObject parseRet(String response, RetBase ret)
	{
		try
		{
			// optString yields an empty string when code or describe is missing, so a valid reply
			// without them sets both to empty strings.
			JSONObject json = new JSONObject(response);
			ret.setCode(json.optString("code"));
			ret.setDescribe(json.optString("describe"));
			return json;
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			return new JSONObject();
		}
	}

	/**
	 * 结果中的data，按给定类型解析，没有时为null
	 */
	protected static <T> T data(JSONObject json, Type type)
	{
		// optString gives an object or array as its JSON text and returns "" when data is absent,
		// which Gson turns into null. A new Gson is created on each call.
		return new Gson().fromJson(json.optString("data"), type);
	}
}
