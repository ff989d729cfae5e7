/*
 * Presents the wallet home: a banner, a three-column grid of up to six service modules passed in
 * by the launching intent, and rows for the account, payment code and more options. onCreate runs
 * initData, initView and initEvent in that order, because the adapter is built from the module
 * list and the click wiring needs the adapter. A tapped service passes forbidden, version and
 * ignore checks, and if none of them decides the outcome the module is stored in mClickInfo and a
 * status event is posted. A matching event reaching onEvent then runs the identity check that
 * opens the stored module.
 */
package com.evritor.community.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.data.RetFunctionModuleNavigate;
import com.evritor.community.dialog.NoticeUIT003Dialog;
import com.evritor.community.dialog.PromptDialog;
import com.evritor.community.home.HomeRefreshEvent;
import com.evritor.community.home.callback.IPassListener;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.JumpUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.evritor.community.wallet.adapter.WalletServiceAdapter;
import com.evritor.community.wallet.dailogue.DoubleButtonDialog;
import com.onecloudmall.wende.client.R;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的钱包页面
 */

public class MyWalletActivity extends BaseSwipBackAppCompatActivity implements PromptDialog.OnPromptClickListener {
    private static final String TAG = "MyWalletActivity";
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.layout_ui_container)
    LinearLayout mLlContainer;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadingStatus;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView pullToRefreshRecyclerView;
    @BindView(R.id.ll_account)
    LinearLayout ll_account;
    @BindView(R.id.ll_qr_code)
    LinearLayout ll_qr_code;
    @BindView(R.id.ll_wallet_more)
    LinearLayout ll_wallet_more;
    /**
     * Filled once in initData before the adapter is built from it. It stays empty when the intent
     * carries no module extra or the module list is null or empty.
     */
    private List<RetFunctionModuleNavigate.FunctionModuleInfo> mModuleInfoList;
    private WalletServiceAdapter mWalletServiceAdapter;
    private PromptDialog mPromptDialog;
    private NoticeUIT003Dialog noticeUIT003Dialog;
    /**
     * This is the module waiting for the identity check. jumpService sets it just before posting
     * the status event, and the checkStatus callbacks read it later, so a newer tap replaces an
     * older pending one.
     */
    private RetFunctionModuleNavigate.FunctionModuleInfo mClickInfo;
    private DoubleButtonDialog mDoubleButtonDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        ButterKnife.bind(this);
        // initEvent registers the item listener on the adapter that initRecycler creates. If
        // initEvent ran before initView it would dereference a null adapter.
        initData();
        initView();
        initEvent();

    }

    private void initData() {
        // The dialogs are built first, so every dialog field is set before any listener or
        // callback can reach it.
        initDialog();
        Intent intent = getIntent();
        mModuleInfoList = new ArrayList<>();
        // The extra is a serialized FunctionModuleInfo, and its getModules list holds the services
        // to show.
        if (intent.hasExtra("key_code_edit_module_head")) {
            RetFunctionModuleNavigate.FunctionModuleInfo moduleInfo = (RetFunctionModuleNavigate.FunctionModuleInfo) intent.getSerializableExtra("key_code_edit_module_head");
            List<RetFunctionModuleNavigate.FunctionModuleInfo> modules = moduleInfo.getModules();
            if (modules != null && !modules.isEmpty()) {
                // show at most the first six services
                for (int i = 0; i < 6; i++) {
                    // With eight modules this test passes on each of the six passes, so indices 0
                    // to 5 are added. With four modules, the first pass adds all four at once and
                    // breaks, so nothing is added twice.
                    if (modules.size() >= 6 ) {
                        mModuleInfoList.add(modules.get(i));
                    }else {
                        mModuleInfoList.addAll(modules);
                        break;
                    }
                }
            }
            LogUtils.i(TAG,"钱包服务数据:"+moduleInfo.toString());
        }
    }

    private void initDialog() {
        mPromptDialog = new PromptDialog(this);
        mPromptDialog.setOnPromptClickListener(this);
        mPromptDialog.setCanceledOnTouchOutside(true);
        noticeUIT003Dialog = new NoticeUIT003Dialog(this);
        mDoubleButtonDialog = new DoubleButtonDialog(this);
        mDoubleButtonDialog.setConfirmButton(Utils.getString(R.string.cancel),Utils.getString(R.string.dredge_right_now));
        mDoubleButtonDialog.setConfirmInfo(Utils.getString(R.string.wallet_dredge_tip));
    }

    private void initView() {
        ViewUtil.visiable(imgBack);
        initBanner();
        initRecycler();
    }

    private void initRecycler() {
        pullToRefreshRecyclerView.getRefreshableView().setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        RecyclerView refreshableView = pullToRefreshRecyclerView.getRefreshableView();
        refreshableView.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        refreshableView.setLayoutManager(gridLayoutManager);
        mWalletServiceAdapter = new WalletServiceAdapter(mModuleInfoList);
        refreshableView.setAdapter(mWalletServiceAdapter);
        initAdapterHeadView(mWalletServiceAdapter);

    }

    private void initAdapterHeadView(WalletServiceAdapter walletServiceAdapter) {
        // The header is inflated with a null parent, so the layout attributes on its XML root are
        // not applied during inflation.
        View headView = LayoutInflater.from(this).inflate(R.layout.wallet_service_head, null);
        TextView tv_service_head =(TextView) headView.findViewById(R.id.tv_service_head);
        tv_service_head.getPaint().setFakeBoldText(true);
        walletServiceAdapter.addHeaderView(headView);
    }

    private void initBanner() {
        List<String> images = new ArrayList<>();
        images.add("....");
        // Each banner entry loads through GlideImageLoader, which falls back to the wallet_banner
        // drawable while loading and on error.
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setImages(images);
        mBanner.setDelayTime(3 * 1000);
        mBanner.setIndicatorGravity(6);
        // The list always holds one entry here, so start always runs, and the banner stays
        // unstarted only if the list is left empty.
        if (images.size()>0){
            mBanner.start();
        }
        initBannerListener(mBanner);
    }

    @Override
    public void onPromptClick(boolean ok) {
        if (ok) {
            if (Utils.isFastDoubleClick()) {
                return;
            }
            if (CacheUtils.isEnterpriseAccount()) {
                ToastUtil.shwoBottomToast(this, R.string.error_enterprise_account);
            } else {
                Intent intent = Utils.getIdentityIntent(this);
                startActivityForResult(intent, 0);
            }
        }
    }

    private void initBannerListener(Banner banner) {
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
    }

    private void initEvent() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mWalletServiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                                                                @Override
                                                                                public void onItemClick(BaseQuickAdapter
                                                                                                                adapter, View view, int position) {
                                                                                    // The module is read from the clicked item view's
                                                                                    // tag, not looked up by position, so the adapter
                                                                                    // must set that tag on each item view.
                                                                                    RetFunctionModuleNavigate.FunctionModuleInfo functionModuleInfo = (RetFunctionModuleNavigate.FunctionModuleInfo) view.getTag();
                                                                                    jumpService(functionModuleInfo);
                                                                                }
                                                                            }
        );
        ll_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDoubleButtonDialog.show();
            }
        });
        ll_qr_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyWalletActivity.this,PaymentCodeActivity.class);
                startActivity(intent);
            }
        });
        mDoubleButtonDialog.setOnConfirmClickListener(new DoubleButtonDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(boolean confirm) {
                // Confirming starts DredgeWalletActivity with request code 101, the one
                // onActivityResult checks. Cancelling only dismisses the dialog.
                if (confirm){
                    Intent intent = new Intent(MyWalletActivity.this,DredgeWalletActivity.class);
                    startActivityForResult(intent,101);
                }else {
                    mDoubleButtonDialog.dismiss();
                }
            }
        });
        ll_wallet_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyWalletActivity.this,WalletMoreActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==101 && resultCode==101){
            LogUtils.i(TAG,"开通O+钱包成功....");
        }
    }

    private void jumpService(RetFunctionModuleNavigate.FunctionModuleInfo info){
        // Each check returns early when it applies. A forbidden module shows a toast, an
        // unsupported Android version sends the user to the market detail, and an ignored module
        // opens directly without any identity check.
        if (JumpUtils.isForbidden(this, info.getIsForbidden())) {
            ToastUtil.shwoBottomToast(this, Utils.getString(R.string.unauthorized));
            return;
        }
        if (!JumpUtils.isSupportVersion(this, info.getAndroidVersion())) {
            JumpUtils.jumpMarketDetail(this);
            return;
        }
        if (JumpUtils.isIgnore(info)) {
            JumpUtils.jumpto(this, info);
            return;
        }
        // mClickInfo must be set before the event is posted, because checkStatus reads it when a
        // matching event arrives.
        mClickInfo = info;
        getLatestState(0);
    }

    /**
     * Posts a HomeRefreshEvent built from TAG and the latest-status type on the default EventBus.
     * The requestCode argument takes no part in building it.
     */
    public void getLatestState(int requestCode) {
        EventBus.getDefault().post(new HomeRefreshEvent(TAG, "type_get_latest_status"));
    }

    /**
     * Acts only on events that report a latest-status refresh and whose event data equals TAG, so
     * status events meant for other screens are ignored here.
     */
    public void onEvent(HomeRefreshEvent event) {
        if (event.isRefreshLatestStatus() && event.getEventData().equals(TAG)) {
            checkStatus();
            LogUtils.i(TAG,"需要认证的模块的跳转"+mClickInfo);
        }
    }

    private void checkStatus() {
        // Both dialogs go to checkIdentityStatus along with the listener. On a pass the stored
        // module opens. While the audit is pending, it opens only if isIgnoreAuditting allows it;
        // otherwise a toast says the documents are under review.
        CacheUtils.checkIdentityStatus(this, mPromptDialog, noticeUIT003Dialog, new IPassListener() {
            @Override
            public void onIdentityPass() {
                JumpUtils.jumpto(MyWalletActivity.this, mClickInfo);
            }
            @Override
            public void onIdentyAuditting() {
                if (JumpUtils.isIgnoreAuditting(mClickInfo)){
                    JumpUtils.jumpto(MyWalletActivity.this, mClickInfo);
                }else {
                    ToastUtil.shwoBottomToast(MyWalletActivity.this, "资料审核中");
                }
            }
        });
    }

    /**
     * Adapts the banner's ImageLoader to Glide. path goes to load unchanged, and wallet_banner
     * serves as both the placeholder and the error image.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).placeholder(R.drawable.wallet_banner).error(R.drawable.wallet_banner).into(imageView);
        }
    }
}
