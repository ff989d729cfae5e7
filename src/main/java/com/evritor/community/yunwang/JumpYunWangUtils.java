/*
 * Opens the customer-service chat of the Alibaba IM SDK. jumpToServer proceeds only when
 * GetIMLoginData reports a successful login: it builds the kit from the stored user id, shows the
 * one-time guide overlay, and starts the chat screen for the stored service id and group.
 * Otherwise it asks GetIMLoginData to load IM data and shows a failure toast, so the user has to
 * try again later.
 */
package com.evritor.community.yunwang;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.evritor.community.app.MyApplication;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.SPUtils;
import com.evritor.community.utils.ToastUtil;
import com.onecloudmall.wende.client.R;

public class JumpYunWangUtils {
    /**
     * Preference key recording that the guide overlay has already been shown once.
     */
    private static final String IS_FIRST_TIME_ENTER_YUN_WANG = "is_first_time_enter_yun_wang";

    /**
     * 动态跳转超级前台方法
     **/
    public static void jumpToServer(Context context)
    {
        if (GetIMLoginData.getInstance().isImIsLoginSuccess())
        {
            YWIMKit mIMKit = YWAPI.getIMKitInstance(SPUtils.getPrefString(GetIMLoginData.USER_ID), ConfigUtils.YUN_WANG_APP_KEY);
            //判断控件是否显示
            showGuideView(context,mIMKit);

            //设置组Id
            String ecserviceGroupId = SPUtils.getPrefString(GetIMLoginData.GROUP_ID);
            // A missing or non-numeric stored group id leaves groupId at 0 instead of aborting the
            // jump.
            int groupId = 0;
            try {
                groupId = Integer.parseInt(ecserviceGroupId);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            //获取到对象之后跳转至聊天界面
            EServiceContact contact = new EServiceContact(SPUtils.getPrefString(GetIMLoginData.SERVICE_ID),
                    groupId);
            Intent intent = mIMKit.getChattingActivityIntent(contact);
            // From an Activity the chat is started for result with request code 100, so that
            // activity's onActivityResult is called when the chat closes; other contexts simply
            // start it.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, 100);
            } else {
                context.startActivity(intent);
            }

        }else {
            GetIMLoginData.getInstance().loadIMData();
            ToastUtil.shwoBottomToast(MyApplication.getInstance(), "连接客服失败");
        }
    }

    private static void showGuideView(final Context context, final YWIMKit mIMKit) {
        final View inflate = LayoutInflater.from(context).inflate(R.layout.yun_wan_guide, null);
        // While the flag reads false the guide is shown and the flag is set, so it appears on the
        // first jump only; later jumps hide any custom view still showing.
        if (! SPUtils.getPrefBoolean(IS_FIRST_TIME_ENTER_YUN_WANG)) {
            //弹出新手指引
            mIMKit.showCustomView(inflate);
            SPUtils.setPrefBoolean(IS_FIRST_TIME_ENTER_YUN_WANG,true);
        }else {
            mIMKit.hideCustomView();
        }

        // Tapping the overlay dismisses it.
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mIMKit.hideCustomView();
            }
        });

    }
}
