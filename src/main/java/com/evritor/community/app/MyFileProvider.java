package com.evritor.community.app;

import android.support.v4.content.FileProvider;

/**
 * <p>
 * 功能:自定义的Provider继承共享内容的Provider
 * <p>
 */
public class MyFileProvider extends FileProvider {

}
