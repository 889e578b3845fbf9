package com.ralvotec.fluteringtone;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.facebook.ads.NativeAd;
import com.unity3d.services.monetization.UnityMonetization;
import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Starts the app as its launcher does and follows the screens that its taps open. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcess() {
        // The app's statics and the ad stand-ins' fills outlive a test in Robolectric's sandbox.
        ReflectionHelpers.setStaticField(StartActivity.class, "isShowads", true);
        ReflectionHelpers.setStaticField(StartActivity.class, "adColonyInter", null);
        StartActivity.interstitialAdFb = null;
        com.facebook.ads.InterstitialAd.setFill(false);
        com.facebook.ads.InterstitialAd.shown = 0;
        com.google.android.gms.ads.InterstitialAd.setFill(false);
        com.google.android.gms.ads.InterstitialAd.shown = 0;
        NativeAd.setFill(null, null, null, null);
        AdColony.setFill(false);
        AdColonyInterstitial.shown = 0;
        UnityMonetization.setFill();
        ShowAdPlacementContent.shown = 0;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1250, 0));
    }

    /** StartActivity, built as the launcher builds it from the manifest. */
    protected StartActivity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(StartActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(StartActivity.class, intent).setup().get();
    }

    /** The screen that the last tap started, built from its intent. */
    protected <T extends Activity> T next(Class<T> screen) {
        Intent intent = nextScreenIntent();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The next started screen of the app, past the system's permission requests. */
    protected Intent nextScreenIntent() {
        Intent intent = nextStarted();
        while (intent != null && intent.getComponent() == null) {
            intent = nextStarted();
        }
        return intent;
    }

    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** List entry N of the tone list, scrolled into view. */
    protected RecyclerView.ViewHolder entry(Activity list, int position) {
        RecyclerView grid = list.findViewById(R.id.recycleview);
        grid.scrollToPosition(position);
        idle(0);
        return grid.findViewHolderForAdapterPosition(position);
    }

    /**
     * Answers the screen's last permission request as the system does: grants[i] for permission i,
     * the last answer given for the rest (one answer: all yes or all no).
     */
    protected void answerPermissions(Activity screen, boolean... grants) {
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            if (grants[Math.min(i, grants.length - 1)]) {
                shadowOf(app).grantPermissions(request.requestedPermissions[i]);
            } else {
                results[i] = PackageManager.PERMISSION_DENIED;
            }
        }
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        shadowOf(screen).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, answer);
    }

    protected void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
