// Stand-in for the Facebook Audience Network SDK: no ad server exists here, so nothing is ever filled
// unless a test asks for it.
package com.facebook.ads;

import java.util.HashSet;
import java.util.Set;

public class AdSettings {
    static final Set<String> testDevices = new HashSet<>();

    public static void addTestDevice(String deviceHash) {
        testDevices.add(deviceHash);
    }
}
