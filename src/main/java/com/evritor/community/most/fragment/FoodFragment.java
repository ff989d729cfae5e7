/*
 * Shows a list of food entries in a ListView and, when an entry is tapped, fetches that entry's
 * details before opening a details screen. Once the hosting activity exists, onActivityCreated
 * builds the adapter, an HttpDownload that reports to this fragment, and two request elements
 * carrying the cached token (plus the project id for the list), then starts the list request. Both
 * requests finish in onDownloadFinished, which tells them apart by comparing the returned action
 * with each element's action and then branches on the response code. onDestroy releases the
 * downloader and both elements before the fragment goes away.
 */
package com.evritor.community.most.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evritor.community.adapter.FoodListAdapter;
import com.evritor.community.data.RetFoodDetails;
import com.evritor.community.data.RetFoodList;
import com.evritor.community.download.FoodDetailsElement;
import com.evritor.community.download.FoodListElement;
import com.evritor.community.download.HttpDownload;
import com.evritor.community.most.food.FoodDetailsActivity;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.onecloudmall.wende.client.R;

import java.io.Serializable;

/**
 *
 * @className:FoodFragment
 * @description:美食Fragment
 *
 */
@Deprecated
public class FoodFragment extends Fragment implements AdapterView.OnItemClickListener,
        HttpDownload.OnDownloadFinishedListener {

    private ListView mListView;

    /**
     * Request element for the list; it also holds the last parsed list response, which onItemClick
     * reads by row position.
     */
    private FoodListElement mFoodListElement;

    /**
     * One element is reused for every detail request, and setParams replaces the entry id before
     * each download.
     */
    private FoodDetailsElement mFoodDetailsElement;

    private HttpDownload mHttpDownload;

    private FoodListAdapter mFoodListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_food_old, container,
                false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getView is non-null here only because onCreateView has already returned the inflated
        // layout.
        mListView = (ListView) this.getView().findViewById(R.id.list_food);

        mFoodListAdapter = new FoodListAdapter(getActivity());

        mListView.setOnItemClickListener(this);

        mListView.setAdapter(mFoodListAdapter);

        // Passing this fragment as the listener means every finished download, list or details,
        // arrives in onDownloadFinished.
        mHttpDownload = new HttpDownload(this);

        mFoodListElement = new FoodListElement();

        mFoodDetailsElement = new FoodDetailsElement();
        // 设置固定参数
        mFoodListElement.setFixedParams(CacheUtils.getToken(),
                CacheUtils.getProjectId());

        mFoodDetailsElement.setFixedParams(CacheUtils.getToken());

        // 发送请求
        mHttpDownload.downloadTask(mFoodListElement);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Log.d("INDEX", "index:" + position);
        // The tapped position indexes the list in the list element's last parsed response, so it
        // relies on the adapter showing that same list in the same order.
        RetFoodList.FoodInfo info = mFoodListElement.getRet().getList().get(position);
        if (info != null) {
            // 设置参数
            mFoodDetailsElement.setParams(info.getId());
            // 发送请求 
            mHttpDownload.downloadTask(mFoodDetailsElement);
        }
    }

    @Override
    public void onDownloadFinished(String action, int ret, String describe) {
        Log.d("Download", "finished:" + action + "," + ret + "," + describe);
        // A nonzero ret means the download itself failed, so neither response is parsed and only a
        // toast is shown.
        if (ret != 0) {
            ToastUtil.shwoBottomToast(getActivity(), R.string.error_load_failed);
            return;
        }
        // The action string decides which element's parsed result is read. Code "000" is handled
        // as success, and "10000" shows the login-timeout message and calls Utils.loginTimeout.
        if (mFoodListElement.getAction().equals(action)) {
            RetFoodList elements = mFoodListElement.getRet();
            if (elements.getCode().equals("000")) {
                mFoodListAdapter.setList(elements.getList());
                mFoodListAdapter.notifyDataSetChanged(); 
            } else if (elements.getCode().equals("10000")) { 
                ToastUtil.shwoBottomToast(getActivity(), R.string.error_login_timeout);
                Utils.loginTimeout(getActivity()); 
            } else {
                ToastUtil.shwoBottomToast(getActivity(), getString(R.string.error_failed));
            }
        } else if (mFoodDetailsElement.getAction().equals(action)) {
            RetFoodDetails elements = mFoodDetailsElement.getRet();
            if (elements.getCode().equals("000")) {
                Intent intent = new Intent(getActivity(),
                        FoodDetailsActivity.class);
                intent.putExtra("FOODINFO", elements.getFoodInfo());
                // The lists are cast to Serializable so putExtra picks the Serializable overload;
                // the cast throws at runtime if the list's actual class does not implement
                // Serializable.
                intent.putExtra("LABELINFOS",
                        (Serializable) elements.getLabelList());
                intent.putExtra("EVALUATIONS", (Serializable)
                        elements.getEvaluationList());
                intent.putExtra("EVALUATIONCOUNT", elements.getEvaluationCount());

                getActivity().startActivity(intent);
            } else if (elements.getCode().equals("10000")) {
                ToastUtil.shwoBottomToast(getActivity(),R.string.error_login_timeout);
                Utils.loginTimeout(getActivity());

            } else {
                ToastUtil.shwoBottomToast(getActivity(),getString(R.string.error_failed));
            }
        }
    }

    @Override
    public void onDestroy() {
        // The downloader and elements are cleared before super.onDestroy so nothing is left
        // holding this fragment as a listener.
        mHttpDownload.clear();

        mFoodListElement.clear();

        mFoodDetailsElement.clear(); 
        
        super.onDestroy();
    }
}
