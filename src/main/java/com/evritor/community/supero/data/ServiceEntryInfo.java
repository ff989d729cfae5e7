package com.evritor.community.supero.data;

public class ServiceEntryInfo extends ServiceItemBean {
}
