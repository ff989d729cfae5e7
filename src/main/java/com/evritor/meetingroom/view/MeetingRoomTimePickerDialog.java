/*
 * Bottom-anchored dialog that lets the user choose a start and an end time from a
 * WheelMeetingRoomTimePicker and reports a valid pair to a registered listener. onCreate inflates
 * the layout, finds the picker and wires the confirm button, which reads both times, compares them
 * as numbers and only calls back when start is earlier than end. setData passes the wheel contents
 * through to the picker. It must be called after onCreate has run, because the picker field is
 * null until then. show() stretches the window to the display width once it is shown.
 */
package com.evritor.meetingroom.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.evritor.community.utils.ToastUtil;
import com.evritor.meetingroom.model.MeetingRoomCannotTimeElement;
import com.onecloudmall.wende.client.R;

public class MeetingRoomTimePickerDialog extends Dialog{
    private Context mContext;
    private OnDateTimePickListener mListener;
    private WheelMeetingRoomTimePicker timePicker;
    private Button button;

    private String mStartTime;
    private String mEndTime;

	public MeetingRoomTimePickerDialog(Context context) {
		super(context, R.style.shareDialogStyle);
		this.mContext = context;
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_meeting_room_time_picker);
        getWindow().setGravity(Gravity.BOTTOM);
       
        timePicker = (WheelMeetingRoomTimePicker) findViewById(R.id.timeseppicker);
        button = (Button) findViewById(R.id.btn_confirm);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mStartTime = timePicker.getStartTime();
                mEndTime = timePicker.getEndTime();
                if(mStartTime == null || mEndTime == null){
                	dismiss();
                	return;
                }
                // Colons are stripped so "HH:mm" compares as an integer, e.g. "09:30" gives 930
                // and "10:00" gives 1000, so 930 < 1000 passes; a value that is not digits and
                // colons makes parseInt throw.
                int start = Integer.parseInt(mStartTime.replace(":", ""));
                int end = Integer.parseInt(mEndTime.replace(":", ""));
                if(start > end){
                	// Start after end only shows a toast; the dialog stays open so the user can
                	// adjust the wheels.
                	ToastUtil.showNonRedundantToast("开始时间不能大于结束时间");
                }else if(start == end){
                	ToastUtil.showNonRedundantToast("开始时间不能等于结束时间");
                }else if(mListener != null){
                	// The dialog closes before the listener runs, so the callback sees it already
                	// dismissed.
                	dismiss();
                	mListener.onDateTimePick(true , mStartTime, mEndTime);
                }
            }
        });

        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
                timePicker.init();
            }
        });

        setCanceledOnTouchOutside(true);

    }


    public void setOnDateTimePickListener(OnDateTimePickListener listener) {
        this.mListener = listener;
    }

    /**
     * 设置数据
     * @param startTimeList
     * @param endTimeList
     */
    public void setData(Object[] startTimeList, Object[] endTimeList, MeetingRoomCannotTimeElement elem){
    	timePicker.setData(startTimeList, endTimeList, elem);
    }

	@Override
	public void show() {
		super.show();
		// Assumes the dialog was built with an Activity context; any other Context fails this
		// cast.
		WindowManager windowManager = ((Activity)mContext).getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Width is set after super.show() so that the window attributes apply to the shown window.
		lp.width = display.getWidth();
		getWindow().setAttributes(lp);
	}

	public  interface OnDateTimePickListener {
        /**
         * flag is true at the one call site shown.
         */
        public void onDateTimePick(boolean flag, String start, String end);
    }
}
