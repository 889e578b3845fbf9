/*
 * Launches the start screen and checks how it sizes its controls, where its store buttons lead,
 * and the exit dialog that back opens. Sizes scale from a 720-pixel design width to the display
 * width. Store links open as started intents, which the test reads back through nextStarted().
 */
package com.ralvotec.fluteringtone;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.facebook.ads.NativeAdLayout;
import com.ralvotec.fluteringtone.utils.GeneralData;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartActivityTest extends AppTestBase {

    @Test
    public void startScreenSizesItsControlsFromTheScreenAndHidesLoadingAfter8s() {
        StartActivity start = launch();
        int width = start.getResources().getDisplayMetrics().widthPixels;
        View play = start.findViewById(R.id.play_main);
        // The play button is 350 design pixels square; on a 1080-pixel display that is 350 × 1080
        // / 720 = 525.
        assertEquals(350 * width / 720, play.getLayoutParams().width);
        assertEquals(350 * width / 720, play.getLayoutParams().height);
        for (int id : new int[]{R.id.home_work, R.id.dhol, R.id.tabla, R.id.moreNmore}) {
            assertTrue(start.findViewById(id).isShown());
            assertEquals(140 * width / 720, start.findViewById(id).getHeight());
        }
        View loading = start.findViewById(R.id.loading);
        assertEquals(View.VISIBLE, loading.getVisibility());
        // The loading cover goes away once 8000 ms of looper time have passed.
        idle(8000);
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void storeButtonsOpenTheStore() {
        StartActivity start = launch();
        start.findViewById(R.id.home_work).performClick();
        assertEquals("market://details?id=com.ralvotec.home_work", nextStarted().getDataString());
        start.findViewById(R.id.dhol).performClick();
        assertEquals("market://details?id=com.ralvotec.dhol", nextStarted().getDataString());
        start.findViewById(R.id.tabla).performClick();
        assertEquals("market://details?id=com.ralvotec.tabla", nextStarted().getDataString());
        start.findViewById(R.id.moreNmore).performClick();
        Intent more = nextStarted();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // The last button opens a store search for the publisher instead of a single app page.
        assertEquals("market://search?q=pub:Example+Publisher", more.getDataString());
    }

    @Test
    public void storeButtonOpensTheWebPageWhenNoAppTakesMarketLinks() {
        StartActivity start = launch();
        String page = "https://play.google.com/store/apps/details?id=com.ralvotec.tabla";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        // With checkActivities on, a start fails when nothing resolves the intent. Only the web
        // page resolves here, so the tap falls back to it.
        shadowOf(app).checkActivities(true);
        start.findViewById(R.id.tabla).performClick();
        assertEquals(page, nextStarted().getDataString());
    }

    @Test
    public void playOpensTheToneList() {
        launch().findViewById(R.id.play_main).performClick();
        next(RingtoneList.class);
    }

    @Test
    public void backShowsTheExitDialogWhoseButtonsRateAndClose() {
        StartActivity start = launch();
        start.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.native_ad_container) instanceof NativeAdLayout);
        View rate = dialog.findViewById(R.id.rate_btn);
        // The rate button's width goes through GeneralData like the other sizes.
        assertEquals(GeneralData.getInstance().getWidth(180), rate.getLayoutParams().width);
        for (int id : new int[]{R.id.title_txt, R.id.msg_txt, R.id.no_btn, R.id.yes_btn}) {
            assertTrue(dialog.findViewById(id).isShown());
        }
        rate.performClick();
        assertEquals("market://details?id=com.ralvotec.fluteringtone", nextStarted().getDataString());
        // No dismisses the dialog but leaves the start screen running.
        dialog.findViewById(R.id.no_btn).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(start.isFinishing());
    }
}
