// Stand-in for the Unity Ads monetization SDK: no ad server exists here, so no placement is ever ready
// unless a test asks for it.
// show() counts the show and reports its start and its end to the listener.
package com.unity3d.services.monetization.placementcontent.ads;

import android.app.Activity;

import com.unity3d.ads.UnityAds;
import com.unity3d.services.monetization.UnityMonetization;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

public class ShowAdPlacementContent extends PlacementContent {
    public static int shown;

    public ShowAdPlacementContent(String placementId) {
        super(placementId);
    }

    public void show(Activity activity, ShowAdListenerAdapter listener) {
        if (!UnityMonetization.isReady(placementId)) {
            listener.onAdFinished(placementId, UnityAds.FinishState.ERROR);
            return;
        }
        shown++;
        listener.onAdStarted(placementId);
        listener.onAdFinished(placementId, UnityAds.FinishState.COMPLETED);
    }
}
