/*
 * Walks a volunteer's tasks through the app against the Harness server. It covers a dispatch
 * arriving as notification, sound and list row, the states a row can show and what clicking each
 * does, and pause, refuse and abort with reasons. It also covers the rule of one accepted task at
 * a time and the task screen's details, dialing, arrival, situation, report, photo upload and
 * completion. Finally it checks position uploads every thirty seconds while the switch is on. Most
 * tests log in, find a row in rv_task by its symptom text, act through the row or the InfoActivity
 * it opens, and check both the screen and the task's state on the server.
 */
package com.lemon.volunteer;

import static com.lemon.volunteer.Harness.USER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.SoundPool;
import android.net.Uri;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lemon.util.SoundPoolUtil;
import com.lemon.volunteer.view.activity.InfoActivity;
import com.lemon.volunteer.view.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import standin.StandIn;

public class TaskTest extends AppTestBase {

    private ViewGroup list(Activity main) {
        return main.findViewById(R.id.rv_task);
    }

    /** Accepts the task shown with the text and returns the task screen that opens. */
    private InfoActivity accept(Activity main, String text) {
        // Tapping the state button asks for confirmation, and the positive answer accepts the task
        // and opens InfoActivity as the next screen.
        Harness.row(list(main), text).findViewById(R.id.btn_state).performClick();
        Harness.answer(DialogInterface.BUTTON_POSITIVE);
        return Harness.next();
    }

    @Test
    public void dispatchReachesTheVolunteer() throws Exception {
        MainActivity main = Harness.loggedIn(app);
        Harness.server.dispatch(USER, "南京市鼓楼区湖南路10号", "32.0600", "118.7800", "呼吸困难");
        Harness.settle();
        // Task notifications use id 2, with the address as title and the symptom as text.
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(2);
        assertEquals("南京市鼓楼区湖南路10号", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("呼吸困难", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // SoundPoolUtil keeps its pool in a private soundPool field, read by reflection so the
        // shadow can mark new_task loaded and then report whether it played.
        Field pool = SoundPoolUtil.class.getDeclaredField("soundPool");
        pool.setAccessible(true);
        SoundPool sounds = (SoundPool) pool.get(SoundPoolUtil.init(app));
        shadowOf(sounds).notifyResourceLoaded(R.raw.new_task, true);
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.new_task));
        assertEquals("接受", ((TextView) Harness.row(list(main), "呼吸困难").findViewById(R.id.btn_state)).getText());
    }

    @Test
    public void taskListShowsEachStateAndRefreshes() {
        MainActivity main = Harness.loggedIn(app);
        // A task the server already lists as finished shows 已完成.
        assertEquals("已完成", ((TextView) Harness.row(list(main), "胸痛半小时").findViewById(R.id.btn_state)).getText());
        Harness.server.dispatch(USER, "南京市秦淮区中华路1号", "32.0300", "118.7800", "抽搐");
        StandIn.Task gone = Harness.server.dispatch(USER, "南京市秦淮区中华路2号", "32.0300", "118.7800", "晕厥");
        Harness.settle();
        // Moving the second task's vehicle to arrive_locale makes it show 已过期 after the next
        // refresh, while the first still offers 接受.
        Harness.server.setVehicleState(gone.tid, "arrive_locale");
        // Only requests made after this count is taken are checked, so the pull itself must send
        // VolunteerTaskQuery.
        int before = Harness.server.requests.size();
        Harness.pull(list(main));
        assertTrue(Harness.server.requests.subList(before, Harness.server.requests.size()).contains("GetSystemData VolunteerTaskQuery"));
        assertEquals("接受", ((TextView) Harness.row(list(main), "抽搐").findViewById(R.id.btn_state)).getText());
        assertEquals("已过期", ((TextView) Harness.row(list(main), "晕厥").findViewById(R.id.btn_state)).getText());
        // Clicking an expired row or one not yet accepted only toasts and opens no task screen.
        Harness.row(list(main), "晕厥").performClick();
        assertEquals("当前任务已过期", Harness.toast());
        Harness.row(list(main), "抽搐").performClick();
        assertTrue(Harness.toast().startsWith("当前任务暂未接受"));
    }

    @Test
    public void pausedTaskCanNoLongerBeAccepted() {
        MainActivity main = Harness.loggedIn(app);
        // A pause from the server turns the row to 暂停调用 and leaves its state button with no click
        // listener.
        Harness.server.pauseVolunteer("T1002", "已有其他志愿者到场");
        Harness.settle();
        TextView state = Harness.row(list(main), "老人摔倒").findViewById(R.id.btn_state);
        assertEquals("暂停调用", state.getText());
        assertFalse(state.hasOnClickListeners());
    }

    @Test
    public void pauseReachesTheRowOfAnAcceptedTask() {
        MainActivity main = Harness.loggedIn(app);
        // The task is accepted and its screen left before the pause, so the pause must also reach
        // a row that already shows 任务中.
        accept(main, "老人摔倒").onBackPressed();
        Harness.settle();
        Harness.server.pauseVolunteer("T1002", "已有其他志愿者到场");
        Harness.settle();
        assertEquals("暂停调用", ((TextView) Harness.row(list(main), "老人摔倒").findViewById(R.id.btn_state)).getText());
    }

    @Test
    public void emptyTaskListSaysSo() {
        // This account has no tasks on the server, and starting from the launcher with the login
        // remembered must end on a screen that toasts 当前无任务.
        Harness.rememberLogin(app, "13800000003", "654321");
        Harness.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Harness.next();
        assertEquals("当前无任务", Harness.toast());
    }

    @Test
    public void acceptOpensTheTaskAndNoSecondIsAccepted() {
        MainActivity main = Harness.loggedIn(app);
        InfoActivity info = accept(main, "老人摔倒");
        // Accepting sets vols_accept_task on the server, and both the task screen and the row show
        // 任务中.
        assertEquals("vols_accept_task", Harness.server.task("T1002").volunteerState);
        assertEquals("任务中", ((TextView) info.findViewById(R.id.tv_state)).getText());
        assertEquals("任务中", ((TextView) Harness.row(list(main), "老人摔倒").findViewById(R.id.btn_state)).getText());
        Harness.server.dispatch(USER, "南京市秦淮区中华路1号", "32.0300", "118.7800", "抽搐");
        Harness.settle();
        // With one task in progress, accepting another only toasts; the assertNull passes unless
        // the latest dialog is a support AlertDialog that is showing.
        Harness.row(list(main), "抽搐").findViewById(R.id.btn_state).performClick();
        assertEquals("处理任务中,无法接受新任务", Harness.toast());
        assertNull(ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing() ? "confirm dialog" : null);
    }

    @Test
    public void refuseWithAReason() {
        MainActivity main = Harness.loggedIn(app);
        // A long click asks for a reason, and the entered text goes to the server as a refuse with
        // that description, returning the state to vols_idle.
        Harness.row(list(main), "老人摔倒").performLongClick();
        Harness.enter("不在附近");
        StandIn.Task t = Harness.server.task("T1002");
        assertEquals("vols_idle", t.volunteerState);
        assertEquals("refuse", t.reasonType);
        assertEquals("不在附近", t.reasonDesc);
        assertEquals("已拒绝", ((TextView) Harness.row(list(main), "老人摔倒").findViewById(R.id.btn_state)).getText());
    }

    @Test
    public void detailsAndDialingTheContact() {
        MainActivity main = Harness.loggedIn(app);
        InfoActivity info = accept(main, "老人摔倒");
        assertEquals("T1002", ((TextView) info.findViewById(R.id.tv_tid)).getText());
        assertEquals("80岁", ((TextView) info.findViewById(R.id.tv_age)).getText());
        assertEquals("陈医生", ((TextView) info.findViewById(R.id.tv_doctor_name)).getText());
        // Tapping the phone opens the dialer with a tel URI through ACTION_DIAL, which does not
        // place the call.
        info.findViewById(R.id.tv_phone).performClick();
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:13900000002"), dial.getData());
    }

    @Test
    public void arriveThenSituationReportPhotoAndComplete() throws Exception {
        MainActivity main = Harness.loggedIn(app);
        InfoActivity info = accept(main, "老人摔倒");
        // Completing before a report exists is refused with a toast.
        info.findViewById(R.id.btn_complete).performClick();
        assertEquals("现场报告不能为空!", Harness.toast());

        // Arriving sets vols_arrived, disables the arrive button and shows the situation row.
        info.findViewById(R.id.btn_arrive).performClick();
        Harness.settle();
        assertEquals("vols_arrived", Harness.server.task("T1002").volunteerState);
        assertFalse(info.findViewById(R.id.btn_arrive).isEnabled());
        assertTrue(info.findViewById(R.id.tv_local).isShown());

        // on-scene situation, from the list synced from the server
        info.findViewById(R.id.tv_local).performClick();
        // The options come from the situations synced at login, and the disabled one is left out.
        ViewGroup options = ShadowDialog.getLatestDialog().findViewById(R.id.rv_item);
        assertFalse(Harness.texts(options).contains("已停用的选项"));
        Harness.row(options, "已实施心肺复苏").performClick();
        Harness.settle();
        assertEquals("设置现场情况成功", Harness.toast());
        // The server receives the chosen option's code (2 here), while the screen shows its name.
        assertEquals("2", Harness.server.task("T1002").comments);
        assertEquals("已实施心肺复苏", ((TextView) info.findViewById(R.id.tv_local)).getText());
        info.onBackPressed();
        Harness.settle();
        // Reopening the task from its row must show the situation's name again, not the code.
        Harness.row(list(main), "老人摔倒").performClick(); // opened again, the name is shown
        info = Harness.next();
        assertEquals("已实施心肺复苏", ((TextView) info.findViewById(R.id.tv_local)).getText());

        // report
        info.findViewById(R.id.tv_report).performClick();
        Harness.enter("患者已苏醒");
        assertEquals("上传现场报告成功", Harness.toast());
        assertEquals("患者已苏醒", Harness.server.task("T1002").report);

        // photo from the gallery
        File photo = new File(app.getCacheDir(), "scene.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        info.findViewById(R.id.btn_add).performClick();
        // The second item of the add menu picks from the gallery with ACTION_PICK, and the file's
        // URI is then delivered as that pick's result.
        Harness.item(1);
        Intent pick = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Harness.settle();
        assertEquals("上传图片成功", Harness.toast());
        // One upload adds one photo on the server and one thumbnail in rv_photo.
        assertEquals(1, Harness.server.task("T1002").photos.size());
        assertEquals(1, ((ViewGroup) info.findViewById(R.id.rv_photo)).getChildCount());

        // With a report written, completing sends reason type normal, returns the state to
        // vols_idle, closes the task screen and marks the row 已完成.
        info.findViewById(R.id.btn_complete).performClick();
        Harness.settle();
        StandIn.Task t = Harness.server.task("T1002");
        assertEquals("vols_idle", t.volunteerState);
        assertEquals("normal", t.reasonType);
        assertTrue(info.isFinishing());
        assertEquals("已完成", ((TextView) Harness.row(list(main), "老人摔倒").findViewById(R.id.btn_state)).getText());
    }

    @Test
    public void abortWithAReason() {
        MainActivity main = Harness.loggedIn(app);
        InfoActivity info = accept(main, "老人摔倒");
        // After accepting, the abort button is visible; aborting sends reason type stop with the
        // entered text and the row shows 已中止.
        assertTrue(info.findViewById(R.id.btn_abort).isShown());
        info.findViewById(R.id.btn_abort).performClick();
        Harness.enter("患者已自行就医");
        StandIn.Task t = Harness.server.task("T1002");
        assertEquals("vols_idle", t.volunteerState);
        assertEquals("stop", t.reasonType);
        assertEquals("患者已自行就医", t.reasonDesc);
        assertEquals("已中止", ((TextView) Harness.row(list(main), "老人摔倒").findViewById(R.id.btn_state)).getText());
    }

    @Test
    public void positionIsUploadedEveryThirtySecondsWhileSwitchedOn() {
        MainActivity main = Harness.loggedIn(app);
        // A first position is sent at login, so gpsLat is already set.
        assertNotNull(Harness.server.accountState(USER).gpsLat);
        int gps = gpsCount();
        // Thirty seconds of clock time must add exactly one GPS request.
        Harness.pass(Duration.ofSeconds(30));
        assertEquals(gps + 1, gpsCount());

        main.findViewById(R.id.tab_user).performClick();
        Harness.settle();
        ViewGroup rows = main.findViewById(R.id.rv_setting);
        SwitchCompat upload = Harness.row(rows, "上传位置").findViewById(R.id.sw_duty);
        // Switching 上传位置 off in the user tab stops uploads for a full minute, and switching it
        // back on sends one position within a second.
        upload.performClick();
        Harness.settle();
        gps = gpsCount();
        Harness.pass(Duration.ofSeconds(60));
        assertEquals(gps, gpsCount());
        upload.performClick();
        Harness.pass(Duration.ofSeconds(1));
        assertEquals(gps + 1, gpsCount());
    }

    /**
     * Counts every logged request starting with "GPS ", so callers compare counts taken before and
     * after a step.
     */
    private int gpsCount() {
        int n = 0;
        for (String r : Harness.server.requests) if (r.startsWith("GPS ")) n++;
        return n;
    }
}
