/*
 * Builds one ViewPager page per PaymentBean. Each page inflates the payment layout, fills it
 * according to the bean's numeric data type and attaches it to the container. instantiateItem
 * returns the inflated view itself as the page key. That is why isViewFromObject compares by
 * identity and destroyItem removes that same view.
 */
package com.evritor.community.individuation.ehouse.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evritor.community.individuation.ehouse.bean.PaymentBean;
import com.evritor.community.individuation.ehouse.http.rxcase.PaymentDetailsCase;
import com.onecloudmall.wende.client.R;

import java.util.List;

/**
 * 缴费viewpager adapter
 */
public class PaymentAdapter extends PagerAdapter {

    /**
     * Page data in page order; null is allowed and yields no pages.
     */
    private List<PaymentBean> mList;

    public PaymentAdapter(List<PaymentBean> beenList, PaymentDetailsCase mPaymentManager) {
        super();
        // The caller's list is kept by reference, not copied, so later changes to it are seen by
        // getCount and instantiateItem.
        mList = beenList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the adapter can be set before any data exists.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because the view is added to the container explicitly at the end
        // of this method.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.view_pager_payment, container, false);
        TextView tvPaymentState = (TextView) view.findViewById(R.id.tv_payment_state);
        TextView tvTotalPrice = (TextView) view.findViewById(R.id.tv_payment_total_price);
        TextView tvHouseName = (TextView) view.findViewById(R.id.tv_payment_house_name);

        TextView tvHouseState = (TextView) view.findViewById(R.id.tv_house_state);
        TextView houseName = (TextView) view.findViewById(R.id.tv_house_name);

        PaymentBean paymentBean = mList.get(position);
        // The data type is a string: Integer.parseInt throws NumberFormatException if it is null
        // or not a whole number. Any number other than 1, 2 or 3 leaves the inflated layout
        // untouched. For example, "2" hides blocks 1 and 3, shows block 2 and fills it with the
        // settled text and unit name.
        switch (Integer.parseInt(paymentBean.getDataType())) {
            // Type 1 changes no block visibility and only fills the unpaid total and the unit
            // name.
            case 1:
                tvPaymentState.setText("未缴费用合计");
                tvTotalPrice.setText(paymentBean.getNoPayTotalAmount());
                tvHouseName.setText(paymentBean.getUnitName());
                break;
            case 2:
                view.findViewById(R.id.ll_state_1).setVisibility(View.GONE);
                view.findViewById(R.id.ll_state_2).setVisibility(View.VISIBLE);
                view.findViewById(R.id.ll_state_3).setVisibility(View.GONE);

                tvHouseState.setText("已结清");
                houseName.setText(paymentBean.getUnitName());
                break;
            case 3:
                view.findViewById(R.id.ll_state_1).setVisibility(View.GONE);
                view.findViewById(R.id.ll_state_2).setVisibility(View.GONE);
                view.findViewById(R.id.ll_state_3).setVisibility(View.VISIBLE);

                tvPaymentState.setVisibility(View.GONE);
                houseName.setText(paymentBean.getUnitName());
                break;
        }
        // The page must be added here, since the pager only displays views that instantiateItem
        // attached itself.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem for this position, so removing it
        // detaches exactly that page.
        container.removeView((View) object);
    }
}
