/*
 * Callback for the two outcomes of an identity check: passed or under review.
 */
package com.evritor.community.home.callback;

/**
 * 身份认证状态检查的回调
 */
public interface IPassListener {
    void onIdentityPass();

    void onIdentyAuditting();
}
