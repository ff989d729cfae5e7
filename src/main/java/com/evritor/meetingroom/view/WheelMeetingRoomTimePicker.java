/*
 * Compound view holding two non-cyclic wheels, one listing start times and one listing end times.
 * setData builds a MeetingRoomWheelAdapter for each wheel from the given array, plus the matching
 * getsInvalStart or getsInvalEnd value from elem. It also attaches the shared scroll listener and
 * shows seven rows per wheel. getStartTime and getEndTime read the text of each wheel's current
 * item, so setData must run before either getter is called.
 */
package com.evritor.meetingroom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.evritor.community.datepicker.wheelview.OnWheelScrollListener;
import com.evritor.community.datepicker.wheelview.WheelView;
import com.evritor.community.datepicker.wheelview.adapter.MeetingRoomWheelAdapter;
import com.evritor.meetingroom.model.MeetingRoomCannotTimeElement;
import com.onecloudmall.wende.client.R;

public class WheelMeetingRoomTimePicker extends LinearLayout {

    private WheelView mStartTimeWheel;
    private WheelView mEndTimeWheel;
    private Context mContext;
    private MeetingRoomWheelAdapter<String> mStartAdapter;
    private MeetingRoomWheelAdapter<String> mEndAdapter;
    
    private String mStartTime;
    private String mEndTime;

    /**
     * Both callbacks are empty, so scrolling triggers no extra work.
     */
    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
        }
    };

    public WheelMeetingRoomTimePicker(Context context) {
        this(context, null);
    }

    public WheelMeetingRoomTimePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelMeetingRoomTimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation attaches the layout to this view, so the findViewById calls below find the two
        // wheels inside it.
        LayoutInflater.from(context).inflate(R.layout.meeting_room_time_picker, this, true);

        this.mContext = context;

        mStartTimeWheel = (WheelView) findViewById(R.id.start_time);
        mEndTimeWheel = (WheelView) findViewById(R.id.end_time);
       
        init();
    }

    public void init(){
    	
    }
    public String getStartTime(){
    	// Throws a NullPointerException if setData has not yet created mStartAdapter.
    	mStartTime = (String) mStartAdapter.getItemText(mStartTimeWheel.getCurrentItem());
        return mStartTime;
    }
    public String getEndTime(){
    	// The cached value is overwritten on every call, so it always matches the wheel's current
    	// position.
    	mEndTime= (String) mEndAdapter.getItemText(mEndTimeWheel.getCurrentItem());
    	return mEndTime;
    }

    public void setData(Object[] startTimeList, Object[] endTimeList, MeetingRoomCannotTimeElement elem){
    	mStartAdapter = new MeetingRoomWheelAdapter<String>(mContext, startTimeList, elem.getsInvalStart());
        mStartTimeWheel.setViewAdapter(mStartAdapter);
        // With cycling off, each wheel stops at its first and last entries instead of wrapping
        // around.
        mStartTimeWheel.setCyclic(false);
        mStartTimeWheel.addScrollingListener(scrollListener);
        
        // The end wheel takes its own array and elem's getsInvalEnd value, independent of the
        // start wheel.
        mEndAdapter = new MeetingRoomWheelAdapter<String>(mContext, endTimeList, elem.getsInvalEnd());
        mEndTimeWheel.setViewAdapter(mEndAdapter);
        mEndTimeWheel.setCyclic(false);
        mEndTimeWheel.addScrollingListener(scrollListener);
        
        // Both wheels show seven rows so they stay the same height side by side.
        mStartTimeWheel.setVisibleItems(7);
        mEndTimeWheel.setVisibleItems(7);
     
    }

}
