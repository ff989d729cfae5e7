/*
 * Holds the phone number the verification code was sent to.
 */
package com.evritor.community.individuation.ehouse.bean;

import java.io.Serializable;

/**
 * 业主认证验证码已发往的手机
 */
public class HouseIdentityAuthCodeResultBean implements Serializable {
    private String phone;

    public String getPhone() {
        return phone;
    }
}
