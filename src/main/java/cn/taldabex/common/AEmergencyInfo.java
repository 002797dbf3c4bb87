/*
 * Describes one emergency event: who created and first accepted it, its times, address, cause and
 * state, and a level. It also holds forecast counts of casualties, vehicles and staff, injury
 * severity counts, the reporting party, and the acceptances linked to it.
 */
package cn.taldabex.common;

import java.util.ArrayList;

public class AEmergencyInfo {
	public String    m_strID                       = "";
	public String    m_strAnChorID                 = "";
	public String    m_strCreator                  = "";
	public String    m_strCreateTime               = "";
	public String    m_strEndTime                  = "";
	public String    m_strAddress                  = "";
	public String    m_strName                     = "";
	public String    m_strType                     = "";
	public String    m_strCaller                   = "";
	public String    m_strFirstAcceptingTime       = "";
	public String    m_strFirstAccepterID          = "";
	public String    m_strFirstAccepterName        = "";
	public String    m_strFirstAccepterSeatNo      = "";
	public String    m_strFirstAccepterJobID       = "";
	public String    m_strRemarks                  = "";
	public String    m_strOccurTime                = "";
	public String    m_strCause                    = "";
	public String    m_strState                    = "";
	public String    m_strDetailContent            = ""; // 详情展示内容
	public boolean   m_bExpanded                   = false;
	public int       m_nIndex                      = -1;
	/**
	 * The level defaults to normal rather than empty, so an event whose level is never set still
	 * reads as normal.
	 */
	public String    m_strLevel                    = "normal";
	/**
	 * All forecast and injury counts start at 0 and are independent, so nothing here checks that
	 * the injury counts add up to any forecast figure.
	 */
	public int       m_nForecastInjury             = 0; // 预报伤员数
	public int       m_nDeaths                     = 0; // 预报死亡数
	public int       m_nMissing                    = 0; // 预报失踪数
	public int       m_nDispatch                   = 0; // 预报需派车数
	public int       m_nDrivers                    = 0; // 需预报司机数
	public int       m_nDoctors                    = 0; // 需预报医生数
	public int       m_nNurses                     = 0; // 需预报护士数
	public int       m_nStretchers                 = 0; // 需预报担架数
	public int       m_nAdministrators             = 0; // 需预报行政数
	public int       m_nOthers                     = 0; // 需预报其他数
	public int       m_nSeriousInjury              = 0; // 伤情重伤
	public int       m_nMediaInjury                = 0; // 伤情中伤
	public int       m_nMinorInjury                = 0; // 伤情轻伤
	public int       m_nPoisoning                  = 0; // 伤情食物中毒
	/**
	 * This count is a separate field from m_listAcceptance and is not updated when acceptances are
	 * added to the list.
	 */
	public int       m_nAcceptances                = 0;
	/**
	 * The reporter is created with the event, so it is non-null on a fresh instance.
	 */
	public AEventReporter m_pEventReporter         = new AEventReporter();
	public ArrayList<AAcceptanceInfo> m_listAcceptance = new ArrayList<AAcceptanceInfo> ();
}
