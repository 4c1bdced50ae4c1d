/*
 * Stand-in for Google Play services, which is a host program on a device and is not there under
 * Robolectric. Only the members the app calls; see README.md.
 */
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the markers and the camera it is given and writes them, in place of a drawn map, into the
 * map fragment's view.
 */
public class GoogleMap {
    static final float MAX_ZOOM = 21f;
    private final TextView view;
    private final List<Marker> markers = new ArrayList<>();
    private LatLng cameraTarget;
    private float zoom = 2f;

    GoogleMap(TextView view) {
        this.view = view;
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        show();
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            cameraTarget = update.target;
        }
        if (update.zoom != null) {
            zoom = Math.min(update.zoom, MAX_ZOOM);
        }
        show();
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /**
     * Called by Marker.remove().
     */
    public void removeMarker(Marker marker) {
        markers.remove(marker);
        show();
    }

    private void show() {
        StringBuilder text = new StringBuilder("Camera: " + cameraTarget + ", zoom " + zoom);
        for (Marker marker : markers) {
            text.append("\n").append(marker.getTitle()).append(": ").append(marker.getPosition());
        }
        view.setText(text);
    }
}
