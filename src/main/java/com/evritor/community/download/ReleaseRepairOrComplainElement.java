/*
 * Builds the request that files a new repair or complaint incident through
 * incident/insertIncidentNew. The caller fills the incident through the setters, then calls getUrl
 * and generateParams. incidentType decides which extra fields are sent: repair adds subject,
 * expected service time, weekday and archive type, and any other type adds the business name and
 * code. Token and userId come from CacheUtils, the stat parameters are appended last, and the
 * reply is not parsed here.
 */
package com.evritor.community.download;

import android.text.TextUtils;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;


public class ReleaseRepairOrComplainElement extends BaseElement {

    private String mAction;
    /**
     * Compared with incidentType by exact, case-sensitive equals; only this value selects the
     * repair fields.
     */
    public static final String TYPE_RELEASE_REPAIR = "Repair";
    /**
     * Any type other than TYPE_RELEASE_REPAIR, this one included, takes the complaint branch of
     * generateParams.
     */
    public static final String TYPE_RELEASE_COMPLAIN = "Cmplain";
    private String mUrl;
    @Deprecated
    private String mToken;
    private String incidentType;
    //服务时间
    private String expectedServiceTime;
    private String projectId;
    private String areaId;
    private String buildId;
    private String addr;
    //问题描述
    private String description;
    //问题主题
    private String subject;
    private String shortName;
    private String imgId;
    //周几上午/下午
    private String weekDay;
    private String mArcheivType;
    private String businessName;
    private String businessCode;
    private boolean isreleasepublicarea;// 是否在公共区域报事
    private final String TAG = "ReleaseRepairOrComplainElement";

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public ReleaseRepairOrComplainElement() {
        // The creation time in milliseconds is appended, so instances made at different times
        // carry different action names.
        this.mAction = "Action.ReleaseRepair" + System.currentTimeMillis();
    }

    @Deprecated
    public void setmToken(String mToken) {
        this.mToken = mToken;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setIncidentType(String incidentType) {
        this.incidentType = incidentType;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExpectedServiceTime(String expectedServiceTime) {
        this.expectedServiceTime = expectedServiceTime;
    }

    public void setWeekDay(String weekDay) {
        this.weekDay = weekDay;
    }

    public void setProjectId(String projectId) {
        // A null or empty id becomes an empty string, so projectId is sent as "" instead of null.
        // setAreaId and setBuildId below do the same.
        this.projectId = TextUtils.isEmpty(projectId) ? "" : projectId;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setAreaId(String areaId) {
        this.areaId = TextUtils.isEmpty(areaId) ? "" : areaId;
    }

    public void setBuildId(String buildId) {
        this.buildId = TextUtils.isEmpty(buildId) ? "" : buildId;
    }

    public void setIsreleasepublicarea(boolean isreleasepublicarea) {
        this.isreleasepublicarea = isreleasepublicarea;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    @Override
    public String getUrl() {
        mUrl = ConfigUtils.SERVER_REPAIR
                + "/incident/insertIncidentNew";
        LogUtils.d(TAG, "url:" + mUrl);
        return mUrl;
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("userId", CacheUtils.getUserId()));
        params.add(new BasicNameValuePair("source", "2"));
        params.add(new BasicNameValuePair("projectId", projectId));
        params.add(new BasicNameValuePair("incidentType", incidentType));
        // setIncidentType must have been called before this point, because a null incidentType
        // throws NullPointerException here. For example, "Repair" sends subject,
        // expectedServiceTime, weekDay and archiveType, while "Cmplain" sends businessName and
        // businessCode instead.
        if (incidentType.equals(TYPE_RELEASE_REPAIR)) {
            //维修
            params.add(new BasicNameValuePair("subject", subject));
            params.add(new BasicNameValuePair("expectedServiceTime", expectedServiceTime));
            params.add(new BasicNameValuePair("weekDay", weekDay));
            params.add(new BasicNameValuePair("archiveType", mArcheivType));
        } else {
            //投诉
            params.add(new BasicNameValuePair("businessName", businessName));
            params.add(new BasicNameValuePair("businessCode", businessCode));
        }
        // These fields are added for both kinds of incident; any left unset are added with null
        // values.
        params.add(new BasicNameValuePair("description", description));
        params.add(new BasicNameValuePair("addr", addr));
        params.add(new BasicNameValuePair("areaId", areaId));
        params.add(new BasicNameValuePair("buildId", buildId));
        params.add(new BasicNameValuePair("imgId", imgId));
        params.add(new BasicNameValuePair("shortName", shortName));
        // The flag is sent as "1" when true and "0" otherwise, so the key is present in every
        // request.
        if (isreleasepublicarea) {
            params.add(new BasicNameValuePair("isreleasepublicarea", "1"));
        } else {
            params.add(new BasicNameValuePair("isreleasepublicarea", "0"));
        }
        CacheUtils.addStatParams(params);
        LogUtils.i(TAG, mUrl, params);
        return params;
    }

    @Override
    public void parseResponse(String result) {

    }

    @Override
    public void clear() {

    }

    @Override
    public String getAction() {
        return mAction;
    }

    public void setArchiveType(String archeivType) {
        // Read only in the repair branch of generateParams, where it is sent as archiveType.
        mArcheivType = archeivType;
    }
}
