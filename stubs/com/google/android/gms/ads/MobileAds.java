// Stand-in for the Google Mobile Ads (AdMob) SDK: no ad server exists here, so nothing is ever filled
// unless a test asks for it.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    static String applicationId;

    public static void initialize(Context context, String applicationId) {
        MobileAds.applicationId = applicationId;
    }
}
