/*
 * Shows a fixed list of companies taken from the launching intent and returns the one the user
 * taps. initData builds the list once: a visitor-header bean, when present, is converted into
 * enterprise beans carrying only the name, and otherwise a space-detail bean's enterprise list is
 * copied as is. initView then shows either the list or an empty-company state and builds the
 * adapter on that same list, so initData must run first. No request is made and pulling is
 * disabled, as the list never changes while the screen is open.
 */
package com.evritor.community.supero.sharespace;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描    述：预约访客所属公司
 */
public class ReserveVisitCompanyActivity extends BaseSwipBackAppCompatActivity {
    private static final String TAG = "ReserveVisitAddrActivity";
    @BindView(R.id.tv_title_action_bar_top) TextView tvTitle;
    @BindView(R.id.img_back_action_bar_top) ImageView imgBack;
    @BindView(R.id.ll_container_list) LinearLayout mLlContainer;
    @BindView(R.id.layout_loading_status) LoadStateView mLoadingStatus;
    @BindView(R.id.listview_pull_to_refresh) PullToRefreshRecyclerView pullToRefreshRecyclerView;

    /**
     * Filled only in initData; the adapter is created on this same list object.
     */
    private List<MeetRoomDeatilBean.ProtocolEnterpriseBean> mList = new ArrayList<>();
    private ReserveVisitCompanyAdapter mReserveVisitCompanyAdapter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_space_choose_company);
        ButterKnife.bind(this);
        initData();
        initView();
        initEvent();
    }

    private void initData() {
        Intent intent = getIntent();
        // When both extras are present, the visitor-header bean wins and the detail bean is
        // ignored.
        if (intent.hasExtra("key_code_reserve_user_bean")) {
            ReserveVisitHeadBean reserveVisitHeadBean = (ReserveVisitHeadBean) intent.getSerializableExtra("key_code_reserve_user_bean");
            if (reserveVisitHeadBean != null) {
                List<ReserveVisitHeadBean.HeadBean> headBeanList = reserveVisitHeadBean.getVisitorEnterprise();
                if (headBeanList != null && !headBeanList.isEmpty()) {
                    for (ReserveVisitHeadBean.HeadBean headBean : headBeanList) {
                        // Only the enterprise name is copied, so other fields of each converted
                        // bean keep their defaults.
                        MeetRoomDeatilBean.ProtocolEnterpriseBean protocolEnterpriseBean = new MeetRoomDeatilBean.ProtocolEnterpriseBean();
                        protocolEnterpriseBean.setEnterpriseName(headBean.getEnterpriseName());
                        mList.add(protocolEnterpriseBean);
                    }
                }
            }
        } else if (intent.hasExtra("key_code_share_space_detail_bean")) {
            // The cast assumes the extra under this key was stored as a MeetRoomDeatilBean.
            MeetRoomDeatilBean mMeetRoomDeatilBean = (MeetRoomDeatilBean) intent.getSerializableExtra("key_code_share_space_detail_bean");
            if (mMeetRoomDeatilBean != null) {
                List<MeetRoomDeatilBean.ProtocolEnterpriseBean> headBeanList = mMeetRoomDeatilBean.getProtocolEnterpriseList();
                if (headBeanList != null && !headBeanList.isEmpty()) {
                    mList.addAll(headBeanList);
                }
            }
        }
    }

    private void initView() {
        // An empty list, from a missing extra, a null bean or an empty enterprise list, shows the
        // empty-company state instead.
        if (!mList.isEmpty()) {
            ViewUtil.gone(mLoadingStatus);
            ViewUtil.visiable(mLlContainer);
        } else {
            ViewUtil.visiable(mLoadingStatus);
            ViewUtil.gone(mLlContainer);
            mLoadingStatus.loadEmptyCompany();
        }
        ViewUtil.visiable(imgBack);
        tvTitle.setText(Utils.getString(R.string.reserve_company_choose));

        // Pull modes are disabled because there is nothing to reload or page through.
        pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        RecyclerView mRecyclerView = pullToRefreshRecyclerView.getRefreshableView();
        mRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mReserveVisitCompanyAdapter = new ReserveVisitCompanyAdapter(R.layout.reserve_item_visit_company, mList);
        mRecyclerView.setAdapter(mReserveVisitCompanyAdapter);
    }

    private void initEvent() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                finish();
            }
        });
        mReserveVisitCompanyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bean comes from the row view's tag; a tap on a row without one is ignored.
                MeetRoomDeatilBean.ProtocolEnterpriseBean enterpriseBean = (MeetRoomDeatilBean.ProtocolEnterpriseBean) view.getTag();
                if (enterpriseBean != null) {
                    Intent intent = new Intent();
                    intent.putExtra("key_code_choose_company_name", enterpriseBean);
                    // Result code 2 with the bean under this key goes back to the caller, distinct
                    // from the address screen's code 1.
                    setResult(2, intent);
                    finish();
                }
            }
        });
    }
}
