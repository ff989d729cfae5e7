package com.evritor.community.login;

import com.evritor.community.individuation.ur.LoginActivityUR;

/**
 * 广电版登录页，与LoginActivityUR相同
 */
public class LoginActivityTF extends LoginActivityUR {
}
