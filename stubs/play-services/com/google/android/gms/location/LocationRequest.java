/*
 * Stand-in for Google Play services, which is a host program on a device and is not there under
 * Robolectric. Only the members the app calls; see README.md.
 */
package com.google.android.gms.location;

/**
 * How often location updates are wanted. The interval is passed on to Android's LocationManager.
 */
public class LocationRequest {
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;
    long interval;

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        return this;
    }

    public LocationRequest setPriority(int priority) {
        return this;
    }
}
