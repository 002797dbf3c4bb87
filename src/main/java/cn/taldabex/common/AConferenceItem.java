/*
 * One entry in a conference list: entity, subject and patient name, plus long IDs that default to
 * 0.
 */
package cn.taldabex.common;

public class AConferenceItem {
    public String entity = "";
    public String subject = "";
    public long id;
    public long patientid;
    public String patientname = "";
}
