/*
 * Lets the user pick a project: it locates the device, fetches the full area list from the server
 * and builds it into an eight-level tree, so the projects under one city can be shown in a
 * searchable, letter-indexed list. After permission and a location fix, getAreaList parses the
 * response and starts List2TreeTask. That task groups the nodes by type, links parents to
 * children, picks the starting city and hands it to GetProjectByCityTask, which fills the adapter.
 * The level lists are shared fields: the tree task rebuilds them, and the city picker and the
 * project task read them. In identity mode a tapped project goes on to CodeSubmitActivity;
 * otherwise its id and name are returned to the caller.
 */
package com.evritor.community.project;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.code.CodeSubmitActivity;
import com.evritor.community.data.AreaNode;
import com.evritor.community.data.RetArea;
import com.evritor.community.data.SortModel;
import com.evritor.community.dialog.BaseConfirmDialog;
import com.evritor.community.download.BuildingCertificationElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.sortlistview.SortBaseAdapter;
import com.evritor.community.sortlistview.SortSideBar;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.IntentUtil;
import com.evritor.community.utils.LocationUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.ClearEditText;
import com.evritor.community.views.LoadStateView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.onecloudmall.wende.client.R;
import com.sina.weibo.sdk.utils.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 切换项目
 */
public class ChangeProjectActivity extends BaseSwipBackAppCompatActivity implements AdapterView.OnItemClickListener, EasyPermissions.PermissionCallbacks {
    private final String TAG = "ChangeProjectActivity";
    public static final int PERMESSION_LOCATION = 110;
    private TextView tv_title;

    private View mUIContainer;
    private ClearEditText mClearEditText;
    private ListView mListView;
    private SortSideBar mSortSideBar;
    private TextView mSideBarDialog;
    private SortBaseAdapter mSortBaseAdapter;
    /**
     * Request element for the area list; onDestroy passes the same object to
     * cancelPendingRequests.
     */
    private BuildingCertificationElement mAreaElement;

    /**
     * One list per tree level, from level 1 to level 8, rebuilt on every run of List2TreeTask;
     * links between nodes in adjacent lists form the tree.
     */
    private List<AreaNode> listCountry = new ArrayList<>();
    private List<AreaNode> listProvince = new ArrayList<>();
    private List<AreaNode> listCity = new ArrayList<>();
    private List<AreaNode> listArea = new ArrayList<>();
    private List<AreaNode> listProject = new ArrayList<>();
    private List<AreaNode> listBuildingStage = new ArrayList<>();
    private List<AreaNode> listBuilding = new ArrayList<>();
    private List<AreaNode> listOwneShip = new ArrayList<>();

    private List<RetArea.AreaInfo> areaInfoList;

    private List<SortModel> mSourceList = new ArrayList<>();
    private List<SortModel> mSearchedList = new ArrayList<>();

    private LoadStateView mLoadStateView;
    /**
     * Passed on unchanged to CodeSubmitActivity together with the identity.
     */
    private boolean isFromMyAreaIdenty = false;
    private String mIdentity;//记录是哪个身份选择项目（业主还是租户）


    //使用定位城市记录这次启动定位到的城市（切换楼盘时，首先显示定位 到的楼盘）
    private String mLocationCity;
    /**
     * Set only in List2TreeTask.onPostExecute to the city whose projects were first loaded.
     */
    private AreaNode cuttentCity;

    /**
     * True when the intent carries an identity; it switches item taps to CodeSubmitActivity and
     * keeps the fixed identity title from being replaced by city names.
     */
    private boolean isSelectIdentyProject = false;

    /**
     * Kept so the change-city button can refuse to open while the tree is still being built and
     * listCity is incomplete.
     */
    private List2TreeTask mTreeTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_project);
        ImmersionBar.with(this)
                .statusBarColor(R.color.theme_white)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.theme_white)
                .navigationBarDarkIcon(true)
                .autoDarkModeEnable(true)
                .init();
        // initTitleBar must run before initData, because initData writes to tv_title; initView
        // must run before the permission check, because that check uses mLoadStateView.
        ButterKnife.bind(this);
        initTitleBar();
        initData(getIntent());
        initView();
        initEvent();
        // From API level 23 location access needs a runtime grant, so the permission path is taken
        // first; older versions go straight to locating.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getPermession();
        } else {
            getLocation();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied and re-run the method annotated with this request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    /**
     * When both permissions are already held it locates at once. Otherwise it first switches the
     * loading view to its failed state, so a tap can retry, and then asks for the permissions.
     */
    @AfterPermissionGranted(PERMESSION_LOCATION)
    private void getPermession() {
        String[] perms = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_PHONE_STATE"};
        if (EasyPermissions.hasPermissions(this, perms)) {
            getLocation();
        } else {
            mLoadStateView.loadDataFail();
            EasyPermissions.requestPermissions(this, getString(R.string.get_location_permession), PERMESSION_LOCATION, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        LogUtil.d(TAG, "onPermissionsGranted:" + requestCode + ":" + perms.size());
        getLocation();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        LogUtil.d(TAG, "onPermissionsDenied:" + requestCode + ":" + perms.size());
        mLoadStateView.loadDataFail();
        BaseConfirmDialog confirmDialog = new BaseConfirmDialog(this);
        confirmDialog.setConfirmTitle("位置信息被关闭");
        confirmDialog.setConfirmInfo(Utils.getString(R.string.location_function));
        confirmDialog.setOnConfirmClickListener(new BaseConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(boolean confirm) {
                if (confirm) {
                    Intent intent = new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS");
                    startActivity(intent);
                }
            }
        });
        confirmDialog.setConfirmButton("知道了", "去设置");
        confirmDialog.show();
    }

    private void initTitleBar() {
        tv_title = findViewById(R.id.tv_title);
        Button btn_back = findViewById(R.id.btn_back);
        Button btn_save = findViewById(R.id.btn_change_project);
        tv_title.setText("城市");

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_save.setText(R.string.title_change_city);
        btn_save.setVisibility(View.VISIBLE);
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores the tap while the tree task is pending or running, because listCity is
                // being cleared and refilled in the background at that point.
                if (mTreeTask != null && mTreeTask.getStatus() != AsyncTask.Status.FINISHED) {
                    return;
                }
                Intent intent = new Intent(ChangeProjectActivity.this, ChangeCityActivity.class);
                // The whole city list is sent as a Serializable extra; the picker answers with an
                // index into this same list, which onActivityResult reads.
                intent.putExtra("key_city_list", (Serializable) listCity);
                startActivityForResult(intent, IntentUtil.REQUEST_CODE_CHANGE_CITY);
            }
        });
    }

    private void initData(Intent intent) {
        // An identity extra puts the screen in identity mode and takes priority, so a
        // location-city extra in the same intent is ignored.
        if (intent.hasExtra("key_code_identity")) {
            mIdentity = intent.getStringExtra("key_code_identity");
            isFromMyAreaIdenty = intent.getBooleanExtra("key_is_from_my_area_identy", false);
            isSelectIdentyProject = true;
            // Each of the two identity codes replaces the title with its own string resource; any
            // other code keeps the default title.
            if (mIdentity.equals("UIT002")) {
                tv_title.setText(R.string.title_your_work_place);
            } else if (mIdentity.equals("UIT001")) {
                tv_title.setText(R.string.title_your_house_place);
            }
        } else if (intent.hasExtra("key_code_location_city")) {
            // Used by List2TreeTask to pick the first city shown, matched by exact build name.
            mLocationCity = intent.getStringExtra("key_code_location_city");
        }

    }

    private void initView() {
        mListView = (ListView) findViewById(R.id.list_project);
        mClearEditText = (ClearEditText) findViewById(R.id.et_search);
        mSortSideBar = (SortSideBar) findViewById(R.id.id_sidebar_project);
        mSideBarDialog = (TextView) findViewById(R.id.id_sidebar_dialog);

        mLoadStateView = (LoadStateView) findViewById(R.id.id_loading_status);
        mUIContainer = findViewById(R.id.id_container);

        mSortBaseAdapter = new SortBaseAdapter(this, mListView);
        mListView.setOnItemClickListener(this);
        mListView.setAdapter(mSortBaseAdapter);

        mAreaElement = new BuildingCertificationElement();
        // Fixes the cached token on the request element so every area request sends it.
        mAreaElement.setFixedParams(CacheUtils.getToken());

        mSortSideBar.setOnTouchingChangedListener(new SortSideBar.OnTouchingChangedListener() {
            @Override
            public void onTouchingChanged(String s, boolean isTouching) {
                // While a letter is touched, the floating letter is shown and the list jumps to
                // that letter's section; releasing hides it again.
                if (isTouching) {
                    mSideBarDialog.setVisibility(View.VISIBLE);
                    mSideBarDialog.setText(s);
                    mSortBaseAdapter.scrollToLetter(s);
                } else {
                    mSideBarDialog.setVisibility(View.INVISIBLE);
                }
            }
        });
        mClearEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Search is done by the adapter on the trimmed text; the side bar is then given
                // the letters still present, so its index matches the filtered list.
                String keywords = s.toString().trim();
                mSortBaseAdapter.searchList(keywords);
                mSortSideBar.setLetters(mSortBaseAdapter.getLetters());
            }

        });
        mLoadStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while loading, so a retry can't start a second location run
                // over a running one.
                if (!mLoadStateView.isLoading()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        getPermession();
                    } else {
                        getLocation();
                    }
                }
            }
        });
        // The load-state view covers the content until GetProjectByCityTask has a non-empty
        // project list.
        ViewUtil.visiable(mLoadStateView);
        ViewUtil.gone(mUIContainer);
    }

    private void initEvent() {
    }

    @Override
    protected void onDestroy() {
        // Cancels the area request still in the queue, so no response reaches this activity after
        // it is destroyed.
        MyApplication.getInstance().cancelPendingRequests(mAreaElement);
        super.onDestroy();
    }


    private void getLocation() {
        mLoadStateView.loading();
        LocationUtils.getInstance().startLocation(this, new LocationUtils.OnLocationListener() {
            @Override
            public void onLocation(boolean result, String address, double latitude, double longitude) {
                CacheUtils.setLoacationCtivty(address);
                getAreaList();
            }
        });
    }

    private void getAreaList() {
        mLoadStateView.loading();
        // The response body is parsed on the main thread, but building the tree is left to
        // List2TreeTask.
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mAreaElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Any failure while parsing or starting the task leaves the failed state shown,
                // which the user can tap to retry.
                try {
                    Gson gson = new Gson();
                    areaInfoList = gson.fromJson(response, new TypeToken<List<RetArea.AreaInfo>>() {
                    }.getType());
                    mTreeTask = new List2TreeTask();
                    mTreeTask.execute(areaInfoList);
                } catch (Exception e) {
                    e.printStackTrace();
                    mLoadStateView.loadDataFail();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Handled without a toast; the failed load-state view is the only visible signal.
                VolleyErrorHelper.handleErrorWithoutToast(error, ChangeProjectActivity.this);
                mLoadStateView.loadDataFail();
            }
        }));

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter holds the AreaInfo objects that GetProjectByCityTask passed to setList, so
        // the cast matches.
        RetArea.AreaInfo area = (RetArea.AreaInfo) mSortBaseAdapter.getItem(position);
        if (area != null) {
            // In identity mode the choice continues in CodeSubmitActivity, and its RESULT_OK is
            // passed back up through onActivityResult; otherwise the project id and name go
            // straight back to the caller.
            if (isSelectIdentyProject) {
                Intent intent = new Intent(this, CodeSubmitActivity.class);
                intent.putExtra("key_code_identity", mIdentity);
                intent.putExtra("key_project_id", area.getId());
                intent.putExtra("key_is_from_my_area_identy", isFromMyAreaIdenty);
                startActivityForResult(intent, 0);
            } else {
                Intent i = new Intent();
                i.putExtra("key_project_id", area.getId());
                i.putExtra("key_project_name", area.getBuildName());
                setResult(RESULT_OK, i);
                finish();
            }

        }
    }

    /**
     * Sorts the flat server list into the eight level lists by type code, from the first code to
     * the eighth. Each node also gets its level number 1 to 8 written into its info. Entries with
     * any other type, or a null type, are dropped. Example: an entry of the third type gets level
     * 3 and goes into listCity. Nothing happens for a null or empty list.
     */
    private void traversalAndGroupList(List<RetArea.AreaInfo> sourceList) {
        if (sourceList != null && !sourceList.isEmpty()) {
            AreaNode mAreaNode;
            RetArea.AreaInfo area;
            int size = sourceList.size();
            for (int i = 0; i < size; i++) {
                area = sourceList.get(i);
                if ("OBT001".equals(area.getType())) {
                    area.setLevel(1);
                    mAreaNode = new AreaNode();
                    mAreaNode.setInfo(area);
                    listCountry.add(mAreaNode);
                    LogUtils.i(TAG, "增加国家:" + area.getBuildName());
                } else if ("OBT002".equals(area.getType())) {
                    area.setLevel(2);
                    mAreaNode = new AreaNode();
                    mAreaNode.setInfo(area);
                    listProvince.add(mAreaNode);
                    LogUtils.i(TAG, "增加省份:" + area.getBuildName());
                } else if ("OBT003".equals(area.getType())) {
                    area.setLevel(3);
                    mAreaNode = new AreaNode();
                    mAreaNode.setInfo(area);
                    listCity.add(mAreaNode);
                    LogUtils.i(TAG, "增加城市:" + area.getBuildName());
                } else if ("OBT004".equals(area.getType())) {
                    area.setLevel(4);
                    mAreaNode = new AreaNode();
                    mAreaNode.setInfo(area);
                    listArea.add(mAreaNode);
                    LogUtils.i(TAG, "增加区:" + area.getBuildName());
                } else if ("OBT005".equals(area.getType())) {
                    area.setLevel(5);
                    mAreaNode = new AreaNode();
                    mAreaNode.setInfo(area);
                    listProject.add(mAreaNode);
                    LogUtils.i(TAG, "增加项目:" + area.getBuildName());
                } else if ("OBT006".equals(area.getType())) {
                    area.setLevel(6);
                    mAreaNode = new AreaNode();
                    mAreaNode.setInfo(area);
                    listBuildingStage.add(mAreaNode);
                    LogUtils.i(TAG, "增加分期:" + area.getBuildName());
                } else if ("OBT007".equals(area.getType())) {
                    area.setLevel(7);
                    mAreaNode = new AreaNode();
                    mAreaNode.setInfo(area);
                    listBuilding.add(mAreaNode);
                    LogUtils.i(TAG, "增加建造物:" + area.getBuildName());
                } else if ("OBT008".equals(area.getType())) {
                    area.setLevel(8);
                    mAreaNode = new AreaNode();
                    mAreaNode.setInfo(area);
                    listOwneShip.add(mAreaNode);
                    LogUtils.i(TAG, "增加业权单位:" + area.getBuildName());
                }
            }
        }
    }

    /**
     * Links each child to every parent whose id equals the child's pid. This is a nested scan, so
     * the cost is parents times children. A child whose pid matches no parent stays unlinked.
     * Nothing happens if either list is null or empty.
     */
    private void traversalAndsetChilren(List<AreaNode> parents, List<AreaNode> children) {
        if (parents != null && !parents.isEmpty() && children != null && !children.isEmpty()) {
            AreaNode parent;
            AreaNode child;
            for (int i = 0; i < parents.size(); i++) {
                parent = parents.get(i);
                for (int j = 0; j < children.size(); j++) {
                    child = children.get(j);
                    if (child.getInfo().getPid().equals(parent.getInfo().getId())) {
                        child.setParent(parent);
                        parent.addChildNode(child);
                        LogUtils.d(TAG, "parent:" + parent.getInfo().getBuildName() + "child:" + child.getInfo().getBuildName());
                    }
                }
            }
        }
    }

    /**
     * 在一级城市中添加不经过省份的城市
     */
    private void addMunicipality() {
        // Re-links every area node first, so areas whose parent is a province get a parent too.
        setAllAreaParent();
        List<AreaNode> tempList = new ArrayList<>();
        AreaNode areaNode;
        int areaSize = listArea.size();
        for (int j = 0; j < areaSize; j++) {
            areaNode = listArea.get(j);
            // An area whose parent is not already a city has that parent added once as an extra
            // city. Example: an area whose pid equals province P's id, with P not in listCity,
            // makes P selectable as a city, and its areas then show as P's children.
            if (areaNode.getParent() != null && !listCity.contains(areaNode.getParent()) && !tempList.contains(areaNode.getParent())) {
                tempList.add(areaNode.getParent());
                LogUtils.i(TAG, "添加城市:" + areaNode.getParent().getInfo().getBuildName());
            }
        }
        listCity.addAll(tempList);
    }

    /**
     * 得到某个区的parent
     */
    private void setAllAreaParent() {
        // Unlike traversalAndsetChilren(listCity, listArea), this also checks provinces as
        // possible parents, and the contains check stops an area that is already linked from being
        // added twice. Provinces come before cities in allNode, so when both match, the city is
        // the parent that stays set.
        List<AreaNode> allNode = new ArrayList<>();
        allNode.addAll(listProvince);
        allNode.addAll(listCity);
        AreaNode areaNode;
        AreaNode parentNode;
        int areaSize = listArea.size();
        int allNodeSize = allNode.size();
        for (int j = 0; j < areaSize; j++) {
            areaNode = listArea.get(j);
            for (int i = 0; i < allNodeSize; i++) {
                parentNode = allNode.get(i);
                LogUtils.i(TAG, "parentNode.getInfo().getBuildName():" + parentNode.getInfo().getBuildName() + ",areaNode.getInfo().getBuildName()" + areaNode.getInfo().getBuildName());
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
     * Rebuilds the children of each node in sourceList from the matching pid entries in list, and
     * returns all matched children as one flat list in parent order. Because each parent's
     * children are cleared first, running it again for the same city gives no duplicates. It
     * returns null when either list is null or empty, which the caller treats as no projects.
     */
    private List<AreaNode> getChildNodeList(List<AreaNode> sourceList, List<AreaNode> list) {
        if (list != null && !list.isEmpty() && sourceList != null && !sourceList.isEmpty()) {
            List<AreaNode> targetList = new ArrayList<>();
            AreaNode parentNode;
            AreaNode childNode;
            int parentSize = sourceList.size();
            int listSize = list.size();
            for (int i = 0; i < parentSize; i++) {
                parentNode = sourceList.get(i);
                parentNode.getChildren().clear();
                for (int j = 0; j < listSize; j++) {
                    childNode = list.get(j);
                    LogUtils.i(TAG, "----------------level:" + childNode.getInfo().getLevel() + "----------------------");
                    if (childNode.getInfo().getPid().equals(parentNode.getInfo().getId())) {
                        parentNode.addChildNode(childNode);
                        targetList.add(childNode);
                        LogUtils.i(TAG, "parent:" + parentNode.getInfo().getBuildName());
                        LogUtils.d(TAG, "增加+++++child:" + childNode.getInfo().getBuildName());
                    } else {
                        LogUtils.i(TAG, "parent:" + parentNode.getInfo().getBuildName());
                        LogUtils.d(TAG, "跳过----child:" + childNode.getInfo().getBuildName());
                    }
                }
            }
            return targetList;
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For the city picker, a missing index defaults to -1, and an index that is out of range
        // falls back to showing only the returned city name with an empty project state.
        if (requestCode == IntentUtil.REQUEST_CODE_CHANGE_CITY && resultCode == RESULT_OK) {
            if (data != null) {
                int index = data.getIntExtra("key_city_node", -1);
                // The index points into listCity as it was when the picker opened; the picker
                // could not open while the tree task was running.
                if (index != -1 && listCity != null && index < listCity.size()) {
                    AreaNode city = listCity.get(index);
                    // In identity mode the title stays on the identity text instead of the city
                    // name.
                    if (!isSelectIdentyProject) {
                        tv_title.setText(city.getInfo().getBuildName());
                    }
                    new GetProjectByCityTask().execute(city);
                } else {
                    if (!isSelectIdentyProject) {
                        tv_title.setText(data.getStringExtra("key_city_name"));
                    }
                    mLoadStateView.loadEmptyProject();
                    ViewUtil.visiable(mLoadStateView);
                    ViewUtil.gone(mUIContainer);
                }
            }
        } else if (isSelectIdentyProject) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }


    /**
     * 扁平树形列表
     */
    private class List2TreeTask extends AsyncTask<List<RetArea.AreaInfo>, Void, AreaNode> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected AreaNode doInBackground(List<RetArea.AreaInfo>... params) {
            // All eight lists are cleared first, so a retry or a second load does not add nodes to
            // the lists from the previous run.
            List<RetArea.AreaInfo> areaInfos = params[0];
            listCountry.clear();
            listProvince.clear();
            listCity.clear();
            listArea.clear();
            listProject.clear();
            listBuildingStage.clear();
            listBuilding.clear();
            listOwneShip.clear();

            traversalAndGroupList(areaInfos);
            // Levels are linked top to bottom, each level to the one directly below it, before
            // addMunicipality adds parents of areas that are not cities.
            traversalAndsetChilren(listCountry, listProvince);
            traversalAndsetChilren(listProvince, listCity);
            traversalAndsetChilren(listCity, listArea);
            traversalAndsetChilren(listArea, listProject);
            traversalAndsetChilren(listProject, listBuildingStage);
            traversalAndsetChilren(listBuildingStage, listBuilding);
            traversalAndsetChilren(listBuilding, listOwneShip);

            addMunicipality();
            //找出所要定位的AreaNode
            AreaNode currentCity = null;
            if (listCity != null && !listCity.isEmpty()) {
                // A location city passed in takes priority: the first city whose name matches
                // exactly is returned. If none matches, the search of the cached project below is
                // skipped and the first city is used.
                if (!TextUtils.isEmpty(mLocationCity)) {
                    for (AreaNode city : listCity) {
                        if (city != null && city.getInfo() != null) {
                            if (mLocationCity.equals(city.getInfo().getBuildName())) {
                                return city;
                            }
                        }
                    }
                } else {
                    // With no location city, the city whose areas hold a project named like the
                    // cached project name is chosen. The children of a city are area nodes, and
                    // their children are projects.
                    if (!TextUtils.isEmpty(CacheUtils.getProjectName())) {
                        for (AreaNode city : listCity) {
                            if (city != null && city.getInfo() != null) {
                                List<AreaNode> provinceNodes = city.getChildren();
                                for (AreaNode provinceNode : provinceNodes) {
                                    List<AreaNode> listProjects = provinceNode.getChildren();
                                    for (AreaNode project : listProjects) {
                                        if (CacheUtils.getProjectName().equals(project.getInfo().getBuildName())) {
                                            return city;
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
                // Falls back to the first city, which may be a province added by addMunicipality,
                // when no name matched.
                currentCity = listCity.get(0);
            }
            return currentCity;
        }

        @Override
        protected void onPostExecute(AreaNode areaNode) {
            super.onPostExecute(areaNode);
            // A null node means no cities were built, so the failed state is shown and the user
            // can tap it to retry the whole location and load chain.
            if (areaNode == null) {
                mLoadStateView.loadDataFail();
                ViewUtil.visiable(mLoadStateView);
                ViewUtil.gone(mUIContainer);
            } else {
                if (listCity.size() < 1) {
                    mLoadStateView.loadEmptyCity();
                    ViewUtil.visiable(mLoadStateView);
                    ViewUtil.gone(mUIContainer);
                } else {
                    // The chosen city sets the title, outside identity mode, and its projects are
                    // loaded in a second task.
                    cuttentCity = areaNode;
                    if (!isSelectIdentyProject) {
                        tv_title.setText(cuttentCity.getInfo().getBuildName());
                    }
                    new GetProjectByCityTask().execute(areaNode);
                }
            }
        }
    }

    /**
     * Collects the projects under one city node through its area children and shows them in the
     * adapter, or shows the empty-project state.
     */
    private class GetProjectByCityTask extends AsyncTask<AreaNode, Void, List<AreaNode>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<AreaNode> doInBackground(AreaNode... params) {
            AreaNode cityNode = params[0];
            // Only projects whose parent is one of this city's direct area children are found; a
            // project linked straight to the city is not.
            List<AreaNode> targetlistArea = cityNode.getChildren();
            List<AreaNode> targetlistProject = getChildNodeList(targetlistArea, listProject);
            return targetlistProject;
        }

        @Override
        protected void onPostExecute(List<AreaNode> list) {
            super.onPostExecute(list);
            // On empty results the adapter is emptied too and the side bar is reset, so no list
            // from a city shown before remains.
            if (list == null || list.isEmpty()) {
                mLoadStateView.loadEmptyProject();
                ViewUtil.visiable(mLoadStateView);
                ViewUtil.gone(mUIContainer);
                mSortBaseAdapter.setList(null);
                mSortSideBar.setLetters(mSortBaseAdapter.getLetters());
            } else {
                // The adapter works on AreaInfo objects, so the nodes are unwrapped in order
                // before setList; onItemClick later casts items back to AreaInfo.
                List<RetArea.AreaInfo> ls = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    RetArea.AreaInfo info = list.get(i).getInfo();
                    ls.add(info);
                }
                mSortBaseAdapter.setList(ls);

                // The side-bar letters are read after setList, so they reflect the new list.
                mSortSideBar.setLetters(mSortBaseAdapter.getLetters());
                ViewUtil.gone(mLoadStateView);
                ViewUtil.visiable(mUIContainer);
            }
        }
    }

}
