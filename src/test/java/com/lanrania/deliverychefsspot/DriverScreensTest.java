/*
 * Drives the profile, feedback, terms and notification screens in Robolectric against the backend
 * replacement from AppTestBase. Most tests sign a driver in first, start the screen directly, wait
 * on the main looper for the backend's reply to show, then check the views and, for writes, the
 * backend's stored state. Leaving a screen is checked through next(), which must find the
 * dashboard started.
 */
package com.lanrania.deliverychefsspot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Profile, feedback, terms and notifications.
 */
public class DriverScreensTest extends AppTestBase {

    /**
     * Native graphics give the decoded bitmap real pixels, so getPixel below reads the image
     * itself.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void profileShowsTheDriverAndTheirPicture() throws Exception {
        signIn("driver1", "ravi123");
        Profile profile = start(Profile.class);
        waitFor(() -> text(profile, R.id.txt_Nickname).equals("Ravi Kumar"));
        assertEquals("9876543210", text(profile, R.id.txt_Mno));
        assertEquals("ravi.kumar@deliveryapp.example", text(profile, R.id.txt_Eid));
        ImageView picture = profile.findViewById(R.id.profilePic);
        // The picture loads apart from the text, so it gets its own wait.
        waitFor(() -> picture.getDrawable() != null);
        Drawable shown = picture.getDrawable();
        // A crossfade may wrap the result; layer 1 is the image being faded in.
        if (shown instanceof TransitionDrawable) {
            shown = ((TransitionDrawable) shown).getDrawable(1);
        }
        Bitmap circle = ((GlideBitmapDrawable) shown.getCurrent()).getBitmap();
        // the served picture is a blue square: cropped to a circle, its corners are clear
        assertEquals(0xFF1565C0, circle.getPixel(60, 60));
        // 0 is a fully transparent pixel, so the corner was cut away.
        assertEquals(0, circle.getPixel(2, 2));
        profile.findViewById(R.id.back).performClick();
        assertTrue(next() instanceof DashboardActivity);
    }

    @Test
    public void profileWithoutAPictureShowsThePlaceholder() throws Exception {
        signIn("driver2", "anita456");
        Profile profile = start(Profile.class);
        waitFor(() -> text(profile, R.id.txt_Nickname).equals("Anita Singh"));
        ImageView picture = profile.findViewById(R.id.profilePic);
        waitFor(() -> picture.getDrawable() != null);
        // Checks which resource the drawable was created from rather than its pixels.
        assertEquals(R.drawable.person_details, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void feedbackIsRefusedWhenEmptyAndStoredWhenSent() throws Exception {
        signIn("driver2", "anita456");
        Feedback feedback = start(Feedback.class);
        // Sending with the field empty must raise the alert with that message.
        feedback.findViewById(R.id.register).performClick();
        assertEquals("Please Enter Feedback", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ((EditText) feedback.findViewById(R.id.noti_message)).setText("The Jayanagar address was hard to find");
        feedback.findViewById(R.id.register).performClick();
        assertTrue(next() instanceof DashboardActivity);
        assertEquals("Thank you for your feedback", toast());
        // The backend's record proves the text reached the server, not just that the toast showed.
        assertEquals("The Jayanagar address was hard to find", backend.driver("driver2").getJSONArray("feedback").getString(0));
    }

    @Test
    public void feedbackSaysSoWhenTheServerCantBeReached() throws Exception {
        signIn("driver2", "anita456");
        Feedback feedback = start(Feedback.class);
        ((EditText) feedback.findViewById(R.id.noti_message)).setText("Late pickup");
        // The backend is shared by all tests, so the finally block restarts it even when the wait
        // times out.
        backend.stop();
        try {
            feedback.findViewById(R.id.register).performClick();
            waitFor(() -> "No internet".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        } finally {
            backend.start();
        }
    }

    @Test
    public void termsShowTheBundledPageAndLeadBack() throws Exception {
        TermsConditions terms = start(TermsConditions.class);
        WebView page = terms.findViewById(R.id.web_view);
        assertEquals("file:///android_asset/term.html", shadowOf(page).getLastLoadedUrl());
        // Reads the asset itself, since the shadow WebView only records the URL it was given.
        assertTrue(new String(app().getAssets().open("term.html").readAllBytes()).contains("<h2>Terms and Conditions</h2>"));
        terms.findViewById(R.id.back).performClick();
        assertTrue(next() instanceof DashboardActivity);
        // The system back must reach the dashboard just as the back view does.
        terms.onBackPressed();
        assertTrue(next() instanceof DashboardActivity);
    }

    @Test
    public void notificationsListedAndATapMarksOneRead() throws Exception {
        signIn("driver1", "ravi123");
        start(Notifcation.class);
        ListView list = Notifcation.notification_list;
        // Waits for exactly the two notifications the backend serves for this driver.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("New order ORD1001 is waiting for you\nUnread", list.getAdapter().getItem(0));
        assertEquals("Your weekly payout has been sent\nRead", list.getAdapter().getItem(1));
        // Each reply installs a new adapter, so a changed reference shows the read reply has
        // arrived.
        Object before = list.getAdapter();
        list.performItemClick(null, 0, 0);
        waitFor(() -> list.getAdapter() != before);
        assertEquals("New order ORD1001 is waiting for you\nRead", list.getAdapter().getItem(0));
        // Also checks that the server stored the state, not only that the list shows it.
        assertEquals("Read", backend.notification("1").getString("notification_acde"));
    }
}
