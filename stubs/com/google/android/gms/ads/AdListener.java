// Stand-in for the Google Mobile Ads (AdMob) SDK: no ad server exists here, so nothing is ever filled
// unless a test asks for it.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
