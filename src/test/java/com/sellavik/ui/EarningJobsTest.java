/*
 * Robolectric tests of the earning flows: home, lucky wheel, coin redemption, daily attendance,
 * tasks and video tasks. Each test starts with a logged-in launch of the app. Alongside the UI, a
 * Retrofit RestService calls the backend directly, either to prepare state (completing subtasks,
 * using wheel chances) or to read the user as the server holds it. The helpers chain together:
 * home saves the login, launches the app and builds the Dashboard from the intent the launch
 * starts; wheel and coinRedeem then click onward from there. next and nextIntent take each
 * activity the app starts in turn and check its class. waitText and AppDriver.waitFor poll for
 * results that arrive asynchronously.
 */
package com.sellavik.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.sellavik.AppDriver;
import com.sellavik.MyApplication;
import com.sellavik.R;
import com.sellavik.model.GameModel;
import com.sellavik.model.UserModel;
import com.sellavik.perfrences.AppPrefs;
import com.sellavik.perfrences.AppStaticPrefs;
import com.sellavik.rest.AuthUtils;
import com.sellavik.rest.RestService;
import com.sellavik.ui.Dashboard.DashboardActivity;
import com.sellavik.ui.coinwithdrawn.CoinWithDrawnActvity;
import com.sellavik.ui.daillyattendance.DaillyAttendanceActivity;
import com.sellavik.ui.dialog.InfoErrorDialog;
import com.sellavik.ui.dialog.LoserDialog;
import com.sellavik.ui.dialog.WinnerDialog;
import com.sellavik.ui.fragment.horosocpe.HoroscopeFragment;
import com.sellavik.ui.fragment.invite.InviteFriendFragment;
import com.sellavik.ui.fragment.latestnews.LatestNewsFragment;
import com.sellavik.ui.fragment.network.NetworkFragment;
import com.sellavik.ui.luckywheel.LuckyWheelActivity;
import com.sellavik.ui.task.TaskDescriptionActivity;
import com.sellavik.ui.task.TaskListActivity;
import com.sellavik.ui.task.ViewTaskActivity;
import com.sellavik.ui.task.videoTask.VideoTaskDescriptionActivity;
import com.sellavik.ui.task.videoTask.VideoTaskListActivity;
import com.sellavik.ui.task.videoTask.VideoViewTaskActivity;
import com.sellavik.ui.withdraw.WithdrawnActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static com.sellavik.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The earning jobs, each run from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EarningJobsTest {

    /**
     * The wheel's eight segment values in order, so a value's index times 45 degrees (360/8)
     * locates its segment; for example, "5" sits at index 4.
     */
    private static final List<String> WHEEL = Arrays.asList("0", "1", "2", "3", "5", "10", "30", "50");

    @Test
    @Config(qualifiers = "w360dp-h640dp") // a phone's screen, with room for the news rows
    public void homeShowsTheUserRefetchesOnEveryResumeAndOpensEachTile() throws Exception {
        UserModel user = AppDriver.newUser("");
        // With one subtask already done on the server, the Dashboard is expected to show a monthly
        // balance of ₹ 1.00 while the wallet balance stays ₹ 0.00.
        finishSubtasks(user, 0, 1);
        ActivityController<DashboardActivity> controller = home(user, null);
        DashboardActivity home = controller.get();
        waitText(home, R.id.txt_referal_code, user.getReferralcode());
        waitText(home, R.id.txt_monthly_bal, "\u20b9 1.00");
        waitText(home, R.id.txt_wallate_bal, "\u20b9 0.00");
        View news = AppDriver.row(home.findViewById(R.id.recyclerview), 2);
        assertEquals("Invite friends", text(news, R.id.txt_title));
        assertEquals("Share your referral code", text(news, R.id.txt_news_details));
        assertNotNull(((ImageView) news.findViewById(R.id.img_news)).getDrawable());
        // makeActive is null, so the configured home_make_active value is kept, and the server is
        // expected to turn the user's status to "A" on its own within 10 seconds.
        AppDriver.waitFor(() -> "A".equals(server(user).getUserstatus()), 10000);
        // The Dashboard stores the fetched game model in preferences, at first with three chances.
        AppDriver.waitFor(() -> AppPrefs.getGameModel(home) != null && AppPrefs.getGameModel(home).getData().size() == 3, 10000);

        // The first chance is used directly on the server, then a second call with "R" follows,
        // and the wallet balance that results is read back.
        GameModel.DataBean chance = api().wheelPrediction(auth(user)).execute().body().getData().get(0);
        api().ProcessOnPoint(auth(user), "A", chance.getValue(), "A", "", "SW", chance.getPointprocessingid(), key()).execute();
        api().ProcessOnPoint(auth(user), "R", "", "A", "", "", "", key()).execute();
        String balance = server(user).getWalletbalance();
        // Pausing and resuming must make the Dashboard fetch again, so balances, status and the
        // stored chance count (down to 2) all follow the server.
        controller.pause().resume();
        waitText(home, R.id.txt_wallate_bal, "\u20b9 " + balance);
        waitText(home, R.id.txt_wallate_amount, "\u20b9 " + balance);
        waitText(home, R.id.txt_user_status, "Active");
        AppDriver.waitFor(() -> AppPrefs.getGameModel(home).getData().size() == 2, 10000);

        Object[][] screens = {{R.id.ll_spin, LuckyWheelActivity.class}, {R.id.ll_task, TaskListActivity.class},
                {R.id.ll_earn_money, TaskListActivity.class}, {R.id.ll_video_wall, VideoTaskListActivity.class},
                {R.id.ll_wallate_bal, WithdrawnActivity.class}};
        for (Object[] tile : screens) {
            home.findViewById((Integer) tile[0]).performClick();
            // A click only records the intent it started, and only the target class name is
            // compared; ll_task and ll_earn_money both lead to the task list.
            assertEquals(((Class<?>) tile[1]).getName(), nextIntent().getComponent().getClassName());
        }
        Object[][] fragments = {{R.id.ll_invite, InviteFriendFragment.class}, {R.id.ll_latest_news, LatestNewsFragment.class},
                {R.id.ll_rasifal, HoroscopeFragment.class}, {R.id.ll_team, NetworkFragment.class}};
        for (Object[] tile : fragments) {
            home.findViewById((Integer) tile[0]).performClick();
            // Idling the main looper commits the fragment transaction, so main_container holds the
            // new fragment before its class is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tile[1], home.getSupportFragmentManager().findFragmentById(R.id.main_container).getClass());
            // the news screen keeps what its request brings (with its host's context): let it arrive first
            AppDriver.waitFor(() -> tile[1] != LatestNewsFragment.class || AppStaticPrefs.getLatestNewsModel(home) != null, 10000);
            // Back pops the fragment again, so the next tile is checked from the Dashboard itself.
            home.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
        }
        home.findViewById(R.id.ll_referal).performClick();
        Intent share = nextIntent();
        // The referral tile opens a chooser wrapping an ACTION_SEND whose text contains the app's
        // package name.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(home.getPackageName()));
    }

    @Test
    public void luckyWheelSpinsToThePredictionAndCreditsIt() throws Exception {
        UserModel user = AppDriver.newUser("");
        LuckyWheelActivity wheel = wheel(user);
        waitText(wheel, R.id.txt_play_chances, "3");
        // The server's first prediction is the value the spin is expected to land on.
        String value = api().wheelPrediction(auth(user)).execute().body().getData().get(0).getValue();

        wheel.findViewById(R.id.play).performClick();

        // The spin animation runs before the result dialog appears, so this waits up to 20 seconds
        // for either the win or the lose dialog.
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() instanceof WinnerDialog
                || ShadowDialog.getLatestDialog() instanceof LoserDialog, 20000);
        View pie = ((ViewGroup) wheel.findViewById(R.id.luckyWheel)).getChildAt(0);
        // The wheel's first child is its rotating pie, and the value's segment must end at the
        // top. For example, "5" at index 4 gives (360 − 4·45) % 360 = 180 degrees, and "0" at
        // index 0 gives 0.
        assertEquals((360 - WHEEL.indexOf(value) * 45) % 360, pie.getRotation(), 0.01);
        if (value.equals("0")) {
            assertTrue(ShadowDialog.getLatestDialog() instanceof LoserDialog);
        } else {
            assertEquals("You win " + value + " points", text(ShadowDialog.getLatestDialog(), R.id.txt_message));
        }
        // The chance count drops from 3 to 2, and the coin label shows "Redeem " plus the value
        // and a trailing space.
        waitText(wheel, R.id.txt_play_chances, "2");
        waitText(wheel, R.id.txt_coin, "Redeem " + value + " ");
        // A new user starts with no points, so the server's points equal the single value won.
        assertEquals(value, server(user).getWalletpoints());
    }

    @Test
    public void spinOfAChanceUsedElsewhereIsNotCreditedAgainAndRefreshesTheChances() throws Exception {
        UserModel user = AppDriver.newUser("");
        LuckyWheelActivity wheel = wheel(user);
        waitText(wheel, R.id.txt_play_chances, "3");
        GameModel.DataBean chance = api().wheelPrediction(auth(user)).execute().body().getData().get(0);
        // The same chance is used on the server before the tap, so the spin meets a chance that is
        // already spent.
        api().ProcessOnPoint(auth(user), "A", chance.getValue(), "A", "", "SW", chance.getPointprocessingid(), key()).execute();

        wheel.findViewById(R.id.play).performClick();

        // The chances still fall only to 2, and the points equal the value once, not twice; for
        // example, "5" gives "5" rather than "10".
        waitText(wheel, R.id.txt_play_chances, "2");
        waitText(wheel, R.id.txt_coin, "Redeem " + chance.getValue() + " ");
        assertEquals(chance.getValue(), server(user).getWalletpoints());
    }

    @Test
    public void wheelWithNoChanceLeftHidesPlayCountsDownTheServerTimerAndOffersRedeem() throws Exception {
        UserModel user = AppDriver.newUser("");
        int won = 0;
        // Every chance is used on the server, and won sums their values as integers, which is the
        // coin total the redeem label must show.
        for (GameModel.DataBean chance : api().wheelPrediction(auth(user)).execute().body().getData()) {
            api().ProcessOnPoint(auth(user), "A", chance.getValue(), "A", "", "SW", chance.getPointprocessingid(), key()).execute();
            won += Integer.parseInt(chance.getValue());
        }
        LuckyWheelActivity wheel = wheel(user);
        // With no chance left, play is hidden and the chances label shows a countdown written as
        // two numbers around " : ".
        AppDriver.waitFor(() -> wheel.findViewById(R.id.play).getVisibility() == View.GONE
                && text(wheel, R.id.txt_play_chances).contains(" : "), 10000);
        waitText(wheel, R.id.txt_coin, "Redeem " + won + " ");

        // The timer is in milliseconds, and %3600 keeps only the part within the hour, to compare
        // with minutes and seconds. For example, 3,725,000 ms gives 3725 s, and 3725 % 3600 = 125,
        // shown as "2 : 5".
        long left = api().wheelPrediction(auth(user)).execute().body().getTimer() / 1000 % 3600;
        String[] shown = text(wheel, R.id.txt_play_chances).split(" : ");
        long diff = Math.abs(left - Integer.parseInt(shown[0]) * 60 - Integer.parseInt(shown[1]));
        // The check allows 5 seconds of drift and wraps around the hour; for example, left = 2
        // against a shown 59 : 58 (3598) gives a diff of 3596, and 3600 − 3596 = 4 passes.
        assertTrue(text(wheel, R.id.txt_play_chances) + " vs " + left, Math.min(diff, 3600 - diff) <= 5);
        // An answer that is no error but has no chance left keeps a countdown running
        wheel.Success("13", Response.success(new Gson().fromJson("{\"data\":[],\"timer\":125000}", GameModel.class)));
        shadowOf(Looper.getMainLooper()).idle();
        String first = text(wheel, R.id.txt_play_chances);
        // Advancing the clock by 2 seconds must change the label, which shows the countdown keeps
        // ticking after this answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotEquals(first, text(wheel, R.id.txt_play_chances));

        wheel.findViewById(R.id.ll_redeem).performClick();
        assertEquals(CoinWithDrawnActvity.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void redeemAfterTheRewardedVideoTurnsCoinsIntoBalance() throws Exception {
        UserModel user = AppDriver.newUser("");
        // Two completed subtasks of the first task give the 20 coins expected below, at 10 points
        // per subtask as the task test shows.
        finishSubtasks(user, 0, 2);
        CoinWithDrawnActvity coin = coinRedeem(user);
        waitText(coin, R.id.txt_coin_wallate, "20");
        assertEquals("20 Coins", text(coin, R.id.txt_total_coin));
        assertEquals("0 Coins", text(coin, R.id.txt_total_redeem_coin));

        Dialog result = redeem(coin);

        // 20 coins at 10 coins per rupee gives Rs. 2.00. Afterwards the coin wallet is 0, redeemed
        // is 20, the total stays 20, and the balance is 2.00 both locally and on the server.
        assertEquals("20 coins redeemed for Rs. 2.00 (10 coins = Rs. 1)", text(result, R.id.message_txt));
        waitText(coin, R.id.txt_coin_wallate, "0");
        assertEquals("20 Coins", text(coin, R.id.txt_total_redeem_coin));
        assertEquals("20 Coins", text(coin, R.id.txt_total_coin));
        assertEquals("2.00", AppPrefs.getuserDetail(coin).getWalletbalance());
        assertEquals("2.00", server(user).getWalletbalance());
    }

    @Test
    public void redeemShowsTheServerRefusalAndANetworkFailureClosesTheProgress() throws Exception {
        UserModel user = AppDriver.newUser("");
        CoinWithDrawnActvity coin = coinRedeem(user);
        waitText(coin, R.id.txt_coin_wallate, "0");

        // A user with 0 coins gets the server's refusal text, and no progress dialog is left
        // showing afterwards.
        assertEquals("You have no coins to redeem", text(redeem(coin), R.id.message_txt));
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing()));

        AppDriver.serverReachable(false);
        try {
            // The refusal dialog is remembered so the wait below only accepts a later dialog.
            Dialog info = ShadowDialog.getLatestDialog();
            coin.findViewById(R.id.txt_reedum).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok).performClick();
            // The redeem request fails, and that must show a new "please wait..." progress dialog
            // which is then closed, all within 10 seconds.
            AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog
                    && ShadowDialog.getLatestDialog() != info && !ShadowDialog.getLatestDialog().isShowing()
                    && shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString().equals("please wait..."), 10000);
        } finally {
            AppDriver.serverReachable(true);
        }
    }

    @Test
    public void dailyAttendanceAfterTheVideoAndCountdownMakesTheUserActive() throws Exception {
        UserModel user = AppDriver.newUser("");
        // home_make_active is set to "false" before the Dashboard opens, so the user stays
        // inactive until attendance is done.
        ActivityController<DashboardActivity> controller = home(user, "false");
        DashboardActivity home = controller.get();
        waitText(home, R.id.txt_user_status, "InActive");

        DaillyAttendanceActivity attendance = attendance(home).get();

        // Right after opening, the countdown label must read between 14 and 24 seconds.
        assertTrue(text(attendance, R.id.textViewTime).matches("(1[4-9]|2[0-4]) sec"));
        assertEquals("I", server(user).getUserstatus());
        // The screen finishes when its countdown ends, up to 30 seconds, and only then does the
        // server status turn from "I" to "A".
        AppDriver.waitFor(attendance::isFinishing, 30000);
        assertEquals("A", server(user).getUserstatus());
        controller.pause().resume();
        waitText(home, R.id.txt_user_status, "Active");
    }

    @Test
    public void leavingTheAttendanceCountdownEarlyGivesNoCredit() throws Exception {
        UserModel user = AppDriver.newUser("");
        ActivityController<DaillyAttendanceActivity> attendance = attendance(home(user, "false").get());
        // Ten seconds of the countdown run, then the screen is destroyed before its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        attendance.pause().stop().destroy();
        // The clock moves 30 seconds past the original deadline so any timer still pending would
        // fire. The real 500 ms sleep lets background calls land, and the idle that follows runs
        // their callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("I", server(user).getUserstatus());
    }

    @Test
    public void taskCountdownCompletesOneSubtaskAndCreditsIt() throws Exception {
        UserModel user = AppDriver.newUser("");
        home(user, null).get().findViewById(R.id.ll_task).performClick();
        TaskListActivity list = next(TaskListActivity.class).get();
        assertEquals("Task 1", text(tile(list, 0), R.id.txt_task_name));
        // The status label stays invisible while a task is unfinished.
        assertEquals(View.INVISIBLE, tile(list, 0).findViewById(R.id.txt_status).getVisibility());
        tile(list, 0).performClick();
        ActivityController<TaskDescriptionActivity> description = next(TaskDescriptionActivity.class);
        TaskDescriptionActivity task = description.get();
        // texts reads name, total, completed and pending, so a new task shows 5 subtasks with 0
        // done and 5 left.
        assertEquals(Arrays.asList("TASK 1", "5", "0", "5"), texts(task));

        task.findViewById(R.id.txt_task_earn).performClick();
        ViewTaskActivity view = next(ViewTaskActivity.class).get();
        // The view screen's countdown starts between 14 and 19 seconds, and the screen finishes
        // itself when it ends.
        assertTrue(text(view, R.id.textViewTime), text(view, R.id.textViewTime).matches("1[4-9] sec"));
        AppDriver.waitFor(view::isFinishing, 30000);

        // Resuming the description screen fetches again: 1 done, 4 pending, and 10 points credited
        // on the server.
        description.pause().resume();
        waitText(task, R.id.txt_pending_task, "4");
        assertEquals(Arrays.asList("TASK 1", "5", "1", "4"), texts(task));
        assertEquals("10", server(user).getWalletpoints());
    }

    @Test
    public void finishedTasksAndVideoTasksAreRefused() throws Exception {
        UserModel user = AppDriver.newUser("");
        // All five subtasks of the task at index 1 are finished on the server, so that tile shows
        // "Task Completed" and refuses a tap.
        finishSubtasks(user, 1, 5);
        DashboardActivity home = home(user, null).get();
        home.findViewById(R.id.ll_task).performClick();
        TaskListActivity list = next(TaskListActivity.class).get();
        assertEquals("Task Completed", text(tile(list, 1), R.id.txt_status));
        assertEquals(View.VISIBLE, tile(list, 1).findViewById(R.id.txt_status).getVisibility());
        assertRefused(tile(list, 1));

        tile(list, 0).performClick();
        ActivityController<TaskDescriptionActivity> description = next(TaskDescriptionActivity.class);
        // The remaining subtasks are finished while the description screen is open, and resuming
        // must bring pending to 0 and make the earn button refuse.
        finishSubtasks(user, 0, 5);
        description.pause().resume();
        waitText(description.get(), R.id.txt_pending_task, "0");
        assertRefused(description.get().findViewById(R.id.txt_task_earn));

        RestService api = api();
        String videoId = api.getVideoTaskList(auth(user), key()).execute().body().getData().get(2).getUservideodetailid();
        for (int i = 0; i < 5; i++) {
            // The video task at index 2 is completed five times on the server, so its list tile
            // refuses as well.
            api.updateVideoTask(auth(user), key(), videoId).execute();
        }
        home.findViewById(R.id.ll_video_wall).performClick();
        VideoTaskListActivity videos = next(VideoTaskListActivity.class).get();
        assertEquals("Task Completed", text(tile(videos, 2), R.id.txt_status));
        assertRefused(tile(videos, 2));
    }

    @Test
    public void videoTaskCompletesOneSubtaskWhenTheRewardedVideoEnds() throws Exception {
        UserModel user = AppDriver.newUser("");
        home(user, null).get().findViewById(R.id.ll_video_wall).performClick();
        VideoTaskListActivity list = next(VideoTaskListActivity.class).get();
        assertEquals("Video Task1", text(tile(list, 0), R.id.txt_task_name));
        tile(list, 0).performClick();
        ActivityController<VideoTaskDescriptionActivity> description = next(VideoTaskDescriptionActivity.class);
        VideoTaskDescriptionActivity task = description.get();
        assertEquals(Arrays.asList("VIDEO TASK 1", "5", "0", "5"), texts(task));

        // The screen shows the video as soon as it has loaded (its adLoaded callback): no tap on view.
        task.findViewById(R.id.txt_task_earn).performClick();
        VideoViewTaskActivity view = next(VideoViewTaskActivity.class).get();
        AppDriver.waitFor(view::isFinishing, 10000);

        description.pause().resume();
        waitText(task, R.id.txt_pending_task, "4");
        assertEquals(Arrays.asList("VIDEO TASK 1", "5", "1", "4"), texts(task));
        // The server itself must report 4 pending subtasks for that video task, and 10 points in
        // the wallet.
        assertEquals("4", api().getVideoTaskList(auth(user), key()).execute().body().getData().get(0).getPending_task());
        assertEquals("10", server(user).getWalletpoints());
    }

    // ------------------------------------------------------------------ helpers

    private static RestService api() throws Exception {
        // A new RestService is built on each call, aimed at the backend's address plus "/api/",
        // with Gson turning the responses into the app's models.
        return new Retrofit.Builder().baseUrl(AppDriver.backend().address() + "/api/")
                .addConverterFactory(GsonConverterFactory.create()).build().create(RestService.class);
    }

    private static String auth(UserModel user) {
        // The credentials are built by AuthUtils.basic from the user's contact number and
        // password.
        return AuthUtils.basic(user.getContactnumber(), user.getPassword());
    }

    /** The user as the server has it now. */
    private static UserModel server(UserModel user) throws Exception {
        return api().getUserDetials(auth(user)).execute().body().getData();
    }

    /** Starts the app with the user logged in; home_make_active is set before the Dashboard opens when not null. */
    private static ActivityController<DashboardActivity> home(UserModel user, String makeActive) throws Exception {
        AppDriver.saveLogin(user);
        AppDriver.launch();
        // The launch's next intent must name the Dashboard, because open() checks its class.
        // makeActive is written after the launch but before the Dashboard is built, so the
        // Dashboard sees it.
        Intent intent = nextIntent();
        if (makeActive != null) {
            MyApplication.getInstance().getSellaVikModelConfig().setHome_make_active(makeActive);
        }
        return open(DashboardActivity.class, intent);
    }

    private static Intent nextIntent() throws Exception {
        Intent[] next = new Intent[1];
        // The array lets the lambda hand back what it took. Robolectric removes each started
        // intent from its queue when it is read, so each call returns a later one, waiting up to
        // 10 seconds.
        AppDriver.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 10000);
        return next[0];
    }

    private static <T extends Activity> ActivityController<T> open(Class<T> cls, Intent intent) {
        // The class check comes first, so a wrong screen fails here. setup() then runs the
        // activity through create, start and resume.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** Opens the activity the app starts next, which must be of that class. */
    private static <T extends Activity> ActivityController<T> next(Class<T> cls) throws Exception {
        return open(cls, nextIntent());
    }

    private static String key() throws Exception {
        // The API key comes from AppDriver's backend and is sent as an argument on the task and
        // point calls.
        return AppDriver.backend().apiKey();
    }

    /** Completes `count` subtasks of the user's task at `index` on the server, as another device would. */
    private static void finishSubtasks(UserModel user, int index, int count) throws Exception {
        // The task at that index is found by its detail id, and each update call completes one
        // subtask.
        String id = api().getTaskList(auth(user), key()).execute().body().getData().get(index).getUsertaskdetailid();
        for (int i = 0; i < count; i++) {
            api().updateTaskListOfUser(auth(user), key(), id).execute();
        }
    }

    private static LuckyWheelActivity wheel(UserModel user) throws Exception {
        // The wheel is reached the way a user reaches it: a logged-in home, then the spin tile.
        home(user, null).get().findViewById(R.id.ll_spin).performClick();
        return next(LuckyWheelActivity.class).get();
    }

    private static CoinWithDrawnActvity coinRedeem(UserModel user) throws Exception {
        // Coin redemption is opened through the wheel screen's redeem tile.
        wheel(user).findViewById(R.id.ll_redeem).performClick();
        return next(CoinWithDrawnActvity.class).get();
    }

    /** Redeem, the info dialog's button, the rewarded video: returns the dialog with the server's answer. */
    private static Dialog redeem(CoinWithDrawnActvity coin) throws Exception {
        coin.findViewById(R.id.txt_reedum).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        // The first dialog must be the video notice, and its button leads on to the rewarded
        // video.
        assertEquals("Please watch the complete video , before withdrwan coin ", text(info, R.id.message_txt));
        info.findViewById(R.id.txt_ok).performClick();
        // The result is the first InfoErrorDialog that differs from the notice, within 10 seconds.
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() instanceof InfoErrorDialog && ShadowDialog.getLatestDialog() != info, 10000);
        return ShadowDialog.getLatestDialog();
    }

    /** The attendance tile, its info dialog's button and the rewarded video open the attendance screen. */
    private static ActivityController<DaillyAttendanceActivity> attendance(DashboardActivity home) throws Exception {
        home.findViewById(R.id.ll_daily_attendnce).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        // The tile must first show the notice about watching the video before attendance.
        assertEquals("Please watch the complete video , before  Attendance ", text(info, R.id.message_txt));
        info.findViewById(R.id.txt_ok).performClick();
        return next(DaillyAttendanceActivity.class);
    }

    /** The task list's tile at that position, once the list has loaded. */
    private static View tile(Activity list, int position) throws Exception {
        RecyclerView recycler = list.findViewById(R.id.recyclerview);
        // Rows are bound after the list's request returns, so this waits up to 10 seconds for the
        // holder at that position.
        AppDriver.waitFor(() -> recycler.findViewHolderForAdapterPosition(position) != null, 10000);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> texts(Activity task) {
        // The order is name, total, completed, pending, matching the lists the tests compare
        // against.
        return Arrays.asList(text(task, R.id.txt_task_name), text(task, R.id.txt_total_task),
                text(task, R.id.txt_completed), text(task, R.id.txt_pending_task));
    }

    /** A tap on a finished task says so and opens nothing. */
    private static void assertRefused(View view) {
        // Resetting toasts first means only a toast from this tap can match.
        ShadowToast.reset();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("You already completed this task", ShadowToast.getTextOfLatestToast());
        // A refused tap must start no activity at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }




    private static void waitText(Activity activity, int id, String expected) throws Exception {
        try {
            // Polls up to 15 seconds. On timeout the check is run again as assertEquals, so the
            // failure shows the expected text beside the actual one.
            AppDriver.waitFor(() -> expected.equals(text(activity, id)), 15000);
        } catch (AssertionError e) {
            assertEquals(expected, text(activity, id));
        }
    }
}
