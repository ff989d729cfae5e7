package com.evritor.community.adapter.itemdecoration;

import android.content.Context;

/**
 * Draws a line of the builder's color and size right of each item.
 */
public class VerticalDividerItemDecoration extends HorizontalDividerItemDecoration {
    VerticalDividerItemDecoration(Builder builder) {
        super(builder, true);
    }

    public static class Builder extends HorizontalDividerItemDecoration.Builder {
        public Builder(Context context) {
            super(context);
        }

        @Override
        public HorizontalDividerItemDecoration build() {
            // The builder settings are the same, but the line is drawn at each item's right edge.
            return new VerticalDividerItemDecoration(this);
        }
    }
}
