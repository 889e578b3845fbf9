// Stand-in for the Facebook Audience Network SDK: no ad server exists here, so nothing is ever filled
// unless a test asks for it.
// A load answers on the main looper: "not filled", or loaded with the content that a test gave to
// setFill. A click on a registered view is reported to the listener.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {
    private static String[] fill;

    private NativeAdListener listener;
    private String[] content;
    private List<View> clickableViews;

    public NativeAd(Context context, String placementId) {
    }

    /** A test's own call: the content of the next loads, or no fill when advertiserName is null. */
    public static void setFill(String advertiserName, String bodyText, String socialContext, String callToAction) {
        fill = advertiserName == null ? null : new String[]{advertiserName, bodyText, socialContext, callToAction};
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                content = fill;
                if (content == null) {
                    listener.onError(NativeAd.this, new AdError("No fill"));
                } else {
                    listener.onAdLoaded(NativeAd.this);
                    listener.onMediaDownloaded(NativeAd.this);
                }
            }
        });
    }

    public void unregisterView() {
        if (clickableViews != null) {
            for (View view : clickableViews) {
                view.setOnClickListener(null);
            }
        }
        clickableViews = null;
    }

    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView adIconView, List<View> clickableViews) {
        this.clickableViews = clickableViews;
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked(NativeAd.this);
                }
            });
        }
    }

    public String getAdvertiserName() {
        return content[0];
    }

    public String getAdBodyText() {
        return content[1];
    }

    public String getAdSocialContext() {
        return content[2];
    }

    public boolean hasCallToAction() {
        return content[3] != null;
    }

    public String getAdCallToAction() {
        return content[3];
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }
}
