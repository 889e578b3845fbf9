/*
 * Drives StartActivity and the screens after it through Robolectric and checks which ad network
 * each placement uses. Each network class keeps a static fill switch and a shown counter, and
 * AppTestBase resets both before every test. A test sets fills, launches, taps or calls
 * StartActivity's static show methods, then reads all four counters at once through shows(). The
 * order of fill changes against calls matters: an ad that is already loaded stays showable after
 * its network's fill is switched off, and a closed ad loads again from whatever fill is set at
 * that moment.
 */
package com.ralvotec.fluteringtone;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.unity3d.services.monetization.UnityMonetization;
import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AdsTest extends AppTestBase {
    private static final long HOUR = 60 * 60 * 1000;

    /** Shows so far: Facebook, AdMob, Unity, AdColony. */
    private static String shows() {
        // The order is Facebook, AdMob, Unity, AdColony, so "0 0 1 0" means one Unity show and
        // nothing else.
        return com.facebook.ads.InterstitialAd.shown + " " + com.google.android.gms.ads.InterstitialAd.shown + " "
                + ShowAdPlacementContent.shown + " " + AdColonyInterstitial.shown;
    }

    private String unityPlacement() {
        return app.getString(R.string.InterstitialUnity);
    }

    /**
     * Fills are set before launch() so that the loads the start screen makes when it is created
     * find them.
     */
    private StartActivity launchWithEveryNetworkFilled() {
        com.facebook.ads.InterstitialAd.setFill(true);
        com.google.android.gms.ads.InterstitialAd.setFill(true);
        AdColony.setFill(true);
        UnityMonetization.setFill(unityPlacement());
        return launch();
    }

    /**
     * An unfilled Facebook banner keeps its AdView in the container and the AdMob AdView is added
     * after it, so the count is two and the order is fixed.
     */
    private static void assertBannerFallback(Activity screen) {
        ViewGroup banner = screen.findViewById(R.id.banner_fb);
        assertEquals(2, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertTrue(banner.getChildAt(1) instanceof com.google.android.gms.ads.AdView);
    }

    @Test
    public void unfilledBannersFallBackToAdMobInTheSameContainer() {
        StartActivity start = launch();
        assertBannerFallback(start);
        start.findViewById(R.id.play_main).performClick();
        assertBannerFallback(next(RingtoneList.class));
        assertBannerFallback(Robolectric.buildActivity(Flute_Ringtone.class).setup().get());
    }

    @Test
    public void filledNativeAdsAreBoundOnTheStartScreenAndInTheExitDialog() {
        // A filled native ad replaces the banner: the container stays empty while the native views
        // carry the four strings, and the sponsored label is set by the app.
        NativeAd.setFill("Advertiser", "Body", "Social", "Install");
        StartActivity start = launch();
        assertEquals(0, ((ViewGroup) start.findViewById(R.id.banner_fb)).getChildCount());
        assertEquals("Advertiser", ((TextView) start.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals("Body", ((TextView) start.findViewById(R.id.native_ad_body)).getText().toString());
        assertEquals("Social", ((TextView) start.findViewById(R.id.native_ad_social_context)).getText().toString());
        assertEquals("Sponsored", ((TextView) start.findViewById(R.id.native_ad_sponsored_label)).getText().toString());
        TextView callToAction = start.findViewById(R.id.native_ad_call_to_action);
        assertEquals("Install", callToAction.getText().toString());
        assertEquals(View.VISIBLE, callToAction.getVisibility());
        ViewGroup choices = start.findViewById(R.id.ad_choices_container);
        assertTrue(choices.getChildAt(0) instanceof AdOptionsView);

        // A null call-to-action text leaves that button INVISIBLE rather than GONE. The dialog
        // gets its own ad choices view, while the start screen's container still holds exactly
        // one.
        NativeAd.setFill("Other", "Body", "Social", null);
        start.onBackPressed();
        idle(0);
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.native_ad_container);
        assertEquals("Other", ((TextView) dialog.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.native_ad_call_to_action).getVisibility());
        assertEquals(1, ((ViewGroup) dialog.findViewById(R.id.ad_choices_container)).getChildCount());
        assertEquals(1, choices.getChildCount());
    }

    @Test
    public void launchInterstitialIsShownOnlyByTheFirstNetworkThatFills() {
        StartActivity start = launchWithEveryNetworkFilled();
        // With all four filled, only Unity shows at launch, and the loading cover is gone once it
        // has.
        assertEquals("0 0 1 0", shows());
        assertEquals(View.GONE, start.findViewById(R.id.loading).getVisibility());
    }

    @Test
    public void loadingTimerClosesTheLaunchGate() {
        launch();
        // After 8000 ms of looper time the launch gate is closed, so a Unity ad that becomes ready
        // later is loaded but not shown.
        idle(8000);
        UnityMonetization.setFill(unityPlacement());
        idle(0);
        assertTrue(UnityMonetization.isReady(unityPlacement()));
        assertEquals("0 0 0 0", shows());
    }

    @Test
    public void showInterstitialTriesFacebookAdMobUnityAdColonyAndEachLoadsAgainAfterAClose() {
        launchWithEveryNetworkFilled().findViewById(R.id.play_main).performClick();
        next(RingtoneList.class);
        // The play tap shows the Facebook ad loaded at launch; its close loads another, which
        // stays usable after the fill is switched off.
        assertEquals("1 0 1 0", shows());
        assertTrue(StartActivity.interstitialAdFb.isAdLoaded());
        com.facebook.ads.InterstitialAd.setFill(false);
        StartActivity.showInterstitialFB();
        idle(0);
        assertEquals("2 0 1 0", shows());
        StartActivity.showInterstitialFB();
        idle(0);
        // Facebook had no ad left, so the previous call went to AdMob, whose close loaded a second
        // AdMob ad before its fill was cut.
        assertTrue(StartActivity.interstitialAdmob.isLoaded());
        com.google.android.gms.ads.InterstitialAd.setFill(false);
        StartActivity.showInterstitialFB();
        idle(0);
        assertEquals("2 2 1 0", shows());
        // Facebook and AdMob are empty, so this call shows Unity; with Unity emptied too, the next
        // call reaches AdColony.
        StartActivity.showInterstitialFB();
        UnityMonetization.setFill();
        StartActivity.showInterstitialFB();
        idle(0);
        assertEquals("2 2 2 1", shows());
        // The AdColony ad filled after that close expires within the hour; its expiry loads another.
        idle(HOUR + 1000);
        StartActivity.showInterstitialFB();
        assertEquals("2 2 2 2", shows());
    }

    @Test
    public void invalidatedFacebookAdGivesWayToAdMobAndLoadsAgain() {
        com.facebook.ads.InterstitialAd.setFill(true);
        com.google.android.gms.ads.InterstitialAd.setFill(true);
        launch();
        assertEquals("0 1 0 0", shows());
        // An hour of looper time invalidates the loaded Facebook ad, so the next call skips it for
        // AdMob, and only then does Facebook load again.
        idle(HOUR + 1000);
        StartActivity.showInterstitialFB();
        assertEquals("0 2 0 0", shows());
        idle(0);
        assertFalse(StartActivity.interstitialAdFb.isAdInvalidated());
        StartActivity.showInterstitialFB();
        assertEquals("1 2 0 0", shows());
    }

    @Test
    public void unityAdsShowTriesUnityFacebookAdMobAdColony() {
        // With Unity emptied and the Facebook and AdMob fills cut, the ads already loaded are used
        // once each. After the first call shows Unity, the three later calls go to Facebook, AdMob
        // and AdColony in turn.
        launchWithEveryNetworkFilled();
        StartActivity.UnityAdsShow();
        UnityMonetization.setFill();
        com.facebook.ads.InterstitialAd.setFill(false);
        com.google.android.gms.ads.InterstitialAd.setFill(false);
        StartActivity.UnityAdsShow();
        StartActivity.UnityAdsShow();
        StartActivity.UnityAdsShow();
        assertEquals("1 1 2 1", shows());
    }
}
