// Stand-in for the AdColony SDK: no ad server exists here, so nothing is ever filled unless a test
// asks for it.
package com.adcolony.sdk;

public class AdColonyZone {
    final String zoneId;

    AdColonyZone(String zoneId) {
        this.zoneId = zoneId;
    }
}
