/*
 * Settings screen that shows the app version, the picture-cache size and a push toggle, links to
 * feedback, terms, a service mailbox and pass areas, and lets the user clear caches or check for
 * updates. onCreate binds views and then runs initTitleBar, initData, initView and initEvent in
 * that order. initEvent creates clearCacheDialog, so the cache row only works once it has run.
 * Clearing runs in a background AsyncTask guarded by isCleaning, and when it ends the size task
 * runs again to refresh tvCache. The update check goes through the application's Volley queue with
 * mUpdateInfoElement, and the same object is passed to cancelPendingRequests in onKeyDown and
 * onDestroy.
 */
package com.evritor.community.setting;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.dialog.BaseConfirmDialog;
import com.evritor.community.dialog.LoadingDialogFragment;
import com.evritor.community.dialog.UpdateNoticeDialog;
import com.evritor.community.download.UpdateInfoElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.login.AgreementActivity;
import com.evritor.community.personal.MyPassAreaListActivity;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.FileUtil;
import com.evritor.community.utils.PreferencesUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.igexin.sdk.PushManager;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.onecloudmall.wende.client.R;

import java.io.File;
import java.util.Arrays;

/**
 * 系统设置页面
 *
 */
public class SettingActivity extends BaseSwipBackAppCompatActivity {
    //图片缓存
    @BindView(R.id.id_cache)
    RelativeLayout rlCache;
    //意见反馈
    private View rtly_feedback;
    private TextView tv_service;
    //Tos
    private View rtly_tos;
    //服务邮箱
    private View rtly_service;
    private TextView tv_version;
    @BindView(R.id.iv_about_logo)
    ImageView imgLog;
    /**
     * True from clearCache until ClearCacheTask.onPostExecute; while it is set, tapping the cache
     * row does not open the confirm dialog.
     */
    private boolean isCleaning = false;
    /**
     * 推送开关
     */
    private CheckBox cb_switch;
    /**
     * Mirrors the checkbox and the stored push preference; the click handler reads this field
     * rather than the checkbox to decide which way to toggle.
     */
    private boolean mPushSwitch;
    /**
     * Null until initEvent runs; showclearCacheDialog dereferences it without a check.
     */
    private BaseConfirmDialog clearCacheDialog;

    /**
     * 检查更新请求的参数
     */
    private UpdateInfoElement mUpdateInfoElement;

    private static final String TAG = "SettingActivity";
    /**
     * Replaced with a new instance on each unknown-status error, so the dialog shown carries the
     * latest error.
     */
    private UpdateNoticeDialog checkDialog;
    /**
     * onKeyDown treats a non-null instance that is added to the activity as a pending update
     * check.
     */
    private LoadingDialogFragment loadingDialog;
    @BindView(R.id.tv_size_picture_cache)
    TextView tvCache;

    @BindView(R.id.id_language)
    View v_language;
    @BindView(R.id.id_pass_area)
    View id_pass_area;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Status and navigation bars use the white theme colour with dark icons, and
        // fitsSystemWindows keeps content out from under the status bar.
        ImmersionBar.with(this)
                .statusBarColor(R.color.theme_white)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.theme_white)
                .navigationBarDarkIcon(true)
                .autoDarkModeEnable(true)
                .init();
        // Must come before the init methods, because initView loads into imgLog and initEvent sets
        // listeners on v_language and id_pass_area, which are all filled by binding.
        ButterKnife.bind(this);
        initTitleBar();
        initData();
        initView();
        initEvent();
        // Starts the first background size computation; the hint set in onPreExecute shows until
        // it finishes.
        getPictrueCacheSize();
    }

    private void getPictrueCacheSize() {
        // Measures only the ConfigUtils.FILE_CACHE directory; a new task is built on each call
        // because an AsyncTask instance can execute only once.
        new GetDiskCacheSizeTask(tvCache).execute(new File(ConfigUtils.FILE_CACHE));
    }

    private void initTitleBar() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        Button btn_back = (Button) findViewById(R.id.btn_back);
        tv_title.setText(getResources().getString(R.string.title_setting));
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initData() {
        mUpdateInfoElement = new UpdateInfoElement();
        // The token and the versionName are read once here and reused for every update check from
        // this screen.
        mUpdateInfoElement.setmToken(CacheUtils.getToken());
        PackageInfo packageInfo;
        try {
            String pkName = getPackageName();
            packageInfo = getPackageManager().getPackageInfo(pkName, 0);
            mUpdateInfoElement.setcVersion(packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        checkDialog = new UpdateNoticeDialog();
    }

    private void initView() {
        tv_version = (TextView) findViewById(R.id.tv_about_version);
        cb_switch = (CheckBox) findViewById(R.id.cb_push);
        rtly_feedback = findViewById(R.id.id_feedback);
        rtly_tos = findViewById(R.id.id_tos);
        rtly_service = findViewById(R.id.id_service);
        tv_service = (TextView) findViewById(R.id.tv_service);
        Glide.with(this).load(R.drawable.icon).into(imgLog);
        // A click listener rather than a checked-change listener: the CheckBox has already toggled
        // itself, and the handler then sets it explicitly from mPushSwitch, stores 0 for off or 1
        // for on, and switches the push SDK to match.
        cb_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPushSwitch) {
                    cb_switch.setChecked(false);
                    mPushSwitch = false;
                    PushManager.getInstance().turnOffPush(getApplicationContext());
                    Utils.setPushSwitch(SettingActivity.this, 0);
                } else {
                    cb_switch.setChecked(true);
                    mPushSwitch = true;
                    PushManager.getInstance().turnOnPush(getApplicationContext());
                    Utils.setPushSwitch(SettingActivity.this, 1);
                }
            }
        });

        tv_version.setText("版本：" + getVersionName(SettingActivity.this));
        tv_service.setText(ConfigUtils.SERVICE_MAIL);

        // Only 0 and 1 are handled; any other stored value leaves mPushSwitch false and the
        // checkbox in whatever state the layout gives it.
        int onOff = Utils.getPushSwitch(this);
        if (onOff == 0) {
            mPushSwitch = false;
            cb_switch.setChecked(false);
        } else if (onOff == 1) {
            mPushSwitch = true;
            cb_switch.setChecked(true);
        }

        //隐藏多语言入口
        ViewUtil.gone(v_language);

    }

    @OnClick(R.id.id_check_update)
    public void checkUpdate() {
        getUpdateInfo();
    }

    @OnClick(R.id.id_cache)
    public void showclearCacheDialog() {
        // Ignores taps while a clear is running or the dialog is already showing, so one confirm
        // cannot start a second ClearCacheTask.
        if (!isCleaning && !clearCacheDialog.isShowing()) {
            clearCacheDialog.show();
        }
    }

    private void initEvent() {
        clearCacheDialog = new BaseConfirmDialog(this);
        clearCacheDialog.setConfirmButton(getString(R.string.btn_cancel), getString(R.string.btn_confirm));
        clearCacheDialog.setConfirmInfo(getString(R.string.tv_clear_pciture_cache_confirm));
        clearCacheDialog.setConfirmTitle("");
        clearCacheDialog.setOnConfirmClickListener(new BaseConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(boolean ok) {
                if (ok) {
                    // Records the request to clear H5 local storage as a preference before the
                    // caches here are wiped.
                    PreferencesUtils.putClearH5LocalStorage(SettingActivity.this, true);
                    clearCache();
                }
            }
        });

        rtly_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isFastDoubleClick filters rapid repeat taps so one tap opens one screen; each
                // row below uses the same guard.
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(SettingActivity.this, FeedbackActivity.class);
                    startActivity(intent);
                }
            }
        });

        rtly_tos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(SettingActivity.this, AgreementActivity.class);
                    startActivity(intent);
                }
            }
        });

        rtly_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Utils.isFastDoubleClick()) {
                    Utils.sendEmail(SettingActivity.this, ConfigUtils.SERVICE_MAIL);
                }
            }
        });
        v_language.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(SettingActivity.this, LanguageActivity.class);
                    startActivity(intent);
                }
            }
        });

        id_pass_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(SettingActivity.this, MyPassAreaListActivity.class);
                    intent.putExtra("TITLE", getString(R.string.title_my_pass_area));
                    startActivity(intent);
                }
            }
        });
    }


    private void clearCache() {
        // Set before any work begins, so showclearCacheDialog refuses new requests at once.
        isCleaning = true;
        // Glide requires clearMemory on the main thread and clearDiskCache off it, which is why
        // the disk part runs in ClearCacheTask.
        Glide.get(SettingActivity.this).clearMemory();
        new ClearCacheTask().execute();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reacts only to the first back press, not to key repeats; if the loading dialog is
        // attached it is hidden and the in-flight update request is cancelled, then the event
        // still goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (loadingDialog != null && loadingDialog.isAdded()) {
                dissmissLoadingDialog();
                MyApplication.getInstance().cancelPendingRequests(mUpdateInfoElement);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private class ClearCacheTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs on the background thread; the two deleted directories come from Universal Image
            // Loader's getOwnCacheDirectory with these relative paths.
            Glide.get(SettingActivity.this).clearDiskCache();
            PreferencesUtils.clearWebCache(SettingActivity.this);
            FileUtil.deleteDir(
                    StorageUtils.getOwnCacheDirectory(SettingActivity.this, "EvriTor/Community/Cache/ImageLoder"));
            FileUtil.deleteDir(
                    StorageUtils.getOwnCacheDirectory(SettingActivity.this, "EvriTor/Community/Cache/HTML"));
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread, so the flag is cleared there and the size is then
            // recomputed to show the cache after clearing.
            isCleaning = false;
            if (tvCache != null) getPictrueCacheSize();
        }
    }

    private void getUpdateInfo() {
        // The loading dialog stays up until one of the listeners dismisses it or back is pressed.
        showLoadingDialog();
        MyApplication.getInstance().addToRequestQueue(
                new ListStringRequest(
                        mUpdateInfoElement,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                dissmissLoadingDialog();
                                // Any successful response is reported as already being the latest
                                // version; the response body is not read.
                                ToastUtil.shwoBottomToast(SettingActivity.this, "已是最新版本!");
                            }

                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dissmissLoadingDialog();
                        VolleyErrorHelper.handleError(error, SettingActivity.this, null);
                        // In addition to the generic handling, an unknown-status error opens a new
                        // UpdateNoticeDialog with the error attached.
                        if (VolleyErrorHelper.isUnkonwStatusProblem(error)) {
                            checkDialog = new UpdateNoticeDialog();
                            checkDialog.setVolleyError(error);
                            checkDialog.show(getSupportFragmentManager(), "UpdateNoticeDialog");
                        }
                    }
                }));

    }


    private class GetDiskCacheSizeTask extends AsyncTask<File, Long, Long> {

        /**
         * Passed in rather than read from tvCache, so the task touches only the view it was
         * created for.
         */
        private final TextView resultView;

        public GetDiskCacheSizeTask(TextView resultView) {
            this.resultView = resultView;
        }

        @Override
        protected void onPreExecute() {
            // A hint shows only while the text is empty, so on a refresh the old size stays
            // visible until onPostExecute replaces it.
            resultView.setHint("计算中...");
        }

        @Override
        protected void onProgressUpdate(Long... values) {
        }

        @Override
        protected Long doInBackground(File... dirs) {
            // Sums the size of each directory given; with the single FILE_CACHE argument used here
            // the loop runs once, e.g. a 3 MB folder gives totalSize 3145728.
            long totalSize = 0;
            try {
                for (File dir : dirs) {
                    publishProgress(totalSize);
                    totalSize += FileUtil.calculateSize(dir);
                }
                return totalSize;
            } catch (RuntimeException ex) {
                // A RuntimeException from calculateSize is reported through a Handler on the main
                // looper, because views and Toasts cannot be used from doInBackground.
                final String message = String.format("Cannot get size of %s: %s", Arrays.toString(dirs), ex);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (resultView != null) {
                            resultView.setText("获取缓存文件失败");
                            Toast.makeText(resultView.getContext(), message, Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }

            // Reached only through the exception path, so onPostExecute then receives 0.
            return 0L;
        }

        @Override
        protected void onPostExecute(Long size) {
            if (resultView != null) {
                // formatFileSize turns a byte count into a localized unit string, e.g. 1536000
                // shows as about 1.5 MB.
                String formatStr = Formatter.formatFileSize(resultView.getContext(), size);
                resultView.setText(formatStr);
            }
        }
    }

    /**
     * Starts from the version_name string resource and replaces it with the package's versionName
     * when the lookup succeeds.
     */
    public static String getVersionName(Context context) {
        String versionName = context.getResources().getString(R.string.version_name);
        try {
            // 获取packagemanager的实例
            PackageManager packageManager = context.getPackageManager();
            // 读取当前应用的包信息，失败时沿用资源中的版本名
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            versionName = packInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any update check still queued, so its listeners do not act on a destroyed
        // activity.
        MyApplication.getInstance().cancelPendingRequests(mUpdateInfoElement);
    }
}
