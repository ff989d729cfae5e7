package com.evritor.community.login;

import com.evritor.community.individuation.ur.RegisterActivityUR;

/**
 * 默认的注册/找回密码页，与RegisterActivityUR相同
 */
public class RegisterActivityNew extends RegisterActivityUR {
}
