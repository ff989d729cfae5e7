/*
 * Base activity that sets the layout returned by getLayout during onCreate, right after the
 * superclass runs.
 */
package com.evritor.community.individuation.ehouse.base;

import android.os.Bundle;

/**
 * 带布局的页面基类：onCreate中设置getLayout()的布局
 */
public abstract class BaseSwipBackAppCompatActivity extends SwipBackAppCompatActivity {

    protected abstract int getLayout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses that call super.onCreate first can bind or find views straight afterwards.
        setContentView(getLayout());
    }
}
