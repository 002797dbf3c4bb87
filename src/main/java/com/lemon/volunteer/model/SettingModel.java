/*
 * Reads and writes four app settings held in static AppConfig fields. loadSetting reports them
 * synchronously as strings, and updateSetting writes one key to the system preferences and to the
 * matching AppConfig field so the new value is in effect at once.
 */
package com.lemon.volunteer.model;

import android.content.Context;

import com.lemon.model.IModelCallback;
import com.lemon.util.StringUtil;
import com.lemon.volunteer.base.AppConfig;
import com.lemon.volunteer.model.Interface.ISettingModel;

import java.util.HashMap;

public class SettingModel extends BaseModel implements ISettingModel {
    public SettingModel(Context context) {
        super(context);
    }

    /**
     * The int settings are turned into decimal text, so a DATESTYLE of 2 comes back as "2".
     */
    @Override
    public void loadSetting(IModelCallback<HashMap<String, String>> callback) {
        HashMap<String, String> r = new HashMap<>();
        r.put("server_host", AppConfig.S_HOST);
        r.put("server_port", AppConfig.S_PORT);
        r.put("date_style", String.valueOf( AppConfig.DATESTYLE));
        r.put("auto_next", String.valueOf( AppConfig.AUTONEXT));
        callback.onSuccess(r);
    }

    @Override
    public void updateSetting(String key, String value) {
        // The keys match those of loadSetting, so a key from that map can be passed back; an
        // unknown key changes nothing, and a null key throws NullPointerException from the string
        // switch.
        switch (key){
            case "server_host":
                // apply() saves in the background, while the AppConfig field is set at once on the
                // next line.
                getSysPreferences().edit().putString("server_host", value).apply();
                AppConfig.S_HOST = value;
                break;

            case "server_port":
                getSysPreferences().edit().putString("server_port", value).apply();
                AppConfig.S_PORT = value;
                break;

            case "date_style":
                // The value is parsed once with StringUtil.toInt and the same int goes to both the
                // preferences and AppConfig.
                int dstyle = StringUtil.toInt(value);
                getSysPreferences().edit().putInt("date_style", dstyle).apply();
                AppConfig.DATESTYLE = dstyle;
                break;

            case "auto_next":
                int next = StringUtil.toInt(value);
                getSysPreferences().edit().putInt("auto_next", next).apply();
                AppConfig.AUTONEXT = next;
                break;
        }
    }
}
