/*
 * Lets the user pick residential projects from an area hierarchy sent by the server and, when
 * mType is 1, register an account bound to the chosen projects and then log in. A Volley request
 * returns a flat JSON list of area records. List2TreeTask sorts these records by type code into
 * eight level lists, links each level to the one above it by matching pid to id, and picks the
 * first city. GetProjectByCityTask then loads that city's projects into the adapter, and tapping
 * the title opens a city picker whose result reloads the projects. In mode 1, submit joins the
 * selected project ids and sends a registration through HttpDownload; onDownloadFinished handles
 * the reply and starts an automatic login through LoginModel that ends on the home screen. The
 * level lists, the current city and the chosen-id fields are shared state that these tasks and
 * callbacks read and rewrite in turn.
 */
package com.evritor.community.code;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.adapter.AreaListAdapter;
import com.evritor.community.adapter.ChooseBuildingDetailRecyclerViewAdapter;
import com.evritor.community.adapter.SelectProjectListAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.AreaNode;
import com.evritor.community.data.RetArea;
import com.evritor.community.data.RetLogin;
import com.evritor.community.data.RetRegistger;
import com.evritor.community.download.AreaElement;
import com.evritor.community.download.HttpDownload;
import com.evritor.community.download.LoginElement;
import com.evritor.community.download.RegisterElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.home.HomeActivity;
import com.evritor.community.models.LoginModel;
import com.evritor.community.utils.ActivityUtils;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ErrorUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives HttpDownload results in onDownloadFinished and list-row taps in onChildClick.
 */
public class ChooseAreaActivity extends BaseSwipBackAppCompatActivity implements
        HttpDownload.OnDownloadFinishedListener,
        AreaListAdapter.OnChildClickListener {

    /**
     * Callback that GetChosenAreaTask runs on the main thread after its background walk has filled
     * mChosenNum and mChosenId.
     */
    private interface CheckChosenListener {
        public void checkChosen();
    }

    /**
     * Walks the tree below the given node on a worker thread to collect checked nodes through
     * getChosenArea, with the loading dialog shown meanwhile; only the first argument is used, and
     * the String result is always null.
     */
    private class GetChosenAreaTask extends AsyncTask<AreaNode, Void, String> {
        private CheckChosenListener listener;

        public GetChosenAreaTask(CheckChosenListener listener) {
            this.listener = listener;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoadingDialog();
        }

        @Override
        protected String doInBackground(AreaNode... params) {
            // getChosenArea adds to mChosenNum and mChosenId without resetting them, so any values
            // they held before the task started carry into the result.
            getChosenArea(params[0]);
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (listener != null) {
                listener.checkChosen();
            }
        }
    }

    /**
     * Builds the tree from the area list in the HttpDownload reply, caches its root in CacheUtils,
     * and flattens the nodes at depths three and four into mList, which onChildClick indexes by
     * row position.
     */
    private class ConvertListTask extends AsyncTask<List<RetArea.AreaInfo>, Void, Integer> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // 启动加载中的显示
            mLoadStateView.loading();
        }

        @Override
        protected Integer doInBackground(List<RetArea.AreaInfo>... params) {
            // convert moves records whose parent is not yet placed to the end of the list it is
            // given, so the caller's list is reordered in place by this call.
            mAreaRoot = convert(params[0]);
            CacheUtils.setAreaRoot(mAreaRoot);
            // mList keeps only nodes whose depth level is 3 or 4, in depth-first order; see
            // traverse.
            mList = getList(mAreaRoot);
            return 0;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            // 启动加载结果显示
            ViewUtil.visiable(mUiContainer);
        }
    }

    // 将区域列表分级组装成树，返回第一个城市
    private class List2TreeTask extends AsyncTask<List<RetArea.AreaInfo>, Void, AreaNode> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs every time an area response is parsed. Links are made only between adjacent levels,
         * from country to province down to ownership unit, and only where a child's pid equals a
         * parent's id, so a record whose direct parent level is missing from the response stays
         * unlinked.
         */
        @Override
        protected AreaNode doInBackground(List<RetArea.AreaInfo>... params) {
            List<RetArea.AreaInfo> areaInfos = params[0];
            // New AreaNodes are created on each run, so clearing the eight lists is what stops a
            // reload from appending a second copy of every record.
            listCountry.clear();
            listProvince.clear();
            listCity.clear();
            listArea.clear();
            listProject.clear();
            listBuildingStage.clear();
            listBuilding.clear();
            listOwneShip.clear();
            traversalAndGroupList(areaInfos);
            traversalAndsetChilren(listCountry, listProvince);
            traversalAndsetChilren(listProvince, listCity);
            traversalAndsetChilren(listCity, listArea);
            traversalAndsetChilren(listArea, listProject);

            traversalAndsetChilren(listProject, listBuildingStage);
            traversalAndsetChilren(listBuildingStage, listBuilding);
            traversalAndsetChilren(listBuilding, listOwneShip);
            // 将直辖市的内容加入listCity
            addMunicipality();

            // addMunicipality appends promoted parents after the real cities, so a municipality
            // can be picked first here only when the response holds no city-type record at all.
            AreaNode firstCityNode = listCity != null && !listCity.isEmpty()?listCity.get(0):null;
            return  firstCityNode;
        }

        @Override
        protected void onPostExecute(AreaNode node) {
            super.onPostExecute(node);
            // A null node means there were no city records and no district had a parent outside
            // the city list, so there is nothing to choose.
            if(node == null){
                // 集团下没有子城市，隐藏城市选择控件
                ViewUtil.gone(btnDropDown);
                // 显示加载失败视图
                mLoadStateView.loadDataFail();
                // 显示无城市配置
                tv_title.setText("没有可用的城市");

                ToastUtil.shwoBottomToast(ChooseAreaActivity.this,"获取认证区域列表失败");
            }else{
                // The drop-down appears only when there is more than one city to switch between;
                // with exactly one city it stays hidden.
                if(listCity.size()> 1){
                    ViewUtil.visiable(btnDropDown);
                }else{
                    ViewUtil.gone(btnDropDown);
                }
                cuttentCity = node;
                tv_title.setText(cuttentCity.getInfo().getBuildName());
                // The project lookup for the first city starts only after the tree is fully
                // linked, because it reads listProject and the city's children set above.
                new GetProjectByCityTask().execute(node);
            }
        }
    }

    /**
     * 获取城市下的所有小区
     */
    private class GetProjectByCityTask extends AsyncTask<AreaNode, Void, List<AreaNode>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // 隐藏视图切换到加载状态
            ViewUtil.gone(mUiContainer);
            ViewUtil.visiable(mLoadStateView);
            mLoadStateView.loading();

        }

        /**
         * Takes the city's direct children and collects every project whose pid matches one of
         * them. For example, a city C with children D1 and D2 and projects P1 (pid D1), P2 (pid
         * D2) and P3 (pid C) yields [P1, P2]; P3 is not returned because it hangs directly on the
         * city.
         */
        @Override
        protected List<AreaNode> doInBackground(AreaNode... params) {
            AreaNode cityNode = params[0];
            List<AreaNode> targetlistArea = cityNode.getChildren();
            // getChildNodeList clears each child's old children before re-adding matches, so
            // switching back and forth between cities does not duplicate projects; it returns null
            // when the city has no children or listProject is empty.
            List<AreaNode> targetlistProject = getChildNodeList(targetlistArea, listProject);
            return targetlistProject;
        }

        @Override
        protected void onPostExecute(List<AreaNode> list) {
            super.onPostExecute(list);
            // Null and empty lists are still passed to the adapter so that the previous city's
            // projects are replaced. The UI container stays hidden, and the load view shows the
            // empty-project state.
            if (list == null || list.isEmpty()) {
                mLoadStateView.loadEmptyProject();
                mAdapter.setList(list);
                return;
            }
            mAdapter.setList(list);
            ViewUtil.gone(mLoadStateView);
            ViewUtil.visiable(mUiContainer);
        }
    }


    private final String TAG = "ChooseAreaActivity";

    @BindView(R.id.layout_ui_container)
    View mUiContainer;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;

    /**
     * Root of the tree built by convert in ConvertListTask; it is also stored through CacheUtils
     * and dropped in onDestroy.
     */
    private AreaNode mAreaRoot;
    /**
     * Nodes from getList, looked up by position in onChildClick; it stays null until
     * ConvertListTask has run.
     */
    private List<AreaNode> mList;
    /**
     * City whose projects are shown. List2TreeTask and the city-picker result set it, and
     * onActivityResult compares against it by id.
     */
    private AreaNode cuttentCity;

    // 绑定下拉选择框
    @BindView(R.id.btn_dropdown_activity_home1)
    Button btnDropDown;

    // 国家数据
    private List<AreaNode> listCountry = new ArrayList<>();
    // 省份数据
    private List<AreaNode> listProvince = new ArrayList<>();
    // 城市数据
    private List<AreaNode> listCity = new ArrayList<>();
    // 区域数据
    private List<AreaNode> listArea = new ArrayList<>();
    // 项目数据
    private List<AreaNode> listProject = new ArrayList<>();
    // 楼期数据
    private List<AreaNode> listBuildingStage = new ArrayList<>();
    // 建造物详细数据
    private List<AreaNode> listBuilding = new ArrayList<>();
    // 权属单位数据
    private List<AreaNode> listOwneShip = new ArrayList<>();
    private ListView mListView;
    private TextView tv_title;
    private Button btn_commit;
    private HttpDownload mHttpDownload;
    private SelectProjectListAdapter mAdapter;
    private AreaElement mAreaElement;
    private RegisterElement mRegisterElement;
    private LoginElement mLoginElement;
    private String mAccount;
    private String mAccountType;
    private String mPasscode;
    /**
     * Comma-separated ids of the chosen nodes, built by submit or getChosenArea and sent as the
     * registration's extra parameter.
     */
    private String mChosenId;
    private int mChosenNum;
    /**
     * ACTION_TYPE from the launching intent, defaulting to 0. The value 1 shows the submit button,
     * sends the area request with an empty fixed parameter instead of the cached token, ignores
     * row taps, and lowers the level getChosenArea collects to 4.
     */
    private int mType;
	
	/**
	 * Last parsed area response, handed to List2TreeTask.
	 */
	private List<RetArea.AreaInfo> areaInfoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_area);
        ButterKnife.bind(this);

        // ACCOUNT and PASSWORD feed both registration and auto-login; TYPE decides in submit
        // whether the account goes in the first or the second register parameter.
        mType = getIntent().getIntExtra("ACTION_TYPE", 0);
        mAccount = getIntent().getStringExtra("ACCOUNT");
        mAccountType = getIntent().getStringExtra("TYPE");
        mPasscode = getIntent().getStringExtra("PASSWORD");

        // The order matters: initTitleBar sets tv_title, and initView creates btn_commit and
        // mAdapter, and initEvent attaches listeners to all three.
        initTitleBar();
        initData();
        initView();
        initEvent();
        mChosenNum = 0;
        mChosenId = "";
        getAreaList();
    }

    private void initTitleBar() {
        tv_title = (TextView) findViewById(R.id.tv_title_home_activity_home1);
        Button btn_back = (Button) findViewById(R.id.btn_back_personal_activity_home1);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewUtil.visiable(btn_back);

    }

    private void initData() {
        // The activity, which implements OnDownloadFinishedListener, is passed to HttpDownload;
        // submit sends the registration through this object.
        mHttpDownload = new HttpDownload(this);
        mAreaElement = new AreaElement();
        mRegisterElement = new RegisterElement();
        mRegisterElement.setType(false);
        mLoginElement = new LoginElement();
    }

    private void initView() {
        mListView = (ListView) findViewById(R.id.list_area);
        btn_commit = (Button) findViewById(R.id.btn_submit);
        mAdapter = new SelectProjectListAdapter(this);
        mListView.setAdapter(mAdapter);
    }

    @OnClick(R.id.layout_loading_status)
    public void reload() {
        if (!mLoadStateView.isLoading()) {
            if (mType == 1) {
                mAreaElement.setFixedParams("");
            } else {
                mAreaElement.setFixedParams(CacheUtils.getToken());
            }
            mChosenNum = 0;
            mChosenId = "";
            getAreaList();
        }
    }

    private void initEvent() {
        // The commit button is made visible and wired to submit only in mode 1.
        if (mType == 1) {
            btn_commit.setVisibility(View.VISIBLE);
            btn_commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submit();
                }
            });
        }

        // 根据是否选中项目切换提交按钮的可用状态
        mAdapter.setAddOrDeleteCallBackListener(new ChooseBuildingDetailRecyclerViewAdapter.
                AddOrDeleteCallBackListener() {
            @Override
            public void refreshConfimButton(boolean isempty) {
                // Keeps the commit button disabled while the adapter reports no selected project.
                if (isempty) {
                    btn_commit.setEnabled(false);
                } else {
                    btn_commit.setEnabled(true);
                }
            }
        });

        tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打开城市选择界面
                if(!Utils.isFastDoubleClick() && listCity != null && !listCity.isEmpty()) {
                    Intent chooseCityIntent = new Intent(ChooseAreaActivity.this, ChooseCtiyActivity.class);
                    AreaNode cityListNode = new AreaNode();
                    cityListNode.setChildren(listCity);
                    chooseCityIntent.putExtra("key_list_choose_city",cityListNode);
                    chooseCityIntent.putExtra("key_current_choose_city",cuttentCity);
                    // Request code 1; onActivityResult does not check it and reacts only to the
                    // result_select_city extra.
                    startActivityForResult(chooseCityIntent,1);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without the selected-city extra leaves the current city and the project list
        // unchanged.
        if(data == null || !data.hasExtra("result_select_city")){
            return;
        }
        AreaNode selectNode = (AreaNode) data.getSerializableExtra("result_select_city");
        // 选择的城市和当前城市不同则重新获取对应的子节点
        if(selectNode.getInfo().getId().equals(cuttentCity.getInfo().getId())){
            return;
        }else{
            cuttentCity = selectNode;
            ViewUtil.visiable(mLoadStateView);
            ViewUtil.gone(mUiContainer);
            tv_title.setText(cuttentCity.getInfo().getBuildName());
            // The returned node's children get their projects matched again from listProject by
            // getChildNodeList.
            new GetProjectByCityTask().execute(cuttentCity);
        }

    }

    private void getAreaList() {
        mLoadStateView.loading();
        // Mode 1 sends an empty fixed parameter; other modes send the cached token.
        if (mType == 1) {
            mAreaElement.setFixedParams("");
        } else {
            mAreaElement.setFixedParams(CacheUtils.getToken());
        }
        // 使用volley执行网络请求
        Response.Listener<String> responseListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    Gson gson = new Gson();
                    // The body is parsed as a bare JSON array of AreaInfo. A null result still
                    // runs List2TreeTask, where the null-list guard leads to the no-city failure
                    // path, while a parse exception shows the failure view directly.
                    areaInfoList = gson.fromJson(s, new TypeToken<List<RetArea.AreaInfo>>() {}.getType());
                    new List2TreeTask().execute(areaInfoList);
                }catch (Exception e){
                    e.printStackTrace();
                    mLoadStateView.loadDataFail();
                }

            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Errors are handled without a toast, and the load view switches to its failure
                // state so that a tap can retry.
                VolleyErrorHelper.handleErrorWithoutToast(volleyError,ChooseAreaActivity.this);
                mLoadStateView.loadDataFail();
            }
        };

        ListStringRequest request = new ListStringRequest(mAreaElement,responseListener,errorListener);
        // Volley runs the request on the app-wide queue and delivers both listeners on the main
        // thread.
        MyApplication.getInstance().addToRequestQueue(request);
    }

	/**
	 * 根据权属性质分类列表
	 *
	 * @param sourceList 数据源List
	 */
	private void traversalAndGroupList(List<RetArea.AreaInfo> sourceList){
        // Records whose type is outside OBT001 to OBT008 are dropped. Each kept record gets its
        // level from 1 to 8 written into its info, and combineBuildings later reads that level.
        if(sourceList == null || sourceList.isEmpty()){
            return;
        }
		int count = sourceList.size();
		for(int i = 0; i < count; i++){
			RetArea.AreaInfo info = sourceList.get(i);
			//按权属性质分类
			if("OBT001".equals(info.getType())) {// 国家
                info.setLevel(1);
                AreaNode areaNode = new AreaNode();
                areaNode.setInfo(info);
                listCountry.add(areaNode);
				LogUtils.i(TAG,"增加国家:"+info.getBuildName());
            } else if("OBT002".equals(info.getType())){// 省份
                info.setLevel(2);
                AreaNode areaNode = new AreaNode();
                areaNode.setInfo(info);
                listProvince.add(areaNode);
				LogUtils.i(TAG,"增加省份:"+info.getBuildName());
            }else if("OBT003".equals(info.getType())){// 城市
                info.setLevel(3);
                AreaNode areaNode = new AreaNode();
                areaNode.setInfo(info);
                listCity.add(areaNode);
				LogUtils.i(TAG,"增加城市:"+info.getBuildName());
            }else if("OBT004".equals(info.getType())){  // 区域
                info.setLevel(4);
                AreaNode areaNode = new AreaNode();
                areaNode.setInfo(info);
                listArea.add(areaNode);
				LogUtils.i(TAG,"增加区:"+info.getBuildName());
            }else if("OBT005".equals(info.getType())){ // 项目
                info.setLevel(5);
                AreaNode areaNode = new AreaNode();
                areaNode.setInfo(info);
                listProject.add(areaNode);
                LogUtils.i(TAG,"增加项目:"+info.getBuildName());
            }else if("OBT006".equals(info.getType())){// 分期
                info.setLevel(6);
                AreaNode areaNode = new AreaNode();
                areaNode.setInfo(info);
                listBuildingStage.add(areaNode);
                LogUtils.i(TAG,"增加分期:"+info.getBuildName());
            }else if("OBT007".equals(info.getType())){// 建造物
                info.setLevel(7);
                AreaNode areaNode = new AreaNode();
                areaNode.setInfo(info);
                listBuilding.add(areaNode);
                LogUtils.i(TAG,"增加建造物:"+info.getBuildName());
            }else if("OBT008".equals(info.getType())){// 业权单位
                info.setLevel(8);
                AreaNode areaNode = new AreaNode();
                areaNode.setInfo(info);
                listOwneShip.add(areaNode);
                LogUtils.i(TAG,"增加业权单位:"+info.getBuildName());
            }
		}
	}

    /**
     * 给父节点添加孩子数据
     *
     * @param parents 父亲集合
     * @param children 孩子集合
     */
    private void traversalAndsetChilren(List<AreaNode> parents,List<AreaNode> children){
        // Compares every child's pid with every parent's id, so the cost is parents times
        // children. A child whose pid matches several parents is added to each of them, and its
        // parent field ends on the last match.
        if(parents == null || parents.isEmpty() || children == null || children.isEmpty()){
            return;
        }
        for(int i = 0; i < parents.size();i++){
            AreaNode parentNode = parents.get(i);
            for(int j = 0; j < children.size();j++){
                AreaNode childNode = children.get(j);
                if(childNode.getInfo().getPid().equals(parentNode.getInfo().getId())){
                    childNode.setParent(parentNode);
                    parentNode.addChildNode(childNode);
                    LogUtils.d(TAG,"parent:"+parentNode.getInfo().getBuildName()+
                            "child:"+childNode.getInfo().getBuildName());
                }
            }
        }
    }

    /**
     * 把父节点不在城市集合中的区域的父节点(如直辖市)加入城市集合
     */
    private void addMunicipality(){
        // Districts whose pid matches a province are linked to that province here, which is how
        // the province becomes a parent outside listCity.
        setAllAreaParent();// 先给所有 区域 找到其对应的 父亲(城市 或 省份)
        List<AreaNode> tempList = new ArrayList<>();
        int areaSize = listArea.size();
        for (int i = 0; i < areaSize; i ++) {
            AreaNode areaNode = listArea.get(i);
            // 区域的父亲不存在于城市区域集合中
            if(areaNode.getParent() != null && !listCity.contains(areaNode.getParent())
                    && !tempList.contains(areaNode.getParent())){
                tempList.add(areaNode.getParent());
                LogUtils.i(TAG,"添加城市:"+areaNode.getParent().getInfo().getBuildName());
            }
        }
        // Added after the existing cities, which keeps a real city first in listCity when any
        // exists.
        listCity.addAll(tempList);
    }

    /**
     * 找到所有 区域 对应的 父亲(城市 或 省份)
     */
    private void setAllAreaParent(){
        // Provinces come before cities in allNode, so if a district's pid matched one of each, the
        // city seen later would end as its parent.
        List<AreaNode> allNode = new ArrayList<>();
        allNode.addAll(listProvince);
        allNode.addAll(listCity);
        int areaSize = listArea.size();
        int allNodeSize = allNode.size();
        for(int i = 0; i < areaSize; i++){
            AreaNode areaNode = listArea.get(i);
            for(int j = 0; j < allNodeSize; j++){
                AreaNode parentNode = allNode.get(j);
                LogUtils.i(TAG,"parentNode.getInfo().getBuildName():"+parentNode.getInfo().getBuildName()
                        +",areaNode.getInfo().getBuildName()"+areaNode.getInfo().getBuildName());
                if(areaNode.getInfo().getPid().equals(parentNode.getInfo().getId())){
                    areaNode.setParent(parentNode);
                    // The contains check stops districts that traversalAndsetChilren already
                    // linked to their city from being added to it a second time.
                    if(!parentNode.getChildren().contains(areaNode)){
                        parentNode.addChildNode(areaNode);
                    }
                }
            }
        }
    }


    /**
     * 给父亲集合添加孩子集合
     *
     * @param parents 父亲集合
     * @param sourceList  数据集合
     */
    private List<AreaNode> getChildNodeList(List<AreaNode> parents,List<AreaNode> sourceList){
        // Returns null rather than an empty list when either input is empty, so callers have to
        // handle both cases.
        if(sourceList == null || sourceList.isEmpty() || parents == null || parents.isEmpty()){
            return null;
        }
        List<AreaNode> children = new ArrayList<>();
        int parentSize = parents.size() ;
        int sourceSize = sourceList.size();
        for(int i = 0; i < parentSize;i++){
            AreaNode parentNode = parents.get(i);
            // 清除旧数据
            parentNode.getChildren().clear();
            for(int j = 0; j < sourceSize;j++){
                AreaNode child = sourceList.get(j);
                LogUtils.i(TAG,"----------------level:"+child.getInfo().getLevel()+"----------------------");
                if(child.getInfo().getPid().equals(parentNode.getInfo().getId())){
                    parentNode.addChildNode(child);
                    children.add(child);
                    LogUtils.i(TAG,"parent:"+parentNode.getInfo().getBuildName());
                    LogUtils.d(TAG,"增加+++++child:"+child.getInfo().getBuildName());
                }else{
                    LogUtils.i(TAG,"parent:"+parentNode.getInfo().getBuildName());
                    LogUtils.d(TAG,"跳过----child:"+child.getInfo().getBuildName());
                }
            }
        }
        return children;
    }
    /**
     * 同一个级别的集合
     *
     * @param parents 父亲
     * @param childrenList 数据
     * @return 返回结构视图显示需要的集合数据
     */
    private List<AreaNode> combineBuildings(List<AreaNode> parents, List<AreaNode> childrenList){
        // Flattens each parent followed by the children from childrenList whose pid matches it.
        // When a parent has no attached children, a placeholder one level deeper is inserted,
        // copying the parent's id, code, name and pid. For example, a level-5 parent X with no
        // children yields the rows [X at level 5, copy of X at level 6], followed by any
        // childrenList entries whose pid is X's id.
        if(parents == null || parents.isEmpty()){
            return null;
        }
        int parentSize = parents.size();
        List<AreaNode> areaNodeList = new ArrayList<AreaNode>();
        for(int i = 0; i < parentSize; i++){
            AreaNode parent = parents.get(i);
            areaNodeList.add(parent);
            LogUtils.d(TAG,"增加parent:"+parent.getInfo().getBuildName());
            if(parent.getChildren().isEmpty()){
                AreaNode childNode = new AreaNode();
                RetArea.AreaInfo childAreaInfo = new RetArea.AreaInfo();
                childAreaInfo.setLevel(parent.getInfo().getLevel()+1);
                childAreaInfo.setId(parent.getInfo().getId());
                childAreaInfo.setBuildCode(parent.getInfo().getBuildCode());
                childAreaInfo.setBuildName(parent.getInfo().getBuildName());
                childAreaInfo.setPid(parent.getInfo().getPid());
                childNode.setInfo(childAreaInfo);
                areaNodeList.add(childNode);
                LogUtils.d(TAG,"children.isempty(),手动增加child:"+parent.getInfo().getBuildName());
            }
            if(childrenList == null || childrenList.isEmpty()){
                continue;
            }
            int childrenSize = childrenList.size();
            for(int j = 0; j < childrenSize; j++){
                AreaNode child = childrenList.get(j);
                if(child.getInfo().getPid().equals(parent.getInfo().getId())){
                    areaNodeList.add(child);
                    LogUtils.d(TAG,"数据组装,增加++++child:"+child.getInfo().getBuildName()+
                            ",parent:"+parent.getInfo().getBuildName());
                }else{
                    LogUtils.d(TAG,"数据组装,跳过----child:"+child.getInfo().getBuildName()+
                            ",parent:"+parent.getInfo().getBuildName());
                }
            }
        }
        return areaNodeList;
    }

    @Override
    public void onDownloadFinished(String action, int ret, String describe) {
        LogUtils.d("Download", "finished:" + action + "," + ret + "," + describe);
        dissmissLoadingDialog();
        // Any nonzero ret shows a toast and the failure view before the action is even examined,
        // whichever request it came from.
        if (ret != 0) {
            ErrorUtils.showToastLong(this, R.string.error_load_failed, describe);
            mLoadStateView.loadDataFail();
            return;
        }

        // The action string tells which request this reply belongs to; each element's getAction is
        // compared in turn.
        if (mAreaElement.getAction().equals(action)) {
            RetArea retArea = mAreaElement.getRet();
            // Code 000 builds the tree on a worker thread, code 10000 runs the login-timeout
            // handling, and any other code shows the failure view.
            if (retArea.getCode().equals("000")) {
                new ConvertListTask().execute(retArea.getList());
            } else if(retArea.getCode().equals("10000")){
                ErrorUtils.showToastLong(this, R.string.error_login_timeout, retArea.getCode());
                Utils.loginTimeout(this);
            }else{
                ErrorUtils.showToastLong(this, R.string.error_area, retArea.getCode());
                mLoadStateView.loadDataFail();
            }
        } else if (mRegisterElement.getAction().equals(action)) { // 注册结果返回
            RetRegistger retRegistger = mRegisterElement.getRet();
            // Code 000 confirms registration and starts auto-login with the same account and
            // password; code 101 means the phone number or email is already registered.
            if (retRegistger.getCode().equals("000")) {
                // 自动登录
                ErrorUtils.showToastShort(this, "恭喜您，您已经成功注册！", null);
                autoLogin();
            } else if (retRegistger.getCode().equals("101")) {
                ErrorUtils.showToastLong(this, "手机号或者邮箱已存在！", retRegistger.getCode());
            } else {
                ErrorUtils.showToastLong(this, "注册失败！", retRegistger.getCode());
            }

        } else if (mLoginElement.getAction().equals(action)) { //登录结果返回
            RetLogin retLogin = mLoginElement.getRet();
            // A successful login reply caches the login info, saves the credentials and opens the
            // home page.
            if (retLogin.getCode().equals("000")) {
                // 缓存数据
                CacheUtils.setLoginInfo(retLogin.getLoginInfo());
                // 保存数据
                Utils.saveAccountInfo(this, mAccount, mPasscode);
                // 跳转页面
                gotoHomePage();
            } else {
                ErrorUtils.showToastLong(this, "用户名或密码错误！", retLogin.getCode());
            }
        }
    }

    @Override
    public void onChildClick(int position) {
        LogUtils.d("click", "position:" + position);
        // Taps are ignored in mode 1 and on fast double taps. Otherwise the tapped node is looked
        // up in mList by position, and only a node that has children is cached through CacheUtils
        // and opened in ChooseAreaDetailsActivity.
        if(Utils.isFastDoubleClick() || mType == 1) {
            return;
        }

        AreaNode node = mList.get(position);
        if (node.hasChildren()) {
            CacheUtils.setAreaNode(node);
            Intent intent = new Intent(ChooseAreaActivity.this, ChooseAreaDetailsActivity.class);
            startActivity(intent);
        }
    }

    private List<AreaNode> getList(AreaNode node) {
        List<AreaNode> list = new ArrayList<AreaNode>();
        traverse(node, list);
        return list;
    }

    /**
     * Pre-order walk: each node is added before its descendants. A root R with child A, whose
     * children B1 and B2 each have one child C1 and C2, yields [B1, C1, B2, C2].
     */
    private void traverse(AreaNode node, List<AreaNode> list) {
        if (node == null || list == null) {
            return;
        }
        if (node.getLevel() == 3 || node.getLevel() == 4) {
            list.add(node);
        }
        for (int i = 0; i < node.getChildren().size(); i++) {
            traverse(node.getChildren().get(i), list);
        }
    }

    private AreaNode convert(List<RetArea.AreaInfo> list) {
        if (list == null || list.size() == 0) {
            return null;
        }

        // The root node is filled from the record with an empty pid; a later record with an empty
        // pid would overwrite its id and info while keeping the children already attached.
        AreaNode node = new AreaNode();
        for (int i = 0; i < list.size(); i++) {
            RetArea.AreaInfo info = list.get(i);
            if (info.getPid().equals("")) {
                node.setParent(null);
                node.setId(info.getId());
                node.setInfo(info);
                node.setLevel(1);
            } else {
                // 父节点尚未加入树时，移到列表末尾稍后再处理
                if (!traverse(node, info)) {
                    list.remove(i);
                    list.add(info);
                    i--;
                }
            }
        }
        node.print();
        return node;
    }

    /**
     * Depth-first search for the node whose id equals info's pid. The new child gets that node's
     * level plus one, and only the first match receives it; false means the parent has not been
     * placed yet.
     */
    private boolean traverse(AreaNode node, RetArea.AreaInfo info) {
        if (info.getPid().equals(node.getId())) {
            AreaNode areaNode = new AreaNode();
            areaNode.setParent(node);
            areaNode.setId(info.getId());
            areaNode.setInfo(info);
            areaNode.setLevel(node.getLevel() + 1);
            node.getChildren().add(areaNode);
            return true;
        } else {
            for (int i = 0; i < node.getChildren().size(); i++) {
                if (traverse(node.getChildren().get(i), info)) return true;
            }
        }
        return false;
    }

    private void getChosenArea(AreaNode node) {

        // Normally collects checked level-5 nodes, and level-4 nodes in mode 1. For example, two
        // checked nodes with ids 11 and 12 leave mChosenId as "11,12" and raise mChosenNum by 2.
        int level = 5;
        if (mType == 1) {
            level = 4;
        }
        if (node != null) {
            if (node.getLevel() == level && node.getCheck()) {
                mChosenNum++;
                if (mChosenId.equals("")) {
                    mChosenId = node.getId();
                } else {
                    mChosenId += ",";
                    mChosenId += node.getId();
                }
            }
            for (int i = 0; i < node.getChildren().size(); i++) {
                getChosenArea(node.getChildren().get(i));
            }
        }
    }

    private void submit() {
    List<AreaNode> selectList = mAdapter.getSelectProject();
        // The comma trimming below depends on this check, because it deletes the last character
        // and so needs at least one appended id.
        if (selectList.isEmpty()) {
        ToastUtil.shwoBottomToast(this, "请选择至少一个项目!");
        } else {
            // 注册
            mChosenNum = 0;
            mChosenId = "";
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < selectList.size(); i++) {
            AreaNode project = selectList.get(i);
            builder.append(project.getInfo().getId()).append(",");
            mChosenNum++;
        }
        // For example, ids 11 and 12 build "11,12," and trimming the last comma leaves "11,12".
        mChosenId = builder.deleteCharAt(builder.length() - 1).toString();
            // An account type other than 1 or 2 leaves the register parameters as they were before
            // this call.
            if (mAccountType.equals("1")) {//验证账号类型
                mRegisterElement.setParams(mAccount, "", mPasscode, mAccountType);
            } else if (mAccountType.equals("2")) {//设置注册信息
                mRegisterElement.setParams("", mAccount, mPasscode, mAccountType);
            }
        mRegisterElement.setExtraParams(mChosenId);

        mHttpDownload.downloadTask(mRegisterElement);//利用HttpDownload开启网络请求任务
        }
    }

    public void gotoHomePage() {
        // Closes the other activities tracked by ActivityUtils before opening the home page, and
        // then finishes this one, so back does not return to the area picker.
        ActivityUtils.getInstance().exitAllExcept(this);
        // 跳转到首页
        Intent intent = new Intent(ChooseAreaActivity.this, HomeActivity.class);
        startActivity(intent);

        finish();
    }
    // 自动登录
    public void autoLogin() {
        // Fills mLoginElement with the account, password and this app's version name, and then
        // logs in through LoginModel, which reports the outcome to listener.
        showLoadingDialog();
        mLoginElement.setParams(mAccount, mPasscode);
        try {
            String pkName = this.getPackageName();
            mLoginElement.setcVersion(this.getPackageManager().getPackageInfo(pkName, 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        LoginModel.getInstance().addLoginStatusChangedListener(listener);
        LoginModel.getInstance().login(mAccount, mPasscode, false);
    }

    private LoginModel.LoginStatusChangedListener listener = new LoginModel.LoginStatusChangedListener() {
        @Override
        public void onLoginStatusChanged(int before, int after, String describe) {
            // Removes itself first, so it handles only one status change per autoLogin call. On
            // success it saves the credentials and opens the home page; otherwise it shows the
            // describe text as a toast.
            LoginModel.getInstance().removeLoginStatusChangedListener(listener);
            if (LoginModel.getInstance().isLogin()) {
                dissmissLoadingDialog();
                Utils.saveAccountInfo(ChooseAreaActivity.this, mAccount, mPasscode);
                gotoHomePage();
            } else {
                dissmissLoadingDialog();
                ToastUtil.shwoBottomToast(ChooseAreaActivity.this, describe);
            }
        }
    };


    @Override
    protected void onDestroy() {
        // Clears the request objects and drops the local tree root; the copy stored through
        // CacheUtils is not touched here.
        mHttpDownload.clear();
        mAreaElement.clear();
        mRegisterElement.clear();
        mLoginElement.clear();
        mAreaRoot = null;
        super.onDestroy();
    }
}
