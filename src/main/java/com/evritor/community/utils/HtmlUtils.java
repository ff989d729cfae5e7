/*
 * Builds the web-page addresses that the app opens, mostly for pages served under
 * ConfigUtils.SERVER_HTML. Each method takes a base address, which is either a fixed constant, a
 * fixed page path, or a caller-supplied path resolved against the server root. It then appends
 * query parameters, logs the result under TAG and returns it. Session values (token, project id,
 * user id, app version, language) are read from CacheUtils on every call, so a URL always reflects
 * the cache at the moment it is built. Caller arguments and cached values are joined by plain
 * string concatenation with no percent-encoding; the only text rewriting is the VR title
 * substitution.
 */
package com.evritor.community.utils;

import android.text.TextUtils;

import com.evritor.community.ework2.data.StationBean;

/**
 * Stateless holder of static URL builders; nothing is cached between calls, so calling any method
 * again after the token or language changes yields a URL with the new values.
 */
public class HtmlUtils {
    /**
     * Tag shared by every log line in this class, so all generated URLs can be filtered together
     * in the log output.
     */
    private static final String TAG = "HtmlUtils";

    /**
     * Home page URL: the fixed SERVER_HTML_HOME base plus a query that always starts with "?", so
     * the constant is assumed to carry no query of its own.
     */
    public static String getHomeUrl() {
        String url = ConfigUtils.SERVER_HTML_HOME;
        url = url + "?token=";
        url = url + CacheUtils.getToken();
        url = url + "&pid=";
        url = url + CacheUtils.getProjectId();
        url = url + "&userId=";
        url = url + CacheUtils.getUserId();
        url = url + "&appversion=";
        url = url + CacheUtils.getAppVersion();
        url = url + "&lang=";
        url = url + CacheUtils.getCurLanguage();
        LogUtils.e(TAG, "home url:" + url);

        return url;
    }

    public static String getHomeDetailUrl(String url) {
        // The builder is created before the emptiness check; a null url makes the StringBuilder
        // constructor throw rather than reach TextUtils.isEmpty.
        StringBuilder stringBuilder = new StringBuilder(url);
        // For an empty url the whole branch is skipped, so the result is just
        // "&appversion=...&lang=...".
        if(!TextUtils.isEmpty(url)) {
            // The separator depends on whether a query already exists: "page.html" gets "?token=",
            // while "page.html?a=1" gets "&token=".
            if (!url.contains("token=")) {
                if (url.contains("?"))
                    stringBuilder.append("&");
                else
                    stringBuilder.append("?");
                stringBuilder.append("token=").append(CacheUtils.getToken());
            } else if (!url.contains("userId=")) {
                stringBuilder.append("&userId=").append(CacheUtils.getUserId());
            } else if (!url.contains("pid=")) {
                stringBuilder.append("&pid=").append(CacheUtils.getProjectId());
            }
        }
        // Both of these are appended without checking the url first, so any appversion or lang
        // already present in the url appears twice in the result.
        stringBuilder.append("&appversion=").append(CacheUtils.getAppVersion());
        stringBuilder.append("&lang=").append(CacheUtils.getCurLanguage());
        LogUtils.e(TAG, "home detail url:" + stringBuilder.toString());

        return stringBuilder.toString();
    }

    /**
     * Welfare page URL built from the fixed SERVER_WELFARE_HTML base. Unlike the home URL, the
     * user id goes out under the key "uid".
     */
    public static String getWelfareUrl() {
        String url = ConfigUtils.SERVER_WELFARE_HTML;
        url = url + "?token=";
        url = url + CacheUtils.getToken();
        url = url + "&pid=";
        url = url + CacheUtils.getProjectId();
        url = url + "&uid=";
        url = url + CacheUtils.getUserId();
        url = url + "&appversion=";
        url = url + CacheUtils.getAppVersion();
        url = url + "&lang=";
        url = url + CacheUtils.getCurLanguage();
        LogUtils.e(TAG, "welfare url:" + url);

        return url;
    }

    /**
     * Picks the repair page for type "1" and the complaint page for type "2"; a null type throws
     * at equals.
     */
    public static String getNoticeUrl(String type) {
        // Any other type leaves the base empty, so the returned value is only the query string
        // beginning with "?token=".
        String url = "";
        if(type.equals("1"))
         url = ConfigUtils.SERVER_HTML +"/Pages/NewIndex/Activity/repair.html";
        if(type.equals("2"))
        url = ConfigUtils.SERVER_HTML+ "/Pages/NewIndex/Activity/complaint.html";
        // The query is appended the same way whichever page was chosen, and the user id is sent as
        // "uid" here too.
        url = url + "?token=";
        url = url + CacheUtils.getToken();
        url = url + "&pid=";
        url = url + CacheUtils.getProjectId();
        url = url + "&uid=";
        url = url + CacheUtils.getUserId();
        url = url + "&appversion=";
        url = url + CacheUtils.getAppVersion();
        url = url + "&lang=";
        url = url + CacheUtils.getCurLanguage();
        LogUtils.e(TAG, "notice url:" + url);

        return url;
    }

    /**
     * Invite URL built from caller-given id and projectId, unlike most builders, which take the
     * project from CacheUtils. It carries no token.
     */
    public static String getInviteUrl(String id,String projectId) {
        String url = ConfigUtils.SERVER_CODE_HTML;
        url = url + "?id=";
        url = url + id;
        url = url + "&projectId=";
        url = url + projectId;
        url = url + "&userId=";
        url = url + CacheUtils.getUserId();
        url = url + "&lang=";
        url = url + CacheUtils.getCurLanguage();
        LogUtils.e(TAG, "invite url:" + url);

        return url;
    }

    /**
     * Service list page under SERVER_HTML. It sends token, pid, userId and lang, but no
     * appversion.
     */
    public static String getApplyServiceUrl() {
        String url = ConfigUtils.SERVER_HTML+"/Pages/Pro/prolist.html";
        url = url + "?token=";
        url = url + CacheUtils.getToken();
        url = url + "&pid=";
        url = url + CacheUtils.getProjectId();
        url = url + "&userId=";
        url = url + CacheUtils.getUserId();
        url = url + "&lang=";
        url = url + CacheUtils.getCurLanguage();
        LogUtils.e(TAG, "apply service url:" + url);

        return url;
    }

    /**
     * Resolves a path relative to SERVER_HTML, adding a "/" only when the path lacks one:
     * "Pages/a.html" and "/Pages/a.html" both become SERVER_HTML + "/Pages/a.html". A null url
     * throws at startsWith.
     */
    public static String getMyApplyServiceUrl(String url) {
        if(!url.startsWith("/"))
            url = ConfigUtils.SERVER_HTML+"/" + url;
        else
            url = ConfigUtils.SERVER_HTML + url;

        // The separator is chosen after the base is joined, so "a.html?x=1" gets "&token=" and
        // "a.html" gets "?token=".
        if(url.contains("?"))
            url = url + "&";
        else
            url = url + "?";

        url = url + "token=";
        url = url + CacheUtils.getToken();
        url = url + "&pid=";
        url = url + CacheUtils.getProjectId();
        url = url + "&userId=";
        url = url + CacheUtils.getUserId();
        url = url + "&lang=";
        url = url + CacheUtils.getCurLanguage();
        LogUtils.e(TAG, "apply service url:" + url);

        return url;
    }

    /**
     * Food detail URL on the fixed SERVER_HTML_FOOD_DETAIL base.
     */
    public static String getFoodDetail(String productId){
    	String url = ConfigUtils.SERVER_HTML_FOOD_DETAIL;
    	url = url + "?token=";
    	url = url + CacheUtils.getToken();
    	// Here the "pid" key carries the caller's productId rather than the cached project id.
    	url = url + "&pid=";
    	url = url + productId;
    	url = url + "&userId=";
        url = url + CacheUtils.getUserId();
        url = url + "&lang=";
        url = url + CacheUtils.getCurLanguage();
    	// The log label reads "home url" even though this is the food detail address.
    	LogUtils.e(TAG, "home url:" + url);
    	return url;
    }

    /**
     * Appends every parameter with a leading "&", so the result has a well-formed query only when
     * the incoming url already contains "?". A null url appends as the text "null".
     */
    public static String getPushHomeDetailUrl(String url) {
        StringBuilder builder = new StringBuilder();
        builder.append(url);
        builder.append("&token=");
        builder.append(CacheUtils.getToken());
        builder.append("&pid=");
        builder.append(CacheUtils.getProjectId());
        builder.append("&userId=");
        builder.append(CacheUtils.getUserId());
        builder.append("&lang=");
        builder.append(CacheUtils.getCurLanguage());
        LogUtils.e(TAG, "push home detail url:" + builder.toString());

        return builder.toString();
    }
    /**
     * Same "&"-only joining as the push variant, so the input must already hold a query. The
     * parameter order here is pid, userId, token.
     */
    public static String getCrazyBuyAndGroup(String url)
    {
        StringBuilder stringBuilder = new StringBuilder(url);
        stringBuilder.append("&pid=");
        stringBuilder.append(CacheUtils.getProjectId());
        stringBuilder.append("&userId=");
        stringBuilder.append(CacheUtils.getUserId());
        stringBuilder.append("&token=");
        stringBuilder.append(CacheUtils.getToken());
        stringBuilder.append("&p=");
        // The current time in milliseconds gives each call a different "p" value, so two URLs
        // built for the same page are not identical strings.
        stringBuilder.append(System.currentTimeMillis());
        stringBuilder.append("&lang=");
        stringBuilder.append(CacheUtils.getCurLanguage());
        LogUtils.e(TAG, "getCrazyBuyAndGroup:" + stringBuilder.toString());
        return stringBuilder.toString();
    }
    /**
     * Always opens the query with "?", so an incoming url that already has a query ends up with a
     * second "?".
     */
    public static String getHumorUrl(String url) {

        StringBuilder builder = new StringBuilder();
        builder.append(url);
        builder.append("?token=");
        builder.append(CacheUtils.getToken());
        builder.append("&pid=");
        builder.append(CacheUtils.getProjectId());
        builder.append("&userId=");
        builder.append(CacheUtils.getUserId());
        builder.append("&lang=");
        builder.append(CacheUtils.getCurLanguage());
        LogUtils.e(TAG, "humor url:" + builder.toString());

        return builder.toString();
    }

    public static String getTestHtml(){
        return "http://192.168.0.178:8888/Pages/Act/ActList.html?pid=f0b6e0d9-924d-11e5-9fd2-1051721b3e5d&token=" + CacheUtils.getToken();
    }

    /**
     * An empty or null addr falls back to the "my activity" page path before any other step, so
     * the later contains call never sees null.
     */
    public static String getActivityUrl(String addr) {
        if(TextUtils.isEmpty(addr))
            addr = "Pages/NewIndex/Activity/myActivity.html";

        String url = "";
        // Only a value containing "https" is used as a full address; anything else, including a
        // plain "http" address, is treated as a path and prefixed with SERVER_HTML + "/".
        if(addr.contains("https"))
            url = addr;
        else {
            url = ConfigUtils.SERVER_HTML;
            url = url + "/";
            url = url + addr;
        }
        // The query always starts with "?", whatever addr holds.
        url = url + "?token=";
        url = url + CacheUtils.getToken();
        url = url + "&pid=";
        url = url + CacheUtils.getProjectId();
        url = url + "&userId=";
        url = url + CacheUtils.getUserId();
        url = url + "&lang=";
        url = url + CacheUtils.getCurLanguage();
        // The app version goes out under "android_version" here rather than the "appversion" key
        // the other builders use.
        url = url + "&android_version=";
        url = url + CacheUtils.getAppVersion();
        LogUtils.e(TAG, "activity url:" + url);

        return url;
    }

    /**
     * Treats any addr containing "http" as absolute. Otherwise it is joined to SERVER_HTML with
     * "/"; a null addr becomes the text "null" through string concatenation.
     */
    public static String getMyServiceUrl(String addr) {
        String url = "";
        if(addr != null && addr.contains("http"))
            url = addr;
        else {
            url = ConfigUtils.SERVER_HTML;
            url = url + "/";
            url = url + addr;
        }

        // The "?" or "&" choice is made on the resolved url, so a relative path with its own query
        // still gets "&".
        if(url.contains("?"))
            url = url + "&";
        else
            url = url + "?";
        url = url + "token=";
        url = url + CacheUtils.getToken();
        url = url + "&userId=";
        url = url + CacheUtils.getUserId();
        // The timestamp parameter makes each generated address unique per millisecond.
        url = url + "&p=";
        url = url + System.currentTimeMillis();
        url = url + "&lang=";
        url = url + CacheUtils.getCurLanguage();
        LogUtils.e(TAG, "my servide url:" + url);

        return url;
    }

    /**
     * Same resolution and separator rules as getMyServiceUrl, but it sends pid instead of userId.
     */
    public static String getMyHouseUrl(String addr, boolean mine) {
        String url = "";
        if(addr != null && addr.contains("http"))
            url = addr;
        else {
            url = ConfigUtils.SERVER_HTML;
            url = url + "/";
            url = url + addr;
        }

        if(url.contains("?"))
            url = url + "&";
        else
            url = url + "?";
        url = url + "token=";
        url = url + CacheUtils.getToken();
        url = url + "&pid=";
        url = url + CacheUtils.getProjectId();
        url = url + "&p=";
        url = url + System.currentTimeMillis();
        // frommine=1 is added only when mine is true; otherwise the parameter is absent rather
        // than set to 0.
        if(mine)
            url = url + "&frommine=1";
        url = url + "&lang=";
        url = url + CacheUtils.getCurLanguage();
        LogUtils.e(TAG, "my house url:" + url);

        return url;
    }

    /**
     * Builds the query onto the relative url first and prefixes SERVER_HTML + "/" only at return,
     * so url must be a path, not an absolute address. A null url throws in the StringBuilder
     * constructor.
     */
    public static String getActSurveyUrl(String url, String id) {
        StringBuilder builder = new StringBuilder(url);
        if (!url.contains("?"))
            builder.append("?");
        else
            builder.append("&");

        builder.append("token=");
        builder.append(CacheUtils.getToken());
        builder.append("&userId=");
        builder.append(CacheUtils.getUserId());
        builder.append("&pid=");
        builder.append(CacheUtils.getProjectId());
        builder.append("&id=");
        builder.append(id);

        // The logged text is the relative path with its query; it differs from the returned value,
        // which also has the server root prefix.
        LogUtils.e(TAG, "full url:" + builder.toString());

        return ConfigUtils.SERVER_HTML + "/" + builder.toString();
    }

    /**
     * Adds only token and lang to a caller-given address. A null url skips the contains check and
     * concatenates to "null?token=...".
     */
    public static String getLogisticsInfoUrl(String url) {
        String ret = url;
        // The contains check picks "&" for "track?no=5" and "?" for "track".
        if(url != null && url.contains("?")) {
            ret = ret + "&token=";
            ret = ret + CacheUtils.getToken();
        } else {
            ret = ret + "?token=";
            ret = ret + CacheUtils.getToken();
        }

        ret = ret + "&lang=";
        ret = ret + CacheUtils.getCurLanguage();

        LogUtils.e(TAG, "logistics info url:" + ret);
        return ret;
    }

    /**
     * Station detail page. The station's id goes under "pid"; a null stationBean throws at getId.
     */
    public static String getStationWebUrl(StationBean stationBean){
        String url = ConfigUtils.SERVER_HTML_STATION_DETAIL;
        url = url + "?token=";
        url = url + CacheUtils.getToken();
        url = url + "&pid=";
        url = url + stationBean.getId();
        url = url + "&lang=";
        url = url + CacheUtils.getCurLanguage();
        LogUtils.e(TAG, "station web url:" + url);
        return url;
    }

    /**
     * Same base and layout as the station builder, but it takes the id directly, so both produce
     * identical URLs for the same id.
     */
    public static String getWebDetailUrl(String id){
        String url = ConfigUtils.SERVER_HTML_STATION_DETAIL;
        url = url + "?token=";
        url = url + CacheUtils.getToken();
        url = url + "&pid=";
        url = url + id;
        url = url + "&lang=";
        url = url + CacheUtils.getCurLanguage();
        LogUtils.e(TAG, "web detail url:" + url);
        return url;
    }

    /**
     * A null addr throws at the contains call, after the first log line has run.
     */
    public static String getVRUrl(String addr) {
        LogUtils.e(TAG, "VR addr:" + addr);
        String url = "";
        // A non-https addr is appended straight to SERVER_HTML with no "/" inserted, so addr must
        // supply its own leading slash.
        if(addr.contains("https"))
            url = addr;
        else {
            url = ConfigUtils.SERVER_HTML ;
            url = url + addr;
        }
        // lang is joined with "&" unconditionally, so addr is expected to already carry a query.
        url = url+"&lang=";
        url = url+CacheUtils.getCurLanguage();
        LogUtils.e(TAG, "VR url:" + url);
        return url;
    }

    /**
     * Resolves address like the other path-or-absolute builders, but inserts "/" only when the
     * path lacks one: "Pages/x.html" and "/Pages/x.html" both give SERVER_HTML + "/Pages/x.html".
     * A null address yields SERVER_HTML + "null".
     */
    public static String getFullUrl(String address) {
        String url = "";
        if(address != null && address.contains("http"))
            url = address;
        else {
            url = ConfigUtils.SERVER_HTML;
            if(address != null && !address.startsWith("/"))
                url = url + "/";
            url = url + address;
        }

        StringBuilder builder = new StringBuilder(url);
        if (!url.contains("?"))
            builder.append("?");
        else
            builder.append("&");

        builder.append("token=");
        builder.append(CacheUtils.getToken());
        // versionType is the constant 1 on every call, not taken from CacheUtils.
        builder.append("&versionType=1");
        builder.append("&userId=");
        builder.append(CacheUtils.getUserId());
        builder.append("&pid=");
        builder.append(CacheUtils.getProjectId());
        builder.append("&p=");
        builder.append(System.currentTimeMillis());
        builder.append("&lang=");
        builder.append(CacheUtils.getCurLanguage());

        LogUtils.e(TAG, "full url:" + builder.toString());

        return builder.toString();
    }

    /**
     * Returns the value of query key key in url, or null when either is empty or the key is
     * absent.
     */
    private static String getParam(String url, String key) {
        if(TextUtils.isEmpty(url) || TextUtils.isEmpty(key))
            return null;
        String param = null;
        // Searching for "&key=" first and then "?key=" means a key that only appears inside
        // another name is not matched. With key "id", "?pid=7" is not taken as id, but "?a=1&id=9"
        // is.
        String mark = "&" + key + "=";
        int index = url.indexOf(mark);
        if(index == -1)
        {
            mark = "?" + key + "=";
            index = url.indexOf(mark);
        }

        if(index != -1)
        {
            // The value runs to the next "&" or the end of the string. In "x?id=9&b=2", index is
            // 1, mark "?id=" has length 4, and the substring from 5 to 6 is "9".
            int endIndex = url.indexOf("&", index + mark.length());
            if(endIndex == -1)
                param = url.substring(index + mark.length());
            else
                param = url.substring(index + mark.length(), endIndex);
        }

        return param;
    }

    /**
     * Resolves data as getFullUrl does and appends only "id=" with subId. It carries no token or
     * language.
     */
    public static String getQrData(String data,String subId)
    {

        String url = "";
        if(data != null && data.contains("http"))
            url = data;
        else {
            url = ConfigUtils.SERVER_HTML;
            if(data != null && !data.startsWith("/"))
                url = url + "/";
            url = url + data;
        }

        StringBuilder builder = new StringBuilder(url);
        if (!url.contains("?"))
            builder.append("?");
        else
            builder.append("&");

        // The "?" or "&" was already chosen above, so "id=" always directly follows a single
        // separator.
        builder.append("id=");
        builder.append(subId);

        LogUtils.i(TAG, "QR_url" +  builder.toString());
        return builder.toString();
    }

    /**
     * A VR title with an "&...;" entity gets "%C2%B0" in its place, keeping the text before the
     * entity and the text after it up to the next ";" or "&". Any other title is returned as it is.
     */
    private static String encodeVrTitle(String VrTempletTitle){
        // Worked example: "X&ab;Y" splits on "&" into "X" and "ab;Y", the second part splits on
        // ";" into "ab" and "Y", and the result is "X%C2%B0Y".
        if(!TextUtils.isEmpty(VrTempletTitle)){
            String[] vrTitle1 = VrTempletTitle.split("&");
            // Without an "&" there is no second piece, so an empty array is used and the title
            // passes through unchanged.
            String[] vrTitle2 = vrTitle1.length > 1 ? vrTitle1[1].split(";") : new String[0];
            // String.split drops trailing empty strings, so "X&ab;" yields only "ab" (length 1)
            // and is returned unchanged; the text after the ";" must be non-empty for the
            // substitution.
            if (vrTitle2.length > 1) {
                // Replacing the whole string with the constant always yields "%C2%B0", even when
                // the part between "&" and ";" is empty.
                String s = vrTitle2[0].replace(vrTitle2[0],"%C2%B0");
                VrTempletTitle = vrTitle1[0]+s+vrTitle2[1];
            }
        }
        return VrTempletTitle;
    }

    /**
     * VR apply page. The title is rewritten by encodeVrTitle before being appended, and all other
     * values are concatenated as they are.
     */
    public static String getApplyVr(String id, String VrTempletTitle){
        VrTempletTitle = encodeVrTitle(VrTempletTitle);
        String addr = "Pages/NewIndex/VR/apply.html";

        String url = "";
        // With this fixed addr the URL always resolves to SERVER_HTML + "/" + addr.
        if(addr.contains("https"))
            url = addr;
        else {
            url = ConfigUtils.SERVER_HTML;
            url = url + "/";
            url = url + addr;
        }
        url = url+"?token=";
        url = url+CacheUtils.getToken();
        url = url+"&pid=";
        url = url+CacheUtils.getProjectId();
        url = url+"&id=";
        url = url+id;
        url = url+"&VRTitle=";
        url = url+VrTempletTitle;
        url = url+"&lang=";
        url = url+CacheUtils.getCurLanguage();
        url = url+"&appversion=";
        url = url+CacheUtils.getAppVersion();
        // native=1 is appended on every call, whatever the arguments.
        url = url+"&native=1";
        LogUtils.e(TAG, "vr_url:" + url);
        return url;
    }

    /**
     * VR detail page, with the same title handling and parameter tail as getApplyVr plus the extra
     * vrId.
     */
    public static String getADetails(String id,String vrId,String VrTempletTitle){
        VrTempletTitle = encodeVrTitle(VrTempletTitle);
        String addr = "Pages/NewIndex/VR/detailComp.html";

        String url = "";
        if(addr.contains("https"))
            url = addr;
        else {
            url = ConfigUtils.SERVER_HTML;
            url = url + "/";
            url = url + addr;
        }
        url = url+"?token=";
        url = url+CacheUtils.getToken();
        url = url+"&pid=";
        url = url+CacheUtils.getProjectId();
        url = url+"&id=";
        url = url+id;
        url = url+"&vrId=";
        url = url+vrId;
        url = url+"&VRTitle=";
        url = url+VrTempletTitle;
        url = url+"&lang=";
        url = url+CacheUtils.getCurLanguage();
        url = url+"&appversion=";
        url = url+CacheUtils.getAppVersion();
        url = url+"&native=1";
        LogUtils.e(TAG, "vr_url:" + url);
        return url;
    }

    /**
     * VR type page. It needs only the title; the id and vrId the other VR builders take are
     * absent.
     */
    public static String getSeeVr(String VrTempletTitle){

        VrTempletTitle = encodeVrTitle(VrTempletTitle);
        String addr = "Pages/NewIndex/VR/applytype.html";

        String url = "";
        if(addr.contains("https"))
            url = addr;
        else {
            url = ConfigUtils.SERVER_HTML;
            url = url + "/";
            url = url + addr;
        }
        url = url+"?token=";
        url = url+CacheUtils.getToken();
        url = url+"&pid=";
        url = url+CacheUtils.getProjectId();
        url = url+"&VRTitle=";
        url = url+VrTempletTitle;
        url = url+"&lang=";
        url = url+CacheUtils.getCurLanguage();
        url = url+"&appversion=";
        url = url+CacheUtils.getAppVersion();
        url = url+"&native=1";
        LogUtils.e(TAG, "vr_url:" + url);
        return url;
    }

    /**
     * Meeting-room agreement page with the standard token, pid, userId, appversion and lang
     * parameters.
     */
    public static String getMeetingRoomAgreementUrl(){
        String addr = "Pages/Agreement/agreement.html";

        String url = "";
        if(addr.contains("https"))
            url = addr;
        else {
            url = ConfigUtils.SERVER_HTML;
            url = url + "/";
            url = url + addr;
        }
        url = url+"?token=";
        url = url+CacheUtils.getToken();
        url = url+"&pid=";
        url = url+CacheUtils.getProjectId();
        url = url+"&userId=";
        url = url+CacheUtils.getUserId();
        url = url+"&appversion=";
        url = url+CacheUtils.getAppVersion();
        url = url+"&lang=";
        url = url+CacheUtils.getCurLanguage();
        LogUtils.e(TAG, "metting_agreement:" + url);
        return url;
    }

    /**
     * News detail page for the given id. The id is placed between pid and userId.
     */
    public static String getNewsUrl(String id){
        String addr = "Pages/NewIndex/newsDetail.html";

        String url = "";
        if(addr.contains("https"))
            url = addr;
        else {
            url = ConfigUtils.SERVER_HTML;
            url = url + "/";
            url = url + addr;
        }
        url = url+"?token=";
        url = url+CacheUtils.getToken();
        url = url+"&pid=";
        url = url+CacheUtils.getProjectId();
        url = url+"&id=";
        url = url+id;
        url = url+"&userId=";
        url = url+CacheUtils.getUserId();
        url = url+"&appversion=";
        url = url+CacheUtils.getAppVersion();
        url = url+"&lang=";
        url = url+CacheUtils.getCurLanguage();
        LogUtils.e(TAG, "news_url:" + url);
        return url;
    }

    /**
     * Activity detail page; its query layout is the same as the news builder, with only the page
     * path changed.
     */
    public static String getActUrl(String id){
        String addr = "Pages/NewIndex/Activity/detail.html";

        String url = "";
        if(addr.contains("https"))
            url = addr;
        else {
            url = ConfigUtils.SERVER_HTML;
            url = url + "/";
            url = url + addr;
        }
        url = url+"?token=";
        url = url+CacheUtils.getToken();
        url = url+"&pid=";
        url = url+CacheUtils.getProjectId();
        url = url+"&id=";
        url = url+id;
        url = url+"&userId=";
        url = url+CacheUtils.getUserId();
        url = url+"&appversion=";
        url = url+CacheUtils.getAppVersion();
        url = url+"&lang=";
        url = url+CacheUtils.getCurLanguage();
        LogUtils.e(TAG, "news_url:" + url);
        return url;
    }

    /**
     * Returns the SERVER_AGGREMENT constant as is, with no session parameters added.
     */
    public static String getReightAgreementUrl(){
        return ConfigUtils.SERVER_AGGREMENT;
    }

    /**
     * Comments page for the given id. backIndex=1 is appended after the language on every call.
     */
    public static String getComment(String id){
        String addr = "Pages/NewIndex/comments.html";

        String url = "";
        if(addr.contains("https"))
            url = addr;
        else {
            url = ConfigUtils.SERVER_HTML;
            url = url + "/";
            url = url + addr;
        }
        url = url+"?token=";
        url = url+CacheUtils.getToken();
        url = url+"&pid=";
        url = url+CacheUtils.getProjectId();
        url = url+"&id=";
        url = url+id;
        url = url+"&userId=";
        url = url+CacheUtils.getUserId();
        url = url+"&appversion=";
        url = url+CacheUtils.getAppVersion();
        url = url+"&lang=";
        url = url+CacheUtils.getCurLanguage();
        url = url+"&backIndex=1";
        LogUtils.e(TAG, "comment_url:" + url);
        return url;
    }

    /**
     * A null addr throws at the contains call. The cover, title and cost values are inserted
     * without encoding, so any "&" or "=" in them becomes part of the query structure.
     */
    public static String getAct(String id,String addr,String conver,String title ,String cost){

        String url = "";
        if(addr.contains("https"))
            url = addr;
        else {
            url = ConfigUtils.SERVER_HTML;
            url = url + "/";
            url = url + addr;
        }
        url = url+"?token=";
        url = url+CacheUtils.getToken();
        url = url+"&pid=";
        url = url+CacheUtils.getProjectId();
        url = url+"&id=";
        url = url+id;
        url = url+"&userId=";
        url = url+CacheUtils.getUserId();
        url = url+"&actImg=";
        url = url+conver;
        url = url+"&actTitle=";
        url = url+title;
        url = url+"&actPrice=";
        url = url+cost;
        url = url+"&appversion=";
        url = url+CacheUtils.getAppVersion();
        url = url+"&lang=";
        url = url+CacheUtils.getCurLanguage();
        url = url+"&backIndex=1";
        LogUtils.e(TAG, "comment_url:" + url);
        return url;
    }


    /**
     * Resolves addr only: a value containing "https" is returned as given, anything else is
     * prefixed with SERVER_HTML + "/". No parameters are added.
     */
    public static String getPDFUrl(String addr){

        String url = "";
        if(addr.contains("https"))
            url = addr;
        else {
            url = ConfigUtils.SERVER_HTML;
            url = url + "/";
            url = url + addr;
        }

        LogUtils.e(TAG, "pdf_url:" + url);
        return url;
    }



    /**
     * Resolves data like getFullUrl, then adds id, the cached project id under "sys_projectId",
     * and token.
     */
    public static String getDetailUrl(String data,String id) {
        LogUtils.i(TAG, "data"+data);
        String url = "";
        if(data != null && data.contains("http"))
            url = data;
        else {
            url = ConfigUtils.SERVER_HTML;
            if(data != null && !data.startsWith("/"))
                url = url + "/";
            url = url + data;
        }
        StringBuilder builder = new StringBuilder(url);
        if (!url.contains("?"))
            builder.append("?");
        else
            builder.append("&");
        builder.append("id=");
        builder.append(id);
        builder.append("&sys_projectId=");
        builder.append(CacheUtils.getProjectId());
        builder.append("&token=");
        builder.append(CacheUtils.getToken());

        LogUtils.i(TAG, "detail_url"+ builder.toString());
        return builder.toString();

    }

    /**
     * Same resolution as getDetailUrl, but pid is sent as "id" and cid as "companyId"; the cached
     * project id is not used.
     */
    public static String getIntroduceUrl(String data,String pid,String cid){

        String url = "";
        if(data != null && data.contains("http"))
            url = data;
        else {
            url = ConfigUtils.SERVER_HTML;
            if(data != null && !data.startsWith("/"))
                url = url + "/";
            url = url + data;
        }
        StringBuilder builder = new StringBuilder(url);
        if (!url.contains("?"))
            builder.append("?");
        else
            builder.append("&");
        builder.append("id=");
        builder.append(pid);

        builder.append("&companyId=");
        builder.append(cid);

        builder.append("&token=");
        builder.append(CacheUtils.getToken());

        LogUtils.i(TAG, "detail_url"+ builder.toString());
        return builder.toString();

    }
    /**
     * A null url throws in the StringBuilder constructor before the null check below is evaluated.
     */
    public static String getTokenUrl(String url) {
        StringBuilder builder = new StringBuilder(url);
        // Chooses "?" when url has no query and "&" otherwise, then adds only the token.
        if (url != null && !url.contains("?"))
            builder.append("?");
        else
            builder.append("&");
        builder.append("token=").append(CacheUtils.getToken());
        LogUtils.e(TAG, "get token url:" + builder.toString());
        return builder.toString();
    }
    /**
     * Scratch card page for gameId; the page path ends with "?", so the first parameter is written
     * without a separator.
     */
    public static String getScratchOffUrl(String gameId) {
        StringBuilder builder = new StringBuilder(ConfigUtils.SERVER_HTML);
        builder.append("/Pages/Act/scratchCard.html?");
        builder.append("gameId=").append(gameId);
        builder.append("&token=").append(CacheUtils.getToken());
        LogUtils.e(TAG, "get scratch-off url:" + builder.toString());
        return builder.toString();
    }

    /**
     * Detail page under "Pages/newIndex/Miens" for the given id, with token as the only session
     * value.
     */
    public static String getFeatureDetailUrl(String id) {
        StringBuilder builder = new StringBuilder(ConfigUtils.SERVER_HTML);
        builder.append("/Pages/newIndex/Miens/detail.html?");
        builder.append("id=").append(id);
        builder.append("&token=").append(CacheUtils.getToken());
        LogUtils.e(TAG, "get enterprise feature detail url:" + builder.toString());
        return builder.toString();
    }

    /**
     * Same resolution and separator rules as getQrData, with the token added after id.
     */
    public static String getCompanyDetail(String data,String id) {
        String url = "";
        if(data != null && data.contains("http"))
            url = data;
        else {
            url = ConfigUtils.SERVER_HTML;
            if(data != null && !data.startsWith("/"))
                url = url + "/";
            url = url + data;
        }
        StringBuilder builder = new StringBuilder(url);
        if (!url.contains("?"))
            builder.append("?");
        else
            builder.append("&");
        builder.append("id=");
        builder.append(id);
        builder.append("&token=");
        builder.append(CacheUtils.getToken());

        LogUtils.i(TAG, "QR_url" + builder.toString());
        return builder.toString();
    }

    /**
     * The userId here is the caller's argument, not the cached user id, and giveType is passed
     * through unchanged.
     */
    public static String getSendRedFlower(String userId,String giveType){
        StringBuilder builder = new StringBuilder(ConfigUtils.SERVER_HTML);
        builder.append("/Pages/newIndex/Flower/sendFlower.html?");
        builder.append("userId=").append(userId);
        builder.append("&token=").append(CacheUtils.getToken());
        builder.append("&pid=").append(CacheUtils.getProjectId());
        builder.append("&giveType=").append(giveType);
        LogUtils.e(TAG, "get enterprise feature detail url:" + builder.toString());
        return builder.toString();
    }

    /**
     * 社区活动发贴
     */
    public static String getCircleAppfprumpostsHead() {
        StringBuilder builder = new StringBuilder(ConfigUtils.SERVER_HTML);
        builder.append("/Pages/CommunityAct/toPost.html?");
        builder.append("token=").append(CacheUtils.getToken());
        builder.append("&userId=").append(CacheUtils.getUserId());
        builder.append("&pid=").append(CacheUtils.getProjectId());
        LogUtils.e(TAG, "get circle appfprumposts head url:" + builder.toString());
        return builder.toString();
    }

    /**
     * 社区活动帖子详情
     */
    public static String getCircleAppfprumposts(String id) {
        StringBuilder builder = new StringBuilder(ConfigUtils.SERVER_HTML);
        builder.append("/Pages/CommunityAct/postedDetail.html?");
        builder.append("id=").append(id);
        builder.append("&userId=").append(CacheUtils.getUserId());
        builder.append("&token=").append(CacheUtils.getToken());
        builder.append("&pid=").append(CacheUtils.getProjectId());
        LogUtils.e(TAG, "get circle appfprumposts detail url:" + builder.toString());
        return builder.toString();
    }

    /**
     * The id argument is sent as "pid", replacing the cached project id, which is not used here.
     */
    public static String getHomeProjectHtml(String id) {
        StringBuilder sb = new StringBuilder(ConfigUtils.SERVER_HTML);
        sb.append("/Pages/vr/homelist.html?");
        sb.append("pid=").append(id);
        sb.append("&versionType=1");
        sb.append("&userId=").append(CacheUtils.getUserId());
        sb.append("&token=").append(CacheUtils.getToken());
        LogUtils.e(TAG, "get getHomeProjectHtml url:" + sb.toString());
        return sb.toString();
    }

    /**
     * Detail page for id. It sends the cached user, token and project, and unlike the list builder
     * omits versionType.
     */
    public static String getHomeHtml(String id) {
        StringBuilder sb = new StringBuilder(ConfigUtils.SERVER_HTML);
        sb.append("/Pages/VR/homeDetail.html?");
        sb.append("id=").append(id);
        sb.append("&userId=").append(CacheUtils.getUserId());
        sb.append("&token=").append(CacheUtils.getToken());
        sb.append("&pid=").append(CacheUtils.getProjectId());
        LogUtils.e(TAG, "get getHomeHtml detail url:" + sb.toString());
        return sb.toString();
    }

    /**
     * A null type throws at equals. A type other than "1" or "2" appends no page path, so "id="
     * follows SERVER_HTML directly.
     */
    public static String getDreamHtml(String id,String type) {
        StringBuilder builder = new StringBuilder(ConfigUtils.SERVER_HTML);
        // Two separate ifs rather than else-if; the values cannot both match, so at most one path
        // is added.
        if(type.equals("1"))
            builder.append("/Pages/Spe/dream.html?");
        if(type.equals("2"))
        builder.append("/Pages/Room/dream.html?");
        builder.append("id=").append(id);
        builder.append("&versionType=1");
        builder.append("&userId=").append(CacheUtils.getUserId());
        builder.append("&token=").append(CacheUtils.getToken());
        builder.append("&pid=").append(CacheUtils.getProjectId());
        LogUtils.e(TAG, "get circle appfprumposts detail url:" + builder.toString());
        return builder.toString();
    }

    /**
     * Space detail page with id, a fixed versionType=1 and the cached user, token and project.
     */
    public static String getSpaceDetailHtml(String id) {
        StringBuilder builder = new StringBuilder(ConfigUtils.SERVER_HTML);
        builder.append("/Pages/Spe/spaceDetail.html?");
        builder.append("id=").append(id);
        builder.append("&versionType=1");
        builder.append("&userId=").append(CacheUtils.getUserId());
        builder.append("&token=").append(CacheUtils.getToken());
        builder.append("&pid=").append(CacheUtils.getProjectId());
        LogUtils.e(TAG, "get circle appfprumposts detail url:" + builder.toString());
        return builder.toString();
    }

    /**
     * Space list page; its parameters are the same as the space detail builder, only the page
     * differs.
     */
    public static String getSportListHtml(String id) {
        StringBuilder builder = new StringBuilder(ConfigUtils.SERVER_HTML);
        builder.append("/Pages/Spe/spaceList.html?");
        builder.append("id=").append(id);
        builder.append("&versionType=1");
        builder.append("&userId=").append(CacheUtils.getUserId());
        builder.append("&token=").append(CacheUtils.getToken());
        builder.append("&pid=").append(CacheUtils.getProjectId());
        LogUtils.e(TAG, "get circle appfprumposts detail url:" + builder.toString());
        return builder.toString();
    }

    /**
     * Education detail page. The id goes out as "newsId".
     */
    public static String getEdu(String id,boolean wifi){
        String addr = "/Pages/Edu/eduDetail.html";

        String url = "";
        if(addr.contains("https"))
            url = addr;
        else {
            url = ConfigUtils.SERVER_HTML;
            url = url + "/";
            url = url + addr;
        }
        url = url+"?token=";
        url = url+CacheUtils.getToken();
        url = url+"&pid=";
        url = url+CacheUtils.getProjectId();
        url = url+"&newsId=";
        url = url+id;
        url = url+"&isWifi=";
        // Concatenating the boolean writes the text "true" or "false" into isWifi.
        url = url+wifi;
        url = url+"&userId=";
        url = url+CacheUtils.getUserId();
        url = url+"&appversion=";
        url = url+CacheUtils.getAppVersion();
        url = url+"&lang=";
        url = url+CacheUtils.getCurLanguage();
        url = url+"&backIndex=1";
        LogUtils.e(TAG, "comment_url:" + url);
        return url;
    }

    /**
     * The returned value has "&isInvoice=true" added after the log call, so the logged URL lacks
     * that parameter.
     */
    public static String getInvoiceUrl(){
        String addr = "/pages/newindex/einvoice/invoicelist.html";

        String url = "";
        if(addr.contains("https"))
            url = addr;
        else {
            url = ConfigUtils.SERVER_HTML;
            url = url + "/";
            url = url + addr;
        }
        url = url+"?token=";
        url = url+CacheUtils.getToken();
        url = url+"&pid=";
        url = url+CacheUtils.getProjectId();
        url = url+"&userId=";
        url = url+CacheUtils.getUserId();
        url = url+"&appversion=";
        url = url+CacheUtils.getAppVersion();
        url = url+"&lang=";
        url = url+CacheUtils.getCurLanguage();
        url = url+"&backIndex=1";
        LogUtils.e(TAG, "comment_url:" + url);
        return url+"&isInvoice=true";
    }

    /**
     * Invoice history list. It uses the same parameter tail as getInvoiceUrl, including the
     * isInvoice flag added only in the returned value.
     */
    public static String getInvoiceHistoryUrl(){
        String addr = "/Pages/NewIndex/Einvoice/recordList.html";

        String url = "";
        if(addr.contains("https"))
            url = addr;
        else {
            url = ConfigUtils.SERVER_HTML;
            url = url + "/";
            url = url + addr;
        }
        url = url+"?token=";
        url = url+CacheUtils.getToken();
        url = url+"&pid=";
        url = url+CacheUtils.getProjectId();
        url = url+"&userId=";
        url = url+CacheUtils.getUserId();
        url = url+"&appversion=";
        url = url+CacheUtils.getAppVersion();
        url = url+"&lang=";
        url = url+CacheUtils.getCurLanguage();
        url = url+"&backIndex=1";
        LogUtils.e(TAG, "comment_url:" + url);
        return url+"&isInvoice=true";
    }
    /**
     * A null addr throws at contains. The first parameter is joined with "&", so addr must already
     * contain a query.
     */
    public static String getInvoiceDetailUrl(String addr){

        String url = "";
        if(addr.contains("https"))
            url = addr;
        else {
            url = ConfigUtils.SERVER_HTML;
            url = url + "/";
            url = url + addr;
        }
        url = url+"&token=";
        url = url+CacheUtils.getToken();
        url = url+"&pid=";
        url = url+CacheUtils.getProjectId();
        url = url+"&userId=";
        url = url+CacheUtils.getUserId();
        url = url+"&appversion=";
        url = url+CacheUtils.getAppVersion();
        url = url+"&lang=";
        url = url+CacheUtils.getCurLanguage();
        url = url+"&backIndex=1";
        url = url+"&isInvoice=true";
        LogUtils.e(TAG, "comment_url:" + url);
        return url;

    }

    /**
     * Issue-invoice page for busId and the given subIdList. The list is inserted as one value
     * without encoding.
     */
    public static String getInvoiceUrlToDetail(String busId,String subIdList){
        String addr = "/Pages/NewIndex/Einvoice/issueinvoice.html";

        String url = "";
        if(addr.contains("https"))
            url = addr;
        else {
            url = ConfigUtils.SERVER_HTML;
            url = url + "/";
            url = url + addr;
        }
        url = url+"?token=";
        url = url+CacheUtils.getToken();
        url = url+"&pid=";
        url = url+CacheUtils.getProjectId();
        url = url+"&userId=";
        url = url+CacheUtils.getUserId();
        url = url+"&busId=";
        url = url+busId;
        url = url+"&allSubFlag=";
        // allSubFlag is always written as 0; subIdList alone names the selected items.
        url = url+0;
        url = url+"&subIdList=";
        url = url+subIdList;
        url = url+"&appversion=";
        url = url+CacheUtils.getAppVersion();
        url = url+"&lang=";
        url = url+CacheUtils.getCurLanguage();
        url = url+"&fromNative=1";
        url = url+"&isInvoice=true";
        LogUtils.e(TAG, "comment_url:" + url);
        return url;
    }
    /**
     * Invoice record detail for id. Here isInvoice=true is part of the logged URL as well as the
     * returned one.
     */
    public static String getInvoiceDetailUrl1(String id){
        String addr = "/Pages/NewIndex/Einvoice/recordDetail.html";

        String url = "";
        if(addr.contains("https"))
            url = addr;
        else {
            url = ConfigUtils.SERVER_HTML;
            url = url + "/";
            url = url + addr;
        }
        url = url+"?token=";
        url = url+CacheUtils.getToken();
        url = url+"&pid=";
        url = url+CacheUtils.getProjectId();
        url = url+"&id=";
        url = url+id;
        url = url+"&userId=";
        url = url+CacheUtils.getUserId();
        url = url+"&appversion=";
        url = url+CacheUtils.getAppVersion();
        url = url+"&lang=";
        url = url+CacheUtils.getCurLanguage();
        url = url+"&backIndex=1";
        url = url+"&isInvoice=true";
        LogUtils.e(TAG, "comment_url:" + url);
        return url;
    }
}
