/*
 * Shows a screen of tabbed news pages whose tab titles come from the server. onCreate sets up the
 * window bars, binds the views, creates the request element, sets the title bar and then requests
 * the title list. The response is parsed and a leading all tab is added. The page list is then
 * built off the main thread and handed back to the main thread to fill the ViewPager and tab
 * strip. A failed request leaves the loading view in its failure state, and tapping it retries;
 * onDestroy disposes the page-building subscription and cancels requests tied to the same element.
 */
package com.evritor.community.supero.topline;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.interactor.DefaultObserver;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.tablayout.SmartTabLayout;
import com.evritor.community.views.tablayout.v4.FragmentPagerItem;
import com.evritor.community.views.tablayout.v4.FragmentPagerItems;
import com.evritor.community.views.tablayout.v4.FragmentStatePagerItemAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.onecloudmall.wende.client.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TopLineNewsActivity extends BaseSwipBackAppCompatActivity {
    private final String TAG = "TopLineNewsActivity";


    /**
     * Bundle key under which each page receives its tab code.
     */
    public static final String TITLE_CODE = "title_code";

    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.smart_tab_layout)
    SmartTabLayout mSmartTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.layout_ui_container)
    LinearLayout mUiContainer;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;

    /**
     * Created once in initData and passed both to the title request and to cancelPendingRequests
     * in onDestroy, so it must exist before getTabTitleList runs.
     */
    private TopLineNewsElement	mTopLineNewsElement;
    /**
     * Replaced on each successful response; index 0 is then the locally added all tab.
     */
    private List<TopLineTitleBean> mTitleList;
    /**
     * Holds the latest page-building subscription so onDestroy can dispose it.
     */
    private Disposable mSubscriber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_line_list);

        ImmersionBar.with(this)
                .statusBarColor(R.color.theme_white)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.theme_white)  // 导航栏颜色
                .navigationBarDarkIcon(true)               // 导航栏图标深色
                .autoDarkModeEnable(true)
                .init();
        // Binding follows setContentView because the bound views come from that layout, and
        // initTitleBar and getTabTitleList use those views, so they run after it.
        ButterKnife.bind(this);

        // Must run before getTabTitleList, which hands mTopLineNewsElement to the request.
        initData();

        initTitleBar();

        getTabTitleList();

        initImgBackEvent();
    }

    private void initData(){
        mTopLineNewsElement = new TopLineNewsElement();
    }

    private void initTitleBar(){
        ViewUtil.visiable(imgBack);
        tvTitle.setText(Utils.getString(R.string.new_dynamic_found));
        // Tabs keep their own widths instead of sharing the strip equally.
        mSmartTabLayout.setDistributeEvenly(false);
    }

    @OnClick(R.id.layout_loading_status)
    public void reload(){
        // Skips the request while one is in progress, so repeated taps on the loading view do not
        // queue duplicate requests.
        if(!mLoadStateView.isLoading()) {
            getTabTitleList();
        }
    }

    private void getTabTitleList(){
        // Makes the loading view visible again, since an earlier success hid it with gone.
        ViewUtil.visiable(mLoadStateView);
        mLoadStateView.loading();
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest
                (mTopLineNewsElement, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        ViewUtil.gone(mLoadStateView);
                        Gson gson = new Gson();
                        // Gson returns null for an empty or "null" body, which is treated as an
                        // empty list.
                        mTitleList = gson.fromJson(response,new TypeToken<List<TopLineTitleBean>>(){}.getType());
                        if (mTitleList == null) mTitleList = new ArrayList<TopLineTitleBean>();
                        LogUtils.i(TAG, mTitleList.toString());

                        // Adds the all tab at index 0 with only its label set; its code is never
                        // set here, and that is what its page gets under TITLE_CODE. For example,
                        // three titles from the server give four tabs, with the added one first.
                        TopLineTitleBean topLineTitleBean = new TopLineTitleBean();
                        topLineTitleBean.setVal("全部");
                        mTitleList.add(0,topLineTitleBean);

                        initTabLayoutView(mTitleList);
                    }

                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The loading view stays visible in its failure state, and tapping it
                        // calls reload.
                        mLoadStateView.loadDataFail();
                    }
                }));
    }

    private void initTabLayoutView(final List<TopLineTitleBean> titleList){
        //开启一个子线程完成FragmentPagerItems构建
        mSubscriber = Observable.create(new ObservableOnSubscribe<FragmentPagerItems>() {
            @Override
            public void subscribe(ObservableEmitter<FragmentPagerItems> e) throws Exception {
                FragmentPagerItems pages = new FragmentPagerItems(TopLineNewsActivity.this);
                // One page per title, in list order, each a TopLineNewsFragment whose tab label is
                // the title's val and whose bundle carries the title's code.
                for(TopLineTitleBean topLineTitleBean : titleList){
                    Bundle bundle = new Bundle();
                    bundle.putString(TITLE_CODE, topLineTitleBean.getCode());
                    pages.add(FragmentPagerItem.of(topLineTitleBean.getVal(), TopLineNewsFragment.class, bundle));
                }
                e.onNext(pages);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DefaultObserver<FragmentPagerItems>(){
                    @Override
                    public void onNext(FragmentPagerItems pages) {
                        super.onNext(pages);
                        FragmentStatePagerItemAdapter adapter = new FragmentStatePagerItemAdapter(
                                getSupportFragmentManager(), pages);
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

    private void initImgBackEvent(){
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a page list that finishes after destroy from being applied to this
        // screen; the request element is handed to the application so it can cancel pending
        // requests made with it.
        super.onDestroy();
        if(mSubscriber != null) mSubscriber.dispose();
        MyApplication.getInstance().cancelPendingRequests(mTopLineNewsElement);
    }
}
