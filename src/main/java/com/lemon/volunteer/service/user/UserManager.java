/*
 * Keeps the current user's UserInfo plus a lookup of other UserInfo entries keyed by their user
 * field; after onDestroy empties both, puts are ignored and lookups by name return null.
 */
package com.lemon.volunteer.service.user;

import com.lemon.volunteer.dto.UserInfo;

import java.util.HashMap;

public class UserManager {
	private UserInfo userInfo = new UserInfo();
	private HashMap<String,UserInfo> userInfoMap = new HashMap<String,UserInfo>();
	

	public UserInfo getUserInfo()
	{
		return userInfo;
	}
	
	public void onDestroy() {
		if(userInfo != null)
		{
			userInfo.clear();
		}
		if(userInfoMap != null)
		{
			userInfoMap.clear();
			userInfoMap = null;
		}
	}

	public void putUserInfo(UserInfo info)
	{
		if(userInfoMap != null)
		{
			// A later info with the same user replaces the earlier entry.
			userInfoMap.put(info.user,info);
		}		
	}

	
	public void setUserInfo(UserInfo info)
	{
		userInfo = info;
	}

	public UserInfo getUserInfo(String user)
	{
		if(userInfoMap != null)
		{
			return userInfoMap.get(user);
		}
		return null;
	}

	
}
