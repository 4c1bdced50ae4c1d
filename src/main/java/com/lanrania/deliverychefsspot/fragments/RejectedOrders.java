/*
 * Parses a JSON array into OrderPojo objects and displays them with the same adapter class used
 * for delivered orders. onCreateView publishes the activity and the one-column RecyclerView
 * through static fields. The static getRejectedOrdersresult builds a complete new list, then swaps
 * in the list and a new adapter together. On any parse failure, nothing on screen changes.
 */
package com.lanrania.deliverychefsspot.fragments;

import android.content.Context;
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

import com.lanrania.deliverychefsspot.R;
import com.lanrania.deliverychefsspot.adapters.DeliveredAdapter;
import com.lanrania.deliverychefsspot.global.OrderPojo;
import com.lanrania.deliverychefsspot.global.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows orders from getRejectedOrdersresult in a one-column list through DeliveredAdapter. The view and
 * list are static, so only the most recently created view is updated.
 */
public class RejectedOrders extends Fragment {
    public final static String TAG = RejectedOrders.class.getSimpleName();
    /**
     * Holds the activity from the latest onCreateView. It becomes the context of each new adapter.
     */
    private static Context mContext = null;
    private GestureDetector mGestureDetector;
    PreferenceUtils pref;
    public static ImageView bannerimage;
    public static RecyclerView recyclerView;
    /**
     * Holds the orders behind the current adapter. It changes only when a whole array parses
     * without error.
     */
    public static List<OrderPojo> oderItemList;
    private  static String Gender="";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_fragmentall, container, false);
        // getRejectedOrdersresult uses these static fields. It must run only after onCreateView has
        // assigned them.
        mContext = getActivity();
        mGestureDetector = new GestureDetector(getActivity(), simpleOnGestureListener);
        recyclerView = view.findViewById(R.id.order_recyclerView);
        // A span count of 1 lays the rows out in one column.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(mLayoutManager);
        // Nested scrolling is turned off, so the list does not pass its scroll events to a
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);

        return view;
    }
    private GestureDetector.SimpleOnGestureListener simpleOnGestureListener
            = new GestureDetector.SimpleOnGestureListener() {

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
            if (child != null) {
                mGestureDetector.onTouchEvent(motionEvent);
            }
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
     * Each call binds a new DeliveredAdapter instead of notifying the old one. The argument must
     * be non-null, because isEmpty is called on it first. An empty string rebinds the list left by
     * the last successful parse.
     */
    public static void getRejectedOrdersresult(String dashboradData){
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
                    // Keys read with getString are required. A single order missing one throws and
                    // discards every order in the array, for example all five when only the fourth
                    // lacks order_date. Numeric values come back as their text.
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
                    // Pincode and customer name may be absent; optString then supplies an empty
                    // string.
                    orderPojo.setCustomeraddress_pincode(jsonObject.optString("customeraddress_pincode"));
                    orderPojo.setAssign_acde(jsonObject.getString("assign_acde"));
                    orderPojo.setCustamarName(jsonObject.optString("customer_name"));
                    orders.add(orderPojo);
                }
                // An empty array binds an empty list, so the rows shown before are cleared.
                oderItemList = orders;
                DeliveredAdapter rejectedOrders = new DeliveredAdapter(mContext, oderItemList);
                recyclerView.setAdapter(rejectedOrders);

            }
            catch (Exception e){
                // Malformed text, a non-object element or a missing required key ends up here. The
                // error is printed and the earlier rows remain.
                e.printStackTrace();
            }
        }else {
            // An empty string shows the list from the last successful parse again.
            DeliveredAdapter rejectedOrders = new DeliveredAdapter(mContext, oderItemList);
            recyclerView.setAdapter(rejectedOrders);
        }
    }

}
