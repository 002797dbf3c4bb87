/*
 * Pairs a call ID with that call's media entries, whose list starts empty.
 */
package cn.taldabex.common;

import java.util.ArrayList;

public class ACallInfo {
    public String callid = "";
    public ArrayList<AMediaInfo> medialist = new ArrayList<AMediaInfo>();
}
