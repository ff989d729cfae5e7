/*
 * Robolectric tests that walk the two identity flows screen by screen with AppDriver against the
 * stub server, then check the certificate record the server stored. One flow is an employee
 * picking a project and a company. The other is an employee of another company who supplies an ID
 * number and two photos. pick chooses a list row by its shown text. choosePhoto answers the
 * picture action sheet and returns a generated PNG through the content resolver.
 */
package com.evritor.community.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;

import com.evritor.community.AppDriver;
import com.evritor.community.dialog.ActionSheet;
import com.google.gson.JsonObject;
import com.onecloudmall.wende.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class IdentityTest {

    @Test
    public void employeeIdentityForAProjectIsSubmittedForReview() throws Exception {
        AppDriver.login("13800000000", "123456");
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions are granted up front, and with both location providers turned off the
        // screen gets no location fix during the test.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        CodeIdentityActivityNew identity = AppDriver.launch(CodeIdentityActivityNew.class, null);
        identity.findViewById(R.id.rl_employee).performClick();
        Activity projects = AppDriver.follow(identity);
        AppDriver.settle(2000);
        pick((ListView) projects.findViewById(R.id.list_project), "浦东金桥园区");
        Activity form = AppDriver.follow(projects);
        AppDriver.settle(1000);
        form.findViewById(R.id.id_company).performClick();
        AppDriver.settle(1500);
        Activity companies = AppDriver.follow(form);
        AppDriver.settle(1000);
        pick((ListView) companies.findViewById(R.id.list_company), "金桥物流有限公司");
        // Robolectric does not pass results between activities, so the company screen's result is
        // handed to the form by hand.
        shadowOf(form).receiveResult(companies.getIntent(), shadowOf(companies).getResultCode(), shadowOf(companies).getResultIntent());
        // The nanoTime suffix makes the job unique, so the lookup by "job" below finds only this
        // run's record even if the store keeps earlier ones.
        String job = "测试工程师" + System.nanoTime();
        ((EditText) form.findViewById(R.id.et_job)).setText(job);
        choosePhoto(form, R.id.iv_workcard, "content://media/external/images/media/7");
        assertTrue(form.findViewById(R.id.btn_next).isEnabled());
        form.findViewById(R.id.btn_next).performClick();
        for (int i = 0; i < 20 && !form.isFinishing(); i++) AppDriver.settle(500);

        JsonObject stored = AppDriver.server.store.find("certificates", "job", job);
        assertNotNull(stored);
        // UIT002, e3 and 2 are the identity, company and project ids the stub store holds for the
        // picks made above.
        assertEquals("UIT002", Store.str(stored, "identity"));
        assertEquals("e3", Store.str(stored, "enterpriseId"));
        assertEquals("2", Store.str(stored, "projectId"));
        assertEquals("2", Store.str(stored, "auditStatus"));
        assertNotNull(Store.str(stored, "imgId"));
        assertTrue(form.isFinishing());
    }

    @Test
    public void otherCompanyIdentityTakesAnIdCardAndAWorkCardPhoto() throws Exception {
        AppDriver.login("13800000000", "123456");
        CodeIdentityActivity identity = AppDriver.launch(CodeIdentityActivity.class, null);
        identity.findViewById(R.id.cb_other_company).performClick();
        Activity form = AppDriver.follow(identity);
        AppDriver.settle(1000);
        form.findViewById(R.id.id_company).performClick();
        Activity companies = AppDriver.follow(form);
        AppDriver.settle(1000);
        pick((ListView) companies.findViewById(R.id.list_company), "云帆科技有限公司");
        shadowOf(form).receiveResult(companies.getIntent(), shadowOf(companies).getResultCode(), shadowOf(companies).getResultIntent());
        // The suffix is 1000 plus nanoTime mod 9000, giving four digits. Example: a remainder of
        // 4321 gives the suffix 5321 and an 18-character number, unique enough for the lookup
        // below.
        String idNo = "31011519900101" + (1000 + (int) (System.nanoTime() % 9000));
        ((EditText) form.findViewById(R.id.et_idno)).setText(idNo);
        ((EditText) form.findViewById(R.id.et_phone)).setText("13800000000");
        choosePhoto(form, R.id.iv_workcard, "content://media/external/images/media/8");
        choosePhoto(form, R.id.id_credentials, "content://media/external/images/media/9");
        assertTrue(form.findViewById(R.id.btn_next).isEnabled());
        form.findViewById(R.id.btn_next).performClick();
        for (int i = 0; i < 20 && !form.isFinishing(); i++) AppDriver.settle(500);

        JsonObject stored = AppDriver.server.store.find("certificates", "credentialsVal", idNo);
        assertNotNull(stored);
        assertEquals("UIT003", Store.str(stored, "identity"));
        assertEquals("e1", Store.str(stored, "enterpriseId"));
        String imgId = Store.str(stored, "imgId");
        // The work-card name comes first, followed by a colon and then the ID-card name, matching
        // the order in which the photos were chosen.
        assertTrue(imgId, imgId.contains("workcard.jpg:") && imgId.endsWith("idcard.jpg"));
    }

    /** Taps the picture control, picks 从相册选取 and hands back a picture from the gallery. */
    private static void choosePhoto(Activity form, int control, String uri) throws Exception {
        form.findViewById(control).performClick();
        ((ActionSheet) AppDriver.dialog()).onItemClick(null, null, 1, 1);
        Uri picture = Uri.parse(uri);
        // An 800×600 image is written as PNG bytes and registered for the URI, so the form can
        // open and decode the picture when it reads it.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        // The result answers the intent the action sheet just started, with RESULT_OK and the
        // picture's URI, as a gallery would.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picture));
    }

    /**
     * Builds each row with getView and no recycled view, clicks the first one whose shown texts
     * include the name, and fails if no row matches.
     */
    private static void pick(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (AppDriver.texts(list.getAdapter().getView(i, null, list)).contains(name)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(name + " not listed");
    }
}
