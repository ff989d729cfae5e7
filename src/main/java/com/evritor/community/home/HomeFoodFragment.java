/*
 * Shows the food section of the home screen: when the view is created it binds views, registers
 * with EventBus and fires two Volley requests, one for the shopping cart count and one for the
 * business list of the current project. A non-empty business list is stored in FoodCache and
 * turned into pager pages on an AsyncTask, whose result installs a FoodHomeItemAdapter into the
 * view pager and tab strip and hides the loading view. HomeRefreshEvent events either update the
 * cart badge or retry loading, and onResume reloads when the project id stored in preferences
 * differs from the cached one. onDestroyView unbinds views, unregisters from EventBus and cancels
 * both requests.
 */
package com.evritor.community.home;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.util.SparseArrayCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseFragment;
import com.evritor.community.adapter.FoodHomePagerAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.FoodBusinessModel;
import com.evritor.community.download.GetBusByProjectElement;
import com.evritor.community.download.GetShoppingCartNumElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.food.FoodCache;
import com.evritor.community.food.FoodMainFragment;
import com.evritor.community.food.ShoppingTrolleyActivity;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.PreferencesUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.DisableScrollViewPager;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.tablayout.SmartTabLayout;
import com.evritor.community.views.tablayout.v4.FragmentPagerItem;
import com.evritor.community.views.tablayout.v4.FragmentPagerItems;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.onecloudmall.wende.client.R;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.List;

public class HomeFoodFragment extends BaseFragment {

    /**
     * Passed to PreferencesUtils both when the current project id is read in onResume and when it
     * is written, so the two calls must use the same value for the comparison to mean anything.
     */
    private final  String  TAG = "HomeFoodFragment";
    @BindView(R.id.viewpager_disable_scroll)
    DisableScrollViewPager viewpager;
    @BindView(R.id.smart_tab_layout)
    SmartTabLayout smartTabLayout;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;

    @BindView(R.id.img_shopping_trolley_action_bar_top)
    ImageView imgShoppingTrolley;
    @BindView(R.id.tv_number_trolley_action_bar_top)
    TextView tvShoppingTrolleyNum;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvtitle;

    private FoodHomePagerAdapter mPagerAdapter;
    private Gson mGson;

    /**
     * Becomes true only in onPostExecute, after an adapter has been installed; onEvent reads it to
     * choose between forwarding a network-connected refresh to the pages and fetching the business
     * list again.
     */
    private boolean getBusinessSuccess = false;
    private Unbinder mUnbinder;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both request elements are created once here and reused for every request; the same
        // instances are passed to cancelPendingRequests in onDestroyView.
        shoppingCartNumElement = new GetShoppingCartNumElement();
        busByProjectElement = new GetBusByProjectElement();
        mGson = new Gson();
    }

    @Override
    public void onResume() {
        super.onResume();
        // View fields are null before onCreateView binds them and after onDestroyView unbinds
        // them, so the badge is touched only while the view exists; a cached count of "3" shows
        // the badge with 3, while an empty count or "0" hides it.
        if(tvShoppingTrolleyNum != null) {
            if (TextUtils.isEmpty(CacheUtils.getTrolleyNumber()) || CacheUtils.getTrolleyNumber().equals("0")) {
                ViewUtil.gone(tvShoppingTrolleyNum);
            } else {
                ViewUtil.visiable(tvShoppingTrolleyNum);
            }
            tvShoppingTrolleyNum.setText(CacheUtils.getTrolleyNumber());
        }
        //判断是否切换了项目
        if(!PreferencesUtils.getCurrentProjectId(getActivity(), TAG).equals(CacheUtils.getProjectId())){
            PreferencesUtils.putCurrentProjectId(getActivity(),TAG,CacheUtils.getProjectId());
            if(viewpager != null && mLoadStateView != null){
                ViewUtil.gone(viewpager);
                ViewUtil.gone(smartTabLayout);
                ViewUtil.visiable(mLoadStateView);
                getBusByProjectId();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_food, container, false);
        // Binding must come first because initView and getBusByProjectId use the bound fields;
        // registering before the requests lets the events posted by their responses reach onEvent.
        mUnbinder = ButterKnife.bind(this,view);
        EventBus.getDefault().register(this);
        initView();
        initEvent();
        getShoppingCartNum();
        getBusByProjectId();
        return view;
    }

    private void initView() {
        // Keeps two pages on each side of the current one alive off-screen.
        viewpager.setOffscreenPageLimit(2);
        tvtitle.setText("好福利");
        ViewUtil.visiable(imgShoppingTrolley);
    }

    @OnClick(R.id.img_shopping_trolley_action_bar_top)
    public void gotoShoppingTrolley(){
        // Skips the launch when Utils.isFastDoubleClick returns true, so a quick second tap does
        // not open the cart twice.
        if(!Utils.isFastDoubleClick()) {
            Intent intent = new Intent(getActivity(), ShoppingTrolleyActivity.class);
            startActivity(intent);
        }
    }


    @OnClick(R.id.layout_loading_status)
    public void reload(){
        // Retries only when the load-state view is not already loading, so a tap during a request
        // does not start a second one.
        if(!mLoadStateView.isLoading())
            getBusByProjectId();
    }


    private void initEvent() {

    }


    /**
     * EventBus delivers HomeRefreshEvent here by the onEvent method name. A trolley refresh with
     * empty data hides the badge. A network-connected event either reposts a list-refresh event
     * for the already loaded pages or, if the business list never loaded, requests it again.
     */
    public void onEvent(HomeRefreshEvent event) {
        if (event.isTrolleyRefresh()) {
            if(tvShoppingTrolleyNum != null) {
                //刷新购物车商品数量
                if (!TextUtils.isEmpty(event.getEventData())) {
                    ViewUtil.visiable(tvShoppingTrolleyNum);
                } else {
                    ViewUtil.gone(tvShoppingTrolleyNum);
                }
                tvShoppingTrolleyNum.setText(event.getEventData());
            }
        }else if(event.isRefreshHomeFoodNetworConnectEvent()){
            if(mLoadStateView != null) {
                if (getBusinessSuccess) {
                    EventBus.getDefault().post(new HomeRefreshEvent("", "type_refresh_food_list_network_connected"));
                } else {
                    getBusByProjectId();
                }
            }
        }
    }


    //购物车请求
    private GetShoppingCartNumElement shoppingCartNumElement;
    private void getShoppingCartNum(){
        shoppingCartNumElement.setUserId(CacheUtils.getUserId());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(shoppingCartNumElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // Maps a count of "0" to "" so the badge is hidden; the value is posted as a
                // trolley refresh, which onEvent applies, and is cached for onResume.
                if (s.equals("0"))//如果传递过来为0，那么就不显示
                    s = "";
                EventBus.getDefault().post(new HomeRefreshEvent(s, "type_food_trolley_refresh"));
                CacheUtils.setTrolleyNumber(s);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleErrorWithoutToast(volleyError,getActivity());
            }
        }));
    }


    //下载商家商户列表
    private GetBusByProjectElement busByProjectElement;
    private void getBusByProjectId(){
        // Marks the view as loading, which reload checks. mLoadStateView is used without a null
        // check, so this must run only while the views are bound; every caller either runs in
        // onCreateView or checks the views first.
        mLoadStateView.loading();
        MyApplication.getInstance().addToRequestQueue(
                new ListStringRequest(busByProjectElement,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String srt) {
                                try{
                                    // Gson parses the response as a JSON array of
                                    // FoodBusinessModel. A null or empty list shows the empty
                                    // state, malformed JSON raises JsonSyntaxException and shows
                                    // the failure state, and a network error shows the failure
                                    // state.
                                    List<FoodBusinessModel> foodBusinessModelList = mGson.fromJson(srt, new TypeToken<List<FoodBusinessModel>>(){}.getType());
                                    if(foodBusinessModelList != null && !foodBusinessModelList.isEmpty()) {
                                        FoodCache.setFoodBusinessModelList(foodBusinessModelList);
                                        new InitializeSmartTabTask().execute(foodBusinessModelList);
                                    } else{
                                        mLoadStateView.loadEmptyData();
                                    }

                                }catch (JsonSyntaxException e){
                                    e.printStackTrace();
                                    mLoadStateView.loadDataFail();
                                }

                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                VolleyErrorHelper.handleErrorWithoutToast(error,getActivity());
                                mLoadStateView.loadDataFail();
                            }
                        }
                )
        );
    }



    /**
     * Builds the pager items off the main thread and applies the finished adapter in onPostExecute
     * on the main thread. It creates one item per business, titled with its name, and each bundle
     * carries the whole list under a key that ends with the current project id.
     */
    private class InitializeSmartTabTask extends AsyncTask<List<FoodBusinessModel>,Void, FoodHomeItemAdapter> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected FoodHomeItemAdapter doInBackground(List<FoodBusinessModel>... params) {
            List<FoodBusinessModel> foodBusinessModelList = params[0];
            FragmentPagerItems pages = new FragmentPagerItems(getActivity());
            for (int i = 0; i < foodBusinessModelList.size(); i++) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("key_args_data_food_main"+CacheUtils.getProjectId(), (Serializable) foodBusinessModelList);
                pages.add(FragmentPagerItem.of(foodBusinessModelList.get(i).getBusName(), FoodMainFragment.class, bundle));
            }
            FoodHomeItemAdapter adapter = new FoodHomeItemAdapter(getChildFragmentManager(), pages,foodBusinessModelList);
            return adapter;
        }


        @Override
        protected void onPostExecute(FoodHomeItemAdapter foodHomeItemAdapter) {
            super.onPostExecute(foodHomeItemAdapter);
            // A null viewpager means the view was destroyed while the task ran, so the result is
            // dropped.
            if(viewpager != null) {
                viewpager.setAdapter(foodHomeItemAdapter);
                smartTabLayout.setViewPager(viewpager);
                //控制视图的可见性
                ViewUtil.gone(mLoadStateView);
                ViewUtil.visiable(smartTabLayout);
                ViewUtil.visiable(viewpager);
                // The title is hidden once the tab strip is shown in its place.
                ViewUtil.gone(tvtitle);

                getBusinessSuccess = true;
            }
        }
    }

    /**
     * ViewPager适配器
     */
    private class FoodHomeItemAdapter extends FragmentStatePagerAdapter {
        /**
         * Supplies count, titles and widths, while getItem builds each fragment from the model at
         * the same index; both come from one list in the same order, so their sizes match.
         */
        private final FragmentPagerItems pages;
        /**
         * Maps each position to a weak reference to its live fragment; instantiateItem adds
         * entries and destroyItem removes them, so getPage returns null for a position that is not
         * instantiated or whose fragment was collected.
         */
        private final SparseArrayCompat<WeakReference<Fragment>> holder;
        List<FoodBusinessModel> foodBusinessModelList ;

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
            // Builds a fresh FoodMainFragment from the business at this index;
            // FragmentStatePagerAdapter calls this only when it has no fragment for the position.
            return FoodMainFragment.instance(foodBusinessModelList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final Object item = super.instantiateItem(container, position);

            if (item instanceof Fragment) {
                holder.put(position, new WeakReference<>((Fragment) item));
            }


            return item;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            holder.remove(position);
            super.destroyItem(container, position, object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getPagerItem(position).getTitle();
        }

        @Override
        public float getPageWidth(int position) {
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
    @Override
    public void onDestroyView() {
        // Unbinding nulls the view fields, and the null checks in onResume, onEvent and
        // onPostExecute rely on that. Both Volley requests are cancelled by passing the same
        // element instances that were used to send them.
        super.onDestroyView();
        if(mUnbinder != null){
            mUnbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
        MyApplication.getInstance().cancelPendingRequests(shoppingCartNumElement);
        MyApplication.getInstance().cancelPendingRequests(busByProjectElement);

    }
}
