/*
 * Adapts invoice entries for a RecyclerView, where each entry's data type chooses the row kind: 0
 * for an invoice row, 1 for a list footer, and any other value throws in onCreateViewHolder. Only
 * type 0 entries are bound. Each gets the invoice description as text, and the entry is stored as
 * the tag of both the row and its edit icon so the two shared listeners can tell which invoice was
 * pressed. The list and listeners come from setters, and the listeners must be set before holders
 * are created.
 */
package com.evritor.community.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evritor.community.data.RetInvoice;
import com.onecloudmall.wende.client.R;

import java.util.List;

public class InvoiceRecyclerViewAdapter extends
        android.support.v7.widget.RecyclerView.Adapter {
    private List<RetInvoice.InvoiceInfo> mList;
    private View.OnClickListener mListener;
    private View.OnClickListener mEditListener;

    /**
     * Stores the reference only and does not notify, so shown rows change only after the adapter
     * is notified.
     */
    public void setList(List<RetInvoice.InvoiceInfo> list) {
        this.mList = list;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.mListener = listener;
    }
    public void setOnEditListener(View.OnClickListener listener) {
        this.mEditListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                    int viewType) {
        BaseRecycleViewHolder holder = null;
        // 0: invoice item, 1: list footer
        if (viewType == 0) {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.layout_recycle_item_invoice,
                    parent, false);
            LinearLayout.LayoutParams mLp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(mLp);
            holder = new ListViewHolder(view);
        } else if (1 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.layout_foot_recyclerview, parent, false);
            LinearLayout.LayoutParams mLp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(mLp);
            holder = new RecyclerViewFootViewHolder(view);
        } else {
            // Reached for any data type other than 0 or 1; for example, an entry with type 2 stops
            // row creation with this exception.
            throw new RuntimeException("there is no type that matches the type "
                    + viewType);
        }
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        RetInvoice.InvoiceInfo data = mList.get(position);
        // Footer entries (type 1) and null entries are skipped. Type 0 rows were built as
        // ListViewHolder, which is what the cast relies on.
        if (data != null && data.getDataType() == 0) {
            ListViewHolder h = (ListViewHolder) holder;
            h.rootView.setTag(data);
            h.iv_modify.setTag(data);
            h.tv_name.setText(data.getInvoiceDesc());
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Every entry must be non-null, because its data type is read here before any binding.
     */
    @Override
    public int getItemViewType(int position) {
        RetInvoice.InvoiceInfo invoiceInfo = mList.get(position);
        return invoiceInfo.getDataType();
    }

    /**
     * Finds the invoice row views once. mListener and mEditListener are read at construction, so
     * holders built before the setters run keep no listeners.
     */
    private class ListViewHolder extends BaseRecycleViewHolder {
        public ImageView iv_modify;
        public TextView tv_name;
        public View rootView;

        public ListViewHolder(View itemView) {
            super(itemView);
            iv_modify = (ImageView) itemView.findViewById(R.id.iv_modify);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            rootView = itemView.findViewById(R.id.id_container);
            rootView.setOnClickListener(mListener);
            iv_modify.setOnClickListener(mEditListener);
        }
    }
}
