/*
 * Drives the personal screens reached from the 我 tab against the stub server's store, then checks
 * both what the store holds and what the screens show. newAccount clones the first seed account
 * under a new phone number and logs in with it, so tests that rename the user or add cars change
 * their own row; the message test instead reads seeded rows by id. Each test opens screens in
 * order, waits for a visible condition, acts, and hands a finished child screen's result back to
 * its parent before checking the parent again.
 */
package com.evritor.community.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evritor.community.AppDriver;
import com.evritor.community.home.HomeActivity;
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
        // Row 0 of accounts is the template, so the seed data must hold at least one account.
        JsonObject me = AppDriver.server().store.table("accounts").get(0).getAsJsonObject().deepCopy();
        // The id is dropped so the copy does not carry the seed account's id; the car test later
        // reads "id" from the returned object after insert.
        me.remove("id");
        // The login name and the phone both take the new number, and the login below uses that
        // number.
        me.addProperty("account", phone);
        me.addProperty("tel", phone);
        AppDriver.server.store.insert("accounts", me);
        // Logging in before returning means the caller's next launch of home runs as this account,
        // not the seed one.
        AppDriver.login(phone, "123456");
        return me;
    }

    @Test
    public void changedUserNameIsStoredAndShown() throws Exception {
        JsonObject me = newAccount("13800000301");
        Activity home = AppDriver.launch(HomeActivity.class, null);
        Activity detail = AppDriver.open(home, "我", "张三");
        TextView name = detail.findViewById(R.id.tv_user_name_activity_personal_detail);
        // The name fills in only after loading, so the wait must come before the first read;
        // reading right after open could see empty text.
        AppDriver.until(15000, () -> name.getText().length() > 0);
        assertEquals("张三", name.getText().toString());

        // The name row opens the rename screen, which follow then picks up from what detail
        // started.
        detail.findViewById(R.id.rl_user_name_activity_personal_detail).performClick();
        Activity change = AppDriver.follow(detail);
        ((EditText) change.findViewById(R.id.et_activity_change_username)).setText("王小五");
        change.findViewById(R.id.btn_save_name_activity_change_username).performClick();
        // The save counts as done once the rename screen finishes; only then is nickName checked.
        AppDriver.until(15000, change::isFinishing);
        assertEquals("王小五", me.get("nickName").getAsString());
        // The rename screen's result is handed to detail here, and the label is compared only
        // after that, so the check covers the refresh on return.
        AppDriver.result(detail, change);
        assertEquals("王小五", name.getText().toString());
    }

    @Test
    public void messageOpensTheNoticeItTellsOf() throws Exception {
        Store store = AppDriver.server().store;
        // The expected time and read status come from the same seeded rows the app is served,
        // message 3 and notice no1.
        JsonObject message = store.byId("messages", "3"), notice = store.byId("notices", "no1");
        // Times are compared to the minute, in the default locale, so seconds in the stored value
        // never matter.
        SimpleDateFormat minutes = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        Activity home = AppDriver.home();
        // The tab strip must list 我 before it can be clicked.
        AppDriver.until(30000, () -> AppDriver.texts(home.findViewById(R.id.indicator_activity_home1)).contains("我"));
        AppDriver.click(home.findViewById(R.id.indicator_activity_home1), "我");
        AppDriver.settle(2000);
        View tabDot = home.findViewById(R.id.iv_message_red_point);
        // The dot counts only if shown and laid out with a non-zero size; isShown alone would pass
        // for a 0x0 view.
        assertTrue("我 tab's unread dot " + tabDot.getWidth() + "x" + tabDot.getHeight(), tabDot.isShown() && tabDot.getWidth() > 0 && tabDot.getHeight() > 0);
        Activity list = AppDriver.open(home, "我", "我的消息");
        AppDriver.until(15000, () -> AppDriver.texts(list.getWindow().getDecorView()).contains("物业公告"));
        List<String> shown = AppDriver.texts(list.getWindow().getDecorView());
        // The stored time goes through Store.millis to epoch milliseconds, is parsed as a long,
        // and is formatted to minutes like the list shows it.
        String time = minutes.format(new Date(Long.parseLong(Store.millis(Store.str(message, "time")))));
        assertTrue(shown.toString(), shown.contains("物业公告") && shown.contains("12月15日停水通知") && shown.contains(time));
        // Position 1 must be the notice message; findViewHolderForAdapterPosition gives null for a
        // row that is not laid out, which would throw here.
        View row = ((PullToRefreshRecyclerView) list.findViewById(R.id.listview_pull_to_refresh)).getRefreshableView().findViewHolderForAdapterPosition(1).itemView;
        View dot = row.findViewById(R.id.have_message);
        assertEquals("物业公告", ((TextView) row.findViewById(R.id.tv_message_name)).getText().toString());
        assertTrue("unread dot " + dot.getWidth() + "x" + dot.getHeight(), dot.isShown() && dot.getWidth() > 0 && dot.getHeight() > 0);

        AppDriver.click(list.getWindow().getDecorView(), "物业公告");
        AppDriver.settle(1000);
        Activity detail = AppDriver.follow(list);
        // Opening the notice must mark the message status "2"; the wait covers that and the title
        // becoming visible together.
        AppDriver.until(15000, () -> "2".equals(Store.str(message, "msgStatus")) && detail.findViewById(R.id.tv_notice_title).isShown());
        assertEquals("【通知】12月15日停水通知", ((TextView) detail.findViewById(R.id.tv_notice_title)).getText().toString());
        // The shown time must match the notice's createTime, not the message's time.
        assertEquals(minutes.format(new Date(Long.parseLong(Store.millis(Store.str(notice, "createTime"))))),
                ((TextView) detail.findViewById(R.id.tv_notice_time)).getText().toString());
        assertEquals("2", Store.str(message, "msgStatus"));
    }

    @Test
    public void addingACarAfterPagingShowsTheFirstPageAgain() throws Exception {
        JsonObject me = newAccount("13800000302");
        // Twenty-one cars, one more than the 20 rows the first page shows, so a second page
        // exists.
        for (int i = 0; i < 21; i++) {
            JsonObject car = new JsonObject();
            // Each car is tied to the new account through the id read back from me, so the seed
            // account's cars never mix in.
            car.addProperty("userId", Store.str(me, "id"));
            car.addProperty("carCode", "粤");
            // Plates run from B10000 to B10020; B10000 is the first one inserted and is what the
            // final check looks for.
            car.addProperty("carNo", "B" + (10000 + i));
            car.addProperty("viewCarList", "粤B" + (10000 + i));
            AppDriver.server.store.insert("cars", car);
        }
        Activity home = AppDriver.launch(HomeActivity.class, null);
        Activity detail = AppDriver.open(home, "我", "张三");
        AppDriver.pause(600);
        AppDriver.click(detail.getWindow().getDecorView(), "我的车辆");
        Activity cars = AppDriver.follow(detail);
        PullToRefreshRecyclerView list = cars.findViewById(R.id.listview_car);
        AppDriver.until(15000, () -> list.getRefreshableView().getAdapter().getItemCount() == 20);
        // Scrolling to row 19, the last of the first page, and then dragging up from y 400 to y
        // 100 asks for the next page; the count then rises from 20 to 22.
        list.getRefreshableView().scrollToPosition(19);
        AppDriver.settle(500);
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 400, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 100, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 100, 0));
        AppDriver.until(15000, () -> list.getRefreshableView().getAdapter().getItemCount() == 22);

        AppDriver.pause(600);
        AppDriver.click(cars.getWindow().getDecorView(), "添加");
        Activity add = AppDriver.follow(cars);
        ((EditText) add.findViewById(R.id.tv_no)).setText("C12345");
        add.findViewById(R.id.btn_ok).performClick();
        AppDriver.until(15000, add::isFinishing);
        AppDriver.result(cars, add);
        // Back at 20 after the add means the list reloaded from page one instead of keeping the 22
        // paged rows; scrolling to the top then checks the first car is shown.
        AppDriver.until(15000, () -> list.getRefreshableView().getAdapter().getItemCount() == 20);
        list.getRefreshableView().scrollToPosition(0);
        AppDriver.settle(500);
        assertTrue(AppDriver.texts(list).toString(), AppDriver.texts(list).contains("粤B10000"));
    }
}
