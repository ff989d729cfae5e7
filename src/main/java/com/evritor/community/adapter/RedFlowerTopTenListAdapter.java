/*
 * Shows the top list of red-flower receivers, with a footer row for items whose data type is 1.
 * Data enters through setList, and each bean supplies its own item type. onBindViewHolder fills
 * each row and switches its decoration by adapter position. Positions 0 to 2 show a medal image
 * and the top-three count block, while later positions show a numeric rank and the other count
 * block. The row click listener is attached when a holder is built, and the bound bean is stored
 * as the row's tag for that listener to read.
 */
package com.evritor.community.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evritor.community.data.RedFlowerTopTenListBean;
import com.evritor.community.utils.GlideUtil;
import com.evritor.community.utils.ViewUtil;
import com.onecloudmall.wende.client.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/*
* 红花达人前十的adapter
* */
public class RedFlowerTopTenListAdapter extends RecyclerView.Adapter {

    /**
     * Never null after construction, because setList swaps null for an empty list.
     */
    private List<RedFlowerTopTenListBean> mList;
    private Context mContext;
    private View.OnClickListener itemOnClickListener;

    public RedFlowerTopTenListAdapter(Context context) {
        super();
        // The context is stored before setList runs; binding later uses it for image loads.
        this.mContext = context;
        setList(null);
    }

    public void setItemOnClickListener(View.OnClickListener itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }
    /*更新布局*/
    public void setList(List<RedFlowerTopTenListBean> list) {
        mList = list == null ? new ArrayList<RedFlowerTopTenListBean>() : list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        BaseRecycleViewHolder viewHolder = null;
        View view = null;
        if (viewType == 0) {
            // Inflated without a parent, so the width and height params are set explicitly on the
            // next lines.
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_list_item_red_flower_top_ten_list, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
            viewHolder = new RedFlowerTopTenViewHolder(view);
        } else if (1 == viewType) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_foot_recyclerview, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
            viewHolder = new RecyclerViewFootViewHolder(view);
        } else {
            // Only data types 0 (ranked row) and 1 (footer) are handled.
            throw new RuntimeException("there is no type that matches the type " + viewType);
        }

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RedFlowerTopTenViewHolder) {
            // Unlike the new-list adapter there is no null check here, so every non-footer
            // position must hold a bean.
            RedFlowerTopTenListBean info = mList.get(position);
            final RedFlowerTopTenViewHolder viewHolder = ((RedFlowerTopTenViewHolder) holder);
            //服务名字
            viewHolder.tv_service_name.setText(info.getUserName());
            //服务类别
            viewHolder.tv_service_category.setText(info.getOccupation());
            //总红花数量
            viewHolder.tv_red_flower_total.setText("收到"+info.getRecordNum()+"朵红花");
            //总红花数量（ 前三名）
            viewHolder.tv_red_flower_total_top_three.setText("收到"+info.getRecordNum()+"朵红花");

            //头像
            if (!TextUtils.isEmpty(info.getHeadPhoto())) {
                GlideUtil.loadPic(mContext,info.getHeadPhoto(), viewHolder.iv_service_icon);
            }else {
                viewHolder.iv_service_icon.setImageResource(R.drawable.pic_headplaceholder);
            }
            //排名
            switch (position) {
                case 0:
                    ViewUtil.gone(viewHolder.tv_ranking);
                    ViewUtil.gone(viewHolder.rl_total);
                    //奖牌 总红花数量（ 前三名）
                    ViewUtil.visiable(viewHolder.iv_medal);
                    ViewUtil.visiable(viewHolder.rl_total_red_flower);
                    viewHolder.iv_medal.setImageResource(R.drawable.pic_top1);
                    break;
                case 1:
                    ViewUtil.gone(viewHolder.tv_ranking);
                    ViewUtil.gone(viewHolder.rl_total);
                    //奖牌 总红花数量（ 前三名）
                    ViewUtil.visiable(viewHolder.iv_medal);
                    ViewUtil.visiable(viewHolder.rl_total_red_flower);
                    viewHolder.iv_medal.setImageResource(R.drawable.pic_top2);
                    break;
                case 2:
                    ViewUtil.gone(viewHolder.tv_ranking);
                    ViewUtil.gone(viewHolder.rl_total);
                    //奖牌 总红花数量（ 前三名）
                    ViewUtil.visiable(viewHolder.iv_medal);
                    ViewUtil.visiable(viewHolder.rl_total_red_flower);
                    viewHolder.iv_medal.setImageResource(R.drawable.pic_top3);
                    break;
                default:
                    //排名 总红花数量（ 后面名次）
                    ViewUtil.gone(viewHolder.iv_medal);
                    ViewUtil.gone(viewHolder.rl_total_red_flower);

                    //排名
                    ViewUtil.visiable(viewHolder.tv_ranking);
                    ViewUtil.visiable(viewHolder.rl_total);
                    // Ranks are one-based, so position 3 shows "4". Adding the empty string makes
                    // the argument text, so setText does not treat the int as a resource id.
                    viewHolder.tv_ranking.setText(position+1+"");
                    break;
            }
            // Re-tags the row on every bind so the click listener receives this position's bean.
            viewHolder.settag(info);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mList.get(position).getDataType();
    }

    /**
     * Caches one ranked row's views; onBindViewHolder swaps between the medal block and the rank
     * block by visibility.
     */
    private class RedFlowerTopTenViewHolder extends BaseRecycleViewHolder {
        //前三奖牌
        public ImageView iv_medal;
        //排名
        public TextView tv_ranking;
        //头像
        public CircleImageView iv_service_icon;
        //服务的名字
        public TextView tv_service_name;
        //服务类别
        public TextView tv_service_category;
        //总红花数量（ 前三名）
        public RelativeLayout rl_total_red_flower;
        //排名 总红花数量（ 后面名次）
        public RelativeLayout rl_total;
        public TextView tv_red_flower_total_top_three;
        public TextView tv_red_flower_total;

        private View rootView;

        public RedFlowerTopTenViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            iv_medal = (ImageView) itemView.findViewById(R.id.iv_medal);
            tv_ranking = (TextView) itemView.findViewById(R.id.tv_ranking);
            iv_service_icon = (CircleImageView) itemView.findViewById(R.id.iv_service_icon);
            tv_service_name = (TextView) itemView.findViewById(R.id.tv_service_name);
            tv_service_category = (TextView) itemView.findViewById(R.id.tv_service_category);
            rl_total_red_flower = (RelativeLayout) itemView.findViewById(R.id.rl_total_red_flower);
            rl_total = (RelativeLayout) itemView.findViewById(R.id.rl_total);
            tv_red_flower_total_top_three = (TextView) itemView.findViewById(R.id.tv_red_flower_total_top_three);
            tv_red_flower_total = (TextView) itemView.findViewById(R.id.tv_red_flower_total);
            // 监听
            rootView.setOnClickListener(itemOnClickListener);
        }

        public void settag(RedFlowerTopTenListBean info) {
            rootView.setTag(info);
        }
    }
}
