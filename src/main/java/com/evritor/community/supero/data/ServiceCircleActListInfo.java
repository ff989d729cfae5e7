package com.evritor.community.supero.data;

public class ServiceCircleActListInfo extends ServiceItemBean {
}
