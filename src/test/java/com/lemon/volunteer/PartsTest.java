/*
 * Exercises library components that the app's own screens never reach, building each view,
 * activity, service or helper the way a calling app would and checking what comes out: pixels read
 * back from surfaces, callbacks collected into lists, and intents started or returned. The class
 * runs in native graphics mode with the ShadowSurface shadow, so surface-backed views draw into
 * real bitmaps that tests can decode. Each test builds its own host activity or screen through
 * host() or Harness and shares only the application object from AppTestBase. Most tests record
 * events in order into a list and compare its toString() once at the end, so both the order and
 * the count of callbacks are part of each check.
 */
package com.lemon.volunteer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Notification;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.amap.api.col.sln3.ll;
import com.autonavi.amap.mapcore.DPoint;
import com.autonavi.amap.mapcore.IPoint;
import com.fm.openinstall.activity.OpenInstallActivity;
import com.fm.openinstall.activity.OpenInstallAppCompatActivity;
import com.fm.openinstall.activity.OpenInstallFragmentActivity;
import com.lemon.action.ActionItem;
import com.lemon.action.QuickAction;
import com.lemon.ecg.ChannelType;
import com.lemon.ecg.ECGView;
import com.lemon.ecg.WaveDataInfo;
import com.lemon.exlistview.AbsChild;
import com.lemon.exlistview.AbsGroup;
import com.lemon.exlistview.AbsNode;
import com.lemon.exlistview.ExBaseAdapter;
import com.lemon.exlistview.ExListView;
import com.lemon.file.FileExplorer;
import com.lemon.permission.BatteryPermission;
import com.lemon.permission.FloatPermission;
import com.lemon.keepalive.ILemonNLCallback;
import com.lemon.keepalive.LemonNLService;
import com.lemon.photo.LemonCapture;
import com.lemon.progress.ProgressButton;
import com.lemon.proxy.monitor.MonitorProxyUtil;
import com.lemon.proxy.monitor.listener.IMonitorProxyCallBack;
import com.lemon.proxy.sip.SipProxyUtil;
import com.lemon.proxy.sip.dto.SipLoginRequest;
import com.lemon.proxy.sip.listener.INoticeCallback;
import com.lemon.proxy.taldabex.TaldabexProxyUtil;
import com.lemon.proxy.taldabex.listener.OnTaldabexNoticeListener;
import com.lemon.screenshot.ImageInfo;
import com.lemon.screenshot.MSurfaceView;
import com.lemon.singer.SingerActivity;
import com.lemon.view.ExViewPager;
import com.lemon.volunteer.base.App;
import com.lemon.viewpager.transformer.DepthPageTransformer;
import com.lemon.viewpager.transformer.RotateDownTransformer;
import com.lemon.viewpager.transformer.ZoomOutPageTransformer;
import com.lemon.webview.AbsJSInterface;
import com.lemon.webview.ExWebView;
import com.lemon.webview.WebViewActivity;
import com.lemon.webview.WebViewListenerImpl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView;

import standin.ShadowSurface;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.taldabex.common.AConferenceInfo;
import cn.taldabex.common.AMedicalData;
import cn.taldabex.common.ANotifyStruct;
import cn.taldabex.common.AStackNotify;
import cn.taldabex.xml.AsproxyParse;

/** The library parts the app's own screens don't reach, each used as a caller would. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowSurface.class)
public class PartsTest extends AppTestBase {

    /**
     * Builds a fresh AppCompatActivity and takes it through setup() (create, start, resume), so
     * each caller gets a new resumed activity with a themed context and window for views and for
     * library calls that need an Activity.
     */
    private Activity host() {
        return Robolectric.buildActivity(android.support.v7.app.AppCompatActivity.class).setup().get();
    }

    /** Group rows show "组", child rows "员" inside the layout/divider pair ExBaseAdapter needs. */
    static class Rows extends ExBaseAdapter {
        Rows(Activity context) {
            super(context);
        }

        /**
         * Group rows are a bare TextView so that bindGroupView can cast itemView directly; their
         * text is only set on bind.
         */
        @Override
        public RecyclerView.ViewHolder createGroupView() {
            return new RecyclerView.ViewHolder(new TextView(mContext)) {};
        }

        @Override
        public RecyclerView.ViewHolder createChildView() {
            // The child row gets its label when it is created rather than on bind, so every child
            // row reads "员", which is the text the tests look rows up by.
            LinearLayout row = new LinearLayout(mContext);
            row.setOrientation(LinearLayout.VERTICAL);
            LinearLayout layout = new LinearLayout(mContext);
            layout.setId(R.id.layout);
            TextView text = new TextView(mContext);
            text.setText("员");
            layout.addView(text);
            row.addView(layout);
            View divider = new View(mContext);
            // The expandable-list test later finds R.id.divider inside the child row to check its
            // visibility, so this id must stay on the divider view.
            divider.setId(R.id.divider);
            row.addView(divider);
            return new RecyclerView.ViewHolder(row) {};
        }

        @Override
        public View bindGroupView(AbsGroup group, RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText("组");
            // Returning itemView itself means the adapter works with the same view the holder
            // owns.
            return holder.itemView;
        }

        @Override
        public View bindChildView(AbsChild child, RecyclerView.ViewHolder holder, int position) {
            return holder.itemView;
        }
    }

    @Test
    public void expandableListTogglesItsGroupAndReportsNodes() {
        Activity host = host();
        ExListView list = new ExListView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        AbsGroup group = new AbsGroup();
        AbsChild child = new AbsChild();
        child.group = group;
        Rows rows = new Rows(host);
        // Group comes first and child second, so they sit at positions 0 and 1; a resizable
        // ArrayList is handed over rather than the fixed-size Arrays.asList view.
        rows.setItems(new ArrayList<AbsNode>(Arrays.asList(group, child)));
        list.setAdapter(rows);
        final List<Integer> reported = new ArrayList<>();
        // Every click is recorded (List.add returns true), but the listener returns true only for
        // the child node. Traced: a group click records 0 and returns false, so the list still
        // toggles the group; a child click records 1 and returns true.
        com.lemon.exlistview.OnNodeClickListener listener = (parent, node, position) -> reported.add(position) && node == child;
        list.setOnNodeClickListener(listener);
        // The list is attached to the window before settling and laying out, so its rows exist
        // when they are looked up by text.
        host.setContentView(list);
        Harness.settle();
        Harness.layout(list);
        // Only the group's text appears, so the group starts collapsed and its child row is not
        // laid out.
        assertEquals("[组]", Harness.texts(list).toString()); // collapsed

        Harness.row(list, "组").performClick();
        Harness.pass(java.time.Duration.ofMillis(500)); // the expanding animation
        Harness.layout(list);
        assertTrue(group.isExpand);
        assertEquals(View.VISIBLE, Harness.row(list, "员").findViewById(R.id.divider).getVisibility());
        Harness.row(list, "员").performClick(); // consumed by the listener
        // The group is disabled only after it has been expanded, so the assertions that follow can
        // tell that a click neither collapses it nor reaches the listener, which leaves the
        // recorded positions at [0, 1].
        group.enable = false;
        Harness.row(list, "组").performClick(); // disabled: neither reported nor toggled
        assertTrue(group.isExpand);
        assertEquals("[0, 1]", reported.toString());
    }

    /** Hands the surface to the view as the system does when it appears. */
    private static SurfaceHolder showSurface(MSurfaceView view, int width, int height) {
        // Robolectric's SurfaceView shadow keeps a fake holder whose registered callbacks are
        // called here by hand, in the system's order: created first, then changed.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
        // The callbacks are copied into a new list before iterating, so a callback that registers
        // or removes callbacks while running cannot break the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) callback.surfaceCreated(holder);
        // Format 0 together with the requested width and height is passed through to
        // surfaceChanged.
        holder.emitSurfaceChanged(0, width, height);
        return holder;
    }

    private static Bitmap shot(MSurfaceView view) {
        // Every call writes to the same shot.png in the cache folder, so each shot replaces the
        // previous one; the path is then decoded back into a Bitmap.
        String path = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png").getPath();
        assertTrue(view.screenShot(path));
        return BitmapFactory.decodeFile(path);
    }

    @Test
    public void surfaceViewDrawsARawFrameAndSavesIt() {
        MSurfaceView view = new MSurfaceView(host());
        // Asking for a screenshot with a null path, before any surface exists, must return false
        // rather than throw.
        assertFalse(view.screenShot(null));
        showSurface(view, 40, 20);
        // A 2 by 2 frame carrying six bytes: four of one value followed by two of 128.
        ImageInfo frame = new ImageInfo();
        frame.width = 2;
        frame.height = 2;
        frame.data = new byte[]{(byte) 200, (byte) 200, (byte) 200, (byte) 200, (byte) 128, (byte) 128};
        view.drawImage(frame);
        // Pixel (20, 10) is the centre of the 40 by 20 surface, so the tiny frame is expected to
        // cover the middle of the view once drawn.
        assertEquals(Color.rgb(214, 214, 214), shot(view).getPixel(20, 10));
    }

    @Test
    public void ecgViewDrawsTheWave() throws Exception {
        ECGView ecg = new ECGView(host());
        // The channel type, label and colour are set before the surface appears.
        ecg.setChannelType(ChannelType.ECG_CH2, "II", Color.GREEN, false);
        SurfaceHolder holder = showSurface(ecg, 300, 100);
        WaveDataInfo wave = new WaveDataInfo();
        wave.m_nUnitLength = 1;
        wave.m_nSample = 250;
        wave.m_nMinValue = 0;
        wave.m_nMaxValue = 255;
        wave.m_pBWave = new byte[100];
        // Sample i holds (i % 20) * 10, so the 100 bytes form five ramps from 0 up to 190 in steps
        // of 10; after the byte cast, values above 127 are stored as negative signed bytes.
        for (int i = 0; i < wave.m_pBWave.length; i++) wave.m_pBWave[i] = (byte) (i % 20 * 10);
        wave.m_nWaveLen = wave.m_pBWave.length;
        ecg.addWaveData(wave);
        int green = 0;
        // Polls with real Thread.sleep calls rather than the scheduler, up to 100 times at 30 ms
        // (about 3 seconds), and stops once any green pixel has been seen.
        for (int i = 0; i < 100 && green == 0; i++) {
            Thread.sleep(30);
            Bitmap board = shot(ecg);
            // Only the left 40 columns over the full 100-pixel height are scanned, since that is
            // where the start of the wave is expected.
            for (int x = 0; x < 40; x++) {
                for (int y = 0; y < 100; y++) if (board.getPixel(x, y) == Color.GREEN) green++;
            }
        }
        assertTrue(green > 0);
        // The surface is torn down at the end so drawing on it stops after the test.
        ecg.surfaceDestroyed(holder); // stops drawing
    }

    /**
     * The Buffer shadow is added for this test only; Buffer.shown is then read as the bitmap that
     * was last shown on the surface.
     */
    @Test
    @Config(shadows = ShadowSurface.Buffer.class)
    public void progressButtonShowsOnlyTheCurrentFill() {
        ProgressButton button = new ProgressButton(host());
        // The button is laid out at 100 by 10 before the texture arrives, giving the size the fill
        // is measured against.
        button.layout(0, 0, 100, 10);
        button.onSurfaceTextureAvailable(new SurfaceTexture(0), 100, 10); // as the system hands it on
        button.setMax(100);
        button.setColor(Color.RED);
        // 80 of a maximum of 100 should fill 80 of the 100 pixels, so x = 60 falls inside the red
        // part.
        button.setProgress(80);
        assertEquals(Color.RED, ShadowSurface.Buffer.shown.getPixel(60, 5));
        button.setProgress(30); // the next page starts loading
        assertEquals(Color.RED, ShadowSurface.Buffer.shown.getPixel(20, 5));
        // After dropping to 30, x = 20 is still red but x = 60 is white again, so the earlier,
        // longer fill is cleared rather than left behind under the new one.
        assertEquals(Color.WHITE, ShadowSurface.Buffer.shown.getPixel(60, 5));
    }

    @Test
    public void signatureIsSavedAsAPicture() {
        SingerActivity singer = Harness.launch(new Intent(app, SingerActivity.class));
        View pad = singer.findViewById(R.id.singer);
        Harness.layout(pad);
        long t = SystemClock.uptimeMillis();
        // One stroke goes from (20, 20) through (80, 40) to (120, 40), all with the same downTime
        // t; the later event times only move forward.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 80, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, 120, 40, 0));
        // Confirming should finish the screen and put the saved file's path in the result intent
        // under "path".
        singer.findViewById(R.id.btn_ok).performClick();
        assertTrue(singer.isFinishing());
        Bitmap saved = BitmapFactory.decodeFile(shadowOf(singer).getResultIntent().getStringExtra("path"));
        // The saved picture is as wide as the pad view, so (80, 40) on the stroke reads black and
        // (200, 200), away from any ink, reads transparent.
        assertEquals(pad.getWidth(), saved.getWidth());
        assertEquals(Color.BLACK, saved.getPixel(80, 40));
        assertEquals(Color.TRANSPARENT, saved.getPixel(200, 200));
    }

    /** A page's script interface, as a caller adds it to the web view. */
    static class Page extends AbsJSInterface {
        /**
         * A script interface is built around the web view it belongs to.
         */
        Page(ExWebView view) {
            super(view);
        }
    }

    @Test
    public void webPageShowsItsLoadingAndReachesTheListenerFromScript() throws Exception {
        WebViewActivity screen = Harness.launch(new Intent(app, WebViewActivity.class)
                .putExtra("name", "说明").putExtra("url", "file:///android_asset/private.html"));
        assertEquals("说明", screen.getTitle());
        ExWebView web = screen.findViewById(R.id.webview);
        View progress = screen.findViewById(R.id.progress);
        assertEquals("file:///android_asset/private.html", shadowOf((WebView) web).getLastLoadedUrl());
        // The WebView shadow records the loaded URL but runs no page, so the client and chrome
        // client callbacks are called directly in the order a real load would produce.
        shadowOf((WebView) web).getWebViewClient().onPageStarted(web, "file:///android_asset/private.html", null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertTrue(web.isPageLoading());
        // A mid-load progress of 60 comes before the finish callback, so the progress view must be
        // hidden by onPageFinished and not by progress alone.
        shadowOf((WebView) web).getWebChromeClient().onProgressChanged(web, 60);
        shadowOf((WebView) web).getWebViewClient().onPageFinished(web, "file:///android_asset/private.html");
        assertEquals(View.INVISIBLE, progress.getVisibility());
        assertFalse(web.isPageLoading());

        // A class is passed rather than an instance, and the lookup below by the simple name
        // "Page" expects the web view to have created a Page and registered it under that name.
        web.addJavascriptInterface(Page.class, null);
        web.setOnWebViewListener(new WebViewListenerImpl() {
            @Override
            public Object OnJSIMethod(ExWebView view, AbsJSInterface js, String method, Object... obj) {
                // Returns Boolean true only when the method name is "test" and the first argument
                // is "ok", so page.test(...) is expected to hand its name and arguments to this
                // listener and return its answer.
                return "test".equals(method) && "ok".equals(obj[0]);
            }
        });
        Page page = (Page) shadowOf((WebView) web).getJavascriptInterface("Page");
        assertTrue(page.test("ok"));
        assertFalse(page.test("no"));
    }

    @Test
    public void fileExplorerBrowsesFoldersAndReturnsTheChosenFile() throws Exception {
        File docs = new File(Environment.getExternalStorageDirectory(), "docs");
        // mkdirs must return true, so the "docs" folder must not exist before this test creates it
        // along with an empty note.txt inside.
        assertTrue(docs.mkdirs());
        assertTrue(new File(docs, "note.txt").createNewFile());
        FileExplorer explorer = Harness.launch(new Intent(app, FileExplorer.class));
        ViewGroup list = explorer.findViewById(R.id.recyclerView);
        Harness.row(list, "docs").performClick();
        Harness.settle();
        Harness.layout(list);
        // Going back from "docs" to the root and entering it again checks that the back step
        // reloads the parent listing instead of closing the explorer.
        explorer.onBackPressed(); // up to the root again
        Harness.settle();
        Harness.layout(list);
        Harness.row(list, "docs").performClick();
        Harness.settle();
        Harness.layout(list);
        // Choosing a file, not a folder, should finish the screen and return the file's full path
        // under "path".
        Harness.row(list, "note.txt").performClick();
        assertTrue(explorer.isFinishing());
        assertEquals(new File(docs, "note.txt").getPath(), shadowOf(explorer).getResultIntent().getStringExtra("path"));
    }

    @Test
    public void quickActionReportsTheChosenItem() {
        Activity host = host();
        View anchor = new View(host);
        host.setContentView(anchor);
        QuickAction menu = new QuickAction(host);
        menu.addActionItem(new ActionItem("call", "呼叫", null));
        ActionItem off = new ActionItem("mute", "静音", null);
        // The middle item, at position 1, is disabled; the items on either side stay enabled.
        off.setDisable(true);
        menu.addActionItem(off);
        menu.addActionItem(new ActionItem("sms", "短信", null));
        final List<String> events = new ArrayList<>();
        // Choices are recorded as "position id" and dismissals as "dismissed" in one list, so the
        // final string also shows the order of events.
        menu.setOnActionItemClickListener((action, pos, id) -> events.add(pos + " " + id));
        menu.setOnQuickActionDismissListener(action -> events.add("dismissed"));
        menu.show(anchor);
        ViewGroup tracks = menu.getContentView().findViewById(R.id.tracks);
        // Clicking the disabled item must leave the menu open and record nothing.
        tracks.getChildAt(1).performClick(); // disabled
        assertTrue(menu.isShowing());
        tracks.getChildAt(2).performClick();
        // Choosing item 2 records "2 sms" and closes the menu, yet the expected list has no
        // "dismissed" right after it, so closing after a choice does not call the dismiss
        // listener.
        assertFalse(menu.isShowing());
        menu.show(anchor);
        // Only this close, made without a choice, adds "dismissed".
        menu.dismiss(); // closed without a choice
        assertEquals("[2 sms, dismissed]", events.toString());
    }

    @Test
    public void pagerScrollsInItsOwnTimeAndPagesAreTransformed() throws Exception {
        Activity host = host();
        ExViewPager pager = new ExViewPager(host);
        // A three-page adapter whose pages are bare views; each page object is the view itself,
        // which is why isViewFromObject compares by identity.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }
        });
        host.setContentView(pager);
        Harness.layout(pager);
        // The duration is set before the smooth scroll starts, so the scroll picks it up.
        pager.setTransformerDuration(700);
        pager.setCurrentItem(1, true);
        // ViewPager's private mScroller field is read through reflection to check that the running
        // scroll uses the 700 ms given to setTransformerDuration.
        java.lang.reflect.Field field = android.support.v4.view.ViewPager.class.getDeclaredField("mScroller");
        field.setAccessible(true);
        assertEquals(700, ((Scroller) field.get(pager)).getDuration());

        View page = new View(host);
        page.layout(0, 0, 400, 800);
        new DepthPageTransformer().transformPage(page, 0.5f);
        // For a page 400 wide at position 0.5 the test expects alpha 0.5, a shift of -200 (half
        // the width back) and a scale of 0.875.
        assertEquals("0.5 -200.0 0.875", page.getAlpha() + " " + page.getTranslationX() + " " + page.getScaleX());
        new ZoomOutPageTransformer().transformPage(page, 0.25f);
        // At position 0.25 the zoom-out page is expected to be scaled to 0.75 and faded to 0.65
        // alpha.
        assertEquals(0.75f, page.getScaleY(), 1e-6);
        assertEquals(0.65f, page.getAlpha(), 1e-6);
        new RotateDownTransformer().transformPage(page, -1f);
        // At position -1 the page is expected to be turned by -20 degrees about a pivot at y =
        // 800, which is the page's bottom edge.
        assertEquals("-20.0 800.0", page.getRotation() + " " + page.getPivotY());
        new DepthPageTransformer().transformPage(page, 1.5f);
        // Past one full page (1.5) the depth transformer should hide the page completely.
        assertEquals(0f, page.getAlpha(), 0);
    }

    @Test
    public void overlayPermissionIsAskedForInSettings() {
        Activity host = host();
        AppOpsManager ops = (AppOpsManager) app.getSystemService(android.content.Context.APP_OPS_SERVICE);
        int uid = app.getApplicationInfo().uid;
        // Setting the overlay app op to ERRORED makes the app start without overlay permission.
        ops.setMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, uid, app.getPackageName(), AppOpsManager.MODE_ERRORED);
        assertFalse(FloatPermission.hasPermission(app));
        final List<Boolean> results = new ArrayList<>();
        FloatPermission.reqPermission(host, result -> results.add(result.bGranted));
        // Requesting the permission is expected to open a FloatPermission screen, which asks in a
        // dialog before sending the user to settings.
        FloatPermission screen = Harness.next();
        Harness.answer(android.content.DialogInterface.BUTTON_POSITIVE);
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        // The permission is granted while the user is in settings. The result code then comes back
        // as CANCELED, yet the callback must still report true, so the outcome comes from checking
        // the permission again and not from the result code.
        ops.setMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(screen).receiveResult(settings, Activity.RESULT_CANCELED, null);
        Harness.settle();
        assertTrue(screen.isFinishing());
        assertEquals("[true]", results.toString());
    }

    @Test
    public void batteryOptimisationIsAskedToBeIgnored() {
        Activity host = host();
        android.os.PowerManager power = (android.os.PowerManager) app.getSystemService(android.content.Context.POWER_SERVICE);
        // The battery shadow starts out not ignoring optimisations for this package.
        shadowOf(power).setIgnoringBatteryOptimizations(app.getPackageName(), false);
        final List<Boolean> results = new ArrayList<>();
        BatteryPermission.ignoredBattery(host, result -> results.add(result.bGranted));
        BatteryPermission screen = Harness.next();
        // No result is reported before the user comes back from settings.
        assertTrue(results.isEmpty());
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.getAction());
        // The request is aimed at this app through a "package:" URI.
        assertEquals("package:" + app.getPackageName(), request.getDataString());
        shadowOf(power).setIgnoringBatteryOptimizations(app.getPackageName(), true); // the user allows it
        // As in the overlay test, the CANCELED result code is ignored and the callback reports the
        // permission state it finds afterwards.
        shadowOf(screen).receiveResult(request, Activity.RESULT_CANCELED, null);
        Harness.settle();
        assertTrue(screen.isFinishing());
        assertEquals("[true]", results.toString());
    }

    /** A caller's application that hears the notifications. */
    public static class HearingApp extends App implements ILemonNLCallback {
        /**
         * Collects the tag of every notification handed to the app, in the order it arrives.
         */
        final List<String> heard = new ArrayList<>();

        @Override
        public void onLemonNL(StatusBarNotification notification) {
            heard.add(notification.getTag());
        }
    }

    @Test
    @Config(application = HearingApp.class)
    public void notificationListenerHandsNotificationsToTheApp() {
        // The service is only created, not bound; its callbacks are then called directly.
        LemonNLService listener = Robolectric.buildService(LemonNLService.class).create().get();
        // The notification carries id 1 and tag "task" for this package, so each delivery adds
        // "task" to heard.
        StatusBarNotification posted = new StatusBarNotification(app.getPackageName(), app.getPackageName(), 1, "task", 0, 0,
                new Notification(), android.os.Process.myUserHandle(), null, 0);
        listener.onNotificationPosted(posted); // as the system does once access is granted
        listener.onNotificationRemoved(posted);
        // Both the posted and the removed callbacks reach the application, so two entries are
        // expected.
        assertEquals("[task, task]", ((HearingApp) app).heard.toString());
    }

    @Test
    public void captureHandsTheCameraPictureToItsCaller() {
        Activity host = host();
        final List<String> results = new ArrayList<>();
        // Results are recorded as "success msg"; on success the message is the picture's file
        // path.
        LemonCapture.capture(host, LemonCapture.Mode.CAMERA_ONLY, result -> results.add(result.success + " " + result.msg));
        Harness.next();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, Harness.deviceApp().getAction());
        assertEquals(1, results.size());
        assertTrue(results.get(0), results.get(0).startsWith("true "));
        // substring(5) drops the five characters of "true ", leaving the path, and that file must
        // not be empty.
        assertTrue(new File(results.get(0).substring(5)).length() > 0);
        LemonCapture.capture(host, LemonCapture.Mode.CAMERA_ONLY, result -> results.add(result.success + " " + result.msg));
        // The capture screen is recreated while the camera intent is still out, and the picture
        // must still reach the caller afterwards.
        Harness.<LemonCapture>next().recreate(); // the screen turns while the camera is open
        Harness.settle();
        Harness.deviceApp();
        assertTrue(results.get(1), results.get(1).startsWith("true "));
        // With Mode.NULL no source is offered, so capture fails at once with its message instead
        // of starting the camera.
        LemonCapture.capture(host, LemonCapture.Mode.NULL, result -> results.add(result.success + " " + result.msg));
        Harness.next();
        assertEquals("false 未提供图片获取来源", results.get(2));
    }

    /**
     * These empty subclasses give each of the three base screens a concrete class that the test
     * can build and start.
     */
    public static class Landing extends OpenInstallActivity {
    }

    public static class CompatLanding extends OpenInstallAppCompatActivity {
    }

    public static class FragmentLanding extends OpenInstallFragmentActivity {
    }

    @Test
    public void openInstallScreensHandEachStartsIntentOn() {
        for (Class<? extends Activity> c : Arrays.asList(Landing.class, CompatLanding.class, FragmentLanding.class)) {
            // Each screen gets its own data URI, built from its simple name, so a match in the
            // loop below cannot come from an earlier screen.
            Intent wake = new Intent(app, c).setData(android.net.Uri.parse("app://wake/" + c.getSimpleName()));
            Robolectric.buildActivity(c, wake).setup();
            // The assertion expects lastIntent to hold the data of the intent the screen was
            // started with.
            assertEquals(wake.getData(), b.a.a.a_2.lastIntent.getData());
        }
        ActivityController<Landing> landing = Robolectric.buildActivity(Landing.class, new Intent(app, Landing.class)).setup();
        Intent again = new Intent(app, Landing.class).setData(android.net.Uri.parse("app://again"));
        // A new intent is delivered between stop and restart, and the assertion expects the very
        // same Intent object to be recorded.
        landing.pause().stop().newIntent(again).restart().start();
        assertEquals(again, b.a.a.a_2.lastIntent);
        landing.get().startActivityForResult(new Intent(app, Landing.class), 3, null);
        // A request started from such a screen with request code 3 must carry the boolean extra
        // "openinstall_intent" set to true.
        assertTrue(shadowOf(app).getNextStartedActivity().getBooleanExtra("openinstall_intent", false));
    }

    @Test
    public void sipNoticesReachTheListenerByMethod() {
        SipProxyUtil sip = new SipProxyUtil(app);
        final List<String> notices = new ArrayList<>();
        sip.setNoticeCallback(new INoticeCallback() {
            public void OnInviteError(SipProxyUtil u, ANotifyStruct e) { notices.add("invite error"); }
            public void OnRegisterSuccess(SipProxyUtil u, ANotifyStruct e) { notices.add("registered"); }
            public void OnRegisterFailure(SipProxyUtil u, ANotifyStruct e) { notices.add("register failed"); }
            public void OnBye(SipProxyUtil u, ANotifyStruct e) { notices.add("bye"); }
            public void OnJoin(SipProxyUtil u, ANotifyStruct e) { notices.add("join"); }
            public void OnInfo(SipProxyUtil u, ANotifyStruct e) { notices.add("info"); }
        });
        SipLoginRequest login = new SipLoginRequest();
        login.host = "127.0.0.1";
        login.user = "13800000001";
        // No listener is passed to init; notices reach the callback set above.
        sip.init(login, null);
        // Each row is method, response code and "to". Traced against the expected list: the first
        // REGISTER 200 gives "registered", the repeated 200 gives nothing, 403 gives "register
        // failed" and the next 200 gives "registered" again; INVITE 200 gives nothing and INVITE
        // 486 gives "invite error"; BYE without a "to" gives nothing and BYE to "conf" gives
        // "bye"; NOTIFY gives "join" and INFO gives "info". That makes 7 notices from 10 rows.
        Object[][] stack = {{"REGISTER", 200, null}, {"REGISTER", 200, null}, {"REGISTER", 403, null}, {"REGISTER", 200, null},
                {"INVITE", 200, "conf"}, {"INVITE", 486, "conf"}, {"BYE", 200, null}, {"BYE", 200, "conf"},
                {"NOTIFY", 200, "conf"}, {"INFO", 200, "conf"}};
        for (Object[] n : stack) {
            ANotifyStruct notice = new ANotifyStruct();
            notice.method = (String) n[0];
            notice.responsecode = (Integer) n[1];
            notice.to = (String) n[2];
            sip.OnNotifyCallback(notice); // as the native stack calls back
            // Settling after every row lets any delivery that was posted run before the next row,
            // so the recorded order follows the table.
            Harness.settle();
        }
        assertEquals("[registered, register failed, registered, invite error, bye, join, info]", notices.toString());
        sip.onDestroy();
        // After onDestroy an empty notice must add nothing, so the count stays at 7.
        sip.OnNotifyCallback(new ANotifyStruct());
        Harness.settle();
        assertEquals(7, notices.size());
    }

    @Test
    public void monitorAndStackCallbacksReachTheirListeners() {
        final List<String> events = new ArrayList<>();
        MonitorProxyUtil monitor = new MonitorProxyUtil();
        monitor.setCallBack(new IMonitorProxyCallBack() {
            public void OnState(int type, String data) { events.add("state " + type + " " + data); }
            // Records the code the proxy passes with the length of the data, for example
            // "OnMedical 4" for the four-byte reading.
            public void OnMedical(MonitorProxyUtil m, String code, AMedicalData data) { events.add(code + " " + data.medicalData.length); }
        });
        monitor.OnMonitorState(1, "connected");
        AMedicalData data = new AMedicalData();
        data.medicalData = new byte[4];
        monitor.OnMedicalCallback(data);
        // The proxy clears medicalData after calling the listener, so the listener has to copy
        // anything it wants to keep before it returns.
        assertNull(data.medicalData); // released once handed on
        monitor.getNIBP(); // the native answers with the blood-pressure reading
        AMedicalData nibp = new AMedicalData();
        nibp.medicalData = new byte[6];
        monitor.OnNIBPMedicalCallback(nibp);
        assertNull(nibp.medicalData);
        monitor.OnDestroy();
        // After OnDestroy this state change must not reach the callback; the expected list has no
        // "state 2".
        monitor.OnMonitorState(2, "gone");

        TaldabexProxyUtil stack = TaldabexProxyUtil.init(app);
        OnTaldabexNoticeListener listener = (proxy, notify) -> events.add("notify " + notify.m_strPeerName);
        stack.setOnTaldabexNoticeListener(listener);
        AStackNotify notify = new AStackNotify();
        notify.m_strPeerName = "120";
        // The notice is delivered through the proxy and settled, so "notify 120" is recorded
        // before destory() is called.
        stack.OnTaldabexNotifyCallback(notify);
        Harness.settle();
        stack.destory();
        assertEquals("[state 1 connected, OnMedical 4, OnNIBPMedical 6, notify 120]", events.toString());
    }

    @Test
    public void conferenceXmlAndWorldPixelsAreRead() {
        // The XML nests conference, users, user, call and media. The test expects the conference
        // id attribute "7" as an int, and the display text, call id, media type and ssrc read from
        // the first entry of each list.
        AConferenceInfo info = AsproxyParse.parseConferenceInfo("<conference-info>\n<conference id=\"7\" entity=\"sip:7@c\">\n"
                + "<users>\n<user id=\"3\" entity=\"sip:3@c\">\n<type>doctor</type>\n<displaytext>张医生</displaytext>\n"
                + "<call id=\"c1\">\n<media>\n<type>video</type>\n<label>1</label>\n<ssrc>99</ssrc>\n</media>\n</call>\n"
                + "</user>\n</users>\n</conference>\n</conference-info>");
        assertEquals(7, info.id);
        assertEquals("张医生 c1 video 99", info.userlist.get(0).displaytext + " " + info.userlist.get(0).calllist.get(0).callid
                + " " + info.userlist.get(0).calllist.get(0).medialist.get(0).type + " "
                + info.userlist.get(0).calllist.get(0).medialist.get(0).ssrc);
        // An unclosed document yields null rather than an exception.
        assertNull(AsproxyParse.parseConferenceInfo("<broken"));

        IPoint centre = ll.a(0.0, 0.0);
        assertEquals(134217728, centre.x);
        IPoint p = ll.a(Harness.LAT, Harness.LNG);
        // The point for Harness.LAT and Harness.LNG is fed back through the long overload and must
        // match both coordinates within 1e-5.
        DPoint back = ll.a((long) p.x, (long) p.y);
        assertEquals(Harness.LAT, back.y, 1e-5);
        assertEquals(Harness.LNG, back.x, 1e-5);
    }
}
