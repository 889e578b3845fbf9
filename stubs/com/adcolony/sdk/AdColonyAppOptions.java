// Stand-in for the AdColony SDK: no ad server exists here, so nothing is ever filled unless a test
// asks for it.
package com.adcolony.sdk;

public class AdColonyAppOptions {
    String userId;
    boolean keepScreenOn;

    public AdColonyAppOptions setUserID(String userId) {
        this.userId = userId;
        return this;
    }

    public AdColonyAppOptions setKeepScreenOn(boolean keepScreenOn) {
        this.keepScreenOn = keepScreenOn;
        return this;
    }
}
