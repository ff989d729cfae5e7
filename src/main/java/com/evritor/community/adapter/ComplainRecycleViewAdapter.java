/*
 * Shows a list of incident records as complaint cards in a RecyclerView, with footer rows mixed
 * in. Each record's getDataType picks its row type: 0 inflates a card, 1 inflates a footer, and
 * any other value throws. The four click listeners are attached once, when a card holder is
 * created, so they must be set before the list is first laid out. Each clickable view is tagged
 * with its current record, so the shared listeners can tell which item was tapped.
 */
package com.evritor.community.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evritor.community.data.RetRepairList;
import com.evritor.community.utils.GlideUtil;
import com.evritor.community.utils.ViewUtil;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class ComplainRecycleViewAdapter extends RecyclerView.Adapter {

    private static final String TAG = "ComplainRecycleViewAdapter";

    private Activity rootActivity;

    public ComplainRecycleViewAdapter(Activity rootActivity) {
        this.rootActivity = rootActivity;
        // Starting from an empty list means getItemCount and getItemViewType never hit a null list
        // before data arrives.
        setList(null);
    }

    private List<RetRepairList.IncidentInfo> incidentInfos;

    public void setList(List<RetRepairList.IncidentInfo> mList) {
        if (null == mList) {
            incidentInfos = new ArrayList<>();
        } else {
            // The caller's list is stored by reference, so later changes to it only show after the
            // next notify call.
            incidentInfos = mList;
        }
        notifyDataSetChanged();
    }

    /**
     * Read only in the holder constructor; setting a listener after holders exist does not reach
     * those holders.
     */
    private View.OnClickListener detailOnClickListener;
    private View.OnClickListener commentOnClickListener;
    private View.OnClickListener stampOnClickListener;
    private View.OnClickListener praiseOnClickListener;

    public void setDetailOnClickListener(View.OnClickListener mListener) {
        detailOnClickListener = mListener;
    }

    public void setCommentOnClickListener(View.OnClickListener commentOnClickListener) {
        this.commentOnClickListener = commentOnClickListener;
    }

    public void setStampOnClickListener(View.OnClickListener stampOnClickListener) {
        this.stampOnClickListener = stampOnClickListener;
    }

    public void setPraiseOnClickListener(View.OnClickListener praiseOnClickListener) {
        this.praiseOnClickListener = praiseOnClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        BaseRecycleViewHolder holder = null;
        // The type value comes from getItemViewType, that is, from the record at that position.
        if (1 == type) {
            // Inflating with a null parent drops the root's layout attributes, so width and height
            // are set explicitly on the next lines.
            View footView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_foot_recyclerview, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            footView.setLayoutParams(params);
            holder = new RecyclerViewFootViewHolder(footView);
        } else if (0 == type) {
            View recycleView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_list_item_complain, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            recycleView.setLayoutParams(params);
            holder = new ComplainListViewHolder(recycleView);
        } else {
            throw new RuntimeException("there is no type that matches the type " + type);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int position) {
        // Footer holders get no binding, but a footer still needs its own entry in incidentInfos,
        // because the count and the type are both read from that list.
        if (baseHolder instanceof ComplainListViewHolder) {
            RetRepairList.IncidentInfo info = incidentInfos.get(position);
            ComplainListViewHolder holder = (ComplainListViewHolder) baseHolder;
            holder.tvTitle.setText(info.getSubject());
            holder.tvDescription.setText(info.getDescription());
            GlideUtil.loadPic(rootActivity, info.getImgId(), holder.ivBackground, R.drawable.bg_release_repair4);
            // The state is a numeric string, and only states above 3 show the stamp: "4" shows it,
            // "3" hides it. A non-numeric state throws NumberFormatException.
            if (Integer.parseInt(info.getIncidentState()) > 3) {
                ViewUtil.visiable(holder.tvStamp);
            } else {
                ViewUtil.gone(holder.tvStamp);
            }
            // Tags are reset on every bind because holders are recycled, and a stale tag would
            // point a click at the wrong record.
            holder.tvComment.setTag(info);
            holder.tvComment.setText(info.getAppraisalNum());
            holder.tvStamp.setTag(info);
            holder.tvStamp.setText(info.getDownNum());
            holder.tvPraise.setTag(info);
            holder.tvPraise.setText(info.getUpNum());
            holder.setRootTag(info);
        }
    }

    @Override
    public int getItemCount() {
        return incidentInfos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Footer rows are records whose data type is 1, not positions added past the end of the
        // list.
        return incidentInfos.get(position).getDataType();
    }

    /**
     * This is an inner, non-static class so its constructor can read the adapter's listener
     * fields.
     */
    class ComplainListViewHolder extends BaseRecycleViewHolder {

        private View rootView;

        public ImageView ivBackground;
        public TextView tvTitle;
        public TextView tvDescription;
        public TextView tvStamp;
        public TextView tvComment;
        public TextView tvPraise;

        public ComplainListViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ivBackground = (ImageView) itemView.findViewById(R.id.iv_bg_item_complain_list);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title_item_complain_list);
            tvDescription = (TextView) itemView.findViewById(R.id.tv_description_item_complain_list);
            tvStamp = (TextView) itemView.findViewById(R.id.tv_stamp_item_complain_list);
            tvComment = (TextView) itemView.findViewById(R.id.tv_comment_item_complain_list);
            tvPraise = (TextView) itemView.findViewById(R.id.tv_praise_item_complain_list);
            rootView.setOnClickListener(detailOnClickListener);
            tvStamp.setOnClickListener(stampOnClickListener);
            tvComment.setOnClickListener(commentOnClickListener);
            tvPraise.setOnClickListener(praiseOnClickListener);
        }

        /**
         * The detail listener can get the tapped record back from the clicked view with getTag.
         */
        public void setRootTag(RetRepairList.IncidentInfo info) {
            rootView.setTag(info);
        }
    }

}
