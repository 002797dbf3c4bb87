/*
 * Checks and requests permission to draw overlay windows, reporting through an ICallBack.
 * reqPermission answers at once when hasPermission holds; otherwise it registers a one-shot
 * observer on the float bus key and starts this activity in a new task. The activity shows a
 * non-cancelable dialog whose button opens the settings screen, and when that screen returns it
 * rechecks with the lenient mode, sets a Result on the bus and finishes. The check depends on API
 * level: below 19 it passes, 19 to 22 uses reflection on AppOps, 23 to 25 uses
 * Settings.canDrawOverlays, and 26 and later checks the app op.
 */
package com.lemon.permission;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.lemon.bus.LemonBus;
import com.lemon.permission.dto.Result;
import com.lemon.permission.listener.ICallBack;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class FloatPermission extends Activity {

    /**
     * Bus key shared by the observer in reqPermission and the value set in overPermission.
     */
    private final static String BUS_FLOAT_PERMISSION = "float_permission_bus";

    /**
     * Request code for the settings screen; onActivityResult acts only on this code.
     */
    private final static int REQUESTCODE_OVERLAY = 1;

    /**
     * Reads the APP_OPS_SERVICE name and the MODE_ALLOWED constant through reflection, gets the
     * service from the context, then calls checkOp with op 24, the calling uid and this package.
     * It returns true only when the mode equals MODE_ALLOWED. Any reflection failure is thrown to
     * the caller as one of the declared exceptions.
     */
    private static boolean checkHideOp(Context context) throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        //此方式适用于Android 4.4 - 6.0
        Class clazz = Class.forName("android.content.Context");
        Field fieldService = clazz.getDeclaredField("APP_OPS_SERVICE");
        fieldService.setAccessible(true);

        String mAppOPS = (String) fieldService.get(clazz);
        Method method = clazz.getMethod("getSystemService", String.class);
        Object mAppOPSService = method.invoke(context, mAppOPS);

        clazz = Class.forName("android.app.AppOpsManager");
        Field fieldMODE = clazz.getDeclaredField("MODE_ALLOWED");
        fieldMODE.setAccessible(true);
        int mode_allowed = fieldMODE.getInt(clazz);

        method = clazz.getMethod("checkOp", int.class, int.class, String.class);
        return (int) method.invoke(mAppOPSService, 24, Binder.getCallingUid(), context.getPackageName()) == mode_allowed;
    }

    /**
     * bAboveCheck matters only on API 26 and later, where it is passed to startCheckOp.
     * hasPermission passes false, and the recheck after the settings screen passes true.
     */
    private static boolean hasFlostPermission(@NonNull Context context, boolean bAboveCheck) {
        int sdkInt = Build.VERSION.SDK_INT;

        if (sdkInt < 19) {
            //4.4以下
            return true;
        }
        else if (sdkInt < 23) {
            //4.4 - 6.0
            //检查隐藏接口AppOps的检查方法
            try {
                // Any Throwable from the reflection path, including a missing field or method, is
                // caught here and falls through to the false return below.
                return checkHideOp(context);
            }
            catch (Throwable throwable) {
                //反射失败时视为无权限
            }
        }
        else if (sdkInt < 26) {
            //6.0
            return Settings.canDrawOverlays(context);
        }
        else {
            //8.0+
            //1.检查0P_SYSTEM_ALERT_WINDOW属性
            //2.0P_SYSTEM_ALERT_WINDOW只是代表私有权限OverLay的OP禁用情况,并不能代表OverLay的允许情况
            //3.是否勾选不再提醒:此API非正式接口,没有提供代码层判断的手段
            return startCheckOp(context, bAboveCheck);
        }
        // Reached only from the 19 to 22 branch when reflection threw.
        return false;
    }

    public static boolean hasPermission(@NonNull Context context) {
        return hasFlostPermission(context, false);
    }

    private void overPermission(boolean bHasPermission) {
        Result  res = bHasPermission ? new Result(true) : new Result(false);

        // The activity finishes right after setting the value, so each launch reports one result.
        LemonBus.init().setValue(BUS_FLOAT_PERMISSION, res);
        finish();
    }

    public static void reqPermission(@NonNull final Context context, final ICallBack callBack) {
        if (hasPermission(context)) {
            if(callBack != null) {
                callBack.OnResult(new Result(true));
            }
            return;
        }

        // The observer calls clear with its own instance before forwarding, and it is registered
        // whether or not callBack is null.
        LemonBus.init().with(BUS_FLOAT_PERMISSION, new Observer<Result>() {
            @Override
            public void onChanged(@Nullable Result result) {
                LemonBus.init().clear(BUS_FLOAT_PERMISSION, this);
                if(callBack != null) {
                    callBack.OnResult(result);
                }
            }
        });

        Intent intent = new Intent(context, FloatPermission.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ContextCompat.startActivity(context, intent, null);
    }

    private void showReqDialog() {
         AlertDialog.Builder builder = new AlertDialog.Builder(this);

         // The dialog cannot be cancelled, so its button is the only way on. The activity reports
         // and finishes only from onActivityResult.
         builder.setTitle("\u7f3a\u5c11\u5fc5\u8981\u7684\u6743\u9650")
                .setMessage("\u8981\u542f\u7528\u8be5\u529f\u80fd,\u8bf7\u8fdb\u5165\u8bbe\u7f6e\u754c\u9762\u5e76\u5f00\u542f\u60ac\u6d6e\u7a97\u6743\u9650")
                .setCancelable(false)
                .setPositiveButton("\u7acb\u5373\u8bbe\u7f6e", new DialogInterface.OnClickListener() {
                    @SuppressLint("InlinedApi")
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // API 23 and later open the overlay permission screen; earlier versions
                        // open the app's details screen, since the overlay screen action is not
                        // available there.
                        Intent intent = new Intent(Build.VERSION.SDK_INT >= 23
                                                   ? Settings.ACTION_MANAGE_OVERLAY_PERMISSION
                                                   : Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                                  Uri.parse("package:" + getPackageName()));
                        // The result code from the settings screen is ignored later; only the
                        // request code is matched.
                        startActivityForResult(intent, REQUESTCODE_OVERLAY);
                    }
                });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @TargetApi(23)
    private static boolean startCheckOp(Context context, boolean bAboveCheck) {
        boolean bRet = false;

        AppOpsManager appOps = (AppOpsManager)context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps == null) {
            return bRet;
        }

        // Uses the application uid instead of the calling uid used by the reflection path, and
        // checkOpNoThrow returns a mode instead of throwing.
        int ret = appOps.checkOpNoThrow("android:system_alert_window", context.getApplicationInfo().uid, context.getPackageName());
        if (bAboveCheck) {
            // The lenient mode also accepts MODE_IGNORED. For example, a mode of MODE_IGNORED
            // gives true here after the settings screen, but false from hasPermission, which
            // passes false.
            bRet = (ret == AppOpsManager.MODE_ALLOWED) || (ret == AppOpsManager.MODE_IGNORED);
        }
        else {
            bRet = (ret == AppOpsManager.MODE_ALLOWED);
        }
        return bRet;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUESTCODE_OVERLAY: {
                // resultCode is not used; the permission is checked again in lenient mode, so
                // leaving settings without a change reports false.
                if (hasFlostPermission(this, true)) {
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
            throw new RuntimeException("FloatPermission\u9700\u8981\u4f7f\u7528\u9759\u6001startActivity\u65b9\u6cd5\u542f\u52a8!");
        }
        // The dialog is shown on every onCreate, including after the activity is recreated.
        showReqDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
