/*
 * Shows reservation companies in a RecyclerView, each row with a logo loaded through GlideUtil and
 * a name, plus a footer row for loading more. The data type of each list entry picks the row kind:
 * 0 builds a company row, and 1 builds a footer that spans every column of a staggered grid.
 * Clicks on a logo go to one shared listener, which finds the company in the logo's tag, so
 * setOnClickListener must be called before rows are created.
 */
package com.evritor.community.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evritor.community.data.ReservationCompany;
import com.evritor.community.utils.GlideUtil;
import com.evritor.community.views.CenterTextView;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 预约公司列表适配器
 */
public class ReservationCompanyRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * Never null after construction, because setList swaps a null argument for an empty list.
     */
    private List<ReservationCompany> mReservationCompanies;
    private Activity root;
    private View.OnClickListener mOnClickListener;

    public ReservationCompanyRecyclerAdapter(Activity root) {
        this.root = root;
        setList(null);
    }

    @SuppressWarnings("unused")
    public void setList(List<ReservationCompany> reservationCompanies) {
        // The caller's list is kept as is, not copied, so later changes to it show only after a
        // notify call.
        mReservationCompanies = reservationCompanies == null ? new ArrayList<ReservationCompany>() : reservationCompanies;
        notifyDataSetChanged();
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        BaseRecycleViewHolder holder;
        //普通服务项目
        if (0 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.layout_recycle_item_reservation_company, parent, false);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new ReservationCompanyViewHolder(view);
        }
        //底部加载更多
        else if (1 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.layout_foot_recyclerview, parent, false);
            // The footer gets staggered-grid layout params because onBindViewHolder casts them
            // back to that type to set full span.
            StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager
                    .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
            holder = new RecyclerViewFootViewHolder(view);
        }
        //抛出未匹配type异常
        else {
            // Any data type other than 0 or 1 ends here, e.g. an entry reporting type 2.
            throw new RuntimeException("there is no type that matches the type " + viewType);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ReservationCompanyViewHolder) {

            ReservationCompany reservationCompany = mReservationCompanies.get(position);
            if (reservationCompany != null) {
                ReservationCompanyViewHolder viewHolder = (ReservationCompanyViewHolder) holder;

                GlideUtil.loadPic(root, reservationCompany.getImgPath(),
                        viewHolder.mIvCompanyLogo, R.drawable.pic_smallpicplaceholder);
                // The company is stored on the logo so the shared click listener can read which
                // row was tapped.
                viewHolder.mIvCompanyLogo.setTag(R.id.tag_pic_detail, reservationCompany);

                // A null name is shown as an empty string so a recycled row does not keep the
                // previous company's name.
                viewHolder.mTvCompanyName.setText(reservationCompany.getCompanyName() != null
                        ? reservationCompany.getCompanyName() : "");
            }

        } else if (holder instanceof RecyclerViewFootViewHolder) {
            RecyclerViewFootViewHolder viewHolder = (RecyclerViewFootViewHolder) holder;
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager
                    .LayoutParams) viewHolder.root.getLayoutParams();
            // Full span makes the footer stretch across all columns of the staggered grid instead
            // of filling one cell.
            params.setFullSpan(true);
        }
    }

    @Override
    public int getItemCount() {
        return mReservationCompanies.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each entry's data type decides the holder built in onCreateViewHolder, so the footer is
        // itself a list entry of type 1 and is counted in getItemCount.
        return mReservationCompanies.get(position).getDataType();
    }

    /**
     * <p>
     * 预约公司列表viewholder
     */
    class ReservationCompanyViewHolder extends BaseRecycleViewHolder {

        @BindView(R.id.iv_company_logo)
        ImageView mIvCompanyLogo;
        @BindView(R.id.tv_company_name)
        CenterTextView mTvCompanyName;

        public ReservationCompanyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The listener is read once here, so a listener set after this holder exists does not
            // reach it.
            mIvCompanyLogo.setOnClickListener(mOnClickListener);
        }
    }


}
