/*
 * Shows one or more businesses as swipeable pages, each with its own tab, plus a cart button whose
 * badge shows the cart count. onCreate reads the launching intent to get a title and a busCode. It
 * may instead build a one-business list itself, then asks the server for the cart count and the
 * business list. getBusByProjectId uses the local list or the parsed server reply, stores it in
 * FoodCache and hands it to InitializeSmartTabTask, which builds the page list off the main thread
 * and then attaches FoodHomeItemAdapter to the ViewPager and tab strip. The cart count travels as
 * a HomeRefreshEvent that this activity posts and also receives, while getBusinessSuccess decides
 * what a network-reconnect event triggers.
 */
package com.evritor.community.supero.food;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.BusProductClassifyBean;
import com.evritor.community.data.FoodBusinessModel;
import com.evritor.community.data.RetFunctionModuleNavigate;
import com.evritor.community.data.WelfareBean;
import com.evritor.community.download.GetBusByProjectElement;
import com.evritor.community.download.GetShoppingCartNumElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.food.FoodCache;
import com.evritor.community.food.ShoppingTrolleyActivity;
import com.evritor.community.home.HomeRefreshEvent;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.tablayout.SmartTabLayout;
import com.evritor.community.views.tablayout.v4.FragmentPagerItem;
import com.evritor.community.views.tablayout.v4.FragmentPagerItems;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.onecloudmall.wende.client.R;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class OptimizationActivity extends BaseSwipBackAppCompatActivity {
    /**
     * Log tag, used by InitializeSmartTabTask when it logs the business list.
     */
    private final String TAG = "OptimizationActivity";
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.img_shopping_trolley_action_bar_top)
    ImageView imgShoppingTrolley;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.tv_number_trolley_action_bar_top)
    TextView tvShoppingTrolleyNum;
    @BindView(R.id.viewpager_disable_scroll)
    ViewPager viewpager;
    @BindView(R.id.smart_tab_layout)
    SmartTabLayout smartTabLayout;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvtitle;
    /**
     * Set by initData from whichever intent extra is present; stays null when neither extra
     * exists.
     */
    private String title;
    /**
     * Sent with the business-list request; a null or empty value from the service-jump extra makes
     * initData build the list locally instead.
     */
    private String busCode;
    /**
     * Becomes true once the pages are attached in onPostExecute; on a reconnect event it chooses
     * between asking the pages to refresh and fetching the list again.
     */
    private boolean getBusinessSuccess = false;
    /**
     * gson 序列化工具
     */
    private Gson mGson;

    /**
     * Filled only by initData's local-list branch; when non-empty, getBusByProjectId skips the
     * network. The network reply is held in a local variable of the same name, so on that path
     * this field stays null and every retry requests again.
     */
    private List<FoodBusinessModel> foodBusinessModelList;

    /**
     * 购物车数量
     */
    private GetShoppingCartNumElement shoppingCartNumElement;
    /**
     * 根据projectId获取业务列表
     */
    private GetBusByProjectElement busByProjectElement;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before initData and initView, because initView writes the title into a
        // bound view.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welfare_food);
        ButterKnife.bind(this);
        // Registered before getShoppingCartNum runs, because its reply posts a HomeRefreshEvent
        // that this activity's own onEvent must receive to update the badge.
        EventBus.getDefault().register(this);
        initData();
        initView();
        getShoppingCartNum();
        getBusByProjectId();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        shoppingCartNumElement = new GetShoppingCartNumElement();
        busByProjectElement = new GetBusByProjectElement();
        mGson = new Gson();
        Intent getIntent = getIntent();
        // The welfare extra wins: if both extras are present, the service-jump extra is ignored.
        if (getIntent.hasExtra("key_model_parameters_detail")) {
            WelfareBean mWelfareBean = getIntent.getParcelableExtra("key_model_parameters_detail");
            title = mWelfareBean.getName();
            busCode = mWelfareBean.getBusCode();
        } else if (getIntent.hasExtra("key_service_jump_info")) {
            RetFunctionModuleNavigate.FunctionModuleInfo info = (RetFunctionModuleNavigate.FunctionModuleInfo) getIntent.getSerializableExtra("key_service_jump_info");
            if (info != null) {
                title = info.getName();
                busCode = info.getBusCode();
                // With no busCode there is nothing to query, so one business with one classify is
                // made from the navigation info. For example, a module named "Fruit" with classify
                // id 7 gives a business holding one classify, id 7, named "Fruit".
                if (busCode == null || busCode.equals("")) {
                    foodBusinessModelList = new ArrayList<>();
                    FoodBusinessModel business = new FoodBusinessModel();
                    business.setId(info.getBusinessID());
                    business.setBusName(info.getBusName());
                    List<BusProductClassifyBean> classifyList = new ArrayList<>();
                    BusProductClassifyBean classify = new BusProductClassifyBean();
                    classify.setId(info.getClassify());//获取当前的分类ID
                    classify.setClassifyName(info.getName());//获取当前的分类名称
                    classify.setViewType(info.getViewType());//获取当前的分类展示类型
                    classifyList.add(classify);
                    business.setBusProductClassifyBean(classifyList);
                    foodBusinessModelList.add(business);
                }
            }
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Keeps up to two pages on each side of the current one alive, so nearby business pages
        // keep their state while swiping.
        viewpager.setOffscreenPageLimit(2);
        tvtitle.setText(title);
        ViewUtil.visiable(imgShoppingTrolley);
        ViewUtil.visiable(imgBack);
    }

    /**
     * 返回上一级
     */
    @OnClick(R.id.img_back_action_bar_top)
    public void back() {
        finish();
    }

    /**
     * 进入购物车
     */
    @OnClick(R.id.img_shopping_trolley_action_bar_top)
    public void gotoShoppingTrolley() {
        // Skips the launch when Utils.isFastDoubleClick reports a repeat tap, so a double tap
        // doesn't open the cart twice.
        if (!Utils.isFastDoubleClick()) {
            Intent intent = new Intent(OptimizationActivity.this, ShoppingTrolleyActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 如果网络不好，点击屏幕可以重新加载
     */
    @OnClick(R.id.layout_loading_status)
    public void reload() {
        // Ignores taps while a request is already showing the loading state, so only one
        // business-list request runs at a time.
        if (!mLoadStateView.isLoading()) {
            getBusByProjectId();
        }
    }

    /**
     * 刷新购物车的数量，此时已在福利购中
     */
    public void onEvent(HomeRefreshEvent event) {
        // An empty count hides the badge; the text is still set, so a later non-empty value shows
        // straight away. getShoppingCartNum turns "0" into "", so a count of zero also hides it.
        if (event.isTrolleyRefresh()) {
            if (tvShoppingTrolleyNum != null) {
                if (TextUtils.isEmpty(event.getEventData())) {
                    ViewUtil.gone(tvShoppingTrolleyNum);
                } else {
                    ViewUtil.visiable(tvShoppingTrolleyNum);
                }
                tvShoppingTrolleyNum.setText(event.getEventData());
            }
        } else if (event.isLoginSuccessByNetwokrReconnect()) {
            if (mLoadStateView != null) {
                // Once the pages exist, the reconnect is passed on as a food-list refresh event
                // for them; otherwise the failed business-list load is retried.
                if (getBusinessSuccess) {
                    EventBus.getDefault().post(new HomeRefreshEvent("", "type_refresh_food_list_network_connected"));
                } else {
                    getBusByProjectId();
                }
            }
        }

    }

    /**
     * 获取购物车数量
     */
    private void getShoppingCartNum() {
        shoppingCartNumElement.setUserId(CacheUtils.getUserId());
        ListStringRequest listStringRequest = new ListStringRequest(shoppingCartNumElement,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        // "0" becomes "" so both this event and onResume's cached value hide the
                        // badge for an empty cart.
                        if (s.equals("0")) {
                            s = "";
                        }
                        EventBus.getDefault().post(new HomeRefreshEvent(s, "type_food_trolley_refresh"));
                        // Cached so that onResume can restore the badge later without a new
                        // request.
                        CacheUtils.setTrolleyNumber(s);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // On failure the badge is left as it was and no toast is shown.
                        VolleyErrorHelper.handleErrorWithoutToast(volleyError, OptimizationActivity.this);
                    }
                });
        MyApplication.getInstance().addToRequestQueue(listStringRequest);
    }

    /**
     * 获取业务列表
     */
    private void getBusByProjectId() {
        //如果业务列表不为空，则直接设置
        if (foodBusinessModelList != null && !foodBusinessModelList.isEmpty()) {
            // Same result as a successful network reply: the list is cached and turned into pages.
            FoodCache.setFoodBusinessModelList(foodBusinessModelList);
            new OptimizationActivity.InitializeSmartTabTask().execute(foodBusinessModelList);
        } else {
            //如果业务列表为空，则重新获取
            mLoadStateView.loading();
            busByProjectElement.setBusCode(busCode);
            ListStringRequest listStringRequest = new ListStringRequest(busByProjectElement, new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    try {
                        // Parses the reply as a JSON array of businesses; a reply of "[]" or
                        // "null" falls into the empty-data branch, and malformed JSON is caught
                        // below as a load failure.
                        List<FoodBusinessModel> foodBusinessModelList = mGson.fromJson(s, new TypeToken<List<FoodBusinessModel>>() {
                        }.getType());
                        if (foodBusinessModelList != null && !foodBusinessModelList.isEmpty()) {
                            FoodCache.setFoodBusinessModelList(foodBusinessModelList);
                            new OptimizationActivity.InitializeSmartTabTask().execute(foodBusinessModelList);
                        } else {
                            mLoadStateView.loadEmptyData();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mLoadStateView.loadDataFail();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    VolleyErrorHelper.handleErrorWithoutToast(volleyError, OptimizationActivity.this);
                    // The failure state leaves the loading view on screen, so tapping it calls
                    // reload() and retries.
                    mLoadStateView.loadDataFail();
                }
            });
            MyApplication.getInstance().addToRequestQueue(listStringRequest);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //获取购物车中的数量
        if (tvShoppingTrolleyNum != null) {
            // Re-reads the cached count each time the activity comes to the foreground, hiding the
            // badge for "" or "0" as onEvent does.
            if (TextUtils.isEmpty(CacheUtils.getTrolleyNumber()) || CacheUtils.getTrolleyNumber().equals("0")) {
                ViewUtil.gone(tvShoppingTrolleyNum);
            } else {
                ViewUtil.visiable(tvShoppingTrolleyNum);
            }
            tvShoppingTrolleyNum.setText(CacheUtils.getTrolleyNumber());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unregistering, events posted elsewhere no longer reach this activity's views.
        EventBus.getDefault().unregister(this);
        MyApplication.getInstance().cancelPendingRequests(shoppingCartNumElement);
        // Cancels requests queued with these two elements, so their listeners don't run against a
        // destroyed activity.
        MyApplication.getInstance().cancelPendingRequests(busByProjectElement);
    }

    /**
     * 初始化SmartTab数据，在子线程中间
     */
    private class InitializeSmartTabTask extends AsyncTask<List<FoodBusinessModel>, Void, FoodHomeItemAdapter> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected FoodHomeItemAdapter doInBackground(List<FoodBusinessModel>... params) {
            // The task is always started with a single list, the business list from
            // getBusByProjectId.
            List<FoodBusinessModel> foodBusinessModelList = params[0];
            LogUtils.i(TAG, "" + foodBusinessModelList);
            FragmentPagerItems pages = new FragmentPagerItems(OptimizationActivity.this);
            // One page per business, titled with its busName. Each bundle carries the whole
            // business list under a key ending in the project id, but getItem builds fragments
            // from the business model itself. The pages therefore supply only titles and widths.
            for (int i = 0; i < foodBusinessModelList.size(); i++) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("key_args_data_food_main" + CacheUtils.getProjectId(), (Serializable) foodBusinessModelList);
                pages.add(FragmentPagerItem.of(foodBusinessModelList.get(i).getBusName(), OptimizationFragment.class, bundle));
            }
            // The adapter keeps the business list so that getItem can index it with the same
            // position as the pages.
            return new OptimizationActivity.FoodHomeItemAdapter(getSupportFragmentManager(), pages, foodBusinessModelList);
        }

        @Override
        protected void onPostExecute(FoodHomeItemAdapter foodHomeItemAdapter) {
            super.onPostExecute(foodHomeItemAdapter);
            // Runs on the main thread; the null check skips attaching when the views are no longer
            // bound.
            if (viewpager != null) {
                viewpager.setAdapter(foodHomeItemAdapter);
                smartTabLayout.setViewPager(viewpager);
                ViewUtil.gone(mLoadStateView);
                // Tabs are shown and the action-bar title hidden only for two or more businesses.
                // With one business, just the loading view is hidden and the pager and tab strip
                // keep the visibility set in the layout.
                if (foodHomeItemAdapter.getCount() > 1) {
                    ViewUtil.visiable(smartTabLayout);
                    ViewUtil.visiable(viewpager);
                    ViewUtil.gone(tvtitle);
                }
                // Set for one page as well, so a later reconnect event triggers a page refresh
                // rather than a refetch.
                getBusinessSuccess = true;
            }
        }
    }

    /**
     * FoodHome
     * Adapter
     */
    private class FoodHomeItemAdapter extends FragmentStatePagerAdapter {
        /**
         * Indexed in step with pages; both come from the same business list.
         */
        List<FoodBusinessModel> foodBusinessModelList;
        private final FragmentPagerItems pages;
        /**
         * Weak references to the fragments currently created, keyed by position. They are added in
         * instantiateItem and removed in destroyItem, so the map never keeps a destroyed page's
         * fragment alive.
         */
        private final SparseArrayCompat<WeakReference<Fragment>> holder;

        public FoodHomeItemAdapter(final FragmentManager fm, final FragmentPagerItems pages, List<FoodBusinessModel> children) {
            super(fm);
            this.pages = pages;
            this.holder = new SparseArrayCompat<WeakReference<Fragment>>(pages.size());
            this.foodBusinessModelList = children;
        }

        @Override
        public int getCount() {
            // Equals the number of businesses, since doInBackground adds one page per business.
            return pages.size();
        }

        @Override
        public Fragment getItem(final int position) {
            // Each page's fragment is built from its business model rather than from the page's
            // bundle.
            return OptimizationFragment.instance(foodBusinessModelList.get(position));
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            final Object item = super.instantiateItem(container, position);
            if (item instanceof Fragment) {
                holder.put(position, new WeakReference<>((Fragment) item));
            }
            return item;
        }

        @Override
        public void destroyItem(final ViewGroup container, final int position, final Object object) {
            holder.remove(position);
            super.destroyItem(container, position, object);
        }

        @Override
        public CharSequence getPageTitle(final int position) {
            return getPagerItem(position).getTitle();
        }

        @Override
        public float getPageWidth(final int position) {
            // Page width comes from the FragmentPagerItem, so the page definitions control how
            // wide each pager page is.
            return getPagerItem(position).getWidth();
        }

        protected FragmentPagerItem getPagerItem(final int position) {
            return pages.get(position);
        }
    }

}
