/*
 * Feeds a RecyclerView of placed orders, one OrderDetails per row, copying the order code, payment
 * status, order total, a second pay field and a multi-line address into text views. An accept
 * label is shown only for orders whose delivery acceptance status is "Not Accepted", and its text
 * is set to "Accept" on every bind. Binding only displays values; no click listener is attached
 * here.
 */
package com.lanrania.deliverychefsspot.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrania.deliverychefsspot.R;
import com.lanrania.deliverychefsspot.global.OrderDetails;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PlacedOrderListAdapter extends RecyclerView.Adapter<PlacedOrderListAdapter.MyviewHolder> {
    private static final String TAG = PlacedOrderListAdapter.class.getSimpleName();
    public  int row_index=0;
    public static String noOfOrders = "";
    public static String productId = "";
    public static String ProcedureLocation;
    String cartID = "";
    String orderNo = "";
    int counter = 0;
    public static String respRegData;
    private Context context;
    private List<OrderDetails> orderList;
    private ArrayList<String> item_disabilities;

    public PlacedOrderListAdapter(Context context, List<OrderDetails> orderList) {
        this.context = context;
        this.orderList = orderList;
    }

    @Override
    public PlacedOrderListAdapter.MyviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View v = layoutInflater.inflate(R.layout.placed_order_list_main, null);
        return new PlacedOrderListAdapter.MyviewHolder(v);


    }

    @Override
    public void onBindViewHolder(PlacedOrderListAdapter.MyviewHolder holder, int position) {
        final OrderDetails details = orderList.get(position);
        holder.userName.setText(details.getOrder_unique());
        // Two different getters feed the two status views: getOrder_pay fills pay_status and
        // getOrderpay fills order_status.
        holder.pay_status.setText(details.getOrder_pay());
        // The total is shown as given, with no currency prefix.
        holder.total_amount.setText(details.getTotalOrderAmount());
        holder.order_status.setText(details.getOrderpay());
        // Joins five address parts over three lines: parts A, L, C, S and P give "A,", "L,C," and
        // "S,P", and a null part appears as the text "null".
        holder.address.setText(details.getUsr_address()+",\n"+details.getUsr_locality()+","+details.getUsr_city()+",\n"+details.getState_name()+","+details.getUsr_pincode());
        // The label is visible only when the status equals "Not Accepted", ignoring case, and
        // hidden again on a recycled row. A null status throws here.
        if (details.getDeliveryaccept_status().equalsIgnoreCase("Not Accepted"))
        {
            holder.order_acceptedstatus.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.order_acceptedstatus.setVisibility(View.GONE);
        }

        // Set on every bind whatever the visibility, so the label reads "Accept" even while
        // hidden.
        holder.order_acceptedstatus.setText("Accept");
    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    /**
     * Computes an age in years from the year difference, taking one off when today's day of year
     * comes before the given date's; Calendar months count from 0.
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
     * Rewrites year-first dates as month-first and returns null, after printing the trace, when
     * parsing fails.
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
     * Comma split with trailing empty pieces removed, so "x,,y," gives "x", "" and "y".
     */
    private String[] stringSplit(String split) {


        return split.split(",");
    }

    /**
     * Converts a full timestamp to its 12-hour clock time, so 23:10:00 becomes "11:10 PM"; a parse
     * failure returns null.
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

    /**
     * Returns null for every name.
     */
    private Drawable getImage(String name) {
        return null;
    }

    public class MyviewHolder extends RecyclerView.ViewHolder {
        Button addcart;
        ImageView delelte_product,productImage,productminus,productplus;
        TextView total;
        LinearLayout viewLayout;
        TextView userName,address,order_status,
                pay_status,
                total_amount,order_acceptedstatus;

        /**
         * Binds six text views by id; the other holder fields are not looked up here.
         */
        public MyviewHolder(View itemView) {
            super(itemView);
            userName = itemView.findViewById(R.id.mngTx);
            address=itemView.findViewById(R.id.address);
            order_status=itemView.findViewById(R.id.order_status);
            total_amount=itemView.findViewById(R.id.total_amount);
            pay_status=itemView.findViewById(R.id.pay_status);
            order_acceptedstatus=itemView.findViewById(R.id.order_acceptedstatus);
        }
    }
}
