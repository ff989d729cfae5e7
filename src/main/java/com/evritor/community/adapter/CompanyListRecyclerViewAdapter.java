/*
 * Feeds a RecyclerView with company search results; each row shows a logo, a name, an industry
 * badge coloured by the entry's colour code, an address and a phone number. Each row's view type
 * comes from the entry's getDataType: 0 builds a company row, 1 builds a footer, and anything else
 * throws in onCreateViewHolder. Row clicks and phone clicks go to two separate listeners, both
 * attached when holders are created. Each listener gets its data through a view tag: the
 * CompanySearchBean on the row, the phone string on the phone view.
 */
package com.evritor.community.adapter;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evritor.community.data.CompanySearchBean;
import com.evritor.community.utils.GlideUtil;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class CompanyListRecyclerViewAdapter extends RecyclerView.Adapter {

    /**
     * Never null after construction; setList replaces null with an empty list and otherwise keeps
     * the caller's list itself.
     */
    private List<CompanySearchBean> mList;
    private View.OnClickListener mListener;
    /**
     * Receives phone-number clicks; the clicked view's tag holds the number as a String.
     */
    private View.OnClickListener mTelListener;
    private Fragment fragment;

    public CompanyListRecyclerViewAdapter(Fragment fragment) {
        this.fragment = fragment;
        setList(null);
    }


    /**
     * Swaps in a new data set and redraws all rows; null means an empty list.
     */
    public void setList(List<CompanySearchBean> list) {
        if (list == null){
            mList = new ArrayList<>();
        } else {
            mList = list;
        }
        notifyDataSetChanged();
    }

    public void setOnClickListener(View.OnClickListener listener) {
        mListener = listener;
    }

    public void setTelClickListener(View.OnClickListener listener) {
        mTelListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecycleViewHolder viewHolder;
        if (0 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycle_item_company_list, parent, false);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            viewHolder = new CompanyListViewHolder(view);
        } else if (1 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_foot_recyclerview, parent, false);
            // Footer rows get full-width LinearLayout params; onBindViewHolder binds nothing to
            // them.
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            viewHolder = new RecyclerViewFootViewHolder(view);
        } else {
            throw new RuntimeException("there is no type that matches the type " + viewType);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CompanyListViewHolder) {
            CompanyListViewHolder viewHolder = (CompanyListViewHolder) holder;
            // A null entry is skipped, so its recycled views keep the values from their last
            // binding.
            CompanySearchBean info = mList.get(position);
            if (info != null) {
                GlideUtil.loadPic(fragment, info.getIconUrl(), viewHolder.iv_icon, R.drawable.company_logoplaceholder);
                viewHolder.tv_name.setText(info.getEnterpriseName());
                String code = info.getColorCode();
                // An empty or null colour code clears the badge background to transparent.
                if (TextUtils.isEmpty(code)) {
                    viewHolder.tv_industry.setBackgroundResource(R.color.transparent);
                } else {
                    // Codes map to four badge colours by exact string match. For example, "IDT008"
                    // fails the blue group, matches the yellow group and gets the yellow
                    // background. A code in none of the groups leaves the background untouched, so
                    // a recycled row keeps its previous colour.
                    if (code.equals("IDT002") || code.equals("IDT003") || code.equals("IDT004") || code.equals("IDT005") || code.equals("IDT006") || code.equals("IDT010")) {
                        viewHolder.tv_industry.setBackgroundResource(R.drawable.bg_small_round_blue);
                    } else if (code.equals("IDT001") || code.equals("IDT008") || code.equals("IDT012")) {
                        viewHolder.tv_industry.setBackgroundResource(R.drawable.bg_small_round_yellow);
                    } else if (code.equals("IDT007") || code.equals("IDT011")) {
                        viewHolder.tv_industry.setBackgroundResource(R.drawable.bg_small_round_green);
                    } else if (code.equals("IDT009")) {
                        viewHolder.tv_industry.setBackgroundResource(R.drawable.bg_small_round_red);
                    }
                }
                viewHolder.tv_industry.setText(info.getIndustry());
                viewHolder.tv_addr.setText(info.getEnterpriseAddress());
                viewHolder.tv_tel.setText(info.getTel());
                // Tags let the listeners recover their data: the row carries the whole bean, the
                // phone view only the number.
                viewHolder.rootView.setTag(info);
                viewHolder.tv_tel.setTag(info.getTel());
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each entry decides its own row type; the value must be 0 or 1, or onCreateViewHolder
        // throws.
        return mList.get(position).getDataType();
    }

    private class CompanyListViewHolder extends BaseRecycleViewHolder {
        public View rootView;
        public ImageView iv_icon;
        public TextView tv_name;
        public TextView tv_industry;
        public TextView tv_addr;
        public TextView tv_tel;

        public CompanyListViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_industry = (TextView) itemView.findViewById(R.id.tv_industry);
            tv_addr = (TextView) itemView.findViewById(R.id.tv_addr);
            tv_tel = (TextView) itemView.findViewById(R.id.tv_tel);
            // Both listeners are read here, so they must be set before rows are created. Later
            // calls to the setters do not update holders that already exist.
            rootView.setOnClickListener(mListener);
            tv_tel.setOnClickListener(mTelListener);
        }
    }
}
