/*
 * Process-wide access point to the UserManager held by the app's service: init creates the single
 * instance and fetches the manager, and each getter or setter forwards to it, returning null or
 * doing nothing while no manager is held.
 */
package com.lemon.volunteer.service.user;

import android.content.Context;

import com.lemon.volunteer.base.App;
import com.lemon.volunteer.dto.UserInfo;
import com.lemon.volunteer.service.AppService;

public class UserUtil {
	private UserManager manager = null;
	
	private static UserUtil instance = null;
	
	private UserUtil(Context context){
		initManager(context);
	}
	
	public static UserUtil init(Context context){
		if(instance == null){
			synchronized(UserUtil.class){
				if(instance == null){
					instance =  new UserUtil(context);
				}
			}
		}
		// Runs on every init, so a manager that could not be fetched on an earlier call (no App or
		// no service yet) is picked up now.
		instance.initManager(context);
		return instance;
	}
	
	private void initManager(Context context) {
		if(manager != null) return;
		if(context == null) return;

		App app = (App) context.getApplicationContext();
		if(app == null) return;
		
		AppService service = app.getService();
		if(service == null) return;
		
		manager = service.getUserManager();
	}

	public UserInfo getUserInfo()
	{
		if(manager == null)
		{
			return null;
		}
		return manager.getUserInfo();
	}
	
	public void onDestroy() {
		if(manager != null)
		{
			manager.onDestroy();
			manager = null;
		}
		// Dropping the instance makes the next init build a new one.
		instance = null;
	}

	
	public void putUserInfo(UserInfo info)
	{
		if(manager != null){
			manager.putUserInfo(info);
		}
	}

	public void setUserInfo(UserInfo info)
	{
		if(manager != null){
			manager.setUserInfo(info);
		}
	}

	public UserInfo getUserInfo(String user)
	{
		if(manager != null){
			return manager.getUserInfo(user);
		}
		return null;
	}
	
	
	
}
