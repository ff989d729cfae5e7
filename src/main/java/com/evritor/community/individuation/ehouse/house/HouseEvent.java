package com.evritor.community.individuation.ehouse.house;

/**
 * 我的房屋页点击“认证房屋”
 */
public class HouseEvent {
}
