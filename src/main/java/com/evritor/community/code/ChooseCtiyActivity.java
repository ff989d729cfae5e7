/*
 * Shows the child areas of a city node passed in the intent as a letter-sorted list and returns
 * the area the user picks. initData reads the city node's children and the current city; initView
 * puts the current city in a location row that returns it directly when tapped. getCityList starts
 * SortCityTask, which turns each child into a RetProperty.PropertyInfo, sorts them with
 * SortComparator and hands them to PropertyListAdapter. A tapped row is mapped back to its
 * AreaNode by name in SearchMatchedNodeTask; both paths finish with result code 1 and the
 * "result_select_city" extra.
 */
package com.evritor.community.code;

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

public class ChooseCtiyActivity extends BaseSwipBackAppCompatActivity {
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.tv_location_activity_choose_city)
    TextView tvLocation;
    @BindView(R.id.list_activity_choose_city)
    ListView mListView;
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.sidebar_activity_choose_city)
    SortSideBar mSidebar;
    @BindView(R.id.sidebar_dialog_activity_choose_city)
    TextView tvSidebarDialog;
    @BindView(R.id.layout_ui_container)
    LinearLayout mUiContainer;

    /**
     * Children of the "key_list_choose_city" node; both SortCityTask and SearchMatchedNodeTask
     * iterate it, so the activity needs that extra.
     */
    private List<AreaNode> cityList;
    private AreaNode currentCity;
    private PropertyListAdapter mPropertyListAdapter;
    private SortComparator mSortComparator;
    private Intent getIntent;

    private List<SortModel> mSourceList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_city);
        ButterKnife.bind(this);
        initData();
        initView();
        initEvent();
        getCityList();
    }

    private void initData() {
        getIntent = getIntent();
        if (getIntent.hasExtra("key_list_choose_city")) {
            AreaNode cityNode = (AreaNode) getIntent.getSerializableExtra("key_list_choose_city");
            cityList = cityNode.getChildren();
        }

        if (getIntent.hasExtra("key_current_choose_city")) {
            // initView reads this node's name, so the "key_current_choose_city" extra is required.
            currentCity = (AreaNode) getIntent.getSerializableExtra("key_current_choose_city");
        }

        mSortComparator = new SortComparator();
    }

    private void initView() {
        ViewUtil.visiable(imgBack);
        tvTitle.setText("城市");
        tvLocation.setText(currentCity.getInfo().getBuildName());
        // The node rides on the view as its tag, so selectLocationCity can return it without
        // searching cityList.
        tvLocation.setTag(currentCity);
        mPropertyListAdapter = new PropertyListAdapter(this);
        mSidebar.setTextView(tvSidebarDialog);
        // The side bar is linked to the dialog text view that shows the touched letter, and starts
        // out hidden.
        ViewUtil.gone(mSidebar);
        mListView.setAdapter(mPropertyListAdapter);
    }

    @OnClick(R.id.img_back_action_bar_top)
    public void back() {
        finish();
    }

    @OnClick(R.id.tv_location_activity_choose_city)
    public void selectLocationCity() {
        Intent resultIntent = new Intent();
        AreaNode selectCity = (AreaNode) tvLocation.getTag();
        resultIntent.putExtra("result_select_city", selectCity);
        // Same result code and key as the list-tap path, so the caller handles both choices alike.
        setResult(1, resultIntent);

        finish();
    }

    private void initEvent() {
        mSidebar.setOnTouchingLetterChangedListener(new SortSideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = mPropertyListAdapter.getPositionByLetter(s);
                // A result of -1 means no entry starts with that letter, and the list is left
                // where it is.
                if (position != -1)
                    mListView.setSelection(position);
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are the PropertyInfo copies made by SortCityTask, so the matching AreaNode
                // has to be found again by name.
                RetProperty.PropertyInfo selectedInfo = (RetProperty.PropertyInfo) parent.getAdapter().getItem(position);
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

            // Matching compares build name with unit name and does not stop at a hit, so with two
            // children named "A" the later one is returned.
            for (AreaNode node : cityList) {
                if (node.getInfo().getBuildName().equals(params[0].getUnitName())) {
                    matchNode = node;
                }
            }

            return matchNode;
        }

        @Override
        protected void onPostExecute(AreaNode node) {
            super.onPostExecute(node);
            // No match shows a toast and keeps the screen open without setting a result.
            if (node == null) {
                ToastUtil.shwoBottomToast(ChooseCtiyActivity.this, "切换城市失败");
            } else {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("result_select_city", node);
                setResult(1, resultIntent);
                finish();
            }
        }
    }

    private class SortCityTask extends AsyncTask<List<AreaNode>, Void, List<SortModel>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The loading state shows before sorting starts and is replaced in onPostExecute.
            mLoadStateView.loading();
        }

        @Override
        protected List<SortModel> doInBackground(List<AreaNode>... params) {
            List<AreaNode> cities = params[0];
            List<RetProperty.PropertyInfo> propertyInfos = new ArrayList<>();
            List<SortModel> souceSortModels = new ArrayList<SortModel>();

            // Each child is copied with its id and with its build name as the unit name, the same
            // name SearchMatchedNodeTask later compares against.
            for (int i = 0, size = cities.size(); i < size; i++) {
                AreaNode city = cities.get(i);
                RetProperty.PropertyInfo propertyInfo = new RetProperty.PropertyInfo();
                propertyInfo.setId(city.getInfo().getId());
                propertyInfo.setUnitName(city.getInfo().getBuildName());
                propertyInfos.add(propertyInfo);
            }

            for (int i = 0; i < propertyInfos.size(); i++) {
                // Every PropertyInfo goes through SortComparator.initializeSortModel before the
                // sort, and is itself added to the SortModel list.
                SortComparator.initializeSortModel(propertyInfos.get(i));
                souceSortModels.add(propertyInfos.get(i));
            }
            Collections.sort(souceSortModels, mSortComparator);

            return souceSortModels;
        }

        @Override
        protected void onPostExecute(List<SortModel> list) {
            super.onPostExecute(list);
            // An empty list shows the empty-property state and the container is not revealed.
            if (list != null && !list.isEmpty()) {
                mSourceList = list;
                mPropertyListAdapter.setSortedSourceList(mSourceList);

                ViewUtil.gone(mLoadStateView);
                ViewUtil.visiable(mUiContainer);
            } else {
                mLoadStateView.loadEmptyProperty();
            }
        }
    }
}
