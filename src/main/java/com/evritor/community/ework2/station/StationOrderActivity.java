/*
 * Shows a confirmation page for booking a station and submits the booking. onCreate reads the
 * station, date and count from the intent and fills in the summary and total price. It also
 * pre-fills the contact fields from the cached login. The submit click checks the contact fields
 * and fills HouseSubmitBookElement. It then queues a Volley request and, on success, returns a
 * result flag to the caller.
 */
package com.evritor.community.ework2.station;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.ework2.data.StationBean;
import com.evritor.community.ework2.download.HouseSubmitBookElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.onecloudmall.wende.client.R;

/**
 * 工位预订：确认日期、数量和联系人后提交
 */
public class StationOrderActivity extends BaseSwipBackAppCompatActivity {
    @BindView(R.id.img_back_action_bar_top)
    ImageView mImgBackActionBarTop;
    @BindView(R.id.tv_title_action_bar_top)
    TextView mTvTitleActionBarTop;
    @BindView(R.id.tv_station_name)
    TextView mTvStationName;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_book_date)
    TextView mTvBookDate;
    @BindView(R.id.tv_book_number)
    TextView mTvBookNumber;
    @BindView(R.id.tv_totle_money)
    TextView mTvTotleMoney;
    @BindView(R.id.et_contact_name)
    EditText et_contact_name;
    @BindView(R.id.et_contact_phone)
    EditText et_contact_phone;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    private StationBean mStationBean;
    private String dateString;
    private int bookNumber;
    private HouseSubmitBookElement mHouseSubmitBookElement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_order);
        ButterKnife.bind(this);
        // The intent must carry this parcelable, because the lines below dereference mStationBean
        // without a null check.
        mStationBean = getIntent().getParcelableExtra("key_station_book");
        dateString = getIntent().getStringExtra("key_station_detail_date");
        // Falls back to a count of 1 when the caller sends no number.
        bookNumber = getIntent().getIntExtra("key_station_book_number", 1);
        mHouseSubmitBookElement = new HouseSubmitBookElement();
        ViewUtil.visiable(mImgBackActionBarTop);
        mTvTitleActionBarTop.setText(R.string.title_book);
        mTvStationName.setText(mStationBean.getHouseName());
        mTvAddress.setText(mStationBean.getHouseAddr());
        mTvBookDate.setText(String.format(getString(R.string.tv_station_book_date), dateString, Utils.getWeek(dateString)));
        mTvBookNumber.setText("" + bookNumber);
        // Total is unit price times count; if getFloatPrice gives 12.5 and bookNumber is 3, the
        // label reads the currency unit followed by 37.5.
        mTvTotleMoney.setText(getString(R.string.money_unit_rmb) + Utils.getFloatPrice(mStationBean.getPrice()) * bookNumber);
        et_contact_name.setText(CacheUtils.getLoginInfo().getUserName());
        et_contact_phone.setText(CacheUtils.getLoginInfo().getTel());
    }

    @OnClick({R.id.img_back_action_bar_top, R.id.btn_submit})
    public void onClick(View v) {
        if (v.getId() == R.id.img_back_action_bar_top) {
            finish();
            return;
        }
        // Trims both fields, so input made only of spaces counts as empty in the check below.
        String name = et_contact_name.getText().toString().trim(), phone = et_contact_phone.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)) {
            ToastUtil.shwoBottomToast(this, "请填写联系人和电话");
            return;
        }
        // Runs after the empty-field check, so a missing name or phone always shows the toast,
        // even on rapid taps.
        if (Utils.isFastDoubleClick()) {
            return;
        }
        // Builds the start and end times by joining the chosen date and the station's daily times
        // with a space. The booking count is sent as the lease-term string.
        mHouseSubmitBookElement.setParams(mStationBean.getId(), phone, name,
                dateString + " " + mStationBean.getCommonHouseBean().getStartTime(),
                dateString + " " + mStationBean.getCommonHouseBean().getEntTime(), getString(R.string.tv_title_station), "" + bookNumber);
        // Shows the loading dialog before queueing the request; both listeners below dismiss it.
        showLoadingDialog();
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mHouseSubmitBookElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                mHouseSubmitBookElement.parseResponseData(s);
                dissmissLoadingDialog();
                ToastUtil.shwoBottomToast(StationOrderActivity.this, "提交预约成功");
                Intent data = new Intent();
                // StationWebDetailActivity looks for this extra in onActivityResult to close
                // itself and pass the result further up.
                data.putExtra("result_pay_complete", true);
                setResult(RESULT_OK, data);
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Dismisses the dialog before VolleyErrorHelper reports the error, so the page
                // stays open and the user can submit again.
                dissmissLoadingDialog();
                VolleyErrorHelper.handleError(volleyError, StationOrderActivity.this);
            }
        }));
    }

    @Override
    protected void onDestroy() {
        // Asks the application to cancel pending requests for this element before the activity is
        // torn down.
        MyApplication.getInstance().cancelPendingRequests(mHouseSubmitBookElement);
        super.onDestroy();
    }
}
