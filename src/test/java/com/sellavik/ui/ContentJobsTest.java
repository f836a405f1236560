/*
 * Robolectric tests for the app's content screens, each built from a new user's Dashboard through
 * the local dashboard() helper. The screens covered are the news list, its pager and its
 * English/Hindi details, news loading while the server is unreachable, the horoscope grid checked
 * against the live horoscope service, a push message posted as a notification, the lock screen's
 * ad rows and slide-to-unlock, and the ad test screen. AppDriver opens screens, polls conditions
 * and switches whether the server can be reached. The one test that switches the server off turns
 * it back on in a finally block, so later tests start with a reachable server.
 */
package com.sellavik.ui;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.sellavik.AppDriver;
import com.sellavik.R;
import com.sellavik.fcm.AppNotificationMessagingService;
import com.sellavik.model.HoroScopeResposeModel;
import com.sellavik.perfrences.AppPrefs;
import com.sellavik.perfrences.AppStaticPrefs;
import com.sellavik.ui.Dashboard.DashboardActivity;
import com.sellavik.ui.dicegame.DiceGameActivity;
import com.sellavik.ui.fragment.horosocpe.HoroscopeDetailsFragment;
import com.sellavik.ui.fragment.horosocpe.HoroscopeFragment;
import com.sellavik.ui.fragment.latestnews.LatestNewsDetails;
import com.sellavik.ui.fragment.latestnews.LatestNewsFragment;
import com.sellavik.ui.lockscreenactvity.LockScreenActivity;
import com.sellavik.ui.test.TestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.URL;
import java.time.Duration;


import static com.sellavik.AppDriver.dashboard;
import static com.sellavik.AppDriver.open;
import static com.sellavik.AppDriver.shown;
import static com.sellavik.AppDriver.row;
import static com.sellavik.AppDriver.serverReachable;
import static com.sellavik.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Latest news, horoscope, push notifications, the lock screen and the AdColony test screen. */
@RunWith(RobolectricTestRunner.class)
public class ContentJobsTest {

    /**
     * Robolectric's application, used as the Context for preferences, system services and the
     * intents that start activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void latestNewsListsServerNewsInAPagerAndDetailsInEnglishOrHindi() throws Exception {
        DashboardActivity dash = dashboard();
        // The local dashboard() helper is the one called here, because a class's own method
        // shadows the statically imported one of the same name.
        LatestNewsFragment news = open(dash, R.id.ll_latest_news, LatestNewsFragment.class);

        View list = news.getView().findViewById(R.id.recyclerview);
        assertEquals("Spin the wheel every day", text(row(list, 0), R.id.txt_new_title));
        // The fetched news is also stored in static preferences, so the three items are checked
        // there as well as on screen.
        assertEquals(3, AppStaticPrefs.getLatestNewsModel(app).getData().size());
        ViewPager pager = news.getView().findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("रोज़ पहिया घुमाएँ", text(pager.getChildAt(0), R.id.txt_hindi_tittle));
        // Advancing the main looper's clock by 15 seconds lets the pager's timed page change fire,
        // and the assertion pins that it moved from page 0 to exactly page 1 in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(1, pager.getCurrentItem());

        // Read more on row 1 opens the details of the second news item, whose English title is
        // checked next.
        row(list, 1).findViewById(R.id.txt_read_more).performClick();
        View details = shown(dash, LatestNewsDetails.class).getView();
        assertEquals("Redeem coins into rupees", text(details, R.id.txt_new_title));
        // The Hindi toggle replaces title and description in place, and the English toggle below
        // switches the description back.
        details.findViewById(R.id.txt_hindi).performClick();
        assertEquals("सिक्कों को रुपयों में बदलें", text(details, R.id.txt_new_title));
        assertTrue(text(details, R.id.txt_description).startsWith("10 सिक्के 1 रुपये"));
        details.findViewById(R.id.txt_english).performClick();
        assertTrue(text(details, R.id.txt_description).startsWith("10 coins make 1 rupee"));
    }

    @Test
    public void latestNewsWithTheServerUnreachableClosesItsDialogOrShowsTheNewsKeptBefore() throws Exception {
        DashboardActivity dash = dashboard();
        try {
            // Switched off before the fragment opens, so its very first fetch fails and nothing
            // has been stored yet.
            serverReachable(false);
            LatestNewsFragment news = open(dash, R.id.ll_latest_news, LatestNewsFragment.class);
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress instanceof ProgressDialog);
            // The progress dialog must be dismissed within 5 seconds of the failure, and the list
            // then stays at zero rows.
            AppDriver.waitFor(() -> !progress.isShowing(), 5000);
            assertEquals(0, ((RecyclerView) news.getView().findViewById(R.id.recyclerview)).getAdapter().getItemCount());

            // Back pops the fragment so the tile can open a fresh one, and row 2 must now exist,
            // which shows the fetch filled the list.
            serverReachable(true);
            dash.onBackPressed();
            news = open(dash, R.id.ll_latest_news, LatestNewsFragment.class);
            row(news.getView().findViewById(R.id.recyclerview), 2);

            serverReachable(false);
            dash.onBackPressed();
            // The server is off again, yet row 2 still reads "Invite friends", so the screen shows
            // the news it received on the previous opening.
            news = open(dash, R.id.ll_latest_news, LatestNewsFragment.class);
            assertEquals("Invite friends", text(row(news.getView().findViewById(R.id.recyclerview), 2), R.id.txt_new_title));
        } finally {
            serverReachable(true);
        }
    }

    @Test
    public void horoscopeListsTwelveSignsAndShowsTodaysTextForAries() throws Exception {
        DashboardActivity dash = dashboard();
        HoroscopeFragment signs = open(dash, R.id.ll_rasifal, HoroscopeFragment.class);
        View grid = signs.getView().findViewById(R.id.recyclerview);
        // The grid has one tile per sign, twelve in all, and tile 0 is the first sign.
        assertEquals(12, ((RecyclerView) grid).getAdapter().getItemCount());
        assertEquals("Aries ( मेष )", text(row(grid, 0), R.id.txt_name));

        row(grid, 0).findViewById(R.id.ll_horosope).performClick();
        View details = shown(dash, HoroscopeDetailsFragment.class).getView();
        assertEquals("Aries ( मेष )", text(details, R.id.txt_title));
        // The horoscope API, reached as the app reaches it: its own URL, through the JVM's proxy
        String today = new Gson().fromJson(new InputStreamReader(new URL(
                "http://horoscope-api.herokuapp.com/horoscope/today/Aries").openStream(), "UTF-8"),
                HoroScopeResposeModel.class).getHoroscope();
        // This wait depends on the live service answering the same text the app fetched, within 5
        // seconds.
        AppDriver.waitFor(() -> text(details, R.id.txt_details).equals(today), 5000);
    }

    @Test
    public void pushMessagePostsItsTitleAndBodyAndTappingItOpensTheDashboard() throws Exception {
        DashboardActivity dash = dashboard();
        // The intent carries the messaging action plus title and body extras, so the service
        // handles it as a delivered push message.
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("title", "Bonus day").putExtra("body", "Spin twice today");
        Robolectric.buildService(AppNotificationMessagingService.class, push).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification must be posted, with the push's title and body in its extras.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Bonus day", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Spin twice today", notification.extras.getString(Notification.EXTRA_TEXT));
        notification.contentIntent.send();
        // Sending the content intent starts an activity, which follow waits up to 5 seconds for
        // and returns.
        Activity opened = AppDriver.follow(dash, 5000);
        assertTrue(opened instanceof DashboardActivity);
    }

    @Test
    public void lockScreenShowsThreeAdRowsAndSlidingToTheEndUnlocks() throws Exception {
        // The app first runs from its start until the screen it opens is reached, before the lock
        // screen is opened directly.
        AppDriver.follow(AppDriver.launch(), 10000);
        Activity lock = AppDriver.open(new Intent(app, LockScreenActivity.class));
        RecyclerView ads = lock.findViewById(R.id.recyclerview);
        assertEquals(3, ads.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            View ad = row(ads, i);
            // Each ad row must finish loading, with its progress bar gone, and then hold exactly
            // one view in its footer container.
            AppDriver.waitFor(() -> ad.findViewById(R.id.ll_progess_bar).getVisibility() == View.GONE, 5000);
            assertEquals(1, ((ViewGroup) ad.findViewById(R.id.ll_footer_ad)).getChildCount());
        }

        View slide = lock.findViewById(R.id.slide_view);
        // The touch starts at the vertical middle and at x equal to that same half height, near
        // the left edge, then moves to the full width, so the slide covers the whole track.
        float y = slide.getHeight() / 2f;
        touch(slide, MotionEvent.ACTION_DOWN, y, y);
        touch(slide, MotionEvent.ACTION_MOVE, slide.getWidth(), y);
        touch(slide, MotionEvent.ACTION_UP, slide.getWidth(), y);

        assertEquals("Unlock Successfully", ShadowToast.getTextOfLatestToast());
        // The unlock stores "screen_lock" as the string "false" and finishes the lock activity.
        assertEquals("false", AppPrefs.getStringKeyvaluePrefs(app, "screen_lock"));
        assertTrue(lock.isFinishing());
    }

    @Test
    public void adColonyTestScreenFillsEnablesShowAndPlaysTheAd() throws Exception {
        Activity test = AppDriver.open(new Intent(app, TestActivity.class));
        View show = test.findViewById(R.id.showbutton);
        // The show button is only enabled once an ad has been filled, and the progress view is
        // then invisible.
        AppDriver.waitFor(show::isEnabled, 5000);
        assertEquals(View.INVISIBLE, test.findViewById(R.id.progress).getVisibility());

        show.performClick();
        // Tapping show disables the button again and makes the progress view visible while the ad
        // plays.
        AppDriver.waitFor(() -> !show.isEnabled(), 5000);
        assertEquals(View.VISIBLE, test.findViewById(R.id.progress).getVisibility());

        // The dice game screen only has to build and open without failing.
        assertNotNull(AppDriver.open(new Intent(app, DiceGameActivity.class)));
    }

    // ------------------------------------------------------------------ helpers

    /** A new user's Dashboard, reached from the app's start. */
    private static DashboardActivity dashboard() throws Exception {
        return AppDriver.dashboard(AppDriver.newUser(""));
    }





    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are both set to the current uptime, and the meta state is 0, so
        // each event stands alone as a single step of the gesture.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

}
