/*
 * Shows a list of booking records, each row with a booking-type title, a formatted time and a
 * name, plus an optional footer row. Each list element's data type picks its row kind: 0 builds an
 * order row, 1 a footer, and any other value makes onCreateViewHolder throw. The click listener is
 * read when a row holder is built. delete removes a matching element and reports through
 * OnDeleteCompletedListener once zero or one element is left.
 */
package com.evritor.community.ework2.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evritor.community.adapter.BaseRecycleViewHolder;
import com.evritor.community.adapter.RecyclerViewFootViewHolder;
import com.evritor.community.data.RetSubScribeList;
import com.evritor.community.ework2.data.HouseBookBean;
import com.evritor.community.utils.Utils;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class OrderListRecyclerAdapter extends RecyclerView.Adapter {

	private List<HouseBookBean> mList;
	private View.OnClickListener itemOnClickListener;
	private View.OnLongClickListener deleteListener;
	private OnDeleteCompletedListener mOnDeleteCompletedListener;

	public OrderListRecyclerAdapter() {
		setList(null);
	}

	public void setList(List<HouseBookBean> list) {
		// The caller's list is stored as is, not copied. A null argument becomes an empty list, so
		// getItemCount and the position lookups never meet null.
		mList = (list == null ? new ArrayList<HouseBookBean>() : list);
		notifyDataSetChanged();
	}

	/**
	 * Set this before rows are created: each OrderViewHolder copies the listener in its
	 * constructor, so holders built earlier keep the value they saw.
	 */
	public void setItemOnClickListener(View.OnClickListener itemOnClickListener) {
		this.itemOnClickListener = itemOnClickListener;
	}

	public void setDeleteListener(View.OnLongClickListener deleteListener) {
		this.deleteListener = deleteListener;
	}

	public void setOnDeleteCompletedListener(OnDeleteCompletedListener onDeleteCompletedListener) {
		this.mOnDeleteCompletedListener = onDeleteCompletedListener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder itemView = null;
		//数据列表
		if (0 == viewType) {
			// The row is inflated with a null parent, so its root has no layout params; setting
			// MATCH_PARENT width here makes the row span the list.
			itemView = new OrderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycler_item_order, null));
			itemView.itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		} else if (1 == viewType) {
			//底部FootView
			itemView = new RecyclerViewFootViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_foot_recyclerview, null));
			itemView.itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		} else {
			throw new RuntimeException("there is no type that matches the type " + viewType);
		}
		return itemView;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Footer holders are left unbound. A null element skips setView, so a recycled row keeps
		// showing its previous record.
		if (holder instanceof OrderViewHolder) {
			OrderViewHolder viewHolder = (OrderViewHolder) holder;
			HouseBookBean houseBean = mList.get(position);
			if (houseBean != null) {
				viewHolder.setView(houseBean);
			}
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

	//删除操作
	public void delete(RetSubScribeList.SubScribeInfo deletesScribeInfo) {
		// indexOf matches by equals. A value that is not in the list gives -1, and nothing
		// changes.
		int index = mList.indexOf(deletesScribeInfo);
		if (index != -1) {
			mList.remove(index);
			notifyItemRemoved(index);
			// Example: removing one of two elements leaves size 1 and fires
			// onDeleteCompleted(true). The completion listener must be set before any delete that
			// reaches this point.
			if (mList.isEmpty() || mList.size() == 1) {
				mOnDeleteCompletedListener.onDeleteCompleted(true);
			}
		}
	}

	/**
	 * Maps the booking type code to a title: "3" is workstation booking, "4" venue booking and "5"
	 * shop-space booking. Any other code, null included, gives an empty title.
	 */
	public String getTitle(String type) {
		if ("3".equals(type)) {
			return "工位预订";
		} else if ("4".equals(type)) {
			return "场地预订";
		} else if ("5".equals(type)) {
			return "铺位预订";
		}
		return "";
	}

	class OrderViewHolder extends BaseRecycleViewHolder {
		private View rootView;
		public TextView tv_name, tv_time, tv_title;

		public OrderViewHolder(View itemView) {
			super(itemView);
			this.rootView = itemView.findViewById(R.id.id_container);
			tv_title = (TextView) itemView.findViewById(R.id.tv_title);
			tv_time = (TextView) itemView.findViewById(R.id.tv_time);
			tv_name = (TextView) itemView.findViewById(R.id.tv_name);
			rootView.setOnClickListener(itemOnClickListener);
		}

		public void setView(HouseBookBean houseBean) {
			tv_title.setText(getTitle(houseBean.getType()));//预定类型
			tv_time.setText(Utils.formatTime(houseBean.getTimeStamp()));
			tv_name.setText(houseBean.getHouseName());//预定名称
			rootView.setTag(houseBean);
		}
	}

	public interface OnDeleteCompletedListener {
		void onDeleteCompleted(boolean show);
	}
}
