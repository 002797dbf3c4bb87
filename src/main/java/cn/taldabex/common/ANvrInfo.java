/*
 * One video device channel: account, current task id, substation, channel code and id, and online
 * and channel-open states.
 */
package cn.taldabex.common;

//视频设备信息数据结构
public class ANvrInfo {

	public String account;
	public String tid; //当前正在哪个任务下，在事件报告里带过来的
	public String substation;
	public String channelName; //对应结构中的channel编码
	public int channeId; //对应视频Id
	/**
	 * Boxed Boolean, so unboxing after a null is assigned would throw NullPointerException; both
	 * start at false.
	 */
	public Boolean online;
	public Boolean channelOpend;

	public ANvrInfo(){
		this.account="";
		this.tid="";
		this.substation="";
		this.channelName="";
		this.channeId=-1;
		this.online=false;
		this.channelOpend=false;
	}
}
