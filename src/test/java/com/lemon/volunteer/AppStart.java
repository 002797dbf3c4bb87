package com.lemon.volunteer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lemon.volunteer.base.App;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Not a test: the start. It starts the stand-in server, points the app at it, lets Robolectric
 * create App and start the launcher activity from the manifest, follows the screens the app opens
 * and prints each one's views and texts. With -Dapp.user and -Dapp.pass (an account of
 * stubs/data/standin.json) the log-in screen is filled in and the log-in button pressed.
 * Its name matches none of surefire's default includes, so `mvn test` skips it. Run:
 * mvn -B -q test -Dtest=AppStart [-Dapp.user=13800000001 -Dapp.pass=123456]
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(AppStart.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        App app = Harness.boot();
        System.out.println("server:      stand-in on " + Harness.server.base());
        System.out.println("application: " + app.getClass().getName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Harness.launch(intent);
        for (int hop = 0; activity != null && hop < 5; hop++) {
            System.out.println("activity:    " + activity.getClass().getName());
            dump(activity.getWindow().getDecorView(), "  ");
            if (activity.findViewById(R.id.btn_login) != null && activity.findViewById(R.id.btn_login).isShown()) {
                ((TextView) activity.findViewById(R.id.et_user)).setText(System.getProperty("app.user", Harness.USER));
                ((TextView) activity.findViewById(R.id.et_pass)).setText(System.getProperty("app.pass", Harness.PASS));
                ((android.widget.CheckBox) activity.findViewById(R.id.cb_provision)).setChecked(true);
                System.out.println("  (log-in pressed)");
                activity.findViewById(R.id.btn_login).performClick();
                Harness.settle();
                String toast = Harness.toast();
                if (toast != null) System.out.println("  toast: " + toast);
            }
            activity = Harness.next();
        }
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() == View.GONE) return;
        String id = v.getId() > 0 ? " @" + v.getResources().getResourceEntryName(v.getId()) : "";
        String text = v instanceof TextView && ((TextView) v).getText().length() > 0
                ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }
}
