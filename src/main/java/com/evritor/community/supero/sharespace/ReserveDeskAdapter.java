/*
 * Binds reservation card beans to a multi-type list, in which rows of type 0 use the card layout
 * and type 2 the footer layout, chosen by each bean's getItemType. For card rows, convert decides
 * from the pay-type string which price labels show, then fills title, introduction and
 * description. One adapter-wide flag, set through setIsShow, switches the payment section and the
 * row background for every card row at once.
 */
package com.evritor.community.supero.sharespace;

import android.text.TextUtils;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evritor.community.utils.Utils;
import com.onecloudmall.wende.client.R;

import java.util.List;

/**
 * 描述:预留位列表adapter
 */
public class ReserveDeskAdapter  extends BaseMultiItemQuickAdapter<ReserveDeskBean.CardBean, BaseViewHolder> {
    /**
     * Read only inside convert, so rows already bound keep their old look until they are bound
     * again after setIsShow.
     */
    private boolean mIsShow;

    public ReserveDeskAdapter(List<ReserveDeskBean.CardBean> data) {
        super(data);
        // Registers the two layouts keyed by the value each bean returns from getItemType; convert
        // fills only type 0.
        addItemType(0, R.layout.item_reserve_desk);
        addItemType(2, R.layout.layout_foot_recyclerview);

    }
    @Override
    protected void convert(BaseViewHolder helper, ReserveDeskBean.CardBean item) {
        switch (item.getItemType()) {
            case 0:
                LinearLayout llBg = helper.getView(R.id.ll_reserve_desk_bg);
                if(mIsShow){//支付详情
                    helper.setVisible(R.id.ll_payment, true);
                    llBg.setBackground(mContext.getResources().getDrawable(R.drawable.fwp_card_group));
                }else{
                    // setGone with false hides the view as GONE so it takes no space, while
                    // setVisible(true) above shows it; both branches set it because recycled
                    // holders keep the previous row's state.
                    helper.setGone(R.id.ll_payment, false);
                    llBg.setBackground(mContext.getResources().getDrawable(R.drawable.reserve_desk_bg));
                }

                if (!TextUtils.isEmpty(item.getPayType())) {
                    // Codes "1", "2" and "3" show the RMB label, the coin label, or both; each
                    // branch sets both labels' visibility since the holder may carry another row's
                    // state. Any other non-empty code, such as "4", hides both.
                    switch (item.getPayType()) {
                        case "1"://人民币

                            helper.setGone(R.id.tv_reserve_desk_price_fwp,false);
                            helper.setVisible(R.id.tv_reserve_desk_price_rmb,true);
                            helper.setText(R.id.tv_reserve_desk_price_rmb, Utils.getString(R.string.type_rmb) + ShareSpaceUtils.formartMoney(item.getPayAmount()));

                            break;
                        case "2"://服务币

                            helper.setVisible(R.id.tv_reserve_desk_price_fwp,true);
                            helper.setGone(R.id.tv_reserve_desk_price_rmb,false);
                            helper.setText(R.id.tv_reserve_desk_price_fwp, Utils.getString(R.string.type_fwp) + ShareSpaceUtils.formartMoney(item.getPayAmountFWP()));

                            break;
                        case "3"://人民币+服务币

                            helper.setVisible(R.id.tv_reserve_desk_price_fwp,true);
                            helper.setVisible(R.id.tv_reserve_desk_price_rmb,true);
                            helper.setText(R.id.tv_reserve_desk_price_rmb, Utils.getString(R.string.type_rmb) + ShareSpaceUtils.formartMoney(item.getPayAmount()));
                            helper.setText(R.id.tv_reserve_desk_price_fwp, Utils.getString(R.string.type_fwp) + ShareSpaceUtils.formartMoney(item.getPayAmountFWP()));

                            break;
                        default:
                            helper.setGone(R.id.tv_reserve_desk_price_fwp,false);
                            helper.setGone(R.id.tv_reserve_desk_price_rmb,false);
                            break;
                    }
                } else {
                    helper.setGone(R.id.tv_reserve_desk_price_fwp,false);
                    helper.setGone(R.id.tv_reserve_desk_price_rmb,false);
                }
                helper.setText(R.id.tv_reserve_desk_name, item.getTitle());
                helper.setText(R.id.tv_reserve_desk_use_times, item.getIntroduction());

                helper.setText(R.id.tv_reserve_desk_kind_name, item.getDescription());
                // Stores the bean on the row view as its tag, so code holding only the view can
                // get the bean back.
                helper.getConvertView().setTag(item);

                break;

            default:
                break;

        }
        // Runs after the switch, so it is registered for footer rows as well as card rows.
        helper.addOnClickListener(R.id.ll_how_to_use);

    }
    public void setIsShow(boolean isShow){
        this.mIsShow=isShow;
    }
}
