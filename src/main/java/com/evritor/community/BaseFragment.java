package com.evritor.community;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.evritor.community.dialog.LoadingDialogFragment;

public class BaseFragment extends Fragment{
    /**
     * Created in onCreate, so the show and dismiss methods do nothing before then.
     */
    protected LoadingDialogFragment loadingDialog;
    private boolean dialogIsAdd = false;
    private String mPageName; //页面名称(页面统计时用)

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialogFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    public void showLoadingDialog(){
        // isAdded guards against showing the same dialog instance twice under the "loading" tag;
        // dialogIsAdd also covers the gap after show is called, since isAdded stays false until
        // the fragment transaction commits.
        if(loadingDialog != null && !loadingDialog.isAdded() && !dialogIsAdd) {
            dialogIsAdd = true;
            loadingDialog.show(getFragmentManager(), "loading");
        }
    }

    public void dissmissLoadingDialog(){
        if(loadingDialog != null && dialogIsAdd && !loadingDialog.isAdded()) {
            getFragmentManager().executePendingTransactions();
        }
        dialogIsAdd = false;
        if(loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }
    /**
     * 设置页面名称，用于页面统计时区分页面。默认为类名
     */
    protected void setStatPageName(String pageName){
        mPageName = pageName;
    }
    /**
     * 获取页面名称，用于页面统计
     */
    private String getStatPageName(){
        // Falls back to the class name when no page name was set or it is empty.
        return TextUtils.isEmpty(mPageName) ? this.getClass().getName() : mPageName;
    }
}
