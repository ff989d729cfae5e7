/*
 * Lists the pass areas the user has verified, loaded from the server with Volley and shown in a
 * pull-to-refresh list, and lets the user add a new one or redo or renew an existing verification.
 * onCreate binds the views, reads an optional title, creates the request element, configures the
 * list, wires the adapter's button listeners and starts the first load. getPassAresList runs on
 * the first load, on each pull-down and on a tap on the load-state view; it shows the loading
 * state, then either fills the adapter or shows the empty or failure state. Each screen opened for
 * a result uses request code 0 and sets key_is_from_my_area_identy to true. onActivityResult
 * finishes this screen with RESULT_OK when a result carries that flag as true.
 */
package com.evritor.community.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.adapter.CustomVerticalItemDecoration;
import com.evritor.community.adapter.PassAuthenticationRecyclerViewAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.code.CodeSubmitActivity;
import com.evritor.community.data.PassAuthenticationModle;
import com.evritor.community.data.RetLogin;
import com.evritor.community.download.PassAreaElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.models.LoginCacheUtil;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.onecloudmall.wende.client.R;

import java.util.List;

public class MyPassAreaListActivity extends BaseSwipBackAppCompatActivity {

    private RecyclerView mRecyclerView;

    private PassAuthenticationRecyclerViewAdapter mAdapter;

    /**
     * One request element is reused for every load, and its fixed params are refreshed with the
     * current token before each request.
     */
    private PassAreaElement mPassAreaElement;

    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;

    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.tv_more_action_bar_top)
    TextView tvMore;

    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;

    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView pullToRefreshRecyclerView;

    @BindView(R.id.layout_ui_container)
    RelativeLayout mUiContainer;

    /**
     * Optional title from the TITLE extra; null or empty falls back to the default pass-area title
     * in initView.
     */
    private String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_pass_area);

        ImmersionBar.with(this)
                .statusBarColor(R.color.theme_white)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.theme_white)
                .navigationBarDarkIcon(true)
                .autoDarkModeEnable(true).init();
        ButterKnife.bind(this);
        mTitle = getIntent().getStringExtra("TITLE");
        initData();
        initView();
        initEvent();
        // The first load starts only after initView and initEvent, since the response handler
        // writes into mAdapter and the list views.
        getPassAresList();
    }

    private void initData() {
        mPassAreaElement = new PassAreaElement();
    }

    private void initView() {

        // tvMore gets its add label here, but it is only made visible later, by the success or
        // error callback of a load.
        ViewUtil.visiable(imgBack);
        tvMore.setText(R.string.title_add);
        if(mTitle!=null&&!mTitle.equals("")){
            tvTitle.setText(mTitle);
        }else{
            tvTitle.setText(R.string.title_my_pass_area);
        }

        //关闭列表的越界滚动效果
        pullToRefreshRecyclerView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        // mRecyclerView is the same RecyclerView that pullToRefreshRecyclerView wraps, so the
        // layout manager, divider decoration and adapter attach to the refreshable list.
        mRecyclerView = pullToRefreshRecyclerView.getRefreshableView();

        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new CustomVerticalItemDecoration(this, LinearLayoutManager.VERTICAL));

        mAdapter = new PassAuthenticationRecyclerViewAdapter();

        mRecyclerView.setAdapter(mAdapter);

        // Only pull-from-start mode is set, which matches the empty onPullUpToRefresh handler
        // below.
        pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @OnClick({R.id.layout_loading_status})
    public void reload() {
        // A tap on the load-state view retries only when no load is in progress, so repeated taps
        // while loading do not queue duplicate requests.
        if (!mLoadStateView.isLoading()){
            getPassAresList();
        }
    }

    @OnClick(R.id.img_back_action_bar_top)
    public void back() {
        finish();
    }

    @OnClick(R.id.tv_more_action_bar_top)
    public void addPassArea() {
        // Quick repeated taps are dropped. Enterprise accounts only get a toast; other accounts
        // open the identity screen for a result, so a flagged result can close this list.
        if (!Utils.isFastDoubleClick()) {
            if (CacheUtils.isEnterpriseAccount()) {
                ToastUtil.shwoBottomToast(MyPassAreaListActivity.this, R.string.error_enterprise_account);
            }else {
                Intent intent = Utils.getIdentityIntent(this);
                intent.putExtra("key_is_from_my_area_identy", true);
                startActivityForResult(intent, 0);
            }
        }
    }

    private void initEvent() {

        // The row listeners read the row's PassAuthenticationModle from the clicked view's tag and
        // cast it back.
        mAdapter.setReIdentyListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    if (CacheUtils.isEnterpriseAccount()) {
                        ToastUtil.shwoBottomToast(MyPassAreaListActivity.this, R.string.error_enterprise_account);
                    } else {
                        // After serviceIdentifySkip, the identity screen opens for a result with
                        // the same flag as addPassArea, so a flagged result closes this list.
                        PassAuthenticationModle passAuthenticationModle = (PassAuthenticationModle) v.getTag();
                        String identity = passAuthenticationModle.getIdentity();
                        serviceIdentifySkip(identity);
                        Intent intent = Utils.getIdentityIntent(MyPassAreaListActivity.this);
                        intent.putExtra("key_is_from_my_area_identy", true);
                        startActivityForResult(intent, 0);
                    }
                }
            }
        });

        mAdapter.setRenewalIdentyListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    if (CacheUtils.isEnterpriseAccount()) {
                        ToastUtil.shwoBottomToast(MyPassAreaListActivity.this, R.string.error_enterprise_account);
                    } else {
                        // Renewal is refused with a centred toast when any cached login identity
                        // has code UIT003; the loop returns on the first match, and a null or
                        // empty list skips the check.
                        List<RetLogin.CustIdentity> list = LoginCacheUtil.getLoginInfo().getCustList();
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getCustIdentity().equals("UIT003")) {
                                    ToastUtil.shwoCenterToast(MyPassAreaListActivity.this, "请到服务端续期");
                                    return;
                                }
                            }
                        }
                        PassAuthenticationModle passAuthenticationModle = (PassAuthenticationModle) v.getTag();
                        String identity = passAuthenticationModle.getIdentity();
                        serviceIdentifySkip(identity);
                        // Renewal goes to CodeSubmitActivity instead of the identity screen and
                        // passes the selected row under key_renewal_identifition, still asking for
                        // a result with the closing flag.
                        Intent intent = new Intent(MyPassAreaListActivity.this, CodeSubmitActivity.class);
                        if (passAuthenticationModle != null) {
                            intent.putExtra("key_renewal_identifition", passAuthenticationModle);
                        }
                        intent.putExtra("key_is_from_my_area_identy", true);
                        startActivityForResult(intent, 0);
                    }
                }
            }
        });

        // Pull-down reuses the same load as the first open, which also switches the load-state
        // view back to loading.
        pullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                getPassAresList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

            }
        });

    }

    private void serviceIdentifySkip(String identity) {
        if (TextUtils.isEmpty(identity) && ("UIT003".equals(identity) || "UIT004".equals(identity))) {
            Intent intent = Utils.getIdentityIntent(this);
            intent.putExtra("key_is_from_my_area_identy", true);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with no data, or without the flag, are ignored. A true flag sets the inherited
        // clearToast to false, passes the same data up with RESULT_OK and finishes, so a
        // verification completed in the opened screen also closes this list. requestCode is not
        // checked.
        if (data != null) {
            if (data.hasExtra("key_is_from_my_area_identy")) {
                boolean fromMyPassAreaIdenty = data.getBooleanExtra("key_is_from_my_area_identy", false);
                if (fromMyPassAreaIdenty) {
                    clearToast = false;
                    setResult(RESULT_OK,data);
                    finish();
                }
            }
        }
    }

    private void getPassAresList() {
        // The loading state comes first. Then the current cached token is put into the element's
        // fixed params, so every request, refreshes included, carries the latest token.
        mLoadStateView.loading();
        mPassAreaElement.setFixedParams(CacheUtils.getToken());
        MyApplication.getInstance().addToRequestQueue(
                new ListStringRequest(mPassAreaElement,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                try {
                                    Gson gson = new Gson();
                                    // The body is parsed as a JSON array of
                                    // PassAuthenticationModle. A parse exception is caught and
                                    // only printed, leaving the loading state and the refresh
                                    // indicator as they were.
                                    List<PassAuthenticationModle> passAuthenticationModleList = gson.fromJson(response, new TypeToken<List<PassAuthenticationModle>>() {
                                    }
                                            .getType());
                                    // On a parsed response the refresh indicator stops and the add
                                    // button appears, whether the list is empty or not.
                                    pullToRefreshRecyclerView.onRefreshComplete();
                                    ViewUtil.visiable(tvMore);
                                    // An empty array shows the empty-verification state; otherwise
                                    // the adapter gets the new list and the list container
                                    // replaces the load-state view.
                                    if (passAuthenticationModleList.isEmpty()) {
                                        mLoadStateView.loadEmptyVerification();
                                    } else {
                                        mAdapter.setList(passAuthenticationModleList);
                                        ViewUtil.gone(mLoadStateView);
                                        ViewUtil.visiable(mUiContainer);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On an error the load-state view shows failure, and because that view is
                        // clickable a tap then calls reload. The error is handled without a toast,
                        // and the refresh indicator is stopped either way.
                        mLoadStateView.loadDataFail();
                        ViewUtil.visiable(tvMore);
                        VolleyErrorHelper.handleErrorWithoutToast(error, MyPassAreaListActivity.this);
                        pullToRefreshRecyclerView.onRefreshComplete();
                    }
                }));
    }
}
