/*
 * Shows a notice about a temporary pass code with two actions. The first only dismisses the
 * dialog. The second opens the pass area list screen through the host activity for a result, then
 * dismisses. The host must come from the Activity constructor, since only that constructor sets
 * mActivity, which the second action uses.
 */
package com.evritor.community.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evritor.community.personal.MyPassAreaListActivity;
import com.evritor.community.utils.Utils;
import com.onecloudmall.wende.client.R;

public class TemporaryPassCodeNoticeDialog extends Dialog {

	private Activity mActivity;

	public TemporaryPassCodeNoticeDialog(Activity activity) {
		super(activity, R.style.inputDialogStyle);
		mActivity = activity;
	}

	public TemporaryPassCodeNoticeDialog(Context context) {
		super(context, R.style.inputDialogStyle);
	}

	public TemporaryPassCodeNoticeDialog(Context context, int defStyle) {
		super(context, defStyle);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.dialog_notice_temporary_pass_code);
		findViewById(R.id.root_dialog);
		
		findViewById(R.id.tv_roger_dialog_notice_temporary_pass_code).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		findViewById(R.id.tv_check_jurisdiction_dialog_notice_temporary_pass_code).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Drops a tap that follows the previous one too quickly, so the list screen is not
				// launched twice.
				if (Utils.isFastDoubleClick()) {
					return;
				}
				Intent intent = new Intent(mActivity, MyPassAreaListActivity.class);
				// Uses request code 0. The result returns to mActivity's onActivityResult, not to
				// this dialog.
				mActivity.startActivityForResult(intent, 0);
				dismiss();
			}
		});
	}
}
