/*
 * Shows one business's classifies as a list, with a company list for the chosen classify. The
 * business arrives through instance(), not through fragment arguments. onViewCreated saves the
 * business's view type and, when the business has at least one classify, builds the list with the
 * first classify selected and shows its company list. A tap then selects another classify, swaps
 * the child fragment and redraws the rows.
 */
package com.evritor.community.supero.food;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evritor.community.BaseFragment;
import com.evritor.community.data.BusProductClassifyBean;
import com.evritor.community.data.FoodBusinessModel;
import com.evritor.community.food.CompanyListFragment;
import com.evritor.community.utils.PreferencesUtils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

import java.util.List;

/**
 * One business's classify list; picking a classify puts its company list into this fragment's
 * lin_fragment container.
 */
public class OptimizationFragment extends BaseFragment {

    /**
     * Same text as the start of the bundle key the activity writes, which then appends the project
     * id.
     */
    public final static String KEY_ARGS_DATA = "key_args_data_food_main";
    @BindView(R.id.rv_sort)
    RecyclerView mRecyclerView;

    private OptimizationAdapter mOptimizationAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private Unbinder mUnBinder;

    private List<BusProductClassifyBean> mBusProductClassifyBeanList;//每一个业务的具体的分类
    /**
     * Set only by instance(); a fragment the system recreates with the no-argument constructor has
     * null here and shows the empty-data state.
     */
    private FoodBusinessModel foodBusinessModel;

    @BindView(R.id.layout_loading_status)
    LoadStateView loadStateView;
    @BindView(R.id.layout_ui_container)
    LinearLayout uiContainer;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_food_optimization, container, false);
        mUnBinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A non-empty classify list is required because initData reads element 0 without a check.
        if (foodBusinessModel != null && foodBusinessModel.getBusProductClassifyBean() != null
                && !foodBusinessModel.getBusProductClassifyBean().isEmpty()) {
            // Stores this business's view type in preferences, keyed by the business id, before
            // the list and child fragment are built.
            PreferencesUtils.putCurrentBusinessViewType(getActivity(), foodBusinessModel.getId(), foodBusinessModel.getViewType());
            initView();
        } else {
            loadStateView.loadEmptyData();
        }
    }

    private void initView() {
        // Swaps the loading view for the content container.
        ViewUtil.visiable(uiContainer);
        ViewUtil.gone(loadStateView);
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        //添加Android自带的分割线
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        mRecyclerView.addItemDecoration(divider);
        initData();
    }

    private void initData() {
        mBusProductClassifyBeanList = foodBusinessModel.getBusProductClassifyBean();//某个业务的具体的分类
        // The first classify starts selected, matching the createFragment(0) call below.
        mBusProductClassifyBeanList.get(0).setSelect(true);
        mOptimizationAdapter = new OptimizationAdapter(R.layout.item_sort_list, mBusProductClassifyBeanList);
        mRecyclerView.setAdapter(mOptimizationAdapter);
        initEvent();
        (foodBusinessModel.getBusProductClassifyBean().get(0)).setViewType("02");
        createFragment(0);
    }

    private void initEvent() {
        mOptimizationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                (foodBusinessModel.getBusProductClassifyBean().get(position)).setViewType("02");
                createFragment(position);
                // Exactly one classify is left selected, the tapped one, and notifyDataSetChanged
                // then redraws every row with the new flags.
                for (int i = 0; i < mBusProductClassifyBeanList.size(); i++) {
                    if (i == position) {
                        mBusProductClassifyBeanList.get(i).setSelect(true);
                    } else {
                        mBusProductClassifyBeanList.get(i).setSelect(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 根据分类加载商家列表
     */
    public void createFragment(int position) {
        // The transaction uses this fragment's child manager and replaces the fragment already in
        // its own lin_fragment, so each tap shows only the newly chosen list, on this page only.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // position indexes the same classify list the adapter shows, so row 0 maps to classify 0.
        BusProductClassifyBean busProductClassifyBean = mBusProductClassifyBeanList.get(position);
        // The company list receives the classify plus the business id and the business view type.
        CompanyListFragment mSortDetailFragment = CompanyListFragment.instance(busProductClassifyBean, foodBusinessModel.getId(), foodBusinessModel.getViewType());//公司或者只能商家的展示
        fragmentTransaction.replace(R.id.lin_fragment, mSortDetailFragment);
        // Allows the commit even after the fragment's state has been saved; in that case this
        // change can be lost when the state is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    public static OptimizationFragment instance(FoodBusinessModel businessModel) {
        OptimizationFragment fragment = new OptimizationFragment();
        // The model is set on a field and not stored in an arguments bundle.
        fragment.foodBusinessModel = businessModel;
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnBinder is null if onCreateView never ran, so the check avoids a null call.
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
    }

}
