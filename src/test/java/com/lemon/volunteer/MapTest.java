/*
 * Robolectric tests of the map screens: the task map opened from an accepted task, the nearby tab
 * on the main screen, navigation and the location manager. Tests find markers by their content
 * description and read the titles of visible markers. They tap a marker to open its info window,
 * press its call or navigate button, and then check the dial or navigation intent the app started.
 * Harness.pass advances simulated time so that location fixes and navigation progress can arrive.
 * The AED points come from the fake server's volunteer_aed request.
 */
package com.lemon.volunteer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.lemon.amap.location.ILocationCallBack;
import com.lemon.amap.location.LocationManager;
import com.lemon.amap.navi.AMapNaviActivity;
import com.lemon.permission.LemonPermission;
import com.lemon.volunteer.view.activity.InfoActivity;
import com.lemon.volunteer.view.activity.MainActivity;
import com.lemon.volunteer.view.activity.TaskMapActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class MapTest extends AppTestBase {

    /** The map's icon of the marker with the title. */
    private static View marker(MapView map, String title) {
        // Markers carry their title as content description, so a text search finds the clickable
        // icon; a missing title fails the test by name rather than with an index error.
        ArrayList<View> found = new ArrayList<>();
        map.findViewsWithText(found, title, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        if (found.isEmpty()) throw new AssertionError("no marker " + title);
        return found.get(0);
    }

    private static List<String> titles(MapView map) {
        List<String> list = new ArrayList<>();
        // Hidden markers are left out, which is what the filter test relies on when it checks that
        // the AED disappears.
        for (Marker m : map.getMap().getMapScreenMarkers()) if (m.isVisible()) list.add(m.getTitle());
        return list;
    }

    /**
     * Reaches the task map as a user does: logs in, taps the known task's state button and
     * confirms the dialog, then taps navigate on the task's info screen.
     */
    private TaskMapActivity taskMap() {
        MainActivity main = Harness.loggedIn(app);
        Harness.row(main.findViewById(R.id.rv_task), "老人摔倒").findViewById(R.id.btn_state).performClick();
        Harness.answer(DialogInterface.BUTTON_POSITIVE);
        InfoActivity info = Harness.next();
        info.findViewById(R.id.btn_navi).performClick();
        return Harness.next();
    }

    @Test
    public void taskMapShowsTaskAedsRouteNavigationAndCall() {
        TaskMapActivity map = taskMap();
        MapView view = map.findViewById(R.id.mapView);
        List<String> shown = titles(view);
        assertTrue(shown.contains("新街口地铁站AED"));
        assertTrue(shown.contains("德基广场AED"));
        assertFalse(shown.contains("南京南站AED")); // too far away
        // The AED list is fetched from the server as a system request.
        assertTrue(Harness.server.requests.contains("System volunteer_aed"));

        marker(view, "德基广场AED").performClick();
        Harness.settle();
        assertEquals(2, view.getMap().getPolylines().size()); // the 500 m circle and the route
        View window = view.getInfoWindow();
        assertEquals("德基广场AED", ((TextView) window.findViewById(R.id.tv_name)).getText());
        // The info window shows the AED's name and a route text beginning with 距离 (distance).
        assertTrue(((TextView) window.findViewById(R.id.tv_path)).getText().toString().startsWith("距离"));

        window.findViewById(R.id.btn_call).performClick();
        Harness.settle();
        // Calling starts a dial intent with the AED's number; navigating starts the navigation
        // activity with type 1 and the destination's latitude under eLan.
        assertEquals(Uri.parse("tel:02584000002"), shadowOf(app).getNextStartedActivity().getData());
        window.findViewById(R.id.btn_navi).performClick();
        Intent navi = shadowOf(app).getNextStartedActivity();
        assertEquals(AMapNaviActivity.class.getName(), navi.getComponent().getClassName());
        assertEquals(1, navi.getIntExtra("type", 0));
        // 32.0430 is the destination latitude passed to navigation, compared to within 1e-6.
        assertEquals(32.0430, navi.getDoubleExtra("eLan", 0), 1e-6);
    }

    @Test
    public void taskMapNavigationBeforeTheFirstFixSaysSo() {
        app.getUserPreferences().edit().putBoolean("offline", true).commit(); // 上传位置 is off
        android.location.LocationManager gps = (android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        // With position upload off and GPS disabled no fix arrives, so navigating from the task's
        // marker has no start point and only shows a toast.
        shadowOf(gps).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false);
        MapView view = taskMap().findViewById(R.id.mapView);
        marker(view, "老人摔倒").performClick();
        Harness.settle();
        view.getInfoWindow().findViewById(R.id.btn_navi).performClick();
        assertEquals("尚未获取当前位置", Harness.toast());
    }

    @Test
    public void taskCallDialsTheTasksNumber() {
        TaskMapActivity map = taskMap();
        MapView view = map.findViewById(R.id.mapView);
        marker(view, "老人摔倒").performClick();
        Harness.settle();
        view.getInfoWindow().findViewById(R.id.btn_call).performClick();
        Harness.settle();
        // The task's own marker dials the phone number stored with the task.
        assertEquals(Uri.parse("tel:13900000002"), shadowOf(app).getNextStartedActivity().getData());
    }

    @Test
    public void nearbyTabShowsTasksAndAedsAndFilters() {
        MainActivity main = Harness.loggedIn(app);
        main.findViewById(R.id.tab_near).performClick();
        Harness.settle();
        MapView view = main.findViewById(R.id.mapView);
        List<String> shown = titles(view);
        assertTrue(shown.toString(), shown.contains("德基广场AED"));
        // The task marker may be titled by its address or by its name, so either one is accepted.
        assertTrue(shown.toString(), shown.contains("南京市玄武区长江路66号") || shown.contains("老人摔倒"));

        marker(view, "老人摔倒").performClick(); // a task of the list
        Harness.settle();
        view.getInfoWindow().findViewById(R.id.btn_call).performClick();
        assertEquals(Uri.parse("tel:13900000002"), shadowOf(app).getNextStartedActivity().getData());
        // A dispatched task comes from the server with user, address, latitude, longitude and
        // title; its call button dials 120 rather than a contact number.
        Harness.server.dispatch(Harness.USER, "南京市玄武区北京东路1号", "32.0450", "118.7950", "呼吸困难");
        Harness.settle();
        marker(view, "呼吸困难").performClick(); // a dispatched task
        Harness.settle();
        view.getInfoWindow().findViewById(R.id.btn_call).performClick();
        assertEquals(Uri.parse("tel:120"), shadowOf(app).getNextStartedActivity().getData());

        // Rebuilding the options menu makes the filter item available in the shadow's menu before
        // it is selected.
        main.invalidateOptionsMenu(); // the action bar's 筛选, as the user taps it
        Harness.settle();
        MenuItem filter = shadowOf(main).getOptionsMenu().findItem(R.id.menu_filter);
        assertNotNull(filter);
        main.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, filter);
        ViewGroup kinds = ShadowDialog.getLatestDialog().findViewById(R.id.rv_item);
        // Picks the AED kind in the filter list and taps the dialog's first view; after that the
        // AED marker is no longer among the visible titles.
        Harness.row(kinds, "AED设备").performClick();
        Harness.dialogView(0).performClick();
        Harness.settle();
        assertFalse(titles(view).contains("德基广场AED"));

        // The map's first child is tapped as a remaining task marker; selecting it draws the
        // circle and a route, two polylines as for an AED.
        View task = view.getChildAt(0);
        task.performClick();
        Harness.settle();
        assertEquals(2, view.getMap().getPolylines().size());
        view.getInfoWindow().findViewById(R.id.btn_navi).performClick();
        assertEquals(AMapNaviActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void navigationReportsArrivalAndBackLeaves() {
        MainActivity main = Harness.loggedIn(app);
        Intent intent = new Intent(app, AMapNaviActivity.class).putExtra("type", 1)
                .putExtra("eLan", 32.0430).putExtra("eLng", 118.7860);
        AMapNaviActivity navi = Harness.launch(intent);
        // The navigation view's first child is the status text, which reads 剩余 (remaining) while
        // under way and 已到达目的地 (arrived) after ten more simulated minutes.
        TextView status = (TextView) ((ViewGroup) navi.findViewById(R.id.navi_view)).getChildAt(0);
        Harness.pass(Duration.ofSeconds(2));
        assertTrue(status.getText().toString(), status.getText().toString().startsWith("剩余"));
        Harness.pass(Duration.ofMinutes(10));
        assertEquals("已到达目的地", status.getText().toString());
        // Back asks for confirmation before leaving, and confirming finishes the activity.
        navi.onBackPressed();
        Harness.answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(navi.isFinishing());
    }

    @Test
    public void navigationOnAFirstStartWaitsForTheLocationGrant() {
        Harness.loggedIn(app);
        // With fine location denied, launching navigation opens the permission request first; once
        // the grant is reported, navigation starts and the status shows the remaining distance two
        // seconds later.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AMapNaviActivity navi = Harness.launch(new Intent(app, AMapNaviActivity.class).putExtra("type", 1)
                .putExtra("eLan", 32.0430).putExtra("eLng", 118.7860));
        LemonPermission ask = Harness.next();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION); // the user allows it
        // The result is handed straight to the request activity, as the system would after the
        // user's choice.
        ask.onRequestPermissionsResult(241, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Harness.pass(Duration.ofSeconds(2));
        TextView status = (TextView) ((ViewGroup) navi.findViewById(R.id.navi_view)).getChildAt(0);
        assertTrue(status.getText().toString(), status.getText().toString().startsWith("剩余"));
    }

    @Test
    public void locationManagerReportsUntilStopped() {
        MainActivity main = Harness.loggedIn(app);
        final List<AMapLocation> fixes = new ArrayList<>();
        LocationManager manager = new LocationManager(main);
        // The callback only collects each fix and ignores a permission denial.
        manager.setLocationCallBack(new ILocationCallBack() {
            @Override
            public void onPermissionDenied() {
            }

            @Override
            public void onLocationChanged(AMapLocation location) {
                fixes.add(location);
            }
        });
        manager.start();
        // Thirty-one simulated seconds yield exactly two successful fixes.
        Harness.pass(Duration.ofSeconds(31));
        assertEquals(2, fixes.size());
        assertEquals(AMapLocation.LOCATION_SUCCESS, fixes.get(0).getErrorCode());
        assertEquals(32.0394, fixes.get(0).getLatitude(), 1e-3); // GCJ-02 of the device's GPS position
        manager.stop();
        // After stop, 61 more seconds add no fix, and the option object can still be read.
        Harness.pass(Duration.ofSeconds(61));
        assertEquals(2, fixes.size());
        assertNotNull(manager.getOption());
    }
}
