package com.evritor.community.supero.data;

public class ServiceActivityInfo extends ServiceItemBean {
}
