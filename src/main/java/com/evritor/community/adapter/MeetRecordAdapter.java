/*
 * Binds meeting attendance records through BaseQuickAdapter, showing name, telephone and a status
 * label. When the sign status is "0", the reply status is parsed as an integer and picks the reply
 * text, with gray for 0, green for 1 and red for 2. Otherwise the label shows the sign status
 * text.
 */
package com.evritor.community.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evritor.community.data.RecordBean;
import com.onecloudmall.wende.client.R;

import java.util.List;

public class MeetRecordAdapter extends BaseQuickAdapter<RecordBean, BaseViewHolder> {
    public MeetRecordAdapter(@LayoutRes int layoutResId, @Nullable List<RecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RecordBean recordBean) {
        baseViewHolder.setText(R.id.tv_person_name,recordBean.getName());
        baseViewHolder.setText(R.id.tv_phone_number,recordBean.getTel());
        if ("0".equals(recordBean.getSignStatus())) {
            // The reply status must be numeric here, or parseInt throws. Values other than 0, 1 or
            // 2 leave the label as the recycled row had it.
            switch (Integer.parseInt(recordBean.getReplyStatus())) {
                case 0:
                    baseViewHolder.setText(R.id.tv_meet_sign_time, recordBean.getReplyStatusStr());
                    baseViewHolder.setTextColor(R.id.tv_meet_sign_time, 0xffbbbbbb);
                    break;
                case 1:
                    baseViewHolder.setText(R.id.tv_meet_sign_time, recordBean.getReplyStatusStr());
                    baseViewHolder.setTextColor(R.id.tv_meet_sign_time, 0xff32cd32);
                    break;
                case 2:
                    baseViewHolder.setText(R.id.tv_meet_sign_time, recordBean.getReplyStatusStr());
                    baseViewHolder.setTextColor(R.id.tv_meet_sign_time, 0xfffa5050);
                    break;
            }

        } else {
            // Only the text is set on this path; the text color stays whatever the view last had.
            baseViewHolder.setText(R.id.tv_meet_sign_time, recordBean.getSignStatusStr());
        }


    }
}
