/*
 * Builds the personal-profile screen: a header with avatar, blurred background, name, phone and
 * five subscribe shortcuts, above a list of menu entries taken from a function-module
 * configuration. onViewCreated sorts the configured modules on an Rx stream. showFunction then
 * wires the click listener, builds the adapter, restores any saved profile and account data,
 * fetches what is still missing over Volley, and asks for the service-message count. The flags
 * loadPersonalSuc and loadAcountSuc, with mPersonalInfo and mAccountInfo, are shared by the load,
 * save and refresh paths: network callbacks set them, onSaveInstanceState and saveData store them,
 * and refreshFragment clears them to force a refetch. The header background is blurred by Glide
 * when a head photo loads, or by a downscale-and-blur task when refreshFragment supplies a new
 * avatar bitmap.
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
import com.evritor.community.cardpack.BindMoreCardActivity;
import com.evritor.community.cardpack.BindOneCardActivity;
import com.evritor.community.cardpack.MyCardListActivity;
import com.evritor.community.data.CardTypeOneBean;
import com.evritor.community.data.RetAccountInfo;
import com.evritor.community.data.RetFunctionModuleNavigate;
import com.evritor.community.data.RetPersonalInfo;
import com.evritor.community.dialog.LoadingDialogFragment;
import com.evritor.community.download.AccountInfoElement;
import com.evritor.community.download.GetCardPackageListElement;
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
import com.evritor.community.zxing.activity.CaptureActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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

public class PersonalFragment extends Fragment implements IRefreshFragment,GlideUtil.OnReadyListener {
    private static final String TAG ="PersonalFragment";
    /**
     * These four keys are written both by onSaveInstanceState and by saveData, and loadSavedData
     * reads them back from whichever bundle is available.
     */
    private static final String KEY_LOAD_PERSONAL = "key_loadPersonalSuc";
    private static final String KEY_PERSONAL_INFO = "key_mPersonalInfo";
    private static final String KEY_LOAD_ACCOUNT = "key_loadAcountSuc";
    private static final String KEY_ACCOUNT_INFO = "key_mAccountInfo";
    /**
     * Extra key under which the whole module object is passed to HtmlActivity for the "M" menu
     * code, instead of a URL extra.
     */
    public static final String MY_HOUSE = "my_house";

    /**
     * Built in initView's caller through initEvent and registered on the RecyclerView as an item
     * touch listener, so initEvent must run before initView.
     */
    private OnItemChildClickListener mOnClickListener;
    /**
     * The request elements live as long as the fragment; their fixed params are set from the
     * cached user id and token before each request is queued.
     */
    private PersonInfoElement mPersonInfoElement;
    private AccountInfoElement mAccountInfoElement;
    private UpdatePersonInfoElement mUpdatePersonInfoElement;
    private MyServiceMessageElement mServiceMessageElement;
    /**
     * Created in initView; getMyServiceMessage and the M0505 click both change its service-message
     * badge, so neither may run before initView.
     */
    private PersonMenuQuickAdapter mAdapter;
    private CircularImage cImagePersonal;
    private TextView tvUserName;
    private ImageView ivBackground;

    private Unbinder mUnbinder;
    protected LoadingDialogFragment loadingDialog;

    /**
     * Holds the last profile response. showUiContainer replaces a null value with an empty object,
     * so after any load attempt it is normally non-null even when loading failed.
     */
    private RetPersonalInfo.PersonalInfo mPersonalInfo;
    /**
     * True only after a non-null profile response, or when restored as true from a bundle;
     * loadUserInfo skips the profile request while it is set.
     */
    private boolean loadPersonalSuc = false;
    private boolean loadAcountSuc = false;
    /**
     * Filled by checkFunctionModule from the module codes; showOrder is computed but is not passed
     * on to the adapter.
     */
    private boolean showOrder, showSetting, showPassArea;
    private RetAccountInfo.AccountInfo mAccountInfo;
    private TakePhotoUtils mTakePhotoUtils;
    private String mName;
    /**
     * The avatar bitmap handed over by refreshFragment, kept so onDestroyView can recycle it.
     */
    private Bitmap uploadBitmap;
    /**
     * Must be set through setFunctionModule before onViewCreated, which is the only place it is
     * read.
     */
    private RetFunctionModuleNavigate.FunctionModuleInfo mModuleInfo;

    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_ui_container)
    RelativeLayout uiContainer;
    @BindView(R.id.tv_title)
    TextView tvPhone;
    /**
     * Snapshot taken by saveData in onDestroyView; used by loadSavedData when the view is rebuilt
     * on the same fragment instance and no savedInstanceState is given.
     */
    private Bundle saveBundle;
    /**
     * Created in initView; every Glide head-photo load uses it as the target, so those loads must
     * come after initView.
     */
    private SimpleTarget<Bitmap> mSimpleTarget;
    /**
     * Header inflated by bindView and added to the adapter as its header row in initView; the
     * views found inside it are not ButterKnife-bound.
     */
    private View mPersonalFragmentHead;
    private LinearLayout rlPersonal;
    private GetCardPackageListElement mGetCardPackageListElement;
    private RelativeLayout mTvNumberSubscribeNotPay;
    private RelativeLayout mTvNumberSubscribeProcessing;
    private RelativeLayout mTvNumberSubscribeNotConfirm;
    private RelativeLayout mTvNumberSubscribeNotComment;
    private RelativeLayout mTvNumberSubscribeAll;


    /**
     * The title argument is not used; the fragment is created without arguments.
     */
    public static PersonalFragment newInstance(String title) {
        PersonalFragment fragment = new PersonalFragment();
        return fragment;
    }

    public void setFunctionModule(RetFunctionModuleNavigate.FunctionModuleInfo moduleInfo) {
        this.mModuleInfo = moduleInfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All request elements and helpers are created once per fragment instance, so they survive
        // view rebuilds and are reused by every request.
        loadingDialog = new LoadingDialogFragment();
        mPersonInfoElement = new PersonInfoElement();
        mUpdatePersonInfoElement = new UpdatePersonInfoElement();
        mServiceMessageElement = new MyServiceMessageElement();
        mAccountInfoElement = new AccountInfoElement();
        mGetCardPackageListElement = new GetCardPackageListElement();
        mTakePhotoUtils = new TakePhotoUtils(getActivity());
        // The update element's fixed params are taken only here, from the user id and token cached
        // at creation.
        mUpdatePersonInfoElement.setFixedParams(CacheUtils.getUserId(), CacheUtils.getToken());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_personal, container, false);
        // The header is inflated separately rather than bound by ButterKnife, because it is a row
        // inside the RecyclerView adapter and not part of the root layout.
        bindView();
        mUnbinder = ButterKnife.bind(this, root);
        return root;
    }

    private void bindView() {
        mPersonalFragmentHead = LayoutInflater.from(getContext()).inflate(R.layout.fragment_personal_include, uiContainer, false);
        rlPersonal = (LinearLayout) mPersonalFragmentHead.findViewById(R.id.rl_headpic_fragment_personal);
        ivBackground = (ImageView) mPersonalFragmentHead.findViewById(R.id.iv_background_fragment_personal);
        cImagePersonal = (CircularImage) mPersonalFragmentHead.findViewById(R.id.iv_headpic_fragment_personal);
        tvUserName = (TextView) mPersonalFragmentHead.findViewById(R.id.tv_user_name_fragment_personal);

        mTvNumberSubscribeNotPay = (RelativeLayout) mPersonalFragmentHead.findViewById(R.id.rl_subscribe_not_pay);
        mTvNumberSubscribeProcessing = (RelativeLayout) mPersonalFragmentHead.findViewById(R.id.rl_subscribe_processing);
        mTvNumberSubscribeNotConfirm = (RelativeLayout) mPersonalFragmentHead.findViewById(R.id.rl_subscribe_not_confirm);
        mTvNumberSubscribeNotComment = (RelativeLayout) mPersonalFragmentHead.findViewById(R.id.rl_subscribe_not_comment);
        mTvNumberSubscribeAll = (RelativeLayout) mPersonalFragmentHead.findViewById(R.id.rl_subscribe_all);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // When the module list is non-empty, the sorting completes asynchronously, so showFunction
        // and all data loading can run after onViewCreated has returned.
        checkFunctionModule(mModuleInfo, savedInstanceState);
    }

    /**
     * Kept so onDestroyView can dispose the module-sorting stream if the view goes away before it
     * completes.
     */
    private Disposable checkMenuDisposable;

    /**
     * Resets the three flags, then splits the modules into ordinary entries and the pass-area and
     * setting entries, which are appended last. Every path ends in one showFunction call with the
     * merged list.
     */
    private void checkFunctionModule(RetFunctionModuleNavigate.FunctionModuleInfo mModuleInfo, Bundle savedInstanceState) {
        showOrder = false;
        showSetting = false;
        showPassArea = false;
        RetFunctionModuleNavigate.FunctionModuleInfo tabFunctionBean;
        // A null configuration becomes an empty FunctionModuleInfo, so the rest of the method
        // reads getModules() without a null check.
        if (mModuleInfo == null) {
            tabFunctionBean = new RetFunctionModuleNavigate.FunctionModuleInfo();
        } else {
            tabFunctionBean = mModuleInfo;
        }
        List<RetFunctionModuleNavigate.FunctionModuleInfo> orignalChildBeanList = tabFunctionBean.getModules();

        // Declared final because the anonymous observer below fills them after this method
        // returns.
        final List<RetFunctionModuleNavigate.FunctionModuleInfo> groupOneChildBeanList = new ArrayList<>();
        final List<RetFunctionModuleNavigate.FunctionModuleInfo> groupTwoChildBeanList = new ArrayList<>();

        if (null != orignalChildBeanList && !orignalChildBeanList.isEmpty()) {
            groupOneChildBeanList.clear();
            groupTwoChildBeanList.clear();

            // Items are emitted on the io scheduler and observed on the main thread, so the flag
            // and list writes in onNext and the UI work in onComplete all happen on the main
            // thread.
            checkMenuDisposable = Observable.fromIterable(orignalChildBeanList)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DefaultObserver<RetFunctionModuleNavigate.FunctionModuleInfo>() {
                        @Override
                        public void onNext(RetFunctionModuleNavigate.FunctionModuleInfo tabFunctionChildBean) {
                            super.onNext(tabFunctionChildBean);
                            // M0501 only sets showOrder and is not added to either list, so it
                            // never appears as a menu row.
                            if (tabFunctionChildBean.getCode().equals("M0501")) {
                                showOrder = true;
                            } else if (tabFunctionChildBean.getCode().equals("M0508")) {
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
                            // pass area and setting entries go after all other menu items
                            groupOneChildBeanList.addAll(groupTwoChildBeanList);
                            // Example: modules [A, M0509, B, M0508] give group one [A, B] and
                            // group two [M0509, M0508], so the adapter receives [A, B, M0509,
                            // M0508] with showSetting and showPassArea true.
                            showFunction(groupOneChildBeanList, showOrder, showPassArea, showSetting, savedInstanceState);
                        }

                        @Override
                        public void onError(Throwable exception) {
                            super.onError(exception);
                        }
                    });
        } else {
            // A null or empty module list skips the stream, so showFunction runs at once with an
            // empty list and all three flags false.
            showFunction(groupOneChildBeanList, showOrder, showPassArea, showSetting, savedInstanceState);
        }
    }


    /**
     * The order matters: initEvent creates the listener that initView registers, and initView
     * creates mSimpleTarget and mAdapter, which loadSavedData, loadUserInfo and
     * getMyServiceMessage use.
     */
    private void showFunction(List<RetFunctionModuleNavigate.FunctionModuleInfo> functionModuleInfoList, boolean showOrder, boolean showPassArea, boolean showSetting, Bundle savedInstanceState) {
        initEvent();
        initView(functionModuleInfoList, showOrder, showPassArea, showSetting);
        loadSavedData(savedInstanceState);
        loadUserInfo();
        getMyServiceMessage();
    }

    /**
     * A system-restored state takes precedence over the fragment's own saveBundle. If both are
     * null, nothing is restored, both flags stay false, and loadUserInfo requests everything.
     */
    private void loadSavedData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            loadPersonalSuc = savedInstanceState.getBoolean(KEY_LOAD_PERSONAL, false);
            mPersonalInfo = (RetPersonalInfo.PersonalInfo) savedInstanceState.getSerializable(KEY_PERSONAL_INFO);
            loadAcountSuc = savedInstanceState.getBoolean(KEY_LOAD_ACCOUNT, false);
            mAccountInfo = (RetAccountInfo.AccountInfo) savedInstanceState.getSerializable(KEY_ACCOUNT_INFO);

            // A pending certificate change clears both flags so loadUserInfo refetches the profile
            // and account. The preference is then reset, so this forced reload happens once per
            // change.
            if (PreferencesUtils.getCertificateChanged(getActivity())) {
                loadPersonalSuc = false;
                loadAcountSuc = false;
                PreferencesUtils.putCertificateChanged(getActivity(), false);
            }

            // Restored data is shown immediately: the head photo goes through mSimpleTarget, which
            // also blurs it into the background.
            if (loadPersonalSuc) {
                Glide.with(this)
                        .load(mPersonalInfo.getHeadPhoto())
                        .asBitmap()
                        .placeholder(R.drawable.pic_headplaceholder)
                        .into(mSimpleTarget);
                tvUserName.setText(mPersonalInfo.getNickName());
            }

            if (loadAcountSuc) {
                tvPhone.setText(mAccountInfo.getTel());
            }
            // Called even when nothing was restored, so the loading view is hidden and cached
            // login values fill the header while the requests run.
            showUiContainer();
        } else if (saveBundle != null) {
            loadPersonalSuc = saveBundle.getBoolean(KEY_LOAD_PERSONAL, false);
            mPersonalInfo = (RetPersonalInfo.PersonalInfo) saveBundle.getSerializable(KEY_PERSONAL_INFO);
            loadAcountSuc = saveBundle.getBoolean(KEY_LOAD_ACCOUNT, false);
            mAccountInfo = (RetAccountInfo.AccountInfo) saveBundle.getSerializable(KEY_ACCOUNT_INFO);

            if (PreferencesUtils.getCertificateChanged(getActivity())) {
                loadPersonalSuc = false;
                loadAcountSuc = false;
                PreferencesUtils.putCertificateChanged(getActivity(), false);
            }

            if (loadPersonalSuc) {
                Glide.with(this)
                        .load(mPersonalInfo.getHeadPhoto())
                        .asBitmap()
                        .placeholder(R.drawable.pic_headplaceholder)
                        .into(mSimpleTarget);
                tvUserName.setText(mPersonalInfo.getNickName());
            }

            if (loadAcountSuc) {
                tvPhone.setText(mAccountInfo.getTel());
            }
            showUiContainer();
        }
    }

    /**
     * Sends up to two independent requests, each only when its success flag is false. Every
     * response or error ends in showUiContainer, so the container is shown after the first reply,
     * whichever arrives first.
     */
    private void loadUserInfo() {
        if (!loadPersonalSuc) {
            mPersonInfoElement.setFixedParams(CacheUtils.getUserId(), CacheUtils.getToken());
            MyApplication.getInstance().addToRequestQueue(new GsonRequest<>(mPersonInfoElement, RetPersonalInfo.PersonalInfo.class, new Response.Listener<RetPersonalInfo.PersonalInfo>() {
                @Override
                public void onResponse(RetPersonalInfo.PersonalInfo response) {
                    // The response is stored even when null; showUiContainer then swaps a null
                    // value for an empty PersonalInfo.
                    mPersonalInfo = response;
                    if (mPersonalInfo != null) {
                        Glide.with(PersonalFragment.this)
                                .load(mPersonalInfo.getHeadPhoto())
                                .asBitmap()
                                .placeholder(R.drawable.pic_headplaceholder)
                                .into(mSimpleTarget);
                        tvUserName.setText(mPersonalInfo.getNickName());
                        // Copies the names into the cached login info, so later fallbacks in
                        // showUiContainer and refreshFragment show the server values.
                        CacheUtils.getLoginInfo().setNickName(mPersonalInfo.getNickName());
                        CacheUtils.getLoginInfo().setIndividualName(mPersonalInfo.getIndividualName());
                        // The flag is set before showUiContainer, so the full-data branch is taken
                        // once the account has also loaded.
                        loadPersonalSuc = true;
                        showUiContainer();
                    } else {
                        showUiContainer();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Failures are handled without a toast; showUiContainer then fills the phone
                    // and name from the cached login info.
                    VolleyErrorHelper.handleErrorWithoutToast(error, getActivity());
                    showUiContainer();
                }
            }));
        }

        if (!loadAcountSuc) {
            mAccountInfoElement.setFixedParams(CacheUtils.getUserId(), CacheUtils.getToken());
            MyApplication.getInstance().addToRequestQueue(new GsonRequest<>(mAccountInfoElement, RetAccountInfo.AccountInfo.class, new Response.Listener<RetAccountInfo.AccountInfo>() {
                @Override
                public void onResponse(RetAccountInfo.AccountInfo response) {
                    mAccountInfo = response;
                    if (mAccountInfo != null) {
                        tvPhone.setText(mAccountInfo.getTel());
                        // A null account response leaves the flag false, so the next reload or
                        // refresh requests the account again.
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
     * The response body is read as a count: for example "3" turns the badge on, while "0" or an
     * empty string turns it off. It runs on each showFunction call.
     */
    private void getMyServiceMessage() {
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mServiceMessageElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                if (!TextUtils.isEmpty(s) && Integer.parseInt(s) > 0) {
                    mAdapter.setNewServiceMessage(true);
                } else {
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
     * Dispatches a tapped menu row by its module code. Most codes open an activity, M0512 first
     * asks the server which card screen to open, and an unlisted code does nothing.
     */
    private void initEvent() {
        mOnClickListener = new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                RetFunctionModuleNavigate.FunctionModuleInfo moduleInfo = (RetFunctionModuleNavigate.FunctionModuleInfo) adapter.getItem(position);
                if (moduleInfo != null) {
                    moduleInfo.print();
                    String code = moduleInfo.getCode();
                    String modeName = moduleInfo.getName();

                    // M0503 and M0504 build the same HtmlActivity intent from the module URL, and
                    // M0510 does the same with a different URL helper and without the action-bar
                    // extra.
                    if (code.equals("M0507")) {
                        Intent intent = new Intent(getActivity(), MessageActivity.class);
                        startActivity(intent);
                    } else if (code.equals("M0504")) {
                        Intent intent = new Intent(getActivity(), HtmlActivity.class);
                        intent.putExtra("key_home_detail_url", HtmlUtils.getActivityUrl(moduleInfo.getUrl()));
                        intent.putExtra("key_home_detail_title", modeName);
                        intent.putExtra("key_html_show_action_bar", false);
                        getActivity().startActivity(intent);
                    } else if (code.equals("M0509")) {
                        Intent intent = new Intent(getActivity(), SettingActivity.class);
                        getActivity().startActivity(intent);
                    } else if (code.equals("M0508")) {
                        Intent intent = new Intent(getActivity(), MyPassAreaListActivity.class);
                        // An empty module name falls back to the string resource for the pass-area
                        // title.
                        if (TextUtils.isEmpty(modeName)) {
                            modeName = getString(R.string.title_my_pass_area);
                        }
                        intent.putExtra("TITLE", modeName);
                        // Started through the host activity, so the result goes to the activity's
                        // onActivityResult and not to this fragment's.
                        getActivity().startActivityForResult(intent, 0);
                    } else if (code.equals("M0503")) {
                        Intent intent = new Intent(getActivity(), HtmlActivity.class);
                        intent.putExtra("key_home_detail_url", HtmlUtils.getActivityUrl(moduleInfo.getUrl()));
                        intent.putExtra("key_home_detail_title", modeName);
                        intent.putExtra("key_html_show_action_bar", false);
                        getActivity().startActivity(intent);
                    } else if (code.equals("M0505")) {
                        // Opening M0505 clears the service-message badge first.
                        mAdapter.setNewServiceMessage(false);

                        Intent intent = new Intent(getActivity(), HtmlActivity.class);
                        intent.putExtra("key_home_detail_url", HtmlUtils.getMyServiceUrl(moduleInfo.getUrl()));
                        intent.putExtra("key_home_detail_title", modeName);
                        startActivity(intent);
                    } else if (code.equals("M0506")) {
                        Intent intent = new Intent(getActivity(), OrderActivity.class);
                        startActivity(intent);
                    } else if (code.equals("M0510")) {
                        Intent intent = new Intent(getActivity(), HtmlActivity.class);
                        intent.putExtra("key_home_detail_url", HtmlUtils.getMyApplyServiceUrl(moduleInfo.getUrl()));
                        intent.putExtra("key_home_detail_title", modeName);
                        getActivity().startActivity(intent);
                    } else if (code.equals("M")) {
                        // Without a network connection only a toast is shown; otherwise the whole
                        // module is passed under MY_HOUSE with its name as the title.
                        if (!Utils.isNetworkConnected(getContext())) {
                            ToastUtil.shwoBottomToast(getContext(), R.string.error_load_failed);
                        } else {
                            Intent intent = new Intent(getActivity(), HtmlActivity.class);
                            intent.putExtra("key_home_detail_title", moduleInfo.getName());
                            intent.putExtra("key_html_show_action_bar", false);
                            intent.putExtra(MY_HOUSE, moduleInfo);
                            startActivity(intent);
                        }
                    }else if (code.equals("M0511")) {
                        Intent intent = new Intent(getActivity(), CaptureActivity.class);
                        getActivity().startActivity(intent);
                    }else if (code.equals("M0512")) {
                        // The target screen depends on the card-package type that the server
                        // returns.
                        getCardType(moduleInfo);
                    }
                }
            }
        };
    }

    /**
     * Shows the loading dialog, requests the card-package data, and parses the JSON into
     * CardTypeOneBean. Type "0" opens the one-card binding screen with the package, "1" opens the
     * multi-card binding screen, and "2" opens the card list. Any other type just closes the
     * dialog.
     */
    private void getCardType(RetFunctionModuleNavigate.FunctionModuleInfo moduleInfo) {
        showLoadingDialog();
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mGetCardPackageListElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtils.i(TAG,"获取跳转类型"+response);
                dissmissLoadingDialog();
                Gson gson = new Gson();
                CardTypeOneBean cardTypeOneBean = gson.fromJson(response, new TypeToken<CardTypeOneBean>() {
                }.getType());
                switch (cardTypeOneBean.getType()) {
                    case "0":
                        Intent intent = new Intent(getActivity(), BindOneCardActivity.class);
                        // Binding mode and the returned package travel as extras to
                        // BindOneCardActivity.
                        intent.putExtra("key_code_bind_type","bind");
                        intent.putExtra("key_code_card_type_one",cardTypeOneBean.getBusCardpackage());
                        getActivity().startActivity(intent);
                        break;
                    case "1":
                        Intent intent2 = new Intent(getActivity(), BindMoreCardActivity.class);
                        getActivity().startActivity(intent2);
                        break;
                    case "2":
                        Intent intent3 = new Intent(getActivity(), MyCardListActivity.class);
                        getActivity().startActivity(intent3);
                        break;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On failure the dialog is closed before the generic error toast is shown.
                dissmissLoadingDialog();
                ToastUtil.shwoBottomToast(getActivity(), Utils.getString(R.string.error_failed));
            }
        }));
    }

    /**
     * The isAdded check keeps a second tap from showing the same dialog fragment twice under the
     * tag "loading".
     */
    public void showLoadingDialog() {
        if (null != loadingDialog && !loadingDialog.isAdded()) {
            loadingDialog.show(getFragmentManager(), "loading");
        }
    }

    /**
     * Dismisses only when the dialog is attached, so calling this with no dialog showing does
     * nothing.
     */
    public void dissmissLoadingDialog() {
        if (null != loadingDialog && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    private void initView(List<RetFunctionModuleNavigate.FunctionModuleInfo> functionModuleInfoList, boolean showOrder, boolean showPassArea, boolean showSetting) {
        // A fixed placeholder fills the background until a head photo or an uploaded avatar
        // replaces it.
        Glide.with(this)
                .load(R.drawable.bg_headplaceholder)
                .crossFade()
                .into(ivBackground);

        // When a head-photo bitmap arrives, it becomes the avatar, and the same URL is loaded
        // again with BlurTransformation (radius 25, sampling 5) into the background. Exceptions
        // from that second load are only printed.
        mSimpleTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                cImagePersonal.setImageBitmap(resource);
				try {
					Glide.with(PersonalFragment.this)
							.load(mPersonalInfo.getHeadPhoto())
							.bitmapTransform(new BlurTransformation(getActivity(), 25, 5))
							.into(ivBackground);

				}catch (Exception e){
					e.printStackTrace();
				}
            }
        };

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Rows are separated by a transparent 1 dp divider, which adds spacing without a visible
        // line.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).color(android.R.color.transparent).size(Utils.dp2px(getActivity(), 1)).build());

        // Only the pass-area and setting flags reach the adapter; the merged list already has
        // those entries last.
        mAdapter = new PersonMenuQuickAdapter(functionModuleInfoList, showPassArea, showSetting);
        // The header becomes adapter position 0, above the menu rows.
        mAdapter.addHeaderView(mPersonalFragmentHead);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(mOnClickListener);

        rlPersonal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fast-double-click guard keeps repeated taps from opening the detail screen
                // twice. The current account and profile objects, possibly an empty placeholder,
                // are passed as extras.
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(getActivity(), PersonalDetailActivity.class);
                    intent.putExtra("key_account_info", mAccountInfo);
                    intent.putExtra("key_personal_info", mPersonalInfo);
                    getActivity().startActivityForResult(intent, 0);
                }
            }
        });

        // Each of the five shortcut buttons opens SubscribeActivity and differs only in the
        // "key_type_subscribe" value it passes ("2", "1", "6", "3" or "ALL").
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
     * Stores both flags and both data objects, so a recreated fragment can show them without new
     * requests.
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
     * Tapping the container reloads only when no load is in progress. loadUserInfo sends nothing
     * for parts already loaded, so when both flags are set the container is shown at once.
     */
    @OnClick(R.id.layout_ui_container)
    public void reload() {
        if (!mLoadStateView.isLoading()) {
            mLoadStateView.loading();
            loadUserInfo();
            if (loadPersonalSuc && loadAcountSuc) {
                showUiContainer();
            }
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
     * Unbinds the views, clears the elements, and asks the application to cancel pending requests
     * for all four request elements. It then snapshots state into saveBundle for the next view,
     * recycles the uploaded bitmap, and disposes the module stream.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != mUnbinder) {
            mUnbinder.unbind();
        }
        mPersonInfoElement.clear();
        mAccountInfoElement.clear();
        mTakePhotoUtils.clear();
        MyApplication.getInstance().cancelPendingRequests(mPersonInfoElement);
        MyApplication.getInstance().cancelPendingRequests(mAccountInfoElement);
        MyApplication.getInstance().cancelPendingRequests(mServiceMessageElement);
        MyApplication.getInstance().cancelPendingRequests(mGetCardPackageListElement);
        // The snapshot is taken after the cancels, so it holds only data that had already arrived.
        saveData();
        if (uploadBitmap != null) {
            uploadBitmap.recycle();
            uploadBitmap = null;
        }

        if (checkMenuDisposable != null) {
            checkMenuDisposable.dispose();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only logs; results of activities started through getActivity() reach the activity first.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i(TAG, "onActivityResult()");
    }


    /**
     * Both branches hide the loading view and show the container. With incomplete data the header
     * falls back to the cached login phone and nickname. Example: profile loaded but account
     * failed takes the else branch, and the cached nickname equals the server one because the
     * profile response copied it there.
     */
    public void showUiContainer() {
        if (loadAcountSuc && loadPersonalSuc && mPersonalInfo != null && mAccountInfo != null) {
            ViewUtil.gone(mLoadStateView);
            ViewUtil.visiable(uiContainer);
        } else {
            ViewUtil.gone(mLoadStateView);
            ViewUtil.visiable(uiContainer);
            tvPhone.setText(CacheUtils.getLoginInfo().getTel());
            tvUserName.setText(CacheUtils.getLoginInfo().getNickName());
            // An empty PersonalInfo replaces a null one, so later reads such as getHeadPhoto() in
            // the Glide target or the extras passed to PersonalDetailActivity get an object rather
            // than null. Data that has already arrived is kept.
            if (mPersonalInfo == null) {
                mPersonalInfo = new RetPersonalInfo.PersonalInfo();
            }
        }
    }

    /**
     * Called from onDestroyView; loadSavedData reads this bundle when the view is recreated
     * without savedInstanceState.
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
     * Handles results reported by other screens. Each bundle key clears the matching success flag
     * and calls loadUserInfo, which refetches only that part. Nothing happens when success is
     * false.
     */
    @Override
    public void refreshFragment(boolean success, Bundle data) {
        if (success) {
            if (data.containsKey("result_saved_head_pic")) {
                // The new avatar is shown at once and blurred into the background through onReady.
                // The profile is still refetched, and that response loads the photo again through
                // mSimpleTarget.
                uploadBitmap = data.getParcelable("result_saved_head_pic");
                loadPersonalSuc = false;
                if (uploadBitmap!=null) {
					cImagePersonal.setImageBitmap(uploadBitmap);
					try {
						onReady(ConvertUtil.bitmap2Drawable(uploadBitmap));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}else {
					LogUtils.i(TAG,"uploadBitmap == null");
				}
                loadUserInfo();
                LogUtils.i(TAG, "onActivityResult():刷新头像");
            }
            // Unlike the other two keys, this one also has to carry true; mere presence is not
            // enough.
            if (data.containsKey("result_saved_user_name") && data.getBoolean("result_saved_user_name")) {
                loadPersonalSuc = false;
                tvUserName.setText(CacheUtils.getLoginInfo().getNickName());
                loadUserInfo();
                LogUtils.i(TAG, "onActivityResult():刷新姓名");
            }
            // Presence of the key alone triggers the account refetch.
            if (data.containsKey("result_save_account_info")) {
                loadAcountSuc = false;
                loadUserInfo();
                LogUtils.i(TAG, "onActivityResult():刷新账号");
            }
        }
    }

    /**
     * The remaining IRefreshFragment callbacks have no effect in this fragment.
     */
    @Override
    public void addFragmentListener(int position, IRefreshFragment fragment) {

    }

    @Override
    public void changerWelfareFragment(int index) {

    }

    @Override
    public void changeFoodSortType(int sortType) {

    }

    @Override
    public void reloadFragment(int position) {

    }

    @Override
    public void inviteVisitor() {

    }

    @Override
    public void getLatestState(int requestCode) {

    }

    /**
     * Converts the drawable to a bitmap at the background view's measured size and blurs it into
     * the header. If the view has not been measured yet (height 0), the work is posted to run
     * after layout, so the size used is not zero.
     */
    @Override
    public void onReady(final Drawable resource) {

        // not measured yet: wait for layout before sizing the bitmap
        if (ivBackground.getMeasuredHeight() == 0) {
            ivBackground.post(new Runnable() {
                @Override
                public void run() {
                    if (null != ivBackground) {
                        Bitmap bitmap = ConvertUtil.drawable2Bitmap(resource.getCurrent(), ivBackground.getMeasuredWidth(), ivBackground.getMeasuredHeight());
                        blur(bitmap, rlPersonal);
                    }
                }
            });
        } else if (null != ivBackground) {
            Bitmap bitmap = ConvertUtil.drawable2Bitmap(resource.getCurrent(), ivBackground.getMeasuredWidth(), ivBackground.getMeasuredHeight());
            blur(bitmap, rlPersonal);
        }
    }

    /**
     * Draws the source into a bitmap one tenth the size of the target view and blurs that off the
     * main thread. Example: a 1080x400 view gives a 108x40 overlay.
     */
    private void blur(Bitmap bkg, View view) {
        float scaleFactor = 10;
        // draw a downscaled copy so the blur runs on a small bitmap
        Bitmap overlay = Bitmap.createBitmap((int) (view.getMeasuredWidth() / scaleFactor), (int) (view.getMeasuredHeight() / scaleFactor), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        // Scaling the canvas by 0.1 makes a full-size bitmap drawn at the origin shrink to fit the
        // small overlay, so 1080 source pixels map onto 108.
        canvas.scale(1 / scaleFactor, 1 / scaleFactor);
        Paint paint = new Paint();
        // Bitmap filtering smooths the downscale, so the blur input has less aliasing.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bkg, 0, 0, paint);
        // A new task is created for each call, because an AsyncTask can be executed only once.
        BlurTask blurTask = new BlurTask();
        blurTask.execute(overlay);
    }

    /**
     * Runs the blur in doInBackground and applies the result to the background view on the main
     * thread in onPostExecute.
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
                bitmap = FastBlur.doBlur(bitmap, 20, true);
            } else {
                LogUtils.e(TAG, "doInBackground,bitmap==null");
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // A null result or a missing background view leaves the current background unchanged
            // and only logs.
            if (bitmap != null && ivBackground != null) {
                ivBackground.setImageBitmap(bitmap);
                ViewUtil.visiable(ivBackground);
                // The blurred image fades in from transparent over 200 ms.
                ObjectAnimator.ofFloat(ivBackground, "alpha", 0f, 1f).setDuration(200).start();
            } else {
                LogUtils.e(TAG, "onPostExecute,bitmap==null");
            }

        }
    }
}
