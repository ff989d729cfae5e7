/*
 * Shows a car booking screen. It displays the user, park, car type and prices, where everything
 * except the user comes from the Intent extras. It shows a total that changes with the insurance
 * checkbox, and it submits a rental request. onCreate reads the extras before initView, which
 * needs mCarInfo and mParkName. The first submit sends the request; on success it stores the order
 * id, shows a confirmation dialog and locks the checkbox. After that, submit and a confirmed
 * dialog both open the order detail screen. Pending requests are cancelled in onDestroy.
 */
package com.evritor.community.rentcar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetRentCarType;
import com.evritor.community.dialog.BaseConfirmDialog;
import com.evritor.community.download.RentBookElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.UnkonwStatusException;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.personal.SubscribeDetailsNewActivity;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.onecloudmall.wende.client.R;

/**
 * 预定
 */
public class RentBookActivity extends BaseSwipBackAppCompatActivity implements BaseConfirmDialog.OnConfirmClickListener {
      @BindView(R.id.tv_username)
      TextView tv_username;
      @BindView(R.id.tv_carstore)
      TextView tv_carstore;
      @BindView(R.id.tv_car_models)
      TextView tv_car_models;


      @BindView(R.id.tv_rental)
      TextView tv_rental;
      @BindView(R.id.tv_insure)
      TextView tv_insure;
      @BindView(R.id.tv_carrisk)
      TextView tv_carrisk;


      @BindView(R.id.cb_carrisk)
      CheckBox cb_carrisk;
      @BindView(R.id.tv_cast)
      TextView tv_cast;
      @BindView(R.id.btn_submit)
      Button btn_submit;
      private String mParkName;
      /**
       * mParkInterval defaults to 0 when the extra is absent. getCost divides it by 24*60, so it
       * is counted in minutes.
       */
      private int mParkInterval;
      private RetRentCarType.CarTypeInfo mCarInfo;
      private RentBookElement mRentBookElement;
      /**
       * Set only by a successful rentCar response. While it is null or empty, submit places an
       * order instead of opening one.
       */
      private String mOrderId;
      private BaseConfirmDialog mConfirmDialog;


      @Override
      protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_rentbook);
            ButterKnife.bind(this);

            mParkName = getIntent().getStringExtra("key_park_name");
            mParkInterval = getIntent().getIntExtra("key_park_interval", 0);
            mCarInfo = (RetRentCarType.CarTypeInfo) getIntent().getSerializableExtra("key_car_info");
            initTitleBar();
            initView();
            initEvent();
            initData();
      }

      private void initTitleBar() {
            TextView tv_title = (TextView) findViewById(R.id.tv_title);
            Button btn_back = (Button) findViewById(R.id.btn_back);
            tv_title.setText(R.string.title_book);
            btn_back.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                        finish();
                  }
            });
      }

      private void initData() {
            mRentBookElement = new RentBookElement();
      }

      private void initView() {
            mConfirmDialog = new BaseConfirmDialog(this);
            mConfirmDialog.setOnConfirmClickListener(this);

            String name = CacheUtils.getLoginInfo().getUserName();
            // The user name falls back to the nick name when it is null or empty; the phone number
            // follows after a slash.
            if (name == null || name.equals("")) {
                  name = CacheUtils.getLoginInfo().getNickName();
            }
            tv_username.setText(name + "/" + CacheUtils.getLoginInfo().getTel());
            tv_carstore.setText(mParkName);
            tv_car_models.setText(mCarInfo.getCategoryName() + "/" + mCarInfo.getCarNum());

            // Shows the per-minute price, as converted by Utils.getFloatPrice, times 30. A
            // converted price of 0.5 reads 15.0 after the currency unit.
            tv_rental.setText(getString(R.string.money_unit_rmb) + Utils.getFloatPrice(mCarInfo.getMinutePrice()) * 30 + "/" + "30分钟");
            tv_insure.setText(getString(R.string.money_unit_rmb) + mCarInfo.getNondeductiblePrice() + "/" + "24小时");
            tv_carrisk.setText(getString(R.string.money_unit_rmb) + mCarInfo.getDriverInsurancePrice());
            tv_cast.setText(getCost());
      }

      @OnClick(R.id.btn_submit)
      public void submit() {
            //尚无订单号时先下单，已下单则查看订单
            if (null == mOrderId || mOrderId.equals("")) {
                  // The loading dialog opened here is dismissed in both rentCar callbacks.
                  showLoadingDialog();
                  rentCar();
            } else {
                  checkOrder();
            }
      }

      private void initEvent() {
            cb_carrisk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                  @Override
                  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The total is recomputed on every toggle, because getCost adds insurance
                        // only while the box is checked.
                        tv_cast.setText(getCost());
                  }
            });
      }


      @Override
      protected void onDestroy() {
            //取消未完成的请求
            MyApplication.getInstance().cancelPendingRequests(mRentBookElement);
            // Cancellation runs before super.onDestroy and uses the same mRentBookElement object
            // that rentCar queues.
            super.onDestroy();
      }

      @Override
      public void onConfirmClick(boolean result) {
            // Only a positive answer opens the order. Otherwise the user stays here, and the
            // button now reads view-order.
            if (result) {
                  checkOrder();
            }
      }

      /**
       * 租车
       */
      private void rentCar() {
            // The second parameter is "1" when the insurance box is checked and "0" otherwise.
            mRentBookElement.setParams(mCarInfo.getId(), cb_carrisk.isChecked() ? "1" : "0");
            MyApplication.getInstance().addToRequestQueue(
                  new ListStringRequest(mRentBookElement,
                      new Response.Listener<String>() {
                            @Override
                            public void onResponse(String s) {
                                  // parseResponseData must run before getRet, which supplies the
                                  // order id.
                                  mRentBookElement.parseResponseData(s);
                                  dissmissLoadingDialog();
                                  mOrderId = mRentBookElement.getRet().getOrderId();

                                  mConfirmDialog.show();
                                  // Once an order exists, the checkbox is locked and the button is
                                  // relabelled; later submits go to checkOrder because mOrderId is
                                  // now set.
                                  cb_carrisk.setEnabled(false);
                                  btn_submit.setText(R.string.tips_view_order);
                            }
                      },
                      new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {

                                  dissmissLoadingDialog();
                                  // An UnkonwStatusException has its getDescribe text shown as a
                                  // bottom toast; any other error goes to VolleyErrorHelper.
                                  if (volleyError instanceof UnkonwStatusException) {
                                        UnkonwStatusException exception = (UnkonwStatusException) volleyError;
                                        ToastUtil.shwoBottomToast(RentBookActivity.this, exception.getDescribe());
                                  } else {
                                        VolleyErrorHelper.handleError(volleyError, RentBookActivity.this);
                                  }
                            }
                      }
                  ));
      }

      /**
       * 查看租车订单
       */
      private void checkOrder() {
            Intent intent = new Intent(this, SubscribeDetailsNewActivity.class);
            intent.putExtra("key_id_subscribe_detail", mOrderId);
            startActivity(intent);
      }

      private String getCost() {
            // The base amount is the converted getPriceRemark value.
            float minutePrice = Utils.getFloatPrice(mCarInfo.getPriceRemark());
            String cost;
            if (cb_carrisk.isChecked()) {
                  float driverInsurancePrice = Utils.getFloatPrice(mCarInfo.getDriverInsurancePrice());
                  // Ceiling division into 1440-minute days: 1440 gives 1 and 1500 gives 2. An
                  // interval of 0 gives 0, so no insurance is added. Example: base 100, insurance
                  // 20 and interval 1500 give a total of 140.
                  int day = (mParkInterval + 24 * 60 - 1) / (24 * 60);
                  minutePrice = minutePrice + driverInsurancePrice * day;
            }
            String temp = getResources().getString(R.string.tips_book_cost);
            // tips_book_cost is used as a format string that receives the float total.
            cost = String.format(temp, minutePrice);
            return cost;
      }
}
