/*
 * Sends a theater booking (business, head count, phone, source, specs and description, plus the
 * cached token) and reads the reply as plain comma-separated text through parseResponseData, not
 * parseResponse, into a RetTheaterPay.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetTheaterPay;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 剧院预约
 */
public class TheaterElement extends BaseElement {
	private final String TAG = "TheaterElement";
	private String mUrl;
	private String busId;
	private String peopleNum;
	private String phone;
	private String source;
	private String specsId;
	private String desc;
	private RetTheaterPay mRet;
	private String mAction = "Action.TheaterElement" + System.currentTimeMillis();

	//参数
	public void setParams(String busId, String peopleNum, String phone, String source, String specsId, String desc) {
		this.busId = busId;
		this.peopleNum = peopleNum;
		this.phone = phone;
		this.source = source;
		this.specsId = specsId;
		this.desc = desc;
	}

	/**
	 *剧院预约
	 * @return
	 */
	@Override
	public String getUrl() {
		// The booking endpoint is built on ConfigUtils.SERVER_FOOD, not the subscribe server.
		mUrl = ConfigUtils.SERVER_FOOD + "/theater/app/addBusSubscribe";
		return mUrl;
	}

	@Override
	public List<NameValuePair> generateParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Fields not given to setParams go out with null values.
		params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
		params.add(new BasicNameValuePair("busId", busId));
		params.add(new BasicNameValuePair("peopleNum", peopleNum));
		params.add(new BasicNameValuePair("phone", phone));
		params.add(new BasicNameValuePair("source", source));
		params.add(new BasicNameValuePair("specsId", specsId));
		params.add(new BasicNameValuePair("desc", desc));
		CacheUtils.addStatParams(params);
		return params;
	}

	public RetTheaterPay getRet() {
		return mRet;
	}

	/**
	 * Left empty; the reply is read by parseResponseData instead.
	 */
	@Override
	public void parseResponse(String response) {

	}

	public void parseResponseData(String response) {
		LogUtils.d(TAG, "response:" + response);
		mRet = new RetTheaterPay();
		// Positions map to price, id and subscribe id, and missing trailing parts are left unset;
		// for example "12.5,abc,99" sets price "12.5", actual id "abc" and subscribe id "99",
		// while "12.5" sets only the price.
		String[] str = response.split(",");
		if (null != str) {
			if (str.length > 0) {
				mRet.setActualPrice(str[0]);
			}
			if (str.length > 1) {
				mRet.setActualId(str[1]);
			}
			if (str.length > 2) {
				mRet.setSubscribeId(str[2]);
			}
		}
		mRet.print();
	}

	@Override
	public String getAction() {
		return mAction;
	}

	@Override
	public void clear() {

	}
}
