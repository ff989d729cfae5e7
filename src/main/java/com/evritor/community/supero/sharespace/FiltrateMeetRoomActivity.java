/*
 * Builds a meeting-room filter screen from option sections fetched from the server and hands the
 * chosen filters back through EventBus. After the views are bound, loadContent requests the
 * section list. fillContainer then turns each non-empty section into a titled four-column grid,
 * picking its adapter by the section's display name: capacity and cost allow one choice each,
 * facilities allow several. Taps only flip the isSelect flag on shared LabelBean objects, so the
 * reset and confirm handlers read that same list back. Confirm collects the selected codes of the
 * first three sections into a SearchValJsonBean, posts it as a sticky StationEvent and closes the
 * screen.
 */
package com.evritor.community.supero.sharespace;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.ework2.station.StationEvent;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.onecloudmall.wende.client.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 会议室筛选
 */
public class FiltrateMeetRoomActivity extends BaseSwipBackAppCompatActivity {
    private static final String TAG = "FiltrateMeetRoomActivity";
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;
    @BindView(R.id.btn_reset)
    Button mBtnReset;
    @BindView(R.id.btn_confirm)
    Button mBtnComfirm;

    /**
     * Grid adapters for the capacity, facilities and cost sections, in that order; each stays null
     * until its section is built, which is why the reset handler checks each one before notifying
     * it.
     */
    private FiltrateMeetRoomAdapter mFiltrateMeetRoomAdapter, mFiltrateMeetRoomAdapter1, mFiltrateMeetRoomAdapter2;
    /**
     * Sections as parsed from the response; stays null until a load succeeds, and its LabelBean
     * objects carry the selection state shared by the adapters, the reset handler and the confirm
     * handler.
     */
    private List<FiltrateMeetRoomBean> mFiltrateMeetRoomBeanList;
    private ElementFiltrateMeetRoom mElementFiltrateMeetRoom;
    /**
     * Last label chosen in the capacity section and in the cost section; used to clear the
     * previous choice so each of those sections keeps at most one selected label.
     */
    private FiltrateMeetRoomBean.LabelBean selectRentType, selectRentType1;
    /**
     * Facilities labels currently selected, created on the first facilities tap; the confirm
     * handler reads the isSelect flags rather than this list.
     */
    private List<FiltrateMeetRoomBean.LabelBean> selectRoomConfig;
    /**
     * Result sent back on confirm, with mFiltrateList attached to it as its search list.
     */
    private SearchValJsonBean mSearchValJsonBean;
    /**
     * Gets one entry for each collected section that had a selection at confirm time.
     */
    private List<SearchValJsonBean.SearchBean> mFiltrateList = new ArrayList<SearchValJsonBean.SearchBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_space_filtrate_meet_room);
        // Views must be bound before initView and initEvent touch them, and initData must run
        // before loadContent because the request is built from mElementFiltrateMeetRoom.
        ButterKnife.bind(this);
        initData();
        initView();
        initEvent();
        loadContent();
    }

    /**
     * Shows a loading dialog, queues the request on the application's Volley queue and builds the
     * sections on success; both the success and the error path dismiss the dialog.
     */
    private void loadContent() {
        showLoadingDialog();
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mElementFiltrateMeetRoom, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtils.i(TAG, "筛选数据:" + response);
                Gson gson = new Gson();
                // The response is parsed as a JSON array of sections; a null or empty result
                // leaves the container empty, which the reset and confirm handlers both tolerate.
                mFiltrateMeetRoomBeanList = gson.fromJson(response, new TypeToken<List<FiltrateMeetRoomBean>>() {
                }.getType());
                if (mFiltrateMeetRoomBeanList != null && !mFiltrateMeetRoomBeanList.isEmpty()) {
                    fillContainer(mLlContainer, mFiltrateMeetRoomBeanList);
                }
                dissmissLoadingDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On failure only a toast is shown; the list stays null, so confirm then posts an
                // empty search list.
                ToastUtil.shwoBottomToast(MyApplication.getInstance(), Utils.getString(R.string.error_network));
                dissmissLoadingDialog();
            }
        }));
    }

    private void initData() {
        mSearchValJsonBean = new SearchValJsonBean();
        mElementFiltrateMeetRoom = new ElementFiltrateMeetRoom();

    }

    private void initView() {
        ViewUtil.visiable(imgBack);
        tvTitle.setText(Utils.getString(R.string.reserve_filtrate));
    }

    private void initEvent() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FiltrateMeetRoomActivity.this.finish();
            }
        });
        // 清空
        mBtnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the flags of every loaded section; a failed load leaves nothing to clear.
                if (mFiltrateMeetRoomBeanList == null) {
                    return;
                }
                // Clearing the flags on the shared beans is enough, and notifying each built
                // adapter redraws its grid. selectRentType and selectRentType1 still point at
                // their last labels, so the next tap on such a label toggles it back on.
                for (FiltrateMeetRoomBean filtrateMeetRoomBean : mFiltrateMeetRoomBeanList) {
                    for (FiltrateMeetRoomBean.LabelBean labelBean : filtrateMeetRoomBean.getLabelList()) {
                        if (labelBean.isSelect()) {
                            labelBean.setSelect(false);
                        }
                    }
                }
                if (mFiltrateMeetRoomAdapter != null) {
                    mFiltrateMeetRoomAdapter.notifyDataSetChanged();
                }
                if (mFiltrateMeetRoomAdapter1 != null) {
                    mFiltrateMeetRoomAdapter1.notifyDataSetChanged();
                }
                if (mFiltrateMeetRoomAdapter2 != null) {
                    mFiltrateMeetRoomAdapter2.notifyDataSetChanged();
                }
            }
        });
        // 确认筛选
        mBtnComfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order decides the order of entries in mFiltrateList: people count, then
                // facilities, then cost. A section with nothing selected, or not loaded, adds no
                // entry.
                int size = mFiltrateMeetRoomBeanList == null ? 0 : mFiltrateMeetRoomBeanList.size();
                // Each collector reads its section by position, so these size checks keep get(1)
                // and get(2) from running past a short list; for example, with one loaded section
                // only addSearchBean1 runs.
                if (size > 0) addSearchBean1();
                if (size > 1) addSearchBean2();
                if (size > 2) addSearchBean3();
                mSearchValJsonBean.setSearchBeanList(mFiltrateList);
                LogUtils.i(TAG, "筛选:" + mSearchValJsonBean);
                // eventBus传值
                StationEvent stationEvent = new StationEvent(new Date());
                stationEvent.setSearchValJsonBean(mSearchValJsonBean);
                EventBus.getDefault().postSticky(stationEvent);
                FiltrateMeetRoomActivity.this.finish();
            }
        });
    }

    /**
     * Collects the first section: sets its type and keeps the code of the selected label, and if
     * several are selected the last one in list order wins. With no selected label the codes stay
     * unset and nothing is added.
     */
    private void addSearchBean1() {
        SearchValJsonBean.SearchBean searchBean = new SearchValJsonBean.SearchBean();
        String type = mFiltrateMeetRoomBeanList.get(0).getType();
        searchBean.setType(type);
        List<FiltrateMeetRoomBean.LabelBean> labelList = mFiltrateMeetRoomBeanList.get(0).getLabelList();
        for (FiltrateMeetRoomBean.LabelBean labelBean : labelList) {
            if (labelBean.isSelect()) {
                searchBean.setObjectCodes(labelBean.getObjectCode());
            }
        }
        if (!TextUtils.isEmpty(searchBean.getObjectCodes())) {
            mFiltrateList.add(searchBean);
        }
    }

    /**
     * Collects the second section, where several labels may be selected, and joins their codes
     * with commas.
     */
    private void addSearchBean2() {
        SearchValJsonBean.SearchBean searchBean = new SearchValJsonBean.SearchBean();
        String type = mFiltrateMeetRoomBeanList.get(1).getType();
        searchBean.setType(type);
        List<FiltrateMeetRoomBean.LabelBean> labelList = mFiltrateMeetRoomBeanList.get(1).getLabelList();
        List<String> objectCodesList = new ArrayList<String>();
        for (FiltrateMeetRoomBean.LabelBean labelBean : labelList) {
            if (labelBean.isSelect()) {
                objectCodesList.add(labelBean.getObjectCode());
            }
        }
        // Example: selected codes a, b and c give "a,b,c", because every code but the last is
        // followed by a comma. With none selected the string stays empty, so no entry is added.
        String objectCodes = "";
        for (int i = 0; i < objectCodesList.size(); i++) {
            if (i == objectCodesList.size() - 1) {
                objectCodes += objectCodesList.get(objectCodesList.size() - 1);
            } else {
                objectCodes += objectCodesList.get(i);
                objectCodes += ",";
            }
        }
        searchBean.setObjectCodes(objectCodes);
        if (!TextUtils.isEmpty(searchBean.getObjectCodes())) {
            mFiltrateList.add(searchBean);
        }
    }

    /**
     * Same as addSearchBean1 but for the third section, keeping at most one code.
     */
    private void addSearchBean3() {
        SearchValJsonBean.SearchBean searchBean = new SearchValJsonBean.SearchBean();
        String type = mFiltrateMeetRoomBeanList.get(2).getType();
        searchBean.setType(type);
        List<FiltrateMeetRoomBean.LabelBean> labelList = mFiltrateMeetRoomBeanList.get(2).getLabelList();
        for (FiltrateMeetRoomBean.LabelBean labelBean : labelList) {
            if (labelBean.isSelect()) {
                searchBean.setObjectCodes(labelBean.getObjectCode());
            }
        }
        if (!TextUtils.isEmpty(searchBean.getObjectCodes())) {
            mFiltrateList.add(searchBean);
        }

    }

    /**
     * Adds one titled block per section in response order; sections whose label list is empty are
     * skipped, so their adapter field stays null.
     */
    private void fillContainer(LinearLayout llContainer, List<FiltrateMeetRoomBean> filtrateMeetRoomBeanList) {
        for (int i = 0; i < filtrateMeetRoomBeanList.size(); i++) {
            List<FiltrateMeetRoomBean.LabelBean> peopleNumBeanList = filtrateMeetRoomBeanList.get(i).getLabelList();
            if (!peopleNumBeanList.isEmpty()) {
                llContainer.addView(createOptionLinearLayout(filtrateMeetRoomBeanList.get(i).getTypeName(), peopleNumBeanList), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    /**
     * Builds a vertical block: a 16sp title padded 15dp above and below, then a grid of the
     * section's labels. The section's display name decides which adapter field and which selection
     * rule are used; a name that matches none of the three gets a grid with no adapter.
     */
    private View createOptionLinearLayout(final String optionName, List<FiltrateMeetRoomBean.LabelBean> peopleNumBeanList) {
        final LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        TextView tvName = new TextView(this);
        tvName.setTextColor(getResources().getColor(R.color.theme_black));
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvName.setText(optionName);
        tvName.setPadding(0, Utils.getDip(15, this), 0, Utils.getDip(15, this));
        linearLayout.addView(tvName, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RecyclerView recyclerView = new RecyclerView(this);
        // Four columns, filled top to bottom.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        // 容纳人数
        if (optionName.equals("容纳人数")) {
            mFiltrateMeetRoomAdapter = new FiltrateMeetRoomAdapter(this);
            mFiltrateMeetRoomAdapter.setDetailFilterList(peopleNumBeanList);
            recyclerView.setAdapter(mFiltrateMeetRoomAdapter);
            mFiltrateMeetRoomAdapter.setSelectDetailFilterListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter puts the tapped LabelBean on the view's tag; a view without one
                    // is ignored.
                    FiltrateMeetRoomBean.LabelBean labelBean = (FiltrateMeetRoomBean.LabelBean) v.getTag();
                    if (labelBean != null) {
                        // Single choice with toggle. Tapping the current choice flips it, and
                        // tapping another label clears the previous one first. Example: tap A and
                        // A is selected; tap A again and it is deselected; tap B and B is selected
                        // while A stays off.
                        if (selectRentType != null && labelBean == selectRentType) {
                            selectRentType.setSelect(!selectRentType.isSelect());
                        } else {
                            if (selectRentType != null) {
                                selectRentType.setSelect(false);
                            }
                            labelBean.setSelect(true);
                            selectRentType = labelBean;
                        }
                        mFiltrateMeetRoomAdapter.notifyDataSetChanged();
                    }
                }
            });
            // 设施
        } else if (optionName.equals("设施")) {
            mFiltrateMeetRoomAdapter1 = new FiltrateMeetRoomAdapter(this);
            mFiltrateMeetRoomAdapter1.setDetailFilterList(peopleNumBeanList);
            recyclerView.setAdapter(mFiltrateMeetRoomAdapter1);
            mFiltrateMeetRoomAdapter1.setSelectDetailFilterListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FiltrateMeetRoomBean.LabelBean labelBean = (FiltrateMeetRoomBean.LabelBean) v.getTag();
                    // Multi-choice: each tap flips the label, and the list is kept in step with
                    // the flags without duplicates.
                    if (selectRoomConfig == null) {
                        selectRoomConfig = new ArrayList<FiltrateMeetRoomBean.LabelBean>();
                    }
                    if (labelBean != null) {
                        if (labelBean.isSelect()) {
                            labelBean.setSelect(false);
                            if (selectRoomConfig.contains(labelBean)) {
                                selectRoomConfig.remove(labelBean);
                            }
                        } else {
                            labelBean.setSelect(true);
                            if (!selectRoomConfig.contains(labelBean)) {
                                selectRoomConfig.add(labelBean);
                            }
                        }
                        mFiltrateMeetRoomAdapter1.notifyDataSetChanged();
                    }
                }
            });
        } else if (optionName.equals("费用")) {
            mFiltrateMeetRoomAdapter2 = new FiltrateMeetRoomAdapter(this);
            mFiltrateMeetRoomAdapter2.setDetailFilterList(peopleNumBeanList);
            recyclerView.setAdapter(mFiltrateMeetRoomAdapter2);
            mFiltrateMeetRoomAdapter2.setSelectDetailFilterListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FiltrateMeetRoomBean.LabelBean labelBean = (FiltrateMeetRoomBean.LabelBean) v.getTag();
                    if (labelBean != null) {
                        // Same single-choice rule as the capacity section, tracked in
                        // selectRentType1.
                        if (selectRentType1 != null && labelBean == selectRentType1) {
                            selectRentType1.setSelect(!selectRentType1.isSelect());
                        } else {
                            if (selectRentType1 != null) {
                                selectRentType1.setSelect(false);
                            }
                            labelBean.setSelect(true);
                            selectRentType1 = labelBean;
                        }
                        mFiltrateMeetRoomAdapter2.notifyDataSetChanged();
                    }
                }
            });
        }
        linearLayout.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return linearLayout;
    }
}
