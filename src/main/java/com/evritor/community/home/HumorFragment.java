/*
 * Shows a tabbed news screen. onCreateView binds the views, registers with EventBus, hides the
 * back arrow, sets the title, and then requests the channel tab titles through a Volley request on
 * the application's queue. When the response parses as a JSON list of TopLineTitleBean, an extra
 * 全部 entry is put first. The list is then turned, on a new thread, into FragmentPagerItems: one
 * TopLineNewsFragment per title, carrying that title's code under TITLE_CODE. On the main thread
 * those pages go into a FragmentStatePagerItemAdapter on the ViewPager, which the SmartTabLayout
 * follows, and onDestroyView disposes that Rx work and unregisters from EventBus.
 */
package com.evritor.community.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetFunctionModuleNavigate;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.interactor.DefaultObserver;
import com.evritor.community.supero.topline.TopLineNewsElement;
import com.evritor.community.supero.topline.TopLineNewsFragment;
import com.evritor.community.supero.topline.TopLineTitleBean;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.tablayout.SmartTabLayout;
import com.evritor.community.views.tablayout.v4.FragmentPagerItem;
import com.evritor.community.views.tablayout.v4.FragmentPagerItems;
import com.evritor.community.views.tablayout.v4.FragmentStatePagerItemAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.onecloudmall.wende.client.R;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HumorFragment extends BaseFragment {

    private static final String TAG = "HumorFragment";

    /**
     * Bundle key under which each tab's TopLineNewsFragment receives its channel code; it is set
     * in initTabLayoutView.
     */
    public static final String TITLE_CODE = "title_code";

    /**
     * 背景页面
     */
    @BindView(R.id.layout_ui_container)
    LinearLayout mUiContainer;
    /**
     * 加载状态
     */
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    /**
     * ViewPager
     */
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    /**
     * TabLayout
     */
    @BindView(R.id.smart_tab_layout)
    SmartTabLayout mSmartTabLayout;
    /**
     * 标题
     */
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    /**
     * 返回按钮
     */
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    /**
     * Passed as the first argument of the ListStringRequest in getTabTitleList, so initData must
     * have run before that request is built.
     */
    private TopLineNewsElement mTopLineNewsElement;
    /**
     * Tab titles from the last response, with the added 全部 entry at index 0; it is null when the
     * body did not parse.
     */
    private List<TopLineTitleBean> mTitleList;
    private RetFunctionModuleNavigate.FunctionModuleInfo mModuleInfo;
    /**
     * Holds the subscription from initTabLayoutView so onDestroyView can dispose it if the view
     * goes away before the pages are attached.
     */
    private Disposable mSubscriber;
    /**
     * Assigned only after getTabTitleList has queued its request, and read by the background page
     * builder, so it must be set by the time a response arrives.
     */
    private Context myContext;

    /**
     * Returns a fragment with no arguments; module info reaches it through setFunctionModule.
     */
    public static HumorFragment newInstance(String param) {
        HumorFragment fragment = new HumorFragment();
        return fragment;
    }

    public void setFunctionModule(RetFunctionModuleNavigate.FunctionModuleInfo functionModuleInfo) {
        this.mModuleInfo = functionModuleInfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.i(TAG, "onCreateView()");
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View root = inflater.inflate(R.layout.activity_top_line_list, container, false);
        // Binding comes first because every init call after it touches the bound views.
        ButterKnife.bind(this, root);
        // Undone in onDestroyView; while registered, HomeRefreshEvent posts reach onEvent.
        EventBus.getDefault().register(this);
        // initData must precede getTabTitleList, which hands mTopLineNewsElement to the request.
        initData();
        initTitleBar();
        getTabTitleList();
        initImgBackEvent();

        myContext = getContext();
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void initView() {
        LogUtils.i(TAG, "initView()");

    }

    /**
     * Hides the back arrow, sets the title text and lets each tab take its own text width instead
     * of sharing the strip evenly.
     */
    private void initTitleBar() {
        ViewUtil.invisible(imgBack);
        tvTitle.setText(Utils.getString(R.string.new_dynamic));
        mSmartTabLayout.setDistributeEvenly(false);
    }

    /**
     * 获取频道标签栏标题
     */
    private void getTabTitleList() {
        // Shows the loading state first; the success path hides it, while a failure path leaves it
        // visible with the fail state.
        ViewUtil.visiable(mLoadStateView);
        mLoadStateView.loading();
        ListStringRequest listStringRequest = new ListStringRequest(mTopLineNewsElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                ViewUtil.gone(mLoadStateView);
                Gson gson = new Gson();
                // The response is parsed as a JSON array of tab titles; a null or non-array body
                // shows the fail state instead.
                try {
                    mTitleList = gson.fromJson(response, new TypeToken<List<TopLineTitleBean>>() {
                    }.getType());
                } catch (JsonParseException e) {
                    mTitleList = null;
                }
                if (mTitleList == null) {
                    ViewUtil.visiable(mLoadStateView);
                    mLoadStateView.loadDataFail();
                    return;
                }
                LogUtils.i(TAG, mTitleList.toString());

                // An extra first tab whose only value set is its title; three titles from the
                // server therefore give four tabs, and the pager opens on this one.
                TopLineTitleBean topLineTitleBean = new TopLineTitleBean();
                topLineTitleBean.setVal("全部");
                mTitleList.add(0, topLineTitleBean);

                initTabLayoutView(mTitleList);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The load-state view is still visible from the start of the request, so setting
                // the fail state is enough here.
                mLoadStateView.loadDataFail();
            }
        });

        // Queued on the application-wide queue; the listeners above run when the request
        // completes.
        MyApplication.getInstance().addToRequestQueue(listStringRequest);
    }

    private void initImgBackEvent() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * 初步TabLayout
     *
     * @param titleList
     */
    private void initTabLayoutView(final List<TopLineTitleBean> titleList) {

        // Builds the page list off the main thread and attaches it on the main thread; list order
        // becomes tab order, so 全部 is tab 0.
        mSubscriber = Observable.create(new ObservableOnSubscribe<FragmentPagerItems>() {

            @Override
            public void subscribe(ObservableEmitter<FragmentPagerItems> e) throws Exception {
                // Each page gets its own Bundle holding only that title's code under TITLE_CODE,
                // with the title text as the tab label.
                FragmentPagerItems pages = new FragmentPagerItems(myContext);
                for (TopLineTitleBean topLineTitleBean : titleList) {
                    Bundle bundle = new Bundle();
                    bundle.putString(TITLE_CODE, topLineTitleBean.getCode());
                    pages.add(FragmentPagerItem.of(topLineTitleBean.getVal(), TopLineNewsFragment.class, bundle));
                }
                e.onNext(pages);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DefaultObserver<FragmentPagerItems>() {
                    @Override
                    public void onNext(FragmentPagerItems fragmentPagerItems) {
                        super.onNext(fragmentPagerItems);
                        // Uses the child fragment manager so the tab fragments belong to this
                        // fragment and follow its lifecycle.
                        FragmentStatePagerItemAdapter adapter = new FragmentStatePagerItemAdapter(getChildFragmentManager(), fragmentPagerItems);
                        try {
                            mViewPager.setAdapter(adapter);
                        } catch (Exception m) {
                            mSmartTabLayout.setViewPager(mViewPager);
                            mViewPager.setCurrentItem(0);
                        }
                        // The tab strip is attached after the adapter so it matches the adapter's
                        // pages, then the pager shows page 0, the 全部 tab.
                        mSmartTabLayout.setViewPager(mViewPager);
                        mViewPager.setCurrentItem(0);
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * Creates the element passed to the tab-title request; it must run before getTabTitleList.
     */
    private void initData() {
        mTopLineNewsElement = new TopLineNewsElement();
    }

    public void onEvent(HomeRefreshEvent homeRefreshEvent){

    }

    @Override
    public void showView(int status) {

    }

    @Override
    public void resetView() {

    }

    /**
     * 加载保存的数据
     */
    private void loadSavedData(Bundle savedInstanceState) {

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void initEvent() {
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
    public void onDestroy() {
        super.onDestroy();
        LogUtils.i(TAG, "onDestroy()");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.i(TAG, "onDestroyView()");
        // Disposing stops a pending page build from touching the pager after the view is gone; the
        // null check covers a view destroyed before any titles arrived.
        if (mSubscriber != null && !mSubscriber.isDisposed()) {
            mSubscriber.dispose();
        }
        // Pairs with the register in onCreateView, so a recreated view can register again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
