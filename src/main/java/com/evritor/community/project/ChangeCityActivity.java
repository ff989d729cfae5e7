/*
 * Lets the user pick a city and sends the choice back to the calling screen as an activity result.
 * If the caller passes a city list in the intent, that list is shown at once. Otherwise the device
 * is located, a flat area list is fetched with Volley, and List2TreeTask builds a level tree from
 * it on a background thread. The eight level lists are shared state: the task clears and refills
 * them off the UI thread. onPostExecute then loads listCity into the letter-sorted adapter, and
 * selections index back into listCity.
 */
package com.evritor.community.project;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.AreaNode;
import com.evritor.community.data.RetArea;
import com.evritor.community.data.SortModel;
import com.evritor.community.download.BuildingCertificationElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.sortlistview.SortBaseAdapter;
import com.evritor.community.sortlistview.SortSideBar;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.LocationUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.ClearEditText;
import com.evritor.community.views.LoadStateView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市
 */
public class ChangeCityActivity extends BaseSwipBackAppCompatActivity implements AdapterView.OnItemClickListener {


    /**
     * Tag passed to LogUtils for every log line in this screen.
     */
    private static final String TAG = "ChangeCityActivity";
    private TextView tv_city;
    private ListView mListView;
    private ClearEditText mClearEditText;
    //根据拼音来排列ListView里面的数据类
    private SortBaseAdapter mSortBaseAdapter;
    private SortSideBar mSortSideBar;
    private TextView mSideBarDialog;

    /**
     * One list per level, filled by traversalAndGroupList. listCity also sets the order of the
     * index sent back in the result, because onItemClick and locateCity both search it.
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
     * Request descriptor used to build the area-list request. The same object is passed to
     * cancelPendingRequests in onDestroy.
     */
    private BuildingCertificationElement mAreaElement;
    private List<SortModel> mSourceList = new ArrayList<>();
    private List<SortModel> mSearchedList = new ArrayList<>();
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.id_container)
    LinearLayout mUIContainer;
    /**
     * Compared against city names in List2TreeTask. When it is empty, the cached project name
     * picks the city instead.
     */
    private String mLocationCity;
    private List<RetArea.AreaInfo> areaInfoList;
    private AreaNode cuttentCity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_city);
        ImmersionBar.with(this).statusBarColor(R.color.theme_white).fitsSystemWindows(true).navigationBarColor(R.color.theme_white).navigationBarDarkIcon(true).autoDarkModeEnable(true).init();
        ButterKnife.bind(this);
        initTitleBar();
        initData();
        initView();
        initEvent();

        // A caller-supplied list skips location and the network request entirely. The unchecked
        // cast expects a serialized List of AreaNode.
        if (getIntent().hasExtra("key_city_list")) {
            listCity = (List<AreaNode>) getIntent().getSerializableExtra("key_city_list");
            initCityContent();

        } else {
            getLocation();
        }
    }

    /**
     * Copies each city's info into a flat list in listCity order and hands it to the adapter. The
     * side bar then shows the letters the adapter derives, so the adapter from initView must
     * already exist.
     */
    private void initCityContent() {
        List<RetArea.AreaInfo> ls = new ArrayList<>();
        for (int i = 0; i < listCity.size(); i++) {
            RetArea.AreaInfo info = listCity.get(i).getInfo();
            ls.add(info);
        }
        mSortBaseAdapter.setList(ls);
        mSortSideBar.setLetters(mSortBaseAdapter.getLetters());
    }

    /**
     * Shows the loading state, then fetches the area list only from inside the location callback.
     * The located city is cached whatever the value of ret.
     */
    private void getLocation() {
        ViewUtil.visiable(mLoadStateView);
        mLoadStateView.loading();
        LocationUtils.getInstance().startLocation(this, new LocationUtils.OnLocationListener() {

            @Override
            public void onLocation(boolean ret, String city, double lat, double lon) {
                CacheUtils.setLoacationCtivty(city);
                getAreaList();
            }
        });

    }

    /**
     * The response body is parsed as a JSON array of AreaInfo, and the tree is built in
     * List2TreeTask. A parse exception or a network error both switch the view to the failure
     * state.
     */
    private void getAreaList() {
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mAreaElement, new Response.Listener<String>() {

            @Override
            public void onResponse(String s) {
                try {
                    Gson gson = new Gson();
                    // A TypeToken is needed because Gson cannot recover a generic List element
                    // type from a class literal.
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
                VolleyErrorHelper.handleErrorWithoutToast(volleyError, ChangeCityActivity.this);
                mLoadStateView.loadDataFail();
            }
        }));
    }

    /**
     * 分组数据将数据归类
     *
     * @param sourceList
     */
    private void traversalAndGroupList(List<RetArea.AreaInfo> sourceList) {
        // A null or empty list leaves all level lists unchanged, which means empty after the
        // task's clear.
        if (sourceList == null || sourceList.isEmpty()) {
            return;
        }
        AreaNode areaNode;
        int count = sourceList.size();
        // The type code decides the level and the target list. For example, "OBT003" sets level 3
        // and goes into listCity. Entries with any other type are dropped.
        for (int i = 0; i < count; i++) {
            RetArea.AreaInfo info = sourceList.get(i);
            if ("OBT001".equals(info.getType())) {
                info.setLevel(1);
                areaNode = new AreaNode();
                areaNode.setInfo(info);
                listCountry.add(areaNode);
                LogUtils.i(TAG, "增加国家:" + info.getBuildName());
            } else if ("OBT002".equals(info.getType())) {
                info.setLevel(2);
                areaNode = new AreaNode();
                areaNode.setInfo(info);
                listProvince.add(areaNode);
                LogUtils.i(TAG, "增加省份:" + info.getBuildName());
            } else if ("OBT003".equals(info.getType())) {
                info.setLevel(3);
                areaNode = new AreaNode();
                areaNode.setInfo(info);
                listCity.add(areaNode);
                LogUtils.i(TAG, "增加城市:" + info.getBuildName());
            } else if ("OBT004".equals(info.getType())) {
                info.setLevel(4);
                areaNode = new AreaNode();
                areaNode.setInfo(info);
                listArea.add(areaNode);
                LogUtils.i(TAG, "增加区:" + info.getBuildName());
            } else if ("OBT005".equals(info.getType())) {
                info.setLevel(5);
                areaNode = new AreaNode();
                areaNode.setInfo(info);
                listProject.add(areaNode);
                LogUtils.i(TAG, "增加项目:" + info.getBuildName());
            } else if ("OBT006".equals(info.getType())) {
                info.setLevel(6);
                areaNode = new AreaNode();
                areaNode.setInfo(info);
                listBuildingStage.add(areaNode);
                LogUtils.i(TAG, "增加分期:" + info.getBuildName());
            } else if ("OBT007".equals(info.getType())) {
                info.setLevel(7);
                areaNode = new AreaNode();
                areaNode.setInfo(info);
                listBuilding.add(areaNode);
                LogUtils.i(TAG, "增加建造物:" + info.getBuildName());
            } else if ("OBT008".equals(info.getType())) {
                info.setLevel(8);
                areaNode = new AreaNode();
                areaNode.setInfo(info);
                listOwneShip.add(areaNode);
                LogUtils.i(TAG, "增加业权单位:" + info.getBuildName());
            }
        }


    }

    /**
     * Links every child whose pid equals a parent's id, scanning all children for each parent, so
     * the cost is parents times children. Either list being null or empty makes it a no-op.
     * getPid() is dereferenced, so each child needs a non-null pid.
     */
    private void traversalAndsetChilren(List<AreaNode> parents, List<AreaNode> children) {
        if (parents == null || parents.isEmpty() || children == null || children.isEmpty()) return;

        AreaNode parentNode;
        AreaNode childNode;
        for (int i = 0; i < parents.size(); i++) {
            parentNode = parents.get(i);
            for (int j = 0; j < children.size(); j++) {
                childNode = children.get(j);
                if (childNode.getInfo().getPid().equals(parentNode.getInfo().getId())) {
                    childNode.setParent(parentNode);
                    parentNode.addChildNode(childNode);
                    LogUtils.d(TAG, "parent:" + parentNode.getInfo().getBuildName() + "child:" + childNode.getInfo().getBuildName());
                }
            }
        }
    }

    /**
     * After districts are relinked, any district whose parent is not yet a city has that parent
     * appended to listCity once. tempList prevents the same parent being added twice. For example,
     * a district whose pid is a province's id makes that province selectable as a city.
     */
    private void addMunicipality() {
        setAllAreaParent();
        List<AreaNode> tempList = new ArrayList<>();
        int areaSize = listArea.size();
        //将不在城市列表中的区县上级节点补充为城市
        for (int i = 0; i < areaSize; i++) {
            // An area with no matching parent is skipped, so no null reaches tempList.
            AreaNode areaNode = listArea.get(i);
            // An area with no matching parent is skipped, so no null reaches tempList.
            if (areaNode.getParent() != null && !listCity.contains(areaNode.getParent()) &&
                    !tempList.contains(areaNode.getParent())) {
                tempList.add(areaNode.getParent());
                LogUtils.i(TAG, "添加城市:" + areaNode.getParent().getInfo().getBuildName());
            }
        }
        listCity.addAll(tempList);
    }

    /**
     * Links each district to any province or city whose id equals its pid. Provinces are added to
     * allNode first, so if both match, the city is the parent left set last.
     */
    private void setAllAreaParent() {
        List<AreaNode> allNode = new ArrayList<>();
        allNode.addAll(listProvince);
        allNode.addAll(listCity);
        AreaNode areaNode;
        AreaNode parentNode;
        int areaSize = listArea.size();
        int allNodeSize = allNode.size();
        for (int i = 0; i < areaSize; i++) {
            areaNode = listArea.get(i);
            for (int j = 0; j < allNodeSize; j++) {
                parentNode = allNode.get(j);
                LogUtils.i(TAG, "parentNode.getInfo().getBuildName():" + parentNode.getInfo().getBuildName() + ",areaNode.getInfo().getBuildName()" + areaNode.getInfo().getBuildName());
                if (areaNode.getInfo().getPid().equals(parentNode.getInfo().getId())) {
                    areaNode.setParent(parentNode);
                    // Districts under cities were already linked by traversalAndsetChilren. This
                    // check keeps them from appearing twice in the parent's children.
                    if (!parentNode.getChildren().contains(areaNode)) {
                        parentNode.addChildNode(areaNode);
                    }
                }
            }
        }
    }

    private void initTitleBar() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        Button btn_back = (Button) findViewById(R.id.btn_back);
        tv_title.setText(R.string.title_select_city);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Must run before getAreaList, which builds its request from mAreaElement.
     */
    private void initData() {
        mAreaElement = new BuildingCertificationElement();
    }

    private void initView() {
        tv_city = (TextView) findViewById(R.id.tv_city);
        mListView = (ListView) findViewById(R.id.list_city);
        mClearEditText = (ClearEditText) findViewById(R.id.et_search);
        mSortSideBar = (SortSideBar) findViewById(R.id.id_sidebar_city);
        mSideBarDialog = (TextView) findViewById(R.id.id_sidebar_dialog);
        // The adapter receives the ListView so scrollToLetter can move the list.
        mSortBaseAdapter = new SortBaseAdapter(this, mListView);
        mListView.setOnItemClickListener(this);
        mListView.setAdapter(mSortBaseAdapter);

        mSortSideBar.setOnTouchingChangedListener(new SortSideBar.OnTouchingChangedListener() {

            @Override
            public void onTouchingChanged(String letter, boolean isShow) {
                // While the side bar is touched, the bubble shows the letter and the list scrolls
                // to it. On release the bubble becomes INVISIBLE, keeping its layout space.
                if (isShow) {
                    mSideBarDialog.setVisibility(View.VISIBLE);
                    mSideBarDialog.setText(letter);
                    mSortBaseAdapter.scrollToLetter(letter);
                } else
                    mSideBarDialog.setVisibility(View.INVISIBLE);

            }
        });
        //根据输入框输入值更改filterData来更新listview
        mClearEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters the adapter by the trimmed text and recomputes the side bar letters, so
                // the bar reflects only the filtered entries.
                String keywords = s.toString().trim();
                mSortBaseAdapter.searchList(keywords);
                mSortSideBar.setLetters(mSortBaseAdapter.getLetters());
            }
        });

        tv_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the located-city label selects the listCity entry with exactly that
                // name.
                locateCity(tv_city.getText().toString());
            }
        });
    }

    /**
     * A second location request, used only for the label. The label stays blank until the callback
     * runs. A null or empty city name falls back to a fixed default name.
     */
    private void initEvent() {
        tv_city.setText("");
        LocationUtils.getInstance().startLocation(this, new LocationUtils.OnLocationListener() {
            @Override
            public void onLocation(boolean ret, String city, double lat, double lon) {
                if (city != null && !city.equals("")) {
                    tv_city.setText(city);
                } else {
                    tv_city.setText("深圳市");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops location updates and cancels the pending area request when the screen is
        // destroyed.
        LocationUtils.getInstance().stopLocation();
        MyApplication.getInstance().cancelPendingRequests(mAreaElement);
        super.onDestroy();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The matching node is found by reference, which relies on the adapter returning the same
        // AreaInfo instances that initCityContent gave it.
        RetArea.AreaInfo info = (RetArea.AreaInfo) mSortBaseAdapter.getItem(position);
        if (info != null) {
            int index = -1;
            for (int i = 0; i < listCity.size(); i++) {
                AreaNode node = listCity.get(i);
                if (info == node.getInfo()) {
                    index = i;
                    break;
                }
            }
            Intent intent = new Intent();
            // The result carries the position in listCity and the AreaNode itself.
            intent.putExtra("key_city_node", index);
            intent.putExtra("key_city_node_name", listCity.get(index));
            //返回切换城市界面
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 根据城市名 处理
     *
     * @param city
     */
    private void locateCity(String city) {
        // Matching uses exact string equality on the build name. With no match, nothing is
        // returned and the screen stays open.
        int index = -1;
        for (int i = 0; i < listCity.size(); i++) {
            AreaNode node = listCity.get(i);
            if (city.equals(node.getInfo().getBuildName())) {
                index = i;
                break;
            }
        }

        if (index != -1) {
            Intent intent = new Intent();
            intent.putExtra("key_city_node", index);
            intent.putExtra("key_city_node_name", listCity.get(index));
            // Unlike onItemClick, this result also includes the city name string.
            intent.putExtra("key_city_name", city);
            //返回切换城市界面
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Builds the tree and chooses the current city in doInBackground. onPostExecute then switches
     * between the failure, empty and list states on the UI thread.
     */
    private class List2TreeTask extends AsyncTask<List<RetArea.AreaInfo>, Void, AreaNode> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected AreaNode doInBackground(List<RetArea.AreaInfo>... areaInfos) {
            // Only the first argument passed to execute is read.
            List<RetArea.AreaInfo> areaInfo = areaInfos[0];
            // Clearing first keeps a second run from adding duplicate nodes.
            listCountry.clear();
            listProvince.clear();
            listCity.clear();
            listArea.clear();
            listProject.clear();
            listBuildingStage.clear();
            listBuilding.clear();
            listOwneShip.clear();

            traversalAndGroupList(areaInfo);
            // Each call attaches one level to the level above it, from countries down to ownership
            // units.
            traversalAndsetChilren(listCountry, listProvince);
            traversalAndsetChilren(listProvince, listCity);
            traversalAndsetChilren(listCity, listArea);
            traversalAndsetChilren(listArea, listProject);
            traversalAndsetChilren(listProject, listBuildingStage);
            traversalAndsetChilren(listBuildingStage, listBuilding);
            traversalAndsetChilren(listBuilding, listOwneShip);
            // 将区县的上级节点补入城市列表
            addMunicipality();

            // With no cities, null is returned, and onPostExecute shows the failure state.
            if (listCity == null || listCity.isEmpty()) return null;

            // The city is chosen in this order: a name match with mLocationCity, then a city with
            // a grandchild named like the cached project, then the first city. For example, if the
            // cached project sits under a district of city C, C is chosen.
            if (!TextUtils.isEmpty(mLocationCity)) {
                for (AreaNode node : listCity) {
                    if (node != null && node.getInfo() != null
                            && mLocationCity.equals(node.getInfo().getBuildName())) {
                        return node;
                    }
                }
            } else if (!TextUtils.isEmpty(CacheUtils.getProjectName())) {
                for (AreaNode node : listCity) {
                    if (node != null && node.getInfo() != null) {
                        List<AreaNode> childrenList = node.getChildren();
                        for (AreaNode areaNodeChild : childrenList) {
                            List<AreaNode> childrenList1 = areaNodeChild.getChildren();
                            for (AreaNode areaNodeChild1: childrenList1) {
                                if (CacheUtils.getProjectName().equals(areaNodeChild1.getInfo().getBuildName())){
                                    return node;
                                }
                            }
                        }
                    }
                }
            }
            return listCity.get(0);
        }

        @Override
        protected void onPostExecute(AreaNode cuttentNode) {
            super.onPostExecute(cuttentNode);
            // A null node means no city was found, so the loading view replaces the content.
            if (cuttentNode == null) {
                mLoadStateView.loadDataFail();
                ViewUtil.visiable(mLoadStateView);
                ViewUtil.gone(mUIContainer);
            } else if (listCity.size() < 1) {
                mLoadStateView.loadEmptyCity();
                ViewUtil.visiable(mLoadStateView);
                ViewUtil.gone(mUIContainer);
            } else {
                // Stores the chosen city and fills the list from listCity.
                cuttentCity = cuttentNode;
                initCityContent();
                ViewUtil.gone(mLoadStateView);
                ViewUtil.visiable(mUIContainer);
            }
        }
    }
}
