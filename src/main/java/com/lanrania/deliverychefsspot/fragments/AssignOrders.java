/*
 * Turns a JSON array of orders into a one-column list. Tapping a row saves that order's
 * order_unique under "order_no" in the "delivery" preferences and then opens PicUpDetails.
 * onCreateView stores the hosting activity and the RecyclerView in static fields, and the static
 * getAssignOrdersresult later fills the list through them, so it must run after a view exists. The
 * parser and the tap handler share the static oderItemList, and a tapped row's position indexes
 * straight into it.
 */
package com.lanrania.deliverychefsspot.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrania.deliverychefsspot.PicUpDetails;
import com.lanrania.deliverychefsspot.R;
import com.lanrania.deliverychefsspot.adapters.AssignOrdersAdapter;
import com.lanrania.deliverychefsspot.global.OrderPojo;
import com.lanrania.deliverychefsspot.global.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AssignOrders extends Fragment {
    public final static String TAG = AssignOrders.class.getSimpleName();
    /**
     * Holds the activity from the most recent onCreateView. It is static so the static result
     * method can build adapters and the tap handler can reach preferences.
     */
    private static Context mContext = null;
    private GestureDetector mGestureDetector;
    PreferenceUtils pref;
    public static ImageView bannerimage;
    public static RecyclerView recyclerView;
    /**
     * Holds the orders bound to the list. getAssignOrdersresult replaces it whole, together with
     * the adapter, which keeps adapter positions and list indices in step.
     */
    public static List<OrderPojo> oderItemList;
    private  static String Gender="";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each call overwrites the static context and list view, so the last created view is the
        // one getAssignOrdersresult fills.
        View view = inflater.inflate(R.layout.order_fragmentall, container, false);
        mContext = getActivity();
        mGestureDetector = new GestureDetector(getActivity(), simpleOnGestureListener);
        recyclerView = view.findViewById(R.id.order_recyclerView);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        // Touches on rows pass through onItemTouchListener before the rows themselves see them.
        recyclerView.addOnItemTouchListener(onItemTouchListener);

        return view;
    }
    private GestureDetector.SimpleOnGestureListener simpleOnGestureListener
            = new GestureDetector.SimpleOnGestureListener() {

        // The detector returns true only for this short tap. Scrolls and flings keep the default
        // false, so dragging the list opens nothing.
        @Override
        public boolean onSingleTapUp(MotionEvent e) {

            return true;
        }
    };
    private RecyclerView.OnItemTouchListener onItemTouchListener
            = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
            View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
            // The detector is fed only while a row is under the finger. It returns true only when
            // a tap's finger lifts, so one tap opens the order once.
            if (child != null && mGestureDetector.onTouchEvent(motionEvent)) {
                int position = recyclerView.getChildAdapterPosition(child);
                if (position == RecyclerView.NO_POSITION) {
                    // the row has no place in the list while the list is changing
                    return false;
                }
                // The adapter was built on this same list, so its position is a valid index here.
                OrderPojo orderPojo=oderItemList.get(position);
                String orderno = orderPojo.getOrder_unique();
                SharedPreferences userDetails = mContext.getSharedPreferences("delivery", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = userDetails.edit();
                edit.putString("order_no", orderno);
                // commit writes synchronously, so the order number is already saved when
                // PicUpDetails is started.
                edit.commit();
                 Intent intent=new Intent(mContext, PicUpDetails.class);
                 startActivity(intent);

            }
            // Always returns false, so the RecyclerView keeps handling the gesture itself,
            // including scrolling.
            return false;
        }
        @Override
        public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean b) {

        }
    };

    /**
     * Parses dashboradData as a JSON array of orders and binds a new adapter on each call. It
     * expects a non-null string and a created view. An empty string skips parsing and rebinds
     * whatever oderItemList already holds.
     */
    public static void getAssignOrdersresult(String dashboradData){
        if (!dashboradData.isEmpty()){
            try {
                // The orders are read into a list of their own, which replaces oderItemList and the
                // shown rows only once every order has been read.
                List<OrderPojo> orders = new ArrayList<>();
                OrderPojo orderPojo;
                JSONArray jsonArray = new JSONArray(dashboradData);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    orderPojo = new OrderPojo();
                    // getString throws when a key is absent, which ends the whole parse in the
                    // catch below. For example, one order without order_time leaves the earlier
                    // rows on screen. Numeric JSON values come back as text, so 250 becomes "250".
                    orderPojo.setOrder_unique(jsonObject.getString("order_unique"));
                    orderPojo.setOrder_latitude(jsonObject.getString("order_latitude"));
                    orderPojo.setOrder_longitude(jsonObject.getString("order_longitude"));
                    orderPojo.setOrder_sub_total(jsonObject.getString("order_sub_total"));
                    orderPojo.setOrder_discount(jsonObject.getString("order_discount"));
                    orderPojo.setOrder_total(jsonObject.getString("order_total"));
                    orderPojo.setOrder_time(jsonObject.getString("order_time"));
                    orderPojo.setOrder_date(jsonObject.getString("order_date"));
                    orderPojo.setOrder_payment_mode(jsonObject.getString("order_payment_mode"));
                    orderPojo.setCustomeraddress_address(jsonObject.getString("customeraddress_address"));
                    orderPojo.setCustomeraddress_locality(jsonObject.getString("customeraddress_locality"));
                    // optString gives an empty string for a missing key, so an order without a
                    // pincode or customer name is still listed.
                    orderPojo.setCustomeraddress_pincode(jsonObject.optString("customeraddress_pincode"));
                    orderPojo.setAssign_acde(jsonObject.getString("assign_acde"));
                    orderPojo.setCustamarName(jsonObject.optString("customer_name"));
                    orders.add(orderPojo);
                }
                // An empty array binds an empty list, so the rows shown before are cleared.
                oderItemList = orders;
                AssignOrdersAdapter assignOrders = new AssignOrdersAdapter(mContext, oderItemList);
                recyclerView.setAdapter(assignOrders);

            }
            catch (Exception e){
                // Lands here on malformed text, a non-object element or a missing required key. No
                // adapter is set, so the view keeps its previous contents.
                e.printStackTrace();
            }
        }else {
            AssignOrdersAdapter assignOrders = new AssignOrdersAdapter(mContext, oderItemList);
            recyclerView.setAdapter(assignOrders);
        }
    }
}
