/*
 * Lets the user edit a personal signature and send it to the server. onCreate binds the views,
 * then initData reads the current profile from the launching intent. initView sets up the title
 * bar, and initEvent fills the text box and keeps the save button enabled only while it holds
 * text. Tapping save sends the text through a Volley request on the app-wide queue. On success the
 * text goes into the result intent and the screen closes; on error a toast is shown and the screen
 * stays open.
 */
package com.evritor.community.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.evritor.community.data.RetPersonalInfo;
import com.evritor.community.download.SignatureElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.onecloudmall.wende.client.R;

public class ChangeSignatureActivity extends BaseSwipBackAppCompatActivity {

    private static final String       TAG              = ChangeSignatureActivity.class.getSimpleName();
    @BindView(R.id.tv_title_action_bar_top)
    TextView                          tvTitle;
    @BindView(R.id.img_back_action_bar_top)
    ImageView                         imgBack;
    @BindView(R.id.et_signature)
    EditText et_signature;
    @BindView(R.id.btn_change_signature)
    Button                            btnSave;
    /**
     * Profile passed in by the caller under key_personal_info; it may be null, in which case the
     * text box starts empty.
     */
    private RetPersonalInfo.PersonalInfo mPersonalInfo;
    private Intent                       getIntent;
    /**
     * Result handed back by finish(); it carries result_save_signature only after a successful
     * save, so callers must check for that extra.
     */
    private Intent                       resultIntent;
    private SignatureElement             mSignatureElement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_signature);
        ImmersionBar.with(this).statusBarColor(R.color.theme_white).fitsSystemWindows(true).navigationBarColor(R.color.theme_white).navigationBarDarkIcon(true).autoDarkModeEnable(true).init();
        // Binding must come before the init calls, because each of them touches bound views.
        ButterKnife.bind(this);
        initData();
        initView();
        initEvent();
    }


    /**
     * 初始化数据
     */
    private void initData() {
        getIntent = getIntent();
        resultIntent = new Intent();
        mPersonalInfo = (RetPersonalInfo.PersonalInfo) getIntent.getSerializableExtra("key_personal_info");
        mSignatureElement = new SignatureElement();

    }

    /**
     * 初始化控件状态
     */
    private void initView() {
        ViewUtil.visiable(imgBack);
        tvTitle.setText("个性签名");

    }

    @OnClick(R.id.img_back_action_bar_top)
    public void back() {
        finish();
    }

    @OnClick(R.id.btn_change_signature)
    public void saveName() {
        mSignatureElement.setParams(et_signature.getText().toString());
        saveSignature();
    }

    /**
     * 保存签名
     */
    private void saveSignature() {
        // The loading dialog is dismissed in both the success and the error callback, so each way
        // the request ends closes it.
        showLoadingDialog();
        mSignatureElement.setParams(et_signature.getText().toString());
        ListStringRequest listStringRequest = new ListStringRequest(mSignatureElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                dissmissLoadingDialog();
                // The text is read again when the response arrives, not taken from the moment the
                // request was sent.
                resultIntent.putExtra("result_save_signature", et_signature.getText().toString());
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                ToastUtil.shwoBottomToast(ChangeSignatureActivity.this, Utils.getString(R.string.error_failed));
            }
        });
        // The request is queued and runs asynchronously; the callbacks fire later, so the dialog
        // stays up until one of them runs.
        MyApplication.getInstance().addToRequestQueue(listStringRequest);
    }


    /**
     * 监听处理
     */
    private void initEvent() {
        et_signature.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box disables save, so a blank signature cannot be submitted from the
                // button.
                if (TextUtils.isEmpty(s.toString())) {
                    btnSave.setEnabled(false);
                } else {
                    btnSave.setEnabled(true);
                }
            }
        });
        // The text is set after the watcher is added so the watcher runs once and sets the
        // button's initial state; for example, an empty profile signature leaves save disabled.
        et_signature.setText(mPersonalInfo == null ? "" : mPersonalInfo.getPersonalitySignature());
        // Places the cursor after the existing text.
        et_signature.setSelection(et_signature.getText().length());
    }

    @Override
    public void finish() {
        // RESULT_OK is set on every exit, including the back button, so the result code alone does
        // not mean a save happened.
        setResult(RESULT_OK, resultIntent);
        super.finish();
    }
}
