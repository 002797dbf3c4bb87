/*
 * Wraps the list of conference entries, created empty so callers can append directly.
 */
package cn.taldabex.common;

import java.util.ArrayList;

public class AConferenceList {
    public ArrayList<AConferenceItem> m_ConfList = new ArrayList<AConferenceItem>();
}
