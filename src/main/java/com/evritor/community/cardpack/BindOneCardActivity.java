/*
 * Binds a member card to, or unbinds it from, a phone number, with SMS verification first. Intent
 * extras set the mode and the card id. The user asks for a code, and the server verifies it. Only
 * after that does a bind or unbind request go out, all under one loading dialog. Two empty-field
 * flags, kept current by text watchers, control whether the commit button is enabled. A countdown
 * timer keeps the get-code button locked after a code is sent.
 */
package com.evritor.community.cardpack;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.CardTypeOneBean;
import com.evritor.community.data.CardTypeThreeBean;
import com.evritor.community.data.CardTypeTwoBean;
import com.evritor.community.download.BindVipCardElement;
import com.evritor.community.download.GetBindCardAuthElement;
import com.evritor.community.download.UnBindVipCardElement;
import com.evritor.community.download.VerifyCardAuthElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.UnkonwStatusException;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.onecloudmall.wende.client.R;

/**
 * 绑定第一张会员卡信息
 */

public class BindOneCardActivity extends BaseSwipBackAppCompatActivity {

    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    //    接受intent传递的值
    private CardTypeTwoBean.BusCardPackageBean mInfo; //卡包2中的卡的信息
    private CardTypeThreeBean.UserCardBean mUserCardBean; //用户数据结构
    /**
     * Card from the type-one package. In bind mode it overrides mInfo for the title and the id,
     * because it is checked second.
     */
    private CardTypeOneBean.BusCardPackageBean mOneBean;
    private String mType; //用来判断是绑定卡还是解绑 bind unBind
    private String mId; //卡id 用来最终提交绑定的卡的id
    private final String TAG = "BindOneCardActivity";
    /**
     * Both flags start true, so the commit button stays disabled until each field has received
     * non-empty text. The watchers in onEventOne keep them current.
     */
    private boolean isEmptyPhoneNumber = true;
    private boolean isEmptyAuthCode = true;
    @BindView(R.id.ll_only_one_card)
    LinearLayout mLlOnlyOneCard;
    @BindView(R.id.enter_bind_phone_number)
    EditText mEnterNumber;
    @BindView(R.id.enter_auth_code)
    EditText mEnterAuthCode;
    @BindView(R.id.btn_getauth_fragment_input_phone)
    TextView mGetAuthCode;
    @BindView(R.id.btn_commit_bind_number)
    Button mBtnCommitBindNumber;
    /**
     * The four request elements are created once in initData and reused for every request.
     * setParams is called on an element right before each request built from it is queued.
     */
    private GetBindCardAuthElement mGetBindCardAuthElement;
    private BindVipCardElement mBindVipCardElement;
    private VerifyCardAuthElement mVerifyCardAuthElement;
    private UnBindVipCardElement mUnBindVipCardElement;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_pack);
        ButterKnife.bind(this);
        // initData runs after ButterKnife.bind so the title and button fields are already set. Its
        // checkCommitButton call disables the commit button before any watcher is attached.
        initTitleBar();
        initData();
        onEventOne();
    }

    /**
     * 初始化头部标题栏
     */
    private void initTitleBar() {
        // Shows the card form container and the back arrow. The back arrow closes the screen
        // without setting a result.
        ViewUtil.visiable(mLlOnlyOneCard);
        ViewUtil.visiable(imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        // Runs while both empty flags are still true, so the commit button starts disabled.
        checkCommitButton();
        mGetBindCardAuthElement = new GetBindCardAuthElement();
        mVerifyCardAuthElement = new VerifyCardAuthElement();
        mBindVipCardElement = new BindVipCardElement();
        mUnBindVipCardElement = new UnBindVipCardElement();
        Intent intent = getIntent();
        // Each extra is read only if present, so a missing one leaves its field null.
        if (intent.hasExtra("key_code_bind_type")) {
            mType = getIntent().getStringExtra("key_code_bind_type");
        }
        if (intent.hasExtra("key_code_card_bean")) {
            mInfo = (CardTypeTwoBean.BusCardPackageBean) getIntent().getSerializableExtra("key_code_card_bean");
        }
        if (intent.hasExtra("key_code_card_bean_three")) {
            mUserCardBean = (CardTypeThreeBean.UserCardBean) getIntent().getSerializableExtra("key_code_card_bean_three");
        }
        if (intent.hasExtra("key_code_card_type_one")) {
            mOneBean = (CardTypeOneBean.BusCardPackageBean) intent.getSerializableExtra("key_code_card_type_one");
        }

        // Any mType other than "bind", including null, takes the unbind branch. In bind mode with
        // both beans present, mOneBean wins because it is applied second. With neither bean
        // present, mId stays null and the title keeps its layout text.
        if ("bind".equals(mType)) {
            if (mInfo != null) {
                tvTitle.setText(Utils.getString(R.string.bind_card) + mInfo.getCardName());
                mId = mInfo.getId();
            }
            if (mOneBean != null) {
                tvTitle.setText(Utils.getString(R.string.bind_card) + mOneBean.getCardName());
                mId = mOneBean.getId();
            }
        } else { //解绑
            // Unbind takes its title and id only from the user card bean.
            if (mUserCardBean != null) {
                tvTitle.setText(Utils.getString(R.string.setConfirmTitle) + mUserCardBean.getShortName());
                mId = mUserCardBean.getId();
            }

        }

    }

    /**
     * Checks the phone number before asking for a code. An empty or malformed number gets a toast.
     * A valid number with a null or empty mType does nothing at all.
     */
    @OnClick(R.id.btn_getauth_fragment_input_phone)
    public void getAuth() {
//        1,校验电话号码是否合法
        String phoneNum = mEnterNumber.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.shwoBottomToast(MyApplication.getInstance(), "请输入手机号码");
        } else if (!Utils.isMobileNO(phoneNum)) {
            ToastUtil.shwoBottomToast(MyApplication.getInstance(), "请输入正确的手机号码");
        } else if (!TextUtils.isEmpty(mType)) {
            getAuthCode(phoneNum, mType);
        }
    }

    /**
     * 获取绑卡短信验证码
     *
     * @param phoneNum 手机号码
     * @param type     绑定类型
     */
    private void getAuthCode(final String phoneNum, String type) {
        // The get-code button is disabled here. It is re-enabled only by a failed request or when
        // the countdown ends, which blocks repeat sends while one is pending.
        showLoadingDialog();
        mGetAuthCode.setEnabled(false);
        mGetBindCardAuthElement.setParams(phoneNum, type, mId);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mGetBindCardAuthElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                dissmissLoadingDialog();
                // On success the code field becomes focusable by touch, and the countdown starts,
                // keeping the get-code button disabled.
                mEnterAuthCode.setFocusableInTouchMode(true);
                mTimer.start();
                ToastUtil.shwoBottomToast(BindOneCardActivity.this, "验证码已发送,请注意查收");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                mGetAuthCode.setEnabled(true);
                // Server status codes arrive as UnkonwStatusException. Only 102 and 103 get a
                // toast; any other code just re-enables the button. Other errors show a generic
                // toast and go to the shared error handler.
                if (VolleyErrorHelper.isUnkonwStatusProblem(volleyError)) {//未知状态码
                    UnkonwStatusException statusException = (UnkonwStatusException) volleyError;
                    if (statusException.getCode().equals("102")) {
                        ToastUtil.shwoBottomToast(BindOneCardActivity.this, "该手机已绑定");
                    } else if (statusException.getCode().equals("103")) {
                        ToastUtil.shwoBottomToast(BindOneCardActivity.this, "绑卡手机号输入有误，请重新输入");
                    }
                } else { //传入全局handerError,然后判断固定的操作
                    ToastUtil.shwoBottomToast(BindOneCardActivity.this, "获取验证码失败");
                    VolleyErrorHelper.handleError(volleyError, BindOneCardActivity.this);
                }
            }
        }));
    }

    /**
     * 倒计时类
     * ConfigUtils.PHONE_AUTH_CODE_INTERVAL:倒计时总的时间
     * 1000 : 倒计时间隔(毫秒)
     */
    private CountDownTimer mTimer = new CountDownTimer(ConfigUtils.PHONE_AUTH_CODE_INTERVAL, 1000L) {

        // Ticks once per second across ConfigUtils.PHONE_AUTH_CODE_INTERVAL. For example, 59400 ms
        // remaining gives 59400 / 1000 = 59, so the label reads 59 followed by the wait text;
        // integer division drops the partial second.
        @Override
        public void onTick(long millisUntilFinished) {
            mGetAuthCode.setText((millisUntilFinished / 1000L) + Utils.getString(R.string.register_getauth_wait));
        }

        @Override
        public void onFinish() {
            // This is the only place that re-enables the button after a successful send, so a new
            // code can be requested only once the countdown ends.
            mGetAuthCode.setEnabled(true);
            mGetAuthCode.setText(Utils.getString(R.string.register_getauth));
        }
    };

    /**
     * 各种监听
     */
    private void onEventOne() {
//        手机号码
        mEnterNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged fires on every edit, so clearing the phone field disables the
                // commit button again.
                isEmptyPhoneNumber = TextUtils.isEmpty(s.toString());
                checkCommitButton();
            }
        });
//        短信验证码
        mEnterAuthCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule for the code field: emptying it disables the commit button.
                isEmptyAuthCode = TextUtils.isEmpty(s.toString());
                checkCommitButton();
            }
        });
//        底部提交按钮
        mBtnCommitBindNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are trimmed before they are sent for verification.
                final String phoneNum = mEnterNumber.getText().toString().trim();
                final String authCode = mEnterAuthCode.getText().toString().trim();
                submitAuthCode(phoneNum, authCode);
            }
        });
    }

    /**
     * 服务器验证短信验证码
     *
     * @param phoneNum 手机号码
     * @param authCode 短信验证码
     */
    private void submitAuthCode(final String phoneNum, String authCode) {
        // On success this loading dialog stays open while bindCard or unBindCard runs, and their
        // callbacks dismiss it. It is dismissed here only on a verification error.
        showLoadingDialog();
        mVerifyCardAuthElement.setParams(phoneNum, authCode);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mVerifyCardAuthElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
//                如果验证码验证成功
                if ("bind".equals(mType)) {
                    //                绑卡接口
                    bindCard(phoneNum);
                } else {
                    // Any mode other than "bind" unbinds, the same split initData uses for the
                    // title and id.
                    unBindCard(phoneNum);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                // Code 112 gets the wrong-code toast and 113 the expired-code toast. Any other
                // server code gets a generic verification failure toast. Non-status errors go to
                // the shared handler.
                if (VolleyErrorHelper.isUnkonwStatusProblem(volleyError)) {//未知状态码
                    UnkonwStatusException statusException = (UnkonwStatusException) volleyError;
                    switch (statusException.getCode()) {
                        case "112":
                            ToastUtil.shwoBottomToast(BindOneCardActivity.this, Utils.getString(R.string.auth_code_errow));
                            break;
                        case "113":
                            ToastUtil.shwoBottomToast(BindOneCardActivity.this, Utils.getString(R.string.auth_code_out_time));
                            break;
                        default:
                            ToastUtil.shwoBottomToast(BindOneCardActivity.this, Utils.getString(R.string.auth_code_fail));
                            break;
                    }
                } else { //传入全局handerError,然后判断固定的操作
                    VolleyErrorHelper.handleError(volleyError, BindOneCardActivity.this);
                }
            }
        }));
    }

    /**
     * 绑定会员卡
     *
     * @param phoneNum 提交的服务器参数
     */
    private void bindCard(String phoneNum) {
        // Sends the phone number just verified, together with the mId chosen in initData.
        mBindVipCardElement.setParams(phoneNum, mId);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mBindVipCardElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                dissmissLoadingDialog();
                ToastUtil.shwoBottomToast(BindOneCardActivity.this, Utils.getString(R.string.bind_success));
                // Sets result code 1, opens the card list as a new screen, then closes this one.
                setResult(1);
                startActivity(new Intent(BindOneCardActivity.this, MyCardListActivity.class));
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                if (VolleyErrorHelper.isUnkonwStatusProblem(volleyError)) {//未知状态码
                    UnkonwStatusException statusException = (UnkonwStatusException) volleyError;
                    // Server code 101 shows the already-bound message and 103 the phone error. Any
                    // other code shows a generic bind failure.
                    switch (statusException.getCode()) {
                        case "101":
                            ToastUtil.shwoBottomToast(BindOneCardActivity.this, Utils.getString(R.string.yet_bind));
                            break;
                        case "103":
                            ToastUtil.shwoBottomToast(BindOneCardActivity.this, Utils.getString(R.string.phone_num_error));
                            break;
                        default:
                            ToastUtil.shwoBottomToast(BindOneCardActivity.this, Utils.getString(R.string.bind_fail));
                            break;
                    }
                } else { //传入全局handerError,然后判断固定的操作
                    VolleyErrorHelper.handleError(volleyError, BindOneCardActivity.this);
                }
            }
        }));
    }

    /**
     * 解绑会员卡
     *
     * @param phoneNum 提交的服务器参数
     */
    private void unBindCard(String phoneNum) {
        // Uses the same mId and verified phone as the bind path, but with the unbind element.
        mUnBindVipCardElement.setParams(phoneNum, mId);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mUnBindVipCardElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                dissmissLoadingDialog();
                ToastUtil.shwoBottomToast(BindOneCardActivity.this, Utils.getString(R.string.unBind_success));
                LogUtils.i(TAG, s);
                // Result 1 is set on both branches. A response body of exactly "0" just finishes;
                // any other body also opens the card list first.
                if ("0".equals(s)) { //该用户的最后一张绑定卡
                    setResult(1);
                } else {
                    setResult(1);
                    startActivity(new Intent(BindOneCardActivity.this, MyCardListActivity.class));
                }
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                if (VolleyErrorHelper.isUnkonwStatusProblem(volleyError)) {//未知状态码
                    UnkonwStatusException statusException = (UnkonwStatusException) volleyError;
                    // Code 101 shows the no-bound-card message, and any other server code shows a
                    // generic unbind failure.
                    switch (statusException.getCode()) {
                        case "101":
                            ToastUtil.shwoBottomToast(BindOneCardActivity.this, Utils.getString(R.string.no_bind_card));
                            break;
                        default:
                            ToastUtil.shwoBottomToast(BindOneCardActivity.this, Utils.getString(R.string.unBind_fail));
                            break;
                    }
                } else { //传入全局handerError,然后判断固定的操作
                    VolleyErrorHelper.handleError(volleyError, BindOneCardActivity.this);
                }
            }
        }));
    }

    /**
     * 检查提交验证码bton是否可点击
     */
    private void checkCommitButton() {
        // Both fields must be non-empty. For example, a typed phone with an empty code field
        // leaves the button disabled.
        if (isEmptyPhoneNumber || isEmptyAuthCode) { //手机号或者验证码为空
            mBtnCommitBindNumber.setEnabled(false);
        } else {
            mBtnCommitBindNumber.setEnabled(true);
        }
    }
}
