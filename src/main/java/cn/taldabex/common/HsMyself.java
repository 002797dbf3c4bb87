/*
 * Holds the client's process-wide state in one lazily created shared object: server hosts and
 * ports for the web, SIP, media, AS, upload, audio upload and VoIP endpoints, account credentials,
 * session flags, per-vehicle-state info and connection status. Callers reach it through
 * SharedInstance and read or replace each value with paired Get/Set methods, which store and
 * return values without checks or copies. GetSeq is the only getter that changes state, handing
 * out increasing sequence numbers. The int constants give message codes, login and connection
 * status values, and media and video identifiers.
 */
package cn.taldabex.common;

public class HsMyself {
    /**
     * Shared instance, created on the first SharedInstance call and never reset here, so values
     * persist across logins unless set again.
     */
    private static HsMyself mMyself = null;
    /**
     * Next sequence number to hand out; starts at 1 and is advanced only by GetSeq.
     */
    private int m_nSeq;

    /**
     * These ports have no access modifier, so other classes in this package can read or write them
     * directly without the setters; an unset port reads as 0.
     */
    int m_nWebPort;
    int m_nSIPServerPort;
    int m_nServerPort;
    private int m_nMSPort;
    int m_nASPort;
    int m_nUploadPort;
    int m_nAudioUploadPort;
    private int m_nVoipPort;

    /**
     * Host, address and IP strings stay null until their setters run, unlike the phone, sex,
     * organization and VID strings, which the constructor sets to empty.
     */
    private String m_strSIPServerHost;
    private String m_strRealm;
    private String m_strWebHost;
    private String m_strServerHost;
    private String m_strMSHost;
    private String m_strASHost;
    private String m_strUploadAddress;
    private String m_strAudioUploadAddress;
    private String m_strUploadIp;
    private String m_strAudioUploadIp;
    private String m_strVoipAddress;
    private String m_strVoipIp;

    private String m_strUserName;
    private String m_strPassword;
    private String m_strDisplayName;
    private String m_strVehicleAccount;
    private String m_strVoipUserName;
    private String m_strVoipPassword;

    private String m_strPlateNum;
    private String m_strHospitalAccount;
    private String m_strTaskID;

    /**
     * One AStateInfo per vehicle state, indexed by the enum ordinal; see the constructor for how
     * it is sized and filled.
     */
    private AStateInfo[] m_VehicleStates;
    /**
     * Current vehicle state; null until SetVehicleState is called, since the constructor does not
     * assign it.
     */
    private AEnum.AVehicleState m_eVehicleState;
    /**
     * Session flags; each starts false in the constructor and changes only through its setter.
     */
    private boolean m_bSuccess;
    private boolean m_bHasLogin;
    private boolean m_bOnline;
    private boolean m_bKickedOut;
    private boolean m_bNetWorkError;
    private boolean m_bServerAddressChanged;
    private boolean m_bAcceptance;
    private boolean m_bGetSIPServerAddrOn;

    /**
     * Request codes run 1 to 10 and each response code is its request plus 128, for example LOGIN
     * 1 gives 129 and PUBLISH 10 gives 138, so the 128 bit separates responses from requests.
     */
    public static final int

            TALDABEX_MESSAGE_LOGIN_REQUEST = 1,
            TALDABEX_MESSAGE_LOGIN_KEEP_REQUEST = 2,
            TALDABEX_MESSAGE_GET_MEDIA_REQUEST = 3,
            TALDABEX_MESSAGE_MEDIA_KEEP_REQUEST = 4,
            TALDABEX_MESSAGE_RELEASE_MEDIA_REQUEST = 5,
            TALDABEX_MESSAGE_SUBSCRIBE_REQUEST = 6,
            TALDABEX_MESSAGE_NOTIFY_REQUEST = 7,
            TALDABEX_MESSAGE_POST_MEDIA_REQUEST = 8,
            TALDABEX_MESSAGE_PRESENCE_REQUEST = 9,
            TALDABEX_MESSAGE_PUBLISH_REQUEST = 10,

            TALDABEX_MESSAGE_LOGIN_RESPONSE = 129,
            TALDABEX_MESSAGE_LOGIN_KEEP_RESPONSE = 130,
            TALDABEX_MESSAGE_GET_MEDIA_RESPONSE = 131,
            TALDABEX_MESSAGE_MEDIA_KEEP_RESPONSE = 132,
            TALDABEX_MESSAGE_RELEASE_MEDIA_RESPONSE = 133,
            TALDABEX_MESSAGE_SUBSCRIBE_RESPONSE = 134,
            TALDABEX_MESSAGE_NOTIFY_RESPONSE = 135,
            TALDABEX_MESSAGE_POST_MEDIA_RESPONSE = 136,
            TALDABEX_MESSAGE_PRESENCE_RESPONSE = 137,
            TALDABEX_MESSAGE_PUBLISH_RESPONSE = 138;
    /**
     * Login values are for mMyStatus; the media IDs share the declaration but are separate
     * identifiers, and as plain ints LOGIN_OFFLINE and MAIN_MEDIA_ID are both 0, so the compiler
     * cannot catch one used for the other.
     */
    public static final int

            LOGIN_OFFLINE = 0,
            LOGIN_ONLINE = 2,

            MAIN_MEDIA_ID = 0,
            SUB_MEDIA_ID = 1;

    /**
     * Values for mNetStatus, which the constructor sets to CORE_UNCONNECTED.
     */
    public static final int

            CORE_UNCONNECTED = 0,
            CORE_CONNECTING = 1,
            CORE_RECONNECTING = 2,
            CORE_CONNECTED = 3;

    public static final int

            INSIDE_VIDEO = 0,
            OUTSIDE_VIDEO = 1;

    /**
     * Package-private like the ports above; the constructor sets m_eSIPState and m_eASState but
     * not this field, so GetMSState returns null until SetMSState is called.
     */
    AEnum.AAppState m_eMSState;

    AEnum.AAppState m_eSIPState;
    AEnum.AASState m_eASState;

    private boolean m_bRecover;
    private boolean m_bConnect;

    private boolean m_bLocalVideo;
    private boolean m_bLocalAudio;
    private boolean m_bHospitalVideo;

    private boolean m_bHospitalAudio;

    private String m_strPhoneNum;
    private String m_strSex;

    private String m_strOrganiztionName;

    private AEnum.AVolunteerState m_eVolunteerState;

    private String m_strVID;

    private boolean m_bApply;

    /**
     * mNetStatus takes the CORE_ constants and mMyStatus the LOGIN_ constants; their setters
     * accept any int.
     */
    private int mNetStatus;
    private int mMyStatus;

    /**
     * Creates the instance on the first call and returns that same object afterwards; objects
     * built with the public constructor are separate and not returned here.
     */
    public static HsMyself SharedInstance() {
        if (mMyself == null) {
            mMyself = new HsMyself();
        }

        return mMyself;
    }

    /**
     * Sets sequence numbering, per-state slots, flags and status defaults; every boolean starts
     * false and the login and network status start offline and unconnected.
     */
    public HsMyself() {
        m_nSeq = 1;

        // Array length is the ordinal of vehicle_state_max, so every state declared before it gets
        // a slot; if vehicle_state_max had ordinal 3, slots 0, 1 and 2 exist and vehicle_state_max
        // itself has none.
        m_VehicleStates = new AStateInfo[AEnum.AVehicleState.vehicle_state_max.ordinal()];

        // Fills each slot so GetStateInfo returns an object rather than null before any
        // SetStateInfo call.
        for (int i = 0; i < m_VehicleStates.length; i++) {
            m_VehicleStates[i] = new AStateInfo();
        }

        m_bSuccess = false;
        m_bHasLogin = false;
        m_bOnline = false;
        m_bKickedOut = false;
        m_bNetWorkError = false;
        m_bServerAddressChanged = false;
        m_bAcceptance = false;
        m_bGetSIPServerAddrOn = false;

        m_eSIPState = AEnum.AAppState.status_Unregistered;
        m_eASState = AEnum.AASState.as_Offline;

        m_bRecover = false;
        m_bConnect = false;

        m_bLocalVideo = false;
        m_bLocalAudio = false;
        m_bHospitalVideo = false;
        m_bHospitalAudio = false;

        // These strings start empty rather than null, so callers can use them before any setter
        // runs.
        m_strPhoneNum = "";
        m_strSex = "";

        m_strOrganiztionName = "";

        m_eVolunteerState = AEnum.AVolunteerState.volunteer_state_idle;

        m_strVID = "";

        m_bApply = false;

        mNetStatus = CORE_UNCONNECTED;
        mMyStatus = LOGIN_OFFLINE;
    }

    /**
     * Getters below return the stored field directly; none compute or copy, so strings and enums
     * come back as last set, possibly null.
     */
    public String GetASHost() {
        return m_strASHost;
    }

    public int GetASPort() {
        return m_nASPort;
    }

    public AEnum.AASState GetASState() {
        return m_eASState;
    }

    public boolean GetAcceptance() {
        return m_bAcceptance;
    }

    public boolean GetApply() {
        return m_bApply;
    }

    public String GetAudioUploadAddress() {
        return m_strAudioUploadAddress;
    }

    public String GetAudioUploadIp() {
        return m_strAudioUploadIp;
    }

    public int GetAudioUploadPort() {
        return m_nAudioUploadPort;
    }

    public boolean GetConnect() {
        return m_bConnect;
    }

    public String GetDisplayName() {
        return m_strDisplayName;
    }

    public boolean GetGetSIPServerAddrOn() {
        return m_bGetSIPServerAddrOn;
    }

    public boolean GetHasLogin() {
        return m_bHasLogin;
    }

    public String GetHospitalAccount() {
        return m_strHospitalAccount;
    }

    public boolean GetHospitalAudio() {
        return m_bHospitalAudio;
    }

    public boolean GetHospitalVideo() {
        return m_bHospitalVideo;
    }

    public boolean GetKickedOut() {
        return m_bKickedOut;
    }

    public boolean GetLocalAudio() {
        return m_bLocalAudio;
    }

    public boolean GetLocalVideo() {
        return m_bLocalVideo;
    }

    public String GetMSHost() {
        return m_strMSHost;
    }

    public int GetMSPort() {
        return m_nMSPort;
    }

    public AEnum.AAppState GetMSState() {
        return m_eMSState;
    }

    public boolean GetNetWorkError() {
        return m_bNetWorkError;
    }

    public boolean GetOnline() {
        return m_bOnline;
    }

    public String GetOrganiztionName() {
        return m_strOrganiztionName;
    }

    public String GetPassword() {
        return m_strPassword;
    }

    public String GetPhoneNum() {
        return m_strPhoneNum;
    }

    public String GetPlateNum() {
        return m_strPlateNum;
    }

    public String GetRealm() {
        return m_strRealm;
    }

    public boolean GetRecover() {
        return m_bRecover;
    }

    public String GetSIPServerHost() {
        return m_strSIPServerHost;
    }

    public int GetSIPServerPort() {
        return m_nSIPServerPort;
    }

    public AEnum.AAppState GetSIPState() {
        return m_eSIPState;
    }

    /**
     * Returns the current number and then increments it: the first call returns 1, the second 2.
     * After Integer.MAX_VALUE the counter wraps to Integer.MIN_VALUE under int arithmetic.
     */
    public int GetSeq() {
        int nSeq = m_nSeq;
        m_nSeq++;
        return nSeq;
    }

    public boolean GetServerAddressChanged() {
        return m_bServerAddressChanged;
    }

    public String GetServerHost() {
        return m_strServerHost;
    }

    public int GetServerPort() {
        return m_nServerPort;
    }

    public String GetSex() {
        return m_strSex;
    }

    /**
     * Looks up the slot by ordinal; passing vehicle_state_max throws
     * ArrayIndexOutOfBoundsException and passing null throws NullPointerException. The stored
     * object itself is returned, so changes made through it are seen by later callers.
     */
    public AStateInfo GetStateInfo(AEnum.AVehicleState eVehicleState) {
        return m_VehicleStates[eVehicleState.ordinal()];
    }

    public boolean GetSuccess() {
        return m_bSuccess;
    }

    public String GetTaskID() {
        return m_strTaskID;
    }

    public String GetUploadAddress() {
        return m_strUploadAddress;
    }

    public String GetUploadIp() {
        return m_strUploadIp;
    }

    public int GetUploadPort() {
        return m_nUploadPort;
    }

    public String GetUserName() {
        return m_strUserName;
    }

    public String GetVID() {
        return m_strVID;
    }

    public String GetVehicleAccount() {
        return m_strVehicleAccount;
    }

    public AEnum.AVehicleState GetVehicleState() {
        return m_eVehicleState;
    }

    public String GetVoipAddress() {
        return m_strVoipAddress;
    }

    public String GetVoipIp() {
        return m_strVoipIp;
    }

    public String GetVoipPassword() {
        return m_strVoipPassword;
    }

    public int GetVoipPort() {
        return m_nVoipPort;
    }

    public String GetVoipUserName() {
        return m_strVoipUserName;
    }

    public AEnum.AVolunteerState GetVolunteerState() {
        return m_eVolunteerState;
    }

    public String GetWebHost() {
        return m_strWebHost;
    }

    public int GetWebPort() {
        return m_nWebPort;
    }

    /**
     * Setters below store the given value as is, with no validation; a null string is kept and
     * returned by the matching getter.
     */
    public void SetASHost(String strASHost) {
        this.m_strASHost = strASHost;
    }

    public void SetASPort(int nASPort) {
        this.m_nASPort = nASPort;
    }

    public void SetASState(AEnum.AASState eASState) {
        this.m_eASState = eASState;
    }

    public void SetAcceptance(boolean bAcceptance) {
        this.m_bAcceptance = bAcceptance;
    }

    public void SetApply(boolean bApply) {
        this.m_bApply = bApply;
    }

    public void SetAudioUploadAddress(String strAudioUploadAddress) {
        this.m_strAudioUploadAddress = strAudioUploadAddress;
    }

    public void SetAudioUploadIp(String strAudioUploadIp) {
        this.m_strAudioUploadIp = strAudioUploadIp;
    }

    public void SetAudioUploadPort(int nAudioUploadPort) {
        this.m_nAudioUploadPort = nAudioUploadPort;
    }

    public void SetConnect(boolean bConnect) {
        this.m_bConnect = bConnect;
    }

    public void SetDisplayName(String strDisplayName) {
        this.m_strDisplayName = strDisplayName;
    }

    public void SetGetSIPServerAddrOn(boolean bGetSIPServerAddrOn) {
        this.m_bGetSIPServerAddrOn = bGetSIPServerAddrOn;
    }

    public void SetHasLogin(boolean bHasLogin) {
        this.m_bHasLogin = bHasLogin;
    }

    public void SetHospitalAccount(String strHospitalAccount) {
        this.m_strHospitalAccount = strHospitalAccount;
    }

    public void SetHospitalAudio(boolean bHospitalAudio) {
        this.m_bHospitalAudio = bHospitalAudio;
    }

    public void SetHospitalVideo(boolean bHospitalVideo) {
        this.m_bHospitalVideo = bHospitalVideo;
    }

    public void SetKickedOut(boolean bKickedOut) {
        this.m_bKickedOut = bKickedOut;
    }

    public void SetLocalAudio(boolean bLocalAudio) {
        this.m_bLocalAudio = bLocalAudio;
    }

    public void SetLocalVideo(boolean bLocalVideo) {
        this.m_bLocalVideo = bLocalVideo;
    }

    public void SetMSHost(String strMSHost) {
        this.m_strMSHost = strMSHost;
    }

    public void SetMSPort(int nMSPort) {
        this.m_nMSPort = nMSPort;
    }

    public void SetMSState(AEnum.AAppState eMsState) {
        this.m_eMSState = eMsState;
    }

    public void SetNetWorkError(boolean bNetWorkError) {
        this.m_bNetWorkError = bNetWorkError;
    }

    public void SetOnline(boolean bOnline) {
        this.m_bOnline = bOnline;
    }

    public void SetOrganiztionName(String strOrganiztionName) {
        this.m_strOrganiztionName = strOrganiztionName;
    }

    public void SetPassword(String strPassword) {
        this.m_strPassword = strPassword;
    }

    public void SetPhoneNum(String strPhoneNum) {
        this.m_strPhoneNum = strPhoneNum;
    }

    public void SetPlateNum(String strPlateNum) {
        this.m_strPlateNum = strPlateNum;
    }

    public void SetRealm(String strRealm) {
        this.m_strRealm = strRealm;
    }

    public void SetRecover(boolean bRecover) {
        this.m_bRecover = bRecover;
    }

    public void SetSIPServerHost(String strSIPServerHost) {
        this.m_strSIPServerHost = strSIPServerHost;
    }

    public void SetSIPServerPort(int nSIPServerPort) {
        this.m_nSIPServerPort = nSIPServerPort;
    }

    public void SetSIPState(AEnum.AAppState eSIPState) {
        this.m_eSIPState = eSIPState;
    }

    public void SetServerAddressChanged(boolean bServerAddressChanged) {
        this.m_bServerAddressChanged = bServerAddressChanged;
    }

    public void SetServerHost(String strServerHost) {
        this.m_strServerHost = strServerHost;
    }

    public void SetServerPort(int nServerPort) {
        this.m_nServerPort = nServerPort;
    }

    public void SetSex(String strSex) {
        this.m_strSex = strSex;
    }

    /**
     * Replaces the slot for that state with the given object, which the caller still references; a
     * null stored here is returned later by GetStateInfo. The same index rules as GetStateInfo
     * apply.
     */
    public void SetStateInfo(AEnum.AVehicleState eVehicleState, AStateInfo cStateInfo) {
        m_VehicleStates[eVehicleState.ordinal()] = cStateInfo;
    }

    public void SetSuccess(boolean bSuccess) {
        this.m_bSuccess = bSuccess;
    }

    public void SetTaskID(String strTaskID) {
        this.m_strTaskID = strTaskID;
    }

    public void SetUploadAddress(String strUploadAddress) {
        this.m_strUploadAddress = strUploadAddress;
    }

    public void SetUploadIp(String strUploadIp) {
        this.m_strUploadIp = strUploadIp;
    }

    public void SetUploadPort(int nUploadPort) {
        this.m_nUploadPort = nUploadPort;
    }

    public void SetUserName(String strUserName) {
        this.m_strUserName = strUserName;
    }

    public void SetVID(String strVID) {
        this.m_strVID = strVID;
    }

    public void SetVehicleAccount(String strVehicleAccount) {
        this.m_strVehicleAccount = strVehicleAccount;
    }

    /**
     * Changes only the current state; the per-state info in m_VehicleStates is left untouched.
     */
    public void SetVehicleState(AEnum.AVehicleState eVehicleState) {
        this.m_eVehicleState = eVehicleState;
    }

    public void SetVoipAddress(String strVoipAddress) {
        this.m_strVoipAddress = strVoipAddress;
    }

    public void SetVoipIp(String strVoipIp) {
        this.m_strVoipIp = strVoipIp;
    }

    public void SetVoipPassword(String strVoipPassword) {
        this.m_strVoipPassword = strVoipPassword;
    }

    public void SetVoipPort(int nVoipPort) {
        this.m_nVoipPort = nVoipPort;
    }

    public void SetVoipUserName(String strVoipUserName) {
        this.m_strVoipUserName = strVoipUserName;
    }

    public void SetVolunteerState(AEnum.AVolunteerState eVolunteerState) {
        this.m_eVolunteerState = eVolunteerState;
    }

    public void SetWebHost(String strWebHost) {
        this.m_strWebHost = strWebHost;
    }

    public void SetWebPort(int nWebPort) {
        this.m_nWebPort = nWebPort;
    }

    /**
     * Returns one of the CORE_ values unless setmNetStatus stored something else.
     */
    public int getmNetStatus() {
        return mNetStatus;
    }

    public int getmMyStatus() {
        return mMyStatus;
    }

    /**
     * Expected to be LOGIN_OFFLINE or LOGIN_ONLINE; kept apart from the online and has-login
     * flags, and nothing here keeps them in agreement.
     */
    public void setmMyStatus(int mMyStatus) {
        this.mMyStatus = mMyStatus;
    }

    /**
     * Not tied to SetConnect or SetNetWorkError; the caller must update each status field on its
     * own.
     */
    public void setmNetStatus(int mNetStatus) {
        this.mNetStatus = mNetStatus;
    }
}
