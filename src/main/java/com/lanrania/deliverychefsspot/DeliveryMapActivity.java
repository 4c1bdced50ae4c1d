/*
 * Shows a Google map, takes a fused location fix and checks that fix against an employee location
 * and a shift start time. onCreate asks for permissions, copies GPSTrack's coordinates into static
 * fallbacks and requests the map. onMapReady builds a GoogleApiClient when fine location is
 * granted, and onConnected then asks for updates. onLocationChanged marks the fix, saves it under
 * the "location" preferences and stops updates. The static helpers read those preferences through
 * mcontext: distancecalculation checks the 500 metre range and then calls timeDifference, which
 * compares the time with the stored shift start. The menu icon and back both open PicUpDetails.
 */
package com.lanrania.deliverychefsspot;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

import com.lanrania.deliverychefsspot.global.MyLog;
import com.lanrania.deliverychefsspot.googlemaps.GPSTrack;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DeliveryMapActivity extends FragmentActivity implements OnMapReadyCallback, LocationListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    public static TextView distanceText;
    public static LinearLayout linearLayout;
    public static TextView clientName;
    public static TextView locationName;
    public static TextView taskUpload;
    public static TextView jobName;
    public static TextView startorEndmyJob;
    public static TextView startorEndmyDay;
    public static TextView gotouploadTask;

    public static TextView CheckInOut;
    public static TextView dailibudgetview;
    public static TextView employeeView;
    /**
     * Set in onMapReady and null before that. The client is only built from onMapReady, so
     * onLocationChanged always finds it set.
     */
    public static GoogleMap mMap;
    public DrawerLayout mDrawerLayout;
    public RelativeLayout mDrawerList;
    ListView mdrawerList;
    public static TextView logout;
    public static TextView shiftTimings;
    public static TextView calendar;
    public static TextView shift;
    public static TextView assignedjobs;
    /**
     * Set to this activity in onCreate. The static helpers use it for preferences, dialogs and
     * system services, so they need onCreate to have run first.
     */
    public static Context mcontext;
    public static SharedPreferences viewAsssignJobsDb;
    ImageView back;
    public static CountDownTimer countDownTimer;
    public static TextView refresh;
    private Marker marker;
    private GPSTrack gpsTrack;
    public static ImageView menuIcon;
    /**
     * Fallback position copied from GPSTrack in onCreate. Being static, it keeps its last value
     * across activity instances; an empty string means nothing was copied yet.
     */
    public static String getLattitude = "";
    public static String getlangitude = "";

    GoogleApiClient mGoogleApiClient;
    Location mLastLocation;
    Marker mCurrLocationMarker;
    LocationRequest mLocationRequest;

    /**
     * Holds the last result of distance(), in the unit that method computes.
     */
    public static double distancekms;



    /**
     * Request code for the whole PERMISSIONS set. Code 2 is used below for fine location alone,
     * and onRequestPermissionsResult treats both codes the same way.
     */
    int PERMISSION_ALL = 1;
    String[] PERMISSIONS = {
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.ACCESS_NETWORK_STATE,
            android.Manifest.permission.CHANGE_NETWORK_STATE,
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        mcontext = this;
        // The request is asynchronous, so the checks below still see the state from before the
        // user answers.
        if (!hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
        }
        gpsTrack = new GPSTrack(DeliveryMapActivity.this);

        // While fine location is missing, a second request with code 2 is made and GPSTrack's
        // values are not read. The map still loads, but no client is built until the answer
        // arrives.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 2);
        } else {

            // GPSTrack's fields are copied only when the GPS or network provider is on. Otherwise
            // the settings prompt shows and the static fallbacks keep their previous values.
            if (isLocationServiceEnabled(DeliveryMapActivity.this)) {
                getlangitude = gpsTrack.currentLangitude;
                getLattitude = gpsTrack.currentLattitude;
                MyLog.log("location Details...in first-now--start----", gpsTrack.currentLattitude + "....." + gpsTrack.currentLangitude);
            } else {
                gpsTrack.showSettingsAlert();
            }
        }
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady is called later, once the map is ready; everything location-related waits on
        // it.
        mapFragment.getMapAsync(this);
        menuIcon = findViewById(R.id.menu);


        // The menu icon opens PicUpDetails without finishing this screen.
        menuIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent=new Intent(DeliveryMapActivity.this,PicUpDetails.class);
                startActivity(intent);
            }
        });

    }


    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        mMap = googleMap;
        // Below API 23 there are no runtime permissions, so the client is built and the
        // my-location layer enabled without a check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED) {
                // Without the permission at this point, no client is built here: the answer to
                // the permission request builds it.
                buildGoogleApiClient();
                mMap.setMyLocationEnabled(true);
            }
        } else {
            buildGoogleApiClient();
            mMap.setMyLocationEnabled(true);
        }
    }

    /**
     * A location permission granted after the map is ready builds the client that onMapReady could
     * not.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code and grant results are not read here; onMapReady's own permission check
        // decides. The null test on mGoogleApiClient keeps a second answer, with code 1 or 2, from
        // building a second client.
        if (mMap != null && mGoogleApiClient == null) {
            onMapReady(mMap);
        }
    }

    /**
     * Stops the location updates and the client, so neither outlives the screen.
     */
    @Override
    protected void onDestroy() {
        // Updates can only be removed from a connected client, but disconnect runs either way so a
        // connection still pending is dropped.
        if (mGoogleApiClient != null) {
            if (mGoogleApiClient.isConnected()) {
                LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
            }
            mGoogleApiClient.disconnect();
        }
        super.onDestroy();
    }

    /**
     * connect() returns at once; the result arrives later through onConnected or
     * onConnectionFailed.
     */
    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();

        mGoogleApiClient.connect();
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Updates are asked for every 1000 ms, never faster than 1000 ms, at balanced power
        // accuracy.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(1000);
        mLocationRequest.setFastestInterval(1000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);


        // Only with fine location granted are updates requested; without it the client stays
        // connected with no marker ever placed.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {

            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        }

    }

    /**
     * No reconnect or message happens here, so a suspended or failed connection leaves the map
     * without a current marker.
     */
    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onLocationChanged(Location location) {

        MyLog.log("called or nor...", "1........");
        mLastLocation = location;
        // Removes the previous marker so at most one "Current Position" marker shows.
        if (mCurrLocationMarker != null) {
            MyLog.log("called or nor...", "2222.......");
            mCurrLocationMarker.remove();
            MyLog.log("called or nor...", "333333........");
        }
        MyLog.log("called or nor...", "444........");
        //Place current location marker
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());

        MyLog.log("Location details:....", location.getLatitude() + "..." + location.getLongitude());

        // commit() writes synchronously under the "location" file and the keys "currentlattitude"
        // and "currentlangitude", which distancecalculation reads back as strings.
        SharedPreferences myDetails = getSharedPreferences("location", MODE_PRIVATE);
        SharedPreferences.Editor myDetailsEditor = myDetails.edit();

        myDetailsEditor.putString("currentlattitude", String.valueOf(location.getLatitude()));
        myDetailsEditor.putString("currentlangitude", String.valueOf(location.getLongitude()));

        myDetailsEditor.commit();


        MyLog.log("called or nor...", "55555........");
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.title("Current Position");
        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
        MyLog.log("called or nor...", "666........");
        mCurrLocationMarker = mMap.addMarker(markerOptions);
        MyLog.log("called or nor...", "777........");

        //move map camera
        mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        mMap.animateCamera(CameraUpdateFactory.zoomTo(90));


        //stop location updates
        if (mGoogleApiClient != null) {
            // Updates stop after the first fix handled here, so the marker and the saved
            // coordinates keep that position until a later onMapReady builds a new client.
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        }
    }

    // method for calculate distance between two places(token location and current location)
    private static void distancecalculation() {
        String currentlattitude;
        String currentlangitude;
        String clientlatlitude;
        String clientlangitude;

        // The position saved by onLocationChanged is used unless the saved longitude string is
        // empty. In that case the GPSTrack fallback is used, and if that is empty too, only a
        // toast shows and cur keeps no coordinates set.
        SharedPreferences currentdetails = mcontext.getSharedPreferences("location", MODE_PRIVATE);
        SharedPreferences.Editor currentdetailsedit = currentdetails.edit();

        currentlattitude = currentdetails.getString("currentlattitude", "");
        currentlangitude = currentdetails.getString("currentlangitude", "");


        // The employee location comes from the "shifttimings" preferences. An empty stored value
        // makes Double.parseDouble throw NumberFormatException, which this method does not catch.
        SharedPreferences employeedetails = mcontext.getSharedPreferences("shifttimings", MODE_PRIVATE);

        clientlatlitude = employeedetails.getString("empLocationLattitude", "");
        clientlangitude = employeedetails.getString("empLocationLangitude", "");

        MyLog.log("current---Googlemap", currentlattitude + ".." + currentlangitude);
        MyLog.log("gpsTrack", getLattitude + "------------" + getlangitude);

        Location cur = new Location("locationA");
        if (currentlangitude.equals("") && currentlangitude.equals("")) {

            if (getLattitude.equals("") && getlangitude.equals("")) {
                Toast.makeText(mcontext, "Please Check your Gps Location", Toast.LENGTH_SHORT).show();
            } else {
                cur.setLatitude(Double.parseDouble(getLattitude));
                cur.setLongitude(Double.parseDouble(getlangitude));
            }

        } else {
            cur.setLatitude(Double.parseDouble(currentlattitude));
            cur.setLongitude(Double.parseDouble(currentlangitude));

        }
        Location client = new Location("locationB");
        client.setLatitude(Double.parseDouble(clientlatlitude));
        client.setLongitude(Double.parseDouble(clientlangitude));

        // distanceTo returns metres. For example, 320 m goes on to the shift time check in
        // timeDifference, while 800 m shows the "not in range" dialog.
        double distance = cur.distanceTo(client);
        MyLog.log("current", currentlattitude + ".." + currentlangitude);
        MyLog.log("client", clientlatlitude + "..." + clientlangitude);
        MyLog.log("distance", String.valueOf(distance));

        if (distance <= 500) {
            timeDifference();
        } else {
            AlertDialog.Builder alertdialogBuilder = new AlertDialog.Builder(mcontext);
            alertdialogBuilder.setTitle("Alert ");
            alertdialogBuilder.setMessage("Sorry you are not in range");
            // The OK button only closes the dialog; nothing is retried.
            alertdialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface arg0, int arg1) {

                }
            });
            alertdialogBuilder.show();
        }
    }

    /**
     * Uses the spherical law of cosines. The central angle in degrees is multiplied by 60 to give
     * nautical miles, then by 1.1515 to give statute miles. For two points 1 degree apart on one
     * meridian, theta is 0, acos(cos 1°) is 1°, and 1 × 60 × 1.1515 gives about 69.09.
     */
    private double distance(double lat1, double lng1, double lat2, double lng2) {
        double theta = lng1 - lng2;
        double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta));
        dist = Math.acos(dist);
        dist = rad2deg(dist);
        dist = dist * 60 * 1.1515;
        MyLog.log("....here.distance kms..", String.valueOf(dist));
        distancekms = dist;
        return (dist);
    }

    private double deg2rad(double degrees) {
        return (degrees * Math.PI / 180.0);
    }


    private double rad2deg(double rad) {
        return (rad * 180.0 / Math.PI);
    }

    /**
     * super finishes this activity, and PicUpDetails is then started in its place instead of the
     * previous screen showing again.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(DeliveryMapActivity.this, PicUpDetails.class);
        startActivity(intent);
    }

    public boolean isLocationServiceEnabled(Context context) {

        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsProviderEnabled = false, networkProviderEnabled = false;
        // Each provider is checked in its own try, so an exception from one counts as disabled
        // without skipping the other. The result is true when either provider is on.
        try {

            gpsProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            //do nothing...
        }
        try {
            networkProviderEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) {
            //do nothing...
        }
        if (!gpsProviderEnabled && !networkProviderEnabled) {
            return false;
        } else {
            return true;
        }
    }

    //Count down timer for dialog
    public void countDownTimer() {
        // The first argument is the total time (1000 ms) and the second the tick interval (50000
        // ms). The timer is kept in the static field and started at once.
        countDownTimer = new CountDownTimer(1000, 50000) {

            public void onTick(long millisUntilFinished) {
                MyLog.log("in timermethod", "" + millisUntilFinished / 1000);
            }

            public void onFinish() {

            }
        }.start();
    }

    private static void timeDifference() {


        Date currentTime = Calendar.getInstance().getTime();

        SimpleDateFormat df = new SimpleDateFormat("hh:mm a");
        String formattedDate = df.format(currentTime);

        // Only shift_from_time takes part in the comparison below; shift_to_time is read and not
        // used further.
        SharedPreferences shifttimingsdet = mcontext.getSharedPreferences("shifttimings", MODE_PRIVATE);

        String shift_from_time = shifttimingsdet.getString("shift_from_time", "");
        String shift_to_time = shifttimingsdet.getString("shift_to_time", "");


        try {
                 /* current time */
            final String DATE_FORMAT = "hh:mm a";
            final Date dateObj = Calendar.getInstance().getTime();
            final SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
            final String loginCurrentTime = dateFormat.format(dateObj);// e.g:3:17 PM

                 /*login time(set in server)*/
            MyLog.log("loginTime 1...", shift_from_time);
            Date date1 = dateFormat.parse(loginCurrentTime);


            // Thirty minutes are taken off the current time, and that earlier time is what gets
            // compared with the shift start.
            Calendar cal = Calendar.getInstance();
            cal.setTime(dateObj);
            cal.add(Calendar.MINUTE, -30);
            String dateStringNew_shift_to_time = df.format(cal.getTime());
            MyLog.log("before30minutes-------", dateStringNew_shift_to_time);

            final SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
            // Both strings parse in "hh:mm a" with no date, so they land on the same day and only
            // the time of day counts.
            final Date date1Obj1 = sdf.parse(shift_from_time);
            final Date date2Obj2 = sdf.parse(dateStringNew_shift_to_time);

            // Division truncates toward zero. A diff of −20 minutes therefore gives diffHours 0
            // and diffMinutes −20, while −90 minutes gives −1 and −30.
            final long diff = date2Obj2.getTime() - date1Obj1.getTime();
            final long diffHours = diff / (60 * 60 * 1000);
            final long diffMinutes = diff / (60 * 1000) % 60;
            final String timeDifference = diffHours + ":" + diffMinutes;

            // Example with a 10:00 AM shift start: at 11:05 the comparison time is 10:35, so
            // diffMinutes is 35 and this branch runs. At 10:45 the diff is 15 minutes, and at
            // 10:10 it is −20 minutes; both have diffHours 0 and take the next branch. The two
            // branches do the same network check and differ only in their log tag.
            if ((diffHours == 1 && diffMinutes == 30) || (diffMinutes > 30)) {


                final ConnectivityManager connectivityManager = (ConnectivityManager) mcontext
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                // With no active network a dialog asks the user to check the connection; otherwise
                // only a log line is written.
                if (activeNetworkInfo == null) {
                    // if no network is available networkInfo will be null, otherwise check
                    // if we are connected
                    new AlertDialog.Builder(mcontext).setTitle(mcontext.getResources().getString(R.string.app_name)).setMessage("Please Check Internet Connection")
                            .setPositiveButton("OK", null).show();

                } else {
                    MyLog.log("----net-----", "-----------Available");
                }

                MyLog.log("check1-------", timeDifference);
            } else if (diffHours == 0 || diffHours > 0) {
                MyLog.log("check3-------", timeDifference);

                final ConnectivityManager connectivityManager = (ConnectivityManager) mcontext
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo == null) {
                    // if no network is available networkInfo will be null, otherwise check
                    // if we are connected
                    new AlertDialog.Builder(mcontext).setTitle(mcontext.getResources().getString(R.string.app_name)).setMessage("Please Check Internet Connection")
                            .setPositiveButton("OK", null).show();

                } else {
                    MyLog.log("----net-----", "-----------Available");
                }

            } else if (diffHours != 0 && diffHours <= 0) {
                // Reached only for a negative diffHours. That means the time 30 minutes ago is at
                // least an hour before the shift start, e.g. 09:00 with a 10:00 start.
                MyLog.log("check4-------", timeDifference);
                toastDialog("Please wait for the shift time");
            }


        } catch (Exception e) {
            // An empty or unparsable shift_from_time ends here with only a stack trace, so the
            // user sees no dialog.
            e.printStackTrace();
        }


    }

    /**
     * Returns false at the first permission not granted. A null context or null array, like an
     * empty array, gives true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Shows a dialog that cannot be cancelled and stays until OK is pressed; it is not a toast.
     */
    private static void toastDialog(String message) {
        new AlertDialog.Builder(mcontext).setTitle(mcontext.getResources().getString(R.string.app_name)).setMessage(message)
                .setCancelable(false).setPositiveButton("OK", null).show();
    }

    /**
     * Reformats a "yyyy-MM-dd HH:mm:ss" string to a 12-hour time, so a time part of 13:05:00
     * becomes "01:05 PM". Returns null when parsing fails.
     */
    public static String dateFormat(String date) {
        SimpleDateFormat readFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat writeFormat = new SimpleDateFormat("hh:mm a");
        Date parsed = null;
        String time = null;

        try {
            parsed = readFormat.parse(date);
            time = writeFormat.format(parsed);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;

    }


}
