/*
 * Binds each payment month's name, total and status into a row, gives the row a touch-feedback
 * background, and reports taps on its pay button through the base adapter's child click mechanism.
 */
package com.evritor.community.individuation.ehouse.adapter;

import android.util.TypedValue;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evritor.community.individuation.ehouse.bean.PaymentMonthBean;
import com.onecloudmall.wende.client.R;

import java.util.List;

public class PaiedAdapter extends BaseQuickAdapter<PaymentMonthBean, BaseViewHolder> {
    public PaiedAdapter(int layoutRecourseId, final List<PaymentMonthBean> mPaymentMonthBeanList) {
        super(layoutRecourseId,mPaymentMonthBeanList);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PaymentMonthBean paymentMonthBean) {
        baseViewHolder.setText(R.id.tv_pay_month, paymentMonthBean.getPaymentMonth());
        // The total is appended to a fixed label as is, without formatting.
        baseViewHolder.setText(R.id.tv_pay_total, "本期缴费费用合计" + paymentMonthBean.getTotalAmount());
        baseViewHolder.setText(R.id.tv_pay_state, paymentMonthBean.getPaymentStatus());

        // 设置可点击的背景
        TypedValue typedValue = new TypedValue();
        // Resolving the theme attribute gives the resource id of the current theme's selectable
        // background, which is then applied to the row.
        mContext.getTheme().resolveAttribute(R.attr.selectableItemBackground, typedValue, true);
        baseViewHolder.getConvertView().setBackgroundResource(typedValue.resourceId);
        //点击缴费按钮
        baseViewHolder.addOnClickListener(R.id.iv_payment);
    }
}
