/*
 * Robolectric tests cover the session screens: how the splash routes with and without a live
 * session, and what it shows with no network or an unreachable server. They also cover log in,
 * forgot password, the driver name on the dashboard, change password and log out. Each test types
 * into or taps the real screens. It reads the outcome from toasts, dialogs, started activities,
 * the delivery preferences and the backend's driver records.
 */
package com.lanrania.deliverychefsspot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lanrania.deliverychefsspot.global.PreferenceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start, log in, forgot password, the dashboard's name, change password and log out.
 */
public class SessionTest extends AppTestBase {

    /**
     * Starts the login screen and fills both fields without submitting, so the caller picks login
     * or forgot password.
     */
    private static LoginActivity typeLogin(String loginId, String password) {
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_id)).setText(loginId);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        return login;
    }

    @Test
    public void startRoutesOnTheSession() throws Exception {
        // With a live session the splash opens the dashboard as a new task. After backend.reset,
        // the same stored id lands on login, so routing depends on the server still knowing the
        // session, not only on the stored id.
        signIn("driver2", "anita456");
        splash();
        assertClearsTheTask(next(), DashboardActivity.class);
        backend.reset();
        splash();
        assertTrue(next() instanceof LoginActivity);
    }

    @Test
    public void startWithoutNetworkShowsTheDialog() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the splash shows its dialog with a Try again button.
        shadowOf(cm).setActiveNetworkInfo(null);
        splash();
        assertEquals("Try again", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tryagain));
    }

    @Test
    public void startWhenTheServerIsUnreachableOffersTryAgain() throws Exception {
        signIn("driver1", "ravi123");
        // The server is down only around the splash. The finally block restarts it even if the
        // toast assertion fails, and the dialog's Try again then reaches the restarted server and
        // opens the dashboard.
        backend.stop();
        try {
            splash();
            assertEquals("No internet", toast());
        } finally {
            backend.start();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tryagain).performClick();
        assertTrue(next() instanceof DashboardActivity);
    }

    @Test
    public void loginOpensTheDashboardAndStoresTheIdUnderBothNames() throws Exception {
        // Login must store the id through PreferenceUtils and also directly under delivery_id in
        // the delivery preferences.
        typeLogin("driver1", "ravi123").findViewById(R.id.login).performClick();
        assertClearsTheTask(next(), DashboardActivity.class);
        assertEquals("Welcome Ravi Kumar", toast());
        assertEquals("driver1", new PreferenceUtils(app()).getDeliveryId());
        assertEquals("driver1", app().getSharedPreferences("delivery", 0).getString("delivery_id", ""));
    }

    @Test
    public void loginRefusesAnEmptyFieldUnsentAndAWrongPasswordWithTheServersWord() {
        // An empty password must be refused with a toast and no dialog at all.
        LoginActivity login = typeLogin("driver1", "");
        login.findViewById(R.id.login).performClick();
        assertEquals("Please enter your login id and password", toast());
        assertNull(ShadowDialog.getLatestDialog());

        ((EditText) login.findViewById(R.id.password)).setText("anita456");
        // This password belongs to another driver, so it is wrong for this id. The server's
        // message is shown and no activity starts.
        login.findViewById(R.id.login).performClick();
        waitFor(() -> "Wrong password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordSendsTheLoginId() {
        typeLogin("driver2", "").findViewById(R.id.forgot_password).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Password reset instructions were sent to anita.singh@deliveryapp.example"
                .equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void dashboardShowsTheDriversName() throws Exception {
        signIn("driver2", "anita456");
        DashboardActivity dashboard = start(DashboardActivity.class);
        waitFor(() -> text(dashboard, R.id.driver_name).equals("Anita Singh"));
    }

    @Test
    public void changePasswordNeedsTheOldOne() throws Exception {
        signIn("driver1", "ravi123");
        DashboardActivity dashboard = start(DashboardActivity.class);
        // The wrong old password is tried first, then the right one. Each time the dialog's two
        // EditTexts are the old and the new password, in that order.
        String[][] tries = {{"wrong", "The old password is wrong"}, {"ravi123", "Your password has been changed"}};
        for (String[] attempt : tries) {
            dashboard.findViewById(R.id.menu_change_password).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            LinearLayout fields = (LinearLayout) shadowOf(dialog).getView();
            ((EditText) fields.getChildAt(0)).setText(attempt[0]);
            ((EditText) fields.getChildAt(1)).setText("ravi789");
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            waitFor(() -> attempt[1].equals(ShadowToast.getTextOfLatestToast()));
        }
        // Only the successful change restarts the dashboard, and the backend then holds the new
        // password.
        assertTrue(next() instanceof DashboardActivity);
        assertEquals("ravi789", backend.driver("driver1").getString("password"));
    }

    @Test
    public void logoutClearsTheIdAndTheNextStartLandsOnLogin() throws Exception {
        signIn("driver1", "ravi123");
        // Logout must empty the whole delivery preferences file, not just the id, and a later
        // splash must go to login.
        start(DashboardActivity.class).findViewById(R.id.menu_logout).performClick();
        assertClearsTheTask(next(), LoginActivity.class);
        assertEquals("", new PreferenceUtils(app()).getDeliveryId());
        assertTrue(app().getSharedPreferences("delivery", 0).getAll().isEmpty());
        splash();
        assertTrue(next() instanceof LoginActivity);
    }
}
