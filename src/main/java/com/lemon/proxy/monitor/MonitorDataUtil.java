/*
 * Keeps one byte buffer per channel, keyed by the channel number as a string, and decodes frames
 * from it. put creates the buffer and remove drops it. parse appends incoming bytes to that
 * channel's buffer and gives each complete frame to the MonitorProxyUtil supplied at construction,
 * which looks up its length and decodes it. Bytes for a channel that was never registered with put
 * are discarded. After onDestory the map is null, so parse does nothing until put creates it
 * again.
 */
package com.lemon.proxy.monitor;

import cn.taldabex.common.AMedicalData;
import cn.taldabex.common.AMedicalItem;

import com.lemon.util.ByteUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class MonitorDataUtil {
	private static final String TAG = "MonitorDataUtil";
	private HashMap<String, ByteUtil> mDataMap = null;
	private MonitorProxyUtil mMonitor = null;
	
	public MonitorDataUtil(MonitorProxyUtil amp)
	{
		mMonitor = amp;
		if(mDataMap == null)
			mDataMap = new HashMap<String, ByteUtil>();
	}
	
	public void put(String key)
	{
		if(mDataMap == null)
			mDataMap = new HashMap<String, ByteUtil>();
		
		if(mDataMap.containsKey(key))
			return;
		
		mDataMap.put(key, new ByteUtil());
	}
	
	public void remove(String key)
	{
		if(mDataMap == null)
			return;
		
		mDataMap.remove(key);
	}
	
	public void onDestory()
	{
		if(mDataMap != null)
		{
			mDataMap.clear();
			mDataMap = null;
		}
	}
	
	/**
	 * The channel becomes its decimal string, so put must have been called with the same text,
	 * e.g. "3" for channel 3.
	 */
	public void parse(int channel, byte[] data, int len)
	{
		if(mDataMap == null)
			return;
		
		parse(String.valueOf(channel), data, len);
	}

	public void clear()
	{
		if(mDataMap != null)
			mDataMap.clear();
	}
	
	/**
	 * A frame is the header FF FF 'M' 'T' followed by a payload sized by GetMedicalDataLength. On
	 * an incomplete frame this returns early, and the bytes wait for the next append. A complete
	 * frame that fails to decode is dropped.
	 */
	private void parse(String key, byte[] data, int len)
	{
		ByteUtil information = mDataMap.get(key);
		if(information == null)
			return;
		
		information.append(data, 0, len);
		
		int size = information.size();
		
  	    // 查找帧头 0xFF 0xFF 'M' 'T'，逐帧解码
  	    while(size > 8)
  	    {
  	    	int index = 0;
  	    	while(index < (size - 8))
  	    	{
  	    		byte bt1 = information.get(index);
  	    		byte bt2 = information.get(index + 1);
  	    		byte bt3 = information.get(index + 2);
  	    		byte bt4 = information.get(index + 3);
  	    		
  	    		if(bt1 == (byte)0xFF && bt2 == (byte)0xFF && bt3 == 0x4d && bt4 == 0x54)
	    		{
  	    			// Bytes before a header are dropped and the scan restarts, so a header being
  	    			// decoded always sits at index 0.
  	    			if(index != 0)
  	    			{
  	    				information.remove(0, index);
  	    				size = information.size();
  	    				index = 0;
  	    				continue;
  	    			}
  	    			
  	    			int startindex = index + 4;
  	    			data = information.subList(startindex);
  	    			 			    			
  	    			int datalen = mMonitor.GetMedicalDataLength(data, data.length);
  	    			
  	    			if(datalen <= 0)
  	    				return;
  	    			
  	    			// A frame is incomplete until the header plus the payload are buffered. For
  	    			// example, datalen 20 needs size of at least 24.
  	    			if(size < (datalen + startindex))
  	    				return;
  	    			
  	    			int length = mMonitor.DecodeMedicalData(data, data.length);
  	    			// If decoding reports no length, the length from GetMedicalDataLength is used
  	    			// instead, so the frame is still removed and the loop moves on.
  	    			if(length <= 0)
  	    				length = datalen;
  	    			
  	    			// Since index is 0 here, this drops the 4 header bytes plus the payload from
  	    			// the front.
  	    			information.remove(index, length + startindex);
  	    			size = information.size();
  	    			continue;
	    		}
  	    		++index;
  	    	}
			// This is reached when no header is found in the scanned range; the unmatched bytes
			// stay buffered.
			break;
  	    }
	}
	
	/**
	 * Clears the payload arrays and the item list so the decoded result holds no data references
	 * once the callback returns.
	 */
	public static void releaseMedicalData(AMedicalData data) {
		if(data == null)
			return;
		data.medicalData = null;
		ArrayList<AMedicalItem> items = data.items;
		if(items == null)
			return;
		for(AMedicalItem item : items)
		{
			if(item == null)
				continue;
			item.wave = null;
			item.waveData = null;
		}
		data.items.clear();
		data.items = null;
	}
}
