/*
 * Feeds a RecyclerView of ordered items, each bound from a DashboardPojo: a row shows the
 * online-menu item name and the order-detail quantity followed by "  X ". The adapter keeps the
 * caller's list by reference and reads it only in onBindViewHolder and getItemCount, so changes
 * appear after the adapter is notified.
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
import com.lanrania.deliverychefsspot.global.MyLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OrderDetailsAdapter extends RecyclerView.Adapter<OrderDetailsAdapter.MyviewHolder> {
    private static final String TAG = OrderDetailsAdapter.class.getSimpleName();
    public  int row_index=0;
    public static String noOfOrders = "";
    public static String productId = "";
    public static String ProcedureLocation;
    String cartID = "";
    String orderNo = "";
    int counter = 0;
    public static String respRegData;
    private Context context;
    private List<DashboardPojo> itemList;
    private ArrayList<String> item_disabilities;

    public OrderDetailsAdapter(Context context, List<DashboardPojo> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @Override
    public OrderDetailsAdapter.MyviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View v = layoutInflater.inflate(R.layout.order_list_main, null);
        return new MyviewHolder(v);


    }

    @Override
    public void onBindViewHolder(OrderDetailsAdapter.MyviewHolder holder, int position) {
        final DashboardPojo details = itemList.get(position);
        // Logs the item name on every bind, including rebinds of recycled rows.
        MyLog.log("========full====",details.getOnlinemenu_item());
        holder.productname.setText(details.getOnlinemenu_item());
        // A quantity of 3 renders as "3  X ", with two spaces before the X; a null quantity
        // renders as "null  X ".
        holder.quantity.setText(details.getOrderdetail_quantity()+"  X ");
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Counts whole years between the given date and today: the year difference, less one while
     * today's day of year is still before the given date's. The month argument is 0-based.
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
     * Turns yyyy-MM-dd text into MM-dd-yyyy; if parsing fails, the trace is printed and null is
     * returned.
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
     * A null argument throws, and an empty string yields a single empty element.
     */
    private String[] stringSplit(String split) {


        return split.split(",");
    }

    /**
     * Drops the date and the seconds, turning a time part of 09:05:00 into "09:05 AM".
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
        Button addcart;
        ImageView delelte_product,productImage,productminus,productplus;
        TextView order_status,total;
        LinearLayout viewLayout;
        TextView productname,
                quantity;

        /**
         * Only the name and quantity views are looked up from the item layout, and
         * onBindViewHolder uses only these two.
         */
        public MyviewHolder(View itemView) {
            super(itemView);
            productname = itemView.findViewById(R.id.productname);
            quantity = itemView.findViewById(R.id.quantity);
        }
    }
}
