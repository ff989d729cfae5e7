/*
 * Holds a key, a type and a string value plus image and json flags; value is the one field with
 * both getter and setter, so an entry's content can be replaced in place while its key and type
 * stay as they were filled.
 */
package com.evritor.community.data;

import java.io.Serializable;

/**
 * 网页缓存一项
 */
public class WebViewCacheBean implements Serializable {
    private String key;
    private String type;
    private String value;
    private boolean image;
    private boolean json;
    private boolean read;

    public String getKey() {
        return key;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isImage() {
        return image;
    }

    public boolean isJson() {
        return json;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
