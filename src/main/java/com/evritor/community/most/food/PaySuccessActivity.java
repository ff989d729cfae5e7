/*
 * Shows the result screen after a payment and picks which order details to display from a type
 * string passed in the launching Intent. onCreate runs a fixed sequence: bind the annotated views,
 * set up the title bar, read the extras for that type into fields, show or hide views from those
 * fields, attach click handlers, then ask the server whether an electronic invoice can be
 * requested. initData must run before initView, because initView branches on typeSuccess and fills
 * text from the fields it sets. initData also creates mElementCheckInvoice, which the invoice
 * check and onDestroy both use.
 */
package com.evritor.community.most.food;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.home.HtmlActivity;
import com.evritor.community.personal.SubscribeDetailsNewActivity;
import com.evritor.community.supero.invoice.ElementCheckInvoice;
import com.evritor.community.utils.HtmlUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.onecloudmall.wende.client.R;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 支付成功界面
 */

public class PaySuccessActivity extends BaseSwipBackAppCompatActivity {
    /**
     * 物业缴费成功
     */
    public static final String TYPE_FLAT_PAY_SUCCESS = "type_flat_pay_success";
    /**
     * 停车缴费成功
     */
    public static final String TYPE_PARKING_PAY_SUCCESS = "type_parking_pay_success";
    /**
     * 外卖、便利店、通用订单
     */
    public static final String TYPE_ORDER_PAY_SUCCESS = "type_order_pay_success";
    /**
     * 剧院订单
     */
    public static final String TYPE_ORDER_THEATER_PAY_SUCCESS = "type_order_theater_pay_success";

    /**
     * 报修支付成功
     */
    public static final String TYPE_REPAIR_PAY_SUCCESS = "type_repair_pay_success";

    /**
     * 水电燃气缴费成功
     */
    public static final String TYPE_BILL_PAY_SUCCESS = "type_bill_pay_success";

    /**
     * 单品订单
     */
    public static final String TYPE_ORDER_SINGLE_PRODUCT_PAY_SUCCESS = "type_order_single_product_pay_success";

    /**
     * 多品订单
     */
    public static final String TYPE_ORDER_MULTI_PRODUCT_PAY_SUCCESS = "type_order_multi_product_pay_success";
    /**
     * 联系人
     */
    private TextView tv_contact;
    /**
     * 电话
     */
    private TextView tv_phone;
    /**
     * 地址
     */
    private TextView tv_addr;
    /**
     * 产品代金
     */
    private TextView tv_price;
    /**
     * Bottom back button (btn_goback), assigned in initView; the title-bar back button is a
     * separate local in initTitleBar.
     */
    private Button btn_back;

    /**
     * 支付结果类型
     */
    private String typeSuccess;
    private Button btn_details;
    private String mContact;
    private String mPhone;
    private String mAddr;
    private String mPrice;

    /**
     * Launching Intent, cached in initData; it is a field, not the method, and is filled by
     * calling this.getIntent().
     */
    private Intent getIntent;
    private String mMessage;

    /**
     * 订单提示，如：外卖送达时间等
     */
    private String mDescribe;

    /**
     * 剧院门票数量
     */
    private String mNum;
    /**
     * The annotated views below are filled by ButterKnife.bind in onCreate and are null until
     * then; the plain view fields are looked up with findViewById in initView instead.
     */
    @BindView(R.id.layout_container_order_info)
    View orderView;
    @BindView(R.id.tv_notice_repair)
    TextView tvRepairNotice;
    @BindView(R.id.v_interval)
    View mVInterval;
    @BindView(R.id.cd_sub_detail)
    CardView mCdSubDetail;
    @BindView(R.id.tv_name_tag)
    TextView tv_name_tag;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_contact_tag)
    TextView tv_contact_tag;
    @BindView(R.id.tv_addr_tag)
    TextView tv_addr_tag;
    @BindView(R.id.id_price)
    LinearLayout mIdPrice;
    private TextView tv_success;
    @BindView(R.id.ll_invoice)
    LinearLayout ll_invoice;
    private ElementCheckInvoice mElementCheckInvoice;
    @BindView(R.id.tv_overdue)
    TextView tv_overdue;
    /**
     * Order id sent with the invoice check and to the details screen; only the order, parking and
     * theater branches read it, so it stays null for repair and bill payments.
     */
    private String mSubId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        ImmersionBar.with(this)
                .statusBarColor(R.color.theme_white)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.theme_white)
                .navigationBarDarkIcon(true)
                .autoDarkModeEnable(true)
                .init();
        // Must follow setContentView so the annotated ids exist, and must precede initView, which
        // uses the bound views.
        ButterKnife.bind(this);
        this.initTitleBar();
        this.initData();
        this.initView();
        this.initEvent();
        // Runs last because it needs mElementCheckInvoice from initData and updates ll_invoice,
        // which is bound above.
        checkIsCanInvoice();
    }

    private void checkIsCanInvoice() {
        mElementCheckInvoice.setParams(mSubId);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mElementCheckInvoice, new Response.Listener<String>() {
            @Override
            public void onResponse(String time) {
                // The response body is a time string; an empty one means no invoice entry is
                // offered, and the row is hidden just as on a network error.
                if (!TextUtils.isEmpty(time)) {
                    String date = Utils.formatMDTime2(time);
                    String date1 = Utils.formatMDTime3(time);
                    ViewUtil.visiable(ll_invoice);
                    // Current month in the GMT+08:00 zone as 1 to 12; Calendar.MONTH is
                    // zero-based, so December gives 11 + 1 = 12 and switches to the formatMDTime3
                    // form of the date.
                    int count = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00")).get(Calendar.MONTH) + 1;
                    if (count == 12) {
                        // The text is the subscribe_please string, the formatted date and the
                        // overdue string, joined in that order.
                        tv_overdue.setText(Utils.getString(R.string.subscribe_please) + date1 + Utils.getString(R.string.overdue));
                    } else {
                        tv_overdue.setText(Utils.getString(R.string.subscribe_please) + date + Utils.getString(R.string.overdue));
                    }
                } else {
                    ViewUtil.gone(ll_invoice);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ViewUtil.gone(ll_invoice);
            }
        }));
    }

    private void initData() {
        mElementCheckInvoice = new ElementCheckInvoice();
        getIntent = this.getIntent();
        // Extras are read only for a known type, and each branch reads just the keys that initView
        // displays for it.
        if (getIntent.hasExtra("key_type_pay_success")) {
            typeSuccess = getIntent.getStringExtra("key_type_pay_success");
            if (typeSuccess.equals(TYPE_ORDER_PAY_SUCCESS)) {
                mContact = getIntent.getStringExtra("CONTACT");
                mPhone = getIntent.getStringExtra("PHONE");
                mAddr = getIntent.getStringExtra("ADDR");
                mPrice = getIntent.getStringExtra("PRODUCTPRICE");
                mSubId = getIntent.getStringExtra("SUBID");
            } else if (typeSuccess.equals(TYPE_REPAIR_PAY_SUCCESS)) {
                // 报修无需读取额外数据
            } else if (typeSuccess.equals(TYPE_BILL_PAY_SUCCESS)) {
                // Bill payments carry their detail text under this key; initView shows it in the
                // address row.
                mMessage = getIntent.getStringExtra("key_food_detail_info");
                mPrice = getIntent.getStringExtra("PRODUCTPRICE");
            } else if (typeSuccess.equals(TYPE_ORDER_SINGLE_PRODUCT_PAY_SUCCESS)) {
                mContact = getIntent.getStringExtra("CONTACT");
                mPhone = getIntent.getStringExtra("PHONE");
                mAddr = getIntent.getStringExtra("ADDR");
                mPrice = getIntent.getStringExtra("PRODUCTPRICE");
                mSubId = getIntent.getStringExtra("SUBID");
            } else if (typeSuccess.equals(TYPE_ORDER_MULTI_PRODUCT_PAY_SUCCESS)) {
                mContact = getIntent.getStringExtra("CONTACT");
                mPhone = getIntent.getStringExtra("PHONE");
                mAddr = getIntent.getStringExtra("ADDR");
                mPrice = getIntent.getStringExtra("PRODUCTPRICE");
                mSubId = getIntent.getStringExtra("SUBID");
            } else if (typeSuccess.equals(TYPE_PARKING_PAY_SUCCESS)) {
                // Parking reads no phone, and its CONTACT value goes into the name row rather than
                // the contact row.
                mContact = getIntent.getStringExtra("CONTACT");
                mAddr = getIntent.getStringExtra("ADDR");
                mPrice = getIntent.getStringExtra("PRODUCTPRICE");
                mSubId = getIntent.getStringExtra("SUBID");
            } else if (typeSuccess.equals(TYPE_ORDER_THEATER_PAY_SUCCESS)) {
                mPrice = getIntent.getStringExtra("PRODUCTPRICE");
                mSubId = getIntent.getStringExtra("SUBID");
                mPhone = getIntent.getStringExtra("PHONE");
                mNum = getIntent.getStringExtra("NUM");
                mDescribe = getIntent.getStringExtra("DESCRIBE");
            }
        }
    }

    private void initTitleBar() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        // Local that shadows the btn_back field; this is the title-bar button, while the field
        // holds btn_goback at the bottom, and both only finish the screen.
        Button btn_back = (Button) findViewById(R.id.btn_back);
        tv_title.setText(Utils.getString(R.string.pay_success));
        tv_title.getPaint().setFakeBoldText(true);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaySuccessActivity.this.finish();
            }
        });
    }

    private void initView() {
        tv_success = (TextView) findViewById(R.id.tv_success_text);
        tv_contact = (TextView) findViewById(R.id.tv_contact);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_addr = (TextView) findViewById(R.id.tv_addr);
        tv_price = (TextView) findViewById(R.id.tv_price_value_subcribe_head);
        btn_details = (Button) findViewById(R.id.btn_details);
        btn_details.getPaint().setFakeBoldText(true);
        btn_back = (Button) findViewById(R.id.btn_goback);
        // Each type chooses which rows of the order card remain; gone removes a row from the
        // layout, while invisible, used for parking, keeps its space.
        if (typeSuccess.equals(TYPE_ORDER_PAY_SUCCESS)) {
            ViewUtil.visiable(orderView);
            ViewUtil.gone(tvRepairNotice);
            tv_contact.setText(mContact);
            tv_phone.setText(mPhone);
            tv_addr.setText(mAddr);
            tv_price.setText(mPrice);

        } else if (typeSuccess.equals(TYPE_REPAIR_PAY_SUCCESS)) {
            ViewUtil.gone(orderView);
            ViewUtil.visiable(tvRepairNotice);
        } else if (typeSuccess.equals(TYPE_ORDER_SINGLE_PRODUCT_PAY_SUCCESS)) {
            ViewUtil.visiable(orderView);
            ViewUtil.gone(tvRepairNotice);
            tv_contact.setText(mContact);
            tv_phone.setText(mPhone);
            tv_addr.setText(mAddr);
            tv_price.setText(mPrice);
        } else if (typeSuccess.equals(TYPE_ORDER_THEATER_PAY_SUCCESS)) {//剧院
            ViewUtil.visiable(orderView);
            ViewUtil.gone(tvRepairNotice);

            // Theater orders hide the contact, phone and address rows and the price block, so only
            // the success text can change.
            ViewUtil.gone(tv_contact_tag);
            ViewUtil.gone(tv_contact);
            ViewUtil.gone(tv_phone);
            ViewUtil.gone(tv_addr_tag);
            ViewUtil.gone(tv_addr);

            ViewUtil.gone(mIdPrice);
            // DESCRIBE replaces the layout's default success text; an empty value or exactly
            // "Operation succeed!" leaves the default in place.
            if (!TextUtils.isEmpty(mDescribe) && !mDescribe.equals("Operation succeed!")) {
                tv_success.setText(mDescribe);
            }

        } else if (typeSuccess.equals(TYPE_ORDER_MULTI_PRODUCT_PAY_SUCCESS)) {
            ViewUtil.visiable(orderView);
            ViewUtil.gone(tvRepairNotice);
            tv_contact.setText(mContact);
            tv_phone.setText(mPhone);
            tv_addr.setText(mAddr);
            tv_price.setText(mPrice);

            // Multi-product orders keep contact, address and price but drop the subscribe-detail
            // card and the interval view.
            ViewUtil.gone(mCdSubDetail);
            ViewUtil.gone(mVInterval);
        } else if (typeSuccess.equals(TYPE_BILL_PAY_SUCCESS)) {
            // Relabels the address row so it shows the bill message; the details button is hidden
            // because no mSubId is read for bills.
            tv_addr_tag.setText("缴费信息：");
            ViewUtil.visiable(orderView);
            ViewUtil.gone(tvRepairNotice);

            ViewUtil.gone(tv_contact_tag);
            ViewUtil.gone(tv_contact);
            ViewUtil.gone(tv_phone);

            ViewUtil.gone(btn_details);

            tv_addr.setText(mMessage);
            tv_price.setText(mPrice);

        } else if (typeSuccess.equals(TYPE_PARKING_PAY_SUCCESS)) {
            ViewUtil.visiable(orderView);
            ViewUtil.gone(tvRepairNotice);

            // Invisible rather than gone, so the contact row keeps its height while the name row
            // below shows the parking contact.
            ViewUtil.invisible(tv_contact_tag);
            ViewUtil.invisible(tv_contact);
            ViewUtil.invisible(tv_phone);
            ViewUtil.visiable(tv_name_tag);
            ViewUtil.visiable(tv_name);
            tv_addr_tag.setText(Utils.getString(R.string.park_name));
            tv_name.setText(mContact);
            tv_addr.setText(mAddr);
            tv_price.setText(mPrice);
        } else {
            // Any other type hides both the order card and the repair notice.
            ViewUtil.gone(orderView);
            ViewUtil.gone(tvRepairNotice);
        }
    }

    private void initEvent() {
        btn_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a rapid second tap so the details screen is not opened twice.
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(PaySuccessActivity.this, SubscribeDetailsNewActivity.class);
                    intent.putExtra("key_id_subscribe_detail", mSubId);
                    // This screen finishes right after, so no result for request code 22 is
                    // handled here; onActivityResult only delegates to super.
                    startActivityForResult(intent, 22);
                    PaySuccessActivity.this.finish();
                }
            }
        });
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaySuccessActivity.this.finish();
            }
        });
        ll_invoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the invoice page in HtmlActivity with its action bar hidden, then closes
                // this screen.
                Intent intent = new Intent(PaySuccessActivity.this, HtmlActivity.class);
                //电子发票
                String url = HtmlUtils.getInvoiceUrl();
                intent.putExtra("key_home_detail_url", url);
                intent.putExtra("key_html_show_action_bar", false);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the same object the invoice request was built from, so that request can be
        // cancelled once the screen is gone and its callback does not update destroyed views.
        MyApplication.getInstance().cancelPendingRequests(mElementCheckInvoice);
    }
}
