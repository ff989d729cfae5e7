package com.evritor.community.supero.data;

/**
 * 头条新闻
 */
public class ServiceHeadlineInfo extends ServiceItemBean {
}
