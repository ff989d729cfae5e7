/*
 * Lets the user pick a location and returns it to the caller as an "ADDR" extra with result code
 * 1, either by tapping a listed address or by typing an address under a chosen project and
 * pressing the confirm button. Loading runs as a fixed chain: getAllProject fetches the building
 * hierarchy, List2TreeTask groups it into eight levels and links each node to its parent, and the
 * level-5 nodes fill the project popup. GetHistoryListTask then adds the saved history addresses,
 * and getAddrList adds the server's address list. Both steps append to the shared
 * visitAddrInfoList, which is the list the RecyclerView adapter shows. loadProjectSuccess records
 * how far the chain got, so a retry can resume from the failed step.
 */
package com.evritor.community.most.food;

import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.adapter.ChooseAddrRecyclerViewAdapter;
import com.evritor.community.adapter.CustomVerticalItemDecoration;
import com.evritor.community.adapter.ProjectListAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.AreaNode;
import com.evritor.community.data.RetArea;
import com.evritor.community.data.RetLogin;
import com.evritor.community.data.RetVisitAddr;
import com.evritor.community.download.BuildingCertificationElement;
import com.evritor.community.download.HttpDownload;
import com.evritor.community.download.VisitAddrElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.PreferencesUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 选择位置
 */
public class ChooseAddrActivity extends BaseSwipBackAppCompatActivity implements HttpDownload.OnDownloadFinishedListener {

    private final String TAG = "ChooseAddrActivity";

    /**
     * Created in initData and cleared in onDestroy; this activity is registered as its finish
     * listener through the constructor argument.
     */
    private HttpDownload mHttpDownload;
    private Button btn_save;
    private ChooseAddrRecyclerViewAdapter mAdapter;
    @BindView(R.id.rv_activity_choose_addr) RecyclerView mRecyclerView;
    private TextView tv_project;
    private PopupWindow mPopupMenu;
    private EditText et_addr;
    private ProjectListAdapter listAdapter;
    /**
     * Filled in List2TreeTask.onPostExecute from the cached login info. The popup's click position
     * indexes into it, so it must stay in the same order as the list given to listAdapter.
     */
    private List<RetLogin.ProjectInfo> mProjectList;

    private VisitAddrElement mVisitAddrElement;
    private List<RetVisitAddr.VisitAddrInfo> mHistoryList;
    private String projectName;
    /**
     * Starts as the cached project id. List2TreeTask compares it with each project node to find
     * projectName, a popup choice replaces it, and submit stamps it on a typed address.
     */
    private String mProjectId = "";
    /**
     * Shared result list, filled in two stages: the history task appends a header entry and the
     * history addresses, then getAddrList appends a second header entry and the server addresses.
     * The same instance is passed to mAdapter.
     */
    private List<RetVisitAddr.VisitAddrInfo> visitAddrInfoList = new ArrayList<>();
    /**
     * Read from the launching intent; it only decides which preference-backed history list
     * GetHistoryListTask reads.
     */
    private boolean isRepair = false;
    @BindView(R.id.layout_loading_status) LoadStateView mLoadStateView;
    @BindView(R.id.layout_ui_container) View mUiContainer;

    /**
     * Ignored while a load is running. Otherwise it retries from the stage that failed: the whole
     * chain if the project tree never finished, or only the address request if it did.
     */
    @OnClick(R.id.btn_loading_failed_tip) public void reload(){
        if (!mLoadStateView.isLoading()){
            if (!loadProjectSuccess) {
                getAllProject();
            } else {
                getAddrList();
            }
        }
    }


    /**
     * The order of the init calls matters. ButterKnife.bind must run before initView, which uses
     * the bound mRecyclerView. initView must run before initEvent, which attaches listeners to
     * tv_project and mAdapter. initData and initPopMenu must run before getAllProject, whose
     * request and later callbacks use mBuildingCertificationElement and listAdapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_addr);
        ImmersionBar.with(this)
                .statusBarColor(R.color.theme_white)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.theme_white)
                .navigationBarDarkIcon(true)
                .autoDarkModeEnable(true)
                .init();
        ButterKnife.bind(this);
        initTitleBar();
        initData();
        initPopMenu();
        initView();
        initEvent();
        getAllProject();

    }


    private void initTitleBar() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        Button btn_back = (Button) findViewById(R.id.btn_back);
        // The layout's change-project button is reused as the confirm button; getAddrList makes it
        // visible once the address list has loaded.
        btn_save = (Button) findViewById(R.id.btn_change_project);
        tv_title.setText("选择位置");
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_save.setText("确定");
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void initData() {
        mHttpDownload = new HttpDownload(this);
        mVisitAddrElement = new VisitAddrElement();
        mBuildingCertificationElement = new BuildingCertificationElement();
        mProjectId = CacheUtils.getProjectId();
        // The extra defaults to false when absent, which selects the order history instead of the
        // repair history.
        isRepair = getIntent().getBooleanExtra("key_is_from_repair_and_complain", false);

    }

    private void initView() {
        tv_project = (TextView) findViewById(R.id.tv_project);
        et_addr = (EditText) findViewById(R.id.et_addr);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new CustomVerticalItemDecoration(this, LinearLayoutManager.VERTICAL));
        mAdapter = new ChooseAddrRecyclerViewAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initEvent() {

        tv_project.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupMenu.showAsDropDown(tv_project, 0, 0);
            }
        });
        // The clicked row's view tag carries its VisitAddrInfo. A row with a null tag does
        // nothing, while any other row is returned at once with result code 1.
        mAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RetVisitAddr.VisitAddrInfo info = (RetVisitAddr.VisitAddrInfo) v.getTag();
                if (info != null){
                    LogUtils.i(TAG, "VisitAddrInfo:" + info.toString());
                    // An entry with an empty address type is marked "1" before it is returned.
                    // Typed addresses from submit use "0" instead.
                    if (TextUtils.isEmpty(info.getTypeAddress())) {
                        info.setTypeAddress("1");
                    } else {
                        if (!info.getTypeAddress().equals("1")) {
                            info.setProjectId(info.getProjectId());
                        }
                    }
                    Intent intent = new Intent();
                    intent.putExtra("ADDR", info);
                    setResult(ADDR_MANAGER_RESULT, intent);
                    finish();
                }
            }
        });
    }

    /**
     * Shows the loading state, sets the token, and queues a request. On success it appends a
     * header entry and then the parsed list to visitAddrInfoList, so when there is history the
     * list reads: history header, history items, second header, server items.
     */
    private void getAddrList() {
        mLoadStateView.loading();
        mVisitAddrElement.setFixedParams(CacheUtils.getToken());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mVisitAddrElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    RetVisitAddr retVisitAddr = mVisitAddrElement.parseListResponse(response);
                    visitAddrInfoList.add(new RetVisitAddr.VisitAddrInfo("关联单位", 1));
                    List<RetVisitAddr.VisitAddrInfo> list = retVisitAddr.getList();
                    visitAddrInfoList.addAll(list);
                    mAdapter.setList(visitAddrInfoList);
                    btn_save.setVisibility(View.VISIBLE);
                    ViewUtil.gone(mLoadStateView);
                    ViewUtil.visiable(mUiContainer);
                } catch (Exception e) {
                    e.printStackTrace();
                    mLoadStateView.loadDataFail();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // No toast is shown here; the failure is shown only through mLoadStateView, unlike
                // getAllProject, which uses handleError.
                VolleyErrorHelper.handleErrorWithoutToast(error, ChooseAddrActivity.this);
                mLoadStateView.loadDataFail();
            }
        }));
    }


    /**
     * Callback for HttpDownload. A nonzero ret shows a load-failed toast. For the visit-address
     * action, code "000" shows nothing, "10000" shows a timeout toast and calls
     * Utils.loginTimeout, and any other code shows the load-failed toast. It never changes the
     * displayed list.
     */
    @Override
    public void onDownloadFinished(String action, int ret, String describe) {
        Log.d("Download", "finished:" + action + "," + ret + "," + describe);
        dissmissLoadingDialog();
        if (ret != 0) {
            // Download failed
            com.evritor.community.utils.ToastUtil.shwoBottomToast(this, R.string.error_load_failed);
        } else if (mVisitAddrElement.getAction().equals(action)) {
            RetVisitAddr retVisitAddr = mVisitAddrElement.getRet();
            if (!retVisitAddr.getCode().equals("000")) {
                if (retVisitAddr.getCode().equals("10000")) {
                    com.evritor.community.utils.ToastUtil.shwoBottomToast(this, R.string.error_login_timeout);
                    Utils.loginTimeout(ChooseAddrActivity.this);
                } else {
                    com.evritor.community.utils.ToastUtil.shwoBottomToast(this, R.string.error_load_failed);
                }
            }
        }
    }

    /**
     * Builds the project dropdown once, at full width. Being focusable and having a non-null
     * background together with outside-touchable lets a tap outside the popup close it.
     */
    private void initPopMenu() {

        View view = LayoutInflater.from(this).inflate(R.layout.layout_popmenu, null);
        ListView listView = (ListView) view.findViewById(R.id.list_project);
        listAdapter = new ProjectListAdapter(this);
        listView.setAdapter(listAdapter);
        mPopupMenu = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupMenu.setAnimationStyle(R.style.popwindowAnimStyle);
        mPopupMenu.setFocusable(true);
        mPopupMenu.setBackgroundDrawable(new PaintDrawable());
        mPopupMenu.setOutsideTouchable(true);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes mProjectList, so it updates the name and id that
                // submit will use. It does not reload the address list.
                mPopupMenu.dismiss();
                tv_project.setText(mProjectList.get(position).getProjectName());
                mProjectId = mProjectList.get(position).getId();
            }
        });
    }

    /**
     * Trims the typed address; if the result is empty it shows a toast and the activity stays
     * open. Otherwise it returns a type "0" entry whose unit name joins the project text and the
     * address. For example, project "A" with address "3-101" gives "A3-101".
     */
    private void submit() {
        String addr = et_addr.getText().toString().trim();
        if (addr != null && !addr.equals("")) {
            RetVisitAddr.VisitAddrInfo visitAddrInfo = new RetVisitAddr.VisitAddrInfo();
            visitAddrInfo.setTypeAddress("0");
            visitAddrInfo.setProjectId(mProjectId);
            visitAddrInfo.setProjectName(tv_project.getText().toString());
            visitAddrInfo.setAddr(addr);
            visitAddrInfo.setUnitName(tv_project.getText() + addr);
            Intent intent = new Intent();
            intent.putExtra("ADDR", visitAddrInfo);
            setResult(ADDR_MANAGER_RESULT, intent);
            finish();
        } else {
            com.evritor.community.utils.ToastUtil.shwoBottomToast(this, "请输入详细地址!");
        }

    }


    /**
     * Sends the token and app version, and expects the response to be a JSON array of AreaInfo,
     * which Gson parses before it is passed to List2TreeTask. A parse exception is only printed,
     * and the chain stops there.
     */
    private void getAllProject() {
        mLoadStateView.loading();
        mBuildingCertificationElement.setFixedParams(CacheUtils.getToken());
        mBuildingCertificationElement.setVersion(CacheUtils.getAppVersion());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mBuildingCertificationElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Gson gson = new Gson();
                    List<RetArea.AreaInfo> areaInfoList = gson.fromJson(response, new TypeToken<List<RetArea.AreaInfo>>() {
                    }.getType());
                    new List2TreeTask().execute(areaInfoList);
                } catch (Exception e) {
                    e.printStackTrace();
                }



            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // handleError is used here instead of the no-toast variant, and the view also
                // switches to the failure state so the retry button can restart the chain.
                VolleyErrorHelper.handleError(error, ChooseAddrActivity.this);
                mLoadStateView.loadDataFail();


            }
        }));
    }



    /**
     * Request element for the building-hierarchy call. It is created in initData, and onDestroy
     * cancels its pending requests.
     */
    private BuildingCertificationElement mBuildingCertificationElement;

    /**
     * This list and the seven that follow hold nodes of levels 1 to 8 in source order. Each run of
     * List2TreeTask clears and refills them.
     */
    private List<AreaNode> listCountry = new ArrayList<>();

    private List<AreaNode> listProvince = new ArrayList<>();

    private List<AreaNode> listCity = new ArrayList<>();

    private List<AreaNode> listArea = new ArrayList<>();

    private List<AreaNode> listProject = new ArrayList<>();

    private List<AreaNode> listBuildingStage = new ArrayList<>();

    private List<AreaNode> listBuilding = new ArrayList<>();

    private List<AreaNode> listOwneShip = new ArrayList<>();

    /**
     * Set to true only in List2TreeTask.onPostExecute; reload reads it to pick the retry stage.
     */
    private boolean loadProjectSuccess = false;
    /**
     * Wraps each entry whose type matches one of OBT001 to OBT008 in a new AreaNode, sets its
     * level from 1 to 8 to match, and appends it to that level's list. Entries with any other type
     * are skipped, and a null or empty source changes nothing.
     */
    private void traversalAndGroupList(List<RetArea.AreaInfo> sourceList) {
        if (sourceList == null || sourceList.isEmpty()) return;
        int count = sourceList.size();
        for (int i = 0; i < count; i++) {
            RetArea.AreaInfo info = sourceList.get(i);
            if ("OBT001".equals(info.getType())) {
                info.setLevel(1);
                AreaNode areaNode = new AreaNode();
                areaNode.setInfo(info);
                listCountry.add(areaNode);
                LogUtils.i(TAG, "增加国家:" + info.getBuildName());
            } else if ("OBT002".equals(info.getType())) {
                info.setLevel(2);
                AreaNode areaNode = new AreaNode();
                areaNode.setInfo(info);
                listProvince.add(areaNode);
                LogUtils.i(TAG, "增加省份:" + info.getBuildName());
            } else if ("OBT003".equals(info.getType())) {
                info.setLevel(3);
                AreaNode areaNode = new AreaNode();
                areaNode.setInfo(info);
                listCity.add(areaNode);
                LogUtils.i(TAG, "增加城市:" + info.getBuildName());
            } else if ("OBT004".equals(info.getType())) {
                info.setLevel(4);
                AreaNode areaNode = new AreaNode();
                areaNode.setInfo(info);
                listArea.add(areaNode);
                LogUtils.i(TAG, "增加区:" + info.getBuildName());
            } else if ("OBT005".equals(info.getType())) {
                info.setLevel(5);
                AreaNode areaNode = new AreaNode();
                areaNode.setInfo(info);
                listProject.add(areaNode);
                LogUtils.i(TAG, "增加项目:" + info.getBuildName());
            } else if ("OBT006".equals(info.getType())) {
                info.setLevel(6);
                AreaNode areaNode = new AreaNode();
                areaNode.setInfo(info);
                listBuildingStage.add(areaNode);
                LogUtils.i(TAG, "增加分期:" + info.getBuildName());
            } else if ("OBT007".equals(info.getType())) {
                info.setLevel(7);
                AreaNode areaNode = new AreaNode();
                areaNode.setInfo(info);
                listBuilding.add(areaNode);
                LogUtils.i(TAG, "增加建造物:" + info.getBuildName());
            } else if ("OBT008".equals(info.getType())) {
                info.setLevel(8);
                AreaNode areaNode = new AreaNode();
                areaNode.setInfo(info);
                listOwneShip.add(areaNode);
                LogUtils.i(TAG, "增加业权单位:" + info.getBuildName());
            }
        }
    }

    /**
     * Links a child to a parent when the child's pid equals the parent's id, checking every child
     * against every parent. With parents p1 and p2 and children whose pids are p1, p1 and p9, p1
     * gets two children and the p9 child is left without a parent. Each child needs a non-null
     * pid, because equals is called on it. Only adjacent levels are linked, so a node whose parent
     * sits two levels up stays unlinked.
     */
    private void traversalAndsetChilren(List<AreaNode> parents, List<AreaNode> children) {
        if (parents == null || parents.isEmpty()) return;
        if (children == null || children.isEmpty()) return;
        int containerLayerSize = parents.size();
        int sourceListSize = children.size();
        for (int i = 0; i < containerLayerSize; i++) {
            AreaNode parentNode = parents.get(i);
            for (int j = 0; j < sourceListSize; j++) {
                AreaNode childNode = children.get(j);
                if (childNode.getInfo().getPid().equals(parentNode.getInfo().getId())) {
                    childNode.setParent(parentNode);
                    parentNode.addChildNode(childNode);
                    LogUtils.d(TAG, "parent:" + parentNode.getInfo().getBuildName() + "child:" + childNode.getInfo().getBuildName());
                }
            }
        }
    }


    /**
     * Builds the tree off the main thread and passes the project list back to the main thread for
     * display. It also decides projectName and then starts GetHistoryListTask.
     */
    private class List2TreeTask extends AsyncTask<List<RetArea.AreaInfo>, Void, List<RetLogin.ProjectInfo>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<RetLogin.ProjectInfo> doInBackground(List<RetArea.AreaInfo>... params) {
            // Only the first argument is used; execute is always called with one list.
            List<RetArea.AreaInfo> areaInfos = params[0];
            // Clearing first keeps a repeated run, for example after a retry, from adding the same
            // nodes twice.
            listCountry.clear();
            listProvince.clear();
            listCity.clear();
            listArea.clear();
            listProject.clear();
            listBuildingStage.clear();
            listBuilding.clear();
            listOwneShip.clear();

            //1: Group by type
            traversalAndGroupList(areaInfos);
            //2: Set Children
            traversalAndsetChilren(listCountry, listProvince);
            traversalAndsetChilren(listProvince, listCity);
            traversalAndsetChilren(listCity, listArea);
            traversalAndsetChilren(listArea, listProject);
            traversalAndsetChilren(listProject, listBuildingStage);
            traversalAndsetChilren(listBuildingStage, listBuilding);
            traversalAndsetChilren(listBuilding, listOwneShip);

            // Turns each level-5 node into a ProjectInfo, in list order. The node whose id equals
            // mProjectId supplies projectName; if none matches, projectName keeps its previous
            // value.
            List<RetLogin.ProjectInfo> allProjectInfos = new ArrayList<>();
            for (int i = 0; i < listProject.size(); i++) {
                RetLogin.ProjectInfo projectInfo = new RetLogin.ProjectInfo();
                projectInfo.setId(listProject.get(i).getInfo().getId());
                projectInfo.setProjectCode(listProject.get(i).getInfo().getBuildCode());
                projectInfo.setProjectName(listProject.get(i).getInfo().getBuildName());
                allProjectInfos.add(projectInfo);
                LogUtils.d(TAG, "i:" + i + ",projectInfo:" + projectInfo.toString());
                if (mProjectId.equals(listProject.get(i).getInfo().getId())){

                    projectName = listProject.get(i).getInfo().getBuildName();

                }
            }

            return allProjectInfos;
        }

        @Override
        protected void onPostExecute(List<RetLogin.ProjectInfo> list) {

            super.onPostExecute(list);
            // The list is stored in the cached login info and read back from it, so the popup
            // shows the cached list.
            CacheUtils.getLoginInfo().setProject(list);
            mProjectList = CacheUtils.getLoginInfo().getProject();
            listAdapter.setList(mProjectList);
            tv_project.setText(projectName);
            loadProjectSuccess = true;
            // Starting the history task here means history is added only after the project tree
            // has loaded.
            new GetHistoryListTask().execute();
        }
    }

    /**
     * Reads the repair or order history from preferences, as isRepair selects. If the history is
     * non-empty, it appends a header and then only those history entries not already present in
     * visitAddrInfoList, as judged by equals. For example, a shared list of [header, X] and a
     * history of [X, Y] appends only Y. The duplicates are removed from mHistoryList itself.
     */
    private class GetHistoryListTask extends AsyncTask<Void, Void, List<RetVisitAddr.VisitAddrInfo>> {

        @Override
        protected List<RetVisitAddr.VisitAddrInfo> doInBackground(Void... voids) {
            if (isRepair) {
                mHistoryList = PreferencesUtils.getRepairHistoryAddr(ChooseAddrActivity.this);
            } else {
                mHistoryList = PreferencesUtils.getOrderHistoryAddr(ChooseAddrActivity.this);
            }

            if (mHistoryList != null && !mHistoryList.isEmpty()) {
                visitAddrInfoList.add(new RetVisitAddr.VisitAddrInfo("历史位置", 1));
                Iterator<RetVisitAddr.VisitAddrInfo> iterator = mHistoryList.iterator();
                while (iterator.hasNext()) {
                    RetVisitAddr.VisitAddrInfo visitAddrInfo = iterator.next();
                    if (visitAddrInfoList.contains(visitAddrInfo)) {
                        iterator.remove();
                        LogUtils.i("hhh", "清除已有数据" + visitAddrInfo);
                    }
                }
                LogUtils.i("hhh", visitAddrInfoList.toString());
                visitAddrInfoList.addAll(mHistoryList);
            }
            return visitAddrInfoList;
        }

        @Override
        protected void onPostExecute(List<RetVisitAddr.VisitAddrInfo> visitAddrInfos) {
            super.onPostExecute(visitAddrInfos);
            // The returned list is not used here. The address request starts only now, so history
            // entries stay ahead of the server entries in the shared list.
            getAddrList();
        }
    }




    /**
     * Result code used by both return paths, the list tap and the typed-address submit.
     */
    private static final int ADDR_MANAGER_RESULT = 1;

    /**
     * Clears the download helper, the visit element and the history, then cancels pending queued
     * requests for both request elements.
     */
    @Override
    protected void onDestroy() {
        mHttpDownload.clear();
        mVisitAddrElement.clear();
        mProjectList = null;
        if (mHistoryList != null) {
            mHistoryList.clear();
        }
        super.onDestroy();
        MyApplication.getInstance().cancelPendingRequests(mVisitAddrElement);
        MyApplication.getInstance().cancelPendingRequests(mBuildingCertificationElement);

    }

}
