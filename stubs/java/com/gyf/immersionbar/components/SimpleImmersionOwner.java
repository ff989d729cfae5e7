// Stand-in for the ImmersionBar library (com.gyf.immersionbar, support-lib flavour): only what this app calls.
package com.gyf.immersionbar.components;

public interface SimpleImmersionOwner {
    void initImmersionBar();

    boolean immersionBarEnabled();
}
