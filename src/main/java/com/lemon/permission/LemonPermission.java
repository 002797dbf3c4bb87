/*
 * Requests a set of runtime permissions, each described by an Info whose name is the permission
 * string and whose text is its display label, and reports one Result through an ICallBack.
 * reqPermissions keeps only the missing entries, registers a one-shot observer on the bus key, and
 * starts this activity with the package name and the missing entries as JSON extras. onCreate
 * restores the list from saved state or from the extras and indexes it by name; the first onResume
 * issues the request; onRequestPermissionsResult gathers the denied entries. When all are granted
 * it sets a success Result and finishes; otherwise a dialog lists the denied labels and either
 * button sets a failure Result carrying them.
 */
package com.lemon.permission;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.lemon.bus.LemonBus;
import com.lemon.permission.dto.Info;
import com.lemon.permission.dto.Result;
import com.lemon.permission.listener.ICallBack;
import com.lemon.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LemonPermission extends Activity {
    /**
     * Bus key shared by the observer in reqPermissions and every value set by this activity.
     */
    private final static String BUS_LEMON_PERMISSION = "lemon_permission_bus";

    /**
     * These keys are used both for the launch intent extras and for the saved instance state, so
     * onCreate can read either bundle the same way.
     */
    private final static String PACKAGENAME  = "tag_packagename";
    private final static String PERMISSIONS  = "tag_permissions";

    /**
     * Request code that onRequestPermissionsResult matches; any other code is ignored.
     */
    private final static int INNER_PERMISSION_REQUEST_CODE = 241;

    private String mPackageName = null;
    private List<Info> mPermissions = null;
    /**
     * Maps a permission name back to its Info so the names in the grant results can be turned into
     * the entries reported as denied. It is rebuilt in each onCreate.
     */
    private HashMap<String, Info> mPermissionMap = null;

    /**
     * Set on the first onResume so the request is issued only once per instance; returning from
     * the system permission dialog resumes the activity again without repeating the request. It is
     * not saved, so a recreated instance requests again.
     */
    private boolean bChecking = false;


    /**
     * An Info with a null name is reported as not granted.
     */
    public static boolean hasPermission(@NonNull Context context, @NonNull Info info) {
        boolean bRet = false;

        if(info.name != null) {
            bRet = (ContextCompat.checkSelfPermission(context, info.name) == PackageManager.PERMISSION_GRANTED);
        }
        return bRet;
    }

    /**
     * Returns the immediate check; the non-cancelable dialog is shown only when the permission is
     * missing and bShowDlg is set, and its positive button opens this app's details screen.
     */
    public static boolean hasPermission(@NonNull final Context context, @NonNull Info info, boolean bShowDlg) {
        boolean bRet = hasPermission(context, info);

        if(!bRet && bShowDlg) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setCancelable(false);
            builder.setTitle("\u5e94\u7528\u7f3a\u5c11'" + info.text +"'\u6743\u9650");
            builder.setMessage("\u70b9\u51fb'\u8bbe\u7f6e',\u8fdb\u5165\u5e94\u7528\u8bbe\u7f6e\u754c\u9762?");
            builder.setNegativeButton("\u53d6\u6d88", null);
            builder.setPositiveButton("\u8bbe\u7f6e", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + context.getPackageName()));
                    context.startActivity(intent);
                }
            });
            builder.show();
        }
        return bRet;
    }
    
    /**
     * The single-entry form returns early when granted, then wraps the entry in a list; the list
     * form checks it again.
     */
    public static void reqPermissions(@NonNull Context context, @NonNull  Info info, ICallBack callBack) {
        if(hasPermission(context, info)) {
            if(callBack != null) {
                callBack.OnResult(new Result(true));
            }
            return;
        }

        List<Info>  items = new ArrayList<>();
        items.add(info);

        reqPermissions(context, items, callBack);
    }

    /**
     * For example, three entries with one already granted give lacks of two, and only those two
     * are sent to the activity. An empty list gives empty lacks and reports success without
     * starting anything.
     */
    public static void reqPermissions(@NonNull Context context, @NonNull List<Info> infos, final ICallBack callBack) {
        List<Info> lacks  = new ArrayList<>();

        for(Info item : infos) {
            if(!hasPermission(context, item)) {
                lacks.add(item);
            }
        }
        if(lacks.isEmpty()) {
            if(callBack != null) {
                callBack.OnResult(new Result(true));
            }
            return;
        }

        // The observer calls clear with its own instance before forwarding, and it is registered
        // even when callBack is null.
        LemonBus.init().with(BUS_LEMON_PERMISSION, new Observer<Result>() {
            @Override
            public void onChanged(Result result) {
                LemonBus.init().clear(BUS_LEMON_PERMISSION, this);
                if(callBack != null) {
                    callBack.OnResult(result);
                }
            }
        });

        Intent intent = new Intent(context, LemonPermission.class);
        intent.putExtra(PACKAGENAME, context.getPackageName());
        // The missing entries are serialized with fastjson; onCreate parses them back with
        // JSON.parseArray into Info objects.
        intent.putExtra(PERMISSIONS, JSON.toJSONString(lacks));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ContextCompat.startActivity(context, intent, null);
    }

    /**
     * Builds the permission array in the same order as infos and does nothing for a null or empty
     * list.
     */
    private void requestPermissions(List<Info> infos) {
        if((infos == null) || (infos.isEmpty())) {
            return;
        }

        String[] permissions = new String[infos.size()];
        for(int i = 0; i < permissions.length; i++) {
            permissions[i] = infos.get(i).name;
        }

        ActivityCompat.requestPermissions(this, permissions, INNER_PERMISSION_REQUEST_CODE);
    }

    private void showLacksDialog(final List<Info> lacks) {
        StringBuilder  builder = null;
        // Entries with an empty name are skipped, and the labels of the rest are joined with a
        // separator placed before every label after the first.
        for(Info item: lacks) {
            if(!StringUtil.notEmpty(item.name)) {
                continue;
            }
            if(builder == null) {
                builder = new StringBuilder();
            }
            else{
                builder.append("\u3001");
            }
            builder.append(item.text);
        }

        AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(this);
        dlgBuilder.setCancelable(false);
        dlgBuilder.setTitle("\u5e94\u7528\u7f3a\u5c11\u5fc5\u8981\u6743\u9650");
        // When no entry has a name, no message is set and the dialog shows only its title and
        // buttons.
        if(builder != null) {
            dlgBuilder.setMessage("\u5e94\u7528\u7a0b\u5e8f\u5df2\u62d2\u7edd\u5982\u4e0b\u5fc5\u8981\u6743\u9650\n" +
                                  builder.toString() +
                                  "\n\u8bf7\u70b9\u51fb'\u8bbe\u7f6e'\u5e76\u5141\u8bb8\u76f8\u5173\u6743\u9650");
        }
        dlgBuilder.setNegativeButton("\u62d2\u7edd", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Denying reports failure with the denied entries and closes the activity.
                LemonBus.init().setValue(BUS_LEMON_PERMISSION, new Result(false, lacks));
                finish();
            }
        });
        dlgBuilder.setPositiveButton("\u8bbe\u7f6e", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the details screen of the package name passed in the extras, not this
                // activity's own lookup.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + mPackageName));
                // Reports failure along with the denied entries before opening the settings screen.
                LemonBus.init().setValue(BUS_LEMON_PERMISSION, new Result(false, lacks));
                startActivity(intent);
                finish();
            }
        });
        dlgBuilder.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getIntent() == null) {
            throw new RuntimeException("PermissionsActivity\u9700\u8981\u4f7f\u7528\u9759\u6001startActivityForResult\u65b9\u6cd5\u542f\u52a8!");
        }
        // On a fresh start savedInstanceState is null, so the launch intent's extras are read;
        // after recreation the bundle written in onSaveInstanceState is used.
        if(savedInstanceState == null) {
            savedInstanceState = getIntent().getExtras();
        }
        if(savedInstanceState != null) {
            String extra = savedInstanceState.getString(PERMISSIONS);
            // parseArray of a missing extra leaves mPermissions empty or null, and the loop below
            // handles a null list.
            mPermissions = JSON.parseArray(extra, Info.class);
            mPackageName = savedInstanceState.getString(PACKAGENAME);
        }

        if (mPermissionMap == null) {
            mPermissionMap = new HashMap<>();
        }
        else{
            mPermissionMap.clear();
        }
        if(mPermissions != null) {
            for (Info info : mPermissions) {
                // Entries with the same name collapse to one map slot, and the later entry wins.
                mPermissionMap.put(info.name, info);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mPermissionMap != null) {
            mPermissionMap.clear();
            mPermissionMap = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case INNER_PERMISSION_REQUEST_CODE: {
                List<Info> lacks = new ArrayList<>();

                // permissions and grantResults are parallel arrays; a denied name that is not in
                // the map is left out of lacks.
                for (int i = 0; i < grantResults.length; i++) {
                    int      result     = grantResults[i];
                    String   permission = permissions[i];
                    if (result == PackageManager.PERMISSION_DENIED) {
                        if(mPermissionMap != null) {
                            Info info = mPermissionMap.get(permission);
                            if(info != null) {
                                lacks.add(info);
                            }
                        }
                    }
                }
                // An empty lacks means every returned permission was granted, so success is
                // reported and the activity closes.
                if(lacks.isEmpty()) {
                    LemonBus.init().setValue(BUS_LEMON_PERMISSION, new Result(true));
                    finish();
                }
                else{
                    // With denials the activity stays open until one of the dialog buttons sets
                    // the result and finishes.
                    showLacksDialog(lacks);
                }
            }
            break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(bChecking) {
            return;
        }

        // The flag is set before the request so the resume that follows the system dialog does not
        // request again.
        bChecking = true;
        requestPermissions(mPermissions);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the same two keys that onCreate reads, so a recreated activity restores the list
        // and package name.
        outState.putString(PERMISSIONS, JSON.toJSONString(mPermissions));
        outState.putString(PACKAGENAME, mPackageName);
    }
}
