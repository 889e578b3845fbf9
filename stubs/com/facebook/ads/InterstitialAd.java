// Stand-in for the Facebook Audience Network SDK: no ad server exists here, so nothing is ever filled
// unless a test asks for it.
// A load answers on the main looper: "not filled", or loaded when a test has called setFill(true).
// A loaded ad is invalidated an hour after it loaded; show() counts the show and reports the close.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class InterstitialAd implements Ad {
    static final long VALID_MS = 60 * 60 * 1000;
    private static boolean fill;
    public static int shown;

    private InterstitialAdListener listener;
    private long loadedAt = -1;

    public InterstitialAd(Context context, String placementId) {
    }

    /** A test's own call: whether the next loads are filled. */
    public static void setFill(boolean filled) {
        fill = filled;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fill) {
                    loadedAt = SystemClock.elapsedRealtime();
                    listener.onAdLoaded(InterstitialAd.this);
                } else {
                    loadedAt = -1;
                    listener.onError(InterstitialAd.this, new AdError("No fill"));
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loadedAt >= 0;
    }

    public boolean isAdInvalidated() {
        return isAdLoaded() && SystemClock.elapsedRealtime() - loadedAt >= VALID_MS;
    }

    public boolean show() {
        if (!isAdLoaded() || isAdInvalidated()) {
            return false;
        }
        loadedAt = -1;
        shown++;
        listener.onInterstitialDisplayed(this);
        listener.onInterstitialDismissed(this);
        return true;
    }
}
