/*
 * Holds permission-name constants; all but the last put the client package in front of a
 * permission suffix, and the last puts a service prefix in front of the package.
 */
package com.evritor.community.office;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.onecloudmall.wende.client.permission.C2D_MESSAGE";

    public static final String MESSAGE="com.onecloudmall.wende.client.push.permission.MESSAGE";

    public static final String MIPUSH_RECEIVE="com.onecloudmall.wende.client.permission.MIPUSH_RECEIVE";

    public static final String PROCESS_PUSH_MSG="com.onecloudmall.wende.client.permission.PROCESS_PUSH_MSG";

    public static final String PUSH_PROVIDER="com.onecloudmall.wende.client.permission.PUSH_PROVIDER";

    public static final String PUSH_WRITE_PROVIDER="com.onecloudmall.wende.client.permission.PUSH_WRITE_PROVIDER";

    public static final String client="getui.permission.GetuiService.com.onecloudmall.wende.client";
  }
}
