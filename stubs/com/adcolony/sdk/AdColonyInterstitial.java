// Stand-in for the AdColony SDK: no ad server exists here, so nothing is ever filled unless a test
// asks for it.
// A filled ad expires an hour after its fill, and its listener hears onExpiring then. show() counts
// the show and reports the close.
package com.adcolony.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class AdColonyInterstitial {
    static final long VALID_MS = 60 * 60 * 1000;
    public static int shown;

    private final AdColonyInterstitialListener listener;
    private final long filledAt = SystemClock.elapsedRealtime();
    private boolean showed;

    AdColonyInterstitial(AdColonyInterstitialListener listener) {
        this.listener = listener;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!showed) {
                    AdColonyInterstitial.this.listener.onExpiring(AdColonyInterstitial.this);
                }
            }
        }, VALID_MS);
    }

    public boolean isExpired() {
        return showed || SystemClock.elapsedRealtime() - filledAt >= VALID_MS;
    }

    public boolean show() {
        if (isExpired()) {
            return false;
        }
        showed = true;
        shown++;
        listener.onOpened(this);
        listener.onClosed(this);
        return true;
    }
}
