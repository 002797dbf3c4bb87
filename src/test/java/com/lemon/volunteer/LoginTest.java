/*
 * Robolectric tests of the app's sign-in flow as a user meets it: launching through the splash
 * screen, the login form's refusals and saved choices, agreeing to the privacy policy,
 * reconnecting to a fake server, being kicked off and quitting. Each test drives real activities
 * through Harness. Harness.next yields the activity that was started, settle and pass let pending
 * work and simulated time run, and the fake server records each request as text. Tests that
 * restart end the process and boot a fresh App, so only what was written to user preferences
 * carries over between starts.
 */
package com.lemon.volunteer;

import static com.lemon.volunteer.Harness.USER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.DialogInterface;
import android.os.Process;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lemon.volunteer.base.App;
import com.lemon.volunteer.service.user.UserUtil;
import com.lemon.volunteer.view.activity.LoginActivity;
import com.lemon.volunteer.view.activity.MainActivity;
import com.lemon.volunteer.view.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;

public class LoginTest extends AppTestBase {

    /**
     * Starts the app from its launch intent, as the launcher would, and checks that the splash
     * screen comes first; it returns whatever the splash moves on to, log-in or main, cast to the
     * type the caller expects.
     */
    private <T extends Activity> T loginScreen() {
        Activity splash = Harness.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertTrue(splash instanceof SplashActivity);
        return Harness.next();
    }

    /**
     * Fills the form and taps log in; agree sets the privacy-policy box, which the form checks
     * before the user and password, as the first case of loginIsRefusedWithTheScreensMessages
     * shows.
     */
    private void type(Activity a, String user, String pass, boolean agree) {
        ((TextView) a.findViewById(R.id.et_user)).setText(user);
        ((TextView) a.findViewById(R.id.et_pass)).setText(pass);
        ((CheckBox) a.findViewById(R.id.cb_provision)).setChecked(agree);
        a.findViewById(R.id.btn_login).performClick();
        // Settling after the click lets the login result, a toast or the next activity, arrive
        // before the caller asserts on it.
        Harness.settle();
    }

    @Test
    public void startLogsInAutomatically() {
        MainActivity main = Harness.loggedIn(app);
        assertEquals(USER, UserUtil.init(app).getUserInfo().user);
        // The fake server records a login as "Login " followed by the user name.
        assertTrue(Harness.server.requests.contains("Login " + USER));
        // A known task title among the rows shows that the main screen loaded its task list.
        assertTrue(Harness.texts(main.findViewById(R.id.rv_task)).contains("老人摔倒"));
    }

    @Test
    public void startWithoutFreshSavedLoginShowsLogin() {
        assertTrue(loginScreen() instanceof LoginActivity);
        Harness.rememberLogin(app, USER, Harness.PASS);
        // Backdates login_time by 8 * 24 * 3600 * 1000 ms, which is 691,200,000 ms or eight days;
        // the assertions below show that a saved login this old is not used.
        app.getUserPreferences().edit().putLong("login_time", System.currentTimeMillis() - 8 * 24 * 3600 * 1000L).commit();
        app.setAppReady(false);
        assertTrue(loginScreen() instanceof LoginActivity);
        // No login request was made, so the old credentials were not even tried.
        assertFalse(Harness.server.requests.contains("Login " + USER));
    }

    @Test
    public void loginIsRefusedWithTheScreensMessages() {
        LoginActivity login = loginScreen();
        // Refusals are checked in the order the form tests them: agreement, empty account (a
        // single space counts as empty), empty password, unknown account, wrong password.
        type(login, USER, Harness.PASS, false);
        assertEquals("请先阅读并同意本应用的隐私政策及服务条款", Harness.toast());
        type(login, " ", Harness.PASS, true);
        assertEquals("账号不能为空", Harness.toast());
        type(login, USER, "", true);
        assertEquals("密码不能为空", Harness.toast());
        type(login, "13999999999", Harness.PASS, true);
        assertEquals("账号不存在", Harness.toast());
        type(login, USER, "wrong!", true);
        assertEquals("密码不正确", Harness.toast());
        // None of the refused attempts opened another activity.
        assertNull(Harness.next());
    }

    @Test
    public void loginOpensMainAndKeepsTheChoices() {
        LoginActivity login = loginScreen();
        ((CheckBox) login.findViewById(R.id.cb_save_pass)).setChecked(true);
        type(login, USER, Harness.PASS, true);
        assertTrue(Harness.next() instanceof MainActivity);
        // Both choices are stored as preferences, which is what lets them survive the restart
        // below.
        assertTrue(app.getUserPreferences().getBoolean("save_pass", false));
        assertTrue(app.getUserPreferences().getBoolean("agree_provision", false));
        // 自动登录 was left unticked: the next start shows the log-in screen, with the saved password
        restart();
        LoginActivity again = loginScreen();
        // The saved password is filled in because save_pass was ticked before the first login.
        assertEquals(Harness.PASS, ((TextView) again.findViewById(R.id.et_pass)).getText().toString());
        ((CheckBox) again.findViewById(R.id.cb_auto_login)).setChecked(true);
        type(again, USER, Harness.PASS, true);
        assertTrue(Harness.next() instanceof MainActivity);
        // ticked: the next start logs in by itself
        restart();
        assertTrue(loginScreen() instanceof MainActivity);
    }

    /**
     * Simulates a cold start by ending the process and assigning a newly booted App to the
     * inherited app field, so later calls use the fresh instance.
     */
    private void restart() {
        Harness.endProcess();
        app = Harness.boot();
    }

    @Test
    public void privacyPolicyIsReadAndAgreed() {
        LoginActivity login = loginScreen();
        login.findViewById(R.id.tv_provision).performClick();
        // Tapping the provision text opens this dialog; its positive button ticks the agreement
        // box and its negative button clears it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("隐私政策"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Harness.settle();
        assertTrue(((CheckBox) login.findViewById(R.id.cb_provision)).isChecked());
        login.findViewById(R.id.tv_provision).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Harness.settle();
        assertFalse(((CheckBox) login.findViewById(R.id.cb_provision)).isChecked());
    }

    @Test
    public void lostConnectionIsRetriedEveryFiveSeconds() {
        Harness.loggedIn(app);
        Harness.server.dropConnection();
        Harness.settle();
        // While the connection is down, the foreground service's notification tells the user that
        // it is reconnecting.
        assertEquals("通信服务断开,正在重连……", foreground());
        int before = Harness.server.requests.size();
        // With a retry every five seconds, 11 seconds covers the retries at 5 s and 10 s, which
        // gives exactly two refused requests.
        Harness.pass(Duration.ofSeconds(11));
        assertEquals(before + 2, Harness.server.requests.size()); // two Connects refused
        Harness.server.restoreConnection();
        // Once the server is back, the next retry within 5 s reconnects and logs in again, so the
        // last request is the login and the notification returns to running.
        Harness.pass(Duration.ofSeconds(5));
        assertEquals("Login " + USER, Harness.server.requests.get(Harness.server.requests.size() - 1));
        assertEquals("服务正在运行", foreground());
    }

    @Test
    public void manualLoginAfterTheRetryHasLoggedIn() {
        // With the server down and credentials saved, the start ends on the login screen; the
        // retry then logs in in the background, and a manual login on top of it must still open
        // main.
        Harness.server.dropConnection();
        Harness.rememberLogin(app, USER, Harness.PASS);
        LoginActivity login = loginScreen();
        Harness.server.restoreConnection();
        Harness.pass(Duration.ofSeconds(5)); // the retry logs in
        type(login, USER, Harness.PASS, true);
        assertTrue(Harness.next() instanceof MainActivity);
    }

    @Test
    public void kickedOffGoesBackToTheStart() {
        Harness.loggedIn(app);
        Harness.server.kick(USER);
        Harness.settle();
        // A login elsewhere shows this toast and removes the auto_login preference, so the restart
        // that follows goes from splash to the login screen.
        assertEquals("该账号已在其他地方登录", Harness.toast());
        assertFalse(app.getUserPreferences().contains("auto_login"));
        assertTrue(Harness.next() instanceof SplashActivity);
        assertTrue(Harness.next() instanceof LoginActivity);
    }

    @Test
    public void exitEndsTheApp() {
        MainActivity main = Harness.loggedIn(app);
        // exitApp asks for confirmation; confirming finishes main, clears auto-login and the ready
        // flag, and kills the process.
        main.exitApp();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Harness.settle();
        assertTrue(main.isFinishing());
        assertFalse(app.getUserPreferences().contains("auto_login"));
        assertFalse(app.isAppReady());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void twoBackPressesEndTheApp() {
        MainActivity main = Harness.loggedIn(app);
        // The first back press only warns; a second press finishes the activity.
        main.onBackPressed();
        assertEquals("再按一次退出程序", Harness.toast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /**
     * Returns the text of the last notification the running service put in the foreground, or null
     * if there is none.
     */
    private String foreground() {
        Notification n = shadowOf(Harness.service.get()).getLastForegroundNotification();
        return n == null ? null : n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }
}
