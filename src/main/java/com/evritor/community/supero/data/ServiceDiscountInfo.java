package com.evritor.community.supero.data;

public class ServiceDiscountInfo extends ServiceItemBean {
}
