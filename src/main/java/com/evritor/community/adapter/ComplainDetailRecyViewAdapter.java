/*
 * Shows a repair order's detail screen as a RecyclerView list made of one header row that
 * summarizes the order and any number of comment rows. Every row, the header included, is an
 * element of the list given to setList, and each element's getDateType() picks its layout: 2 for
 * the header, 0 for a comment, and anything else throws when a holder is created. The header's
 * content comes separately from setSubscribeDetailsInfo, which redraws position 0. Click listeners
 * are read when holders are built, so their setters must run before the list first creates rows.
 */
package com.evritor.community.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evritor.community.data.RepairSubscribeDetailModle;
import com.evritor.community.data.RetSubscribeDetails;
import com.evritor.community.utils.GlideUtil;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.onecloudmall.wende.client.R;
import com.rockerhieu.emojicon.EmojiconTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class ComplainDetailRecyViewAdapter extends
		RecyclerView.Adapter {
	private final String TAG = "ComplainDetailAdapter";
	private Activity rootActivity;
	/**
	 * Backing rows, header included; never null, because setList swaps a null argument for an
	 * empty list.
	 */
	private List<RetSubscribeDetails.CommentInfo> appraisalInfos;
	/**
	 * Header data; may stay null, in which case a header bind fills in nothing and the views keep
	 * what the layout or an earlier bind left.
	 */
	private RepairSubscribeDetailModle repairSubscribeDetailModle;
	private View.OnClickListener lookDetailPicListener;
	private View.OnClickListener praiseOtherListener;
	private View.OnClickListener scheduleListener;
	private View.OnClickListener payListener;
	private View.OnClickListener commentOrConfirmListener;
	/**
	 * Starts with an empty list so getItemCount is 0 until data arrives.
	 */
	public ComplainDetailRecyViewAdapter(Activity rootActivity) {
		this.rootActivity = rootActivity;
		setList(null);
	}

	public void setPraiseOtherListener(View.OnClickListener praiseOtherListener) {
		this.praiseOtherListener = praiseOtherListener;
	}

	/**
	 * Replaces the whole list and redraws every row; the caller's list object is stored as is, so
	 * later edits to it show only after another notify.
	 */
	public void setList(List<RetSubscribeDetails.CommentInfo> list) {
		this.appraisalInfos = list == null ? new ArrayList<RetSubscribeDetails.CommentInfo>()
				: list;
		this.notifyDataSetChanged();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		BaseRecycleViewHolder baseViewHolder = null;
		View view = null;
		// i is the value getItemViewType returned, which is the element's getDateType().
		if (2 == i) {
			// Inflated without a parent, so the layout's own root params are dropped; the explicit
			// MATCH_PARENT width and WRAP_CONTENT height take their place.
			view = LayoutInflater.from(viewGroup.getContext()).inflate(
					R.layout.layout_head_com_detail, null);
			view.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			baseViewHolder = new RepairDetailHeadViewHolder(view);
		}
		else if (0 == i) {
			view = LayoutInflater.from(viewGroup.getContext()).inflate(
					R.layout.layout_list_item_complain_detail, null);
			view.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			baseViewHolder = new ComplainDetailViewHolder(view);
		} else {
			// A type code other than 0 or 2, for example 1, fails here instead of producing a row
			// with no binding.
			throw new RuntimeException("there is no type that matches the type "
					+ i);
		}
		return baseViewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		if (viewHolder instanceof ComplainDetailViewHolder) {
			// Position i indexes the same list that getItemCount counts, so header and comment
			// rows share one index space.
			RetSubscribeDetails.CommentInfo appraisalInfo = appraisalInfos.get(i);
			ComplainDetailViewHolder complainDetailViewHolder = (ComplainDetailViewHolder) viewHolder;
			GlideUtil.loadPic(rootActivity, appraisalInfo.getHeadImg(),
					complainDetailViewHolder.civCustomerHead,
					R.drawable.pic_headplaceholder, true);
			complainDetailViewHolder.tvComplain.setText(appraisalInfo
					.getAppraisalComment());
			LogUtils.i("ComplainDetailRecyclerViewAdapter", "appraisalInfo" +
					".getAppraisalComment():" + appraisalInfo.getAppraisalComment());
			complainDetailViewHolder.tvTime.setText(appraisalInfo.getCreateTime());
			complainDetailViewHolder.tvApprovalNum.setText(appraisalInfo
					.getAppraisalCount()
					+ "票赞同");
			// The row's data travels on the praise icon's tag so the single shared
			// praiseOtherListener can tell which comment was tapped.
			complainDetailViewHolder.ivPraise.setTag(appraisalInfo);
		} else if (viewHolder instanceof RepairDetailHeadViewHolder) {
			RepairDetailHeadViewHolder repairDetailHeadViewHolder = (RepairDetailHeadViewHolder) viewHolder;
			if(repairSubscribeDetailModle != null) {
		    // With an empty order code only the label string is shown; with code "A12" the label
		    // is followed directly by A12.
		    repairDetailHeadViewHolder.tvIncidentId
					.setText(TextUtils.isEmpty(repairSubscribeDetailModle.getSubscribeCode()) ? "" + Utils
							.getString(R.string.order_num) : Utils
							.getString(R.string.order_num) + repairSubscribeDetailModle.getSubscribeCode());
			
			repairDetailHeadViewHolder.tvShortDescription
					.setText(TextUtils.isEmpty(repairSubscribeDetailModle.getSubject()) ? ""
													: repairSubscribeDetailModle.getSubject());
			
			repairDetailHeadViewHolder.tvLocation
					.setText(TextUtils.isEmpty(repairSubscribeDetailModle.getAddr()) ? ""
													: repairSubscribeDetailModle.getAddr());
			
			repairDetailHeadViewHolder.tvDetailDescription
					.setText(TextUtils.isEmpty(repairSubscribeDetailModle.getDescription()) ? ""
													: repairSubscribeDetailModle.getDescription());
			// Parsed to a float; only a positive amount reveals the price view, e.g. 12.5 shows
			// the currency label followed by 12.5, while 0 leaves the view's visibility as the
			// layout or a previous bind set it.
			float price = Utils.getFloatPrice(repairSubscribeDetailModle.getPayPrice());
			LogUtils.i("price", "金额" + price);
			if (price > 0) {
				LogUtils.i("price", price + "");
				ViewUtil.visiable(repairDetailHeadViewHolder.tvPrice);
				repairDetailHeadViewHolder.tvPrice.setText(rootActivity
						.getString(R.string.money_unit_rmb) + price);
			}
			// Visibility of the customer block is decided by getCusName(), while the name line
			// shows the service label followed by getVendor().
			if (!TextUtils.isEmpty(repairSubscribeDetailModle.getCusName())) {
				ViewUtil.visiable(repairDetailHeadViewHolder.customerContainer);
				repairDetailHeadViewHolder.tvCustomerName
						.setText(Utils.getString(R.string.service_commercial) + repairSubscribeDetailModle.getVendor());
				// The phone view is shown only when there is a vendor contact number and hidden
				// otherwise, so a recycled header never keeps an old number.
				if (!TextUtils.isEmpty(repairSubscribeDetailModle
						.getVendorContactTel())) {
					repairDetailHeadViewHolder.tvCustomerPhone
							.setText(repairSubscribeDetailModle
									.getVendorContactTel());
					ViewUtil.visiable(repairDetailHeadViewHolder.tvCustomerPhone);
				}else{
					ViewUtil.gone(repairDetailHeadViewHolder.tvCustomerPhone);
				}
			} else {
				ViewUtil.gone(repairDetailHeadViewHolder.customerContainer);
			}
			if(repairSubscribeDetailModle != null){

			}
			// The comment area and pay button are hidden on every header bind, whatever the data
			// holds.
			ViewUtil.gone(repairDetailHeadViewHolder.commentContainer);
			ViewUtil.gone(repairDetailHeadViewHolder.btnPay);
			
		}
		}
	}

	@Override
	public int getItemCount() {
		// Counts every element, the header row included.
		return appraisalInfos.size();
	}

	@Override
	public int getItemViewType(int position) {
		// Returns the element's own type code, which must be 0 or 2 to match onCreateViewHolder.
		return appraisalInfos.get(position).getDateType();
	}

	/**
	 * Holder for a comment row; it looks up its views once so that binding only sets values.
	 */
	class ComplainDetailViewHolder extends BaseRecycleViewHolder {
		public CircleImageView civCustomerHead;
		public TextView tvTime;
		public EmojiconTextView tvComplain;
		public ImageView ivPraise;
		public TextView tvApprovalNum;

		public ComplainDetailViewHolder(View itemView) {
			super(itemView);
			civCustomerHead = (CircleImageView) itemView
					.findViewById(R.id.civ_item_complain_detail_adapter);
			ivPraise = (ImageView) itemView
					.findViewById(R.id.iv_praise_item_complain_detail_adapter);
			tvComplain = (EmojiconTextView) itemView
					.findViewById(R.id.tv_complain_item_complain_detail_adapter);
			tvTime = (TextView) itemView
					.findViewById(R.id.tv_time_item_complain_detail_adapter);
			tvApprovalNum = (TextView) itemView
					.findViewById(R.id.tv_approval_number_item_complain_detail_adapter);


			// praiseOtherListener is read now, so a listener set after this holder is built does
			// not reach it.
			ivPraise.setOnClickListener(praiseOtherListener);
		}
	}
	//	 维修
	class RepairDetailHeadViewHolder extends BaseRecycleViewHolder {
		public TextView tvIncidentId;
		public TextView tvCustomerName;
		public TextView tvCustomerPhone;
		public TextView tvShortDescription;
		public TextView tvLocation;
		public TextView tvDetailDescription;
		public TextView tvSubmitComment;
		public Button btnPay;
		public View customerContainer, commentContainer;
		public RelativeLayout mRlIntroduce;
		public TextView mTvIntroduce;
		public TextView tvPrice;

		public RepairDetailHeadViewHolder(View itemView) {
			super(itemView);
			mRlIntroduce=(RelativeLayout)itemView.findViewById(R.id.rl_introduce);
			mTvIntroduce = (TextView) itemView.findViewById(R.id.tv_introduce);
			// Fake bold is applied on the paint so the intro label renders bold without a bold
			// typeface.
			mTvIntroduce.getPaint().setFakeBoldText(true);
			tvIncidentId = (TextView) itemView
					.findViewById(R.id.tv_incident_id_acticity_repair_detail);

			tvShortDescription = (TextView) itemView
					.findViewById(R.id.tv_short_description_acticity_repair_detail);
			tvLocation = (TextView) itemView
					.findViewById(R.id.tv_location_acticity_repair_detail);
			tvDetailDescription = (TextView) itemView
					.findViewById(R.id.tv_detail_description_acticity_repair_detail);
			customerContainer = itemView
					.findViewById(R.id.container_customer_info_acticity_repair_detail);

			tvCustomerName = (TextView) itemView
					.findViewById(R.id.tv_customer_name_acticity_repair_detail);
			tvCustomerPhone = (TextView) itemView
					.findViewById(R.id.tv_customer_phone_acticity_repair_detail);
			commentContainer = itemView
					.findViewById(R.id.container_comment_acticity_repair_detail);
			tvSubmitComment = (TextView) itemView
					.findViewById(R.id.tv_submit_comment_acticity_repair_detail);
			btnPay = (Button) itemView
					.findViewById(R.id.btn_pay_acticity_repair_detail);
			tvPrice = (TextView) itemView
					.findViewById(R.id.tv_price_repair_detail);
			// Dials getContactVal() of the model set at click time, not the number displayed in
			// tvCustomerPhone; nothing happens while no model is set.
			tvCustomerPhone.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (repairSubscribeDetailModle != null) {
						Utils.callUp(rootActivity, repairSubscribeDetailModle.getContactVal());
					}
				}
			});
			// These three listeners are captured now, so setScheduleListener,
			// setCommentOrConfirmListener and setPayListener must be called before the header
			// holder is created.
			mRlIntroduce.setOnClickListener(scheduleListener);
			tvSubmitComment.setOnClickListener(commentOrConfirmListener);
			btnPay.setOnClickListener(payListener);
		}
	}

	/**
	 * Stores the header data and redraws position 0 only, so the header row is expected to be the
	 * first list element.
	 */
	public void setSubscribeDetailsInfo(RepairSubscribeDetailModle subscribeDetailsInfo) {
		this.repairSubscribeDetailModle = subscribeDetailsInfo;
		notifyItemChanged(0);
	}

	public void setScheduleListener(View.OnClickListener scheduleListener) {
		this.scheduleListener = scheduleListener;
	}

	public void setPayListener(View.OnClickListener payListener) {
		this.payListener = payListener;
	}

	public void setLookDetailPicListener(View.OnClickListener lookDetailPicListener) {
		this.lookDetailPicListener = lookDetailPicListener;
	}

	public void setCommentOrConfirmListener(View.OnClickListener commentOrConfirmListener) {
		this.commentOrConfirmListener = commentOrConfirmListener;
	}
}
