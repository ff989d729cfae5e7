package com.evritor.community.supero.data;

public class ServiceRecommendInfo extends ServiceItemBean {
}
