/*
 * Shows a service page for one function module. It reads the module from the launching Intent and
 * requests that module's service categories with a Volley request. It then either embeds a single
 * HtmlFragment or builds a tab strip over a pager holding one HtmlFragment per category. A
 * 3-column grid of the same categories drops down under the title when the arrow is tapped, while
 * a ValueAnimator rotates the arrow. The flags mIsDown and mIsAnimFinish are shared by the arrow's
 * click handler and the animator listener. onCreate binds views before the init steps run, and
 * onDestroy unbinds them and cancels pending requests for the request element.
 */
package com.evritor.community.service;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.adapter.GvEpServiceAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.EpServiceClassfyBean;
import com.evritor.community.data.RetFunctionModuleNavigate;
import com.evritor.community.download.EpServiceElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.home.HtmlFragment;
import com.evritor.community.interactor.DefaultObserver;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.tablayout.SmartTabLayout;
import com.evritor.community.views.tablayout.v4.FragmentPagerItem;
import com.evritor.community.views.tablayout.v4.FragmentPagerItems;
import com.evritor.community.views.tablayout.v4.FragmentStatePagerItemAdapter;
import com.evritor.community.views.viewpagerindicator.NoScrollViewPager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.onecloudmall.wende.client.R;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.List;

/**
 * 物业服务-服务活动页面
 */

public class EpServiceActivity extends BaseSwipBackAppCompatActivity {
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;
    @BindView(R.id.i_btn_arrow)
    ImageButton mIBtnArrow;
    @BindView(R.id.tv_change_tip)
    TextView mTvChangeTip;
    @BindView(R.id.ll_btn_arrow)
    LinearLayout mLlBtnArrow;
    @BindView(R.id.view_bottom_line)
    View mViewBoottomLine;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.vp_ep_service)
    NoScrollViewPager mViewPager;
    @BindView(R.id.fl_container_html)
    FrameLayout mFrameLayout;
    @BindView(R.id.sl_ep_service)
    SmartTabLayout mSmartTabLayout;
    @BindView(R.id.layout_ui_container)
    LinearLayout mUiContainer;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.frame_change_title)
    FrameLayout mFrameChangeTitle;

    private Unbinder mUnbinder;
    /**
     * Module passed in the Intent extra "module_info_state"; it can be null, and every read in
     * this class checks for that first.
     */
    private RetFunctionModuleNavigate.FunctionModuleInfo mMFunctionModuleInfo;
    /**
     * Stays null without module info; the back button compares it with "BSC0127".
     */
    private String mBusCode;
    private ValueAnimator mValueAnimUp;
    private ValueAnimator mValueAnimDown;
    /**
     * Flipped by MyAnimListener when a rotation starts, not when the arrow is clicked. True means
     * the arrow points down and the category grid is hidden.
     */
    private boolean mIsDown = true;//箭头是否向下
    /**
     * Cleared while either arrow rotation runs, so taps on the arrow during the 500 ms rotation
     * are ignored.
     */
    private boolean mIsAnimFinish = true;//动画是否结束
    private TranslateAnimation mTransAnimShow;
    private TranslateAnimation mTransAnimHide;
    private GvEpServiceAdapter mGvEpServiceAdapter;
    private EpServiceElement mEpServiceElement;
    private static final String TAG = "EpServiceActivity";
    /**
     * First three characters of the module code, or null when there is no module or its code is
     * empty; this code assumes a non-empty code has at least three characters.
     */
    private String mCode;
    /**
     * Categories from the latest response; the back button also reads it to decide whether to
     * finish.
     */
    private List<EpServiceClassfyBean> mSmartList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ep_service);
        // Binding must come first, because initView, initEvent and initAnimator all touch the
        // bound view fields.
        mUnbinder = ButterKnife.bind(this);
        initData();
        initView();
        initEvent();
        initAnimator();
    }

    private void initData(){
        //获取Intent里的数据
        mMFunctionModuleInfo = (RetFunctionModuleNavigate.FunctionModuleInfo)getIntent().getSerializableExtra("module_info_state");
        if(mMFunctionModuleInfo!=null){
            mBusCode = mMFunctionModuleInfo.getBusCode();
            String code = mMFunctionModuleInfo.getCode();
            if(!TextUtils.isEmpty(code)){
                // Example: a module code beginning "M02" gives mCode "M02", which lets a
                // one-category response take the single-page branch in getEpServiceProductList.
                mCode = mMFunctionModuleInfo.getCode().substring(0,3);
            }
        }

        // One element is reused by every reload, and onDestroy passes the same instance to cancel
        // its pending requests.
        mEpServiceElement = new EpServiceElement();
    }
    private void initView(){
        //设置返回图片为显示
        ViewUtil.visiable(imgBack);
        //设置tab不平分标题size
        mSmartTabLayout.setDistributeEvenly(false);
        mTvChangeTip.getPaint().setFakeBoldText(true);
        if(mMFunctionModuleInfo!=null){
            tvTitle.setText(mMFunctionModuleInfo.getName());
        }
        mViewPager.setScroll(false);
        // First load; later reloads come only from tapping the load-state view.
        getEpServiceProductList();
    }
    /**
     * Shows the loading state, sets the request params from the module's classify value when
     * module info exists, and queues the request. The response parses a category list and picks
     * the single-page, tab or empty layout. A failure leaves the load-state view visible so the
     * user can tap it to retry.
     */
    public void getEpServiceProductList(){
        //进入界面显示加载状态,默认显示加载中
        ViewUtil.visiable(mLoadStateView);
        mLoadStateView.loading();
        if(mMFunctionModuleInfo != null){
            mEpServiceElement.setParams(mMFunctionModuleInfo.getClassify());
        }
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mEpServiceElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Gson gson = new Gson();
                // Gson returns null for an empty body, which falls through to the empty-state
                // branch below.
                mSmartList = gson.fromJson(response, new TypeToken<List<EpServiceClassfyBean>>() {
                }.getType());
                LogUtils.i(TAG,"顶部导航列表"+String.valueOf(mSmartList)+"bus_code"+mBusCode);
                if(mSmartList != null && !mSmartList.isEmpty()){
                    // Example: mCode "M02" with exactly one category embeds a single HtmlFragment
                    // with no tabs. "M02" with two categories, or any other code, takes the tab
                    // path.
                    if("M02".equals(mCode)&&mSmartList.size()==1){
                        ViewUtil.gone(mUiContainer);
                        ViewUtil.gone(mLoadStateView);
                        ViewUtil.visiable(mFrameLayout);
                        Bundle bundle = new Bundle();
                        // Same argument keys as each tab page built in initSmartTabLayout, except
                        // that key_moduel_code is not added here.
                        bundle.putSerializable("EP_SERVICE_CLASSFY_BEAN", (Serializable) mSmartList.get(0));
                        bundle.putString("BUS_CODE", mBusCode);
                        bundle.putString("CODE", mCode);
                        HtmlFragment fragment = HtmlFragment.newInstance();
                        fragment.setArguments(bundle);
                        addFragment(R.id.fl_container_html,fragment);
                    }else {
                        // With exactly two categories, the tab strip gets RelativeLayout params
                        // with wrap-content width and a 40dp height.
                        if(mSmartList.size() == 2){
                            mSmartTabLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                    Utils.dp2px(EpServiceActivity.this, 40)));
                        }
                        ViewUtil.gone(mFrameLayout);
                        ViewUtil.gone(mLoadStateView);
                        ViewUtil.visiable(mUiContainer);
                        // The grid and the tabs are built from the same list in the same order, so
                        // a grid position equals a pager page index.
                        initRclData(mSmartList);
                        initSmartTabLayout(mSmartList);
                    }
                }else{
                    //内容为空,显示空状态
                    ViewUtil.visiable(mLoadStateView);
                    mLoadStateView.loadEmptyData();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The load-state view was made visible before the request, so the failure state
                // shows in place and a tap on it retries.
                mLoadStateView.loadDataFail();
            }
        }));
    }

    /**
     * Inflates a 3-column grid of the categories into mFrameChangeTitle. Clicking a cell jumps the
     * pager to the same index and slides the grid away. Example: 7 categories fill 3 rows, and
     * tapping the fifth cell selects page 4.
     */
    private void initRclData(List<EpServiceClassfyBean> smartList){
        View view = View.inflate(this, R.layout.view_change_title, null);
        RecyclerView mRclTitileChange = (RecyclerView) view.findViewById(R.id.rcl_change_title);
        mRclTitileChange.setLayoutManager(new GridLayoutManager(this, 3));
        mGvEpServiceAdapter = new GvEpServiceAdapter(R.layout.rcl_item_ep_service, smartList);
        mRclTitileChange.setAdapter(mGvEpServiceAdapter);
        mFrameChangeTitle.addView(view);
        mGvEpServiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mViewPager.setCurrentItem(position);
                //隐藏两个view
                hideTitleChange();

            }
        });
    }
    /**
     * Builds one pager page per category on a new thread, then sets up the adapter, pager and tabs
     * on the main thread and selects the first page. Each page gets the category bean, the bus
     * code, the three-character code and, when present, the full module code.
     */
    private void initSmartTabLayout(final List<EpServiceClassfyBean> smartList){
        Observable.create(new ObservableOnSubscribe<FragmentPagerItems>() {
            @Override
            public void subscribe(ObservableEmitter<FragmentPagerItems> emitter) throws Exception {
                FragmentPagerItems pages = new FragmentPagerItems(EpServiceActivity.this);
                Bundle bundle;
                for (int i = 0; i <smartList.size() ; i++) {
                    bundle = new Bundle();
                    bundle.putSerializable("EP_SERVICE_CLASSFY_BEAN", (Serializable) smartList.get(i));
                    bundle.putString("BUS_CODE", mBusCode);
                    bundle.putString("CODE", mCode);
                    if(mMFunctionModuleInfo!=null){
                        // The full module code, unlike the three-character mCode stored under
                        // "CODE".
                        bundle.putString("key_moduel_code", mMFunctionModuleInfo.getCode());
                    }
                    //根据每次遍历的返回的bean数据实例化HTMLFragment
                    pages.add(FragmentPagerItem.of(smartList.get(i).getServiceName(), HtmlFragment.class, bundle));
                }
                emitter.onNext(pages);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).
                subscribeWith(new DefaultObserver<FragmentPagerItems>(){
                    @Override
                    public void onNext(FragmentPagerItems fragmentPagerItems) {
                        super.onNext(fragmentPagerItems);
                        FragmentStatePagerItemAdapter adapter = new FragmentStatePagerItemAdapter(
                                getSupportFragmentManager(),fragmentPagerItems);
                        mViewPager.setAdapter(adapter);
                        mSmartTabLayout.setViewPager(mViewPager);
                        mViewPager.setCurrentItem(0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }
    private void initEvent(){
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For bus code "BSC0127" with categories loaded, back posts a sticky
                // ServiceEvent(0, 0) instead of finishing, so this activity stays open here.
                if("BSC0127".equals(mBusCode)){
                    if(mSmartList != null && !mSmartList.isEmpty()){
                        EventBus.getDefault().postSticky(new ServiceEvent(0, 0));
                    }else{
                        finish();
                    }
                }else{
                    finish();
                }
            }
        });
        mLoadStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps while a request is still loading are ignored, so a retry never queues a
                // second request on top of a running one.
                if(!mLoadStateView.isLoading()){
                    getEpServiceProductList();
                }
            }
        });
        mLlBtnArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mIsAnimFinish){
                    // The arrow points down, so the grid is hidden and this tap shows it.
                    if(mIsDown){
                        //向上
                        showTitleChange();

                    }else {
                        //向下
                        hideTitleChange();
                    }
                }
            }
        });
    }
    /**
     * Rotates the arrow from 0 to 180 degrees, shows the tip text, bottom line and grid,
     * highlights the current page in the grid, and slides the grid down from one own height above.
     */
    private void showTitleChange() {
        mValueAnimUp.start();
        ViewUtil.visiable(mTvChangeTip);
        ViewUtil.visiable(mViewBoottomLine);
        ViewUtil.visiable(mFrameChangeTitle);
        if(mGvEpServiceAdapter != null){
            // The adapter stays null unless the tab path has run, for example after an error, an
            // empty list or the single-page branch.
            mGvEpServiceAdapter.setPosition(mViewPager.getCurrentItem());
        }
        mFrameChangeTitle.startAnimation(mTransAnimShow);
    }

    /**
     * The grid stays visible while it slides up and is set to gone by TransAnimListener when the
     * slide ends.
     */
    private void hideTitleChange(){
        mValueAnimDown.start();
        ViewUtil.gone(mTvChangeTip);
        ViewUtil.gone(mViewBoottomLine);
        mFrameChangeTitle.startAnimation(mTransAnimHide);
    }
    private void initAnimator() {
        mValueAnimUp = new ValueAnimator();
        mValueAnimUp.setFloatValues(0,180);
        mValueAnimDown = ValueAnimator.ofFloat(180f, 0);
        MyAnimUpdateListener myAnimUpdateListener = new MyAnimUpdateListener();
        mValueAnimUp.addUpdateListener(myAnimUpdateListener);
        mValueAnimDown.addUpdateListener(myAnimUpdateListener);
        MyAnimListener myAnimListener = new MyAnimListener();
        // Both rotations share one listener, so every start flips mIsDown and a rotation can only
        // begin after the previous one ends.
        mValueAnimDown.addListener(myAnimListener);
        mValueAnimUp.addListener(myAnimListener);

        mValueAnimUp.setDuration(500);
        mValueAnimDown.setDuration(500);

        // Show slides from -1 to 0 of the grid's own height, that is from one full height above
        // into place; hide does the reverse.
        mTransAnimShow = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, -1f,Animation.RELATIVE_TO_SELF, 0f);
        mTransAnimHide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 0,Animation.RELATIVE_TO_SELF, -1f);
        TransAnimListener transAnimListener = new TransAnimListener();
        // Only the hide slide has a listener; after the show slide the grid simply stays visible.
        mTransAnimHide.setAnimationListener(transAnimListener);
        mTransAnimShow.setDuration(500);
        mTransAnimHide.setDuration(500);
    }
    private class MyAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener{

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Values run from 0 to 180 degrees, or back down, over 500 ms.
            float animatedValue = (float) animation.getAnimatedValue();
            mIBtnArrow.setRotation(animatedValue);
        }
    }

    private class MyAnimListener implements android.animation.Animator.AnimatorListener{

        @Override
        public void onAnimationStart(android.animation.Animator animation) {
            mIsAnimFinish = false;
            // Flipping at the start means mIsDown already describes the state the arrow is turning
            // towards.
            mIsDown = !mIsDown;
        }

        @Override
        public void onAnimationEnd(android.animation.Animator animation) {
            mIsAnimFinish = true;
        }

        @Override
        public void onAnimationCancel(android.animation.Animator animation) {

        }

        @Override
        public void onAnimationRepeat(android.animation.Animator animation) {

        }
    }
    private class TransAnimListener implements Animation.AnimationListener{

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Removes the grid only after it has finished sliding out of view.
            ViewUtil.gone(mFrameChangeTitle);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        // Cancels pending requests for mEpServiceElement after the views have been unbound.
        MyApplication.getInstance().cancelPendingRequests(mEpServiceElement);
    }
}
