/*
 * Requests the company feature list, sending only the token and the statistic pairs from
 * CacheUtils, and binds the JSON array response into a ServiceFeatureInfo through Gson.
 */
package com.evritor.community.supero.download;

import com.evritor.community.download.BaseElement;
import com.evritor.community.supero.data.ServiceFeatureInfo;
import com.evritor.community.supero.data.ServiceItemBean;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ServiceFirmFeatureElement extends BaseElement {
	
	private final String TAG = "ServiceFirmFeature";
	
	private String mProjectId;
	
	private String mAction;
	
	private String mUrl;
	
	public ServiceFirmFeatureElement() {
		// With the millisecond suffix, instances made at different times get different action
		// strings.
		mAction = "Action.ServiceFirmFeature" + System.currentTimeMillis();
	}
	
	public void setParams(String projectId) {
		mProjectId = projectId;
	}

	@Override
	public String getUrl() {
		mUrl = ConfigUtils.SERVER_HOME + "/BaseData/getCompanyStyleListFront";
		
		return mUrl;
	}

	@Override
	public List<NameValuePair> generateParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		params.add(new BasicNameValuePair("token", CacheUtils.getToken()));

		CacheUtils.addStatParams(params);
		
		return params;
	}

	@Override
	public void parseResponse(String response) {

	}
	
	/**
	 * Each non-null FirmFeatureInfo is tagged with the firm-feature item type and kept in array
	 * order, and null elements are skipped. Any exception while binding gives null, and so does a
	 * null or empty array, so callers must treat null as nothing to show. Example: [{…}, null,
	 * {…}] yields a list of two items.
	 */
	public ServiceFeatureInfo parseResponseData(String response) {
		try {
			Gson gson = new Gson();
			List<ServiceFeatureInfo.FirmFeatureInfo> list = gson.fromJson(response, new TypeToken<List<ServiceFeatureInfo.FirmFeatureInfo>>() {
            }.getType());
			if(list!=null&&list.size()>0){
				List<ServiceItemBean> itemList = new ArrayList<ServiceItemBean>();
				for (int i=0; i<list.size();i++){
					ServiceFeatureInfo.FirmFeatureInfo info = list.get(i);
					if(info!=null){
						info.setItemType(ServiceItemBean.ITEM_TYPE_FIRM_FEATURE);
						itemList.add(info);
					}
				}
				ServiceFeatureInfo info = new ServiceFeatureInfo();
				info.setList(itemList);
				return info;
			}
		} catch (Exception e) {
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
