package com.evritor.community.supero.data;

public class ServiceMessageInfo extends ServiceItemBean {
}
