/*
 * Shows an app update notice built from a JSON string, then either hands the APK download to a
 * background download helper and closes, or, for a forced update, downloads the APK inside the
 * dialog with a progress ring and opens the system installer. Callers must set the JSON and the
 * status (through the setters or setVolleyError) before the dialog is shown, because
 * onCreateDialog parses them only once. The mustUpdate flag picks the download path and makes any
 * dismissal end the process. isDownloading is shared between the download callbacks and onDismiss,
 * which uses it to decide whether to cancel the request.
 */
package com.evritor.community.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.UpdateInfo;
import com.evritor.community.download.volley.OldVersionException;
import com.evritor.community.download.volley.UnkonwStatusException;
import com.evritor.community.utils.ApkDownLoadUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.PermissionUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.circleprogress.DonutProgress;
import com.google.gson.Gson;
import com.onecloudmall.wende.client.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class UpdateNoticeDialog extends DialogFragment {
    /**
     * Used both as the log tag and as the OkHttp request tag, so onDismiss can cancel the download
     * with cancelTag(TAG).
     */
    public static final String TAG = "UpdateNoticeDialog";

    private View noticeView;
    private View downloadView;//下载进度布局
    private TextView tvDissmissDialog;
    private TextView tvUpdateNow;
    private TextView tvUpdateNextTime;
    private ImageView tvUpdateNextTimeImage;
    private TextView tvCancelDownload;
    private DonutProgress downloadProgress;
    private Typeface mTypeface;
    /**
     * 版本信息
     */
    private String updateInfo;
    /**
     * Filled from the JSON updateList; fillInfoContainer adds one line of text for each entry.
     */
    private List<String> updateTips;
    private TextView tv_version;
    private TextView tv_new_version;
    /**
     * Stays null if parsing fails, and the version label then reads "最新版本:null".
     */
    private String lastVersion;
    /**
     * When this is "001", initView hides the "next time" controls; setCode alone does not change
     * mustUpdate.
     */
    private String code;
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * 应用描述，
     */
    private String describe;
    public void setDescribe(String describe) {
        this.describe = describe;
    }
    /**
     * 下载地址
     */
    private String downloadURL;


    private VolleyError mVolleyError;
    /**
     * 应用容器
     */
    private LinearLayout infoContainer;
    /**
     * 强制更新
     */
    private boolean mustUpdate = false;
    /**
     * 是否正在下载
     */
    private boolean isDownloading = false;
    /**
     * APK Size
     */
    private float apkSize = -23253916F;


    /**
     * The order matters: initData sets lastVersion and mTypeface before initView and
     * fillInfoContainer read them, and initEvent needs the views that initView looks up.
     */
    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.style_loading_dialog_check_update);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_check_update, null);
        initData();
        initView(view);
        fillInfoContainer();
        initEvent();
        builder.setView(view);

        builder.setCancelable(false);
        return builder.create();
    }

    /**
     * Raw JSON that initData parses when the dialog is created, so it has no effect after the
     * dialog is shown.
     */
    public void setUpdateInfo(String updateinfo) {
        updateInfo = updateinfo;
    }

    /**
     * Only these two exception types carry update data; any other error leaves every field as it
     * was. Only the unknown-status branch sets code and mustUpdate.
     */
    public void setVolleyError(VolleyError updateInfo){
        if (updateInfo instanceof OldVersionException){
            OldVersionException oldVersionException = (OldVersionException)updateInfo;
            this.updateInfo = oldVersionException.getData();
            this.describe = oldVersionException.getDescribe();
        }else if(updateInfo instanceof UnkonwStatusException){
            UnkonwStatusException unkonwStatusException = (UnkonwStatusException)updateInfo;
            this.updateInfo = unkonwStatusException.getData();
            this.describe = unkonwStatusException.getDescribe();
            code = unkonwStatusException.getCode();
            // For example, code "001" gives mustUpdate true, and "002" gives false.
            if(code.equals("001")){
                mustUpdate = true;
            }else{
                mustUpdate = false;
            }
        }
    }


    /**
     * Any failure is caught and only printed. If updateInfo is null, fromJson returns null and the
     * first getter throws, so the typeface is already loaded but every update field keeps its
     * default.
     */
    private void initData() {
        Gson gson = new Gson();
        try {
            mTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/LantingXihei.ttf");
            UpdateInfo updateBean = gson.fromJson(updateInfo, UpdateInfo.class);
            lastVersion = updateBean.getLastVersion();
            downloadURL = updateBean.getUrl();
            updateTips =  updateBean.getUpdateList();
            apkSize = updateBean.getAppFileSize();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView(View view) {
        noticeView = view.findViewById(R.id.container_update_description);
        downloadView = view.findViewById(R.id.container_download);
        tvDissmissDialog = (TextView) view.findViewById(R.id.tv_cancel);
        tvUpdateNow = (TextView) view.findViewById(R.id.tv_ok);
        tvUpdateNextTime = (TextView) view.findViewById(R.id.tv_delay);
        tvUpdateNextTimeImage = (ImageView) view.findViewById(R.id.tv_cancel_image);
        tvCancelDownload = (TextView) view.findViewById(R.id.tv_cancel_download);

        downloadProgress = (DonutProgress) view.findViewById(R.id.progressview_dialog_update);
        // A maximum of 100 matches the whole percent that inProgress computes.
        downloadProgress.setMax(100);
        downloadProgress.setStartingDegree(-90);

        tv_version = (TextView) view.findViewById(R.id.tv_version_code);
        tv_new_version = (TextView) view.findViewById(R.id.tv_version_code1);

        infoContainer = (LinearLayout) view.findViewById(R.id.ll_update_info_container);
        infoContainer.setGravity(Gravity.TOP);
        // Applies the fake-bold paint flag through intTextBold.
        intTextBold(tv_new_version);

        tv_version.setText("最新版本:"+lastVersion);
        // A forced update code removes both "next time" controls, so the user cannot postpone the
        // update from them.
        if (!TextUtils.isEmpty(code)&&"001".equals(code)){
            ViewUtil.gone(tvUpdateNextTime);
            ViewUtil.gone(tvUpdateNextTimeImage);
        }
    }

    /**
     * Every close button calls dismiss(), so onDismiss always runs and ends the process when
     * mustUpdate is set.
     */
    private void initEvent() {
        tvDissmissDialog.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UpdateNoticeDialog.this.dismiss();
            }
        });

        tvUpdateNow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without storage permission, no download starts; permission is requested with
                // request code 100 and the user has to tap again.
                if(PermissionUtils.hasPermissions(getActivity(),new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})){
                    ToastUtil.shwoBottomToast(MyApplication.getInstance(), "开始下载");
                    try {
                        // A forced update downloads inside this dialog and keeps it open.
                        // Otherwise the helper runs with the application context, and the dialog
                        // closes at once.
                        if (mustUpdate) {
                            downloadAPK();
                            LogUtils.i(TAG, "自定义下载");
                        } else {
                            LogUtils.i(TAG, "系统自带下载");
                            ApkDownLoadUtils apkDownLoadUtils = new ApkDownLoadUtils(getActivity().getApplicationContext(),
                                                    downloadURL,
                                                    Utils.getString(R.string.new_version)+lastVersion,
                                                    "版本升级,新版本下载中");
                            apkDownLoadUtils.execute();
                            UpdateNoticeDialog.this.dismiss();
                        }
                    } catch (Exception e) {
                        // A failure in either path shows a toast and closes the dialog, which also
                        // exits the app under mustUpdate.
                        e.printStackTrace();
                        ToastUtil.shwoBottomToast(MyApplication.getInstance(),"下载失败...");
                        UpdateNoticeDialog.this.dismiss();
                    }
                }else{
                    PermissionUtils.requestPermissions(getActivity(), "需要手机存储空间权限", 100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, null);
                }
            }
        });

        tvUpdateNextTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateNoticeDialog.this.dismiss();
            }
        });
        tvUpdateNextTimeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateNoticeDialog.this.dismiss();
            }
        });
    }

    /**
     * 自定义下载
     *
     * @throws Exception
     */
    private void downloadAPK() throws Exception {
        // Swaps the notice for the progress layout and hides the update and later buttons, so a
        // second download cannot be started.
        ViewUtil.gone(noticeView);
        ViewUtil.gone(tvUpdateNow);
        ViewUtil.visiable(downloadView);
        ViewUtil.visiable(tvCancelDownload);
        ViewUtil.gone(tvUpdateNextTime);
        // Set before the request starts so that onDismiss cancels the tagged request if the dialog
        // closes mid-download.
        isDownloading = true;
        OkHttpUtils//
                .get()//
                .url(downloadURL)//
                .addHeader("Content-Encoding", "identity")
                .tag(TAG)
                .build()//
                .execute(new FileCallBack(ConfigUtils.FILE_APK_CUSTOMER_DOWNLOAD, "Community.apk")//
                {
                    @Override
                    public void inProgress(float progress, long total) {
                        LogUtils.i(TAG,"progress:"+progress+",total:"+total+",apkSize:"+apkSize);
                        // progress is a fraction; for example 0.375 × 100 becomes 37 after the
                        // cast, and abs keeps the value from going negative.
                        int percent = (int)Math.abs(progress*100);
                        downloadProgress.setProgress(percent);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.e(TAG, "下载失败:" + e.toString());
                        ToastUtil.shwoBottomToast(MyApplication.getInstance(), "下载失败...");
                        isDownloading = false;
                        dismiss();
                    }

                    @Override
                    public void onResponse(File file) {
                    	try {
                            if(file != null)
                            {
                                boolean installsuccess = install(getActivity(), file.getAbsolutePath());
                                if(installsuccess)
                                {
                                    LogUtils.i(TAG, "安装成功,file:" + file.getAbsolutePath());
                                } else
                                {
                                    LogUtils.e(TAG, "安装失败,file:" + file.getAbsolutePath());
                                    ToastUtil.shwoBottomToast(MyApplication.getInstance(), "安装失败...");
                                }
                            } else
                            {
                                LogUtils.e(TAG, "下载失败:file==null");
                                ToastUtil.shwoBottomToast(MyApplication.getInstance(), "下载失败...");
                            }
                    	} catch (Exception e) {
                    		e.printStackTrace();
                    		 ToastUtil.shwoBottomToast(MyApplication.getInstance(), "下载失败...");
                    	}
                        isDownloading = false;
                        dismiss();
                    }
                });
    }

    /**
     * An empty or missing tip list adds no views and leaves the container empty.
     */
    private void fillInfoContainer() {

        if (updateTips == null) {
            updateTips = new ArrayList<String>();//填充应用详细信息
        }

        for (int i = 0; i < updateTips.size(); i++) {
            TextView textView = new TextView(getActivity());
            textView.setText(updateTips.get(i));
            textView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            if (mTypeface != null) {
                textView.setTypeface(mTypeface);
            }

            textView.setTextColor(getActivity().getResources().getColor(R.color.theme_update_gray));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // Adds 1 dp above and below each line, converted to pixels by Utils.getDip.
            textView.setPadding(0, Utils.getDip(1,getContext()), 0, Utils.getDip(1,getContext()));
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            // Adds 10 pixels of extra spacing to each line, with no multiplier.
            textView.setLineSpacing(10.0f, 1.0f) ;
            infoContainer.addView(textView);
        }
    }

    /**
     * APK安装调用
     *
     * @param context
     * @param path    文件路径
     */
    public boolean install(Context context, String path) throws Exception {
        boolean result = true;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(path);

        if (file != null && file.length() > 0 && file.exists() && file.isFile()) {
            LogUtils.i(TAG, "文件路径:" + path);
            Uri uri = Uri.parse("file://" + path);
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                uri = FileProvider.getUriForFile(context,context.getPackageName(),new File(path));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // NEW_TASK lets the intent start from any context, including one that is not an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            result = false;
        }
        return result;
    }



    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // For a forced update, closing the dialog stops any running download and exits the
        // process, so the app cannot be used without updating.
        if (mustUpdate) {
            if (isDownloading) {
                OkHttpUtils.getInstance().cancelTag(TAG);
            }
            dismissAllowingStateLoss();
            System.exit(0);
        } else {
            dismissAllowingStateLoss();
        }
    }
    /**
     * Fake bold draws the text thicker without needing a bold font file.
     */
    public static void intTextBold(TextView tv){
        tv.getPaint().setFakeBoldText(true);
    }
    interface ProgressListener {
        void update(long bytesRead, long contentLength, boolean done);
    }
}
