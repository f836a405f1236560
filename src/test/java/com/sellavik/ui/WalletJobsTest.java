/*
 * End-to-end Robolectric tests of withdrawal, wallet history and the side menu, run against
 * AppDriver's backend. Balances are set up directly through the REST API. earn completes subtasks
 * and then redeems them, and api() builds a Retrofit client on the same base URL the app uses, so
 * each assertion can compare a screen with the server's own figures. UI steps chain through click,
 * watchVideo, submit and pressOk, and each step waits through AppDriver.waitFor or
 * AppDriver.follow because screens, dialogs and toasts appear asynchronously. ShadowToast is reset
 * before each read so that a toast from an earlier step cannot satisfy the next wait.
 */
package com.sellavik.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellavik.AppDriver;
import com.sellavik.R;
import com.sellavik.model.GameModel;
import com.sellavik.model.TaskModule;
import com.sellavik.model.UserModel;
import com.sellavik.model.WallateModel;
import com.sellavik.model.WithdrwanRequestModel;
import com.sellavik.rest.AuthUtils;
import com.sellavik.rest.RestService;
import com.sellavik.ui.Dashboard.DashboardActivity;
import com.sellavik.ui.dialog.InfoErrorDialog;
import com.sellavik.ui.fragment.history.WallateHistoryFragment;
import com.sellavik.ui.withdraw.PaymentMethodActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static com.sellavik.AppDriver.dashboard;
import static com.sellavik.AppDriver.row;
import static com.sellavik.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    // ------------------------------------------------------------------ withdraw

    @Test
    public void withdrawalToFreeChargeDebitsTheWalletAndHomeShowsTheNewBalance() throws Exception {
        UserModel user = AppDriver.newUser("");
        // Fifteen subtasks redeem to a wallet balance of 15 rupees.
        earn(user, 15);
        Activity withdrawn = click(dashboard(user), R.id.ll_withdrawn);
        // The screen prints the balance with a trailing space, so "₹ 15.00 " is matched exactly.
        AppDriver.waitFor(() -> text(withdrawn, R.id.txt_balance).equals("₹ 15.00 "), 10000);
        ((EditText) withdrawn.findViewById(R.id.edt_amount)).setText("10");
        ((EditText) withdrawn.findViewById(R.id.edt_password)).setText("secret1");

        // The next screen is the payment-method list only because both the amount and the password
        // are already filled in.
        Activity methods = watchVideo(withdrawn);
        assertTrue(methods instanceof PaymentMethodActivity);
        assertEquals("Withdraw Amount ₹ 10", text(methods, R.id.txt_withdrawn_amount));
        Activity payment = click(methods, R.id.ll_freecharge);
        assertEquals("Withdraw Amount ₹ 10 in FreeCharge", text(payment, R.id.txt_withdrawn_amount));
        ((EditText) payment.findViewById(R.id.txt_souces)).setText("9876543210");
        payment.findViewById(R.id.txt_submit).performClick();

        // After OK is pressed on the pending notice, the payment screen returns to home.
        assertEquals("Your withdrawal of Rs. 10 via FreeCharge is pending", pressOk());
        final Activity home = AppDriver.follow(payment, 10000);
        assertTrue(home instanceof DashboardActivity);
        // 15 minus 10 leaves 5, and the wallet shows the lower figure even though the withdrawal
        // is still pending.
        AppDriver.waitFor(() -> text(home, R.id.txt_wallate_bal).equals("₹ 5.00"), 10000);
        assertEquals("5.00", api().getUserDetials(auth(user)).execute().body().getData().getWalletbalance());
        // The debit comes first in the list even though the redeem credit was made earlier.
        WallateModel.DataBean debit = transactions(user).get(0);
        assertEquals("D Pending 10 Withdrawal via FreeCharge to 9876543210", debit.getTransactionType() + " "
                + debit.getPaymentstatus() + " " + debit.getAmount() + " " + debit.getMessage());
    }

    @Test
    public void withdrawAsksForTheAmountThenThePasswordOnceTheVideoIsWatched() throws Exception {
        Activity withdrawn = click(dashboard(AppDriver.newUser("")), R.id.ll_withdrawn);

        // The amount is checked before the password, and both checks run only after the video
        // notice has been dismissed.
        assertEquals("Please Enter Amount for withdrawn.", toastAfterVideo(withdrawn));
        ((EditText) withdrawn.findViewById(R.id.edt_amount)).setText("10");
        assertEquals("Please Enter Password ", toastAfterVideo(withdrawn));
        // Neither refusal starts another activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void eachWalletModeOpensItsFinalScreenAndPaypalAndBankAreComingSoon() throws Exception {
        UserModel user = AppDriver.newUser("");
        Activity methods = toPaymentMethods(user, "150");
        // PayPal and Bank show only "Coming soon" and start nothing.
        for (int row : new int[]{R.id.ll_paypal, R.id.ll_bank}) {
            methods.findViewById(row).performClick();
            assertEquals("Coming soon", pressOk());
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }

        // Each row holds the row to click, the mode id and name the request should carry, the
        // number field's hint and input type, and the logo resource.
        Object[][] modes = {
                {R.id.ll_paytm, "1", "Paytm", "Please Enter Paytm Number", InputType.TYPE_CLASS_PHONE, R.mipmap.ic_paytm},
                {R.id.ll_phonepay, "2", "PhonePe", "Please Enter PhonePe upi id", InputType.TYPE_CLASS_TEXT, R.mipmap.ic_phone_pay},
                {R.id.ll_freecharge, "3", "FreeCharge", "Please Enter FreeCharge Number", InputType.TYPE_CLASS_PHONE, R.mipmap.ic_freecharge_new},
                {R.id.ll_mobikiwik, "4", "MobiKwik", "Please Enter MobiKwik Number", InputType.TYPE_CLASS_PHONE, R.mipmap.ic_mobikiwik}};
        for (Object[] mode : modes) {
            methods.findViewById((Integer) mode[0]).performClick();
            // The intent is read rather than followed, so the serialized request can be checked
            // before the screen opens.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            WithdrwanRequestModel request = (WithdrwanRequestModel) next.getSerializableExtra("payment_request");
            // For example, the PhonePe row expects "2 PhonePe 150".
            assertEquals(mode[1] + " " + mode[2] + " 150", request.getPaymentmodeid() + " " + request.getPaymentmodename() + " " + request.getAmount());
            Activity payment = AppDriver.open(next);
            EditText to = payment.findViewById(R.id.txt_souces);
            assertEquals(mode[3], to.getHint().toString());
            assertEquals(mode[4], to.getInputType());
            // Only Paytm fills in the user's contact number, locks the field and shows the notes;
            // every other mode starts empty and editable with the notes hidden.
            boolean paytm = mode[2].equals("Paytm");
            assertEquals(paytm ? user.getContactnumber() : "", to.getText().toString());
            assertEquals(!paytm, to.isEnabled());
            assertEquals(paytm ? View.VISIBLE : View.GONE, payment.findViewById(R.id.txt_notes).getVisibility());
            final ImageView logo = payment.findViewById(R.id.sources_images);
            // The logo is set asynchronously, so the test waits up to 5000 ms for a drawable.
            AppDriver.waitFor(() -> logo.getDrawable() != null, 5000);
            // Compares the resource that the logo bitmap was decoded from.
            assertEquals(mode[5], shadowOf(((BitmapDrawable) logo.getDrawable()).getBitmap()).getCreatedFromResId());
        }
    }

    @Test
    public void paytmAndPhonePeMinimumsComeBeforeTheNumberChecks() throws Exception {
        // 99 is below both the Paytm and the PhonePe minimum.
        Activity methods = toPaymentMethods(AppDriver.newUser(""), "99");

        // Null keeps Paytm's prefilled number, so only the 100 minimum can fail. PhonePe's 200
        // minimum is reported before its empty UPI id. FreeCharge shows no minimum here, so its
        // number check fires.
        assertEquals("Minimum withdrawn amount is 100 RS.", submit(click(methods, R.id.ll_paytm), null));
        assertEquals("Minimum withdrawn amount is 200 RS. by Phone pay", submit(click(methods, R.id.ll_phonepay), null));
        assertEquals("Please enter FreeCharge number", submit(click(methods, R.id.ll_freecharge), ""));
    }

    @Test
    public void wrongNumbersAreRefusedAndTheServerRefusesMoreThanTheBalance() throws Exception {
        UserModel user = AppDriver.newUser("");
        earn(user, 15);
        // 200 clears both minimums but is more than the 15-rupee balance.
        Activity methods = toPaymentMethods(user, "200");

        assertEquals("Please enter PhonePe upi", submit(click(methods, R.id.ll_phonepay), ""));
        assertEquals("Please enter FreeCharge number", submit(click(methods, R.id.ll_freecharge), ""));
        // "98765" has five digits. The double space in the message is what the screen shows.
        assertEquals("Please enter  10 digit freecharge mobile number", submit(click(methods, R.id.ll_freecharge), "98765"));
        assertEquals("Please enter MobiKwik number", submit(click(methods, R.id.ll_mobikiwik), ""));
        assertEquals("Please enter  10 digit MobiKwik mobile number", submit(click(methods, R.id.ll_mobikiwik), "98765"));
        // Paytm's prefilled number passes the local checks, so it is the server that refuses the
        // amount.
        assertEquals("Insufficient balance: your wallet has Rs. 15.00", submit(click(methods, R.id.ll_paytm), null));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // After the refusals the server balance is still 15.00.
        assertEquals("15.00", api().getUserDetials(auth(user)).execute().body().getData().getWalletbalance());
    }

    // ------------------------------------------------------------------ wallet history

    @Test
    public void walletHistoryShowsTheUsersCreditsAndDebits() throws Exception {
        UserModel user = AppDriver.newUser("");
        // Plays each wheel chance the server hands out. The two-transaction assertion further down
        // shows these add no history entries.
        for (GameModel.DataBean chance : api().wheelPrediction(auth(user)).execute().body().getData()) {
            api().ProcessOnPoint(auth(user), "A", chance.getValue(), "A", "token", "SW", chance.getPointprocessingid(), key()).execute();
        }
        // Two subtasks add a 2-rupee credit.
        earn(user, 2);
        // Withdraws 1 rupee via mode 3, FreeCharge, directly through the API, so it appears as a
        // pending debit.
        api().WithdrawnAmount(auth(user), "3", "FreeCharge", "9876543210", "1", "token", key()).execute();
        List<WallateModel.DataBean> expected = transactions(user);
        DashboardActivity dashboard = dashboard(user);
        // The balance is read from the server so the expected figure takes in whatever the wheel
        // added.
        String balance = api().getUserDetials(auth(user)).execute().body().getData().getWalletbalance();
        AppDriver.waitFor(() -> text(dashboard, R.id.txt_wallate_bal).equals("₹ " + balance), 10000);

        View history = openHistory(dashboard);
        final RecyclerView list = history.findViewById(R.id.recyclerview);
        // The adapter fills asynchronously, so the test waits until it reaches the server's count.
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == expected.size(), 10000);
        assertEquals(2, expected.size());
        assertEquals("₹ " + balance + " ", text(history, R.id.txt_wallate_amount));
        for (int i = 0; i < expected.size(); i++) {
            WallateModel.DataBean t = expected.get(i);
            View row = row(list, i);
            // Type "D" is shown as "- ₹ n Debit"; any other type is shown as "+ ₹ n Credit".
            String amount = t.getTransactionType().equals("D") ? "- ₹ " + t.getAmount() + " Debit" : "+ ₹ " + t.getAmount() + " Credit";
            assertEquals(t.getPaymentstatus() + "|" + t.GetDate() + "|" + amount + "|" + t.getMessage(),
                    text(row, R.id.txt_status) + "|" + text(row, R.id.txt_date) + "|" + text(row, R.id.txt_amount_reedem) + "|" + text(row, R.id.txt_message));
        }
        // Row 0 is the newest entry, the 1-rupee pending withdrawal.
        assertEquals("Pending - ₹ 1 Debit", text(row(list, 0), R.id.txt_status) + " " + text(row(list, 0), R.id.txt_amount_reedem));
    }

    @Test
    public void walletHistoryWithoutTransactionsShowsNoRecords() throws Exception {
        View history = openHistory(dashboard(AppDriver.newUser("")));

        // With no transactions the list is hidden and the no-records text is shown.
        AppDriver.waitFor(() -> history.findViewById(R.id.recyclerview).getVisibility() == View.GONE, 10000);
        assertEquals(View.VISIBLE, history.findViewById(R.id.txt_no_found).getVisibility());
    }

    // ------------------------------------------------------------------ side menu

    @Test
    public void sideMenuShowsTheUserAndFollowsTheServersFigures() throws Exception {
        UserModel user = AppDriver.newUser("");
        earn(user, 5);
        // 5 earned minus 2 withdrawn leaves 3 in the wallet, while the monthly figure stays at 5.
        api().WithdrawnAmount(auth(user), "3", "FreeCharge", "9876543210", "2", "token", key()).execute();
        api().makeUserActive(auth(user), key()).execute();
        DashboardActivity dashboard = dashboard(user);

        // Waits for both values, since each arrives from the server separately.
        AppDriver.waitFor(() -> text(dashboard, R.id.txt_wallate_amount).equals("₹ 3.00")
                && text(dashboard, R.id.txt_user_status).equals("Active"), 10000);
        assertEquals("Test User " + user.getContactnumber() + " ₹ 5.00", text(dashboard, R.id.txt_user_name) + " "
                + text(dashboard, R.id.txt_phone_no) + " " + text(dashboard, R.id.txt_monthly_balance));
        ImageView status = dashboard.findViewById(R.id.img_user_status);
        assertEquals(R.mipmap.active, shadowOf(status.getDrawable()).getCreatedFromResId());

        // Earns 3 more after the dashboard is open. Home reloads the figures: the wallet goes to 3
        // + 3 = 6 and the monthly figure to 5 + 3 = 8.
        earn(user, 3);
        dashboard.findViewById(R.id.ll_home).performClick();
        AppDriver.waitFor(() -> text(dashboard, R.id.txt_wallate_amount).equals("₹ 6.00"), 10000);
        assertEquals("₹ 8.00", text(dashboard, R.id.txt_monthly_balance));
    }

    // ------------------------------------------------------------------ helpers

    private static RestService api() throws Exception {
        // Builds a new client on each call, with the same "/api/" base URL the app stores.
        return new Retrofit.Builder().baseUrl(AppDriver.backend().address() + "/api/")
                .addConverterFactory(GsonConverterFactory.create()).build().create(RestService.class);
    }

    private static String auth(UserModel user) {
        // Basic auth built from the phone number and the password.
        return AuthUtils.basic(user.getContactnumber(), user.getPassword());
    }

    private static String key() throws Exception {
        return AppDriver.backend().apiKey();
    }

    /** Completes that many subtasks (10 coins each) and redeems the coins: one rupee a subtask. */
    private static void earn(UserModel user, int subtasks) throws Exception {
        // Walks the tasks in server order, completing up to each task's pending count until the
        // budget runs out. For example, 15 subtasks over pending counts 10 and 8 gives 10 on the
        // first and 5 on the second. If the tasks have fewer pending subtasks in total, fewer are
        // earned.
        List<TaskModule.DataBean> tasks = api().getTaskList(auth(user), key()).execute().body().getData();
        for (TaskModule.DataBean task : tasks) {
            for (int i = Integer.parseInt(task.getPending_task()); i > 0 && subtasks > 0; i--, subtasks--) {
                api().updateTaskListOfUser(auth(user), key(), task.getUsertaskdetailid()).execute();
            }
        }
        // A single redeem call after all completions turns the coins into wallet balance.
        api().ProcessOnPoint(auth(user), "R", "", "A", "token", "", "", key()).execute();
    }

    private static List<WallateModel.DataBean> transactions(UserModel user) throws Exception {
        // Only page "1" of the history is fetched.
        return api().getTransationHistory(auth(user), "1", key()).execute().body().getData();
    }


    /** The side menu's "Wallet history": the fragment's view once it is in the main container. */
    private static View openHistory(DashboardActivity dashboard) throws Exception {
        dashboard.findViewById(R.id.ll_wallate).performClick();
        // Waits for both the fragment and its view, because the fragment is attached to the
        // container asynchronously.
        AppDriver.waitFor(() -> dashboard.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof WallateHistoryFragment
                && dashboard.getSupportFragmentManager().findFragmentById(R.id.main_container).getView() != null, 10000);
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.main_container).getView();
    }


    private static Activity click(Activity from, int id) throws Exception {
        from.findViewById(id).performClick();
        // Returns the activity that the click started, waiting up to 10000 ms.
        return AppDriver.follow(from, 10000);
    }



    /** Continue, the notice to watch the video, its button: the (stand-in) rewarded video plays. */
    private static Activity watchVideo(Activity withdrawn) throws Exception {
        withdrawn.findViewById(R.id.txt_continue).performClick();
        // Asserts the notice text. Pressing OK plays the video, after which follow returns
        // whatever screen opens.
        assertEquals("Please watch the complete video , before withdrwan amount ", pressOk());
        return AppDriver.follow(withdrawn, 10000);
    }

    private static String toastAfterVideo(Activity withdrawn) throws Exception {
        // Cleared so that an earlier toast cannot end the wait below.
        ShadowToast.reset();
        withdrawn.findViewById(R.id.txt_continue).performClick();
        // The checks run only after the video, so the notice has to be dismissed first.
        pressOk();
        AppDriver.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 10000);
        return ShadowToast.getTextOfLatestToast();
    }

    private static Activity toPaymentMethods(UserModel user, String amount) throws Exception {
        // Uses the user's real password, so only the amount and the payment details decide what
        // happens next.
        Activity withdrawn = click(dashboard(user), R.id.ll_withdrawn);
        ((EditText) withdrawn.findViewById(R.id.edt_amount)).setText(amount);
        ((EditText) withdrawn.findViewById(R.id.edt_password)).setText(user.getPassword());
        return watchVideo(withdrawn);
    }

    /** Waits for the app's info dialog, presses its button and returns its message. */
    private static String pressOk() throws Exception {
        // Requires a showing InfoErrorDialog, since the latest dialog may be an earlier one that
        // was already dismissed.
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() instanceof InfoErrorDialog
                && ShadowDialog.getLatestDialog().isShowing(), 10000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(R.id.message_txt)).getText().toString();
        dialog.findViewById(R.id.txt_ok).performClick();
        // Checks that OK actually closes the dialog.
        assertFalse(dialog.isShowing());
        return message;
    }

    /** Enters the number (null: leaves the field as the screen set it), submits, and returns the
     * dialog's or the toast's message. */
    private static String submit(Activity payment, String number) throws Exception {
        if (number != null) {
            ((EditText) payment.findViewById(R.id.txt_souces)).setText(number);
        }
        ShadowToast.reset();
        payment.findViewById(R.id.txt_submit).performClick();
        // Ends on whichever appears first, a toast or the info dialog.
        AppDriver.waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                || ShadowDialog.getLatestDialog() instanceof InfoErrorDialog && ShadowDialog.getLatestDialog().isShowing(), 10000);
        // Prefers the toast. Otherwise it presses OK on the dialog and returns the dialog's
        // message.
        return ShadowToast.getTextOfLatestToast() != null ? ShadowToast.getTextOfLatestToast() : pressOk();
    }
}
