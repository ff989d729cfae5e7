package com.evritor.community.download;

/**
 * 订单详情（员工之家）：与 SubscribeDetailsElement 同一请求
 */
public class SubscribeYgxyDetailsElement extends SubscribeDetailsElement {
}
