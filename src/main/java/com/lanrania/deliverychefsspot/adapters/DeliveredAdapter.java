/*
 * Feeds a RecyclerView of delivery orders, one OrderPojo per row, showing the customer name or
 * order code, date and time, total, payment mode and address. Tapping accept or reject on a row
 * passes that row's order code with "Accepted" or "Rejected" to delivery_updatestatus. That method
 * fills the shared GlobalDeclaration.params list with the delivery login id from PreferenceUtils
 * and starts a Synchronize task. The caller's list is kept by reference, so the adapter must be
 * notified after the list changes.
 */
package com.lanrania.deliverychefsspot.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrania.deliverychefsspot.R;
import com.lanrania.deliverychefsspot.global.GlobalDeclaration;
import com.lanrania.deliverychefsspot.global.MyLog;
import com.lanrania.deliverychefsspot.global.OrderPojo;
import com.lanrania.deliverychefsspot.global.PreferenceUtils;
import com.lanrania.deliverychefsspot.global.Synchronize;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class DeliveredAdapter extends RecyclerView.Adapter<DeliveredAdapter.MyviewHolder> {
    private static final String TAG = DeliveredAdapter.class.getSimpleName();
    public  int row_index=0;
    public static String noOfOrders = "";
    public static String productId = "";
    public static String ProcedureLocation;
    String cartID = "";
    String orderNo = "";
    int counter = 0;
    public static String respRegData;
    private Context context;
    private List<OrderPojo> orderList;
    PreferenceUtils pref;
    private ArrayList<String> item_disabilities;

    public DeliveredAdapter(Context context, List<OrderPojo> orderList) {
        this.context = context;
        this.orderList = orderList;
        pref=new PreferenceUtils(context);
    }

    @Override
    public DeliveredAdapter.MyviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View v = layoutInflater.inflate(R.layout.dasboard_orders, null);
        return new MyviewHolder(v);


    }

    @Override
    public void onBindViewHolder(DeliveredAdapter.MyviewHolder holder, int position) {
        final OrderPojo details = orderList.get(position);
        // The status area is hidden on every bind as well as in the holder, so a recycled row
        // never shows it.
        holder.statusview_layout.setVisibility(View.GONE);
        holder.userName.setText(details.getOrder_unique());
        // The order code is shown first and is replaced by the customer name only when that name
        // is non-empty and not the literal text "null"; a null name throws on isEmpty.
        if (!details.getCustamarName().isEmpty() && !details.getCustamarName().equals("null")) {
            holder.userName.setText(details.getCustamarName());
        } else {
            holder.userName.setText(details.getOrder_unique());
        }

        // Date and time are joined with " , ", so date D and time T read "D , T".
        holder.deliverytime.setText(details.getOrder_date() +" , "+details.getOrder_time());
        // Prefixes the currency string resource and a space, so a total of 250 becomes that
        // symbol, a space and 250.
        holder.total_amount.setText(context.getResources().getString(R.string.Rs) + " " + details.getOrder_total());
        holder.orderid.setText(details.getOrder_unique());
        holder.paymenttype.setText(details.getOrder_payment_mode());
        holder.address.setText(details.getCustomeraddress_address());
        // Listeners are set again on each bind and capture this row's details, so a recycled
        // holder posts the order it now shows, not an earlier one.
        holder.accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delivery_updatestatus(details.getOrder_unique(),"Accepted");
            }
        });

        holder.reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delivery_updatestatus(details.getOrder_unique(),"Rejected");
            }
        });
    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    /**
     * Subtracts the birth year from the current year and takes one off if today's day of year
     * comes before the birth date's; a difference of 30 with the birthday still ahead gives "29".
     * Months count from 0, as Calendar.set expects.
     */
    private String getAge(int year, int month, int day) {
        Calendar dob = Calendar.getInstance();
        Calendar today = Calendar.getInstance();

        dob.set(year, month, day);

        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);

        if (today.get(Calendar.DAY_OF_YEAR) < dob.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }

        return String.valueOf(age);
    }

    /**
     * Reorders a year-month-day string into month-day-year; input that does not parse prints the
     * stack trace and returns null.
     */
    private String dateFormat1(String input) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");


        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MM-dd-yyyy");
        Date date = null;
        String str = null;

        try {
            date = simpleDateFormat.parse(input);
            str = simpleDateFormat1.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Splits on commas; String.split drops trailing empty pieces, so "a,b," gives two elements.
     */
    private String[] stringSplit(String split) {


        return split.split(",");
    }

    /**
     * Keeps only the 12-hour time with an AM/PM marker, so a time part of 14:30:00 becomes "02:30
     * PM"; input that does not parse returns null.
     */
    private String dateFormat(String input) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("hh:mm a");
        Date date = null;
        String str = null;

        try {
            date = simpleDateFormat.parse(input);
            str = simpleDateFormat1.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    private Drawable getImage(String name) {
        return null;
    }

    public class MyviewHolder extends RecyclerView.ViewHolder {
        TextView userName, address, order_status,
                orderid,
                total_amount,deliverytime,paymenttype;

        LinearLayout statusview_layout;
        TextView accept,reject;

        public MyviewHolder(View itemView) {
            super(itemView);
            userName = itemView.findViewById(R.id.custamar_name);
            address = itemView.findViewById(R.id.dilivery_address);
            orderid = itemView.findViewById(R.id.order_number);
            total_amount = itemView.findViewById(R.id.order_amount);
            deliverytime=itemView.findViewById(R.id.dilivery_time);
            paymenttype=itemView.findViewById(R.id.payment_type);
            accept=itemView.findViewById(R.id.dilivery_accept);
            reject=itemView.findViewById(R.id.dilivery_reject);
            statusview_layout=itemView.findViewById(R.id.statusview_layout);
            statusview_layout.setVisibility(View.GONE);
        }
    }

    private void delivery_updatestatus(String order_unique, String status) {
        // The params list is static and shared, so it is cleared first; otherwise pairs from an
        // earlier request would stay alongside these three. Synchronize receives only the context,
        // the tag "deliveryupdatestatus" and the URL, so the parameters stay in that list.
        GlobalDeclaration.params.clear();
        GlobalDeclaration.params.add(new BasicNameValuePair("delivery_loginid", pref.getDeliveryId()));
        GlobalDeclaration.params.add(new BasicNameValuePair("order_unique",order_unique));
        GlobalDeclaration.params.add(new BasicNameValuePair("assign_status",status));

        // Any exception raised while starting the task is only printed, and the row and the list
        // stay as they were.
        try {
            MyLog.log("here send data", String.valueOf(GlobalDeclaration.params));
            Synchronize synchronize = new Synchronize(context, "deliveryupdatestatus");
            synchronize.execute(GlobalDeclaration.commonLink + GlobalDeclaration.delivery_updatestatus);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
