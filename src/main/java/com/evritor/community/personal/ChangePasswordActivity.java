/*
 * Lets the user change the login password by filling the old, new and confirm fields and pressing
 * OK. Three text watchers keep one flag per field in mFlag, and OK stays enabled only while all
 * three fields hold non-blank text. On click, submit checks length, spaces and matching, then
 * changePassword sends the request through the application's Volley queue using the user id and
 * token set in initData. On success a toast appears and the screen closes; on error the screen
 * stays open.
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
import com.evritor.community.download.ChangePasswordElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.UnkonwStatusException;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ToastUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.onecloudmall.wende.client.R;

public class ChangePasswordActivity extends BaseSwipBackAppCompatActivity {

    private EditText et_old_pw;
    private EditText et_new_pw;
    private EditText et_confirm_pw;
    private Button btn_ok;
    /**
     * One flag per input, indexed 0 for old, 1 for new and 2 for confirm, matching the index given
     * to each MyTextWatcher. All start false, so OK begins disabled.
     */
    private boolean[] mFlag = {false, false, false};
    /**
     * Built once in initData with the fixed user id and token; submit adds the two passwords
     * before each request.
     */
    private ChangePasswordElement mChangePasswordElement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Sets white status and navigation bars with dark navigation icons, and fitsSystemWindows
        // keeps the content clear of the status bar.
        ImmersionBar.with(this)
                .statusBarColor(R.color.theme_white)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.theme_white)
                .navigationBarDarkIcon(true)//虚拟导航
                .autoDarkModeEnable(true)
                .init();
        ButterKnife.bind(this);
        initTitleBar();
        // initView must run before initEvent, because initEvent attaches the click listener to
        // btn_ok, which initView looks up.
        initView();
        initEvent();
        initData();
    }

    private void initTitleBar() {
        TextView tv_title = (TextView)findViewById(R.id.tv_title);
        Button btn_back = (Button)findViewById(R.id.btn_back);
        tv_title.setText("修改密码");
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initData() {
        mChangePasswordElement = new ChangePasswordElement();
        mChangePasswordElement.setFixedParams(CacheUtils.getUserId(), CacheUtils.getToken());
    }

    private void initView() {
        et_old_pw = (EditText) findViewById(R.id.et_old_password);
        et_new_pw = (EditText) findViewById(R.id.et_new_password);
        et_confirm_pw = (EditText) findViewById(R.id.et_confirm_password);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        // Stays disabled until every watcher has reported non-blank text.
        btn_ok.setEnabled(false);
        et_old_pw.addTextChangedListener(new MyTextWatcher(0));
        et_new_pw.addTextChangedListener(new MyTextWatcher(1));
        et_confirm_pw.addTextChangedListener(new MyTextWatcher(2));

    }


    private void initEvent() {
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private class MyTextWatcher implements TextWatcher {

        /**
         * The slot of mFlag that this watcher updates.
         */
        private int mIndex;

        public MyTextWatcher(int index) {
            mIndex = index;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Blankness is judged after trim, so a field holding only spaces counts as empty and
            // keeps OK disabled.
            if (s.toString().trim().equals("")) {
                mFlag[mIndex] = false;
            } else {
                mFlag[mIndex] = true;
            }
            checkEnable();
        }
    }

    /**
     * Disables OK at the first false flag. For example, flags false, true, true disable it, and
     * only true, true, true enable it.
     */
    private void checkEnable() {
        for (int i = 0; i < mFlag.length; i++) {
            if (!mFlag[i]) {
                btn_ok.setEnabled(false);
                return;
            }
        }
        btn_ok.setEnabled(true);
    }

    private void submit() {
        String oldPw = et_old_pw.getText().toString().trim();
        String newPw = et_new_pw.getText().toString().trim();
        String confirmPw = et_confirm_pw.getText().toString().trim();
        // The text was already trimmed, so contains(" ") only catches inner spaces. "abc def1" has
        // length 8 but is rejected, while "  abcdef  " becomes "abcdef" and passes.
        if (oldPw.length() < 6 || oldPw.length() > 12 || oldPw.contains(" ")) {
            ToastUtil.shwoBottomToast(this, "密码必须由6-12个字符组成，不能有空格！");
            return;
        }
        if (newPw.length() < 6 || newPw.length() > 12 || newPw.contains(" ")) {
            ToastUtil.shwoBottomToast(this, "密码必须由6-12个字符组成，不能有空格！");
            return;
        }
        // Both values are compared after trimming, so trailing spaces in the confirm field do not
        // cause a mismatch.
        if (!newPw.equals(confirmPw)) {
            ToastUtil.shwoBottomToast(this, "密码两次输入不一致，请重新输入");
            return;
        }
        mChangePasswordElement.setParams(oldPw, newPw);
        changePassword();
    }
    public void changePassword() {
        showLoadingDialog();
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mChangePasswordElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                dissmissLoadingDialog();
                // The response is parsed before the toast, and finish then closes the screen,
                // leaving the toast as the only confirmation.
                mChangePasswordElement.parseResponseData(s);
                ToastUtil.shwoBottomToast(ChangePasswordActivity.this,"修改成功");
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                // An UnkonwStatusException carries a server status code, and code 115 shows the
                // old-password toast. Any other error type goes to VolleyErrorHelper.
                if(volleyError instanceof UnkonwStatusException){
                    if( "115".equals(((UnkonwStatusException)volleyError).getCode())){
                        ToastUtil.shwoBottomToast(ChangePasswordActivity.this,"旧密码错误！");
                    }
                }else{
                    VolleyErrorHelper.handleError(volleyError, ChangePasswordActivity.this);
                }
            }
        }));
    }

}
