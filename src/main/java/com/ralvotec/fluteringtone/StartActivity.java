/*
 * Runs the app's start screen. It sizes the menu controls from the screen's pixel size, sends four
 * controls to store pages and one to the ringtone list, and asks for confirmation before exiting
 * on back. It also sets up four interstitial networks (Audience Network, AdMob, AdColony, Unity)
 * and keeps their ad handles in static fields. The static flag isShowads lets the first
 * interstitial that becomes available within eight seconds of onCreate show by itself. After that
 * window, ads appear only through showInterstitialFB or UnityAdsShow, which try the networks in a
 * fixed fallback order. A native ad fills the screen's ad slot; if it fails to load, a Facebook
 * banner is tried, and if that fails, an AdMob banner.
 */
package com.ralvotec.fluteringtone;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;
import com.crashlytics.android.Crashlytics;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.ralvotec.fluteringtone.utils.GeneralData;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.UnityServices;
import com.unity3d.services.monetization.IUnityMonetizationListener;
import com.unity3d.services.monetization.UnityMonetization;
import com.unity3d.services.monetization.placementcontent.ads.ShowAdListenerAdapter;
import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for all five menu controls; onClick tells them apart by view
 * identity.
 */
public class StartActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView play_main, home_work, dhol, tabla;
    Button moreNmore;
    /**
     * Shared GeneralData instance whose Width and Height fields onCreate fills from the display,
     * before any getWidth or getHeight scaling call.
     */
    GeneralData generalData = GeneralData.getInstance();
    //-----------------------Ads------------------------
    //Native ad view
    private LinearLayout adView;
    //Fb
    AdView BannerFacebook;
    /**
     * Container for the Facebook banner; the AdMob banner fallback is added to this same
     * container.
     */
    LinearLayout adViewFacebook;
    //Admob
    public static com.google.android.gms.ads.InterstitialAd interstitialAdmob;

    /**
     * Open launch window: true until one interstitial has shown itself or eight seconds have
     * passed. Because the field is static, it stays false for any later StartActivity instance in
     * the same process.
     */
    private static boolean isShowads = true;

    // Facebook

    private String TAG = "Facebook ";
    private NativeAd nativeAd;
    private NativeAdLayout nativeAdLayout;
    /**
     * Created only once per process by SetupFacebookAds, so later instances reuse it and only
     * re-attach a listener when it reloads.
     */
    public static InterstitialAd interstitialAdFb;
    //AdColony
    private AdColonyInterstitialListener listener;
    /**
     * Holds the most recently filled AdColony ad; each onRequestFilled replaces it.
     */
    private static AdColonyInterstitial adColonyInter;
    // Unity
    private static PlacementContent unityInterstitialAd;
    /**
     * A single listener instance handed to UnityMonetization.initialize in SetupUnityAds.
     */
    final IUnityMonetizationListener unityMonetizationListener = new UnityMonetizationListener();
    private View UnitybannerView;
    /**
     * Set in onCreate; the static show methods use it to read resources and as the host activity
     * for Unity's show call, so they need onCreate to have run first.
     */
    private static Activity activity;


    /**
     * Static so that the static Unity finish callback can hide the loading indicator.
     */
    private static TextView loading;

    /**
     * Only onPlacementContentReady does anything; the error and state-change callbacks are empty.
     */
    private class UnityMonetizationListener implements IUnityMonetizationListener {
        @Override
        public void onUnityServicesError(UnityServices.UnityServicesError unityServicesError, String s) {
        }

        @Override
        public void onPlacementContentReady(String placementId, final PlacementContent placementContent) {
            System.out.println("UNITY  onPlacementContentReady Initialized");
            // The launch-window flag is cleared before the readiness check. If the interstitial
            // placement is not ready when this callback arrives, the window still closes and
            // nothing is shown.
            if (isShowads) {
                isShowads = false;
                System.out.println("UNITY SHOW 0 ");
                if (UnityMonetization.isReady(getResources().getString(R.string.InterstitialUnity))) {
                    System.out.println("UNITY SHOW 1 ");

                    UnityAdsShow();
                }
            }
        }

        @Override
        public void onPlacementContentStateChange(String placementId, final PlacementContent placementContent, final UnityMonetization.PlacementContentState oldState, final UnityMonetization.PlacementContentState newState) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());

        setContentView(R.layout.activity_start);
        activity = this;
        MobileAds.initialize(this, getResources().getString(R.string.app_ids));
        //AudienceNetwork
        AudienceNetworkAds.initialize(this);

        // Get the screen size in pixels.
        DisplayMetrics metrics = new DisplayMetrics();
        // Pixel dimensions of the default display, stored for the generalData scaling used by the
        // start screen's controls, the native ad and the exit dialog.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        generalData.Height = metrics.heightPixels;
        generalData.Width = metrics.widthPixels;
        Defineids();
        //AdColony
        SetAdcolony();
        AdSettings.addTestDevice("54ca87e6-aaa4-4daf-a082-17e5b1acd30b");

        //Load Ads
        loadNativeAd();
        SetupFacebookAds();
        SetupUnityAds();
        SetupAdmobInterstitial();

        // Closes the launch window after 8000 ms. It hides the loading indicator and clears
        // isShowads, so an interstitial that finishes loading later stays stored for the explicit
        // show methods instead of appearing on its own.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                loading.setVisibility(View.GONE);
                if (isShowads) {
                    isShowads = false;
                }
            }
        }, 8000L);
    }

    /**
     * Runs only when the static Facebook interstitial does not exist yet.
     */
    private void SetupFacebookAds() {
        if (interstitialAdFb == null) {
            interstitialAdFb = new InterstitialAd(this, getResources().getString(R.string.FbInterstitial));
            loadInterstialAdsFb();
        }
    }

    /**
     * Reached only from the native ad's onError, so the banner replaces a native ad that failed to
     * load.
     */
    private void SetupFacebookBanner() {
        adViewFacebook = findViewById(R.id.banner_fb);
        BannerFacebook = new AdView(this, getResources().getString(R.string.fbBanner), AdSize.BANNER_HEIGHT_50);
        adViewFacebook.addView(BannerFacebook);
        //Test on real device
        AdSettings.addTestDevice("84d8b55e-8095-4b4d-b35c-3b37ffe510fc");
        BannerFacebook.loadAd();
        // The listener is attached after loadAd is called. On error, an AdMob banner is requested
        // into the same container.
        BannerFacebook.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                LoadAdmobBanner();
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback

            }
        });

    }

    /**
     * Builds a standard-size AdMob banner and appends it to adViewFacebook, which
     * SetupFacebookBanner has already assigned before any of its error callbacks can run.
     */
    private void LoadAdmobBanner() {
        com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(this);
        mAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        mAdView.setAdUnitId(getResources().getString(R.string.banner_admob));
        mAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }
        });
        AdRequest adRequestBanner = new AdRequest.Builder()
                .addTestDevice("6BEEC28B9390FAFE489624EEEFE2672E")//test
                .build();
        mAdView.loadAd(adRequestBanner);
        adViewFacebook.addView(mAdView);
    }

    /**
     * Replaces the static AdMob interstitial on every onCreate, unlike the Facebook one, which is
     * kept across instances.
     */
    private void SetupAdmobInterstitial() {
        interstitialAdmob = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAdmob.setAdUnitId(getResources().getString(R.string.interstitial_admob));
        LoadAdmobInterstitial();
    }

    private void LoadAdmobInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("6BEEC28B9390FAFE489624EEEFE2672E")//test
                .build();
        interstitialAdmob.loadAd(adRequest);
        // The listener is set again on each load. Because onAdClosed calls back into this method,
        // every reload also re-attaches the listener.
        interstitialAdmob.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // A shown interstitial cannot be shown again, so closing one immediately requests
                // the next.
                LoadAdmobInterstitial();

            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // AdMob, AdColony and Unity each check and clear the same flag here, so only the
                // first ad to arrive inside the launch window shows itself. The others stay loaded
                // for later explicit calls.
                if (isShowads) {
                    isShowads = false;
                    interstitialAdmob.show();
                    loading.setVisibility(View.GONE);

                }
            }
        });
    }

    /**
     * Static, so it can be called from the dismiss callback and from showInterstitialFB. It needs
     * interstitialAdFb to be non-null, which SetupFacebookAds ensures.
     */
    public static void loadInterstialAdsFb() {
        interstitialAdFb.loadAd();

        interstitialAdFb.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                loadInterstialAdsFb();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
    }

    public static void showInterstitialFB() {
        // Facebook comes first whenever it has a loaded, valid ad. The fallback order is AdMob,
        // then Unity, then AdColony. The method reads interstitialAdmob and the static activity
        // without null checks, so onCreate must already have run.
        if (interstitialAdFb != null && interstitialAdFb.isAdLoaded()) {
            // A loaded ad that is invalidated cannot be shown, so the other networks are tried.
            // Facebook is reloaded afterwards whether or not one of them showed.
            if (interstitialAdFb.isAdInvalidated()) {
                if (interstitialAdmob.isLoaded()) {
                    interstitialAdmob.show();
                } else if (UnityMonetization.isReady(activity.getResources().getString(R.string.InterstitialUnity))) {
                    UnityAdsShow();
                } else {
                    // AdColony is used only if an ad has been filled and has not expired.
                    // Exceptions from show are caught and printed so they cannot escape to the
                    // caller.
                    if (adColonyInter != null) {
                        if (!adColonyInter.isExpired()) {
                            try {
                                adColonyInter.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }
                loadInterstialAdsFb();
            } else {
                interstitialAdFb.show();
            }
        } else {
            // With no Facebook ad loaded, the same AdMob, Unity and AdColony chain runs, but no
            // Facebook reload is started here.
            if (interstitialAdmob.isLoaded()) {
                interstitialAdmob.show();
            } else if (UnityMonetization.isReady(activity.getResources().getString(R.string.InterstitialUnity))) {
                UnityAdsShow();
            } else {
                if (adColonyInter != null) {
                    if (!adColonyInter.isExpired()) {
                        try {
                            adColonyInter.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    //UnitySetup ads
    private void SetupUnityAds() {
        // The final false argument turns Unity test mode off. Readiness is reported back through
        // unityMonetizationListener.
        UnityMonetization.initialize(this, getResources().getString(R.string.unity_gameid), unityMonetizationListener, false);
        // Only a cached handle; UnityAdsShow fetches the placement content again right before
        // showing.
        unityInterstitialAd = UnityMonetization.getPlacementContent(getResources().getString(R.string.InterstitialUnity));

    }

    /**
     * Shows the Unity interstitial when its placement is ready. Otherwise it falls back to
     * Facebook, then AdMob, then AdColony, an order different from showInterstitialFB's. Here
     * Facebook is checked only with isAdLoaded, without a null check.
     */
    public static void UnityAdsShow() {
        if (UnityMonetization.isReady(activity.getResources().getString(R.string.InterstitialUnity))) {
            unityInterstitialAd = UnityMonetization.getPlacementContent(activity.getResources().getString(R.string.InterstitialUnity));
            ((ShowAdPlacementContent) unityInterstitialAd).show(activity, new ShowAdListenerAdapter() {
                @Override
                public void onAdFinished(String placementId, UnityAds.FinishState finishState) {

                    super.onAdFinished(placementId, finishState);
                    System.out.println("UNITY SHOW 2 " + finishState);
                    // Finishing a Unity ad, however it ended, hides the loading indicator and
                    // closes the launch window.
                    StartActivity.loading.setVisibility(View.GONE);
                    if (isShowads) {
                        isShowads = false;
                    }
                }

                @Override
                public void onAdStarted(String placementId) {
                    super.onAdStarted(placementId);
                    System.out.println("UNITY SHOW 3 ");
                }
            });
        } else {
            if (interstitialAdFb.isAdLoaded()) {
                interstitialAdFb.show();
            } else if (interstitialAdmob.isLoaded()) {
                interstitialAdmob.show();
            } else {
                if (adColonyInter != null) {
                    if (!adColonyInter.isExpired()) {
                        try {
                            adColonyInter.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        }
    }

//    Native Ads Facebook


    private void loadNativeAd() {
        // Requests the start screen's native ad. On success, inflateAd places it in
        // native_ad_container; on failure, the Facebook banner path is tried instead.
        nativeAd = new NativeAd(this, getResources().getString(R.string.fbNative));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
                SetupFacebookBanner();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                inflateAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(TAG, "Native ad impression logged!");
            }
        });

        // Initiate a request to load an ad.
        nativeAd.loadAd();
    }


    /**
     * Builds the native ad's view inside the activity's native_ad_container and binds the ad's
     * assets to it.
     */
    private void inflateAd(NativeAd nativeAd) {

        // Clears any earlier view registration on this ad before its views are bound again.
        nativeAd.unregisterView();

        nativeAdLayout = findViewById(R.id.native_ad_container);

        LayoutInflater inflater = LayoutInflater.from(this);
        try {
            // Inflated with attachToRoot false so the returned view is the layout's own
            // LinearLayout root, which is then added explicitly. If inflation throws, the
            // exception is only printed and adView keeps its previous value.
            adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout_1, nativeAdLayout, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        nativeAdLayout.addView(adView);

        // Add the AdChoices icon
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        // The AdChoices container is looked up in the activity's hierarchy, which now includes the
        // newly added ad view. removeAllViews clears any options view already there before the new
        // one goes in at index 0.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // The media view and call-to-action button are sized from generalData. The LayoutParams
        // objects are edited in place before the ad view's next layout pass.
        LinearLayout.LayoutParams mediaParams = (LinearLayout.LayoutParams) nativeAdMedia.getLayoutParams();
        mediaParams.height = generalData.getHeight(370);
        LinearLayout.LayoutParams AdCallToActionParams = (LinearLayout.LayoutParams) nativeAdCallToAction.getLayoutParams();
        AdCallToActionParams.height = generalData.getHeight(65);
        AdCallToActionParams.width = generalData.getWidth(200);


        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // adView is registered as the ad's root, the media and icon views render the creative, and
        // only the title and call-to-action button respond to clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    //back nativeads
    private void loadNativeAdBack(final NativeAd oldnativeAd, final NativeAdLayout nativeAdLayout) {
        // Each back press requests a fresh native ad for the exit dialog. Errors are only logged;
        // there is no banner fallback for the dialog.
        final NativeAd nativeAd = new NativeAd(this, getResources().getString(R.string.fbNative));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // The dialog's container is captured from the final parameter, so the ad is
                // inflated into the dialog that was open when the request started.
                inflateAdBack(nativeAd, nativeAdLayout);

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(TAG, "Native ad impression logged!");
            }
        });

        // Initiate a request to load an ad.
        nativeAd.loadAd();
    }


    /**
     * Does the same work as inflateAd but targets the given container. It also overwrites the
     * shared adView field, which then points to the dialog's ad view.
     */
    private void inflateAdBack(NativeAd nativeAd, NativeAdLayout nativeAdLayoutb) {

        nativeAd.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(this);
        try {
            adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout_1, nativeAdLayoutb, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        nativeAdLayoutb.addView(adView);

        // Add the AdChoices icon

        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The AdChoices container is searched inside adView, not through the activity, because the
        // dialog's views are not part of the activity's hierarchy.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayoutb);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        LinearLayout.LayoutParams mediaParams = (LinearLayout.LayoutParams) nativeAdMedia.getLayoutParams();
        mediaParams.height = generalData.getHeight(370);
        LinearLayout.LayoutParams AdCallToActionParams = (LinearLayout.LayoutParams) nativeAdCallToAction.getLayoutParams();
        AdCallToActionParams.height = generalData.getHeight(65);
        AdCallToActionParams.width = generalData.getWidth(200);


        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

//    AdColony


    private void SetAdcolony() {
        // Keeps the screen on while AdColony ads play and passes a fixed user id string.
        AdColonyAppOptions app_options = new AdColonyAppOptions().setUserID("user123").setKeepScreenOn(true);

        // Configures AdColony with a single zone, the same zone every interstitial request below
        // uses.
        AdColony.configure(this, app_options, getResources().getString(R.string.adColony_AppId), getResources().getString(R.string.adColony_zoneId));
        listener = new AdColonyInterstitialListener() {


            @Override
            public void onClosed(final AdColonyInterstitial ad) {
                super.onClosed(ad);
                // Each close requests a replacement ad through the same listener field, so the
                // cycle keeps one ad pending for the zone.
                AdColony.requestInterstitial(StartActivity.this.getResources().getString(R.string.adColony_zoneId), StartActivity.this.listener);
            }

            @Override
            public void onExpiring(AdColonyInterstitial ad) {
                // An ad that is about to expire is replaced by a new request. The stored
                // adColonyInter stays in place until the fill arrives, and show callers check
                // isExpired.
                AdColony.requestInterstitial(StartActivity.this.getResources().getString(R.string.adColony_zoneId), StartActivity.this.listener);
            }

            @Override
            public void onRequestFilled(final AdColonyInterstitial ad) {
                // Stored before the launch-window check, so a filled ad is available to the show
                // methods even when it is not shown here.
                adColonyInter = ad;

                if (isShowads) {
                    isShowads = false;
                    ad.show();
                    loading.setVisibility(View.GONE);
                }
            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
            }

            @Override
            public void onOpened(AdColonyInterstitial ad) {
            }
        };

        AdColony.requestInterstitial(getResources().getString(R.string.adColony_zoneId), listener);
    }

    /**
     * Must run after setContentView for the lookups to succeed. It ends in DrawScreen, which needs
     * generalData.Width and Height, set just before it in onCreate.
     */
    private void Defineids() {
        home_work = findViewById(R.id.home_work);
        dhol = findViewById(R.id.dhol);
        tabla = findViewById(R.id.tabla);
        moreNmore = findViewById(R.id.moreNmore);
        play_main = findViewById(R.id.play_main);
        loading = findViewById(R.id.loading);
        DrawScreen();
    }

    private void DrawScreen() {
        // home_work, dhol, tabla and moreNmore are made square, with width and height both set to
        // generalData.getWidth(140).
        int wid = generalData.getWidth(140);
        LinearLayout.LayoutParams btn_param = (LinearLayout.LayoutParams) home_work.getLayoutParams();
        btn_param.width = wid;
        btn_param.height = wid;
        // From here on, dhol, tabla and moreNmore share one LayoutParams object, so any later
        // change to one of them changes all three.
        btn_param = (LinearLayout.LayoutParams) dhol.getLayoutParams();
        btn_param.width = wid;
        btn_param.height = wid;
        // Multiplying before dividing keeps precision: on a 1080-pixel-wide screen, 1080 * 35 /
        // 720 gives 52, while dividing first would give 1 * 35 = 35.
        btn_param.leftMargin = (generalData.Width * 35) / 720;
        tabla.setLayoutParams(btn_param);
        moreNmore.setLayoutParams(btn_param);

        ConstraintLayout.LayoutParams play_main_param = (ConstraintLayout.LayoutParams) play_main.getLayoutParams();
        // The chained assignment makes the play control a square sized from the screen width, with
        // a bottom margin scaled from the height.
        play_main_param.width = play_main_param.height = generalData.getWidth(350);
        play_main_param.bottomMargin = generalData.getHeight(60);
        home_work.setOnClickListener(this);
        dhol.setOnClickListener(this);
        tabla.setOnClickListener(this);
        moreNmore.setOnClickListener(this);
        play_main.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == home_work) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.ralvotec.home_work")));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.ralvotec.home_work")));
            }
        } else if (v == tabla) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.ralvotec.tabla")));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.ralvotec.tabla")));
            }
        } else if (v == dhol) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.ralvotec.dhol")));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.ralvotec.dhol")));
            }
        } else if (v == moreNmore) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + "Example+Publisher")));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + "Example+Publisher")));
            }

        } else if (v == play_main) {
            // Opens the ringtone list with the application context and no extras.
            startActivity(new Intent(getApplicationContext(), RingtoneList.class));

        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back never closes the activity directly. Each
        // press builds a new full-screen confirmation dialog.
        final Dialog dialog = new Dialog(StartActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.dialog);

        TextView title_txt = dialog.findViewById(R.id.title_txt);
        TextView msg_txt = dialog.findViewById(R.id.msg_txt);
        TextView rate_btn = dialog.findViewById(R.id.rate_btn);
        TextView no_btn = dialog.findViewById(R.id.no_btn);
        TextView yes_btn = dialog.findViewById(R.id.yes_btn);
        final NativeAdLayout nativeAdContainerDialog = dialog.findViewById(R.id.native_ad_container);

        // Fills the dialog's own native ad container while the dialog is being sized.
        loadNativeAdBack(new NativeAd(this, getResources().getString(R.string.fbNative)), nativeAdContainerDialog);
        ConstraintLayout.LayoutParams txt_param = (ConstraintLayout.LayoutParams) title_txt.getLayoutParams();
        txt_param.height = generalData.getHeight(70);
        txt_param.topMargin = generalData.getHeight(10);

        txt_param = (ConstraintLayout.LayoutParams) msg_txt.getLayoutParams();
        txt_param.height = generalData.getHeight(500);
        txt_param.topMargin = generalData.getHeight(10);

        // The rate, no and yes buttons share one size. Rate gets a left margin and yes a right
        // margin, each of getWidth(70).
        int height1 = generalData.getHeight(100);
        int width1 = generalData.getWidth(180);

        txt_param = (ConstraintLayout.LayoutParams) rate_btn.getLayoutParams();
        txt_param.width = width1;
        txt_param.height = height1;
        txt_param.topMargin = generalData.getHeight(10);
        txt_param.leftMargin = generalData.getWidth(70);

        txt_param = (ConstraintLayout.LayoutParams) no_btn.getLayoutParams();
        txt_param.width = width1;
        txt_param.height = height1;

        txt_param = (ConstraintLayout.LayoutParams) yes_btn.getLayoutParams();
        txt_param.width = width1;
        txt_param.height = height1;
        txt_param.rightMargin = generalData.getWidth(70);
        // Text sizes are set in raw pixels from the width scaling, so text scales with the screen,
        // not with the user's font setting.
        title_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, generalData.getWidth(55));
        msg_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, generalData.getWidth(50));
        rate_btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, generalData.getWidth(40));
        no_btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, generalData.getWidth(40));
        yes_btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, generalData.getWidth(40));

        rate_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store page of this app's own package, with the same market-then-https
                // fallback.
                String appPackageName = getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });
        no_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing returns to the start screen with the activity unchanged.
                dialog.dismiss();
            }
        });
        yes_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivity.this.finish();
                // Ending the process also discards every static ad handle and the isShowads flag,
                // so the next launch starts with a fresh launch window.
                System.exit(0);
            }
        });
        dialog.show();
    }


}
