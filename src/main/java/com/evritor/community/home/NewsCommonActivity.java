/*
 * Hosts a NewsCommonFragment. It reads the module info from the launching intent's
 * MODULE_INFO_STATE extra, logs its name and business name, and passes the same object to the
 * fragment under the same key before adding the fragment to fl_container.
 */
package com.evritor.community.home;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.data.RetFunctionModuleNavigate;
import com.evritor.community.utils.LogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.onecloudmall.wende.client.R;

/**
 * 公用新闻大模块Activity
 */

public class NewsCommonActivity extends BaseSwipBackAppCompatActivity {

    /**
     * 功能模块
     */
    public static final String MODULE_INFO_STATE = "module_info_state";
    private static final String TAG = "NewsCommonActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_news_kind);

        // Sets white status and navigation bars with dark icons and keeps content clear of the
        // system bars; this is done right after setContentView, before binding and adding the
        // fragment.
        ImmersionBar.with(this).statusBarColor(R.color.theme_white)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.theme_white)
                .navigationBarDarkIcon(true)
                .autoDarkModeEnable(true)
                .init();

        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Callers must put a FunctionModuleInfo under MODULE_INFO_STATE, because the logging below
        // dereferences it directly.
        RetFunctionModuleNavigate.FunctionModuleInfo functionModuleInfo = (RetFunctionModuleNavigate.FunctionModuleInfo) getIntent().getSerializableExtra(MODULE_INFO_STATE);
        LogUtils.i(TAG,"name: " + functionModuleInfo.getName());
        LogUtils.i(TAG,"busName " + functionModuleInfo.getBusName());

        NewsCommonFragment newsCommonFragment = NewsCommonFragment.newInstance();

        Bundle bundle = new Bundle();
        // Reuses the activity's key for the fragment arguments, so both sides share one constant.
        bundle.putSerializable(NewsCommonActivity.MODULE_INFO_STATE, functionModuleInfo);
        newsCommonFragment.setArguments(bundle);
        addFragment(R.id.fl_container, newsCommonFragment);
    }
}
