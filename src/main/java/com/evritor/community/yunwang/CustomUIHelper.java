/*
 * Customises the chat page of the Alibaba mobile IM SDK: the SDK's own title is kept visible, and
 * a custom title bar is supplied that shows a fixed heading and a back button closing the host
 * activity.
 */
package com.evritor.community.yunwang;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.conversation.YWConversation;
import com.evritor.community.utils.ViewUtil;
import com.onecloudmall.wende.client.R;

public class CustomUIHelper extends IMChattingPageUI{

	public CustomUIHelper(Pointcut pointcut) {
		super(pointcut);
	}
	
	// 隐藏自带的title，一般情况不需要隐藏
	@Override
	public boolean needHideTitleView(Fragment fragment, YWConversation conversation) {
		return false;
	}
	
	@Override
	public View getCustomTitleView(final Fragment fragment, Context context,
			LayoutInflater inflater, YWConversation conversation) {
		// Passing a throwaway RelativeLayout with attachToRoot false lets the layout's root
		// parameters be resolved without attaching the view, leaving the SDK to place it.
		View view = inflater.inflate(R.layout.action_bar_top, new RelativeLayout(context), false);  
		TextView tvTitle = (TextView) view.findViewById(R.id.tv_title_action_bar_top);
		tvTitle.setText("超级前台");
		ImageView imgBack=(ImageView) view.findViewById(R.id.img_back_action_bar_top);
		ViewUtil.visiable(imgBack);
		imgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				fragment.getActivity().finish();
				// Called right after finish so the closing page plays the exit animation while the
				// page beneath gets none, given as 0.
				fragment.getActivity().overridePendingTransition(0, R.anim.activity_exit);
			}
		});
		return view;  
	}
}
