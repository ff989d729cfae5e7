/*
 * Profile-update reply with no fields; its constructor gives the base the name
 * "UpdatePersonalInfo".
 */
package com.evritor.community.data;

/**
 * 更新个人/账号信息的返回
 */
public class RetUpdatePersonalInfo extends RetBase {
    public RetUpdatePersonalInfo() {
        super("UpdatePersonalInfo");
    }
}
