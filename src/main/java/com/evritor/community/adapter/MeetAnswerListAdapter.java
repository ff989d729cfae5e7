/*
 * Binds meeting reply records through BaseQuickAdapter, filling in telephone, name and log time
 * and making the telephone number dial on tap. The state label depends on the answer type set
 * through setMeetAnswerType. That type is parsed as an integer on every bind, so it must hold a
 * numeric string before the first row is shown. Each row's view is tagged with its record for
 * outside listeners.
 */
package com.evritor.community.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evritor.community.data.MeetAnswerStateBean;
import com.evritor.community.utils.Utils;
import com.onecloudmall.wende.client.R;

import java.util.List;

public class MeetAnswerListAdapter extends BaseQuickAdapter<MeetAnswerStateBean, BaseViewHolder> {

    private String mMeetAnswerType;

    public void setMeetAnswerType(String meetAnswerType) {
        mMeetAnswerType = meetAnswerType;
    }

    public MeetAnswerListAdapter(@LayoutRes int layoutResId, @Nullable List<MeetAnswerStateBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final MeetAnswerStateBean meetAnswerStateBean) {
        baseViewHolder.setText(R.id.tv_tel, meetAnswerStateBean.getTel());
        baseViewHolder.setText(R.id.tv_name, meetAnswerStateBean.getName());
        baseViewHolder.setText(R.id.tv_time, meetAnswerStateBean.getLogTime());
        // Types 1 and 3 share one setGone call on the state view, and type 2 shows the reply
        // status. Any other number leaves the state view as the recycled row had it.
        switch (Integer.parseInt(mMeetAnswerType)){
            case 1:
                baseViewHolder.setGone(R.id.tv_state,false);
                break;
            case 2://答复情况
                // Reply status "1" shows in green and "2" in red; any other value clears the text.
                if ("1".equals(meetAnswerStateBean.getReplyStatus())) {
                    baseViewHolder.setText(R.id.tv_state, R.string.confirm_get);
                    baseViewHolder.setTextColor(R.id.tv_state, 0xff32cd32);
                }else if ("2".equals(meetAnswerStateBean.getReplyStatus())) {
                    baseViewHolder.setText(R.id.tv_state, R.string.have_no_time);
                    baseViewHolder.setTextColor(R.id.tv_state, 0xfffa5050);
                }else {
                    baseViewHolder.setText(R.id.tv_state, "");
                }
                break;
            case 3:
                baseViewHolder.setGone(R.id.tv_state,false);
                break;

        }

        // The record is kept as the row's tag so code holding the row view can recover it.
        baseViewHolder.getConvertView().setTag(meetAnswerStateBean);
        // A new listener is set on every bind and captures the current record, so a recycled row
        // dials the number it now shows.
        baseViewHolder.getView(R.id.tv_tel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.callUp(mContext, meetAnswerStateBean.getTel());
            }
        });
    }
}
