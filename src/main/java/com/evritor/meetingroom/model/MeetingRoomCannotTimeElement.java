/*
 * Request element for the times when a meeting room cannot be booked. getUrl and generateParams
 * describe the request: token, room id and subDate plus the shared stat params. The blocked ranges
 * are supplied through setInvalid. revertInval then checks those ranges against the caller's
 * standard start and end times and collects the ones that fall inside a blocked range. Call setId
 * and setSubDate before the request is built, and setInvalid before revertInval.
 */
package com.evritor.meetingroom.model;

import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;

public class MeetingRoomCannotTimeElement extends BaseElement {

    private final String TAG = "MeetingRoomDetailElement";

    private String mUrl;
    private String mAction;
    /**
     * 预定的时间和场地
     */
    private String id;

    private String subDate;

    public MeetingRoomCannotTimeElement() {
        // Appending the current time in milliseconds gives elements created in different
        // milliseconds different action strings.
        mAction = "Action.MeetingRoomCannotTimeElement" + System.currentTimeMillis();

    }

    /**
     * Both sets stay null until revertInval runs, so the getters return null before then.
     */
    private HashSet<String> sInvalStart;
    private HashSet<String> sInvalEnd;

    public HashSet<String> getsInvalStart() {
        return sInvalStart;
    }

    public HashSet<String> getsInvalEnd() {
        return sInvalEnd;
    }

    /**
     * Both sets are rebuilt from scratch on every call. Times are compared as integers after
     * removing the colons, for example "14:00" becomes 1400. A part that is not numeric throws
     * NumberFormatException.
     */
    public void revertInval(ArrayList<String> lstStart, ArrayList<String> lstEnd) {
        sInvalStart = new HashSet<>();
        sInvalEnd = new HashSet<>();
        for (int i = 0; i < invalid.length; i++) {
            if (invalid[i] == null || "".equals(invalid[i])) {
                continue;
            }
            // Each entry is split on the comma and must have exactly two parts, a start and an
            // end.
            String sinval[] = invalid[i].split(",");
            // 格式不是"开始,结束"则忽略
            if (sinval.length != 2) {
                continue;
            }

            // 无效时间段起始和结束
            int intInvalidStart = Integer.parseInt(sinval[0].replace(":", ""));
            int intInvalidEnded = Integer.parseInt(sinval[1].replace(":", ""));
            // 标准开始时间
            for (int ls = 0; ls < lstStart.size(); ls++) {
                String stim = lstStart.get(ls);
                // Start times use a range that includes the start and excludes the end. With the
                // block "14:00,15:30", the starts 14:00 (1400) and 15:00 (1500) are blocked, but
                // 15:30 (1530) is not, because a booking may begin when the block ends.
                int sint = Integer.parseInt(stim.replace(":", ""));
                //1400 - 1530
                if (sint >= intInvalidStart && sint < intInvalidEnded) {
                    sInvalStart.add(stim);
                }
            }

            // 标准结束时间
            for (int le = 0; le < lstEnd.size(); le++) {
                String etim = lstEnd.get(le);
                // End times use a range that excludes the start and includes the end. With
                // "14:00,15:30", the end 14:00 is allowed because the booking finishes as the
                // block begins, while 14:30 and 15:30 are blocked.
                int eint = Integer.parseInt(etim.replace(":", ""));
                //1400 - 1530
                if (eint > intInvalidStart && eint <= intInvalidEnded) {

                    sInvalEnd.add(etim);
                }
            }
        }
    }



    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getUrl() {
        mUrl = ConfigUtils.SERVER_EWORK + "/ework_app/getAppBoardCannotTime";
        return mUrl;
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The token comes from the cache; id and subDate are sent as last set and are null if
        // never set.
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("subDate", subDate));
        CacheUtils.addStatParams(params);
        return params;
    }

    @Override
    public void parseResponse(String res) {

    }

    @Override
    public String getAction() {
        return mAction;
    }

    @Override
    public void clear() {

    }

    public void setSubDate(String subDate) {
        this.subDate = subDate;
    }


    /**
     * Starts empty, so calling revertInval before setInvalid yields two empty sets.
     */
    private String invalid[] = new String[0];

    public String[] getInvalid() {
        return invalid;
    }

    public void setInvalid(Object obj) {
        // A value that is not a JSONArray fails this cast with ClassCastException.
        JSONArray jsonArray = (JSONArray) obj;
        try {
            // An empty array leaves the previous invalid entries in place; otherwise each element
            // is stored through toString.
            if (jsonArray.length() > 0) {
                invalid = new String[jsonArray.length()];
                for (int ii = 0; ii < jsonArray.length(); ii++) {
                    invalid[ii] = jsonArray.get(ii).toString();
                }
            }
        } catch (JSONException e) {
            // On a JSONException the array may be only partly filled, leaving null slots, which
            // revertInval skips.
            e.printStackTrace();
        }
    }

    private String valid;

    public String getValid() {
        return valid;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }


}
