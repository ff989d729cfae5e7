package com.evritor.community.download.volley;

import com.android.volley.VolleyError;

/**
 * 用户登录过期（code 10000）
 */
public class LoginTimeOutException extends VolleyError {
}
