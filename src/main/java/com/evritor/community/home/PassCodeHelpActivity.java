/*
 * Screen that collects a free-text suggestion and sends it to the server as a feedback request.
 * onCreate reads the account name and its stored project picture, then init() wires the views,
 * builds one FeedbackElement with the cached user id, name, token and phone, and loads the
 * background. Typing toggles the submit button and updates the counter. submit() attaches the
 * trimmed text and starts the download, and onDownloadFinished closes the loading dialog and acts
 * on the result code. onDestroy releases both helpers.
 */
package com.evritor.community.home;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.data.RetBase;
import com.evritor.community.download.FeedbackElement;
import com.evritor.community.download.HttpDownload;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.PreferencesUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.onecloudmall.wende.client.R;

public class PassCodeHelpActivity extends BaseSwipBackAppCompatActivity implements HttpDownload.OnDownloadFinishedListener{
    private EditText et_suggest;
    /**
     * Created in init() with this activity as its finish listener, so every downloadTask result
     * comes back through onDownloadFinished.
     */
    private HttpDownload mHttpDownload;
    private android.widget.Button btn_submit;
    /**
     * One request object is reused for every submission. The fixed user params are set once in
     * init(), and each submit() replaces the suggestion text.
     */
    private FeedbackElement mFeedbackElement;
    private String mAccount;
    private String projectPicturePath;
    private ImageView ivBackground;
    private TextView tvCount;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass_code_help);
        initTitleBar();
        // Element 0 of the account info is the account name, and it keys the lookup of the stored
        // project picture that init() loads as the background.
        String[] user = Utils.getAccountInfo(this);
        mAccount = user[0];
        //账户名
        projectPicturePath = PreferencesUtils.getCurrentProjectPicture(this, mAccount);
        //小区图片
        init();
        clearToast=false;
    }

    private void initTitleBar() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        Button btn_back = (Button) findViewById(R.id.btn_back);
        tv_title.setText("使用帮助");
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button only finishes the screen, so any typed text is dropped without a
                // prompt.
                finish();
            }
        });
    }

    private void init() {
        ivBackground=(ImageView)findViewById(R.id.iv_bg_activity_code_indentity);
        et_suggest = (EditText) findViewById(R.id.et_suggest);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        tvCount=(TextView) findViewById(R.id.tv_count);
        btn_submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                submit();
            }
        });
        mHttpDownload = new HttpDownload(this);
        mFeedbackElement = new FeedbackElement();
        // The fixed params are read from CacheUtils only here, so a login change while this screen
        // is open is not picked up until it is recreated.
        mFeedbackElement.setFixedParams(CacheUtils.getUserId(), CacheUtils.getLoginInfo().getUserName(), CacheUtils.getToken(), CacheUtils.getLoginInfo().getTel());
        et_suggest.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // The counter shows the raw, untrimmed length against 500. For example, typing
                // "hello" gives "5/500" and enables submit. Nothing here stops input past 500.
                String str=s.toString();
                if(TextUtils.isEmpty(str)){
                    btn_submit.setEnabled(false);
                    tvCount.setText("0/500");
                }else{
                    btn_submit.setEnabled(true);
                    tvCount.setText(str.length()+"/500");
                }
            }
        });
        // afterTextChanged fires only on edits, so the button must start disabled to match the
        // empty field.
        btn_submit.setEnabled(false);
        // With no stored picture the bundled drawable is shown. Otherwise the stored path is
        // loaded with the same drawable as placeholder, and Glide's RESULT strategy caches the
        // decoded, transformed image on disk.
        if (TextUtils.isEmpty(projectPicturePath)) {
            Glide.with(this)
                    .load(R.drawable.bg_times_square)
                    .crossFade()
                    .into(ivBackground);
        } else {
            // 使用图片缓存
            Glide.with(this)
                    .load(projectPicturePath)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .placeholder(R.drawable.bg_times_square)
                    .crossFade()
                    .into(ivBackground);
        }
    }

    private void submit() {
        // The watcher checks untrimmed text, so input of only spaces enables the button. It trims
        // to "" here and gets the toast, and nothing is sent.
        String suggest = et_suggest.getText().toString().trim();
        if(suggest == null || suggest.equals("")){
            ToastUtil.shwoBottomToast(this, "请输入您的建议!");
            return;
        }

        // The suggestion must be set before downloadTask, which sends the element's current
        // params. The loading dialog opened here is closed in onDownloadFinished.
        mFeedbackElement.setParams(suggest);
        showLoadingDialog();
        mHttpDownload.downloadTask(mFeedbackElement);


    }

    @Override
    public void onDownloadFinished(String action, int ret, String describe) {
        Log.d("Download","finished:"+action+","+ret+","+describe);
        // The dialog is dismissed before any branch, so it closes on success, failure and
        // unmatched actions alike.
        dissmissLoadingDialog();
        // Any nonzero ret is treated as a transport failure, and the server's code is not read.
        if(ret != 0){
            ToastUtil.shwoBottomToast(this,R.string.error_load_failed);
            return;
        }
        // Only results whose action matches the feedback request are handled, and other actions
        // are ignored after the dialog closes.
        if(mFeedbackElement.getAction().equals(action)){
            RetBase retBase = mFeedbackElement.getRet();
            // "000" thanks the user and closes the screen. "10000" shows the login-timeout message
            // and hands off to Utils.loginTimeout. Any other code shows the generic load-failed
            // toast.
            if(retBase.getCode().equals("000")){
                ToastUtil.shwoBottomToast(this, R.string.thanks_for_your_comment);
                finish();
            }else if(retBase.getCode().equals("10000")){
                ToastUtil.shwoBottomToast(this,R.string.error_login_timeout);
                Utils.loginTimeout(this);
            }else{
                ToastUtil.shwoBottomToast(this, R.string.error_load_failed);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Both helpers are cleared and dropped before the base class tears down the activity.
        mHttpDownload.clear();
        mHttpDownload = null;
        mFeedbackElement.clear();
        mFeedbackElement = null;
        super.onDestroy();
    }
}
