/*
 * Sets the inherited checkToken flag to false in an instance initializer, so the flag is already
 * false by onCreate.
 */
package com.evritor.community;

/**
 * 无需登录即可进入的页面基类（启动页）：不检查 token，不触发登录超时
 */
public class BaseNormalActivity extends BaseNormalAppCompatActivity {
    {
        checkToken = false;
    }
}
