/*
 * Hosts a two-tab pager with the newest list (NewRedFlowerListFragment) and the top-ten list
 * (TopTenRedFlowerListFragment). onCreate binds the views, sets the title, builds the pager items
 * and wires the back button. The page list is built in an RxJava Observable on a new thread and
 * delivered on the main thread, where the adapter is installed and the tab strip is linked to the
 * pager. The subscription is kept so that onDestroy can dispose of it.
 */
package com.evritor.community.redflower;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.interactor.DefaultObserver;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.tablayout.SmartTabLayout;
import com.evritor.community.views.tablayout.v4.FragmentPagerItem;
import com.evritor.community.views.tablayout.v4.FragmentPagerItems;
import com.evritor.community.views.tablayout.v4.FragmentStatePagerItemAdapter;
import com.onecloudmall.wende.client.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 红花榜
 *
 */

public class RedFlowerListActivity extends BaseSwipBackAppCompatActivity {
    private final String TAG = RedFlowerListActivity.class.getSimpleName();

    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.smart_tab_layout)
    SmartTabLayout mSmartTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * Disposed in onDestroy so a late main-thread delivery stops before it can reach the views.
     */
    private Disposable mSubscriber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_flower_list);
        ButterKnife.bind(this);

        initTitleBar();
        initTabLayoutView();
        initImgBackEvent();
    }

    private void initTitleBar() {
        ViewUtil.visiable(imgBack);
        tvTitle.setText(Utils.getString(R.string.title_red_flower_list));
    }

    private void initTabLayoutView() {
        mSubscriber = Observable.create(new ObservableOnSubscribe<FragmentPagerItems>() {
            @Override
            public void subscribe(ObservableEmitter<FragmentPagerItems> emitter) throws Exception {
                // Each page receives its own argument Bundle under "key_type_subscribe": "ALL" for
                // the newest tab and "2" for the top-ten tab.
                Bundle bundle1 = new Bundle();
                bundle1.putString("key_type_subscribe", "ALL");
                FragmentPagerItems pages = new FragmentPagerItems(RedFlowerListActivity.this);
                pages.add(FragmentPagerItem.of(getString(R.string.title_red_flower_list_new), NewRedFlowerListFragment.class, bundle1));

                Bundle bundle2 = new Bundle();
                bundle2.putString("key_type_subscribe", "2");
                pages.add(FragmentPagerItem.of(getString(R.string.title_red_flower_list_top_ten), TopTenRedFlowerListFragment.class, bundle2));

                // Emits exactly one page list and then completes.
                emitter.onNext(pages);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DefaultObserver<FragmentPagerItems>() {
                    @Override
                    public void onNext(FragmentPagerItems fragmentPagerItems) {
                        super.onNext(fragmentPagerItems);
                        // The state-saving pager adapter is built from the activity's support
                        // fragment manager and the emitted pages.
                        FragmentStatePagerItemAdapter adapter = new FragmentStatePagerItemAdapter(getSupportFragmentManager(), fragmentPagerItems);
                        mViewPager.setAdapter(adapter);
                        // The tab strip is linked only after the adapter is set, so its tabs
                        // follow the pages, and the first tab is then selected.
                        mSmartTabLayout.setViewPager(mViewPager);
                        mViewPager.setCurrentItem(0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only passed on to DefaultObserver, so on failure the pager is
                        // left without an adapter.
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });

    }

    private void initImgBackEvent() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back image simply closes the activity.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSubscriber != null)
            mSubscriber.dispose();
    }
}
