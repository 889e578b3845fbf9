// Stand-in for the Unity Ads monetization SDK: no ad server exists here, so no placement is ever ready
// unless a test asks for it.
// The placements that a test names in setFill become ready, on the main looper, once the SDK is
// initialized; every other placement stays not ready.
package com.unity3d.services.monetization;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class UnityMonetization {
    public enum PlacementContentState {
        READY, NOT_AVAILABLE
    }

    private static final Set<String> fill = new HashSet<>();
    private static final Map<String, PlacementContent> placements = new HashMap<>();
    private static IUnityMonetizationListener listener;

    /** A test's own call: the placements that are ready from now on (none when none is named). */
    public static void setFill(String... placementIds) {
        fill.clear();
        fill.addAll(Arrays.asList(placementIds));
        announce();
    }

    public static void initialize(Activity activity, String gameId, IUnityMonetizationListener listener, boolean testMode) {
        UnityMonetization.listener = listener;
        announce();
    }

    private static void announce() {
        for (final String placementId : fill) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null && isReady(placementId)) {
                        listener.onPlacementContentReady(placementId, getPlacementContent(placementId));
                    }
                }
            });
        }
    }

    public static boolean isReady(String placementId) {
        return listener != null && fill.contains(placementId);
    }

    public static PlacementContent getPlacementContent(String placementId) {
        PlacementContent content = placements.get(placementId);
        if (content == null) {
            content = new ShowAdPlacementContent(placementId);
            placements.put(placementId, content);
        }
        return content;
    }
}
