package com.sellavik;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sellavik.model.RegisterModel;
import com.sellavik.model.UserModel;
import com.sellavik.perfrences.AppPrefs;
import com.sellavik.rest.RestAdapter;
import com.sellavik.rest.RestService;
import com.sellavik.ui.Dashboard.DashboardActivity;
import com.sellavik.ui.fragment.dashbord.DashBoardFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicLong;

import backend.BackendServer;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.robolectric.Shadows.shadowOf;

/** Drives the app under Robolectric as Android would: opens the activities it starts, and lets the
 * main looper and the real network threads run until something happens. */
public class AppDriver {

    private static BackendServer backend;
    private static final AtomicLong numbers = new AtomicLong(9000000000L + System.currentTimeMillis() % 100000000L);

    /** The backend stand-in, started once, on the port the app's firebase_database_url names. */
    public static synchronized BackendServer backend() throws Exception {
        if (backend == null) {
            backend = BackendServer.start(8089);
        }
        return backend;
    }

    /** A 10-digit contact number no test has used yet. */
    public static String newNumber() {
        return String.valueOf(numbers.incrementAndGet());
    }

    /** Registers and verifies a new user through the app's own RestService, as the sign-up and OTP
     * screens do; returns the user with its password set. */
    public static UserModel newUser(String sponsorCode) throws Exception {
        RestService api = new Retrofit.Builder().baseUrl(backend().address() + "/api/")
                .addConverterFactory(GsonConverterFactory.create()).build().create(RestService.class);
        String number = newNumber();
        RegisterModel registered = api.RegisterUser("Test", "User", number + "@example.com", "secret1", number,
                "device", "A", "token", sponsorCode, "+91").execute().body();
        String otp = backend().lastSms(number).replaceAll(".*: *", "").trim();
        UserModel user = api.OptVerifiction(otp, registered.getData().getUserid()).execute().body().getData();
        user.setPassword("secret1");
        return user;
    }

    /** Saves the user as the logged-in one, as LoginActivity does. */
    public static void saveLogin(UserModel user) {
        AppPrefs.saveUserdetail(RuntimeEnvironment.getApplication(), user);
    }

    /** The intent Android starts the app with: the launcher activity, found through the package manager. */
    public static Intent launchIntent() throws Exception {
        backend();
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Android creates the manifest's content providers as the app starts (Picasso's keeps its
        // context); Robolectric creates them on first use only.
        app.getContentResolver().acquireContentProviderClient("com.sellavik.com.squareup.picasso").close();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Starts the app from its launcher activity. */
    public static Activity launch() throws Exception {
        return open(launchIntent());
    }

    public interface Condition {
        boolean met() throws Exception;
    }

    /** Creates, starts and resumes the activity the intent names. */
    public static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Runs the main looper (its clock and the real threads' callbacks) until the condition holds. */
    public static void waitFor(Condition condition, long timeoutMs) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.met()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Runs the app until it starts another activity, then opens that one. */
    public static Activity follow(Activity from, long timeoutMs) throws Exception {
        final Intent[] next = new Intent[1];
        waitFor(new Condition() {
            @Override
            public boolean met() {
                next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return next[0] != null;
            }
        }, timeoutMs);
        return open(next[0]);
    }

    /** The user's Dashboard, reached from the app's start with the user logged in. */
    public static DashboardActivity dashboard(UserModel user) throws Exception {
        saveLogin(user);
        DashboardActivity dash = (DashboardActivity) follow(launch(), 10000);
        shown(dash, DashBoardFragment.class);
        return dash;
    }

    /** Taps a home tile or side-menu row and returns the screen it brings up. */
    public static <T extends Fragment> T open(DashboardActivity dash, int id, Class<T> screen) throws Exception {
        dash.findViewById(id).performClick();
        return shown(dash, screen);
    }

    /** Waits for the screen to be the one in the Dashboard's main container. */
    public static <T extends Fragment> T shown(final DashboardActivity dash, final Class<T> screen) throws Exception {
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return screen.isInstance(dash.getSupportFragmentManager().findFragmentById(R.id.main_container));
            }
        }, 5000);
        return screen.cast(dash.getSupportFragmentManager().findFragmentById(R.id.main_container));
    }

    /** The list's row at that position, once loaded and scrolled to as a user would. */
    public static View row(View list, final int position) throws Exception {
        final RecyclerView rv = (RecyclerView) list;
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return rv.getAdapter().getItemCount() > position;
            }
        }, 5000);
        rv.scrollToPosition(position);
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return rv.findViewHolderForAdapterPosition(position) != null;
            }
        }, 5000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Points the app's REST layer at a port nothing listens on, or back at the configured server. */
    public static void serverReachable(boolean reachable) throws Exception {
        Field service = RestAdapter.class.getDeclaredField("restService");
        service.setAccessible(true);
        service.set(null, reachable ? null : new Retrofit.Builder().baseUrl("http://127.0.0.1:9/api/")
                .addConverterFactory(GsonConverterFactory.create()).callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build().create(RestService.class));
    }
}
