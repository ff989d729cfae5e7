// Stand-in for the ImmersionBar library (com.gyf.immersionbar, support-lib flavour): only what this app calls.
package com.gyf.immersionbar;

public enum BarHide {
    FLAG_HIDE_STATUS_BAR, FLAG_HIDE_NAVIGATION_BAR, FLAG_HIDE_BAR, FLAG_SHOW_BAR
}
