/*
 * Holds a sequence number, a response code and a list of AChargeTariff entries as one serializable
 * result object.
 */
package cn.taldabex.struct;

import cn.taldabex.common.AChargeTariff;

import java.io.Serializable;
import java.util.ArrayList;

public class AGetTariffResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    public int m_nSeq = -1;
    public int m_nResponseCode = -1;

    public ArrayList<AChargeTariff> vecChargeTariff = new ArrayList<AChargeTariff>();
}
