/*
 * Takes one food product passed in by intent, collects contact, phone and a delivery address,
 * creates an order on the server and then pays for it through Alipay. Three empty flags, updated
 * by the two text watchers and by the address picker result, decide when the pay button is
 * enabled. pay() either submits mFoodPayElement through HttpDownload or, once mIsOrder is true,
 * pays again with the stored pay id; onDownloadFinished sets mIsOrder and starts payment when the
 * server returns code "000". onPayFinished opens a success or details screen and finishes with
 * result code 1, and onDestroy clears every helper.
 */
package com.evritor.community.most.food;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evritor.alipay.AlipayUtils;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.data.RetFoodPay;
import com.evritor.community.data.RetSubscribeDetails;
import com.evritor.community.data.RetVisitAddr;
import com.evritor.community.download.FoodPayElement;
import com.evritor.community.download.HttpDownload;
import com.evritor.community.download.SubscribeDetailsElement;
import com.evritor.community.personal.SubscribeDetailsNewActivity;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.PreferencesUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.onecloudmall.wende.client.R;

/**
 * 订餐-->下单页面
 */

public class OrderDetailsActivity extends BaseSwipBackAppCompatActivity implements HttpDownload.OnDownloadFinishedListener,
        AlipayUtils.OnAlipayListener {
    private static final String TAG = "OrderDetailsActivity";

    private TextView tv_name;
    private TextView tv_price;
    private TextView tv_addr;
    private EditText et_contact;
    private EditText et_phone;
    private Button btn_pay;
    private RelativeLayout rtly_addr;

    /**
     * Product id, name and price come from intent extras; the price string is sent unchanged to
     * both the order request and Alipay.
     */
    private String mProductId;
    private String mProductName;
    private String mProductPrice;
    /**
     * Set only by onActivityResult; when null, pay() sends no project or unit ids.
     */
    private RetVisitAddr.VisitAddrInfo mAddrInfo;

    /**
     * Each flag is true while its field is empty. They start true so that one filled field cannot
     * enable the button before the others have been filled.
     */
    private boolean emptyContact = true;
    private boolean emptyAddr = true;
    private boolean emptyPhone = true;

    private HttpDownload mHttpDownload;
    private SubscribeDetailsElement mSubscribeDetailsElement;
    private AlipayUtils mAlipayUtils;
    private FoodPayElement mFoodPayElement;
    /**
     * True once the server accepted the order, so a later tap pays with the existing pay id
     * instead of creating a second order.
     */
    private boolean mIsOrder;
    /**
     * Carries the result_pay_complete flag back to the caller together with result code 1.
     */
    private Intent resultIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order_details);

        mProductId = getIntent().getStringExtra("PRODUCTID");
        mProductName = getIntent().getStringExtra("PRODUCTNAME");
        mProductPrice = getIntent().getStringExtra("PRODUCTPRICE");

        resultIntent = new Intent();
        initTitleBar();
        // initData must run first because the watchers added in initEvent need the views from
        // initView, and initEvent fills the fields.
        initData();
        initView();
        initEvent();
    }

    private void initTitleBar() {

        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        Button btn_back = (Button) findViewById(R.id.btn_back);

        tv_title.setText(getResources().getString(R.string.title_order_details));
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initData() {

        // Passing this makes every request completion arrive in onDownloadFinished.
        mHttpDownload = new HttpDownload(this);
        mFoodPayElement = new FoodPayElement();

        mSubscribeDetailsElement = new SubscribeDetailsElement();

        mAlipayUtils = new AlipayUtils(this);
        mAlipayUtils.setOnAlipayListener(this);

        // 设置请求固定信息
        mFoodPayElement.setFixedParams(CacheUtils.getUserId(), CacheUtils.getToken());

        mSubscribeDetailsElement.setFixedParams(CacheUtils.getToken());

        // A new screen never has a created order.
        mIsOrder = false;

    }

    private void initView() {

        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_price = (TextView) findViewById(R.id.tv_price_value_subcribe_head);
        tv_addr = (TextView) findViewById(R.id.tv_addr);
        et_contact = (EditText) findViewById(R.id.et_contact);
        et_phone = (EditText) findViewById(R.id.et_phone);
        btn_pay = (Button) findViewById(R.id.btn_pay);
        rtly_addr = (RelativeLayout) findViewById(R.id.id_addr);
    }

    private void initEvent() {

        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores fast repeated taps so one tap cannot send two order requests.
                if (!Utils.isFastDoubleClick()) {
                    pay();
                }
            }
        });

        rtly_addr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(OrderDetailsActivity.this, ChooseAddrActivity.class);
                    // Request code 1 is the one onActivityResult checks.
                    startActivityForResult(intent, 1);
                }
            }
        });

        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the phone disables the button at once. Entering a phone enables it only
                // when the address and contact are already filled.
                if (TextUtils.isEmpty(s.toString())) {
                    emptyPhone = true;
                    btn_pay.setEnabled(false);
                } else {
                    emptyPhone = false;
                    if (!emptyAddr && !emptyContact) {
                        btn_pay.setEnabled(true);
                    }
                }
            }
        });

        et_contact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the phone watcher for the contact field.
                if (TextUtils.isEmpty(s.toString())) {
                    emptyContact = true;
                    btn_pay.setEnabled(false);
                } else {
                    emptyContact = false;
                    if (!emptyAddr && !emptyPhone) {
                        btn_pay.setEnabled(true);
                    }
                }
            }
        });

        // These texts are set after the watchers are registered, so the watchers run. A cached
        // name and phone make both flags false, but the button stays disabled until an address is
        // picked because emptyAddr is still true.
        tv_name.setText(mProductName);
        tv_price.setText(mProductPrice);
        et_contact.setText(CacheUtils.getLoginInfo().getUserName());
        et_phone.setText(CacheUtils.getLoginInfo().getTel());

    }

    private void pay() {
        // This branch is reached only when payment ended with a result other than 0 or 2, because
        // those two results finish the screen.
        if (mIsOrder) {
            // 订单已经创建，直接支付
            mAlipayUtils.pay(mProductName, mProductName, mProductPrice, mFoodPayElement.getRet().getPayId());
        } else {
            // 未创建订单，先创建订单，再发起支付
            String addr = tv_addr.getText().toString().trim();
            // Fields are checked in order: address, contact, then phone. Only the first empty one
            // is reported, and no request is sent.
            if (addr != null && !addr.equals("")) {
                String contact = et_contact.getText().toString().trim();
                if (contact != null && !contact.equals("")) {
                    String phone = et_phone.getText().toString().trim();
                    if (phone != null && !phone.equals("")) {
                        // A phone that fails Utils.isMobileNO shows a toast and sends nothing.
                        if (!Utils.isMobileNO(phone)) {
                            ToastUtil.shwoBottomToast(OrderDetailsActivity.this, "请输入正确电话号码!");
                        } else {

                            if (mAddrInfo != null) {
                                LogUtils.i(TAG, "mAddrInfo.getType():" + mAddrInfo.getTypeAddress());
                                // Type "0" sends only the project id, with an empty unit. Type "1"
                                // also sends the unit id. Any other type sets no extended params
                                // here.
                                if (mAddrInfo.getTypeAddress().equals("0")) {
                                    mFoodPayElement.setExtandParams(mAddrInfo.getProjectId(), "");
                                } else if (mAddrInfo.getTypeAddress().equals("1")) {
                                    mFoodPayElement.setExtandParams(mAddrInfo.getProjectId(), mAddrInfo.getUnitId());
                                }
                            }

                            mFoodPayElement.setParams(mProductId, mProductName, mProductPrice, addr, contact, phone);

                            // The loading dialog is dismissed in onDownloadFinished, whatever the
                            // outcome.
                            showLoadingDialog();

                            mHttpDownload.downloadTask(mFoodPayElement);
                        }
                    } else {
                        ToastUtil.shwoBottomToast(OrderDetailsActivity.this, "请输入联系人电话!");
                    }
                } else {
                    ToastUtil.shwoBottomToast(OrderDetailsActivity.this, "请输入联系人姓名!");
                }
            } else {
                ToastUtil.shwoBottomToast(OrderDetailsActivity.this, "请输入收货地址!");
            }
        }
    }

    @Override
    public void onDownloadFinished(String action, int ret, String describe) {
        LogUtils.d("Download", "finished:" + action + "," + ret + "," + describe);
        dissmissLoadingDialog();

        // Any nonzero ret only shows the generic failure toast. mIsOrder stays false, so the next
        // tap creates the order again.
        if (ret != 0) {
            // 请求失败
            ToastUtil.shwoBottomToast(OrderDetailsActivity.this, getResources().getString(R.string.error_load_failed));

        } else {
            // The action string tells which element's request finished.
            if (mFoodPayElement.getAction().equals(action)) {
                RetFoodPay retFoodPay = mFoodPayElement.getRet();
                // "000" means the order was created, "10000" means the login timed out, and any
                // other code is a failure.
                if (retFoodPay.getCode().equals("000")) {
                    // 下单成功处理
                    mIsOrder = true;
                    // 记录历史收货地址
                    PreferencesUtils.saveOrderHistoryAddr(OrderDetailsActivity.this, mAddrInfo);
                    // 下单成功，开始支付
                    LogUtils.d("PAY", "version:" + mAlipayUtils.getSDKVersion());
                    // The product name is used as both payment subject and body, with the pay id
                    // returned by the order call.
                    mAlipayUtils.pay(mProductName, mProductName, mProductPrice, retFoodPay.getPayId());

                } else {
                    if (retFoodPay.getCode().equals("10000")) {
                        ToastUtil.shwoBottomToast(OrderDetailsActivity.this, "登录超时,请重新登录!");
                        Utils.loginTimeout(OrderDetailsActivity.this);
                    } else {
                        ToastUtil.shwoBottomToast(OrderDetailsActivity.this, "订单失败!");
                    }
                }
            } else if (mSubscribeDetailsElement.getAction().equals(action)) {
                RetSubscribeDetails retSubscribeDetails = mSubscribeDetailsElement.getRet();
                if (retSubscribeDetails.getCode().equals("000")) {
                    Intent intent = new Intent(OrderDetailsActivity.this, SubscribeDetailsNewActivity.class);
                    intent.putExtra("key_id_subscribe_detail", mFoodPayElement.getRet().getSubscribeId());
                    startActivity(intent);
                    setResult(1);
                    finish();

                } else {
                    if (retSubscribeDetails.getCode().equals("10000")) {
                        ToastUtil.shwoBottomToast(OrderDetailsActivity.this, "登录超时,请重新登录!");
                        Utils.loginTimeout(OrderDetailsActivity.this);
                    } else {
                        ToastUtil.shwoBottomToast(OrderDetailsActivity.this, "获取订单详情失败!");
                    }
                }
            }
        }
    }

    @Override
    public void onCheckFinished(boolean exist) {
        LogUtils.i("PAY", "onCheckFinished:" + exist);
    }

    @Override
    public void onPayFinished(int ret, String result) {
        LogUtils.i("PAY", "onPayFinished:" + ret + "," + result);
        // Results 0 (paid) and 2 (cancelled) leave the screen. Any other result is only logged and
        // keeps the screen open, so the user can retry with the same order.
        if (ret == 0) {
            // 支付成功
            resultIntent.putExtra("result_pay_complete",true);

            Intent intent = new Intent(OrderDetailsActivity.this, PaySuccessActivity.class);
            intent.putExtra("key_type_pay_success", "type_order_pay_success");
            // The success screen gets the trimmed values currently shown in the form, plus the
            // subscribe id from the order response.
            intent.putExtra("CONTACT", et_contact.getText().toString().trim());
            intent.putExtra("PHONE", et_phone.getText().toString().trim());
            intent.putExtra("ADDR", tv_addr.getText().toString().trim());
            intent.putExtra("PRODUCTPRICE", mProductPrice);
            intent.putExtra("SUBID", mFoodPayElement.getRet().getSubscribeId());
            startActivity(intent);
            // Returns result 1 with result_pay_complete true.
            setResult(1, resultIntent);
            finish();

        } else if (ret == 2) {
            // 支付取消
            resultIntent.putExtra("result_pay_complete",false);
            // After a cancel the created, unpaid order is shown in its details screen, and the
            // caller receives result_pay_complete false.
            Intent intent = new Intent(OrderDetailsActivity.this, SubscribeDetailsNewActivity.class);
            intent.putExtra("key_id_subscribe_detail", mFoodPayElement.getRet().getSubscribeId());
            startActivity(intent);
            setResult(1,resultIntent);
            finish();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with result 1 updates the address. Any other result, such as leaving the
        // picker with back, keeps the previous address.
        if (requestCode == 1 && resultCode == 1) {
            mAddrInfo = (RetVisitAddr.VisitAddrInfo) data.getSerializableExtra("ADDR");
            // The unit name shown here is the addr string that pay() validates and sends.
            tv_addr.setText(mAddrInfo.getUnitName());
            // Enables the button only when the contact and phone are already filled.
            emptyAddr = false;
            if (!emptyContact && !emptyPhone) {
                btn_pay.setEnabled(true);
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Helpers are cleared before super.onDestroy, so a late download or payment callback does
        // not act on them after the screen is gone.
        mHttpDownload.clear();
        mFoodPayElement.clear();
        mSubscribeDetailsElement.clear();
        mAlipayUtils.clear();

        mAddrInfo = null;

        super.onDestroy();
    }
}
