package com.evritor.community.supero.data;

/**
 * 入驻信息
 */
public class ServiceEntryInfo extends ServiceItemBean {
}
