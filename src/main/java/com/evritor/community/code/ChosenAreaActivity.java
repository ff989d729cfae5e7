/*
 * Shows the area nodes the user has checked at levels 4 and 5, taken from the area tree held in
 * CacheUtils. onCreate binds views, sets the title, and creates the adapter, and then starts
 * TracerseTask. That task shows the loading state, walks the tree on a background thread into
 * mList, and then hands the list to the adapter and reveals the container on the main thread.
 * onDestroy clears the collected list.
 */
package com.evritor.community.code;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.adapter.AreaChosenListAdapter;
import com.evritor.community.data.AreaNode;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选区域
 */
public class ChosenAreaActivity extends BaseSwipBackAppCompatActivity{
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;

    @BindView(R.id.layout_ui_container)
    View mUiContainer;

    private AreaChosenListAdapter mAreaChosenListAdapter;
    private List<AreaNode> mList;
    private ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chosen_area);
        ButterKnife.bind(this);

        initTitleBar();
        initData();
        // Runs after initData, because onPostExecute uses mListView and the adapter that initData
        // creates.
        new TracerseTask().execute();
    }

    private void initTitleBar() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        Button btn_back = (Button) findViewById(R.id.btn_back);

        tv_title.setText("通行区域");
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initData() {
        mListView = (ListView) findViewById(R.id.list_chosen_area);
        mAreaChosenListAdapter = new AreaChosenListAdapter(this);
    }

    private void getChosenArea(AreaNode root) {
        mList = new ArrayList<>();
        // Each call starts a new list, so repeated runs never hold duplicates from an earlier
        // walk.
        traverse(root, mList);
    }

    /**
     * 遍历树,收集已选中的4、5级节点
     */
    private void traverse(AreaNode node, List<AreaNode> list){
        if (node != null) {
            if ((node.getLevel() == 4 || node.getLevel() == 5) && node.hasChecked())  {
                list.add(node);
            }
            // Pre-order walk: a node is added before its descendants, so a checked level-4 node
            // with a checked level-5 child gives [level4, level5]. getChildren() must not return
            // null for a non-null node, and the recursion depth equals the tree depth.
            for (int i = 0; i < node.getChildren().size(); i++) {
                traverse(node.getChildren().get(i), list);
            }
        }
    }

    /**
     * onPreExecute and onPostExecute run on the main thread and touch views, and doInBackground
     * only walks the cached tree.
     */
    private class TracerseTask extends AsyncTask<Void, Void, List<AreaNode>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadStateView.loading();
        }

        @Override
        protected List<AreaNode> doInBackground(Void... params) {
            getChosenArea(CacheUtils.getAreaRoot());
            // A null root from the cache gives an empty list rather than null, because traverse
            // skips null nodes.
            return mList;
        }

        @Override
        protected void onPostExecute(List<AreaNode> areaNodes) {
            super.onPostExecute(areaNodes);
            // Uses the mList field, which is the same list that doInBackground returned.
            mAreaChosenListAdapter.setList(mList);
            mListView.setAdapter(mAreaChosenListAdapter);

            ViewUtil.gone(mLoadStateView);
            ViewUtil.visiable(mUiContainer);
        }
    }

    @Override
    protected void onDestroy() {
        if (mList != null) {
            mList.clear();
        }
        super.onDestroy();
    }
}
