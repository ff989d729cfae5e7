/*
 * Shows a list of cards: elements with data type 0 become card rows, while types 2 and 1 inflate a
 * header and a footer layout. Both of those use RecyclerViewFootViewHolder, so onBindViewHolder
 * fills in only the card rows. Each card row stores its bean in the root view's tag for the click
 * and long-click listeners, which are attached when the holder is created. delete removes a
 * matching element and reports when one or no element remains.
 */
package com.evritor.community.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evritor.community.data.CardPackageBean;
import com.evritor.community.data.CardTypeThreeBean;
import com.evritor.community.utils.Utils;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class VipCardRecyclerViewAdapter extends RecyclerView.Adapter {

    /**
     * Keeps the caller's reference; getItemViewType reads each element's data type from it.
     */
    private List<CardTypeThreeBean.UserCardBean> mList;
    private View.OnClickListener itemOnClickListener;
    /**
     * Like itemOnClickListener, it is attached in the VipCardViewHolder constructor, so it must be
     * set before rows are created.
     */
    private View.OnLongClickListener deleteListener;
    private OnDeleteCompletedListener mOnDeleteCompletedListener;

    public VipCardRecyclerViewAdapter() {
        setList(null);
    }

    /**
     * A null list becomes an empty one so getItemCount and getItemViewType always have a list to
     * read.
     */
    public void setList(List<CardTypeThreeBean.UserCardBean> list) {
        mList = list == null ? new ArrayList<CardTypeThreeBean.UserCardBean>() : list;
        notifyDataSetChanged();
    }

    public void setItemOnClickListener(View.OnClickListener itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }

    public void setDeleteListener(View.OnLongClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setOnDeleteCompletedListener(OnDeleteCompletedListener onDeleteCompletedListener) {
        mOnDeleteCompletedListener = onDeleteCompletedListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        BaseRecycleViewHolder holder;
        if (0 == type) {
            // Inflating with a null parent drops the layout root's params, hence the explicit
            // LayoutParams.
            View vContent = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_list_item_vip_card, null);
            vContent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            holder = new VipCardViewHolder(vContent);
        } else if (2 == type) {
            View vHead = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_list_head, null);
            vHead.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            holder = new RecyclerViewFootViewHolder(vHead);
        } else if (1 == type) {
            View vFooter = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_foot_recyclerview, null);
            vFooter.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            holder = new RecyclerViewFootViewHolder(vFooter);
        } else {
            throw new RuntimeException("there is no type that matches the type " + type);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Head and footer holders are not VipCardViewHolder, so they get no data here.
        if (viewHolder instanceof VipCardViewHolder) {
            final CardTypeThreeBean.UserCardBean info = mList.get(position);
            VipCardViewHolder vipCardViewHolder = (VipCardViewHolder) viewHolder;
            vipCardViewHolder.tv_vip_card_name.setText(info.getShortName());
            vipCardViewHolder.tv_card_kind.setText(info.getLevelName());
            vipCardViewHolder.tv_user_name.setText(info.getUserName());
            // The integral line is the resource label, two spaces, and then the value.
            vipCardViewHolder.tv_integral.setText(Utils.getString(R.string.integral) + "  " + info.getIntegration());
            vipCardViewHolder.settag(info);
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
     * indexOf matches by equals. When nothing matches, nothing changes and no callback fires.
     */
    public void delete(CardPackageBean.UserCardBean deletesScribeInfo) {
        //用于删除指定数据
        int index = mList.indexOf(deletesScribeInfo);
        if (index != -1) { //包含
            //1.修改数据
            mList.remove(index);
            //2.刷新页面
            notifyItemRemoved(index);

            // Fires once the list size drops to 1 or 0; for example, deleting one element from two
            // fires it with true. mOnDeleteCompletedListener must be set by then.
            if (mList.isEmpty() || mList.size() == 1) {
                mOnDeleteCompletedListener.onDeleteCompleted(true);
            }
        }
    }

    class VipCardViewHolder extends BaseRecycleViewHolder {
        public TextView tv_vip_card_name;
        public TextView tv_card_kind;
        public TextView tv_user_name;
        public TextView tv_integral;
        private View rootView;

        public VipCardViewHolder(View itemView) {
            super(itemView);
            this.tv_vip_card_name = (TextView) itemView.findViewById(R.id.tv_vip_card_name);
            this.tv_card_kind = (TextView) itemView.findViewById(R.id.tv_card_kind);
            this.tv_user_name = (TextView) itemView.findViewById(R.id.tv_user_name);
            this.tv_integral = (TextView) itemView.findViewById(R.id.tv_integral);
            rootView = itemView;
            // Listeners are captured at creation, and the click targets read the card from the tag
            // set by settag.
            rootView.setOnClickListener(itemOnClickListener);
            rootView.setOnLongClickListener(deleteListener);
        }

        /**
         * 把卡片数据存到根视图的tag上，供点击监听读取
         */
        public void settag(CardTypeThreeBean.UserCardBean info) {
            rootView.setTag(info);
        }
    }

    /**
     * 删除    完成状态监听
     */
    public interface OnDeleteCompletedListener {
        void onDeleteCompleted(boolean completed);
    }
}
