/*
 * Exposes a native library's operations to Java as static methods that have no Java body, so every
 * call goes straight into native code. The library is loaded once, when the class initializes. The
 * first few methods set things up: Init, GetServer, Connect, Disconnect and OpenLog. Each of the
 * rest takes one request object from the struct package; Login and FirstAidStrategy also take
 * extra arguments. Every method returns void, so no reply can come back through a return value.
 * The Java class holds no state and enforces no call order, so any session state or ordering lives
 * on the native side.
 */
package cn.taldabex.jni;

import cn.taldabex.common.AInterlocutionItem;
import cn.taldabex.struct.AAcceptDispatchRequest;
import cn.taldabex.struct.AAcceptanceRequest;
import cn.taldabex.struct.AAddPatientRequest;
import cn.taldabex.struct.AAdviceRequest;
import cn.taldabex.struct.AAmbulanceReportRequest;
import cn.taldabex.struct.AApplyRequest;
import cn.taldabex.struct.AAttendRequest;
import cn.taldabex.struct.AAutomaticGradingRequest;
import cn.taldabex.struct.AByeRequest;
import cn.taldabex.struct.ACOMEMRRequest;
import cn.taldabex.struct.ACallRequest;
import cn.taldabex.struct.ACancelAcceptanceRequest;
import cn.taldabex.struct.ACreateAcceptanceRequest;
import cn.taldabex.struct.ACreateEmergencyRequest;
import cn.taldabex.struct.ACriticalForcastRequest;
import cn.taldabex.struct.ADeletePatientRequest;
import cn.taldabex.struct.ADeviceInfoRequest;
import cn.taldabex.struct.ADispatchRequest;
import cn.taldabex.struct.AEmergencyRequest;
import cn.taldabex.struct.AEquipmentManageRequest;
import cn.taldabex.struct.AFPSRequest;
import cn.taldabex.struct.AFirstAidStrategyRequest;
import cn.taldabex.struct.AGPSRequest;
import cn.taldabex.struct.AGetAnKeMedicalHistoryRequest;
import cn.taldabex.struct.AGetChargeRequest;
import cn.taldabex.struct.AGetConstantTableRequest;
import cn.taldabex.struct.AGetDBItemRequest;
import cn.taldabex.struct.AGetDutyInfoRequest;
import cn.taldabex.struct.AGetDutyRosterRequest;
import cn.taldabex.struct.AGetEHRRequest;
import cn.taldabex.struct.AGetEMRTemplateListRequest;
import cn.taldabex.struct.AGetEMRTemplateRequest;
import cn.taldabex.struct.AGetEmergencyInfoRequest;
import cn.taldabex.struct.AGetEmergencyRequest;
import cn.taldabex.struct.AGetEmployeeInfoRequest;
import cn.taldabex.struct.AGetFeeItemsRequest;
import cn.taldabex.struct.AGetHaiDianMedicalHistoryRequest;
import cn.taldabex.struct.AGetMedicalHistoryRequest;
import cn.taldabex.struct.AGetPastMedicalHistoryRequest;
import cn.taldabex.struct.AGetSubstationVehiclesRequest;
import cn.taldabex.struct.AGetSystemDataRequest;
import cn.taldabex.struct.AGetTariffRequest;
import cn.taldabex.struct.AGetTaskInfoRequest;
import cn.taldabex.struct.AGetTaskListRequest;
import cn.taldabex.struct.AGetThoracodyniaRequest;
import cn.taldabex.struct.AGetVehicleShiftRequest;
import cn.taldabex.struct.AGreenChannelRequest;
import cn.taldabex.struct.AJKDA_GERENJKDABaseInfoRequest;
import cn.taldabex.struct.ALockRequest;
import cn.taldabex.struct.ALoginRequest;
import cn.taldabex.struct.AMakeCallRequest;
import cn.taldabex.struct.AManualUnlockRequest;
import cn.taldabex.struct.AMessageRequest;
import cn.taldabex.struct.AModifyVehicleBranchRequest;
import cn.taldabex.struct.ANanNingLianDongRequest;
import cn.taldabex.struct.ANetManageRequest;
import cn.taldabex.struct.ANoticeRequest;
import cn.taldabex.struct.AOperatorStateRequest;
import cn.taldabex.struct.AOverTimeRequest;
import cn.taldabex.struct.APictureNotifyRequest;
import cn.taldabex.struct.APublishBloodBreathRequest;
import cn.taldabex.struct.AQueryBillRequest;
import cn.taldabex.struct.AQueryFeeContentItemsRequest;
import cn.taldabex.struct.AQueryHospitalBedsRequest;
import cn.taldabex.struct.AQueryPhraseRequest;
import cn.taldabex.struct.ARelayControlRequest;
import cn.taldabex.struct.ASetAmbulanceStateRequest;
import cn.taldabex.struct.ASetHospitalBedRequest;
import cn.taldabex.struct.ASetVolunteerStateRequest;
import cn.taldabex.struct.AStopTaskRequest;
import cn.taldabex.struct.AStretcherFlowRequest;
import cn.taldabex.struct.ASubmitBillRequest;
import cn.taldabex.struct.ASystemRequest;
import cn.taldabex.struct.AUpdateAcceptanceRequest;
import cn.taldabex.struct.AUpdateAnKeMedicalHistoryRequest;
import cn.taldabex.struct.AUpdateBillRequest;
import cn.taldabex.struct.AUpdateCallRecordRequest;
import cn.taldabex.struct.AUpdateEmergencyRequest;
import cn.taldabex.struct.AUpdateHaiDianMedicalHistoryRequest;
import cn.taldabex.struct.AUpdateMedicalHistoryRequest;
import cn.taldabex.struct.AUpdatePatientRequest;
import cn.taldabex.struct.AUpdateTaskInfoRequest;
import cn.taldabex.struct.AUpdateTaskPushLogRequest;
import cn.taldabex.struct.AUpdateThoracodyniaRequest;
import cn.taldabex.struct.AUpdateVeInfoRequest;
import cn.taldabex.struct.AUpdateVehicleDutyInfoRequest;
import cn.taldabex.struct.AVeShiftChangeRequest;
import cn.taldabex.struct.AVehicleDutyRequest;
import cn.taldabex.struct.AVehicleStatusRequest;
import cn.taldabex.struct.AVoiceNotifyRequest;
import cn.taldabex.struct.AVoiceRecordNotifyRequest;
import cn.taldabex.struct.AVolunteerDispatchRequest;

/**
 * Static JNI bindings to the AsProxy native library. Each native method binds by name, for example
 * Java_cn_taldabex_jni_AsProxy_Login, so renaming the package, the class or a method here breaks
 * the link unless the native side changes too.
 */
public class AsProxy {
	
	static {
		// Any first use of a member of this class triggers static initialization, so this block
		// runs exactly once per class loader. The multi-catch includes UnsatisfiedLinkError, which
		// is an Error rather than an Exception. As a result, a missing library does not fail class
		// initialization: the class still loads, and each native method throws
		// UnsatisfiedLinkError only when it is first called.
		try {
			// The name is given without prefix or suffix. The JVM maps it to the platform file
			// name, such as libAsProxy.so on Linux or AsProxy.dll on Windows, and searches
			// java.library.path for it.
			System.loadLibrary("AsProxy");
			System.err.println("load library AsProxy sucess!");
		} catch (Exception | UnsatisfiedLinkError e) {
			// After this message the caught error is dropped, so its own message and stack trace
			// never reach the output.
			System.err.println("WARNING: Could not load library AsProxy!");
		}
	}
	
	/**
	 * Declared as a plain Object, so the compiler accepts any argument. The native side receives
	 * it as a jobject, and any check of its real type has to happen there.
	 */
	public native static void Init(Object context);
	
	/**
	 * Unlike the typed request methods, the request here is declared Object, so any struct, or
	 * null, compiles. Host and port are passed as separate arguments rather than inside the
	 * request.
	 */
	public native static void GetServer(String host, int port, Object request);
	
	/**
	 * Host and port come in as two loose values. AddressInfo holds the same pair, but no method
	 * here accepts it, so callers must unpack it themselves.
	 */
	public native static void Connect(String host, int port, String localHost, String appName);

	public native static void Disconnect();

	public native static void OpenLog(String path);
	
	/**
	 * Login is the only request method that passes a host and port alongside its request object.
	 */
	public native static void Login(String host, int port, ALoginRequest request);
	
	/**
	 * Like every request method below, this static native receives the AsProxy class, not an
	 * instance, as its second JNI argument. There is therefore no per-object state for the native
	 * code to use.
	 */
	public native static void Call(ACallRequest request);
	
	public native static void Dispatch(ADispatchRequest request);
	
	public native static void Acceptance(AAcceptanceRequest request);
	
	public native static void CreateAcceptance(ACreateAcceptanceRequest request);
	
	public native static void UpdateAcceptance(AUpdateAcceptanceRequest request);
	
	public native static void Emergency(AEmergencyRequest request);

	public native static void Apply(AApplyRequest request);
	
	public native static void Bye(AByeRequest request);
	
	/**
	 * A method named System does not hide java.lang.System, because method names and type names
	 * live in separate namespaces. That is why System.loadLibrary and System.err in the static
	 * block still resolve to the JDK class. A field named System would change this, since a simple
	 * name that matches a field is read as an expression.
	 */
	public native static void System(ASystemRequest request);
	
	public native static void GPS(AGPSRequest request);
	
	public native static void DeviceInfo(ADeviceInfoRequest request);
	
	public native static void Notice(ANoticeRequest request);
	
	public native static void Message(AMessageRequest request);
	
	public native static void VeShiftChange(AVeShiftChangeRequest request);
	
	public native static void OverTime(AOverTimeRequest request);
	
	public native static void PictureNotify(APictureNotifyRequest request);
	
	public native static void VoiceNotify(AVoiceNotifyRequest request);
	
	public native static void VoiceRecordNotify(AVoiceRecordNotifyRequest request);
	
	public native static void CancelAcceptance(ACancelAcceptanceRequest request);
	
	public native static void AutomaticGrading(AAutomaticGradingRequest request);
	
	public native static void GetEmergencyInfo(AGetEmergencyInfoRequest request);
	
	public native static void GetEmergency(AGetEmergencyRequest request);
	
	public native static void CreateEmergency(ACreateEmergencyRequest request);
	
	public native static void GetEMRTemplate(AGetEMRTemplateRequest request);
	
	public native static void UpdatePatient(AUpdatePatientRequest request);
	
	public native static void UpdateEmergency(AUpdateEmergencyRequest request);
	
	/**
	 * UpdateMedicalHistory, UpdateMedicalHistoryEMR and UpdateMedicalHistoryCommonEMR all take
	 * AUpdateMedicalHistoryRequest. The request type cannot tell them apart; only the method
	 * chosen decides which native entry point runs.
	 */
	public native static void UpdateMedicalHistory(AUpdateMedicalHistoryRequest request);
	
	public native static void AmbulanceReport(AAmbulanceReportRequest request);
	
	public native static void GetFeeItems(AGetFeeItemsRequest request);
	
	public native static void GetDBItem(AGetDBItemRequest request);
	
	public native static void ModifyVehicleBranch(AModifyVehicleBranchRequest request);
	
	public native static void QueryPhrase(AQueryPhraseRequest request);
	
	public native static void AddPatient(AAddPatientRequest request);
	
	public native static void DeletePatient(ADeletePatientRequest request);
	
	/**
	 * GetMedicalHistory, GetMedicalHistoryEMR and GetMedicalHistoryCommonEMR share
	 * AGetMedicalHistoryRequest in the same way. Choosing the wrong one still compiles.
	 */
	public native static void GetMedicalHistory(AGetMedicalHistoryRequest request);
	
	public native static void UpdateMedicalHistoryEMR(AUpdateMedicalHistoryRequest request);
	
	public native static void GetMedicalHistoryEMR(AGetMedicalHistoryRequest request);
	
	public native static void UpdateMedicalHistoryCommonEMR(AUpdateMedicalHistoryRequest request);
	
	public native static void GetMedicalHistoryCommonEMR(AGetMedicalHistoryRequest request);
	
	public native static void GetConstantTable(AGetConstantTableRequest request);
	
	public native static void GetTariff(AGetTariffRequest request);
	
	public native static void QueryBill(AQueryBillRequest request);
	
	public native static void QueryFeeContentItems(AQueryFeeContentItemsRequest request);
	
	public native static void GetCharge(AGetChargeRequest request);
	
	public native static void SubmitBill(ASubmitBillRequest request);
	
	public native static void UpdateBill(AUpdateBillRequest request);
	
	public native static void UpdateCallRecord(AUpdateCallRecordRequest request);
	
	public native static void COMEMR(ACOMEMRRequest request);
	
	public native static void GetAnKeMedicalHistory(AGetAnKeMedicalHistoryRequest request);
	
	public native static void UpdateAnKeMedicalHistory(AUpdateAnKeMedicalHistoryRequest request);
	
	
	public native static void UpdateThoracodynia(AUpdateThoracodyniaRequest request);
	
	public native static void GetThoracodynia(AGetThoracodyniaRequest request);
	
	public native static void StopTask(AStopTaskRequest request);
	
	public native static void GetHaiDianMedicalHistory(AGetHaiDianMedicalHistoryRequest request);
	
	public native static void UpdateHaiDianMedicalHistory(AUpdateHaiDianMedicalHistoryRequest request);
	
	public native static void GetPastMedicalHistory(AGetPastMedicalHistoryRequest request);
	
	public native static void OperatorState(AOperatorStateRequest request);
	
	public native static void GreenChannel(AGreenChannelRequest request);
	
	public native static void CriticalForcast(ACriticalForcastRequest request);
	
	public native static void PublishBloodBreath(APublishBloodBreathRequest request);
	
	public native static void EquipmentManage(AEquipmentManageRequest request);
	
	public native static void GetTaskInfo(AGetTaskInfoRequest request);
	
	public native static void GetTaskList(AGetTaskListRequest request);
	
	/**
	 * The only request method that takes a second argument. The items array crosses JNI as a
	 * jobjectArray and no count is passed with it, so any length the native code uses has to come
	 * from the array itself.
	 */
	public native static void FirstAidStrategy(AFirstAidStrategyRequest request,AInterlocutionItem[] items);
	
	public native static void UpdateTaskInfo(AUpdateTaskInfoRequest request);
	
	public native static void UpdateTaskPushLog(AUpdateTaskPushLogRequest request);
	
	public native static void RelayControl(ARelayControlRequest request);
	
	public native static void GetVehicleShift(AGetVehicleShiftRequest request);
	
	public native static void SetAmbulanceState(ASetAmbulanceStateRequest request);
	
	public native static void GetEHR(AGetEHRRequest request);
	
	public native static void GetSystemData(AGetSystemDataRequest request);
	
	public native static void UpdateVeInfo(AUpdateVeInfoRequest request);
	
	/**
	 * The method name differs from its request type name, and the JNI symbol follows the method
	 * name: Java_cn_taldabex_jni_AsProxy_GetWZJKDA. The underscore in the request type never
	 * enters the symbol, because without overloads the short name leaves out argument types.
	 */
	public native static void GetWZJKDA(AJKDA_GERENJKDABaseInfoRequest request);
	
	public native static void FPS(AFPSRequest request);
	
	public native static void GetDutyRoster(AGetDutyRosterRequest request);
	
	public native static void GetDutyInfo(AGetDutyInfoRequest request);
	
	public native static void SetVolunteerState(ASetVolunteerStateRequest request);
	
	public native static void NetManage(ANetManageRequest request);
	
	public native static void VolunteerDispatch(AVolunteerDispatchRequest request);
	
	public native static void GetEmployeeInfo(AGetEmployeeInfoRequest request);
	
	public native static void GetEMRTemplateList(AGetEMRTemplateListRequest request);
	
	public native static void UpdateVehicleDutyInfo(AUpdateVehicleDutyInfoRequest request);
	
	public native static void VehicleDuty(AVehicleDutyRequest request);
	
	public native static void NanNingLianDong(ANanNingLianDongRequest request);
	
	public native static void AcceptDispatch(AAcceptDispatchRequest request);

	public native static void SetHospitalBed(ASetHospitalBedRequest request);

	/**
	 * Another method whose name differs from its request type. A search for the type finds this
	 * binding under GetDepartmentBeds, not under a QueryHospitalBeds method.
	 */
	public native static void GetDepartmentBeds(AQueryHospitalBedsRequest request);

	public native static void GetSubstationVehicles(AGetSubstationVehiclesRequest request);

	public native static void VehicleStatus(AVehicleStatusRequest request);

	public native static void StretcherFlow(AStretcherFlowRequest request);

	public native static void Advice(AAdviceRequest request);

	public native static void Attend(AAttendRequest request);

	public native static void Lock(ALockRequest request);

	public native static void ManualUnlock(AManualUnlockRequest request);

	/**
	 * This shares AGetConstantTableRequest with GetConstantTable, so the name alone picks the
	 * native function. No name in this class is overloaded, which lets the JVM bind each method by
	 * its short symbol. Adding a second method with an existing name would require the native side
	 * to export long names that include the argument signature.
	 */
	public native static void GetConstantTableFromAS(AGetConstantTableRequest request);
	
	public native static void MakeCall(AMakeCallRequest request);
}
