/*
 * Lets the user pick a city from the children of an area node passed in the launching intent, or
 * take the current city shown at the top. The choice goes back to the caller with result code 1
 * under result_select_city. onCreate binds views, reads the extras and sets up the list and side
 * bar, then starts SortCityTask. That task turns each city into a property entry, sorts the
 * entries with SortComparator off the main thread and hands them to PropertyListAdapter. Tapping a
 * list entry starts SearchMatchedNodeTask, which maps the entry back to its city node by name
 * before returning it.
 */
package com.evritor.community.invite;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.adapter.PropertyListAdapter;
import com.evritor.community.data.AreaNode;
import com.evritor.community.data.RetProperty;
import com.evritor.community.data.SortModel;
import com.evritor.community.utils.SortComparator;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.SortSideBar;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择城市界面
 *
 */
public class ChooseCtiyActivity2 extends BaseSwipBackAppCompatActivity {

    @BindView(R.id.tv_location_activity_choose_city)
    TextView tvLocation;
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.list_activity_choose_city)
    ListView mListView;
    @BindView(R.id.sidebar_activity_choose_city)
    SortSideBar mSidebar;
    @BindView(R.id.sidebar_dialog_activity_choose_city)
    TextView tvSidebarDialog;
    /**
     * Cities offered in the list; stays null if the list extra is missing, and both async tasks
     * iterate over it.
     */
    private List<AreaNode> cityList;
    /**
     * City shown in the location row; returned as is when that row is tapped.
     */
    private AreaNode currentCity;

    /**
     * Sorted entries last handed to the adapter; replaced as a whole when SortCityTask finishes.
     */
    private List<SortModel> mSourceList = new ArrayList<>();

    @BindView(R.id.layout_ui_container)
    LinearLayout mUiContainer;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;

    private PropertyListAdapter mPropertyListAdapter;
    private Intent getIntent;
    private SortComparator mSortComparator;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_city);
        // Views must be bound before initView touches them, and initData must run first because
        // initView reads currentCity and the sort task uses mSortComparator.
        ButterKnife.bind(this);
        initData();
        initView();
        initEvent();
        getCityList();
    }
    private void initData() {
        getIntent = getIntent();
        if (getIntent.hasExtra("key_list_choose_city")){
            AreaNode cityNode = (AreaNode) getIntent.getSerializableExtra("key_list_choose_city");
            // Only the children of the passed node are kept; they are the selectable cities.
            cityList = cityNode.getChildren();
        }
        if (getIntent.hasExtra("key_current_choose_city"))
        currentCity = (AreaNode) getIntent.getSerializableExtra("key_current_choose_city");
        // Created here, before getCityList starts the task whose background thread sorts with it.
        mSortComparator = new SortComparator();
    }
    private void initView() {
        ViewUtil.visiable(imgBack);
        tvTitle.setText("城市");
        // Requires the key_current_choose_city extra, since currentCity is used here without a
        // null check.
        tvLocation.setText(currentCity.getInfo().getBuildName());
        // The tag carries the node so selectLocationCity can return it without another lookup.
        tvLocation.setTag(currentCity);
        mPropertyListAdapter = new PropertyListAdapter(this);
        mSidebar.setTextView(tvSidebarDialog);
        // The side bar starts hidden, though its letter listener is still registered in initEvent.
        ViewUtil.gone(mSidebar);
        mListView.setAdapter(mPropertyListAdapter);
    }
    @OnClick(R.id.img_back_action_bar_top)
    public void back() {
        finish();
    }

    @OnClick(R.id.tv_location_activity_choose_city)
    public void selectLocationCity(){
        Intent resultIntent = new Intent();
        AreaNode selectCity = (AreaNode) tvLocation.getTag();
        resultIntent.putExtra("result_select_city",selectCity);
        // Result code 1 with the node under result_select_city is the same reply
        // SearchMatchedNodeTask sends, so the caller handles both paths alike.
        setResult(1,resultIntent);
        finish();
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        mSidebar.setOnTouchingLetterChangedListener(new SortSideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The adapter returns -1 when it has no position for that letter, and the list
                // then stays where it is.
                int position = mPropertyListAdapter.getPositionByLetter(s);
                if (position != -1) {
                    mListView.setSelection(position);
                }
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Entries are the PropertyInfo objects built in SortCityTask, so only their unit
                // name links them back to a city node.
                RetProperty.PropertyInfo selectedInfo = (RetProperty.PropertyInfo) adapterView.getAdapter().getItem(i);
                new SearchMatchedNodeTask().execute(selectedInfo);
            }
        });
    }
    public void getCityList() {
        new SortCityTask().execute(cityList);
    }
    private class SearchMatchedNodeTask extends AsyncTask<RetProperty.PropertyInfo, Void, AreaNode> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected AreaNode doInBackground(RetProperty.PropertyInfo... params) {
            AreaNode matchNode = null;
            // Linear scan by name with no early exit, so if two cities share a name the last one
            // in cityList wins; matching A against [A(1), B, A(2)] returns A(2).
            for (AreaNode areaNode : cityList) {
                if (areaNode.getInfo().getBuildName().equals(params[0].getUnitName()))
                    matchNode = areaNode;
            }
            return matchNode;
        }

        @Override
        protected void onPostExecute(AreaNode areaNode) {
            super.onPostExecute(areaNode);
            // No city with that name gives a failure toast, and the screen stays open.
            if (null == areaNode) {
                ToastUtil.shwoBottomToast(ChooseCtiyActivity2.this, "切换城市失败");
            } else {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("result_select_city",areaNode);
                setResult(1,resultIntent);
                finish();
            }

        }
    }

    private class SortCityTask extends AsyncTask<List<AreaNode>, Void, List<SortModel>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadStateView.loading();
        }

        @Override
        protected List<SortModel> doInBackground(List<AreaNode>... params) {

            List<AreaNode> cities = params[0];
            List<RetProperty.PropertyInfo> propertyInfos = new ArrayList<>();
            List<SortModel> souceSortModels = new ArrayList<>();

            // Each city becomes a PropertyInfo carrying its id, with its build name as the unit
            // name, which is the form the adapter takes.
            for (int i = 0, size = cities.size(); i < size; i++) {
                AreaNode city = cities.get(i);
                RetProperty.PropertyInfo propertyInfo = new RetProperty.PropertyInfo();
                propertyInfo.setId(city.getInfo().getId());
                propertyInfo.setUnitName(city.getInfo().getBuildName());
                propertyInfos.add(propertyInfo);
            }

            for (int i = 0; i < propertyInfos.size(); i++) {
                // Each entry is initialised by SortComparator before it joins the list that is
                // sorted below.
                SortComparator.initializeSortModel(propertyInfos.get(i));
                souceSortModels.add(propertyInfos.get(i));
            }
            // 根据a-z进行排序源数据
            Collections.sort(souceSortModels, mSortComparator);
            return souceSortModels;
        }

        @Override
        protected void onPostExecute(List<SortModel> sortedModels) {
            super.onPostExecute(sortedModels);
            // An empty or missing result keeps the list hidden and shows the empty state instead;
            // for example, a city node with no children ends up here.
            if (null != sortedModels && !sortedModels.isEmpty()) {
                mSourceList = sortedModels;
                mPropertyListAdapter.setSortedSourceList(mSourceList);
                ViewUtil.gone(mLoadStateView);
                ViewUtil.visiable(mUiContainer);
            } else {
                mLoadStateView.loadEmptyProperty();
            }
        }
    }
}
