/*
 * Stand-in for Google Play services, which is a host program on a device and is not there under
 * Robolectric. Only the members the app calls; see README.md.
 */
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
