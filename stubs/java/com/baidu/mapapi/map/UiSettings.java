// Stand-in for the Baidu Map SDK (com.baidu.mapapi): no map tiles or search service here; only what this app calls.
package com.baidu.mapapi.map;

public class UiSettings {
    boolean gesturesEnabled = true;

    public void setAllGesturesEnabled(boolean enabled) {
        gesturesEnabled = enabled;
    }
}
