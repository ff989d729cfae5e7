/*
 * Shows a list of rental price options, each a price text with a divider under it that marks the
 * chosen one. On every bind, a bean's selected flag decides the text colour and whether the
 * divider shows. The bean is stored as the price view's tag, so the listener set through
 * setSelectRentalListener can tell which option was tapped. That listener is handed to each holder
 * when the holder is built, so it has to be set before the list first creates rows.
 */
package com.evritor.community.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evritor.community.data.WelfareFlatDetailFilterBean;
import com.evritor.community.utils.ViewUtil;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class PopFlatRentalRecycleViewAdapter extends
        RecyclerView.Adapter<PopFlatRentalRecycleViewAdapter.PopRentalViewHolder> {

    private Activity root;
    private View.OnClickListener selectRentalListener;

    private List<WelfareFlatDetailFilterBean> mHouseRentPriceBeanList;

    /**
     * Passing null here starts the adapter with an empty list, so getItemCount and
     * onBindViewHolder never see null.
     */
    public PopFlatRentalRecycleViewAdapter(Activity context) {
        this.root = context;
        setHouseRentPriceList(null);
    }

    public void setSelectRentalListener(View.OnClickListener selectRentalListener) {
        this.selectRentalListener = selectRentalListener;
    }

    @Override
    public PopRentalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.layout_item_flat_rental, parent, false);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new PopRentalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PopRentalViewHolder holder, int position) {
        WelfareFlatDetailFilterBean priceBean = mHouseRentPriceBeanList.get(position);
        boolean isSelect = priceBean.isSelect();
        // Both branches set the colour and the divider, so a recycled row drops the look of the
        // option it showed before.
        if (isSelect) {
            holder.mTvPrice.setTextColor(root.getResources().getColor(R.color.yellow_round_btn_press));
            ViewUtil.visiable(holder.mDividerSelect);
        } else {
            holder.mTvPrice.setTextColor(root.getResources().getColor(R.color.theme_black));
            ViewUtil.gone(holder.mDividerSelect);
        }
        holder.mTvPrice.setText(priceBean.getVal());
        holder.mTvPrice.setTag(priceBean);
    }

    @Override
    public int getItemCount() {
        return mHouseRentPriceBeanList.size();
    }

    public void setHouseRentPriceList(List<WelfareFlatDetailFilterBean> options) {
        // A null argument becomes a fresh empty list. A non-null list is kept by reference, so
        // later edits to it show only after another notify.
        mHouseRentPriceBeanList = options == null ? new ArrayList<WelfareFlatDetailFilterBean>() :
                options;
        this.notifyDataSetChanged();
    }

    class PopRentalViewHolder extends BaseRecycleViewHolder {

        @BindView(R.id.tv_rental_price)
        TextView mTvPrice;

        @BindView(R.id.divider_select)
        View mDividerSelect;

        public PopRentalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener field is read here, once; setting a new listener later leaves rows
            // already built with the old one.
            mTvPrice.setOnClickListener(selectRentalListener);
        }
    }

}
