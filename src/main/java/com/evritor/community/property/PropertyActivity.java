/*
 * Property tab menu with a titled bar and four rows. The back button finishes the screen. The
 * notice and repair rows open NoticeActivity and RepairActivity, the complaint row shows a "coming
 * soon" toast, and the carport row does nothing when tapped. The notice, repair and complaint rows
 * first check Utils.isFastDoubleClick, so a quick second tap does not open the same screen twice.
 */
package com.evritor.community.property;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evritor.community.BaseNormalAppCompatActivity;
import com.evritor.community.notice.NoticeActivity;
import com.evritor.community.repair.RepairActivity;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.onecloudmall.wende.client.R;

/**
 * tab 物业列表界面
 * */
public class PropertyActivity extends BaseNormalAppCompatActivity{
	private RelativeLayout     rtly_notice;
	private RelativeLayout     rtly_repair;
	private RelativeLayout     rtly_complain;
	private RelativeLayout     rtly_carport;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_property);
		initTitleBar();
		init();
	}
	/**
	 * The title text comes from a string resource, and back simply finishes this activity.
	 */
	private void initTitleBar() {
		TextView tv_title=(TextView) findViewById(R.id.tv_title);
		Button btn_back=(Button) findViewById(R.id.btn_back);
		tv_title.setText(getResources().getString(R.string.title_property));
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PropertyActivity.this.finish();
			}
		});
	}
	/**
	 * 初始化控件并添加事件
	 */
	private void init() {
		// Views must be found before their listeners are attached below.
		rtly_notice=(RelativeLayout) findViewById(R.id.id_notice);
		rtly_repair=(RelativeLayout) findViewById(R.id.id_repair);
		rtly_complain=(RelativeLayout) findViewById(R.id.id_complain);
		rtly_carport=(RelativeLayout) findViewById(R.id.id_carport);
		rtly_notice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// A tap is ignored when isFastDoubleClick reports one too soon after the last.
				if(!Utils.isFastDoubleClick()){
					Intent intent=new Intent(PropertyActivity.this,NoticeActivity.class);
					startActivity(intent);
				}
			}
		});
		rtly_repair.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(!Utils.isFastDoubleClick()){
					Intent intent=new Intent(PropertyActivity.this,RepairActivity.class);
					startActivity(intent);
				}
			}
		});
		rtly_complain.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(!Utils.isFastDoubleClick()){
					// The complaint feature has no screen yet, so the row only shows a toast.
					ToastUtil.shwoBottomToast(PropertyActivity.this, "该功能即将开放...");
				}
			}
		});
		// A listener is attached with an empty body, so taps on the carport row start nothing.
		rtly_carport.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
			}
		});
	}
}
