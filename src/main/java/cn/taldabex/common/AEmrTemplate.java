/*
 * Forms a tree of EMR template nodes. Each node has a name, type, code, state, remark and three
 * flags, a display order, its own ID and a parent ID, with its child nodes held in listChild.
 */
package cn.taldabex.common;

import java.util.ArrayList;

public class AEmrTemplate {

	public String m_strName                    = "";
	public String m_strType                    = "";
	public String m_strCode                    = "";
	public String m_strOccupancy               = "";
	public String m_strState                   = "";
	public String m_strRemark                  = "";
	public boolean m_bIsGroup                  = false;
	public boolean m_bIsDefault                = false;
	public boolean m_bIsRequired               = false;
	public int     m_nDisplayOrder             = -1;
	
	/**
	 * ID, parent ID and display order all start at -1. The class does not check that listChild
	 * entries carry this node's ID as their parent, so callers must keep both in step.
	 */
	public int     m_nID                       = -1;
	public int     m_nParentID                 = -1;

	public ArrayList<AEmrTemplate> listChild      = new ArrayList<AEmrTemplate> ();

}
