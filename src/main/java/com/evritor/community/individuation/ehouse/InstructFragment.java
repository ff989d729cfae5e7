/*
 * Shows a two-column grid of door facilities loaded from the server, under a header banner that
 * reports either a themed activity, an expired pass code, or a welcome message. onCreateView binds
 * the views and then runs initData, initContentView and initEvent in that order, because each step
 * uses objects the one before it built. It then checks the login state. If the user is logged in
 * it queries activities at once; if login is loading or offline it waits on a listener; otherwise
 * it opens login. The activities response sets flags that showPassNotice reads to pick the visible
 * header container, while taps on facilities send open-door requests and taps on the header leave
 * for the home page or a pushed page.
 */
package com.evritor.community.individuation.ehouse;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.PassCodeActivitiesBean;
import com.evritor.community.dialog.NoPassJurisdictionDialog;
import com.evritor.community.download.PassCodeActivitiesElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.home.BaseFragment;
import com.evritor.community.home.HomeActivity;
import com.evritor.community.individuation.ehouse.adapter.InstructAdapter;
import com.evritor.community.individuation.ehouse.bean.InstructBean;
import com.evritor.community.individuation.ehouse.bean.RcyBean;
import com.evritor.community.individuation.ehouse.element.ElementOpenDoor;
import com.evritor.community.individuation.ehouse.element.InstructElement;
import com.evritor.community.models.LoginModel;
import com.evritor.community.passphrase.CodeConnectUtil;
import com.evritor.community.passphrase.GenerateCodeUtil;
import com.evritor.community.push.ParserPushData;
import com.evritor.community.utils.ActivityUtils;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.CommonJumpUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.droidflakes.FlakeView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The scroll listener casts its host to CommonPassCodActivity, so this fragment must be placed in
 * that activity.
 */
public class InstructFragment extends BaseFragment {

    private static final String TAG = "InstructFragment";
    /**
     * The "what" code of the delayed message that sends the user home: showPassNotice posts it
     * when jumpHome is true, mHandler handles it, and onDestroy removes any that is still pending.
     */
    private final int passAnimationTag = 100;
    private ImageView iv_close;
    /**
     * Flat backing list for the adapter, filled in tree order by initInstructView; the span-size
     * lookup reads each item's span from it by position.
     */
    private List<RcyBean> mItemBeanList;
    /**
     * A single Toast reused by showToast: the icon is added only when the toast is first built,
     * and later calls change only its text.
     */
    private Toast toast;
    /**
     * Built in initData with type "2"; in this fragment it is only ever dismissed, by
     * dismissDialog.
     */
    private NoPassJurisdictionDialog openFailDialog;
    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView pullToRefreshView;
    private RecyclerView mRecyclerView;
    private InstructAdapter mInstructAdapter;
    private Unbinder mUnbinder;
    private View mRoot;
    private PassCodeActivitiesElement mPassCodeActivitiesElement;
    private Gson mGson;
    private InstructElement mInstructElement;
    private ElementOpenDoor mElementOpenDoor;
    private TextView mTvActivities;
    private LinearLayout mLlPassNotice;
    private TextView mTvPassSuccessNotice;
    private TextView mTvPassFailNotice;
    private FlakeView mFlakeView;
    private LinearLayout mLlContainerActivities;
    private RelativeLayout mLlContainerPassSuccessInfo;
    private LinearLayout mLlContainerPassFailInfo;
    /**
     * Set once gotoHomeActivity starts HomeActivity, so the home page is started at most once even
     * if the handler and a click both fire.
     */
    private boolean alreadSartActivity = false;
    /**
     * Set by the close button so that a delayed home message still queued in mHandler does
     * nothing.
     */
    private boolean isClickFinish = false;
    /**
     * Defaults to true and is replaced only when the host intent carries the extra; it is passed
     * on to HomeActivity unchanged.
     */
    private boolean showUpdateDialog = true;
    /**
     * Set by the activities banner click; it rides along as an extra if gotoHomeActivity runs
     * later.
     */
    private boolean jumpToGoodwelfare;
    /**
     * Set by the pass-fail click just before gotoHomeActivity, so the value is in place when the
     * intent is built.
     */
    private boolean jumpToMyPassArea;
    public static InstructFragment newInstance(){
        return new InstructFragment();
    }
    @Override
    public void initView() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRoot = inflater.inflate(R.layout.fragment_pass_code_instruct, container, false);
        // Binding has to come before initCommonPassCodeFragment, because initContentView uses the
        // bound pullToRefreshView, uiContainer and mLoadStateView.
        mUnbinder = ButterKnife.bind(this, mRoot);
        initCommonPassCodeFragment();
        return mRoot;
    }
    /**
     * State written by getThemeActivities and read by showPassNotice and the click listeners.
     * havePassCode starts as true, so the pass-fail click does nothing until the server reports an
     * expired code.
     */
    private boolean havePassCode = true;
    private boolean haveActivities = false;
    private String activitiesDescription = "";
    private String passFailDescription = "";
    private String jumpMeData = "";
    private String passSuccessDescription = "";

    /**
     * Removes itself first so each registration fires once. If the state is still offline it
     * registers again and keeps waiting. On a real login it closes the code connection, sets type
     * 0, reopens it and then queries activities; any other result sends the user to login.
     */
    private LoginModel.LoginStatusChangedListener listener = new LoginModel.LoginStatusChangedListener() {
        @Override
        public void onLoginStatusChanged(int before, int after, String describe) {
            LoginModel.getInstance().removeLoginStatusChangedListener(listener);
            if (LoginModel.getInstance().isLogin()) {
                CodeConnectUtil.getInstance().closeConnection();
                CodeConnectUtil.getInstance().setCodeType(0);
                CodeConnectUtil.getInstance().openConnection();
                getThemeActivities();

            } else if (LoginModel.getInstance().isOfflineLogin()) {
                LoginModel.getInstance().addLoginStatusChangedListener(listener);
            } else {
                goLoginActivity();
            }
        }
    };

    /**
     * The three init calls must run in this order: initData creates mItemBeanList and the request
     * elements, initContentView creates mRecyclerView, the adapter and the header views, and
     * initEvent attaches listeners to all of these.
     */
    private void initCommonPassCodeFragment() {
        initData();
        initContentView();
        initEvent();

        // Four outcomes: loading or offline login waits on the listener, a real login queries
        // activities now, and anything else leaves for the login screen.
        if (LoginModel.getInstance().isLoading()) {
            LogUtils.e(TAG, "isLoading");
            LoginModel.getInstance().addLoginStatusChangedListener(listener);
        } else {
            if (LoginModel.getInstance().isLogin()) {
                LogUtils.e(TAG, "isLogin");
                getThemeActivities();
            } else {
                if (LoginModel.getInstance().isOfflineLogin()) {
                    LogUtils.e(TAG, "isOfflineLogin");
                    LoginModel.getInstance().addLoginStatusChangedListener(listener);
                } else {
                    LogUtils.e(TAG, "isFailed");
                    goLoginActivity();
                }

            }
        }

    }

    /**
     * Finishing the host after starting login keeps Back from returning to this screen; the
     * fast-double-click guard stops a second login screen from being stacked.
     */
    private void goLoginActivity() {
        if (!Utils.isFastDoubleClick()) {
            Intent intent = Utils.getLoginOrGuideIntent(getActivity(), false, false);
            intent.putExtra("key_login_fail_from_main", true);
            startActivity(intent);
            getActivity().finish();
        }
    }

    /**
     * Every failure path, whether an empty body, a null bean or bad JSON, resets to no activity, a
     * valid pass code and empty fail text, so the welcome header shows. Both existActivities and
     * passCodeOutDate take getMsg, so when both are true one message fills the banner text and the
     * fail text. A network error goes only to VolleyErrorHelper and leaves the header as it was.
     */
    private void getThemeActivities() {
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mPassCodeActivitiesElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                LogUtils.i(TAG, "查询主题活动:" + s);
                if (!TextUtils.isEmpty(s)) {
                    try {
                        PassCodeActivitiesBean passCodeActivitiesBean = mGson.fromJson(s, PassCodeActivitiesBean.class);
                        if (passCodeActivitiesBean != null) {
                            // The meta data is kept whatever the flags say; jumpToAnyWhere parses
                            // it later when the activities banner is tapped.
                            jumpMeData = passCodeActivitiesBean.getMetaData();
                            if (passCodeActivitiesBean.existActivities()) {
                                haveActivities = true;
                                activitiesDescription = passCodeActivitiesBean.getMsg();
                            } else {
                                activitiesDescription = "";
                                haveActivities = false;
                            }
                            if (passCodeActivitiesBean.passCodeOutDate()) {
                                havePassCode = false;
                                passFailDescription = passCodeActivitiesBean.getMsg();
                            } else {
                                havePassCode = true;
                            }
                        } else {
                            activitiesDescription = "";
                            haveActivities = false;
                            havePassCode = true;
                            passFailDescription = "";
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        activitiesDescription = "";
                        haveActivities = false;
                        havePassCode = true;
                        passFailDescription = "";

                    }
                } else {
                    activitiesDescription = "";
                    haveActivities = false;
                    havePassCode = true;
                    passFailDescription = "";
                }
                // This is the only caller. It passes showRain and jumpHome as false and
                // passSuccess as true, so no rain starts and no home message is posted from here.
                showPassNotice(haveActivities, activitiesDescription, havePassCode, passFailDescription, passSuccessDescription, false, false, true);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleError(volleyError, getActivity());
            }
        }));
    }

    /**
     * Decision order: an activity always wins. Otherwise a valid code shows the success or the
     * fail container depending on passSuccess, and an expired code always shows the fail
     * container. For example, haveActivities false, havePassCode true and passSuccess true gives
     * the success container with passSuccessDescription on a white background. The jumpHome delay
     * is 4000 ms with an activity, leaving time for the rain, and 1000 ms for a valid code; the
     * expired branch never schedules the jump.
     */
    private void showPassNotice(boolean haveActivities, String activitiesDescription, boolean havePassCode, String passFailDescription, String passSuccessDescription, boolean showRain, boolean jumpHome, boolean passSuccess) {
        if (haveActivities) {
            ViewUtil.visiable(mLlContainerActivities);
            mTvActivities.setText(activitiesDescription);

            ViewUtil.gone(mLlContainerPassSuccessInfo);
            ViewUtil.gone(mLlContainerPassFailInfo);

            mLlPassNotice.setBackgroundResource(R.drawable.pass_page_banner);
            if (showRain) {
                startRainAnimation();
            }
            if (jumpHome) {
                mHandler.sendEmptyMessageDelayed(passAnimationTag, 4000L);
            }

        } else {
            if (havePassCode) {
                if (passSuccess) {
                    ViewUtil.gone(mLlContainerActivities);
                    ViewUtil.visiable(mLlContainerPassSuccessInfo);
                    mLlPassNotice.setBackgroundColor(Color.WHITE);

                    ViewUtil.gone(mLlContainerPassFailInfo);

                    mTvPassSuccessNotice.setText(passSuccessDescription);
                } else {
                    ViewUtil.gone(mLlContainerActivities);
                    ViewUtil.gone(mLlContainerPassSuccessInfo);

                    mLlPassNotice.setBackgroundResource(R.drawable.pass_page_banner);

                    ViewUtil.visiable(mLlContainerPassFailInfo);
                    mTvPassFailNotice.setText(passFailDescription);
                }
                if (jumpHome) {
                    mHandler.sendEmptyMessageDelayed(passAnimationTag, 1000L);
                }
            } else {
                ViewUtil.gone(mLlContainerActivities);
                ViewUtil.gone(mLlContainerPassSuccessInfo);

                mLlPassNotice.setBackgroundResource(R.drawable.pass_page_banner);

                ViewUtil.visiable(mLlContainerPassFailInfo);
                mTvPassFailNotice.setText(passFailDescription);
            }
        }
    }

    /**
     * Removes any earlier FlakeView before adding a new one, so uiContainer holds at most one rain
     * overlay. Exceptions are caught so that a failure in the animation does not stop the header
     * from updating.
     */
    private void startRainAnimation() {
        if (mFlakeView != null) {
            uiContainer.removeView(mFlakeView);
            mFlakeView = null;
        }
        try {
            mFlakeView = new FlakeView(getActivity());
            uiContainer.addView(mFlakeView);
            mFlakeView.resume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the open dialog and every activity except the host, starts HomeActivity with the
     * three flags, and then finishes the host. The double-click check and alreadSartActivity
     * together keep this to one start.
     */
    public void gotoHomeActivity() {
        if (!Utils.isFastDoubleClick()) {
            if (alreadSartActivity) {
                LogUtils.i(TAG, "已经跳转过主页了");
            } else {
                LogUtils.i(TAG, "跳转主页");
                dismissDialog();
                alreadSartActivity = true;
                Intent intent = new Intent(getActivity(), HomeActivity.class);
                intent.putExtra("key_show_update_dialog", showUpdateDialog);
                intent.putExtra("key_jump_to_good_welfare", jumpToGoodwelfare);
                intent.putExtra("key_jump_to_my_pass_area", jumpToMyPassArea);
                ActivityUtils.getInstance().exitAllExcept(getActivity());
                startActivity(intent);
                getActivity().finish();
            }
        }
    }

    private void dismissDialog() {
        if (openFailDialog != null && openFailDialog.isShowing()) {
            openFailDialog.dismiss();
        }

    }


    /**
     * Made without a Looper argument, so it handles messages on the thread that constructs the
     * fragment. On a home message it stops the rain only when an activity was shown, and skips
     * everything if the close button was pressed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == passAnimationTag) {
                    if (!isClickFinish) {
                    if (haveActivities) {
                        stopRainAnimation();
                    }
                    gotoHomeActivity();
                }
            }
        }
    };

    /**
     * Can be called when no rain is running. uiContainer is checked because ButterKnife's unbind
     * sets bound fields to null.
     */
    private void stopRainAnimation() {
        if (mFlakeView != null) {
            mFlakeView.onDestory();
            if (uiContainer != null) {
                uiContainer.removeView(mFlakeView);
            }
            mFlakeView = null;
        }
    }

    /**
     * The extra is read only when it is present, so showUpdateDialog keeps its default of true
     * otherwise. The welcome text is formatted once here with the cached nickname and is not
     * refreshed afterwards.
     */
    private void initData() {
        mItemBeanList = new ArrayList<>();
        StringBuilder uriBuilder = new StringBuilder();
        uriBuilder.append(ConfigUtils.SERVER_PASS_CODE_PUSH).append("/")
                .append("01")
                .append("/")
                .append(CacheUtils.getToken());

        openFailDialog = new NoPassJurisdictionDialog(getActivity());
        openFailDialog.setType("2");


        if (getActivity().getIntent().hasExtra("key_show_update_dialog")){
            showUpdateDialog = getActivity().getIntent().getBooleanExtra("key_show_update_dialog",true);
        }
        mPassCodeActivitiesElement = new PassCodeActivitiesElement();
        mInstructElement = new InstructElement();
        mElementOpenDoor = new ElementOpenDoor();
        mGson = new Gson();

        passSuccessDescription = String.format(getString(R.string.tv_pass_code_user_notice),
                CacheUtils.getLoginInfo().getNickName());

    }


    /**
     * Hosts the rain overlay; it is made visible only after the instruct list loads with at least
     * one entry.
     */
    @BindView(R.id.fl_ui_container)
    FrameLayout uiContainer;
    @BindView(R.id.toast_container)
    RelativeLayout toast_container;

    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;

    /**
     * Pull-to-refresh is turned off, so the list loads only once. The grid has two spans, and each
     * item's span (2 for a full row, 1 for half) comes from its bean.
     */
    private void initContentView() {
        pullToRefreshView.setMode(PullToRefreshBase.Mode.DISABLED);

        mRecyclerView = pullToRefreshView.getRefreshableView();
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        mInstructAdapter = new InstructAdapter(mItemBeanList);


        // The header is inflated with a null parent and its views are looked up by hand, because
        // it is not part of the ButterKnife binding.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.instruct_fragment_head_view, null);

        mTvPassFailNotice = (TextView) headView.findViewById(R.id.tv_pass_fail_notice);
        mLlContainerPassFailInfo = (LinearLayout) headView.findViewById(R.id.ll_container_pass_fail_info);

        mTvPassSuccessNotice = (TextView) headView.findViewById(R.id.tv_pass_success_notice);
        mLlContainerPassSuccessInfo = (RelativeLayout) headView.findViewById(R.id.rl_container_pass_success_info);

        mLlPassNotice = (LinearLayout) headView.findViewById(R.id.ll_pass_notice);
        mLlContainerActivities = (LinearLayout) headView.findViewById(R.id.ll_container_activities);
        mTvActivities = (TextView) headView.findViewById(R.id.tv_activities);

        iv_close = (ImageView) headView.findViewById(R.id.iv_close);
        // The switch value is the constant 0, so the default branch runs and the close button
        // starts hidden.
        switch (0) {
            case 4:
                iv_close.setVisibility(View.VISIBLE);
                break;
            default:
                iv_close.setVisibility(View.GONE);
                break;
        }

        initInstructView(mInstructAdapter, headView);
    }


    /**
     * Shows the loading state and then flattens the three-level response into mItemBeanList.
     * Instructs get type 21, buildings 22 and facilities 23, and a footer of type 24 is added
     * last. For example, one instruct with one building that has three facilities gives instruct
     * (span 2), building (span 2), facility, facility (one shared row), facility (half row) and
     * footer: 6 items.
     */
    private void initInstructView(final InstructAdapter instructAdapter, final View headView) {
        ViewUtil.visiable(mLoadStateView);
        mLoadStateView.loading();

        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mInstructElement, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                LogUtils.i(TAG, "指令数据:" + response);
                Gson gson = new Gson();
                List<InstructBean> instructBeanList;
                try {
                    instructBeanList = gson.fromJson(response, new TypeToken<List<InstructBean>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    mLoadStateView.loadDataFail();
                    return;
                }
                // A null or empty list shows the empty state, and the adapter is never attached to
                // the RecyclerView.
                if (instructBeanList != null && !instructBeanList.isEmpty()) {
                    for (InstructBean instructBean : instructBeanList) {
                        instructBean.setItemType(21);
                        instructBean.setSpanSize(2);
                        mItemBeanList.add(instructBean);
                        List<InstructBean.DoorBuildingBean> doorBuildingBean = instructBean.getDoorBuildingBean();
                        // A null child list skips only that level, so its parent row is still
                        // shown.
                        if (doorBuildingBean == null) {
                            continue;
                        }
                        for (InstructBean.DoorBuildingBean buildingBean : doorBuildingBean) {
                            buildingBean.setItemType(22);
                            buildingBean.setSpanSize(2);
                            mItemBeanList.add(buildingBean);
                            List<InstructBean.ProFacilities> proFacilities = buildingBean.getProFacilities();
                            if (proFacilities == null) {
                                continue;
                            }
                            for (InstructBean.ProFacilities proFacility : proFacilities) {
                                proFacility.setItemType(23);
                                proFacility.setSpanSize(1);
                                mItemBeanList.add(proFacility);
                            }
                        }
                    }
                    // footer item spanning the full row
                    mItemBeanList.add(new RcyBean(24, 2));
                    // Returns the span stored on each item, as set in the loops above.
                    instructAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                            return mItemBeanList.get(position).getSpanSize();
                        }
                    });
                    // The adapter is attached only after mItemBeanList is fully built, and the
                    // header is added after that.
                    mRecyclerView.setAdapter(instructAdapter);
                    instructAdapter.addHeaderView(headView);
                    ViewUtil.visiable(uiContainer);
                    ViewUtil.gone(mLoadStateView);
                } else {
                    //数据为空
                    mLoadStateView.loadEmptyData();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                mLoadStateView.loadDataFail();
            }
        }));

    }

    private void initEvent() {

        // Shows the host's tab bar only while the first visible position is 0, meaning the top of
        // the list is on screen; any further scroll hides it.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            private int lastVisibleItemPosition;
            private int firstVisibleItemPosition;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof GridLayoutManager) {
                    lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                    firstVisibleItemPosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    LogUtils.i(TAG, "第一个自视图的位置:" + firstVisibleItemPosition);
                    // A hard cast: a host of any other type throws ClassCastException here.
                    CommonPassCodActivity activity = (CommonPassCodActivity) getActivity();
                    if (firstVisibleItemPosition == 0) {
                        activity.setTableBarVisible(true);
                    } else {
                        activity.setTableBarVisible(false);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                if (newState == RecyclerView.SCROLL_STATE_IDLE && visibleItemCount > 0
                        && lastVisibleItemPosition != totalItemCount - 1
                        && firstVisibleItemPosition == 0) {
                }
            }
        });
        // Stops the rain and jumps to the page described by the saved meta data. It sets the
        // welfare flag but does not go home itself.
        mLlContainerActivities.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToGoodwelfare = true;
                stopRainAnimation();
                jumpToAnyWhere();
            }
        });

        mLlContainerPassFailInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reacts only when the server reported an expired pass code; while the code is
                // valid, tapping the fail container does nothing.
                if (!havePassCode){
                    jumpToMyPassArea = true;
                    stopRainAnimation();
                    gotoHomeActivity();
                }
            }
        });



        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before navigating so that a home message still pending in
                // mHandler is ignored.
                isClickFinish = true;
                gotoHomeActivity();
            }
        });

        mInstructAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!Utils.isFastDoubleClick()) {
                    // The view's tag carries the facility; views with a null tag are ignored.
                    InstructBean.ProFacilities proFacilities = (InstructBean.ProFacilities) view.getTag();
                    if (proFacilities != null) {
                        openDoor(proFacilities);
                        LogUtils.i(TAG, proFacilities.toString());
                    }
                }
            }
        });
    }

    /**
     * One ElementOpenDoor is shared, and its params are overwritten on every call. Any non-error
     * response counts as success, whatever its body says.
     */
    private void openDoor(InstructBean.ProFacilities proFacilities) {
        mElementOpenDoor.setParams(proFacilities.getId());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mElementOpenDoor, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                showToast("开门成功", R.drawable.open_door_success);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                showToast("开门失败,请重试!", R.drawable.open_door_fail);
            }
        }));
    }

    /**
     * The first call builds the toast with an icon placed before the text in a horizontal layout.
     * Later calls only replace the text, so the icon from the first call stays.
     */
    private void showToast(String content, int iconRes) {

        if (toast == null) {
            // Using the application context means the toast does not depend on this fragment's
            // activity.
            toast = Toast.makeText(MyApplication.getInstance(), content, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            LinearLayout toast_layout = (LinearLayout) toast.getView();
            toast_layout.setGravity(Gravity.CENTER_VERTICAL);
            toast_layout.setOrientation(LinearLayout.HORIZONTAL);
            ImageView imageView = new ImageView(getContext());
            imageView.setBackgroundResource(iconRes);
            toast_layout.addView(imageView, 0);
        } else {
            toast.setText(content);
        }
        toast.show();

    }



    /**
     * Parses jumpMeData, saved by the last activities response, into push info and opens the page
     * it names.
     */
    private void jumpToAnyWhere() {

        ParserPushData.PushInfo pushInfo = ParserPushData.parseData(jumpMeData);
        CommonJumpUtils.jumpToPage(getContext(), pushInfo);
        pushInfo.print();
    }

    @Override
    public void resetView() {

    }

    @Override
    public void showView(int status) {
    }

    /**
     * The listener, the code connection and any pending home message are cleared before
     * super.onDestroy. The views are unbound after it, and the two queries are then cancelled by
     * their element objects.
     */
    @Override
    public void onDestroy() {
        // Without this, a later login change would call getThemeActivities on a destroyed
        // fragment.
        LoginModel.getInstance().removeLoginStatusChangedListener(listener);
        GenerateCodeUtil.destroy();
        CodeConnectUtil.getInstance().close();
        // Stops a queued home jump from starting HomeActivity after the fragment is gone.
        mHandler.removeMessages(passAnimationTag);
        dismissDialog();
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // The activity and instruct queries are cancelled; open-door requests may still deliver
        // afterwards.
        MyApplication.getInstance().cancelPendingRequests(mPassCodeActivitiesElement);
        MyApplication.getInstance().cancelPendingRequests(mInstructElement);
    }

}
