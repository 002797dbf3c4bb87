/*
 * Row layout of the constantinfo table, where m_strTableName groups the entries. DataModel and
 * DBUtil use only the table name, type and display name of 'local' rows.
 */
package com.lemon.volunteer.dto;

public class ConstantInfo {
    public String m_strTableName;
    public String m_strType;
    public String m_strDisplayName;
    public String m_strDesc;
    public String m_strSubType;
    public int m_nExpires;
    public int m_nOrder;
    public String m_strParam1;
    public String m_strParam2;
    public String m_strParam3;
    public String m_strParam4;
    public String m_strParam5;


}
