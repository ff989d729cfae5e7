/*
 * Changes the current project twice using home's project button. The first change picks another
 * project in the same city. The second switches city with the picker's own button and then picks a
 * project there. Each pick taps a list row by its text. The chosen screen's result is handed back,
 * so the button shows the new project and home shows that project's content.
 */
package com.evritor.community.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.widget.Button;
import android.widget.ListView;

import com.evritor.community.AppDriver;
import com.onecloudmall.wende.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChangeProjectTest {

    /** Home's project button: another project of the city, then 切换城市 and a project of another city. */
    @Test
    public void homeShowsTheProjectChosenInThisCityAndInAnother() throws Exception {
        // the user lets the app use location, with location itself off
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_PHONE_STATE");
        // Location permission is granted, but both the GPS and network providers are off, so no
        // position can be found.
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        Activity home = AppDriver.home();
        // getNextStartedActivity removes each intent it returns. The empty loop therefore drains
        // what home started on launch and leaves only the picker that the button opens below.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // the project picker home opens over itself is not what the clicks below open
        }
        Button project = home.findViewById(R.id.btn_change_project);
        assertEquals("科技园一期", project.getText().toString());

        project.performClick();
        Activity picker = AppDriver.follow(home);
        AppDriver.settle(1000);
        pick(picker, R.id.list_project, "浦东金桥园区");
        AppDriver.result(home, picker);
        assertEquals("浦东金桥园区", project.getText().toString());
        // Home's content must now include a text from the newly chosen project.
        assertTrue(AppDriver.texts(home.getWindow().getDecorView()).contains("二期班车12月21日开通"));

        AppDriver.pause(600);
        project.performClick();
        picker = AppDriver.follow(home);
        AppDriver.settle(1000);
        picker.findViewById(R.id.btn_change_project).performClick();
        Activity cities = AppDriver.follow(picker);
        pick(cities, R.id.list_city, "深圳市");
        // The city list's result goes to the picker, which then shows 深圳市 and offers 滨海创意园.
        AppDriver.result(picker, cities);
        assertTrue(AppDriver.texts(picker.getWindow().getDecorView()).contains("深圳市"));
        pick(picker, R.id.list_project, "滨海创意园");
        AppDriver.result(home, picker);
        assertEquals("滨海创意园", project.getText().toString());
    }

    /** Taps the row that shows the name. */
    private static void pick(Activity screen, int listId, String name) {
        ListView list = screen.findViewById(listId);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Calling getView without a convertView builds each row fresh, so rows that are not
            // laid out on screen are checked too.
            if (AppDriver.texts(list.getAdapter().getView(i, null, list)).contains(name)) {
                // performItemClick with a null view taps by position, passing the position as the
                // id as well.
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(name + " is not listed");
    }
}
