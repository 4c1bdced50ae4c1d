/*
 * Robolectric tests drive the order screens against the test backend. Before each test,
 * driverAtWork grants permissions, fakes an enabled GPS fix and signs a driver in. The dashboard
 * tests read the four tabs through the fragments' static recyclerView fields and click the row
 * buttons. They then check both the rows that are left and the backend's order record. The order
 * screen tests write an order id under order_no in the delivery preferences before starting
 * PicUpDetails. They then follow pickup, delivery, call, directions, help and the map through the
 * activities, intents, dialogs and toasts these raise.
 */
package com.lanrania.deliverychefsspot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrania.deliverychefsspot.fragments.AssignOrders;
import com.lanrania.deliverychefsspot.fragments.DeliveredOrders;
import com.lanrania.deliverychefsspot.fragments.NewOrders;
import com.lanrania.deliverychefsspot.fragments.RejectedOrders;

import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

/**
 * The order tabs, an order's details, pickup and delivery, call, directions, help and the map.
 */
public class OrdersTest extends AppTestBase {

    /**
     * Runs before every test. The fix at 12.97, 77.59 is the start point the directions and map
     * tests expect, so moving it changes their expected strings.
     */
    @Before
    public void driverAtWork() throws Exception {
        // Granting these up front keeps the screens from stopping at a permission request. Tests
        // that need a refusal deny a permission themselves afterwards.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.CHANGE_NETWORK_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowLocationManager location = shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE));
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(12.97);
        here.setLongitude(77.59);
        // This last known GPS fix is the driver's position the screens read. The directions test
        // later sets it to null to reach the no-location message.
        location.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // The row counts and order ids the tests below expect depend on which driver is signed in
        // here.
        signIn("driver1", "ravi123");
    }

    /**
     * Waits until the list shows that many rows.
     */
    private static RecyclerView rows(RecyclerView list, int count) {
        // Polls until the adapter exists and holds exactly count items. A list with more or fewer
        // rows keeps waiting rather than returning early.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    /**
     * The order id must be in the preferences before the screen starts. The helper returns once
     * the pickedup button shows shownStatus, which shows that the details reply has been applied;
     * for example, ORD1003 shows ORDER PICKED UP.
     */
    private static PicUpDetails order(String orderUnique, String shownStatus) {
        app().getSharedPreferences("delivery", 0).edit().putString("order_no", orderUnique).commit();
        PicUpDetails details = start(PicUpDetails.class);
        waitFor(() -> text(details, R.id.pickedup).equals(shownStatus));
        return details;
    }

    private static Intent startedIntent() {
        // Robolectric hands back the recorded starts one at a time and removes each, so two calls
        // in a row read two starts in order.
        return shadowOf(app()).getNextStartedActivity();
    }

    @Test
    public void newOrdersListedAcceptAndRejectMoveThem() throws Exception {
        start(DashboardActivity.class);
        // The signed-in driver has two new orders, and rows waits for both before the first row is
        // read.
        View first = row(rows(NewOrders.recyclerView, 2), 0);
        assertEquals("Priya Sharma", text(first, R.id.custamar_name));
        assertEquals("2026-12-17 , 12:30 PM", text(first, R.id.dilivery_time));
        assertEquals("₹ 400.00", text(first, R.id.order_amount));
        assertEquals("Cash on delivery", text(first, R.id.payment_type));
        assertEquals("12 MG Road", text(first, R.id.dilivery_address));
        assertEquals("ORD1002", text(row(NewOrders.recyclerView, 1), R.id.custamar_name));

        // Accepting takes the order out of the new list: the list shrinks to one row, and the
        // backend now marks ORD1001 Assigned.
        first.findViewById(R.id.dilivery_accept).performClick();
        View left = row(rows(NewOrders.recyclerView, 1), 0);
        assertEquals("ORD1002", text(left, R.id.order_number));
        assertEquals("Assigned", backend.order("ORD1001").getString("assign_acde"));

        // Rejecting the last new order leaves no rows to read. So the check is on the toast and
        // the backend record, and waitFor is used because the reply arrives later.
        left.findViewById(R.id.dilivery_reject).performClick();
        waitFor(() -> "Order rejected. No new orders".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Rejected", backend.order("ORD1002").getString("assign_acde"));
    }

    @Test
    public void assignedOrdersPickupAndRejectAnswerAndATapOpensTheOrder() throws Exception {
        // On the assigned tab the first button reads Pickup. Tapping it answers the order, and the
        // second row's reject button answers that order with a rejection.
        start(DashboardActivity.class).findViewById(R.id.tab_assigned).performClick();
        RecyclerView list = rows(AssignOrders.recyclerView, 2);
        View first = row(list, 0);
        assertEquals("Arjun Rao", text(first, R.id.custamar_name));
        assertEquals("Pickup", text(first, R.id.dilivery_accept));
        first.findViewById(R.id.dilivery_accept).performClick();
        assertEquals("Order ORD1003 accepted", toast());
        row(list, 1).findViewById(R.id.dilivery_reject).performClick();
        waitFor(() -> "Order ORD1004 rejected".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Rejected", backend.order("ORD1004").getString("assign_acde"));

        // The order opens from a touch on the list itself, not from a button. So a down and an up
        // event, 50 ms apart, are dispatched 20 px inside the first row's top left corner.
        long now = SystemClock.uptimeMillis();
        float x = first.getLeft() + 20, y = first.getTop() + 20;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Opening stores the tapped order's id under order_no, the key the order helper writes,
        // before PicUpDetails starts.
        assertEquals("ORD1003", app().getSharedPreferences("delivery", 0).getString("order_no", ""));
        Activity details = next();
        assertTrue(details instanceof PicUpDetails);
        waitFor(() -> text(details, R.id.dtlname).equals("Arjun Rao"));
    }

    /**
     * The list shows its rows, then none once the server's reply to it is an empty list.
     */
    private static void emptiedByAnEmptyReply(RecyclerView list, int shown, Consumer<String> reply) {
        // Waits for the rows the backend gives first. It then hands the fragment's static result
        // handler the text [] directly, as if a reply had arrived, and waits for zero rows.
        rows(list, shown);
        reply.accept("[]");
        rows(list, 0);
    }

    @Test
    public void anEmptyListFromTheServerClearsTheShownOrders() {
        // Each tab is clicked before its list is used. The counts 2, 2, 1 and 1 are the signed-in
        // driver's new, assigned, delivered and rejected orders.
        DashboardActivity dashboard = start(DashboardActivity.class);
        emptiedByAnEmptyReply(NewOrders.recyclerView, 2, NewOrders::getNewOrdersresult);
        dashboard.findViewById(R.id.tab_assigned).performClick();
        emptiedByAnEmptyReply(AssignOrders.recyclerView, 2, AssignOrders::getAssignOrdersresult);
        dashboard.findViewById(R.id.tab_delivered).performClick();
        emptiedByAnEmptyReply(DeliveredOrders.recyclerView, 1, DeliveredOrders::getDeliveredOrdersresult);
        dashboard.findViewById(R.id.tab_rejected).performClick();
        emptiedByAnEmptyReply(RejectedOrders.recyclerView, 1, RejectedOrders::getRejectedOrdersresult);
    }

    @Test
    public void deliveredAndRejectedTabsListTheirOrders() {
        DashboardActivity dashboard = start(DashboardActivity.class);
        dashboard.findViewById(R.id.tab_delivered).performClick();
        assertEquals("Kiran Das", text(row(rows(DeliveredOrders.recyclerView, 1), 0), R.id.custamar_name));
        dashboard.findViewById(R.id.tab_rejected).performClick();
        assertEquals("Sameer Khan", text(row(rows(RejectedOrders.recyclerView, 1), 0), R.id.custamar_name));
    }

    @Test
    public void pickupThenDeliveryAfterTheOrderIdCheck() throws Exception {
        PicUpDetails details = order("ORD1003", "ORDER PICKED UP");
        assertEquals("Arjun Rao", text(details, R.id.dtlname));
        assertEquals("550.00", text(details, R.id.total_amount));
        // The order has three items, and the second is checked. Its quantity text is the number,
        // two spaces, X and a space.
        View item = row(rows(details.findViewById(R.id.placedorderrecyclerview), 3), 1);
        assertEquals("4  X ", text(item, R.id.quantity));
        assertEquals("Butter Naan", text(item, R.id.productname));

        // Pickup starts the screen again. The new instance must show ORDER DELIVERED, and the
        // backend moves the order to Order on the Way.
        details.findViewById(R.id.pickedup).performClick();
        Activity reopened = next();
        waitFor(() -> text(reopened, R.id.pickedup).equals("ORDER DELIVERED"));
        assertEquals("Order on the Way", backend.order("ORD1003").getString("order_acde"));

        // Delivery first asks for the order id in a dialog. No must close it with nothing changed,
        // so the dialog is opened a second time.
        reopened.findViewById(R.id.pickedup).performClick();
        Dialog check = ShadowDialog.getLatestDialog();
        check.findViewById(R.id.btn_no).performClick();
        assertFalse(check.isShowing());
        reopened.findViewById(R.id.pickedup).performClick();
        check = ShadowDialog.getLatestDialog();
        EditText orderId = check.findViewById(R.id.orderid);
        assertEquals("ORD1003", orderId.getText().toString());
        // The field comes prefilled with the order id. Emptying it makes Yes refuse with a toast;
        // restoring it lets Yes deliver the order and return to the dashboard.
        orderId.setText("");
        check.findViewById(R.id.btn_yes).performClick();
        assertEquals("Please Enter Order ID", toast());
        orderId.setText("ORD1003");
        check.findViewById(R.id.btn_yes).performClick();
        Activity dashboard = next();
        assertTrue(dashboard instanceof DashboardActivity);
        assertEquals("Delivered", backend.order("ORD1003").getString("order_acde"));
        dashboard.findViewById(R.id.tab_delivered).performClick();
        // The delivered tab now has two rows, with the order just delivered listed first.
        assertEquals("Arjun Rao", text(row(rows(DeliveredOrders.recyclerView, 2), 0), R.id.custamar_name));
    }

    @Test
    public void anOrderTheServerDoesNotKnowReturnsToTheDashboard() throws Exception {
        // ORD2001 is not one of this driver's orders. The screen goes back to the dashboard and
        // shows the server's message.
        app().getSharedPreferences("delivery", 0).edit().putString("order_no", "ORD2001").commit();
        start(PicUpDetails.class);
        assertTrue(next() instanceof DashboardActivity);
        assertEquals("Order not found", toast());
    }

    @Test
    public void callAndDirectionsUseTheCustomersNumberAndBothLocations() {
        PicUpDetails details = order("ORD1003", "ORDER PICKED UP");
        details.findViewById(R.id.call_custamar).performClick();
        // The call button dials the customer's mobile number as a tel: URI.
        assertEquals("tel:9000000003", startedIntent().getData().toString());
        details.findViewById(R.id.directions).performClick();
        Intent maps = startedIntent();
        // saddr is the fix from driverAtWork and daddr is the order's location. The intent is
        // bound to the maps app package.
        assertEquals("http://maps.google.com/maps?saddr=12.97,77.59&daddr=12.9667,77.6010", maps.getData().toString());
        assertEquals("com.google.android.apps.maps", maps.getPackage());

        // ORD1004 has no customer location. With the fix present, that message is shown. Once the
        // fix is cleared, the driver-location message appears instead, so the driver's own
        // location is checked before the customer's.
        PicUpDetails noLocation = order("ORD1004", "ORDER DELIVERED");
        noLocation.findViewById(R.id.directions).performClick();
        assertEquals("Customer Location Doesn't Exist", toast());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        noLocation.findViewById(R.id.directions).performClick();
        assertEquals("Your Location Doesn't exist", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDeniedLocationIsNotAskedForAgainWhenTheOrderReturns() {
        // With fine location denied, the screen requests it on start. After the denial is
        // delivered, a pause and resume must not ask again: assertSame finds the very same request
        // object as the last one.
        shadowOf(app()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        app().getSharedPreferences("delivery", 0).edit().putString("order_no", "ORD1003").commit();
        ActivityController<PicUpDetails> screen = Robolectric.buildActivity(PicUpDetails.class).setup();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen.get()).getLastRequestedPermission();
        screen.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        screen.pause().resume();
        assertSame(asked, shadowOf(screen.get()).getLastRequestedPermission());
    }

    @Test
    public void helpOpensContactUs() throws Exception {
        order("ORD1003", "ORDER PICKED UP").findViewById(R.id.help).performClick();
        assertTrue(next() instanceof ContactUs);
    }

    @Test
    public void mapShowsAndStoresTheCurrentPositionAndLeadsBack() throws Exception {
        // The distance view opens the map screen.
        order("ORD1003", "ORDER PICKED UP").findViewById(R.id.distance).performClick();
        DeliveryMapActivity map = (DeliveryMapActivity) next();
        // The marker is set only once a location arrives. The same fix is also stored as strings
        // in the location preferences, under the keys as they are spelled there.
        waitFor(() -> map.mCurrLocationMarker != null);
        assertEquals("Current Position", map.mCurrLocationMarker.getTitle());
        assertEquals("12.97", app().getSharedPreferences("location", 0).getString("currentlattitude", ""));
        assertEquals("77.59", app().getSharedPreferences("location", 0).getString("currentlangitude", ""));
        // In this test setup the map fragment's view is a TextView that describes the camera and
        // markers. This lets the test read the zoom of 21.0 and the marker position as text.
        String shown = ((TextView) map.getSupportFragmentManager().findFragmentById(R.id.map).getView()).getText().toString();
        assertTrue(shown, shown.startsWith("Camera: 12.97, 77.59, zoom 21.0\nCurrent Position: 12.97, 77.59"));
        // The menu button leads back to the order details screen.
        map.findViewById(R.id.menu).performClick();
        assertTrue(next() instanceof PicUpDetails);
    }

    @Test
    public void mapAsksForUpdatesOnceLocationIsAllowedAndStopsThemWhenLeft() {
        // With fine location denied and no last fix, setting up the map must register no update
        // listener.
        shadowOf(app()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager location = shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE));
        location.setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        ActivityController<DeliveryMapActivity> map = Robolectric.buildActivity(DeliveryMapActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(location.getLocationUpdateListeners().isEmpty());
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The grant is delivered by hand after the permission is allowed. A listener must then
        // appear, and pausing, stopping and destroying the activity must remove it again.
        map.get().onRequestPermissionsResult(2, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(() -> !location.getLocationUpdateListeners().isEmpty());
        map.pause().stop().destroy();
        assertTrue(location.getLocationUpdateListeners().isEmpty());
    }
}
