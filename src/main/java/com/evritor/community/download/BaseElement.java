package com.evritor.community.download;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 网络请求配置元素基类：请求地址、参数、返回解析与区分请求的操作类型
 */
public abstract class BaseElement
{
	public abstract String getUrl();

	public abstract List<NameValuePair> generateParams();

	public abstract void parseResponse(String response);

	public abstract String getAction();

	public abstract void clear();
}
