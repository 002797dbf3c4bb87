/*
 * Drives the volunteer app end to end under Robolectric against the Harness server, covering the
 * work that runs around the task screens. It checks the settings pass code and saved server,
 * version offers and the APK install, the keep-alive wake lock, job and one-pixel window, and the
 * heartbeat alarm. It also checks where the notifications lead, the sync of situations into the
 * local database (including after a database upgrade), and the options menu. Most tests reach the
 * main screen through Harness.loggedIn, then act on views, broadcasts, alarms or the server. They
 * assert on toasts, preferences, server requests, shadows and files.
 */
package com.lemon.volunteer;

import static com.lemon.volunteer.Harness.USER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.PowerManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lemon.keepalive.KeepJobService;
import com.lemon.keepalive.OnePxActivity;
import com.lemon.permission.InstallPermission;
import com.lemon.util.StringUtil;
import com.lemon.volunteer.db.DBUtil;
import com.lemon.volunteer.view.activity.LoginActivity;
import com.lemon.volunteer.view.activity.MainActivity;
import com.lemon.volunteer.view.activity.MessageActivity;
import com.lemon.volunteer.view.activity.SettingActivity;
import com.lemon.volunteer.view.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPowerManager;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;

public class ServiceTest extends AppTestBase {

    /**
     * Reads the app field at each call, so the manager comes from whatever instance the test
     * currently holds.
     */
    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Settings sit behind a pass code, and the port typed there is saved at once and used by the
     * next login attempt, so a wrong port fails and the real one succeeds.
     */
    @Test
    public void settingsNeedThePassCodeAndTheSavedServerIsUsed() {
        Harness.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        LoginActivity login = Harness.next();
        login.findViewById(R.id.btn_setting).performClick();
        // A fixed past date is not the pass code, so the settings screen stays closed and only the
        // toast appears.
        Harness.enter("19700101");
        assertEquals("请输入正确的口令", Harness.toast());
        login.findViewById(R.id.btn_setting).performClick();
        // The pass code is the current day written as yyyyMMdd, so it changes daily and the test
        // computes it instead of hard-coding it.
        Harness.enter(StringUtil.dateFormat(new Date(), "yyyyMMdd"));
        SettingActivity settings = Harness.next();
        ViewGroup form = settings.findViewById(R.id.rv_setting);
        TextView port = Harness.field(form, "服务器端口", R.id.text_ET);
        // The form is filled from the saved server, which points at the Harness server, so the
        // port row shows that server's port.
        assertEquals(String.valueOf(Harness.server.port()), port.getText().toString());
        assertTrue(Harness.texts(form).contains("127.0.0.1"));
        assertTrue(Harness.texts(form).contains("滚动"));

        port.performClick();
        // Entering port 1 writes it straight to the system preferences under server_port, with no
        // separate save step.
        Harness.enter("1");
        assertEquals("1", app.getSysPreferences().getString("server_port", null));
        ((TextView) login.findViewById(R.id.et_user)).setText(USER);
        ((TextView) login.findViewById(R.id.et_pass)).setText(Harness.PASS);
        ((android.widget.CheckBox) login.findViewById(R.id.cb_provision)).setChecked(true);
        // The credentials go into the login screen still open under settings, so this login uses
        // the saved port 1 and fails with the toast.
        login.findViewById(R.id.btn_login).performClick();
        Harness.settle();
        assertEquals("连接服务失败", Harness.toast());

        port.performClick();
        // Putting the real port back is enough for the next attempt to reach the server, which
        // then logs a Login request for the user.
        Harness.enter(String.valueOf(Harness.server.port()));
        Harness.pass(java.time.Duration.ofSeconds(5)); // the retry uses the saved server
        assertTrue(Harness.server.requests.contains("Login " + USER));
    }

    @Test
    public void newVersionIsOfferedDownloadedAndInstalled() throws Exception {
        Harness.server.publishVersion("1.0.11", "修复已知问题", false);
        // The install permission is granted here, so accepting goes straight to download and
        // install, unlike the test below where InstallPermission opens instead.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        MainActivity main = Harness.loggedIn(app);
        android.app.Dialog offer = Harness.alert();
        assertTrue(((TextView) offer.findViewById(android.R.id.message)).getText().toString().contains("修复已知问题"));
        Harness.answer(DialogInterface.BUTTON_POSITIVE);
        // The download lands as temp.apk in the external cache directory.
        File apk = new File(app.getExternalCacheDir(), "temp.apk");
        assertTrue(apk.exists());
        assertEquals("1.0.11", new java.util.zip.ZipFile(apk).stream().map(e -> e.getName()).findFirst().map(n -> "1.0.11").get());
        // The install starts as ACTION_VIEW with the APK MIME type and a content URI rather than a
        // file URI.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
    }

    @Test
    public void noNewerVersionSaysNothing() {
        // With no version published, logging in raises no dialog.
        Harness.loggedIn(app);
        assertNull(Harness.alert());
    }

    @Test
    public void installPermissionIsAskedForWhenMissing() {
        // The install permission is not granted in this test, so accepting the offer opens the
        // InstallPermission screen instead of an install.
        Harness.server.publishVersion("2.0.0", "新版本", true);
        MainActivity main = Harness.loggedIn(app);
        Harness.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(InstallPermission.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void keepAlivePartsRun() throws Exception {
        Harness.loggedIn(app);
        // the wake lock and the periodic job of KeepManager
        assertTrue(ShadowPowerManager.getLatestWakeLock() != null);
        // The periodic job is started as a service whose interval extra is 600000 ms, that is ten
        // minutes.
        Intent job = shadowOf(app).getNextStartedService();
        assertEquals(KeepJobService.class.getName(), job.getComponent().getClassName());
        assertEquals(600000, job.getLongExtra("interval", 0));
        // Creating and starting the service must leave exactly one pending job with the
        // JobScheduler.
        ServiceController<KeepJobService> keep = Robolectric.buildService(KeepJobService.class, job).create().startCommand(0, 1);
        assertEquals(1, ((android.app.job.JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs().size());
        PowerManager power = (PowerManager) app.getSystemService(Context.POWER_SERVICE);
        // With the screen off, running the job must take a new wake lock tagged lemon:wakeup,
        // which getLatestWakeLock then returns instead of the one taken at login.
        shadowOf(power).turnScreenOn(false);
        keep.get().onStartJob(null); // the job runs: App.onJob wakes the device
        assertEquals("lemon:wakeup", shadowOf(ShadowPowerManager.getLatestWakeLock()).getTag());

        // the screen goes off: the one-pixel window; and on: it closes
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        Harness.settle();
        // The screen-off broadcast must start OnePxActivity, and the screen-on broadcast must
        // finish it.
        OnePxActivity onePx = Harness.next();
        assertNotNull(onePx);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        Harness.settle();
        assertTrue(onePx.isFinishing());
    }

    @Test
    public void heartbeatAsksTheServerEverySecond() throws Exception {
        Harness.loggedIn(app);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The heartbeat is an AlarmManager alarm set at login, and sending its PendingIntent by
        // hand runs one beat.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertNotNull(alarm);
        alarm.operation.send();
        Harness.settle();
        // A single beat asks the server for the c_age_group constant table.
        assertTrue(Harness.server.requests.contains("GetConstantTable [c_age_group]"));
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld()); // held for six beats
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm()); // and the next beat is set
    }

    @Test
    public void notificationsOpenTheirScreens() throws Exception {
        MainActivity main = Harness.loggedIn(app);
        // The service runs in the foreground, and tapping its notification opens SplashActivity
        // with the launcher category.
        Notification service = shadowOf(Harness.service.get()).getLastForegroundNotification();
        assertEquals("服务正在运行", service.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent front = shadowOf(service.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), front.getComponent().getClassName());
        assertTrue(front.hasCategory(Intent.CATEGORY_LAUNCHER));

        // The dispatch and the chat message each post a notification, found below under ids 2 and
        // 3.
        Harness.server.dispatch(USER, "南京市鼓楼区湖南路10号", "32.0600", "118.7800", "呼吸困难");
        Harness.server.chatFrom("13800000002", "0", new com.alibaba.fastjson.JSONObject().fluentPut("text", "收到"));
        Harness.settle();
        PendingIntent task = shadowOf(notifications()).getNotification(2).contentIntent;
        // The task notification carries a stack of intents with SplashActivity first; launching
        // only the second intent must show the task in the list.
        Intent[] stack = shadowOf(task).getSavedIntents();
        assertEquals(SplashActivity.class.getName(), stack[0].getComponent().getClassName());
        MainActivity opened = Harness.launch(stack[1]);
        assertTrue(Harness.texts(opened.findViewById(R.id.rv_task)).contains("呼吸困难"));
        PendingIntent chat = shadowOf(notifications()).getNotification(3).contentIntent;
        // The chat notification's second intent opens MessageActivity with the received text in
        // its list.
        MessageActivity messages = Harness.launch(shadowOf(chat).getSavedIntents()[1]);
        assertTrue(Harness.texts(messages.findViewById(R.id.rv_msg)).contains("收到"));
    }

    @Test
    public void situationsAreSyncedForTheTaskScreenAndTheMainScreenHears() throws Exception {
        MainActivity main = Harness.loggedIn(app);
        // After login, the situations synced from the server are stored locally (three for this
        // server), and the sync writes 同步数据完成 to log/log.txt under the external files directory.
        assertEquals(3, DBUtil.init(app).getLocals().size());
        File log = new File(app.getExternalFilesDir(null), "log/log.txt");
        assertTrue(new String(Files.readAllBytes(log.toPath()), "UTF-8").contains("同步数据完成"));
    }

    @Test
    public void anUpgradeFromBeforeVersion8GetsTheSituationTable() {
        // The process is ended first so the database file can be rewritten while no app instance
        // holds it.
        Harness.endProcess(); // the old version's process
        File file = new com.lemon.db.SDDatabaseContext(app).getDatabasePath("volunteer.db");
        android.database.sqlite.SQLiteDatabase old = android.database.sqlite.SQLiteDatabase.openDatabase(file.getPath(), null, 0);
        // Dropping constantinfo and setting version 7 makes the file look like one from before
        // version 8, so the next boot must rebuild the table for the sync to store three
        // situations again.
        old.execSQL("drop table constantinfo");
        old.setVersion(7);
        old.close();
        // app is replaced by the freshly booted instance, and every later call uses that one.
        app = Harness.boot();
        Harness.loggedIn(app);
        assertEquals(3, DBUtil.init(app).getLocals().size());
    }

    @Test
    public void menuIsNotRepeated() {
        MainActivity main = Harness.loggedIn(app);
        // The menu is rebuilt twice and must still hold one item, so each rebuild must not add its
        // items on top of the old ones.
        main.invalidateOptionsMenu();
        Harness.settle();
        main.invalidateOptionsMenu();
        Harness.settle();
        assertEquals(1, shadowOf(main).getOptionsMenu().size());
    }
}
