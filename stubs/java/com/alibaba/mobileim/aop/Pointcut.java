// Stand-in for the Alibaba IM SDK (com.alibaba.mobileim): no IM service here; only what this app calls.
package com.alibaba.mobileim.aop;

public class Pointcut {
}
