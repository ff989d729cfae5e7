/*
 * Base for response wrappers: it holds code and describe and a log tag fixed at construction.
 * print sends both values under that tag to LogUtils.d. clear has an empty body, so calling it
 * changes nothing in any class shown here.
 */
package com.evritor.community.data;

import com.evritor.community.utils.LogUtils;

/**
 * 返回码信息基类
 */
public class RetBase {
	private String mTag;
	private String code;
	private String describe;

	/**
	 * Chains to the tag constructor, so a subclass with no constructor of its own, such as
	 * RetCancelOrder, logs under "RetBase".
	 */
	public RetBase() {
		this("RetBase");
	}

	public RetBase(String tag) {
		mTag = tag;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public void print() {
		LogUtils.d(mTag, "code:" + code + ",describe:" + describe);
	}

	public void clear() {
	}
}
