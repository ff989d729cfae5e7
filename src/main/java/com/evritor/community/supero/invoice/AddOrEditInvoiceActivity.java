/*
 * Screen for adding or editing an invoice title. onCreate binds views, reads intent extras, wires
 * listeners, pre-fills from a passed InvoiceBean when one is present, and then sets the confirm
 * button state. The company and personal rows switch the type code between "2" and "1", show or
 * hide the company-only fields, and clear the inputs when switching. Two text watchers keep mFlag
 * in step with the title and tax-number fields, and checkButton enables confirm only when every
 * flag is true. Confirm gathers the fields into mElementAddInvoice, sends it through the app's
 * Volley queue, and logs analytics events.
 */
package com.evritor.community.supero.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.onecloudmall.wende.client.R;

/**
 * 添加/编辑发票
 */
public class AddOrEditInvoiceActivity extends BaseSwipBackAppCompatActivity {

    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.cb_company)
    LinearLayout cb_company;
    @BindView(R.id.cb_personal)
    LinearLayout cb_personal;
    @BindView(R.id.ll_company_invoice_must)
    LinearLayout ll_company_invoice_must;
    @BindView(R.id.ll_invoice_defalut)
    LinearLayout ll_invoice_defalut;
    @BindView(R.id.cb_company_invoice)
    CheckBox cb_company_invoice;
    @BindView(R.id.cb_personal_invoice)
    CheckBox cb_personal_invoice;
    @BindView(R.id.cb_invoice_defalut)
    CheckBox cb_invoice_defalut;
    @BindView(R.id.et_company_name)
    EditText et_company_name;
    @BindView(R.id.et_invoice_num)
    EditText et_invoice_num;
    @BindView(R.id.et_company_addr)
    EditText et_company_addr;
    @BindView(R.id.et_bank_num)
    EditText et_bank_num;
    @BindView(R.id.open_account_bank)
    EditText open_account_bank;
    @BindView(R.id.et_phone_num)
    EditText et_phone_num;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    private Intent mIntent;
    private String mTitle;
    private ElementAddInvoice mElementAddInvoice;
    /**
     * Input-completeness flags. Index 0 is set when the title has non-blank text. Index 1 is set
     * when the tax number has non-blank text or when the personal type is chosen. checkButton
     * needs both, and checkHaveContent needs either.
     */
    private boolean[] mFlag = new boolean[]{false, false};
    private String type;// 1表示个人, 2单位
    private String title;//发票抬头
    private String taxNum;// 纳税人识别号
    /**
     * Optional fields start empty and are replaced by a single space in commitAddInvoice when left
     * blank.
     */
    private String address = ""; //注册地址
    private String bank = "";// 开户银行，可空
    private String tel = "";// 联系电话，可空
    private String bankAccount = "";// 银行账号，可空
    /**
     * Set only by the personal row's handler, so the company handler logs a switch event only
     * after personal has been chosen at least once.
     */
    private boolean isChangeCbInvoice; // 是否切换了发票抬头
    private static final String TAG = "AddOrEditInvoiceActivity";
    private String isDefault; // 是否是默认发票抬头 0否 1 是 ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_or_edit_invoice);
        // Binding has to come first because every init step below touches bound views.
        ButterKnife.bind(this);
        initData();
        initView();
        initEvent();
        // Runs after initEvent so that the performClick calls inside it reach the listeners just
        // installed.
        initEditCome();
        // Sets the initial confirm state; in add mode both flags start false, so the button starts
        // disabled.
        checkButton();
    }

    /**编辑过来的发票*/
    private void initEditCome() {
       // The extra is present only when the screen is opened for editing; it carries the
       // InvoiceBean used to pre-fill.
       if(mIntent.hasExtra("key_code_invoice_type")){
           InvoiceBean invoiceBean= (InvoiceBean) mIntent.getSerializableExtra("key_code_invoice_type");
           // A type equal to "个人" is handled as personal; any other value is handled as company.
           if("个人".equals(invoiceBean.getType())){
               //个人
               cb_company.setEnabled(false);// 禁用单位
               // The click runs before the fields are filled because the click handler may clear
               // every text input.
               cb_personal.performClick();
               et_company_name.setText(invoiceBean.getTitle());
               btn_confirm.setEnabled(true);
           }else{
               //单位
               cb_personal.setEnabled(false);// 禁用个人
               cb_company.performClick(); //选中单位
               et_company_name.setText(invoiceBean.getTitle());
               et_invoice_num.setText(invoiceBean.getBuyerTaxNum());
               et_company_addr.setText(invoiceBean.getBuyerAddress());
               et_bank_num.setText(invoiceBean.getBankAccount());
               et_phone_num.setText(invoiceBean.getBuyerTel());
               open_account_bank.setText(invoiceBean.getBank());
               btn_confirm.setEnabled(true);
           }
           // The bean's id and the edit flag are copied onto the request element before any save
           // is built from it.
           mElementAddInvoice.setId(invoiceBean.getId()); // id
           mElementAddInvoice.setEditInvoice(true);// 编辑发票状态
           cb_invoice_defalut.setChecked("1".equals(invoiceBean.getIsDefault()));
       }
    }

    //数据初始化
    private void initData() {
        // The intent is kept in a field because initEditCome reads the invoice extra from it
        // later.
        mIntent = getIntent();
        mTitle = mIntent.getStringExtra("key_code_invoice_title");
        mElementAddInvoice = new ElementAddInvoice();
    }

    //View的初始化
    private void initView() {
        tvTitle.setText(mTitle);
        ViewUtil.visiable(imgBack);
        // Company ("2") is the type until the personal row is clicked.
        type = "2";
    }

    private void initEvent() {
        // Caps the title at 50 characters.
        et_company_name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        cb_company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isChangeCbInvoice){ // 切换了发票抬头
                    if(checkHaveContent()){
                        Utils.buryingPoint("AN-w-009-0001","有编辑内容切换发票抬头类型");
                    }else {
                        Utils.buryingPoint("AN-w-009-0002","无编辑内容切换发票抬头类型");
                    }
                }
                ViewUtil.visiable(ll_company_invoice_must);
                // Inputs are cleared only when switching over from the other type; clicking the
                // row that is already selected keeps them.
                if (!cb_company_invoice.isChecked()) {
                    clearEdittext();
                }
                cb_company_invoice.setChecked(true);
                cb_personal_invoice.setChecked(false);
                type = "2";
            }
        });
        cb_personal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isChangeCbInvoice = true;
                if(checkHaveContent()){
                    Utils.buryingPoint("AN-w-009-0001","有编辑内容切换发票抬头类型");
                }else {
                    Utils.buryingPoint("AN-w-009-0002","无编辑内容切换发票抬头类型");
                }

                ViewUtil.gone(ll_company_invoice_must);
                // Same rule as the company row: the text is cleared only when personal was not
                // already selected.
                if (!cb_personal_invoice.isChecked()) {
                    clearEdittext();
                }
                cb_company_invoice.setChecked(false);
                cb_personal_invoice.setChecked(true);
                // Set after the clear, whose watcher resets index 1 to false, so a personal title
                // needs only its name to satisfy checkButton.
                mFlag[1] = true;
                type = "1";
            }
        });
        ll_invoice_defalut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole row acts as a toggle for the default checkbox.
                if (!cb_invoice_defalut.isChecked()) {
                    cb_invoice_defalut.setChecked(true);
                } else {
                    cb_invoice_defalut.setChecked(false);
                }
            }
        });
        et_company_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty, so "  " leaves the flag false.
                if (s.toString().trim().equals("")) {
                    mFlag[0] = false;
                } else {
                    mFlag[0] = true;
                }
                checkButton();
            }
        });
        et_invoice_num.addTextChangedListener(new TextWatcher() {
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
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**提交数据*/
                commitAddInvoice();
                //默认抬头埋点
                if (!cb_invoice_defalut.isChecked()) {
                    // These events are logged after commitAddInvoice returns, even when it stopped
                    // on an invalid phone number and sent nothing.
                    Utils.buryingPoint("AN-w-010-0001", "将默认抬头取消后保存");
                } else {
                    Utils.buryingPoint("AN-w-010-0002", "将抬头设为默认后保存");
                }
                if (cb_personal_invoice.isChecked()) {//个人输入了发票抬头点保存
                    Utils.buryingPoint("AN-w-009-0006", "个人输入了发票抬头点保存");
                } else if (cb_company_invoice.isChecked()) {
                    // checkOnlyMustFill is true when both the title and the tax number are filled,
                    // which selects event 0003; otherwise 0005 is logged.
                    if (checkOnlyMustFill()) {
                        Utils.buryingPoint("AN-w-009-0003", "企业输入了发票抬头、税号点击保存");
                    } else {
                        Utils.buryingPoint("AN-w-009-0005", "企业输入了所有信息点击保存");
                    }
                }
            }
        });
    }

    /**提交数据*/
    private void commitAddInvoice() {
        // Every field is read at submit time; blank optional values become a single space, so an
        // empty address is sent as " ".
        title = et_company_name.getText().toString().trim();
        taxNum = et_invoice_num.getText().toString().trim();
        address = et_company_addr.getText().toString().trim();
        address = TextUtils.isEmpty(address) ? " " : address;
        bankAccount = et_bank_num.getText().toString().trim();
        bankAccount = TextUtils.isEmpty(bankAccount) ? " " : bankAccount;
        bank = open_account_bank.getText().toString().trim();
        bank = TextUtils.isEmpty(bank) ? " " : bank;
        tel = et_phone_num.getText().toString().trim();
        tel = TextUtils.isEmpty(tel) ? " " : tel;
        // The default flag is sent as "1" when checked and "0" otherwise.
        isDefault = cb_invoice_defalut.isChecked() ? "1" : "0";

        //判断电话号码
        if(!(TextUtils.isEmpty(tel) || " ".equals(tel)) && !Utils.isMobileNO(tel) && !Utils.isTelNO(tel) && !Utils.isMobileNO(tel)){
            // Reached only when a non-blank phone fails both the mobile and the landline check,
            // for example "12ab". A blank phone has already been turned into " ", skips this
            // check, and the save goes ahead.
            ToastUtil.shwoBottomToast(MyApplication.getInstance(),  "请输入正确的电话号");
            return;
        }

        // The loading dialog is dismissed in both the success and the error callback.
        showLoadingDialog();
        LogUtils.i(TAG,"电话号码:"+tel);
        // The arguments are positional: type, title, taxNum, address, bank, bankAccount,
        // isDefault, tel.
        mElementAddInvoice.setParams(type, title, taxNum, address, bank, bankAccount, isDefault, tel);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(
                mElementAddInvoice, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                dissmissLoadingDialog();
                ToastUtil.shwoBottomToast(MyApplication.getInstance(), "保存成功");
                // Result code 1 tells the calling screen that a save succeeded before this screen
                // closes.
                setResult(1);
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                // On failure the screen stays open with its inputs intact, so the user can retry.
                ToastUtil.shwoBottomToast(MyApplication.getInstance(), "保存失败");
            }
        }));
    }


    /**
     * Clears the title, tax-number and company-only fields but leaves the phone. Clearing the
     * first two fires their watchers, which reset both flags and recompute the button.
     */
    private void clearEdittext() {
        et_company_name.setText("");
        et_invoice_num.setText("");
        et_company_addr.setText("");
        et_bank_num.setText("");
        open_account_bank.setText("");
    }

    /**
     * 按钮的状态
     **/
    private void checkButton() {
        // Any false flag disables confirm; only when every flag is true does the loop finish and
        // enable it.
        for (int i = 0; i < mFlag.length; i++) {
            if (!mFlag[i]) {
                btn_confirm.setEnabled(false);
                return;
            }
        }
        btn_confirm.setEnabled(true);
    }


    /**
     * 检查是否有输入内容
     */
    private boolean checkHaveContent() {
        // True when at least one flag is set; the switch handlers use it to choose between the
        // with-content and without-content events.
        for (int i = 0; i < mFlag.length; i++) {
            if (mFlag[i]) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when both the title flag and the tax-number flag are set.
     */
    private boolean checkOnlyMustFill() {
        if (mFlag[0] && mFlag[1]) {
            return true;

        }
        return false;
    }


}
