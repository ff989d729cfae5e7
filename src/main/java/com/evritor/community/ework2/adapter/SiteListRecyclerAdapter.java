/*
 * Feeds a RecyclerView with HouseBean rows, each shown as either a site card or a footer depending
 * on the bean's data type. The host passes the list through setList and registers card and booking
 * click listeners, which each holder copies when it is created. setView stores the bean as the tag
 * of the card and of its button, so those listeners can read it back from the clicked view. Card
 * tags come from the bean's support-business or label text, chosen by its house rank.
 */
package com.evritor.community.ework2.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evritor.community.adapter.BaseRecycleViewHolder;
import com.evritor.community.adapter.RecyclerViewFootViewHolder;
import com.evritor.community.ework2.data.CommonHouseBean;
import com.evritor.community.ework2.data.HouseBean;
import com.evritor.community.utils.GlideUtil;
import com.evritor.community.utils.Utils;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class SiteListRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * Never null after construction: setList swaps null for an empty list, so getItemCount and
     * getItemViewType can use it without a check.
     */
    private List<HouseBean> mList;

    private View.OnClickListener mOnClickListener;

    private View.OnClickListener mOnBookClickListener;

    /**
     * Activity passed to GlideUtil as the context for image loading.
     */
    private Activity root;

    public SiteListRecyclerAdapter(Activity root) {
        this.root = root;
        setList(null);
    }

    /**
     * Takes effect only for holders created after the call, because each holder's constructor
     * copies the listener onto its root view once.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public void setOnBookClickListener(View.OnClickListener onClickListener) {
        mOnBookClickListener = onClickListener;
    }

    /**
     * Keeps the caller's list rather than a copy and redraws every row; passing null empties the
     * adapter.
     */
    public void setList(List<HouseBean> list) {
        this.mList = list == null ? new ArrayList<HouseBean>() : list;
        super.notifyDataSetChanged();
    }

    /**
     * viewType is the bean's getDataType value; only 0 (card) and 1 (footer) are accepted and any
     * other value throws, so every bean in the list must carry one of these two.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecycleViewHolder holder = null;
        // 0: item, 1: footer
        if (0 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_site, parent, false);
            // Replaces the inflated params with full-width, wrap-content LinearLayout params.
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new SiteListViewHolder(view);
        } else if (1 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_foot_recyclerview, parent, false);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new RecyclerViewFootViewHolder(view);
        } else {
            throw new RuntimeException("there is no type that matches the type " + viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders get no binding; only card rows are filled from their bean.
        if (holder instanceof SiteListViewHolder) {
            SiteListViewHolder viewHolder = ((SiteListViewHolder) holder);
            viewHolder.setView(mList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row type comes from the data itself, so a footer is simply a bean in the list whose
        // data type is 1.
        return mList.get(position).getDataType();
    }

    private class SiteListViewHolder extends BaseRecycleViewHolder {

        private View mVRoot;

        private ImageView mIvPic;

        private TextView mTvName;

        private TextView mTvPrice;

        private TextView mTvUnit;

        private TextView mTvAddr;

        private TextView[] mTvTag;

        private Button mBtnBook;

        public SiteListViewHolder(View itemView) {
            super(itemView);
            mVRoot = itemView;
            mIvPic = (ImageView) itemView.findViewById(R.id.iv_pic);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mTvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            mTvUnit = (TextView) itemView.findViewById(R.id.tv_unit);
            mTvAddr = (TextView) itemView.findViewById(R.id.tv_addr);
            // Five tag slots in layout order; setView fills them from the front and hides the
            // rest.
            mTvTag = new TextView[5];
            mTvTag[0] = (TextView) itemView.findViewById(R.id.tv_tag_1);
            mTvTag[1] = (TextView) itemView.findViewById(R.id.tv_tag_2);
            mTvTag[2] = (TextView) itemView.findViewById(R.id.tv_tag_3);
            mTvTag[3] = (TextView) itemView.findViewById(R.id.tv_tag_4);
            mTvTag[4] = (TextView) itemView.findViewById(R.id.tv_tag_5);
            mBtnBook = (Button) itemView.findViewById(R.id.btn_book);

            // Listeners are read here, once per holder, not on each bind.
            mVRoot.setOnClickListener(mOnClickListener);
            mBtnBook.setOnClickListener(mOnBookClickListener);
        }

        public void setView(HouseBean houseBean) {
            // A null bean leaves the holder showing whatever it displayed before.
            if (houseBean != null) {
                CommonHouseBean commonHouseBean = houseBean.getCommonHouseBean();
                GlideUtil.loadPic(root, houseBean.getHouseImage(), mIvPic, R.drawable.pic_smallpicplaceholder);
                mTvName.setText(houseBean.getHouseName());
                // Prefixes the price with the "¥" sign and a space.
                mTvPrice.setText("\u00a5 " + houseBean.getPrice());
                // A missing CommonHouseBean gives an empty unit text instead of a crash.
                mTvUnit.setText(commonHouseBean != null ? commonHouseBean.getUnit() : "");
                mTvAddr.setText(houseBean.getHouseAddr());
                // 标签
                List<String> tags = null;
                // Rank "4" shows support-business entries and rank "5" shows label entries, each
                // taken from Utils.getList with "," as the separator; any other rank leaves tags
                // null and hides all five slots.
                if ("4".equals(houseBean.getHouseRank())) {
                    tags = Utils.getList(houseBean.getSupportBusiness(), ",");
                } else if ("5".equals(houseBean.getHouseRank())) {
                    tags = Utils.getList(houseBean.getLable(), ",");
                }
                // Slot i is shown only when the list has more than i entries: three tags show
                // slots 1 to 3 and hide 4 and 5, while a sixth or later tag is never shown.
                for (int i = 0; i < mTvTag.length; i++) {
                    if (tags != null && tags.size() > i) {
                        mTvTag[i].setVisibility(View.VISIBLE);
                        mTvTag[i].setText(tags.get(i));
                    } else {
                        mTvTag[i].setVisibility(View.GONE);
                    }
                }
                // The click listeners registered by the host read the bean back from these view
                // tags.
                mVRoot.setTag(houseBean);
                mBtnBook.setTag(houseBean);
            }
        }
    }
}
