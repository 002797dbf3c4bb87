/*
 * Stand-in for the centre's servers, which can't be had here: the dispatch server "AS" (reached
 * through the AsProxy native library, see ShadowAsProxy) and its web services (StandInHttp, a
 * JDK HttpServer on 127.0.0.1). Both share the state below, loaded from stubs/data/standin.json:
 * accounts, tasks, AEDs, on-scene situations, chat messages, files and the version catalogue.
 * Every answer is computed from that state and the request; pushes go out when the state they
 * report changes. The dispatcher's own part (dispatching a task, the vehicle's progress, ...) is
 * the public API at the end, for the start and the tests.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.lemon.util.StringUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import cn.taldabex.common.AAedItem;
import cn.taldabex.common.AConstantTable;
import cn.taldabex.common.AConstantTableItem;
import cn.taldabex.common.AEnum;
import cn.taldabex.common.AExamineItem;
import cn.taldabex.common.AListItem;
import cn.taldabex.common.APatientInfo;
import cn.taldabex.common.AServerInfoItem;
import cn.taldabex.common.ATaskStaticItem;
import cn.taldabex.jni.AsProxyCallback;
import cn.taldabex.struct.AByeRequest;
import cn.taldabex.struct.AGPSRequest;
import cn.taldabex.struct.AGPSResponse;
import cn.taldabex.struct.AGetConstantTableRequest;
import cn.taldabex.struct.AGetConstantTableResponse;
import cn.taldabex.struct.AGetServerResponse;
import cn.taldabex.struct.AGetSystemDataRequest;
import cn.taldabex.struct.AGetSystemDataResponse;
import cn.taldabex.struct.AGetTaskInfoRequest;
import cn.taldabex.struct.AGetTaskInfoResponse;
import cn.taldabex.struct.ALoginRequest;
import cn.taldabex.struct.ALoginResponse;
import cn.taldabex.struct.ANoticeRequest;
import cn.taldabex.struct.APresenceRequest;
import cn.taldabex.struct.ASetAmbulanceStateRequest;
import cn.taldabex.struct.ASetVolunteerStateRequest;
import cn.taldabex.struct.ASetVolunteerStateResponse;
import cn.taldabex.struct.ASystemRequest;
import cn.taldabex.struct.ASystemResponse;
import cn.taldabex.struct.AUpdatePatientRequest;
import cn.taldabex.struct.AUpdatePatientResponse;
import cn.taldabex.struct.AVolunteerDispatchRequest;

public class StandIn {

    public static final String HOST = "127.0.0.1";
    /** Response codes: as the app reads them (ErrorMsg) where it names them. */
    public static final int OK = 0, BAD_REQUEST = 400, UNKNOWN_ACCOUNT = 401, NOT_LOGGED_IN = 403,
            NOT_FOUND = 404, WRONG_PASSWORD = 406, UNREACHABLE = 408, CONFLICT = 409;
    /** AEDs are looked for within this distance (metres) of the point asked about. */
    static final double AED_RANGE = 1000;

    public static class Account {
        public String account, password, name, sex, borndate, level, education, address, idcard,
                mobile, email, certificate, certificatePic, expiryDate, avatar, firstaidSkills, remarks;
        public int id;
        public boolean speakDisabled;
        public String workState = "off";
        /** Last GPS upload (WGS-84) and the position given with the last work state (GCJ-02). */
        public String gpsLat, gpsLng, gpsTime, workLat, workLng;
    }

    public static class Task {
        public String tid, aid, vid, pid, volunteer, address, la, lo, complaint, patientName,
                patientSex, patientAge, patientAgeUnit, contactName, contactPhone, waitingAddress,
                dispatchTime, doctorName, doctorPhone, comments, report;
        public String vehicleState = "dispatching", volunteerState = "vols_dispatching";
        public String reasonType = "", reason = "", reasonDesc = "";
        /** Paths of the uploaded scene photos (on the file store). */
        public List<String> photos = new ArrayList<>();
    }

    public static class Aed {
        /** GCJ-02, as the app places AEDs on its map as they come. */
        public String name, lat, lng, address, phone, detail;
    }

    public static class Situation {
        public String id, displayName, state;
    }

    public static class Version {
        public String name, explain;
        public boolean must;
    }

    public static class Data {
        public List<Account> accounts = new ArrayList<>();
        public List<Task> tasks = new ArrayList<>();
        public List<Aed> aeds = new ArrayList<>();
        public List<Situation> situations = new ArrayList<>();
        public Version version;
        /** The volunteers of the group (findInfoList), by account. */
        public List<String> group = new ArrayList<>();
        public Map<String, List<String>> constants = new LinkedHashMap<>();
    }

    /** One client connection: what the native library holds for one AsProxy.Init. */
    static class Conn {
        final AsProxyCallback callback;
        boolean connected;
        String user;

        Conn(AsProxyCallback callback) {
            this.callback = callback;
        }
    }

    private static StandIn instance;

    private final StandInHttp http;
    private ExecutorService nativeThread;
    private final AtomicInteger busy = new AtomicInteger();
    private final List<Conn> conns = new ArrayList<>();
    private Conn current;
    private Data data;
    private boolean reachable = true;
    /** What the app asked for, in order ("Login 13800000001", "System volunteer_report", ...). */
    public final List<String> requests = new ArrayList<>();
    /** Chat messages that reached the server, as the app posted them. */
    public final List<JSONObject> messages = new ArrayList<>();
    private int nextId = 1;

    private StandIn() {
        http = new StandInHttp(this);
    }

    public static synchronized StandIn get() {
        if (instance == null) {
            instance = new StandIn();
        }
        return instance;
    }

    /** Starts the servers with the state of the data file, dropping any earlier state. */
    public static StandIn start() {
        StandIn s = get();
        s.reset();
        return s;
    }

    private synchronized void reset() {
        if (nativeThread != null) nativeThread.shutdownNow();
        nativeThread = Executors.newSingleThreadExecutor(r -> new Thread(r, "AsProxy-native"));
        busy.set(0); // the dropped work would never lower it
        conns.clear();
        current = null;
        reachable = true;
        requests.clear();
        messages.clear();
        try (InputStream in = StandIn.class.getClassLoader().getResourceAsStream("standin.json")) {
            data = JSON.parseObject(StringUtil.inputStream2String(in), Data.class);
        } catch (Exception e) {
            throw new IllegalStateException("stubs/data/standin.json", e);
        }
        http.reset();
    }

    public int port() {
        return http.port();
    }

    /** http://127.0.0.1:port */
    public String base() {
        return "http://" + HOST + ":" + port();
    }

    /** True while the native thread has work queued or running. */
    public boolean busy() {
        return busy.get() > 0;
    }

    // ---------------------------------------------------------------- the native side

    void init(AsProxyCallback callback) {
        synchronized (this) {
            current = new Conn(callback);
            conns.add(current);
        }
    }

    void openLog(String path) {
    }

    /** Runs the work on the native thread, as the library answers on a thread of its own. */
    private void later(Runnable work) {
        busy.incrementAndGet();
        nativeThread.execute(() -> {
            try {
                synchronized (StandIn.this) {
                    work.run();
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            } finally {
                busy.decrementAndGet();
            }
        });
    }

    private void log(String request) {
        synchronized (requests) {
            requests.add(request);
        }
    }

    void connect(String host, int port, String user, String password) {
        final Conn conn = current;
        log("Connect " + user);
        later(() -> {
            AGetServerResponse resp = new AGetServerResponse();
            if (!reachable || !HOST.equals(host) || port != port()) {
                resp.m_nResponseCode = UNREACHABLE;
            } else if (account(user) == null) {
                resp.m_nResponseCode = UNKNOWN_ACCOUNT;
            } else {
                resp.m_nResponseCode = OK;
                resp.m_strUserName = user;
                resp.m_strAccountType = "volunteer";
                for (String type : new String[]{"as", "volunteer", "web", "mcs", "weixin"}) {
                    AServerInfoItem item = new AServerInfoItem();
                    item.m_strType = type;
                    item.m_strHost = HOST;
                    item.m_nPort = port();
                    resp.m_listServers.add(item);
                }
                conn.connected = true;
            }
            conn.callback.OnGetServerResponse(copy(resp), "Connect");
        });
    }

    void disconnect() {
        final Conn conn = current;
        later(() -> {
            if (conn == null) return;
            conn.connected = false;
            conn.user = null;
            conns.remove(conn);
        });
    }

    void login(String host, int port, ALoginRequest request) {
        final Conn conn = current;
        final ALoginRequest req = copy(request);
        log("Login " + req.m_strUserName);
        later(() -> {
            ALoginResponse resp = new ALoginResponse();
            resp.m_nSeq = req.m_nSeq;
            Account a = account(req.m_strUserName);
            if (!conn.connected || !reachable || !HOST.equals(host) || port != port()) {
                resp.m_nResponseCode = UNREACHABLE;
            } else if (a == null) {
                resp.m_nResponseCode = UNKNOWN_ACCOUNT;
            } else if (!a.password.equals(req.m_strPassword)) {
                resp.m_nResponseCode = WRONG_PASSWORD;
            } else {
                for (Conn other : new ArrayList<>(conns)) {
                    if (other != conn && a.account.equals(other.user)) {
                        other.user = null;
                        other.connected = false;
                        other.callback.OnBye(new AByeRequest(), "Bye");
                    }
                }
                conn.user = a.account;
                resp.m_nResponseCode = OK;
                resp.m_nExpires = req.m_nExpires;
                resp.m_strUserName = a.account;
                resp.m_strDisplayName = a.name;
                resp.m_strLocalTime = StringUtil.dateTimeFormat(new Date());
            }
            conn.callback.OnLoginResponse(copy(resp), "Login");
            if (resp.m_nResponseCode == OK) presence(conn, a);
        });
    }

    /** The account's presence, to its own connection only (the app takes it as its own). */
    private void presence(Conn conn, Account a) {
        APresenceRequest p = new APresenceRequest();
        p.m_strUserName = a.account;
        p.m_strDisplayName = a.name;
        p.m_strAccountType = "volunteer";
        p.m_strWorkState = a.workState;
        p.m_strPhoneNum = a.mobile;
        conn.callback.OnPresence(p, "Presence");
    }

    /** The account of a logged-in connection, or null. */
    private Account user(Conn conn) {
        return conn == null || !conn.connected || conn.user == null ? null : account(conn.user);
    }

    void system(ASystemRequest request) {
        final Conn conn = current;
        final ASystemRequest req = copy(request);
        log("System " + req.m_strCommand);
        later(() -> {
            ASystemResponse resp = new ASystemResponse();
            resp.m_nSeq = req.m_nSeq;
            resp.m_strCommand = req.m_strCommand;
            Account me = user(conn);
            if (me == null) {
                resp.m_nResponseCode = NOT_LOGGED_IN;
            } else if ("volunteer_work_state".equals(req.m_strCommand)) {
                if (!"on".equals(req.m_strParam1) && !"off".equals(req.m_strParam1)) {
                    resp.m_nResponseCode = BAD_REQUEST;
                } else {
                    me.workState = req.m_strParam1;
                    me.workLat = req.m_strParam2;
                    me.workLng = req.m_strParam3;
                    resp.m_nResponseCode = OK;
                }
            } else if ("volunteer_aed".equals(req.m_strCommand)) {
                resp.m_listAed = aedsNear(StringUtil.toDouble(req.m_strParam1), StringUtil.toDouble(req.m_strParam2));
                resp.m_nResponseCode = OK;
            } else if ("volunteer_report".equals(req.m_strCommand)) {
                Task t = taskByVid(req.m_strParam1);
                if (t == null || !me.account.equals(t.volunteer)) {
                    resp.m_nResponseCode = NOT_FOUND;
                } else {
                    t.report = req.m_strParam2;
                    resp.m_nResponseCode = OK;
                }
            } else {
                resp.m_nResponseCode = BAD_REQUEST;
            }
            conn.callback.OnSystemResponse(copy(resp), "System");
            if (resp.m_nResponseCode == OK && "volunteer_work_state".equals(req.m_strCommand)) {
                presence(conn, me);
            }
        });
    }

    /** The AEDs within AED_RANGE of a WGS-84 point. */
    private ArrayList<AAedItem> aedsNear(double lat, double lng) {
        LatLng at = new CoordinateConverter(null).from(CoordinateConverter.CoordType.GPS)
                .coord(new LatLng(lat, lng)).convert();
        ArrayList<AAedItem> list = new ArrayList<>();
        for (Aed aed : data.aeds) {
            LatLng p = new LatLng(StringUtil.toDouble(aed.lat), StringUtil.toDouble(aed.lng));
            if (AMapUtils.calculateLineDistance(at, p) > AED_RANGE) continue;
            AAedItem item = new AAedItem();
            item.m_strName = aed.name;
            item.m_strLatitude = aed.lat;
            item.m_strLongitude = aed.lng;
            item.m_strAddress = aed.address;
            item.m_strPhone = aed.phone;
            item.m_strDetail = aed.detail;
            list.add(item);
        }
        return list;
    }

    void gps(AGPSRequest request) {
        final Conn conn = current;
        final AGPSRequest req = copy(request);
        log("GPS " + req.m_strLatitude + "," + req.m_strLongitude);
        later(() -> {
            AGPSResponse resp = new AGPSResponse();
            resp.m_nSeq = req.m_nSeq;
            Account me = user(conn);
            if (me == null || !me.account.equals(req.m_strVolunteer)) {
                resp.m_nResponseCode = NOT_LOGGED_IN;
            } else {
                me.gpsLat = req.m_strLatitude;
                me.gpsLng = req.m_strLongitude;
                me.gpsTime = req.m_strTime;
                resp.m_nResponseCode = OK;
            }
            conn.callback.OnGPSResponse(copy(resp), "GPS");
        });
    }

    void getSystemData(AGetSystemDataRequest request) {
        final Conn conn = current;
        final AGetSystemDataRequest req = copy(request);
        log("GetSystemData " + req.m_strAction);
        later(() -> {
            AGetSystemDataResponse resp = new AGetSystemDataResponse();
            resp.m_nSeq = req.m_nSeq;
            resp.m_strAction = req.m_strAction;
            resp.m_strUserName = req.m_strUserName;
            Account me = user(conn);
            List<String> states;
            if ("VolunteerTaskQuery".equals(req.m_strAction)) {
                states = Arrays.asList("vols_dispatching", "vols_accept_task", "vols_arrived", "vols_pause");
            } else if ("VolunteerHistoryTaskQuery".equals(req.m_strAction)) {
                states = Arrays.asList("vols_idle");
            } else {
                states = null;
            }
            if (me == null || !me.account.equals(req.m_strUserName)) {
                resp.m_nResponseCode = NOT_LOGGED_IN;
            } else if (states == null) {
                resp.m_nResponseCode = BAD_REQUEST;
            } else {
                for (Task t : data.tasks) {
                    if (me.account.equals(t.volunteer) && states.contains(t.volunteerState)) {
                        resp.m_listTaskStatic.add(staticItem(t));
                    }
                }
                resp.m_nResponseCode = OK;
            }
            conn.callback.OnGetSystemDataResponse(copy(resp), "GetSystemData");
        });
    }

    private static ATaskStaticItem staticItem(Task t) {
        ATaskStaticItem item = new ATaskStaticItem();
        item.m_strTID = t.tid;
        item.m_strAID = t.aid;
        item.m_strPID = t.pid;
        item.m_strVolunteerTID = t.vid;
        item.m_strLocationAddress = t.address;
        item.m_strLocationAddressLa = t.la;
        item.m_strLocationAddressLo = t.lo;
        item.m_strPatientComplaint = t.complaint;
        item.m_strCallerPhone = t.contactPhone;
        item.m_strVehicleState = t.vehicleState;
        item.m_strVolunteerState = t.volunteerState;
        item.m_strVolunteerEndReasonType = t.reasonType;
        item.m_strVolunteerEndReason = t.reason;
        item.m_strVolunteerEndReasonDesc = t.reasonDesc;
        item.m_strFirstDispatchingTime = t.dispatchTime;
        return item;
    }

    void getTaskInfo(AGetTaskInfoRequest request) {
        final Conn conn = current;
        final AGetTaskInfoRequest req = copy(request);
        log("GetTaskInfo " + req.m_strTID);
        later(() -> {
            AGetTaskInfoResponse resp = new AGetTaskInfoResponse();
            resp.m_nSeq = req.m_nSeq;
            Account me = user(conn);
            Task t = task(req.m_strTID);
            if (me == null) {
                resp.m_nResponseCode = NOT_LOGGED_IN;
            } else if (t == null || !me.account.equals(t.volunteer)
                    || (StringUtil.notEmpty(req.m_strAID) && !req.m_strAID.equals(t.aid))) {
                resp.m_nResponseCode = NOT_FOUND;
            } else {
                fill(t, resp);
                resp.m_nResponseCode = OK;
            }
            conn.callback.OnGetTaskInfoResponse(copy(resp), "GetTaskInfo");
        });
    }

    private void fill(Task t, AGetTaskInfoResponse resp) {
        resp.m_Task.m_strID = t.tid;
        resp.m_Task.m_strAID = t.aid;
        resp.m_Task.m_strVolunteerTID = t.vid;
        resp.m_Task.m_eVehicleState = AEnum.GetVehicleStateByName(t.vehicleState).ordinal();
        resp.m_Task.m_eVolunteerState = AEnum.GetVolunteerStateByName(t.volunteerState).ordinal();
        resp.m_Task.m_strVolunteerReportContent = t.report;
        resp.m_Task.m_strVolunteerEndReasonType = t.reasonType;
        resp.m_Task.m_strVolunteerEndReason = t.reason;
        resp.m_Task.m_strVolunteerEndReasonDesc = t.reasonDesc;
        resp.m_Task.m_strDoctorName = t.doctorName;
        resp.m_Task.m_strDoctorContactPhone = t.doctorPhone;
        resp.m_Task.m_listVolunteerReports = new ArrayList<>();
        for (String photo : t.photos) {
            AExamineItem item = new AExamineItem();
            item.m_strResult = base() + photo;
            resp.m_Task.m_listVolunteerReports.add(item);
        }
        APatientInfo patient = new APatientInfo();
        patient.m_strID = t.pid;
        patient.m_strName = t.patientName;
        patient.m_strComments = t.comments;
        resp.m_Task.m_listPatient = new ArrayList<>(Arrays.asList(patient));
        resp.m_Acceptance.m_Location.m_strAddress = t.address;
        resp.m_Acceptance.m_Location.m_strLa = t.la;
        resp.m_Acceptance.m_Location.m_strLo = t.lo;
        resp.m_Acceptance.m_Waiting.m_strAddress = t.waitingAddress;
        resp.m_Acceptance.m_strFirstDispatchingTime = t.dispatchTime;
        resp.m_Acceptance.m_strPatientName = t.patientName;
        resp.m_Acceptance.m_strPatientSex = t.patientSex;
        resp.m_Acceptance.m_strPatientAge = t.patientAge;
        resp.m_Acceptance.m_strPatientAgeUnit = t.patientAgeUnit;
        resp.m_Acceptance.m_strPatientComplaint = t.complaint;
        resp.m_Acceptance.m_strContactName = t.contactName;
        resp.m_Acceptance.m_strContactPhone = t.contactPhone;
    }

    void setVolunteerState(ASetVolunteerStateRequest request) {
        final Conn conn = current;
        final ASetVolunteerStateRequest req = copy(request);
        log("SetVolunteerState " + req.m_strTID + " " + req.m_strState + " " + req.m_strReasonType);
        later(() -> {
            ASetVolunteerStateResponse resp = new ASetVolunteerStateResponse();
            resp.m_nSeq = req.m_nSeq;
            Account me = user(conn);
            Task t = task(req.m_strTID);
            if (me == null || !me.account.equals(req.m_strVolunteer)) {
                resp.m_nResponseCode = NOT_LOGGED_IN;
            } else if (t == null || !me.account.equals(t.volunteer)) {
                resp.m_nResponseCode = NOT_FOUND;
            } else {
                resp.m_nResponseCode = transition(me, t, req);
            }
            conn.callback.OnSetVolunteerStateResponse(copy(resp), "SetVolunteerState");
            if (resp.m_nResponseCode == OK) pushVolunteerState(t);
        });
    }

    /** Applies a state the volunteer asks for, or says why it can't be. */
    private int transition(Account me, Task t, ASetVolunteerStateRequest req) {
        String from = t.volunteerState;
        String to = req.m_strState;
        String reason = req.m_strReasonType;
        boolean ok;
        if ("vols_accept_task".equals(to)) {
            if (!"vols_dispatching".equals(from)
                    || !Arrays.asList("dispatching", "got_order", "to_locale").contains(t.vehicleState)) {
                return CONFLICT;
            }
            for (Task other : data.tasks) {
                if (other != t && me.account.equals(other.volunteer)
                        && Arrays.asList("vols_accept_task", "vols_arrived").contains(other.volunteerState)) {
                    return CONFLICT;
                }
            }
            ok = true;
        } else if ("vols_arrived".equals(to)) {
            ok = "vols_accept_task".equals(from);
        } else if ("vols_idle".equals(to) && "refuse".equals(reason)) {
            ok = "vols_dispatching".equals(from);
        } else if ("vols_idle".equals(to) && ("stop".equals(reason) || "normal".equals(reason))) {
            ok = Arrays.asList("vols_accept_task", "vols_arrived").contains(from)
                    && !("normal".equals(reason) && StringUtil.isEmpty(t.report));
        } else {
            return BAD_REQUEST;
        }
        if (!ok) return CONFLICT;
        t.volunteerState = to;
        t.reasonType = "vols_idle".equals(to) ? StringUtil.nullToEmpty(reason) : "";
        t.reason = "vols_idle".equals(to) ? StringUtil.nullToEmpty(req.m_strReason) : "";
        t.reasonDesc = "vols_idle".equals(to) ? StringUtil.nullToEmpty(req.m_strReasonDesc) : "";
        return OK;
    }

    void updatePatient(AUpdatePatientRequest request) {
        final Conn conn = current;
        final AUpdatePatientRequest req = copy(request);
        log("UpdatePatient " + req.m_strTID);
        later(() -> {
            AUpdatePatientResponse resp = new AUpdatePatientResponse();
            resp.m_nSeq = req.m_nSeq;
            resp.m_strTID = req.m_strTID;
            resp.m_strPID = req.m_strPID;
            Account me = user(conn);
            Task t = task(req.m_strTID);
            if (me == null) {
                resp.m_nResponseCode = NOT_LOGGED_IN;
            } else if (t == null || !me.account.equals(t.volunteer) || !StringUtil.isEquals(t.pid, req.m_strPID)) {
                resp.m_nResponseCode = NOT_FOUND;
            } else {
                resp.m_nResponseCode = BAD_REQUEST;
                for (AListItem item : req.m_listItems) {
                    if ("comments".equals(item.m_strName)) {
                        t.comments = item.m_strValue;
                        resp.m_strComments = item.m_strValue;
                        resp.m_nResponseCode = OK;
                    }
                }
            }
            conn.callback.OnUpdatePatientResponse(copy(resp), "UpdatePatient");
        });
    }

    void getConstantTable(AGetConstantTableRequest request) {
        final Conn conn = current;
        final AGetConstantTableRequest req = copy(request);
        log("GetConstantTable " + req.m_arrTables);
        later(() -> {
            AGetConstantTableResponse resp = new AGetConstantTableResponse();
            resp.m_nSeq = req.m_nSeq;
            if (user(conn) == null) {
                resp.m_nResponseCode = NOT_LOGGED_IN;
            } else {
                for (String name : req.m_arrTables) {
                    List<String> rows = data.constants.get(name);
                    if (rows == null) continue;
                    AConstantTable table = new AConstantTable();
                    table.m_strTableName = name;
                    for (int i = 0; i < rows.size(); i++) {
                        AConstantTableItem item = new AConstantTableItem();
                        item.m_strType = String.valueOf(i + 1);
                        item.m_strDisplayName = rows.get(i);
                        table.m_listItems.add(item);
                    }
                    resp.m_listTables.add(table);
                }
                resp.m_nResponseCode = OK;
            }
            conn.callback.OnGetConstantTableResponse(copy(resp), "GetConstantTable");
        });
    }

    // ---------------------------------------------------------------- state, shared with the web side

    synchronized Data data() {
        return data;
    }

    synchronized Account account(String account) {
        for (Account a : data.accounts) {
            if (a.account.equals(account)) return a;
        }
        return null;
    }

    public synchronized Task task(String tid) {
        for (Task t : data.tasks) {
            if (t.tid.equals(tid)) return t;
        }
        return null;
    }

    synchronized Task taskByVid(String vid) {
        for (Task t : data.tasks) {
            if (t.vid.equals(vid)) return t;
        }
        return null;
    }

    /** The state of an account (a copy). */
    public synchronized Account accountState(String account) {
        return copy(account(account));
    }

    /** Pushes to every logged-in connection but the sender's. */
    synchronized void pushSystem(ASystemRequest push, String exceptUser) {
        for (Conn c : conns) {
            if (c.connected && c.user != null && !c.user.equals(exceptUser)) {
                final Conn to = c;
                final ASystemRequest p = copy(push);
                later(() -> to.callback.OnSystem(p, "System"));
            }
        }
    }

    private Conn connOf(String user) {
        for (Conn c : conns) {
            if (c.connected && user.equals(c.user)) return c;
        }
        return null;
    }

    private void pushVolunteerState(Task t) {
        Conn c = connOf(t.volunteer);
        if (c == null) return;
        ASetVolunteerStateRequest p = new ASetVolunteerStateRequest();
        p.m_strTID = t.tid;
        p.m_strAID = t.aid;
        p.m_strVolunteer = t.volunteer;
        p.m_strState = t.volunteerState;
        p.m_strReasonType = t.reasonType;
        p.m_strReason = t.reason;
        p.m_strReasonDesc = t.reasonDesc;
        c.callback.OnSetVolunteerState(p, "SetVolunteerState");
    }

    // ---------------------------------------------------------------- the dispatcher (start, tests)

    /**
     * A new emergency near (la, lo) (WGS-84) dispatched to the volunteer: the task starts with the
     * vehicle and the volunteer dispatching, and is pushed to the volunteer.
     */
    public synchronized Task dispatch(String volunteer, String address, String la, String lo, String complaint) {
        int n = nextId++;
        Task t = new Task();
        t.tid = "T" + (9000 + n);
        t.aid = "A" + (9000 + n);
        t.vid = "V" + (9000 + n);
        t.pid = "P" + (9000 + n);
        t.volunteer = volunteer;
        t.address = address;
        t.la = la;
        t.lo = lo;
        t.complaint = complaint;
        t.patientName = "无名";
        t.patientSex = "不详";
        t.patientAge = "不详";
        t.patientAgeUnit = "";
        t.contactName = "报警人";
        t.contactPhone = "120";
        t.waitingAddress = address;
        t.dispatchTime = StringUtil.dateTimeFormat(new Date());
        t.doctorName = "";
        t.doctorPhone = "";
        t.report = "";
        data.tasks.add(t);
        Conn c = connOf(volunteer);
        if (c != null) {
            final AVolunteerDispatchRequest p = new AVolunteerDispatchRequest();
            AGetTaskInfoResponse info = new AGetTaskInfoResponse();
            fill(t, info);
            p.m_Task = info.m_Task;
            p.m_Acceptance = info.m_Acceptance;
            p.m_strVID = t.vid;
            later(() -> c.callback.OnVolunteerDispatch(copy(p), "VolunteerDispatch"));
        }
        return copy(t);
    }

    /** The ambulance of the task reports a new state (a g_VehicleState name). */
    public synchronized void setVehicleState(String tid, String state) {
        Task t = task(tid);
        t.vehicleState = state;
        Conn c = connOf(t.volunteer);
        if (c == null) return;
        final ASetAmbulanceStateRequest p = new ASetAmbulanceStateRequest();
        p.m_strTID = tid;
        p.m_strState = state;
        later(() -> c.callback.OnSetAmbulanceState(p, "SetAmbulanceState"));
    }

    /** The centre pauses the volunteer on the task. */
    public synchronized void pauseVolunteer(String tid, String reasonDesc) {
        Task t = task(tid);
        t.volunteerState = "vols_pause";
        t.reasonDesc = reasonDesc;
        later(() -> pushVolunteerState(t));
    }

    /** Another volunteer's chat message ("0" text, "1" audio, "2" image) as the server pushes it. */
    public void chatFrom(String from, String type, JSONObject content) {
        Account a = account(from);
        content.put("from_name", a.name);
        content.put("from_department", "急救志愿者");
        content.put("from_type", "Volunteer");
        content.put("thumbnail", StringUtil.isEmpty(a.avatar) ? "" : base() + a.avatar);
        ASystemRequest p = new ASystemRequest();
        p.m_strCommand = "WxCrop";
        p.m_strFrom = from;
        p.m_strParam1 = "1";
        p.m_strParam2 = type;
        p.m_strParam3 = content.toJSONString();
        pushSystem(p, from);
    }

    /** The link to the server breaks: the client hears OnNotice, and reconnects fail until restored. */
    public synchronized void dropConnection() {
        reachable = false;
        for (Conn c : conns) {
            if (!c.connected) continue;
            c.connected = false;
            c.user = null;
            final Conn to = c;
            later(() -> to.callback.OnNotice(new ANoticeRequest(), "Notice"));
        }
    }

    public synchronized void restoreConnection() {
        reachable = true;
    }

    /** The account logs in elsewhere: its connection hears OnBye. */
    public synchronized void kick(String user) {
        Conn c = connOf(user);
        if (c == null) return;
        c.connected = false;
        c.user = null;
        later(() -> c.callback.OnBye(new AByeRequest(), "Bye"));
    }

    /** A file on the server, served at /files/name. */
    public void putFile(String name, byte[] content) {
        http.files.put(name, content);
    }

    /** The web services stop answering (503) or answer again. */
    public void setWebDown(boolean down) {
        http.down = down;
    }

    /** A manager mutes (true) or unmutes the account; every connection hears of it. */
    public synchronized void setSpeakDisabled(String account, boolean disabled) {
        account(account).speakDisabled = disabled;
        ASystemRequest push = new ASystemRequest();
        push.m_strCommand = "volunter_speakDisabled";
        push.m_strParam1 = account;
        push.m_strParam2 = String.valueOf(disabled);
        pushSystem(push, null);
    }

    /** The volunteers of the group become these. */
    public synchronized void setGroup(String... accounts) {
        data.group = new ArrayList<>(Arrays.asList(accounts));
    }

    /** A new version in the catalogue. */
    public synchronized void publishVersion(String name, String explain, boolean must) {
        data.version = new Version();
        data.version.name = name;
        data.version.explain = explain;
        data.version.must = must;
    }

    /** Waits until the native thread has nothing to do. */
    public void awaitIdle() throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (busy() && System.currentTimeMillis() < end) {
            TimeUnit.MILLISECONDS.sleep(2);
        }
    }

    /** A deep copy, so the app never shares objects with the server. */
    @SuppressWarnings("unchecked")
    static <T> T copy(T o) {
        return o == null ? null : (T) JSON.parseObject(JSON.toJSONString(o), o.getClass());
    }
}
