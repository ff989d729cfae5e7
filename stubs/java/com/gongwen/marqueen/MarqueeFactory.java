// Stand-in for the MarqueeView library (com.gongwen.marqueen): only what this app calls.
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MarqueeFactory<T extends View, E> {
    protected Context mContext;
    private final List<T> views = new ArrayList<>();

    public MarqueeFactory(Context mContext) {
        this.mContext = mContext;
    }

    public abstract T generateMarqueeItemView(E data);

    /**
     * A later call does not refresh an attached MarqueeView here; the library's does.
     */
    public void setData(List<E> datas) {
        views.clear();
        if (datas != null) for (E data : datas) views.add(generateMarqueeItemView(data));
    }

    public List<T> getMarqueeViews() {
        return views;
    }
}
