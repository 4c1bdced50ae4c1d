package com.lanrania.deliverychefsspot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrania.deliverychefsspot.global.PreferenceUtils;

import backend.DeliveryBackend;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app in Robolectric against the backend replacement, started once and pointed at by the
 * commonLink setting before the app's classes load.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static final DeliveryBackend backend;

    static {
        try {
            backend = new DeliveryBackend(new File("stubs/backend"), 0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("commonLink", backend.url());
    }

    @Before
    public void resetBackend() throws Exception {
        backend.reset();
    }

    /**
     * Waits for the requests that the test left queued or running, such as those of the screen it
     * ended on: the app's requests share one params list, so they would send their fields in place
     * of the next test's.
     */
    @After
    public void finishRequests() throws Exception {
        FutureTask<Void> last = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(last);
        last.get(60, TimeUnit.SECONDS);
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Opens a session on the backend and stores the id as the login screen does.
     */
    static void signIn(String loginId, String password) throws Exception {
        Map<String, String> fields = new HashMap<>();
        fields.put("delivery_loginid", loginId);
        fields.put("delivery_password", password);
        backend.answer("delivery_login", fields, backend.url());
        new PreferenceUtils(app()).setDeliveryId(loginId);
        app().getSharedPreferences("delivery", 0).edit().putString("delivery_id", loginId).commit();
    }

    /**
     * Runs the main looper until the condition holds, while background tasks talk to the backend.
     */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out");
    }

    static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(app(), screen)).setup().get();
    }

    /**
     * Starts the app as the launcher does and lets the splash screen's delay pass.
     */
    static void splash() {
        start(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /**
     * Waits for the next of the app's screens to be started (passing over the system's, such as
     * the permission request), and starts it.
     */
    @SuppressWarnings("unchecked")
    static Activity next() throws Exception {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent intent;
            while ((intent = shadowOf(app()).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(found[0].getComponent().getClassName());
        return Robolectric.buildActivity(screen, found[0]).setup().get();
    }

    /**
     * The screen is the one expected and was started in a task of its own, so back can't return
     * to the screens before it.
     */
    static void assertClearsTheTask(Activity screen, Class<? extends Activity> expected) {
        assertEquals(expected, screen.getClass());
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(flags, screen.getIntent().getFlags() & flags);
    }

    static String toast() {
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * The list's row at position, laid out.
     */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }
}
