/*
 * Lets the user change the profile nickname. initData reads the current profile from the launching
 * intent and prepares an update element with the cached user id and token. initEvent fills the
 * name box and toggles the clear icon and save button with its content. saveName sends the new
 * name through HttpDownload, which reports back in onDownloadFinished. There, code 000 updates the
 * cached login nickname, sets the result flag and closes the screen, while code 10000 starts the
 * login-timeout flow. finish() always returns RESULT_OK with the shared result intent.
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
import com.evritor.community.data.RetPersonalInfo;
import com.evritor.community.data.RetUpdatePersonalInfo;
import com.evritor.community.download.HttpDownload;
import com.evritor.community.download.UpdatePersonInfoElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.onecloudmall.wende.client.R;

/**
 * 更改名字
 */
public class ChangeUserNameActivity extends BaseSwipBackAppCompatActivity implements HttpDownload.OnDownloadFinishedListener {


    @BindView(R.id.tv_title_action_bar_top)
    TextView                         tvTitle;
    @BindView(R.id.et_activity_change_username)
    EditText                         etUserName;
    @BindView(R.id.iv_clear_username_activity_change_username)
    ImageView                        imgClear;
    @BindView(R.id.btn_save_name_activity_change_username)
    Button                           btnSave;
    @BindView(R.id.img_back_action_bar_top)
    ImageView                        imgBack;

    private RetPersonalInfo.PersonalInfo mPersonalInfo;
    private Intent                       getIntent;
    /**
     * Carries result_saved_user_name = true only after a successful save; on any other exit it
     * goes back empty.
     */
    private Intent                       resultIntent;
    /**
     * Delivers its results to this activity's onDownloadFinished; it is cleared in onDestroy.
     */
    private HttpDownload                 mHttpDownload;
    private UpdatePersonInfoElement      mUpdatePersonInfoElement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_user_name);
        ImmersionBar.with(this).statusBarColor(R.color.theme_white).fitsSystemWindows(true).navigationBarColor(R.color.theme_white).navigationBarDarkIcon(true).autoDarkModeEnable(true).init();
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
        mHttpDownload = new HttpDownload(this);
        mUpdatePersonInfoElement = new UpdatePersonInfoElement();
        // User id and token are fixed once here, while the name is set on each save in saveName.
        mUpdatePersonInfoElement.setFixedParams(CacheUtils.getUserId(), CacheUtils.getToken());
    }

    /**
     * 初始化控件状态
     */
    private void initView() {
        ViewUtil.visiable(imgBack);
        tvTitle.setText("姓名");

    }

    @OnClick(R.id.img_back_action_bar_top)
    public void back() {
        finish();
    }

    @OnClick(R.id.iv_clear_username_activity_change_username)
    public void clearText() {
        etUserName.setText("");
    }

    @OnClick(R.id.btn_save_name_activity_change_username)
    public void saveName() {
        // Empty input is rejected with a toast before any request is built.
        if (TextUtils.isEmpty(etUserName.getText().toString())) {
            ToastUtil.shwoBottomToast(this, "请输入名字!");
        } else {
            // Only the middle parameter carries the new name; the other two are sent as empty
            // strings.
            mUpdatePersonInfoElement.setParams("", etUserName.getText().toString(), "");
            showLoadingDialog();
            mHttpDownload.downloadTask(mUpdatePersonInfoElement);
        }
    }


    /**
     * 监听处理
     */
    private void initEvent() {
        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    ViewUtil.gone(imgClear);
                    btnSave.setEnabled(false);
                } else {
                    ViewUtil.visiable(imgClear);
                    btnSave.setEnabled(true);
                }
            }
        });
        etUserName.setText(mPersonalInfo == null ? "" : mPersonalInfo.getNickName());
        etUserName.setSelection(etUserName.getText().length());

    }

    @Override
    public void onDownloadFinished(String msg, int res, String describe) {
        dissmissLoadingDialog();
        // Any non-zero res is reported as a load failure before the action is checked.
        if (res != 0) {
            ToastUtil.shwoBottomToast(this, getString(R.string.error_load_failed));
            return;
        }
        // Results are matched by action, so a callback for any other action is ignored.
        if (mUpdatePersonInfoElement.getAction().equals(msg)) {
            RetUpdatePersonalInfo retUpdatePersonalInfo = mUpdatePersonInfoElement.getRet();
            if (retUpdatePersonalInfo.getCode().equals("000")) {
                // The cached login info is updated in place, so later reads of it see the new name
                // without a refetch.
                CacheUtils.getLoginInfo().setNickName(etUserName.getText().toString());
                resultIntent.putExtra("result_saved_user_name", true);
                finish();
            } else if (retUpdatePersonalInfo.getCode().equals("10000")) {
                ToastUtil.shwoBottomToast(ChangeUserNameActivity.this, "登录超时,请重新登录!");
                // Code 10000 is treated as an expired session and handed to Utils.loginTimeout.
                Utils.loginTimeout(ChangeUserNameActivity.this);
            } else {
                ToastUtil.shwoBottomToast(this, "保存失败!");
            }
        }
    }

    @Override
    public void finish() {
        // RESULT_OK goes back on every exit, so callers must rely on the extra rather than the
        // result code.
        setResult(RESULT_OK, resultIntent);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mHttpDownload is non-null here because initData always creates it during onCreate.
        mHttpDownload.clear();
    }
}
