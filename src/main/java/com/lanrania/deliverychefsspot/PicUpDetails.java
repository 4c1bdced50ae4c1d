/*
 * Shows one delivery order to the rider and lets them move it forward. onCreate reads the order
 * number and delivery id from the "delivery" preferences and binds the views into static fields.
 * If a network is active it starts an "orderdetails" request through Synchronize. The static
 * orderDetails(String) parses the JSON reply, fills the header and item list, stores the customer
 * coordinates and phone, and wires the status, call and directions buttons. The status button
 * sends "pickup" while the order is "Ready to Pickup", or confirms in a dialog and sends
 * "delivered" while it is "Order on the Way". The driver's position is read from GPSTrack in
 * onCreate, in onResume and before each button action.
 */
package com.lanrania.deliverychefsspot;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrania.deliverychefsspot.adapters.DashboardPojo;
import com.lanrania.deliverychefsspot.adapters.OrderDetailsAdapter;
import com.lanrania.deliverychefsspot.global.GlobalDeclaration;
import com.lanrania.deliverychefsspot.global.MyLog;
import com.lanrania.deliverychefsspot.global.PreferenceUtils;
import com.lanrania.deliverychefsspot.global.Synchronize;
import com.lanrania.deliverychefsspot.googlemaps.GPSTrack;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class PicUpDetails extends AppCompatActivity {
    ImageView back;
    /**
     * Set in onCreate. The static handlers use it for toasts, dialogs, preferences and starting
     * activities, so they act on the most recently created instance and need onCreate to have run
     * first.
     */
    public static Context context;
    private GestureDetector mGestureDetector;
    /**
     * Made visible only when the status is one of the two that the status button can advance; for
     * any other status it keeps the visibility set in the layout.
     */
    public static RelativeLayout order_statusbutton;
    /**
     * Rebuilt on each response in the same order as the "orderdetails" JSON array, so an adapter
     * position indexes straight into it.
     */
    public static List<DashboardPojo> orderDetailsList;
    public static RecyclerView orderrecyclerview;
    public static TextView orderid,cName,address,pay_type,total_amount,call_custamar,pickedup,help,distance,directions;
    /**
     * Read from the "delivery" preferences in onCreate, and empty if nothing was saved there.
     * order_no is sent with every request, shown in the order id field and prefilled in the
     * delivery dialog.
     */
    public static String delivery_id="",order_no="";
    PreferenceUtils pref;
    /**
     * The driver's coordinates as strings, copied from GPSTrack. They stay empty until a read
     * succeeds with fine location granted and a provider on, and the directions button refuses to
     * open maps while either is empty.
     */
    public static String getLattitude="", getlangitude="";
    public static GPSTrack gpsTrack;
    /**
     * Requested together under request code PERMISSION_ALL whenever hasPermissions finds any of
     * them missing.
     */
    public static String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.CHANGE_NETWORK_STATE
    };
    public static int PERMISSION_ALL = 1;
    /**
     * Set once the user has answered a permission request, so the onResume that follows the
     * dialog does not ask again.
     */
    boolean permissionAnswered;
    public static CountDownTimer countDownTimer;
    /**
     * orderStatus holds "order_acde" from the last response and is what the status button checks
     * at click time. lat and lang are the customer's coordinates and call is the customer's phone,
     * all set by orderDetails(String).
     */
    public static String orderStatus="",lat="",lang="",call="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_up_details);
        pref=new PreferenceUtils(this);
        orderid=findViewById(R.id.orderid);
        order_statusbutton=findViewById(R.id.order_statusbutton);
        pickedup=findViewById(R.id.pickedup);
        help=findViewById(R.id.help);
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in=new Intent(PicUpDetails.this,ContactUs.class);
                startActivity(in);
            }
        });
        context=this;
        // Two requests can follow each other: the full set with code PERMISSION_ALL, then fine
        // location alone with code 2. onRequestPermissionsResult handles both codes the same way.
        if (!hasPermissions(PicUpDetails.this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(PicUpDetails.this, PERMISSIONS, PERMISSION_ALL);
        }
        // The position is copied only when fine location is granted and a provider is on.
        // Otherwise the static coordinates keep their earlier value, and the settings alert is
        // shown if both providers are off.
        gpsTrack = new GPSTrack(PicUpDetails.this);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 2);
        } else {
            if (isLocationServiceEnabled(PicUpDetails.this)) {
                getlangitude = gpsTrack.currentLangitude;
                getLattitude = gpsTrack.currentLattitude;
                MyLog.log("location Details...in first-now--start----", gpsTrack.currentLattitude + "....." + gpsTrack.currentLangitude);
            } else {
                gpsTrack.showSettingsAlert();
            }
        }
        // This local pref hides the PreferenceUtils field. orderDetails() sends the field's
        // getDeliveryId(), while delivery_id comes from this "delivery" file and is what the
        // status updates send.
        SharedPreferences pref=getSharedPreferences("delivery",MODE_PRIVATE);
        SharedPreferences.Editor editor=pref.edit();
        delivery_id=pref.getString("delivery_id","");
        order_no=pref.getString("order_no","");
        orderid.setText(order_no);
        back=findViewById(R.id.menu);
        orderrecyclerview=findViewById(R.id.placedorderrecyclerview);
        // onItemTouchListener passes each touch to this detector and treats a true result as a
        // single tap.
        mGestureDetector=new GestureDetector(PicUpDetails.this,simpleOnGestureListener);
        delivery_id=pref.getString("delivery_id","");
        MyLog.log("===delivery_id====",delivery_id);
        // A one-column grid, so the items stack as a single vertical list.
        GridLayoutManager orderLayoutManager = new GridLayoutManager(PicUpDetails.this, 1);
        orderrecyclerview.setLayoutManager(orderLayoutManager);
        orderrecyclerview.setNestedScrollingEnabled(false);
        directions=findViewById(R.id.directions) ;
        cName=findViewById(R.id.dtlname) ;
        address=findViewById(R.id.address) ;
        pay_type=findViewById(R.id.pay_type) ;
        distance=findViewById(R.id.distance) ;
        distance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(PicUpDetails.this, DeliveryMapActivity.class));
            }
        });
        total_amount=findViewById(R.id.total_amount) ;
        call_custamar=findViewById(R.id.call_custamar) ;
        // getActiveNetworkInfo gives null when no network is active. Then only a notice is shown
        // and no request is made, so the views keep their layout text and the status, call and
        // directions buttons get no listeners.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info == null) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(PicUpDetails.this);
            alertDialog.setTitle(getResources().getString(R.string.app_name));
            alertDialog.setMessage("Please Check Internet Connection");
            alertDialog.setPositiveButton("OK", null);
            alertDialog.show();
        } else {
            orderDetails();
        }
        // Opens the dashboard as a new task that clears the old one, so this screen is not left
        // behind it.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(PicUpDetails.this,DashboardActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

    }
    /**
     * On a single tap over a row it finds the row's adapter position and reads that order from
     * orderDetailsList. It always returns false, so the RecyclerView never takes over the touch.
     */
    private RecyclerView.OnItemTouchListener onItemTouchListener = new RecyclerView.OnItemTouchListener() {
        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View childView = rv.findChildViewUnder(e.getX(), e.getY());
            if (childView != null && PicUpDetails.this.mGestureDetector.onTouchEvent(e)) {
                int getClickedPosition = rv.getChildAdapterPosition(childView);
                DashboardPojo getCurrentOrder = PicUpDetails.orderDetailsList.get(getClickedPosition);
                String s=getCurrentOrder.getMenutime_id();

            }
            return false;
        }
    };
    /**
     * Returning true here makes mGestureDetector.onTouchEvent report true on the up event of a
     * tap, which is the condition onInterceptTouchEvent checks.
     */
    private GestureDetector.SimpleOnGestureListener simpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }
    };
    /**
     * Every request builds its parameters in the one static GlobalDeclaration.params list, so the
     * list is cleared first. The reply is tagged "orderdetails" and fetched from commonLink plus
     * order_details.
     */
    private void orderDetails() {
        GlobalDeclaration.params.clear();
        GlobalDeclaration.params.add(new BasicNameValuePair("delivery_loginid", pref.getDeliveryId()));
        GlobalDeclaration.params.add(new BasicNameValuePair("order_unique", order_no));
        try {
            MyLog.log("here order_details data", String.valueOf(GlobalDeclaration.params));
            Synchronize sync = new Synchronize(this, "orderdetails");
            sync.execute(GlobalDeclaration.commonLink + GlobalDeclaration.order_details);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Expects {"order":{...},"orderdetails":[...]}. An empty response shows a toast and returns to
     * the dashboard. A JSON error is printed and skips everything after it: a missing
     * "order_total", for example, leaves the status listener set but the coordinates, the call and
     * directions listeners and the item list unset.
     */
    public static void orderDetails(String response) {
        if(!response.isEmpty()) {
            try {
                orderStatus="";
                JSONObject jsonObject = new JSONObject(response);
                JSONObject order=jsonObject.getJSONObject("order");
                orderStatus=order.getString("order_acde");

                MyLog.log("========orderStatus===",orderStatus);
                // The first check is case-sensitive, the second is not. Each matching status shows
                // the button with the label of the next step.
                if (order.getString("order_acde").equals("Ready to Pickup")){
                    order_statusbutton.setVisibility(View.VISIBLE);
                    pickedup.setText("ORDER PICKED UP");
                }

                if(order.getString("order_acde").equalsIgnoreCase("Order on the Way")){
                    order_statusbutton.setVisibility(View.VISIBLE);
                    pickedup.setText("ORDER DELIVERED");
                }
                // Reads the location again, then acts on orderStatus as it is at click time. Any
                // status other than the two below does nothing beyond the location read.
                pickedup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        gpsTrack = new GPSTrack(PicUpDetails.context);
                        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 2);
                        } else {
                            if (isLocationServiceEnabled(context)) {
                                getlangitude = gpsTrack.currentLangitude;
                                getLattitude = gpsTrack.currentLattitude;
                                MyLog.log("location Details...in first-now--start----", gpsTrack.currentLattitude + "....." + gpsTrack.currentLangitude);
                            } else {
                                gpsTrack.showSettingsAlert();
                            }
                        }
                        // "Ready to Pickup" sends the pickup update at once, while "Order on the
                        // Way" first asks in a dialog that cannot be dismissed by tapping outside
                        // or pressing back.
                        if(orderStatus.equalsIgnoreCase("Ready to Pickup")){
                            updateOrderStatus();
                        }
                        else if(orderStatus.equalsIgnoreCase("Order on the Way")){
                            final Dialog dialog = new Dialog(context);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.setCancelable(false);
                            dialog.setContentView(R.layout.deliveryidcheck_dialog);
                            // Prefilled with order_no. Yes only checks that the field is not
                            // empty; orderdelivery() always sends the static order_no, not the
                            // typed text.
                            final EditText editor_orderid = dialog.findViewById(R.id.orderid);
                            editor_orderid.setText(order_no);
                            Button btn_no = dialog.findViewById(R.id.btn_no);
                            btn_no.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            Button btn_yes = dialog.findViewById(R.id.btn_yes);
                            btn_yes.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                     if(editor_orderid.getText().toString().isEmpty()){
                                         Toast.makeText(context, "Please Enter Order ID", Toast.LENGTH_SHORT).show();
                                     }
                                     else{
                                         // The delivery request is started before the dialog
                                         // closes, and No closes it without sending anything.
                                         orderdelivery();
                                         dialog.dismiss();
                                     }
                                }
                            });
                            dialog.show();
                        }
                    }
                });
                orderid.setText(order.getString("order_unique"));
                // Falls back to the order number when the name is empty or the literal text
                // "null", which is what org.json's getString gives for a JSON null.
                if(!order.getString("customer_name").equals("")&& !order.getString("customer_name").equals("null")){
                    cName.setText(order.getString("customer_name"));
                }
                else{
                    cName.setText(order.getString("order_unique"));
                }
                address.setText(order.getString("customeraddress_address"));
                pay_type.setText(order.getString("order_payment_mode"));
                total_amount.setText(order.getString("order_total"));
                // Stored in the "delivery" preferences under usr_latitude, usr_longitude and
                // user_mobile, and also copied into the static fields the buttons read. optString
                // gives "" for a missing phone, while a missing coordinate makes getString throw.
                SharedPreferences.Editor edit = context.getSharedPreferences("delivery", Context.MODE_PRIVATE).edit();
                edit.putString("usr_latitude", order.getString("order_latitude"));
                edit.putString("usr_longitude", order.getString("order_longitude"));
                edit.putString("user_mobile", order.optString("user_mobile"));
                edit.commit();
                lat=order.getString("order_latitude");
                lang=order.getString("order_longitude");
                call=order.optString("user_mobile");
                edit.commit();
                call_custamar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // ACTION_VIEW on a tel: URI opens the dialer with the number filled in; no
                        // call is placed. An empty phone gives just "tel:".
                        intent.setData(Uri.parse("tel:" + call));
                        context.startActivity(intent);
                    }
                });
                directions.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        gpsTrack = new GPSTrack(PicUpDetails.context);
                        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 2);
                        } else {
                            if (isLocationServiceEnabled(context)) {
                                getlangitude = gpsTrack.currentLangitude;
                                getLattitude = gpsTrack.currentLattitude;
                                MyLog.log("location Details...in first-now--start----", gpsTrack.currentLattitude + "....." + gpsTrack.currentLangitude);
                            } else {
                                gpsTrack.showSettingsAlert();
                            }
                        }
                        // check for empty values
                        if (!getLattitude.isEmpty() && !getlangitude.isEmpty()) {
                            if (lat.isEmpty() || lang.isEmpty() ) {
                                Toast.makeText(context, "Customer Location Doesn't Exist", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Creating the intent for the google maps.
                            try {
                                String maps = "http://maps.google.com/maps?saddr=";
                                maps += getLattitude;
                                maps += ",";
                                maps += getlangitude;
                                maps += "&daddr=";
                                maps += lat;
                                maps += ",";
                                maps += lang;
                                // Attempting to start google maps.
                                Intent intent = new Intent(
                                        android.content.Intent.ACTION_VIEW, Uri
                                        .parse(maps));

                                // Restricts the intent to the Google Maps app. If it is not
                                // installed, startActivity throws ActivityNotFoundException, which
                                // is caught and printed, and the rider sees nothing.
                                intent.setPackage("com.google.android.apps.maps");
                                context.startActivity(intent);
                            } catch (Exception e) {
                                // Error is occurs while the maps didn't
                                // installed.
                                e.printStackTrace();
                            }
                        } else {
                            // Warning for the lack of the driver's own location.
                            Toast.makeText(
                                    context,
                                    "Your Location Doesn't exist",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                // Each item uses optString, so a missing key gives "" instead of aborting the
                // loop.
                orderDetailsList = new ArrayList<>();
                JSONArray array = jsonObject.getJSONArray("orderdetails");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject orderdetails = array.getJSONObject(i);
                    DashboardPojo pojo=new DashboardPojo();
                    pojo.setOnlinemenu_image(orderdetails.optString("onlinemenu_image"));
                    pojo.setOnlinemenu_item(orderdetails.optString("onlinemenu_item"));
                    pojo.setOnlinemenu_type(orderdetails.optString("onlinemenu_type"));
                    pojo.setOnlinemenu_item_type(orderdetails.optString("onlinemenu_item_type"));
                    pojo.setOnlinemenu_price(orderdetails.optString("onlinemenu_price"));
                    pojo.setOrderdetail_price(orderdetails.optString("orderdetail_price"));
                    pojo.setOrderdetail_quantity(orderdetails.optString("orderdetail_quantity"));
                    pojo.setMenuitem_name(orderdetails.optString("menuitem_name"));
                    orderDetailsList.add(pojo);
                }

                // The adapter is set only when there is at least one item, so an empty array
                // leaves any earlier adapter in place.
                if (orderDetailsList.size() != 0) {
                    orderrecyclerview.setAdapter(new OrderDetailsAdapter(context, orderDetailsList));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            Toast.makeText(context,"No data found",Toast.LENGTH_SHORT).show();
            Intent update=new Intent(context,DashboardActivity.class);
            update.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            update.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(update);
        }
    }

    /**
     * Sends the "pickup" status under tag "updateOrderStatus" with delivery_id from the "delivery"
     * preferences. orderdelivery() uses the same delivery_pickstatus URL and differs only in the
     * status value and tag.
     */
    public static void updateOrderStatus() {
        GlobalDeclaration.params.clear();
        GlobalDeclaration.params.add(new BasicNameValuePair("delivery_loginid", delivery_id));
        GlobalDeclaration.params.add(new BasicNameValuePair("order_unique", order_no));
        GlobalDeclaration.params.add(new BasicNameValuePair("order_status", "pickup"));
        try {
            MyLog.log("here login data", String.valueOf(GlobalDeclaration.params));
            Synchronize sync = new Synchronize(context, "updateOrderStatus");
            sync.execute(GlobalDeclaration.commonLink + GlobalDeclaration.delivery_pickstatus);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same request as updateOrderStatus() but with order_status "delivered" and tag
     * "orderdelivery".
     */
    public static void orderdelivery() {
        GlobalDeclaration.params.clear();
        GlobalDeclaration.params.add(new BasicNameValuePair("delivery_loginid", delivery_id));
        GlobalDeclaration.params.add(new BasicNameValuePair("order_unique", order_no));
        GlobalDeclaration.params.add(new BasicNameValuePair("order_status", "delivered"));
        try {
            MyLog.log("here login data", String.valueOf(GlobalDeclaration.params));
            Synchronize sync = new Synchronize(context, "orderdelivery");
            sync.execute(GlobalDeclaration.commonLink + GlobalDeclaration.delivery_pickstatus);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Stops at the first permission not granted. A null context, a null array or an empty array
     * all give true without any check.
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

    // True if either the GPS or the network location provider is enabled
    public static boolean isLocationServiceEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false, network_enabled = false;
        // Each provider is checked in its own try, so an exception on one counts as disabled
        // without skipping the other.
        try {
            gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }

        try {
            network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
        }

        return gps_enabled || network_enabled;

    }
    /**
     * Repeats the location read from onCreate so the coordinates refresh each time the screen
     * returns, including after the permission dialog closes. Permissions are asked for again only
     * until the user has answered once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!permissionAnswered && !hasPermissions(PicUpDetails.this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(PicUpDetails.this, PERMISSIONS, PERMISSION_ALL);
        }
        gpsTrack = new GPSTrack(PicUpDetails.this);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Without this guard a denial would reopen the dialog on every resume, since closing
            // the dialog itself resumes the screen.
            if (!permissionAnswered) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 2);
            }
        } else {
            if (isLocationServiceEnabled(PicUpDetails.this)) {
                getlangitude = gpsTrack.currentLangitude;
                getLattitude = gpsTrack.currentLattitude;
                MyLog.log("location Details...in first-now--start----", gpsTrack.currentLattitude + "....." + gpsTrack.currentLangitude);
            } else {
                gpsTrack.showSettingsAlert();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Set for any request code and any result, so both a grant and a denial stop further
        // automatic requests. It is an instance field, so a recreated activity asks again.
        permissionAnswered = true;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen first, then the dashboard starts as a new task.
        super.onBackPressed();
        Intent i=new Intent(PicUpDetails.this,DashboardActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }
}
