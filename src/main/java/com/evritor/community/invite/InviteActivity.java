/*
 * Shows the user's invitation list and sends each entry to a detail screen or a payment screen.
 * onCreate builds the title bar, then init wires the RecyclerView adapter, the delete confirmation
 * dialog and the request elements before it starts the first list load through HttpDownload. List,
 * invitation-detail and subscription-detail responses all return through onDownloadFinished, which
 * tells them apart by action string, while deletion runs separately as a Volley request. A reload
 * after NewInviteActivity returns is deferred: onActivityResult sets mRefreshList and onResume
 * performs the reload. deleteInfo is the shared state linking the long-press, the confirm dialog
 * and the delete callback.
 */
package com.evritor.community.invite;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.adapter.InviteRecycleViewAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetInvitation;
import com.evritor.community.data.RetInvitation.InvitationInfo;
import com.evritor.community.data.RetInvitationDetails;
import com.evritor.community.data.RetSubDetails;
import com.evritor.community.dialog.BaseConfirmDialog;
import com.evritor.community.download.DeleteSubscribeElement;
import com.evritor.community.download.HttpDownload;
import com.evritor.community.download.InvitationDetailsElement;
import com.evritor.community.download.InvitationElement;
import com.evritor.community.download.SubDetailsElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.UnkonwStatusException;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.RecycleViewAnimatorUtils;
import com.evritor.community.utils.SPUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.gyf.immersionbar.ImmersionBar;
import com.onecloudmall.wende.client.R;

/**
 * 邀请单主页
 */

public class InviteActivity extends BaseSwipBackAppCompatActivity implements HttpDownload.OnDownloadFinishedListener, BaseConfirmDialog.OnConfirmClickListener {

    private LoadStateView mLoadStateView;
    private Button btn_add;
    private RecyclerView mRecyclerView;
    private InviteRecycleViewAdapter mInviteListAdapter;
    private HttpDownload mHttpDownload;
    private InvitationElement mInvitationElement;
    /**
     * Set by onActivityResult and consumed by onResume, which resets it to false after starting
     * one reload.
     */
    private boolean mRefreshList;

    private BaseConfirmDialog mConfirmDialog;
    private InvitationDetailsElement mInvitationDetailsElement;
    private DeleteSubscribeElement mDeleteSubScribeelement;
    /**
     * Item chosen by the most recent long-press; onConfirmClick sends its id, and the delete
     * success callback removes whatever this field holds when the response arrives.
     */
    private InvitationInfo deleteInfo;

    private ImageView mInviteGuide;
    /**
     * Preference key for the first-visit guide: init shows the guide while the stored value is
     * false and stores true at once, so the guide appears only until one visit has been recorded.
     */
    private static final String IS_FIRST_TIME = "is_first_time";

    private SubDetailsElement mSubDetailsElement;
    private String mStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        ImmersionBar.with(this)
                .statusBarColor(R.color.theme_white)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.theme_white)
                .navigationBarDarkIcon(true)
                .autoDarkModeEnable(true)
                .init();
        initTitleBar();
        init();
    }

    private void initTitleBar() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        Button btn_back = (Button) findViewById(R.id.btn_back);
        Button btn_save = (Button) findViewById(R.id.btn_change_project);
        tv_title.setText(getResources().getString(R.string.title_invite));
        btn_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The title-bar button is invisible but still enabled and given a handler; like btn_add it
        // launches NewInviteActivity with request code 1, so a returned result code of 100
        // triggers a reload.
        btn_save.setVisibility(View.INVISIBLE);
        btn_save.setEnabled(true);

        btn_save.setText(getResources().getString(R.string.title_invite_new));
        btn_save.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(InviteActivity.this, NewInviteActivity.class);
                    startActivityForResult(intent, 1);
                }
            }
        });
    }

    private void init() {
        mInviteGuide = (ImageView) findViewById(R.id.invite_guide);
        mLoadStateView = (LoadStateView) findViewById(R.id.layout_loading_status);
        mRecyclerView = (RecyclerView) findViewById(R.id.list_invite);
        btn_add = (Button) findViewById(R.id.btn_add);//新建邀请单
        if (Utils.systemLangIsEnglish()) {
            btn_add.setBackgroundResource(R.drawable.button_new_invite);
        } else {
            btn_add.setBackgroundResource(R.drawable.button_new_invite);
        }
        // use a linear layout manager
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // specify an adapter
        mInviteListAdapter = new InviteRecycleViewAdapter(this);
        if (!SPUtils.getPrefBoolean(IS_FIRST_TIME)) {
            ViewUtil.visiable(mInviteGuide);
            SPUtils.setPrefBoolean(IS_FIRST_TIME, true);
        } else {
            ViewUtil.gone(mInviteGuide);
        }
        mInviteGuide.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewUtil.gone(mInviteGuide);
            }
        });

        // Tapping a row routes by the row's InvitationInfo tag: if its subscribe status equals the
        // literal checked below, the subscription details are fetched first and handled in
        // onDownloadFinished; otherwise InviteDetailActivity opens directly with only the id under
        // "SUBID". mSubDetailsElement and mHttpDownload are created later in init, which works
        // because this handler runs only on a later tap.
        mInviteListAdapter.setLookDetailListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                InvitationInfo item = (InvitationInfo) v.getTag();
                if (item != null) {
                    mStatus = item.getStatus();
                    if("待支付".equals(item.getSubscribeStatus())) {
                        mSubDetailsElement.setParams(item.getId());
                        showLoadingDialog();
                        mHttpDownload.downloadTask(mSubDetailsElement);
                    } else {

                        Intent intent = new Intent(InviteActivity.this, InviteDetailActivity.class);
                        intent.putExtra("SUBID", item.getId());
                        startActivity(intent);
                    }
                }
            }
        });
        // Long-press only records the item and opens the dialog; the delete itself waits for
        // onConfirmClick. Returning true consumes the long press, so the row's click handler does
        // not also fire for it.
        mInviteListAdapter.setDeleteListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                deleteInfo = (InvitationInfo) v.getTag();
                if (deleteInfo != null) {
                    mConfirmDialog.show();
                }
                return true;
            }
        });
        // The adapter reports whether its list became empty after a removal; only the empty case
        // swaps the list for the empty-invitation state, since a non-empty list is already on
        // screen.
        mInviteListAdapter.setDeleteCompletedListener(new InviteRecycleViewAdapter.OnDeleteCompletedListener() {
            @Override
            public void onDeleteCompleted(boolean isEmpty) {
                if (isEmpty) {
                    mLoadStateView.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                    mLoadStateView.loadEmptyInvitation();
                }
            }
        });
        mRecyclerView.setAdapter(mInviteListAdapter);
        //设置动画
        mRecyclerView.setItemAnimator(RecycleViewAnimatorUtils.getSlideInRightAnimator());
        // Both row additions and removals animate over 500 ms with the slide-in-right animator.
        mRecyclerView.getItemAnimator().setAddDuration(500);
        mRecyclerView.getItemAnimator().setRemoveDuration(500);
        mConfirmDialog = new BaseConfirmDialog(this);
        // This activity is the dialog's listener, so the user's choice arrives in onConfirmClick.
        mConfirmDialog.setOnConfirmClickListener(this);
        mConfirmDialog.setConfirmTitle("");
        mConfirmDialog.setConfirmInfo(Utils.getString(R.string.comfirm_delete));
        mConfirmDialog.setConfirmButton(Utils.getString(R.string.title_cancel), Utils.getString(R.string.reserve_payment_confirm));

        mHttpDownload = new HttpDownload(this);
        mInvitationElement = new InvitationElement();
        mInvitationDetailsElement = new InvitationDetailsElement();
        mSubDetailsElement = new SubDetailsElement();
        mDeleteSubScribeelement = new DeleteSubscribeElement("2");
        // The list element gets user id plus token and the detail elements get the token alone;
        // these values are read from CacheUtils once here, so they stay as they were when the
        // screen was created.
        mInvitationElement.setFixedParams(CacheUtils.getUserId(), CacheUtils.getToken());
        mInvitationDetailsElement.setFixedParams(CacheUtils.getToken());
        mSubDetailsElement.setFixedParams(CacheUtils.getToken());
        // Tapping the load-state view retries the list load, but only when it is not already
        // loading, so repeated taps during a request do not start duplicate downloads.
        mLoadStateView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mLoadStateView.isLoading()) {
                    mLoadStateView.loading();
                    mInvitationElement.setParams("1");
                    mHttpDownload.downloadTask(mInvitationElement);
                }
            }
        });

        btn_add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(InviteActivity.this, NewInviteActivity.class);
                    startActivityForResult(intent, 1);
                }

            }
        });
        // Initial load, with the same "1" argument used by every later reload; the result arrives
        // in onDownloadFinished.
        mLoadStateView.loading();
        mInvitationElement.setParams("1");
        mHttpDownload.downloadTask(mInvitationElement);

    }

    @Override
    public void onDownloadFinished(String action, int ret, String describe) {
        Log.d("Download", "finished:" + action + "," + ret + "," + describe);
        // The action string decides which element finished. A ret other than 0 is treated as a
        // failed request; otherwise the body's code is checked: "000" is handled as success,
        // "10000" shows the login-timeout toast and calls Utils.loginTimeout, and any other code
        // is a failure. Each branch below follows this same three-way pattern.
        if (mInvitationElement.getAction().equals(action)) {
            if (ret != 0) {
                mLoadStateView.loadDataFail();
            } else {
                RetInvitation retInvitation = mInvitationElement.getRet();
                if (retInvitation.getCode().equals("000")) {
                    mInviteListAdapter.setList(retInvitation.getList());
                    mInviteListAdapter.notifyDataSetChanged();
                    // A successful but empty list keeps the load-state view visible and switches
                    // it to the empty-invitation state instead of showing the RecyclerView.
                    if (mInviteListAdapter.getItemCount() > 0) {
                        mLoadStateView.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        mLoadStateView.loadEmptyInvitation();
                    }
                } else if (retInvitation.getCode().equals("10000")) {
                    ToastUtil.shwoBottomToast(InviteActivity.this, R.string.error_login_timeout);
                    Utils.loginTimeout(InviteActivity.this);
                } else {
                    mLoadStateView.loadDataFail();
                }
            }
        } else if (mInvitationDetailsElement.getAction().equals(action)) {
            // Both detail branches dismiss the loading dialog first, on every outcome, because the
            // dialog was shown before their request started.
            dissmissLoadingDialog();
            if (ret != 0) {
                ToastUtil.shwoBottomToast(InviteActivity.this, R.string.error_failed);
            } else {
                RetInvitationDetails retInvitationDetails = mInvitationDetailsElement.getRet();
                if (retInvitationDetails.getCode().equals("000")) {
                    Intent intent = new Intent(InviteActivity.this, InviteDetailActivity.class);
                    intent.putExtra("INVITATIONSTATUS", retInvitationDetails.getInfo().getStatus());
                    intent.putExtra("INVITATIONDETAILS", retInvitationDetails.getInfo());
                    startActivity(intent);
                } else if (retInvitationDetails.getCode().equals("10000")) {
                    ToastUtil.shwoBottomToast(InviteActivity.this, R.string.error_login_timeout);
                    Utils.loginTimeout(InviteActivity.this);
                } else {
                    ToastUtil.shwoBottomToast(InviteActivity.this, R.string.error_failed);
                }
            }
        } else if (mSubDetailsElement.getAction().equals(action)) {
            dissmissLoadingDialog();
            if (ret != 0) {
                ToastUtil.shwoBottomToast(InviteActivity.this, R.string.error_failed);
            } else {
                RetSubDetails retSubDetails = mSubDetailsElement.getRet();
                if (retSubDetails.getCode().equals("000")) {
                    // A subscription in the checked status opens NewInviteActivity with "LOCK"
                    // true plus its status and details, under request code 1, so a result code of
                    // 100 from there also causes a reload here.
                    Intent intent = new Intent(InviteActivity.this, NewInviteActivity.class);
                    intent.putExtra("LOCK",true);
                   intent.putExtra("SUBSTATUS", retSubDetails.getInfo().getStatus());
                   intent.putExtra("SUBDETAILS", retSubDetails.getInfo());
                    startActivityForResult(intent, 1);
                } else if (retSubDetails.getCode().equals("10000")) {
                    ToastUtil.shwoBottomToast(InviteActivity.this, R.string.error_login_timeout);
                    Utils.loginTimeout(InviteActivity.this);
                } else {
                    ToastUtil.shwoBottomToast(InviteActivity.this, R.string.error_failed);
                }
            }
        }

    }

    /**
     * Deletes through the application's Volley queue rather than HttpDownload, so its result comes
     * to the listeners below instead of onDownloadFinished.
     */
    private void deletInvitation(String subId) {
        showLoadingDialog();
        mDeleteSubScribeelement.setSubId(subId);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mDeleteSubScribeelement, new Listener<String>() {
            @Override
            public void onResponse(String response) {

                dissmissLoadingDialog();
                // Any successful response removes deleteInfo from the adapter, which can then
                // report an empty list to the delete-completed listener registered in init.
                mInviteListAdapter.delete(deleteInfo);
            }
        }, new ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                // Only an UnkonwStatusException with code "001" shows the server's describe text,
                // falling back to the network error string when that text is empty; every other
                // error goes to VolleyErrorHelper with the network error as default.
                if (volleyError instanceof UnkonwStatusException) {
                    UnkonwStatusException e = (UnkonwStatusException) volleyError;
                    if (e.getCode().equals("001")) {// 如果是数据异常
                        if (TextUtils.isEmpty(e.getDescribe())) {
                            ToastUtil.shwoBottomToast(InviteActivity.this, R.string.error_network);
                        } else {
                            ToastUtil.shwoBottomToast(InviteActivity.this, e.getDescribe());
                        }
                    } else {
                        VolleyErrorHelper.handleError(volleyError, InviteActivity.this, R.string.error_network);
                    }
                } else {
                    VolleyErrorHelper.handleError(volleyError, InviteActivity.this, R.string.error_network);
                }
            }

        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 100 marks a refresh; the reload itself happens in
        // onResume, which Android calls after onActivityResult when returning to this screen.
        if (requestCode == 1 && resultCode == 100) {
            mRefreshList = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the list and shows the loading state before reloading, then clears the flag so
        // later resumes do not reload again.
        if (mRefreshList) {
            mRecyclerView.setVisibility(View.GONE);
            mLoadStateView.setVisibility(View.VISIBLE);
            mLoadStateView.loading();
            mInvitationElement.setParams("1");
            mHttpDownload.downloadTask(mInvitationElement);
            mRefreshList = false;
        }
    }

    @Override
    protected void onDestroy() {
        // HttpDownload is cleared before super.onDestroy; afterwards the application queue is
        // asked to cancel pending requests keyed by the delete element.
        mHttpDownload.clear();
        super.onDestroy();
        MyApplication.getInstance().cancelPendingRequests(mDeleteSubScribeelement);
    }


    @Override
    public void onConfirmClick(boolean ok) {
        // Cancel does nothing and leaves deleteInfo set; the next long-press overwrites it.
        if (ok) {
            deletInvitation(deleteInfo.getId());
        }
    }

}
