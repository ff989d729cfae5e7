/*
 * Shows food ratings in a RecyclerView, with footer entries mixed into the same list and picked by
 * each entry's data type. setList swaps null for an empty list and redraws. onCreateViewHolder
 * builds either a rating row or a footer. onBindViewHolder fills rating rows with the avatar,
 * optional text, star value, up to three pictures and the time. Each picture view stores the
 * item's whole picture string as a tag, and a click passes that string, with the picture's index,
 * to the listener set through setLookCommentPicListener.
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
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evritor.community.data.RetFoodDetails;
import com.evritor.community.personal.LookCommentPicActivity;
import com.evritor.community.utils.GlideUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.upload.UploadAdapter;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表adapter
 */
@Deprecated
public class RateRecyclerViewAdapter extends RecyclerView.Adapter {
	private List<RetFoodDetails.EvaluationInfo> mList;

	/**
	 * Context for every Glide load in this adapter.
	 */
	private Activity rootActivity;
	
	/**
	 * Receives picture clicks; it is read at click time, so setting it after rows exist still
	 * takes effect.
	 */
	private LookCommentPicActivity.ILookCommentPicListener lookCommentPicListener;

	public RateRecyclerViewAdapter(Activity root) {
		this.rootActivity = root;
		setList(null);
	}

	public void setList(List<RetFoodDetails.EvaluationInfo> list) {
		mList = list == null ? new ArrayList<RetFoodDetails.EvaluationInfo>() : list;
		notifyDataSetChanged();
	}

	public void setLookCommentPicListener(LookCommentPicActivity.ILookCommentPicListener lookCommentPicListener) {
		this.lookCommentPicListener = lookCommentPicListener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		BaseRecycleViewHolder viewHolder = null;
		// 0: rate item, 1: footer
		if (viewType == 0) {
			// Inflating with a null parent drops the layout root's own params, so full-width,
			// wrap-height params are set by hand next.
			View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_item_rate, null);
			root.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			viewHolder = new RateViewHolder(root);
		} else if (1 == viewType) {
			View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_foot_recyclerview, null);
			root.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			viewHolder = new RecyclerViewFootViewHolder(root);
		} else {
			// Only types 0 and 1 exist; an entry of any other type throws here.
			throw new RuntimeException("there is no type that matches the type " + viewType);
		}
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		if (viewHolder instanceof RateViewHolder) {
			RetFoodDetails.EvaluationInfo item = mList.get(position);
			RateViewHolder holder = (RateViewHolder) viewHolder;
			GlideUtil.loadPic(rootActivity, item.getUserImage(), holder.iv_head, R.drawable.pic_headplaceholder);
			holder.tv_name.setText(item.getUserName());
			// Empty text hides the text view so the row has no blank gap; non-empty text shows it
			// again after a recycled row hid it.
			if (TextUtils.isEmpty(item.getEvaluationContent())) {
				ViewUtil.gone(holder.tv_rate);
			} else {
				ViewUtil.visiable(holder.tv_rate);
				holder.tv_rate.setText(item.getEvaluationContent());
			}
			holder.mRatingBar.setRating(item.getEvaluationVal());
			String[] imgUrls = null;
			int imgUrlCount = 0;
			// Without a picture string, imgUrls stays null and the count stays 0, so no picture is
			// shown.
			if (!TextUtils.isEmpty(item.getEvaluationImage())) {
				imgUrls = UploadAdapter.splitImage(item.getEvaluationImage());
				imgUrlCount = imgUrls.length;
			}
			// Picture views are hidden first and made visible only for pictures this item has.
			holder.iv_rate_pic.setVisibility(View.GONE);
			holder.iv_rate_pic2.setVisibility(View.GONE);
			holder.iv_rate_pic3.setVisibility(View.GONE);
			if (imgUrls != null && imgUrlCount > 0) {
				holder.iv_rate_pic.setVisibility(View.VISIBLE);
				GlideUtil.loadPic(rootActivity, imgUrls[0], holder.iv_rate_pic, R.drawable.pic_smallpicplaceholder);
				// The tag holds the full unsplit string, not just this picture's URL, so the
				// listener gets all pictures and the click's index says which one was tapped.
				holder.iv_rate_pic.setTag(R.id.tag_pic_detail, item.getEvaluationImage());
				if (imgUrlCount > 1) {
					holder.iv_rate_pic2.setVisibility(View.VISIBLE);
					GlideUtil.loadPic(rootActivity, imgUrls[1], holder.iv_rate_pic2, R.drawable.pic_smallpicplaceholder);
					holder.iv_rate_pic2.setTag(R.id.tag_pic_detail, item.getEvaluationImage());
				}
				// Example: a string that splits into five URLs fills all three slots; the fourth
				// and fifth are not shown here but stay in the tag.
				if (imgUrlCount > 2) {
					holder.iv_rate_pic3.setVisibility(View.VISIBLE);
					GlideUtil.loadPic(rootActivity, imgUrls[2], holder.iv_rate_pic3, R.drawable.pic_smallpicplaceholder);
					holder.iv_rate_pic3.setTag(R.id.tag_pic_detail, item.getEvaluationImage());
				}
			}
			holder.tv_time.setText(Utils.formatTime2(item.getCreateTime()));
		}
	}

	@Override
	public int getItemCount() {
		return mList.size();
	}

	@Override
	public int getItemViewType(int position) {
		// Entries sit in mList at their adapter position, so a footer entry of type 1 placed last
		// becomes the footer row.
		return mList.get(position).getDataType();
	}

	/**
	 * RateViewHolder
	 */
	class RateViewHolder extends BaseRecycleViewHolder {
		public ImageView iv_head;
		public ImageView iv_rate_pic;
		public ImageView iv_rate_pic2;
		public ImageView iv_rate_pic3;
		public TextView tv_rate;
		public TextView tv_name;
		public TextView tv_time;
		public RatingBar mRatingBar;

		public RateViewHolder(View view) {
			super(view);
			iv_head = (ImageView) view.findViewById(R.id.iv_head);
			tv_name = (TextView) view.findViewById(R.id.tv_user_name);
			tv_rate = (TextView) view.findViewById(R.id.tv_tate);
			iv_rate_pic = (ImageView) view.findViewById(R.id.iv_rate_pic);
			iv_rate_pic2 = (ImageView) view.findViewById(R.id.iv_rate_pic2);
			iv_rate_pic3 = (ImageView) view.findViewById(R.id.iv_rate_pic3);
			tv_time = (TextView) view.findViewById(R.id.tv_rate_time);
			mRatingBar = (RatingBar) view.findViewById(R.id.rb_item_list_rate);
			iv_rate_pic.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The tag is set when the picture is bound visible, so it names the item the
					// row shows at click time.
					String allUrls = (String) v.getTag(R.id.tag_pic_detail);
					lookCommentPicListener.onLookPic(allUrls, 0);
				}
			});
			iv_rate_pic2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String allUrls = (String) v.getTag(R.id.tag_pic_detail);
					lookCommentPicListener.onLookPic(allUrls, 1);
				}
			});
			iv_rate_pic3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String allUrls = (String) v.getTag(R.id.tag_pic_detail);
					lookCommentPicListener.onLookPic(allUrls, 2);
				}
			});
		}
	}

}
