/*
 * Shows a list of WelfareFlatListBean rows in a RecyclerView, where each bean's getDataType picks
 * either a flat row (0) or a loading footer (1), so the footer is itself an element of the data
 * list. setWelfareFlatListBeen swaps in the data and refreshes the view. onCreateViewHolder
 * inflates a layout by type, and onBindViewHolder fills only flat rows with picture, name,
 * description and a room-type badge. Taps on a row's picture go to the listener given to
 * setOnClickListener, which can read the row's bean from the picture under the R.id.tag_pic_detail
 * tag.
 */
package com.evritor.community.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evritor.community.data.WelfareFlatListBean;
import com.evritor.community.utils.GlideUtil;
import com.evritor.community.utils.ViewUtil;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class FlatListRecyclerAdapter extends RecyclerView.Adapter {

    private Activity root;
    private List<WelfareFlatListBean> mWelfareFlatListBeen; // 数据

    /**
     * Read only once per holder, in FlatListViewHolder's constructor, so it must be set before
     * rows are created; holders built earlier keep the listener, or null, that was current then.
     */
    private View.OnClickListener mOnClickListener;

    public FlatListRecyclerAdapter(Activity root) {
        this.root = root;
        // Going through the setter means the list is never null afterwards, so getItemCount and
        // getItemViewType need no null check.
        setWelfareFlatListBeen(null);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public void setWelfareFlatListBeen(List<WelfareFlatListBean> welfareFlatListBeen) {
        // A null argument becomes an empty list; otherwise the caller's list is kept by reference,
        // so later changes to it only show after another call here or a notify.
        mWelfareFlatListBeen = welfareFlatListBeen == null
                ? new ArrayList<WelfareFlatListBean>() : welfareFlatListBeen;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        BaseRecycleViewHolder holder;
        switch (viewType) {
            case 0:
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_item_flat, parent, false);
                // Replaces the params produced by inflate with full-width, wrap-content ones.
                itemView.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new FlatListViewHolder(itemView);
                break;

            case 1:
                View itemViewFoot = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_foot_recyclerview, parent, false);
                itemViewFoot.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new RecyclerViewFootViewHolder(itemViewFoot);
                break;

            default:
                // Any data type other than 0 or 1 fails here, when the holder is created.
                throw new RuntimeException("there is no type that matches the type "
                        + viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders need no binding; only flat rows take data.
        if (holder instanceof FlatListViewHolder) {
            WelfareFlatListBean model = mWelfareFlatListBeen.get(position); // 数据
            FlatListViewHolder holderT = (FlatListViewHolder) holder;
            GlideUtil.loadPic(root, model.getHouseImage(), holderT.mIvFlatPic,
                    R.drawable.pic_smallpicplaceholder);
            holderT.mTvFlatName.setText(model.getHouseName());
            holderT.mTvFlatDesc.setText(model.getHouseDesc());

            // Made visible first because holders are reused: a row whose badge was hidden would
            // otherwise pass the hidden badge on to the next bean bound to it.
            ViewUtil.visiable(holderT.mTvFlatType);
            String roomType = model.getRoomType();
            // Only the three exact strings "单间", "合租" and "整租" get a badge, each with its own
            // background; an empty value or any other string hides the badge.
            if (TextUtils.isEmpty(model.getRoomType())) {
                ViewUtil.invisible(holderT.mTvFlatType);
            } else if (roomType.equals("单间")) {
                holderT.mTvFlatType.setBackgroundResource(R.drawable.bg_flat_type_single);
                holderT.mTvFlatType.setText(roomType);
            } else if (roomType.equals("合租")) {
                holderT.mTvFlatType.setBackgroundResource(R.drawable.bg_flat_type_multi);
                holderT.mTvFlatType.setText(roomType);
            } else if (roomType.equals("整租")) {
                holderT.mTvFlatType.setBackgroundResource(R.drawable.bg_flat_type_whole);
                holderT.mTvFlatType.setText(roomType);
            } else {
                ViewUtil.invisible(holderT.mTvFlatType);
            }

            holderT.mTvFlatType.setText(roomType);
            // Stores the bean on the picture so the one shared click listener can tell which row
            // was tapped.
            holderT.mIvFlatPic.setTag(R.id.tag_pic_detail, model);
        }
    }

    @Override
    public int getItemCount() {
        return mWelfareFlatListBeen.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's data type is used directly as the view type, so showing the footer means
        // placing a bean with data type 1 in the list.
        return mWelfareFlatListBeen.get(position).getDataType();
    }

    private class FlatListViewHolder extends BaseRecycleViewHolder {

        private ImageView mIvFlatPic;
        private TextView mTvFlatName;
        private TextView mTvFlatType;
        private TextView mTvFlatDesc;

        public FlatListViewHolder(View itemView) {
            super(itemView);
            mIvFlatPic = (ImageView) itemView.findViewById(R.id.iv_flat_list_pic);
            mTvFlatName = (TextView) itemView.findViewById(R.id.tv_flat_list_name);
            mTvFlatType = (TextView) itemView.findViewById(R.id.tv_flat_list_type);
            mTvFlatDesc = (TextView) itemView.findViewById(R.id.tv_flat_list_desc);

            // Set at creation rather than in onBindViewHolder because the tag set during binding,
            // not the listener, identifies the row.
            mIvFlatPic.setOnClickListener(mOnClickListener);
        }
    }
}
