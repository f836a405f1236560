/*
 * Drives the dashboard's secondary screens under Robolectric against a backend reached through
 * AppDriver, checking what each screen shows and which intents, toasts, dialogs or server records
 * its buttons produce. Each test creates users with AppDriver.newUser, passing a sponsor's
 * referral code to build a referral tree, then opens the dashboard for one user and moves between
 * screens with open and shown. Started activities are read in order off the application shadow, so
 * each assertStarted call consumes exactly one intent and must come after the action that started
 * it. makeActive and contacts reach the backend directly: the first over Retrofit, the second by
 * reflection into its store.
 */
package com.sellavik.ui;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sellavik.AppDriver;
import com.sellavik.R;
import com.sellavik.model.UserModel;
import com.sellavik.perfrences.AppPrefs;
import com.sellavik.rest.AuthUtils;
import com.sellavik.rest.RestService;
import com.sellavik.ui.Dashboard.DashboardActivity;
import com.sellavik.ui.dialog.UpdateAppDialog;
import com.sellavik.ui.fragment.changepassword.ChangesPasswordFragment;
import com.sellavik.ui.fragment.contactus.ContactUsFragment;
import com.sellavik.ui.fragment.feedback.FeedbackFragment;
import com.sellavik.ui.fragment.invite.InviteFriendFragment;
import com.sellavik.ui.fragment.member.MemberLevelFragment;
import com.sellavik.ui.fragment.network.NetworkFragment;
import com.sellavik.ui.fragment.setting.SettingFragment;
import com.sellavik.ui.fragment.works.HowWorksFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static com.sellavik.AppDriver.dashboard;
import static com.sellavik.AppDriver.open;
import static com.sellavik.AppDriver.shown;
import static com.sellavik.AppDriver.row;
import static com.sellavik.AppDriver.serverReachable;
import static com.sellavik.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Network and members, invite, feedback, contact us, how it works, settings, rate us, app update. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    /**
     * The application whose shadow records started activities and granted permissions, and whose
     * clipboard service the copy test reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void networkCountsActiveAndInactivePerLevelAndListsLevelOneInTabs() throws Exception {
        // Sponsor gets two direct referrals (level 1), and active gets one referral of its own,
        // which becomes the sponsor's level 2; only active is then marked active.
        UserModel sponsor = AppDriver.newUser("");
        UserModel active = AppDriver.newUser(sponsor.getReferralcode());
        UserModel inactive = AppDriver.newUser(sponsor.getReferralcode());
        AppDriver.newUser(active.getReferralcode());
        makeActive(active);

        DashboardActivity dash = dashboard(sponsor);
        View network = open(dash, R.id.ll_network, NetworkFragment.class).getView();
        assertEquals(sponsor.getReferralcode(), text(network, R.id.txt_referal_code));
        View levels = network.findViewById(R.id.recyclerview);
        // counts joins name, active and inactive counts, so "Level 1: 1/1" is one active and one
        // inactive direct referral, and level 2 holds only the unactivated grandchild, giving 0/1.
        assertEquals("Level 1: 1/1", counts(row(levels, 0)));
        assertEquals("Level 2: 0/1", counts(row(levels, 1)));

        // The info icon on the level 1 row opens the member screen for that level, with one tab
        // for active members and one for inactive ones.
        row(levels, 0).findViewById(R.id.img_levelinfo).performClick();
        View members = shown(dash, MemberLevelFragment.class).getView();
        TabLayout tabs = members.findViewById(R.id.tabLayout);
        assertEquals("Active", tabs.getTabAt(0).getText());
        assertEquals("InActive", tabs.getTabAt(1).getText());
        assertEquals(active.getContactnumber(), text(row(tab(members, 0), 0), R.id.txt_phone_no).trim());
        assertEquals(inactive.getContactnumber(), text(row(tab(members, 1), 0), R.id.txt_phone_no).trim());
        // The inactive tab lists exactly one member, so the level 2 grandchild, though also
        // inactive, is not in the level 1 list.
        assertEquals(1, ((RecyclerView) tab(members, 1)).getAdapter().getItemCount());
    }

    @Test
    public void memberRowCallsOnceCallPhoneIsGrantedAndTextsCopiesAndOpensWhatsapp() throws Exception {
        UserModel sponsor = AppDriver.newUser("");
        UserModel active = AppDriver.newUser(sponsor.getReferralcode());
        UserModel inactive = AppDriver.newUser(sponsor.getReferralcode());
        makeActive(active);
        DashboardActivity dash = dashboard(sponsor);
        View network = open(dash, R.id.ll_network, NetworkFragment.class).getView();
        row(network.findViewById(R.id.recyclerview), 0).findViewById(R.id.img_levelinfo).performClick();
        View members = shown(dash, MemberLevelFragment.class).getView();
        View activeRow = row(tab(members, 0), 0), inactiveRow = row(tab(members, 1), 0);

        // The first call click triggers a runtime permission request, which Robolectric records
        // both as the last requested permission and as a started REQUEST_PERMISSIONS activity;
        // that intent is consumed here so the next assertStarted sees the call intent.
        inactiveRow.findViewById(R.id.img_call).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(dash).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app).getNextStartedActivity().getAction());
        // The permission is granted on the shadow and the result is fed back to the activity,
        // which then places the pending call to the inactive member.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        dash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertStarted(Intent.ACTION_CALL, "tel:" + inactive.getContactnumber());
        // With the permission already held, a second call click dials directly and raises no new
        // request.
        activeRow.findViewById(R.id.img_call).performClick();
        assertStarted(Intent.ACTION_CALL, "tel:" + active.getContactnumber());

        // Registers an activity for this exact smsto intent so the package manager can resolve the
        // message button's intent.
        Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + active.getContactnumber()));
        ResolveInfo smsApp = new ResolveInfo();
        smsApp.activityInfo = new ActivityInfo();
        smsApp.activityInfo.packageName = "com.example.sms";
        smsApp.activityInfo.name = "com.example.sms.Compose";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(sms, smsApp);
        activeRow.findViewById(R.id.img_message).performClick();
        assertStarted(Intent.ACTION_SENDTO, sms.getDataString());

        // Copy puts the phone number in the first item of the primary clip.
        activeRow.findViewById(R.id.ll_copy).performClick();
        assertEquals(active.getContactnumber(), ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
        // No app is registered for this button's intent, so the row shows a not-installed toast.
        activeRow.findViewById(R.id.img_whatsapp).performClick();
        assertEquals("WhatsApp is not installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inviteFriendsShowsTheReferralCodeAndSharesTheApp() throws Exception {
        UserModel user = AppDriver.newUser("");
        View invite = open(dashboard(user), R.id.ll_invite, InviteFriendFragment.class).getView();
        // The referral code appears in two views on the invite screen, and both must match.
        assertEquals(user.getReferralcode(), text(invite, R.id.txt_raferal_code));
        assertEquals(user.getReferralcode(), text(invite, R.id.txt_referal_code));

        invite.findViewById(R.id.ll_referal_share).performClick();
        // Sharing wraps an ACTION_SEND in a chooser; the inner intent is read from EXTRA_INTENT,
        // and its text must contain the referral code and end with the app's package id.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.sellavik"));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(user.getReferralcode()));
    }

    @Test
    public void feedbackIsSubmittedToTheServer() throws Exception {
        UserModel user = AppDriver.newUser("");
        View form = open(dashboard(user), R.id.ll_suggestion, FeedbackFragment.class).getView();
        fill(form, "Asha Rao", "asha@example.com", "9876500001", "More spins please");
        form.findViewById(R.id.txt_submit).performClick();

        // Sending completes in the background, so the test polls up to 5000 ms for the success
        // toast; only then is the progress dialog expected to be closed.
        AppDriver.waitFor(() -> "Thank you, we received your message".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The last entry in the backend's contact list is the message just sent; joining the four
        // fields with slashes checks them in one assertion.
        Map<String, String> sent = contacts().get(contacts().size() - 1);
        assertEquals(user.getUserid() + "", sent.get("userid"));
        assertEquals("Asha Rao/9876500001/asha@example.com/More spins please",
                sent.get("name") + "/" + sent.get("phone") + "/" + sent.get("email") + "/" + sent.get("message"));
    }

    @Test
    public void feedbackChecksEachFieldInOrderBeforeSending() throws Exception {
        View form = open(dashboard(AppDriver.newUser("")), R.id.ll_suggestion, FeedbackFragment.class).getView();
        // Each case leaves every earlier field valid and breaks just one, expecting that field's
        // toast; for example, a single-space email reports a missing email, so whitespace counts
        // as empty, and the five-digit number fails the mobile check.
        String[][] cases = {
                {"", "", "", "", "Please enter your name"},
                {"Asha", " ", "", "", "Please enter email"},
                {"Asha", "asha@example", "", "", "Please enter a valid email"},
                {"Asha", "asha@example.com", "98765", "", "Please enter a valid mobile number"},
                {"Asha", "asha@example.com", "9876500001", " ", "Please enter your suggestion"}};
        for (String[] c : cases) {
            fill(form, c[0], c[1], c[2], c[3]);
            form.findViewById(R.id.txt_submit).performClick();
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
        // No dialog at all shows that none of the invalid cases reached the sending step.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void feedbackShowsTheServerErrorAndClosesItsDialogWhenTheServerIsUnreachable() throws Exception {
        View form = open(dashboard(AppDriver.newUser("")), R.id.ll_suggestion, FeedbackFragment.class).getView();
        fill(form, "Asha", "asha@example.com", "9876500001", "Hello");
        // Overwriting the stored password makes the server reject the request's credentials, so
        // this submit ends in the server error toast.
        AppPrefs.setStringKeyvaluePrefs(app, "password", "not-the-password");
        form.findViewById(R.id.txt_submit).performClick();
        AppDriver.waitFor(() -> app.getString(R.string.txt_server_error).equals(ShadowToast.getTextOfLatestToast()), 5000);

        // The finally block restores reachability, so later tests see the server again even if an
        // assertion here fails.
        try {
            serverReachable(false);
            form.findViewById(R.id.txt_submit).performClick();
            // With the server unreachable, the latest dialog is this submit's progress dialog, and
            // waiting for it to close shows that the failure path dismisses it.
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress instanceof ProgressDialog);
            AppDriver.waitFor(() -> !progress.isShowing(), 5000);
        } finally {
            serverReachable(true);
        }
    }

    @Test
    public void menuOpensContactUsHowItWorksSettingsAndRateUs() throws Exception {
        DashboardActivity dash = dashboard(AppDriver.newUser(""));
        // Contact us is checked only for having a name field.
        assertTrue(open(dash, R.id.ll_contact_us, ContactUsFragment.class).getView().findViewById(R.id.edt_name) != null);
        open(dash, R.id.ll_how_to_work, HowWorksFragment.class);
        // Change password inside settings opens its own fragment, which shown waits for.
        open(dash, R.id.ll_setting, SettingFragment.class).getView().findViewById(R.id.txt_change_password).performClick();
        shown(dash, ChangesPasswordFragment.class);

        // Rate us sits on the dashboard itself rather than in a fragment, and opens the store
        // page.
        dash.findViewById(R.id.ll_rate_us).performClick();
        assertStarted(Intent.ACTION_VIEW, "market://details?id=com.sellavik");
    }

    @Test
    public void dashboardAsksToUpdateWhenTheConfigurationNamesANewerVersion() throws Exception {
        UserModel user = AppDriver.newUser("");
        dashboard(user);
        // After the first dashboard the stored current_version is 1, equal to the app's
        // versionCode, so no dialog appears.
        assertEquals("1", AppPrefs.getStringKeyvaluePrefs(app, "current_version"));
        assertNull(ShadowDialog.getLatestDialog());

        // What the app keeps from a configuration whose app_version is above its versionCode (1)
        AppPrefs.setStringKeyvaluePrefs(app, "current_version", "2");
        // A second dashboard reads the stored 2, which is above versionCode 1, and shows the
        // update dialog.
        dashboard(user);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update instanceof UpdateAppDialog && update.isShowing());
        // OK dismisses the dialog and opens the store page.
        update.findViewById(R.id.txt_ok).performClick();
        assertFalse(update.isShowing());
        assertStarted(Intent.ACTION_VIEW, "market://details?id=com.sellavik");
    }

    // ------------------------------------------------------------------ helpers





    /** The member list of a tab of the member screen. */
    private static View tab(View members, int position) throws Exception {
        // Takes the tab's fragment from the pager adapter; its view exists only once the pager has
        // attached it, so the helper polls up to 5000 ms before reading the list.
        Fragment tab = ((android.support.v4.app.FragmentPagerAdapter)
                ((ViewPager) members.findViewById(R.id.viewpager)).getAdapter()).getItem(position);
        AppDriver.waitFor(() -> tab.getView() != null, 5000);
        return tab.getView().findViewById(R.id.recyclerview);
    }


    /**
     * Builds "name: active/inactive" from one level row, for example "Level 2: 0/1".
     */
    private static String counts(View level) {
        return text(level, R.id.txt_network_name) + ": " + text(level, R.id.txt_active_user) + "/" + text(level, R.id.txt_inactive);
    }

    /**
     * Overwrites all four fields, so one form can be reused across validation cases.
     */
    private static void fill(View form, String name, String email, String phone, String suggestion) {
        ((TextView) form.findViewById(R.id.edt_name)).setText(name);
        ((TextView) form.findViewById(R.id.edt_email)).setText(email);
        ((TextView) form.findViewById(R.id.edt_phone_number)).setText(phone);
        ((TextView) form.findViewById(R.id.edt_suggestion)).setText(suggestion);
    }

    /**
     * Pops the next started activity and compares action and data as one string, so a failure
     * message shows both; if nothing was started, getNextStartedActivity returns null and this
     * throws.
     */
    private void assertStarted(String action, String data) {
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(action + " " + data, started.getAction() + " " + started.getDataString());
    }

    /** The member opens the app today, which marks them active on the server. */
    private static void makeActive(UserModel user) throws Exception {
        // Builds a Retrofit client on the backend's /api/ path with a Gson converter.
        RestService api = new Retrofit.Builder().baseUrl(AppDriver.backend().address() + "/api/")
                .addConverterFactory(GsonConverterFactory.create()).build().create(RestService.class);
        // Authenticates with basic credentials built from the user's phone number and password,
        // plus the backend's api key, and requires a response body that is not an error.
        assertFalse(api.makeUserActive(AuthUtils.basic(user.getContactnumber(), user.getPassword()),
                AppDriver.backend().apiKey()).execute().body().isError());
    }

    /** The messages the stand-in's contact form store has received. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, String>> contacts() throws Exception {
        // Reads the backend's private store field and then its contacts field by reflection,
        // returning the list object itself, so its size reflects messages received so far.
        Field store = AppDriver.backend().getClass().getDeclaredField("store");
        store.setAccessible(true);
        Object s = store.get(AppDriver.backend());
        Field contacts = s.getClass().getDeclaredField("contacts");
        contacts.setAccessible(true);
        return (List<Map<String, String>>) contacts.get(s);
    }

}
