/*
 * Adds, renames or deletes one invoice title through a single request element. The mode comes from
 * the intent: key_add_invoice set to true means add; otherwise the key_invoice_info passed in is
 * edited and can be deleted. submit and delInvoice set mType and the element's type and
 * parameters, then addInvoice sends the request. On a response the screen shows a toast chosen by
 * mType, sets RESULT_OK and finishes, which makes InvoiceActivity reload its list.
 */
package com.evritor.community.personal;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetInvoice;
import com.evritor.community.download.InvoiceAddElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ToastUtil;
import com.onecloudmall.wende.client.R;

/**
 * 发票抬头
 */
public class InvoiceAddActivity extends BaseSwipBackAppCompatActivity {
    private EditText et_name, et_modify;
    private TextView tv_type;
    private View v_type, v_add;
    private Button btn_ok;
    private InvoiceAddElement mInvoiceAddElement;
    /**
     * "1" or "2"; toggled through v_type in add mode and taken from the existing info in edit
     * mode; sent as the first request parameter.
     */
    private String mInvoiceType;
    /**
     * Label paired with mInvoiceType and sent with it.
     */
    private String mInvoiceName;
    private RetInvoice.InvoiceInfo mInvoiceInfo;
    private boolean isAdd;
    /**
     * 0 add, 1 modify, 2 delete; mirrors the type set on mInvoiceAddElement and selects the
     * success toast.
     */
    private int mType = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_add);
        ButterKnife.bind(this);
        // Both extras must be read before the init methods run, because each of them branches on
        // isAdd or mInvoiceInfo.
        isAdd = getIntent().getBooleanExtra("key_add_invoice", false);
        mInvoiceInfo = (RetInvoice.InvoiceInfo) getIntent().getSerializableExtra("key_invoice_info");
        initTitleBar();
        initView();
        initEvent();
        initData();
    }

    private void initTitleBar() {
        final TextView tv_title = (TextView) findViewById(R.id.tv_title);
        Button btn_back = (Button) findViewById(R.id.btn_back);
        Button btn_del = (Button) findViewById(R.id.btn_change_project);
        if (isAdd) {
            tv_title.setText("新增发票抬头");
            btn_del.setVisibility(View.GONE);
        } else {
            tv_title.setText("修改发票抬头");
            // Delete is offered only when an existing title is being edited.
            btn_del.setVisibility(View.VISIBLE);
        }

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delInvoice();
            }
        });

    }

    private void initView() {
        et_modify = (EditText) findViewById(R.id.et_modify);
        v_add = findViewById(R.id.id_add);
        et_name = (EditText) findViewById(R.id.tv_name);
        v_type = findViewById(R.id.id_type);
        tv_type = (TextView) findViewById(R.id.tv_type);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        // Stays disabled until a text watcher sees non-blank input.
        btn_ok.setEnabled(false);
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input counts as empty, which matches the trim applied in submit.
                if (s.toString().trim().equals("")) {
                    btn_ok.setEnabled(false);
                } else {
                    btn_ok.setEnabled(true);
                }
            }
        });
        et_modify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The edit-mode field follows the same rule, so a blank new name cannot be
                // submitted.
                if (s.toString().trim().equals("")) {
                    btn_ok.setEnabled(false);
                } else {
                    btn_ok.setEnabled(true);
                }
            }
        });
        // submit reads et_name in add mode and et_modify in edit mode, so only the matching input
        // is shown.
        if (isAdd) {
            v_add.setVisibility(View.VISIBLE);
            et_modify.setVisibility(View.GONE);
        } else {
            v_add.setVisibility(View.GONE);
            et_modify.setVisibility(View.VISIBLE);
        }
    }

    private void initEvent() {
        v_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the type between "1" and "2" and updates its label and hint; any
                // other value leaves them unchanged.
                if (mInvoiceType.equals("1")) {
                    mInvoiceType = "2";
                    mInvoiceName = "公司";
                    et_name.setHint("请输入公司名称");
                } else if (mInvoiceType.equals("2")) {
                    mInvoiceType = "1";
                    mInvoiceName = "个人";
                    et_name.setHint("请输入个人姓名");
                }
                tv_type.setText(mInvoiceName);
                // Clearing the name also disables the OK button through the watcher, so a name
                // must be typed again for the new type.
                et_name.setText("");
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void initData() {
        mInvoiceAddElement = new InvoiceAddElement();
        // Only the token is set as a fixed parameter here.
        mInvoiceAddElement.setFixedParams(CacheUtils.getToken());
        if (isAdd) {
            mInvoiceType = "1";
            mInvoiceName = "个人";
            et_name.setHint("请输入个人姓名");
            tv_type.setText(mInvoiceName);
        } else if (mInvoiceInfo != null) {
            et_modify.setText(mInvoiceInfo.getInvoiceDesc());
            // setText above fires the watcher and enables the button. Disabling it afterwards
            // means the unchanged name cannot be submitted until it is edited.
            btn_ok.setEnabled(false);
            mInvoiceType = mInvoiceInfo.getInvoiceType();
            mInvoiceName = mInvoiceInfo.getInvoiceName();
            if (mInvoiceType.equals("1")) {
                et_modify.setHint("请输入个人姓名");
            } else if (mInvoiceType.equals("2")) {
                et_modify.setHint("请输入公司名称");
            }
            // Puts the cursor at the end of the existing name.
            et_modify.setSelection(et_modify.getText().length());
        }
    }

    private void submit() {
        if (isAdd) {
            mType = 0;
            String desc = et_name.getText().toString().trim();
            mInvoiceAddElement.setType(0);
            // Add sends an empty id.
            mInvoiceAddElement.setParams(mInvoiceType, mInvoiceName, desc, "");
            addInvoice();
        } else {
            mType = 1;
            String desc = et_modify.getText().toString().trim();
            mInvoiceAddElement.setType(1);
            // Edit sends the existing id, keeping the original type and label.
            mInvoiceAddElement.setParams(mInvoiceType, mInvoiceName, desc, mInvoiceInfo.getId());
            addInvoice();
        }
    }

    private void delInvoice() {
        mType = 2;
        mInvoiceAddElement.setType(2);
        // Delete sends only the id, with the other parameters empty.
        mInvoiceAddElement.setParams("", "", "", mInvoiceInfo.getId());
        addInvoice();
    }

    private void addInvoice() {
        showLoadingDialog();
        MyApplication.getInstance().addToRequestQueue(
                new ListStringRequest(mInvoiceAddElement,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                dissmissLoadingDialog();
                                // The toast, RESULT_OK and finish follow for any response that
                                // reaches this listener.
                                mInvoiceAddElement.parseResponseData(response);
                                if (mType == 0) {
                                    ToastUtil.shwoBottomToast(InvoiceAddActivity.this,"新增成功");
                                } else if (mType == 1) {
                                    ToastUtil.shwoBottomToast(InvoiceAddActivity.this,"修改成功");
                                } else if (mType == 2) {
                                    ToastUtil.shwoBottomToast(InvoiceAddActivity.this,"删除成功");
                                }
                                setResult(RESULT_OK);
                                finish();
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // The dialog is dismissed and the error reported; the screen stays
                                // open so the user can try again.
                                dissmissLoadingDialog();
                                VolleyErrorHelper.handleError(error, InvoiceAddActivity.this);
                            }
                        }));
    }

    @Override
    protected void onDestroy() {
        // The pending request is cancelled so its listeners do not run after the activity is
        // destroyed.
        MyApplication.getInstance().cancelPendingRequests(mInvoiceAddElement);
        super.onDestroy();
    }
}
