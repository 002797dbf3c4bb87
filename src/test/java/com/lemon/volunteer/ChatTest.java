/*
 * Logs in through a remembered account, opens the chat screen from the main menu, and drives
 * messages in and out through Harness.server. The tests check that received text is notified,
 * shown and kept, that sends are refused when empty, muted or failing, that pictures and voice are
 * uploaded, that voice plays and pictures open, and that the group, contact, report and mute
 * screens work. Harness.next opens each screen the app started, and Harness.settle lets the
 * server, io threads and main looper finish before each check.
 */
package com.lemon.volunteer;

import static com.lemon.volunteer.Harness.USER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lemon.audio.AudioInputActivity;
import com.lemon.photo.CaptureActivity;
import com.lemon.photo.PhotoActivity;
import com.lemon.volunteer.view.activity.ContactActivity;
import com.lemon.volunteer.view.activity.GroupActivity;
import com.lemon.volunteer.view.activity.MainActivity;
import com.lemon.volunteer.view.activity.MessageActivity;
import com.lemon.volunteer.view.activity.ReportActivity;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

public class ChatTest extends AppTestBase {

    /**
     * Kept so a test can reopen the chat screen from the same main screen after closing it.
     */
    private MainActivity main;

    private MessageActivity chat() {
        main = Harness.loggedIn(app);
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_msg));
        // Opens the screen the menu item started; the cast to MessageActivity rests on that.
        return Harness.next();
    }

    private static List<String> shown(MessageActivity chat) {
        return Harness.texts(chat.findViewById(R.id.rv_msg));
    }

    private void receiveText(String text) {
        // Pushes a message from another account through the server, with type "0" and a text body,
        // then settles so the app has handled it.
        Harness.server.chatFrom("13800000002", "0", new JSONObject().fluentPut("text", text));
        Harness.settle();
    }

    @Test
    public void receivedMessageIsStoredNotifiedAndShown() {
        MessageActivity chat = chat();
        receiveText("请注意集合");
        // The app posts the incoming message as notification id 3, with the message text as its
        // body.
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(3);
        assertEquals("请注意集合", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue(shown(chat).contains("请注意集合"));
        // The row also shows the sender's display name.
        assertTrue(shown(chat).contains("李管理"));
        // stored: a new chat screen reads it back
        chat.finish();
        // Settling lets the finished screen be destroyed before the main screen opens a new one.
        Harness.settle();
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_msg));
        assertTrue(shown(Harness.next()).contains("请注意集合"));
    }

    @Test
    public void textIsSentExceptEmptyOrMuted() {
        MessageActivity chat = chat();
        ((TextView) chat.findViewById(R.id.et_msg)).setText(" ");
        // A message of only a space counts as empty and is refused with a toast; nothing reaches
        // the server.
        chat.findViewById(R.id.btn_send).performClick();
        assertEquals("不能发送空消息!", Harness.toast());
        ((TextView) chat.findViewById(R.id.et_msg)).setText("已到达集合点");
        chat.findViewById(R.id.btn_send).performClick();
        Harness.settle();
        assertTrue(shown(chat).contains("已到达集合点"));
        assertEquals("已到达集合点", Harness.server.messages.get(0).getString("text"));
        // The server records the sent text together with the sending account.
        assertEquals(USER, Harness.server.messages.get(0).getString("from"));

        Harness.server.setSpeakDisabled(USER, true);
        // Settling lets the app learn of the mute before the next send.
        Harness.settle();
        ((TextView) chat.findViewById(R.id.et_msg)).setText("还在吗");
        chat.findViewById(R.id.btn_send).performClick();
        Harness.settle();
        assertEquals("你已被禁言!请联系管理员", Harness.toast());
        // The muted send never reached the server, so it still holds one message.
        assertEquals(1, Harness.server.messages.size());
        Harness.server.setSpeakDisabled(USER, false);
        Harness.settle();
        chat.findViewById(R.id.btn_send).performClick();
        ((TextView) chat.findViewById(R.id.et_msg)).setText("还在吗");
        chat.findViewById(R.id.btn_send).performClick();
        Harness.settle();
        // Of the two presses after unmuting, only one adds a message, bringing the count to two.
        assertEquals(2, Harness.server.messages.size());

        Harness.server.setWebDown(true);
        ((TextView) chat.findViewById(R.id.et_msg)).setText("收到请回复");
        chat.findViewById(R.id.btn_send).performClick();
        Harness.settle();
        // With the server down the send fails with a toast and the text is not added to the list.
        assertEquals("发送消息失败", Harness.toast());
        assertFalse(shown(chat).contains("收到请回复"));
    }

    @Test
    public void photoAndVoiceAreSent() throws Exception {
        MessageActivity chat = chat();
        chat.findViewById(R.id.btn_more).performClick();
        chat.findViewById(R.id.tab_album).performClick();
        // The gallery pick is answered with a picture and handed back to the chat screen.
        Harness.deviceApp();
        chat.findViewById(R.id.tab_camera).performClick();
        CaptureActivity capture = Harness.next();
        Harness.deviceApp();
        // After the camera answers, the capture screen has finished itself.
        assertTrue(capture.isFinishing());
        chat.findViewById(R.id.btn_audio).performClick();
        AudioInputActivity audio = Harness.next();
        java.lang.reflect.Field output = com.lemon.util.AudioRecorder.class.getDeclaredField("mPath");
        output.setAccessible(true);
        // Reads the recorder's private output path, then writes a few bytes there as if recording
        // had happened, so the send has a file to upload.
        File recorded = new File((String) output.get(com.lemon.util.AudioRecorder.init()));
        assertTrue(recorded.getParentFile().isDirectory());
        Files.write(recorded.toPath(), "#!AMR\n".getBytes()); // what the microphone recorded
        audio.findViewById(R.id.btn_send).performClick();
        Harness.settle();
        // One gallery picture, one camera picture and one voice clip give three server messages in
        // that order and three rows.
        assertEquals(3, Harness.server.messages.size());
        assertEquals("shareImage", Harness.server.messages.get(0).getString("method"));
        assertEquals("shareImage", Harness.server.messages.get(1).getString("method"));
        assertEquals("shareAudio", Harness.server.messages.get(2).getString("method"));
        assertEquals(3, ((ViewGroup) chat.findViewById(R.id.rv_msg)).getChildCount());
    }

    @Test
    public void voicePlaysAndImageOpens() {
        MessageActivity chat = chat();
        Harness.server.chatFrom("13800000002", "1", new JSONObject().fluentPut("url", "/files/v1.amr")
                .fluentPut("mediaid", "v1").fluentPut("duration", 3));
        Harness.server.chatFrom("13800000002", "2", new JSONObject().fluentPut("url", "/files/p1.png")
                .fluentPut("mediaid", "p1").fluentPut("width", 40).fluentPut("height", 30));
        Harness.settle();
        ViewGroup rows = chat.findViewById(R.id.rv_msg);
        String voice = Harness.server.base() + "/files/v1.amr";
        // Registers a 3000 ms clip for the full URL the app plays, the server base plus the
        // message's relative path, so the shadow player can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(3000, 0));
        rows.getChildAt(0).performClick();
        Harness.settle();
        android.widget.ImageView play = rows.getChildAt(0).findViewById(R.id.img_play);
        // While the voice plays, its row shows an animation.
        assertTrue(play.getDrawable() instanceof android.graphics.drawable.AnimationDrawable);
        // Four seconds, passed in 500 ms steps, outlast the 3 s clip, so playback ends and the
        // animation goes.
        Harness.pass(java.time.Duration.ofSeconds(4));
        assertFalse(play.getDrawable() instanceof android.graphics.drawable.AnimationDrawable);
        rows.getChildAt(1).findViewById(R.id.group).performClick();
        PhotoActivity photo = Harness.next();
        // The picture screen gets the relative url resolved against the server base.
        assertEquals(Harness.server.base() + "/files/p1.png", photo.getIntent().getStringExtra("url"));
    }

    @Test
    public void groupListsTheVolunteersOrSaysItIsEmpty() {
        MessageActivity chat = chat();
        chat.onOptionsItemSelected(new RoboMenuItem(R.id.menu_group));
        GroupActivity group = Harness.next();
        List<String> names = Harness.texts(group.findViewById(R.id.rv_group));
        assertTrue(names.contains("李管理"));
        assertTrue(names.contains("王志愿"));
        Harness.row(group.findViewById(R.id.rv_group), "王志愿").performClick();
        ContactActivity contact = Harness.next();
        // Clicking a member opens the contact screen for that member's account.
        assertEquals("13800000003", contact.getIntent().getStringExtra("account"));

        // With no members given, the server's group becomes empty; opening it again gives a toast
        // instead of a list.
        Harness.server.setGroup();
        chat.onOptionsItemSelected(new RoboMenuItem(R.id.menu_group));
        Harness.next();
        assertEquals("该群组暂无成员", Harness.toast());
    }

    @Test
    public void contactShowsMaskedNumbersAndIsReported() {
        MessageActivity chat = chat();
        receiveText("你好");
        Harness.row(chat.findViewById(R.id.rv_msg), "你好").findViewById(R.id.img_from).performClick();
        ContactActivity contact = Harness.next();
        ViewGroup rows = contact.findViewById(R.id.rv_setting);
        assertEquals("李管理", ((TextView) contact.findViewById(R.id.tv_name)).getText());
        // Only the last four characters stay visible: 14 stars before 0022 for the ID number, 7
        // before 0002 for the phone.
        assertEquals("**************0022", ((TextView) Harness.row(rows, "身份证号").findViewById(R.id.tv_value)).getText());
        assertEquals("*******0002", ((TextView) Harness.row(rows, "联系电话").findViewById(R.id.tv_value)).getText());
        assertEquals("管理员", ((TextView) Harness.row(rows, "角色").findViewById(R.id.tv_value)).getText());
        assertFalse("a volunteer can't mute", Harness.row(rows, "允许发言").findViewById(R.id.sw_duty).isEnabled());

        Harness.row(rows, "举报").performClick();
        ReportActivity report = Harness.next();
        report.findViewById(R.id.btn_submit).performClick();
        // An empty reason is refused; after a reason is entered, the submit succeeds and the
        // report screen finishes.
        assertEquals("举报原因不能为空", Harness.toast());
        report.findViewById(R.id.tv_report).performClick();
        Harness.enter("发布无关信息");
        report.findViewById(R.id.btn_submit).performClick();
        Harness.settle();
        assertEquals("举报成功,管理员会进行处理!", Harness.toast());
        assertTrue(report.isFinishing());
    }

    @Test
    public void managerMutesAndUnmutesAVolunteer() {
        // Logs in as the account the contact screen shows as a manager; launching and following
        // the launcher reaches the main screen.
        Harness.rememberLogin(app, "13800000002", "123456");
        Harness.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Harness.next();
        ContactActivity contact = Harness.launch(new Intent(app, ContactActivity.class).putExtra("account", USER));
        SwitchCompat speak = Harness.row(contact.findViewById(R.id.rv_setting), "允许发言").findViewById(R.id.sw_duty);
        // For a manager the switch is enabled and, while the volunteer may speak, checked.
        assertTrue(speak.isEnabled());
        assertTrue(speak.isChecked());
        speak.performClick();
        Harness.settle();
        // Turning the switch off mutes the account on the server.
        assertTrue(Harness.server.accountState(USER).speakDisabled);
        // The switch is looked up again, so the check reads the row as it stands after the change.
        speak = Harness.row(contact.findViewById(R.id.rv_setting), "允许发言").findViewById(R.id.sw_duty);
        assertFalse(speak.isChecked());
        speak.performClick();
        Harness.settle();
        assertFalse(Harness.server.accountState(USER).speakDisabled);
    }
}
