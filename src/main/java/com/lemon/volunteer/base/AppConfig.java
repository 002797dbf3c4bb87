/*
 * Static server and display settings, filled in three layers by init: built-in defaults, then
 * values from config.xml, then values saved in the SYS preferences. Each layer overrides the one
 * before.
 */
package com.lemon.volunteer.base;

import android.content.SharedPreferences;

import com.lemon.config.ABSConfig;
import com.lemon.util.StringUtil;

public class AppConfig extends ABSConfig {
    /** 默认服务地址  */
    public static String    S_HOST = "203.0.113.66";
    public static String    S_PORT = "30088";
    public static int DATESTYLE = 1;
    public static int AUTONEXT = 1;

    public static void init(App app){
        ABSConfig.setPlace("nanjing");
        initWithPlace(app);
        initWithCache(app);
    }

    private static void initWithPlace(App app) {
        //额外区域性的配置
        String v = StringUtil.getXmlValueByTag(app, "config.xml", "s_host");
        // A missing tag returns null and keeps the built-in value.
        if(v != null) S_HOST = v;
        v = StringUtil.getXmlValueByTag(app, "config.xml", "s_port");
        if(v != null) S_PORT = v;
    }

    private static void initWithCache(App app) {
        SharedPreferences sp = app.getSysPreferences();
        // A stored key wins when present, while an absent key keeps the current value. DATESTYLE
        // and AUTONEXT come only from the defaults or the preferences.
        S_HOST = sp.getString("server_host", S_HOST);
        S_PORT = sp.getString("server_port", S_PORT);
        DATESTYLE = sp.getInt("date_style", DATESTYLE);
        AUTONEXT = sp.getInt("auto_next", AUTONEXT);
    }
}
