/*
 * Shows the details of one booking, fetched by the id passed in the launching intent. onCreate
 * reads the extras, shows the loading view and sends one request through the shared application
 * queue. A parsed result with an info object swaps the loading view for the content and fills the
 * name and description from the type code. Otherwise the view shows the failure state, and tapping
 * it retries. onDestroy cancels queued requests tagged with the same request element.
 */
package com.evritor.community.ework2.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.ework2.data.HouseBookDetailBean;
import com.evritor.community.ework2.download.HouseBookDetailElement;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

public class OrderDetailActivity extends BaseSwipBackAppCompatActivity {
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.layout_ui_container)
    View mUiContainer;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_desc)
    TextView tv_desc;

    /**
     * Request descriptor reused for every fetch: it carries the id, parses the response and is the
     * tag that onDestroy uses to cancel pending requests.
     */
    private HouseBookDetailElement mHouseBookDetailElement;
    private String mId;
    /**
     * Type code from the intent; it selects both the title in getTitle and the field set in
     * getDesc, so a missing or unknown code gives an empty title or description rather than an
     * error.
     */
    private String mType;
    /**
     * Set only by a response, so it stays null until one has been parsed, and setView does nothing
     * while it is null.
     */
    private HouseBookDetailBean houseBookDetailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        initData();
        initView();
        initEvent();
        // The content stays hidden until onResponse has a usable result, so a partly filled screen
        // is never shown.
        ViewUtil.visiable(mLoadStateView);
        ViewUtil.gone(mUiContainer);
        getComplainDetail();
    }

    private void initData() {
        // A missing extra gives null, which is passed unchanged to setParams.
        mId = getIntent().getStringExtra("key_house_id");
        mType = getIntent().getStringExtra("key_house_type");
        mHouseBookDetailElement = new HouseBookDetailElement();
    }

    private void initView() {
        ViewUtil.visiable(imgBack);
        tvTitle.setText("预约详情");
    }

    @OnClick(R.id.img_back_action_bar_top)
    public void back() {
        finish();
    }

    @OnClick(R.id.layout_loading_status)
    public void reload() {
        // Ignoring taps while a load is running keeps a second request from being queued alongside
        // the first.
        if (!mLoadStateView.isLoading()) {
            getComplainDetail();
        }
    }

    private void initEvent() {
    }

    private void getComplainDetail() {
        // The loading state is set here rather than in onCreate, so retries started from reload
        // show it too.
        mLoadStateView.loading();
        mHouseBookDetailElement.setParams(mId);

        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mHouseBookDetailElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // An exception from parsing or from a null getRet() is caught below, so a
                    // malformed body shows the failure state instead of ending the callback.
                    mHouseBookDetailElement.parseResponseData(response);
                    houseBookDetailBean = mHouseBookDetailElement.getRet().getInfo();
                    // A response that parses but carries no info object counts as a failure, the
                    // same as a network error.
                    if (houseBookDetailBean != null) {
                        ViewUtil.gone(mLoadStateView);
                        ViewUtil.visiable(mUiContainer);
                        setView();
                    } else {
                        mLoadStateView.loadDataFail();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mLoadStateView.loadDataFail();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mLoadStateView.loadDataFail();
            }
        }));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Volley skips the listeners of cancelled requests, so a late reply cannot update views
        // after the activity is gone.
        MyApplication.getInstance().cancelPendingRequests(mHouseBookDetailElement);
    }

    @Override
    public void finish() {
        super.finish();
    }

    private void setView() {
        if (houseBookDetailBean != null) {
            tv_name.setText(getTitle(mType));
            tv_desc.setText(getDesc());
        }
    }

    private String getDesc() {
        StringBuilder sb = new StringBuilder();
        // Types "4" and "5" differ only in their labels and middle lines: "4" shows a start-to-end
        // time range and "5" shows the lease term value. In both, a null address prints as an
        // empty string.
        if ("4".equals(mType)) {
            sb.append("场地名称：").append(houseBookDetailBean.getHouseName()).append("\n");
            sb.append("场地地址：").append(houseBookDetailBean.getHouseAddr() == null ? "" : houseBookDetailBean.getHouseAddr()).append("\n");
            sb.append("使用时间：").append(getUseTime(houseBookDetailBean.getStartTime(), houseBookDetailBean.getEndTime())).append("\n");
            sb.append("场地用途：").append(houseBookDetailBean.getUseFor()).append("\n");
            sb.append("申请时间：").append(Utils.formatTime(houseBookDetailBean.getCreateTime()));
            return sb.toString();
        } else if ("5".equals(mType)) {
            sb.append("铺位名称：").append(houseBookDetailBean.getHouseName()).append("\n");
            sb.append("铺位地址：").append(houseBookDetailBean.getHouseAddr() == null ? "" : houseBookDetailBean.getHouseAddr()).append("\n");
            sb.append("租期：").append(houseBookDetailBean.getLeaseTerm()).append("\n");
            sb.append("用途：").append(houseBookDetailBean.getUseFor()).append("\n");
            sb.append("申请时间：").append(Utils.formatTime(houseBookDetailBean.getCreateTime()));
            return sb.toString();
        }
        return "";
    }

    private String getUseTime(String startTime, String endTime) {
        String useTime = "";
        // If either time is null or is not a number, the result stays empty and the line in
        // getDesc ends after its label.
        if (startTime != null && endTime != null) {
            try {
                // For example, start "0" and end "90000000" differ by 90,000,000, which is more
                // than 86,400,000, so both ends get formatTime. With end "3600000", the end gets
                // formatHMTime.
                long start = Long.parseLong(startTime);
                long end = Long.parseLong(endTime);
                // Spans longer than a day show the full end time, otherwise only its hours and minutes
                if (end - start > 24 * 60 * 60 * 1000) {
                    useTime = Utils.formatTime(startTime) + "-" + Utils.formatTime(endTime);
                } else {
                    useTime = Utils.formatTime(startTime) + "-" + Utils.formatHMTime(endTime);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return useTime;
    }

    /**
     * Unknown or null codes return an empty string.
     */
    public String getTitle(String type) {
        if ("3".equals(type)) {
            return "工位预订";
        }
        if ("4".equals(type)) {
            return "场地预订";
        }
        if ("5".equals(type)) {
            return "铺位预订";
        }
        return "";
    }
}
