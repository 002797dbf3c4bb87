/*
 * Holds a conference entity, an ID that starts at -1 until set, and a user list that starts empty.
 */
package cn.taldabex.common;

import java.util.ArrayList;

public class AConferenceInfo {
    public String entity = "";
    public int id = -1;
    public ArrayList<AUserInfo> userlist = new ArrayList<AUserInfo>();
}
