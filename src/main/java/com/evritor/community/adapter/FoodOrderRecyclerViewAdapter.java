/*
 * Renders the order confirmation list with one generic row builder, choosing each row's content
 * from the item's dataType. It also decides whether every store can deliver to the chosen address.
 * Rows come from setList and address and points data from setConactInfo; both post a refresh event
 * so the page can ask isInSetviceArea again for its submit button. Click listeners are set from
 * outside and attached to rows, with a model object as the row tag so one listener serves every
 * store.
 */
package com.evritor.community.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evritor.community.data.OrderInteralModel;
import com.evritor.community.data.RetShippingAddress;
import com.evritor.community.data.ShoppingCartProductModel;
import com.evritor.community.personal.FoodOrderEvent;

import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 确认订单列表。dataType:-1 收货地址,1 店铺,0 商品,4 支付明细,2 店铺底部(配送时间、优惠券、发票,
 * 这些行的tag是所属店铺),3 积分抵现开关。
 */
public class FoodOrderRecyclerViewAdapter extends RecyclerView.Adapter<BaseRecycleViewHolder> {
    private final Context mContext;
    private List<ShoppingCartProductModel> mList;
    private OrderInteralModel mInteralModel;
    /**
     * These flags change only what is drawn. Each setter calls notifyDataSetChanged so every row
     * is rebound with the new state.
     */
    private boolean mUseIntegral, mDisableIntegral, mDisableCoupon;
    private View.OnClickListener mSelectAddressListener, mSelectInvoiceListener, mSelectSendTimeListener,
            mCheckedChangeListener, mSelectCompanyCouponListener;

    public FoodOrderRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    /** 设置订单各行;店铺是否送到收货地址随之而定,故也通知页面刷新下单按钮 */
    public void setList(List<ShoppingCartProductModel> list) {
        mList = list;
        notifyDataSetChanged();
        // The event carries no payload. It only tells the page to re-evaluate its order button,
        // since a new row set can change the delivery check.
        EventBus.getDefault().post(new FoodOrderEvent(null, FoodOrderEvent.TYPE_REFRESH_BTN));
    }

    /** 设置收货人、积分等信息,并通知页面刷新下单按钮 */
    public void setConactInfo(OrderInteralModel interalModel) {
        mInteralModel = interalModel;
        notifyDataSetChanged();
        EventBus.getDefault().post(new FoodOrderEvent(null, FoodOrderEvent.TYPE_REFRESH_BTN));
    }

    public void setUseIntegral(boolean useIntegral) {
        // Only redraws the checkbox. It does not invoke mCheckedChangeListener.
        mUseIntegral = useIntegral;
        notifyDataSetChanged();
    }

    public void setDisableIntegralOperation(boolean disable) {
        mDisableIntegral = disable;
        notifyDataSetChanged();
    }

    public void setDisableCouponOperation(boolean disable) {
        mDisableCoupon = disable;
        notifyDataSetChanged();
    }

    /**
     * Listeners are read when a row is bound. Rows already bound keep the previous listener until
     * they are rebound.
     */
    public void setSelectAddressListener(View.OnClickListener l) {
        mSelectAddressListener = l;
    }

    public void setSelectInvoiceListener(View.OnClickListener l) {
        mSelectInvoiceListener = l;
    }

    public void setSelectSendTimeListener(View.OnClickListener l) {
        mSelectSendTimeListener = l;
    }

    public void setCheckedChangeListener(View.OnClickListener l) {
        mCheckedChangeListener = l;
    }

    public void setSelectCompanyCouponListener(View.OnClickListener l) {
        mSelectCompanyCouponListener = l;
    }

    private RetShippingAddress.ShippingAddressInfo address() {
        // Null when contact info, its address bean or the address itself is missing. Callers treat
        // null as no address chosen.
        return mInteralModel == null || mInteralModel.getUserAddrBean() == null ? null : mInteralModel.getUserAddrBean().getShippingAddress();
    }

    /** 店铺能否送到该地址:同城配送看地址所在项目是否在配送项目内,邮寄看省份是否在不配送地区内 */
    private boolean inArea(ShoppingCartProductModel company, RetShippingAddress.ShippingAddressInfo addr) {
        // Mail-order stores block by province name. A null region list allows every province; a
        // list containing the address's province rejects it.
        if (company.isMailOrder()) {
            List<String> noDeliveryRegions = company.getVendorNoDeliveryRegion();
            return noDeliveryRegions == null || !noDeliveryRegions.contains(addr.getProcName());
        }
        // Local delivery splits deliveryPrj on commas and compares entries exactly. For example,
        // "12,15" with project "15" gives ["12","15"] and passes. An empty deliveryPrj means no
        // restriction.
        return TextUtils.isEmpty(company.getDeliveryPrj()) || Arrays.asList(company.getDeliveryPrj().split(",")).contains(addr.getProjectId());
    }

    /**
     * False whenever no address is set, even for an empty list. Otherwise it is true only if every
     * store row passes inArea, so one unreachable store blocks the whole order; rows that are not
     * stores are ignored.
     */
    public boolean isInSetviceArea() {
        RetShippingAddress.ShippingAddressInfo addr = address();
        if (addr == null) {
            return false;
        }
        for (int i = 0; mList != null && i < mList.size(); i++) {
            if (mList.get(i).isCompany() && !inArea(mList.get(i), addr)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public BaseRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same empty vertical container, and onBindViewHolder fills it.
        // Any recycled holder can therefore serve any kind of row.
        LinearLayout v = new LinearLayout(mContext);
        v.setOrientation(LinearLayout.VERTICAL);
        v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new BaseRecycleViewHolder(v);
    }

    /**
     * Adds a horizontal row with a weighted left label and right-aligned text, padded 12dp at the
     * sides and 6dp top and bottom. It returns the right TextView so callers can restyle it, as
     * the red out-of-area warning does.
     */
    private TextView line(LinearLayout parent, String left, String right, View.OnClickListener l, Object tag) {
        int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(mContext);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        TextView tvLeft = new TextView(mContext);
        tvLeft.setText(left);
        tvLeft.setTextColor(0xFF333333);
        row.addView(tvLeft, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        TextView tvRight = new TextView(mContext);
        tvRight.setText(right);
        tvRight.setGravity(Gravity.END);
        row.addView(tvRight);
        // The tag is what the shared click listeners read to tell which row or store was tapped.
        row.setTag(tag);
        row.setOnClickListener(l);
        parent.addView(row);
        return tvRight;
    }

    @Override
    public void onBindViewHolder(BaseRecycleViewHolder holder, int position) {
        LinearLayout v = (LinearLayout) holder.itemView;
        // Clearing first is required because the holder may last have shown a different dataType.
        // Without it, rows from earlier bindings would pile up.
        v.removeAllViews();
        ShoppingCartProductModel item = mList.get(position);
        switch (item.getDataType()) {
            case -1:
                RetShippingAddress.ShippingAddressInfo addr = address();
                // With no address there is one prompt row. With an address there are two rows,
                // contact and full address, and both open the address picker.
                if (addr == null) {
                    line(v, "请选择收货地址", "›", mSelectAddressListener, item);
                } else {
                    line(v, "收货人:" + addr.getUserName() + "  " + addr.getUserPhone(), "›", mSelectAddressListener, item);
                    line(v, addr.getViewAddList(), "", mSelectAddressListener, item);
                }
                break;
            case 1:
                line(v, item.getCompanyName(), "", null, item);
                break;
            case 0:
                line(v, item.getProductName() + (TextUtils.isEmpty(item.getSpecName()) ? "" : " " + item.getSpecName()), "x" + item.getProductNum(), null, item);
                line(v, "", "¥" + item.getProductPrice(), null, item);
                break;
            case 4:
                if (item.getOrderPayItemDetailModel() != null) {
                    line(v, item.getOrderPayItemDetailModel().getItemName(), "¥" + item.getOrderPayItemDetailModel().getPrice(), null, item);
                }
                break;
            case 2:
                // Footer rows act on their parent store, which is also their tag. The time, coupon
                // and invoice listeners therefore receive the store, not the footer item.
                ShoppingCartProductModel company = item.getParaentNode();
                if (company == null) {
                    break;
                }
                // Mail-order stores get no delivery-time row.
                if (!company.isMailOrder()) {
                    line(v, "配送时间", TextUtils.isEmpty(company.getExpectedServiceTime()) ? "请选择 ›" : company.getExpectedServiceTime(), mSelectSendTimeListener, company);
                }
                if (!mDisableCoupon) {
                    // Shows a prompt when no coupon is chosen, the card title when its bean is
                    // present, and otherwise the raw card code.
                    line(v, "优惠券", company.getCouponModel() == null ? "选择优惠券 ›" : company.getCouponModel().getCourtesyCardBean() == null
                            ? company.getCouponModel().getCourtesyCardCode() : company.getCouponModel().getCourtesyCardBean().getTitle(), mSelectCompanyCouponListener, company);
                }
                // The invoice listener is attached whatever the store's invoice support. Only the
                // text differs: unsupported, none chosen, or the chosen invoice description.
                line(v, "发票", !company.isInvoice() ? "该店铺不支持开发票" : TextUtils.isEmpty(company.getInvoiceDesc()) ? "不开发票 ›" : company.getInvoiceDesc(),
                        mSelectInvoiceListener, company);
                RetShippingAddress.ShippingAddressInfo shippingAddress = address();
                // The warning appears only once an address exists; without one, isInSetviceArea
                // already returns false.
                if (shippingAddress != null && !inArea(company, shippingAddress)) {
                    line(v, "当前地址不在配送范围" + (TextUtils.isEmpty(company.getDeliveryPrjName()) ? "" : ",配送范围:" + company.getDeliveryPrjName()), "", null, company)
                            .setTextColor(0xFFE53935);
                }
                break;
            case 3:
                // Before contact info arrives, the description is empty and only the label shows.
                String desc = mInteralModel == null ? "" : "可用" + mInteralModel.getInteral() + "积分抵¥" + mInteralModel.getInteralPriceValue();
                line(v, "积分抵现  " + desc, "", null, item);
                CheckBox cb = new CheckBox(mContext);
                cb.setChecked(mUseIntegral);
                cb.setEnabled(!mDisableIntegral);
                cb.setOnClickListener(mCheckedChangeListener);
                ((LinearLayout) v.getChildAt(0)).addView(cb);
                break;
        }
    }
}
