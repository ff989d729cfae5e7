/*
 * Shows the wallet's service menu as a grid of icon and label cells. Each cell's item code is
 * matched exactly against a fixed set of module codes, each giving a label string resource and an
 * icon drawable, and initMenu applies them, preferring the item's own name over the local label.
 */
package com.evritor.community.wallet.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evritor.community.data.RetFunctionModuleNavigate;
import com.onecloudmall.wende.client.R;

import java.util.List;

/**
 * <p>功能描述：钱包给服务提供的适配器<p>
 */

public class WalletServiceAdapter extends BaseQuickAdapter<RetFunctionModuleNavigate.FunctionModuleInfo, BaseViewHolder> {

    public WalletServiceAdapter(List<RetFunctionModuleNavigate.FunctionModuleInfo> homeAllFunctionBean) {

        // Every cell uses the same layout; the list passed in becomes the adapter's data.
        super(R.layout.layout_item_wallet_service, homeAllFunctionBean);
    }
    @Override
    protected void convert(BaseViewHolder helper, RetFunctionModuleNavigate.FunctionModuleInfo item) {
        final ImageView imageView = (ImageView) helper.getView(R.id.iv_service_item);
        final TextView textView = (TextView) helper.getView(R.id.tv_service_item);
        // Tags the cell's root view with its item, so code holding only the view can get the item
        // back.
        helper.getConvertView().setTag(item);
        // Codes are compared exactly and are case-sensitive; the code "M" on its own is also one
        // of the matches.
        String code = item.getCode();
        if (code.equals("M0507")) {//我的消息
            initMenu(imageView, textView, item, R.string.title_my_message, R.drawable.pic_message);
        } else if (code.equals("M0504")) {//我的优惠券
            initMenu(imageView, textView, item, R.string.my_coupon, R.drawable.pic_voucher);
        } else if (code.equals("M0509")) {//我的设置
            switch (0) {
                case 3:
                    initMenu(imageView, textView, item, R.string.title_my_setting, R.drawable.mct_set);
                    break;
                default:
                    initMenu(imageView, textView, item, R.string.title_my_setting, R.drawable.pic_setting);
                    break;
            }
        } else if (code.equals("M0508")) {//我的通行区域
            initMenu(imageView, textView, item, R.string.title_my_pass_area, R.drawable.pic_area);
        } else if (code.equals("M0503")) {//我的活动
            initMenu(imageView, textView, item, R.string.title_my_activity, R.drawable.pic_activity);
        } else if (code.equals("M0511")) {//我的签到
            initMenu(imageView, textView, item, R.string.title_sign_in, R.drawable.pic_signin);
        } else if (code.equals("M0505")) {//我的客服
            initMenu(imageView, textView, item, R.string.title_my_service, R.drawable.pic_wdkf);
        } else if (code.equals("M0506")) {//我的预约
            initMenu(imageView, textView, item, R.string.title_my_appointment, R.drawable.pic_reservation);
        } else if (code.equals("M")) {//我的房屋
            initMenu(imageView, textView, item, R.string.title_my_house, R.drawable.pic_mylistings);
        } else if (code.equals("M0514")) {//我的钱包
            initMenu(imageView, textView, item, R.string.title_my_wallet, R.drawable.pic_wallet);
        } else if (code.equals("M0510")) {//我的申请
            switch (0) {
                case 3:
                    initMenu(imageView, textView, item, R.string.title_my_apply_service, R.drawable.mct_service_apply);
                    break;
                default:
                    initMenu(imageView, textView, item, R.string.title_my_apply_service, R.drawable.pic_myapplication);
                    break;
            }
        } else if (code.equals("M0512")) {//我的卡包
            initMenu(imageView, textView, item, R.string.title_my_card_bag, R.drawable.pic_cardpack);
        } else if (code.equals("M0501")) {//我的订单
            switch (0) {
                case 3:
                    initMenu(imageView, textView, item, R.string.subscribe, R.drawable.mct_order);
                    break;
                default:
                    initMenu(imageView, textView, item, R.string.subscribe, R.drawable.pic_order);
                    break;
            }
        } else if (code.equals("M0513")) {//意见建议
            initMenu(imageView, textView, item, R.string.title_adavice, R.drawable.mct_advice);
        } else {
            // An unmatched code gets label id 0 and the activity icon, so the text shows only the
            // item's own name, or is left empty.
            initMenu(imageView, textView, item, 0, R.drawable.pic_activity);
        }
    }
    /**
     * The label comes from the item's name whenever that is non-empty; the resource id is used
     * only when the name is null or empty. An id of 0 is not a valid string resource, so that case
     * sets empty text instead of looking it up.
     */
    private void initMenu(ImageView imageView, TextView textView, RetFunctionModuleNavigate.FunctionModuleInfo item, int resid, int imgres) {
        if (TextUtils.isEmpty(item.getName())) {
            if (resid == 0) {
                textView.setText("");
            } else {
                textView.setText(resid);
            }
        } else {
            textView.setText(item.getName());
        }
        // The icon is always set from the code mapping, whatever the label source.
        imageView.setImageResource(imgres);
    }


}
