/*
 * Shows one station's details for a date and lets the user choose how many to book before moving
 * on to an order screen or a web detail page. The station id and date come from intent extras. A
 * Volley GsonRequest then loads the full StationBean, which fills the views; until it arrives the
 * loading view is shown, and tapping it after a failure retries the request. The field bookNumber
 * is the shared count: the minus and plus buttons, the text watcher and the book button each
 * reparse the edit text and keep the count at least 1. Plus and typed text also keep it no higher
 * than the station's amount. A result from either started screen that carries
 * "result_pay_complete" is passed back to this screen's caller, and this screen then closes.
 */
package com.evritor.community.ework2.station;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.download.volley.GsonRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.ework2.data.StationBean;
import com.evritor.community.ework2.download.HouseDetailElement;
import com.evritor.community.personal.LookCommentPicActivity;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.slider.SliderLayout;
import com.evritor.community.views.slider.SliderLayoutUtils;
import com.evritor.community.views.slider.SliderTypes.BaseSliderView;
import com.evritor.upload.UploadAdapter;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;

public class StationDetailActivity extends BaseSwipBackAppCompatActivity {

    @BindView(R.id.img_back_action_bar_top)
    ImageView mImgBackActionBarTop;
    @BindView(R.id.tv_title_action_bar_top)
    TextView mTvTitleActionBarTop;
    @BindView(R.id.slider_layout)
    SliderLayout mSliderLayout;
    @BindView(R.id.tv_station_name)
    TextView mTvStationName;
    @BindView(R.id.tv_station_remain_number)
    TextView mTvStationRemainNumber;
    @BindView(R.id.tv_book_date)
    TextView mTvBookDate;
    @BindView(R.id.tv_delte_station)
    TextView mTvDelteStation;
    @BindView(R.id.et_station_book_number)
    EditText mEtStationBookNumber;
    @BindView(R.id.tv_add_station)
    TextView mTvAddStation;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_provide)
    TextView mTvProvide;
    @BindView(R.id.tv_open_time)
    TextView mTvOpenTime;
    @BindView(R.id.rl_more)
    RelativeLayout mRlMoreDetail;
    @BindView(R.id.tv_book_now)
    TextView mTvBookNow;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLayoutLoadingStatus;
    @BindView(R.id.layout_ui_container)
    RelativeLayout mLayoutUiContainer;
    private BaseSliderView.OnSliderClickListener sliderClickListener;
    /**
     * Carries the station id and date as request parameters. The same object is given to
     * cancelPendingRequests in onDestroy.
     */
    private HouseDetailElement mStationDetailElement;
    /**
     * Set only by a successful response. The bean passed in the intent is used just for its id.
     */
    private StationBean mStationBean;
    /**
     * Date text from the intent, shown with its weekday and forwarded to both follow-up screens.
     */
    private String dateString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_detail);
        ButterKnife.bind(this);
        initData(getIntent());
        initView();
        initEvent();
        // Runs after initEvent so that sliderClickListener already exists when fillDeailView hands
        // it to the slider.
        getStationDetail();
    }

    /**
     * 初始化数据
     */
    private void initData(Intent intent) {
        StationBean stationBean = intent.getParcelableExtra("key_station_detail");
        dateString = intent.getStringExtra("key_station_detail_date");
        mStationDetailElement = new HouseDetailElement();
        mStationDetailElement.setParams(stationBean.getId(), dateString);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        ViewUtil.visiable(mImgBackActionBarTop);
        mTvTitleActionBarTop.setText(getString(R.string.tv_title_station_detail));
    }

    @OnClick({R.id.img_back_action_bar_top, R.id.tv_delte_station, R.id.tv_add_station, R.id.rl_more, R.id.tv_book_now,R.id.layout_loading_status})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back_action_bar_top:
                finish();
                break;
            case R.id.layout_loading_status:
                // Retries only when no request is in flight, so repeated taps do not queue
                // duplicate requests.
                if (!mLayoutLoadingStatus.isLoading()) {
                    getStationDetail();
                }
                break;
            case R.id.tv_delte_station:
                String deleteText = mEtStationBookNumber.getText().toString();
                // Empty text counts as 1. For example, "3" becomes 2, while "1" stays 1 because
                // the count never goes below 1.
                bookNumber = TextUtils.isEmpty(deleteText) ? 1 : Integer.parseInt(deleteText);
                if (bookNumber > 1) {
                    bookNumber--;
                    mEtStationBookNumber.setText("" + bookNumber);
                }
                break;
            case R.id.tv_add_station:
                String addText = mEtStationBookNumber.getText().toString();
                bookNumber = TextUtils.isEmpty(addText) ? 1 : Integer.parseInt(addText);

                // Stops at the remaining amount. For example, with an amount of 5, "4" becomes 5,
                // and "5" is left unchanged.
                if (bookNumber < mStationBean.getAmount()) {
                    bookNumber++;
                    mEtStationBookNumber.setText("" + bookNumber);
                }
                break;
            case R.id.rl_more:
                Intent moreDeatilIntent = new Intent(this, StationWebDetailActivity.class);
                moreDeatilIntent.putExtra("key_station_detail", mStationBean);
                moreDeatilIntent.putExtra("key_station_detail_date", dateString);
                // Passes the current count so the detail page knows the chosen quantity.
                moreDeatilIntent.putExtra("key_station_book_number", bookNumber);
                startActivityForResult(moreDeatilIntent, 0);

                break;
            case R.id.tv_book_now:
                String string = mEtStationBookNumber.getText().toString();
                // Empty or non-positive input is sent as 1 and written back to the field, so the
                // field shows what is sent. No upper bound is applied here because the text
                // watcher already caps typed values.
                if (TextUtils.isEmpty(string)) {
                    bookNumber = 1;
                } else {
                    bookNumber = Integer.parseInt(string);
                    if (bookNumber <= 0) {
                        bookNumber = 1;
                    }
                }
                mEtStationBookNumber.setText("" + bookNumber);
                Intent bookIntent = new Intent(this, StationOrderActivity.class);
                bookIntent.putExtra("key_station_book_number",bookNumber);
                bookIntent.putExtra("key_station_book", mStationBean);
                bookIntent.putExtra("key_station_detail_date", dateString);
                startActivityForResult(bookIntent, 0);


                break;

        }
    }


    private void initEvent() {
        sliderClickListener = new BaseSliderView.OnSliderClickListener() {
            @Override
            public void onSliderClick(BaseSliderView slider) {
                Bundle bundle = slider.getBundle();
                int index = bundle.getInt("key_image_index", 0);
                String paths = bundle.getString("key_image_paths");
                Intent intent = new Intent(StationDetailActivity.this, LookCommentPicActivity.class);
                intent.putExtra("key_image_path_comment", paths);
                intent.putExtra("key_image_index_comment", index);
                startActivity(intent);
            }
        };
        // Only afterTextChanged acts on the text. Its setText call re-enters the watcher with the
        // capped value, which is then in range, so the recursion stops after one extra pass. For
        // example, with an amount of 3, typing "7" sets the count to 3, writes "3", and the second
        // pass changes nothing.
        mEtStationBookNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String string = editable.toString();
                if (TextUtils.isEmpty(string)) {
                    bookNumber = 1;
                } else {
                    bookNumber = Integer.parseInt(string);
                    // Never below 1. An amount of 0 gives a maxBook of 1, so a count of 1 is
                    // always accepted.
                    int maxBook = mStationBean.getAmount() <= 1 ? 1 : mStationBean.getAmount();

                    // A non-positive value sets bookNumber to 1 but leaves the text as typed, so
                    // "0" stays visible while the stored count is 1.
                    if (bookNumber <= 0) {
                        bookNumber = 1;
                    } else if (bookNumber > maxBook) {
                        bookNumber = maxBook;
                        mEtStationBookNumber.setText("" + bookNumber);
                    }
                }

            }
        });
    }

    private void getStationDetail() {
        // Switches the status view to loading before the request is queued; its isLoading state is
        // what blocks repeat retries.
        mLayoutLoadingStatus.loading();
        MyApplication.getInstance().addToRequestQueue(new GsonRequest<StationBean>(mStationDetailElement, StationBean.class, new Response.Listener<StationBean>() {
            @Override
            public void onResponse(StationBean stationBean) {
                // A null body is treated like a network error, which leaves the failed state so a
                // tap can retry.
                if (stationBean == null) {
                  mLayoutLoadingStatus.loadDataFail();
                } else {
                    mStationBean = stationBean;
                    fillDeailView(mStationBean);
                    // The detail container is shown only after the views are filled, and the
                    // status view is hidden at the same time.
                    ViewUtil.visiable(mLayoutUiContainer);
                    ViewUtil.gone(mLayoutLoadingStatus);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleError(volleyError, StationDetailActivity.this);
                mLayoutLoadingStatus.loadDataFail();
            }
        }));
    }


    /**
     * Shared by every count handler and the follow-up intents. It starts at 1 and is written into
     * the field when the details are filled.
     */
    private int bookNumber = 1;

    /**
     * 填充数据
     */
    private void fillDeailView(StationBean stationBean) {
        String images = stationBean.getHouseImage();
        ArrayList<String> stationImages = new ArrayList<>();
        // An empty image string leaves the list empty, and the slider is still initialised with
        // that empty list.
        if (!TextUtils.isEmpty(images)) {
            String[] productImage = UploadAdapter.splitImage(images);
            for (int i = 0; i < productImage.length; i++) {
                stationImages.add(productImage[i]);
            }
        }

        SliderLayoutUtils.initFoodsliderLayout(mSliderLayout, stationImages, this, sliderClickListener);
        mEtStationBookNumber.setText("" + bookNumber);
        mTvStationName.setText(stationBean.getHouseName());
        // The remaining amount is turned into a string to fill the resource's format placeholder.
        mTvStationRemainNumber.setText(String.format(getString(R.string.tv_station_remain), stationBean.getAmount() + ""));
        // The weekday is derived from the same date text that is shown.
        mTvBookDate.setText(String.format(getString(R.string.tv_station_book_date), dateString, Utils.getWeek(dateString)));
        mEtStationBookNumber.setText("" + bookNumber);

        mTvAddress.setText(stationBean.getHouseAddr());
        mTvPrice.setText(stationBean.getPrice());
        mTvProvide.setText(stationBean.getMatched());

        if (stationBean.hasMoreDetail()) {
            ViewUtil.visiable(mRlMoreDetail);
        } else {
            ViewUtil.gone(mRlMoreDetail);
        }

        // An amount of zero or less disables booking. In that case the opening time is not filled
        // in, so the view keeps whatever text the layout gives it.
        if (stationBean.getAmount() <= 0) {
            mTvBookNow.setEnabled(false);
        } else {
            mTvBookNow.setEnabled(true);
            mTvOpenTime.setText(String.format(getString(R.string.station_open_time), stationBean.getCommonHouseBean().getStartTime(), stationBean.getCommonHouseBean().getEntTime()));
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && data.hasExtra("result_pay_complete")) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the detail request if it is still pending, so its listeners are not called after
        // the activity is destroyed.
        MyApplication.getInstance().cancelPendingRequests(mStationDetailElement);
    }
}
