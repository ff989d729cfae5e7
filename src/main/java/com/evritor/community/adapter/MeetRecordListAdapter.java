/*
 * Shows meeting attendance records in a list, one row per RecordBean with a name, a phone number
 * and a third line that holds either a reply status or a sign-in time. getCount sets how many rows
 * the list asks for, and getView is called once per row. getView reuses row views through a
 * ViewHold stored as the row's tag, fills the row from the record at that position and stripes the
 * background by whether the position is even or odd. The list passed to the constructor is kept by
 * reference, so later changes to it appear once the list view redraws.
 */
package com.evritor.community.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evritor.community.data.RecordBean;
import com.onecloudmall.wende.client.R;

import java.util.List;

public class MeetRecordListAdapter extends BaseAdapter {
    private static final String TAG = "MeetRecordListAdapter";
    /**
     * May be null, in which case getCount reports zero rows and getView is never called.
     */
    private List<RecordBean> mRecordBeenList;

    public MeetRecordListAdapter(List<RecordBean> recordList) {
        mRecordBeenList = recordList;
    }

    @Override
    public int getCount() {
        return mRecordBeenList != null ? mRecordBeenList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHold hold;
        // Only rows inflated in this branch get a ViewHold tag, so every recycled convertView
        // already carries one.
        if (convertView == null) {
            hold = new ViewHold();
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_meet_record, viewGroup, false);
            //姓名
            hold.name = (TextView) convertView.findViewById(R.id.tv_person_name);
            //电话号码
            hold.number = (TextView) convertView.findViewById(R.id.tv_phone_number);
            //签到时间或回复状态
            hold.time = (TextView) convertView.findViewById(R.id.tv_meet_sign_time);
            convertView.setTag(hold);
        } else {
            hold = (ViewHold) convertView.getTag();
        }
        // A null entry skips all text binding, so the row keeps whatever text and colour its
        // recycled view last showed; only the background below is reset.
        RecordBean temp = mRecordBeenList.get(i);

        if (temp != null) {
            hold.name.setText(temp.getName());
            hold.number.setText(temp.getTel());
            if ("0".equals(temp.getSignStatus())) {//未签到时显示回复状态
                // The reply status must be a numeric string, or parseInt throws
                // NumberFormatException. Values outside 0 to 3 fall to default and change neither
                // the text nor the colour.
                int type = Integer.parseInt(temp.getReplyStatus());

                switch (type) {
                    case 0:
                        hold.time.setText(temp.getReplyStatusStr());
                        hold.time.setTextColor(0xFFBBBBBB);//灰色
                        break;
                    case 1:
                        hold.time.setText(temp.getReplyStatusStr());
                        hold.time.setTextColor(0xFF32CD32);//绿色
                        break;
                    case 2:
                        hold.time.setText(temp.getReplyStatusStr());
                        hold.time.setTextColor(0xFFFA5050);//红色
                        break;
                    case 3:
                        hold.time.setText(temp.getReplyStatusStr());
                        hold.time.setTextColor(0xFFBBBBBB);
                        break;
                    default:
                        break;
                }
            } else {//已签到显示签到时间
                hold.time.setText(temp.getLogTime());
                hold.time.setTextColor(0xFFC99C43);
            }

        }

        // The background is set on every bind, so a recycled view never keeps the wrong stripe;
        // for example, positions 0, 2 and 4 get white and 1, 3 and 5 get theme_white1.
        if (i % 2 == 0) {
            convertView.setBackgroundColor(viewGroup.getContext().getResources().getColor(R.color.white));
        } else {
            convertView.setBackgroundColor(viewGroup.getContext().getResources().getColor(R.color.theme_white1));
        }
        return convertView;
    }

    private class ViewHold {
        TextView name;        //姓名
        TextView number;        // 电话号码
        TextView time;        //签到时间或回复状态
    }
}
