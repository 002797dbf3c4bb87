/*
 * Binds a native media and signalling library as static methods. They cover a SIP stack (setup,
 * registration, calls, conference floor and media control, recording, subscriptions, camera
 * control) and a separate RTSP stack. Setup and teardown are declared in pairs, such as
 * InitSIPStack with DestroySIPStack, SIPStackRegister with SIPStackUnregister, and RtspStackInit
 * with RtspStackDestroy. Many calls report their outcome as a boolean or an int rather than by
 * throwing, so a failure is seen only by callers that check the result. The Java class keeps no
 * state of its own.
 */
package cn.taldabex.jni;

import cn.taldabex.common.AMediaStruct;

public class SipProxy {
	
	static {
		// The five shared libraries load before SipProxy itself; a failure at any step skips the
		// rest. Names already loaded by TaldabexProxy in the same class loader are not loaded
		// again.
		try {
			System.loadLibrary("avutil-55");
			System.loadLibrary("swresample-2");
			System.loadLibrary("swscale-4");
			System.loadLibrary("avcodec-57");
			System.loadLibrary("avformat-57");
			System.loadLibrary("SipProxy");
		} catch (Exception | UnsatisfiedLinkError e) {
			System.err.println("WARNING: Could not load library SipProxy!");
		}
	}

	public native static void Init(Object context);

	public native static void OpenLog(String path);

	public native static void DestroySIPStack();
	
	/**
	 * A failed start shows up only as a false result. Nothing is thrown, so a caller that ignores
	 * the result goes on as if the stack were up.
	 */
	public native static boolean InitSIPStack(String localIP,int localPort, int timeout, boolean isTcp);
	
	public native static boolean SIPStackUnregister();
	
	public native static boolean SIPStackRegister(String registrarIP,
			String userID, String password, String register) ;
	
	/**
	 * The callback is passed as an int, not an object, so this call keeps no Java reference alive.
	 * What the number selects is decided natively.
	 */
	public native static void SIPStackSetCallback(int callback) ;
	
	public native static void SIPSetEventNotifyCallback(int callback) ;
	
	public native static boolean SIPInvite(String strInvitedID,int type, int timeout, int method);

	/**
	 * The media list is passed as an AMediaStruct array with no separate count, so its length
	 * always comes from the array itself.
	 */
	public native static boolean SIPInviteList(String file,AMediaStruct[] medias);

	public native static boolean SIPAccept(String callId,int width, int height);

	public native static boolean SIPAcceptList(String callId,AMediaStruct[] medias);

	/**
	 * The call ID is an int here, and also in the floor release and application data calls. Most
	 * other calls take it as a String, so the two forms are not interchangeable at a call site.
	 */
	public native static boolean SIPConferenceRequestFloor(int iFloorpriority,int callId,int method, String device,
			int expriresTimeMS, int priority);

	public native static boolean SIPConferenceRequestMic( String device,  boolean streaming);

	/**
	 * contentSize is passed separately from content. Nothing on the Java side makes it match
	 * content.length, so the caller must keep the two consistent.
	 */
	public native static int SIPConferenceWriteApplicationData(String strEventGUID,int callId,byte[] content, int contentSize);

	public native static boolean SIPConferneceReleaseFloor( int iFloorpriority, int callId,int speed);

	public native static boolean SIPBye(String strCallID) ;
	
	public native static void SIPByeAll();
	
	public native static void SIPPublishRecord(boolean recording) ;
	
	public native static void SIPReject(String strCallID) ;
	
	public native static boolean SIPOpenLocalAudio(String strCallID) ;
	
	public native static boolean SIPCloseLocalAudio(String callId) ;

	public native static boolean SIPOpenLocalVideo(String callId,int apiVersion) ;
	
	public native static boolean SIPCloseLocalVideo(String callId);

	public native static boolean SIPOpenLocalAudioAndVideo(String callId,int apiVersion);
	
	public native static boolean SIPCloseLocalAudioAndVideo(String callId);

	public native static boolean SIPJoinConference( String device,AMediaStruct[] medias,int flag);

	public native static int SIPStartRecord(String callID) ;

	public native static void SIPStopRecord();

	public native static boolean SIPSnap(String callID,String socket, String recordFile);
	
	public native static boolean SIPSetTurnServerAddress(String turnIP, int turnPort);
	
	public native static boolean SIPSetTurnsServerAddress(String turnsIP, int turnsPort);
	
	public native static void SIPSetTitle(String title) ;
	
	public native static void SIPDisableTitle() ;
	
	public native static void SIPEnableTitle() ;
	
	public native static boolean SIPSendMessage(String callId,String strData,String extra) ;
	
	public native static void SIPSetAutoAccept(boolean autoAccept);
	
	public native static boolean SIPConferenceSetMediafmt(String mediaFmt, String strConfID,String strUserID, String strCallID);
	
	public native static boolean SIPSubscribeRecord(String CallId) ;
	
	public native static void SIPCancel( String strCallID) ;
	
	public native static void SIPSetTimestampType(int iType);
	
	/**
	 * Eight arguments, six of them int, are matched only by position. Swapping two int arguments
	 * still compiles.
	 */
	public native static int MobileSIPConferenceOpenMedia(String strConfID, String strUserID, String callID, String strMediaType, int type, String strTitle,
			int width, int videoHeight);
	
	public native static void MobileSIPConferenceCloseMedia( String strConfID,String strUserID,String callID, String strMediaType, int type, int width);
	
	/**
	 * Ten arguments, eight of them int, are matched only by position. Width and height values in
	 * the wrong slots are not caught at compile time.
	 */
	public native static boolean MobileSIPJoinConference( String strMediaInfo,AMediaStruct[] medias,int record, int screenWidth, int picSpan, int videoHeight,int type,  int height, int mediaSize, int recordWidth );

	public native static void SIPUpdateWnd( String strCallID, String strMediaType,  int type);
	
	public native static void SIPSetVideoWnd( String ppParam, String audioDevice,int videoDeivce);
	
	public native static void SIPSetVideoParams(int videoFrame, int videoDeivce,int audioDevice, int usType);
	
	/**
	 * totalSize, like contentSize above, travels apart from the buffer and is never checked
	 * against buffer.length here.
	 */
	public native static void MobileSendMediaData(String strCallID,String strMediaType,byte[] buffer, int totalSize);
	
	public native static boolean SIPSubscribeConfInfo(String  strConfID);
	
	public native static boolean SIPUnSubscribeConference( String strConfID);
	
	public native static boolean SIPSubscribeConference(String  strConfID);
	
	public native static boolean SIPSubscribePresence(String  strUserID);
	
	public native static void SIPSendMediaReport(String strReportType, String strIndex,String strMediaType,String strCallID);

	public native static void SIPStartVMD(int sensitivity) ;
	
	public native static void SIPStopVMD();

	public native static boolean SIPPTZ(String strCallID,String strPTZCmd,String strPTZControl,int iSpeed);
	
	/**
	 * The RTSP calls return an int instead of a boolean, unlike most SIP calls above, so their
	 * results cannot be handled the same way.
	 */
	public native static int RtspStackInit(String name, int frequency, String audio_name);

	public native static void RtspStackDestroy();
	
	/**
	 * Setup, Pause and Play each take a single AMediaStruct, where the SIP list calls take an
	 * array.
	 */
	public native static int RtspStackSetup(String strDestUrl,String strFrames, AMediaStruct media);
	
	public native static int RtspStackPause( String strDestUrl,String strRtpInfo, AMediaStruct media);
	
	public native static int RtspStackPlay( String strDestUrl,String strRtpInfo, AMediaStruct media);
	
	public native static int RtspStackTeardown(String strSession, String strDestUrl);
	
}
