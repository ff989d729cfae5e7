// Stand-in for the WeChat SDK (com.tencent.mm.sdk): WeChat is not installed here, so no payment is ever made; only what this app calls.
package com.tencent.mm.sdk.constants;

public final class Build {
    public static final int PAY_SUPPORTED_SDK_INT = 570425345;
}
