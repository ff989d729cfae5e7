/*
 * Shows the cached project list in a dialog-styled activity and, on request, checks for an app
 * update. A tapped project with a URL opens HtmlActivity at that URL under the HTML server root
 * and then closes the list; a project without a URL just closes it. When started with the
 * IS_AUTO_UPDATE extra and the config switch on, checkUpdate either reuses a result stored in
 * preferences or calls getUpdateInfo. In getUpdateInfo a successful response records that no
 * update is needed, while an unknown-status error carries the update details, which are stored and
 * shown in a notice dialog.
 */
package com.evritor.community.project;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseNormalAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.dialog.UpdateNoticeDialog;
import com.evritor.community.download.UpdateInfoElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.UnkonwStatusException;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.home.HtmlActivity;
import com.evritor.community.push.ChangeProjectData;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.PreferencesUtils;
import com.onecloudmall.wende.client.R;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目列表界面
 */
public class DialogActivity extends BaseNormalAppCompatActivity implements View.OnClickListener {

    /**
     * Set to the newest activity in onCreate, so other code can reach the dialog that is currently
     * open.
     */
    public static DialogActivity instance = null;
    /**
     * Request body for the version check; getUpdateInfo fills in the token and the client version
     * before each send.
     */
    private UpdateInfoElement mUpdateInfoElement;
    /**
     * Built from values stored in preferences in checkUpdate; created once and reused while this
     * activity lives.
     */
    private UpdateNoticeDialog updateNoticeDialog;
    /**
     * Built from the live error in getUpdateInfo, so it shows the server's update details
     * directly.
     */
    private UpdateNoticeDialog updateOnlineNoticeDialog;
    /**
     * Checked with the stored need-update flag before the notice built from preferences is shown.
     */
    private boolean showUpdateDialog = true;

    /**
     * 项目列表
     */
    private ListView projectListView;

    private ProjectListViewAdapter projectListViewAdapter;

    /**
     * Holds an empty list until initData replaces it with the cached projects.
     */
    private List<ChangeProjectData.ProjectInfo> projectList = new ArrayList<>();

    private ImageView closeView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_activity_layout);

        // A tap outside does not close the dialog; only the close icon or a list choice finishes
        // it.
        setFinishOnTouchOutside(false);
        instance = this;

        // Must run before initData, which calls methods on the views found here.
        initView();

        initData();

        // Only the presence of the extra matters, not its value, and both conditions must hold for
        // a check to run.
        if (getIntent().hasExtra("IS_AUTO_UPDATE") && ConfigUtils.IS_UPDATE_FIRST_DIALOG) {
            checkUpdate();
        }
    }

    /**
     * 初始化控件视图
     */
    private void initView() {
        projectListView = (ListView) findViewById(R.id.project_list);
        closeView = (ImageView) findViewById(R.id.dialog_layout_close);
    }

    /**
     * 初始化控件数据
     */
    private void initData() {

        mUpdateInfoElement = new UpdateInfoElement();

        // Projects come from the in-memory cache, not from a network request.
        projectList = CacheUtils.getProjectInfo();

        projectListViewAdapter = new ProjectListViewAdapter(this, projectList);
        projectListView.setAdapter(projectListViewAdapter);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        projectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read from the adapter, so it is the row the user actually sees at
                // that position.
                ChangeProjectData.ProjectInfo selectedInfo = (ChangeProjectData.ProjectInfo) parent.getAdapter().getItem(position);

                Log.d("点击的位置：" + position, selectedInfo.getName());

                // With no URL there is no page to open, so the tap only closes the list.
                if(StringUtils.isEmpty(selectedInfo.getUrl())) {
                    finish();
                } else {
                    // 切换到页面
                    Intent intent = new Intent(DialogActivity.this, HtmlActivity.class);
                    // For a project URL "a/b.html" the extra becomes SERVER_HTML +
                    // "/a/b.html?hideNav=1".
                    intent.putExtra("key_home_detail_url", ConfigUtils.SERVER_HTML + "/" + selectedInfo.getUrl() + "?hideNav=1");
                    startActivity(intent);
                    // The list closes after the page starts, so back navigation skips it.
                    finish();
                }
            }
        });


    }

    @Override
    public void onClick(View view) {
        Log.d("点击view", "====");
    }

    /**
     * 检查升级
     */
    private void checkUpdate() {
        // 判断是否执行过检查更新请求
        if (PreferencesUtils.getCheckUpdateCompleted(this)) {
            // 判断是否需要升级
            if (PreferencesUtils.getIsNeedUpdate(this) && showUpdateDialog) {
                // Code, description and info are set only on first creation, so stored values that
                // change later do not reach an existing dialog.
                if (updateNoticeDialog == null) {
                    updateNoticeDialog = new UpdateNoticeDialog();
                    updateNoticeDialog.setCode(PreferencesUtils.getLatestUpdateCode(this));
                    updateNoticeDialog.setDescribe(PreferencesUtils.getLatestVersionnumber(this));
                    updateNoticeDialog.setUpdateInfo(PreferencesUtils.getLatestUpdateInfo(this));
                }
                // Skips the add if the dialog is already attached, so the same fragment is never
                // added twice.
                if (!updateNoticeDialog.isAdded()) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.add(updateNoticeDialog, "UpdateNoticeDialog");
                    ft.commitAllowingStateLoss();
                }
            }
        } else {
            // 请求更新
            getUpdateInfo();
        }
    }

    /**
     * 获取新版本号网络请求
     */
    private void getUpdateInfo() {
        mUpdateInfoElement.setmToken(CacheUtils.getToken());
        try {
            String pkName = getPackageName();
            // If the lookup throws NameNotFoundException, cVersion stays unset and the request is
            // still sent.
            String versionName = getPackageManager().getPackageInfo(pkName, 0).versionName;
            mUpdateInfoElement.setcVersion(versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // A success means the server reports no update, so the check is marked done with no update
        // needed.
        ListStringRequest checkRequest = new ListStringRequest(mUpdateInfoElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // 存入成功状态
                PreferencesUtils.putCheckUpdateCompleted(DialogActivity.this, true);
                PreferencesUtils.putIsNeedUpdate(DialogActivity.this, false);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // 判断是否需要升级
                if (VolleyErrorHelper.isUnkonwStatusProblem(volleyError)) {
                    // 需要升级
                    PreferencesUtils.putIsNeedUpdate(DialogActivity.this, true);
                    // The cast depends on isUnkonwStatusProblem having identified this error as an
                    // UnkonwStatusException.
                    UnkonwStatusException updateException = (UnkonwStatusException) volleyError;
                    PreferencesUtils.putLatestUpdateCode(DialogActivity.this, updateException.getCode());
                    PreferencesUtils.putLatestVersionNumber(DialogActivity.this, updateException.getDescribe());
                    PreferencesUtils.putLatestUpdateInfo(DialogActivity.this, updateException.getData());

                    // The update details are stored above, so a later checkUpdate can show them
                    // from preferences without another request.
                    if(updateOnlineNoticeDialog==null) {
                        updateOnlineNoticeDialog = new UpdateNoticeDialog();
                        updateOnlineNoticeDialog.setVolleyError(volleyError);
                    }
                    if (!updateOnlineNoticeDialog.isAdded()) {
                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        ft.add(updateOnlineNoticeDialog, "UpdateNoticeDialog");
                        // The response arrives asynchronously, possibly after the activity state
                        // is saved; commitAllowingStateLoss lets the commit go ahead where
                        // commit() would throw.
                        ft.commitAllowingStateLoss();
                    }

                } else {
                    // Any other error clears the completed flag, so the next checkUpdate sends the
                    // request again.
                    PreferencesUtils.putCheckUpdateCompleted(DialogActivity.this, false);
                }
            }
        });
        // Queued on the application-wide Volley queue; the listeners above run when the response
        // or error arrives.
        MyApplication.getInstance().addToRequestQueue(checkRequest);
    }

}
