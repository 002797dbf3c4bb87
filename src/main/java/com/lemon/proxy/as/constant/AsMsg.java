/*
 * String constants naming the actions the server sends to the client, each spelled
 * "as_..._action". The existing section markers split them into login-stage actions and notice
 * actions pushed during processing. Receivers tell actions apart by comparing these strings, so
 * changing a value changes the text every user of the constant sends or matches.
 */
package com.lemon.proxy.as.constant;

/**
 * Every member is a static final String set from a literal, so the compiler inlines the value into
 * each caller, and an edited value only takes effect in callers once they are recompiled.
 */
public class AsMsg {

    /* ******************Server to Client:AsProxySource ****************** */
    public final static String LOGIN_SUCCESS = "as_login_success_action";
    public final static String LOGIN_FAILURE = "as_login_faliure_action";
    /**
     * NOTICE itself begins with "as_notice_", so a prefix test on that stem would catch it
     * together with the process notices below; telling them apart needs an exact comparison.
     */
    public final static String NOTICE = "as_notice_action";
    public final static String BYE = "as_bye_action";

    /* ******************Server to Client:AsProxyProcess ****************** */
    public final static String ACCEPTUPDATE = "as_notice_acceptupdate_action";


    /**
     * Every constant from ACCEPTUPDATE to YSX_INVITE shares the "as_notice_" stem, except
     * ONEMR_PATIENT.
     */
    public final static String TASK_SETSTATE = "as_notice_task_setstate_action";


    public final static String ON_TASKUPDATE = "as_notice_on_taskupdate_action";
    public final static String PATIENTUPDATE = "as_notice_patientupdate_action";


    public final static String ONNEWVOLUNTEER = "as_notice_onnewvolunteer_action";


    public final static String VOLUNTEERSTATE = "as_notice_volunteerstate_action";


    public final static String ONBLOODBREATH = "as_notice_onbloodbreath_action";


    public final static String COMECGNOTIFY = "as_notice_comecgnotify_action";


    public final static String CARDIONOTIFY = "as_notice_cardionotify_action";


    public final static String MOVEDHOSPITAL = "as_notice_movedhospital_action";


    public final static String ONTASKVEHICLE = "as_notice_ontaskvehicle_action";


    public final static String ONPATIENTTYPE = "as_notice_onpatienttype_action";

    public final static String DUTY_ONUPDATE = "as_notice_duty_onupdate_action";


    public final static String TASK_PRESENCE = "as_notice_task_presence_action";

    public final static String MEDEX_NOTIFY = "as_notice_medex_notify_action";

    public final static String PAY_NOTIFY = "as_notice_pay_notify_action";

    public final static String NOTIFYCONF = "as_notice_notifyconf_action";

    public final static String TASK_DISPATCH = "as_notice_task_dispatch_action";

    public final static String USER_SPEAK = "as_notice_user_speak_action";


    public final static String GREEN_CHANNEL = "as_notice_green_channel_action";

    public final static String PHOTO_NOTIFY = "as_notice_photo_notify_action";
    public final static String CHANNEL_URGED = "as_notice_channel_urged_action";
    public final static String PRICE_ADJUST = "as_notice_price_adjust_action";

    public final static String WXCROP_EMR = "as_notice_wxcrop_emr_action";
    public final static String WXCROP_CHEST = "as_notice_wxcrop_chest_action";
    public final static String WXCROP_NOTIFY = "as_notice_wxcrop_notify_action";
    /**
     * Unlike its neighbours this value has no "notice" segment, so a check on the "as_notice_"
     * stem does not match it.
     */
    public final static String ONEMR_PATIENT = "as_on_emr_patient_action";

    public final static String YSX_INVITE = "as_notice_ysx_invite_action";
}
