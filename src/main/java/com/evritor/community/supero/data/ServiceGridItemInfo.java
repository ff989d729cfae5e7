package com.evritor.community.supero.data;

public class ServiceGridItemInfo extends ServiceItemBean {
}
