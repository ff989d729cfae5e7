/*
 * Volley error carrying a data string and a description, with the description also used as the
 * exception message.
 */
package com.evritor.community.download.volley;

import com.android.volley.VolleyError;

/**
 * 版本过旧（code 10001），data为更新信息
 */
public class OldVersionException extends VolleyError {
    /**
     * Payload returned alongside the error, handed to callers unparsed through getData.
     */
    private final String data;
    private final String describe;

    public OldVersionException(String data, String describe) {
        super(describe);
        this.data = data;
        this.describe = describe;
    }

    public String getData() {
        return data;
    }

    public String getDescribe() {
        return describe;
    }
}
