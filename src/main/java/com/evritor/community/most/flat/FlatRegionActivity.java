/*
 * Lets the user pick a flat region in two levels: a city from a flow of labels, then either a town
 * from a list or a metro line followed by one of its stations. Four request elements share the
 * cached token. A city click queues the town and line requests, a line click queues the station
 * request, and each Volley callback fills its view and records a state in mLoadFlag.
 * checkLoadingStatus reads those states to decide when the first full-screen load, or a later
 * loading dialog, ends. Tapping a town or a station returns its id and name through setResult and
 * closes the screen.
 */
package com.evritor.community.most.flat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.adapter.FlatRegionAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetFlatCity.FlatCityInfo;
import com.evritor.community.data.RetFlatMetro.FlatMetroInfo;
import com.evritor.community.data.RetFlatTownMtro.FlatTownMtroInfo;
import com.evritor.community.download.FlatCityElement;
import com.evritor.community.download.FlatMetroElement;
import com.evritor.community.download.FlatTownMtroElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.FlowListView;
import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class FlatRegionActivity extends BaseSwipBackAppCompatActivity {
    private LoadStateView mLoadStateView;
    private ScrollView mContentView;
    private FlowListView mListViewCity;
    private ListView mListViewTownMtro;
    private FlowListView mListViewMtro;
    private ListView mListViewMetroStation;

    private FlatRegionAdapter mAdapterTownMtro;
    private FlatRegionAdapter mAdapterMetroStation;
    private FlatCityElement mFlatCityElement;
    private FlatTownMtroElement mFlatTownElement;
    /**
     * Both use the same element type and differ only in the first parameter set on a city click:
     * "1" for the town request and "2" for the line request.
     */
    private FlatTownMtroElement mFlatMtroElement;
    private FlatMetroElement mFlatMetroElement;

    /**
     * The click handlers index these lists by the clicked position, so each list must stay aligned
     * with the labels or adapter rows built from it.
     */
    private List<FlatCityInfo> mListCity;
    private List<FlatTownMtroInfo> mListTown;
    private List<FlatTownMtroInfo> mListMtro;
    private List<FlatMetroInfo> mListStation;

    /**
     * The getRegionSort value of the last clicked city, kept so a later line click can pair it
     * with the line name in the station request.
     */
    private String mCurCity;
    // Per-request state (city, town, metro line, station): 0 loading, 1 failed, 2 empty, 3 loaded
    private int[] mLoadFlag = {0, 0, 0, 0};
    /**
     * True from initData until checkLoadingStatus first finishes; meanwhile the full-screen
     * LoadStateView shows progress and no dialog is opened.
     */
    private boolean isFirst = false;
    /**
     * Marks an open loading dialog, so town and station requests started close together do not
     * open a second one.
     */
    private boolean isLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flat_region);

        initTitleBar();
        initView();
        initData();
    }

    private void initTitleBar() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        Button btn_back = (Button) findViewById(R.id.btn_back);

        tv_title.setText("区域");
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initView() {

        mLoadStateView = (LoadStateView) findViewById(R.id.layout_loading_status);
        mContentView = (ScrollView) findViewById(R.id.id_content);
        mListViewCity = (FlowListView) findViewById(R.id.list_city);
        mListViewTownMtro = (ListView) findViewById(R.id.list_town_mtro);
        mListViewMtro = (FlowListView) findViewById(R.id.list_mtro);
        mListViewMetroStation = (ListView) findViewById(R.id.list_metro_station);

        mAdapterTownMtro = new FlatRegionAdapter(this);
        mListViewTownMtro.setAdapter(mAdapterTownMtro);
        // Called again after each adapter change below, so the list height follows the current
        // rows inside the ScrollView.
        Utils.setListViewHeightBasedOnChildren(mListViewTownMtro);
        mAdapterMetroStation = new FlatRegionAdapter(this);
        mListViewMetroStation.setAdapter(mAdapterMetroStation);
        Utils.setListViewHeightBasedOnChildren(mListViewMetroStation);

        mListViewCity.setOnFlowItemClickListener(new FlowListView.OnFlowItemClickListener() {

            @Override
            public void onFlowItemClick(int position) {
                // Town and line lists are reloaded together; getTownList resets all three
                // dependent states before getMtroList resets the line and station states again.
                FlatCityInfo info = mListCity.get(position);
                if (info != null) {
                    mCurCity = info.getRegionSort();
                    mFlatTownElement.setParams("1", info.getRegionSort());
                    getTownList();
                    mFlatMtroElement.setParams("2", info.getRegionSort());
                    getMtroList();
                }
            }

        });

        mListViewMtro.setOnFlowItemClickListener(new FlowListView.OnFlowItemClickListener() {

            @Override
            public void onFlowItemClick(int position) {
                FlatTownMtroInfo info = mListMtro.get(position);
                if (info != null) {
                    // The station query pairs the city stored at the last city click with this
                    // line's subsort name.
                    mFlatMetroElement.setParams(mCurCity, info.getRegionSubsort());
                    getMetroList();
                }
            }

        });

        mListViewTownMtro.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a town ends the selection and returns the same two extra keys as the
                // station handler, so the caller reads both cases the same way.
                FlatTownMtroInfo info = mListTown.get(position);
                if (info != null) {
                    Intent data = new Intent();
                    data.putExtra("key_flat_region_result_id", info.getId());
                    data.putExtra("key_flat_region_result_name", info.getRegionSubsort());
                    setResult(RESULT_OK, data);
                    finish();
                }
            }

        });

        mListViewMetroStation.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FlatMetroInfo info = mListStation.get(position);
                if (info != null) {
                    Intent data = new Intent();
                    data.putExtra("key_flat_region_result_id", info.getId());
                    // For a station the returned name comes from getRegionSpecifictype, not from
                    // getRegionSubsort.
                    data.putExtra("key_flat_region_result_name", info.getRegionSpecifictype());
                    setResult(RESULT_OK, data);
                    finish();
                }
            }

        });

    }

    private void initData() {
        mFlatCityElement = new FlatCityElement();
        mFlatTownElement = new FlatTownMtroElement();
        mFlatMtroElement = new FlatTownMtroElement();
        mFlatMetroElement = new FlatMetroElement();
        // Each element gets the cached token as its fixed parameter before any request is queued.
        mFlatCityElement.setFixedParams(CacheUtils.getToken());
        mFlatTownElement.setFixedParams(CacheUtils.getToken());
        mFlatMtroElement.setFixedParams(CacheUtils.getToken());
        mFlatMetroElement.setFixedParams(CacheUtils.getToken());

        // The content stays hidden behind the state view until checkLoadingStatus reveals it.
        ViewUtil.visiable(mLoadStateView);
        ViewUtil.gone(mContentView);
        mLoadStateView.loading();
        // Set before the city request, so the first town and station requests skip the dialog.
        isFirst = true;
        getCityList();
    }

    private void getCityList() {
        // The city callbacks never call checkLoadingStatus: an empty or failed city list leaves
        // the full-screen state view showing its empty or failure display, and the content stays
        // hidden.
        mLoadFlag[0] = 0;
        MyApplication.getInstance().addToRequestQueue(
                new ListStringRequest(mFlatCityElement, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        mFlatCityElement.parseResponseData(response);
                        mListCity = mFlatCityElement.getRet().getList();
                        if (mListCity != null && mListCity.size() != 0) {
                            mLoadFlag[0] = 3;
                            mListViewCity.setLabels(convertCityList(mListCity));
                            mListViewCity.setChecked(0);
                        } else {
                            mLoadStateView.loadEmptyFlatRegion();
                            mLoadFlag[0] = 2;
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mLoadStateView.loadDataFail();
                        mLoadFlag[0] = 1;
                    }
                }));
    }

    private void getTownList() {
        // The dialog is opened only after the first screen is shown, and only if none is already
        // open.
        if (!isFirst && !isLoading) {
            showLoadingDialog();
            isLoading = true;
        }
        // A new city invalidates towns, lines and stations. Resetting the station state also stops
        // an earlier station result from letting checkLoadingStatus finish.
        mLoadFlag[1] = 0;
        mLoadFlag[2] = 0;
        mLoadFlag[3] = 0;
        MyApplication.getInstance().addToRequestQueue(
                new ListStringRequest(mFlatTownElement, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        mFlatTownElement.parseResponseData(response);
                        mListTown = mFlatTownElement.getRet().getList();
                        // Unlike the city and line responses, an empty or null town list still
                        // counts as loaded (3); convertTownList passes a null list through to the
                        // adapter as null.
                        mAdapterTownMtro.setList(convertTownList(mListTown));
                        mAdapterTownMtro.notifyDataSetChanged();
                        Utils.setListViewHeightBasedOnChildren(mListViewTownMtro);
                        mLoadFlag[1] = 3;
                        checkLoadingStatus();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure the town rows are emptied so towns of an earlier city can't
                        // be tapped. State 1 still lets checkLoadingStatus finish.
                        if (mListTown != null) {
                            mListTown.clear();
                        }
                        mAdapterTownMtro.setList(null);
                        mAdapterTownMtro.notifyDataSetChanged();
                        Utils.setListViewHeightBasedOnChildren(mListViewTownMtro);
                        mLoadFlag[1] = 1;
                        checkLoadingStatus();
                    }
                }));
    }

    private void getMtroList() {
        // No dialog is opened here, because the only caller, the city click, runs getTownList just
        // before and that opens it.
        mLoadFlag[2] = 0;
        mLoadFlag[3] = 0;
        MyApplication.getInstance().addToRequestQueue(
                new ListStringRequest(mFlatMtroElement, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        mFlatMtroElement.parseResponseData(response);
                        mListMtro = mFlatMtroElement.getRet().getList();
                        if (mListMtro != null && mListMtro.size() != 0) {
                            mLoadFlag[2] = 3;
                            mListViewMtro.setLabels(convertMtroList(mListMtro));
                            // The first line is marked checked. Station requests start only from
                            // the line click listener.
                            mListViewMtro.setChecked(0);
                        } else {
                            // With no lines, the labels and stations are cleared so nothing from
                            // the previous city remains. State 2 lets loading end without any
                            // station request.
                            mListViewMtro.clear();
                            if (mListStation != null) {
                                mListStation.clear();
                            }
                            mAdapterMetroStation.setList(null);
                            mAdapterMetroStation.notifyDataSetChanged();
                            Utils.setListViewHeightBasedOnChildren(mListViewMetroStation);
                            mLoadFlag[2] = 2;
                        }
                        checkLoadingStatus();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Failure does the same cleanup as an empty result but records state 1.
                        if (mListMtro != null) {
                            mListMtro.clear();
                        }
                        mListViewMtro.clear();
                        if (mListStation != null) {
                            mListStation.clear();
                        }
                        mAdapterMetroStation.setList(null);
                        mAdapterMetroStation.notifyDataSetChanged();
                        Utils.setListViewHeightBasedOnChildren(mListViewMetroStation);
                        mLoadFlag[2] = 1;
                        checkLoadingStatus();
                    }
                }));
    }

    private void getMetroList() {
        // Opens the dialog like getTownList; if a town request already opened it, isLoading keeps
        // a second one from appearing.
        if (!isFirst && !isLoading) {
            showLoadingDialog();
            isLoading = true;
        }
        // Only the station state is reset. The town and line states keep their values, so this
        // response alone can close the dialog once towns have finished.
        mLoadFlag[3] = 0;
        MyApplication.getInstance().addToRequestQueue(
                new ListStringRequest(mFlatMetroElement, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        mFlatMetroElement.parseResponseData(response);
                        mListStation = mFlatMetroElement.getRet().getList();
                        mAdapterMetroStation.setList(convertStationList(mListStation));
                        mAdapterMetroStation.notifyDataSetChanged();
                        Utils.setListViewHeightBasedOnChildren(mListViewMetroStation);
                        mLoadFlag[3] = 3;
                        checkLoadingStatus();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (mListStation != null) {
                            mListStation.clear();
                        }
                        mAdapterMetroStation.setList(null);
                        mAdapterMetroStation.notifyDataSetChanged();
                        Utils.setListViewHeightBasedOnChildren(mListViewMetroStation);
                        mLoadFlag[3] = 1;
                        checkLoadingStatus();
                    }
                }));
    }

    /**
     * A null entry leaves a null slot, so label indexes match mListCity. For example, [A, null, B]
     * gives ["A", null, "B"], and tapping position 2 reads B.
     */
    private String[] convertCityList(List<FlatCityInfo> list) {
        if (list == null) {
            return null;
        }
        String[] result = new String[list.size()];
        FlatCityInfo info = null;
        for (int i = 0; i < list.size(); i++) {
            info = list.get(i);
            if (info != null) {
                result[i] = info.getRegionSort();
            }
        }
        return result;
    }

    /**
     * A null entry becomes "" rather than being skipped, so row positions stay aligned with
     * mListTown for the click handler.
     */
    private List<String> convertTownList(List<FlatTownMtroInfo> list) {
        if (list == null) {
            return null;
        }
        List<String> listStr = new ArrayList<String>();
        FlatTownMtroInfo info = null;
        for (int i = 0; i < list.size(); i++) {
            info = list.get(i);
            if (info != null) {
                listStr.add(info.getRegionSubsort());
            } else {
                listStr.add("");
            }
        }
        return listStr;
    }

    /**
     * Like convertCityList, this leaves null slots so label positions match mListMtro.
     */
    private String[] convertMtroList(List<FlatTownMtroInfo> list) {
        if (list == null) {
            return null;
        }
        String[] result = new String[list.size()];
        FlatTownMtroInfo info = null;
        for (int i = 0; i < list.size(); i++) {
            info = list.get(i);
            if (info != null) {
                result[i] = info.getRegionSubsort();
            }
        }
        return result;
    }

    /**
     * Like convertTownList, this pads null entries with "" to keep rows aligned with mListStation.
     */
    private List<String> convertStationList(List<FlatMetroInfo> list) {
        if (list == null) {
            return null;
        }
        List<String> listStr = new ArrayList<String>();
        FlatMetroInfo info = null;
        for (int i = 0; i < list.size(); i++) {
            info = list.get(i);
            if (info != null) {
                listStr.add(info.getRegionSpecifictype());
            } else {
                listStr.add("");
            }
        }
        return listStr;
    }

    private void checkLoadingStatus() {
        if (mLoadFlag[1] == 0) {
            return;
        }
        if (mLoadFlag[2] == 1
                || mLoadFlag[2] == 2
                || (mLoadFlag[2] == 3 && mLoadFlag[3] != 0)) {
            if (isFirst) {
                ViewUtil.gone(mLoadStateView);
                ViewUtil.visiable(mContentView);
                isFirst = false;
                mContentView.scrollTo(0, 0);
            } else {
                dissmissLoadingDialog();
                isLoading = false;
            }
        }
    }
}
