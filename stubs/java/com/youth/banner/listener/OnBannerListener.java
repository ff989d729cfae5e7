// Stand-in for the Banner library (com.youth.banner, with this app's name/address/time captions): only what this app calls.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
