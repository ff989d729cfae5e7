/*
 * Feeds a RecyclerView with notice rows and footer rows, picking the row layout from each item's
 * data type. setList replaces the backing list and refreshes everything. getItemViewType,
 * onCreateViewHolder and onBindViewHolder then read that same list by position. Notice rows show a
 * formatted time, a title, a Glide-loaded image with rounded corners and a tag for high
 * importance, while footer rows are inflated but left unbound. The click listener must be set
 * before rows are created, because each holder copies it when built.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evritor.community.data.RetNotice;
import com.evritor.community.utils.Utils;
import com.evritor.home.CornerTransform;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class NoticeRecyclerViewAdapter extends RecyclerView.Adapter{
    private final String TAG = NoticeRecyclerViewAdapter.class.getSimpleName();
    /**
     * Used for Glide requests and for turning the 5dp corner radius into pixels, and held for the
     * adapter's whole lifetime.
     */
    private Context mContext;

    /**
     * Never null after construction: setList swaps a null argument for an empty list, so
     * getItemCount then returns 0.
     */
    private List<RetNotice.NoticeInfo> mList;

    public NoticeRecyclerViewAdapter(Context context){
        this.mContext = context;
        setList(null);
    }

    public void setList(List<RetNotice.NoticeInfo> list){
        // The given list is kept as is rather than copied, so the caller and the adapter share the
        // same list object.
        this.mList = list==null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    /**
     * Copied into each NoticeViewHolder when it is built, so it has to be set before the
     * RecyclerView creates rows; holders made earlier keep the old value.
     */
    private View.OnClickListener mListener;
    public void setOnNoticeClickListener(View.OnClickListener mListener){
        this.mListener = mListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecycleViewHolder viewHolder;
        // viewType is the item's data type from getItemViewType: 0 builds a notice row, 1 builds a
        // footer, and any other value throws.
        if(0 == viewType){
            // Inflated with no parent, so the view gets no layout parameters from it; the
            // full-width, wrap-height params set below supply them.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_item_notice,null);
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(llp);

            viewHolder = new NoticeRecyclerViewAdapter.NoticeViewHolder(itemView);
        } else if (1 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_foot_recyclerview, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);

            viewHolder = new RecyclerViewFootViewHolder(view);
        } else {
            throw new RuntimeException("there is no type that matches the type " + viewType);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders fail this check and stay as inflated, so a footer item needs no notice
        // fields.
        if(holder instanceof NoticeViewHolder){
            NoticeViewHolder viewHolder = (NoticeViewHolder)holder;

            RetNotice.NoticeInfo model = mList.get(position);
            viewHolder.tv_time.setText(Utils.formatTime(model.getCreateTime()));
            // Announcement name and title are joined with no separator, e.g. name "A" and title
            // "B" give "AB".
            viewHolder.tv_title.setText(model.getAnnouncementName() + model.getTitle());

            // The radius is 5dp converted to pixels for the screen's density.
            CornerTransform transformation = new CornerTransform(mContext, CornerTransform.dip2px(mContext, 5.0F));
            //设置圆角弧度
            transformation.setExceptCorner(false, false, false, false);
            // The memory cache is skipped while the disk cache keeps all results, so each bind
            // reloads the bitmap from disk or network.
            Glide.with(mContext).load(model.getImages())
                    .asBitmap().skipMemoryCache(true).transform(transformation)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.iv_pic);
            // Only the value "1" shows the high-importance tag; tv_degree stays hidden in both
            // branches, though its text is still filled in the first one.
            if(model.getImportantDegree().equals("1")){
                viewHolder.tv_degree.setVisibility(View.GONE);
                viewHolder.tag_degree.setVisibility(View.VISIBLE);
                viewHolder.tv_degree.setText(Utils.getDegreeStr(model.getImportantDegree()));
            }else{
                viewHolder.tv_degree.setVisibility(View.GONE);
                viewHolder.tag_degree.setVisibility(View.GONE);
            }
            // Stores the notice on the image under tag_pic_detail, so the shared click listener
            // can tell which item was tapped.
            viewHolder.iv_pic.setTag(R.id.tag_pic_detail,model);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each item's data type doubles as the view type, so it must be 0 or 1 to match
        // onCreateViewHolder.
        return mList.get(position).getDataType();
    }

    @Override
    public int getItemCount() {return mList.size();}

    class NoticeViewHolder extends BaseRecycleViewHolder{
        public TextView tv_time;
        public ImageView iv_pic;
        public TextView tv_title;
        public TextView tv_degree;
        //重要性tag
        public View tag_degree;

        public NoticeViewHolder(View itemView) {
            super(itemView);
            this.tv_time = (TextView)itemView.findViewById(R.id.tv_notice_time);
            this.iv_pic = (ImageView)itemView.findViewById(R.id.iv_notice_pic);
            this.tv_title = (TextView)itemView.findViewById(R.id.tv_notice_title);
            this.tv_degree = (TextView)itemView.findViewById(R.id.tv_notice_degree);
            // Takes whatever mListener holds right now; a later setOnNoticeClickListener call does
            // not reach this holder.
            this.iv_pic.setOnClickListener(mListener);
            this.tag_degree = itemView.findViewById(R.id.view_tag_high_degree);
        }
    }
}
