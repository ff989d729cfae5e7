/*
 * Lets the user pick buildings from an area hierarchy loaded from the server, showing one city at
 * a time. Startup reads the staff type and app version, picks a flat or an expandable adapter
 * based on that type, then starts location. The location callback caches the city name and sends
 * the request. The JSON reply is parsed with Gson, split by type into eight level lists held as
 * fields, and linked into parent/child trees by id and pid on a background task. A second task
 * flattens the chosen city's projects, stages and buildings into one display list. Selections, or
 * results from the city, company and detail screens, go back through setResult and the activity
 * finishes.
 */
package com.evritor.community.code;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.adapter.ChooseBuildingDetailRecyclerViewAdapter;
import com.evritor.community.adapter.ChooseBuildingExpandRecyclerViewAdapter;
import com.evritor.community.adapter.ChooseBuildingRecyclerViewAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.AreaNode;
import com.evritor.community.data.RetArea;
import com.evritor.community.data.RetArea.AreaInfo;
import com.evritor.community.download.BuildingCertificationElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.sortlistview.AreaNodeSortComparator;
import com.evritor.community.sortlistview.CharacterParser;
import com.evritor.community.sortlistview.SortBean;
import com.evritor.community.sortlistview.SortComparator;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.LocationUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.onecloudmall.wende.client.R;
import com.sina.weibo.sdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 类描述：按城市选择楼栋
 */

public class ChooseBuildingActivity extends BaseSwipBackAppCompatActivity {
    private final String TAG = "ChooseBuildingActivity";
    @BindView(R.id.layout_ui_container)
    LinearLayout mUiContainer;
    @BindView(R.id.btn_back_personal_activity_home1)
    Button btnBack;
    @BindView(R.id.btn_more_activity_home1)
    Button btnMore;
    @BindView(R.id.btn_dropdown_activity_home1)
    Button btnDropDown;
    @BindView(R.id.btn_save_activity_home1)
    Button btnConfirm;
    @BindView(R.id.tv_title_home_activity_home1)
    TextView tvTitle;
    @BindView(R.id.btn_cancel_activity_home1)
    Button btnCancel;
    /**
     * 列表适配器
     */
    private ChooseBuildingRecyclerViewAdapter mAdapter;
    /**
     * Used only when the staff type is "UIT004"; otherwise mAdapter is used. initView creates
     * exactly one of the two and leaves the other null, so every method that touches an adapter
     * first checks the same string to choose the right field.
     */
    private ChooseBuildingExpandRecyclerViewAdapter expandAdapter;
    /**
     * 列表
     */
    @BindView(R.id.recycyle_activity_choose_building)
    RecyclerView mRecyclerView;
    /**
     * 加载状态
     */
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;

    /**
     * The city whose buildings are on screen. It is set by List2TreeTask.onPostExecute and again
     * when the city screen returns a different city. onActivityResult compares its id with the
     * returned city, so it must be set before that result arrives.
     */
    private AreaNode cuttentCity;

    /**
     * Project id from the "key_project_id" extra. When it is not empty, jumpByProjectId opens that
     * project's page once the first city load has finished.
     */
    private String mProjectId;

    /**
     * 回调监听
     */
    private View.OnClickListener itemOnClickListener;
    /**
     * The adapters call this with whether the selection is now empty; it enables or disables the
     * confirm button.
     */
    private ChooseBuildingDetailRecyclerViewAdapter.AddOrDeleteCallBackListener mAddOrDeleteCallBackListener;
    private BuildingCertificationElement mBuildingCertificationElement;
    /**
     * Staff type from the "key_type_staff_choose_building" extra, or null when the extra is
     * absent. Every check is written as "literal".equals(value), so a null value just fails each
     * check and takes the default branch.
     */
    private String chooseBuildingTypeStaff;
    private Intent getIntent;
    /**
     * The raw parsed reply. It is kept after the tree is built because CheckChildTask later looks
     * up a clicked node's children here by pid.
     */
    private List<RetArea.AreaInfo> areaInfoList;
    /**
     * versionName sent with each request. It stays null if the package lookup throws.
     */
    private String version;
    /**
     * True while CheckChildTask is running. Item clicks are ignored during that time, so one node
     * is not filled twice and two detail screens are not opened.
     */
    private boolean isSetChildren = false;
    /**
     * Set only after the initial tree build and cleared by the next GetBuildingByCityTask to
     * finish. jumpByProjectId therefore runs once after the first load. City switches from
     * onActivityResult do not set it, so they never cause a jump.
     */
    private boolean jumpAfterCityLoad = false;

    /**
     * The eight level lists are filled by traversalAndGroupList and cleared at the start of every
     * List2TreeTask run. They hold the same AreaNode objects that make up the trees, so linking
     * children later changes these entries directly.
     */
    private List<AreaNode> listCountry = new ArrayList<>();//国家
    private List<AreaNode> listProvince = new ArrayList<>();//省份
    private List<AreaNode> listCity = new ArrayList<>();//城市
    private List<AreaNode> listArea = new ArrayList<>();//区
    private List<AreaNode> listProject = new ArrayList<>();//项目
    private List<AreaNode> listBuildingStage = new ArrayList<>();//楼栋分期
    private List<AreaNode> listBuilding = new ArrayList<>();//楼栋
    private List<AreaNode> listOwneShip = new ArrayList<>();//业权单位

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. Views are bound before initView uses them. initData runs before
        // initView because the adapter choice depends on the staff type. initEvent runs after
        // initView because it attaches listeners to the adapter initView created. getLocation runs
        // last, because data loading starts only from its callback.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_building);
        ButterKnife.bind(this);
        mProjectId = getIntent().getStringExtra("key_project_id");
        initData();
        initView();
        initEvent();
        getLocation();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Stored in a field and read only inside initData. Later code still calls the getIntent()
        // method directly.
        getIntent = getIntent();
        if (getIntent.hasExtra("key_type_staff_choose_building")) {
            chooseBuildingTypeStaff = getIntent.getStringExtra("key_type_staff_choose_building");
        }
        mBuildingCertificationElement = new BuildingCertificationElement();
        try {
            String pkName = this.getPackageName();
            // The version name is looked up once and later set on every certification request.
            version = this.getPackageManager().getPackageInfo(pkName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        ViewUtil.visiable(btnBack);
        // Initial title only. It is replaced with the chosen city's buildName after loading, or
        // with a no-city message if loading fails.
        tvTitle.setText("深圳市");
        btnMore.setText("选择");
        // Confirm stays disabled until the listener reports a non-empty selection.
        btnConfirm.setEnabled(false);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        //UIT004使用可展开列表，其他类型使用普通列表
        if ("UIT004".equals(chooseBuildingTypeStaff)) {
            // Only in this mode is the confirm button shown from the start. In the other mode it
            // appears only when refreshConfimButton reports a selection.
            expandAdapter = new ChooseBuildingExpandRecyclerViewAdapter();
            mRecyclerView.setAdapter(expandAdapter);
            ViewUtil.visiable(btnConfirm);
        } else {
            mAdapter = new ChooseBuildingRecyclerViewAdapter();
            mRecyclerView.setAdapter(mAdapter);
        }
    }


    @OnClick(R.id.btn_back_personal_activity_home1)
    public void back() {
        this.finish();
    }

    @OnClick(R.id.btn_dropdown_activity_home1)
    public void choseCity() {
        // listCity is empty until the tree is built, so the dropdown does nothing before then. The
        // city list is passed as the children of a dummy AreaNode along with the current city. The
        // choice comes back in onActivityResult under "result_select_city", with request code 1.
        if (!Utils.isFastDoubleClick() && listCity != null && !listCity.isEmpty()) {
            //跳转到城市选择页面
            Intent chooseCityIntent = new Intent(this, ChooseCtiyActivity.class);
            AreaNode cityListNode = new AreaNode();
            cityListNode.setChildren(listCity);
            chooseCityIntent.putExtra("key_list_choose_city", cityListNode);
            chooseCityIntent.putExtra("key_current_choose_city", cuttentCity);
            startActivityForResult(chooseCityIntent, 1);
        }
    }

    /**
     * 保存选中的楼栋
     */
    @OnClick(R.id.btn_save_activity_home1)
    public void saveSelectedList() {
        // In "UIT004" mode the adapter's selected nodes are returned as they are, wrapped in a
        // dummy node, with result code 3. In the other mode the selected nodes are parents, and
        // CaculateSelectAreaNumTask returns their children instead. An empty selection does
        // nothing in either mode.
        if ("UIT004".equals(chooseBuildingTypeStaff)) {
            if (!expandAdapter.getSelectedNodeList().isEmpty()) {
                Intent resultIntent = new Intent();
                AreaNode selectedNode = new AreaNode();
                selectedNode.setChildren(expandAdapter.getSelectedNodeList());
                resultIntent.putExtra("result_selected_building", selectedNode);
                ChooseBuildingActivity.this.setResult(3, resultIntent);
                ChooseBuildingActivity.this.finish();
            }
        } else {
            if (!mAdapter.getSelectedNodeList().isEmpty()) {
                new CaculateSelectAreaNumTask().execute(mAdapter.getSelectedNodeList());
            }
        }
    }

    @OnClick(R.id.btn_load_fail)
    public void reload() {
        // Ignored while a load is in progress. It repeats only the network request; location is
        // not asked for again.
        if (!mLoadStateView.isLoading()) {
            getBuildingCertificationList();//请求
        }
    }

    @OnClick(R.id.btn_more_activity_home1)
    public void changeMutilChoiceType() {
        // Swaps the More button for Cancel. In "UIT004" mode only the buttons change, because the
        // expandable adapter's multi-choice flag is never set here.
        ViewUtil.gone(btnMore);
        ViewUtil.visiable(btnCancel);
        if (!"UIT004".equals(chooseBuildingTypeStaff)) {
            mAdapter.setMultipleChoice(true);
        }
    }

    @OnClick(R.id.btn_cancel_activity_home1)
    public void cancelMutilChoiceType() {
        ViewUtil.visiable(btnMore);
        ViewUtil.gone(btnCancel);
        if (!"UIT004".equals(chooseBuildingTypeStaff)) {
            mAdapter.setMultipleChoice(false);
        }
    }

    /**
     * 视图点击事件监听
     */
    private void initEvent() {
        // Checks run in order: the double-click filter, multi-choice mode (where clicks select
        // instead of navigate), then any CheckChildTask still running. After that the node is read
        // from the view tag. "UIT002" opens the company screen with request code 2. A node with no
        // children is filled from areaInfoList by CheckChildTask before the detail screen opens.
        // Otherwise the detail screen opens directly with request code 0. Unlike CheckChildTask
        // and jumpByProjectId, this direct path sends no FLAG extra.
        itemOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastDoubleClick())
                    return;
                if ("UIT004".equals(chooseBuildingTypeStaff)) {
                    if (expandAdapter.isMultipleChoice()) {
                        return;
                    }
                } else {
                    if (mAdapter.isMultipleChoice()) {
                        return;
                    }
                }
                if (isSetChildren)
                    return;
                AreaNode clickNode = (AreaNode) v.getTag();
                if ("UIT002".equals(chooseBuildingTypeStaff)) {
                    Intent intent = new Intent(ChooseBuildingActivity.this, ChooseCompanyActivity.class);
                    intent.putExtra("CODE", chooseBuildingTypeStaff);
                    intent.putExtra("key_parent_choose_company", clickNode);
                    startActivityForResult(intent, 2);
                } else if (clickNode.getChildren().isEmpty()) {
                    new CheckChildTask().execute(clickNode);
                } else {
                    Intent selectBuildingIntent = new Intent(ChooseBuildingActivity.this, ChooseBuildingDetailActivity.class);
                    selectBuildingIntent.putExtra("key_parent_choose_building", clickNode);
                    selectBuildingIntent.putExtra("key_type_staff_choose_building", chooseBuildingTypeStaff);
                    startActivityForResult(selectBuildingIntent, 0);
                }
            }
        };
        // An empty selection disables confirm. Outside "UIT004" mode, confirm and cancel also
        // trade places, so exactly one of them shows. In "UIT004" mode confirm stays visible and
        // is only disabled or enabled.
        mAddOrDeleteCallBackListener = new ChooseBuildingDetailRecyclerViewAdapter.AddOrDeleteCallBackListener() {
            @Override
            public void refreshConfimButton(boolean isempty) {
                if (isempty) {
                    btnConfirm.setEnabled(false);
                    if (!"UIT004".equals(chooseBuildingTypeStaff)) {
                        ViewUtil.visiable(btnCancel);
                        ViewUtil.gone(btnConfirm);
                    }
                } else {
                    btnConfirm.setEnabled(true);
                    if (!"UIT004".equals(chooseBuildingTypeStaff)) {
                        ViewUtil.gone(btnCancel);
                        ViewUtil.visiable(btnConfirm);
                    }
                }
            }

        };
        if ("UIT004".equals(chooseBuildingTypeStaff)) {
            expandAdapter.setLookBuildingOnClickListener(itemOnClickListener);
            expandAdapter.setAddOrDeleteCallBackListener(mAddOrDeleteCallBackListener);
        } else {
            mAdapter.setLookBuildingOnClickListener(itemOnClickListener);
            mAdapter.setAddOrDeleteCallBackListener(mAddOrDeleteCallBackListener);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (data.hasExtra("PROPERTY")) {//物业
                ChooseBuildingActivity.this.setResult(1, data);
                ChooseBuildingActivity.this.finish();
            } else if (data.hasExtra("result_select_city")) {//选择城市区域
                AreaNode selectNode = (AreaNode) data.getSerializableExtra("result_select_city");
                // Choosing the city already shown does nothing. Only a different id reloads the
                // list.
                if (!selectNode.getInfo().getId().equals(cuttentCity.getInfo().getId())) {
                    cuttentCity = selectNode;
                    //重新组装该城市的楼栋数据
                    ViewUtil.visiable(mLoadStateView);
                    ViewUtil.gone(mUiContainer);
                    tvTitle.setText(cuttentCity.getInfo().getBuildName());
                    // jumpAfterCityLoad is not set on this path, so switching cities never
                    // triggers the project jump.
                    new GetBuildingByCityTask().execute(cuttentCity);
                }
            } else if (data.hasExtra("result_selected_building")) {//选择楼栋获取
                ChooseBuildingActivity.this.setResult(3, data);
                ChooseBuildingActivity.this.finish();
            } else if (data.hasExtra("ENTERPRISE")) {//企业信息获取
                ChooseBuildingActivity.this.setResult(1, data);
                ChooseBuildingActivity.this.finish();
            }
        }
    }

    /**
     * 认证区域
     */
    private void getBuildingCertificationList() {
        // The loading state is shown first. The token and version are then set on the one shared
        // request element, and the request is added to the application-wide Volley queue. On
        // success the reply is parsed on the main thread and the tree is built in the background.
        // A parse exception or a network error shows the load-failed state.
        mLoadStateView.loading();
        mBuildingCertificationElement.setFixedParams(CacheUtils.getToken());
        mBuildingCertificationElement.setVersion(version);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mBuildingCertificationElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    Gson gson = new Gson();
                    // Stored in the field before the task starts, because CheckChildTask reads
                    // this list later. If the parsed list is null or empty, the tree build finds
                    // no cities and shows the failure state.
                    areaInfoList = gson.fromJson(s, new TypeToken<List<RetArea.AreaInfo>>() {
                    }.getType());
                    new List2TreeTask().execute(areaInfoList);
                } catch (Exception e) {
                    e.printStackTrace();
                    mLoadStateView.loadDataFail();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleErrorWithoutToast(volleyError, ChooseBuildingActivity.this);
                //获取失败
                mLoadStateView.loadDataFail();
            }
        }));

    }

    /**
     * @param data 原始集合排序
     */
    private List<SortBean> sortAreaInfo(List<? extends SortBean> data) {
        // 将数据a-z排序
        if (data == null || data.size() < 1)
            return null;
        // For each non-null bean, spelling and initial are filled in when missing. The sort letter
        // is then the upper-cased first character of the spelling if it is A–Z, and "#" otherwise.
        // For example, spelling "nanshan" gives "N", and "1hao" or an empty spelling gives "#".
        // The caller's list is then sorted in place with SortComparator. The returned list keeps
        // the original order and leaves out nulls. Null or empty input returns null.
        List<SortBean> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            SortBean info = data.get(i);
            if (info == null)
                continue;

            // 汉字转换成拼音(没有拼音时才转换)
            String spelling = info.getSpelling();
            if (spelling == null || spelling.equals("")) {
                // Index 0 is stored as the spelling and index 1 as the initial. A null result
                // leaves both untouched, and the bean falls to "#" below.
                String[] strs = CharacterParser.getInstance().getSpellingInitial(info.getSortName());
                if (strs != null) {
                    info.setSpelling(strs[0]);
                    info.setInitial(strs[1]);
                }
            }

            // 首字母字符串
            String sortString = null;

            spelling = info.getSpelling();
            if (spelling != null && !spelling.equals("")) {
                sortString = spelling.substring(0, 1).toUpperCase();
            }

            // 正则表达式，判断首字母是否是英文字母
            if (sortString != null && sortString.matches("[A-Z]")) {
                info.setSortLetter(sortString);
            } else {
                info.setSortLetter("#");
            }

            list.add(info);
        }
        // 根据a-z进行排序源数据
        Collections.sort(data, new SortComparator());
        return list;
    }

    /**
     * @param data 原始集合排序
     */
    private List<SortBean> sortAreaNode(List<AreaNode> data) {
        // 将数据a-z排序
        if (data == null || data.size() < 1)
            return null;
        // Same letter assignment as sortAreaInfo, but applied to each node's info. The nodes are
        // then sorted in place with AreaNodeSortComparator. A node with null info is skipped in
        // the letter pass but is still included in the sort.
        List<SortBean> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            SortBean info = data.get(i).getInfo();
            if (info == null)
                continue;

            // 汉字转换成拼音(没有拼音时才转换)
            String spelling = info.getSpelling();
            if (spelling == null || spelling.equals("")) {
                String[] strs = CharacterParser.getInstance().getSpellingInitial(info.getSortName());
                if (strs != null) {
                    info.setSpelling(strs[0]);
                    info.setInitial(strs[1]);
                }
            }

            // 首字母字符串
            String sortString = null;

            spelling = info.getSpelling();
            if (spelling != null && !spelling.equals("")) {
                sortString = spelling.substring(0, 1).toUpperCase();
            }

            // 正则表达式，判断首字母是否是英文字母
            if (sortString != null && sortString.matches("[A-Z]")) {
                info.setSortLetter(sortString);
            } else {
                info.setSortLetter("#");
            }

            list.add(info);
        }
        // 根据a-z进行排序源数据
        Collections.sort(data, new AreaNodeSortComparator());
        return list;
    }


    /**
     * 按类型把数据分组到各级列表
     *
     * @param sourceList
     */
    private void traversalAndGroupList(List<RetArea.AreaInfo> sourceList) {
        // Each info gets a level from 1 to 8 based on its type code and is wrapped in a new
        // AreaNode in the matching list. Infos with any other type are dropped. The method only
        // appends, so calling it twice without clearing would duplicate every node; that is why
        // List2TreeTask clears the lists first.
        if (sourceList == null || sourceList.isEmpty())
            return;
        int count = sourceList.size();
        for (int i = 0; i < count; i++) {
            AreaInfo info = sourceList.get(i);
            if ("OBT001".equals(info.getType())) {//国家
                info.setLevel(1);
                AreaNode areaNode = new AreaNode();
                areaNode.setInfo(info);
                listCountry.add(areaNode);
                LogUtils.i(TAG, "增加国家:" + info.getBuildName());
            } else if ("OBT002".equals(info.getType())) {//省份
                info.setLevel(2);
                AreaNode areaNode = new AreaNode();
                areaNode.setInfo(info);
                listProvince.add(areaNode);
                LogUtils.i(TAG, "增加省份:" + info.getBuildName());
            } else if ("OBT003".equals(info.getType())) {//城市
                info.setLevel(3);
                AreaNode areaNode = new AreaNode();
                areaNode.setInfo(info);
                listCity.add(areaNode);
                LogUtils.i(TAG, "增加城市:" + info.getBuildName());
            } else if ("OBT004".equals(info.getType())) {//区
                info.setLevel(4);
                AreaNode areaNode = new AreaNode();
                areaNode.setInfo(info);
                listArea.add(areaNode);
                LogUtils.i(TAG, "增加区:" + info.getBuildName());
            } else if ("OBT005".equals(info.getType())) {//项目
                info.setLevel(5);
                AreaNode areaNode = new AreaNode();
                areaNode.setInfo(info);
                listProject.add(areaNode);
                LogUtils.i(TAG, "增加项目:" + info.getBuildName());
            } else if ("OBT006".equals(info.getType())) {//楼栋分期
                info.setLevel(6);
                AreaNode areaNode = new AreaNode();
                areaNode.setInfo(info);
                listBuildingStage.add(areaNode);
                LogUtils.i(TAG, "增加分期:" + info.getBuildName());
            } else if ("OBT007".equals(info.getType())) {//建造物
                info.setLevel(7);
                AreaNode areaNode = new AreaNode();
                areaNode.setInfo(info);
                listBuilding.add(areaNode);
                LogUtils.i(TAG, "增加建造物:" + info.getBuildName());
            } else if ("OBT008".equals(info.getType())) {//业权单位
                info.setLevel(8);
                AreaNode areaNode = new AreaNode();
                areaNode.setInfo(info);
                listOwneShip.add(areaNode);
                LogUtils.i(TAG, "增加业权单位:" + info.getBuildName());
            }
        }
    }

    /**
     * @param parents
     * @param children 集合遍历构建隶属关系 下层循环
     */
    private void traversalAndsetChilren(List<AreaNode> parents, List<AreaNode> children) {
        // Compares every parent with every child, so it costs parents × children steps. A match
        // (child pid equals parent id) sets links in both directions. If a child's pid matches
        // several parents, it is added to each, and its parent field ends up pointing to the last
        // match.
        if (parents == null || parents.isEmpty() || children == null || children.isEmpty())
            return;
        for (int i = 0; i < parents.size(); i++) {
            AreaNode parentNode = parents.get(i);
            for (int j = 0; j < children.size(); j++) {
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
     * 把区的父节点视为城市，放置到listCity中
     */
    private void addMunicipality() {
        // Districts are linked first so their parent is known. Any parent not already in listCity
        // is then added to it. For example, a district whose pid points straight to a province
        // makes that province selectable as a city. tempList stops one parent from being added
        // twice, and these extra entries go after the real cities.
        setAllAreaParent();
        List<AreaNode> tempList = new ArrayList<>();
        for (int i = 0, areaSize = listArea.size(); i < areaSize; i++) {
            AreaNode areaNode = listArea.get(i);
            if (areaNode.getParent() != null && !listCity.contains(areaNode.getParent()) && !tempList.contains(areaNode.getParent())) {
                tempList.add(areaNode.getParent());
                LogUtils.i(TAG, "添加城市:" + areaNode.getParent().getInfo().getBuildName());
            }
        }
        listCity.addAll(tempList);
    }

    /**
     * 设置所有的区的父节点
     */
    private void setAllAreaParent() {
        // Districts are matched against provinces and cities together. The contains check stops a
        // district from being added twice to a city that traversalAndsetChilren already linked.
        // When more than one node matches, the parent ends up as the last match, and cities come
        // after provinces in allNode.
        List<AreaNode> allNode = new ArrayList<>();
        allNode.addAll(listProvince);
        allNode.addAll(listCity);
        for (int i = 0, areaSize = listArea.size(), allNodeSize = allNode.size(); i < areaSize; i++) {
            AreaNode areaNode = listArea.get(i);
            for (int j = 0; j < allNodeSize; j++) {
                AreaNode parentNode = allNode.get(j);
                LogUtils.i(TAG, "parentNode.getInfo().getBuildName():" + parentNode.getInfo().getBuildName()
                        + ",areaNode.getInfo().getBuildName()" + areaNode.getInfo().getBuildName());
                if (areaNode.getInfo().getPid().equals(parentNode.getInfo().getId())) {
                    areaNode.setParent(parentNode);
                    if (!parentNode.getChildren().contains(areaNode)) {
                        parentNode.addChildNode(areaNode);
                    }
                }
            }
        }
    }

    /**
     * 获取pid为空的树的顶级节点
     *
     * @param areaInfos
     * @return
     */
    private List<AreaNode> getProviceList(List<AreaInfo> areaInfos) {
        // Returns nodes for every info with an empty pid, each marked level 1. Null or empty input
        // returns null.
        LogUtils.i(TAG, "----------------level: 1 ----------------------");
        List<AreaNode> list = null;
        if (areaInfos == null || areaInfos.isEmpty())
            return null;
        list = new ArrayList<>();
        for (int i = 0; i < areaInfos.size(); i++) {
            AreaInfo info = areaInfos.get(i);
            if (TextUtils.isEmpty(info.getPid())) {
                info.setLevel(1);
                AreaNode areaNode = new AreaNode();
                areaNode.setInfo(info);
                list.add(areaNode);
                LogUtils.d(TAG, "parent:" + info.getBuildName() + "child:" + info.getBuildName());
            }
        }
        return list;
    }

    /**
     * 获取城市的所有child
     *
     * @param parentNode
     * @param sourceList
     * @return
     */
    private List<AreaNode> getCityChildList(AreaNode parentNode, List<AreaInfo> sourceList) {
        // Builds new nodes for each info whose pid equals the parent's id and adds them under the
        // parent, keeping source order. The child's parent link is not set. Each call creates
        // fresh nodes, so a second call on the same parent would add duplicates.
        List<AreaNode> list = null;
        if (sourceList == null || sourceList.isEmpty() || parentNode == null)
            return null;
        list = new ArrayList<>();
        for (int j = 0, sourceSize = sourceList.size(); j < sourceSize; j++) {
            AreaInfo child = sourceList.get(j);
            if (child.getPid().equals(parentNode.getInfo().getId())) {
                AreaNode childNode = new AreaNode();
                childNode.setInfo(child);
                parentNode.addChildNode(childNode);
                list.add(childNode);
                LogUtils.d(TAG, "parent:" + parentNode.getInfo().getBuildName() + "child:" + child.getBuildName() + ",setLevel:" + child.getLevel());
            }
        }
        return list;
    }

    /**
     * 获取并设置隶属的所有child
     *
     * @param parentNode
     * @param sourceList
     * @return
     */
    private List<AreaNode> getChildList(AreaNode parentNode, List<AreaInfo> sourceList) {
        // Works like getCityChildList. CheckChildTask calls it only when the node has no children,
        // which keeps repeated clicks from adding duplicates.
        List<AreaNode> list = null;
        if (sourceList == null || sourceList.isEmpty() || parentNode == null)
            return null;
        list = new ArrayList<>();
        for (int j = 0, sourceSize = sourceList.size(); j < sourceSize; j++) {
            AreaInfo child = sourceList.get(j);
            if (child.getPid().equals(parentNode.getInfo().getId())) {
                AreaNode childNode = new AreaNode();
                childNode.setInfo(child);
                parentNode.addChildNode(childNode);
                list.add(childNode);
                LogUtils.d(TAG, "parent:" + parentNode.getInfo().getBuildName() + "child:" + child.getBuildName() + ",Level:" + parentNode.getInfo().getLevel());
            }
        }
        return list;
    }

    /**
     * 获取下一级child
     *
     * @param parents
     * @param sourceList
     * @return
     */
    private List<AreaNode> getChildList(List<AreaNode> parents, List<AreaInfo> sourceList) {
        // Runs the single-parent lookup for every parent and returns all new child nodes in one
        // list, grouped by parent in parent order.
        List<AreaNode> list = null;
        if (sourceList == null || sourceList.isEmpty() || parents == null || parents.isEmpty())
            return null;
        list = new ArrayList<>();
        for (int i = 0, parentSize = parents.size(), sourceSize = sourceList.size(); i < parentSize; i++) {
            AreaNode parentNode = parents.get(i);
            for (int j = 0; j < sourceSize; j++) {
                AreaInfo child = sourceList.get(j);
                if (child.getPid().equals(parentNode.getInfo().getId())) {
                    AreaNode childNode = new AreaNode();
                    childNode.setInfo(child);
                    parentNode.addChildNode(childNode);
                    list.add(childNode);
                    LogUtils.i(TAG, "----------------level:" + child.getLevel() + "----------------------");
                    LogUtils.d(TAG, "parent:" + parentNode.getInfo().getBuildName() + "child:" + child.getBuildName());
                }
            }
        }

        return list;
    }

    /**
     * 获取隶属的所有child
     *
     * @param parentNode
     * @param sourceList
     * @return
     */
    private List<AreaNode> getChildNodeList(AreaNode parentNode, List<AreaNode> sourceList) {
        // Reuses existing nodes from sourceList instead of creating new ones, and does not clear
        // the parent's current children first.
        List<AreaNode> list = null;
        if (sourceList == null || sourceList.isEmpty() || parentNode == null)
            return null;
        list = new ArrayList<>();
        for (int j = 0, sourceSize = sourceList.size(); j < sourceSize; j++) {
            AreaNode child = sourceList.get(j);
            if (child.getInfo().getPid().equals(parentNode.getInfo().getId())) {
                parentNode.addChildNode(child);
                list.add(child);
                LogUtils.d(TAG, "parent:" + parentNode.getInfo().getBuildName() + "child:" + child.getInfo().getBuildName() + ",parent,Level:" + parentNode.getInfo().getLevel());
            }
        }
        return list;
    }
    /**
     * 获取一对多
     *
     * @param parents
     * @param sourceList
     * @return
     */
    private List<AreaNode> getChildNodeList(List<AreaNode> parents, List<AreaNode> sourceList) {
        // Each parent's children are cleared before matching. Loading a city again therefore
        // replaces earlier links instead of piling them up, even though the nodes are shared
        // across loads. The method returns null only when an input is null or empty. If no child
        // matches, it returns an empty list.
        List<AreaNode> list = null;
        if (sourceList == null || sourceList.isEmpty() || parents == null || parents.isEmpty())
            return null;
        list = new ArrayList<>();
        for (int i = 0, parentSize = parents.size(), sourceSize = sourceList.size(); i < parentSize; i++) {
            AreaNode parentNode = parents.get(i);
            parentNode.getChildren().clear();
            for (int j = 0; j < sourceSize; j++) {
                AreaNode child = sourceList.get(j);
                LogUtils.i(TAG, "----------------level:" + child.getInfo().getLevel() + "----------------------");
                if (child.getInfo().getPid().equals(parentNode.getInfo().getId())) {
                    parentNode.addChildNode(child);
                    list.add(child);
                    LogUtils.i(TAG, "parent:" + parentNode.getInfo().getBuildName());
                    LogUtils.d(TAG, "增加+++++child:" + child.getInfo().getBuildName());
                } else {
                    LogUtils.i(TAG, "parent:" + parentNode.getInfo().getBuildName());
                    LogUtils.d(TAG, "跳过----child:" + child.getInfo().getBuildName());
                }
            }
        }
        return list;
    }

    /**
     * 组合每个
     *
     * @param parents
     * @return
     */
    private List<AreaNode> combineBuildings(List<AreaNode> parents, List<AreaNode> childrenList) {
        // Flattens the levels into the list order the adapter shows: each parent, then its rows. A
        // parent with no children gets a placeholder row that copies its id, code, name and pid.
        // The placeholder's level is 7 in "UIT004" mode and the parent's level + 1 otherwise; for
        // example, a level-5 project gives a level-6 row.
        if (parents == null || parents.isEmpty())
            return null;
        int parentSize = parents.size();
        List<AreaNode> areaNodeList = new ArrayList<>();
        for (int i = 0; i < parentSize; i++) {
            AreaNode parent = parents.get(i);
            areaNodeList.add(parent);
            LogUtils.d(TAG, "增加parent:" + parent.getInfo().getBuildName());
            //扩展面板，无子节点处理
            if (parent.getChildren().isEmpty()) {
                AreaNode childNode = new AreaNode();
                AreaInfo childAreaInfo = new AreaInfo();
                if ("UIT004".equals(chooseBuildingTypeStaff)) {
                    childAreaInfo.setLevel(7);
                } else {
                    childAreaInfo.setLevel(parent.getInfo().getLevel() + 1);
                }
                childAreaInfo.setId(parent.getInfo().getId());
                childAreaInfo.setBuildCode(parent.getInfo().getBuildCode());
                childAreaInfo.setBuildName(parent.getInfo().getBuildName());
                childAreaInfo.setPid(parent.getInfo().getPid());
                childNode.setInfo(childAreaInfo);
                areaNodeList.add(childNode);
                LogUtils.d(TAG, "children.isempty(),手动增加child:" + parent.getInfo().getBuildName());
            }
            //扩展面板
            if (childrenList == null || childrenList.isEmpty())
                continue;
            // Outside "UIT004" mode, each matching child is added as its own row. In "UIT004"
            // mode, a child's buildings are added in its place. If that child has no buildings,
            // all of the parent's children are added instead, with their level forced to 7.
            // Example: project A has stages S1 (buildings B1, B2) and S2 (none). The result is A,
            // B1, B2, S1, S2, and S1's level is changed as well.
            for (int j = 0, childrenSize = childrenList.size(); j < childrenSize; j++) {
                AreaNode child = childrenList.get(j);
                if (child.getInfo().getPid().equals(parent.getInfo().getId())) {
                    if ("UIT004".equals(chooseBuildingTypeStaff)) {
                        if (child.getChildren().isEmpty()) {
                            for (int k = 0; k < parent.getChildren().size(); k++) {
                                parent.getChildren().get(k).getInfo().setLevel(7);//扩展面板特殊处理
                            }
                            areaNodeList.addAll(parent.getChildren());
                            LogUtil.d(TAG, "数据组装,增加++++child.getChildren():" + child.getInfo().getBuildName() + ",parent:" + parent.getInfo().getBuildName() + ",parent.getChildren():" + parent.getChildren().size());
                        } else {
                            areaNodeList.addAll(child.getChildren());
                            LogUtil.d(TAG, "数据组装,增加++++child.getChildren():" + child.getInfo().getBuildName() + ",parent:" + parent.getInfo().getBuildName() + ",child.getChildren():" + child.getChildren().size());
                        }
                    } else {
                        areaNodeList.add(child);
                    }
                    LogUtils.d(TAG, "数据组装,增加++++child:" + child.getInfo().getBuildName() + ",parent:" + parent.getInfo().getBuildName());
                } else {
                    LogUtils.d(TAG, "数据组装,跳过----child:" + child.getInfo().getBuildName() + ",parent:" + parent.getInfo().getBuildName());
                }
            }
        }
        return areaNodeList;
    }

    /**
     * 根据传入的项目ID直接跳转
     */
    private void jumpByProjectId() {
        // Looks through listProject, which holds every loaded project and not only those of the
        // current city, for the first one whose id matches. It then takes the same three paths as
        // a click, with FLAG 1 on the detail path. If the id is empty or not found, nothing
        // happens. This path skips the click handler's multi-choice and isSetChildren checks.
        if (mProjectId == null || mProjectId.equals("")) return;
        for (int i = 0; i < listProject.size(); i++) {
            AreaNode node = listProject.get(i);
            AreaInfo info = node.getInfo();
            if (info != null && mProjectId.equals(info.getId())) {
                if ("UIT002".equals(chooseBuildingTypeStaff)) {
                    Intent intent = new Intent(ChooseBuildingActivity.this, ChooseCompanyActivity.class);
                    intent.putExtra("CODE", chooseBuildingTypeStaff);
                    intent.putExtra("key_parent_choose_company", node);
                    startActivityForResult(intent, 2);
                    return;
                }
                if (node.getChildren().isEmpty()) {
                    new CheckChildTask().execute(node);
                    return;
                } else {
                    Intent selectBuildingIntent = new Intent(ChooseBuildingActivity.this, ChooseBuildingDetailActivity.class);
                    selectBuildingIntent.putExtra("key_parent_choose_building", node);
                    selectBuildingIntent.putExtra("key_type_staff_choose_building", chooseBuildingTypeStaff);
                    selectBuildingIntent.putExtra("FLAG", 1);
                    startActivityForResult(selectBuildingIntent, 0);
                    return;
                }
            }
        }
    }

    ////////////////以下为异步线程///////////////////////////////////////////////////////

    private class CaculateSelectAreaNumTask extends AsyncTask<List<AreaNode>, Void, List<AreaNode>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Turns off confirm clicks so a second tap cannot start another task. The activity
            // finishes in onPostExecute, so the button is not turned back on.
            btnConfirm.setClickable(false);
        }

        @SafeVarargs
        @Override
        protected final List<AreaNode> doInBackground(List<AreaNode>... params) {
            // Joins the children of each selected node in selection order. For example, stages
            // with 3 and 2 buildings give 5 nodes. Nodes with no children add nothing, so the
            // result may be empty and is still returned.
            List<AreaNode> list = params[0];
            List<AreaNode> selectList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                AreaNode parentNode = list.get(i);
                selectList.addAll(parentNode.getChildren());
            }
            return selectList;
        }


        @Override
        protected void onPostExecute(List<AreaNode> list) {
            super.onPostExecute(list);
            Intent resultIntent = new Intent();
            AreaNode selectedNode = new AreaNode();
            selectedNode.setChildren(list);
            resultIntent.putExtra("result_selected_building", selectedNode);
            ChooseBuildingActivity.this.setResult(3, resultIntent);
            ChooseBuildingActivity.this.finish();
        }
    }


    private class CheckChildTask extends AsyncTask<AreaNode, Void, AreaNode> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Set here on the main thread before the background fill starts, so the click handler
            // is already blocked when a second tap arrives.
            isSetChildren = true;
            LogUtils.i(TAG, "CheckChildTask.excute");
        }

        @Override
        protected AreaNode doInBackground(AreaNode... params) {
            AreaNode clickNode = params[0];
            // Attaches new children to the clicked node in place, so the node passed to the detail
            // screen already carries them.
            getChildList(clickNode, areaInfoList);
            return clickNode;
        }

        @Override
        protected void onPostExecute(AreaNode clickNode) {
            super.onPostExecute(clickNode);
            // Cleared before the detail screen opens, so clicks work again once the user comes
            // back.
            isSetChildren = false;
            Intent selectBuildingIntent = new Intent(ChooseBuildingActivity.this, ChooseBuildingDetailActivity.class);
            selectBuildingIntent.putExtra("key_parent_choose_building", clickNode);
            selectBuildingIntent.putExtra("key_type_staff_choose_building", chooseBuildingTypeStaff);
            selectBuildingIntent.putExtra("FLAG", 1);
            startActivityForResult(selectBuildingIntent, 0);
        }
    }


    private class List2TreeTask extends AsyncTask<List<AreaInfo>, Void, AreaNode> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @SafeVarargs
        @Override
        protected final AreaNode doInBackground(List<AreaInfo>... params) {
            List<AreaInfo> areaInfos = params[0];
            // Runs first so that each level list, filled from this list in order, is already in
            // sorted order.
            sortAreaInfo(areaInfos);//首要排序
            // Clearing the lists means a reload does not duplicate nodes from the previous load.
            listCountry.clear();
            listProvince.clear();
            listCity.clear();
            listArea.clear();
            listProject.clear();
            listBuildingStage.clear();
            listBuilding.clear();
            listOwneShip.clear();
            traversalAndGroupList(areaInfos);
            // Linking goes from the top level down, one pair of levels at a time. addMunicipality
            // runs after this because it needs the districts linked to their parents.
            traversalAndsetChilren(listCountry, listProvince);
            traversalAndsetChilren(listProvince, listCity);
            traversalAndsetChilren(listCity, listArea);
            traversalAndsetChilren(listArea, listProject);
            traversalAndsetChilren(listProject, listBuildingStage);
            traversalAndsetChilren(listBuildingStage, listBuilding);
            traversalAndsetChilren(listBuilding, listOwneShip);
            addMunicipality();
            if (listCity != null && !listCity.isEmpty()) {
                // If the cached located city name equals a city's buildName, that city is chosen.
                // If nothing matches or no name is cached, the first city is used. No cities at
                // all gives null, which onPostExecute shows as a failure.
                String city = CacheUtils.getLoacationCtivty();
                if (city != null && !city.equals("")) {
                    AreaNode checNode = null;
                    for (int j = 0; j < listCity.size(); j++) {
                        checNode = listCity.get(j);
                        if (checNode != null && checNode.getInfo() != null && city.equals(checNode.getInfo().getBuildName())) {
                            return checNode;
                        }
                    }
                    return listCity.get(0);
                }
                return listCity.get(0);
            } else {
                return null;
            }
        }


        @Override
        protected void onPostExecute(AreaNode node) {//消费者
            super.onPostExecute(node);
            if (node == null) {
                ViewUtil.gone(btnDropDown);
                mLoadStateView.loadDataFail();
                tvTitle.setText("没有可用的城市");
                ToastUtil.shwoBottomToast(ChooseBuildingActivity.this, "获取认证区域列表失败");
            } else {
                // The dropdown appears only when there is more than one city to choose from.
                if (listCity.size() > 1) {
                    ViewUtil.visiable(btnDropDown);
                } else {
                    ViewUtil.gone(btnDropDown);
                }
                cuttentCity = node;
                tvTitle.setText(cuttentCity.getInfo().getBuildName());
                // Set just before the load starts, so this first city load is the one that
                // triggers jumpByProjectId.
                jumpAfterCityLoad = true;
                new GetBuildingByCityTask().execute(node);
                // A passed-in project opens its page once this city load has finished.
            }
        }
    }

    /**
     * 根据选择的城市加载对应的楼栋数据
     */
    private class GetBuildingByCityTask extends AsyncTask<AreaNode, Void, List<AreaNode>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Hides the content and shows the loading state. It runs again each time the city
            // changes.
            ViewUtil.gone(mUiContainer);
            ViewUtil.visiable(mLoadStateView);
            mLoadStateView.loading();

        }

        @Override
        protected List<AreaNode> doInBackground(AreaNode... params) {
            AreaNode cityNode = params[0];
            // The city's children serve as its districts. For a province added by addMunicipality,
            // they are the nodes linked to it in setAllAreaParent and traversalAndsetChilren.
            List<AreaNode> targetlistArea = cityNode.getChildren();
            //逐级取出该城市下的项目和分期，并设置children
            List<AreaNode> targetlistProject = getChildNodeList(targetlistArea, listProject);
            // Null means the city has no children or no projects were loaded at all. An empty list
            // means nothing matched; it passes through, and combineBuildings then returns null as
            // well.
            if (targetlistProject == null) {//该城市下没有项目
                return null;
            }
            getChildNodeList(targetlistProject, listBuildingStage);
            List<AreaNode> targetlistBuildingStage = new ArrayList<>();
            for (int i = 0; i < targetlistProject.size(); i++) {
                AreaNode parentNode = targetlistProject.get(i);
                // A project with no stages gets one made-up stage with the same id and name, level
                // + 1, and pid set to the project's id. For example, a level-5 project gives a
                // level-6 stage. Because the ids are equal, buildings whose pid is the project id
                // attach to this stage in the next step.
                if (parentNode.getChildren().isEmpty()) {//项目没有分期时，添加一个同名分期
                    AreaNode childNode = new AreaNode();
                    AreaInfo childAreaInfo = new AreaInfo();
                    childAreaInfo.setLevel(parentNode.getInfo().getLevel() + 1);
                    childAreaInfo.setId(parentNode.getInfo().getId());
                    childAreaInfo.setBuildCode(parentNode.getInfo().getBuildCode());
                    childAreaInfo.setBuildName(parentNode.getInfo().getBuildName());
                    childAreaInfo.setPid(parentNode.getInfo().getId());
                    childNode.setInfo(childAreaInfo);
                    targetlistBuildingStage.add(childNode);
                    parentNode.addChildNode(childNode);
                    LogUtils.i(TAG, "拷贝自己:" + childNode.getInfo().getBuildName());
                } else {
                    targetlistBuildingStage.addAll(parentNode.getChildren());
                }
            }
            // This clears each stage's children, made-up stages included, then adds the matching
            // buildings from listBuilding.
            getChildNodeList(targetlistBuildingStage, listBuilding);
            // Projects and stages are sorted before flattening, so the display order follows
            // AreaNodeSortComparator.
            sortAreaNode(targetlistProject);
            sortAreaNode(targetlistBuildingStage);
            List<AreaNode> showList = combineBuildings(targetlistProject, targetlistBuildingStage);
            return showList;
        }

        @Override
        protected void onPostExecute(List<AreaNode> list) {
            super.onPostExecute(list);
            // In the empty case the loading view switches to its empty-building state, and the
            // content stays hidden.
            if (list == null || list.isEmpty()) {
                mLoadStateView.loadEmptyBuilding();
            } else {
                if ("UIT004".equals(chooseBuildingTypeStaff)) {
                    expandAdapter.setList(list);
                } else {
                    mAdapter.setList(list);
                }
                // Only "UIT003" shows the More button that turns on multi-select. All other types
                // hide it.
                if ("UIT003".equals(chooseBuildingTypeStaff)) {//多选
                    ViewUtil.visiable(btnMore);
                } else {
                    ViewUtil.gone(btnMore);
                }
                ViewUtil.gone(mLoadStateView);
                ViewUtil.visiable(mUiContainer);
            }
            // The jump runs even when the list came back empty, because jumpByProjectId searches
            // every loaded project and not just this city's.
            if (jumpAfterCityLoad) {
                jumpAfterCityLoad = false;
                jumpByProjectId();
            }
        }
    }

    //--------------地址定位------------------------------
    private void getLocation() {
        // The callback ignores ret, lat and lon. It caches whatever city name it receives and
        // always starts the area request, so data loading depends on this callback firing.
        LocationUtils.getInstance().startLocation(this, new LocationUtils.OnLocationListener() {
            @Override
            public void onLocation(boolean ret, String city, double lat, double lon) {
                CacheUtils.setLoacationCtivty(city);
                getBuildingCertificationList();//认证区域
            }
        });

    }
}
