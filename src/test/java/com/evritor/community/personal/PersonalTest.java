package com.evritor.community.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evritor.community.AppDriver;
import com.evritor.community.home.HomeActivity;
import com.evritor.community.supero.MineFragment;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.google.gson.JsonObject;
import com.onecloudmall.wende.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class PersonalTest {

    /** A fresh account, copied from the seed one, so that changing it leaves the seed account alone. */
    public static JsonObject newAccount(String phone) throws Exception {
        JsonObject me = AppDriver.server().store.table("accounts").get(0).getAsJsonObject().deepCopy();
        me.remove("id");
        me.addProperty("account", phone);
        me.addProperty("tel", phone);
        AppDriver.server.store.insert("accounts", me);
        AppDriver.login(phone, "123456");
        return me;
    }

    /** Home's tab 我, clicked as a user does; its fragment's view. */
    public static View me(HomeActivity home) {
        View tab = find(home.getWindow().getDecorView(), "我");
        for (int i = 0; i < 20 && tab == null; i++) {
            AppDriver.settle(250);
            tab = find(home.getWindow().getDecorView(), "我");
        }
        if (tab == null) throw new AssertionError("no tab 我 in " + AppDriver.texts(home.getWindow().getDecorView()));
        tab.performClick();
        AppDriver.settle(1500);
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) return f.getView();
        }
        throw new AssertionError("tab 我 shows no MineFragment");
    }

    /** Clicks the module row of that name in tab 我's list (rows below the header are scrolled to, as a user would). */
    public static void module(View me, String name) {
        RecyclerView rows = me.findViewById(R.id.recyclerview);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            AppDriver.settle(100);
            View row = find(rows, name);
            if (row != null) {
                while (row.getId() != R.id.menuView) row = (View) row.getParent();
                row.performClick();
                AppDriver.settle(500);
                return;
            }
        }
        throw new AssertionError("no module " + name + " under 我");
    }

    /** The shown view whose text is the given one. */
    public static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void changedUserNameIsStoredAndShown() throws Exception {
        JsonObject me = newAccount("13800000301");
        HomeActivity home = AppDriver.launch(HomeActivity.class, null);
        me(home).findViewById(R.id.rl_headpic_fragment_personal).performClick();
        PersonalDetailActivity detail = (PersonalDetailActivity) AppDriver.follow(home);
        TextView name = detail.findViewById(R.id.tv_user_name_activity_personal_detail);
        assertEquals("张三", name.getText().toString());

        detail.findViewById(R.id.rl_user_name_activity_personal_detail).performClick();
        Activity change = AppDriver.follow(detail);
        ((EditText) change.findViewById(R.id.et_activity_change_username)).setText("王小五");
        change.findViewById(R.id.btn_save_name_activity_change_username).performClick();
        AppDriver.settle(1500);
        assertEquals("王小五", me.get("nickName").getAsString());
        shadowOf(detail).receiveResult(change.getIntent(), shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        assertEquals("王小五", name.getText().toString());
    }

    @Test
    public void messageOpensTheNoticeItTellsOf() throws Exception {
        AppDriver.login("13800000000", "123456");
        Store store = AppDriver.server.store;
        JsonObject message = store.byId("messages", "3"), notice = store.byId("notices", "no1");
        SimpleDateFormat minutes = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        HomeActivity home = AppDriver.launch(HomeActivity.class, null);
        me(home).findViewById(R.id.ll_message).performClick();
        Activity list = AppDriver.follow(home);
        List<String> shown = AppDriver.texts(list.getWindow().getDecorView());
        String time = minutes.format(new Date(Long.parseLong(Store.str(message, "time"))));
        assertTrue(shown.toString(), shown.contains("物业公告") && shown.contains("12月15日停水通知") && shown.contains(time));

        RecyclerView rows = ((PullToRefreshRecyclerView) list.findViewById(R.id.listview_pull_to_refresh)).getRefreshableView();
        View row = find(rows, "物业公告");
        while (row.getParent() != rows) row = (View) row.getParent();
        row.performClick();
        AppDriver.settle(1000);
        Activity detail = AppDriver.follow(list);
        AppDriver.settle(1000);
        assertEquals("【通知】12月15日停水通知", ((TextView) detail.findViewById(R.id.tv_notice_title)).getText().toString());
        assertEquals(minutes.format(new Date(Long.parseLong(Store.str(notice, "createTime")))),
                ((TextView) detail.findViewById(R.id.tv_notice_time)).getText().toString());
        assertEquals("2", Store.str(message, "msgStatus"));
    }
}
