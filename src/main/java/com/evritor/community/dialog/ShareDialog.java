/*
 * Presents a share sheet anchored to the bottom of the screen, with msg, weixin, email and
 * download rows that all go to one click handler. Clicking a row swaps its icon to the selected
 * drawable and reports a fixed position code to the optional listener set through
 * setOnShareClickListener. The two-argument constructor can hide the msg row. The codes of the
 * other rows do not shift when it is hidden, so they stay 1 to 3.
 */
package com.evritor.community.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evritor.community.utils.ViewUtil;
import com.onecloudmall.wende.client.R;

public class ShareDialog extends Dialog implements android.view.View.OnClickListener {

	private OnShareClickListener mShareClickListener;

	private ImageView iv_msg;

	private ImageView iv_weixin;

	private ImageView iv_email;

	private ImageView iv_download;

	private LinearLayout rtly_msg;

	private LinearLayout rtly_weixin;

	private LinearLayout rtly_email;

	private LinearLayout rtly_download;

	/**
	 * Defaults to true, so the one-argument constructor keeps the msg row.
	 */
	private boolean mIsNeedSms = true;

	@SuppressWarnings("unused")
	public ShareDialog(Context context) {
		super(context, R.style.shareDialogStyle);
	}


	/**
	 *
	 * @param context
	 * @param isNeedSms  是否需要显示短信
	 */
	public ShareDialog(Context context,boolean isNeedSms) {
		super(context, R.style.shareDialogStyle);
		mIsNeedSms = isNeedSms;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_share);
		findViewById(R.id.root_dialog);
		// Moves the dialog window to the bottom of the screen instead of the default centered
		// position.
		getWindow().setGravity(Gravity.BOTTOM);

		iv_msg = (ImageView) findViewById(R.id.msg_icon);
		iv_weixin = (ImageView) findViewById(R.id.weixin_icon);
		iv_email = (ImageView) findViewById(R.id.email_icon);
		iv_download = (ImageView) findViewById(R.id.download_icon);

		rtly_msg = (LinearLayout) findViewById(R.id.msg);
		rtly_weixin = (LinearLayout) findViewById(R.id.weixin);
		rtly_email = (LinearLayout) findViewById(R.id.email);
		rtly_download = (LinearLayout) findViewById(R.id.download);

		rtly_msg.setOnClickListener(this);
		rtly_weixin.setOnClickListener(this);
		rtly_email.setOnClickListener(this);
		rtly_download.setOnClickListener(this);

		if(!mIsNeedSms){
			ViewUtil.gone(rtly_msg);
		}
	}

	@Override
	public void onClick(View v) {
		// Maps each row id to a position code: msg 0, weixin 1, email 2, download 3. A listener
		// that switches on the code must follow this order. With no listener set, the icon still
		// changes but no callback runs.
		switch (v.getId()) {
		case R.id.msg:
			iv_msg.setImageResource(R.drawable.btn_sms_select);
			if (mShareClickListener != null) {
				mShareClickListener.onShareClick(0);
			}
			break;
		case R.id.weixin:
			iv_weixin.setImageResource(R.drawable.btn_weixin_select);
			if (mShareClickListener != null) {
				mShareClickListener.onShareClick(1);
			}
			break;
		case R.id.email:
			iv_email.setImageResource(R.drawable.btn_email_select);
			if (mShareClickListener != null) {
				mShareClickListener.onShareClick(2);
			}
			break;
		case R.id.download:
			iv_download.setImageResource(R.drawable.btn_download_select);
			if (mShareClickListener != null) {
				mShareClickListener.onShareClick(3);
			}
			break;

		default:
			break;
		}
	}

	public void setOnShareClickListener(OnShareClickListener shareClickListener) {
		mShareClickListener = shareClickListener;
	}

	/**
	 * Receives the position code chosen in onClick, once per recognised row click.
	 */
	public interface OnShareClickListener {
		public void onShareClick(int position);
	}

}
