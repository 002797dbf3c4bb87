/*
 * Request naming an operator, a vehicle, and old and new branch strings, each empty until a caller
 * fills it.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AModifyVehicleBranchRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    public int m_nSeq = -1;
    public String m_strOperator = "";
    public String m_strVehicle = "";
    public String m_strOldBranch = "";
    public String m_strNewBranch = "";
}
