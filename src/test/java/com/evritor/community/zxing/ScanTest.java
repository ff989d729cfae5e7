/*
 * A Robolectric test of the scanner that calls CaptureActivity.handleDecode directly with decoded
 * text instead of scanning, then follows the activity that call starts. A URL must open an
 * HtmlActivity whose web view last loaded exactly that URL. Plain text must open a screen whose
 * texts include 未识别到内容.
 */
package com.evritor.community.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.evritor.community.AppDriver;
import com.evritor.community.home.HtmlActivity;
import com.evritor.community.zxing.activity.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    /** 扫一扫: a scanned link opens that page, plain text opens 未识别到内容. */
    @Test
    public void linkOpensItsPageAndTextIsNotRecognised() throws Exception {
        Activity home = AppDriver.home();
        CaptureActivity scanner = (CaptureActivity) AppDriver.open(home, "我", "扫一扫");
        scanner.handleDecode("http://127.0.0.1/Pages/door/open.html?id=d1");
        Activity page = AppDriver.follow(scanner);
        assertTrue(page instanceof HtmlActivity);
        assertEquals("http://127.0.0.1/Pages/door/open.html?id=d1", shadowOf(AppDriver.webView(page.getWindow().getDecorView())).getLastLoadedUrl());

        // The second case opens its own CaptureActivity from home rather than reusing the first
        // scanner, which has already handed off to the page.
        scanner = (CaptureActivity) AppDriver.open(home, "我", "扫一扫");
        scanner.handleDecode("园区欢迎您");
        Activity notFound = AppDriver.follow(scanner);
        assertTrue(AppDriver.texts(notFound.getWindow().getDecorView()).toString(), AppDriver.texts(notFound.getWindow().getDecorView()).contains("未识别到内容"));
    }
}
