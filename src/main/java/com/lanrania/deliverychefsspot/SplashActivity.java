/*
 * Shows the splash screen, asks for location and network permissions, stores the current
 * coordinates in static fields, and then decides which screen comes next. onCreate requests the
 * permissions and, only when fine location is already granted and a location provider is on,
 * copies the coordinates from GPSTrack into getLattitude and getlangitude. Otherwise it opens
 * GPSTrack's settings prompt. StartAnimations plays the image animation and, 300 ms later, checks
 * for an active network: with none it shows a retry dialog, and otherwise it runs
 * CheckProfileTask. That task posts the stored delivery id in the background and turns the outcome
 * into either a JSON body or a sentinel string, which onPostExecute maps to a toast, the retry
 * dialog, or the login or dashboard screen.
 */
package com.lanrania.deliverychefsspot;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.lanrania.deliverychefsspot.global.GlobalDeclaration;
import com.lanrania.deliverychefsspot.global.MyLog;
import com.lanrania.deliverychefsspot.global.PreferenceUtils;
import com.lanrania.deliverychefsspot.googlemaps.GPSTrack;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;
import org.apache.http.client.ClientProtocolException;
import org.json.JSONObject;

public class SplashActivity extends Activity {
 
    /**
     * Created in StartAnimations on the main thread, so the delayed network check posted to it
     * runs on the UI thread.
     */
    Handler handler;
    /**
     * Outcome of the background request: the raw response body, or one of the sentinels "No
     * Internet", "server error" or "time out".
     */
    String respRegData;
    PreferenceUtils pref;
    /**
     * Static so the values outlive this activity; they stay empty strings whenever the permission
     * or provider check in onCreate fails.
     */
    public static String getLattitude = "", getlangitude = "";
    public static CountDownTimer countDownTimer;
    private GPSTrack gpsTrack;
    /**
     * Request code for the group request below; the fine-location-only request in onCreate uses
     * code 2 instead.
     */
    int PERMISSION_ALL = 1;
    String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.CHANGE_NETWORK_STATE
    };

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Asks for a 32-bit RGBA window surface before anything is drawn into it.
        getWindow().setFormat(PixelFormat.RGBA_8888);
    }

    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        pref = new PreferenceUtils(getApplicationContext());
       
        // The request does not block, so on a first run the fine-location check just below still
        // sees the permission as denied.
        if (!hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
        }
//fetch system current location==============
        gpsTrack = new GPSTrack(SplashActivity.this);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // On this path the coordinates are not read, and the static location fields keep their
            // earlier values.
            ActivityCompat.requestPermissions(SplashActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 2);
        } else {
            if (SplashActivity.this.isLocationServiceEnabled(SplashActivity.this)) {
                // The values are read once, at this point, from whatever the new GPSTrack holds;
                // nothing in this class refreshes them later.
                getlangitude = gpsTrack.currentLangitude;
                getLattitude = gpsTrack.currentLattitude;
                MyLog.log("location Details...in first-now--start----", gpsTrack.currentLattitude + "....." + gpsTrack.currentLangitude);
            } else {
                //location services are off, ask the user to enable them
                gpsTrack.showSettingsAlert();
            }
        }
        StartAnimations();
    }

    /**
     * Only the translate animation is started on the image. The routing check runs after 300 ms,
     * while that animation is still playing.
     */
    private void StartAnimations() {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.alpha);
        anim.reset();
        Animation translate = AnimationUtils.loadAnimation(this, R.anim.translate);
        translate.reset();
        ImageView iv = findViewById(R.id.splash);
        iv.clearAnimation();
        iv.startAnimation(translate);
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo netInfo = cm.getActiveNetworkInfo();
                // A null active network means there is no default network at all; a connected but
                // unusable network passes and is judged later by the HTTP result.
                if (netInfo == null) {
                   noInternetdialog();
                } else {
               
                    CheckProfileTask checkTask = new CheckProfileTask();
                    checkTask.execute();
                }
            }
        }, 300);
    }

    /**
     * Stops at the first permission that is not granted. For example, with fine location granted
     * and coarse denied, it returns false on the second entry. A null context or null array skips
     * the loop and yields true.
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
     * Returns true if either the GPS or the network provider is enabled.
     */
    public boolean isLocationServiceEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false, network_enabled = false;

        // Each provider check has its own try, so a failure in one counts as disabled without
        // hiding the result of the other.
        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ignored) {
        }

        try {
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ignored) {
        }

        if (gps_enabled || network_enabled) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Builds a retry dialog that cannot be cancelled, so Try again is the only way out. Try again
     * runs CheckProfileTask straight away without rechecking the network. If that run again
     * reports "No Internet", onPostExecute opens a fresh dialog, so the loop repeats until a
     * request gets through.
     */
    private void noInternetdialog() {
        final Dialog dialog = new Dialog(SplashActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background lets only the shape drawn by the dialog layout show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.nointernet_dialog);

        TextView tryagain = dialog.findViewById(R.id.tryagain);
        tryagain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CheckProfileTask checkTask = new CheckProfileTask();
                checkTask.execute();
                
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /*
     * Check the delivery profile and route to the dashboard or the login screen
     * */
    public class CheckProfileTask extends AsyncTask<String, Void, String> {

        /**
         * Posts a multipart form with the single field delivery_loginid and reduces the result to
         * one string. A 200 response returns the body. A 400, 403, 404 or 500 response returns
         * "server error", and any other code returns "No Internet".
         */
        @Override
        protected String doInBackground(String... params) {
            try {
                // Stays 0 when executeMethod throws, and 0 falls through to the final else branch,
                // which returns "No Internet".
                int code = 0;
                HttpClient client = new HttpClient();
                PostMethod post = new PostMethod(GlobalDeclaration.commonLink + GlobalDeclaration.myprofile);
                Part[] parts = {
                        new StringPart("delivery_loginid", pref.getDeliveryId())
                };
                post.setRequestEntity(new MultipartRequestEntity(parts, post.getParams()));
                try {
                    // IOExceptions from the request itself, including UnknownHostException and
                    // SocketTimeoutException, are caught here rather than by the outer handlers.
                    // For example, an unreachable host leaves code at 0 and ends as "No Internet".
                    code = client.executeMethod(post);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                System.out.println("Response : " + code);
                if (code == HttpStatus.SC_OK) {
                    respRegData = post.getResponseBodyAsString();
                    System.out.println("response data after otp " + post.getResponseBodyAsString());
                } else if (code == HttpStatus.SC_BAD_REQUEST || code == HttpStatus.SC_FORBIDDEN || code == HttpStatus.SC_NOT_FOUND) {
                    respRegData = "server error";
                } else if (code == HttpStatus.SC_INTERNAL_SERVER_ERROR) {
                    respRegData = "server error";
                } else {
                    respRegData = "No Internet";
                }
                // Reached only when no exception was thrown after the request ran; it returns the
                // connection to the HttpClient before the result is handed back.
                post.releaseConnection();
                return respRegData;

            } catch (ClientProtocolException e) {
                // The outer handlers see failures from the other steps, such as reading the
                // preference or the response body, and each one maps to a sentinel string.
                respRegData = "server error";
            } catch (FileNotFoundException e) {
                respRegData = "server error";
            } catch (UnknownHostException e) {
                respRegData = "No Internet";
            } catch (SocketTimeoutException e) {
                respRegData = "time out";
            } catch (NullPointerException e) {
                respRegData = "server error";
            } catch (HttpException e) {
                e.printStackTrace();
                respRegData = "server error";
            } catch (IOException e) {
                e.printStackTrace();
                respRegData = "server error";
            } catch (Exception e) {
                respRegData = "server error";
            }
          
            // Reached only after one of the outer handlers has set respRegData.
            return respRegData;
        }

        @Override
        protected void onCancelled() {

        }

        @Override
        protected void onPostExecute(String response) {
            // Runs on the main thread with the string returned by doInBackground, so it can show
            // toasts, dialogs and activities.
            super.onPostExecute(response);
            Log.e("Response==========", "" + response);
           
            // A JSON parse failure is caught below and reported as a server error, leaving the
            // splash screen in view.
            try {

                // A null response throws here and is reported by the catch below as "Server
                // Error".
                if (response.equals("No Internet")) {
                    //Dialog to start again
                    noInternetdialog();

                    // Unlike the other failure cases, this one also reopens the retry dialog, so
                    // the user can try again.
                    Toast.makeText(SplashActivity.this, "No internet", Toast.LENGTH_SHORT).show();
                } else if (response.equals("server error")) {
                    // Only a toast appears here and nothing else is scheduled, so the splash
                    // screen stays in view with no retry.
                    Toast.makeText(SplashActivity.this, "Server Error", Toast.LENGTH_SHORT).show();
                } else if (response.equals("time out")) {
                    Toast.makeText(SplashActivity.this, "Time out", Toast.LENGTH_SHORT).show();
                } else {
                    JSONObject jsonObj = new JSONObject(response);

                    // optString returns an empty string when the key is missing, and no case below
                    // matches an empty string, so nothing happens.
                    String status = jsonObj.optString("status");
                    String statusMsg = jsonObj.optString("status_messsage");

                    System.out.println("status : " + status);
                    System.out.println("statusMsg : " + statusMsg);
                    // Only "1" leads to the dashboard. "0", "2", "3", "4" and "5" each open the
                    // login screen, and any other value opens nothing.
                    switch (status) {
                        case "0":

                            // Started without flags, so the splash activity stays in the back
                            // stack beneath the login screen.
                            Intent goToLogin1 = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(goToLogin1);
                            break;
                        case "1":

                            Intent dashboardActivity = new Intent(getApplicationContext(), DashboardActivity.class);
                            // NEW_TASK together with CLEAR_TASK clears every activity in the task,
                            // including this splash, so Back from the dashboard does not come back
                            // here.
                            dashboardActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            dashboardActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(dashboardActivity);
                            break;
                        case "2":
                         Intent goToLogin = new Intent(getApplicationContext(), LoginActivity.class);
                         startActivity(goToLogin);
                            break;
                        case "3":
                            Intent goToLogin2 = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(goToLogin2);
                            break;

                        case "4":
                            Intent inactive = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(inactive);
                            break;

                        case "5":
                            Intent goToLogin3 = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(goToLogin3);
                            break;
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(SplashActivity.this, "Server Error", Toast.LENGTH_SHORT).show();
            }
        }
    }

    
}
