package com.evritor.community.personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.evritor.community.AppDriver;
import com.evritor.community.data.RetPersonalInfo;
import com.google.gson.JsonObject;
import com.onecloudmall.wende.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

    @Test
    public void changedUserNameIsStoredAndShown() throws Exception {
        JsonObject me = newAccount("13800000301");
        // as MineFragment opens it, with the profile it holds
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PersonalDetailActivity.class);
        open.putExtra("key_personal_info", new RetPersonalInfo.PersonalInfo());
        PersonalDetailActivity detail = AppDriver.launch(PersonalDetailActivity.class, open);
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
}
