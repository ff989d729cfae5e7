/*
 * Shows the bookable time slots for one date in a five-column grid, as one page of the date tabs
 * in SelectReservationTimeActivity. The date and ReservationCompany arrive as arguments. getTime
 * sends the date and the company's enterprise id through a Volley request and parses the JSON
 * reply with Gson into a list of ReservationTimeModel for the adapter. The fragment joins EventBus
 * while its view exists. When a time is chosen on another date, it clears its own selection, so
 * only one page keeps a chosen time.
 */
package com.evritor.community.goodwelfare;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseFragment;
import com.evritor.community.adapter.ReservationTimeRecycleAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.ReservationCompany;
import com.evritor.community.data.ReservationTimeModel;
import com.evritor.community.download.GetReservationTimeElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.onecloudmall.wende.client.R;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ReservationTimeFragment extends BaseFragment{
    /**
     * Key for the page's Date argument. The company travels under the literal
     * "key_reservation_company" key.
     */
    public static final String KEY_ARGS_DATE = "key_args_date";
    @BindView(R.id.layout_loading_status)
    LoadStateView mLayoutLoadingStatus;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;

    private final String TAG = "ReservationTimeFragment";
    private Gson mGson;
    private Unbinder mUnbinder;
    private ReservationTimeRecycleAdapter mAdapter;
    private GetReservationTimeElement mTimeElement;
    private SimpleDateFormat mDateFormat;
    private List<ReservationTimeModel> mTimeModelList;
    private Date currentDate;
    private ReservationCompany mReservationCompany;
    /**
     * The framework rebuilds fragments through this no-argument constructor, so all inputs must
     * arrive through arguments.
     */
    public ReservationTimeFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_reservation_time, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        mUnbinder = ButterKnife.bind(this,root);
        // This registration pairs with the unregister in onDestroyView, so only a fragment with a
        // live view receives events. A recreated view registers again after the earlier
        // unregister.
        EventBus.getDefault().register(this);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData must run first, because initView needs currentDate for the adapter and getTime
        // needs the element, the formatter and the company.
        initData();
        initView();
        initEvent();
        getTime();
    }

    private void initData() {
        mGson = new Gson();
        mTimeElement = new  GetReservationTimeElement();
        mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // The arguments must carry both the date and the company. A missing date fails at the
        // format call just below, and a missing company fails in getTime.
        currentDate = (Date)getArguments().getSerializable(KEY_ARGS_DATE);
        mReservationCompany = (ReservationCompany) getArguments().getSerializable("key_reservation_company");
        LogUtils.i(TAG,"initData(),currentDate:"+ mDateFormat.format(currentDate) );
    }

    private void initView() {
        // Five columns, scrolling vertically.
        mRecyclerview.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mAdapter =new ReservationTimeRecycleAdapter(this);
        mRecyclerview.setAdapter(mAdapter);
        mAdapter.setCurrentDate(currentDate);
    }

    @OnClick(R.id.layout_loading_status)
    public void reload() {
        // A tap is ignored while a request is in progress, so only one request is queued at a
        // time.
        if (!mLayoutLoadingStatus.isLoading()) {
            getTime();
        }
    }

    private void initEvent() {

    }
    public void onEvent(ReservationTimeEvent event) {
        // Only time-selection events, those where isChangeDate is false, are handled here, and
        // only pages for other dates react. For example, with pages for days A, B and C, choosing
        // a slot on B clears the selection on A and C while B keeps its own.
        if (!event.isChangeDate()&&isNotCurrentDate(event.getDate())) {
            mAdapter.clearSelectTime();
            LogUtils.i(TAG,"onEvent(),currentDate:"+ mDateFormat.format(currentDate) );
        }
    }

    private boolean isNotCurrentDate(Date date) {
        // compareTo compares exact millisecond instants, so two Dates on the same day at different
        // clock times count as different.
        return currentDate.compareTo(date)!=0?true:false;
    }

    private void getTime() {
        mLayoutLoadingStatus.loading();
        // The date is sent as a four-digit year, a two-digit month and a two-digit day joined by
        // hyphens.
        mTimeElement.setDate(mDateFormat.format(currentDate));
        mTimeElement.setVendorId(mReservationCompany.getEnterpriseId());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mTimeElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // An empty body means no slots, which is shown as the empty state rather than a
                // failure.
                if (TextUtils.isEmpty(s)) {
                    mLayoutLoadingStatus.loadEmptyData();
                }else{
                    // Any exception inside this block, including a Gson parse error, shows the
                    // failure state instead of reaching Volley.
                    try {
                        mTimeModelList =mGson.fromJson(s, new TypeToken<List<ReservationTimeModel>>() {}.getType());
                        if (mTimeModelList.isEmpty()){
                            mLayoutLoadingStatus.loadEmptyData();
                        }else{
                            mAdapter.setList(mTimeModelList);
                            ViewUtil.gone(mLayoutLoadingStatus);
                            ViewUtil.visiable(mRecyclerview);
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                        mLayoutLoadingStatus.loadDataFail();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleError(volleyError,getActivity());
                mLayoutLoadingStatus.loadDataFail();
            }
        }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mUnbinder!=null){
            mUnbinder.unbind();
        }
        // EventBus is left and pending requests are cancelled here, where the view goes away, so
        // neither events nor responses reach unbound views.
        EventBus.getDefault().unregister(this);
        MyApplication.getInstance().cancelPendingRequests(mTimeElement);
    }
}
