/*
 * Stand-in for Google Play services, which is a host program on a device and is not there under
 * Robolectric. Only the members the app calls; see README.md.
 */
package com.google.android.gms.common;

/**
 * Why a connection to Play services failed.
 */
public class ConnectionResult {
}
