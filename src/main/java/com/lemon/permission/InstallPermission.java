/*
 * Gets permission for this app to install packages, reporting through an ICallBack. reqPermission
 * answers at once when installs are already allowed; otherwise it registers a one-shot observer on
 * the install bus key and starts this activity in a new task. On API 23 and later onCreate
 * requests the REQUEST_INSTALL_PACKAGES permission. The result handler reports success only when
 * that is granted and canRequestPackageInstalls also holds; on O and later any other outcome opens
 * the unknown-sources screen, whose return is checked again in onActivityResult. Each path ends in
 * overPermission, which sets a Result on the bus and finishes.
 */
package com.lemon.permission;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import com.lemon.bus.LemonBus;
import com.lemon.permission.dto.Result;
import com.lemon.permission.listener.ICallBack;

public class InstallPermission extends Activity {
    private final static String BUS_INSTALL_PERMISSION = "install_permission_bus";

    /**
     * Two request codes are used: one for the runtime permission request and one for the
     * unknown-sources settings screen.
     */
    private final static int REQUEST_INSTALL_CODE = 0X04;     //Android O 未知应用安装权限
    private final static int REQUEST_APP_SOURCES = 0x05;      //Android O 未知应用安装权限

    /**
     * canRequestPackageInstalls exists from O; earlier versions are treated as always allowed.
     */
    private static boolean hasInstallPermission(@NonNull final Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return context.getPackageManager().canRequestPackageInstalls();
        }
        return true;
    }

    public static boolean hasPermission(@NonNull final Context context) {
        return hasInstallPermission(context);
    }

    /**
     * Returns the immediate check result, not the user's choice in the dialog. The non-cancelable
     * dialog appears only when the permission is missing and bShowDlg is set, and its positive
     * button opens this app's details screen through the given context.
     */
    public static boolean hasPermission(@NonNull final Context context, boolean bShowDlg)  {
        boolean bRet = hasPermission(context);
        if(!bRet && bShowDlg) {
            AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(context);
            dlgBuilder.setCancelable(false);
            dlgBuilder.setTitle("\u7f3a\u5c11\u5e94\u7528\u5b89\u88c5\u6743\u9650");
            dlgBuilder.setMessage("\u70b9\u51fb'\u8bbe\u7f6e',\u8fdb\u5165\u5e94\u7528\u8bbe\u7f6e\u754c\u9762?");
            dlgBuilder.setNegativeButton("\u53d6\u6d88", null);
            dlgBuilder.setPositiveButton("\u8bbe\u7f6e", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + context.getPackageName()));
                    context.startActivity(intent);
                }
            });
            dlgBuilder.show();
        }

        return bRet;
    }

    /**
     * A message is attached only on failure; success carries no message, so null is passed for it.
     */
    private void overPermission(boolean bOk, String message) {
        Result result = null;

        if(bOk) {
            result = new Result(true);
        }
        else {
            result = new Result(false, message);
        }

        // Setting the result and then finishing ties one result to each launch of the activity.
        LemonBus.init().setValue(BUS_INSTALL_PERMISSION, result);
        finish();
    }

    public static void reqPermission(@NonNull final Context context, final ICallBack callBack) {
        if (hasPermission(context)) {
            if(callBack != null) {
                callBack.OnResult(new Result(true));
            }
            return;
        }

        // The observer calls clear with its own instance before forwarding the Result, and it is
        // registered even when callBack is null.
        LemonBus.init().with(BUS_INSTALL_PERMISSION, new Observer<Result>() {
            @Override
            public void onChanged(@Nullable Result result) {
                LemonBus.init().clear(BUS_INSTALL_PERMISSION, this);
                if(callBack != null) {
                    callBack.OnResult(result);
                }
            }
        });

        Intent intent = new Intent(context, InstallPermission.class);
        // NEW_TASK lets a non-activity context start this activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ContextCompat.startActivity(context, intent, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Only the unknown-sources screen is handled here. resultCode is ignored and the
            // permission is checked again, so backing out without enabling installs reports
            // failure.
            case REQUEST_APP_SOURCES: {
                if (InstallPermission.hasInstallPermission(this)) {
                    overPermission(true, null);
                }
                else {
                    overPermission(false, "\u4e0d\u5141\u8bb8\u5b89\u88c5\u672a\u77e5\u6743\u9650\u7684\u5e94\u7528");
                }
            }
            break;
            default:
                break;
        }
        // The superclass is called after the result is handled, for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getIntent() == null) {
            throw new RuntimeException("InstallPermission\u9700\u8981\u4f7f\u7528\u9759\u6001startActivity\u65b9\u6cd5\u542f\u52a8!");
        }

        // The permission request goes through ActivityCompat on API 23 and later, and its answer
        // arrives in onRequestPermissionsResult under REQUEST_INSTALL_CODE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this,
                    new String[] {
                            Manifest.permission.REQUEST_INSTALL_PACKAGES
                    }, REQUEST_INSTALL_CODE);
        }
        else {
            // Below M no runtime request is made, so success is reported at once.
            overPermission(true, null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
         switch (requestCode) {
            case REQUEST_INSTALL_CODE: {
                // A grant alone is not enough: canRequestPackageInstalls must also be true. An
                // empty grantResults array counts as not granted and takes the fallback branch.
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                        && InstallPermission.hasInstallPermission(this)) {
                    overPermission(true, null);
                } else {
                    int sdkInt = Build.VERSION.SDK_INT;
                    // On O and later a denial, or a grant while installs stay blocked, falls back
                    // to the unknown-sources settings screen, and the final answer comes through
                    // onActivityResult. Below O it is reported as a failure.
                    if (sdkInt >= Build.VERSION_CODES.O) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                        startActivityForResult(intent, REQUEST_APP_SOURCES);
                    } else {
                        overPermission(false, "\u65e0\u5b89\u88c5\u5e94\u7528\u7684\u6743\u9650");
                    }
                }
            }
            break;
            default:
                break;
        }
    }
}
