/*
 * Exercises library widgets and helper screens the way the app's screens use them, hosted in a
 * bare AppCompatActivity or launched with their extras. It covers the setting list built from an
 * assets XML file with its text and switch callbacks, and XRecyclerView's reporting of
 * pull-to-refresh and load-more. It also covers the capture, crop, photo and audio screens and the
 * path each hands back. Each test builds the view or screen, drives it through clicks, scroll
 * states or Harness.deviceApp, and checks either the listener events in order or the result
 * intent.
 */
package com.lemon.volunteer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SwitchCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lemon.audio.AudioInputActivity;
import com.lemon.photo.CaptureActivity;
import com.lemon.photo.CropActivity;
import com.lemon.photo.PhotoActivity;
import com.lemon.recycler.XRecyclerView;
import com.lemon.recycler.listener.LoadingListener;
import com.lemon.setting.SettingAdapter;
import com.lemon.setting.dto.ABSSettingInfo;
import com.lemon.setting.OnSettingListener;
import com.lemon.setting.util.ParseUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The library's lists and screens, as the app's screens use them. */
public class WidgetTest extends AppTestBase {

    /**
     * Each call builds a fresh AppCompatActivity taken through setup to the resumed state, with no
     * layout of its own, to host the views a test builds.
     */
    private Activity host() {
        return Robolectric.buildActivity(android.support.v7.app.AppCompatActivity.class).setup().get();
    }

    @Test
    public void settingListShowsItsRowsAndReportsSwitches() {
        Activity host = host();
        XRecyclerView list = new XRecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        SettingAdapter adapter = new SettingAdapter(host);
        final List<String> events = new ArrayList<>();
        // Events are recorded in the order the adapter reports them, so the final string checks
        // both their kind and their order.
        adapter.setOnSettingListener(new OnSettingListener() {
            @Override
            public void onTextClick(SettingAdapter a, SettingAdapter.TextHolder holder, View view) {
                events.add("text");
            }

            @Override
            public void onSwitchShift(SettingAdapter a, SettingAdapter.SwitchHolder holder, android.widget.CompoundButton b, boolean on) {
                events.add("switch " + on);
            }
        });
        // contact.xml from the assets supplies the rows, and the list must lay out one child per
        // row, including a blank row at position 6.
        ArrayList<ABSSettingInfo> rows = ParseUtil.parseAssetsFile(host, "contact.xml");
        adapter.setItemList(rows);
        list.setAdapter(adapter);
        host.setContentView(list);
        Harness.settle();
        Harness.layout(list);
        assertEquals(rows.size(), list.getChildCount());
        assertTrue(Harness.texts(list).contains("允许发言"));
        assertTrue(Harness.texts(list.getChildAt(6)).isEmpty()); // the blank row
        SwitchCompat speak = Harness.row(list, "允许发言").findViewById(R.id.sw_duty);
        // The switch is disabled because contact.xml marks it not editable, yet setting it in code
        // still reports switch true, ahead of the text click.
        assertTrue(!speak.isEnabled()); // not editable in contact.xml
        speak.setChecked(true);
        Harness.row(list, "举报").performClick();
        assertEquals("[switch true, text]", events.toString());
    }

    @Test
    public void listReportsPullToRefreshAndLoadMoreUntilTold() {
        Activity host = host();
        XRecyclerView list = new XRecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        final List<String> events = new ArrayList<>();
        list.setLoadingListener(new LoadingListener() {
            @Override
            public void onRefresh(XRecyclerView view) {
                events.add("refresh");
            }

            @Override
            public void onLoadMore(XRecyclerView view) {
                events.add("more");
            }
        });
        SettingAdapter adapter = new SettingAdapter(host);
        adapter.setItemList(ParseUtil.parseAssetsFile(host, "user.xml"));
        list.setAdapter(adapter);
        host.setContentView(list);
        Harness.settle();
        Harness.layout(list);
        Harness.pull(list);
        Harness.pull(list); // still refreshing: not reported again
        list.refreshComplete();
        list.onScrollStateChanged(XRecyclerView.SCROLL_STATE_IDLE); // at rest, at the bottom
        list.onScrollStateChanged(XRecyclerView.SCROLL_STATE_IDLE); // still loading
        list.loadMoreComplete();
        Harness.pull(list);
        // Only the first pull, the first idle at the bottom and the pull after both complete calls
        // are reported, giving three events.
        assertEquals("[refresh, more, refresh]", events.toString());
        // With both features off, neither a pull nor an idle scroll adds an event, even after the
        // complete calls.
        list.setPullRefreshEnabled(false);
        list.setLoadingMoreEnabled(false);
        list.refreshComplete();
        list.loadMoreComplete();
        Harness.pull(list);
        list.onScrollStateChanged(XRecyclerView.SCROLL_STATE_IDLE);
        assertEquals(3, events.size());
    }

    @Test
    public void captureGivesThePathOfTheNewPicture() {
        Activity caller = host();
        // After Harness.deviceApp, the screen must be finishing with RESULT_OK and a path to a
        // file that exists.
        CaptureActivity capture = Harness.launch(new Intent(app, CaptureActivity.class).putExtra("useType", 1));
        Harness.deviceApp();
        assertTrue(capture.isFinishing());
        String path = shadowOf(capture).getResultIntent().getStringExtra("path");
        assertTrue(path, new File(path).exists());
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
    }

    @Test
    public void cropReplacesThePicture() throws Exception {
        File picture = Harness.picture("avatar.png");
        long before = picture.length();
        // The picture is overwritten with three bytes, so its length matches the earlier one only
        // if the crop writes its result back to the same path.
        java.nio.file.Files.write(picture.toPath(), new byte[]{1, 2, 3});
        CropActivity crop = Harness.launch(new Intent(app, CropActivity.class).putExtra("path", picture.getAbsolutePath()));
        Harness.deviceApp();
        assertEquals(picture.getAbsolutePath(), shadowOf(crop).getResultIntent().getStringExtra("path"));
        assertEquals(before, picture.length()); // the cropped copy
    }

    @Test
    public void photoScreenShowsAPathOrAUrl() throws Exception {
        File picture = Harness.picture("show.png");
        // Opened by path, the title is 图片查看; opened by URL, the name extra becomes the title.
        PhotoActivity byPath = Harness.launch(new Intent(app, PhotoActivity.class).putExtra("path", picture.getAbsolutePath()));
        assertNotNull(loaded((ImageView) byPath.findViewById(R.id.photo)));
        assertEquals("图片查看", byPath.getTitle());
        String url = Harness.server.base() + "/files/show.png";
        // The file is put on the server before launching, so the URL load can find it.
        Harness.server.putFile("show.png", java.nio.file.Files.readAllBytes(picture.toPath()));
        PhotoActivity byUrl = Harness.launch(new Intent(app, PhotoActivity.class).putExtra("url", url).putExtra("name", "头像"));
        assertNotNull(loaded((ImageView) byUrl.findViewById(R.id.photo)));
        assertEquals("头像", byUrl.getTitle());
    }

    /** Glide decodes on threads of its own: waits for the picture to arrive. */
    private static Object loaded(ImageView view) throws InterruptedException {
        // Waits up to 250 rounds of 20 ms, about five seconds, then returns whatever drawable is
        // set, which may still be null.
        for (int i = 0; i < 250 && view.getDrawable() == null; i++) {
            Thread.sleep(20);
            Harness.settle();
        }
        return view.getDrawable();
    }

    @Test
    public void audioInputRecordsAndReturnsThePath() throws Exception {
        AudioInputActivity audio = Harness.launch(new Intent(app, AudioInputActivity.class));
        // Send finishes the screen with a path ending in .amr whose folder exists; the file itself
        // is not checked.
        audio.findViewById(R.id.btn_send).performClick();
        Harness.settle();
        assertTrue(audio.isFinishing());
        String path = shadowOf(audio).getResultIntent().getStringExtra("path");
        assertTrue(path, path.endsWith(".amr"));
        assertTrue(new File(path).getParentFile().isDirectory());
        AudioInputActivity cancelled = Harness.launch(new Intent(app, AudioInputActivity.class));
        // Cancel must end the screen with RESULT_CANCELED.
        cancelled.findViewById(R.id.btn_cancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
    }
}
