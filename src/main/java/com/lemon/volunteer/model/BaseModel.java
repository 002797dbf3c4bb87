/*
 * Base for the app's models. It takes the App from AbsModel and picks up the service's database
 * and AsProxy handles once, when the model is built. It also offers shortcuts to the system and
 * user preferences held by App.
 */
package com.lemon.volunteer.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.lemon.model.AbsModel;
import com.lemon.proxy.as.AsProxyUtil;
import com.lemon.volunteer.base.App;
import com.lemon.volunteer.db.VolunteerDB;
import com.lemon.volunteer.service.AppService;

public class BaseModel extends AbsModel {
    protected App app;
    protected AppService mService;
    protected VolunteerDB DB;
    protected AsProxyUtil AsProxy;

    /**
     * The constructor is package-private, so only models in this package can extend this class.
     */
    BaseModel(@NonNull Context context) {
        super(context);

        // mApp must be an App, or this cast throws.
        app = (App) mApp;
        mService = app.getService();

        // Without a service, DB and AsProxy stay null for the life of this model. Subclasses that
        // use them need the service to exist when they are built.
        if (mService != null) {
            DB = mService.getDB();
            AsProxy = mService.getAsProxy();
        }

    }

    public SharedPreferences getSysPreferences() {
        return app.getSysPreferences();
    }

    public SharedPreferences getUserPreferences() {
        return app.getUserPreferences();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
