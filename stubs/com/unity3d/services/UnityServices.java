// Stand-in for the Unity Ads monetization SDK: no ad server exists here, so no placement is ever ready
// unless a test asks for it.
package com.unity3d.services;

public class UnityServices {
    public enum UnityServicesError {
        INVALID_ARGUMENT, INIT_SANITY_CHECK_FAIL
    }
}
