/*
 * Stand-in for Google Play services, which is a host program on a device and is not there under
 * Robolectric. Only the members the app calls; see README.md.
 */
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public class LocationServices {
    public static final Api API = new Api();
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();
}
