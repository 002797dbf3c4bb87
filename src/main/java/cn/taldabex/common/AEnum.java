/*
 * Holds the program's shared enumerations and pairs many of them with parallel string arrays
 * indexed by ordinal: one array for the protocol or config name and usually a second for a Chinese
 * display label. The Get...Name and Get...DisplayName methods test an enum's ordinal against its
 * *_max sentinel and index the matching array, falling back to the slot of the null constant,
 * index 0. The Get...ByName methods scan a name array in order with String.equals and return the
 * constant at the first matching index, or the null constant when nothing matches. Every mapping
 * rests on each array listing its strings in the same order as its enum declares its constants, so
 * reordering or inserting an entry on one side shifts every mapping after it.
 */
package cn.taldabex.common;

/**
 * Nearly all members are static, but GetAccountTypeByName and GetGreenStateByName are instance
 * methods, so callers need an AEnum instance even though both read only static arrays.
 */
public class AEnum {

    /**
     * Ordinals 1 to 17 select entries in g_AppTypes and g_AppDisplayTypes; app_null and app_max
     * bracket the real values, and app_max's ordinal, 18, is the exclusive bound both getters test
     * against.
     */
    public enum AAppType {
        app_null,
        app_mobile_station,                                                                  //移动客户端
        app_mobile_terminal,                                                                  //医生平板
        app_dispatcher_station,                                                               //调度台
        app_hospital_station,                                                               //医院工作站
        app_substation,                                                                       //分站客户端
        app_manager_station,                                                                  //管理客户端
        app_multiview_station,                                                                //多画面平台
        app_volunteer,                                                                        //志愿者
        app_mobile_nvr,                                                                       //移动NVR
        app_tg,                                                                               //电话服务器
        app_tr,                                                                               //录音服务器
        app_led,                                                                              //大屏客户端
        app_as,                                                                               //应用服务器
        app_ms,                                                                               //媒体服务器
        app_proxy,                                                                            //信令服务器
        app_focus,                                                                            //聚焦仪
        app_mobile_manager,                                                                   //移动管理客户端
        /**
         * Sentinel only: GetAppTypeName(app_max) fails the range test and returns the empty string
         * at index 0.
         */
        app_max
    }

    // 身份
    public enum AAccountType {
        /**
         * Ordinals 0 through 13, at_null to at_volunteer, have entries in g_AccountypeName; at_as
         * through at_mmanager, ordinals 14 to 18, lie past its end, so name conversion gives the
         * empty string for them and name lookup can never return them.
         */
        at_null,
        at_employee,
        at_conference,
        at_hospital,
        at_sickbed,
        at_tg,
        at_tr,
        at_vehicle,
        at_admin,
        at_led,
        at_mstation,
        at_department,
        at_multiview,
        at_volunteer,
        at_as,
        at_ms,
        at_proxy,
        at_focus,
        at_mmanager,
        at_max
    }

    /**
     * No name table or conversion method in this class accompanies this enum; eMobileManagerNull
     * and eMobileManagerMax bracket the two real values.
     */
    public enum AMobileManagerType {
        eMobileManagerNull,
        eCenterstationLeader,
        eSubstationLeader,
        eMobileManagerMax
    }

    /**
     * Has no string table or conversion method in this class; eNMCMDNull and eNMCMDMax bracket the
     * five command kinds.
     */
    public enum ANetManageCMDType {
        eNMCMDNull,
        eNMCMDGetAllUserStatus,
        eNMCMDGetUserStatus,
        eNMCMDGetTailLog,
        eNMCMDGetLogList,
        eNMCMDDownLoadLog,
        eNMCMDMax
    }

    public enum AAppState {
        status_Null,              // 未定义
        status_Unregistered,      // 未登录
        status_Unregistering,     // 下线中
        status_Registering,       // 上线中
        status_Registered         // 上线
    }

    public enum AASState {
        as_Offline,     // 与信令服务器断开连接
        as_Disconnection,   // 信令服务器在线, 但是AS断线
        as_Online       // 都在线
    }

    /**
     * Like AAppState and AASState, this enum has no name table here; client_null and client_max
     * bracket three states.
     */
    public enum AClientState {
        client_null,
        client_registering,
        client_unregistering,
        client_registered,
        client_max
    }

    /**
     * Indexed by AAppType ordinal through GetAppTypeName; its 18 entries match app_max's ordinal,
     * so every ordinal that passes the range test lands inside the array, and the empty string at
     * index 0 doubles as the fallback result.
     */
    public static String[] g_AppTypes = {"",
            "mobile-station",                                       //1
            "mobile-terminal",                                      //2
            "dispatcher-station",                                   //3
            "hospital-station",                                     //4
            "substation",                                           //5
            "manager-station",                                      //6
            "multiview",                                            //7
            "volunteer",                                            //8
            "nvr",                                                  //9
            "tg",                                                   //10
            "tr",                                                   //11
            "LED-Terminal",                                         //12
            "as",                                                   //13
            "ms",                                                   //14
            "proxy",                                                //15
            "focus",                                                //16
            "mobile-manager"                                        //17
    };

    /**
     * Read only by GetAppTypeDisplayName with the same AAppType ordinal used for g_AppTypes; it
     * also has 18 entries, and its strings are returned exactly as written, escape sequences
     * included.
     */
    public static String[] g_AppDisplayTypes = {
            "",
            "医生平板",
            "车载终端",
            "调度台\u0328",
            "医院工作站",
            "分站客户端",
            "管理客户端",
            "中心工作站",
            "\u05be志愿者",
            "车载NVR",
            "电话服务器",
            "录音服务器",
            "大屏客户端",
            "应用服务器",
            "监控服务器",
            "信令服务器",
            "媒体服务器",
            "移动管理客户端"
    };

    /**
     * Holds 14 names, index 0 through 13, fewer than AAccountType's 19 constants, which is why
     * both account-type conversions also bound their index by this array's length.
     */
    public static String[] g_AccountypeName = {"",
            "employee",
            "conference",
            "hospital",
            "sickbed",
            "tg",
            "tr",
            "vehicle",
            "admin",
            "LED-Terminal",
            "m-station",
            "department",
            "multiview",
            "volunteer"
    };

    /**
     * Ordinals 0 to 5 index g_EmergencyLeveNames through GetEmergecyLevelName; this class offers
     * no reverse lookup from a name to a level.
     */
    public enum AEmergencyLevel {
        // 急救级别
        eLevelNull,
        eLevelLarge,
        eLevelBig,
        eLevelMedium,
        eLevelSmall,
        eLevelNormal,
        eLevelMax
    }

    /**
     * Six entries, one per constant before eLevelMax; for example eLevelMedium, ordinal 3, maps to
     * "medium".
     */
    public static String[] g_EmergencyLeveNames = {"",
            "large",
            "big",
            "medium",
            "small",
            "normal"
    };

    /**
     * Scans min(19, 14) = 14 slots and returns the constant at the first index whose name equals
     * the argument, so "volunteer" hits index 13 and gives at_volunteer. A null argument matches
     * nothing because String.equals(null) is false, and an empty string matches index 0; both end
     * in at_null, as does any unknown name.
     */
    public AAccountType GetAccountTypeByName(String type) {
        // the name table is shorter than the enum, so stay within both
        for (int i = 0; i < AAccountType.at_max.ordinal() && i < g_AccountypeName.length; i++) {
            if (g_AccountypeName[i].equals(type)) {
                return (AAccountType.values()[i]);
            }
        }

        return AAccountType.at_null;
    }

    /**
     * Null is rejected up front, and the loop covers both slots of g_SystemCommand since
     * system_max's ordinal is 2. "update" matches index 1 and yields system_update, while an empty
     * string matches index 0 and, like unknown text, yields system_null.
     */
    public static ASystemCommand GetSystemCommand(String command) {
        if (command == null) {
            return ASystemCommand.system_null;
        } else {
            for (int i = 0; i < ASystemCommand.system_max.ordinal(); i++) {
                if (g_SystemCommand[i].equals(command)) {
                    return ASystemCommand.values()[i];
                }
            }
            return ASystemCommand.system_null;
        }
    }

    /**
     * Paired with g_SystemCommand by ordinal; system_max serves only as the loop and range bound.
     */
    public enum ASystemCommand {
        system_null,
        system_update,
        system_max
    }

    /**
     * Two entries, matching system_max's ordinal, so neither GetSystemCommand's loop nor
     * GetSystemCommandName's index can pass its end.
     */
    public static String[] g_SystemCommand = {"",
            "update"
    };

    /**
     * Ordinals 0 to 4 index both g_AcceptanceState and g_AcceptanceStateDisplay, and the by-name
     * lookup returns constants from the same positions.
     */
    public enum AAcceptanceState {
        acceptance_state_null,
        acceptance_state_appointment,
        acceptance_state_tobedispatch,
        acceptance_state_duringtask,
        acceptance_state_end,
        acceptance_state_max
    }

    /**
     * GetAcceptanceStateByName compares against these exactly, so case and underscores must match:
     * "tobe_dispatch" finds acceptance_state_tobedispatch, "tobeDispatch" finds nothing.
     */
    public static String[] g_AcceptanceState = {"",
            "appointment",
            "tobe_dispatch",
            "during_task",
            "end"
    };

    /**
     * Display labels at the same positions as g_AcceptanceState, read by
     * GetAcceptanceStateDisplayName.
     */
    public static String[] g_AcceptanceStateDisplay = {"",
            "预约",
            "待派",
            "任务中",
            "结束"
    };

    /**
     * Four constants before task_state_max, each with a slot in g_TaskState and
     * g_TaskStateDisplay.
     */
    public enum ATaskState {
        task_state_null,
        task_state_dispatching,
        task_state_duringtask,
        task_state_end,
        task_state_max
    }

    /**
     * "during_task" also appears in g_AcceptanceState, but each lookup searches only its own
     * array, so the same text yields task_state_duringtask here and acceptance_state_duringtask
     * there.
     */
    public static String g_TaskState[] = {"",
            "dispatching",
            "during_task",
            "end"
    };

    /**
     * Labels for GetTaskStateDisplayName at the ordinal positions of ATaskState.
     */
    public static String g_TaskStateDisplay[] = {"",
            "分配任务",
            "任务中",
            "结束"
    };

    /**
     * Nine constants before volunteer_state_max, matching the nine entries in each of the two
     * volunteer tables.
     */
    public enum AVolunteerState {
        volunteer_state_null,
        volunteer_state_pause,
        volunteer_state_idle,
        volunteer_state_dispatching,
        volunteer_state_apply_task,
        volunteer_state_accept_task,
        volunteer_state_gotorder,
        volunteer_state_goto,
        volunteer_state_arrived,

        volunteer_state_max
    }

    /**
     * Display labels read by GetVolunteerStateDisplayName, in AVolunteerState declaration order.
     */
    public static String[] g_pszVolunteerStateDispName = {"",
            "暂停调用",
            "待命",
            "派遣中",
            "申请任务",
            "接受任务",
            "收到指令",
            "前往现场",
            "到达现场"
    };

    /**
     * Every name but the empty slot 0 carries the vols_ prefix, and GetVolunteerStateByName
     * matches exactly, so a name without the prefix finds no state.
     */
    public static String[] g_pszVolunteerState = {"",
            "vols_pause",
            "vols_idle",
            "vols_dispatching",
            "vols_apply_task",
            "vols_accept_task",
            "vols_gotorder",
            "vols_goto",
            "vols_arrived"
    };

    /**
     * Ordinals 0 to 5 index g_AcceptanceType and g_AcceptanceTypeDisplay.
     */
    public enum AAcceptanceType {
        acceptance_type_null,
        acceptance_type_normal,
        acceptance_type_noambulance,
        acceptance_type_reinforcement,
        acceptance_type_appointment,
        acceptance_type_suspend,
        acceptance_type_max
    }

    /**
     * acceptance_type_suspend maps to "suspended"; the by-name lookup matches only that spelling,
     * not "suspend".
     */
    public static String[] g_AcceptanceType = {"",
            "normal",
            "no_ambulance",
            "reinforcement",
            "appointment",
            "suspended"
    };

    /**
     * Display labels for GetAcceptanceTypeDisplayName, one per non-sentinel constant plus the
     * empty slot 0.
     */
    public static String[] g_AcceptanceTypeDisplay = {"",
            "正常派车",
            "欲派无车",
            "增援派车",
            "预约用车",
            "正常挂起"
    };

    /**
     * Ten working states, ordinals 1 to 10, each with a slot in g_VehicleState and both display
     * tables; vehicle_state_max, 11, equals the length of all three.
     */
    public enum AVehicleState {
        vehicle_state_null,
        vehicle_state_notworking,
        vehicle_state_suspended,
        vehicle_state_dispatching,
        vehicle_state_gotorder,
        vehicle_state_tolocale,
        vehicle_state_arrivedlocale,
        vehicle_state_onboard,
        vehicle_state_arrivedhospital,
        vehicle_state_back,
        vehicle_state_instation,
        vehicle_state_max
    }

    /**
     * Searched by GetVehicleStateByName; for example "arrive_hospital" sits at index 8 and yields
     * vehicle_state_arrivedhospital.
     */
    public static String g_VehicleState[] = {"",
            "not_working",
            "suspended",
            "dispatching",
            "got_order",
            "to_locale",
            "arrive_locale",
            "on_board",
            "arrive_hospital",
            "back",
            "in_station"
    };

    /**
     * Full display labels for GetVehicleStateDisplayName.
     */
    public static String[] g_VehicleStateDisplayName = {"",
            "未上班",
            "暂停调用",
            "分配任务",
            "收到指令",
            "驶向现场",
            "到达现场",
            "病人上车",
            "到达医院",
            "途中待命",
            "站内待命"
    };

    /**
     * Shorter labels for GetVehicleStateSimpleDisplayName at the same positions as
     * g_VehicleStateDisplayName; entries are returned as written, escape sequence included.
     */
    public static String[] g_VehicleStateSimpDisplayName = {"",
            "未上班",
            "暂停调用",
            "分配任务",
            "\u05b8指令",
            "驶向",
            "现场",
            "上车",
            "医院",
            "途中",
            "站内"
    };

    /**
     * Ordinals 0 to 6 index g_VehicleTypes; vehicle_type_max bounds both the getter and the
     * by-name loop.
     */
    public enum AVehicleType {
        vehicle_type_null,
        vehicle_type_120,
        vehicle_type_network,
        vehicle_type_virtual,
        vehicle_type_share,
        vehicle_type_high_grade,
        vehicle_type_low_grade,
        vehicle_type_max
    }

    /**
     * Names are compared exactly, so GetVehicleTypeByName("120") returns vehicle_type_120 while
     * "high_grade" returns vehicle_type_null; only "highgrade" matches.
     */
    public static String[] g_VehicleTypes = {"",
            "120",
            "network",
            "virtual",
            "share",
            "highgrade",
            "lowgrade"
    };

    /**
     * Ordinals 1 to 5 index g_PresenceState and g_PresenceStateDisplay; presence_null and
     * presence_max both end up at slot 0.
     */
    public enum APresenceState {
        presence_null,
        presence_offline,
        presence_online,
        presence_leave,
        presence_ready,
        presence_accepting,
        presence_max
    }

    /**
     * Protocol names searched by GetPresenceStateByName.
     */
    public static String g_PresenceState[] = {"",
            "offline",
            "online",
            "leave",
            "ready",
            "accepting"
    };

    /**
     * Package-private, as are its tables and converters, so only code in cn.taldabex.common can
     * reach them. Ordinals 0 to 3 index g_ChannelStates, and the action and display tables are
     * indexed by the same ordinal.
     */
    enum AGreenChannelState {
        eGreenChannelNull,
        eGreenChannelCreating,
        eGreenChannelCreated,
        eGreenChannelRefused,
        eGreenChannelMax
    }

    /**
     * Four entries, one per constant before eGreenChannelMax.
     */
    static String g_ChannelStates[] = {"",
            "creating",
            "created",
            "refused"
    };

    /**
     * Read by GetGreenChannelActionName with a state's ordinal, so eGreenChannelCreating, 1, gives
     * "create" and eGreenChannelRefused, 3, gives "refuse".
     */
    static String g_ChannelActions[] = {"",
            "create",
            "accept",
            "refuse",
            "patient_received"
    };

    /**
     * Unlike the other tables, slot 0 here holds a non-empty label, so eGreenChannelNull and any
     * out-of-range state display as that label rather than as an empty string.
     */
    static String[] g_ChannelStatesDisplay = {"未创建",
            "创建中",
            "已创建",
            "被拒绝",
            "接到病人"
    };

    /**
     * Display labels for GetPresenceStateDisplayName, at the positions of g_PresenceState.
     */
    public static String[] g_PresenceStateDisplay = {"",
            "离线",
            "在线",
            "离席",
            "就绪",
            "受理中"
    };

    /**
     * Ordinals below acceptance_state_max index g_AcceptanceState directly, so
     * acceptance_state_end, 4, gives "end". The lower-bound test always holds because ordinals
     * start at 0, leaving acceptance_state_max as the only value that takes the fallback. A null
     * argument throws NullPointerException at the ordinal() call.
     */
    public static String GetAcceptanceStateName(AAcceptanceState state) {
        if (state.ordinal() < AAcceptanceState.acceptance_state_max.ordinal() && state.ordinal() >= AAcceptanceState.acceptance_state_null.ordinal()) {
            return (g_AcceptanceState[state.ordinal()]);
        } else {
            return (g_AcceptanceState[AAcceptanceState.acceptance_state_null.ordinal()]);
        }
    }

    /**
     * Same range test as GetAcceptanceStateName but reads the display table; acceptance_state_null
     * returns the empty slot 0.
     */
    public static String GetAcceptanceStateDisplayName(AAcceptanceState state) {
        if (state.ordinal() < AAcceptanceState.acceptance_state_max.ordinal() && state.ordinal() >= AAcceptanceState.acceptance_state_null.ordinal()) {
            return (g_AcceptanceStateDisplay[state.ordinal()]);
        } else {
            return (g_AcceptanceStateDisplay[AAcceptanceState.acceptance_state_null.ordinal()]);
        }
    }

    /**
     * Rejects null and empty input first, then scans g_AcceptanceState from index 0 and returns
     * the constant at the first exact match; "during_task" matches index 3 and yields
     * acceptance_state_duringtask, while unknown text falls through to acceptance_state_null.
     */
    public static AAcceptanceState GetAcceptanceStateByName(String state) {
        if (state == null || state.isEmpty()) {
            return AAcceptanceState.acceptance_state_null;
        } else {
            for (int i = 0; i < AAcceptanceState.acceptance_state_max.ordinal(); i++) {
                if (g_AcceptanceState[i].equals(state)) {
                    return (AAcceptanceState.values()[i]);
                }
            }
            return AAcceptanceState.acceptance_state_null;
        }
    }

    /**
     * Ordinal lookup, e.g. acceptance_type_reinforcement, 3, gives "reinforcement";
     * acceptance_type_max falls back to the empty slot 0.
     */
    public static String GetAcceptanceTypeName(AAcceptanceType type) {
        if (type.ordinal() < AAcceptanceType.acceptance_type_max.ordinal() && type.ordinal() >= AAcceptanceType.acceptance_type_null.ordinal()) {
            return (g_AcceptanceType[type.ordinal()]);
        } else {
            return (g_AcceptanceType[AAcceptanceType.acceptance_type_null.ordinal()]);
        }
    }

    /**
     * Display counterpart of GetAcceptanceTypeName using the same bounds and index.
     */
    public static String GetAcceptanceTypeDisplayName(AAcceptanceType type) {
        if (type.ordinal() < AAcceptanceType.acceptance_type_max.ordinal() && type.ordinal() >= AAcceptanceType.acceptance_type_null.ordinal()) {
            return (g_AcceptanceTypeDisplay[type.ordinal()]);
        } else {
            return (g_AcceptanceTypeDisplay[AAcceptanceType.acceptance_type_null.ordinal()]);
        }
    }

    /**
     * Same scan as GetAcceptanceStateByName over g_AcceptanceType; "suspended" returns
     * acceptance_type_suspend, while null, empty or unknown text returns acceptance_type_null.
     */
    public static AAcceptanceType GetAcceptanceTypeByName(String type) {
        if (type == null || type.isEmpty()) {
            return AAcceptanceType.acceptance_type_null;
        } else {
            for (int i = 0; i < AAcceptanceType.acceptance_type_max.ordinal(); i++) {
                if (g_AcceptanceType[i].equals(type)) {
                    return (AAcceptanceType.values()[i]);
                }
            }
            return AAcceptanceType.acceptance_type_null;
        }
    }

    /**
     * The third test against g_AccountypeName's length is needed because that array stops at
     * at_volunteer: at_proxy, ordinal 16, passes both enum-range tests but fails 16 < 14, so it
     * returns the empty slot 0 instead of reading past the array.
     */
    public static String GetAccountTypeName(AAccountType type) {
        if (type.ordinal() < AAccountType.at_max.ordinal() && type.ordinal() >= AAccountType.at_null.ordinal()
                && type.ordinal() < g_AccountypeName.length) {
            return (g_AccountypeName[type.ordinal()]);
        } else {
            return (g_AccountypeName[AAccountType.at_null.ordinal()]);
        }
    }

    /**
     * Ordinal lookup into g_AppTypes; app_dispatcher_station, 3, gives "dispatcher-station".
     */
    public static String GetAppTypeName(AAppType type) {
        if (type.ordinal() < AAppType.app_max.ordinal() && type.ordinal() >= AAppType.app_null.ordinal()) {
            return (g_AppTypes[type.ordinal()]);
        } else {
            return (g_AppTypes[AAppType.app_null.ordinal()]);
        }
    }

    /**
     * Reads g_AppDisplayTypes at the same ordinal GetAppTypeName uses for g_AppTypes, so both
     * strings for one AAppType come from the same index.
     */
    public static String GetAppTypeDisplayName(AAppType type) {
        if (type.ordinal() < AAppType.app_max.ordinal() && type.ordinal() >= AAppType.app_null.ordinal()) {
            return (g_AppDisplayTypes[type.ordinal()]);
        } else {
            return (g_AppDisplayTypes[AAppType.app_null.ordinal()]);
        }
    }

    /**
     * Ordinal lookup into g_EmergencyLeveNames; eLevelNormal, 5, gives "normal" and eLevelMax
     * falls back to the empty string.
     */
    public static String GetEmergecyLevelName(AEmergencyLevel level) {
        if (level.ordinal() < AEmergencyLevel.eLevelMax.ordinal() && level.ordinal() >= AEmergencyLevel.eLevelNull.ordinal()) {
            return (g_EmergencyLeveNames[level.ordinal()]);
        } else {
            return (g_EmergencyLeveNames[AEmergencyLevel.eLevelNull.ordinal()]);
        }
    }

    /**
     * Indexes the action table by state ordinal, so eGreenChannelCreated, 2, gives "accept";
     * eGreenChannelNull and eGreenChannelMax yield slot 0's empty string.
     */
    static String GetGreenChannelActionName(AGreenChannelState state) {
        if (state.ordinal() < AGreenChannelState.eGreenChannelMax.ordinal() && state.ordinal() >= AGreenChannelState.eGreenChannelNull.ordinal()) {
            return (g_ChannelActions[state.ordinal()]);
        } else {
            return (g_ChannelActions[AGreenChannelState.eGreenChannelNull.ordinal()]);
        }
    }

    /**
     * For eGreenChannelNull and eGreenChannelMax this returns the non-empty label held at slot 0
     * of g_ChannelStatesDisplay.
     */
    static String GetGreenChannelStateDisplayName(AGreenChannelState state) {
        if (state.ordinal() < AGreenChannelState.eGreenChannelMax.ordinal() && state.ordinal() >= AGreenChannelState.eGreenChannelNull.ordinal()) {
            return (g_ChannelStatesDisplay[state.ordinal()]);
        } else {
            return (g_ChannelStatesDisplay[AGreenChannelState.eGreenChannelNull.ordinal()]);
        }
    }

    /**
     * Ordinal lookup into g_ChannelStates; eGreenChannelRefused, 3, gives "refused".
     */
    static String GetGreenChannelStateName(AGreenChannelState state) {
        if (state.ordinal() < AGreenChannelState.eGreenChannelMax.ordinal() && state.ordinal() >= AGreenChannelState.eGreenChannelNull.ordinal()) {
            return (g_ChannelStates[state.ordinal()]);
        } else {
            return (g_ChannelStates[AGreenChannelState.eGreenChannelNull.ordinal()]);
        }
    }

    /**
     * Reverse of GetGreenChannelStateName: null returns eGreenChannelNull, otherwise the loop
     * checks the four state names, so "created" gives eGreenChannelCreated. Action names such as
     * "accept" are not in this table and also return eGreenChannelNull.
     */
    AGreenChannelState GetGreenStateByName(String state) {
        if (state == null) {
            return AGreenChannelState.eGreenChannelNull;
        }
        for (int i = AGreenChannelState.eGreenChannelNull.ordinal(); i < AGreenChannelState.eGreenChannelMax.ordinal(); i++) {
            if (g_ChannelStates[i].equals(state)) {
                return (AGreenChannelState.values()[i]);
            }
        }
        return AGreenChannelState.eGreenChannelNull;
    }

    /**
     * Uses a strict lower bound, so presence_null takes the fallback branch, which reads the same
     * slot 0 and returns the same empty string; presence_online, 2, gives "online".
     */
    public static String GetPresenceStateName(APresenceState state) {
        if (state.ordinal() > APresenceState.presence_null.ordinal() && state.ordinal() < APresenceState.presence_max.ordinal()) {
            return (g_PresenceState[state.ordinal()]);
        } else {
            return (g_PresenceState[APresenceState.presence_null.ordinal()]);
        }
    }

    /**
     * Display counterpart of GetPresenceStateName with the same bounds.
     */
    public static String GetPresenceStateDisplayName(APresenceState state) {
        if (state.ordinal() > APresenceState.presence_null.ordinal() && state.ordinal() < APresenceState.presence_max.ordinal()) {
            return (g_PresenceStateDisplay[state.ordinal()]);
        } else {
            return (g_PresenceStateDisplay[APresenceState.presence_null.ordinal()]);
        }
    }

    /**
     * Null and empty input return presence_null early; otherwise the first exact match in
     * g_PresenceState decides, so "leave" yields presence_leave.
     */
    public static APresenceState GetPresenceStateByName(String state) {
        if (state == null || state.isEmpty()) {
            return APresenceState.presence_null;
        } else {
            for (int i = 0; i < APresenceState.presence_max.ordinal(); i++) {
                if (g_PresenceState[i].equals(state)) {
                    return (APresenceState.values()[i]);
                }
            }
            return APresenceState.presence_null;
        }
    }

    /**
     * Strict lower bound as in the presence getters; task_state_end, 3, gives "end".
     */
    public static String GetTaskStateName(ATaskState state) {
        if (state.ordinal() > ATaskState.task_state_null.ordinal() && state.ordinal() < ATaskState.task_state_max.ordinal()) {
            return (g_TaskState[state.ordinal()]);
        } else {
            return (g_TaskState[ATaskState.task_state_null.ordinal()]);
        }
    }

    /**
     * Display label for a task state at the same index GetTaskStateName uses.
     */
    public static String GetTaskStateDisplayName(ATaskState state) {
        if (state.ordinal() > ATaskState.task_state_null.ordinal() && state.ordinal() < ATaskState.task_state_max.ordinal()) {
            return (g_TaskStateDisplay[state.ordinal()]);
        } else {
            return (g_TaskStateDisplay[ATaskState.task_state_null.ordinal()]);
        }
    }

    /**
     * Only null is rejected up front; an empty string reaches the loop, matches slot 0 and so
     * still returns task_state_null, as does unknown text.
     */
    public static ATaskState GetTaskStateByName(String state) {
        if (state == null) {
            return ATaskState.task_state_null;
        } else {
            for (int i = 0; i < ATaskState.task_state_max.ordinal(); i++) {
                if (g_TaskState[i].equals(state)) {
                    return (ATaskState.values()[i]);
                }
            }
            return ATaskState.task_state_null;
        }
    }

    /**
     * volunteer_state_goto, 7, gives "vols_goto"; volunteer_state_null and volunteer_state_max
     * both return the empty string.
     */
    public static String GetVolunteerStateName(AVolunteerState state) {
        if (state.ordinal() > AVolunteerState.volunteer_state_null.ordinal() && state.ordinal() < AVolunteerState.volunteer_state_max.ordinal()) {
            return (g_pszVolunteerState[state.ordinal()]);
        } else {
            return (g_pszVolunteerState[AVolunteerState.volunteer_state_null.ordinal()]);
        }
    }

    /**
     * Display label at the same index GetVolunteerStateName uses.
     */
    public static String GetVolunteerStateDisplayName(AVolunteerState state) {
        if (state.ordinal() > AVolunteerState.volunteer_state_null.ordinal() && state.ordinal() < AVolunteerState.volunteer_state_max.ordinal()) {
            return (g_pszVolunteerStateDispName[state.ordinal()]);
        } else {
            return (g_pszVolunteerStateDispName[AVolunteerState.volunteer_state_null.ordinal()]);
        }
    }

    /**
     * Needs no separate null check: equals(null) is false for every entry, so null falls through
     * to volunteer_state_null, and an empty string matches slot 0 with the same result.
     * "vols_arrived" matches index 8 and yields volunteer_state_arrived.
     */
    public static AVolunteerState GetVolunteerStateByName(String state) {
        for (int i = AVolunteerState.volunteer_state_null.ordinal(); i < AVolunteerState.volunteer_state_max.ordinal(); i++) {
            if (g_pszVolunteerState[i].equals(state)) {
                return (AVolunteerState.values()[i]);
            }
        }
        return (AVolunteerState.volunteer_state_null);
    }

    /**
     * Short-label counterpart of GetVehicleStateDisplayName with the same bounds and index.
     */
    public static String GetVehicleStateSimpleDisplayName(AVehicleState state) {
        if (state.ordinal() > AVehicleState.vehicle_state_null.ordinal() && state.ordinal() < AVehicleState.vehicle_state_max.ordinal()) {
            return (g_VehicleStateSimpDisplayName[state.ordinal()]);
        } else {
            return (g_VehicleStateSimpDisplayName[AVehicleState.vehicle_state_null.ordinal()]);
        }
    }

    /**
     * vehicle_state_onboard, ordinal 7, reads slot 7 of the full display table; the null and max
     * states return the empty slot 0.
     */
    public static String GetVehicleStateDisplayName(AVehicleState state) {
        if (state.ordinal() > AVehicleState.vehicle_state_null.ordinal() && state.ordinal() < AVehicleState.vehicle_state_max.ordinal()) {
            return (g_VehicleStateDisplayName[state.ordinal()]);
        } else {
            return (g_VehicleStateDisplayName[AVehicleState.vehicle_state_null.ordinal()]);
        }
    }

    /**
     * vehicle_state_instation, 10, gives "in_station"; vehicle_state_max, 11, falls back to the
     * empty string.
     */
    public static String GetVehicleStateName(AVehicleState state) {
        if (state.ordinal() > AVehicleState.vehicle_state_null.ordinal() && state.ordinal() < AVehicleState.vehicle_state_max.ordinal()) {
            return (g_VehicleState[state.ordinal()]);
        } else {
            return (g_VehicleState[AVehicleState.vehicle_state_null.ordinal()]);
        }
    }

    /**
     * Null returns vehicle_state_null; otherwise all 11 slots are scanned in order and the first
     * exact match picks the constant.
     */
    public static AVehicleState GetVehicleStateByName(String state) {
        if (state == null) {
            return AVehicleState.vehicle_state_null;
        }
        for (int i = 0; i < AVehicleState.vehicle_state_max.ordinal(); i++) {
            if (g_VehicleState[i].equals(state)) {
                return (AVehicleState.values()[i]);
            }
        }
        return AVehicleState.vehicle_state_null;
    }

    /**
     * Ordinal lookup into g_VehicleTypes; vehicle_type_share, 4, gives "share".
     */
    public static String GetVehicleTypeName(AVehicleType type) {
        if (type.ordinal() < AVehicleType.vehicle_type_max.ordinal() && type.ordinal() >= AVehicleType.vehicle_type_null.ordinal()) {
            return (g_VehicleTypes[type.ordinal()]);
        } else {
            return (g_VehicleTypes[AVehicleType.vehicle_type_null.ordinal()]);
        }
    }

    /**
     * Null is rejected first; an empty string matches slot 0 and unknown names fall through, both
     * yielding vehicle_type_null.
     */
    public static AVehicleType GetVehicleTypeByName(String type) {
        if (type == null) {
            return AVehicleType.vehicle_type_null;
        }
        for (int i = 0; i < AVehicleType.vehicle_type_max.ordinal(); i++) {
            if (g_VehicleTypes[i].equals(type)) {
                return (AVehicleType.values()[i]);
            }
        }
        return AVehicleType.vehicle_type_null;
    }

    /**
     * Inverse of GetSystemCommand: system_update gives "update", and system_max falls back to the
     * empty string.
     */
    public static String GetSystemCommandName(ASystemCommand command) {
        if (command.ordinal() >= ASystemCommand.system_null.ordinal() && command.ordinal() < ASystemCommand.system_max.ordinal()) {
            return (g_SystemCommand[command.ordinal()]);
        } else {
            return (g_SystemCommand[ASystemCommand.system_null.ordinal()]);
        }
    }

    /**
     * Begins with a real value at ordinal 0, unlike the null-first enums above; conf_media_max
     * follows the three media kinds.
     */
    public enum AConfMediaType {
        conf_media_video,   //私有音视频
        conf_media_audio,
        conf_media_data,
        conf_media_max
    }

    /**
     * Also begins with a real value at ordinal 0, with no max sentinel and no name table.
     */
    public enum ASessionType {
        eGetMedia,//获取私有媒体
        ePostMedia,//PTZ,
        eUploadMdia//回调上传私有媒体
    }

    /**
     * Null and max sentinels bracket five transfer directions; no name table is defined for them
     * in this class.
     */
    public enum AStretcherDetainMoneyState {
        stretcher_detainmoney_state_null,
        stretcher_detainmoney_state_patient_to_driver,
        stretcher_detainmoney_state_driver_to_operator,
        stretcher_detainmoney_state_operator_to_driver,
        stretcher_detainmoney_state_driver_to_patient,
        stretcher_detainmoney_state_operator_to_patient,
        stretcher_detainmoney_state_max
    }


    /**
     * Constants are grouped, each group opening with a marker constant: NET_MSG, LOGIN_MSG,
     * SYS_MSG and AS_MSG. No table in this class is indexed by these ordinals.
     */
    public enum EventType {
        NET_MSG,
        NET_ON_CONNECTING,
        NET_ON_FAILED,
        NET_ON_CONNECTED,
        NET_ON_DISCONNECTED,
        LOGIN_MSG,
        LGN_ON_LOGIN,
        LGN_ON_LOGOUT,
        SYS_MSG,
        SYS_OnAttend,
        SYS_OnCall,//调度员收到急救信息并提交，包括确认和不急救两种情况
        SYS_OnOperatorState,
        SYS_OnGPS,
        SYS_OnSetAmbulanceState,
        SYS_OnSetVolunteerState,
        SYS_OnGetEmergency,
        SYS_OnCreateEmergency,
        SYS_OnEmergency,
        SYS_OnCreateAcceptance,
        SYS_OnCancelAcceptance,//调度员取消调度
        SYS_OnAcceptance,
        SYS_OnNotice,
        SYS_OnMessage,
        SYS_OnFirstAidStrategy,
        SYS_OnVehicleStatus,
        SYS_OnDispatch,//车辆收到的派遣信息
        SYS_OnVolunteerDispatch,//志愿者收到的派遣信息
        SYS_OnAcceptDispatch,//调度员收到志愿者接受派遣信息
        SYS_OnAdvice,
        SYS_OnDeviceInfo,
        SYS_OnGetDutyRoster,
        SYS_OnGetDutyInfo,
        SYS_OnLock,
        SYS_OnManualUnlock,
        SYS_OnApply,
        SYS_OnBye,
        SYS_OnPictureNotify,
        SYS_OnVoiceNotify,
        SYS_OnFPS,
        SYS_OnGetTaskInfo,
        SYS_OnGetEmergencyInfo,
        SYS_OnStopTask,
        SYS_OnQueryFeeContentItems,
        SYS_OnGetFeeItems,
        SYS_OnGetMedicalHistory,
        SYS_OnGetMedicalHistoryEMR,
        SYS_OnGetPastMedicalHistory,
        SYS_OnVehicleDuty,
        SYS_OnVeShiftChange,
        SYS_OnGetSubstationVehicles,
        SYS_OnQueryBill,
        SYS_OnGetTaskList,
        SYS_OnPresence,
        SYS_OnModifyVehicleBranch,
        SYS_OnUpdateEmergency,
        SYS_OnUpdateAcceptance,
        SYS_OnUpdatePatient,
        SYS_OnDeletePatient,
        SYS_OnUpdateBill,
        SYS_OnUpdateTaskInfo,
        SYS_OnUpdateMedicalHistory,
        SYS_OnUpdateMedicalHistoryEMR,
        SYS_OnUpdateCallRecord,//更新录音记录
        SYS_OnQueryPhrase,
        SYS_OnVoiceRecordNotify,
        SYS_OnAddPatient,
        SYS_OnGetConstantTable,
        SYS_OnGetConstantTableFromAS,
        SYS_OnMakeCall,
        SYS_OnSubmitBill,
        SYS_OnSetHospitalBed,
        SYS_OnUpdateVehicleDutyInfo,
        SYS_OnEquipmentManage,
        SYS_OnGetEmployeeInfo,
        SYS_OnSystem,
        SYS_OnGetEHR,
        SYS_OnGetCharge,
        SYS_OnGetEMRTemplate,
        SYS_OnGetEMRTemplateList,
        SYS_OnGetTariff,
        /**
         * Opens the MSG_ group; from here most operations appear twice, as MSG_OnX followed by
         * MSG_OnXResponse, with MSG_OnPresence the one entry lacking a Response partner.
         */
        AS_MSG,
        MSG_OnGetServerResponse,
        MSG_OnLoginResponse,
        MSG_OnAttend,
        MSG_OnAttendResponse,
        MSG_OnCall,//调度员收到急救信息并提交，包括确认和不急救两种情况
        MSG_OnCallResponse,
        MSG_OnOperatorState,
        MSG_OnOperatorStateResponse,
        MSG_OnGPS,
        MSG_OnGPSResponse,
        MSG_OnSetAmbulanceState,
        MSG_OnSetAmbulanceStateResponse,
        MSG_OnSetVolunteerState,
        MSG_OnSetVolunteerStateResponse,
        MSG_OnGetEmergency,
        MSG_OnGetEmergencyResponse,
        MSG_OnCreateEmergency,
        MSG_OnCreateEmergencyResponse,
        MSG_OnEmergency,
        MSG_OnEmergencyResponse,
        MSG_OnCreateAcceptance,
        MSG_OnCreateAcceptanceResponse,
        MSG_OnCancelAcceptance,//调度员取消调度
        MSG_OnCancelAcceptanceResponse,
        MSG_OnAcceptance,
        MSG_OnAcceptanceResponse,
        MSG_OnNotice,
        MSG_OnNoticeResponse,
        MSG_OnMessage,
        MSG_OnMessageResponse,
        MSG_OnFirstAidStrategy,
        MSG_OnFirstAidStrategyResponse,
        MSG_OnVehicleStatus,
        MSG_OnVehicleStatusResponse,
        MSG_OnDispatch,//车辆收到的派遣信息
        MSG_OnDispatchResponse,
        MSG_OnVolunteerDispatch,//志愿者收到的派遣信息
        MSG_OnVolunteerDispatchResponse,
        MSG_OnAcceptDispatch,//调度员收到志愿者接受派遣信息
        MSG_OnAcceptDispatchResponse,
        MSG_OnAdvice,
        MSG_OnAdviceResponse,
        MSG_OnDeviceInfo,
        MSG_OnDeviceInfoResponse,
        MSG_OnGetDutyRoster,
        MSG_OnGetDutyRosterResponse,
        MSG_OnGetDutyInfo,
        MSG_OnGetDutyInfoResponse,
        MSG_OnLock,
        MSG_OnLockResponse,
        MSG_OnManualUnlock,
        MSG_OnManualUnlockResponse,
        MSG_OnApply,
        MSG_OnApplyResponse,
        MSG_OnBye,
        MSG_OnByeResponse,
        MSG_OnPictureNotify,
        MSG_OnPictureNotifyResponse,
        MSG_OnVoiceNotify,
        MSG_OnVoiceNotifyResponse,
        MSG_OnFPS,
        MSG_OnFPSResponse,
        MSG_OnGetTaskInfo,
        MSG_OnGetTaskInfoResponse,
        MSG_OnGetEmergencyInfo,
        MSG_OnGetEmergencyInfoResponse,
        MSG_OnStopTask,
        MSG_OnStopTaskResponse,
        MSG_OnQueryFeeContentItems,
        MSG_OnQueryFeeContentItemsResponse,
        MSG_OnGetFeeItems,
        MSG_OnGetFeeItemsResponse,
        MSG_OnGetMedicalHistory,
        MSG_OnGetMedicalHistoryResponse,
        MSG_OnGetMedicalHistoryEMR,
        MSG_OnGetMedicalHistoryEMRResponse,
        MSG_OnUpdateAnKeMedicalHistory,
        MSG_OnUpdateAnKeMedicalHistoryResponse,
        MSG_OnGetAnKeMedicalHistory,
        MSG_OnGetAnKeMedicalHistoryResponse,
        MSG_OnNetManage,
        MSG_OnNetManageResponse,
        MSG_OnStretcherFlow,
        MSG_OnStretcherFlowResponse,
        MSG_OnAmbulanceReport,
        MSG_OnAmbulanceReportResponse,
        MSG_OnOverTime,
        MSG_OnOverTimeResponse,
        MSG_OnCriticalForcast,
        MSG_OnCriticalForcastResponse,
        MSG_OnNanNingLianDong,
        MSG_OnNanNingLianDongResponse,
        MSG_OnGetPastMedicalHistory,
        MSG_OnGetPastMedicalHistoryResponse,
        MSG_OnVehicleDuty,
        MSG_OnVehicleDutyResponse,
        MSG_OnVeShiftChange,
        MSG_OnVeShiftChangeResponse,
        MSG_OnGetSubstationVehicles,
        MSG_OnGetSubstationVehiclesResponse,
        MSG_OnQueryBill,
        MSG_OnQueryBillResponse,
        MSG_OnGetTaskList,
        MSG_OnGetTaskListResponse,
        MSG_OnPresence,
        MSG_OnModifyVehicleBranch,
        MSG_OnModifyVehicleBranchResponse,
        MSG_OnUpdateEmergency,
        MSG_OnUpdateEmergencyResponse,
        MSG_OnUpdateAcceptance,
        MSG_OnUpdateAcceptanceResponse,
        MSG_OnUpdatePatient,
        MSG_OnUpdatePatientResponse,
        MSG_OnDeletePatient,
        MSG_OnDeletePatientResponse,
        MSG_OnUpdateBill,
        MSG_OnUpdateBillResponse,
        MSG_OnUpdateTaskInfo,
        MSG_OnUpdateTaskInfoResponse,
        MSG_OnUpdateMedicalHistory,
        MSG_OnUpdateMedicalHistoryResponse,
        MSG_OnUpdateMedicalHistoryEMR,
        MSG_OnUpdateMedicalHistoryEMRResponse,
        MSG_OnUpdateCallRecord,//更新录音记录
        MSG_OnUpdateCallRecordResponse,
        MSG_OnQueryPhrase,
        MSG_OnQueryPhraseResponse,
        MSG_OnVoiceRecordNotify,
        MSG_OnVoiceRecordNotifyResponse,
        MSG_OnAddPatient,
        MSG_OnAddPatientResponse,
        MSG_OnGetConstantTable,
        MSG_OnGetConstantTableResponse,
        MSG_OnGetConstantTableFromAS,
        MSG_OnGetConstantTableFromASResponse,
        MSG_OnMakeCall,
        MSG_OnMakeCallResponse,
        MSG_OnSubmitBill,
        MSG_OnSubmitBillResponse,
        MSG_OnSetHospitalBed,
        MSG_OnSetHospitalBedResponse,
        MSG_OnUpdateVehicleDutyInfo,
        MSG_OnUpdateVehicleDutyInfoResponse,
        MSG_OnEquipmentManage,
        MSG_OnEquipmentManageResponse,
        MSG_OnGetEmployeeInfo,
        MSG_OnGetEmployeeInfoResponse,
        MSG_OnSystem,
        MSG_OnSystemResponse,
        MSG_OnGetEHR,
        MSG_OnGetEHRResponse,
        MSG_OnGetCharge,
        MSG_OnGetChargeResponse,
        MSG_OnGetEMRTemplate,
        MSG_OnGetEMRTemplateResponse,
        MSG_OnGetEMRTemplateList,
        MSG_OnGetEMRTemplateListResponse,
        MSG_OnGetTariff,
        MSG_OnGetTariffResponse,
        MSG_OnGetSystemData,
        MSG_OnGetSystemDataResponse,
        MSG_OnPublishBloodBreath,
        MSG_OnPublishBloodBreathResponse,
        MSG_OnUpdateTaskPushLog,
        MSG_OnUpdateTaskPushLogResponse,
        MSG_OnGetDBItem,
        MSG_OnGetDBItemResponse,
        MSG_OnGetVehicleShift,
        MSG_OnGetVehicleShiftResponse,
        MSG_OnGetHaiDianMedicalHistory,
        MSG_OnGetHaiDianMedicalHistoryResponse,
        MSG_OnUpdateHaiDianMedicalHistory,
        MSG_OnUpdateHaiDianMedicalHistoryResponse,
        MSG_OnRelayControl,
        MSG_OnRelayControlResponse,
        MSG_OnUpdateVeInfo,
        MSG_OnUpdateVeInfoResponse,
        MSG_OnGreenChannel,
        MSG_OnGreenChannelResponse,
        MSG_OnCOMEMR,
        MSG_OnCOMEMRResponse,
        /**
         * The last two constants stand outside the request and response pairing.
         */
        MSG_StackNotify,
        MSG_MediaData
    }


    /**
     * Constants fall into three blocks separated by blank lines: the first CUSTOM_ entries, the
     * *_ITEM and acceptance entries, then MAIN_UI, MAIN_ITEM_UI and the TAB_ entries; no name
     * table or conversion method exists for them here.
     */
    public enum HsMsgType {
        CUSTOM_NONE,
        CUSTOM_CONFIG,
        CUSTOM_MAIN_ITEM,
        CUSTOM_PATITEN_CUT_INFO,
        CUSTOM_PATITEN_CUT_MAP,
        CUSTOM_PATITEN_CUT_SNAP,
        CUSTOM_MSN_TASK,
        CUSTOM_MSN_DETAIL,
        CUSTOM_MSN_DETAIL_PIC,
        CUSTOM_PATITEN_FPS,
        CUSTOM_MAIN_ONE,
        CUSTOM_MAIN_TWO,
        CUSTOM_MAIN_THREE,
        CUSTOM_MAIN_FOUR,
        CUSTOM_MAIN_FIVE,
        CUSTOM_MAIN_SIX,
        CUSTOM_MAIN_SEVEN,
        CUSTOM_MAIN_EIGHT,

        CUSTOM_MAIN_ONE_ITEM,
        CUSTOM_MAIN_TWO_ITEM,
        CUSTOM_MAIN_THREE_ACCEPTANCE,
        CUSTOM_MAIN_THREE_ACCEPTANCE_BEGIN_TIME,
        CUSTOM_MAIN_THREE_ACCEPTANCE_END_TIME,
        CUSTOM_MAIN_THREE_ACCEPTANCE_OPERATOR,
        CUSTOM_MAIN_THREE_ACCEPTANCE_ACCEPT_TYPE,
        CUSTOM_MAIN_THREE_ACCEPTANCE_CALL_TYPE,
        CUSTOM_MAIN_THREE_ITEM,
        CUSTOM_MAIN_THREE_ITEM_MAP,
        CUSTOM_MAIN_FIVE_ITEM,
        CUSTOM_MAIN_SIX_ITEM,
        CUSTOM_MAIN_SEVEN_ITEM,
        CUSTOM_MAIN_EIGHT_ITEM,

        MAIN_UI,
        MAIN_ITEM_UI,
        TAB_NEW_MISSION,
        TAB_CURRENT_MISSION,
        TAB_MY_MISSION,
        TAB_HOST_INFO,
        TAB_ALL_MISSION
    }
}
