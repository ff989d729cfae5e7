/*
 * Base activity that registers each instance with ActivityUtils in onCreate and removes it in
 * onDestroy, logging the count and heap use at both points. It wraps the base context with
 * Calligraphy and resets the resource configuration to defaults on every getResources call. On
 * resume it calls Utils.loginTimeout when token checking is on and no token is cached. One loading
 * dialog per activity is shown and dismissed through a flag that also covers a show still waiting
 * to commit.
 */
package com.evritor.community;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.evritor.community.dialog.LoadingDialogFragment;
import com.evritor.community.utils.ActivityUtils;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.Utils;
import com.github.johnpersano.supertoasts.SuperToast;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class BaseNormalAppCompatActivity extends AppCompatActivity {
    protected LoadingDialogFragment loadingDialog;
    /**
     * Subclasses can set these to false to keep SuperToasts alive past onDestroy or to skip the
     * token check in onResume.
     */
    protected boolean clearToast = true;
    protected boolean checkToken = true;
    private boolean dialogIsAdd = false;
    private String mPageName; //页面名称(页面统计时用)

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialogFragment();
        ActivityUtils.getInstance().addActivity(this);
        LogUtils.e("BASE", "add size:" + ActivityUtils.getInstance().size());
        printMEM();
    }

    /**
     * With no super call, nothing is written to the bundle, including view and fragment state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config=new Configuration();
        // setToDefaults sets fontScale to 1, so text is not scaled by the system font-size
        // setting. This is reapplied on every getResources call.
        config.setToDefaults();

        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (checkToken && TextUtils.isEmpty(CacheUtils.getToken())) {
            Utils.loginTimeout(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (clearToast) {
            SuperToast.cancelAllSuperToasts();
        }
        dissmissLoadingDialog();
        ActivityUtils.getInstance().removeActivity(this);
        LogUtils.e("BASE", "remove size:" + ActivityUtils.getInstance().size());
        printMEM();
        super.onDestroy();
    }
    private void printMEM()
    {
        // The cast applies before the divisions, which truncate, so 268435456 bytes become 256 MB.
        int maxMemory = (int) Runtime.getRuntime().maxMemory()/1024/1024;
        long totalMemory = (int) Runtime.getRuntime().totalMemory()/1024/1024;
        long freeMemory = (int) Runtime.getRuntime().freeMemory()/1024/1024;
        LogUtils.e("MEM", "M:"+maxMemory+","+totalMemory+","+freeMemory);
    }

    public void showLoadingDialog() {
        if (loadingDialog != null && !loadingDialog.isAdded() && !dialogIsAdd) {
            dialogIsAdd = true;
            loadingDialog.show(getSupportFragmentManager(), "loading");
        }
    }

    public void dissmissLoadingDialog() {
        // show was called but its transaction has not committed yet. Running it now makes the
        // dialog added, so the step below can dismiss it.
        if (loadingDialog != null && dialogIsAdd && !loadingDialog.isAdded()) {
            getSupportFragmentManager().executePendingTransactions();
        }
        if (loadingDialog != null && loadingDialog.isAdded() && dialogIsAdd) {
            // A dialog that is added but not visible goes through dismissAllowingStateLoss, which
            // does not throw if the activity state was already saved. The flag is cleared only
            // once a dismiss has been issued.
            if (loadingDialog.isVisible()) {
                loadingDialog.dismiss();
            }else{loadingDialog.dismissAllowingStateLoss();}
            dialogIsAdd = false;
        }
    }

    /**
     * 设置页面名称，用于页面统计时区分页面。默认为类名
     */
    protected void setStatPageName(String pageName) {
        mPageName = pageName;
    }

    /**
     * 获取页面名称，用于页面统计
     */
    private String getStatPageName() {
        return TextUtils.isEmpty(mPageName) ? this.getClass().getName() : mPageName;
    }
}
