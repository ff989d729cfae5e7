/*
 * Feeds a RecyclerView that shows one service order: a header row with the order's details, price,
 * payment state and invoice links, followed by a timeline of processing steps. Every row comes
 * from appraisalInfoList, and each item picks its own view type: 2 for the header and 0 for a
 * step. subscribeDetailsInfo, the receipt list, the invoice flags and the click listeners are
 * handed in through setters and read at bind time. A step may carry a tagged description that
 * parseDesc splits into plain text plus phone, link, image and number parts, which become
 * clickable spans and thumbnails. The pay, cancel and confirm listeners are read when a step
 * holder is built, so they must be set before the list first lays out.
 */
package com.evritor.community.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evritor.community.data.RetSubscribeDetails;
import com.evritor.community.personal.LookCommentPicActivity;
import com.evritor.community.utils.GlideUtil;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.upload.UploadAdapter;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a single mixed list: the header is an entry of appraisalInfoList like the steps,
 * and the step layout treats position 0 as that header.
 */
public class SubscribeStepYgxyRecycleAdapter extends  RecyclerView.Adapter{

	/**
	 * Row source for getItemCount and getItemViewType. It is never null, because the constructor
	 * and the setter replace null with an empty list.
	 */
	private List<RetSubscribeDetails.AppraisalInfo> appraisalInfoList;
	
	/**
	 * Order data drawn into the header, and also read by each step row for the supplier line. When
	 * it is null the header binds nothing.
	 */
	private RetSubscribeDetails.SubscribeDetailsInfo subscribeDetailsInfo;
	
	private Context mContext;
	
	/**
	 * Order business type. Only the value "1" changes output: it prefixes the description with a
	 * label.
	 */
	private String busType;
	
	/**
	 * When true, the header shows a blue, clickable invoice entry. It takes priority over
	 * mIsOverdue.
	 */
	private boolean isCheckInvoice;
	
	/**
	 * Shows a grey overdue-invoice text when isCheckInvoice is false. Its setter does not notify,
	 * so the change appears on the next rebind.
	 */
	private boolean mIsOverdue;
	
	private LayoutInflater mLayoutInflater;
	
	/**
	 * Receives the full image string and the tapped index (0 to 2) when a step thumbnail is
	 * clicked. Thumbnail clicks call it without a null check.
	 */
	private LookCommentPicActivity.ILookCommentPicListener lookCommentPicListener;
	
	private final static String TAG = "SubscribeStepYgxyRecycleAdapter";
	
	public SubscribeStepYgxyRecycleAdapter(Context context)
	{
		mContext = context;
		mLayoutInflater = LayoutInflater.from(mContext);
		// Going through the setter, rather than assigning directly, gives the list its empty-list
		// invariant from the start.
		setAppraisalInfoList(null);
	}
	
	/**
	 * Replaces the rows and redraws everything. A null list becomes an empty one, so getItemCount
	 * returns 0 instead of throwing.
	 */
	public void setAppraisalInfoList(List<RetSubscribeDetails.AppraisalInfo> appraisalInfoList){
		this.appraisalInfoList = appraisalInfoList == null ? new ArrayList<RetSubscribeDetails.AppraisalInfo>() : appraisalInfoList;
		notifyDataSetChanged();
	}
	
	public void setBusType(String busType){
		this.busType = busType;
	}
	
	public void setLookCommentPicListener(LookCommentPicActivity.ILookCommentPicListener lookCommentPicListener){
		this.lookCommentPicListener = lookCommentPicListener;
	} 
	
	public void setSubscribeDetailsInfo(RetSubscribeDetails.SubscribeDetailsInfo subscribeDetailsInfo) {
		// Only position 0 is refreshed, since that is where the header row sits. Step rows also
		// read this object for the supplier line, but they are redrawn only by a full notify.
		this.subscribeDetailsInfo = subscribeDetailsInfo;
		notifyItemChanged(0);
	}
	
	/**
	 * Button listeners are captured in the SubscribeStepDetailViewHolder constructor. Replacing
	 * them later does not reach holders that already exist.
	 */
	private View.OnClickListener payListener;
	private View.OnClickListener cancelOrderListener;
	private View.OnClickListener confirmListener;
	private View.OnClickListener invoiceListener;
	private View.OnClickListener invoiceNumListener;
	
	
	public void setPayListener(View.OnClickListener payListener) {
		this.payListener = payListener;
	}

	public void setCancelOrderListener(View.OnClickListener cancelOrderListener) {
		this.cancelOrderListener = cancelOrderListener;
	}

	public void setConfirmListener(View.OnClickListener confirmListener) {
		this.confirmListener = confirmListener;
	}
	
	public void setInvoiceListener(View.OnClickListener invoiceListener) {
		this.invoiceListener = invoiceListener;
	}
	
	/**
	 * Despite the parameter name, this sets the listener attached to each invoice-number TextView,
	 * which carries its receipt id as the tag.
	 */
	public void setInvoiceNumListener(View.OnClickListener invoiceListener) {
		this.invoiceNumListener = invoiceListener;
	}
	
	
	/**
	 * Callback for link spans in a step description. It receives a fixed title and the URL parsed
	 * from the ahref tag.
	 */
	public interface OnHtmlClickListener{
		void onHtmlClick(String titel,String ahref);
	}
	
	private OnHtmlClickListener htmlClickListener;
	
	public void setOnHtmlClickListener(OnHtmlClickListener lis){
		htmlClickListener = lis;
	}
	
	/**
	 * Inflates with a null parent, which discards the layout root's params, so each branch sets
	 * full-width, wrap-height params by hand. Any view type other than 2 or 0 throws, so every
	 * list item must report one of those two.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		BaseRecycleViewHolder holder = null;
		View view = null;
		if (2 == viewType){//header部分
			view = mLayoutInflater.inflate(R.layout.layout_list_item_subscribe_head_ygxy, null);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			view.setLayoutParams(layoutParams);
			holder = new SubscribeStepDetailHeadViewHolder(view);
		}else if (0 == viewType){
			view = mLayoutInflater.inflate(R.layout.layout_list_item_subscribe_step_ygxy, null);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			view.setLayoutParams(layoutParams);
			holder = new SubscribeStepDetailViewHolder(view);
		}else{
			throw new RuntimeException("there is no type that matches the type " + viewType);
		}
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The header path first hides the paid badge, then lets the status rules below reveal it
		// again. A recycled holder therefore starts from a known state.
		if (holder instanceof SubscribeStepDetailHeadViewHolder){
			SubscribeStepDetailHeadViewHolder viewHolder = (SubscribeStepDetailHeadViewHolder)holder;
			if(subscribeDetailsInfo!=null){
				viewHolder.tv_paid.setVisibility(View.GONE);
				viewHolder.tv_name.setText(subscribeDetailsInfo.getSubject());
				viewHolder.tv_create_time.setText("时间: " + subscribeDetailsInfo.getCreateTime());
				viewHolder.tv_addr.setText("位置: " + subscribeDetailsInfo.getAddr());
				// Invoice state has three outcomes: clickable blue invoice prompt, grey overdue
				// text, or hidden. Only the first gets a click listener.
				if(isCheckInvoice){
					viewHolder.tv_need_invoice.setText(Utils.getString(R.string.make_out_a_invoice));
					viewHolder.tv_need_invoice.setTextColor(0xff1478c8);
					ViewUtil.visiable(viewHolder.tv_need_invoice);
					viewHolder.tv_need_invoice.setOnClickListener(invoiceListener);
				}else if(mIsOverdue){
					viewHolder.tv_need_invoice.setText(Utils.getString(R.string.overdue_invoice));
					viewHolder.tv_need_invoice.setTextColor(0xff666666);
					ViewUtil.visiable(viewHolder.tv_need_invoice);
				}else{
					ViewUtil.gone(viewHolder.tv_need_invoice);
				}
				
				if ((busType != null) && (busType.equals("1"))) {
					viewHolder.tv_desc.setText(Utils.getString(R.string.desc) + subscribeDetailsInfo.getDesc());
				} else {
					viewHolder.tv_desc.setText(subscribeDetailsInfo.getDesc());
				}

				// The short name is made visible only when present. There is no else branch here,
				// so it is never hidden again in this method.
				if (!TextUtils.isEmpty(subscribeDetailsInfo.getShortName())) {
					viewHolder.tvShortName.setVisibility(View.VISIBLE);
					viewHolder.tvShortName.setText(Utils.getString(R.string.short_name) + subscribeDetailsInfo.getShortName());
				}
				
				// The material-cost block shows only for incidentType "repair" with proStatus 3, 4
				// or 6. It shows the cost amount, the cost description and, when present, a
				// material image loaded through GlideUtil with a placeholder.
				if(subscribeDetailsInfo.getIncidentType().equals("repair")){
					if(subscribeDetailsInfo.getProStatus().equals("3")||subscribeDetailsInfo.getProStatus().equals("4")||subscribeDetailsInfo.getProStatus().equals("6")){
						viewHolder.tvCostNum.setVisibility(View.VISIBLE);
						viewHolder.tvCostDesc.setVisibility(View.VISIBLE);
						viewHolder.tvCostImgView.setVisibility(View.VISIBLE);
						
						viewHolder.tvCostNum.setText(Utils.getString(R.string.cost_num)+subscribeDetailsInfo.getMaterialCost());
						viewHolder.tvCostDesc.setText(Utils.getString(R.string.cost_desc)+subscribeDetailsInfo.getMaterialDesc());
						viewHolder.tvImgTitle.setText(Utils.getString(R.string.cost_img));
						
						if(TextUtils.isEmpty(subscribeDetailsInfo.getMaterialImages())){
							viewHolder.tvCostImg.setVisibility(View.GONE);
						}else{
							GlideUtil.loadPic(mContext,subscribeDetailsInfo.getMaterialImages(),viewHolder.tvCostImg,R.drawable.pic_smallpicplaceholder);
						}
						
					}
				}

				
				// Picks the price label: payType "FWP" gets its own label string, and every other
				// pay type gets the RMB-with-colon label.
				if ("FWP".equals(subscribeDetailsInfo.getPayType())) {
					viewHolder.tv_price_key_subcribe_head.setText(Utils.getString(R.string.type_fwp));
				} else {
					viewHolder.tv_price_key_subcribe_head.setText(Utils.getString(R.string.money_unit_rmb_colon));
				}
				
				// Order code, vendor and vendor phone each hide their view when empty. A reused
				// holder does not keep a stale value from an earlier order.
				if (TextUtils.isEmpty(subscribeDetailsInfo.getSubscribeCode())) {
					ViewUtil.gone(viewHolder.tv_order);
				} else {
					ViewUtil.visiable(viewHolder.tv_order);
					String orderStr = mContext.getString(R.string.order_subsribr_detail) + subscribeDetailsInfo.getSubscribeCode();
					viewHolder.tv_order.setText(orderStr);
				}
				if (TextUtils.isEmpty(subscribeDetailsInfo.getVendor())) {
					ViewUtil.gone(viewHolder.tv_service_company);
				} else {
					ViewUtil.visiable(viewHolder.tv_service_company);
					viewHolder.tv_service_company.setText(subscribeDetailsInfo.getVendor());
				}
				if (TextUtils.isEmpty(subscribeDetailsInfo.getVendorContactTel())) {
					ViewUtil.gone(viewHolder.tv_service_phone);
				} else {
					ViewUtil.visiable(viewHolder.tv_service_phone);
					final String vendorContactTel = subscribeDetailsInfo.getVendorContactTel();
					// Two phone formats. With "<tel>", the number is taken after the first "<tel>"
					// and the last six characters are dropped. For example "X<tel>555</tel>"
					// splits to tel[1] = "555</tel>", and substring(0, 3) gives "555". The result
					// must pass one of the Utils phone checks. Without the tag, only an
					// 11-character value is accepted.
					if(vendorContactTel.contains("<tel>")){
						String[] tel = vendorContactTel.split("<tel>");
						final String telContact = tel[1].substring(0,tel[1].length()-"</tel>".length());
						LogUtils.i(TAG, telContact);
						if(Utils.isSpecTelNO(telContact)||Utils.isMobileNO(telContact)||Utils.isTelNO(telContact)){
							ViewUtil.visiable(viewHolder.tv_service_phone);
							String phoneLabel = "电  话:";
							String text = phoneLabel + telContact;
							SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
							// Two colour spans split the text at the label length: the label in
							// black, the number in blue. The row then calls the number through
							// Utils.callUp when tapped.
							spannableString.setSpan(new ForegroundColorSpan(0xff000000), 0, phoneLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							spannableString.setSpan(new ForegroundColorSpan(0xff02b4e2), phoneLabel.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							viewHolder.tv_service_phone.setText(spannableString);
							viewHolder.tv_service_phone.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									Utils.callUp(mContext, telContact);
								}
							});
						}else{
							ViewUtil.gone(viewHolder.tv_service_phone);
						}
					}else{
						// Without the tag nothing is validated, so only the length decides. Any
						// other length hides the phone row.
						if(vendorContactTel.length() == 11) {//没有tel标签无法校验，11位号码直接高亮
							String phoneLabel = "电  话:";
							String text = phoneLabel + vendorContactTel;
							SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
							spannableString.setSpan(new ForegroundColorSpan(0xff000000), 0, phoneLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							spannableString.setSpan(new ForegroundColorSpan(0xff02b4e2), phoneLabel.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							 
							viewHolder.tv_service_phone.setText(spannableString);
							viewHolder.tv_service_phone.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									Utils.callUp(mContext, vendorContactTel);
								}
							});
						} else {
							ViewUtil.gone(viewHolder.tv_service_phone);//非法号码，隐藏
						}
					}
				}
				
				LogUtils.i(TAG,"发票流水:"+mReceiptIdInfo);
				// The container is cleared first because recycled header holders keep their child
				// views. Without this, each rebind would append another copy of the invoice
				// numbers.
				viewHolder.ll_price_value_subcribe_head_invoice.removeAllViews();
				if(mReceiptIdInfo != null && !mReceiptIdInfo.isEmpty()){
					 // One 16sp blue TextView per receipt shows its order number. The receipt id
					 // is stored as the view tag so the shared invoiceNumListener can tell which
					 // one was tapped.
					 for (int i = 0; i < mReceiptIdInfo.size(); i++) {
						 TextView text = new TextView(mContext);
						 text.setText(mReceiptIdInfo.get(i).getOrderNo());
						 text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
						 text.setTextColor(mContext.getResources().getColor(R.color.reserve_blue));
						 text.setOnClickListener(invoiceNumListener);
						 text.setTag(mReceiptIdInfo.get(i).getReceiptId());
						 viewHolder.ll_price_value_subcribe_head_invoice.addView(text,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
					 }
					ViewUtil.visiable(viewHolder.id_price_subscribe_head_invoice);
				}else{
					ViewUtil.gone(viewHolder.id_price_subscribe_head_invoice);
				}
				
				String status = subscribeDetailsInfo.getProStatus();
				// Price selection. An unpaid amount other than "" or "0" comes first, then an
				// empty payPrice, then the paid amount. In the first and last cases, isDiscuss "2"
				// replaces the number with the discuss text and hides the label. Otherwise the
				// amount goes through Utils.formatPrice with 2 as its second argument.
				if (!subscribeDetailsInfo.getNotPay().equals("") && !subscribeDetailsInfo.getNotPay().equals("0")) {
					if (!TextUtils.isEmpty(subscribeDetailsInfo.getIsDiscuss())
							&& subscribeDetailsInfo.getIsDiscuss().equals("2")) {
						viewHolder.tv_price_key_subcribe_head.setVisibility(View.GONE);
						viewHolder.tv_price.setText(subscribeDetailsInfo.getDiscuss());
					} else {
						viewHolder.rtly_price.setVisibility(View.GONE);
						viewHolder.tv_price.setText(Utils.formatPrice(subscribeDetailsInfo.getNotPay(), 2));
					}
				} else if (subscribeDetailsInfo.getPayPrice().equals("")) {
					viewHolder.rtly_price.setVisibility(View.GONE);
				} else {
					viewHolder.rtly_price.setVisibility(View.GONE);
					if (!TextUtils.isEmpty(subscribeDetailsInfo.getIsDiscuss())
							&& subscribeDetailsInfo.getIsDiscuss().equals("2")) {
						viewHolder.tv_price_key_subcribe_head.setVisibility(View.GONE);
						viewHolder.tv_price.setText(subscribeDetailsInfo.getDiscuss());
					} else {
						viewHolder.tv_price.setText(Utils.formatPrice(subscribeDetailsInfo.getPayPrice(), 2));
					}
				}
				// The paid badge becomes visible for any status outside 0, 1 and 2. Its text is
				// the cancelled string for status "5" and the paid string for every other status.
				if (!status.equals("2") && !status.equals("0") && !status.equals("1")) {
					viewHolder.tv_paid.setVisibility(View.VISIBLE);
				}

				if (status.equals("5")) {
					viewHolder.tv_paid.setText(mContext.getString(R.string.cancel_already));
				} else {
					viewHolder.tv_paid.setText(mContext.getString(R.string.pay_success_already));
				}

				if (!subscribeDetailsInfo.getDisplayPrice().equals("1")
						&& (!TextUtils.isEmpty(subscribeDetailsInfo.getNotPay())
								|| !TextUtils.isEmpty(subscribeDetailsInfo.getPayPrice()))) {
					if (TextUtils.isEmpty(subscribeDetailsInfo.getNotPay())
							&& !TextUtils.isEmpty(subscribeDetailsInfo.getPayPrice()) || status.equals("2")
							|| !status.equals("0") && !status.equals("1") && !status.equals("2")
							|| !subscribeDetailsInfo.getCancelStatus().equals("0")) {
					}
				} else if (TextUtils.isEmpty(subscribeDetailsInfo.getNotPay())
						&& !TextUtils.isEmpty(subscribeDetailsInfo.getPayPrice()) || status.equals("2")
						|| !status.equals("0") && !status.equals("1") && !status.equals("2")
						|| !subscribeDetailsInfo.getCancelStatus().equals("0")) {
				}
			}
		}else if (holder instanceof SubscribeStepDetailViewHolder){
			// The action button container is hidden on every step bind, so the buttons wired in
			// the holder constructor are never shown by this method.
			SubscribeStepDetailViewHolder viewHolder = (SubscribeStepDetailViewHolder)holder;
			ViewUtil.gone(viewHolder.btnContainer);
			// Position 1 is the first step after the header, so it gets the distinct first-point
			// marker. Every later step gets the normal marker.
			if(position == 1){
				ViewUtil.visiable(viewHolder.pointFirst);
				ViewUtil.gone(viewHolder.pointNormal);
			}else{
				ViewUtil.gone(viewHolder.pointFirst);
				ViewUtil.visiable(viewHolder.pointNormal);
			}
			// Connector lines depend on position and count. With a count of 2 (header plus one
			// step), the single step has no line. Position 1 otherwise shows line and divider, the
			// last position hides them and shows the bottom placeholder, and middle positions show
			// both.
			if(getItemCount() == 2){//当流程只有1行的时候，没有竖线
				ViewUtil.invisible(viewHolder.line_point_normal);
				ViewUtil.invisible(viewHolder.dividerBottom);
				ViewUtil.visiable(viewHolder.placeholderBottom);
			}else if(position == 1){//在这个分支的条件下，数据源大于1行，第2行有竖线
				ViewUtil.visiable(viewHolder.line_point_normal);
				if(getItemCount() == 2){//当前分支条件下，的数据源有2行，第2个不显示竖线
					ViewUtil.invisible(viewHolder.dividerBottom);
					ViewUtil.visiable(viewHolder.placeholderBottom);
				}else{//前提条件条件下，数据源大于2行，第二个显示
					ViewUtil.visiable(viewHolder.dividerBottom);
					ViewUtil.gone(viewHolder.placeholderBottom);
				}
			}else if(position == getItemCount() - 1){//如果是数据源的最后一行，不显示竖线
				ViewUtil.invisible(viewHolder.line_point_normal);
				ViewUtil.invisible(viewHolder.dividerBottom);
				ViewUtil.visiable(viewHolder.placeholderBottom);
			}else{
				ViewUtil.visiable(viewHolder.line_point_normal);
				ViewUtil.visiable(viewHolder.dividerBottom);
				ViewUtil.gone(viewHolder.placeholderBottom);
			}
			
			// Indexed by the adapter position directly, because the header occupies index 0 of the
			// same list.
			RetSubscribeDetails.AppraisalInfo appraisalInfo = appraisalInfoList.get(position);
			if(appraisalInfo != null){
				viewHolder.tv_step.setText(appraisalInfo.getWoStep());
				// The step name and its process time in parentheses share one view.
				viewHolder.tv_name.setText(appraisalInfo.getCurrStep()+"("+appraisalInfo.getProcessTime()+")");//服务（12分钟）
				viewHolder.tv_time.setText(appraisalInfo.getCreateTime());
				//流程描述（请问下周什么时间上门维修比较好）
				if(appraisalInfo.getDesc() != null && !TextUtils.isEmpty(appraisalInfo.getDesc().getDeac()) && TextUtils.isEmpty(appraisalInfo.getDesc().getNewDesc())){
					ViewUtil.visiable(viewHolder.tv_step_desc);
					viewHolder.tv_step_desc.setText(appraisalInfo.getDesc().getDeac());
				}else{
					ViewUtil.gone(viewHolder.tv_step_desc);
				}
				//联系人
				if(appraisalInfo.getDesc() != null && !TextUtils.isEmpty(appraisalInfo.getDesc().getConName()) && TextUtils.isEmpty(appraisalInfo.getDesc().getNewDesc())){
					viewHolder.lly_contact.setVisibility(View.VISIBLE);
					viewHolder.tv_contact.setText(appraisalInfo.getDesc().getConName());
				}else{
					viewHolder.lly_contact.setVisibility(View.GONE);
				}
				//联系电话
				if(appraisalInfo.getDesc() != null && !TextUtils.isEmpty(appraisalInfo.getDesc().getConTel()) && TextUtils.isEmpty(appraisalInfo.getDesc().getNewDesc())){
					viewHolder.lly_phone.setVisibility(View.VISIBLE);
					viewHolder.tv_phone.setText(appraisalInfo.getDesc().getConTel());
					// Copied into a final local so the anonymous listener can capture it. It dials
					// the contact through Utils.callUp.
					final String phone = appraisalInfo.getDesc().getConTel();
					viewHolder.tv_phone.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Utils.callUp(mContext, phone);
						}
					});
				}else{
					viewHolder.lly_phone.setVisibility(View.GONE);
				}
				//评价
				ViewUtil.gone(viewHolder.tvComment);
				ViewUtil.gone(viewHolder.mRatingBar);
				ViewUtil.gone(viewHolder.container_appraisalImg);
				ViewUtil.gone(viewHolder.tv_new_desc);
				if(appraisalInfo.getDesc()!= null && !TextUtils.isEmpty(appraisalInfo.getDesc().getNewDesc())){
					String newDesc = appraisalInfo.getDesc().getNewDesc();
					// parseDesc returns null only for an empty input, which the enclosing check
					// already rules out. The array order is text, tel, a, ahref, img, number.
					String[] str = parseDesc(newDesc);
					if(str != null){
						String desc = str[0];
						String tel = str[1];
						String a = str[2];
						String ahref = str[3];
						String img = str[4];
						String number = str[5];
						LogUtils.e("STR", "desc:"+desc+","+tel+","+a+","+ahref+","+img+","+number);
						ViewUtil.visiable(viewHolder.tv_new_desc);
						// A transparent highlight keeps the TextView from tinting the span's
						// background while it is pressed.
						viewHolder.tv_new_desc.setHighlightColor(mContext.getResources().getColor(R.color.transparent));
						final SpannableString spanableInfo = new SpannableString(desc);
						if(tel != null && !tel.equals("")){
							// Span positions come from indexOf on the cleaned text, so only the
							// first occurrence of each part becomes clickable. The phone span
							// dials the number, and the number span opens ahref.
							int start = desc.indexOf(tel);
							int end = start + tel.length();
							spanableInfo.setSpan(new MyClickableSpan(new PhoneClickListener(tel), mContext.getResources().getColor(R.color.theme_blue2)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
						if(number != null && !number.equals("")){
							int start = desc.indexOf(number);
							int end = start + number.length();
							// The number span is guarded against a missing match, unlike the phone
							// and link spans.
							if(start != -1) spanableInfo.setSpan(new MyClickableSpan(new HtmlClickListener("查看物流", ahref), mContext.getResources().getColor(R.color.theme_blue2)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
						// The link text becomes a black clickable span, and only when both the
						// text and its URL were parsed. Tapping it reports the fixed title and the
						// URL through htmlClickListener.
						if(a != null && !a.equals("") && ahref != null && !ahref.equals("")){
							int start = desc.indexOf(a);
							int end = start + a.length();
							spanableInfo.setSpan(new MyClickableSpan(new HtmlClickListener("查看物流", ahref), mContext.getResources().getColor(R.color.theme_black)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
						viewHolder.tv_new_desc.setText(spanableInfo);
						// LinkMovementMethod is what routes taps on the TextView to the
						// ClickableSpans. Without it, the spans are drawn but never clicked.
						viewHolder.tv_new_desc.setMovementMethod(LinkMovementMethod.getInstance());
						if(TextUtils.isEmpty(img)){
							ViewUtil.gone(viewHolder.container_appraisalImg);
						}else{
						
							ViewUtil.visiable(viewHolder.container_appraisalImg);
							// Up to three thumbnails are shown. For example, four paths load
							// paths[0..2], two paths load two and hide the third, and any other
							// count shows only the first.
							String[] paths = UploadAdapter.splitImage(img);
							int length = paths.length;
							if (length >= 3) {
								ViewUtil.visiable(viewHolder.appraisalImg1);
								ViewUtil.visiable(viewHolder.appraisalImg2);
								ViewUtil.visiable(viewHolder.appraisalImg3);
								GlideUtil.loadPic(mContext,paths[0],viewHolder.appraisalImg1,R.drawable.pic_smallpicplaceholder);
								GlideUtil.loadPic(mContext,paths[1],viewHolder.appraisalImg2,R.drawable.pic_smallpicplaceholder);
								GlideUtil.loadPic(mContext,paths[2],viewHolder.appraisalImg3,R.drawable.pic_smallpicplaceholder);
							} else if (length == 2) {
								ViewUtil.visiable(viewHolder.appraisalImg1);
								ViewUtil.visiable(viewHolder.appraisalImg2);
								ViewUtil.gone(viewHolder.appraisalImg3);
								GlideUtil.loadPic(mContext,paths[0],viewHolder.appraisalImg1,R.drawable.pic_smallpicplaceholder);
								GlideUtil.loadPic(mContext,paths[1],viewHolder.appraisalImg2,R.drawable.pic_smallpicplaceholder);
							}else {
								ViewUtil.visiable(viewHolder.appraisalImg1);
								ViewUtil.gone(viewHolder.appraisalImg2);
								ViewUtil.gone(viewHolder.appraisalImg3);
								GlideUtil.loadPic(mContext,paths[0],viewHolder.appraisalImg1,R.drawable.pic_smallpicplaceholder);
							}
							// Every thumbnail stores the whole image string, not its own path. The
							// click handlers pass that string together with a fixed index 0, 1 or
							// 2.
							viewHolder.appraisalImg1.setTag(R.id.tag_pic_detail, img);
							viewHolder.appraisalImg2.setTag(R.id.tag_pic_detail, img);
							viewHolder.appraisalImg3.setTag(R.id.tag_pic_detail, img);
						}
					}
				}
			}
			//供应商
			if(subscribeDetailsInfo!=null && !TextUtils.isEmpty(subscribeDetailsInfo.getVendor()) && !TextUtils.isEmpty(subscribeDetailsInfo.getContactTel())){
				viewHolder.tvSupplier.setText(subscribeDetailsInfo.getVendor()+" "+subscribeDetailsInfo.getContactTel());
				RetSubscribeDetails.AppraisalInfo supplierInfo = new RetSubscribeDetails.AppraisalInfo();
				supplierInfo.setContactVal(subscribeDetailsInfo.getContactTel());
				supplierInfo.setIndividualName(subscribeDetailsInfo.getVendor());
				viewHolder.tvSupplier.setTag(supplierInfo);
			}
			ViewUtil.gone(viewHolder.tvSupplier);
		}
	}

	@Override
	public int getItemCount() {
		// Counts the header as well as the steps, so the step logic compares against 2 to mean a
		// single step.
		return appraisalInfoList.size();
	}
	
	@Override
	public int getItemViewType(int position) {
		// The view type comes from each data item's getDateType, so the server data decides which
		// row is the header. onCreateViewHolder accepts only 2 or 0.
		return appraisalInfoList.get(position).getDateType();
	}
	
	/**
	 * Holds the header views. Most text views get fake-bold paint once here, so binding never has
	 * to restyle them.
	 */
	class SubscribeStepDetailHeadViewHolder extends BaseRecycleViewHolder {
		
		public TextView tv_name;
		public TextView tv_create_time;
		public TextView tv_addr;
		public TextView tv_need_invoice;
		public TextView tv_desc;
		public TextView tvShortName;
		public TextView tv_servicebusines;
		public TextView tv_order;
		public TextView tv_service_company;
		public TextView tv_service_phone;
		public RelativeLayout rtly_price;
		public LinearLayout id_price_subscribe_head_invoice;
		public TextView tv_price;
		public LinearLayout ll_price_value_subcribe_head_invoice;
		public TextView tv_paid;
		public ImageView tvCostImg;
		public RelativeLayout tvCostImgView;
		public TextView tvCostNum;
		public TextView tvCostDesc;
		public TextView tv_price_key_subcribe_head;
		public TextView tv_price_key_subcribe_head_invoice;
		public TextView tv_progress_tag;
		public TextView tvImgTitle;
		
		public SubscribeStepDetailHeadViewHolder(View itemView) {
			super(itemView);
			tv_name = (TextView)itemView.findViewById(R.id.tv_product_name_subscribe_head);
			tv_name.getPaint().setFakeBoldText(true);
			tv_create_time = (TextView)itemView.findViewById(R.id.tv_order_time);
			tv_create_time.getPaint().setFakeBoldText(true);
			tv_addr = (TextView)itemView.findViewById(R.id.tv_order_addr);
			tv_addr.getPaint().setFakeBoldText(true);
			tv_need_invoice = (TextView)itemView.findViewById(R.id.tv_need_invoice);
			tv_desc = (TextView)itemView.findViewById(R.id.tv_desc_subscribe_head);
			tv_desc.getPaint().setFakeBoldText(true);
			tvShortName = (TextView) itemView.findViewById(R.id.tv_short_name);
			tvShortName.getPaint().setFakeBoldText(true);
			
			tvCostNum = (TextView)itemView.findViewById(R.id.tv_cost_num);
			tvCostNum.getPaint().setFakeBoldText(true);
			
			tvCostDesc = (TextView)itemView.findViewById(R.id.tv_cost_desc);
			tvCostDesc.getPaint().setFakeBoldText(true);
			
			tvCostImgView = (RelativeLayout)itemView.findViewById(R.id.id_wl_img);
			
			tvImgTitle = (TextView)itemView.findViewById(R.id.tv_wl_cost_img);
			tvImgTitle.getPaint().setFakeBoldText(true);
			
			tvCostImg = (ImageView)itemView.findViewById(R.id.tv_wl_cost_img_url);

			tv_servicebusines = (TextView)itemView.findViewById(R.id.serverBusines);
			tv_servicebusines.getPaint().setFakeBoldText(true);
			tv_progress_tag = (TextView)itemView.findViewById(R.id.tv_progress_tag);
			tv_progress_tag.getPaint().setFakeBoldText(true);
			tv_order = (TextView)itemView.findViewById(R.id.tv_order_subscribe_head);
			tv_order.getPaint().setFakeBoldText(true);
			tv_service_company = (TextView)itemView.findViewById(R.id.tv_service_company);
			tv_service_company.getPaint().setFakeBoldText(true);
			tv_service_phone = (TextView)itemView.findViewById(R.id.tv_service_phone);
			tv_service_phone.getPaint().setFakeBoldText(true);
			rtly_price = (RelativeLayout)itemView.findViewById(R.id.id_price_subscribe_head);
			id_price_subscribe_head_invoice = (LinearLayout)itemView.findViewById(R.id.id_price_subscribe_head_invoice);
			tv_price = (TextView)itemView.findViewById(R.id.tv_price_value_subcribe_head);
			ll_price_value_subcribe_head_invoice = (LinearLayout)itemView.findViewById(R.id.ll_price_value_subcribe_head_invoice);
			tv_paid = (TextView)itemView.findViewById(R.id.tv_pay_state_subscribe_head);
			tv_price_key_subcribe_head = (TextView)itemView.findViewById(R.id.tv_price_key_subcribe_head);
			tv_price_key_subcribe_head_invoice = (TextView)itemView.findViewById(R.id.tv_price_key_subcribe_head_invoice);
		}
		
	}
	
	/**
	 * Holds one timeline step. All click wiring happens once here, and each listener reads its
	 * data from view tags at click time, so rebinding only has to update the tags.
	 */
	class SubscribeStepDetailViewHolder extends BaseRecycleViewHolder {
		
		public TextView tv_step_process_time;
		public TextView tv_step;
		public TextView tv_step_desc;
		public TextView tv_name;
		public TextView tv_time;
		public View line_point_normal;
		public View pointFirst;
		public View pointNormal;
		
		public LinearLayout lly_contact;
		public TextView tv_contact;
		
		public LinearLayout lly_phone;
		public TextView tv_phone;
		//评价
		public TextView tvComment;
		public RatingBar  mRatingBar;
		public LinearLayout container_appraisalImg;
		public ImageView appraisalImg1;
		public ImageView appraisalImg2;
		public ImageView appraisalImg3;
		
		public View dividerBottom;
		public View placeholderBottom;
		
		public View btnContainer;
		public Button btnPay;
		public Button btnCancel;
		public Button btnConfirm;
		public Button btnComment;
		public TextView tvSupplier;


		public TextView tv_new_desc;

		public SubscribeStepDetailViewHolder(View itemView) {
			super(itemView);
			tv_step = (TextView)itemView.findViewById(R.id.tv_step);
			tv_step_desc = (TextView)itemView.findViewById(R.id.tv_current_step_desc);
			tv_name = (TextView)itemView.findViewById(R.id.tv_step_name);
			tv_time = (TextView)itemView.findViewById(R.id.tv_step_time);
			line_point_normal = itemView.findViewById(R.id.tv_cutline_down_point_normal);
			pointFirst = itemView.findViewById(R.id.tv_point_first);
			pointNormal = itemView.findViewById(R.id.tv_point_normal);
			lly_contact = (LinearLayout)itemView.findViewById(R.id.id_contact);
			tv_contact = (TextView)itemView.findViewById(R.id.tv_contact);
			lly_phone = (LinearLayout)itemView.findViewById(R.id.id_phone);
			tv_phone = (TextView)itemView.findViewById(R.id.tv_phone);
			tvComment = (TextView)itemView.findViewById(R.id.tv_comment_item_subscribe_list);
			mRatingBar = (RatingBar) itemView.findViewById(R.id.rb_item_subscribe_list);
			container_appraisalImg = (LinearLayout) itemView.findViewById(R.id.container_appraisalImg);
			appraisalImg1 = (ImageView) itemView.findViewById(R.id.iv_appraisalImg1);
			appraisalImg2 = (ImageView) itemView.findViewById(R.id.iv_appraisalImg2);
			appraisalImg3 = (ImageView) itemView.findViewById(R.id.iv_appraisalImg3);
			dividerBottom = itemView.findViewById(R.id.divider_bottom_item_subscribe_list);
			placeholderBottom = itemView.findViewById(R.id.place_holder_bottom_item_subscribe_list);
			btnContainer = itemView.findViewById(R.id.ll_btn_container);
			btnPay = (Button)itemView.findViewById(R.id.btn_pay);
			btnCancel = (Button)itemView.findViewById(R.id.btn_cancel_order);
			btnConfirm = (Button)itemView.findViewById(R.id.btn_confirm);
			btnComment = (Button)itemView.findViewById(R.id.btn_comment);
			// These read the adapter fields as they are at construction time. The comment button
			// shares confirmListener.
			btnPay.setOnClickListener(payListener);
			btnCancel.setOnClickListener(cancelOrderListener);
			btnConfirm.setOnClickListener(confirmListener);
			btnComment.setOnClickListener(confirmListener);
			tvSupplier = (TextView)itemView.findViewById(R.id.tv_company_supplier);

			tv_new_desc = (TextView) itemView.findViewById(R.id.tv_new_desc);
			tvSupplier.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The tag is the AppraisalInfo set during binding. A missing tag or an empty
					// contact value leaves the tap with no effect.
					RetSubscribeDetails.AppraisalInfo appraisalInfo = (RetSubscribeDetails.AppraisalInfo) v.getTag();
					if(appraisalInfo!=null && !TextUtils.isEmpty(appraisalInfo.getContactVal())){
						Utils.callUp(mContext, appraisalInfo);
					}
				}
			});
			
			// The three thumbnail handlers differ only in the index they pass. An empty or missing
			// tag means no images, so nothing opens.
			appraisalImg1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					String paths = (String) v.getTag(R.id.tag_pic_detail);
					if(!TextUtils.isEmpty(paths)){
						lookCommentPicListener.onLookPic(paths, 0);
					}
				}
			});
			
			appraisalImg2.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					String paths = (String) v.getTag(R.id.tag_pic_detail);
					if(!TextUtils.isEmpty(paths)){
						lookCommentPicListener.onLookPic(paths, 1);
					}
				}
			});
			
			appraisalImg3.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					String paths = (String) v.getTag(R.id.tag_pic_detail);
					if(!TextUtils.isEmpty(paths)){
						lookCommentPicListener.onLookPic(paths, 2);
					}
				}
			});
		}
	}

	/**
	 * Click target for phone spans. It dials through Utils.callUp and ignores a null or empty
	 * number.
	 */
	class PhoneClickListener implements View.OnClickListener{

		private final String mPhone;

		public PhoneClickListener(String phone){
			this.mPhone = phone;
		}

		@Override
		public void onClick(View v) {
			if((mPhone != null) && (!mPhone.equals(""))){
				Utils.callUp(mContext, mPhone);
			}
		}
	}

	/**
	 * Click target for link spans. It forwards the title and URL to the adapter's
	 * htmlClickListener only when the URL is non-empty and a listener is registered.
	 */
	class HtmlClickListener implements View.OnClickListener{

		private final String mTitel;
		private final String mUrl;

		public HtmlClickListener(String titel,String url){
			this.mTitel = titel;
			this.mUrl = url;
		}

		@Override
		public void onClick(View v) {
			if((mUrl != null) && (!mUrl.equals(""))){
				if(htmlClickListener != null){
					htmlClickListener.onHtmlClick(mTitel,mUrl);
				}
			}
		}
	}

	/**
	 * ClickableSpan that delegates to a View.OnClickListener. updateDrawState does not call super,
	 * so the span only takes mColor and skips ClickableSpan's default underline.
	 */
	class MyClickableSpan extends ClickableSpan {
		private final View.OnClickListener mListener;
		private int mColor;

		public MyClickableSpan(View.OnClickListener listener, int color) {
			mListener = listener;
			mColor = color;
		}

		@Override
		public void onClick(View widget) {
			if (mListener != null) {
				mListener.onClick(widget);
			}
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(mColor);
		}

	}

	private List<RetSubscribeDetails.ReceiptInfo> mReceiptIdInfo;


	/**
	 * Stores the receipts shown as invoice numbers in the header. It does not notify, so a later
	 * notify or setIsCheckInvoice brings them on screen.
	 */
	public void setReceiptIdInfo(List<RetSubscribeDetails.ReceiptInfo> mReceiptInfo) {
		this.mReceiptIdInfo = mReceiptInfo;
	}
	
	public void setIsCheckInvoice(boolean isCheckInvoice) {
		this.isCheckInvoice = isCheckInvoice;
		// A full redraw, although only the header reads this flag.
		notifyDataSetChanged();
	}
	
	public void setIsOverdue(boolean isOverdue)
	{
		mIsOverdue=isOverdue;
	}



	/**
	 * Returns {text, tel, a, ahref, img, number}, or null for an empty input. Each part is the
	 * content of its first tag pair, and number is the first parenthesised text in the raw string.
	 * The ahref and img blocks are cut out entirely, while the tel and a tags are stripped but
	 * their text kept. For example, "Call <tel>123</tel><img>p</img>" gives the text "Call 123",
	 * tel "123" and img "p".
	 */
	private String[] parseDesc(String desc) {
		String[] ret = null;
		if ((desc != null) && (!desc.equals(""))) {
			String tel = parseItem(desc, "<tel>", "</tel>");
			String a = parseItem(desc, "<a>", "</a>");
			String ahref = parseItem(desc, "<ahref>", "</ahref>");
			String img = parseItem(desc, "<img>", "</img>");
			String number = parseItem(desc, "(", ")");
			// number is read before the tags are removed, so "(<tel>123</tel>)" yields number
			// "<tel>123</tel>". That contains tel, so number becomes null and the phone is not
			// also linked as a number.
			if((number != null)&&(tel != null)){
				if(number.contains(tel)){
					number = null;
				}
			}
			// The link and image blocks are removed before the tel and a tags are stripped. The
			// later replaceAll calls remove every occurrence, but removeItem cuts only the first
			// block.
			desc = removeItem(desc, "<ahref>", "</ahref>");
			desc = removeItem(desc, "<img>", "</img>");
			desc = desc.replaceAll("<tel>", "").replaceAll("</tel>", "");
			desc = desc.replaceAll("<a>", "").replaceAll("</a>", "");
			ret = new String[]{desc,tel,a,ahref,img,number};
		}
		return ret;
	}

	/**
	 * Returns the text between the first prefix and the next suffix after it, or null when either
	 * is missing or any argument is empty. For example, with "(" and ")", "a(12)b(3)" gives "12".
	 */
	private String parseItem(String desc,String prefix,String suffix){
		String ret = null;
		if((desc != null)&&(!desc.equals(""))
				&&(prefix != null)&&(!prefix.equals(""))
				&&(suffix != null)&&(!suffix.equals(""))){
			int prefixIndex = desc.indexOf(prefix);
			if(prefixIndex != -1){
				// Searching from prefixIndex means a suffix appearing before the prefix is skipped
				// rather than producing a negative-length substring.
				int suffixIndex = desc.indexOf(suffix,prefixIndex);
				if(suffixIndex != -1){
					ret = desc.substring(prefixIndex + prefix.length(),suffixIndex);
				}
			}
		}
		return ret;
	}

	/**
	 * Cuts out the first prefix-to-suffix block, tags included. For example, "x<img>p</img>y"
	 * becomes "xy". The input comes back unchanged when no complete pair is found.
	 */
	private String removeItem(String desc,String prefix,String suffix){
		if((desc != null)&&(!desc.equals(""))
				&&(prefix != null)&&(!prefix.equals(""))
				&&(suffix != null)&&(!suffix.equals(""))){
			int prefixIndex = desc.indexOf(prefix);
			if(prefixIndex != -1){
				int suffixIndex = desc.indexOf(suffix,prefixIndex);
				if(suffixIndex != -1){
					String prefixStr = desc.substring(0,prefixIndex);
					String suffixStr = desc.substring(suffixIndex + suffix.length());
					desc = prefixStr + suffixStr;
				}
			}
		}
		return desc;
	}
}
