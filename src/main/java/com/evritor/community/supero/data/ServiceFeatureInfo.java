package com.evritor.community.supero.data;

public class ServiceFeatureInfo extends ServiceItemBean {
}
