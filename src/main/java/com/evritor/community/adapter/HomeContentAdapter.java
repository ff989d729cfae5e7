/*
 * Binds a mixed home feed list into a RecyclerView, with one layout per item type: visitor
 * invites, subscriptions, complaints, repairs, activities, news and VR entries, plus a footer. The
 * constructor registers each type's layout. convert() reads each row's display bean and fills the
 * views for that type. It uses getTimeFormat to shorten timestamps and one of two Glide helpers
 * for rounded images. Clickable children and the row view are tagged with the item, so click
 * handlers can get back to the data that was bound.
 */
package com.evritor.community.adapter;

import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evritor.community.data.HomeDataMapBean;
import com.evritor.community.data.HomeListDataBean;
import com.evritor.community.data.HomeShowDataBean;
import com.evritor.community.utils.Utils;
import com.evritor.community.views.GLFont;
import com.onecloudmall.wende.client.R;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class HomeContentAdapter extends BaseMultiItemQuickAdapter<HomeListDataBean, BaseViewHolder> {


    /**
     * Registers the numeric item type of each row, as returned by HomeListDataBean.getItemType(),
     * against its layout. BaseMultiItemQuickAdapter then inflates the matching layout per row.
     * Type 8 is the list footer, and convert() binds nothing into it.
     */
    public HomeContentAdapter(List<HomeListDataBean> data) {
        super(data);
        addItemType(1, R.layout.home_list_item_my_invite);
        addItemType(2, R.layout.home_list_item_my_sub);
        addItemType(3, R.layout.home_list_item_my_cmplain);
        addItemType(4, R.layout.home_list_item_my_repair);
        addItemType(5, R.layout.layout_item_service_activity_new);
        addItemType(6, R.layout.home_list_item_my_news);
        addItemType(7, R.layout.home_list_item_my_vr);
        addItemType(8, R.layout.layout_foot_recyclerview);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeListDataBean itemBean) {
        HomeDataMapBean dataBeen = itemBean.getDataMap();
        // When the item has no data map, a fresh empty bean is used so the getters below can still
        // be called, and dataType stays empty so the "1".equals checks are simply false.
        HomeShowDataBean showData = new HomeShowDataBean();
        String dataType = "";
        if (dataBeen != null) {
            showData = dataBeen.getShowData();
            dataType = dataBeen.getDataType();
        }
        switch (itemBean.getItemType()) {
            case 1:
                baseViewHolder.setImageResource(R.id.iv_invite_headPhoto,R.drawable.pic_invite_home);
                String[] createTime = getTimeFormat(showData.getCreateTime());
                String[] content = getTimeFormat(showData.getSubscribeTime());
                // getTimeFormat returns {MM-dd, period and time}. An input of "yyyy-11-20
                // 14:30:00" shows as "11-20 下午 2:30", and an empty input shows a single space.
                baseViewHolder.setText(R.id.tv_invite_createTime, createTime[0] + " " + createTime[1]);
                baseViewHolder.setText(R.id.tv_invite_content,"今天"+content[1]+"您约了访客"+showData.getGuest());
                baseViewHolder.setText(R.id.iv_invite_description, showData.getDescription());
                TextView inviteMy = baseViewHolder.getView(R.id.tv_invite_person);
                TextPaint tpInvite = inviteMy.getPaint();
                // Fake bold is set on this TextView's own Paint, so it only affects this label and
                // is reapplied on every bind.
                tpInvite.setFakeBoldText(true);
                break;
            case 2:
                baseViewHolder.setImageResource(R.id.iv_sub_headPhoto,R.drawable.pic_order_home);

                String[] subTime = getTimeFormat(showData.getCreateTime());
                baseViewHolder.setText(R.id.tv_sub_createTime, subTime[0] + " " + subTime[1]);
                baseViewHolder.setText(R.id.tv_sub_currStep, showData.getCurrStep());
                loadImage(baseViewHolder, showData.getProductImgPath(), R.id.iv_sub_productImgPath, R.drawable.pic_smallpicplaceholder);
                baseViewHolder.setText(R.id.tv_sub_productName, showData.getProductName());
                baseViewHolder.setText(R.id.tv_sub_enterpriseName, showData.getConName());
                baseViewHolder.setText(R.id.tv_sub_conTel, showData.getConTel());
                TextView subMy = baseViewHolder.getView(R.id.tv_sub_my);
                TextPaint tpSub = subMy.getPaint();
                tpSub.setFakeBoldText(true);
                break;
            case 3:
                baseViewHolder.setImageResource(R.id.iv_cmplain_headPhoto,R.drawable.pic_suggest_home);
                String[] cplainTime = getTimeFormat(showData.getCreateTime());
                baseViewHolder.setText(R.id.tv_cmplain_createTime, cplainTime[0] + " " + cplainTime[1]);
                // An empty description falls back to the app's "content null" string resource
                // instead of leaving the field blank.
                baseViewHolder.setText(R.id.tv_cmplain_description, !TextUtils.isEmpty(showData.getDescription()) ? showData.getDescription() : Utils.getString(R.string.content_null));
                if (!TextUtils.isEmpty(showData.getAppraisalComment())) {
                    // The reply line is the reply name, then the localized reply word, then the
                    // comment. The first span colours the name with a fixed ARGB colour, and the
                    // second makes everything after it opaque black. Both spans are measured from
                    // the name's length.
                    String text = showData.getReplyName() + mContext.getString(R.string.cmplain_reply) + showData.getAppraisalComment();
                    SpannableStringBuilder style = new SpannableStringBuilder(text);
                    style.setSpan(new ForegroundColorSpan(0XFF443786), 0, showData.getReplyName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    style.setSpan(new ForegroundColorSpan(0XFF000000), showData.getReplyName().length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    baseViewHolder.setVisible(R.id.tv_cmplain_reply, true);
                    baseViewHolder.setText(R.id.tv_cmplain_reply, style);
                } else {
                    // In this holder, setGone(id, false) hides the view as GONE; a row with a
                    // reply shows it again, so a recycled row does not keep it hidden.
                    baseViewHolder.setGone(R.id.tv_cmplain_reply,false);
                }
                TextView cmplainMy = baseViewHolder.getView(R.id.tv_cmplain_my);
                TextPaint tpCmplian = cmplainMy.getPaint();
                tpCmplian.setFakeBoldText(true);
                break;

            case 4:
                baseViewHolder.setImageResource(R.id.iv_repair_headPhoto,R.drawable.pic_repair_home);
                String[] repairTime = getTimeFormat(showData.getCreateTime());
                baseViewHolder.setText(R.id.tv_repair_createTime, repairTime[0] + " " + repairTime[1]);
                baseViewHolder.setText(R.id.id_repair_description, showData.getIncidentState());
                baseViewHolder.setText(R.id.iv_repair_subject, showData.getSubject());
                TextView repairMy = baseViewHolder.getView(R.id.tv_repair_my);
                TextPaint tpRepair = repairMy.getPaint();
                tpRepair.setFakeBoldText(true);
                break;

            case 5:
                // Activity covers use the larger 10-pixel corner radius and the home placeholder.
                loadImageAct(baseViewHolder, showData.getConver(), R.id.iv_icon, R.drawable.pic_smallpicplaceholder_home);
                baseViewHolder.setText(R.id.tv_name, showData.getTitle());
                // Builds the activity time range from the begin and end times.
                getBeginEndTime(showData.getActBtime(), showData.getActEtime());
                baseViewHolder.setText(R.id.tv_addr, showData.getActAdd());
                break;

            case 6:
                loadImage(baseViewHolder, showData.getHeadPhoto(), R.id.iv_news_headPhoto, R.drawable.pic_headplaceholder);
                loadImage(baseViewHolder, showData.getConver(), R.id.iv_news_conver, R.drawable.pic_smallpicplaceholder_home);
                // When no publisher is given, the label falls back to the text for "anonymous
                // user".
                if (!TextUtils.isEmpty(showData.getPublishPerson())) {
                    baseViewHolder.setText(R.id.tv_news_publishPerson, showData.getPublishPerson());
                } else {
                    baseViewHolder.setText(R.id.tv_news_publishPerson, "匿名用户");
                }
                TextView newsPublished = baseViewHolder.getView(R.id.tv_news_publishPerson);
                TextPaint tpNews = newsPublished.getPaint();
                tpNews.setFakeBoldText(true);
                if (!TextUtils.isEmpty(showData.getIndustry())) {
                    baseViewHolder.setVisible(R.id.rl_news_industry, true);
                    baseViewHolder.setText(R.id.tv_news_industry, showData.getIndustry());
                } else {
                    baseViewHolder.setGone(R.id.rl_news_industry, false);
                }
                String[] newsTime = getTimeFormat(showData.getPublishTime());
                baseViewHolder.setText(R.id.tv_news_publishTime, newsTime[0] + " " + newsTime[1]);
                baseViewHolder.setText(R.id.tv_news_title, showData.getTitle());
                TextView newsTitle = baseViewHolder.getView(R.id.tv_news_title);
                TextPaint tpNewsTitle = newsTitle.getPaint();
                tpNewsTitle.setFakeBoldText(true);
                // The type code starts as an empty string so the switch never receives null, which
                // a String switch cannot take.
                String newsType = "";
                if (!TextUtils.isEmpty(showData.getNewsType())) {
                    newsType = showData.getNewsType();
                }
                // Maps three news type codes to an icon and a label: enterprise news, industrial
                // policy and park news.
                switch (newsType) {
                    case "NEWS001":
                        baseViewHolder.setImageResource(R.id.iv_news_newsType, R.drawable.corporate_information);
                        baseViewHolder.setText(R.id.tv_news_newsType, "企业资讯");
                        break;
                    case "NEWS002":
                        baseViewHolder.setImageResource(R.id.iv_news_newsType, R.drawable.industrial_policy);
                        baseViewHolder.setText(R.id.tv_news_newsType, "产业政策");
                        break;
                    case "NEWS003":
                        baseViewHolder.setImageResource(R.id.iv_news_newsType, R.drawable.park_news);
                        baseViewHolder.setText(R.id.tv_news_newsType, "园区新闻");
                        break;
                }
                if (!TextUtils.isEmpty(showData.getSummary())) {
                    baseViewHolder.setVisible(R.id.tv_news_summary, true);
                    baseViewHolder.setText(R.id.tv_news_summary, showData.getSummary());
                } else {
                    baseViewHolder.setGone(R.id.tv_news_summary, false);
                }

                // The like and comment bar appears only when appraisal is flagged "1".
                if ("1".equals(showData.getIsAppraisal())) {
                    baseViewHolder.setVisible(R.id.ll_news_like_and_comment, true);
                } else {
                    baseViewHolder.setGone(R.id.ll_news_like_and_comment, false);
                }
                // Both labels are fixed resource strings, not counts.
                baseViewHolder.setText(R.id.tv_news_likeNum, mContext.getString(R.string.i_like));
                baseViewHolder.setText(R.id.tv_news_appraisalNum, mContext.getString(R.string.news_comment));
                // Registering these children lets the adapter's child-click listener receive taps
                // on them. The tags set next carry the bound item to that listener.
                baseViewHolder.addOnClickListener(R.id.ll_news_like);
                baseViewHolder.addOnClickListener(R.id.ll_news_comment);
                baseViewHolder.getView(R.id.ll_news_like).setTag(itemBean);
                baseViewHolder.getView(R.id.ll_news_comment).setTag(itemBean);
                // Exactly one of the liked and not-liked icons is visible, chosen by the isLike
                // flag "1".
                if ("1".equals(showData.getIsLike())) {

                    baseViewHolder.setVisible(R.id.iv_news_like, true);
                    baseViewHolder.setGone(R.id.iv_news_not_like, false);
                } else {
                    baseViewHolder.setGone(R.id.iv_news_like, false);
                    baseViewHolder.setVisible(R.id.iv_news_not_like, true);
                }
                break;
            case 7:
                TextView vrTitle = baseViewHolder.getView(R.id.tv_vr);
                // A missing publisher shows as empty text instead of null.
                vrTitle.setText(!TextUtils.isEmpty(showData.getPublishPerson()) ? showData.getPublishPerson() : "");
                TextPaint tpVrTitle = vrTitle.getPaint();
                tpVrTitle.setFakeBoldText(true);
                String[] appraiseTime = getTimeFormat(showData.getPublishTime());
                baseViewHolder.setText(R.id.tv_vr_publishTime, appraiseTime[0] + " " + appraiseTime[1]);
                loadImage(baseViewHolder, showData.getHeadPhoto(), R.id.iv_vr_headPhoto, R.drawable.pic_headplaceholder);
                loadImage(baseViewHolder, showData.getConver(), R.id.iv_vr_conver, R.drawable.pic_smallpicplaceholder_home);
                baseViewHolder.setText(R.id.tv_vr_summary, showData.getSummary());

                TextView vrSummary = baseViewHolder.getView(R.id.tv_vr_summary);
                TextPaint tpVrSummary = vrSummary.getPaint();
                tpVrSummary.setFakeBoldText(true);
                // When the data type is "1", the entry shows only a go-to-detail link with the
                // house label, and hides like, comment and the all-angle badge. Any other type
                // shows the introduce label, the badge and, when appraisal is allowed, the like
                // and comment bar.
                if ("1".equals(dataType)) {
                    baseViewHolder.setVisible(R.id.ll_vr_go_to_detail, true);
                    baseViewHolder.setGone(R.id.ll_vr_like_comment, false);
                    baseViewHolder.setGone(R.id.tv_vr_all_angle, false);
                    baseViewHolder.setText(R.id.tv_vr_kind, mContext.getString(R.string.house));
                    baseViewHolder.addOnClickListener(R.id.ll_vr_go_to_detail);
                    baseViewHolder.getView(R.id.ll_vr_go_to_detail).setTag(itemBean);

                } else {
                    baseViewHolder.setGone(R.id.ll_vr_go_to_detail, false);
                    if ("1".equals(showData.getIsAppraisal())) {
                        baseViewHolder.setVisible(R.id.ll_vr_like_comment, true);
                    } else {
                        baseViewHolder.setGone(R.id.ll_vr_like_comment, false);
                    }
                    baseViewHolder.setVisible(R.id.tv_vr_all_angle, true);
                    ImageView ivAlRoud = (ImageView) baseViewHolder.getView(R.id.tv_vr_all_angle);
                    // The badge image is a bitmap created at bind time by GLFont.getImage. It is
                    // sized 80 by 20 dp, converted to pixels, and carries the all-angle string at
                    // 12 sp.
                    Bitmap mBitmap = GLFont.getImage(Utils.dp2px(mContext, 80), Utils.dp2px(mContext, 20), mContext.getString(R.string.all_angle), (int) Utils.sp2px(mContext.getResources(), 12));
                    ivAlRoud.setImageBitmap(mBitmap);
                    baseViewHolder.setText(R.id.tv_vr_kind, mContext.getString(R.string.introduce));
                    baseViewHolder.setText(R.id.tv_vr_likeNum, mContext.getString(R.string.i_like));
                    baseViewHolder.setText(R.id.tv_vr_comment_appraisalNum, mContext.getString(R.string.news_comment));
                    baseViewHolder.addOnClickListener(R.id.ll_vr_like);
                    baseViewHolder.addOnClickListener(R.id.ll_vr_comment);
                    baseViewHolder.getView(R.id.ll_vr_like).setTag(itemBean);
                    baseViewHolder.getView(R.id.ll_vr_comment).setTag(itemBean);
                    if ("1".equals(showData.getIsLike())) {
                        baseViewHolder.setVisible(R.id.iv_vr_like, true);
                        baseViewHolder.setGone(R.id.iv_vr_not_like, false);
                    } else {

                        baseViewHolder.setGone(R.id.iv_vr_like, false);
                        baseViewHolder.setVisible(R.id.iv_vr_not_like, true);
                    }
                }

                break;
            default:
                break;
        }

        // Tagging the root view lets row-level click handling read the bound item from the view
        // itself.
        baseViewHolder.getConvertView().setTag(itemBean);

    }

    //圆角
    private void loadImage(BaseViewHolder baseViewHolder, String url, int id, int resId) {
        // Loads the URL into the given ImageView with 5-pixel rounded corners on all four corners
        // and no margin. DiskCacheStrategy.ALL keeps both the source and the transformed image on
        // disk. The same resource serves as placeholder and as error image.
        Glide.with(mContext).load(url).crossFade()
                .bitmapTransform(new RoundedCornersTransformation(mContext, 5, 0, RoundedCornersTransformation.CornerType.ALL))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(resId)
                .error(resId)
                .into((ImageView) baseViewHolder.getView(id));
    }

    /**
     * Same as loadImage but with a 10-pixel radius, used for activity covers.
     */
    private void loadImageAct(BaseViewHolder baseViewHolder, String url, int id, int resId) {
        Glide.with(mContext).load(url).crossFade()
                .bitmapTransform(new RoundedCornersTransformation(mContext, 10, 0, RoundedCornersTransformation.CornerType.ALL))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(resId)
                .error(resId)
                .into((ImageView) baseViewHolder.getView(id));
    }

    /**
     * 将开始、结束时间拼成 "MM月dd号HH:mm" 形式的时间段
     */
    private String getBeginEndTime(String actTime, String endTime) {
        // Expects "yyyy-MM-dd HH:mm..." strings, and reads only the month, day, hour and minute
        // fields. If both times are empty, the result is an empty string.
        String result = "";
        String timeAdvance = "";
        String timeLast = "";
        String[] dateBegin = {"", ""};
        String[] dateEnd = new String[2];
        String[] timeBegin = new String[2];
        String[] timeEnd = new String[2];
        if (!TextUtils.isEmpty(actTime)) {
            String[] timeB = actTime.split(" ");
            if (timeB.length == 2) {
                dateBegin = (timeB[0]).split("-");
                timeBegin = (timeB[1]).split(":");
                // From "yyyy-11-20 09:00:00" this gives "11月20号", and timeBegin holds {"09", "00",
                // "00"}.
                timeAdvance = dateBegin[1] + "月" + dateBegin[2] + "号";
            }
        }
        if (!TextUtils.isEmpty(endTime)) {
            String[] timeE = endTime.split(" ");
            if (timeE.length == 2) {
                dateEnd = (timeE[0]).split("-");
                timeEnd = (timeE[1]).split(":");
                timeLast = dateEnd[1] + "月" + dateEnd[2] + "号";
            }
        }
        if (!TextUtils.isEmpty(actTime) && !TextUtils.isEmpty(endTime)) {
            // Only month and day are compared, so the year does not decide whether both ends fall
            // on the same day.
            if (dateBegin[1].equals(dateEnd[1]) && dateBegin[2].equals(dateEnd[2])) {
                if (!TextUtils.isEmpty(timeAdvance) && !TextUtils.isEmpty(timeLast)) {
                    // Same day: "yyyy-11-20 09:00" to "yyyy-11-20 11:30" becomes
                    // "11月20号09:00-11:30", with the date written once and the two times joined by
                    // a dash.
                    result = timeAdvance + timeBegin[0] + ":" + timeBegin[1] + "-" + timeEnd[0] + ":" + timeEnd[1];
                }
            } else {
                // Different days: both dates are written out, joined by "至". For example "11月20号
                // 09:00 至 11月21号 18:00".
                result = timeAdvance + " " + timeBegin[0] + ":" + timeBegin[1] + " 至 " + timeLast + " " + timeEnd[0] + ":" + timeEnd[1];
            }
        }
        return result;
    }

    /**
     * @return 返回格式 11-20 上午 10:30
     */
    private String[] getTimeFormat(String createTime) {
        // Both parts default to empty, so a missing or malformed input yields {"", ""} rather than
        // null.
        String newDate = "";
        String newTime = "";
        if (!TextUtils.isEmpty(createTime)) {

            String[] timeYearAndOther = createTime.split(" ");
            // The input must split on a single space into exactly a date and a time. Any other
            // shape, such as a bare date, leaves both parts empty.
            if (timeYearAndOther.length == 2) {
                String[] timeYear = timeYearAndOther[0].split("-");
                String[] timeOther = timeYearAndOther[1].split(":");
                // The year is dropped. "yyyy-11-20" becomes "11-20".
                newDate = timeYear[1] + "-" + timeYear[2];

                // Hours of 12 and above are marked 下午 and have 12 subtracted, so 14:30 becomes "下午
                // 2:30". Morning hours are marked 上午 and keep their text unchanged, so 09:05 stays
                // "上午 09:05". Seconds are ignored.
                if (Integer.parseInt(timeOther[0]) >= 12) {
                    newTime = "下午 " + (Integer.parseInt(timeOther[0]) - 12) + ":" + timeOther[1];
                } else {
                    newTime = "上午 " + timeOther[0] + ":" + timeOther[1];
                }
            }
        }

        String[] result = {newDate, newTime};
        return result;
    }
}
