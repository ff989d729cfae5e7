/*
 * Lists the members of a house in a RecyclerView, each with photo, name, review type name and
 * phone ending. Each row's root carries its member bean as a tag, so the single long-click
 * listener set through setDeleteClickListener can read which member was pressed.
 */
package com.evritor.community.individuation.ehouse.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evritor.community.adapter.BaseRecycleViewHolder;
import com.evritor.community.individuation.ehouse.bean.HouseMemberBean;
import com.facebook.drawee.view.SimpleDraweeView;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class HouseMembersAdapter extends RecyclerView.Adapter<HouseMembersAdapter.MemberViewHolder> {

    private List<HouseMemberBean> mHouseMemberBeanList;

    /**
     * Each holder captures this at creation time, so it must be set before the first rows are
     * created.
     */
    private View.OnLongClickListener deleteClickListener ;

    public HouseMembersAdapter() {
        setHouseMemberBeanList(null);
    }

    public void setHouseMemberBeanList(List<HouseMemberBean> houseMemberBeanList) {
        // Null is turned into an empty list, so counting and binding never dereference null. A
        // non-null list is kept as given, not copied.
        mHouseMemberBeanList = houseMemberBeanList == null ? new ArrayList<HouseMemberBean>() : houseMemberBeanList;
        notifyDataSetChanged();
    }

    public void setDeleteClickListener(View.OnLongClickListener longClickListener) {
        this.deleteClickListener = longClickListener;
    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_house_member, parent, false);
        // Full width and wrapped height are forced on every new row view.
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MemberViewHolder holder, int position) {
        HouseMemberBean memberBean = mHouseMemberBeanList.get(position);
        // The photo string is handed to the drawee view as an image URI for it to load.
        holder.mSdvMemberHead.setImageURI(memberBean.getPhoto());
        holder.mTvMemberName.setText(memberBean.getCustName());
        holder.mTvMemberIdentity.setText(memberBean.getReviewTypeName());
        holder.mTvMemberPhone.setText(memberBean.getPhoneEnd());

        // Setting the tag on every bind keeps a recycled row pointing at the member now shown.
        holder.mRootView.setTag(memberBean);
    }

    @Override
    public int getItemCount() {
        return mHouseMemberBeanList.size();
    }


    class MemberViewHolder extends BaseRecycleViewHolder {

        RelativeLayout mRootView;

        SimpleDraweeView mSdvMemberHead;

        TextView mTvMemberName;

        TextView mTvMemberIdentity;

        TextView mTvMemberPhone;

        public MemberViewHolder(View itemView) {
            super(itemView);

            mRootView = (RelativeLayout) itemView.findViewById(R.id.root);

            mSdvMemberHead = (SimpleDraweeView) itemView.findViewById(R.id.sdv_member_head);
 
            mTvMemberName = (TextView) itemView.findViewById(R.id.tv_member_name);

            mTvMemberIdentity = (TextView) itemView.findViewById(R.id.tv_member_identity);

            mTvMemberPhone = (TextView) itemView.findViewById(R.id.tv_member_phone);

            // A long click on the row root triggers the listener; a plain click does not.
            mRootView.setOnLongClickListener(deleteClickListener);
        }
    }
}
