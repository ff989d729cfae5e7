/*
 * A RecyclerView adapter that shows FWP coin records from a list of FwpCoinComeInBean. Each bean's
 * data type picks the row: 0 inflates a record row, 1 inflates a footer row. The fragment passes
 * its list in through setList. The item click listener is attached when a holder is created, so it
 * must be set before rows are first laid out.
 */
package com.evritor.community.supero.sharespace;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evritor.community.adapter.BaseRecycleViewHolder;
import com.evritor.community.adapter.RecyclerViewFootViewHolder;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class FwpCoinAdapter extends RecyclerView.Adapter{

    public static final String TAG = "RedFlowerNewListAdapter";
    private List<FwpCoinComeInBean> mList;
    private Context mContext;
    private View.OnClickListener giveOneClickListener;
    /**
     * Each record holder reads this once, in its constructor, so changing it later only reaches
     * holders created afterwards.
     */
    private View.OnClickListener itemOnClickListener;

    public void setGiveOneClickListener(View.OnClickListener giveOneClickListener) {
        this.giveOneClickListener = giveOneClickListener;
    }

    public void setItemOnClickListener(View.OnClickListener itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }

    public FwpCoinAdapter(Context context) {
        super();
        // Starts with an empty list, so getItemCount never sees null before the first real
        // setList.
        setList(null);
        mContext = context;
    }

    public void setList(List<FwpCoinComeInBean> list){
        // The caller's list object is kept as is, so later edits to it by the caller show up on
        // the next bind.
        this.mList = list !=null ? list :new ArrayList<FwpCoinComeInBean>();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecycleViewHolder holder;
        View view;
        // View type 0 is a record row, 1 is the footer, and any other data type from a bean throws
        // here.
        if(viewType == 0){
            // Inflating without a parent gives no layout params, so full width and wrap height are
            // set by hand.
            view=LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_item_fwp_coin_come_in,null);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
            holder=new NewRedFlowerViewHolder(view);

        }else if(1 == viewType){
            view=LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_foot_recyclerview,null);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
            holder=new RecyclerViewFootViewHolder(view);
        }else {
            throw new RuntimeException("there is no type that matches the type "
                    + viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof NewRedFlowerViewHolder) {
            // Only record rows read their bean; footer holders fall through and bind nothing.
            final FwpCoinComeInBean info = mList.get(position);
            NewRedFlowerViewHolder holder = (NewRedFlowerViewHolder) viewHolder;
            if (info != null) {
                holder.tv_remarks.setText(info.getProcessType());
                holder.tv_time.setText(info.getTransactionTime());
                holder.tv_come_in.setText(info.getFWPCost());
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row type comes straight from the bean. For example, the fragment appends new
        // FwpCoinComeInBean(1) as a last-page marker, which gives 1 here and so a footer row.
        return  mList.get(position).getDataType();
    }

    /**
     * An inner, non-static class, so its constructor can read the adapter's current
     * itemOnClickListener.
     */
    private class NewRedFlowerViewHolder extends BaseRecycleViewHolder {

        public TextView tv_remarks,tv_time,tv_come_in;
        private View rootView;

        public NewRedFlowerViewHolder(View itemView) {
            super(itemView);
            tv_remarks= (TextView) itemView.findViewById(R.id.tv_remarks);
            tv_time= (TextView) itemView.findViewById(R.id.tv_time);
            tv_come_in= (TextView) itemView.findViewById(R.id.tv_come_in);
            rootView=itemView;
            rootView.setOnClickListener(itemOnClickListener);

        }
    }

}
