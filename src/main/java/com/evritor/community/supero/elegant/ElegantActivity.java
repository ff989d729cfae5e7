/*
 * Shows the enterprise club screen. It finds the current project in the shared area data, picks a
 * building under it, fetches that building's floor list and shows one ElegantFragment for the
 * selected floor. Control runs through getBuildBean and then CheckChildTask, which attaches the
 * project's child buildings. From there it goes either to getElegantData for the first building or
 * to the building chooser, whose result comes back through onActivityResult. Whether mTvProperty
 * already has text is the shared state that picks between those two paths. Tapping a floor in the
 * list replaces the fragment below it.
 */
package com.evritor.community.supero.elegant;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.AreaNode;
import com.evritor.community.data.RetArea;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.CommonDataUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业俱乐部
 */

public class ElegantActivity extends BaseSwipBackAppCompatActivity {
    /**
     * Argument keys for the floor number and building id: createFragment puts them in each
     * ElegantFragment's Bundle, and ElegantFragment.initData reads them back.
     */
    public static final String FLOOR_NUM = "floor_num";
    public static final String BUILD_ID = "build_id";
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.layout_ui_container)
    LinearLayout uiContainer;
    private final String TAG = "ElegantActivity";
    @BindView(R.id.ll_builder_num)
    LinearLayout mLLBuilderNum;
    @BindView(R.id.tv_property)
    TextView mTvProperty;
    @BindView(R.id.rv_sort)
    RecyclerView mRecyclerView;
    @BindView(R.id.lin_fragment)
    FrameLayout mLLFramlayout;
    /**
     * Rebuilt by initRecyclerView on every floor response, around the same list whose select flags
     * the row click handler edits.
     */
    private ElegantFloorAdapter mElegantFloorAdapter;
    /**
     * Created once in initData and reused for every floor request; getElegantData only changes its
     * building id, and onDestroy passes it to cancelPendingRequests.
     */
    private ElegantFloorElement mElegantFloorElement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elegant);
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
        // Runs after initData, so mElegantFloorElement exists by the time the load chain reaches
        // getElegantData.
        getBuildBean();
    }

    /**
     * Retry tap on the loading view, ignored while a load is showing. Once mTvProperty has text,
     * the rerun chain opens the building chooser instead of refetching floors.
     */
    @OnClick(R.id.layout_loading_status)
    public void reload() {
        //重新加载
        if (!mLoadStateView.isLoading()) {
            mLoadStateView.loading();
            getBuildBean();
        }
    }

    /**
     * Tapping the building row reruns getBuildBean; once a building name is shown, this path ends
     * in the chooser. Taps that Utils.isFastDoubleClick flags are dropped.
     */
    private void initEvent() {
        mLLBuilderNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    getBuildBean();
                }
            }
        });
    }

    /**
     * Asks CommonDataUtils to load the shared area data, then scans the project list for the node
     * whose info id equals CacheUtils.getProjectId() and hands the first match to CheckChildTask.
     * A nonzero ret shows the failure state. An empty list or no match returns with nothing
     * changed, so the loading view stays as it was.
     */
    private void getBuildBean() {
        CommonDataUtils.getInstance().loadData(new CommonDataUtils.OnDataLoadingListener() {
            @Override
            public void onLoaded(int ret) {
                if (ret == 0) {
                    List<AreaNode> mListProject = CommonDataUtils.getInstance().getProjectList();
                    if (mListProject.size() == 0 || mListProject.isEmpty())
                        return;
                    for (int i = 0; i < mListProject.size(); i++) {
                        AreaNode mNode = mListProject.get(i);
                        RetArea.AreaInfo info = mNode.getInfo();
                        if (info != null)
                            if (CacheUtils.getProjectId().equals(info.getId())) {
                                LogUtils.i(TAG, mNode.getInfo().getBuildName());
                                new CheckChildTask().execute(mNode);
                                return;
                            }
                    }
                } else {
                    mLoadStateView.loadDataFail();
                }
            }
        });
    }

    /**
     * Attaches child nodes to the project node off the main thread, then picks the next step on
     * the main thread. Example: with mTvProperty empty and children A and B, A's name is shown and
     * A's floors are requested; with text already present, the chooser opens with the whole node.
     */
    private class CheckChildTask extends AsyncTask<AreaNode, Void, AreaNode> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected AreaNode doInBackground(AreaNode... nodes) {
            AreaNode clickNode = nodes[0];
            getChildList(clickNode, CommonDataUtils.getInstance().getPrimalData());
            return clickNode;
        }

        @Override
        protected void onPostExecute(AreaNode clickNode) {
            super.onPostExecute(clickNode);
            // Empty text means no building has been picked yet, so the first child is used
            // automatically; a project with no children stops here and no floors are loaded.
            if (TextUtils.isEmpty(mTvProperty.getText())) {
                if (clickNode.getChildren() == null || clickNode.getChildren().isEmpty()) {
                    return;
                }
                mTvProperty.setText(clickNode.getChildren().get(0).getInfo().getBuildName());
                //调取访问
                getElegantData(clickNode.getChildren().get(0).getInfo().getId());
            } else {
                // Request code 0 matches the check in onActivityResult, and the node is sent with
                // the children that doInBackground attached.
                Intent selectBuildingIntent = new Intent(ElegantActivity.this, ChooseBuildingIDActivity.class);
                selectBuildingIntent.putExtra("key_parent_choose_building", clickNode);
                selectBuildingIntent.putExtra("key_type_staff_choose_building", "UIT001");
                startActivityForResult(selectBuildingIntent, 0);
            }
        }
    }

    /**
     * 获取当前层级的子节点
     */
    private List<AreaNode> getChildList(AreaNode clickNode, List<RetArea.AreaInfo> sourceList) {
        // Returns null when there is no source data or no node; otherwise returns a new list,
        // which may be empty.
        List<AreaNode> mList = null;
        //0 查询source中是否存在clildNodes
        if (sourceList == null || sourceList.isEmpty() || clickNode == null) {
            return mList;
        }
        int sourceSize = sourceList.size();
        mList = new ArrayList<AreaNode>();
        // Every source entry whose pid equals the node's id becomes a child, in source order, and
        // the same child objects go into both the node and the returned list. CheckChildTask
        // ignores the returned list and reads the children from the node itself.
        for (int j = 0; j < sourceSize; j++) {
            RetArea.AreaInfo child = sourceList.get(j);
            if (child.getPid().equals(clickNode.getInfo().getId())) {
                AreaNode childNode = new AreaNode();
                childNode.setInfo(child);
                clickNode.addChildNode(childNode);
                mList.add(childNode);
                LogUtils.d(TAG, "parent:" + clickNode.getInfo()
                        .getBuildName() + "child:" + child.getBuildName() + ",Level:" + clickNode.getInfo()
                        .getLevel());
            }
        }
        return mList;
    }

    private void initData() {
        mElegantFloorElement = new ElegantFloorElement();
    }

    /**
     * Shows loading, points the shared request element at buildId and queues the floor request;
     * buildId is captured so every fragment built from this response gets it.
     */
    private void getElegantData(final String buildId) {
        mLoadStateView.loading();
        mElegantFloorElement.setParams(buildId);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mElegantFloorElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // An empty body leaves the loading view showing. Example: the body ["1","2"] loses
                // its brackets to "1","2", splits at the comma, and with quotes removed and 楼
                // appended gives the labels 1楼 and 2楼.
                if (!TextUtils.isEmpty(response)) {
                    ViewUtil.gone(mLoadStateView);
                    // 去掉首尾的方括号后按逗号拆分楼层
                    String mFloorList = response.substring(1, response.length() - 1);
                    String[] mArr = mFloorList.split(",");
                    List<FloorFloorBean> floorList = new ArrayList<>();
                    for (String aMArr : mArr) {
                        floorList.add(new FloorFloorBean(aMArr.replace("\"", "") + "楼"));
                    }
                    initRecyclerView(floorList, buildId);
                    LogUtils.i(TAG, floorList.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mLoadStateView.loadDataFail();
            }
        }));
    }

    /**
     * Marks the first floor selected and shows its companies at once. The fragment gets the label
     * with 楼 removed, so 3楼 becomes 3.
     */
    private void initRecyclerView(final List<FloorFloorBean> floorList, final String buildId) {
        //默认选中第一个
        floorList.get(0).setSelect(true);
        mElegantFloorAdapter = new ElegantFloorAdapter(R.layout.item_sort_list, floorList);
        mRecyclerView.setAdapter(mElegantFloorAdapter);
        createFragment(floorList.get(0).getFloor().replace("楼", ""), buildId);
        mElegantFloorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tapped row keeps its select flag, and notifyDataSetChanged redraws
                // every row so the old highlight clears. Tapping the row that is already selected
                // still builds a new fragment.
                for (int i = 0; i < floorList.size(); i++) {
                    if (i == position) {
                        floorList.get(i).setSelect(true);
                    } else {
                        floorList.get(i).setSelect(false);
                    }
                }
                adapter.notifyDataSetChanged();
                createFragment(floorList.get(position).getFloor().replace("楼", ""), buildId);
            }
        });
    }

    /**
     * Each call replaces the fragment in lin_fragment with a new one for this floor.
     * commitAllowingStateLoss lets this run from a network callback after the state has been
     * saved.
     */
    private void createFragment(String floorNum, String buildId) {
        FragmentTransaction mTransaction = getSupportFragmentManager().beginTransaction();
        ElegantFragment mFragment = ElegantFragment.newInstance();
        Bundle mBundle = new Bundle();
        mBundle.putString(FLOOR_NUM, floorNum);
        mBundle.putString(BUILD_ID, buildId);
        mFragment.setArguments(mBundle);
        mTransaction.replace(R.id.lin_fragment, mFragment);
        mTransaction.commitAllowingStateLoss();
    }

    /**
     * Gives the floor list a vertical layout with dividers; the adapter is added later by
     * initRecyclerView.
     */
    private void initView() {
        tvTitle.setText("企业俱乐部");
        ViewUtil.visiable(imgBack);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(ElegantActivity.this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(ElegantActivity.this, DividerItemDecoration.VERTICAL);
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    @OnClick(R.id.img_back_action_bar_top)
    public void back() {
        this.finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the chooser started from CheckChildTask, and only when it returns result
        // code 1 with data. The chosen node's name replaces the shown building, and its floors are
        // fetched.
        if (requestCode == 0 && resultCode == 1) {
            if (data != null) {
                AreaNode mSelectNode = (AreaNode) data.getSerializableExtra("key_parent_choose_propety");
                mTvProperty.setText(mSelectNode.getInfo().getBuildName());
                getElegantData(mSelectNode.getInfo().getId());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the same element that every floor request was built with.
        MyApplication.getInstance().cancelPendingRequests(mElegantFloorElement);
    }
}
