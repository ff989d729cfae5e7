/*
 * Shows one business's product categories as tabs, each page a CompanyListFragment, with a popup
 * grid for jumping to a category and a checkbox that switches the current category between list
 * and grid display. The model arrives through instance() and is read in onViewCreated, which
 * either shows an empty state or starts InitializeSmartTabTask. That task builds
 * FoodMainItemAdapter, then on completion attaches it, trims the action bar and runs initView then
 * initEvent, so the popup, its adapter and every listener exist only after the task finishes. The
 * tab listener and the popup grid share the select flags on the category beans and the
 * lastPosition index.
 */
package com.evritor.community.food;

import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evritor.community.BaseFragment;
import com.evritor.community.adapter.PopRecycleViewAdapter;
import com.evritor.community.data.BusProductClassifyBean;
import com.evritor.community.data.FoodBusinessModel;
import com.evritor.community.home.HomeRefreshEvent;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.PreferencesUtils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.tablayout.SmartTabLayout;
import com.evritor.community.views.tablayout.v4.FragmentPagerItem;
import com.evritor.community.views.tablayout.v4.FragmentPagerItems;
import com.onecloudmall.wende.client.R;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 外卖业务首页中, 点击tab条目对应的切换显示UI
 */
public class FoodMainFragment extends BaseFragment {
    @BindView(R.id.viewpager_disable_scroll)
    ViewPager viewpagerDisableScroll;
    @BindView(R.id.smart_tab_layout)
    SmartTabLayout smartTabLayout;
    /**
     * Set in onCreateView and released in onDestroyView; releasing it nulls every bound view
     * field, which onPostExecute checks before touching the UI.
     */
    private Unbinder mUnbinder;
    private RecyclerView popRecyclerView;
    private PopRecycleViewAdapter popRecycleViewAdapter;
    private PopupWindow popWindow;

    /**
     * Index of the bean whose select flag is true; the tab and popup listeners both clear the flag
     * at this index before moving it. It is also the popup adapter's initial highlighted item.
     */
    private int lastPosition = 0;
    /**
     * The page the list/grid checkbox acts on; only onPageSelected changes it.
     */
    private int currentPosition = 0;
    @BindView(R.id.iv_show_more_type)
    ImageView ivMore;
    @BindView(R.id.cb_change_view_fragment_food)
    CheckBox cbChangeViewFragmentFood;
    @BindView(R.id.action_bar_food_operation)
    View actionBarOperation;
    @BindView(R.id.layout_loading_status)
    LoadStateView loadStateView;
    @BindView(R.id.layout_ui_container)
    View uiContainer;
    public static final String KEY_ARGS_DATA = "key_args_data_food_main";

    private FoodBusinessModel foodBusinessModel;

    private final String TAG = "FoodMainFragment";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_food_main, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tabs are built only when the model has at least one category. A null model, null list or
        // empty list shows the empty-data state instead, which also keeps the get(0) in initView
        // in range.
        if (foodBusinessModel != null && foodBusinessModel.getBusProductClassifyBean() != null && !foodBusinessModel
            .getBusProductClassifyBean().isEmpty()) {
            // The business id and its view type are written to preferences before the tab task
            // starts.
            PreferencesUtils.putCurrentBusinessViewType(getActivity()
                    , foodBusinessModel.getId(), foodBusinessModel.getViewType() );

            new InitializeSmartTabTask().execute();
        } else {
            loadStateView.loadEmptyData();
        }
    }

    /**
     * Runs from onPostExecute after the pager adapter is set, so the tab layout can read titles
     * and widths from it. It sets the checkbox from the first category's view type, binds the tabs
     * to the pager and builds the category popup as a three-column grid over the same bean list,
     * highlighted at lastPosition.
     */
    private void initView() {
        if (foodBusinessModel.getBusProductClassifyBean().get(0).getViewType().equals("01")) {
            //显示为列表,则cb为选中状态
            cbChangeViewFragmentFood.setChecked(true);
        }else{
            //显示为九宫格,则cb为非选中状态.
            cbChangeViewFragmentFood.setChecked(false);
        }
         smartTabLayout.setViewPager(viewpagerDisableScroll);
        //更多店铺类型的PopupWindow
        final View contentView = getActivity().getLayoutInflater().inflate(R.layout.view_more_select_popupwindow, null);
        popRecyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerview);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        popRecyclerView.setLayoutManager(gridLayoutManager);
        popRecycleViewAdapter = new PopRecycleViewAdapter();
        popRecycleViewAdapter.setLastPosition(lastPosition);
        popRecycleViewAdapter.setFoodBusinessModels(foodBusinessModel.getBusProductClassifyBean());
        popRecyclerView.setAdapter(popRecycleViewAdapter);

        // A full-screen, focusable popup that closes on an outside touch; its background is fully
        // transparent so the content beneath stays visible.
        popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        popWindow.update();
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popWindow.setBackgroundDrawable(dw);
    }

    /**
     * Anchors the popup below the tab strip; popWindow exists only after initView has run.
     */
    @OnClick(R.id.iv_show_more_type)
    public void showMore() {
        popWindow.showAsDropDown(smartTabLayout);
    }

    /**
     * Must run after initView, because it registers on the popup adapter that initView creates. It
     * sets three listeners: the checkbox, the popup grid items and page changes.
     */
    private void initEvent() {
        //c更改列表模式
        cbChangeViewFragmentFood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox toggles itself before its click listener runs, so this is the new
                // state. Checked posts "01" and stores it on the current category; unchecked posts
                // "02". Each event carries the current category's id.
                boolean isChecked = cbChangeViewFragmentFood.isChecked();
                if (isChecked) {
                    //1.被选中,则当前显示为列表
                    //2.获取当前显示position!
                    //3.获取id!
                    //4.发送事件id
                    EventBus.getDefault().post(new HomeRefreshEvent("01", "type_change_food_list_view", foodBusinessModel.getBusProductClassifyBean().get(currentPosition).getId()));
                    foodBusinessModel.getBusProductClassifyBean().get(currentPosition).setViewType("01");
                    LogUtils.i(TAG, "currentPosition:" + currentPosition + ",id:" + foodBusinessModel.getBusProductClassifyBean().get(currentPosition).getId() + ",isLinearManager:" + foodBusinessModel.getBusProductClassifyBean().get(currentPosition).isLinearManager());
                } else {
                    EventBus.getDefault().post(new HomeRefreshEvent("02", "type_change_food_list_view", foodBusinessModel.getBusProductClassifyBean().get(currentPosition).getId()));
                    foodBusinessModel.getBusProductClassifyBean().get(currentPosition).setViewType("02");
                    LogUtils.i(TAG, "currentPosition:" + currentPosition + ",id:" + foodBusinessModel.getBusProductClassifyBean().get(currentPosition).getId() + ",isLinearManager:" + foodBusinessModel.getBusProductClassifyBean().get(currentPosition).isLinearManager());
                }
            }
        });
        //pop重用recyclerview点击监听
        popRecycleViewAdapter.setSelctListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item's tag holds its index in the bean list. Example: with lastPosition 0,
                // tapping item 2 moves the pager to page 2 without animation, clears bean 0's
                // flag, sets bean 2's, redraws the grid and closes the popup; tapping item 0 only
                // closes it.
                int position = (int) v.getTag();
                if (position != lastPosition) {
                    viewpagerDisableScroll.setCurrentItem(position, false);//false:不带切换动画
                    foodBusinessModel.getBusProductClassifyBean().get(lastPosition).setSelect(false);
                    lastPosition = position;
                    foodBusinessModel.getBusProductClassifyBean().get(position).setSelect(true);
                    popRecycleViewAdapter.notifyDataSetChanged();
                }
                //popWindow消失
                if (popWindow.isShowing()) {
                    popWindow.dismiss();
                }
            }
        });
        smartTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Moves the select flag from the old page to the new one and records the page in
                // both position fields. It then mirrors the new category's layout mode onto the
                // checkbox and refreshes the popup, so its highlight follows a swipe or a tab tap.
                foodBusinessModel.getBusProductClassifyBean().get(lastPosition).setSelect(false);
                lastPosition = position;
                currentPosition = position;
                foodBusinessModel.getBusProductClassifyBean().get(position).setSelect(true);
                boolean isLinearManager = foodBusinessModel.getBusProductClassifyBean().get(position).isLinearManager();
                cbChangeViewFragmentFood.setChecked(isLinearManager);
                LogUtils.i(TAG, "position:" + position + ",isLinearManager:" + isLinearManager);
                popRecycleViewAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder is null if onCreateView never ran. After unbinding, the bound fields are null,
        // and that is how a still-running InitializeSmartTabTask knows to skip its UI work.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }


    /**
     * Pager adapter whose pages list supplies the count, titles and widths, while the bean list
     * supplies each page's content. Both lists hold one entry per category in the same order, so a
     * position means the same category in each. Pages are state-saving fragments owned by the
     * fragment manager passed in.
     */
    private class FoodMainItemAdapter extends FragmentStatePagerAdapter {

        private final FragmentPagerItems pages;
        /**
         * Weak references to the fragments currently instantiated, keyed by position, so getPage
         * can return a live page without keeping destroyed ones alive.
         */
        private final SparseArrayCompat<WeakReference<Fragment>> holder;

        private List<BusProductClassifyBean> busProductClassifyBeen;

        public FoodMainItemAdapter(final FragmentManager fm, final FragmentPagerItems pages,
                                   List<BusProductClassifyBean> children) {
            super(fm);
            this.pages = pages;
            holder = new SparseArrayCompat<WeakReference<Fragment>>(pages.size());

            this.busProductClassifyBeen = children;

        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each call creates a new CompanyListFragment from the category at this position plus
            // the business id and view type. The fragment class stored in the FragmentPagerItem is
            // not read here.
            return CompanyListFragment.instance(busProductClassifyBeen.get(position)
                    , foodBusinessModel.getId()
                    , foodBusinessModel.getViewType());
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final Object item = super.instantiateItem(container, position);
            if (item instanceof Fragment) {
                holder.put(position, new WeakReference<Fragment>((Fragment) item));
            }

            return item;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The entry is removed before teardown so getPage returns null for a position once its
            // fragment is destroyed.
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
            final WeakReference<Fragment> weakRefItem = holder.get(position);
            // Null when the position was never instantiated, was destroyed, or its fragment has
            // been garbage-collected.
            return (weakRefItem != null) ? weakRefItem.get() : null;
        }

        protected FragmentPagerItem getPagerItem(int position) {
            return pages.get(position);
        }

    }

    /**
     * The model is assigned straight to the field rather than passed through arguments; if it is
     * null, onViewCreated shows the empty state.
     */
    public static FoodMainFragment instance(FoodBusinessModel businessModel) {
        FoodMainFragment fragment = new FoodMainFragment();
        fragment.foodBusinessModel = businessModel;
        return fragment;
    }


    /**
     * Started without parameters; doInBackground never reads params and uses the fragment's model
     * field instead.
     */
    private class InitializeSmartTabTask extends AsyncTask<List<FoodBusinessModel>, Void, FoodMainItemAdapter> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected FoodMainItemAdapter doInBackground(List<FoodBusinessModel>... params) {
            FragmentPagerItems pages = new FragmentPagerItems(getActivity());

            List<BusProductClassifyBean> children = foodBusinessModel.getBusProductClassifyBean();

            // One pager item per category, titled with its classify name, so the page count equals
            // the bean count.
            for ( int i = 0; i < children.size(); i++) {
                Bundle bundle = new Bundle();
                pages.add(FragmentPagerItem.of(children.get(i).getClassifyName(), CompanyListFragment.class));
            }

            // The child fragment manager makes the category pages belong to this fragment.
            FoodMainItemAdapter adapter = new FoodMainItemAdapter(getChildFragmentManager(), pages, children);

            return adapter;
        }

        @Override
        protected void onPostExecute(FoodMainItemAdapter adapter) {
            super.onPostExecute(adapter);
            // A null pager means onDestroyView has already unbound the views, so nothing is
            // attached.
            if (viewpagerDisableScroll != null){
                // Keeps up to two pages on each side of the current one alive.
                viewpagerDisableScroll.setOffscreenPageLimit(2);
                viewpagerDisableScroll.setAdapter(adapter);
                // With 3 entries or fewer the "more" icon is hidden; with exactly one, the whole
                // operation bar is hidden too. These view calls run on the UI thread.
                List<BusProductClassifyBean> children = foodBusinessModel.getBusProductClassifyBean();
                // Example: 4 categories leave both the more icon and the bar visible, 3 hide only
                // the icon, and 1 hides both.
                if (children.size() <= 3) {
                    if (children.size() == 1){
                        ViewUtil.gone(actionBarOperation);
                    }
                    ViewUtil.gone(ivMore);
                }
                // initView must come before initEvent. Only after both have run is the content
                // shown and the loading view hidden.
                initView();
                initEvent();
                ViewUtil.visiable(uiContainer);
                ViewUtil.gone(loadStateView);
            }
        }
    }

}
