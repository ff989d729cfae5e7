/*
 * Shows one or more food businesses as tabbed pages for a single welfare point, and keeps a
 * cart-count badge in the action bar. onCreate reads the title and business code from the intent,
 * then requests the cart count and the business list. A service-jump intent with no business code
 * yields a one-business list built locally, so no request is made. A non-empty list is stored in
 * FoodCache and handed to InitializeSmartTabTask, which builds a FoodHomeItemAdapter and attaches
 * it to the ViewPager and tab layout. The cart count travels through EventBus: the count response
 * posts a HomeRefreshEvent, which onEvent shows on the badge, and onResume also shows the cached
 * count.
 */
package com.evritor.community.food;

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
import butterknife.Unbinder;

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
import com.evritor.community.home.HomeRefreshEvent;
import com.evritor.community.utils.CacheUtils;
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

/**
 * 公益帮扶点餐界面
 */
public class WelfareFoodActivity extends BaseSwipBackAppCompatActivity {
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.img_shopping_trolley_action_bar_top)
    ImageView imgShoppingTrolley;
    @BindView(R.id.tv_number_trolley_action_bar_top)
    TextView tvShoppingTrolleyNum;
    @BindView(R.id.viewpager_disable_scroll)
    ViewPager viewpager;
    @BindView(R.id.smart_tab_layout)
    SmartTabLayout smartTabLayout;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvtitle;
    /**
     * Filled only by initData for a service-jump intent without a business code; when non-empty,
     * getBusByProjectId uses it instead of requesting the list.
     */
    private List<FoodBusinessModel> foodBusinessModelList;
    /**
     * Both request elements are passed to cancelPendingRequests in onDestroy, so they must stay
     * the same objects used in the requests.
     */
    private GetShoppingCartNumElement shoppingCartNumElement;
    private GetBusByProjectElement busByProjectElement;
    private Gson mGson;
    private Unbinder unbinder;


    /**
     * Both come from the intent in initData; busCode stays null when neither known extra is
     * present.
     */
    private String title;
    private String busCode;

    private final String TAG = "WelfareFoodActivity";

    /**
     * Set only after the pager receives its adapter; on network reconnect it decides between
     * refreshing the food lists and loading the businesses again.
     */
    private boolean getBusinessSuccess; //成功加载商家数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welfare_food);
        // Binding must come before initView and any request, since they touch the bound views.
        unbinder = ButterKnife.bind(this);
        // Registered before the cart request, so the event posted from its response reaches
        // onEvent here.
        EventBus.getDefault().register(this);
        initData();
        initView();
        initEvent();
        getShoppingCartNum();
        getBusByProjectId();
    }

    private void initData() {
        shoppingCartNumElement = new GetShoppingCartNumElement();
        busByProjectElement = new GetBusByProjectElement();
        mGson = new Gson();
        Intent getIntent = getIntent();
        //公益点
        if (getIntent.hasExtra("key_model_parameters_detail")) {
           WelfareBean mWelfareBean= (WelfareBean) getIntent.getParcelableExtra("key_model_parameters_detail");
            title = mWelfareBean.getName();
            busCode = mWelfareBean.getBusCode();
        } else if (getIntent.hasExtra("key_service_jump_info")){
            RetFunctionModuleNavigate.FunctionModuleInfo info = (RetFunctionModuleNavigate.FunctionModuleInfo) getIntent.getSerializableExtra("key_service_jump_info");
            if (info != null) {
                title = info.getName();
                busCode = info.getBusCode();
                // With no business code, one business is built from the info's business id and
                // name, holding one classify whose id, name and view type also come from the info;
                // getBusByProjectId then shows that single page without any request.
                if(busCode == null || busCode.equals("")) {
                    foodBusinessModelList = new ArrayList<>();
                    FoodBusinessModel business = new FoodBusinessModel();
                    business.setId(info.getBusinessID());
                    business.setBusName(info.getBusName());
                    List<BusProductClassifyBean> classifyList = new ArrayList<>();
                    BusProductClassifyBean classify = new BusProductClassifyBean();
                    classify.setId(info.getClassify());
                    classify.setClassifyName(info.getName());
                    classify.setViewType(info.getViewType());
                    classifyList.add(classify);
                    business.setBusProductClassifyBean(classifyList);
                    foodBusinessModelList.add(business);
                }
            }
        }
    }

    private void initView() {
        // Keeps up to two pages on each side of the current one alive, so nearby business pages
        // are not rebuilt when swiping between them.
        viewpager.setOffscreenPageLimit(2);
        tvtitle.setText(title);
        ViewUtil.visiable(imgShoppingTrolley);
        ViewUtil.visiable(imgBack);
    }

    /**
     * 返回
     */
    @OnClick(R.id.img_back_action_bar_top)
    public void back() {
        finish();
    }


    /**
     * 跳转到购物车界面
     */
    @OnClick(R.id.img_shopping_trolley_action_bar_top)
    public void gotoShoppingTrolley() {
        // The cart screen opens only when the click is not a fast repeat, so a double tap starts
        // one activity.
        if (!Utils.isFastDoubleClick()) {
            Intent intent = new Intent(WelfareFoodActivity.this, ShoppingTrolleyActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.layout_loading_status)
    public void reload() {
        // Ignores taps while a load is in progress, so a second request is never started on top of
        // the first.
        if (!mLoadStateView.isLoading()) {
            getBusByProjectId();
        }
    }

    private void initEvent() {
    }

    /**
     * Called by EventBus for each posted HomeRefreshEvent, including those this activity posts
     * itself.
     */
    public void onEvent(HomeRefreshEvent event) {
        if (event.isTrolleyRefresh()) {
            if (tvShoppingTrolleyNum != null) {
                // An empty count hides the badge; getShoppingCartNum has already turned "0" into
                // an empty string, so a zero count is hidden too.
                if (TextUtils.isEmpty(event.getEventData())) {
                    ViewUtil.gone(tvShoppingTrolleyNum);
                } else {
                    ViewUtil.visiable(tvShoppingTrolleyNum);
                }
                tvShoppingTrolleyNum.setText(event.getEventData());
            }
        } else if (event.isLoginSuccessByNetwokrReconnect()) {
            //网络重连
            if (mLoadStateView != null) {
                // If the businesses were already loaded, only the food list pages are told to
                // refresh; otherwise the whole business list is requested again.
                if (getBusinessSuccess) {
                    EventBus.getDefault().post(new HomeRefreshEvent("", "type_refresh_food_list_network_connected"));//通知食堂fragment加载食品列表界面数据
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
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(shoppingCartNumElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // A count of "0" becomes an empty string before it is posted and cached, so the
                // badge hides; for example "3" is shown as is, but "0" clears the badge.
                if (s.equals("0")) {
                    s = "";
                }
                EventBus.getDefault().post(new HomeRefreshEvent(s, "type_food_trolley_refresh"));
                CacheUtils.setTrolleyNumber(s);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failed count request leaves the badge and the cache as they were.
                VolleyErrorHelper.handleErrorWithoutToast(volleyError, WelfareFoodActivity.this);
            }
        }));
    }

    /**
     * 获取公益点ID关联集合
     */

    private void getBusByProjectId() {
        // The local list built in initData skips the request and the loading state entirely.
        if (foodBusinessModelList != null && !foodBusinessModelList.isEmpty()) {
            FoodCache.setFoodBusinessModelList(foodBusinessModelList);
            new InitializeSmartTabTask().execute(foodBusinessModelList);
        } else {
            // Entering the loading state also makes reload ignore taps until the response arrives.
            mLoadStateView.loading();
            busByProjectElement.setBusCode(busCode);
            MyApplication.getInstance().addToRequestQueue(new ListStringRequest(busByProjectElement, new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    try {
                        // This local list shadows the field, so the field stays null and a later
                        // reload requests the list again.
                        List<FoodBusinessModel> foodBusinessModelList = mGson.fromJson(s, new TypeToken<List<FoodBusinessModel>>() {
                        }.getType());
                        if (foodBusinessModelList != null && !foodBusinessModelList.isEmpty()) {
                            FoodCache.setFoodBusinessModelList(foodBusinessModelList);
                            new InitializeSmartTabTask().execute(foodBusinessModelList);
                        } else {
                            // A null or empty list from the server shows the empty-data state
                            // instead of tabs.
                            mLoadStateView.loadEmptyData();
                        }
                    } catch (Exception e) {
                        // Any parse error shows the failure state, which the user can tap to
                        // reload.
                        e.printStackTrace();
                        mLoadStateView.loadDataFail();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    VolleyErrorHelper.handleErrorWithoutToast(volleyError, WelfareFoodActivity.this);
                    mLoadStateView.loadDataFail();
                }
            }));
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (tvShoppingTrolleyNum != null) {
            // Reads the cached count, which getShoppingCartNum or other screens may have updated;
            // empty or "0" hides the badge.
            if (TextUtils.isEmpty(CacheUtils.getTrolleyNumber()) || CacheUtils.getTrolleyNumber().equals("0")) {
                ViewUtil.gone(tvShoppingTrolleyNum);
            } else {
                ViewUtil.visiable(tvShoppingTrolleyNum);
            }
            tvShoppingTrolleyNum.setText(CacheUtils.getTrolleyNumber());
        }
    }


    /**
     * Builds the pager adapter off the UI thread and attaches it on the UI thread in
     * onPostExecute.
     */
    private class InitializeSmartTabTask extends AsyncTask<List<FoodBusinessModel>, Void, FoodHomeItemAdapter> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected FoodHomeItemAdapter doInBackground(List<FoodBusinessModel>... params) {
            List<FoodBusinessModel> foodBusinessModelList = params[0];
            FragmentPagerItems pages = new FragmentPagerItems(WelfareFoodActivity.this);
            // Adds one page per business, titled with that business's name; for three businesses
            // there are three pages and three tabs.
            for (int i = 0; i < foodBusinessModelList.size(); i++) {
                Bundle bundle = new Bundle();
                // Each page's bundle holds the whole business list under a key that ends with the
                // current project id.
                bundle.putSerializable("key_args_data_food_main" + CacheUtils.getProjectId(), (Serializable) foodBusinessModelList);
                pages.add(FragmentPagerItem.of(foodBusinessModelList.get(i).getBusName(), FoodMainFragment.class, bundle));
            }
            FoodHomeItemAdapter adapter = new FoodHomeItemAdapter(getSupportFragmentManager(), pages, foodBusinessModelList);
            return adapter;
        }

        @Override
        protected void onPostExecute(FoodHomeItemAdapter foodHomeItemAdapter) {
            super.onPostExecute(foodHomeItemAdapter);
            // The pager is null when the activity was unbound before the task finished, and then
            // the result is dropped.
            if (viewpager != null) {
                viewpager.setAdapter(foodHomeItemAdapter);
                smartTabLayout.setViewPager(viewpager);
                ViewUtil.gone(mLoadStateView);
                // The tabs and pager are made visible and the title hidden only when there is more
                // than one business; with one business the title stays shown.
                if (foodHomeItemAdapter.getCount() > 1) {
                    ViewUtil.visiable(smartTabLayout);
                    ViewUtil.visiable(viewpager);
                    ViewUtil.gone(tvtitle);
                }
                // Marks the business list as loaded even when there is only one page.
                getBusinessSuccess = true;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering and cancelling the two requests keep events and responses from reaching
        // views that unbind is about to clear.
        EventBus.getDefault().unregister(this);
        MyApplication.getInstance().cancelPendingRequests(shoppingCartNumElement);
        MyApplication.getInstance().cancelPendingRequests(busByProjectElement);
        unbinder.unbind();
    }

    /**
     * Pager adapter that takes its count, titles and widths from the pager items and creates each
     * page's fragment from the business at that position.
     */
    private class FoodHomeItemAdapter extends FragmentStatePagerAdapter {
        private final FragmentPagerItems pages;
        /**
         * Weak references to the fragments now created, keyed by position, so getPage can return a
         * live page without keeping it in memory.
         */
        private final SparseArrayCompat<WeakReference<Fragment>> holder;
        List<FoodBusinessModel> foodBusinessModelList;

        public FoodHomeItemAdapter(FragmentManager fm, FragmentPagerItems pages, List<FoodBusinessModel> children) {
            super(fm);
            this.pages = pages;
            this.holder = new SparseArrayCompat<>(pages.size());
            this.foodBusinessModelList = children;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Fragment getItem(int position) {
            // The position indexes both pages and the business list, which were built from the
            // same list and have the same size.
            return FoodMainFragment.instance(foodBusinessModelList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            // Only fragments are recorded, so getPage returns null for any other item.
            if (item instanceof Fragment) {
                holder.put(position, new WeakReference<>((Fragment) item));
            }
            return item;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The position is removed before the base class destroys the fragment, so getPage
            // never returns a page that is being torn down.
            holder.remove(position);
            super.destroyItem(container, position, object);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return getPagerItem(position).getTitle();
        }

        @Override
        public float getPageWidth(int position) {
            // Uses the width set on each pager item, so pages may be narrower than the full pager.
            return getPagerItem(position).getWidth();
        }

        public Fragment getPage(int position) {
            WeakReference<Fragment> weakRefItem = holder.get(position);
            return weakRefItem != null ? weakRefItem.get() : null;
        }

        protected FragmentPagerItem getPagerItem(int position) {
            return pages.get(position);
        }
    }

}
