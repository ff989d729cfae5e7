/*
 * Fetches the detail of one repair or complaint order from incident/getIncidentNewOrderEngine and
 * assembles it into a RepairSubscribeDetail. The caller sets the order id and type with setParams
 * and lets getUrl and generateParams build the request. The caller then passes the reply to
 * parseListResponse; parseResponse does nothing. Parsing reads four fields of the reply object and
 * re-parses each with Gson. If a first comment record exists, it becomes an extra appraisal step
 * at the head of the appraisal list, with its time converted by getTime.
 */
package com.evritor.community.download;

import com.evritor.community.data.RepairSubscribeDetail;
import com.evritor.community.data.RepairSubscribeDetailModle;
import com.evritor.community.data.RetSubscribeDetails;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class RepairDetailNewElement extends BaseElement {
    private String mAction;
    private String mUrl;
    private String mSubId;
    @Deprecated
    private String mToken;
    /**
     * setParams stores the type as given; it is not checked against these constants.
     */
    public static final String TYPE_INCIDENT_REPAIR = "repair";
    public static final String TYPE_INCIDENT_COMPLAIN = "cmplain";
    public RepairDetailNewElement() {
        this.mAction = "Action.RepairDetailNew" + System.currentTimeMillis();
    }
    private final String TAG = "RepairDetailNewElement";
    public void setFixedParams(String token) {
        this.mToken = token;
    }
    private String incidentType;
    public void setParams(String id,String type) {
        // The id is sent as subId and the type as incidentType; the token sent comes from
        // CacheUtils, not from setFixedParams.
        mSubId = id;
        incidentType = type;
    }

    @Override
    public String getUrl() {
        mUrl = ConfigUtils.SERVER_SUBSCRIBE+"/incident/getIncidentNewOrderEngine";
        return mUrl;
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("subId", mSubId));
        params.add(new BasicNameValuePair("incidentType", incidentType));
        CacheUtils.addStatParams(params);
        LogUtils.d(TAG, "params:"+ params.toString());
        return params;
    }

    @Override
    public void parseResponse(String result) {

    }

    /**
     * Parse errors reach the caller, since the JSONObject constructor and Gson can throw and the
     * method declares Exception.
     */
    public RepairSubscribeDetail parseListResponse(String result) throws Exception {
        RepairSubscribeDetail mRetSubscribeDetails= new RepairSubscribeDetail();
        Gson mgson;
        mgson = new Gson();
        JSONObject isSuccessObject = new JSONObject(result);
        // optString gives each nested value as JSON text, or an empty string when the key is
        // missing, and Gson then parses that text into the target type.
        String subscribesStr= isSuccessObject.optString("subscribes");
        //赋值：subscribes...
        RepairSubscribeDetailModle detailsInfo = mgson.fromJson(subscribesStr, RepairSubscribeDetailModle.class);
        mRetSubscribeDetails.setSubscribeDetailModle(detailsInfo);
        //对appraisal解析
        String appraisalStr = isSuccessObject.optString("appraisal");
        List<RetSubscribeDetails.AppraisalInfo> list = mgson.fromJson(appraisalStr, new
                TypeToken<List<RetSubscribeDetails.AppraisalInfo>>() {
                }.getType());
        String buttonsStr = isSuccessObject.optString("buttons");
        List<RetSubscribeDetails.ButtonInfo> buttonlist = mgson.fromJson(buttonsStr, new
                TypeToken<List<RetSubscribeDetails.ButtonInfo>>() {
                }.getType());
        mRetSubscribeDetails.setButtonList(buttonlist);
        String commentRecordsStr = isSuccessObject.optString("commentRecords");
        List<RetSubscribeDetails.CommentInfo> commentlist = mgson.fromJson(commentRecordsStr, new
                TypeToken<List<RetSubscribeDetails.CommentInfo>>() {
                }.getType());
        // commentRecords must be present as an array, because the list is used without a null
        // check. Only the first record is converted, so two records still add just one extra
        // appraisal step.
        if(commentlist.size()>0){
            RetSubscribeDetails.CommentInfo commentInfo = commentlist.get(0);
            RetSubscribeDetails.AppraisalInfo appraisalInfo = new RetSubscribeDetails.AppraisalInfo();
            appraisalInfo.setCurrStep("已评价");
            // getTime turns createTime into epoch milliseconds as a string, or null if it does not
            // match the pattern.
            appraisalInfo.setProcessTime(getTime(commentInfo.getCreateTime()));
            appraisalInfo.setAppraisalVal(commentInfo.getAppraisalVal());
            appraisalInfo.setAppraisalComment(commentInfo.getAppraisalComment());
            appraisalInfo.setAppraisalImg(commentInfo.getImgList());
            // Inserting at index 0 puts the evaluation step before the steps parsed from
            // appraisal; this needs appraisal to have parsed into a non-null list.
            list.add(0,appraisalInfo);
        }
        mRetSubscribeDetails.setAppraisalInfos(list);
        mRetSubscribeDetails.setCommentRecords(commentlist);
        return  mRetSubscribeDetails;
    }

    /**
     * Parses with the pattern yyyy-MM-dd HH:mm:ss in the default time zone and returns the
     * millisecond value as a decimal string. A value holding only the date part does not match and
     * gives null.
     */
    public static String getTime(String user_time) {
        String re_time = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d;
        try {
            d = sdf.parse(user_time);
            long l = d.getTime();
            String str = String.valueOf(l);
            re_time = str;
        } catch (java.text.ParseException e) {
            // unparseable time yields null
        }
        return re_time;
    }

    @Override
    public void clear() {

    }

    public String getAction() {
        return mAction;
    }
}
