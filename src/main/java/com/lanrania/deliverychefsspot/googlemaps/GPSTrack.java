package com.lanrania.deliverychefsspot.googlemaps;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * Reads the device's last known position once, when created: the GPS fix first, the network one
 * when GPS has none. The coordinates stay empty strings while there is no fix or no permission.
 */
public class GPSTrack {
    private final Context mContext;
    public String currentLattitude = "", currentLangitude = "";

    public GPSTrack(Context context) {
        this.mContext = context;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (location != null) {
                currentLattitude = String.valueOf(location.getLatitude());
                currentLangitude = String.valueOf(location.getLongitude());
            }
        } catch (SecurityException e) {
            // no location permission yet: the coordinates stay empty
        }
    }

    /**
     * Tells the user that location services are off and offers to open the location settings.
     */
    public void showSettingsAlert() {
        new AlertDialog.Builder(mContext)
                .setTitle("Location is off")
                .setMessage("Turn on location services to find your position.")
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
