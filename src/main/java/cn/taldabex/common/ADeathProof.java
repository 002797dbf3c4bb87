/*
 * Holds one death certificate record, mostly as strings. It covers the deceased's identity, job
 * and addresses, family contact, and up to four causes, each with an interval, a unit and a date.
 * It also holds the promoting reasons, diagnosing and death hospitals, survey details and three
 * boolean flags.
 */
package cn.taldabex.common;

public class ADeathProof {

    public String m_strNumber          = ""; //编号
    public String m_strName = "";
    public String m_strSex = "";
    public String m_strNation = "";
    public String m_strIdCard = "";
    public String m_strProvince = "";
    public String m_strCity = "";
    public String m_strRegion = "";
    public String m_strStreet = "";
    public String m_strJob = "";
    public String m_strMarriage = "";
    public String m_strEducational = "";
    public String m_strCompany = "";
    public String m_strBirthday = "";
    /**
     * Dates and age are plain strings, so nothing here checks that the age agrees with the
     * birthday and death date.
     */
    public String m_strDeath_date = "";
    public String m_strAge = "";
    public String m_strDeath_address = "";
    public String m_strResidence_address = "";
    public String m_strPresent_address = "";
    public String m_strFamily_name = "";
    public String m_strFamily_address = "";
    public String m_strFamily_number = "";
    /**
     * Causes are stored as four numbered groups, each with a reason, an interval value and an
     * interval unit. The matching interval dates sit at the end of the class. Nothing links these
     * fields, so callers must keep the same index aligned across all of them.
     */
    public String m_strReason1 = "";
    public String m_strInterval1 = "";
    public String m_strInterval_unit1 = "";
    public String m_strReason2 = "";
    public String m_strInterval2 = "";
    public String m_strInterval_unit2 = "";
    public String m_strReason3 = "";
    public String m_strInterval3 = "";
    public String m_strInterval_unit3 = "";
    public String m_strReason4 = "";
    public String m_strInterval4 = "";
    public String m_strInterval_unit4 = "";
    public String m_strPromote_resean1 = "";
    public String m_strPromote_resean2 = "";
    public String m_strPromote_resean3 = "";
    public String m_strDiagnosis_hospital = "";
    public String m_strDeath_hospital = "";
    public String m_strDiagnosis_according = "";
    public String m_strHospitalization_number = "";
    public String m_strDoctor_confirm = "";
    public String m_strRecord_date = "";
    public String m_strIcd = "";
    public String m_strRule = "";
    public String m_strIll_history_symptom = "";
    public String m_strSurvey_name = "";
    public String m_strSurvey_reference = "";
    public String m_strSurvey_address = "";
    public String m_strSurvey_number = "";
    public String m_strDeduce = "";
    public String m_strSurvey_confirm = "";
    public String m_strSurvey_date = "";
    
    /**
     * These three flags start false, while the string fields start empty.
     */
    public boolean m_bChildren = false;
    public boolean m_bWeak = false;
    public boolean m_bGestation = false;
    
    public String m_strInterval_date1 = "";
    public String m_strInterval_date2 = "";
    public String m_strInterval_date3 = "";
    public String m_strInterval_date4 = "";
}
