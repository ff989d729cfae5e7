// Stand-in for the Umeng share SDK (com.umeng.socialize): no share service is reachable here; only what this app calls.
package com.umeng.socialize.shareboard;

public class SnsPlatform {
}
