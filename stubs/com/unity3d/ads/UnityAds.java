// Stand-in for the Unity Ads monetization SDK: no ad server exists here, so no placement is ever ready
// unless a test asks for it.
package com.unity3d.ads;

public class UnityAds {
    public enum FinishState {
        ERROR, SKIPPED, COMPLETED
    }
}
