package com.evritor.community.supero;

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
import com.evritor.community.personal.SubscribeMeetingActivity;
import com.evritor.community.personal.SubscribeShopActivity;
import com.evritor.community.setting.SettingActivity;
import com.evritor.community.supero.cardbag.CardBagActivity;
import com.evritor.community.supero.invoice.CheckMsgNumEvent;
import com.evritor.community.supero.invoice.ElementCheckMsgNum;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.HtmlUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.PreferencesUtils;
import com.evritor.community.utils.TakePhotoUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.view.headpic.ZQImageViewRoundOval;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.wallet.MyWalletActivity;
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

public class MineFragment extends Fragment {
    private static final String TAG = "MineFragment";
    private static final String KEY_PERSONAL_INFO = "key_mPersonalInfo";
    private static final String KEY_ACCOUNT_INFO = "key_mAccountInfo";
    private static final String KEY_LOAD_PERSONAL = "key_loadPersonalSuc";


    private PersonMenuQuickAdapter mAdapter;
    private PersonInfoElement mPersonInfoElement;
    private UpdatePersonInfoElement mUpdatePersonInfoElement;
    private MyServiceMessageElement mServiceMessageElement;
    private AccountInfoElement mAccountInfoElement;
    //查询未读消息数
    private ElementCheckMsgNum mElementCheckMsgNum;

    private RetPersonalInfo.PersonalInfo mPersonalInfo;
    private RetAccountInfo.AccountInfo mAccountInfo;
    private RetFunctionModuleNavigate.FunctionModuleInfo mModuleInfo;//我的页面的功能列表信息

    protected LoadingDialogFragment loadingDialog;
    //个人信息头部视图
    private View mPersonalFragmentHead;
    private ZQImageViewRoundOval cImagePersonal;  //头像
    private OnItemChildClickListener mOnClickListener;
    private TakePhotoUtils mTakePhotoUtils;
    private LinearLayout rlPersonal;  //头像bar
    private ImageView ivBackground;  //背景图片
    private TextView tvUserName;  //用户名
    private TextView signatureContent;  //个人签名内容

    private SimpleTarget<Bitmap> mSimpleTarget;
    private boolean loadPersonalSuc = false;
    private Bitmap uploadBitmap;
    //判断是否需要展示相应菜单
    private boolean showOrder;
    private boolean showPassArea;
    private boolean showSetting;
    private Bundle saveBundle;
    private Disposable checkMenuDisposable;

    private TextView tvSignature;
    private ImageView tvMoreUser;
    private View mIv_message_red_point;
    //绑定控件
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView tvPhone;
    @BindView(R.id.ll_message)
    LinearLayout ll_message;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.iv_message_red_point)
    ImageView iv_message_red_point;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.layout_ui_container)
    RelativeLayout uiContainer;
    @BindView(R.id.user_message)
    LinearLayout user_messge_textView;
    private Unbinder mUnbinder;

    public MineFragment() {
        // Required empty public constructor
    }

    public static MineFragment newInstance(String title) {
        MineFragment fragment = new MineFragment();
        return fragment;
    }

    //供外部调用，设置功能点数据
    public void setFunctionModule(RetFunctionModuleNavigate.FunctionModuleInfo module) {
        this.mModuleInfo = module;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialogFragment();
        mPersonInfoElement = new PersonInfoElement();
        mUpdatePersonInfoElement = new UpdatePersonInfoElement();
        mServiceMessageElement = new MyServiceMessageElement();
        //查询是否有未读消息
        mElementCheckMsgNum = new ElementCheckMsgNum();
        mAccountInfoElement = new AccountInfoElement();
        mTakePhotoUtils = new TakePhotoUtils(getActivity());
        mUpdatePersonInfoElement.setFixedParams(CacheUtils.getUserId(), CacheUtils.getToken());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View fragmentRoot = inflater.inflate(R.layout.fragment_personal, container, false);
        bindView();
        mIv_message_red_point =fragmentRoot.findViewById(R.id.iv_message_red_point);
        //注册为EventBus订阅者
        EventBus.getDefault().registerSticky(this);
        //注册butterknife
        mUnbinder = ButterKnife.bind(this, fragmentRoot);
        return fragmentRoot;
    }

    //查找个人信息头部布局上的控件
    private void bindView() {
        mPersonalFragmentHead = LayoutInflater.from(getContext()).inflate(R.layout.fragment_personal_include, uiContainer, false);
        rlPersonal = (LinearLayout) mPersonalFragmentHead.findViewById(R.id.rl_headpic_fragment_personal);
        ivBackground = (ImageView) mPersonalFragmentHead.findViewById(R.id.iv_background_fragment_personal);
        cImagePersonal = (ZQImageViewRoundOval) mPersonalFragmentHead.findViewById(R.id.iv_headpic_fragment_personal);
        tvUserName = (TextView) mPersonalFragmentHead.findViewById(R.id.tv_user_name_fragment_personal);
        tvSignature = (TextView) mPersonalFragmentHead.findViewById(R.id.tv_user_signature);
        signatureContent = (TextView) mPersonalFragmentHead.findViewById(R.id.signature);
        tvMoreUser = (ImageView) mPersonalFragmentHead.findViewById(R.id.tv_more_user_message);
        cImagePersonal.setType(ZQImageViewRoundOval.TYPE_ROUND);
        cImagePersonal.setRoundRadius(30);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initMineView();
        //通过数据判断应该显示几个个人项
        checkFunctionModule(mModuleInfo, savedInstanceState);
    }

    private void initMineView() {
    }

    /**
     * 对后台传递过来的功能列表进行分组，门禁和设置排在其余功能之后
     */
    private void checkFunctionModule(RetFunctionModuleNavigate.FunctionModuleInfo functionModuleInfo
                                    , Bundle savedInstanceState) {
        showOrder = false;
        showSetting = false;
        showPassArea = false;
        final List<RetFunctionModuleNavigate.FunctionModuleInfo> orignalChildBeanList;
        if (functionModuleInfo == null) {
            functionModuleInfo = new RetFunctionModuleNavigate.FunctionModuleInfo();
        }

        orignalChildBeanList = functionModuleInfo.getModules();

        final List<RetFunctionModuleNavigate.FunctionModuleInfo> groupOneChildBeanList = new ArrayList<>();
        final List<RetFunctionModuleNavigate.FunctionModuleInfo> groupTwoChildBeanList = new ArrayList<>();
        //没有功能列表时只显示设置
        if (orignalChildBeanList == null || orignalChildBeanList.isEmpty()) {
            showSetting = true;
            RetFunctionModuleNavigate.FunctionModuleInfo bean = new RetFunctionModuleNavigate.FunctionModuleInfo();
            bean.setName(getString(R.string.title_my_setting));
            bean.setCode("M0509");
            groupOneChildBeanList.add(bean);
            showFunction(groupOneChildBeanList, showOrder, showPassArea, showSetting, savedInstanceState);
        } else {
            //将功能按钮区分成分组1和分组2
            groupOneChildBeanList.clear();
            groupTwoChildBeanList.clear();
            checkMenuDisposable = Observable.fromIterable(orignalChildBeanList)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DefaultObserver<RetFunctionModuleNavigate.FunctionModuleInfo>() {
                        @Override
                        public void onNext(RetFunctionModuleNavigate.FunctionModuleInfo tabFunctionChildBean) {
                            super.onNext(tabFunctionChildBean);
                            if (tabFunctionChildBean.getCode().equals("M0508")) {
                                showPassArea = true;
                                //添加门禁到分组2
                                groupTwoChildBeanList.add(tabFunctionChildBean);
                            } else if (tabFunctionChildBean.getCode().equals("M0509")) {
                                showSetting = true;
                                //添加设置到分组2
                                groupTwoChildBeanList.add(tabFunctionChildBean);
                            } else  {
                                //除设置，门禁之外的功能均添加到分组1
                                groupOneChildBeanList.add(tabFunctionChildBean);
                            }
                            LogUtil.i(TAG, "onNext(),tabFunctionChildBean:" + tabFunctionChildBean.getName());
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            LogUtil.i(TAG, "onComplete()");
                            //将分组2添加到分组1之后
                            groupOneChildBeanList.addAll(groupTwoChildBeanList);
                            showFunction(groupOneChildBeanList, showOrder, showPassArea, showSetting, savedInstanceState);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });

        }
    }

    /**
     * 初始化功能列表和事件，并加载用户信息
     */
    private void showFunction(List<RetFunctionModuleNavigate.FunctionModuleInfo> functionModuleInfoList, final boolean showOrder,
                              final boolean showPassArea, final boolean showSetting, Bundle savedInstanceState) {
        initEvent();
        initView(functionModuleInfoList, showOrder, showPassArea, showSetting);
        //加载保存的信息
        loadSavedData(savedInstanceState);
        //加载用户信息
        loadUserInfo();
        getMyServiceMessage();
    }

    //加载存储信息
    private void loadSavedData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            loadPersonalSuc = savedInstanceState.getBoolean(KEY_LOAD_PERSONAL, false);
            mPersonalInfo = (RetPersonalInfo.PersonalInfo) savedInstanceState.getSerializable(KEY_PERSONAL_INFO);
            mAccountInfo = (RetAccountInfo.AccountInfo) savedInstanceState.getSerializable(KEY_ACCOUNT_INFO);
            if (PreferencesUtils.getCertificateChanged(getActivity())) {
                loadPersonalSuc = false;
                PreferencesUtils.putCertificateChanged(getActivity(), false);
            }

            if (loadPersonalSuc) {
                Glide.with(this)
                        .load(mPersonalInfo.getHeadPhoto())
                        .asBitmap()
                        .placeholder(R.drawable.pic_headplaceholder)
                        .into(mSimpleTarget);

                    tvUserName.setText(mPersonalInfo.getNickName());


                if (mPersonalInfo != null && !TextUtils.isEmpty(mPersonalInfo.getPersonalitySignature())) {
                    signatureContent.setText(mPersonalInfo.getPersonalitySignature());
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
                        .load(mPersonalInfo.getHeadPhoto())
                        .asBitmap()
                        .placeholder(R.drawable.pic_headplaceholder)
                        .into(mSimpleTarget);

                    tvUserName.setText(mPersonalInfo.getNickName());


                if (mPersonalInfo != null && !TextUtils.isEmpty(mPersonalInfo.getPersonalitySignature())) {
                    signatureContent.setText(mPersonalInfo.getPersonalitySignature());
                }
            }

            showUiContainer();
        }
    }

    //加载用户信息
    private void loadUserInfo() {
        if (!loadPersonalSuc) {
            ViewUtil.visiable(mLoadStateView);
            mLoadStateView.loading();
            mPersonInfoElement.setFixedParams(CacheUtils.getUserId(), CacheUtils.getToken());
            GsonRequest<RetPersonalInfo.PersonalInfo> gsonRequest =
                    new GsonRequest<>(mPersonInfoElement, RetPersonalInfo.PersonalInfo.class,
                            new Response.Listener<RetPersonalInfo.PersonalInfo>() {
                                @Override
                                public void onResponse(RetPersonalInfo.PersonalInfo response) {
                                    mPersonalInfo = response;
                                    if (mPersonalInfo != null) {
                                        Glide.with(MineFragment.this)
                                                .load(mPersonalInfo.getHeadPhoto())
                                                .asBitmap()
                                                .placeholder(R.drawable.pic_headplaceholder)
                                                .into(mSimpleTarget);

                                            tvUserName.setText(mPersonalInfo.getNickName());

                                        if (mPersonalInfo != null && !TextUtils.isEmpty(mPersonalInfo.getPersonalitySignature())) {
                                            signatureContent.setText(mPersonalInfo.getPersonalitySignature());
                                        }

                                        //改变缓存和更新上面的用户信息
                                        CacheUtils.getLoginInfo().setNickName(mPersonalInfo.getNickName());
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
                            showUiContainer();

                        }
                    });
            MyApplication.getInstance().addToRequestQueue(gsonRequest);

        }
    }

    //查询我的服务是否有新消息
    private void getMyServiceMessage() {
        ListStringRequest mMyServiceMessageRequest = new ListStringRequest(mServiceMessageElement, new Response.Listener<String>() {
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
        });
        MyApplication.getInstance().addToRequestQueue(mMyServiceMessageRequest);
    }

    private void initEvent() {
        ll_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MessageActivity.class);
                intent.putExtra("key_code_edit_module_head", mModuleInfo);
                getActivity().startActivityForResult(intent, 0);

                if (mIv_message_red_point.getVisibility()==View.VISIBLE){
                    LogUtils.i("MineFragment","有红点");
                    Utils.buryingPoint("AN-w-001-0003","点击带红点消息入口");
                }else {
                    LogUtils.i("MineFragment","无红点");
                    Utils.buryingPoint("AN-w-001-0004","点击无红点消息入口");
                }
            }
        });
        mOnClickListener = new OnItemChildClickListener() {

            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                RetFunctionModuleNavigate.FunctionModuleInfo moduleInfo =
                        (RetFunctionModuleNavigate.FunctionModuleInfo) adapter.getItem(position);
                if (moduleInfo != null) {
                    moduleInfo.print();
                    String code = moduleInfo.getCode();
                    String modeName = moduleInfo.getName();//模块名称
                    //我的消息
                    if (code.equals("M0507")) {
                        Intent intent = new Intent(getActivity(), MessageActivity.class);
                        startActivityForResult(intent, 0);
                    } else if (code.equals("M0504")) {
                        Intent intent = new Intent(getActivity(), HtmlActivity.class);
                        intent.putExtra("key_home_detail_url", HtmlUtils.getActivityUrl(moduleInfo.getUrl()));
                        intent.putExtra("key_home_detail_title", modeName);
                        intent.putExtra("key_html_show_action_bar", false);
                        getActivity().startActivity(intent);
                        //设置
                    } else if (code.equals("M0509")) {
                        Intent intent = new Intent(getActivity(), SettingActivity.class);
                        getActivity().startActivity(intent);
                        //通行区域
                    } else if (code.equals("M0508")) {
                        Intent intent = new Intent(getActivity(), MyPassAreaListActivity.class);
                        if (TextUtils.isEmpty(modeName)) {
                            modeName = getString(R.string.title_my_pass_area);
                        }
                        intent.putExtra("TITLE", modeName);
                        getActivity().startActivityForResult(intent, 0);
                    } else if (code.equals("M0503")) {
                        Intent intent = new Intent(getActivity(), HtmlActivity.class);
                        intent.putExtra("key_home_detail_url", HtmlUtils.getActivityUrl(moduleInfo.getUrl()));
                        intent.putExtra("key_home_detail_title", modeName);
                        intent.putExtra("key_html_show_action_bar", false);
                        getActivity().startActivity(intent);
                        //我的服务
                    } else if (code.equals("M0505")) {
                        mAdapter.setNewServiceMessage(false);

                        Intent intent = new Intent(getActivity(), HtmlActivity.class);
                        intent.putExtra("key_home_detail_url", HtmlUtils.getMyServiceUrl(moduleInfo.getUrl()));
                        intent.putExtra("key_home_detail_title", modeName);
                        startActivity(intent);
                        //我的订单
                    } else if (code.equals("M0506")) {
                        Intent intent = new Intent(getActivity(), OrderActivity.class);
                        startActivity(intent);
                        //申请列表
                    } else if (code.equals("M0510")) {
                        Intent intent = new Intent(getActivity(), HtmlActivity.class);
                        intent.putExtra("key_home_detail_url", HtmlUtils.getMyApplyServiceUrl(moduleInfo.getUrl()));
                        intent.putExtra("key_home_detail_title", modeName);
                        getActivity().startActivity(intent);
                        //线上链接
                    } else if (code.equals("M")) {
                        //添加网络判断
                        if (!Utils.isNetworkConnected(getContext())) {
                            //提示没网络
                            ToastUtil.shwoBottomToast(getContext(), R.string.error_load_failed);
                        } else {
                            Intent intent = new Intent(getActivity(), HtmlActivity.class);
                            intent.putExtra("key_home_detail_title", moduleInfo.getName());
                            intent.putExtra("key_html_show_action_bar", false);
                            intent.putExtra("key_code_module_info", moduleInfo);
                            startActivity(intent);
                            LogUtils.i("TAG","房源module_info" + moduleInfo);
                        }
                        //扫一扫
                    } else if (code.equals("M0511")) {
                        Intent intent = new Intent(getActivity(), CaptureActivity.class);
                        getActivity().startActivity(intent);

                    //卡包
                    } else if (code.equals("M0512")) {
                        Intent intent= new Intent(getActivity(),CardBagActivity.class);
                        getActivity().startActivity(intent);

                    //我的预约
                    }else if (code.equals("M0501")) {
                        Intent intent = new Intent(getActivity(), SubscribeActivity.class);
                        intent.putExtra("key_type_subscribe", "ALL");
                        intent.putExtra("key_type_subscribe_type", "1");
                        getActivity().startActivity(intent);
                    }else if (code.equals("M0502")) {
                        Intent intent = new Intent(getActivity(), SubscribeMeetingActivity.class);
                        intent.putExtra("key_type_subscribe", "ALL");
                        intent.putExtra("key_type_subscribe_type", "2");
                        getActivity().startActivity(intent);
                    }else if (code.equals("M0500")) {
                        Intent intent = new Intent(getActivity(), SubscribeShopActivity.class);
                        intent.putExtra("key_type_subscribe", "ALL");
                        intent.putExtra("key_type_subscribe_type", "3");
                        getActivity().startActivity(intent);

                    }else if (code.equals("M0514")) { //我的钱包
                        Intent intent= new Intent(getActivity(),MyWalletActivity.class);
                        intent.putExtra("key_code_edit_module_head", mModuleInfo);
                        getActivity().startActivity(intent);

                    }

                }
            }
        };
    }

    /**
     * 描述:获取用户信息加载中
     */
    public void showLoadingDialog() {
        if (loadingDialog != null && !loadingDialog.isAdded()) {
            loadingDialog.show(getFragmentManager(), "loading");
        }
    }

    /**
     * 描述:业务请求结束后使加载对话框消失
     */
    public void dissmissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }


    private void initView(List<RetFunctionModuleNavigate.FunctionModuleInfo> functionModuleInfoList, final boolean showOrder,
                          final boolean showPassArea, final boolean showSetting) {
        Glide.with(this)
                .load(R.drawable.bg_headplaceholder)
                .crossFade()
                .into(ivBackground);

        mSimpleTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                cImagePersonal.setImageBitmap(resource);
                try {
                    Glide.with(MineFragment.this)
                            .load(mPersonalInfo.getHeadPhoto())
                            .bitmapTransform(new BlurTransformation(getActivity(), 0, 5))
                            .into(ivBackground);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };


        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).color(android.R.color.transparent).size(Utils.dp2px(getActivity(), 1)).build());
        mAdapter = new PersonMenuQuickAdapter(functionModuleInfoList, showPassArea, showSetting);
        mAdapter.addHeaderView(mPersonalFragmentHead);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(mOnClickListener);

        rlPersonal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(getActivity(), PersonalDetailActivity.class);
                    intent.putExtra("key_account_info", mAccountInfo);
                    intent.putExtra("key_personal_info", mPersonalInfo);
                    intent.putExtra("key_module_info", mModuleInfo);
                    startActivityForResult(intent, 0);
                }

            }
        });



        user_messge_textView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {

                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(getActivity(), PersonalDetailActivity.class);
                    intent.putExtra("key_account_info", mAccountInfo);
                    intent.putExtra("key_personal_info", mPersonalInfo);
                    intent.putExtra("key_module_info", mModuleInfo);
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

    //重新加载
    @OnClick(R.id.layout_loading_status)
    public void reload() {
        //loading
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
            uploadBitmap = data.getParcelableExtra("result_saved_head_pic");
            loadPersonalSuc = false;
            if (uploadBitmap != null) {
                cImagePersonal.setImageBitmap(uploadBitmap);
            } else {
                LogUtils.i(TAG, "uploadBitmap == null");
            }
            loadUserInfo();
            LogUtils.i(TAG, "onActivityResult():刷新头像");
        }
        //刷新姓名
        if (data != null && data.hasExtra("result_saved_user_name") &&
                data.getBooleanExtra("result_saved_user_name", true)) {
            loadPersonalSuc = false;
            if (TextUtils.isEmpty(CacheUtils.getLoginInfo().getNickName())){
                tvMoreUser.setVisibility(View.VISIBLE);
            }else {
                tvUserName.setVisibility(View.VISIBLE);
                    tvMoreUser.setVisibility(View.GONE);
                    tvUserName.setText(CacheUtils.getLoginInfo().getNickName());
            }
            loadUserInfo();
            LogUtils.i(TAG, "onActivityResult():刷新姓名");
        }
        //刷新个性签名
        if (data != null && data.hasExtra("result_save_signature")) {
            String sign = data.getStringExtra("result_save_signature");
            if (!TextUtils.isEmpty(sign)) {
                signatureContent.setText(sign);
            }
            if (mPersonalInfo != null) {
                mPersonalInfo.setPersonalitySignature(sign);
            }
            LogUtils.i(TAG, "onActivityResult():刷新个性签名");
        }
        //判断是否有未读消息并显示红点
        checkMsgNum();
    }

    //查询未读消息数
    private void checkMsgNum() {
        ListStringRequest http_said_alarm = new ListStringRequest(mElementCheckMsgNum, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                LogUtils.i(TAG, "未读消息数: " + s);
                if ("0".equals(s)){
                    EventBus.getDefault().postSticky(new CheckMsgNumEvent(false,"type_check_msg_num"));
                }else {
                    EventBus.getDefault().postSticky(new CheckMsgNumEvent(true,"type_check_msg_num"));
                    LogUtils.i(TAG, "发送有未读消息的通知");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
        MyApplication.getInstance().addToRequestQueue(http_said_alarm);
    }

    public void saveData(){
        LogUtils.i(TAG, "saveData()");
        saveBundle = new Bundle();
        saveBundle.putBoolean(KEY_LOAD_PERSONAL, loadPersonalSuc);
        saveBundle.putSerializable(KEY_PERSONAL_INFO, mPersonalInfo);
        saveBundle.putSerializable(KEY_ACCOUNT_INFO, mAccountInfo);
    }

    public void showUiContainer() {

            if (loadPersonalSuc && mPersonalInfo != null && mAccountInfo != null) {
                ViewUtil.gone(mLoadStateView);
                ViewUtil.visiable(uiContainer);
            } else {
                ViewUtil.gone(mLoadStateView);
                ViewUtil.visiable(uiContainer);

                RetLogin.LoginInfo loginInfo=CacheUtils.getLoginInfo();
                if (loginInfo!=null){
                    if (TextUtils.isEmpty(loginInfo.getNickName())) {
                        tvMoreUser.setVisibility(View.VISIBLE);
                    }else {
                        tvMoreUser.setVisibility(View.GONE);
                        tvUserName.setVisibility(View.VISIBLE);
                        tvUserName.setText(loginInfo.getNickName());
                    }
                }

                if (mPersonalInfo != null && !TextUtils.isEmpty(mPersonalInfo.getPersonalitySignature())) {
                    signatureContent.setText(mPersonalInfo.getPersonalitySignature());
                }

            }
    }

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

        saveData();

        if (uploadBitmap != null) {
            uploadBitmap.recycle();
            uploadBitmap = null;
        }

        if (checkMenuDisposable != null) {
            checkMenuDisposable.dispose();
        }
    }

    /**
     * 订阅方法，用来接收CheckMsgNumEvent类型事件
     */
    public void onEvent(CheckMsgNumEvent checkMsgNumEvent) {
        if (checkMsgNumEvent.isHaveUnReadMsg()){
            ViewUtil.visiable(mIv_message_red_point);
            LogUtils.i("HomeActivity","接收到消息: " +checkMsgNumEvent.isHaveUnReadMsg());
        }else {
            ViewUtil.gone(mIv_message_red_point);
            LogUtils.i("HomeActivity","接收到消息: " +checkMsgNumEvent.isHaveUnReadMsg());
        }
    }

}
