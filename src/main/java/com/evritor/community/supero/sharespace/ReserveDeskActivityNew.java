/*
 * Shows desk reservations as two swipeable tabs. Each tab is a ReserveDeskFragment given a status
 * string under PROCESS_STATUS: "0" for the buy-now tab and "1" for the can-use tab. The page list
 * is built on a new thread through an RxJava Observable and handed to the main thread, which
 * attaches it to the ViewPager and SmartTabLayout. Every tab change posts an
 * EventFinishActivity(true) on the default EventBus, and the subscription is disposed when the
 * activity is destroyed.
 */
package com.evritor.community.supero.sharespace;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.interactor.DefaultObserver;
import com.evritor.community.personal.SubscribeActivity;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.tablayout.SmartTabLayout;
import com.evritor.community.views.tablayout.v4.FragmentPagerItem;
import com.evritor.community.views.tablayout.v4.FragmentPagerItems;
import com.evritor.community.views.tablayout.v4.FragmentStatePagerItemAdapter;
import com.onecloudmall.wende.client.R;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ReserveDeskActivityNew extends BaseSwipBackAppCompatActivity {

    private final String TAG = "ReserveDeskActivityNew";

    /**
     * Bundle key under which each tab page receives its status string.
     */
    public static final String PROCESS_STATUS = "process_status";

    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.tv_subscribe_action_bar_top)
    TextView tvSub;
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.smart_tab_layout)
    SmartTabLayout mSmartTabLayout;

    /**
     * Handle of the tab-building subscription, kept so onDestroy can dispose it.
     */
    private Disposable mSubscriber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_space_reserve_desk_new);
        // Views must be bound before the init methods that follow use them.
        ButterKnife.bind(this);

        initTitleBar();
        initTabLayoutView();
        initData();
        initImgBackEvent();
    }

    private void initData() {
    }

    private void initTitleBar() {
        ViewUtil.visiable(tvSub);
        ViewUtil.visiable(imgBack);
        tvTitle.setText(Utils.getString(R.string.reserve_desk));
    }

    private void initTabLayoutView() {

        // Only the FragmentPagerItems list is built off the main thread; the adapter and views are
        // touched in onNext, which observeOn delivers on the main thread.
        mSubscriber = Observable.create(new ObservableOnSubscribe<FragmentPagerItems>() {

            @Override
            public void subscribe(ObservableEmitter<FragmentPagerItems> e) throws Exception {
                Bundle bundle1 = new Bundle();
                bundle1.putString(PROCESS_STATUS, "0");
                FragmentPagerItems pages = new FragmentPagerItems(ReserveDeskActivityNew.this);
                pages.add(FragmentPagerItem.of(getString(R.string.buy_now), ReserveDeskFragment.class, bundle1));
                Bundle bundle2 = new Bundle();
                bundle2.putString(PROCESS_STATUS, "1");
                pages.add(FragmentPagerItem.of(getString(R.string.can_use), ReserveDeskFragment.class, bundle2));
                // A single item is emitted before the stream completes, so onNext runs once.
                e.onNext(pages);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DefaultObserver<FragmentPagerItems>() {
                    @Override
                    public void onNext(FragmentPagerItems fragmentPagerItems) {
                        super.onNext(fragmentPagerItems);
                        // A state-saving pager adapter is created on the support fragment manager,
                        // then the tab strip is linked to the pager and the first tab, buy-now, is
                        // selected.
                        FragmentStatePagerItemAdapter adapter = new FragmentStatePagerItemAdapter(getSupportFragmentManager(), fragmentPagerItems);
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

    private void initImgBackEvent() {
        //返回
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //订阅
        tvSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the subscription list with type "ALL".
                Intent intent = new Intent(ReserveDeskActivityNew.this, SubscribeActivity.class);
                intent.putExtra("key_type_subscribe", "ALL");
                startActivity(intent);
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Every tab selection posts an EventFinishActivity(true) to whatever subscribers
                // are registered on the default EventBus.
                EventBus.getDefault().post(new EventFinishActivity(true));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing keeps onNext from touching the views if the pages arrive after the activity is
        // destroyed.
        if (mSubscriber != null) {
            mSubscriber.dispose();
        }
    }
}
