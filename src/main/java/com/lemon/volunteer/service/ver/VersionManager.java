/*
 * Asks the version server whether a newer app build exists and downloads it, reporting back
 * through local broadcasts instead of return values. Both requests build their URL on the prefix
 * the service's proxy gives for "mcs", and do nothing when that prefix is unavailable. check
 * broadcasts TAG_NEWVERSION with version, explain and must extras; downApk saves to temp.apk in
 * the cache directory, updates the service's download notification, and broadcasts TAG_DOWNLOADOK
 * with the file path.
 */
package com.lemon.volunteer.service.ver;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lemon.http.BasicHeader;
import com.lemon.http.ExHttpClient;
import com.lemon.http.Params;
import com.lemon.http.listener.HttpCallBackImpl;
import com.lemon.http.resp.FileResp;
import com.lemon.http.resp.TextResp;
import com.lemon.proxy.as.AsProxyUtil;
import com.lemon.util.ApkUtil;
import com.lemon.util.FileUtil;
import com.lemon.util.StringUtil;
import com.lemon.volunteer.base.App;
import com.lemon.volunteer.service.AppService;

import java.io.File;
import java.util.ArrayList;

public class VersionManager {
	public static final String TAG_NEWVERSION = "newversion_tag";
	public static final String TAG_DOWNLOADOK = "downloadok_tag";
	private App app;
	private ApkUtil APK;
	private FileUtil fileUtil;
	
	public VersionManager(Context context){
		app = (App) context.getApplicationContext();
		APK = app.getApkUtil();
		fileUtil = app.getFileUtil();
	}
	
	/**
	 * Returns null when the service or its proxy is not yet available, which callers treat as a
	 * reason to skip the request.
	 */
	private String getPrefix() {
		AppService service = app.getService();
		if(service == null) return null;
		
		AsProxyUtil asProxy = service.getAsProxy();
		if(asProxy == null) return null;
		
		
		return asProxy.getPrefix("mcs");
	}
	
	public void check(){
		String prefix = getPrefix();
		if(prefix == null) return;
		String chk = "%s/softwareVersion/checkSoftwareVersion/%s/%s/%s/%s/false";
		// Placeholders fill in order: with prefix P and version name 1.2 the URL is
		// P/softwareVersion/checkSoftwareVersion/JSNanJing120/JJZYZ_NJ_Android/android/1.2/false.
		String url = StringUtil.format(chk, prefix,"JSNanJing120","JJZYZ_NJ_Android","android",APK.getAppVersionName());
		ArrayList<BasicHeader> headers = new ArrayList<BasicHeader>();
		headers.add(new BasicHeader("Content-Type", "application/json;charset=utf-8"));
		headers.add(new BasicHeader("Accept", "application/json, text/plain, */*"));
		ExHttpClient.post(TextResp.init(),url, headers, new Params(), new HttpCallBackImpl(){

			@Override
			public void OnFailure(Object request,Throwable e) {
				super.OnFailure(request, e);
			}

			@Override
			public void OnSuccess(Object request,Object response) {
				JSONObject json;
				try{
					// Text that cannot be parsed, or parses to nothing, ends the handler without a
					// broadcast.
					json = JSON.parseObject((String) response);
					if(json == null) throw new Throwable("json error");
				}catch(Throwable e){
					e.printStackTrace();
					return;
				}
					
				// Expected shape is success at the top, with code, version, explain and must under
				// result.data; only success true together with code 200 leads to the broadcast.
				boolean success = json.getBooleanValue("success");
				if(!success) return;//sth. wrong happened
				
				JSONObject jResult = json.getJSONObject("result");
				JSONObject jData = jResult.getJSONObject("data");
				
				int code = jData.getIntValue("code");
				if(code != 200) return;
				
				String version = jData.getString("version");
				String explain = jData.getString("explain");
				boolean must = jData.getBooleanValue("must");
				
				Intent intent = new Intent(TAG_NEWVERSION);
				intent.putExtra("version", version);
				intent.putExtra("explain", explain);
				intent.putExtra("must", must);
				app.sendLocalBroadcast(intent);
			}
		});
	}
	
	public void downApk(String version){
		String prefix = getPrefix();
		if(prefix == null) return;

		String down = "%s/softwareVersion/downloadSoftwareByVersion/%s/%s/%s/%s";
		
		String url = StringUtil.format(down, prefix,"JSNanJing120","JJZYZ_NJ_Android","android",version);
		// Every download writes to this same temp.apk path in the cache directory.
		String pathname = new File(fileUtil.getCacheDir(),"temp.apk").getAbsolutePath();
		
		ExHttpClient.post(FileResp.init(pathname), url, null, new Params() , new HttpCallBackImpl(){
			@Override
			public void OnStart(Object request) {
				app.getService().notifyDownload(0);
			}

			@Override
			public void OnDownProgress(Object request, int progress) {
				app.getService().notifyDownload(progress);
			}

			@Override
			public void OnSuccess(Object request, Object response) {
				String path = (String) response;
				// Only a path ending in .apk counts as a finished package.
				if(path == null || !path.endsWith(".apk")) return;
				
				Intent intent = new Intent(TAG_DOWNLOADOK);
				intent.putExtra("path", path);
				app.sendLocalBroadcast(intent);
			}

			@Override
			public void OnEnd(Object request) {
				// Removes the notification that OnStart and OnDownProgress keep updating.
				app.getService().cancelDownload();
			}			
		});
	}

	public void onDestroy() {
		app.getService().cancelDownload();
	}
	
}
