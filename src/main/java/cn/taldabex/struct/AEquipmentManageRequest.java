/*
 * Describes one equipment operation. It holds an action, the equipment type, ID and interchanged
 * ID, operator ID, name and time, and department, vehicle and acceptance IDs. It also holds
 * insert, update and delete fields for vehicle names and for Dis, a vehicle name and action
 * comments, plus an AStretcherDetainDetail and an AFirstAidEquipmentFeeFlow.
 */
package cn.taldabex.struct;

import cn.taldabex.common.AFirstAidEquipmentFeeFlow;
import cn.taldabex.common.AStretcherDetainDetail;

import java.io.Serializable;

public class AEquipmentManageRequest implements Serializable {

    private static final long serialVersionUID = 1L;
    public int		m_nSeq;
    public String m_strAction;
    public String m_strEquipmentType;
    public String m_strEquipmentID;
    public String m_strInterchangedID;
    public String m_strOperator;
    public String m_strOperatorName;
    public String m_strOperateTime;
    public String m_strDepartmentID;
    public String m_strVehicleID;
    public String m_strAcceptanceID;
    public String m_strInsertVehicleName;
    public String m_strUpdateVehicleName;
    /**
     * Each insert, update and delete String is a separate field, so one request can carry values
     * for several of them at once, and any left unused stays "".
     */
    public String m_strDelVehicleNameEquID;
    public String m_strActionComments;
    public String m_strInsertDis;
    public String m_strUpdateDis;
    public String m_strDelDisEquID;
    public String m_strVehicleName;
    public AStretcherDetainDetail m_DetainDetail;
    public AFirstAidEquipmentFeeFlow m_FeeFlow;

    public AEquipmentManageRequest() {
        m_nSeq    = -1;
        m_strAction	="";
        m_strEquipmentType 	="";
        m_strEquipmentID 		="";
        m_strInterchangedID	="";
        m_strOperator 	="";
        m_strOperatorName ="";
        m_strOperateTime 	="";
        m_strDepartmentID ="";
        m_strVehicleID 	="";
        m_strAcceptanceID ="";
        m_strInsertVehicleName ="";
        m_strUpdateVehicleName ="";
        m_strDelVehicleNameEquID ="";
        m_strActionComments ="";
        m_strInsertDis ="";
        m_strUpdateDis ="";
        m_strDelDisEquID ="";
        m_strVehicleName ="";
        // Both nested objects are built here, so reading them on a newly constructed request needs
        // no null check.
        m_DetainDetail = new AStretcherDetainDetail();
        m_FeeFlow = new AFirstAidEquipmentFeeFlow();
    }
}
