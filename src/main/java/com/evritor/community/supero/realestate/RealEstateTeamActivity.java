/*
 * Hosts a tabbed screen of four team categories, each tab a RealEstateTeamFragment given its own
 * category code. onCreate inflates the layout, binds views, sets the title and back button, and
 * starts building the pages. The page list is assembled on a new thread and delivered on the main
 * thread, where it is set on the ViewPager and the tab strip is attached. The subscription is kept
 * so onDestroy can dispose it, and a late delivery then never reaches the views of a destroyed
 * activity.
 */
package com.evritor.community.supero.realestate;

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
import com.evritor.community.views.LoadStateView;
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

public class RealEstateTeamActivity extends BaseSwipBackAppCompatActivity {
    /**
     * Argument key holding the category code "1" to "4"; the fragment reads it in initData and
     * sends it as the category of every list request.
     */
    public static final String TITLE_TYPE = "title_type";

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.smart_tab_layout)
    SmartTabLayout mSmartTabLayout;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    private Disposable mSubscriber;
    private final String TAG = "RealEstateTeamActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_estate_team);
        // Binding has to follow setContentView and come before the init methods, because all three
        // use the bound views.
        ButterKnife.bind(this);
        initTitleBar();
        initTabLayoutView();
        initImgBackEvent();
    }

    private void initTitleBar() {
        ViewUtil.visiable(imgBack);
        tvTitle.setText(Utils.getString(R.string.real_estate_team));
    }

    private void initTabLayoutView() {
        // Each page gets its own Bundle so every fragment instance receives a different code. Tab
        // order follows the add calls, with codes "1" to "4" in that order.
        mSubscriber = Observable.create(new ObservableOnSubscribe<FragmentPagerItems>() {
            @Override
            public void subscribe(ObservableEmitter<FragmentPagerItems> e) throws Exception {
                FragmentPagerItems pages = new FragmentPagerItems(RealEstateTeamActivity.this);
                Bundle bundle1 = new Bundle();
                bundle1.putString(TITLE_TYPE, "1");
                pages.add(FragmentPagerItem.of(Utils.getString(R.string.real_estate_team_safe), RealEstateTeamFragment.class, bundle1));

                Bundle bundle2 = new Bundle();
                bundle2.putString(TITLE_TYPE, "2");
                pages.add(FragmentPagerItem.of(Utils.getString(R.string.real_estate_team_clean), RealEstateTeamFragment.class, bundle2));

                Bundle bundle3 = new Bundle();
                bundle3.putString(TITLE_TYPE, "3");
                pages.add(FragmentPagerItem.of(Utils.getString(R.string.real_estate_team_repair), RealEstateTeamFragment.class, bundle3));

                Bundle bundle4 = new Bundle();
                bundle4.putString(TITLE_TYPE, "4");
                pages.add(FragmentPagerItem.of(Utils.getString(R.string.real_estate_team_service), RealEstateTeamFragment.class, bundle4));
                // One emission followed by completion; the adapter is built only in onNext, on the
                // main thread.
                e.onNext(pages);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DefaultObserver<FragmentPagerItems>() {
                    @Override
                    public void onNext(FragmentPagerItems fragmentPagerItems) {
                        super.onNext(fragmentPagerItems);
                        // The state adapter works through the support fragment manager, so the
                        // pages are fragments owned by this activity.
                        FragmentStatePagerItemAdapter adapter = new FragmentStatePagerItemAdapter(
                                getSupportFragmentManager(), fragmentPagerItems);
                        mViewPager.setAdapter(adapter);
                        // The tab strip is attached only after the adapter is set, so it has pages
                        // to build its tabs from.
                        mSmartTabLayout.setViewPager(mViewPager);
                        // Opens on the first tab, the one with code "1".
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
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mSubscriber is null only if onCreate never reached initTabLayoutView. Disposing stops a
        // pending onNext from touching the pager after destruction.
        if (mSubscriber != null)
            mSubscriber.dispose();
    }

}
