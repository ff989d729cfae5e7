/*
 * Shows the steward for the current project and lets the user call them, copy their WeChat id, or
 * switch between several stewards. It is the view side of MyStewardContract: the presenter passed
 * to setPresenter is started once the view exists, and it drives the screen back through
 * showLoading, hideLoading, loadFail, showStewardList and the dialog callbacks. The fetched list
 * and the selected index lastPosition are shared by the content card and a full-screen popup
 * picker, and picking a row rewrites both. The presenter is paused and resumed with the fragment
 * and destroyed with its view.
 */
package com.evritor.community.individuation.ehouse.steward;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import butterknife.OnClick;

import com.evritor.community.individuation.ehouse.adapter.PopupwindowRcyAdapter;
import com.evritor.community.individuation.ehouse.base.BaseFragment;
import com.evritor.community.individuation.ehouse.bean.StewardBean;
import com.evritor.community.individuation.ehouse.house.HouseIdentityActivity;
import com.evritor.community.individuation.ehouse.present.MyStewardContract;
import com.evritor.community.individuation.ehouse.view.CallPhoneDialog;
import com.evritor.community.individuation.ehouse.view.IdentityNoticeDialog;
import com.evritor.community.utils.GlideUtil;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;
import com.sina.weibo.sdk.utils.LogUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyStewardFragment extends BaseFragment implements MyStewardContract.View {
    private final static String TAG = "MyStewardFragment";
    /**
     * Set only by setPresenter. onViewCreated, onResume and onPause call it without a null check,
     * so it must be assigned before the view is created.
     */
    private MyStewardContract.Presenter mPresenter;

    @BindView(R.id.loadingView)
    LoadStateView mLoadingView;
    @BindView(R.id.tv_steward_service_range)
    TextView mTvStewardServiceRange;
    @BindView(R.id.tv_steward_phone)
    TextView mTvStewardPhone;
    @BindView(R.id.rl_steward_phone)
    RelativeLayout mRlStewardPhone;
    @BindView(R.id.tv_steward_wechat)
    TextView mTvStewardWechat;
    @BindView(R.id.rl_steward_wechat)
    RelativeLayout mRlStewardWechat;
    @BindView(R.id.uicontainer)
    LinearLayout mUicontainer;
    @BindView(R.id.iv_head_view)
    CircleImageView iv_head_view;
    @BindView(R.id.tv_steward_name)
    TextView tv_steward_name;
    @BindView(R.id.tv_link)
    TextView tv_link;
    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.ll_steward_addr)
    LinearLayout ll_steward_addr;
    @BindView(R.id.tv_steward_addr)
    TextView tv_steward_addr;
    @BindView(R.id.iv_steward_addr)
    ImageView iv_steward_addr;

    private PopupWindow popWindow;
    private RecyclerView popRecyclerView;
    private PopupwindowRcyAdapter mPopupwindowRcyAdapter;
    /**
     * Steward list from the last showStewardList call, shared with the popup adapter; it is null
     * until the presenter delivers one.
     */
    List<StewardBean> mStewardBeanList;
    /**
     * Index into mStewardBeanList of the steward on the card, which the picker also marks as
     * selected; it is reset to 0 whenever a new list arrives.
     */
    private int lastPosition=0;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_steward;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // Loading starts afresh each time the view is created.
        mPresenter.start();
        LogUtil.i(getClass().getSimpleName(),"onViewCreated");
    }

    private void initView(){
        tv_link.getPaint().setFakeBoldText(true);
        tv_service.getPaint().setFakeBoldText(true);
        tv_steward_name.getPaint().setFakeBoldText(true);
    }

    @OnClick({R.id.loadingView, R.id.rl_steward_phone, R.id.rl_steward_wechat,R.id.ll_steward_addr})
    public void onClick(View view) {
        switch (view.getId()) {
            // The loading view doubles as a retry button: after loadFail shows the empty or failed
            // state, a tap starts the presenter again.
            case R.id.loadingView:
                mPresenter.start();
                break;
            case R.id.rl_steward_phone:
                mPresenter.callphone();
                break;
            case R.id.rl_steward_wechat:
                mPresenter.copyWechatId();
                break;
            // The address row opens the picker even when iv_steward_addr's arrow is hidden because
            // there is only one steward.
            case R.id.ll_steward_addr:
                inITPopupwindow();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new full-screen popup and adapter on every call, seeded with the current list and
     * lastPosition so the shown steward appears selected, then anchors it to the bottom of
     * mUicontainer. initEvent must run after the adapter exists, because it installs the row
     * listener on it.
     */
    private void inITPopupwindow() {
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.rcy_popupwindow, null);
        popRecyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerview);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        popRecyclerView.setLayoutManager(gridLayoutManager);
        mPopupwindowRcyAdapter = new PopupwindowRcyAdapter();
        mPopupwindowRcyAdapter.setLastPosition(lastPosition);
        mPopupwindowRcyAdapter.setStewardBeanList(mStewardBeanList);
        popRecyclerView.setAdapter(mPopupwindowRcyAdapter);
        popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        popWindow.update();
        ColorDrawable dw = new ColorDrawable(0xC9303642);
        popWindow.setBackgroundDrawable(dw);
        if (!popWindow.isShowing()){
            popWindow.showAtLocation(mUicontainer, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
        initEvent(contentView);
    }

    private void initEvent( View contentView){
        // A tap that reaches the popup's root, outside any row, closes the picker.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWindow.isShowing()){
                    popWindow.dismiss();
                }
            }
        });
        mPopupwindowRcyAdapter.setSelctListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row carries its list index as an Integer tag; any other tag type fails this
                // cast.
                int position=(int)v.getTag();
                // The select flag moves only when the selection changes. For example, with
                // lastPosition 0, picking row 2 clears item 0, sets item 2 and makes lastPosition
                // 2, so this and later popups show row 2 as chosen. Picking the same row skips
                // this block but still closes the popup and redraws the card.
                if (position != lastPosition) {
                    mStewardBeanList.get(lastPosition).setSelect(false);
                    lastPosition = position;
                    mStewardBeanList.get(position).setSelect(true);
                    mPopupwindowRcyAdapter.notifyDataSetChanged();
                }
                if (popWindow.isShowing()){
                    popWindow.dismiss();
                }
                initContentView(mStewardBeanList,lastPosition);
            }
        });
    }

    @Override
    public void startAutoPlay(boolean start) {

    }

    @Override
    public void setPresenter(MyStewardContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showStewardList(List<StewardBean> stewardBeanList) {
        // Replacing the list discards any earlier picker choice and shows the first steward.
        mStewardBeanList = stewardBeanList;
        lastPosition = 0;
        initContentView(stewardBeanList,0);
    }

    /**
     * Fills the card from the item at the given index, which must lie within the list, so an empty
     * list throws before anything is shown. The parameter shadows the field, so callers pass the
     * index explicitly. The address arrow appears only when there is more than one steward: a list
     * of 2 shows it and a list of 1 hides it.
     */
    private void initContentView(List<StewardBean> stewardBeanList,int lastPosition){
        GlideUtil.loadPic(getActivity(), stewardBeanList.get(lastPosition).getImgUrl(),
                iv_head_view);

        tv_steward_name.setText(stewardBeanList.get(lastPosition).getName());
        iv_steward_addr.setVisibility(stewardBeanList.size()>1?View.VISIBLE:View.GONE);
        tv_steward_addr.setText(stewardBeanList.get(lastPosition).getUnitName());
        mTvStewardPhone.setText(stewardBeanList.get(lastPosition).getTelephone());
        mTvStewardWechat.setText(stewardBeanList.get(lastPosition).getWechatid());
        mTvStewardServiceRange.setText(stewardBeanList.get(lastPosition).getContent());
    }

    @Override
    public void showStewardBean(StewardBean stewardBean) {
        // The views are null-checked because unbinding on view destruction sets them to null, and
        // a late presenter callback would otherwise throw.
        if (mTvStewardServiceRange != null)
            mTvStewardServiceRange.setText(stewardBean.getContent());
        if (mTvStewardPhone != null)
            mTvStewardPhone.setText(stewardBean.getTelephone());
        if (mTvStewardWechat != null)
            mTvStewardWechat.setText(stewardBean.getWechatid());
    }

    @Override
    public void callPhone(String telephone) {
        // startAutoPlay is called with false before the call dialog appears and with true when it
        // is dismissed.
        startAutoPlay(false);
        CallPhoneDialog callPhoneDialog = CallPhoneDialog.newInstance("",telephone);
        callPhoneDialog.setOnDismissListener(new CallPhoneDialog.OnDismissListener() {
            @Override
            public void dimiss() {
                startAutoPlay(true);
            }
        });
        callPhoneDialog.show(getFragmentManager());
    }

    @Override
    public void showIndicator(boolean onlyOneManager) {

    }

    @Override
    public void showIdentityDialog() {
        IdentityNoticeDialog identityNoticeDialog = new IdentityNoticeDialog();
        identityNoticeDialog.setIdentityListener(new IdentityNoticeDialog.IdentityListener() {
            @Override
            public void indentity() {
                // Uses request code 0, which onActivityResult does not check.
                startActivityForResult(new Intent(getActivity(), HouseIdentityActivity.class), 0);
            }
        });
        identityNoticeDialog.show(getFragmentManager());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result that carries data reloads the steward, such as the return from
        // HouseIdentityActivity. A cancelled or data-less return leaves the screen as it was.
        if (resultCode == Activity.RESULT_OK && data != null) {
            mPresenter.start();
        }
    }

    @Override
    public void showToast(String toast) {
        ToastUtil.shwoBottomToast(getActivity(), toast);
    }


    @Override
    public void showLoading() {
        mLoadingView.loading();
    }

    @Override
    public void hideLoading() {
        // Hiding the loading view and revealing mUicontainer together swap the placeholder for the
        // content.
        ViewUtil.gone(mLoadingView);
        ViewUtil.visiable(mUicontainer);
    }

    @Override
    public void showDialog() {

    }

    @Override
    public void dimissDialog() {

    }

    @Override
    public void loadFail(boolean isEmptyDate) {
        // isEmptyDate chooses between the empty-steward message and the general failure state;
        // either one stays clickable for a retry.
        if (isEmptyDate) {
            mLoadingView.loadEmptySteward();
        } else {
            mLoadingView.loadDataFail();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            // Pause is called before destroy, in the same order as onPause.
            mPresenter.pause();
            mPresenter.destroy();
        }
    }
}
