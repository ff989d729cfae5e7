package com.evritor.community.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evritor.community.data.IntegralModel;
import com.evritor.community.utils.ViewUtil;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分
 */

public class IntegralAdapter extends RecyclerView.Adapter {

    private List<IntegralModel> integralModelList;
    /**
     * Applies to every row at once: all amounts show with a "+" or all with a "-".
     */
    private boolean isAdd; //true表示相加，false表示相减

    public IntegralAdapter() {
        setList(null);
    }

    public void setList(List<IntegralModel> detailModelList) {
        this.integralModelList = detailModelList == null ? new ArrayList<IntegralModel>() : detailModelList;
        notifyDataSetChanged();
    }

    /**
     * Not followed by a notify, so call it before setList or rebind the list yourself.
     */
    public void setAdd(boolean add) {
        isAdd = add;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        BaseRecycleViewHolder holder;

        if (0 == viewType) {
            // Inflated with a null parent, so the layout's root params are dropped; the next line
            // sets width and height explicitly.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_item_integral, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            holder = new IntegralViewHolder(view);
        } else if (1 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_foot_recyclerview, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            // View type 1 is a footer row; it binds no data.
            holder = new RecyclerViewFootViewHolder(view);
        } else {
            throw new RuntimeException("there is no type that matches the type " + viewType);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof IntegralViewHolder) {
            IntegralViewHolder integralViewHolder = (IntegralViewHolder) holder;

            // Only the first row hides its divider, so no line is drawn above the top of the list.
            if(0 == position){
                ViewUtil.gone(integralViewHolder.divider);
            }else{
                ViewUtil.visiable(integralViewHolder.divider);
            }

            IntegralModel model = integralModelList.get(position);
            integralViewHolder.tvIntegralTitle.setText(model.getTitle());
            integralViewHolder.tvIntegralDate.setText(model.getTransDate());

            if(isAdd){
                // Amounts are shown without a sign of their own; the sign comes only from isAdd.
                integralViewHolder.tvIntegralNumber.setText("+ " + model.getTransIntegral());
            }else{
                integralViewHolder.tvIntegralNumber.setText("- " + model.getTransIntegral());
            }
        }
    }

    @Override
    public int getItemCount() {
        return integralModelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return integralModelList.get(position).getDataType();
    }

    class IntegralViewHolder extends BaseRecycleViewHolder {

        @BindView(R.id.tv_integral_title)
        TextView tvIntegralTitle;
        @BindView(R.id.tv_integral_date)
        TextView tvIntegralDate;
        @BindView(R.id.tv_integral_number)
        TextView tvIntegralNumber;
        @BindView(R.id.divider)
        View divider;

        public IntegralViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the generated binding; every id must be in the
            // item layout, or binding throws.
            ButterKnife.bind(this, itemView);
        }

    }

}
