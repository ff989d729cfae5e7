package com.evritor.community.supero.data;

public class ServiceBusinessInfo extends ServiceItemBean {
}
