/*
 * Shows the personal-centre screen: a profile header (avatar, nickname, blurred background, phone
 * number as toolbar title) above a menu list built from server-supplied function modules. When the
 * view is created, the module list is sorted into menu groups, then click handlers and the adapter
 * are set up, earlier profile and account data is restored from a bundle, and requests are sent
 * only for the parts that are not yet loaded. Two success flags and the two info objects are
 * shared across these steps: they decide which requests run, what showUiContainer displays, and
 * what onSaveInstanceState and saveData store. The host activity pushes later changes (new avatar,
 * name or account) through refreshFragment, which clears the matching flag and fetches again.
 */
package com.evritor.community.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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
import com.evritor.community.data.MyHouseUrlBean;
import com.evritor.community.data.RetAccountInfo;
import com.evritor.community.data.RetFunctionModuleNavigate;
import com.evritor.community.data.RetPersonalInfo;
import com.evritor.community.download.AccountInfoElement;
import com.evritor.community.download.MyHouseElement;
import com.evritor.community.download.MyServiceMessageElement;
import com.evritor.community.download.PersonInfoElement;
import com.evritor.community.download.UpdatePersonInfoElement;
import com.evritor.community.download.volley.GsonRequest;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.ework2.order.OrderActivity;
import com.evritor.community.home.callback.IRefreshFragment;
import com.evritor.community.interactor.DefaultObserver;
import com.evritor.community.personal.MessageActivity;
import com.evritor.community.personal.MyPassAreaListActivity;
import com.evritor.community.personal.PersonalDetailActivity;
import com.evritor.community.personal.SubscribeActivity;
import com.evritor.community.setting.SettingActivity;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConvertUtil;
import com.evritor.community.utils.FastBlur;
import com.evritor.community.utils.GlideUtil;
import com.evritor.community.utils.HtmlUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.PreferencesUtils;
import com.evritor.community.utils.TakePhotoUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.view.headpic.CircularImage;
import com.evritor.community.views.LoadStateView;
import com.nineoldandroids.animation.ObjectAnimator;
import com.onecloudmall.wende.client.R;
import com.sina.weibo.sdk.utils.LogUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 个人中心
 */

public class PersonalFragmentNew extends Fragment implements IRefreshFragment, GlideUtil.OnReadyListener {
    /**
     * Bundle keys shared by onSaveInstanceState, saveData and loadSavedData, so the flags and info
     * objects written by one are read back by the same names in the other.
     */
    private static final String KEY_LOAD_PERSONAL = "key_loadPersonalSuc";//标记个人信息加载成功
    private static final String KEY_PERSONAL_INFO = "key_mPersonalInfo";//存储个人信息
    private static final String KEY_LOAD_ACCOUNT = "key_loadAcountSuc";//标记账户信息加载成功
    private static final String KEY_ACCOUNT_INFO = "key_mAccountInfo";//加载账户信息
    /**
     * Subscription to the menu-sorting stream started in checkFunctionModule; disposed in
     * onDestroyView so its callbacks stop once the view is gone.
     */
    private Disposable checkMenuDisposable;
    private static final String TAG = "PersonalFragment";

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_background_fragment_personal)
    ImageView ivBackground;
    @BindView(R.id.iv_headpic_fragment_personal)
    CircularImage cImagePersonal;
    @BindView(R.id.tv_user_name_fragment_personal)
    TextView tvUserName;
    @BindView(R.id.tb_personal)
    Toolbar mTbContent;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.layout_ui_container)
    RelativeLayout uiContainer;

    private View mPersonalFragmentHead;
    /**
     * Module tree injected through setFunctionModule before the view is created; a null value is
     * allowed and leads to an empty menu.
     */
    private RetFunctionModuleNavigate.FunctionModuleInfo mModuleInfo;
    /**
     * Host activity, set in onAttach only when it implements IRefreshFragment; onCreate registers
     * this fragment with it.
     */
    private IRefreshFragment homeActivity;
    /**
     * Glide target for the avatar; it is built in initView, so any Glide load into it must run
     * after initView.
     */
    private SimpleTarget<Bitmap> mSimpleTarget;
    private PersonInfoElement mPersonInfoElement;
    private UpdatePersonInfoElement mUpdatePersonInfoElement;
    private RetPersonalInfo.PersonalInfo mPersonalInfo;
    private AccountInfoElement mAccountInfoElement;
    private MyServiceMessageElement mServiceMessageElement;
    private RetAccountInfo.AccountInfo mAccountInfo;
    private TakePhotoUtils mTakePhotoUtils;
    private OnItemChildClickListener mOnClickListener;
    /**
     * True once the profile request has succeeded or a restored bundle says so; while true,
     * loadUserInfo skips the profile request.
     */
    private boolean loadPersonalSuc = false;
    /**
     * Same gate as loadPersonalSuc, for the account request that supplies the toolbar phone
     * number.
     */
    private boolean loadAcountSuc = false;
    private RelativeLayout mTvNumberSubscribeNotPay;
    private RelativeLayout mTvNumberSubscribeProcessing;
    private RelativeLayout mTvNumberSubscribeNotConfirm;
    private RelativeLayout mTvNumberSubscribeNotComment;
    private RelativeLayout mTvNumberSubscribeAll;
    private Unbinder mUnbinder;
    /**
     * In-memory copy of the state written by saveData when the view is destroyed; it lets a
     * recreated view with no savedInstanceState restore data without a network round trip.
     */
    private Bundle saveBundle;
    /**
     * Avatar bitmap received through refreshFragment; this fragment recycles it in onDestroyView.
     */
    private Bitmap uploadBitmap;
    private LinearLayout rlPersonal;
    private MyHouseElement MyHouseElement;
    private PersonMenuQuickAdapter mAdapter;
    /**
     * Flags set while sorting the modules; showPassArea and showSetting are handed to the adapter.
     */
    private boolean showOrder, showPassArea, showSetting;

    public static PersonalFragmentNew newInstance(String navigates) {
        return new PersonalFragmentNew();
    }

    /**
     * Must be called before onViewCreated to take effect, because checkFunctionModule reads
     * mModuleInfo only there.
     */
    public void setFunctionModule(RetFunctionModuleNavigate.FunctionModuleInfo moduleInfo) {
        mModuleInfo = moduleInfo;
    }

    /**
     * Creates the request elements used as Volley tags later; onDestroyView clears them and
     * cancels their pending requests. getActivity() is already set here because onAttach runs
     * first.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPersonInfoElement = new PersonInfoElement();
        mUpdatePersonInfoElement = new UpdatePersonInfoElement();
        mServiceMessageElement = new MyServiceMessageElement();
        mAccountInfoElement = new AccountInfoElement();
        MyHouseElement = new MyHouseElement();
        mTakePhotoUtils = new TakePhotoUtils(getActivity());
        mUpdatePersonInfoElement.setFixedParams(CacheUtils.getUserId(), CacheUtils.getToken());
        // Registers this fragment with the host under index 4, so the host can call back into the
        // IRefreshFragment methods below.
        homeActivity.addFragmentListener(4, this);
    }

    /**
     * The instanceof check leaves homeActivity null for hosts that do not implement the interface
     * instead of throwing a ClassCastException.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            if (activity instanceof IRefreshFragment) {
                homeActivity = (IRefreshFragment) activity;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_personal_new, container, false);
        // The header is inflated separately from the root because it is later added to the adapter
        // as a header view, not placed in the fragment layout.
        bindView();
        mUnbinder = ButterKnife.bind(this, root);
        return root;
    }

    /**
     * Inflates the subscription header and keeps references to its clickable rows; initView
     * attaches their listeners and adds the header to the adapter.
     */
    private void bindView() {
        mPersonalFragmentHead = LayoutInflater.from(getContext()).inflate(R.layout.layout_personal_subscribe, uiContainer, false);

        rlPersonal = (LinearLayout) mPersonalFragmentHead.findViewById(R.id.rl_horizontal_payState);
        mTvNumberSubscribeNotPay = (RelativeLayout) mPersonalFragmentHead.findViewById(R.id.rl_subscribe_not_pay);
        mTvNumberSubscribeProcessing = (RelativeLayout) mPersonalFragmentHead.findViewById(R.id.rl_subscribe_processing);
        mTvNumberSubscribeNotConfirm = (RelativeLayout) mPersonalFragmentHead.findViewById(R.id.rl_subscribe_not_confirm);
        mTvNumberSubscribeNotComment = (RelativeLayout) mPersonalFragmentHead.findViewById(R.id.rl_subscribe_not_comment);
        mTvNumberSubscribeAll = (RelativeLayout) mPersonalFragmentHead.findViewById(R.id.rl_subscribe_all);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        checkFunctionModule(mModuleInfo, savedInstanceState);
    }

    /**
     * Sorts the module list into menu entries and then calls showFunction, which performs all
     * further setup. Example: modules [M0509, A, M0508, B, M0501] give group one [A, B] and group
     * two [M0509, M0508]; the merged list is [A, B, M0509, M0508], and M0501 appears in neither
     * list but sets showOrder.
     */
    private void checkFunctionModule(RetFunctionModuleNavigate.FunctionModuleInfo functionModuleInfo, Bundle savedInstanceState) {
        // Reset first so flags from an earlier call do not carry over into this pass.
        showOrder = false;
        showSetting = false;
        showPassArea = false;
        // A missing module tree is replaced with an empty one, so the getModules() call below has
        // an object to act on.
        if (functionModuleInfo == null) {
            functionModuleInfo = new RetFunctionModuleNavigate.FunctionModuleInfo();
        }
        List<RetFunctionModuleNavigate.FunctionModuleInfo> orignalChildBeanList = functionModuleInfo.getModules();
        final List<RetFunctionModuleNavigate.FunctionModuleInfo> groupOneChildBeanList = new ArrayList<>();
        final List<RetFunctionModuleNavigate.FunctionModuleInfo> groupTwoChildBeanList = new ArrayList<>();
        // With no modules the screen is still built, with an empty menu and every flag false.
        if (orignalChildBeanList == null || orignalChildBeanList.isEmpty()) {
            showFunction(groupOneChildBeanList, showOrder, showPassArea, showSetting, savedInstanceState);
            return;
        }
        groupOneChildBeanList.clear();
        groupTwoChildBeanList.clear();

        // Items are emitted on the io scheduler but delivered on the main thread, so onNext and
        // onComplete may touch the lists, the flags and the views without extra locking.
        checkMenuDisposable = Observable.fromIterable(orignalChildBeanList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DefaultObserver<RetFunctionModuleNavigate.FunctionModuleInfo>() {
                    @Override
                    public void onNext(RetFunctionModuleNavigate.FunctionModuleInfo tabFunctionChildBean) {
                        super.onNext(tabFunctionChildBean);
                        // getCode() is dereferenced directly, so each module needs a non-null code
                        // or onNext throws.
                        if (tabFunctionChildBean.getCode().equals("M0501")) {
                            showOrder = true;
                        } else if (tabFunctionChildBean.getCode().equals("M0508")) {
                            showPassArea = true;
                            groupTwoChildBeanList.add(tabFunctionChildBean);
                        } else if (tabFunctionChildBean.getCode().equals("M0509")) {
                            showSetting = true;
                            groupTwoChildBeanList.add(tabFunctionChildBean);
                        } else {
                            // Any code not handled above, including the ones the click listener
                            // later routes, is listed in arrival order.
                            groupOneChildBeanList.add(tabFunctionChildBean);
                        }

                        LogUtil.i(TAG, "onNext(),tabFunctionChildBean:" + tabFunctionChildBean.getName());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        LogUtil.i(TAG, "onComplete()");
                        // Group two is appended after group one, so the modules with codes M0508
                        // and M0509 always sit at the end of the menu.
                        groupOneChildBeanList.addAll(groupTwoChildBeanList);
                        showFunction(groupOneChildBeanList, showOrder, showPassArea, showSetting, savedInstanceState);
                    }

                    @Override
                    public void onError(Throwable exception) {
                        super.onError(exception);
                    }
                });
    }

    /**
     * The order matters: initEvent builds the listener that initView registers, initView creates
     * mSimpleTarget and mAdapter that loadSavedData and getMyServiceMessage use, and restoring
     * saved data before loadUserInfo lets the restored flags skip requests that are already
     * satisfied.
     */
    private void showFunction(List<RetFunctionModuleNavigate.FunctionModuleInfo> groupOneChildBeanList, boolean showOrder, boolean showPassArea, boolean showSetting, Bundle savedInstanceState) {

        initEvent();

        initView(groupOneChildBeanList, showOrder, showPassArea, showSetting);

        //先直接读取本地缓存的内容
        loadSavedData(savedInstanceState);

        loadUserInfo();

        getMyServiceMessage();
    }


    /**
     * Restores from savedInstanceState when the system recreated the fragment, otherwise from
     * saveBundle when only the view was rebuilt. With neither, nothing is restored and the loading
     * view stays until a loadUserInfo callback calls showUiContainer.
     */
    private void loadSavedData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            loadPersonalSuc = savedInstanceState.getBoolean(KEY_LOAD_PERSONAL, false);
            mPersonalInfo = (RetPersonalInfo.PersonalInfo) savedInstanceState.getSerializable(KEY_PERSONAL_INFO);
            loadAcountSuc = savedInstanceState.getBoolean(KEY_LOAD_ACCOUNT, false);
            mAccountInfo = (RetAccountInfo.AccountInfo) savedInstanceState.getSerializable(KEY_ACCOUNT_INFO);
            //如果证件信息已经修改了，那么重新加载数据。
            if (PreferencesUtils.getCertificateChanged(getActivity())) {
                // Clearing both flags makes the loadUserInfo call that follows send both requests
                // again; the preference is reset so the next restore trusts its flags again.
                loadPersonalSuc = false;
                loadAcountSuc = false;
                PreferencesUtils.putCertificateChanged(getActivity(), false);//恢复成默认值
            }
            // The avatar is routed through mSimpleTarget, which also loads the blurred background,
            // rather than loaded straight into the ImageView.
            if (loadPersonalSuc) {
                Glide.with(PersonalFragmentNew.this)
                        .load(mPersonalInfo.getHeadPhoto())
                        .asBitmap()
                        .placeholder(R.drawable.pic_headplaceholder)
                        .into(mSimpleTarget);
                tvUserName.setText(mPersonalInfo.getNickName());
            }
            if (loadAcountSuc) {
                setToolbarContent(mAccountInfo.getTel());
            }
            // Called even when nothing was loaded, so the content replaces the loading view and
            // falls back to cached login values.
            showUiContainer();
        } else {
            if (saveBundle != null) { //直接拿到saveBundle的值，然后进行处理
                loadPersonalSuc = saveBundle.getBoolean(KEY_LOAD_PERSONAL, false);
                mPersonalInfo = (RetPersonalInfo.PersonalInfo) saveBundle.getSerializable(KEY_PERSONAL_INFO);
                loadAcountSuc = saveBundle.getBoolean(KEY_LOAD_ACCOUNT, false);
                mAccountInfo = (RetAccountInfo.AccountInfo) saveBundle.getSerializable(KEY_ACCOUNT_INFO);
                //如果证件信息已经修改了，那么重新加载数据。
                if (PreferencesUtils.getCertificateChanged(getActivity())) {
                    loadPersonalSuc = false;
                    loadAcountSuc = false;
                    PreferencesUtils.putCertificateChanged(getActivity(), false);//恢复成默认值
                }
                if (loadPersonalSuc) {
                    Glide.with(PersonalFragmentNew.this)
                            .load(mPersonalInfo.getHeadPhoto())
                            .asBitmap()
                            .placeholder(R.drawable.pic_headplaceholder)
                            .into(mSimpleTarget);
                    tvUserName.setText(mPersonalInfo.getNickName());
                }
                if (loadAcountSuc) {
                    setToolbarContent(mAccountInfo.getTel());
                }
                showUiContainer();
            }
        }

    }

    /**
     * Sends the profile and account requests independently, each only when its flag is false.
     * Every callback, whether success, null body or error, ends in showUiContainer, so the loading
     * view is dismissed however each request turns out.
     */
    private void loadUserInfo() {
        if (!loadPersonalSuc) {
            // Parameters are set just before each request so the current user id and token from
            // CacheUtils are used.
            mPersonInfoElement.setFixedParams(CacheUtils.getUserId(), CacheUtils.getToken());
            MyApplication.getInstance().
                    addToRequestQueue(new GsonRequest<>(mPersonInfoElement, RetPersonalInfo.PersonalInfo.class, new Response.Listener<RetPersonalInfo.PersonalInfo>() {
                        @Override
                        public void onResponse(RetPersonalInfo.PersonalInfo response) {
                            mPersonalInfo = response;
                            if (mPersonalInfo != null) {
                                Glide.with(PersonalFragmentNew.this)
                                        .load(mPersonalInfo.getHeadPhoto())
                                        .asBitmap()
                                        .placeholder(R.drawable.pic_headplaceholder)
                                        .into(mSimpleTarget);
                                tvUserName.setText(mPersonalInfo.getNickName());
                                // Writing the nickname back to the login cache keeps
                                // showUiContainer and refreshFragment, which read the name from
                                // that cache, showing the latest value.
                                CacheUtils.getLoginInfo().setNickName(mPersonalInfo.getNickName());//如果个人信息加载成功，那么修改昵称到缓存
                                CacheUtils.getLoginInfo().setIndividualName(mPersonalInfo.getIndividualName());
                                loadPersonalSuc = true;
                                showUiContainer();
                            } else {
                                showUiContainer();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            VolleyErrorHelper.handleErrorWithoutToast(error, getActivity());
                            // Errors are reported without a toast; the flag stays false, so reload
                            // or a later refresh tries again.
                            showUiContainer();
                        }
                    }));
        }
        // Independent of the profile branch: with loadPersonalSuc true and loadAcountSuc false,
        // only this request is sent.
        if (!loadAcountSuc) {
            mAccountInfoElement.setFixedParams(CacheUtils.getUserId(), CacheUtils.getToken());
            MyApplication.getInstance().
                    addToRequestQueue(new GsonRequest<>(mAccountInfoElement, RetAccountInfo.AccountInfo.class, new Response.Listener<RetAccountInfo.AccountInfo>() {
                        @Override
                        public void onResponse(RetAccountInfo.AccountInfo response) {
                            mAccountInfo = response;
                            if (mAccountInfo != null) {
                                PersonalFragmentNew.this.setToolbarContent(mAccountInfo.getTel());
                                loadAcountSuc = true;
                                showUiContainer();
                            } else {
                                showUiContainer();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            VolleyErrorHelper.handleErrorWithoutToast(error, getActivity());
                            showUiContainer();
                        }
                    }));
        }
    }

    /**
     * Asks for the count of unread service messages and toggles the adapter's marker. Example: "3"
     * sets it, "0" or an empty string clears it. Errors are ignored and the marker keeps its
     * current value.
     */
    private void getMyServiceMessage() {
        MyApplication.getInstance()
                .addToRequestQueue(new ListStringRequest(mServiceMessageElement, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String number) {
                        // parseInt runs only after the empty check, so an empty response takes the
                        // else branch.
                        if (!TextUtils.isEmpty(number) && Integer.parseInt(number) > 0) {
                            //未查看消息
                            mAdapter.setNewServiceMessage(true);
                        } else {
                            //全部已经查看
                            mAdapter.setNewServiceMessage(false);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                }));
    }

    /**
     * 页面事件
     */
    private void initEvent() {
        // Routes a menu tap by module code to the matching screen. Module URLs are passed through
        // HtmlUtils helpers before being handed to HtmlActivity; the code "M" first needs a server
        // request for its URL, done in getMyHouseUrlData.
        mOnClickListener = new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem may return null for the position; such taps are ignored by the return
                // below.
                RetFunctionModuleNavigate.FunctionModuleInfo functionModuleInfo = (RetFunctionModuleNavigate.FunctionModuleInfo) adapter.getItem(position);
                if (functionModuleInfo != null) {
                    functionModuleInfo.print();
                } else {
                    return;
                }
                String code = functionModuleInfo.getCode();
                final String modeName = functionModuleInfo.getName();
                if (code.equals("M0507")) {//我的消息
                    Intent intent = new Intent(getActivity(), MessageActivity.class);
                    startActivity(intent);
                } else if (code.equals("M0504")) {
                    Intent intent = new Intent(getActivity(), HtmlActivity.class);
                    intent.putExtra("key_home_detail_url", HtmlUtils.getActivityUrl(functionModuleInfo.getUrl()));
                    intent.putExtra("key_home_detail_title", modeName);
                    intent.putExtra("key_html_show_action_bar", false);
                    getActivity().startActivity(intent);
                } else if (code.equals("M0509")) {//系统设置
                    Intent intent = new Intent(getActivity(), SettingActivity.class);
                    getActivity().startActivity(intent);
                } else if (code.equals("M0508")) {//我的通行证
                    Intent intent = new Intent(getActivity(), MyPassAreaListActivity.class);
                    String title = modeName;
                    // A module without a name falls back to a title string resource so the next
                    // screen always has a title.
                    if (TextUtils.isEmpty(title)) {
                        title = getString(R.string.title_my_pass_area);
                    }
                    intent.putExtra("TITLE", title);
                    // Started for result on the activity, so the result goes to the host
                    // activity's onActivityResult, not this fragment's.
                    getActivity().startActivityForResult(intent, 0);
                } else if (code.equals("M0503")) {
                    Intent intent = new Intent(getActivity(), HtmlActivity.class);
                    intent.putExtra("key_home_detail_url", HtmlUtils.getActivityUrl(functionModuleInfo.getUrl()));
                    intent.putExtra("key_home_detail_title", modeName);
                    intent.putExtra("key_html_show_action_bar", false);
                    getActivity().startActivity(intent);
                } else if (code.equals("M0505")) {//我的服务消息
                    // The unread marker is cleared on tap, before the page is opened, without
                    // waiting for a new server count.
                    mAdapter.setNewServiceMessage(false);
                    Intent intent = new Intent(getActivity(), HtmlActivity.class);
                    intent.putExtra("key_home_detail_url", HtmlUtils.getMyServiceUrl(functionModuleInfo.getUrl()));
                    intent.putExtra("key_home_detail_title", modeName);
                    startActivity(intent);
                } else if (code.equals("M0506")) {//订单列表
                    Intent intent = new Intent(getActivity(), OrderActivity.class);
                    startActivity(intent);
                } else if (code.equals("M0510")) {//我的服务申请
                    Intent intent = new Intent(getActivity(), HtmlActivity.class);
                    intent.putExtra("key_home_detail_url", HtmlUtils.getMyApplyServiceUrl(functionModuleInfo.getUrl()));
                    intent.putExtra("key_home_detail_title", modeName);
                    getActivity().startActivity(intent);
                } else if (code.equals("M")) { // 我的房产
                    // Without a network connection a toast is shown and no request is made, so the
                    // error handler in getMyHouseUrlData is not reached in that case.
                    if (!Utils.isNetworkConnected(getContext())) {
                        ToastUtil.shwoBottomToast(getContext(), R.string.error_load_failed);
                        return;
                    }
                    getMyHouseUrlData(functionModuleInfo);
                }
            }
        };
    }

    /**
     * Requests the page URL for the module using its system and code, then opens it in
     * HtmlActivity with the module name as title. The URL from the response wins; a null response
     * falls back to the module's own URL, so a page is opened in both cases.
     */
    private void getMyHouseUrlData(final RetFunctionModuleNavigate.FunctionModuleInfo functionModuleInfo) {
        MyHouseElement.setFixedParams(functionModuleInfo.getSystem(), functionModuleInfo.getCode());
        MyApplication.getInstance()
                .addToRequestQueue(new GsonRequest<>(MyHouseElement, MyHouseUrlBean.DataBean.class, new Response.Listener<MyHouseUrlBean.DataBean>() {
                    @Override
                    public void onResponse(MyHouseUrlBean.DataBean dataBean) {
                        LogUtils.i("hhh", "" + dataBean);
                        Intent intent = new Intent(getActivity(), HtmlActivity.class);
                        if (dataBean != null) {
                            intent.putExtra("key_home_detail_url", HtmlUtils.getMyHouseUrl(dataBean.getUrl(), false));
                        } else {
                            intent.putExtra("key_home_detail_url", HtmlUtils.getMyHouseUrl(functionModuleInfo.getUrl(), false));
                        }
                        intent.putExtra("key_home_detail_title", functionModuleInfo.getName());
                        intent.putExtra("key_html_show_action_bar", false);
                        startActivity(intent);
                    }

                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Only the error path changes the load-state view; a successful response
                        // just starts the activity.
                        mLoadStateView.loadDataFail();
                        VolleyErrorHelper.handleError(error, getActivity());
                    }
                }));
    }

    /**
     * Builds the avatar target, the list with its header, and the header click handlers. It must
     * run after initEvent, because mOnClickListener is registered here as the RecyclerView's item
     * touch listener.
     */
    private void initView(List<RetFunctionModuleNavigate.FunctionModuleInfo> groupOneChildBeanList, boolean showOrder, boolean showPassArea, boolean showSetting) {

        // A placeholder background is shown until a real avatar is available for blurring.
        Glide.with(this).load(R.drawable.bg_headplaceholder).crossFade().into(ivBackground);

        // When the avatar bitmap arrives it is shown in the circular view, and the same photo URL
        // is loaded again with BlurTransformation (radius 25, sampling 5) into the background.
        // Failures of that second load are caught and only logged, so the avatar still shows.
        mSimpleTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                cImagePersonal.setImageBitmap(resource);
                try {
                    Glide.with(PersonalFragmentNew.this).load(mPersonalInfo.getHeadPhoto()).bitmapTransform(new BlurTransformation(PersonalFragmentNew.this.getActivity(), 25, 5)).into(ivBackground);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A 1 dp transparent divider works as spacing between menu rows.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(android.R.color.transparent)
                .size(Utils.dp2px(getActivity(), 1.0F))
                .build());
        // The adapter takes the merged module list; showPassArea and showSetting come from
        // checkFunctionModule.
        mAdapter = new PersonMenuQuickAdapter(groupOneChildBeanList, showPassArea, showSetting);
        // The subscription header scrolls with the list as its first row.
        mAdapter.addHeaderView(mPersonalFragmentHead);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(mOnClickListener);

        rlPersonal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isFastDoubleClick filters rapid repeat taps so the detail screen is not opened
                // twice. Both info objects are passed as they are; mPersonalInfo may be the empty
                // placeholder created by showUiContainer.
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(getActivity(), PersonalDetailActivity.class);
                    intent.putExtra("key_account_info", mAccountInfo);
                    intent.putExtra("key_personal_info", mPersonalInfo);
                    getActivity().startActivityForResult(intent, 0);
                }
            }
        });
        // Each subscription row opens SubscribeActivity with its own type value in
        // key_type_subscribe; the values are read by that activity.
        mTvNumberSubscribeNotPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SubscribeActivity.class);
                intent.putExtra("key_type_subscribe", "2");
                getActivity().startActivity(intent);
            }
        });
        mTvNumberSubscribeProcessing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SubscribeActivity.class);
                intent.putExtra("key_type_subscribe", "1");
                getActivity().startActivity(intent);
            }
        });
        mTvNumberSubscribeNotConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SubscribeActivity.class);
                intent.putExtra("key_type_subscribe", "6");
                getActivity().startActivity(intent);
            }
        });
        mTvNumberSubscribeNotComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SubscribeActivity.class);
                intent.putExtra("key_type_subscribe", "3");
                getActivity().startActivity(intent);
            }
        });
        mTvNumberSubscribeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SubscribeActivity.class);
                intent.putExtra("key_type_subscribe", "ALL");
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * Uses the same keys as saveData, so loadSavedData can read either bundle in the same way.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_LOAD_PERSONAL, loadPersonalSuc);
        outState.putSerializable(KEY_PERSONAL_INFO, mPersonalInfo);
        outState.putBoolean(KEY_LOAD_ACCOUNT, loadAcountSuc);
        outState.putSerializable(KEY_ACCOUNT_INFO, mAccountInfo);
    }

    /**
     * 点击重新加载
     */
    @OnClick(R.id.btn_reload)
    public void reload() {
        // The isLoading check keeps repeated taps from queuing duplicate requests. Only requests
        // whose flag is still false are sent again; the menu and the service-message count are not
        // refreshed here.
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

    /**
     * Tears down what the view lifecycle created. The fragment instance may survive and build a
     * new view, so state is kept in saveBundle instead of being discarded.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // The elements are cleared and their pending requests cancelled by tag, so late callbacks
        // do not write into views that have just been unbound.
        mPersonInfoElement.clear();
        mAccountInfoElement.clear();
        mTakePhotoUtils.clear();
        MyHouseElement.clear();
        MyApplication.getInstance().cancelPendingRequests(mPersonInfoElement);
        MyApplication.getInstance().cancelPendingRequests(mAccountInfoElement);
        MyApplication.getInstance().cancelPendingRequests(mServiceMessageElement);
        MyApplication.getInstance().cancelPendingRequests(MyHouseElement);
        // Stores the flags and info objects so the next onViewCreated, which gets a null
        // savedInstanceState when only the view was rebuilt, can restore them from saveBundle.
        saveData();
        // The uploaded avatar is recycled and the reference dropped, so a later refreshFragment
        // starts with a new bitmap.
        if (uploadBitmap != null) {
            uploadBitmap.recycle();
            uploadBitmap = null;
        }
        // Stops delivery of any remaining menu items so showFunction does not run against a
        // destroyed view.
        if (checkMenuDisposable != null) {
            checkMenuDisposable.dispose();
        }
    }

    /**
     * The loading view is hidden and the content shown in both branches. When something is
     * missing, the toolbar shows the phone number if the account has loaded, the name comes from
     * the login cache, and mPersonalInfo is set to an empty object unless the profile has loaded,
     * so later code reading it never gets null.
     */
    public void showUiContainer() {
        // Both requests succeeded and both objects are present, so the views already hold their
        // values and only visibility changes.
        if (loadAcountSuc && loadPersonalSuc && mPersonalInfo != null && mAccountInfo != null) {
            ViewUtil.gone(mLoadStateView);
            ViewUtil.visiable(uiContainer);
        } else {
            ViewUtil.gone(mLoadStateView);
            ViewUtil.visiable(uiContainer);
            if (mAccountInfo != null) {
                setToolbarContent(mAccountInfo.getTel());
            }
            // The name is read from the login cache, which loadUserInfo updates when the profile
            // request succeeds.
            tvUserName.setText(CacheUtils.getLoginInfo().getNickName());
            if (!loadPersonalSuc || mPersonalInfo == null) {
                mPersonalInfo = new RetPersonalInfo.PersonalInfo();
            }
        }
    }

    /**
     * Snapshot kept in memory on the fragment instance; unlike onSaveInstanceState it is not
     * written to a system bundle.
     */
    public void saveData() {
        LogUtils.i(TAG, "saveData()");
        saveBundle = new Bundle();
        saveBundle.putBoolean(KEY_LOAD_PERSONAL, loadPersonalSuc);
        saveBundle.putSerializable(KEY_PERSONAL_INFO, mPersonalInfo);
        saveBundle.putBoolean(KEY_LOAD_ACCOUNT, loadAcountSuc);
        saveBundle.putSerializable(KEY_ACCOUNT_INFO, mAccountInfo);
    }


    /**
     * Applies changes reported by the host through the bundle; each key present clears the
     * matching flag and calls loadUserInfo, which then refetches only the cleared parts.
     */
    @Override
    public void refreshFragment(boolean isRefresh, Bundle bundle) {
        if (isRefresh) {
            // The new avatar is shown at once, and its blurred background is built through onReady
            // before the refetch returns.
            if (bundle.containsKey("result_saved_head_pic")) { //刷新头像
                uploadBitmap = (Bitmap) bundle.getParcelable("result_saved_head_pic");
                // Clearing the flag makes the loadUserInfo call below refetch the profile,
                // including the new photo URL.
                loadPersonalSuc = false;
                if (uploadBitmap != null) {
                    cImagePersonal.setImageBitmap(uploadBitmap);
                    try {
                        onReady(ConvertUtil.bitmap2Drawable(uploadBitmap));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    LogUtils.i(TAG, "uploadBitmap == null");
                }
                loadUserInfo();
                LogUtils.i(TAG, "onActivityResult():刷新头像");
            }
            if (bundle.containsKey("result_saved_user_name")) { //刷新姓名
                // Here the value must also be true; the key being present alone is not enough. The
                // name is taken from the login cache until the refetch completes.
                if (bundle.getBoolean("result_saved_user_name")) {
                    loadPersonalSuc = false;
                    tvUserName.setText(CacheUtils.getLoginInfo().getNickName());
                    loadUserInfo();
                    LogUtils.i(TAG, "onActivityResult():刷新姓名");
                }
            }
            // For the account, the key being present alone triggers the refresh; its value is not
            // read.
            if (bundle.containsKey("result_save_account_info")) {//刷新账号
                loadAcountSuc = false;
                loadUserInfo();
                LogUtils.i(TAG, "onActivityResult():刷新账号");
            }
        }
    }

    /**
     * The remaining IRefreshFragment methods do nothing in this fragment.
     */
    @Override
    public void getLatestState(int requestCode) {
    }

    @Override
    public void addFragmentListener(int order, IRefreshFragment fragment) {
    }

    @Override
    public void changerWelfareFragment(int type) {
    }

    @Override
    public void changeFoodSortType(int type) {

    }

    @Override
    public void reloadFragment(int which) {

    }

    @Override
    public void inviteVisitor() {

    }


    /**
     * Builds the blurred header background from a drawable. If the background view has not been
     * measured yet (height 0), the work is posted to the view's queue so it runs after layout,
     * when real width and height are available.
     */
    @Override
    public void onReady(final Drawable resource) {
        if (ivBackground.getMeasuredHeight() == 0) {
            ivBackground.post(new Runnable() {
                @Override
                public void run() {
                    if (ivBackground != null) {
                        // The drawable is rendered at the background view's measured size, and the
                        // blur overlay is sized from rlPersonal.
                        final Bitmap bitmap = ConvertUtil.drawable2Bitmap(resource.getCurrent(), ivBackground.getMeasuredWidth(), ivBackground.getMeasuredHeight());
                        blur(bitmap, rlPersonal);
                    }
                }

            });
        } else {
            if (ivBackground != null) {
                final Bitmap bitmap = ConvertUtil.drawable2Bitmap(resource.getCurrent(), ivBackground.getMeasuredWidth(), ivBackground.getMeasuredHeight());
                blur(bitmap, rlPersonal);
            }

        }
    }

    /**
     * 将背景图片高斯模糊
     */
    private void blur(Bitmap bkg, View view) {
        // Downscaling by 10 before blurring keeps the blur cheap. Example: a 1080 x 400 header
        // gives a 108 x 40 overlay; the canvas is scaled by 0.1, so the full-size bitmap drawn at
        // the origin lands reduced in it.
        float scaleFactor = 10f;
        Bitmap overlay = Bitmap.createBitmap((int) (view.getMeasuredWidth() / scaleFactor),
                (int) (view.getMeasuredHeight() / scaleFactor), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        canvas.scale(1 / scaleFactor, 1 / scaleFactor);
        Paint paint = new Paint();
        // Bitmap filtering smooths the downscaled drawing instead of dropping pixels.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bkg, 0, 0, paint);
        // The blur itself runs off the main thread in BlurTask; the overlay is passed in as the
        // only parameter.
        new BlurTask().execute(overlay);
    }

    /**
     * Blurs the downscaled overlay in the background and shows the result in the header background
     * with a fade-in.
     */
    private class BlurTask extends AsyncTask<Bitmap, Void, Bitmap> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(Bitmap... bitmaps) {
            Bitmap bitmap = bitmaps[0];
            if (bitmap != null) {
                // FastBlur is called with radius 20 on the overlay; a null input is only logged
                // and returned as is, and onPostExecute then skips the view update.
                bitmap = FastBlur.doBlur(bitmap, 20, true);

            } else {
                LogUtils.e(TAG, "doInBackground,bitmap==null");
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            if (result != null && ivBackground != null) {
                ivBackground.setImageBitmap(result);
                ViewUtil.visiable(ivBackground);
                // The background is faded in from alpha 0 to 1 over 200 ms after the bitmap is
                // set.
                ObjectAnimator.ofFloat(ivBackground, "alpha", 0.0f, 1.0f).setDuration(200).start();
            } else {
                LogUtils.e(TAG, "onPostExecute,bitmap==null");
            }
        }
    }

    /**
     * The toolbar title shows the account phone number; it is called from restore, from the
     * account response and from showUiContainer.
     */
    private void setToolbarContent(String acountTel) {
        mTbContent.setTitle(acountTel);
    }

}
