/*
 * A deprecated food screen: a three-page pager with synced tabs and a shopping-cart icon whose
 * badge shows the cart count. When the view is created it binds views, registers with EventBus and
 * requests the cart count. The response is cached and also posted as a HomeRefreshEvent, which
 * this fragment's onEvent receives to update the badge. onResume redraws the badge from the cache.
 * onDestroyView unbinds, unregisters and cancels the request, mirroring onCreateView.
 */
package com.evritor.community.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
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
import com.evritor.community.adapter.FoodFragmentPagerAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.download.GetShoppingCartNumElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.food.ShoppingTrolleyActivity;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.DisableScrollViewPager;
import com.evritor.community.views.FoodTabView;
import com.onecloudmall.wende.client.R;

import de.greenrobot.event.EventBus;

/**
 * 吃货
 */
@Deprecated
public class FoodFragment extends BaseFragment implements
        ViewPager.OnPageChangeListener, FoodTabView.OnTabChoseListener
{
    private final static String TAG = "FoodFragment";
    
    private FoodFragmentPagerAdapter mPagerAdapter;

    private DisableScrollViewPager mViewPager;

    private FoodTabView mTabView;
    
    /**
     * param1 is ignored; no arguments are set on the fragment.
     */
    public static FoodFragment newInstance(String param1)
    {
        FoodFragment fragment = new FoodFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        LogUtils.i(TAG, "onCreate()");
        // Created once per fragment instance, reused for every cart request and later passed to
        // cancelPendingRequests in onDestroyView.
        shoppingCartNumElement = new GetShoppingCartNumElement();
    }

    private Unbinder mUnbinder;

    @OnClick(R.id.img_shopping_trolley_action_bar_top)
    public void checkTrolley()
    {
        // Repeated taps within the double-click window open no second cart screen.
        if (!Utils.isFastDoubleClick())
        {
            Intent intent = new Intent(getActivity(), ShoppingTrolleyActivity.class);
            startActivity(intent);
        }
    }

    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.img_shopping_trolley_action_bar_top)
    ImageView imgShoppingTrolley;
    @BindView(R.id.tv_number_trolley_action_bar_top)
    TextView tvShoppingTrolleyNum;
    private GetShoppingCartNumElement shoppingCartNumElement;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        LogUtils.i(TAG, "onCreateView()");
        View view = inflater.inflate(R.layout.fragment_food, container, false);
        // Kept so onDestroyView can release the bound views; the fields are null before this line
        // and after unbind.
        mUnbinder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so events reach onEvent only while
        // the view exists.
        EventBus.getDefault().register(this);
        ViewUtil.visiable(imgShoppingTrolley);
        tvTitle.setText("吃货");

        // Runs after binding, so the response handler can find the badge view.
        getShoppingCartNum();
        return view;
    }

    private void loadSavedData(Bundle savedInstanceState)
    {

    }

    private void getShoppingCartNum()
    {
        // Sets the current cached user id on the shared element before each request, so the count
        // belongs to whoever is logged in now.
        shoppingCartNumElement.setUserId(CacheUtils.getUserId());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(shoppingCartNumElement,
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response)
                    {
                        // The raw response string is both the event payload and the cached count;
                        // any registered subscriber, this fragment included, receives it.
                        HomeRefreshEvent refreshEvent = new HomeRefreshEvent(response, "type_food_trolley_refresh");
                        EventBus.getDefault().post(refreshEvent);
                        CacheUtils.setTrolleyNumber(response);
                    }
                }, new Response.ErrorListener()
                {

                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        // Errors are handled without a toast, so a failed count leaves the badge
                        // as it was.
                        VolleyErrorHelper.handleErrorWithoutToast(error, getActivity());
                    }
                }));
    }
    
    public void onEvent(HomeRefreshEvent refreshEvent)
    {
        // The null check skips events that arrive when the badge is not bound.
        if(refreshEvent.isTrolleyRefresh() && tvShoppingTrolleyNum != null)
        {
            // An empty payload hides the badge; any other text, "0" included, shows it.
            if(TextUtils.isEmpty(refreshEvent.getEventData()))
                ViewUtil.gone(tvShoppingTrolleyNum);
            else
                ViewUtil.visiable(tvShoppingTrolleyNum);
            
            tvShoppingTrolleyNum.setText(refreshEvent.getEventData());
        }
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void initView()
    {
        // Uses getView(), so this must run after onCreateView has returned a view.
        mTabView = (FoodTabView) (getView().findViewById(R.id.id_tab_food));
        mViewPager = (DisableScrollViewPager) (getView().findViewById(R.id.id_viewpager_food));
        // The adapter is given 3, which sets the page count that the tab indexes must match.
        mPagerAdapter = new FoodFragmentPagerAdapter(getChildFragmentManager(),3);

        mViewPager.setAdapter(mPagerAdapter);
        // The pager and the tabs listen to each other: a swipe updates the checked tab, and a tab
        // choice moves the pager.
        mViewPager.addOnPageChangeListener(this);
        mTabView.setOnTabChoseListener(this);
    }

    @Override
    public void showView(int status)
    {

    }

    @Override
    public void resetView()
    {

    }

    private void initEvent()
    {

    }
    
    @Override
    public void onResume()
    {
        super.onResume();
        if(tvShoppingTrolleyNum != null)
        {
            // Unlike onEvent, this hides the badge for "0" as well as for an empty cached value.
            if(TextUtils.isEmpty(CacheUtils.getTrolleyNumber()) || CacheUtils.getTrolleyNumber().equals("0"))
                ViewUtil.gone(tvShoppingTrolleyNum);
            else
                ViewUtil.visiable(tvShoppingTrolleyNum);
            
            tvShoppingTrolleyNum.setText(CacheUtils.getTrolleyNumber());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onPause()
    {
        super.onPause();

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        LogUtils.i(TAG,"onDestroy()");
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        LogUtils.i(TAG,"onDestroyView()");
        // mUnbinder is null if onCreateView never reached the bind, so the check avoids a null
        // call.
        if (mUnbinder != null)
            mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
        // Cancels a cart request still in flight, so its callbacks do not run after the view is
        // gone.
        MyApplication.getInstance().cancelPendingRequests(shoppingCartNumElement);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    @Override
    public void onPageSelected(int index)
    {
        LogUtils.i(TAG, "onPageSelected..."+ index);
        // Keeps the tab selection in step with the page, whether the page changed by swipe or by
        // code.
        mTabView.setChecked(index);
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }

    @Override
    public void OnTabChose(int index)
    {
        LogUtils.i(TAG, "OnTabChose..."+ index);
        // true animates the move to the chosen page.
        mViewPager.setCurrentItem(index,true);

    }
}
