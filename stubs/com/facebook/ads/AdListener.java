// Stand-in for the Facebook Audience Network SDK: no ad server exists here, so nothing is ever filled
// unless a test asks for it.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
