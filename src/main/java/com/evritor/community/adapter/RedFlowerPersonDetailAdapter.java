/*
 * Binds one person's received red-flower records into a multi-type list built on
 * BaseMultiItemQuickAdapter. The constructor maps item type 0 to the record layout and type 1 to
 * the footer layout. The base adapter then picks each layout from the item's type, and convert
 * fills that layout according to helper.getItemViewType().
 */
package com.evritor.community.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evritor.community.redflower.RedFlowerPersonalDetailBean;
import com.evritor.community.utils.GlideUtil;
import com.evritor.community.utils.Utils;
import com.onecloudmall.wende.client.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RedFlowerPersonDetailAdapter extends BaseMultiItemQuickAdapter<RedFlowerPersonalDetailBean.RecordListBean, BaseViewHolder> {

    public RedFlowerPersonDetailAdapter( List<RedFlowerPersonalDetailBean.RecordListBean> data) {
        super(data);
        addItemType(0, R.layout.red_flower_personal_detail_item);
        addItemType(1, R.layout.layout_foot_recyclerview);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedFlowerPersonalDetailBean.RecordListBean item) {
        switch (helper.getItemViewType()) {
            case 0:

                //设置赠送时间
                String giveTime = item.getGiveTime();
                // Parses the stored time in yyyy-MM-dd HH:mm:ss form and shows it as MM-dd HH:mm,
                // dropping the year and seconds. If parsing fails, the stack trace is printed and
                // the time view keeps its earlier text.
                SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date parse = simple.parse(giveTime);
                    SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
                    String df = sdf.format(parse.getTime());
                    helper.setText(R.id.tv_give_time, df);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                //设置赠送人名字
                helper.setText(R.id.tv_service_name, item.getGiveBy());
                //设置赠送花数量
                helper.setText(R.id.tv_red_flower_num ,"送给他"+ item.getRecordNum()+"朵小红花");

                //设置赠送留言
                if (!TextUtils.isEmpty(item.getMessage())) {
                    // In this library's setGone the boolean means visible: true shows the message
                    // view, and false sets it to GONE.
                    helper.setGone(R.id.tv_consumer_message, true);
                    String content = mContext.getString(R.string.leave_message) + item.getMessage();
                    SpannableStringBuilder style = new SpannableStringBuilder(content);
                    // Only the leave_message prefix gets the first color; the message text after
                    // it is black.
                    style.setSpan(new ForegroundColorSpan(0xff384a79), 0, mContext.getString(R.string.leave_message).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    style.setSpan(new ForegroundColorSpan(0xff000000), mContext.getString(R.string.leave_message).length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    helper.setText(R.id.tv_consumer_message, style);

                } else {
                    helper.setGone(R.id.tv_consumer_message, false);
                }

                //设置头像
                CircleImageView iv_icon = helper.getView(R.id.iv_service_icon);
                // The photo URL goes to GlideUtil unchecked, together with the placeholder
                // drawable.
                GlideUtil.loadPic(mContext,item.getHeadPhoto(), iv_icon,R.drawable.pic_headplaceholder);

                break;
            case 1:
                // Footer rows only show the "all data shown" string.
                helper.setText(R.id.tv_rcl_foot_view, Utils.getString(R.string.showed_all_data));
                break;
        }
    }

}
