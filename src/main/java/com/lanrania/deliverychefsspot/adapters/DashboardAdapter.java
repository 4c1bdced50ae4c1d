/*
 * Binds a list of OrderPojo to rows of the dasboard_orders layout for new orders, keeping the
 * layout's own button labels. Accept and Reject send accept_status "Accepted" or "Rejected" for
 * that row's order through Synchronize under the tag "deliveryupdatestatus". The parameters go
 * through the shared static GlobalDeclaration.params list, which is cleared and refilled before
 * each request. The URL is the same one AssignOrdersAdapter uses, but the field name and tag
 * differ.
 */
package com.lanrania.deliverychefsspot.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class DashboardAdapter extends RecyclerView.Adapter<DashboardAdapter.MyviewHolder> {

    private static final String TAG = DashboardAdapter.class.getSimpleName();
    public int row_index = 0;
    String cartID = "";
    String orderNo = "";
    
    int counter = 0;
    public static String noOfOrders = "", productId = "";
    public static String respRegData;
    public static String ProcedureLocation;
    private Context context;
    /**
     * Held by reference rather than copied, so changes made by the caller appear only after the
     * adapter is notified.
     */
    private List<OrderPojo> orderList;
    private ArrayList<String> item_disabilities;
    PreferenceUtils pref;

    public DashboardAdapter(Context context, List<OrderPojo> orderList) {
        this.context = context;
        this.orderList = orderList;
        pref = new PreferenceUtils(context);

    }

    @Override
    public MyviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent the row's root layout parameters from the XML are not applied, and
        // RecyclerView supplies default parameters.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dasboard_orders, null);

        return new MyviewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyviewHolder holder, @SuppressLint("RecyclerView") int position) {
        final OrderPojo details = orderList.get(position);

        holder.userName.setText(details.getOrder_unique());
        // Shows the customer name unless it is empty or the literal text "null", in which case the
        // order id is shown instead.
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

        // Set again on each bind so a recycled row's click refers to the order it currently shows.
        holder.accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fires the request only; this adapter does not remove or change the row
                // afterwards.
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
     * Holds the row views looked up once at creation; unlike the holder in AssignOrdersAdapter, it
     * leaves the status section as the layout defines it.
     */
    public class MyviewHolder extends RecyclerView.ViewHolder {
        TextView userName, deliverytime, address, paymenttype, orderid, total_amount, order_status, accept, reject;

        public MyviewHolder(View view) {
            super(view);

            userName = view.findViewById(R.id.custamar_name);
            address = view.findViewById(R.id.dilivery_address);
            orderid = view.findViewById(R.id.order_number);
            total_amount = view.findViewById(R.id.order_amount);
            deliverytime = view.findViewById(R.id.dilivery_time);
            paymenttype = view.findViewById(R.id.payment_type);
            accept = view.findViewById(R.id.dilivery_accept);
            reject = view.findViewById(R.id.dilivery_reject);
        }
    }

    /**
     * Year difference minus one when today's day of the year is before the birth date's. For
     * example, a difference of 25 with today at day 40 and the birthday at day 90 returns "24".
     * The month is zero-based.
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
     * Turns year-month-day into month-day-year text and returns null if the input does not parse.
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

    private String[] stringSplit(String bussinessDays) {
        return bussinessDays.split(",");
    }

    /**
     * Parses a full date-time and keeps the 12-hour time with its marker. For example, 09:30:00
     * gives "09:30 AM" in an English locale, and the result is null on a parse failure.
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
     * Clears the shared static params list, adds delivery_loginid, order_unique and accept_status,
     * and then runs Synchronize against the status URL. Any exception from starting the task is
     * printed and otherwise ignored.
     */
    private void delivery_updatestatus(String order_unqid, String accept_status) {
        GlobalDeclaration.params.clear();
        GlobalDeclaration.params.add(new BasicNameValuePair("delivery_loginid", pref.getDeliveryId()));
        GlobalDeclaration.params.add(new BasicNameValuePair("order_unique", order_unqid)); 
        GlobalDeclaration.params.add(new BasicNameValuePair("accept_status", accept_status)); 

        try {
            MyLog.log("here send data", String.valueOf(GlobalDeclaration.params));
            Synchronize synchronize = new Synchronize(context, "deliveryupdatestatus");
            synchronize.execute(GlobalDeclaration.commonLink + GlobalDeclaration.delivery_updatestatus);
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private Drawable getImage(String image) {
        return null;
    }
}
