package cn.taldabex.common;

/**房间出入记录
 */
public class ARoomInOutItem {
	
	/**
	 * 构造函数
	 */
	public ARoomInOutItem() {
		// These fields are declared without initializers, so this constructor alone keeps every
		// string non-null.
		m_strID = "";
		m_strRoomID = "";
		m_strRoomType = "";
		
		m_strInRoomTemplateId= "";
		m_strInRoomCode = "";
		m_strInRoomTime = "";

		m_strOutRoomTemplateId= "";
		m_strOutRoomCode = "";
		m_strOutRoomTime = "";
		
		// Both update flags start false, so a new record carries no pending in-room or out-room
		// change.
		m_bInUpdate = false;
		m_bOutUpdate = false;
	}
	
	/**
	 * 标识
	 */
	public String m_strID;
	
	/**
	 * 分诊房间标识
	 */
	public String m_strRoomID;
	
	/**
	 * 分诊房间类型
	 * 1-急救分类诊室	2-卫生分类诊室
	 * 3-内科分类诊室	4-外科分类诊室
	 * 5-精神科分类诊室	6-污染区(隔离区)
	 * 7-留观病房	8-急诊病房
	 */
	public String m_strRoomType;
	
	/**
	 * 入室模板标识
	 */
	public String m_strInRoomTemplateId;
	
	/**
	 * 入室编码
	 */
	public String m_strInRoomCode;
	
	/**
	 * 入室时间
	 */
	public String m_strInRoomTime;
	
	/**
	 * 出室模板标识
	 */
	public String m_strOutRoomTemplateId;
	
	/**
	 * 出室编码
	 */
	public String m_strOutRoomCode;
	
	/**
	 * 出室时间
	 */
	public String m_strOutRoomTime;
	
	/**
	 * 入室信息更新
	 */
	public boolean m_bInUpdate;
	
	/**
	 * 出室信息更新
	 */
	public boolean m_bOutUpdate;
}
