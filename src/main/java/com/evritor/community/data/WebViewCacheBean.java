package com.evritor.community.data;

import java.io.Serializable;

public class WebViewCacheBean implements Serializable {
}
