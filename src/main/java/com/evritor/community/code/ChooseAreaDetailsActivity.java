/*
 * Shows the cached area tree as a flat list: the root node first, then its direct children. On
 * create, a background task builds the list from CacheUtils and then fills the ListView, hides the
 * loading view and shows the content container. The title bar's save button opens
 * ChosenAreaActivity. Whenever that screen returns with request code 1, the list is rebuilt from
 * the cache and the adapter is refreshed. mList is shared state, written both by the task and by
 * onActivityResult.
 */
package com.evritor.community.code;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.adapter.AreaChosenListAdapter;
import com.evritor.community.data.AreaNode;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseAreaDetailsActivity extends BaseSwipBackAppCompatActivity {

    private AreaChosenListAdapter mAreaChosenListAdapter;
    private List<AreaNode> mList;
    private ListView mListView;
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.layout_ui_container)
    LinearLayout mUiContainer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_area_details);
        ButterKnife.bind(this);
        // init must run before the task starts, because onPostExecute uses mListView and
        // mAreaChosenListAdapter.
        initTitleBar();
        init();
        new ConverListTask().execute();
    }

    /**
     * 初始化titleBar
     */
    private void initTitleBar() {
        EditText btnSearch  = (EditText) findViewById(R.id.et_search);
        Button btnBack = (Button)findViewById(R.id.btn_back);
        Button btnSave = (Button)findViewById(R.id.btn_change_project);
        // This listener goes on a locally looked-up button with the same id as the bound btnBack
        // field.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that Utils.isFastDoubleClick flags as too close together start nothing, so
                // the chooser is not opened twice.
                if(!Utils.isFastDoubleClick()){
                    Intent intent = new Intent(ChooseAreaDetailsActivity.this, ChosenAreaActivity.class);
                    startActivityForResult(intent, 1);
                }
            }
        });
    }

    private void init() {
        mListView = (ListView) findViewById(R.id.list_area_details);
        mAreaChosenListAdapter = new AreaChosenListAdapter(this);
    }

    /**
     * Replaces mList with a new list instead of clearing it, so an adapter holding the old list
     * keeps it until setList is called. For example, a root with children X and Y yields [root, X,
     * Y], and a null root yields an empty list.
     */
    private void convert2List(AreaNode areaNode) {
        mList = new ArrayList<>();
        if (areaNode != null) {
            mList.add(areaNode);
            for (int i = 0; i < areaNode.getChildren().size(); i++) {
                mList.add(areaNode.getChildren().get(i));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so the list is rebuilt from the cache even when the chooser
        // was backed out of.
        if (requestCode == 1) {
            convert2List(CacheUtils.getAreaNode());
            mAreaChosenListAdapter.setList(mList);
            mAreaChosenListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        // mList stays null until the task or onActivityResult has set it.
        if (mList != null) {
            mList.clear();
        }
        super.onDestroy();
    }

    /**
     * The list is built in doInBackground, and the views are touched only in onPostExecute, which
     * runs on the main thread.
     */
    private class ConverListTask extends AsyncTask<Void, Void, List<AreaNode>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<AreaNode> doInBackground(Void... params) {
            convert2List(CacheUtils.getAreaNode());
            // The returned value is the same object as mList, which onPostExecute then reads
            // directly.
            return mList;
        }

        @Override
        protected void onPostExecute(List<AreaNode> areaNodes) {
            super.onPostExecute(areaNodes);
            mAreaChosenListAdapter.setList(mList);
            // The adapter is attached to the ListView only here, once the first list is ready.
            mListView.setAdapter(mAreaChosenListAdapter);

            ViewUtil.gone(mLoadStateView);
            ViewUtil.visiable(mUiContainer);
        }
    }
}
