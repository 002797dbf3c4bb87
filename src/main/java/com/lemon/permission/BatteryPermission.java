/*
 * Asks the system to exempt this app from battery optimizations and reports the outcome to an
 * ICallBack. ignoredBattery answers at once when the exemption already holds. Otherwise it
 * registers a one-shot observer on the battery bus key and launches this activity in a new task.
 * The activity opens the system exemption request, rechecks the state when that screen returns,
 * posts a Result on the same key and finishes, which reaches the observer.
 */
package com.lemon.permission;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.lemon.bus.LemonBus;
import com.lemon.permission.dto.Result;
import com.lemon.permission.listener.ICallBack;

public class BatteryPermission extends Activity {
    /**
     * Shared by the observer registered in ignoredBattery and the post in overPermission; both
     * must use the same key for the result to arrive.
     */
    private final static String BUS_BATTERY_PERMISSION = "battery_permission_bus";

    /**
     * Request code that onActivityResult matches; results carrying any other code are ignored and
     * the activity stays open.
     */
    private final static int IGNORE_BATTERY = 0xFFF1;

    public static void ignoredBattery(@NonNull final Context context, final ICallBack callBack) {
        if (isBatteryIgnored(context)) {
            if(callBack != null) {
                callBack.OnResult(new Result(true));
            }
            return;
        }

        // The observer is registered before the activity starts so the later post has a listener.
        // It calls clear with its own instance before forwarding, and it is registered even when
        // callBack is null.
        LemonBus.init().with(BUS_BATTERY_PERMISSION, new Observer<Result>() {
            @Override
            public void onChanged(@Nullable Result result) {
                LemonBus.init().clear(BUS_BATTERY_PERMISSION, this);
                if(callBack != null) {
                    callBack.OnResult(result);
                }
            }
        });

        Intent intent = new Intent(context, BatteryPermission.class);
        // NEW_TASK lets a non-activity context, such as an application or service context, start
        // the activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ContextCompat.startActivity(context, intent, null);
    }

    public static boolean isBatteryIgnored(@NonNull Context context) {
        // The PowerManager check below needs API 23, so older versions are reported as already
        // exempt.
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A missing PowerManager counts as not exempt rather than throwing.
        return powerManager != null && powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    private void overPermission(boolean bHasPermission) {
        LemonBus.init().postValue(BUS_BATTERY_PERMISSION, new Result(bHasPermission));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case IGNORE_BATTERY: {
                // The result code is not used; the real state is checked again, so backing out of
                // the system dialog reports false unless the exemption was granted.
                if (isBatteryIgnored(this)) {
                    overPermission(true);
                }
                else {
                    overPermission(false);
                }
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getIntent() == null) {
            throw new RuntimeException("BatteryPermission\u9700\u8981\u4f7f\u7528\u9759\u6001startActivity\u65b9\u6cd5\u542f\u52a8!");
        }
        // The package URI targets this app's own entry in the exemption request.
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, IGNORE_BATTERY);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
