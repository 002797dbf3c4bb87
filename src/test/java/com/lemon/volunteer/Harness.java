package com.lemon.volunteer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.ProcessLifecycleOwnerInitializer;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lemon.volunteer.base.App;
import com.lemon.volunteer.base.AppConfig;
import com.lemon.volunteer.service.AppService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import standin.StandIn;

/**
 * The host's part under Robolectric, for AppStart and the tests: the device (permissions, a GPS
 * position), the system's creation of the bound AppService and of the lifecycle provider, the
 * stand-in server, and letting the app's threads and main looper run until they are quiet.
 */
public class Harness {

    /** The device's GPS position (WGS-84): Xinjiekou, Nanjing. */
    public static final double LAT = 32.0415, LNG = 118.7784;
    public static final String USER = "13800000001", PASS = "123456";

    private static final AtomicInteger ioBusy = new AtomicInteger();
    private static ExecutorService io;
    public static StandIn server;
    public static ServiceController<AppService> service;
    private static final List<org.robolectric.android.controller.ActivityController<?>> screens = new ArrayList<>();
    /** Who started each screen, to hand its result back as the system does. */
    private static final java.util.Map<Activity, Activity> callers = new java.util.HashMap<>();

    /** Starts the stand-in server and points the app at it; sets up the device and the host. */
    public static App boot() {
        App app = (App) RuntimeEnvironment.getApplication();
        io = Executors.newCachedThreadPool();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.from(command -> {
            ioBusy.incrementAndGet();
            io.execute(() -> {
                try {
                    command.run();
                } finally {
                    ioBusy.decrementAndGet();
                }
            });
        }));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CALL_PHONE);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(LAT);
        here.setLongitude(LNG);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(here);

        server = StandIn.start();
        app.getSysPreferences().edit().putString("server_host", StandIn.HOST)
                .putString("server_port", String.valueOf(server.port())).commit();
        AppConfig.init(app);

        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        service = Robolectric.buildService(AppService.class).create();
        Intent bind = new Intent(app, AppService.class);
        IBinder binder = service.get().onBind(bind);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, AppService.class), binder);
        return app;
    }

    /**
     * Robolectric keeps one class loader for all tests, so the singletons of one test's "process"
     * would live on into the next: this drops them, as a new process would.
     */
    public static void endProcess() {
        if (service != null) {
            try {
                service.destroy(); // stops its keep-alive player and heartbeat
            } catch (RuntimeException e) {
                // after the app's own exit the service can't reach the app any more
            }
            service = null;
        }
        try {
            for (String[] f : new String[][]{{"com.lemon.bus.LemonBus", "instance"},
                    {"com.lemon.volunteer.service.user.UserUtil", "instance"},
                    {"com.lemon.volunteer.service.task.TaskUtil", "instance"},
                    {"com.lemon.volunteer.db.DBUtil", "instance"},
                    {"com.lemon.volunteer.db.VolunteerDB", "instance"},
                    {"com.lemon.notify.NotifyManager", "instance"},
                    {"com.lemon.util.SoundPoolUtil", "instance"},
                    {"com.lemon.util.AudioPlayer", "instance"},
                    {"com.lemon.util.AudioRecorder", "instance"},
                    {"com.lemon.http.extras.HttpClientUtil", "httpClient"},
                    {"cn.taldabex.common.HsMyself", "mMyself"},
                    {"android.support.v4.content.LocalBroadcastManager", "mInstance"}}) {
                set(Class.forName(f[0]), null, f[1], null);
            }
            set(App.class, null, "mAppReady", false);
            Class<?> dispatcher = Class.forName("android.arch.lifecycle.LifecycleDispatcher");
            set(dispatcher, null, "sInitialized", new java.util.concurrent.atomic.AtomicBoolean(false));
            Object owner = android.arch.lifecycle.ProcessLifecycleOwner.get();
            set(owner.getClass(), owner, "mRegistry", new android.arch.lifecycle.LifecycleRegistry(
                    (android.arch.lifecycle.LifecycleOwner) owner));
            set(owner.getClass(), owner, "mStartedCounter", 0);
            set(owner.getClass(), owner, "mResumedCounter", 0);
            set(owner.getClass(), owner, "mPauseSent", true);
            set(owner.getClass(), owner, "mStopSent", true);
            java.lang.reflect.Method tearDown = com.bumptech.glide.Glide.class.getDeclaredMethod("tearDown");
            tearDown.setAccessible(true);
            tearDown.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        screens.clear();
        callers.clear();
        RxJavaPlugins.reset();
        if (io != null) io.shutdownNow();
    }

    private static void set(Class<?> c, Object target, String name, Object value) throws ReflectiveOperationException {
        java.lang.reflect.Field field = c.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /** Saved log-in as after an earlier "auto login" (the splash logs in by itself). */
    public static void rememberLogin(App app, String user, String pass) {
        app.getUserPreferences().edit().putBoolean("auto_login", true).putString("user", user)
                .putString("pass", pass).putLong("login_time", System.currentTimeMillis())
                .putBoolean("agree_provision", true).commit();
    }

    /** From the launcher with a remembered log-in to the main screen. */
    public static <T extends Activity> T loggedIn(App app) {
        rememberLogin(app, USER, PASS);
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return next();
    }

    /** Runs the app's threads and the main looper until everything is quiet. */
    public static void settle() {
        int quiet = 0;
        for (int i = 0; i < 2000 && quiet < 3; i++) {
            try {
                if (server != null) server.awaitIdle();
                long end = System.currentTimeMillis() + 10000;
                while (ioBusy.get() > 0 && System.currentTimeMillis() < end) TimeUnit.MILLISECONDS.sleep(2);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            // the system destroys what the app finished
            for (org.robolectric.android.controller.ActivityController<?> screen : new ArrayList<>(screens)) {
                if (screen.get().isFinishing()) {
                    screens.remove(screen);
                    screen.pause().stop().destroy();
                    deliverResult(screen.get());
                }
            }
            ShadowLooper main = shadowOf(Looper.getMainLooper());
            boolean idle = main.isIdle() && ioBusy.get() == 0 && (server == null || !server.busy());
            main.idle();
            quiet = idle ? quiet + 1 : 0;
        }
    }

    /** Lets the given time pass on the main looper (timers, retries), settling on the way. */
    public static void pass(Duration time) {
        long steps = Math.max(1, time.toMillis() / 500);
        for (long i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            settle();
        }
    }

    /** Creates the activity of the intent as the system would, and settles. */
    public static <T extends Activity> T launch(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            org.robolectric.android.controller.ActivityController<T> screen = Robolectric.buildActivity(cls, intent).setup();
            screens.add(screen);
            T activity = screen.get();
            activity.onWindowFocusChanged(true);
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the next activity the app started, or returns null when it started none. */
    public static <T extends Activity> T next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) return null;
        Activity caller = null;
        for (org.robolectric.android.controller.ActivityController<?> screen : screens) {
            if (!screen.get().isFinishing()) caller = screen.get();
        }
        T activity = launch(intent);
        if (caller != null) callers.put(activity, caller);
        return activity;
    }

    /** A small picture in the app's cache, as a camera or gallery would give. */
    public static java.io.File picture(String name) {
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(android.graphics.Color.RED);
        try (java.io.OutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /**
     * The device's own apps: answers the next intent the app started (gallery, camera, crop) as
     * they would, and hands the result to the screen that asked. Returns the intent.
     */
    public static Intent deviceApp() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = shadowOf(app).getNextStartedActivity();
        Activity caller = null;
        for (org.robolectric.android.controller.ActivityController<?> screen : screens) {
            if (!screen.get().isFinishing()) caller = screen.get();
        }
        Intent result = new Intent();
        try {
            switch (intent.getAction()) {
                case Intent.ACTION_PICK:
                    result.setData(android.net.Uri.fromFile(picture("picked.png")));
                    break;
                case android.provider.MediaStore.ACTION_IMAGE_CAPTURE:
                    copy(picture("shot.png"), (android.net.Uri) intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT));
                    break;
                case "com.android.camera.action.CROP":
                    java.io.File source = picture("cropped.png");
                    copy(source, (android.net.Uri) intent.getParcelableExtra("output"));
                    break;
                default:
                    throw new AssertionError("no app for " + intent);
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(caller).receiveResult(intent, Activity.RESULT_OK, result);
        settle();
        return intent;
    }

    private static void copy(java.io.File from, android.net.Uri to) throws java.io.IOException {
        if ("file".equals(to.getScheme())) {
            java.nio.file.Files.copy(from.toPath(), new java.io.File(to.getPath()).toPath(),
                    java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            return;
        }
        try (java.io.OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(to)) {
            java.nio.file.Files.copy(from.toPath(), out);
        }
    }

    /** A finished screen's result goes to the screen that started it for one. */
    private static void deliverResult(Activity finished) {
        Activity caller = callers.remove(finished);
        if (caller == null || caller.isFinishing()) return;
        try {
            Object instrumentation = org.robolectric.shadow.api.Shadow.extract(
                    ((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation());
            java.lang.reflect.Method find = instrumentation.getClass().getDeclaredMethod("getTargetAndRequestCodeForIntent", Intent.class);
            find.setAccessible(true);
            Object target = find.invoke(instrumentation, finished.getIntent());
            java.lang.reflect.Field code = target.getClass().getDeclaredField("requestCode");
            code.setAccessible(true);
            if ((int) code.get(target) < 0) return;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return;
        }
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** The latest dialog's view with the given tag (a popup dialog's buttons: 0 OK, 1 cancel). */
    public static View dialogView(Object tag) {
        return org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(tag);
    }

    /** Types into the latest popup dialog's input and confirms it. */
    public static void enter(String text) {
        View root = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) root.findViewById(R.id.editText)).setText(text);
        root.findViewWithTag(0).performClick();
        settle();
    }

    /** Presses the latest alert dialog's button (DialogInterface.BUTTON_...). */
    public static void answer(int which) {
        android.app.Dialog dialog = alert();
        if (dialog instanceof android.app.AlertDialog) {
            ((android.app.AlertDialog) dialog).getButton(which).performClick();
        } else {
            ((android.support.v7.app.AlertDialog) dialog).getButton(which).performClick();
        }
        settle();
    }

    /** The latest alert dialog that is showing (progress dialogs aside), or null. */
    public static android.app.Dialog alert() {
        List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            android.app.Dialog d = shown.get(i);
            if (d.isShowing() && !(d instanceof android.app.ProgressDialog)
                    && (d instanceof android.app.AlertDialog || d instanceof android.support.v7.app.AlertDialog)) {
                return d;
            }
        }
        return null;
    }

    /** The view with the id in the form row that shows the label. */
    public static <T extends View> T field(View form, String label, int id) {
        ArrayList<View> found = new ArrayList<>();
        form.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (!label.equals(((TextView) v).getText().toString())) continue;
            for (android.view.ViewParent p = v.getParent(); p instanceof ViewGroup; p = p.getParent()) {
                T target = ((ViewGroup) p).findViewById(id);
                if (target != null) return target;
            }
        }
        throw new AssertionError("no " + label + " in " + texts(form));
    }

    /** Picks an item of the latest alert dialog's list. */
    public static void item(int position) {
        android.widget.ListView items = ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getChildAt(position), position, position);
        settle();
    }

    /** Lays out the window of the view (dialog windows get no layout pass here). */
    public static void layout(View view) {
        View root = view.getRootView();
        android.util.DisplayMetrics dm = root.getResources().getDisplayMetrics();
        root.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }

    /** The row of a list (or any view group) that shows the text. */
    public static View row(ViewGroup list, String text) {
        if (list.getChildCount() == 0) layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row with " + text + " in " + texts(list));
    }

    /** Pulls the list down from its top, as to refresh it. */
    public static void pull(View list) {
        long t = android.os.SystemClock.uptimeMillis();
        float h = list.getHeight();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 1, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_MOVE, 10, h / 2, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_UP, 10, h / 2, 0));
        settle();
    }

    /** The latest toast's text. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts of the visible TextViews under the view, in order. */
    public static List<String> texts(View root) {
        List<String> list = new ArrayList<>();
        collect(root, list);
        return list;
    }

    private static void collect(View v, List<String> list) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            list.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), list);
        }
    }
}
