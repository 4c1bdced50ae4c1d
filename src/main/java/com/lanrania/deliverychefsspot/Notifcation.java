/*
 * Shows the driver's notifications: onCreate requests the list, and notificationListResult, static
 * so it needs no activity reference, rebuilds the static records and the list adapter from the
 * reply. A row tap posts that record's notification_id to the read endpoint, whose reply refills
 * the list the same way. Taps look records up by position, so records and rows must stay in the
 * same order.
 */
package com.lanrania.deliverychefsspot;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrania.deliverychefsspot.adapters.DataModel;
import com.lanrania.deliverychefsspot.global.GlobalDeclaration;
import com.lanrania.deliverychefsspot.global.PreferenceUtils;
import com.lanrania.deliverychefsspot.global.Synchronize;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The driver's notifications. A tap marks one read, and the server answers with the updated list.
 * The list view is static so the static notificationListResult can fill it.
 */
public class Notifcation extends AppCompatActivity {
    /**
     * These statics outlive the activity and are reset by each onCreate; notificationListResult
     * needs them to build the adapter.
     */
    public static Context context;
    public static ListView notification_list;
    public static List<DataModel> notifications = new ArrayList<>();
    PreferenceUtils pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        context = this;
        pref = new PreferenceUtils(this);
        notification_list = findViewById(R.id.notification_list);
        notification_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes notifications, which matches the adapter's rows because both
                // are built in the same loop.
                post("customer_readnotifications", GlobalDeclaration.delivery_readnotifications,
                        notifications.get(position).getNotification_id());
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // null leaves out notification_id, giving the plain list request.
        post("customer_notifications", GlobalDeclaration.delivery_notifications, null);
    }

    private void post(String serviceType, String endpoint, String notificationId) {
        GlobalDeclaration.params.clear();
        GlobalDeclaration.params.add(new BasicNameValuePair("delivery_loginid", pref.getDeliveryId()));
        if (notificationId != null) {
            GlobalDeclaration.params.add(new BasicNameValuePair("notification_id", notificationId));
        }
        new Synchronize(this, serviceType).execute(GlobalDeclaration.commonLink + endpoint);
    }

    /**
     * Lists the notification records of the reply, each as its text over its state.
     */
    public static void notificationListResult(String response) {
        try {
            JSONArray array = new JSONArray(response);
            List<DataModel> records = new ArrayList<>();
            List<String> rows = new ArrayList<>();
            // A record without notification_id or notification_text throws, so the whole reply is
            // dropped and the previous list and records stay.
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                DataModel record = new DataModel();
                record.setNotification_id(item.getString("notification_id"));
                record.setNotification_text(item.getString("notification_text"));
                // optString gives an empty string when the state is absent, so the row still
                // shows.
                record.setNotification_acde(item.optString("notification_acde"));
                records.add(record);
                // Each row is the text, a line break, then the state, e.g. text A with state Read
                // shows as A above Read.
                rows.add(record.getNotification_text() + "\n" + record.getNotification_acde());
            }
            // Records are swapped in only after every item has parsed, keeping taps and rows in
            // step.
            notifications = records;
            notification_list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, rows));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
