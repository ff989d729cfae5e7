/*
 * Lists order contacts for the user to pick a delivery address, showing name, address and phone on
 * each row. Each entry's data type chooses a contact row (0) or a footer row (1). Two listeners
 * serve every contact row: one for tapping the row to select it and one for its edit icon, and
 * both can read the contact from the tag of the view that was clicked. Both listeners are attached
 * when a holder is built, so their setters must run before rows are created.
 */
package com.evritor.community.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evritor.community.data.OrderContactModel;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class SelectOrderAddressAdapter extends RecyclerView.Adapter {

    private List<OrderContactModel> addressList;
    private View.OnClickListener selectListener;
    private View.OnClickListener editAddressListener;

    public SelectOrderAddressAdapter() {
        setList(null);
    }

    @SuppressWarnings("unused")
    public void setList(List<OrderContactModel> list) {
        // A null list becomes an empty one, so the size and get calls never run against null.
        this.addressList = list == null ? new ArrayList<OrderContactModel>() : list;
        notifyDataSetChanged();
    }

    public void setSelectListener(View.OnClickListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setEditAddressListener(View.OnClickListener editAddressListener) {
        this.editAddressListener = editAddressListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecycleViewHolder holder;
        if (0 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.layout_recycle_item_select_order_address, parent, false);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new SelectOrderAddressViewHolder(view);
        } else if (1 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.layout_foot_recyclerview, parent, false);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new RecyclerViewFootViewHolder(view);
        } else {
            throw new RuntimeException("there is no type that matches the type " + viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The entry is read for every position, including the footer, though only contact rows use
        // it.
        OrderContactModel orderContactModel = addressList.get(position);

        if (holder instanceof SelectOrderAddressViewHolder) {
            SelectOrderAddressViewHolder viewHolder = (SelectOrderAddressViewHolder) holder;
            viewHolder.tvCustomerName.setText("收货人: " + orderContactModel.getUserName());
            viewHolder.tvAddress.setText("收货地址: " + orderContactModel.getViewAddList());
            viewHolder.tvPhoneNumber.setText(orderContactModel.getUserPhone());

            // The same contact is tagged on the edit icon and on the row root, so each listener
            // finds it on whichever view was clicked.
            viewHolder.ivEditAddress.setTag(orderContactModel);
            viewHolder.setTag(orderContactModel);
        }
    }

    @Override
    public int getItemCount() {
        return addressList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The value must be 0 or 1, the only types onCreateViewHolder builds, and any other value
        // makes it throw.
        return addressList.get(position).getDataType();
    }

    /**
     * <p>
     *     地址选取界面item
     */
    class SelectOrderAddressViewHolder extends BaseRecycleViewHolder {

        private View root;
        public TextView tvCustomerName;
        public TextView tvAddress;
        public TextView tvPhoneNumber;
        public ImageView ivEditAddress;


        public SelectOrderAddressViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            tvCustomerName = (TextView) itemView.findViewById(R.id.tv_customer_name);
            tvAddress = (TextView) itemView.findViewById(R.id.tv_order_address);
            tvPhoneNumber = (TextView) itemView.findViewById(R.id.tv_phone_number);
            ivEditAddress = (ImageView) itemView.findViewById(R.id.iv_edit_address);

            ivEditAddress.setOnClickListener(editAddressListener);
            // The listener values are copied into the views now, so changing them later affects
            // only newly built holders.
            root.setOnClickListener(selectListener);
        }

        /**
         * item根视图tag绑定
         */
        public void setTag(OrderContactModel orderContactModel) {
            // Sets the tag on the item root, which is the view the select listener is attached to.
            root.setTag(orderContactModel);
        }
    }
}
