/*
 * Collects a contact name and phone for a table booking and sends them with the table id, area,
 * tenancy and begin time taken from the launching Intent. Both fields start from the cached login
 * info or from a picked contact. Each text watcher records in mFlag whether its field holds
 * non-blank text, and checkButton enables submit only when both do. Submitting sends a Volley
 * request through the app-wide queue. Success shows a one-button dialog whose confirmation returns
 * RESULT_OK and finishes, while a failure goes to the shared error helper.
 */
package com.evritor.community.ework.ordertable;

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
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.dialog.BaseConfirmDialog;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.ework.download.TableBookElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.PickContactUtil;
import com.onecloudmall.wende.client.R;

public class OrderTableBookActivity extends BaseSwipBackAppCompatActivity implements BaseConfirmDialog.OnConfirmClickListener {

    @BindView(R.id.et_contact_name)
    EditText et_contact_name;

    @BindView(R.id.et_contact_phone)
    EditText et_contact_phone;

    @BindView(R.id.btn_submit)
    Button btn_submit;

    private String mTableId;
    private String mArea;
    private String mTenancy;
    private String mBeginTime;

    private TableBookElement mTableBookElement;

    private BaseConfirmDialog mConfirmDialog;

    /**
     * One entry per required field, index 0 for name and 1 for phone; both start false so submit
     * stays disabled until each field has non-blank text.
     */
    private boolean[] mFlag = {false, false};

    private PickContactUtil mPickContactUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_table_book);
        ButterKnife.bind(this);

        // These extras are copied unchanged into the booking request in bookTable; a missing key
        // leaves the field null.
        mTableId = getIntent().getStringExtra("key_order_table_id");
        mArea = getIntent().getStringExtra("key_order_choose_area");
        mTenancy = getIntent().getStringExtra("key_order_choose_tenancy");
        mBeginTime = getIntent().getStringExtra("key_order_choose_begin_time");

        // initView runs before initData so the watchers already exist when initData fills the
        // fields, letting prefilled values enable submit at once.
        initTitleBar();
        initView();
        initEvent();
        initData();
    }

    private void initTitleBar() {
        final TextView tv_title = (TextView) findViewById(R.id.tv_title);
        final Button btn_back = (Button) findViewById(R.id.btn_back);
        tv_title.setText(R.string.order_table);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        mPickContactUtil = new PickContactUtil(this);
        mTableBookElement = new TableBookElement();

        // Setting the text fires the watchers added in initView, so a non-blank cached name and
        // phone turn on submit with no typing.
        et_contact_name.setText(CacheUtils.getLoginInfo().getUserName());
        et_contact_phone.setText(CacheUtils.getLoginInfo().getTel());
    }

    private void initView() {
        mConfirmDialog = new BaseConfirmDialog(this);
        mConfirmDialog.setOnConfirmClickListener(this);
        mConfirmDialog.setConfirmTitle("提示");
        mConfirmDialog.setConfirmInfo("您已经预约成功，客服会尽快和您取得联系");
        mConfirmDialog.setSingleButton("知道了");

        et_contact_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input counts as empty, e.g. "  " trims to "" and clears the
                // flag, keeping submit disabled.
                if (s.toString().trim().equals("")) {
                    mFlag[0] = false;
                } else {
                    mFlag[0] = true;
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
                if (s.toString().trim().equals("")) {
                    mFlag[1] = false;
                } else {
                    mFlag[1] = true;
                }
                checkButton();
            }
        });
        // Starts disabled; only checkButton turns it on, once every flag is true.
        btn_submit.setEnabled(false);
    }

    @OnClick(R.id.btn_contants)
    public void pickContact() {
        mPickContactUtil.pickContact();
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        bookTable();
    }

    private void initEvent() {
    }

    @Override
    protected void onDestroy() {
        // Passes the same element each request was built with, so the application can cancel
        // requests still pending for this screen.
        MyApplication.getInstance().cancelPendingRequests(mTableBookElement);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both fields are overwritten only when the picker utility accepts this result; the new
        // text reruns the watchers and rechecks the button.
        if (mPickContactUtil.onActivityResult(requestCode, resultCode, data)) {
            et_contact_name.setText(mPickContactUtil.getContactName());
            et_contact_phone.setText(mPickContactUtil.getContactPhone());
        }
    }

    /**
     * Disables submit and returns at the first false flag, so the button is enabled only when
     * every entry is true.
     */
    private void checkButton() {
        for (int i = 0; i < mFlag.length; i++) {
            if (!mFlag[i]) {
                btn_submit.setEnabled(false);
                return;
            }
        }
        btn_submit.setEnabled(true);
    }

    @Override
    public void onConfirmClick(boolean ok) {
        // The ok argument is ignored; any confirm returns RESULT_OK, and the details screen
        // finishes too when it gets that for request code 7.
        setResult(RESULT_OK);
        finish();
    }

    private void bookTable() {
        showLoadingDialog();
        // Both values are trimmed, matching the blank check the watchers use to enable submit.
        mTableBookElement.setParams(mTableId, mArea, mBeginTime, mTenancy, et_contact_name.getText().toString().trim(), et_contact_phone.getText().toString().trim());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mTableBookElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // The success dialog is shown after parsing whatever parseResponseData finds;
                // nothing here inspects the parsed result.
                mTableBookElement.parseResponseData(s);
                dissmissLoadingDialog();
                mConfirmDialog.show();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The loading dialog is closed on both paths before the outcome is shown.
                dissmissLoadingDialog();
                VolleyErrorHelper.handleError(volleyError, OrderTableBookActivity.this);
            }
        }));
    }
}
