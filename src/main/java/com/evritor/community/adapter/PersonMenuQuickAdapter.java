/*
 * Binds the personal-page menu list, one row per function module, choosing a title string and an
 * icon by the module's code. convert hides the top divider on every row, hides the bottom divider
 * for M0509, registers the menu view for child clicks and passes the chosen resources to initMenu.
 * initMenu prefers the item's own name over the string resource, then sets the icon and the notice
 * dot. It also shows guide text when the item has some. setNewServiceMessage stores the flag read
 * by the M0505 row and rebinds every row.
 */
package com.evritor.community.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evritor.community.data.RetFunctionModuleNavigate;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.MenuView;
import com.onecloudmall.wende.client.R;

import java.util.List;

/**
 * 个人界面menu
 */

public class PersonMenuQuickAdapter extends BaseQuickAdapter<RetFunctionModuleNavigate.FunctionModuleInfo, BaseViewHolder> {
    /**
     * false only when both the pass area and the setting entries are shown
     **/
    private boolean isSingle;
    /**
     * Read only when binding the M0505 row, where it turns on the menu's notice indicator.
     */
    private boolean newServiceMessage = false;

    public PersonMenuQuickAdapter(List<RetFunctionModuleNavigate.FunctionModuleInfo> homeAllFunctionBean, boolean showPassArea, boolean showSetting) {
        // Rows use layout_item_menu, and the given list becomes the adapter's data.
        super(R.layout.layout_item_menu, homeAllFunctionBean);
        if (showPassArea && showSetting) {
            isSingle = false;
        } else {
            isSingle = true;
        }
    }

    public void setNewServiceMessage(boolean newServiceMessage){
        this.newServiceMessage = newServiceMessage;
        // A full refresh is used because the adapter does not track which position holds M0505.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, RetFunctionModuleNavigate.FunctionModuleInfo item) {
        MenuView menuView  = helper.getView(R.id.menuView);
        View mDividerTop = helper.getView(R.id.divider_top);
        View mDividerBottom = helper.getView(R.id.divider_bottom);
        ViewUtil.gone(mDividerTop);
        // Registers menuView with BaseQuickAdapter's child-click handling, so taps are reported
        // through the adapter's item-child click listener along with the row position.
        helper.addOnClickListener(R.id.menuView);
        String code = item.getCode();
        // The settings row, M0509, hides its bottom divider.
        if (code.equals("M0509")) {
            ViewUtil.gone(mDividerBottom);
        }
        //我的消息
        if (code.equals("M0507")) {
            initMenu(menuView, item, R.string.title_my_message, R.drawable.pic_message, false);
            //我的优惠卷
        } else if (code.equals("M0504")) {
            initMenu(menuView, item, R.string.my_coupon, R.drawable.pic_voucher, false);
            //我的设置
        } else if (code.equals("M0509")) {
            // theme 3 uses the mct icons
            switch (0) {
                case 3:
                    initMenu(menuView, item, R.string.title_my_setting, R.drawable.mct_set, false);
                    break;
                default:
                    // The switch value is the constant 0, so this default branch is the one that
                    // runs and pic_setting is the icon used.
                    initMenu(menuView, item, R.string.title_my_setting, R.drawable.pic_setting, false);
                    break;
            }
            //我的订单
        } else if (code.equals("M0500")) {
            initMenu(menuView, item, R.string.title_my_order, R.drawable.my_order, false);
            //我的通行授权
        } else if (code.equals("M0508")) {
            initMenu(menuView, item, R.string.title_my_pass_area, R.drawable.pic_area, false);
            //我的活动
        } else if (code.equals("M0503")) {
            initMenu(menuView, item, R.string.title_my_activity, R.drawable.pic_activity, false);
            //签到
        } else if (code.equals("M0511")) {
            initMenu(menuView, item, R.string.title_sign_in, R.drawable.pic_signin, false);
            //我的客服
        } else if (code.equals("M0505")) {
            // The only row that passes newServiceMessage through, so only the service row can show
            // the notice indicator.
            initMenu(menuView, item, R.string.title_my_service, R.drawable.pic_wdkf, newServiceMessage);
            //我的预约
        } else if (code.equals("M0506")) {
            initMenu(menuView, item, R.string.title_my_appointment, R.drawable.pic_reservation, false);
            //我的房产
        } else if (code.equals("M")) {
            // Matches the code "M" exactly, not as a prefix.
            initMenu(menuView, item, R.string.title_my_house, R.drawable.pic_mylistings, false);
            //我的钱包
        } else if (code.equals("M0514")) {
            initMenu(menuView, item, R.string.title_my_wallet, R.drawable.pic_wallet, false);
            //我的申请服务
        } else if (code.equals("M0510")) {
            switch (0) {
                case 3:
                    initMenu(menuView, item, R.string.title_my_apply_service, R.drawable.mct_service_apply, false);
                    break;
                default:
                    // As above, the constant 0 sends control here, so pic_myapplication is used.
                    initMenu(menuView, item, R.string.title_my_apply_service, R.drawable.pic_myapplication, false);
                    break;
            }
            //我的卡包
        } else if (code.equals("M0512")) {
            initMenu(menuView, item, R.string.title_my_card_bag, R.drawable.pic_cardpack, false);
            //我的订阅
        } else if (code.equals("M0501")) {
            switch (0) {
                case 3:
                    initMenu(menuView, item, R.string.subscribe, R.drawable.mct_order, false);
                    break;
                default:
                    // Again the default branch runs, giving pic_order.
                    initMenu(menuView, item, R.string.subscribe, R.drawable.pic_order, false);
                    break;
            }
        } else if (code.equals("M0502")) {
            initMenu(menuView, item, R.string.title_my_ework_subscribe, R.drawable.pic_space, false);
            //意见反馈
        } else if (code.equals("M0513")) {
            initMenu(menuView, item, R.string.title_adavice, R.drawable.mct_advice, false);
        } else {
            // Unknown codes get resource id 0, so the title is empty unless the item has its own
            // name, and the activity icon is reused.
            initMenu(menuView, item, 0, R.drawable.pic_activity, false);
        }
    }

    private void initMenu(MenuView menuView,RetFunctionModuleNavigate.FunctionModuleInfo item,int resid,int imgres,boolean newServiceMessage){
        // A non-empty name from the item always wins and the string resource is the fallback; 0
        // means no fallback, e.g. an unknown code with no name shows an empty title.
        if(TextUtils.isEmpty(item.getName())){
            if(resid == 0){
                menuView.setMune("");
            }else{
                menuView.setMune(resid);
            }
        }else{
            menuView.setMune(item.getName());
        }
        menuView.setIcon(imgres);
        // Set on every bind, true or false, so a recycled row drops an indicator left by an
        // earlier item.
        menuView.setNoticeVisiable(newServiceMessage);
        // The guide info is switched off when the item has none, so a recycled view does not keep it
        // from an earlier item.
        if(!TextUtils.isEmpty(item.getGuideInfo())){
            menuView.setOfferInvoice(true,item.getGuideInfo());
        }else{
            menuView.setOfferInvoice(false,"");
        }
    }
}
