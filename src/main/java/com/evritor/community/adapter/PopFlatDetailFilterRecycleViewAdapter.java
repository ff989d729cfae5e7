/*
 * Shows the detailed filter values of a flat filter popup, one selectable text per filter bean, in
 * the same way as the area popup adapter. Each bind highlights the text and the divider from the
 * bean's select flag. It also stores the bean as the text's tag for the shared selection listener.
 * setDetailFilterList replaces the list and refreshes all rows. The listener is copied into
 * holders when they are created, so it has to be set before rows appear.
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

public class PopFlatDetailFilterRecycleViewAdapter extends RecyclerView.Adapter<PopFlatDetailFilterRecycleViewAdapter.PopDetailFilterViewHolder> {


    /**
     * Package-private, unlike the other fields, so classes in this package can read it directly;
     * it is never null because setDetailFilterList swaps null for an empty list.
     */
    List<WelfareFlatDetailFilterBean> mFilterDetailBeanList;
    private View.OnClickListener selectDetailFilterListener;
    /**
     * Activity used to resolve the highlight and normal text colors.
     */
    private Activity root;

    public PopFlatDetailFilterRecycleViewAdapter(Activity root) {
        this.root = root;
        setDetailFilterList(null);
    }

    /**
     * Reaches only holders built after this call, since each holder copies the listener in its
     * constructor.
     */
    public void setSelectDetailFilterListener(View.OnClickListener selectDetailFilterListener) {
        this.selectDetailFilterListener = selectDetailFilterListener;
    }

    @Override
    public PopDetailFilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_flat_detail_filter, parent, false);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);

        PopDetailFilterViewHolder viewHolder = new PopDetailFilterViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(PopDetailFilterViewHolder holder, int position) {
        WelfareFlatDetailFilterBean filterDetailBean = mFilterDetailBeanList.get(position);

        boolean isSelect = filterDetailBean.isSelect();
        // Both branches set the color and the divider, so recycled rows match the bean's current
        // flag; e.g. a bean with select true gets yellow_round_btn_press text and a visible
        // divider.
        if (isSelect) {
            holder.mTvFilterName.setTextColor(root.getResources().getColor(R.color.yellow_round_btn_press));
            ViewUtil.visiable(holder.mDividerSelect);
        } else {
            holder.mTvFilterName.setTextColor(root.getResources().getColor(R.color.theme_black));
            ViewUtil.gone(holder.mDividerSelect);
        }
        // Shows the bean's val, while the bean itself goes on the tag so the listener can read the
        // chosen value.
        holder.mTvFilterName.setText(filterDetailBean.getVal());
        holder.mTvFilterName.setTag(filterDetailBean);

    }

    @Override
    public int getItemCount() {
        return mFilterDetailBeanList.size();
    }

    public void setDetailFilterList(List<WelfareFlatDetailFilterBean> welfareFlatFilterDetailBeanList) {
        this.mFilterDetailBeanList = welfareFlatFilterDetailBeanList == null ? new ArrayList<>() : welfareFlatFilterDetailBeanList;
        notifyDataSetChanged();
    }

    class PopDetailFilterViewHolder extends BaseRecycleViewHolder {

        @BindView(R.id.tv_filter_name)
        TextView mTvFilterName;
        @BindView(R.id.divider_select)
        View mDividerSelect;

        public PopDetailFilterViewHolder(View itemView) {
            super(itemView);
            // Fills mTvFilterName and mDividerSelect through the generated binding; the listener
            // line below needs this to have run first.
            ButterKnife.bind(this, itemView);
            mTvFilterName.setOnClickListener(selectDetailFilterListener);
        }
    }
}
