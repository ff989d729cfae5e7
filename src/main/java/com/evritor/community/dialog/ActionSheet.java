/*
 * Shows a dialog anchored to the bottom of the window with a title, a list of string options and a
 * cancel button, and reports the position of the tapped row to a listener. Callers fill the list
 * with clearItem/addItem and setTitle before showing it. The title and rows reach the views only
 * in the show listener, which then slides the content up. A row tap or cancel dismisses the dialog
 * and slides the content down. Drag moves on the list are swallowed so it does not scroll.
 */
package com.evritor.community.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

/**
 * ActionSheetDialog
 *
 */
public class ActionSheet extends Dialog implements View.OnTouchListener
		, AdapterView.OnItemClickListener, View.OnClickListener {

	/**
	 * Default title, used until setTitle is called.
	 */
	private String mTitle = "标题";
	private Context mContext;
	private List<String> mList;
	private SheetAdapter mAdapter;
	private OnItemSelectedListener mListener;
	private ListView mListView;
	private TextView tv_title;
	private Button btn_cancel;

	/**
	 * Root of the inflated layout, and the view both slide animations run on.
	 */
	private View rootView;

	public ActionSheet(Context context) {
		super(context, R.style.actionSheetStyle);
		getWindow().setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
		mContext = context;
		mList = new ArrayList<>();
		mAdapter = new SheetAdapter();
	}

	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		this.mListener = listener;
	}

	// 加载布局
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_actionsheet);
		rootView = findViewById(R.id.id_action_sheet);
		tv_title = (TextView) findViewById(R.id.tv_title);
		mListView = (ListView) findViewById(R.id.list_item);
		btn_cancel = (Button) findViewById(R.id.btn_cancel);
		mListView.setOnItemClickListener(this);
		mListView.setOnTouchListener(this);
		mListView.setAdapter(mAdapter);
		btn_cancel.setOnClickListener(this);
		// Title and rows are refreshed here rather than in onCreate, so edits made before each
		// show are picked up. onCreate runs only once per dialog.
		setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				tv_title.setText(mTitle);
				mAdapter.notifyDataSetChanged();
				rootView.startAnimation(createTranslationInAnimation());
			}
		});
		setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				rootView.startAnimation(createTranslationOutAnimation());
			}
		});
	}

	/**
	 * 设置actionsheet 标题
	 */
	public void setTitle(String t) {
		mTitle = t;
	}

	/**
	 * 清除列表内容
	 */
	public void clearItem() {
		mList.clear();
	}

	/**
	 * 添加 item 列表
	 */
	public void addItem(String item) {
		mList.add(item);
	}

	/**
	 * The listener is told before the dialog goes away. A null listener still dismisses.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (mListener != null) {
			mListener.onItemSelected(position);
		}
		dismiss();
		rootView.startAnimation(createTranslationOutAnimation());
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_MOVE is consumed. Down and up fall through to the dialog's own touch
		// handling, so the list still gets taps and item clicks.
		int mAction = event.getAction();
		switch (mAction) {
			// 消费滑动事件，列表不滚动
			case MotionEvent.ACTION_MOVE:
				return true;
		}
		return super.onTouchEvent(event);
	}

	public interface OnItemSelectedListener {
		void onItemSelected(int position);
	}

	private class SheetAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			// Rows are read straight from mList in getView, so getItem and getItemId are not used
			// by this adapter.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@SuppressLint("NewApi")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView tv_item;
			// The row's TextView is kept in the view tag so a recycled row skips findViewById.
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_list_item_sheet, null);
				tv_item = (TextView) convertView.findViewById(R.id.tv_item);
				convertView.setTag(tv_item);
			} else {
				tv_item = (TextView) convertView.getTag();
			}
			// The last row gets a different background from the rows above it. With three items,
			// positions 0 and 1 get the normal background and position 2 gets the rounded one.
			if (position == mList.size() - 1) {
				tv_item.setBackgroundResource(R.drawable.round_button_sheet_item);
			} else {
				tv_item.setBackgroundResource(R.drawable.button_sheet_normal_item);
			}
			tv_item.setText(mList.get(position));
			return convertView;
		}

	}

	@Override
	public void onClick(View v) {
		dismiss();
		rootView.startAnimation(createTranslationOutAnimation());
	}

	/**
	 * Starts one full own-height below its place (y factor 1) and moves up to rest over 300 ms.
	 */
	private Animation createTranslationInAnimation() {
		int type = TranslateAnimation.RELATIVE_TO_SELF;
		TranslateAnimation an = new TranslateAnimation(type, 0, type, 0.0f,
				type, 1, type, 0.0f);
		an.setDuration(300);

		return an;
	}

	/**
	 * Moves from rest down by one own-height. setFillAfter keeps the view at that end position
	 * once the animation stops.
	 */
	private Animation createTranslationOutAnimation() {
		int type = TranslateAnimation.RELATIVE_TO_SELF;
		TranslateAnimation an = new TranslateAnimation(type, 0, type, 0.0f,
				type, 0, type, 1.0f);
		an.setDuration(300);
		an.setFillAfter(true);

		return an;
	}
}
