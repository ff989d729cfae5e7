/*
 * Shows the fee screen for the user's rooms. When the presenter hands over the room list,
 * showPayResult fills a header for one room, puts two bill pages in a ViewPager joined to the tab
 * layout, and runs a shared bill request for the first room. Switching tabs changes the request's
 * status, and picking a room in the popup changes its unit code; either way the request runs
 * again. The inner observers send each result to the matching child page and post it as a sticky
 * EventBus event. The click and tab handlers rely on state that showPayResult sets:
 * paymentBeenList, mPaymentDetailsCase and both child pages.
 */
package com.evritor.community.individuation.ehouse.payment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evritor.community.dialog.LoadingDialogFragment;
import com.evritor.community.individuation.ehouse.adapter.PopupwindowRcyAdapter;
import com.evritor.community.individuation.ehouse.adapter.TabLayoutPagerAdapter;
import com.evritor.community.individuation.ehouse.base.BaseFragment;
import com.evritor.community.individuation.ehouse.bean.PaymentBean;
import com.evritor.community.individuation.ehouse.bean.PaymentDataBean;
import com.evritor.community.individuation.ehouse.house.HouseIdentityActivity;
import com.evritor.community.individuation.ehouse.http.rxcase.PaymentDetailsCase;
import com.evritor.community.individuation.ehouse.present.PaymentContract;
import com.evritor.community.individuation.ehouse.present.PaymentPresenter;
import com.evritor.community.individuation.ehouse.view.IdentityNoticeDialog;
import com.evritor.community.individuation.ehouse.view.tablayout.DachshundTabLayout;
import com.evritor.community.individuation.ehouse.view.tablayout.LineFadeIndicator;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;
import com.sina.weibo.sdk.utils.LogUtil;

import de.greenrobot.event.EventBus;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter arrives through setPresenter and must be set before onViewCreated, which calls
 * start on it.
 */
public class PaymentFragment extends BaseFragment implements PaymentContract.View {
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadingView;
    @BindView(R.id.uicontainer)
    RelativeLayout mUicontainer;
    @BindView(R.id.tab_layout)
    DachshundTabLayout mTabLayout;
    @BindView(R.id.vp_bill)
    ViewPager mVpBill;
    //顶部
    @BindView(R.id.tv_payment_state)
    TextView tv_payment_state;
    @BindView(R.id.tv_payment_total_price)
    TextView tv_payment_total_price;
    @BindView(R.id.tv_payment_house_name)
    TextView tv_payment_house_name;

    @BindView(R.id.tv_house_state)
    TextView tv_house_state;
    @BindView(R.id.tv_house_name)
    TextView tv_house_name;
    @BindView(R.id.house_name)
    TextView house_name;
    @BindView(R.id.ll_state_1)
    LinearLayout ll_state_1;
    @BindView(R.id.ll_state_2)
    LinearLayout ll_state_2;
    @BindView(R.id.ll_state_3)
    LinearLayout ll_state_3;
    //切换房间
    @BindView(R.id.ll_unit_addr)
    LinearLayout ll_unit_addr1;
    @BindView(R.id.ll_unit_addr1)
    LinearLayout ll_unit_addr2;
    @BindView(R.id.ll_unit_addr2)
    LinearLayout ll_unit_addr;
    /**
     * One switch-room arrow per header variant. showPayResult shows them only when there is more
     * than one room.
     */
    @BindView(R.id.iv_steward_addr)
    ImageView iv_steward_addr;
    @BindView(R.id.iv_steward_addr1)
    ImageView iv_steward_addr1;
    @BindView(R.id.iv_steward_addr2)
    ImageView iv_steward_addr2;
    /**
     * The rooms last given to showPayResult. lastPosition indexes into it, and the bean at that
     * index is the one whose select flag is true.
     */
    List<PaymentBean> paymentBeenList;

    // 未缴账单的fragment
    private NoPayFragment mNoPayFragment;
    // 已缴账单的fragment
    private PaiedFragment mPaiedFragment;
    // 存放页卡的集合
    private ArrayList<Fragment> mMFragment;
    private final String TAG = "PaymentFragment";

    // 切换房间的PopupWindow
    private PopupWindow popWindow;
    /**
     * Both are rebuilt each time the popup opens. The select listener always acts on the adapter
     * from the latest opening.
     */
    private RecyclerView popRecyclerView;
    private PopupwindowRcyAdapter mPopupwindowRcyAdapter;
    /**
     * 上次选中的
     */
    private int lastPosition = 0;

    /**
     * showPayResult casts this to PaymentPresenter to get the bill request, so any other
     * implementation would fail there.
     */
    private PaymentContract.Presenter mPresenter;

    // 请求账单的接口
    private PaymentDetailsCase mPaymentDetailsCase;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_payment;
    }

    /**
     * mPresenter must already be set here, or start throws a NullPointerException. The click
     * listeners are attached only after start returns.
     */
    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        mPresenter.start();
        initContentEvent();
    }

    /**
     * All three address layouts open the same room popup, so a room can be switched from any of
     * them.
     */
    private void initContentEvent() {
        ll_unit_addr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inITPopupwindow();
            }
        });
        ll_unit_addr1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inITPopupwindow();
            }
        });
        ll_unit_addr2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inITPopupwindow();
            }
        });

    }

    /**
     * 显示切换房间的PopupWindow
     */
    private void inITPopupwindow() {
        // A new content view, adapter and window are built on every tap. The adapter gets
        // lastPosition so it can mark the current room.
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.rcy_popupwindow, null);
        popRecyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerview);
        // A span count of 1 makes the grid a single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        popRecyclerView.setLayoutManager(gridLayoutManager);
        mPopupwindowRcyAdapter = new PopupwindowRcyAdapter();
        mPopupwindowRcyAdapter.setLastPosition(lastPosition);
        mPopupwindowRcyAdapter.setPaymentBeenList(paymentBeenList);
        popRecyclerView.setAdapter(mPopupwindowRcyAdapter);
        // MATCH_PARENT in both directions makes the content view cover the whole screen. Tapping
        // its bare background therefore reaches the dismiss listener in initEvent.
        popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        popWindow.update();
        /**
         * 点击其他地方消失
         */
        ColorDrawable dw = new ColorDrawable(0xc9303642);
        popWindow.setBackgroundDrawable(dw);
        // A window created just above is never showing yet, so it is always shown here. It is
        // anchored to mUicontainer at the bottom centre.
        if (!popWindow.isShowing()) {
            popWindow.showAtLocation(mUicontainer, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
        // Runs after popWindow and mPopupwindowRcyAdapter are assigned for this opening, because
        // both listeners read those fields.
        initEvent(contentView);
    }

    /**
     * 初始化窗口上控件的事件
     */

    private void initEvent(View contentView) {
        // Taps on the root view close the popup. Taps on room rows go to the adapter's select
        // listener instead.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWindow.isShowing()) {
                    popWindow.dismiss();
                }
            }
        });
        mPopupwindowRcyAdapter.setSelctListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row view must carry its Integer position as its tag; a missing tag makes
                // this unboxing throw.
                int position = (Integer) v.getTag();
                // Picking a different room moves the select flag and refreshes the header. For
                // example, with lastPosition 0 and a pick at 2, bean 0 is unflagged, bean 2 is
                // flagged, lastPosition becomes 2, and the header shows bean 2. Picking the
                // current room skips this but still closes the popup and reloads.
                if (position != lastPosition) {
                    paymentBeenList.get(lastPosition).setSelect(false);
                    lastPosition = position;
                    paymentBeenList.get(lastPosition).setSelect(true);
                    mPopupwindowRcyAdapter.notifyDataSetChanged();
                    initHeadView(paymentBeenList,lastPosition);
                }
                if (popWindow.isShowing()) {
                    popWindow.dismiss();
                }
                // Points the request at the newly picked unit and returns to the first tab. If the
                // second tab was showing, select() also fires onTabSelected, which runs the same
                // unpaid request. If the first tab was already showing, only the explicit execute
                // below loads it.
                if (mTabLayout != null && mPaymentDetailsCase != null) {
                    mPaymentDetailsCase.setUnitCode(paymentBeenList.get(lastPosition).getUnitCode());
                    mTabLayout.getTabAt(0).select();
                    mNoPayFragment.showLoading();
                    // "01" is the status this file sends for the first (unpaid) tab.
                    mPaymentDetailsCase.setPaymentStatus("01");
                    mPaymentDetailsCase.execute(new NotPaiedSubscriber(), "");
                }
            }
        });

    }

    @Override
    public void setPresenter(PaymentContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void showLoading() {
        mLoadingView.loading();
    }

    /**
     * Swaps the full-screen loading view for the content container.
     */
    @Override
    public void hideLoading() {
        ViewUtil.gone(mLoadingView);
        ViewUtil.visiable(mUicontainer);
    }

    /**
     * true means the result was empty, so the empty-payment state is shown; false shows the
     * load-failure state.
     */
    @Override
    public void loadFail(boolean t) {
        if (t) {
            mLoadingView.loadEmptyPayment();
        } else {
            mLoadingView.loadDataFail();
        }
    }

    /**
     * Reuses the one mLoadingDialog instance. It skips show when the dialog is already added, so
     * repeated calls do not stack dialogs.
     */
    @Override
    public void showDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialogFragment();
        }
        if (!mLoadingDialog.isAdded()) {
            mLoadingDialog.show(getFragmentManager(), "LoadingDialog");
        }
    }

    @Override
    public void dimissDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isAdded()) {
            // Allowing state loss lets the dismiss go through even after the fragment's state has
            // been saved.
            mLoadingDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void showToast(String toast) {
        ToastUtil.shwoBottomToast(getActivity(), toast);
    }

    @Override
    public void showIdentityDialog() {
        IdentityNoticeDialog identityNoticeDialog = new IdentityNoticeDialog();
        identityNoticeDialog.setIdentityListener(new IdentityNoticeDialog.IdentityListener() {
            @Override
            public void indentity() {
                // Request code 0. The outcome comes back through onActivityResult to the
                // presenter.
                startActivityForResult(new Intent(getActivity(), HouseIdentityActivity.class), 0);
            }
        });
        identityNoticeDialog.show(getFragmentManager());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the presenter unfiltered, whatever its request code.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The list must be non-empty, because initHeadView and the first request both read index 0. A
     * null or empty list throws here, after the arrows are updated.
     */
    @Override
    public void showPayResult(List<PaymentBean> paymentBeenList) {
        this.paymentBeenList = paymentBeenList;
        // 多个房间时显示切换箭头
        if (iv_steward_addr != null) {
            // The arrows appear only when there is more than one room. With one room, all three
            // stay GONE.
            iv_steward_addr.setVisibility(paymentBeenList != null && paymentBeenList.size() > 1 ? View.VISIBLE : View.GONE);
        }
        if (iv_steward_addr1 != null) {
            iv_steward_addr1.setVisibility(paymentBeenList != null && paymentBeenList.size() > 1 ? View.VISIBLE : View.GONE);
        }
        if (iv_steward_addr2 != null) {
            iv_steward_addr2.setVisibility(paymentBeenList != null && paymentBeenList.size() > 1 ? View.VISIBLE : View.GONE);
        }
        // 已缴账单和未缴账单的请求接口
        mPaymentDetailsCase = ((PaymentPresenter) mPresenter).getPaymentDetailsCase();
        // 初始化房间信息
        initHeadView(paymentBeenList, 0);
        // The two titles line up by index with the pages added to mMFragment below: title 0 with
        // the unpaid page and title 1 with the paid page.
        ArrayList<String> listTitle = new ArrayList<String>();
        listTitle.add("\u672a\u7f34\u8d26\u5355");
        listTitle.add("\u5df2\u7f34\u8d26\u5355");
        mMFragment = new ArrayList<>();
        mNoPayFragment = new NoPayFragment();
        mPaiedFragment = new PaiedFragment();
        mMFragment.add(mNoPayFragment);
        mMFragment.add(mPaiedFragment);
        mTabLayout.setVisibility(View.VISIBLE);
        // The pager adapter is given the activity's fragment manager, not this fragment's child
        // manager.
        mVpBill.setAdapter(new TabLayoutPagerAdapter(getActivity().getSupportFragmentManager(), listTitle, mMFragment));
        mTabLayout.setupWithViewPager(mVpBill);
        LineFadeIndicator lineFadeIndicator = new LineFadeIndicator(mTabLayout);
        mTabLayout.setAnimatedIndicator(lineFadeIndicator);
        lineFadeIndicator.setSelectedTabIndicatorHeight(Utils.dp2px(getContext(), 4.0f));
        lineFadeIndicator.setEdgeRadius(0);
        // The tab listener is added further down, so this select() does not fire it. The explicit
        // request just below loads the first page instead.
        mTabLayout.getTabAt(0).select();
        // 选中第一个房间号请求
        mPaymentDetailsCase.setPaymentStatus("01");
        // The first load always targets room 0, the same room initHeadView just showed.
        mPaymentDetailsCase.setUnitCode(paymentBeenList.get(0).getUnitCode());
        mPaymentDetailsCase.execute(new NotPaiedSubscriber(), "");

        // 切换tab时加载对应的账单
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Skipped while no request object exists. Each tab sets its own status and
                // observer on the shared request, so the last tab selected decides what the next
                // room pick reloads.
                if (mPaymentDetailsCase != null) {
                    switch (tab.getPosition()) {
                        case 0:// 未缴账单
                            mNoPayFragment.showLoading();
                            mPaymentDetailsCase.setPaymentStatus("01");
                            mPaymentDetailsCase.execute(new NotPaiedSubscriber(), "");
                            break;
                        case 1:// 已缴账单
                            mPaiedFragment.showLoading();
                            // "03" is the status this file sends for the second (paid) tab.
                            mPaymentDetailsCase.setPaymentStatus("03");
                            mPaymentDetailsCase.execute(new PaiedSubscriber(), "");
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 已缴账单请求的回调
     */
    public class PaiedSubscriber extends DisposableObserver<PaymentDataBean> {
        /**
         * A null or empty list shows the page's no-data state. Otherwise loading is hidden and a
         * sticky event carries the data and the request object, so a subscriber that registers
         * later still receives the latest bills.
         */
        @Override
        public void onNext(PaymentDataBean paymentDataBean) {
            if (paymentDataBean.getList() == null || paymentDataBean.getList().size() == 0) {
                // 显示暂无数据
                mPaiedFragment.loadFail(true);
            } else {
                mPaiedFragment.hideLoading();
                EventBus.getDefault().postSticky(new PaymentBillEvent(paymentDataBean, mPaymentDetailsCase));
            }
        }

        @Override
        public void onError(Throwable t) {
            LogUtil.e(TAG, "\u83b7\u53d6\u5df2\u7f34\u8d26\u5355\u5217\u8868\u5931\u8d25" + t.toString());
            // false makes the paid page show its failure state rather than the empty state.
            mPaiedFragment.loadFail(false);
        }

        @Override
        public void onComplete() {

        }
    }

    /**
     * 未缴账单请求的回调
     */
    public class NotPaiedSubscriber extends DisposableObserver<PaymentDataBean> {
        /**
         * Same empty/non-empty split as the paid observer, but it targets mNoPayFragment and logs
         * both outcomes.
         */
        @Override
        public void onNext(PaymentDataBean paymentDataBean) {
            if (paymentDataBean.getList() == null || paymentDataBean.getList().size() == 0) {
                // 显示暂无数据
                mNoPayFragment.loadFail(true);
                LogUtil.i(TAG, "\u83b7\u53d6\u672a\u7f34\u8d26\u5355\u5217\u8868\u4e3a\u7a7a" + paymentDataBean);
            } else {
                mNoPayFragment.hideLoading();
                LogUtil.i(TAG, "\u83b7\u53d6\u672a\u7f34\u8d26\u5355\u5217\u8868\u6210\u529f" + paymentDataBean);
                EventBus.getDefault().postSticky(new PaymentBillEvent(paymentDataBean, mPaymentDetailsCase));
            }
        }

        @Override
        public void onError(Throwable t) {
            LogUtil.e(TAG, "\u83b7\u53d6\u672a\u7f34\u8d26\u5355\u5217\u8868\u51fa\u9519" + t.toString());
            // On error the unpaid page shows its failure state, not the empty state.
            mNoPayFragment.loadFail(false);
        }

        @Override
        public void onComplete() {
            // Completion is only logged. Any state change happens in onNext or onError.
            LogUtil.i(TAG, "\u83b7\u53d6\u672a\u7f34\u8d26\u5355\u5217\u8868\u5b8c\u6210");
        }
    }

    /**
     * Parses the room's dataType as an int to pick one of three header layouts. For example, "2"
     * shows ll_state_2 with the room name and hides the other two. A non-numeric value throws
     * NumberFormatException, and any other number leaves the header unchanged.
     */
    private void initHeadView(List<PaymentBean> paymentBeenList, int position) {
        PaymentBean paymentBean = paymentBeenList.get(position);
        switch (Integer.parseInt(paymentBean.getDataType())) {
            case 1:// 未缴费
                ll_state_1.setVisibility(View.VISIBLE);
                ll_state_2.setVisibility(View.GONE);
                ll_state_3.setVisibility(View.GONE);
                tv_payment_state.setText("\u672a\u7f34\u8d39\u7528\u5408\u8ba1");
                // The amount string is shown exactly as the bean returns it.
                tv_payment_total_price.setText(paymentBean.getNoPayTotalAmount());
                tv_payment_house_name.setText(paymentBean.getUnitName());
                break;
            case 2:// 已结清
                ll_state_1.setVisibility(View.GONE);
                ll_state_2.setVisibility(View.VISIBLE);
                ll_state_3.setVisibility(View.GONE);
                tv_house_state.setText("\u5df2\u7ed3\u6e05");
                tv_house_name.setText(paymentBean.getUnitName());
                break;
            case 3:// 暂无收费
                ll_state_1.setVisibility(View.GONE);
                ll_state_2.setVisibility(View.GONE);
                ll_state_3.setVisibility(View.VISIBLE);
                tv_house_state.setVisibility(View.GONE);
                // This case writes the name to house_name, which the other cases do not use.
                house_name.setText(paymentBean.getUnitName());
                break;
            default:
                break;
        }
    }
}
