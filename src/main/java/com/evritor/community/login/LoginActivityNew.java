package com.evritor.community.login;

import com.evritor.community.individuation.ur.LoginActivityUR;

/**
 * 默认的登录页，与LoginActivityUR相同
 */
public class LoginActivityNew extends LoginActivityUR {
}
