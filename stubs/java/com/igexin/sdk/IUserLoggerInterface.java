// Stand-in for the Getui push SDK (com.igexin.sdk): no push service here; only what this app calls.
package com.igexin.sdk;

public interface IUserLoggerInterface {
    void log(String s);
}
