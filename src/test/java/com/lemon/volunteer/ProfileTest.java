/*
 * Drives the profile tab of a logged-in MainActivity through Harness against a local server, then
 * reads the server's copy of the account through accountState(USER) to check what each action
 * sent. Each test first calls profile(), which logs in, switches to the profile tab and returns
 * the settings list, and sets the main field that the tests use afterwards. Rows are found by
 * their Chinese label and read through value(). The tests cover how loaded data is shown on the
 * tab and in the drawer, load failure, the work-state switch, avatar, contact and gender edits,
 * the password change and the certificate upload.
 */
package com.lemon.volunteer;

import static com.lemon.volunteer.Harness.USER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lemon.photo.PhotoActivity;
import com.lemon.volunteer.view.activity.CertActivity;
import com.lemon.volunteer.view.activity.MainActivity;
import com.lemon.volunteer.view.activity.PassActivity;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.StandIn;

public class ProfileTest extends AppTestBase {

    /**
     * Holds the screen built by profile(), so it is only set once a test has called profile().
     */
    private MainActivity main;

    /** The profile tab's rows. */
    private ViewGroup profile() {
        main = Harness.loggedIn(app);
        // Switching to the user tab and settling before the list is returned lets the profile load
        // fill the rows.
        main.findViewById(R.id.tab_user).performClick();
        Harness.settle();
        return main.findViewById(R.id.rv_setting);
    }

    private static String value(ViewGroup rows, String name) {
        // Reads the tv_value text of the row found by its label; it throws if that row has no such
        // view.
        return ((TextView) Harness.row(rows, name).findViewById(R.id.tv_value)).getText().toString();
    }

    @Test
    public void profileShowsOnTheTabAndInTheDrawer() {
        ViewGroup rows = profile();
        assertEquals("男", value(rows, "性别"));
        assertEquals("1990-05-01", value(rows, "出生日期"));
        assertEquals("320102199005010011", value(rows, "身份证号"));
        assertEquals("13800000001", value(rows, "联系电话"));
        assertEquals("南京市玄武区中山路1号", value(rows, "常住地址"));
        assertTrue(((SwitchCompat) Harness.row(rows, "上传位置").findViewById(R.id.sw_duty)).isChecked());
        assertTrue(((SwitchCompat) Harness.row(rows, "上班状态").findViewById(R.id.sw_duty)).isChecked());
        // Setting the switches from loaded data must not send a work-state change back to the
        // server.
        assertFalse("loading sends no work state", Harness.server.requests.contains("System volunteer_work_state"));

        assertTrue((main.getSupportActionBar().getDisplayOptions() & android.support.v7.app.ActionBar.DISPLAY_HOME_AS_UP) != 0);
        main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        DrawerLayout drawerLayout = main.findViewById(R.id.drawer_layout);
        Harness.pass(java.time.Duration.ofSeconds(1));
        // After one second has passed, one computeScroll call runs the frame that finishes the
        // drawer's slide, so isDrawerVisible can be checked.
        drawerLayout.computeScroll(); // the frame that ends the slide
        Harness.settle();
        assertTrue(drawerLayout.isDrawerVisible(GravityCompat.START));
        List<String> drawer = Harness.texts(main.findViewById(R.id.rv_user));
        assertTrue(drawer.contains("南京市玄武区中山路1号"));
    }

    @Test
    public void profileFailureShowsTheMessage() {
        // The web side is taken down before profile() runs, so the profile load itself fails and
        // shows its toast.
        Harness.server.setWebDown(true);
        profile();
        assertTrue(Harness.toast(), Harness.toast().startsWith("获取用户信息失败"));
    }

    @Test
    public void workStateSwitchFollowsOnTheServer() {
        ViewGroup rows = profile();
        SwitchCompat duty = Harness.row(rows, "上班状态").findViewById(R.id.sw_duty);
        duty.performClick();
        Harness.settle();
        StandIn.Account me = Harness.server.accountState(USER);
        assertEquals("off", me.workState);
        // Turning the switch off also sends a location, so workLat is set on the server.
        assertNotNull(me.workLat);
        assertFalse(((SwitchCompat) Harness.row(rows, "上班状态").findViewById(R.id.sw_duty)).isChecked());
        Harness.row(rows, "上班状态").findViewById(R.id.sw_duty).performClick();
        Harness.settle();
        assertEquals("on", Harness.server.accountState(USER).workState);
    }

    @Test
    public void avatarFromTheGalleryIsCroppedUploadedAndViewed() {
        profile();
        main.findViewById(R.id.viewpager).findViewById(R.id.img_photo).performClick();
        Harness.item(1);
        assertEquals(Intent.ACTION_PICK, Harness.deviceApp().getAction());
        Harness.next(); // CropActivity
        assertEquals("com.android.camera.action.CROP", Harness.deviceApp().getAction());
        String avatar = Harness.server.accountState(USER).avatar;
        assertTrue(avatar, avatar.startsWith("/files/"));
        main.findViewById(R.id.viewpager).findViewById(R.id.img_photo).performClick();
        Harness.item(2);
        PhotoActivity photo = Harness.next();
        // The viewer gets the server base joined with the stored path, which starts with
        // "/files/".
        assertEquals(Harness.server.base() + avatar, photo.getIntent().getStringExtra("url"));
    }

    @Test
    public void mobileAddressAndGenderAreEdited() {
        ViewGroup rows = profile();
        Harness.row(rows, "联系电话").performClick();
        Harness.enter("13911112222");
        Harness.row(rows, "常住地址").performClick();
        Harness.enter("南京市鼓楼区湖南路8号");
        Harness.row(rows, "性别").performClick();
        Harness.row(ShadowDialog.getLatestDialog().findViewById(R.id.rv_item), "女").performClick();
        Harness.settle();
        StandIn.Account me = Harness.server.accountState(USER);
        assertEquals("13911112222", me.mobile);
        assertEquals("南京市鼓楼区湖南路8号", me.address);
        assertEquals("女", me.sex);
        assertEquals("13911112222", value(rows, "联系电话"));
        assertEquals("南京市鼓楼区湖南路8号", value(rows, "常住地址"));
        assertEquals("女", value(rows, "性别"));
    }

    @Test
    public void passwordIsCheckedThenChangedAndUsed() {
        ViewGroup rows = profile();
        Harness.row(rows, "修改密码").performClick();
        PassActivity pass = Harness.next();
        TextView old = pass.findViewById(R.id.et_old_pass), neu = pass.findViewById(R.id.et_new_pass);
        // A three-character entry is rejected for length before the old password is checked
        // against the server.
        old.setText("123");
        pass.findViewById(R.id.btn_ok).performClick();
        assertEquals("密码长度不能低于6位", Harness.toast());
        old.setText("1234567");
        neu.setText("abcdef");
        pass.findViewById(R.id.btn_ok).performClick();
        // A new password of valid length with a wrong old one is rejected with the wrong-password
        // message.
        assertEquals("旧密码不正确", Harness.toast());
        old.setText(Harness.PASS);
        neu.setText("abc");
        pass.findViewById(R.id.btn_ok).performClick();
        assertEquals("密码长度不能低于6位", Harness.toast());
        neu.setText("abcdef");
        pass.findViewById(R.id.btn_ok).performClick();
        Harness.settle();
        assertEquals("密码修改成功", Harness.toast());
        assertTrue(pass.isFinishing());
        assertEquals("abcdef", Harness.server.accountState(USER).password);
        List<String> requests = Harness.server.requests;
        // The last request recorded is a fresh login, and the new password replaces the one stored
        // under "pass" in the user preferences.
        assertEquals("Login " + USER, requests.get(requests.size() - 1)); // logged in again
        assertEquals("abcdef", app.getUserPreferences().getString("pass", null));
    }

    @Test
    public void certificateNumberAndPhotoAreUploadedAndShown() {
        ViewGroup rows = profile();
        Harness.row(rows, "资质证书").performClick();
        CertActivity cert = Harness.next();
        ViewGroup certRows = cert.findViewById(R.id.rv_cert);
        Harness.row(certRows, "资质编号").performClick();
        // An entry of only spaces counts as empty and is rejected.
        Harness.enter("  ");
        assertEquals("资质编号不能为空", Harness.toast());
        Harness.row(certRows, "资质编号").performClick();
        Harness.enter("JJ-2026-0001");
        Harness.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("JJ-2026-0001", Harness.server.accountState(USER).certificate);
        certRows = cert.findViewById(R.id.rv_cert);
        assertEquals("JJ-2026-0001", value(certRows, "资质编号"));
        // Once a number is saved, its row no longer takes clicks, so it cannot be edited again
        // here.
        assertFalse(Harness.row(certRows, "资质编号").hasOnClickListeners());

        cert.findViewById(R.id.btn_add).performClick();
        Harness.item(1);
        Harness.deviceApp();
        Harness.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("上传资质信息成功", Harness.toast());
        assertTrue(Harness.server.accountState(USER).certificatePic.startsWith("/files/"));
        // After a successful photo upload the add button is hidden.
        assertEquals(View.GONE, cert.findViewById(R.id.btn_add).getVisibility());
    }
}
