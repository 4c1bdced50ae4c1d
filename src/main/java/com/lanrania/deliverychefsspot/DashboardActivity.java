/*
 * Runs the driver's home screen: onCreate routes every menu and tab view to the one onClick,
 * requests the profile and opens the New tab. Each tab click swaps the fragment in the container
 * and posts an order_type request whose service type matches the tab, which is how Synchronize
 * hands the reply to that fragment. Every request goes through post, which fills the shared
 * GlobalDeclaration.params inside the background task, stored delivery id first. Menu entries
 * start other activities, open the change-password dialog or post the logout.
 */
package com.lanrania.deliverychefsspot;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.lanrania.deliverychefsspot.fragments.AssignOrders;
import com.lanrania.deliverychefsspot.fragments.DeliveredOrders;
import com.lanrania.deliverychefsspot.fragments.NewOrders;
import com.lanrania.deliverychefsspot.fragments.RejectedOrders;
import com.lanrania.deliverychefsspot.global.GlobalDeclaration;
import com.lanrania.deliverychefsspot.global.PreferenceUtils;
import com.lanrania.deliverychefsspot.global.Synchronize;

import java.util.Arrays;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * The driver's home: the name from the profile, the New, Assigned, Delivered and Rejected order
 * tabs, and a menu with the profile, notifications, feedback, terms, change password and log out.
 */
public class DashboardActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static so the static profileInfoResult can reach it without an instance; each onCreate
     * points it at the newest dashboard's view.
     */
    public static TextView driver_name;
    /**
     * The four tab views whose selected state showTab keeps exclusive; it must hold every id that
     * showTab branches on.
     */
    private static final int[] TABS = {R.id.tab_new, R.id.tab_assigned, R.id.tab_delivered, R.id.tab_rejected};
    DrawerLayout drawer;
    PreferenceUtils pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        pref = new PreferenceUtils(this);
        driver_name = findViewById(R.id.driver_name);
        drawer = findViewById(R.id.drawer);
        // Every view routed to onClick; an id added here but not handled there falls through to
        // showTab, which shows it as the New tab.
        int[] clickable = {R.id.menu, R.id.tab_new, R.id.tab_assigned, R.id.tab_delivered, R.id.tab_rejected,
                R.id.menu_profile, R.id.menu_notifications, R.id.menu_feedback, R.id.menu_terms,
                R.id.menu_change_password, R.id.menu_logout};
        for (int id : clickable) {
            findViewById(id).setOnClickListener(this);
        }
        // The profile is requested before the first tab, so with tasks running one at a time its
        // reply comes ahead of the order list's.
        post("dashboardprofile", GlobalDeclaration.myprofile);
        showTab(R.id.tab_new);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The drawer is closed on every click first; for the menu button it is then reopened, so
        // that button only ever leaves it open.
        drawer.closeDrawer(GravityCompat.START);
        if (id == R.id.menu) {
            drawer.openDrawer(GravityCompat.START);
        } else if (id == R.id.menu_profile) {
            startActivity(new Intent(this, Profile.class));
        } else if (id == R.id.menu_notifications) {
            startActivity(new Intent(this, Notifcation.class));
        } else if (id == R.id.menu_feedback) {
            startActivity(new Intent(this, Feedback.class));
        } else if (id == R.id.menu_terms) {
            startActivity(new Intent(this, TermsConditions.class));
        } else if (id == R.id.menu_change_password) {
            changePasswordDialog();
        } else if (id == R.id.menu_logout) {
            post("logout", GlobalDeclaration.logout);
        } else {
            // The remaining ids are the tabs, tab_new included, which showTab's last branch
            // handles.
            showTab(id);
        }
    }

    /**
     * Shows the tab's fragment, then asks for its list; Synchronize hands the reply to the
     * fragment under the same service type.
     */
    private void showTab(int tabId) {
        Fragment fragment;
        String list;
        // The list name is both the Synchronize service type and the order_type field, e.g. the
        // Delivered tab sends order_type=deliveredorders.
        if (tabId == R.id.tab_assigned) {
            fragment = new AssignOrders();
            list = "assignorders";
        } else if (tabId == R.id.tab_delivered) {
            fragment = new DeliveredOrders();
            list = "deliveredorders";
        } else if (tabId == R.id.tab_rejected) {
            fragment = new RejectedOrders();
            list = "rejectedorders";
        } else {
            fragment = new NewOrders();
            list = "neworders";
        }
        // Marks only the chosen tab selected and clears the other three.
        for (int tab : TABS) {
            findViewById(tab).setSelected(tab == tabId);
        }
        // commitNow attaches the fragment synchronously, so it exists before the request below can
        // answer.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitNow();
        post(list, GlobalDeclaration.delivery_orders, new BasicNameValuePair("order_type", list));
    }

    private void changePasswordDialog() {
        final EditText oldPassword = passwordField(R.string.old_password);
        final EditText newPassword = passwordField(R.string.new_password);
        LinearLayout fields = new LinearLayout(this);
        fields.setOrientation(LinearLayout.VERTICAL);
        fields.addView(oldPassword);
        fields.addView(newPassword);
        new AlertDialog.Builder(this)
                .setTitle(R.string.change_password)
                .setView(fields)
                .setPositiveButton(R.string.submit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // If either field is blank, a toast shows and nothing is sent; the dialog
                        // still closes, because its positive button dismisses it.
                        if (oldPassword.getText().toString().isEmpty() || newPassword.getText().toString().isEmpty()) {
                            GlobalDeclaration.globalToast(DashboardActivity.this, "Please enter both passwords");
                            return;
                        }
                        post("delivery_update_password", GlobalDeclaration.delivery_update_password,
                                new BasicNameValuePair("old_password", oldPassword.getText().toString()),
                                new BasicNameValuePair("new_password", newPassword.getText().toString()));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Builds a plain masked password input with the given hint string resource.
     */
    private EditText passwordField(int hint) {
        EditText field = new EditText(this);
        field.setHint(hint);
        field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        return field;
    }

    /**
     * Posts the driver's id and the given fields. The shared params list is filled when the task
     * runs: tasks run one at a time, so the next request can't replace the list before this one
     * has sent it.
     */
    private void post(String serviceType, String endpoint, final BasicNameValuePair... fields) {
        new Synchronize(this, serviceType) {
            @Override
            protected String doInBackground(String... uri) {
                GlobalDeclaration.params.clear();
                GlobalDeclaration.params.add(new BasicNameValuePair("delivery_loginid", pref.getDeliveryId()));
                // The caller's fields follow the id, e.g. a tab request sends delivery_loginid
                // then order_type.
                GlobalDeclaration.params.addAll(Arrays.asList(fields));
                return super.doInBackground(uri);
            }
        }.execute(GlobalDeclaration.commonLink + endpoint);
    }

    /**
     * Shows the driver's name from the profile reply.
     */
    public static void profileInfoResult(String response) {
        // A malformed reply, or one missing the profile object or delivery_name, is printed and
        // leaves the shown name unchanged.
        try {
            driver_name.setText(new JSONObject(response).getJSONObject("profile").getString("delivery_name"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
