/*
 * Edits either the personal or the company email of the account passed in the intent and saves it
 * to the server. An intent extra picks which of the two is shown and sent. A text watcher shows
 * the clear icon and enables confirm only while the field is non-empty. bindEmail validates the
 * input, places it in the matching slot of the update element and starts the request.
 * onDownloadFinished re-enables the button and, on code "000", records the address in resultIntent
 * and finishes. finish is overridden so every exit returns RESULT_OK with resultIntent.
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

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.data.RetAccountInfo;
import com.evritor.community.data.RetUpdatePersonalInfo;
import com.evritor.community.download.HttpDownload;
import com.evritor.community.download.UpdateAccountInfoElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.onecloudmall.wende.client.R;

public class BindEmailActivity extends BaseSwipBackAppCompatActivity implements HttpDownload.OnDownloadFinishedListener{
    private static final String TAG = "BindEmailActivity";
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.et_email_activity_bind_email)
    EditText etEmail;
    @BindView(R.id.btn_confirm_activity_bind_email)
    Button btnConfirm;
    @BindView(R.id.iv_clear_email_activity_bind_email)
    ImageView ivClear;

    private boolean isBindPersonalEmail = true;//true:个人邮箱  false:企业邮箱

    private HttpDownload mHttpDownload;
    private UpdateAccountInfoElement mUpdateAccountInfoElement;
    private RetAccountInfo.AccountInfo mAccountInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_email);
        ButterKnife.bind(this);
        initData();
        initView();
        initEvent();
    }

    //点击标题栏的返回图标执行的方法
    @OnClick(R.id.img_back_action_bar_top)
    public void back() {
        finish();
    }

    /**
     * getIntent holds the starting intent. resultIntent collects the extras that the overridden
     * finish returns; they are added only after a successful save.
     */
    private Intent getIntent;
    private Intent resultIntent;

    private void initData() {
        getIntent = getIntent();
        resultIntent = new Intent();
//        返回用户数据对象，并返回默认对象
        mAccountInfo = (RetAccountInfo.AccountInfo) getIntent.getSerializableExtra("key_account_info");
        // Falling back to an empty object lets initEvent read the current email without a null
        // check.
        if(mAccountInfo == null){
            mAccountInfo = new RetAccountInfo.AccountInfo();
        }
//        更改用户信息的请求对象
        mUpdateAccountInfoElement = new UpdateAccountInfoElement();
        mUpdateAccountInfoElement.setFixedParams(
                CacheUtils.getLoginInfo().getId(),//用户id
                CacheUtils.getToken()//认证标志
        );
        // HttpDownload reports back through onDownloadFinished on this activity.
        mHttpDownload = new HttpDownload(this);
//        获取传递过来的参数，以便于区分是那种邮箱绑定  false：企业邮箱  true：个人邮箱
        isBindPersonalEmail = getIntent.getBooleanExtra("key_bind_personal_email", true);
    }

    private void initView() {
//        控件显示的方法
        ViewUtil.visiable(imgBack);
//        设置顶部标题栏的显示内容
        tvTitle.setText("邮箱绑定");
    }

    //点击确认绑定，触发的事件
    @OnClick(R.id.btn_confirm_activity_bind_email)
    public void bindEmail() {
//        得到输入框输入的邮箱地址
        String newEmail = etEmail.getText().toString();
//        判断邮箱地址是否符合规范输入，若符合，则向服务器发送请求，不符合，则弹框提示
        if (TextUtils.isEmpty(newEmail)) {
            ToastUtil.shwoBottomToast(this,"请输入正确的邮箱!");
        } else {
            // An empty field and a malformed address both give the same toast, and no request is
            // sent in either case.
            if (!Utils.isEmail(newEmail)) {
                ToastUtil.shwoBottomToast(this,"请输入正确的邮箱!");
            }else{
                if(isBindPersonalEmail){
//                    “”对应mobile和fax，  newEmail对应pEmail
                    mUpdateAccountInfoElement.setParams("","",newEmail,"");
                }else{
//                    “”对应mobile和fax，  newEmail对应cEmail
                    mUpdateAccountInfoElement.setParams("","","",newEmail);
                }
                // Confirm is disabled while the request runs to block duplicate saves.
                // onDownloadFinished re-enables it whatever the outcome.
                btnConfirm.setEnabled(false);
                showLoadingDialog();
                mHttpDownload.downloadTask(mUpdateAccountInfoElement);
            }
        }
    }
//点击清除邮件地址事件
    @OnClick(R.id.iv_clear_email_activity_bind_email)
    public void clearEmailAddr() {
//            将对应的etEmail邮箱地址置为空
        etEmail.setText("");
    }
//初始化时所做的事件监听处理
    private void initEvent() {
//        监视输入框时输入的内容
        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            /*在监视文本框输入内容时的方法*/
            public void afterTextChanged(Editable s) {
//                若文本框中的内容为空，则将几个控件不可用，若不为空，则控件可用
                if (TextUtils.isEmpty(s.toString())) {
//                    确认绑定按钮，清除邮箱地址的按钮不可用
                    ViewUtil.gone(ivClear);
                    btnConfirm.setEnabled(false);
                } else {
//                    确认绑定按钮，清除邮箱地址的按钮可用
                    ViewUtil.visiable(ivClear);
                    btnConfirm.setEnabled(true);
                }
            }
        });
//        初始化输入框对应邮箱，根据邮箱类型不同，显示不同邮箱地址
        if(isBindPersonalEmail){
            // This setText fires the watcher registered just above, so the clear icon and button
            // start in line with the prefilled text. The watcher has to be added first for that to
            // happen.
            etEmail.setText(mAccountInfo.getPEmail());
        }else{
            etEmail.setText(mAccountInfo.getCEmail());
        }

//        设置输入框光标位置
        etEmail.setSelection(etEmail.getText().length());
    }

    @Override
    public void onDownloadFinished(String action, int ret, String describe) {
        dissmissLoadingDialog();
        btnConfirm.setEnabled(true);
        // A nonzero ret is treated as a failed request and gets only a generic toast.
        if(ret != 0){
            ToastUtil.shwoBottomToast(this, getString(R.string.error_load_failed));
            return;
        }
//        执行对应的绑定邮箱地址的操作
        if(mUpdateAccountInfoElement.getAction().equals(action)){
            RetUpdatePersonalInfo retUpdatePersonalInfo = mUpdateAccountInfoElement.getRet();//获取更改用户信息返回的对象
            // "000" means saved, and the address recorded is the field's text at callback time.
            // "10000" shows a login-timeout message and hands off to Utils.loginTimeout. Any other
            // code shows a save-failure toast.
            if(retUpdatePersonalInfo.getCode().equals("000")){
                String bindEmail = etEmail.getText().toString();
                if(isBindPersonalEmail){
                    mAccountInfo.setPEmail(bindEmail);
                    resultIntent.putExtra("result_save_personal_email",bindEmail);
                }else{
                    mAccountInfo.setCEmail(bindEmail);
                    resultIntent.putExtra("result_save_compnay_email",bindEmail);
                }

                // This flag tells the caller that the account info was changed.
                resultIntent.putExtra("result_save_account_info",true);
                finish();
            }else if(retUpdatePersonalInfo.getCode().equals("10000")){
                ToastUtil.shwoBottomToast(this, "登录超时,请重新登录!");
                Utils.loginTimeout(this);
            }else{
                ToastUtil.shwoBottomToast(this, "保存失败!");
            }

        }

    }

    @Override
    public void finish() {
        // Every exit, including the back icon and a failed save, reports RESULT_OK. The caller has
        // to check the extras to tell whether anything was saved.
        setResult(RESULT_OK,resultIntent);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the HttpDownload when the activity is destroyed.
        mHttpDownload.clear();
    }
}
