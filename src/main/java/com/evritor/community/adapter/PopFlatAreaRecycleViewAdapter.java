/*
 * Shows the area choices of a flat filter popup, one selectable text per area bean. Each bind
 * colors the text and shows or hides the divider from the bean's own select flag. It also stores
 * the bean as the text view's tag, so the shared selection listener can tell which area was
 * tapped. setAreaList replaces the list and refreshes all rows. The listener is copied into each
 * holder when it is built, so setSelectAreaListener must come before rows are created.
 */
package com.evritor.community.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evritor.community.data.WelfareFlatFilterAreaBean;
import com.evritor.community.utils.ViewUtil;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class PopFlatAreaRecycleViewAdapter extends RecyclerView.Adapter<PopFlatAreaRecycleViewAdapter.PopAreaViewHolder> {

    /**
     * Never null, since setAreaList turns null into an empty list; the list is held as given, so
     * changing a bean's select flag and refreshing updates the highlight.
     */
    private List<WelfareFlatFilterAreaBean> mFilterAreaBeen;
    private View.OnClickListener selectAreaListener;
    /**
     * Used only for resources, to resolve the two text colors.
     */
    private Activity root;

    public PopFlatAreaRecycleViewAdapter(Activity root) {
        this.root = root;
        setAreaList(null);
    }

    @Override
    public PopAreaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_flat_area, parent, false);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);

        PopAreaViewHolder viewHolder = new PopAreaViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(PopAreaViewHolder holder, int position) {
        WelfareFlatFilterAreaBean areaBean = mFilterAreaBeen.get(position);
        boolean isSelect = areaBean.isSelect();
        // Both branches set the color and the divider visibility, so a recycled row never keeps an
        // earlier item's highlight.
        if (isSelect) {
            holder.mTvArea.setTextColor(root.getResources().getColor(R.color.yellow_round_btn_press));
            ViewUtil.visiable(holder.mDividerSelect);
        } else {
            holder.mTvArea.setTextColor(root.getResources().getColor(R.color.theme_black));
            ViewUtil.gone(holder.mDividerSelect);
        }
        holder.mTvArea.setText(areaBean.getRegionSubsort());
        holder.mTvArea.setTag(areaBean);

    }

    @Override
    public int getItemCount() {
        return mFilterAreaBeen.size();
    }

    public void setSelectAreaListener(View.OnClickListener selectAreaListener) {
        this.selectAreaListener = selectAreaListener;
    }

    public void setAreaList(List<WelfareFlatFilterAreaBean> townList) {
        this.mFilterAreaBeen = townList == null ? new ArrayList<>() : townList;
        notifyDataSetChanged();
    }

    class PopAreaViewHolder extends BaseRecycleViewHolder {

        @BindView(R.id.tv_area)
        TextView mTvArea;

        @BindView(R.id.divider_select)
        View mDividerSelect;

        public PopAreaViewHolder(View itemView) {
            super(itemView);
            // Must run before the next line: the binding fills mTvArea, which stays null until
            // then.
            ButterKnife.bind(this,itemView);
            mTvArea.setOnClickListener(selectAreaListener);
        }
    }
}
