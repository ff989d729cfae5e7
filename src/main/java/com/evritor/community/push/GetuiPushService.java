package com.evritor.community.push;

import com.igexin.sdk.PushService;

/**
 * 定义个推的service
 * */
public class GetuiPushService
        extends PushService
{
}
