/*
 * Carries two ints, type and position, which only the constructor sets.
 */
package com.evritor.community.service;

/**
 * 企业服务页返回时通知其网页：有上一页则后退，否则关闭
 */
public class ServiceEvent {
    private int type;
    private int position;

    public ServiceEvent(int type, int position) {
        this.type = type;
        this.position = position;
    }
}
