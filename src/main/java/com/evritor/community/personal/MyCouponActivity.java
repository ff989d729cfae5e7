/*
 * Shows the user's coupons as two swipeable tabs, a product-coupon tab and a gift-coupon tab,
 * under a white status bar with a back button. onCreate binds the views, reads the requested
 * coupon type from the intent and sets the title. It then builds the tab pages on a new thread and
 * installs them on the main thread, opening on the second tab when the type is "1". The Rx
 * subscription is kept in a field so onDestroy can dispose it.
 */
package com.evritor.community.personal;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.interactor.DefaultObserver;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.tablayout.SmartTabLayout;
import com.evritor.community.views.tablayout.v4.FragmentPagerItem;
import com.evritor.community.views.tablayout.v4.FragmentPagerItemAdapter;
import com.evritor.community.views.tablayout.v4.FragmentPagerItems;
import com.gyf.immersionbar.ImmersionBar;
import com.onecloudmall.wende.client.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * "我的优惠券"界面
 */
public class MyCouponActivity extends BaseSwipBackAppCompatActivity {

    /**
     * 传递的到当前activity的优惠券的类型
     */

    private String couponType = "2";

    @BindView(R.id.img_back_action_bar_top)
    ImageView mImgBackActionBarTop;

    @BindView(R.id.tv_title_action_bar_top)
    TextView mTvTitleActionBarTop;

    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    @BindView(R.id.smart_tab_layout)
    SmartTabLayout mSmartTabLayout;

    /**
     * Holds the disposable returned by subscribeWith in initEvent. It is assigned before onCreate
     * returns, so onDestroy can always dispose it, which stops the page callback from touching
     * views after the activity is gone.
     */
    private Disposable mSubscriber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon);

        // Colours the status and navigation bars white with dark navigation icons;
        // fitsSystemWindows keeps the content out from under the status bar.
        ImmersionBar.with(this)
                .statusBarColor(R.color.theme_white)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.theme_white)
                .navigationBarDarkIcon(true)
                .autoDarkModeEnable(true).init();
        // Binding has to happen before initView and initEvent, because both dereference the bound
        // title, back-button, pager and tab-strip fields.
        ButterKnife.bind(this);

        // initData runs before initEvent because the page callback reads couponType to choose the
        // starting tab.
        initData();
        initView();
        initEvent();
    }

    private void initData() {
        // Without the extra, couponType keeps its default "2" and the pager stays on the first
        // tab. A present but null extra makes couponType null, which the isEmpty check in onNext
        // treats the same way.
        if (getIntent().hasExtra("key_type_coupon")){
            couponType = getIntent().getStringExtra("key_type_coupon");
        }
    }

    private void initView() {
        mTvTitleActionBarTop.setText(getString(R.string.title_my_coupon));
        ViewUtil.visiable(mImgBackActionBarTop);
    }

    @OnClick({R.id.img_back_action_bar_top})
    public void onClick(View view) {
        // Only the back button is registered in @OnClick, so any other id falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.img_back_action_bar_top:
                finish();
                break;
        }
    }

    /***
     * 初始化事件
     */
    private void initEvent() {

        // The emitter publishes one page list and then completes. The list pairs each tab title
        // string with the fragment class that FragmentPagerItemAdapter creates for that page.
        mSubscriber = Observable.create(new ObservableOnSubscribe<FragmentPagerItems>() {
            @Override
            public void subscribe(ObservableEmitter<FragmentPagerItems> e) throws Exception {
                FragmentPagerItems pages = new FragmentPagerItems(MyCouponActivity.this);
                pages.add(FragmentPagerItem.of(getString(R.string.title_product_coupon), ProductCouponFragment.class));
                pages.add(FragmentPagerItem.of(getString(R.string.title_gift_coupon), GiftCouponFragment.class));
                e.onNext(pages);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DefaultObserver<FragmentPagerItems>() {

                    // Runs on the main thread because of observeOn, which this needs because it
                    // attaches the adapter to the pager and links the tab strip to it.
                    @Override
                    public void onNext(FragmentPagerItems fragmentPagerItems) {
                        super.onNext(fragmentPagerItems);
                        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), fragmentPagerItems);
                        mViewpager.setAdapter(adapter);
                        mSmartTabLayout.setViewPager(mViewpager);
                        // Page indices start at zero: couponType "1" selects index 1, the
                        // gift-coupon tab, while "2", null or any other value leaves index 0, the
                        // product-coupon tab.
                        if (!TextUtils.isEmpty(couponType) && couponType.equals("1")){
                            mViewpager.setCurrentItem(1);
                        }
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels a delivery that is still pending, so onNext never runs against a
        // destroyed activity.
        mSubscriber.dispose();
    }
}
