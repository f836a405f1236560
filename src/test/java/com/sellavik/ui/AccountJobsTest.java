/*
 * Drives the account screens end to end under Robolectric against the local backend server that
 * AppDriver starts: sign-up with OTP, login, forgotten password, logout, changing the password and
 * editing the profile. Each test launches the app, types into real views, taps them and runs the
 * main looper until a toast, dialog or started activity appears. It then checks what AppPrefs
 * stored and, through a separate blocking Retrofit client, what the server now holds. Users come
 * from AppDriver.newUser with the password secret1 and a fresh number each, so no two tests share
 * an account. The helpers at the end wrap typing, tapping, preference reads and an incoming SMS.
 */
package com.sellavik.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.countrypiker.Country;
import com.sellavik.AppDriver;
import com.sellavik.R;
import com.sellavik.model.RegisterModel;
import com.sellavik.model.UserModel;
import com.sellavik.perfrences.AppPrefs;
import com.sellavik.rest.ApiHitLisner;
import com.sellavik.rest.AuthUtils;
import com.sellavik.rest.Rest;
import com.sellavik.rest.RestService;
import com.sellavik.rest.RestUtilsDialog;
import com.sellavik.ui.Dashboard.DashboardActivity;
import com.sellavik.ui.dialog.InfoErrorDialog;
import com.sellavik.ui.dialog.LogoutDialog;
import com.sellavik.ui.forget.ForgetPasswordActivity;
import com.sellavik.ui.fragment.changepassword.ChangesPasswordFragment;
import com.sellavik.ui.fragment.profile.ProfileFragment;
import com.sellavik.ui.fragment.setting.SettingFragment;
import com.sellavik.ui.login.LoginActivity;
import com.sellavik.ui.optverifiction.OptVerifictionActivity;
import com.sellavik.ui.signup.SignUpActivity;
import com.utilities.Validation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static com.sellavik.AppDriver.dashboard;
import static com.sellavik.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    // ------------------------------------------------------------------ sign up and OTP

    @Test
    public void signUpThenOtpFromTheSmsOpensTheDashboard() throws Exception {
        // fromLogin starts at the launcher, follows the splash to the login screen and then taps
        // the register link.
        Activity signUp = fromLogin(R.id.txt_register);
        assertTrue(signUp instanceof SignUpActivity);
        String number = AppDriver.newNumber();
        // The passwords match and the email is built from the new number, so the form passes every
        // local check.
        fillSignUp(signUp, number, "pw1", "pw1");
        ((CheckBox) signUp.findViewById(R.id.txt_t_c)).setChecked(true);
        signUp.findViewById(R.id.btn_register).performClick();
        // A successful registration answers with an InfoErrorDialog; the test looks for the OTP
        // screen only after that dialog's OK has been tapped.
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() instanceof InfoErrorDialog, 10000);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok).performClick();

        Activity otp = AppDriver.follow(signUp, 5000);
        assertTrue(otp instanceof OptVerifictionActivity);
        assertTrue(signUp.isFinishing());
        // Plays the server's latest text to this number back as an incoming SMS; the OTP screen
        // must pick the code out of it and fill the field on its own.
        sms("AD-EARNTO", AppDriver.backend().lastSms(number));
        // The greedy pattern drops everything up to the last colon and the blanks after it, so a
        // text such as "Your OTP is: 4821" leaves "4821".
        String code = AppDriver.backend().lastSms(number).replaceAll(".*: *", "");
        assertEquals(code, text(otp, R.id.edt_opt));
        otp.findViewById(R.id.txt_verify).performClick();

        assertTrue(AppDriver.follow(otp, 10000) instanceof DashboardActivity);
        UserModel saved = AppPrefs.getuserDetail(RuntimeEnvironment.getApplication());
        assertEquals(number, saved.getContactnumber());
        // The typed password is kept under the "password" preference once verification succeeds.
        assertEquals("pw1", pref("password"));
        // Logging in on the server with the new number and pw1 proves the account exists there
        // with the name that was typed.
        assertEquals("Asha", serverUser(number, "pw1").getFirstname());
    }

    @Test
    public void signUpChecksTheFormInTheCodesOrder() throws Exception {
        Activity a = fromLogin(R.id.txt_register);
        View register = a.findViewById(R.id.btn_register);
        // Each tap shows only the first rule that fails, so the fields are filled one at a time to
        // bring up the next message.
        assertEquals(Validation.first_name_not_empty, toastOf(register));
        type(a, R.id.edt_fname, "Asha");
        assertEquals(Validation.last_name_not_empty, toastOf(register));
        type(a, R.id.edt_lname, "Rao");
        assertEquals(Validation.email_not_empty, toastOf(register));
        type(a, R.id.edt_email, "asha.example.com");
        assertEquals(Validation.email_not_valid, toastOf(register));
        type(a, R.id.edt_email, "asha@example.com");
        // A leading plus and a leading zero draw the same message.
        type(a, R.id.edt_mobile, "+919876500001");
        assertEquals(Validation.mobile_not_start_with_0, toastOf(register));
        type(a, R.id.edt_mobile, "09876500001");
        assertEquals(Validation.mobile_not_start_with_0, toastOf(register));
        // A single blank is refused as invalid rather than as missing.
        type(a, R.id.edt_mobile, " ");
        assertEquals(Validation.mobile_not_valid, toastOf(register));
        type(a, R.id.edt_mobile, "9876500001");
        assertEquals(Validation.password_not_empty, toastOf(register));
        type(a, R.id.edt_password, "pw1");
        assertEquals(Validation.cpassword_not_empty, toastOf(register));
        type(a, R.id.edt_cpassword, "pw2");
        assertEquals(Validation.password_cpassword_not_match, toastOf(register));
        type(a, R.id.edt_cpassword, "pw1");
        // The terms box is the last rule, and it is never checked here.
        assertEquals(Validation.accept_t_c, toastOf(register));
        // No dialog of any kind appeared during these taps, progress dialog included.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void countryPickerSetsTheDialCodeAndTheNoteFollowsPlus91() throws Exception {
        FragmentActivity a = (FragmentActivity) fromLogin(R.id.txt_register);
        // pickCountry opens the picker, searches for the name and taps its row.
        pickCountry(a, "United Kingdom");
        assertEquals("+44", text(a, R.id.text_code));
        // The note under the number shows only while the code is +91.
        assertEquals(View.GONE, a.findViewById(R.id.txt_notes).getVisibility());
        pickCountry(a, "India");
        assertEquals("+91", text(a, R.id.text_code));
        assertEquals(View.VISIBLE, a.findViewById(R.id.txt_notes).getVisibility());
        // The picker dialog fragment is gone once a country is chosen.
        assertNull(a.getSupportFragmentManager().findFragmentByTag("Country piker"));
    }

    @Test
    public void signUpRefusalsShowTheServersMessage() throws Exception {
        // Registered with an empty sponsor code, which gives a number the server already knows.
        UserModel existing = AppDriver.newUser("");
        Activity a = fromLogin(R.id.txt_register);
        fillSignUp(a, existing.getContactnumber(), "pw1", "pw1");
        ((CheckBox) a.findViewById(R.id.txt_t_c)).setChecked(true);
        a.findViewById(R.id.btn_register).performClick();
        // The progress dialog stays the latest alert until the server answers, and the refusal
        // then replaces it as the latest.
        AppDriver.waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog), 10000);
        assertEquals("This contact number or email is already registered",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // A fresh number and email get past the duplicate check, so the unknown referral code is
        // what the server refuses.
        type(a, R.id.edt_mobile, AppDriver.newNumber());
        type(a, R.id.edt_email, "x" + AppDriver.newNumber() + "@example.com");
        type(a, R.id.edt_referal_code, "NOSUCHCODE");
        assertEquals("Invalid referral code", toastOf(a.findViewById(R.id.btn_register)));
        // Neither refusal starts another screen or closes this one.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(a.isFinishing());
    }

    @Test
    public void otpChecksEntryRefusesAWrongCodeResendsAndIgnoresOtherSenders() throws Exception {
        String number = AppDriver.newNumber();
        // Registers straight through the API, without the sign-up screen, to get a user for the
        // OTP screen.
        RegisterModel registered = api().RegisterUser("Ravi", "Kumar", number + "@example.com", "pw9", number,
                "d", "A", "t", "", "+91").execute().body();
        Bundle extras = new Bundle();
        // The OTP screen takes the registered user as the Serializable under the "data" extra.
        extras.putSerializable("data", registered.getData());
        // Launching the app and following the splash first loads the configuration whose
        // api_base_url RestAdapter needs for its first call.
        AppDriver.follow(AppDriver.launch(), 10000);
        Activity a = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), OptVerifictionActivity.class).putExtras(extras));
        View verify = a.findViewById(R.id.txt_verify);

        // Tapping verify with the field empty gives the local message, and a wrong code gives the
        // server's.
        assertEquals(Validation.enter_opt, toastOf(verify));
        type(a, R.id.edt_opt, "0000");
        assertEquals("Invalid OTP", toastOf(verify));
        // Resend toasts the number it sent to, and a newer text to that number follows.
        assertEquals("A new OTP has been sent to " + number, toastOf(a.findViewById(R.id.txt_resend)));
        // A text from another sender must be ignored, which leaves the wrong code typed earlier in
        // the field.
        sms("BANK", "Your code is: 1234");
        assertEquals("0000", text(a, R.id.edt_opt));

        // The newest SMS to this number carries the code from the resend.
        type(a, R.id.edt_opt, AppDriver.backend().lastSms(number).replaceAll(".*: *", ""));
        verify.performClick();
        assertTrue(AppDriver.follow(a, 10000) instanceof DashboardActivity);
        // The password given at registration is stored once the code is accepted.
        assertEquals("pw9", pref("password"));
    }

    // ------------------------------------------------------------------ login and forgot password

    @Test
    public void loginSavesTheUserAndOpensTheDashboard() throws Exception {
        UserModel user = AppDriver.newUser("");
        Activity login = AppDriver.follow(AppDriver.launch(), 10000);
        // Here the contact number serves as the login name; the next test uses the email.
        type(login, R.id.edt_email, user.getContactnumber());
        type(login, R.id.edt_password, "secret1");
        login.findViewById(R.id.txt_login).performClick();

        assertTrue(AppDriver.follow(login, 10000) instanceof DashboardActivity);
        // Login keeps the number and the password as separate preferences, besides the saved user.
        assertEquals(user.getContactnumber(), pref("mobile_number"));
        assertEquals("secret1", pref("password"));
        assertEquals(user.getUserid(), AppPrefs.getuserDetail(RuntimeEnvironment.getApplication()).getUserid());
    }

    @Test
    public void loginChecksTheFormAndShowsTheServersRefusal() throws Exception {
        UserModel user = AppDriver.newUser("");
        Activity a = AppDriver.follow(AppDriver.launch(), 10000);
        View login = a.findViewById(R.id.txt_login);
        // The checks run in order: identifier, then password, then the server's answer to a wrong
        // password.
        assertEquals(Validation.enter_email_mobile, toastOf(login));
        type(a, R.id.edt_email, user.getEmail());
        assertEquals(Validation.password_not_empty, toastOf(login));
        type(a, R.id.edt_password, "wrong");
        assertEquals("Invalid email/number or password", toastOf(login));
        // A refused login saves no user and opens nothing.
        assertNull(AppPrefs.getuserDetail(RuntimeEnvironment.getApplication()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordSendsThePasswordAndCloses() throws Exception {
        UserModel user = AppDriver.newUser("");
        Activity forget = fromLogin(R.id.txt_forgetpassword);
        type(forget, R.id.edt_email, user.getEmail());

        // On success the screen shows a toast and finishes itself.
        assertEquals("Your password has been sent by SMS to your registered number",
                toastOf(forget.findViewById(R.id.txt_forgetpassword)));
        assertTrue(forget.isFinishing());
        // The server has texted the account's current password to its contact number.
        assertEquals("Your Sellavik password is: secret1", AppDriver.backend().lastSms(user.getContactnumber()));
    }

    @Test
    public void forgotPasswordChecksEntryAndShowsTheServersRefusal() throws Exception {
        Activity a = fromLogin(R.id.txt_forgetpassword);
        View send = a.findViewById(R.id.txt_forgetpassword);
        assertEquals(Validation.enter_email_mobile, toastOf(send));
        type(a, R.id.edt_email, "nobody-" + AppDriver.newNumber() + "@example.com");
        // An email with no account is refused, and the screen stays open.
        assertEquals("No account with this email or number", toastOf(send));
        assertFalse(a.isFinishing());
    }

    @Test
    public void unreachableServerClosesTheProgressDialog() throws Exception {
        DashboardActivity dash = dashboard(AppDriver.newUser(""));
        // The change-password page is opened while the server is still reachable, so it can be
        // used after the cut.
        Fragment change = menu(dash, R.id.ll_chages_password);
        // Runs the main looper for about 1.5 s while the server is still reachable, before the
        // REST service is swapped.
        final long settled = System.currentTimeMillis() + 1500;
        AppDriver.waitFor(() -> System.currentTimeMillis() > settled, 5000);
        Activity forget = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), ForgetPasswordActivity.class));
        // Replaces RestAdapter's cached RestService with one aimed at port 9 on localhost, where
        // nothing listens, so calls end in failure.
        AppDriver.serverReachable(false);
        try {
            type(forget, R.id.edt_email, "someone@example.com");
            forget.findViewById(R.id.txt_forgetpassword).performClick();
            // Right after the tap, the request's progress dialog is the latest dialog.
            final Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());
            // The failure callback must take the dialog down, or else this wait times out.
            AppDriver.waitFor(() -> !progress.isShowing(), 10000);

            type(change.getView(), R.id.edt_old_password, "secret1");
            type(change.getView(), R.id.edt_new_password, "other1");
            type(change.getView(), R.id.edt_confirm_password, "other1");
            change.getView().findViewById(R.id.txt_change_password).performClick();
            final Dialog progress2 = ShadowDialog.getLatestDialog();
            // showProgressdialog makes a new dialog on every call, so the second request's dialog
            // is a different object.
            assertTrue(progress2 != progress && progress2.isShowing());
            AppDriver.waitFor(() -> !progress2.isShowing(), 10000);
        } finally {
            // Setting the field back to null makes the next getAdapter build from the
            // configuration again, even after a failed assertion.
            AppDriver.serverReachable(true);
        }
    }

    // ------------------------------------------------------------------ logout

    @Test
    public void logoutFromTheMenuClearsTheUserAndOpensLogin() throws Exception {
        DashboardActivity dash = dashboard(AppDriver.newUser(""));
        // The API controller key is read before logging out, so it can be compared afterwards.
        String key = pref(AppPrefs.KEY_API_CONTROLLER_KEY);
        dash.findViewById(R.id.ll_logout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LogoutDialog);
        // OK in the LogoutDialog performs the logout.
        dialog.findViewById(R.id.txt_ok).performClick();

        assertTrue(AppDriver.follow(dash, 5000) instanceof LoginActivity);
        assertFalse(dialog.isShowing());
        assertNull(AppPrefs.getuserDetail(RuntimeEnvironment.getApplication()));
        // The password preference is emptied, while the controller key below keeps its value.
        assertEquals("", pref("password"));
        assertFalse(key.isEmpty());
        assertEquals(key, pref(AppPrefs.KEY_API_CONTROLLER_KEY));
        assertEquals("logout successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancellingLogoutKeepsTheUserIn() throws Exception {
        UserModel user = AppDriver.newUser("");
        DashboardActivity dash = dashboard(user);
        dash.findViewById(R.id.ll_logout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.txt_cancel).performClick();
        // Idling runs the pending main-thread work, so a dismissal or a started activity would
        // already be visible.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(user.getUserid(), AppPrefs.getuserDetail(RuntimeEnvironment.getApplication()).getUserid());
    }

    // ------------------------------------------------------------------ change password

    @Test
    public void changePasswordStoresTheNewOneAndTheNextCallUsesIt() throws Exception {
        UserModel user = AppDriver.newUser("");
        DashboardActivity dash = dashboard(user);
        View page = menu(dash, R.id.ll_chages_password).getView();
        type(page, R.id.edt_old_password, "secret1");
        type(page, R.id.edt_new_password, "fresh22");
        type(page, R.id.edt_confirm_password, "fresh22");

        assertEquals("Password changed", toastOf(page.findViewById(R.id.txt_change_password)));
        // The new password replaces the stored one, and the server accepts it.
        assertEquals("fresh22", pref("password"));
        assertNotNull(serverUser(user.getContactnumber(), "fresh22"));
        final Response<?>[] details = new Response<?>[1];
        // With an ApiHitLisner, Success receives the raw Retrofit Response, and its success shows
        // that a Rest call still authenticates after the change.
        new Rest(dash, new ApiHitLisner() {
            @Override
            public void Success(String tag, Object response) {
                details[0] = (Response<?>) response;
            }

            @Override
            public void FailerData(String tag, Object call, Throwable t) {
            }
        }).getUserDetials(false);
        AppDriver.waitFor(() -> details[0] != null, 10000);
        assertTrue(details[0].isSuccessful());
        final Response<?>[] viaCallback = new Response<?>[1];
        // The same request must also succeed through the Rest constructor that takes a plain
        // Retrofit Callback.
        new Rest(dash, new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                viaCallback[0] = response;
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
            }
        }).getUserDetials(false);
        AppDriver.waitFor(() -> viaCallback[0] != null, 10000);
        assertTrue(viaCallback[0].isSuccessful());
    }

    @Test
    public void changePasswordFromSettingsChecksTheFormAndTheOldPassword() throws Exception {
        UserModel user = AppDriver.newUser("");
        DashboardActivity dash = dashboard(user);
        Fragment setting = menu(dash, R.id.ll_setting);
        assertTrue(setting instanceof SettingFragment);
        // The settings page links to the same change-password page.
        setting.getView().findViewById(R.id.txt_change_password).performClick();
        // Idling lets the fragment transaction run before the container is read.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment change = dash.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(change instanceof ChangesPasswordFragment);
        View page = change.getView();
        View submit = page.findViewById(R.id.txt_change_password);

        assertEquals(Validation.old_password, toastOf(submit));
        // A wrong old password is typed now; only the server checks it, after every local rule has
        // passed.
        type(page, R.id.edt_old_password, "nope99");
        assertEquals(Validation.new_password, toastOf(submit));
        type(page, R.id.edt_new_password, "fresh22");
        assertEquals(Validation.confirm_password, toastOf(submit));
        type(page, R.id.edt_confirm_password, "fresh23");
        assertEquals(Validation.new_password_confirm_password, toastOf(submit));
        // Differing only in case and a trailing blank still counts as a mismatch, so the
        // comparison is exact.
        type(page, R.id.edt_confirm_password, "FRESH22 ");
        assertEquals(Validation.new_password_confirm_password, toastOf(submit));
        type(page, R.id.edt_confirm_password, "fresh22");
        // With the form valid, the server refuses the wrong old password.
        assertEquals("Old password is wrong", toastOf(submit));
        // Neither the stored password nor the server's copy has changed.
        assertEquals("secret1", pref("password"));
        assertNotNull(serverUser(user.getContactnumber(), "secret1"));
    }

    // ------------------------------------------------------------------ profile

    @Test
    public void profileShowsTheUserAndSavesANewName() throws Exception {
        UserModel user = AppDriver.newUser("");
        DashboardActivity dash = dashboard(user);
        View page = menu(dash, R.id.ll_profile).getView();
        // The page is filled from the saved user, whose names newUser set to Test and User.
        assertEquals("Test", text(page, R.id.edt_fname));
        assertEquals("User", text(page, R.id.edt_lname));
        assertEquals(user.getContactnumber(), text(page, R.id.txt_phone_no));
        assertEquals(user.getEmail(), text(page, R.id.txt_email));
        type(page, R.id.edt_fname, "Meera");
        type(page, R.id.edt_lname, "Nair");

        assertEquals("Profile updated", toastOf(page.findViewById(R.id.txt_update)));
        // The menu header's name follows the edit without the Dashboard being reopened.
        assertEquals("Meera Nair", text(dash, R.id.txt_user_name));
        assertEquals("Meera", AppPrefs.getuserDetail(dash).getFirstname());
        // The server keeps the new names under the unchanged password.
        UserModel onServer = serverUser(user.getContactnumber(), "secret1");
        assertEquals("Meera", onServer.getFirstname());
        assertEquals("Nair", onServer.getLastname());
    }

    @Test
    public void profileNeedsFirstAndLastName() throws Exception {
        DashboardActivity dash = dashboard(AppDriver.newUser(""));
        Fragment profile = menu(dash, R.id.ll_profile);
        assertTrue(profile instanceof ProfileFragment);
        View page = profile.getView();
        View update = page.findViewById(R.id.txt_update);
        // A single blank counts as an empty first name.
        type(page, R.id.edt_fname, " ");
        assertEquals("Please enter first name", toastOf(update));
        type(page, R.id.edt_fname, "Meera");
        type(page, R.id.edt_lname, "");
        assertEquals("Please enter last name", toastOf(update));
        // After both refusals, the server's first name is still Test.
        assertEquals("Test", serverUser(AppPrefs.getuserDetail(dash).getContactnumber(), "secret1").getFirstname());
    }

    // ------------------------------------------------------------------ helpers

    /** A progress dialog left up by a failed test would be dismissed by the next test's screens. */
    @After
    public void closeProgress() {
        RestUtilsDialog.dismissProgressdialog();
    }

    /** Starts the app (the configuration arrives), then takes the login screen's link. */
    private static Activity fromLogin(int link) throws Exception {
        Activity login = AppDriver.follow(AppDriver.launch(), 10000);
        login.findViewById(link).performClick();
        // follow waits up to 5 s for the activity the tap starts and then opens it.
        return AppDriver.follow(login, 5000);
    }


    /** Taps a side-menu row and returns the fragment it puts in the main container. */
    private static Fragment menu(DashboardActivity dash, int row) {
        dash.findViewById(row).performClick();
        // Idling runs the fragment transaction the tap queued, so the container already holds the
        // new fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return dash.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /** Taps the view and waits for the toast it leads to. */
    private static String toastOf(View view) throws Exception {
        // Clearing earlier toasts matters: without it, a toast from a previous step would end the
        // wait at once and be returned.
        ShadowToast.reset();
        view.performClick();
        AppDriver.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 10000);
        return ShadowToast.getTextOfLatestToast();
    }

    private static void fillSignUp(Activity a, String number, String password, String confirm) {
        type(a, R.id.edt_fname, "Asha");
        type(a, R.id.edt_lname, "Rao");
        // The email is built from the number, so each sign-up has its own.
        type(a, R.id.edt_email, "asha" + number + "@example.com");
        type(a, R.id.edt_mobile, number);
        type(a, R.id.edt_password, password);
        type(a, R.id.edt_cpassword, confirm);
    }

    private static void pickCountry(FragmentActivity a, String name) {
        a.findViewById(R.id.ll_country).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is a DialogFragment, found by its tag once the looper has run.
        View picker = ((android.support.v4.app.DialogFragment) a.getSupportFragmentManager()
                .findFragmentByTag("Country piker")).getView();
        type(picker, R.id.country_picker_search, name);
        ListView list = picker.findViewById(R.id.country_picker_list);
        int row = 0;
        // Scans the filtered list for an exact name match, so the name must be present in it.
        while (!((Country) list.getAdapter().getItem(row)).getName().equals(name)) {
            row++;
        }
        // Clicks the row with no view, passing the row index as both position and id.
        list.performItemClick(null, row, row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void type(View page, int id, String text) {
        ((TextView) page.findViewById(id)).setText(text);
    }



    private static String pref(String key) {
        return AppPrefs.getStringKeyvaluePrefs(RuntimeEnvironment.getApplication(), key);
    }

    /**
     * A fresh Retrofit with no callback executor; the tests use it only with the blocking
     * execute().
     */
    private static RestService api() throws Exception {
        return new Retrofit.Builder().baseUrl(AppDriver.backend().address() + "/api/")
                .addConverterFactory(GsonConverterFactory.create()).build().create(RestService.class);
    }

    /** The user as the server keeps it, or null when the pair is refused. */
    private static UserModel serverUser(String number, String password) throws Exception {
        // Retrofit leaves body() null for an unsuccessful response, which is how a refused number
        // and password pair comes back as null.
        RegisterModel body = api().getUserDetials(AuthUtils.basic(number, password)).execute().body();
        return body == null ? null : body.getData();
    }

    /** Delivers an SMS as the phone would: an SMS-DELIVER PDU in an SMS_RECEIVED broadcast. */
    private static void sms(String sender, String body) throws Exception {
        // The sender address is packed into septets the same way as the body.
        byte[] from = septets(sender);
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(new byte[]{0, 0x04, (byte) (from.length * 2), (byte) 0xD0});
        pdu.write(from);
        // The byte just before the text is body.length(), a count of characters rather than of
        // packed bytes.
        pdu.write(new byte[]{0, 0, 0x42, 0x10, 0x10, 0, 0, 0, 0, (byte) body.length()});
        pdu.write(septets(body));
        // The pdus array and format extra match what the platform's SMS_RECEIVED broadcast
        // carries.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{pdu.toByteArray()}).putExtra("format", "3gpp"));
        // Idling delivers the broadcast to the registered receivers before the caller checks the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** GSM 7-bit packing; the characters used here have the same codes as in ASCII. */
    private static byte[] septets(String s) {
        // Seven bits per character, rounded up to whole bytes: nine characters need (63 + 7) / 8 =
        // 8 bytes.
        byte[] out = new byte[(s.length() * 7 + 7) / 8];
        for (int i = 0; i < s.length(); i++) {
            int bit = i * 7, c = s.charAt(i) & 0x7f;
            // Each character starts at bit i*7; its low bits go into byte bit/8 shifted by bit%8,
            // and the byte cast drops whatever overflows.
            out[bit / 8] |= (byte) (c << (bit % 8));
            // At an offset above 1, the seven bits cross into the next byte: i = 2 gives bit 14
            // and offset 6, so two bits fit in byte 1 and c >> 2 puts the other five in byte 2.
            if (bit % 8 > 1) {
                out[bit / 8 + 1] |= (byte) (c >> (8 - bit % 8));
            }
        }
        return out;
    }
}
