/*
 * A lazily created singleton that registers with the native TaldabexProxy when constructed. Login,
 * start, stop and media subscribe, fetch and release are direct native calls. Native notify
 * callbacks are wrapped, packed into a Message and unpacked in handleMessage before they reach the
 * notice listener. Both listeners are held through weak references, so a listener that nothing
 * else references can be collected and then silently stops receiving events. destory drops the
 * listeners and the static instance, so the next init builds a new proxy and registers with the
 * native side again.
 */
package com.lemon.proxy.taldabex;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.taldabex.common.AInitParams;
import cn.taldabex.common.AMediaStruct;
import cn.taldabex.common.AStackNotify;
import cn.taldabex.extra.SerializableUtil;
import cn.taldabex.jni.TaldabexProxy;
import cn.taldabex.jni.TaldabexProxyCallback;

import com.lemon.proxy.taldabex.listener.OnTaldabexMediaListener;
import com.lemon.proxy.taldabex.listener.OnTaldabexNoticeListener;

import java.lang.ref.WeakReference;

/**
 * Bridges native Taldabex callbacks to weakly held listeners. Notifications are posted through this
 * Handler, but media is delivered directly on the calling thread.
 */
public class TaldabexProxyUtil extends Handler implements TaldabexProxyCallback {
	private static TaldabexProxyUtil instance = null;
	
	/**
	 * The context is used only on the first call; later calls return the existing instance and
	 * ignore it.
	 */
	public static TaldabexProxyUtil init(Context context) {
		if(instance == null)
		{
			synchronized(TaldabexProxyUtil.class)
			{
				if(instance == null)
				      instance = new TaldabexProxyUtil(context);
			}
		}
		return instance;
	}

	private TaldabexProxyUtil(Context context) {
		// A Handler built with no Looper binds to the current thread's Looper. init must therefore
		// run on a thread that has one, and notices are delivered on that thread.
		super();
		this.mContext = context;
        TaldabexProxy.Init(this);//初始化，注册回调
	}
	
	protected Context mContext;
	private WeakReference<OnTaldabexMediaListener> mediaRef = null;
	private WeakReference<OnTaldabexNoticeListener> noticeRef = null;
	
	/**
	 * Passing the same listener again keeps the existing reference. A different listener replaces
	 * it, and null clears it. A collected referent returns null, so any non-null listener then
	 * replaces it.
	 */
	public void setOnTaldabexMediaListener(OnTaldabexMediaListener listener)
	{
		if(mediaRef != null && mediaRef.get() != listener)
		{
			mediaRef.clear();
			mediaRef = null;
		}
		
		if(mediaRef == null && listener != null)
		{
			mediaRef = new WeakReference<OnTaldabexMediaListener>(listener);
		}
	}
	
	private OnTaldabexMediaListener getOnTaldabexMediaListener()
	{
		return mediaRef != null ? mediaRef.get() : null;
	}
	
	public void setOnTaldabexNoticeListener(OnTaldabexNoticeListener listener)
	{
		if(noticeRef != null && noticeRef.get() != listener)
		{
			noticeRef.clear();
			noticeRef = null;
		}
		
		if(noticeRef == null && listener != null)
		{
			noticeRef = new WeakReference<OnTaldabexNoticeListener>(listener);
		}
	}
	
	private OnTaldabexNoticeListener getOnTaldabexNoticeListener()
	{
		return noticeRef != null ? noticeRef.get() : null;
	}
	
	public void login()
	{
		TaldabexProxy.Login();
	}
	
	public void start(AInitParams params)
	{
		TaldabexProxy.Start(params);
	}
	
	public void stop()
	{
		TaldabexProxy.Stop();
	}
	
	/**
	 * Only Java-side state is reset here; no native method is called.
	 */
	public void destory()
	{
		setOnTaldabexMediaListener(null);
		setOnTaldabexNoticeListener(null);
		instance = null;
	}
	
	public void releaseMedia(String username, String id, int index, int count, int position)
	{
		TaldabexProxy.ReleaseMedia(username, id, index, count, position);
	}

	public boolean subscribeMedia(String username, boolean autoUpload)
	{
		return TaldabexProxy.SubscribeMedia(username, autoUpload);
	}
	
	public boolean getMedia(String username, AMediaStruct[] struct, 
			int subscribeType, int beginTime, int endTime)
	{
		return TaldabexProxy.GetMedia(username, struct, subscribeType, beginTime, endTime);
	}

	
	/*	Handler消息类型*/
	private static final int MSG_MEDIA = 4097;
	private static final int MSG_NOTIFY = 4112;
	
	@Override
	public void OnTaldabexMediaCallback(String username, String type, String format,
									   byte[] buf, int len, int userdata,
									   int channelId, int param1, int param2, int param3)
	{
		OnTaldabexMediaListener imp = getOnTaldabexMediaListener();
		if(imp != null)
			imp.OnMedia(this, username, type, format, buf, len, userdata, channelId, param1, param2, param3);
	}
	
	/**
	 * Packs each media field into the bundle under the keys that the MSG_MEDIA case reads back,
	 * such as "channelid", so both sides must use the same keys.
	 */
	protected void sendMeidaMsg(String username, String type, String format, byte[] buf,
								int len, int userdata, int channelId, int param1, int param2, int param3)
	{
		Message msg = this.obtainMessage(MSG_MEDIA);
		msg.getData().putString("username", username);
		msg.getData().putString("type", type);
		msg.getData().putString("format", format);
		msg.getData().putByteArray("buf", buf);
		msg.getData().putInt("len", len);
		msg.getData().putInt("userdata", userdata);
		msg.getData().putInt("channelid", channelId);
		msg.getData().putInt("param1", param1);
		msg.getData().putInt("param2", param2);
		msg.getData().putInt("param3", param3);
		sendMessage(msg);
	}
	
	private void getMeidaMsg(String username, String type, String format, byte[] buf,
							 int len, int userdata, int channelId, int param1, int param2, int param3)
	{
		OnTaldabexMediaListener imp = getOnTaldabexMediaListener();
		if(imp != null)
			imp.OnMedia(this, username, type, format, buf, len, userdata, channelId, param1, param2, param3);
	}
	
	 
	@Override
	public void OnTaldabexNotifyCallback(AStackNotify notify) 
	{
		// Posting defers the notice listener until the Handler's Looper processes the message.
		sendNoticeMsg(notify);
	}
	
	private void sendNoticeMsg(AStackNotify notify)
	{
		Message msg = this.obtainMessage(MSG_NOTIFY);
		// The notify object is wrapped so it can be stored as a Serializable. handleMessage casts
		// getObject back to AStackNotify.
		msg.getData().putSerializable("stack", new SerializableUtil(notify));
		sendMessage(msg);
	}
	
	private void getNoticeMsg(AStackNotify notify)
	{
		OnTaldabexNoticeListener imp = getOnTaldabexNoticeListener();
		if(imp != null)
			imp.OnNotify(this, notify);
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		int what = msg.what;
		Bundle data = msg.getData();
		// Message codes other than the two handled here are ignored.
		switch(what)
		{
		case MSG_MEDIA:
			{
				String username = data.getString("username");
				String type = data.getString("type");
				String format = data.getString("format");
				byte[] buf = data.getByteArray("buf");
				int len = data.getInt("len");
				int userdata = data.getInt("userdata");
				int param1 = data.getInt("param1");
				
				getMeidaMsg(username, type, format, buf, len, userdata, data.getInt("channelid"), param1,
						data.getInt("param2"), data.getInt("param3"));
				break;
			}
		case MSG_NOTIFY:
			{
				SerializableUtil su = (SerializableUtil) data.getSerializable("stack");			
				// A message without a "stack" entry yields null and is skipped.
				if(su != null)
					getNoticeMsg((AStackNotify) su.getObject());
				break;
			}
		}
	}
}
