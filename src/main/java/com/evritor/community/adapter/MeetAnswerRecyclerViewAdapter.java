/*
 * Adapts meeting reply entries for a RecyclerView with two row kinds chosen by each entry's data
 * type: 0 for an answer row, 1 for a footer, and other values throw. Answer rows show telephone,
 * name and SMS status, and tag the row with its entry for the shared click and long-click
 * listeners. Those listeners are read when a holder is built, so they must be set first. The list
 * starts empty and is never null; delete removes one entry and reports when few remain.
 */
package com.evritor.community.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evritor.community.data.MeetAnswerStateBean;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class MeetAnswerRecyclerViewAdapter extends
		android.support.v7.widget.RecyclerView.Adapter {
	private List<MeetAnswerStateBean> mList;
	private View.OnClickListener itemOnClickListener;
	private View.OnLongClickListener deleteListener;

	/**
	 * Finds the row views once and attaches the adapter's current listeners to the whole row.
	 */
	class SubscribeViewHolder extends BaseRecycleViewHolder {
		public TextView tv_num;
		public TextView tv_name;
		public TextView tv_date;
		public TextView tv_status;
		private View rootView;

		public SubscribeViewHolder(View itemView) {
			super(itemView);
			this.tv_num = (TextView) itemView.findViewById(R.id.tv_tel);
			this.tv_name = (TextView) itemView.findViewById(R.id.tv_name);
			this.tv_date = (TextView) itemView.findViewById(R.id.tv_time);
			this.tv_status = (TextView) itemView.findViewById(R.id.tv_state);
			rootView = itemView;
			rootView.setOnClickListener(itemOnClickListener);
			rootView.setOnLongClickListener(deleteListener);
		}

		/**
		 * Stores the entry on the row so the click and long-click listeners can read which reply
		 * was pressed.
		 */
		public void settag(MeetAnswerStateBean info) {
			rootView.setTag(info);
		}
	}

	public interface OnDeleteCompletedListener {
		 void onDeleteCompleted(boolean isDataEmpty);
	}
	private OnDeleteCompletedListener mOnDeleteCompletedListener;

	public MeetAnswerRecyclerViewAdapter() {
		// Installs an empty list so getItemCount returns 0 until data is set.
		setList(null);
	}
	public void setList(List<MeetAnswerStateBean> list) {
		this.mList = list == null ? new ArrayList<MeetAnswerStateBean>() : list;
		notifyDataSetChanged();
	}
	public void setItemOnClickListener(View.OnClickListener listener) {
		this.itemOnClickListener = listener;
	}
	public void setDeleteListener(View.OnLongClickListener listener) {
		deleteListener = listener;
	}
	public void setOnDeleteCompletedListener(OnDeleteCompletedListener listener) {
		mOnDeleteCompletedListener = listener;
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
												int viewType) {
		BaseRecycleViewHolder holder = null;
		// 0: answer item, 1: list footer
		if (viewType == 0) {
			View view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.layout_list_item_meet_answer, parent, false);
			LinearLayout.LayoutParams mLp = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			view.setLayoutParams(mLp);
			holder = new SubscribeViewHolder(view);
		} else if (1 == viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.layout_foot_recyclerview, parent, false);
			LinearLayout.LayoutParams mLp = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			view.setLayoutParams(mLp);
			holder = new RecyclerViewFootViewHolder(view);
		} else {
			throw new RuntimeException("there is no type that matches the type "
					+ viewType);
		}
		return holder;

	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder,
								 int position) {
		// Only answer holders are bound; footer rows keep their inflated content.
		if (holder instanceof SubscribeViewHolder) {
			MeetAnswerStateBean data = mList.get(position);
			SubscribeViewHolder h = (SubscribeViewHolder) holder;
			h.tv_num.setText(data.getTel());
			h.tv_name.setText(data.getName());
			h.tv_status.setText(data.getSmsStatus());
			h.settag(data);
		}
	}

	@Override
	public int getItemCount() {
		return mList.size();
	}

	@Override
	public int getItemViewType(int position) {
		// Entries must be non-null, since the data type is read here before binding.
		MeetAnswerStateBean RetMeetAnswerSms = mList.get(position);
		return RetMeetAnswerSms.getDataType();
	}

	/**
	 * Removes the given row of the list.
	 */
	public void delete(MeetAnswerStateBean deletesScribeInfo) {
		// Matched by equals; an entry not in the list gives -1, and nothing is removed or
		// reported.
		int position = mList.indexOf(deletesScribeInfo);
		if (position != -1) {
			mList.remove(position);
			notifyItemRemoved(position);
			// Reports true when zero or one entry remains. With three entries, deleting one leaves
			// two and nothing is reported; deleting another leaves one and the listener fires.
			// There is no null check, so the listener must be set before such a deletion.
			if(mList.isEmpty() || mList.size() == 1) {
				mOnDeleteCompletedListener.onDeleteCompleted(true);
			}
		}
	}
}
