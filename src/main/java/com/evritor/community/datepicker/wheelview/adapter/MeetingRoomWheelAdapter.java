/*
 * Feeds a wheel view from an array of any objects, showing each item's text and drawing a
 * strike-through on any item whose shown text is in the given set.
 */
package com.evritor.community.datepicker.wheelview.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.TextView;

import java.util.Set;

/**
 * 更新为任意对象的WheelView 适配器
 */
public class MeetingRoomWheelAdapter<T> extends AbstractWheelTextAdapter {

	/** 会议室列表 */
	private T[] items;
	private Set inval;
	
	/**
	 * @param context
	 *            上下文
	 * @param items
	 *            列表数据
	 * @param inval
	 *            显示删除线的项
	 */
	public MeetingRoomWheelAdapter(Context context, Object[] items, Set inval) {
		super(context);
		this.items = (T[]) items;
		this.inval = inval;

	}

	@Override
	public CharSequence getItemText(int index) {
		CharSequence sequence = null;
		// An index outside the array gives null instead of throwing. CharSequence items are
		// returned as they are, and anything else goes through toString().
		if (index >= 0 && index < items.length) {
			T item = items[index];
			if (item instanceof CharSequence) {
				sequence = (CharSequence) item;
			} else {
				sequence = item.toString();
			}
		}
		return sequence;
	}

	@Override
	protected TextView setViewStyle(TextView v) {
		// The flags are cleared first so that a reused view that last showed a struck item loses
		// the line. Set membership is tested on the displayed string, so the set must hold
		// strings.
		v.getPaint().setFlags(0);
		if (inval.contains(v.getText().toString())) {
			 v.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		}
		return v;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}
}
