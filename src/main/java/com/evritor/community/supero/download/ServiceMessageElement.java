/*
 * Requests the message reminder data for the current project and turns its JSON array into a
 * ServiceMessageInfo of mixed message items. Each array entry names its template in templetType.
 * parseResponseData picks the matching ServiceMessageInfo subtype for the entry's showData, binds
 * it with Gson and stamps the item type that belongs to that template.
 */
package com.evritor.community.supero.download;

import android.text.TextUtils;

import com.evritor.community.download.BaseElement;
import com.evritor.community.supero.data.ServiceItemBean;
import com.evritor.community.supero.data.ServiceMessageInfo;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceMessageElement extends BaseElement {
	
	private final String TAG = "ServiceMessage";
	
	private String mProjectId;
	
	private String mAction;
	
	private String mUrl;
	
	public ServiceMessageElement() {
		// As in the other elements, the millisecond suffix separates the actions of instances
		// built at different times.
		mAction = "Action.ServiceMessage" + System.currentTimeMillis();
	}
	
	public void setParams(String projectId) {
		mProjectId = projectId;
	}

	@Override
	public String getUrl() {
		mUrl = ConfigUtils.SERVER_HOME + "/home/getMsgRemindData";
		
		return mUrl;
	}

	@Override
	public List<NameValuePair> generateParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		// Both values are read from CacheUtils at the moment the request is built.
		params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
		params.add(new BasicNameValuePair("projectId", CacheUtils.getProjectId()));

		CacheUtils.addStatParams(params);
		
		return params;
	}

	@Override
	public void parseResponse(String response) {

	}

	@SuppressWarnings("unused")
	public ServiceMessageInfo parseResponseData(String response) {
		List<ServiceItemBean> list = new ArrayList<>();
		
		Gson gson = new Gson();
		try {
			JSONArray data = new JSONArray(response);
			if (data != null) {
				for (int i = 0; i < data.length(); i++) {
					JSONObject item = data.getJSONObject(i);
					if (item != null) {
						String dataType = item.optString("templetType");
						String showData = item.optString("showData");
						if (!TextUtils.isEmpty(dataType) && !TextUtils.isEmpty(showData)) {
							// equals is case-sensitive, so a template must match exactly: "reward"
							// does not reach the REWARD branch.
							if(dataType.equals("INVITATION")){//特邀
								ServiceMessageInfo.MessageInvitationInfo infoInvitation = gson.fromJson(showData, ServiceMessageInfo.MessageInvitationInfo.class);
								infoInvitation.setItemType(ServiceItemBean.ITEM_TYPE_MSG_INVITATION);
								list.add(infoInvitation);
							}else if(dataType.equals("REWARD")){//赏
								ServiceMessageInfo.MessageRewardInfo infoReward = gson.fromJson(showData, ServiceMessageInfo.MessageRewardInfo.class);
								infoReward.setItemType(ServiceItemBean.ITEM_TYPE_MSG_REWARD);
								list.add(infoReward);
							}else if(dataType.equals("ANNOUNCEMENT")){//公告
								ServiceMessageInfo.MessageAnnouncementInfo infoAnnouncement = gson.fromJson(showData, ServiceMessageInfo.MessageAnnouncementInfo.class);
								infoAnnouncement.setItemType(ServiceItemBean.ITEM_TYPE_MSG_ANNOUNCEMENT);
								list.add(infoAnnouncement);
							}else if(dataType.equals("SUB")){
								ServiceMessageInfo.MessageSubInfo infoSub = gson.fromJson(showData, ServiceMessageInfo.MessageSubInfo.class);
								infoSub.setItemType(ServiceItemBean.ITEM_TYPE_MSG_SUB);
								list.add(infoSub);
							}else if(dataType.equals("CMPLAIN")){//投诉
								ServiceMessageInfo.MessageCmplainInfo infoCmplain = gson.fromJson(showData, ServiceMessageInfo.MessageCmplainInfo.class);
								infoCmplain.setItemType(ServiceItemBean.ITEM_TYPE_MSG_CMPLAIN);
								list.add(infoCmplain);
							}else if(dataType.equals("REPAIR")){//报修
								ServiceMessageInfo.MessageRepairInfo infoRepair = gson.fromJson(showData, ServiceMessageInfo.MessageRepairInfo.class);
								infoRepair.setItemType(ServiceItemBean.ITEM_TYPE_MSG_REPAIR);
								list.add(infoRepair);
							}
						}
					}
				}
			}
			// This is reached only when every element parsed, so the list holds the items in array
			// order.
			ServiceMessageInfo messageInfo = new ServiceMessageInfo();
			messageInfo.setList(list);
			return messageInfo;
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
