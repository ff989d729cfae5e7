/*
 * The outer class has no fields; the url string lives in the nested DataBean.
 */
package com.evritor.community.data;

import java.io.Serializable;

/**
 * 我的房屋页面地址
 */
public class MyHouseUrlBean implements Serializable {

    public static class DataBean implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
