/*
 * Shows a sign-out prompt with confirm and cancel actions; cancel only dismisses. Confirm runs one
 * sequence: it logs out of the login model, clears the cached login, project and status values and
 * the saved password, closes the tracked activities, and opens the login or guide screen flagged
 * as a self-initiated logout.
 */
package com.evritor.community.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evritor.community.models.LoginModel;
import com.evritor.community.utils.ActivityUtils;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.Utils;
import com.onecloudmall.wende.client.R;

public class QuitNoticeDialog extends Dialog{

	/**
	 * Host used to clear the password and to start the next screen. Only the single-argument
	 * constructor sets it, so the confirm path needs the dialog built that way.
	 */
	private Activity activity;
	
	public QuitNoticeDialog(Activity activity) {
		super(activity,R.style.inputDialogStyle);
		this.activity = activity;
	}

	public QuitNoticeDialog(Context context, int defStyle) {
		super(context, defStyle);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.diaolg_quit_notice);
		findViewById(R.id.root_dialog_quit_notice);
		
		findViewById(R.id.tv_confirm_quit_notice_dialog).setOnClickListener(new View.OnClickListener() {// 确定
			@Override
			public void onClick(View v) {
				// Ignores a tap that follows the previous one too quickly, so the logout sequence
				// and the screen launch run once per confirm.
				if (!Utils.isFastDoubleClick()){// 避免快速点击 ，防止出现多余界面操作
					dismiss();
					quitCurrentAccount();
				}
            }
		});
		
		findViewById(R.id.tv_cancel_quit_notice_dialog).setOnClickListener(new View.OnClickListener() {// 取消
			@Override
			public void onClick(View v) {
				dismiss();
            }
		});
	}
	
	private void quitCurrentAccount() {
		//清除登陆信息
		LoginModel.getInstance().logout();
		CacheUtils.setLoginInfo(null);
		CacheUtils.setProjectId("");
		CacheUtils.setProjectName("");
		CacheUtils.setStatus("");
		Utils.clearPassword(activity);
		//退出所有Activity，跳转到登录或引导页
		ActivityUtils.getInstance().exitAllActivity();
		Intent intent = Utils.getLoginOrGuideIntent(activity, false, true);
		// Sets key_login_out_by_self to true, so the launched screen can tell this path apart from
		// other launches.
		intent.putExtra("key_login_out_by_self", true);
		activity.startActivity(intent);
		dismiss();
	}
}
