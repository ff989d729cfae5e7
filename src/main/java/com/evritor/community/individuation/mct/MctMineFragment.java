package com.evritor.community.individuation.mct;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.evritor.community.adapter.PersonMenuQuickAdapter;
import com.evritor.community.adapter.itemdecoration.HorizontalDividerItemDecoration;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetAccountInfo;
import com.evritor.community.data.RetFunctionModuleNavigate;
import com.evritor.community.data.RetLogin;
import com.evritor.community.data.RetPersonalInfo;
import com.evritor.community.dialog.LoadingDialogFragment;
import com.evritor.community.download.AccountInfoElement;
import com.evritor.community.download.MyServiceMessageElement;
import com.evritor.community.download.PersonInfoElement;
import com.evritor.community.download.UpdatePersonInfoElement;
import com.evritor.community.download.volley.GsonRequest;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.ework2.order.OrderActivity;
import com.evritor.community.home.HtmlActivity;
import com.evritor.community.interactor.DefaultObserver;
import com.evritor.community.personal.MessageActivity;
import com.evritor.community.personal.MyPassAreaListActivity;
import com.evritor.community.personal.PersonalDetailActivity;
import com.evritor.community.personal.SubscribeActivity;
import com.evritor.community.setting.SettingActivity;
import com.evritor.community.supero.cardbag.CardBagActivity;
import com.evritor.community.supero.invoice.CheckMsgNumEvent;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.HtmlUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.PreferencesUtils;
import com.evritor.community.utils.TakePhotoUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.view.headpic.CircularImage;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.zxing.activity.CaptureActivity;
import com.onecloudmall.wende.client.R;
import com.sina.weibo.sdk.utils.LogUtil;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class MctMineFragment extends Fragment {
    protected LoadingDialogFragment                     loadingDialog;
    private static final String  TAG                   = "MineFragment";
    @BindView(R.id.recyclerview)
    RecyclerView                                        mRecyclerView;
    @BindView(R.id.layout_loading_status)
    LoadStateView                                       mLoadStateView;
    private Bundle                                      saveBundle;
    private boolean                                     loadPersonalSuc        = false;
    private View                                        mPersonalFragmentHead;
    private PersonInfoElement                           mPersonInfoElement;
    private RetPersonalInfo.PersonalInfo                mPersonalInfo;
    private RetAccountInfo.AccountInfo                  mAccountInfo;
    private TakePhotoUtils                              mTakePhotoUtils;
    private Bitmap                                      uploadBitmap;
    private static final String                         KEY_PERSONAL_INFO      = "key_mPersonalInfo";
    private static final String                         KEY_ACCOUNT_INFO       = "key_mAccountInfo";
    private static final String                         KEY_LOAD_PERSONAL      = "key_loadPersonalSuc";
    @BindView(R.id.layout_ui_container)
    RelativeLayout uiContainer;
    private LinearLayout rlPersonal;
    private TextView tvSignature;
    @BindView(R.id.iv_message_red_point)
    ImageView iv_message_red_point;
    private View mIv_message_red_point;
    @BindView(R.id.ll_message)
    LinearLayout ll_message;

    private RetFunctionModuleNavigate.FunctionModuleInfo mModuleInfo;

    @BindView(R.id.tv_title)
    TextView tvPhone;
    private ImageView ivBackground;
    private CircularImage cImagePersonal;
    private TextView tvUserName;
    private MyServiceMessageElement mServiceMessageElement;
    private Unbinder mUnbinder;
    private OnItemChildClickListener mOnClickListener;
    private SimpleTarget<Bitmap> mSimpleTarget;
    private PersonMenuQuickAdapter mAdapter;
    private UpdatePersonInfoElement mUpdatePersonInfoElement;
    private AccountInfoElement mAccountInfoElement;
    private boolean showOrder;
    private boolean showPassArea;
    private boolean showSetting;
    private Disposable checkMenuDisposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialogFragment();

        mPersonInfoElement = new PersonInfoElement();
        mUpdatePersonInfoElement = new UpdatePersonInfoElement();
        mServiceMessageElement = new MyServiceMessageElement();
        mAccountInfoElement = new AccountInfoElement();
        mTakePhotoUtils = new TakePhotoUtils(getActivity());
        // The update element gets the user id and token captured once at creation. The profile
        // element, by contrast, reads them again on every loadUserInfo call.
        mUpdatePersonInfoElement.setFixedParams(CacheUtils.getUserId(), CacheUtils.getToken());
    }

    /**
     * The title argument is not used. The module info has to be supplied separately through
     * setFunctionModule before the view is created; otherwise the menu falls back to settings
     * only.
     */
    public static MctMineFragment newInstance(String title) {
        MctMineFragment mctMineFragment = new MctMineFragment();
        return mctMineFragment;
    }

    public void setFunctionModule(RetFunctionModuleNavigate.FunctionModuleInfo mctMineModule) {
        this.mModuleInfo = mctMineModule;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_mct, container, false);
        bindView();
        mIv_message_red_point = view.findViewById(R.id.iv_message_red_point);
        // The registration is sticky, so the latest CheckMsgNumEvent is delivered right away. It
        // is unregistered in onDestroyView, which keeps registrations paired with view creation.
        EventBus.getDefault().registerSticky(this);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void bindView() {
        mPersonalFragmentHead = LayoutInflater.from(getContext())
                .inflate(R.layout.fragment_personal_include_mct, uiContainer, false);
        rlPersonal = (LinearLayout) mPersonalFragmentHead.findViewById(R.id.rl_headpic_fragment_personal);
        ivBackground = (ImageView) mPersonalFragmentHead.findViewById(R.id.iv_background_fragment_personal);
        cImagePersonal = (CircularImage) mPersonalFragmentHead.findViewById(R.id.iv_headpic_fragment_personal);
        tvUserName = (TextView) mPersonalFragmentHead.findViewById(R.id.tv_user_name_fragment_personal);
        tvUserName.getPaint().setFakeBoldText(true);
        tvSignature = (TextView) mPersonalFragmentHead.findViewById(R.id.tv_user_signature);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initMineView();
        checkFunctionModule(mModuleInfo,savedInstanceState);
    }

    /**
     * 初始化"我的"页面的控件
     */
    private void initMineView() {
        tvPhone.setText(Utils.getString(R.string.mine));
    }

    private void checkFunctionModule(RetFunctionModuleNavigate.FunctionModuleInfo tabFunctionModuleBean,Bundle savedInstanceState) {
        showOrder = false;
        showSetting = false;
        showPassArea = false;
        List<RetFunctionModuleNavigate.FunctionModuleInfo> orignalChildBeanList = (tabFunctionModuleBean == null ? new RetFunctionModuleNavigate.FunctionModuleInfo() : tabFunctionModuleBean).getModules();
        List<RetFunctionModuleNavigate.FunctionModuleInfo> groupOneChildBeanList = new ArrayList<>();
        List<RetFunctionModuleNavigate.FunctionModuleInfo> groupTwoChildBeanList = new ArrayList<>();
        if (orignalChildBeanList != null && !orignalChildBeanList.isEmpty()) {
            groupOneChildBeanList.clear();
            groupTwoChildBeanList.clear();
            // Splits the server-supplied modules into two groups. Pass area (M0508) and settings
            // (M0509) go into the second group, which is appended after the first in onComplete,
            // so those two entries always sit at the bottom of the menu in their original relative
            // order. The list is only built and shown once onComplete runs on the main thread.
            checkMenuDisposable = Observable.fromIterable(orignalChildBeanList)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DefaultObserver<RetFunctionModuleNavigate.FunctionModuleInfo>() {
                        @Override
                        public void onNext(RetFunctionModuleNavigate.FunctionModuleInfo tabFunctionChildBean) {
                            super.onNext(tabFunctionChildBean);
                            if (tabFunctionChildBean.getCode().equals("M0508")) {
                                showPassArea = true;
                                groupTwoChildBeanList.add(tabFunctionChildBean);
                            } else if (tabFunctionChildBean.getCode().equals("M0509")) {
                                showSetting = true;
                                groupTwoChildBeanList.add(tabFunctionChildBean);
                            } else {
                                groupOneChildBeanList.add(tabFunctionChildBean);
                            }
                            LogUtil.i(TAG, "onNext(),tabFunctionChildBean:" + tabFunctionChildBean.getName());
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            LogUtil.i(TAG, "onComplete()");
                            // The merge has to happen before showFunction. The adapter is created
                            // from this one list, and later additions would not reach it.
                            groupOneChildBeanList.addAll(groupTwoChildBeanList);
                            showFunction(groupOneChildBeanList, showOrder, showPassArea, showSetting,savedInstanceState);
                        }

                        // An error ends the stream without onComplete, so showFunction never runs
                        // and the menu, listeners and user info stay uninitialised for this view.
                        @Override
                        public void onError(Throwable exception) {
                            super.onError(exception);
                        }
                    });
        } else {
            showSetting = true;
            RetFunctionModuleNavigate.FunctionModuleInfo childBean = new RetFunctionModuleNavigate.FunctionModuleInfo();
            childBean.setName(getString(R.string.title_my_setting));
            childBean.setCode("M0509");
            groupOneChildBeanList.add(childBean);
            showFunction(groupOneChildBeanList, showOrder, showPassArea, showSetting,savedInstanceState);

        }
    }

    /**
     * The order matters. initEvent must create mOnClickListener before initView attaches it to the
     * RecyclerView, and initView must create mSimpleTarget and mAdapter before loadSavedData and
     * the service-message response use them.
     */
    private void showFunction(List<RetFunctionModuleNavigate.FunctionModuleInfo> functionModuleInfoList, boolean showOrder, boolean showPassArea, boolean showSetting,Bundle savedInstanceState) {
        initEvent();//初始化监听
        initView(functionModuleInfoList, showOrder, showPassArea, showSetting);//初始化加载控件
        loadSavedData(savedInstanceState);
        loadUserInfo();//获取用户信息
        getMyServiceMessage();
    }

    /**
     * Restores the profile state. A framework-saved bundle takes precedence over saveBundle, which
     * onDestroyView fills when only the view is torn down. A pending certificate change clears the
     * loaded flag and the preference, so loadUserInfo refetches instead of trusting the stale
     * copy.
     */
    private void loadSavedData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            loadPersonalSuc = savedInstanceState.getBoolean(KEY_LOAD_PERSONAL, false);
            mPersonalInfo = (RetPersonalInfo.PersonalInfo) savedInstanceState.getSerializable(KEY_PERSONAL_INFO);
            mAccountInfo = (RetAccountInfo.AccountInfo) savedInstanceState.getSerializable(KEY_ACCOUNT_INFO);
            if (PreferencesUtils.getCertificateChanged(getActivity())) {
                loadPersonalSuc = false;
                PreferencesUtils.putCertificateChanged(getActivity(), false);
            }

            // The header is repainted from the restored object only when the earlier load
            // succeeded. Otherwise loadUserInfo, called next, shows the loading view and fetches
            // again.
            if (loadPersonalSuc) {
                Glide.with(this)
                        .load(mPersonalInfo.getHeadPhoto()).asBitmap().placeholder(R.drawable.pic_headplaceholder)
                        .into(mSimpleTarget);

                tvUserName.setText(mPersonalInfo.getNickName());
                if (mPersonalInfo != null && (!TextUtils.isEmpty(mPersonalInfo.getPersonalitySignature()))) {
                    ViewUtil.gone(tvSignature);
                    tvSignature.setText(mPersonalInfo.getPersonalitySignature());
                } else {
                    ViewUtil.gone(tvSignature);
                }

            }

            showUiContainer();

        } else if (saveBundle != null) {
            loadPersonalSuc = saveBundle.getBoolean(KEY_LOAD_PERSONAL, false);
            mPersonalInfo = (RetPersonalInfo.PersonalInfo) saveBundle.getSerializable(KEY_PERSONAL_INFO);
            mAccountInfo = (RetAccountInfo.AccountInfo) saveBundle.getSerializable(KEY_ACCOUNT_INFO);
            if (PreferencesUtils.getCertificateChanged(getActivity())) {
                loadPersonalSuc = false;
                PreferencesUtils.putCertificateChanged(getActivity(), false);
            }

            if (loadPersonalSuc) {
                Glide.with(this)
                        .load(mPersonalInfo.getHeadPhoto()).asBitmap().placeholder(R.drawable.pic_headplaceholder)
                        .into(mSimpleTarget);

                tvUserName.setText(mPersonalInfo.getNickName());
                if (mPersonalInfo != null && (!TextUtils.isEmpty(mPersonalInfo.getPersonalitySignature()))) {
                    ViewUtil.gone(tvSignature);
                    tvSignature.setText(mPersonalInfo.getPersonalitySignature());
                } else {
                    ViewUtil.gone(tvSignature);
                }
            }

            showUiContainer();

        }
    }

    /**
     * Does nothing once loadPersonalSuc is true. Callers that need a refresh (onActivityResult)
     * reset the flag first. On success the nickname and individual name are also written back into
     * the cached login info, which showUiContainer uses as its fallback.
     */
    private void loadUserInfo() {
        if (!loadPersonalSuc) {
            //加载个人信息
            ViewUtil.visiable(mLoadStateView);
            mLoadStateView.loading();
            mPersonInfoElement.setFixedParams(CacheUtils.getUserId(), CacheUtils.getToken());
            //后台运行
            MyApplication.getInstance().addToRequestQueue(new GsonRequest<>(
                    mPersonInfoElement,
                    RetPersonalInfo.PersonalInfo.class,
                    new Response.Listener<RetPersonalInfo.PersonalInfo>() {
                        @Override
                        public void onResponse(RetPersonalInfo.PersonalInfo response) {
                            mPersonalInfo = response;
                            // A null body is not treated as success: the flag stays false and only
                            // the loading view is dismissed.
                            if (mPersonalInfo != null) {
                                Glide.with(MctMineFragment.this)
                                        .load(mPersonalInfo.getHeadPhoto()).asBitmap().placeholder(R.drawable.pic_headplaceholder)
                                        .into(mSimpleTarget);

                                tvUserName.setText(mPersonalInfo.getNickName());
                                if (mPersonalInfo != null && (!TextUtils.isEmpty(mPersonalInfo.getPersonalitySignature()))) {
                                    ViewUtil.gone(tvSignature);
                                    tvSignature.setText(mPersonalInfo.getPersonalitySignature());
                                } else {
                                    ViewUtil.gone(tvSignature);
                                }
                                CacheUtils.getLoginInfo().setNickName(mPersonalInfo.getNickName());
                                CacheUtils.getLoginInfo().setIndividualName(mPersonalInfo.getIndividualName());
                                loadPersonalSuc = true;
                                showUiContainer();
                            }else{
                                showUiContainer();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Failures are reported without a toast. The UI container is still shown, with
                    // the cached login nickname.
                    VolleyErrorHelper.handleErrorWithoutToast(error, getActivity());
                    showUiContainer();
                }
            })
            );
        }
    }

    /**
     * The response is a count as a string. Any value above zero turns the adapter's new-service
     * marker on; an empty string or "0" turns it off. The error listener leaves the marker
     * unchanged.
     */
    private void getMyServiceMessage() {
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(
                mServiceMessageElement,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        // Integer.parseInt throws NumberFormatException for a non-numeric,
                        // non-empty body.
                        if (!TextUtils.isEmpty(s) && Integer.parseInt(s) > 0) {
                            mAdapter.setNewServiceMessage(true);
                        } else {
                            mAdapter.setNewServiceMessage(false);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                }
        ));
    }

    /**
     * The message entry logs a different tracking event depending on whether the red dot was
     * visible at the moment of the click. The dot's state is read after the MessageActivity start
     * is requested, but before any result returns.
     */
    private void initEvent() {
        //为消息布局设置点击事件
        ll_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MessageActivity.class);
                startActivity(intent);
                if (mIv_message_red_point.getVisibility() == View.VISIBLE) {
                    LogUtils.i(TAG, "有红点");
                    Utils.buryingPoint("AN-w-001-0003", "点击带红点消息入口");
                } else {
                    LogUtils.i(TAG, "无红点");
                    Utils.buryingPoint("AN-w-001-0004", "点击无红点消息入口");

                }
            }
        });

        //为每个item设置点击事件
        mOnClickListener = new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                RetFunctionModuleNavigate.FunctionModuleInfo moduleInfo = (RetFunctionModuleNavigate.FunctionModuleInfo)adapter.getItem(position) ;
                Intent intent = null;
                if (moduleInfo != null) {
                    moduleInfo.print();
                    String code = moduleInfo.getCode();
                    String modeName = moduleInfo.getName();
                    if (code.equals("M0507")) {
                        intent = new Intent(getActivity(), MessageActivity.class);
                        startActivity(intent);
                    } else if (code.equals("M0504")) {
                        intent = new Intent(getActivity(), HtmlActivity.class);
                        intent.putExtra("key_home_detail_url", HtmlUtils.getActivityUrl(moduleInfo.getUrl()));
                        intent.putExtra("key_home_detail_title", modeName);
                        intent.putExtra("key_html_show_action_bar", false);
                        getActivity().startActivity(intent);
                    }else if (code.equals("M0509")) {
                        intent = new Intent(getActivity(), SettingActivity.class);
                        getActivity().startActivity(intent);
                    }else if (code.equals("M0508")) {
                        intent = new Intent(getActivity(), MyPassAreaListActivity.class);
                        if (TextUtils.isEmpty(modeName)) {
                            modeName = getString(R.string.title_my_pass_area);
                        }
                        intent.putExtra("TITLE", modeName);
                        // Started through the activity, not the fragment, so the result is
                        // delivered to the host activity's onActivityResult, not to this
                        // fragment's request code 0. An empty module name falls back to the local
                        // pass-area title.
                        getActivity().startActivityForResult(intent, 0);
                    }else if (code.equals("M0503")) {
                        intent = new Intent(getActivity(), HtmlActivity.class);
                        intent.putExtra("key_home_detail_url", HtmlUtils.getActivityUrl(moduleInfo.getUrl()));
                        intent.putExtra("key_home_detail_title", modeName);
                        intent.putExtra("key_html_show_action_bar", false);
                        getActivity().startActivity(intent);
                    }else if (code.equals("M0505")) {//我的服务
                        // The new-service marker is cleared on click, before the service page
                        // opens. It is set again only by the next getMyServiceMessage response.
                        mAdapter.setNewServiceMessage(false);
                        intent = new Intent(getActivity(), HtmlActivity.class);
                        intent.putExtra("key_home_detail_url", HtmlUtils.getMyServiceUrl(moduleInfo.getUrl()));
                        intent.putExtra("key_home_detail_title", modeName);
                        startActivity(intent);
                    }else if (code.equals("M0506")) {//我的订单
                        intent = new Intent(getActivity(), OrderActivity.class);
                        startActivity(intent);
                    } else if (code.equals("M0510")) {//我的服务申请
                        intent = new Intent(getActivity(), HtmlActivity.class);
                        intent.putExtra("key_home_detail_url", HtmlUtils.getMyApplyServiceUrl(moduleInfo.getUrl()));
                        intent.putExtra("key_home_detail_title", modeName);
                        getActivity().startActivity(intent);
                    }else if (code.equals("M")){
                        //房源
                        if(!Utils.isNetworkConnected(getContext())){
                            ToastUtil.shwoBottomToast(getContext(),R.string.error_load_failed);
                        }else{
                            intent = new Intent(getActivity(), HtmlActivity.class);
                            intent.putExtra("key_home_detail_title", moduleInfo.getName());
                            intent.putExtra("key_html_show_action_bar", false);//不需要显示标题栏
                            intent.putExtra("key_code_module_info", moduleInfo);//房源功能模块module_info
                            startActivity(intent);
                            LogUtils.i("TAG","房源module_info" + moduleInfo);
                        }
                    }else if(code.equals("M0511")){
                        intent = new Intent(getActivity(), CaptureActivity.class);
                        getActivity().startActivity(intent);
                    }else if(code.equals("M0512")){

                        intent = new Intent(getActivity(), CardBagActivity.class);
                        getActivity().startActivity(intent);
                    }else if(code.equals("M0501")){
                        intent = new Intent(getActivity(), SubscribeActivity.class);
                        intent.putExtra("key_type_subscribe", "ALL");
                        getActivity().startActivity(intent);
                    }
                }
            }
        };

    }

    /**
     * Guards against showing the dialog twice. isAdded is checked because showing an already-added
     * fragment would add it again.
     */
    public void showLoadingDialog(){
        if(loadingDialog == null)
            return;
        if(!loadingDialog.isAdded())
            loadingDialog.show(getFragmentManager(), "loading");
    }

    public void dissmissLoadingDialog(){
        if(loadingDialog == null)
            return;
        if(loadingDialog.isAdded())
            loadingDialog.dismiss();
    }

    /**
     * Builds the header and the menu. The header view is added to the adapter as a header, so it
     * scrolls with the list, and adapter positions therefore include it when items are looked up.
     */
    private void initView(List<RetFunctionModuleNavigate.FunctionModuleInfo> functionModuleInfoList, boolean showOrder, boolean showPassArea, boolean showSetting) {
        Glide.with(this).load(R.drawable.bg_headplaceholder).crossFade().into(ivBackground);
        mSimpleTarget = new SimpleTarget<Bitmap>() {

            // When the avatar bitmap arrives, the same head photo is loaded a second time through
            // a blur transformation (radius 25, sampling 5) to become the header background. Any
            // exception there is only logged, and the avatar stays set.
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                cImagePersonal.setImageBitmap(resource);
                try {

                    Glide.with(MctMineFragment.this).load(mPersonalInfo.getHeadPhoto())
                            .bitmapTransform(new BlurTransformation(getActivity(), 25, 5))
                            .into(ivBackground);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A transparent 1dp divider acts purely as spacing between rows. For example, on a device
        // with density 3.0, dp2px gives 3 pixels.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).color(android.R.color.transparent).size(Utils.dp2px(getActivity(), 1.0F)).build());

        mAdapter = new PersonMenuQuickAdapter(functionModuleInfoList,showPassArea,showSetting);
        mAdapter.addHeaderView(mPersonalFragmentHead);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(mOnClickListener);
        //头像的点击
        rlPersonal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast double taps are dropped so that the detail screen is not opened twice. The
                // account, personal and module info are passed as they are at tap time, any of
                // which may be null.
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(getActivity(), PersonalDetailActivity.class);
                    intent.putExtra("key_account_info", mAccountInfo);
                    intent.putExtra("key_personal_info", mPersonalInfo);
                    intent.putExtra("key_module_info", mModuleInfo);
                    // Started from the fragment with request code 0, so the edits made there come
                    // back to onActivityResult below.
                    startActivityForResult(intent, 0);
                }
            }
        });
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_LOAD_PERSONAL, loadPersonalSuc);
        outState.putSerializable(KEY_PERSONAL_INFO, mPersonalInfo);
        outState.putSerializable(KEY_ACCOUNT_INFO, mAccountInfo);
    }


    /**
     * Tapping the loading view retries only when no load is already running, which avoids queueing
     * duplicate requests.
     */
    @OnClick(R.id.layout_loading_status)
    public void reload() {
        if (!mLoadStateView.isLoading()) {
            mLoadStateView.loading();
            loadUserInfo();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i(TAG, "onActivityResult()");
        if (data != null && data.hasExtra("result_saved_head_pic")) {
            // The returned bitmap is kept so that onDestroyView can recycle it.
            uploadBitmap = (Bitmap) data.getParcelableExtra("result_saved_head_pic");
            loadPersonalSuc = false;
            if (uploadBitmap != null) {
                cImagePersonal.setImageBitmap(uploadBitmap);
            } else {
                LogUtils.i(TAG, "uploadBitmap == null");
            }
            loadUserInfo();
            LogUtils.i(TAG, "onActivityResult():刷新头像");
        }
        if (data != null && data.hasExtra("result_saved_user_name") &&
                data.getBooleanExtra("result_saved_user_name", true)) {
            loadPersonalSuc = false;
            tvUserName.setText(CacheUtils.getLoginInfo().getNickName());
            loadUserInfo();
            LogUtils.i(TAG, "onActivityResult():刷新姓名");
        }
        if (data != null && data.hasExtra("result_save_signature")) {
            String signature = data.getStringExtra("result_save_signature");
            if (TextUtils.isEmpty(signature)) {
                ViewUtil.gone(tvSignature);
            } else {
                ViewUtil.gone(tvSignature);
                tvSignature.setText(signature);
            }
            if (mPersonalInfo != null) {
                mPersonalInfo.setPersonalitySignature(signature);
            }
            LogUtils.i(TAG, "onActivityResult():刷新个性签名");
        }
    }

    /**
     * Brings the page out of its loading state whatever the request outcome. When the profile was
     * not fully loaded (the flag is false, or either cached object is null), the nickname falls
     * back to the cached login info, so the header never stays blank after a failure.
     */
    public void showUiContainer() {
        if (!loadPersonalSuc || mPersonalInfo == null || mAccountInfo == null) {
            ViewUtil.gone(mLoadStateView);
            ViewUtil.visiable(uiContainer);
            RetLogin.LoginInfo mLoginInfo = CacheUtils.getLoginInfo();
            if (mLoginInfo != null) {
                tvUserName.setText(mLoginInfo.getNickName());
            }
            if (mPersonalInfo != null && (!TextUtils.isEmpty(mPersonalInfo.getPersonalitySignature()))) {
                ViewUtil.gone(tvSignature);
                tvSignature.setText(mPersonalInfo.getPersonalitySignature());
            } else {
                ViewUtil.gone(tvSignature);
            }

        } else {
            ViewUtil.gone(mLoadStateView);
            ViewUtil.visiable(uiContainer);
        }
    }

    /**
     * Pending requests for each element are cancelled, so late responses do not touch unbound
     * views. saveData runs here because the fragment instance can outlive its view, and the next
     * onViewCreated restores from saveBundle when no saved-instance bundle is given. Disposing the
     * menu subscription stops showFunction from running against a destroyed view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
        mPersonInfoElement.clear();
        mAccountInfoElement.clear();
        mTakePhotoUtils.clear();
        MyApplication.getInstance().cancelPendingRequests(mPersonInfoElement);
        MyApplication.getInstance().cancelPendingRequests(mAccountInfoElement);
        MyApplication.getInstance().cancelPendingRequests(mServiceMessageElement);
        saveData();//保存数据
        if (uploadBitmap != null) {
            // The uploaded bitmap is recycled here, and the field is cleared so that it is not
            // recycled twice.
            uploadBitmap.recycle();
            uploadBitmap = null;
        }
        if (checkMenuDisposable != null) {
            checkMenuDisposable.dispose();
        }
    }

    /**
     * 保存数据
     */
    public void saveData() {
        LogUtils.i(TAG, "saveData()");
        saveBundle = new Bundle();
        saveBundle.putBoolean(KEY_LOAD_PERSONAL, loadPersonalSuc);
        saveBundle.putSerializable(KEY_PERSONAL_INFO, mPersonalInfo);
        saveBundle.putSerializable(KEY_ACCOUNT_INFO, mAccountInfo);
    }

    /**
     * Receives CheckMsgNumEvent through the sticky registration made in onCreateView, so an event
     * posted before this view existed is still applied. The red dot is shown only while unread
     * messages remain.
     */
    public void onEvent(CheckMsgNumEvent checkMsgNumEvent) {
        if (checkMsgNumEvent.isHaveUnReadMsg()) {
            ViewUtil.visiable(mIv_message_red_point);
            LogUtils.i("HomeActivity", "接收到消息: " + checkMsgNumEvent.isHaveUnReadMsg());

        } else {
            ViewUtil.gone(mIv_message_red_point);
            LogUtils.i("HomeActivity", "接收到消息: " + checkMsgNumEvent.isHaveUnReadMsg());
        }
    }


}
