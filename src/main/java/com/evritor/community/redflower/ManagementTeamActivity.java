/*
 * Shows a swipe-back screen that pages between ranking lists, each a ManagementTeamFragment told
 * which list to load through its "key_type_subscribe" argument. onCreate binds the views first,
 * because every later step touches the bound fields, then sets the title bar, builds the tab pages
 * and wires the back icon. The page list is built by an Observable on a new thread and delivered
 * to the main thread, where the pager adapter and tab strip are attached. The resulting Disposable
 * is kept in mSubscriber so that onDestroy can stop delivery if the screen closes first.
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

public class ManagementTeamActivity extends BaseSwipBackAppCompatActivity {

    @BindView(R.id.smart_tab_layout)
    SmartTabLayout mSmartTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    /**
     * Handle to the page-building subscription; it stays null until initTabLayoutView runs, which
     * is why onDestroy checks it before disposing.
     */
    private Disposable mSubscriber;

    private final String TAG = "ManagementTeamActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_management_team);
        ButterKnife.bind(this);
        initTitleBar();
        initTabLayoutView();
        initImgBackEvent();
    }

    private void initTitleBar(){
        // Makes the back icon visible and sets the screen title from string resources.
        ViewUtil.visiable(imgBack);
        tvTitle.setText(Utils.getString(R.string.title_red_flower_list));
    }

    private void initTabLayoutView() {
        // Emits exactly one FragmentPagerItems and then completes, so onNext below runs once. Each
        // page gets its own Bundle because the fragment reads its list type from its arguments;
        // the first page asks for "ALL" and the others for "2".
        mSubscriber = Observable.create(new ObservableOnSubscribe<FragmentPagerItems>() {
            @Override
            public void subscribe(ObservableEmitter<FragmentPagerItems> observableEmitter) throws Exception {
                Bundle bundle1 = new Bundle();
                bundle1.putString("key_type_subscribe", "ALL");
                FragmentPagerItems pages = new FragmentPagerItems(ManagementTeamActivity.this);
                pages.add(FragmentPagerItem.of(getString(R.string.title_red_flower_list_new), ManagementTeamFragment.class, bundle1));

                Bundle bundle2 = new Bundle();
                bundle2.putString("key_type_subscribe", "2");
                pages.add(FragmentPagerItem.of(getString(R.string.title_red_flower_list_top_ten), ManagementTeamFragment.class, bundle2));

                Bundle bundle3 = new Bundle();
                bundle3.putString("key_type_subscribe", "2");
                pages.add(FragmentPagerItem.of(getString(R.string.title_red_flower_list_top_ten), ManagementTeamFragment.class, bundle3));

                Bundle bundle4 = new Bundle();
                bundle4.putString("key_type_subscribe", "2");
                pages.add(FragmentPagerItem.of(getString(R.string.title_red_flower_list_top_ten), ManagementTeamFragment.class, bundle4));

                observableEmitter.onNext(pages);
                observableEmitter.onComplete();
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DefaultObserver<FragmentPagerItems>() {
                    @Override
                    public void onNext(FragmentPagerItems value) {
                        super.onNext(value);
                        FragmentStatePagerItemAdapter adapter = new FragmentStatePagerItemAdapter(getSupportFragmentManager(), value);
                        mViewPager.setAdapter(adapter);

                        // setViewPager runs only after the adapter is set, so the tab strip has
                        // pages and titles to show.
                        mSmartTabLayout.setViewPager(mViewPager);
                        // Opens on the first tab, the "ALL" list.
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

    private void initImgBackEvent(){
        // Tapping the back icon closes this screen.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ManagementTeamActivity.this.finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops onNext from touching the pager after the activity is gone.
        if (mSubscriber != null)
            mSubscriber.dispose();
    }
}
