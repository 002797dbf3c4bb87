/*
 * Response that pairs a response code and m_strAction with seventeen AJKDA_* objects and three
 * AJKDA_* lists. Every one is created at construction, so a reader finds no null field unless code
 * replaces it. Serializing this response walks the whole object graph, so each of these types must
 * itself be serializable. A change to any of them affects what the receiving side can read.
 */
package cn.taldabex.struct;

import cn.taldabex.common.AJKDA_GERENJKDA;
import cn.taldabex.common.AJKDA_GERENJWBS;
import cn.taldabex.common.AJKDA_GERENJWGMS;
import cn.taldabex.common.AJKDA_GERENJWJZS;
import cn.taldabex.common.AJKDA_GERENJWS;
import cn.taldabex.common.AJKDA_GERENZYWT;
import cn.taldabex.common.AJKDA_GREENCRB_AIZIBINGBGK;
import cn.taldabex.common.AJKDA_GREENCRB_JIALIUBGK;
import cn.taldabex.common.AJKDA_GREENCRB_JIEHEBINGBGK;
import cn.taldabex.common.AJKDA_GREENCRB_PUTONGCRBBGK;
import cn.taldabex.common.AJKDA_GREENCRB_SHOUZUKBBGK;
import cn.taldabex.common.AJKDA_GREENGXY_JIBINGBGK;
import cn.taldabex.common.AJKDA_GREENJWS_SHOUSHUS;
import cn.taldabex.common.AJKDA_GREENJWS_SHUXUES;
import cn.taldabex.common.AJKDA_GREENJWS_WAISHANGS;
import cn.taldabex.common.AJKDA_GREENNCZ_JIBINGBGK;
import cn.taldabex.common.AJKDA_GREENNGWRQ_JIBINGBGK;
import cn.taldabex.common.AJKDA_GREENNJSB_JIBINGBGK;
import cn.taldabex.common.AJKDA_GREENNMZF_JIBINGBGK;
import cn.taldabex.common.AJKDA_GREENTNB_JIBINGBGK;

import java.io.Serializable;
import java.util.ArrayList;

public class AJKDA_GERENJKDABaseInfoResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    public int m_nSeq = -1;
    public int m_nResponseCode = -1;
    /**
     * Matches the m_strAction field of AJKDA_GERENJKDABaseInfoRequest in name and type.
     */
    public String m_strAction = "";

    /**
     * Each object field from here down holds exactly one instance; fields that can carry several
     * entries are the ArrayLists further below.
     */
    public AJKDA_GERENJKDA m_pGreenJKDA = new AJKDA_GERENJKDA();
    public AJKDA_GERENZYWT m_pGreenZYWT = new AJKDA_GERENZYWT();
    public AJKDA_GERENJWS m_pGreenJWS = new AJKDA_GERENJWS();
    public AJKDA_GERENJWBS m_pGreenJWBS = new AJKDA_GERENJWBS();
    public AJKDA_GERENJWGMS m_pGreenJWGMS = new AJKDA_GERENJWGMS();
    public AJKDA_GERENJWJZS m_pGreenJWJZS = new AJKDA_GERENJWJZS();
    public AJKDA_GREENGXY_JIBINGBGK m_pGreenGXY = new AJKDA_GREENGXY_JIBINGBGK();
    public AJKDA_GREENTNB_JIBINGBGK m_pGreenTNB = new AJKDA_GREENTNB_JIBINGBGK();
    public AJKDA_GREENNCZ_JIBINGBGK m_pGreenNCZ = new AJKDA_GREENNCZ_JIBINGBGK();
    /**
     * This field name drops the extra N in its type name (m_pGreenMZF holds
     * AJKDA_GREENNMZF_JIBINGBGK), as do the next two, so search by type when tracing them.
     */
    public AJKDA_GREENNMZF_JIBINGBGK m_pGreenMZF = new AJKDA_GREENNMZF_JIBINGBGK();
    public AJKDA_GREENNGWRQ_JIBINGBGK m_pGreenGWRQ = new AJKDA_GREENNGWRQ_JIBINGBGK();
    public AJKDA_GREENNJSB_JIBINGBGK m_pGreenJSB = new AJKDA_GREENNJSB_JIBINGBGK();
    public AJKDA_GREENCRB_PUTONGCRBBGK m_pGreenPuTongCRB = new AJKDA_GREENCRB_PUTONGCRBBGK();
    public AJKDA_GREENCRB_JIALIUBGK m_pGreenJiaLiuCRB = new AJKDA_GREENCRB_JIALIUBGK();
    public AJKDA_GREENCRB_SHOUZUKBBGK m_pGreenShouZUKouCRB = new AJKDA_GREENCRB_SHOUZUKBBGK();
    public AJKDA_GREENCRB_AIZIBINGBGK m_pGreenAiZiBinCRB = new AJKDA_GREENCRB_AIZIBINGBGK();
    public AJKDA_GREENCRB_JIEHEBINGBGK m_pGreenJieHeBingCRB = new AJKDA_GREENCRB_JIEHEBINGBGK();

    /**
     * Lists start empty, so a receiver can call size() or iterate directly, and zero entries is a
     * valid state.
     */
    public ArrayList<AJKDA_GREENJWS_WAISHANGS> m_listWaiShangS = new ArrayList<AJKDA_GREENJWS_WAISHANGS>();
    public ArrayList<AJKDA_GREENJWS_SHUXUES> m_listShuXueS = new ArrayList<AJKDA_GREENJWS_SHUXUES>();
    public ArrayList<AJKDA_GREENJWS_SHOUSHUS> m_listShouShuS = new ArrayList<AJKDA_GREENJWS_SHOUSHUS>();
}
