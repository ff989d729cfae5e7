/*
 * Runs a screen where the user enters a car plate number and looks up its parking record so the
 * fee can be paid. On start it shows a loading view and chains two requests: the plate prefix for
 * the current project, then previously used plate numbers. Both requests continue on failure, and
 * the chain ends in setView, which reveals the form, pre-fills the prefix and fills a grid of used
 * numbers. The cell selected in CarNumberView decides which on-screen keyboard is shown, and
 * keyboard presses edit the plate or submit it. Submitting looks up the parking record and opens
 * one of two order screens; a successful order closes this screen with RESULT_OK.
 */
package com.evritor.community.parking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetParkRecord;
import com.evritor.community.data.RetParking;
import com.evritor.community.download.ParkCityElement;
import com.evritor.community.download.ParkRecordElement;
import com.evritor.community.download.ParkUsedNumberElement;
import com.evritor.community.download.ParkingElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.UnkonwStatusException;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.IntentUtil;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.carnumber.CarNumberInputNo;
import com.evritor.community.views.carnumber.CarNumberInputProvince;
import com.evritor.community.views.carnumber.CarNumberView;
import com.onecloudmall.wende.client.R;

import java.util.List;

public class ParkPayActivity extends BaseSwipBackAppCompatActivity implements CarNumberView.OnCarNumberSelectedListener,
        CarNumberInputNo.OnCarNumberInputClickListener,AdapterView.OnItemClickListener {
    /**
     * These view fields are filled by ParkPayActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, and set back to null by its unbind.
     */
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.id_container)
    View mContainer;
    @BindView(R.id.id_car_num_view)
    CarNumberView mCarNumberView;
    @BindView(R.id.id_car_num_input_province)
    CarNumberInputProvince mCarNumberInputProvince;
    @BindView(R.id.id_car_num_input_no)
    CarNumberInputNo mCarNumberInputNo;
    @BindView(R.id.gridview)
    GridView mGridView;
    @BindView(R.id.id_used_number)
    View v_used_number;
    @BindView(R.id.id_tips)
    View v_tips;

    /**
     * Holds the used plate numbers shown in the grid; its list stays empty until setView receives
     * a non-empty list.
     */
    private GridAdapter mAdapter;


    /**
     * True while a cell other than index 0 is selected, so keyboard state updates go to
     * mCarNumberInputNo; false means mCarNumberInputProvince is the active keyboard.
     */
    private boolean isInputNo = false;

    /**
     * Prefix fetched by getParkCity; it stays null if that request fails, and setView then
     * replaces null or "" with DEFAULT_PARK_CITY.
     */
    private String mParkCity;
    private final String DEFAULT_PARK_CITY="京A";

    private ParkingElement mParkingElement;
    private ParkRecordElement mParkRecordElement;
    private ParkCityElement mParkCityElement;
    private ParkUsedNumberElement mParkUsedNumberElement;
    private RetParking.ParkInfo mParkInfo;
    private boolean isFirst = false;//记录第一次加载

    /**
     * Ignored while the load view is still loading; otherwise it resets the request parameters to
     * the current project id and restarts the prefix, then used-number request chain.
     */
    @OnClick(R.id.layout_loading_status)
    public void reload() {
        if (!mLoadStateView.isLoading()) {
            isFirst = true;
            mParkingElement.setParams(CacheUtils.getProjectId());
            mParkCityElement.setParams(CacheUtils.getProjectId());
            getParkCity();
        }
    }

    /**
     * After hiding the tips panel, re-applies the current selection to the plate view.
     */
    @OnClick(R.id.btn_tips_close)
    public void closeTips(){
        ViewUtil.gone(v_tips);
        if (mCarNumberView != null) {
            mCarNumberView.setSelected(mCarNumberView.getSelected());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_park_pay);
        ButterKnife.bind(this);

        initTitleBar();
        initView();
        initEvent();
        initData();
    }

    private void initTitleBar() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        Button btn_back = (Button) findViewById(R.id.btn_back);
        tv_title.setText(R.string.title_park_pay);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        mCarNumberView.setOnCarNumberSelectedListener(this);
        mCarNumberInputProvince.setOnCarNumberInputClickListener(this);
        mCarNumberInputNo.setOnCarNumberInputClickListener(this);

        mCarNumberView.init();


        mAdapter=new GridAdapter(this);
        mGridView.setOnItemClickListener(this);
        mGridView.setAdapter(mAdapter);
    }


    private void initEvent() {

    }

    /**
     * The request elements must exist before any request is queued, because getParkCity and the
     * later callbacks read them; the form stays hidden behind the loading view until setView runs.
     */
    private void initData() {
        mParkingElement = new ParkingElement();
        mParkRecordElement = new ParkRecordElement();
        mParkCityElement= new ParkCityElement();
        mParkUsedNumberElement = new ParkUsedNumberElement();

        ViewUtil.gone(mContainer);
        ViewUtil.visiable(mLoadStateView);
        mLoadStateView.loading();
        isFirst = true;
        mParkingElement.setParams(CacheUtils.getProjectId());
        mParkCityElement.setParams(CacheUtils.getProjectId());
        getParkCity();
    }

    /**
     * Cancels pending requests queued with these elements before the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        MyApplication.getInstance().cancelPendingRequests(mParkCityElement);
        MyApplication.getInstance().cancelPendingRequests(mParkingElement);
        MyApplication.getInstance().cancelPendingRequests(mParkRecordElement);
        super.onDestroy();
    }

    @Override
    public void onCarNumberSelected(int index) {
        if (index == 0) {
            isInputNo = false;
            mCarNumberInputProvince.setVisibility(View.VISIBLE);
            mCarNumberInputNo.setVisibility(View.GONE);
            mCarNumberInputProvince.setSubmitEnabled(mCarNumberView.isInputCompleted());
        } else {
            isInputNo = true;
            mCarNumberInputProvince.setVisibility(View.GONE);
            mCarNumberInputNo.setVisibility(View.VISIBLE);
            mCarNumberInputNo.setSubmitEnabled(mCarNumberView.isInputCompleted());
        }
        // The special keys are enabled only at index 6 and disabled at other number positions. For
        // example, selecting index 6 sets isInputNo to true, shows mCarNumberInputNo and calls
        // setSpecEnabled(true); selecting index 0 leaves the special-key state unchanged because
        // that keyboard is hidden.
        if (index == 6) {
            if (isInputNo) {
                mCarNumberInputNo.setSpecEnabled(true);
            }
        } else {
            if (isInputNo) {
                mCarNumberInputNo.setSpecEnabled(false);
            }
        }
    }

    @Override
    public void onCarNumberChanged(String[] number) {
        if (mCarNumberView.isInputCompleted()) {
            if (isInputNo) {
                mCarNumberInputNo.setSubmitEnabled(true);
            } else {
                mCarNumberInputProvince.setSubmitEnabled(true);
            }
        } else {
            if (isInputNo) {
                mCarNumberInputNo.setSubmitEnabled(false);
            } else {
                mCarNumberInputProvince.setSubmitEnabled(false);
            }
        }
    }

    @Override
    public void onCarNumberInputClick(int type, String text) {
        // 0: character key, 2: delete key, 1: submit key
        if (type == 0) {
            mCarNumberView.inputText(text, true);
        } else if (type == 2) {
            mCarNumberView.deleteText(true);
        } else if (type == 1) {
            submit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both order screens in getParkingRecord use this request code. A successful order
        // closes this screen and passes RESULT_OK up to the caller.
        if (requestCode == IntentUtil.REQUEST_CODE_PARK_ORDER && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Success and failure both go on to getParkUsedNumber, so a failed prefix request only leaves
     * mParkCity null for setView to replace.
     */
    private void getParkCity() {
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mParkCityElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                mParkCity=mParkCityElement.parseResponseData(s);
                getParkUsedNumber();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                getParkUsedNumber();
            }
        }));
    }

    /**
     * This request always ends in setView. Its error path passes null, which hides the used-number
     * section without showing an error.
     */
    private void getParkUsedNumber() {
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mParkUsedNumberElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                List<String> list=mParkUsedNumberElement.parseResponseData(s);
                dissmissLoadingDialog();
                setView(list);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                setView(null);
            }
        }));

    }

    /**
     * Shows the form and writes the prefix into the plate view; when mParkCity is null or "", it
     * falls back to the default first.
     */
    private void setView(List<String> list){
        ViewUtil.gone(mLoadStateView);
        ViewUtil.visiable(mContainer);
        if (mParkCity==null||mParkCity.equals("")){
            mParkCity=DEFAULT_PARK_CITY;
        }
        if (mCarNumberView!=null){
            mCarNumberView.setText(mParkCity, true);
            // The tips panel appears only on the first visit, because the stored flag is cleared
            // right after it is shown.
            if (Utils.getParkingFirst(this)){
                ViewUtil.visiable(v_tips);
                Utils.setParkingFirst(this,false);
                mCarNumberView.first();
            }else{
                ViewUtil.gone(v_tips);
            }
        }

        // A null or empty list hides the section without clearing the adapter, so the grid keeps
        // whatever list it had before.
        if (list!=null&&list.size()>0){
            ViewUtil.visiable(v_used_number);
            mAdapter.setList(list);
        }else{
            ViewUtil.gone(v_used_number);
        }
    }


    private void getParking() {
        if (!isFirst) {
            showLoadingDialog();
        }
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mParkingElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                mParkingElement.parseResponseData(s);
                mParkInfo = mParkingElement.getRet().getInfo();
                if (mParkInfo == null) {
                    if (isFirst) {
                        mLoadStateView.loadEmptyParking();
                        isFirst = false;
                    } else {
                        dissmissLoadingDialog();
                        ToastUtil.shwoBottomToast(ParkPayActivity.this, R.string.no_park);
                    }
                } else {
                    if (isFirst) {
                        ViewUtil.gone(mLoadStateView);
                        ViewUtil.visiable(mContainer);
                        isFirst = false;
                        if (mParkCity==null||mParkCity.equals("")){
                            mParkCity=DEFAULT_PARK_CITY;
                        }
                        mCarNumberView.setText(mParkCity, true);
                    } else {
                        dissmissLoadingDialog();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (isFirst) {
                    mLoadStateView.loadDataFail();
                    isFirst = false;
                } else {
                    dissmissLoadingDialog();
                    VolleyErrorHelper.handleError(volleyError, ParkPayActivity.this);
                }
            }
        }));
    }

    /**
     * A null record info shows a "no parking" toast. Order type "1" opens ParkingOrderActivity,
     * and types "2" or "3" open ParkingOrderOverTimeActivity. Any other type only dismisses the
     * dialog.
     */
    private void getParkingRecord() {
        showLoadingDialog();
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mParkRecordElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                mParkRecordElement.parseResponseData(s);
                dissmissLoadingDialog();
                RetParkRecord.ParkRecordInfo info = mParkRecordElement.getRet().getInfo();
                if (info == null) {
                    ToastUtil.shwoBottomToast(ParkPayActivity.this, R.string.no_park_sub);
                } else {
                    if ("1".equals(info.getOrderType())) {
                        Intent intent = new Intent(ParkPayActivity.this, ParkingOrderActivity.class);
                        intent.putExtra("key_parking_record", info);
                        startActivityForResult(intent, IntentUtil.REQUEST_CODE_PARK_ORDER);
                    } else if ("2".equals(info.getOrderType()) || "3".equals(info.getOrderType())) {
                        Intent intent = new Intent(ParkPayActivity.this, ParkingOrderOverTimeActivity.class);
                        intent.putExtra("key_parking_record", info);
                        startActivityForResult(intent, IntentUtil.REQUEST_CODE_PARK_ORDER);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                // A status exception shows the server's description as a toast; any other error
                // goes to the generic handler with the network-error message.
                if (volleyError instanceof UnkonwStatusException) {
                    ToastUtil.shwoBottomToast(ParkPayActivity.this,
                            ((UnkonwStatusException) volleyError).getDescribe());
                } else {
                    VolleyErrorHelper.handleError(volleyError, ParkPayActivity.this, R.string.error_network);
                }
            }
        }));
    }

    /**
     * Sets the record request's parameters, with the plate text from the plate view as the second
     * argument, then sends the record lookup.
     */
    private void submit() {
        mParkRecordElement.setParams("", mCarNumberView.getText());
        getParkingRecord();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String num=(String) mAdapter.getItem(position);
        if (num!=null&&!num.equals("")){
            mCarNumberView.setText(num,true);
        }
    }

    /**
     * The list starts null, so getCount reports 0 until setList is called; setList stores the list
     * reference passed to it and refreshes the grid.
     */
    private class GridAdapter extends BaseAdapter{
        private LayoutInflater mLayoutInflater;
        private List<String> mList;

        public GridAdapter(Context context){
            mLayoutInflater=LayoutInflater.from(context);
        }

        public void setList(List<String> list){
            mList=list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mList==null?0:mList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null when no list has been set.
            return mList==null?null:mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every item reports id 0; callers use the position instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled views carry their Holder in the tag, so findViewById runs only when a new
            // row is inflated.
            Holder holder;
            if (convertView==null){
                convertView=mLayoutInflater.inflate(R.layout.layout_list_item_car_number,null);
                holder=new Holder();
                holder.v_container=convertView.findViewById(R.id.id_container);
                holder.tv_name=(TextView)convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            }else{
                holder=(Holder)convertView.getTag();
            }
            holder.tv_name.setText(mList.get(position));
            return convertView;
        }


        private class Holder{
            public View v_container;
            public TextView tv_name;
        }
    }
}
