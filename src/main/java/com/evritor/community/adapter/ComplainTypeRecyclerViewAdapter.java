/*
 * Lists complaint or repair types as tappable rows of text. setList swaps in the data together
 * with a flag that picks each row's label: getVal() when the flag is true, getBusName() otherwise.
 * Each row carries its ComplainTypeModel as a tag, so the listener from setOnClickListener can
 * read the chosen type back. That listener is copied into a row only when its holder is created,
 * so it must be set before the list first lays out.
 */
package com.evritor.community.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evritor.community.data.ComplainTypeModel;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class ComplainTypeRecyclerViewAdapter extends RecyclerView.Adapter {

    private List<ComplainTypeModel> complainTypeModelList;
    private View.OnClickListener onClickListener;
    private boolean isReleaseRepair;

    public ComplainTypeRecyclerViewAdapter() {
        setList(null, false);
    }

    public void setList(List<ComplainTypeModel> complainTypeModelList, boolean isReleaseRepair) {
        // Null becomes an empty list; the flag applies to every row, and the whole list is
        // redrawn.
        this.complainTypeModelList = complainTypeModelList == null ? new ArrayList<ComplainTypeModel>() : complainTypeModelList;
        this.isReleaseRepair = isReleaseRepair;
        notifyDataSetChanged();
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // A null parent drops the layout's root params, hence the explicit full-width params on
        // the next line.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_list_item_select_complain_type, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ComplainTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ComplainTypeViewHolder complainTypeViewHolder = (ComplainTypeViewHolder) holder;
        ComplainTypeModel complainTypeModel = complainTypeModelList.get(position);
        complainTypeViewHolder.tvComplainType.setText(isReleaseRepair ? complainTypeModel.getVal() : complainTypeModel.getBusName());
        complainTypeViewHolder.setRootTag(complainTypeModel);
    }

    @Override
    public int getItemCount() {
        return complainTypeModelList.size();
    }

    class ComplainTypeViewHolder extends BaseRecycleViewHolder {
        private View rootView;
        public TextView tvComplainType;

        public ComplainTypeViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;

            tvComplainType = (TextView) itemView.findViewById(R.id.tv_type_name_item_select_complain_type);
            // Uses the listener current at creation time; setRootTag later gives it the bound
            // model to read.
            rootView.setOnClickListener(onClickListener);
        }

        public void setRootTag(ComplainTypeModel complainTypeModel) {
            rootView.setTag(complainTypeModel);
        }
    }
}
