/*
 * Binds a list of OrderPojo to rows of the dasboard_orders layout for orders that have been
 * assigned, with the accept button relabelled "Pickup" and the status section hidden. Pickup and
 * Reject send assign_status "Accepted" or "Rejected" for that row's order through Synchronize
 * under the tag "assigndeliveryupdatestatus". The request parameters pass through the shared
 * static GlobalDeclaration.params list, which is cleared and refilled before each request.
 */
package com.lanrania.deliverychefsspot.adapters;

import android.annotation.SuppressLint;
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

public class AssignOrdersAdapter extends RecyclerView.Adapter<AssignOrdersAdapter.MyviewHolder> {

    private static final String TAG = AssignOrdersAdapter.class.getSimpleName();
    public int row_index = 0;
    String cartID = "";
    String orderNo = "";
    
    int counter = 0;
    public static String noOfOrders = "", productId = "";
    public static String respRegData;
    public static String ProcedureLocation;
    private Context context;
    /**
     * Kept by reference, so the caller must notify the adapter after changing this list.
     */
    private List<OrderPojo> orderList;
    private ArrayList<String> item_disabilities;
    PreferenceUtils pref;

    public AssignOrdersAdapter(Context context, List<OrderPojo> orderList) {
        this.context = context;
        this.orderList = orderList;
        pref = new PreferenceUtils(context);

    }

    @Override
    public MyviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout parameters of the row's root element, and
        // RecyclerView then applies its own defaults.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dasboard_orders, null);

        return new MyviewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyviewHolder holder, @SuppressLint("RecyclerView") int position) {
        final OrderPojo details = orderList.get(position);
        // Rows are recycled and the layout is shared with DashboardAdapter, so the button label is
        // set again on every bind.
        holder.pickup.setText("Pickup");
        holder.userName.setText(details.getOrder_unique());
        // Hidden on every bind as well as in the holder, so a recycled row never shows the status
        // section.
        holder.statusview_layout.setVisibility(View.GONE);
        // Falls back to the order id when the customer name is empty or is the literal text
        // "null". For example, a name of "null" shows the order id instead.
        if (!details.getCustamarName().isEmpty() && !details.getCustamarName().equals("null")) {
            holder.userName.setText(details.getCustamarName());
        } else {
            holder.userName.setText(details.getOrder_unique());
        }
        holder.deliverytime.setText(details.getOrder_date() + " , " + details.getOrder_time());
        holder.total_amount.setText(context.getResources().getString(R.string.Rs) + " " + details.getOrder_total());
        holder.orderid.setText(details.getOrder_unique());
        holder.paymenttype.setText(details.getOrder_payment_mode());
        holder.address.setText(details.getCustomeraddress_address());

        // The listeners are replaced on every bind, so each click uses the order bound to that row
        // at that moment.
        holder.pickup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only sends the request; the row stays in the list until the list is refreshed
                // and the adapter is notified.
                delivery_updatestatus(details.getOrder_unique(), "Accepted");
            }
        });

        holder.reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delivery_updatestatus(details.getOrder_unique(), "Rejected");
            }
        });

    }

    @Override
    public int getItemCount() {
        return orderList.size();


    }

    /**
     * Looks up each row view once when the holder is created, so binding does no view searches.
     */
    public class MyviewHolder extends RecyclerView.ViewHolder {
        TextView userName, deliverytime, address, paymenttype, orderid, total_amount, order_status, pickup, reject;
        LinearLayout layout1, layout2, layout3,statusview_layout;

        public MyviewHolder(View view) {
            super(view);

            userName = view.findViewById(R.id.custamar_name);
            address = view.findViewById(R.id.dilivery_address);
            orderid = view.findViewById(R.id.order_number);
            total_amount = view.findViewById(R.id.order_amount);
            deliverytime = view.findViewById(R.id.dilivery_time);
            paymenttype = view.findViewById(R.id.payment_type);
            pickup = view.findViewById(R.id.dilivery_accept);
            reject = view.findViewById(R.id.dilivery_reject);
            layout1 = view.findViewById(R.id.layout1);
            layout2 = view.findViewById(R.id.layout2);
            layout3 = view.findViewById(R.id.layout3);
            statusview_layout=view.findViewById(R.id.statusview_layout);
            // Hidden here on creation and again in onBindViewHolder.
            statusview_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Subtracts the birth year from the current year, then subtracts one more if this year's
     * birthday has not come yet. For example, a 30-year difference with today at day 150 and the
     * birthday at day 200 gives 29. The month argument is zero-based, as Calendar uses.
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
     * Reorders a year-month-day date into month-day-year using the default locale, and returns
     * null rather than an empty string when parsing fails.
     */
    private String dateFormat1(String fromDateString) {
        String dateInString = "";
        SimpleDateFormat fromformatter = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat toformatter = new SimpleDateFormat("MM-dd-yyyy");

        try {

            Date date = fromformatter.parse(fromDateString);
            dateInString = toformatter.format(date);

        } catch (ParseException e) {

            e.printStackTrace();
            dateInString = null;
        }
        return dateInString;
    }

    /**
     * Splits on every comma, and spaces around the parts are kept.
     */
    private String[] stringSplit(String bussinessDays) {
        return bussinessDays.split(",");
    }

    /**
     * Keeps only the clock time from a full timestamp, in 12-hour form with a marker. For example,
     * 18:05:00 becomes "06:05 PM", where the marker text follows the default locale.
     */
    private String dateFormat(String fromDateString) {
        String dateInString = "";
        SimpleDateFormat fromformatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat toformatter = new SimpleDateFormat("hh:mm a");

        try {

            Date date = fromformatter.parse(fromDateString);
            dateInString = toformatter.format(date);

        } catch (ParseException e) {

            e.printStackTrace();
            dateInString = null;
        }
        return dateInString;
    }

    /**
     * Clears the static GlobalDeclaration.params list first so values from an earlier request do
     * not carry over, adds three pairs, then starts Synchronize with this adapter's tag and the
     * shared status URL.
     */
    private void delivery_updatestatus(String order_unqid, String accept_status) {
        GlobalDeclaration.params.clear();
        GlobalDeclaration.params.add(new BasicNameValuePair("delivery_loginid", pref.getDeliveryId()));
        GlobalDeclaration.params.add(new BasicNameValuePair("order_unique", order_unqid));
        GlobalDeclaration.params.add(new BasicNameValuePair("assign_status", accept_status));

        try {
            MyLog.log("here send data", String.valueOf(GlobalDeclaration.params));
            Synchronize synchronize = new Synchronize(context, "assigndeliveryupdatestatus");
            synchronize.execute(GlobalDeclaration.commonLink + GlobalDeclaration.delivery_updatestatus);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private Drawable getImage(String image) {
        return null;
    }
}
