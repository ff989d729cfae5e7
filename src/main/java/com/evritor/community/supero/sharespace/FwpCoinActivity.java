/*
 * Shows the user's FWP coin balance above a two-tab pager of income and outcome records. onCreate
 * binds the views, sets the title and starts building the pager pages. It then requests the
 * balance through the Volley queue and writes the formatted amount into the total text when it
 * arrives. The page list is built on a new thread with RxJava and attached to the ViewPager and
 * tab strip on the main thread. The resulting Disposable is kept so onDestroy can stop that
 * delivery.
 */
package com.evritor.community.supero.sharespace;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.interactor.DefaultObserver;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.tablayout.SmartTabLayout;
import com.evritor.community.views.tablayout.v4.FragmentPagerItem;
import com.evritor.community.views.tablayout.v4.FragmentPagerItems;
import com.evritor.community.views.tablayout.v4.FragmentStatePagerItemAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.onecloudmall.wende.client.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的FWP币
 */
public class FwpCoinActivity extends BaseSwipBackAppCompatActivity {
    private final String TAG = "FPWCoinActivity";
    /**
     * Argument key that each page's Bundle carries to tell the shared fragment class which records
     * to show: "1" for the income tab and "0" for the outcome tab.
     */
    public static final String PROCESS_STATUS = "process_status";

    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.tv_subscribe_action_bar_top)
    TextView tvSub;
    @BindView(R.id.tv_fwp_total)
    TextView mTvFwpTotal;
    @BindView(R.id.smart_tab_layout)
    SmartTabLayout mSmartTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * Request description for the balance call, created in initData before loadPwpCoinTotal uses
     * it.
     */
    private ElementFwpCoinTotal mElementFwpCoinTotal;
    /**
     * Handle for the pager-building chain, disposed in onDestroy.
     */
    private Disposable mSubscriber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fpw_coin);
        ButterKnife.bind(this);
        initTitleBar();
        initTabLayoutView();
        // Must run before loadPwpCoinTotal, because the balance request is built from
        // mElementFwpCoinTotal.
        initData();
        initImgBackEvent();
        loadPwpCoinTotal();
    }

    private void initData() {
        mElementFwpCoinTotal = new ElementFwpCoinTotal();
    }

    private void loadPwpCoinTotal() {
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mElementFwpCoinTotal, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                // Parses a single object; a null result leaves the total text as it was.
                FwpCoinTotalBean fwpCoinTotalBean = gson.fromJson(response, new TypeToken<FwpCoinTotalBean>() {
                }.getType());
                if (fwpCoinTotalBean != null) {
                    mTvFwpTotal.setText(ShareSpaceUtils.formartMoney(fwpCoinTotalBean.getFWPRemainingSum()));
                }
            }
        }, new Response.ErrorListener() {
            // On failure nothing is shown and the total keeps whatever text the layout gives it.
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }));
    }

    private void initTitleBar() {
        ViewUtil.visiable(imgBack);
        tvTitle.setText(Utils.getString(R.string.my_fpw));
    }

    private void initTabLayoutView() {
        // Both tabs use FwpCoinComeInFragment and differ only in their PROCESS_STATUS value; the
        // page list is emitted once, and then the stream completes.
        mSubscriber = Observable.create(new ObservableOnSubscribe<FragmentPagerItems>() {
            @Override
            public void subscribe(ObservableEmitter<FragmentPagerItems> e) throws Exception {
                Bundle bundle1 = new Bundle();
                bundle1.putString(PROCESS_STATUS, "1");
                FragmentPagerItems pages = new FragmentPagerItems(FwpCoinActivity.this);
                pages.add(FragmentPagerItem.of(getString(R.string.income_fpw), FwpCoinComeInFragment.class, bundle1));

                Bundle bundle2 = new Bundle();
                bundle2.putString(PROCESS_STATUS, "0");
                pages.add(FragmentPagerItem.of(getString(R.string.outcome_fpw), FwpCoinComeInFragment.class, bundle2));
                e.onNext(pages);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DefaultObserver<FragmentPagerItems>() {
                    @Override
                    public void onNext(FragmentPagerItems fragmentPagerItems) {
                        super.onNext(fragmentPagerItems);
                        // Runs on the main thread because it touches views; selecting item 0 opens
                        // the income tab first.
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
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FwpCoinActivity.this.finish();
            }
        });
        tvSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing keeps onNext from reaching the pager if the pages arrive after the activity
        // has been destroyed.
        if (mSubscriber != null) {
            mSubscriber.dispose();
        }

    }
}
