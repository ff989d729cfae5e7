/*
 * Requests the activity list for the current project and turns the server's JSON array into a
 * ServiceActivityInfo whose items are tagged as activity entries. getUrl and generateParams
 * describe the request and read the token and project id from CacheUtils when they are called. The
 * two parse methods each map the response body on their own: one binds the whole array through
 * Gson bean types, the other walks it with org.json and binds each showData value separately.
 * Neither method stores its result, so the caller keeps the returned object.
 */
package com.evritor.community.supero.download;

import android.text.TextUtils;

import com.evritor.community.download.BaseElement;
import com.evritor.community.supero.data.ServiceActivityInfo;
import com.evritor.community.supero.data.ServiceItemBean;
import com.evritor.community.supero.topline.TopActivityContentListBean;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceActivityElement extends BaseElement {
	
	private final String TAG = "ServiceActivity";
	
	private String mProjectId;
	
	private String mAction;
	
	private String mUrl;
	
	public ServiceActivityElement() {
		// The construction time in milliseconds is appended, so instances created at different
		// moments return different strings from getAction.
		mAction = "Action.ServiceActivity" + System.currentTimeMillis();
	}
	
	public void setParams(String projectId) {
		mProjectId = projectId;
	}

	@Override
	public String getUrl() {
		// The URL is rebuilt from SERVER_HOME on every call and cached in mUrl.
		mUrl = ConfigUtils.SERVER_HOME + "/bbsApp/getActListByType";
		
		return mUrl;
	}

	@Override
	public List<NameValuePair> generateParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
		params.add(new BasicNameValuePair("projectId", CacheUtils.getProjectId()));

		// addStatParams receives the list after token and projectId have been added to it.
		CacheUtils.addStatParams(params);
		
		return params;
	}

	@Override
	public void parseResponse(String response) {

	}
	
	/**
	 * Returns null when binding fails, or when the body binds to a null or empty array. Otherwise
	 * each entry's showData takes its wrapper's dataType and the activity item type, and entries
	 * without showData are dropped. Example: [{dataType:A, showData:{…}}, {dataType:B}] gives one
	 * item, with dataType A.
	 */
	public ServiceActivityInfo parseResponseDataList(String response){
		List<TopActivityContentListBean> list = null;
		try {
			Gson gson = new Gson();
			list = gson.fromJson(response, new TypeToken<List<TopActivityContentListBean>>() {
			}.getType());
		} catch (JsonParseException e) {
			e.printStackTrace();
			return null;
		}
		
		ServiceActivityInfo headlineInfo = null;
		if (list != null && list.size() > 0) {
			headlineInfo = new ServiceActivityInfo();
			
			List<ServiceItemBean> itemList = new ArrayList<ServiceItemBean>();
			for (int i = 0; i < list.size(); i++) {
				TopActivityContentListBean bean = list.get(i);
				if (bean != null) {
					TopActivityContentListBean.ShowDataBean info = bean.getShowData();
					if (info != null) {
						info.setDataType(bean.getDataType());
						info.setItemType(ServiceItemBean.ITEM_TYPE_ACTIVITY);
						itemList.add(info);
					}
				}
			}
			
			headlineInfo.setList(itemList);
		}
		
		return headlineInfo;
	}
	
	@SuppressWarnings("unused")
	public ServiceActivityInfo parseResponseData(String response) {
		List<ServiceItemBean> list = new ArrayList<>();
		
		Gson gson = new Gson();
		try {
			JSONArray data = new JSONArray(response);
			if (data != null) {
				for (int i = 0; i < data.length(); i++) {
					JSONObject item = data.getJSONObject(i);
					if (item != null) {
						String dataType = item.optString("dataType");
						String showData = item.optString("showData");
						if (!TextUtils.isEmpty(showData)) {
							ServiceActivityInfo.ActivityDetailInfo info = gson.fromJson(showData, ServiceActivityInfo.ActivityDetailInfo.class);
							info.setDataType(dataType);
							info.setItemType(ServiceItemBean.ITEM_TYPE_ACTIVITY);
							list.add(info);
						}
					}
				}
			}
			ServiceActivityInfo info = new ServiceActivityInfo();
			info.setList(list);
			return info;
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public String getAction() {
		return mAction;
	}

	@Override
	public void clear() {
		
	}
}
