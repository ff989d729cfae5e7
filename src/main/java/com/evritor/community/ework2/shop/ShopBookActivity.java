/*
 * Collects a booking for one house. The house name and address come from the launching intent, and
 * the contact name and phone are prefilled from the cached login. The user types a use and picks a
 * tenancy from a picker filled from a string array. Four flags in mFlag, one per required input,
 * are set by the text watchers and the picker callback, and each change reruns checkButton, so the
 * submit button is enabled only when all four are set. Submitting copies the inputs into
 * mHouseSubmitBookElement and queues one request, and the loading dialog is shown before it and
 * dismissed on both success and error.
 */
package com.evritor.community.ework2.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bigkoo.pickerview.OptionsPickerView;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.ework2.data.HouseBean;
import com.evritor.community.ework2.download.HouseSubmitBookElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;

/**
 * Booking form for one house, opened by ShopDetailActivity with the house under "key_house_info";
 * on a successful submit it returns RESULT_OK so the caller can close too.
 */
public class ShopBookActivity extends BaseSwipBackAppCompatActivity {

    @BindView(R.id.tv_site_name)
    TextView tv_name;

    @BindView(R.id.tv_site_addr)
    TextView tv_addr;

    @BindView(R.id.tv_tenancy)
    TextView tv_tenancy;

    @BindView(R.id.et_use)
    EditText et_use;

    @BindView(R.id.et_contact_phone)
    EditText et_contact_phone;

    @BindView(R.id.et_contact_name)
    EditText et_contact_name;

    @BindView(R.id.btn_submit)
    Button btn_submit;

    private final String TAG = "SiteBookActivity";

    /**
     * Null when the intent carries no "key_house_info". The view then keeps the layout's own name
     * and address, and submit sends an empty house id.
     */
    private HouseBean mHouseBean;

    private HouseSubmitBookElement mHouseSubmitBookElement;

    //用来标记按钮是否可以点击
    private boolean[] mFlag = {false, false, false, false};

    private OptionsPickerView pickerView;

    /**
     * onOptionsSelect reads back tenancys.get(options1), so the picker and this list must hold the
     * same entries in the same order.
     */
    private ArrayList<String> tenancys;

    @OnClick({R.id.btn_submit, R.id.id_tenancy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:// 请求网络数据
                submit();
                break;
            case R.id.id_tenancy:
                // pickerView is created in initEvent, which onCreate runs before any click can
                // arrive.
                pickerView.show();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_book);
        ButterKnife.bind(this);
        initTitleBar();
        // Order matters here: initData builds tenancys before initEvent hands the list to the
        // picker, and initView attaches the watchers before it prefills the contact fields.
        initData();
        initView();
        initEvent();
        // Sets the starting button state. mFlag[0] and mFlag[1] are still false at this point, so
        // the button begins disabled.
        checkButton();
    }

    private void initTitleBar() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        Button btn_back = (Button) findViewById(R.id.btn_back);
        tv_title.setText(R.string.title_shop_book);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initData() {
        // Expects the serialized HouseBean that ShopDetailActivity puts under this key; a missing
        // extra yields null.
        mHouseBean = (HouseBean) getIntent().getSerializableExtra("key_house_info");

        tenancys = new ArrayList<String>();
        String[] usageStr = getResources().getStringArray(R.array.array_shop_tenancy);
        for(int i = 0; i < usageStr.length; i++){
            tenancys.add( usageStr[i]);
        }

        mHouseSubmitBookElement = new HouseSubmitBookElement();
    }

    private void initView() {
        et_use.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {

                // Whitespace-only input counts as empty, which matches the trim that submit
                // applies when it reads this field.
                if (s.toString().trim().equals("")) {
                    mFlag[1] = false;
                } else {
                    mFlag[1] = true;
                }
                checkButton();
            }
        });
        et_contact_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {

                // mFlag[2] tracks the phone field. Only emptiness is checked, not the number's
                // format.
                if (s.toString().trim().equals("")) {
                    mFlag[2] = false;
                } else {
                    mFlag[2] = true;
                }
                checkButton();
            }
        });

        et_contact_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {

                if (s.toString().trim().equals("")) {
                    mFlag[3] = false;
                } else {
                    mFlag[3] = true;
                }
                checkButton();
            }
        });

        // These are set after the watchers are attached, so a non-empty cached name or phone also
        // sets mFlag[3] or mFlag[2]. Prefilling before addTextChangedListener would leave those
        // flags false until the user edits the fields.
        et_contact_name.setText(CacheUtils.getLoginInfo().getUserName());
        et_contact_phone.setText(CacheUtils.getLoginInfo().getTel());

        if(mHouseBean != null) {
            tv_name.setText(mHouseBean.getHouseName());
            tv_addr.setText(mHouseBean.getHouseAddr());
        }

    }

    private void initEvent() {
        pickerView = new OptionsPickerView(this);
        pickerView.setTitle(getString(R.string.shop_tenancy));
        pickerView.setPicker(tenancys);
        //不循环
        pickerView.setCyclic(false);
        pickerView.setCancelable(true);
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Only options1 is read, because the picker was given a single list. Once a
                // tenancy is picked, mFlag[0] stays true; nothing here clears it again.
                tv_tenancy.setText(tenancys.get(options1));
                mFlag[0] = true;
                checkButton();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 判断各个检查地状态
     */
    private void checkButton() {
        // Returns at the first false flag. For example, flags {true, true, false, true} disable
        // the button at i = 2. Only when all four are true does the loop finish and enable it.
        for (int i = 0; i < mFlag.length; i++) {
            if (!mFlag[i]) {
                btn_submit.setEnabled(false);
                return;
            }
        }
        btn_submit.setEnabled(true);
        return;
    }

    private void submit() {
        // A click that Utils.isFastDoubleClick reports as too close to the previous one is
        // dropped, so a double tap does not queue two bookings.
        if (!Utils.isFastDoubleClick()) {

            // Arguments follow setParams: house id, phone, name, two empty strings, use and
            // tenancy. The tenancy label is sent as displayed, without trimming.
            mHouseSubmitBookElement.setParams(mHouseBean == null ? "" : mHouseBean.getId(),
                    et_contact_phone.getText().toString().trim(),
                    et_contact_name.getText().toString().trim(),
                    "", "",
                    et_use.getText().toString().trim(),
                    tv_tenancy.getText().toString());

            submitBook();
        }
    }

    private void submitBook() {
        // Both listeners dismiss the dialog, so it is cleared whether the request succeeds or
        // fails.
        showLoadingDialog();
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mHouseSubmitBookElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String jsonArray) {
                // Only a reply with code "000" reaches here: ListStringRequest hands every other
                // code to the error listener, so the form stays open when the booking is refused.
                mHouseSubmitBookElement.parseResponseData(jsonArray);

                dissmissLoadingDialog();
                ToastUtil.shwoBottomToast(ShopBookActivity.this, "提交预约成功");
                // RESULT_OK makes ShopDetailActivity finish as well, so the user returns past the
                // detail page.
                ShopBookActivity.this.setResult(RESULT_OK);
                ShopBookActivity.this.finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                // The form stays filled so the user can retry; VolleyErrorHelper reports the
                // failure.
                VolleyErrorHelper.handleError(volleyError, ShopBookActivity.this);
            }
        }));
    }

}
