/*
 * Volley error that keeps the server's description, code and data as strings, with the description
 * doubling as the exception message. BookMeetingRoomOrderActivity shows getDescribe to the user
 * when a booking fails with this error.
 */
package com.evritor.community.download.volley;

import com.android.volley.VolleyError;

/**
 * 服务器返回的未知状态码（code不为000）
 */
public class UnkonwStatusException extends VolleyError {
    private final String describe;
    private final String code;
    private final String data;

    public UnkonwStatusException(String describe, String code, String data) {
        super(describe);
        this.describe = describe;
        this.code = code;
        this.data = data;
    }

    public String getDescribe() {
        return describe;
    }

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
