package com.evritor.community.supero.data;

public class ServiceHeadlineInfo extends ServiceItemBean {
}
