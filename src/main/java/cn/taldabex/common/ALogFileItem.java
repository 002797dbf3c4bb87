/*
 * One log file's name and its size in KB.
 */
package cn.taldabex.common;

// 日志文件项定义
public class ALogFileItem {
    public String m_strFileName; // 文件名称
    public int m_nFileSize; // 文件大小（KB）

    public ALogFileItem() {
        m_strFileName="";
        // Size starts at -1 until it is assigned.
        m_nFileSize=-1;
    }
}
