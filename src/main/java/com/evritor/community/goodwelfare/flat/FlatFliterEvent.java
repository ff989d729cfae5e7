package com.evritor.community.goodwelfare.flat;

/**
 * 公寓筛选条件变化的事件
 */
public class FlatFliterEvent {
}
