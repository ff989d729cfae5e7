/*
 * Fragment that inflates fragment_ep_service, binds it with ButterKnife and calls three init
 * hooks, all currently empty. It keeps no state apart from the unbinder.
 */
package com.evritor.community.service;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evritor.community.utils.LogUtils;
import com.onecloudmall.wende.client.R;

/**
 * 物业服务-服务活动
 */

public class EpServiceFragment extends Fragment {
    private static final String TAG = "EpServiceFragment";

    private Unbinder mUnbinder;

    /**
     * Creates the fragment without arguments, so nothing is read from a Bundle.
     */
    public static EpServiceFragment newInstance() {
        return new EpServiceFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.i(TAG,"onCreateView()");
        View mRoot = inflater.inflate(R.layout.fragment_ep_service, container, false);
        // Binding runs before the init hooks, so any views they use are already assigned.
        mUnbinder = ButterKnife.bind(this, mRoot);
        initView();
        initData();
        initEvent();

        return mRoot;
    }

    private void initView(){

    }
    private void initData(){

    }
    private void initEvent(){

    }
}
