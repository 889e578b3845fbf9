// Stand-in for the Crashlytics kit of the Fabric crash reporting service: no report leaves this
// machine.
package com.crashlytics.android;

public class Crashlytics {
}
