/*
 * Shows a list of unit names in a RecyclerView, drawn from either a steward list or a payment
 * list. A non-empty steward list always wins, and the payment list is used only when the steward
 * list is null or empty. getItemCount and onBindViewHolder test the lists in the same order, so
 * the row count and the bound data come from the same source. Each row's text view carries its
 * position as a tag and the shared click listener. A click handler can therefore read the tag to
 * learn which row was picked.
 */
package com.evritor.community.individuation.ehouse.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evritor.community.adapter.BaseRecycleViewHolder;
import com.evritor.community.individuation.ehouse.bean.PaymentBean;
import com.evritor.community.individuation.ehouse.bean.StewardBean;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class PopupwindowRcyAdapter extends RecyclerView.Adapter {
    /**
     * Fallback source, read only while stewardBeanList is null or empty.
     */
    List<PaymentBean> paymentBeenList;
    /**
     * Primary source; once setStewardBeanList has run it is never null.
     */
    List<StewardBean> stewardBeanList;

    /**
     * Attached in each holder's constructor only, so it must be set before holders are created;
     * holders built earlier keep the listener that was current when they were made.
     */
    private View.OnClickListener selctListener;

    private int lastPosition = 0;

    public void setStewardBeanList(List<StewardBean> beenList) {
        // Null is replaced by an empty list, which makes the adapter fall back to the payment
        // list.
        stewardBeanList = beenList == null ? new ArrayList<StewardBean>() : beenList;
        notifyDataSetChanged();
    }

    public void setPaymentBeenList(List<PaymentBean> beenList) {
        // Stored as given; a null or empty list shows no rows unless stewards are present.
        paymentBeenList = beenList;
        notifyDataSetChanged();
    }

    public void setLastPosition(int mPosition) {
        lastPosition = mPosition;
    }

    public void setSelctListener(View.OnClickListener selctListener) {
        this.selctListener = selctListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_pop_adapter_item_steward, parent, false);
        // The inflated row's layout params are replaced with full width and content height,
        // whatever the item layout declares.
        rootView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new PopAdapterViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PopAdapterViewHolder popHolder = (PopAdapterViewHolder) holder;
        // Uses the same precedence as getItemCount, so position is within the size of whichever
        // list is chosen.
        if (stewardBeanList != null && !stewardBeanList.isEmpty()) {
            StewardBean stewardBean = stewardBeanList.get(position);
            popHolder.tvBusiness.setText(stewardBean.getUnitName());
        } else if (paymentBeenList != null && !paymentBeenList.isEmpty()) {
            PaymentBean paymentBean = paymentBeenList.get(position);
            popHolder.tvBusiness.setText(paymentBean.getUnitName());
        }
        // The tag is the adapter position at bind time, set after either branch, so a click
        // handler can read it from the clicked view.
        popHolder.tvBusiness.setTag(position);
    }

    @Override
    public int getItemCount() {
        // Example: 3 stewards and 5 payments give 3 rows; an empty steward list with 5 payments
        // gives 5 rows.
        if (stewardBeanList != null && !stewardBeanList.isEmpty()) {
            return stewardBeanList.size();
        } else if (paymentBeenList != null && !paymentBeenList.isEmpty()) {
            return paymentBeenList.size();
        }
        return 0;
    }

    /**
     * Inner (non-static) class so its constructor can read the adapter's current selctListener.
     */
    class PopAdapterViewHolder extends BaseRecycleViewHolder {

        public TextView tvBusiness;

        public PopAdapterViewHolder(View itemView) {
            super(itemView);
            tvBusiness = (TextView) itemView.findViewById(R.id.tv_custom_stl_food);
            tvBusiness.setOnClickListener(selctListener);
        }
    }
}
