/*
 * Declares the handler methods an AS proxy listener implements, one entry point per message kind,
 * each taking a typed struct from cn.taldabex.struct and a String strOption. Most message kinds
 * come as a pair: an OnX method that takes the XRequest struct and an OnXResponse method that
 * takes the XResponse struct, so the two directions of one exchange arrive through two separate
 * calls. A few kinds declare only one side, and some methods share a struct type with others.
 * Every method returns void, and none has a default body, so a concrete implementing class must
 * supply a body for each one.
 */
package cn.taldabex.jni;

import cn.taldabex.struct.AAcceptDispatchRequest;
import cn.taldabex.struct.AAcceptDispatchResponse;
import cn.taldabex.struct.AAcceptanceRequest;
import cn.taldabex.struct.AAcceptanceResponse;
import cn.taldabex.struct.AAddPatientRequest;
import cn.taldabex.struct.AAddPatientResponse;
import cn.taldabex.struct.AAdviceRequest;
import cn.taldabex.struct.AAdviceResponse;
import cn.taldabex.struct.AAmbulanceReportRequest;
import cn.taldabex.struct.AAmbulanceReportResponse;
import cn.taldabex.struct.AApplyRequest;
import cn.taldabex.struct.AApplyResponse;
import cn.taldabex.struct.AAttendRequest;
import cn.taldabex.struct.AAttendResponse;
import cn.taldabex.struct.AAutomaticGradingRequest;
import cn.taldabex.struct.AAutomaticGradingResponse;
import cn.taldabex.struct.AByeRequest;
import cn.taldabex.struct.AByeResponse;
import cn.taldabex.struct.ACOMEMRRequest;
import cn.taldabex.struct.ACOMEMRResponse;
import cn.taldabex.struct.ACallRequest;
import cn.taldabex.struct.ACallResponse;
import cn.taldabex.struct.ACancelAcceptanceRequest;
import cn.taldabex.struct.ACancelAcceptanceResponse;
import cn.taldabex.struct.ACreateAcceptanceRequest;
import cn.taldabex.struct.ACreateAcceptanceResponse;
import cn.taldabex.struct.ACreateEmergencyRequest;
import cn.taldabex.struct.ACreateEmergencyResponse;
import cn.taldabex.struct.ACriticalForcastRequest;
import cn.taldabex.struct.ACriticalForcastResponse;
import cn.taldabex.struct.ADeletePatientRequest;
import cn.taldabex.struct.ADeletePatientResponse;
import cn.taldabex.struct.ADeviceInfoRequest;
import cn.taldabex.struct.ADeviceInfoResponse;
import cn.taldabex.struct.ADispatchRequest;
import cn.taldabex.struct.ADispatchResponse;
import cn.taldabex.struct.AEmergencyRequest;
import cn.taldabex.struct.AEmergencyResponse;
import cn.taldabex.struct.AEquipmentManageRequest;
import cn.taldabex.struct.AEquipmentManageResponse;
import cn.taldabex.struct.AFPSRequest;
import cn.taldabex.struct.AFPSResponse;
import cn.taldabex.struct.AFirstAidStrategyRequest;
import cn.taldabex.struct.AFirstAidStrategyResponse;
import cn.taldabex.struct.AGPSRequest;
import cn.taldabex.struct.AGPSResponse;
import cn.taldabex.struct.AGetAnKeMedicalHistoryRequest;
import cn.taldabex.struct.AGetAnKeMedicalHistoryResponse;
import cn.taldabex.struct.AGetChargeRequest;
import cn.taldabex.struct.AGetChargeResponse;
import cn.taldabex.struct.AGetConstantTableRequest;
import cn.taldabex.struct.AGetConstantTableResponse;
import cn.taldabex.struct.AGetDBItemRequest;
import cn.taldabex.struct.AGetDBItemResponse;
import cn.taldabex.struct.AGetDutyInfoRequest;
import cn.taldabex.struct.AGetDutyInfoResponse;
import cn.taldabex.struct.AGetDutyRosterRequest;
import cn.taldabex.struct.AGetDutyRosterResponse;
import cn.taldabex.struct.AGetEHRRequest;
import cn.taldabex.struct.AGetEHRResponse;
import cn.taldabex.struct.AGetEMRTemplateListRequest;
import cn.taldabex.struct.AGetEMRTemplateListResponse;
import cn.taldabex.struct.AGetEMRTemplateRequest;
import cn.taldabex.struct.AGetEMRTemplateResponse;
import cn.taldabex.struct.AGetEmergencyInfoRequest;
import cn.taldabex.struct.AGetEmergencyInfoResponse;
import cn.taldabex.struct.AGetEmergencyResponse;
import cn.taldabex.struct.AGetEmployeeInfoRequest;
import cn.taldabex.struct.AGetEmployeeInfoResponse;
import cn.taldabex.struct.AGetFeeItemsRequest;
import cn.taldabex.struct.AGetFeeItemsResponse;
import cn.taldabex.struct.AGetHaiDianMedicalHistoryRequest;
import cn.taldabex.struct.AGetHaiDianMedicalHistoryResponse;
import cn.taldabex.struct.AGetMedicalHistoryRequest;
import cn.taldabex.struct.AGetMedicalHistoryResponse;
import cn.taldabex.struct.AGetPastMedicalHistoryRequest;
import cn.taldabex.struct.AGetPastMedicalHistoryResponse;
import cn.taldabex.struct.AGetServerResponse;
import cn.taldabex.struct.AGetSubstationVehiclesRequest;
import cn.taldabex.struct.AGetSubstationVehiclesResponse;
import cn.taldabex.struct.AGetSystemDataRequest;
import cn.taldabex.struct.AGetSystemDataResponse;
import cn.taldabex.struct.AGetTariffRequest;
import cn.taldabex.struct.AGetTariffResponse;
import cn.taldabex.struct.AGetTaskInfoRequest;
import cn.taldabex.struct.AGetTaskInfoResponse;
import cn.taldabex.struct.AGetTaskListRequest;
import cn.taldabex.struct.AGetTaskListResponse;
import cn.taldabex.struct.AGetThoracodyniaRequest;
import cn.taldabex.struct.AGetThoracodyniaResponse;
import cn.taldabex.struct.AGetVehicleShiftRequest;
import cn.taldabex.struct.AGetVehicleShiftResponse;
import cn.taldabex.struct.AGreenChannelRequest;
import cn.taldabex.struct.AGreenChannelResponse;
import cn.taldabex.struct.AJKDA_GERENJKDABaseInfoRequest;
import cn.taldabex.struct.AJKDA_GERENJKDABaseInfoResponse;
import cn.taldabex.struct.ALockRequest;
import cn.taldabex.struct.ALockResponse;
import cn.taldabex.struct.ALoginResponse;
import cn.taldabex.struct.AMakeCallRequest;
import cn.taldabex.struct.AMakeCallResponse;
import cn.taldabex.struct.AManualUnlockRequest;
import cn.taldabex.struct.AManualUnlockResponse;
import cn.taldabex.struct.AMessageRequest;
import cn.taldabex.struct.AMessageResponse;
import cn.taldabex.struct.AModifyVehicleBranchRequest;
import cn.taldabex.struct.AModifyVehicleBranchResponse;
import cn.taldabex.struct.ANanNingLianDongRequest;
import cn.taldabex.struct.ANanNingLianDongResponse;
import cn.taldabex.struct.ANetManageRequest;
import cn.taldabex.struct.ANetManageResponse;
import cn.taldabex.struct.ANoticeRequest;
import cn.taldabex.struct.ANoticeResponse;
import cn.taldabex.struct.ANotifyConfStateRequest;
import cn.taldabex.struct.ANotifyConfStateResponse;
import cn.taldabex.struct.AOperatorStateRequest;
import cn.taldabex.struct.AOperatorStateResponse;
import cn.taldabex.struct.AOverTimeRequest;
import cn.taldabex.struct.AOverTimeResponse;
import cn.taldabex.struct.APictureNotifyRequest;
import cn.taldabex.struct.APictureNotifyResponse;
import cn.taldabex.struct.APresenceRequest;
import cn.taldabex.struct.APublishBloodBreathRequest;
import cn.taldabex.struct.APublishBloodBreathResponse;
import cn.taldabex.struct.AQueryBillRequest;
import cn.taldabex.struct.AQueryBillResponse;
import cn.taldabex.struct.AQueryFeeContentItemsRequest;
import cn.taldabex.struct.AQueryFeeContentItemsResponse;
import cn.taldabex.struct.AQueryHospitalBedsRequest;
import cn.taldabex.struct.AQueryHospitalBedsResponse;
import cn.taldabex.struct.AQueryPhraseRequest;
import cn.taldabex.struct.AQueryPhraseResponse;
import cn.taldabex.struct.ARelayControlRequest;
import cn.taldabex.struct.ARelayControlResponse;
import cn.taldabex.struct.ASetAmbulanceStateRequest;
import cn.taldabex.struct.ASetAmbulanceStateResponse;
import cn.taldabex.struct.ASetHospitalBedRequest;
import cn.taldabex.struct.ASetHospitalBedResponse;
import cn.taldabex.struct.ASetVolunteerStateRequest;
import cn.taldabex.struct.ASetVolunteerStateResponse;
import cn.taldabex.struct.AStopTaskRequest;
import cn.taldabex.struct.AStopTaskResponse;
import cn.taldabex.struct.AStretcherFlowRequest;
import cn.taldabex.struct.AStretcherFlowResponse;
import cn.taldabex.struct.ASubmitBillRequest;
import cn.taldabex.struct.ASubmitBillResponse;
import cn.taldabex.struct.ASystemRequest;
import cn.taldabex.struct.ASystemResponse;
import cn.taldabex.struct.AUpdateAcceptanceRequest;
import cn.taldabex.struct.AUpdateAcceptanceResponse;
import cn.taldabex.struct.AUpdateAnKeMedicalHistoryRequest;
import cn.taldabex.struct.AUpdateAnKeMedicalHistoryResponse;
import cn.taldabex.struct.AUpdateBillRequest;
import cn.taldabex.struct.AUpdateBillResponse;
import cn.taldabex.struct.AUpdateCallRecordRequest;
import cn.taldabex.struct.AUpdateCallRecordResponse;
import cn.taldabex.struct.AUpdateEmergencyRequest;
import cn.taldabex.struct.AUpdateEmergencyResponse;
import cn.taldabex.struct.AUpdateHaiDianMedicalHistoryRequest;
import cn.taldabex.struct.AUpdateHaiDianMedicalHistoryResponse;
import cn.taldabex.struct.AUpdateMedicalHistoryRequest;
import cn.taldabex.struct.AUpdateMedicalHistoryResponse;
import cn.taldabex.struct.AUpdatePatientRequest;
import cn.taldabex.struct.AUpdatePatientResponse;
import cn.taldabex.struct.AUpdateTaskInfoRequest;
import cn.taldabex.struct.AUpdateTaskInfoResponse;
import cn.taldabex.struct.AUpdateTaskPushLogRequest;
import cn.taldabex.struct.AUpdateTaskPushLogResponse;
import cn.taldabex.struct.AUpdateThoracodyniaRequest;
import cn.taldabex.struct.AUpdateThoracodyniaResponse;
import cn.taldabex.struct.AUpdateVeInfoRequest;
import cn.taldabex.struct.AUpdateVeInfoResponse;
import cn.taldabex.struct.AUpdateVehicleDutyInfoRequest;
import cn.taldabex.struct.AUpdateVehicleDutyInfoResponse;
import cn.taldabex.struct.AVeShiftChangeRequest;
import cn.taldabex.struct.AVeShiftChangeResponse;
import cn.taldabex.struct.AVehicleDutyRequest;
import cn.taldabex.struct.AVehicleDutyResponse;
import cn.taldabex.struct.AVehicleStatusRequest;
import cn.taldabex.struct.AVehicleStatusResponse;
import cn.taldabex.struct.AVoiceNotifyRequest;
import cn.taldabex.struct.AVoiceNotifyResponse;
import cn.taldabex.struct.AVoiceRecordNotifyRequest;
import cn.taldabex.struct.AVoiceRecordNotifyResponse;
import cn.taldabex.struct.AVolunteerDispatchRequest;
import cn.taldabex.struct.AVolunteerDispatchResponse;

/**
 * AS代理回调接口类
 *
 */
public interface AsProxyCallback {
	/**
	 * Every method in the interface has this two-parameter shape, with the struct first and
	 * strOption second. The interface sets no rule for the content of strOption, or for null in
	 * either parameter, so an implementer cannot rely on a format the declaration does not give.
	 */
	void OnGetDBItem(AGetDBItemRequest request, String strOption);
	/**
	 * A request and its response arrive through separate methods. An implementer that wants to
	 * match a response with its earlier request has to keep that link in its own state, because
	 * nothing in these signatures carries it.
	 */
	void OnGetDBItemResponse(AGetDBItemResponse response, String strOption);
	
	/**
	 * The constant-table group declares two request handlers and two response handlers over just
	 * two struct types. OnGetConstantTable and OnGetConstantTableFromAS receive the same
	 * AGetConstantTableRequest, so only the method that was invoked tells an implementer which
	 * path the message took.
	 */
	void OnGetConstantTable(AGetConstantTableRequest request, String strOption);
	void OnGetConstantTableFromAS(AGetConstantTableRequest request, String strOption);
	/**
	 * Both response handlers here take AGetConstantTableResponse. A field added to that struct
	 * reaches both handlers, so both must be checked whenever it changes.
	 */
	void OnGetConstantTableResponse(AGetConstantTableResponse response, String strOption);
	void OnGetConstantTableFromASResponse(AGetConstantTableResponse response, String strOption);
	
	/**
	 * Bills are handled by three independent pairs: query here, update below and submit further
	 * down. Each has its own request and response struct, so changing one bill struct affects only
	 * the pair that declares it.
	 */
	void OnQueryBill(AQueryBillRequest request, String strOption);
	void OnQueryBillResponse(AQueryBillResponse response, String strOption);
	
	void OnUpdateBill(AUpdateBillRequest request, String strOption);
	void OnUpdateBillResponse(AUpdateBillResponse response, String strOption);
	
	/**
	 * Charges and fees are split over distinct pairs in the same way: tariff here, fee content
	 * items and charge below, and fee items further down. None of them shares a struct type with
	 * another.
	 */
	void OnGetTariff(AGetTariffRequest request, String strOption);
	void OnGetTariffResponse(AGetTariffResponse response, String strOption);
	
	/**
	 * ACOMEMRRequest and ACOMEMRResponse appear in this pair only and in no other method of the
	 * interface.
	 */
	void OnCOMEMR(ACOMEMRRequest request, String strOption);
	void OnCOMEMRResponse(ACOMEMRResponse response, String strOption);
	
	/**
	 * Template and template list are two separate exchanges with four distinct struct types, so a
	 * list result and a single template never arrive through the same handler.
	 */
	void OnGetEMRTemplate(AGetEMRTemplateRequest request, String strOption);
	void OnGetEMRTemplateResponse(AGetEMRTemplateResponse response, String strOption);
	void OnGetEMRTemplateList(AGetEMRTemplateListRequest request, String strOption);
	void OnGetEMRTemplateListResponse(AGetEMRTemplateListResponse response, String strOption);
	
	void OnQueryFeeContentItems(AQueryFeeContentItemsRequest request, String strOption);
	void OnQueryFeeContentItemsResponse(AQueryFeeContentItemsResponse response, String strOption);
	
	void OnAmbulanceReport(AAmbulanceReportRequest request, String strOption);
	void OnAmbulanceReportResponse(AAmbulanceReportResponse response, String strOption);
	
	void OnGetEHR(AGetEHRRequest request, String strOption);
	void OnGetEHRResponse(AGetEHRResponse response, String strOption);
	
	/**
	 * Here the response handler is declared before its request handler, unlike most pairs. The
	 * order of declaration in a Java interface has no effect on which method runs or on what an
	 * implementer must provide.
	 */
	void OnGetChargeResponse(AGetChargeResponse response, String strOption);
	void OnGetCharge(AGetChargeRequest request, String strOption);
	
	/**
	 * Vehicle status, vehicle info update and device info are three separate pairs, each with its
	 * own struct types, so status reports and info updates are never passed to the same handler.
	 */
	void OnVehicleStatus(AVehicleStatusRequest request, String strOption);
	void OnVehicleStatusResponse(AVehicleStatusResponse response, String strOption);
	
	void OnUpdateVeInfo(AUpdateVeInfoRequest request, String strOption);
	void OnUpdateVeInfoResponse(AUpdateVeInfoResponse response, String strOption);
	
	void OnDeviceInfo(ADeviceInfoRequest request, String strOption);
	void OnDeviceInfoResponse(ADeviceInfoResponse response, String strOption);
	
	void OnUpdatePatient(AUpdatePatientRequest request, String strOption);
	void OnUpdatePatientResponse(AUpdatePatientResponse response, String strOption);
	
	/**
	 * The server query has only a response handler. No matching request handler is declared, so an
	 * implementer sees only the answer side of that exchange.
	 */
	void OnGetServerResponse(AGetServerResponse response, String strOption);
	
	/**
	 * FPS here and GPS at the end of the interface are separate pairs with separate struct types.
	 * Their similar names do not mean they share data.
	 */
	void OnFPS(AFPSRequest request, String strOption);
	void OnFPSResponse(AFPSResponse response, String strOption);
	
	/**
	 * Patients are added here, updated above and deleted further down, each through its own pair
	 * of request and response structs.
	 */
	void OnAddPatient(AAddPatientRequest request, String strOption);
	void OnAddPatientResponse(AAddPatientResponse response, String strOption);
	
	/**
	 * Message declares both directions, while presence just below has only a request handler.
	 */
	void OnMessage(AMessageRequest request, String strOption);
	void OnMessageResponse(AMessageResponse response, String strOption);
	
	/**
	 * No response handler for presence is declared, so this interface gives an implementer no
	 * place to receive a reply to it.
	 */
	void OnPresence(APresenceRequest request, String strOption);
	
	/**
	 * Getting and updating task info, and fetching the task list, use distinct struct types. A
	 * list result arrives through OnGetTaskListResponse, not through the single-task response
	 * handler.
	 */
	void OnGetTaskInfo(AGetTaskInfoRequest request, String strOption);
	void OnGetTaskInfoResponse(AGetTaskInfoResponse response, String strOption);
	
	void OnGetTaskList(AGetTaskListRequest request, String strOption);
	void OnGetTaskListResponse(AGetTaskListResponse response, String strOption);
	
	void OnGetEmployeeInfo(AGetEmployeeInfoRequest request, String strOption);
	void OnGetEmployeeInfoResponse(AGetEmployeeInfoResponse response, String strOption);
	
	void OnUpdateTaskInfo(AUpdateTaskInfoRequest request, String strOption);
	void OnUpdateTaskInfoResponse(AUpdateTaskInfoResponse response, String strOption);
	
	/**
	 * Notice and operator state are independent pairs, each request handler matched by one
	 * response handler that takes the corresponding response struct.
	 */
	void OnNotice(ANoticeRequest request, String strOption);
	void OnNoticeResponse(ANoticeResponse response, String strOption);
	
	void OnOperatorState(AOperatorStateRequest request, String strOption);
	void OnOperatorStateResponse(AOperatorStateResponse response, String strOption);
	
	/**
	 * The method name and the struct name differ here: OnGetWZJKDA takes
	 * AJKDA_GERENJKDABaseInfoRequest, and its response handler takes
	 * AJKDA_GERENJKDABaseInfoResponse. A search for either name alone will not turn up the other.
	 */
	void OnGetWZJKDA(AJKDA_GERENJKDABaseInfoRequest request, String strOption);
	void OnGetWZJKDAResponse(AJKDA_GERENJKDABaseInfoResponse response, String strOption);
	
	/**
	 * Emergency info has its own pair. OnGetEmergencyResponse further down takes a different
	 * struct, AGetEmergencyResponse, and has no request handler.
	 */
	void OnGetEmergencyInfo(AGetEmergencyInfoRequest request, String strOption);
	void OnGetEmergencyInfoResponse(AGetEmergencyInfoResponse response, String strOption);
		
	/**
	 * The AnKe and HaiDian medical history handlers each have their own get and update struct
	 * types. The EMR, common EMR and plain medical history handlers, by contrast, share theirs.
	 */
	void OnGetAnKeMedicalHistory(AGetAnKeMedicalHistoryRequest request, String strOption);
	void OnGetAnKeMedicalHistoryResponse(AGetAnKeMedicalHistoryResponse response, String strOption);
	
	/**
	 * AGetMedicalHistoryRequest is shared by three request handlers: this one,
	 * OnGetMedicalHistoryCommonEMR and OnGetMedicalHistory. AGetMedicalHistoryResponse is shared
	 * by their three response handlers. The struct alone does not say which variant a call belongs
	 * to; only the invoked method does, and a field added to either struct reaches all three.
	 */
	void OnGetMedicalHistoryEMR(AGetMedicalHistoryRequest request, String strOption);
	void OnGetMedicalHistoryEMRResponse(AGetMedicalHistoryResponse response, String strOption);
	
	void OnUpdateAnKeMedicalHistory(AUpdateAnKeMedicalHistoryRequest request, String strOption);
	void OnUpdateAnKeMedicalHistoryResponse(AUpdateAnKeMedicalHistoryResponse response, String strOption);
	
	/**
	 * Updates share structs the same way. AUpdateMedicalHistoryRequest and
	 * AUpdateMedicalHistoryResponse serve this EMR pair, the common EMR pair below and the plain
	 * OnUpdateMedicalHistory pair.
	 */
	void OnUpdateMedicalHistoryEMR(AUpdateMedicalHistoryRequest request, String strOption);	
	void OnUpdateMedicalHistoryEMRResponse(AUpdateMedicalHistoryResponse response, String strOption);
	
	void OnGetMedicalHistoryCommonEMR(AGetMedicalHistoryRequest request, String strOption);
	void OnGetMedicalHistoryCommonEMRResponse(AGetMedicalHistoryResponse response, String strOption);
	
	void OnUpdateMedicalHistoryCommonEMR(AUpdateMedicalHistoryRequest request, String strOption);	
	void OnUpdateMedicalHistoryCommonEMRResponse(AUpdateMedicalHistoryResponse response, String strOption);
	
	/**
	 * Emergencies are created and updated through the two pairs here, and OnEmergency further down
	 * takes yet another struct, AEmergencyRequest. The three kinds do not share data types.
	 */
	void OnCreateEmergency(ACreateEmergencyRequest request, String strOption);
	void OnCreateEmergencyResponse(ACreateEmergencyResponse response, String strOption);
	
	void OnUpdateEmergency(AUpdateEmergencyRequest request, String strOption);
	void OnUpdateEmergencyResponse(AUpdateEmergencyResponse response, String strOption);
	
	/**
	 * This pair is also listed response first, and as with the charge pair the order carries no
	 * meaning.
	 */
	void OnGetVehicleShiftResponse(AGetVehicleShiftResponse response, String strOption);
	void OnGetVehicleShift(AGetVehicleShiftRequest request, String strOption);
	
	/**
	 * Login has only a response handler; no login request type is declared or imported here.
	 */
	void OnLoginResponse(ALoginResponse response, String strOption);
	
	
	void OnUpdateMedicalHistory(AUpdateMedicalHistoryRequest request, String strOption);
	void OnUpdateMedicalHistoryResponse(AUpdateMedicalHistoryResponse response, String strOption);
	
	void OnGetMedicalHistory(AGetMedicalHistoryRequest request, String strOption);
	void OnGetMedicalHistoryResponse(AGetMedicalHistoryResponse response, String strOption);
	
	void OnGetFeeItems(AGetFeeItemsRequest request, String strOption);
	void OnGetFeeItemsResponse(AGetFeeItemsResponse response, String strOption);
	
	/**
	 * The system pair uses ASystemRequest and ASystemResponse. OnGetSystemData further down takes
	 * different types, so the two are not interchangeable.
	 */
	void OnSystem(ASystemRequest request, String strOption);
	void OnSystemResponse(ASystemResponse response, String strOption);
	
	/**
	 * Acceptance has four request handlers over four different request types: create and update
	 * here, cancel further down, and OnAcceptance with AAcceptanceRequest. Each has its own
	 * response handler and response struct.
	 */
	void OnCreateAcceptance(ACreateAcceptanceRequest request, String strOption);
	void OnCreateAcceptanceResponse(ACreateAcceptanceResponse response, String strOption);
	
	void OnUpdateAcceptance(AUpdateAcceptanceRequest request, String strOption);
	void OnUpdateAcceptanceResponse(AUpdateAcceptanceResponse response, String strOption);
	
	/**
	 * AOverTimeRequest and AOverTimeResponse are used only in this pair.
	 */
	void OnOverTime(AOverTimeRequest request, String strOption);
	void OnOverTimeResponse(AOverTimeResponse response, String strOption);
	
	/**
	 * Delete completes the add, update and delete set for patients, and each of the three keeps
	 * its own struct types.
	 */
	void OnDeletePatient(ADeletePatientRequest request, String strOption);
	void OnDeletePatientResponse(ADeletePatientResponse response, String strOption);
	
	void OnSubmitBill(ASubmitBillRequest request, String strOption);
	void OnSubmitBillResponse(ASubmitBillResponse response, String strOption);
	
	/**
	 * Duty data comes through several separate pairs with distinct struct types: duty info here,
	 * vehicle duty and vehicle duty info update below, and the duty roster further down.
	 */
	void OnGetDutyInfo(AGetDutyInfoRequest request, String strOption);
	void OnGetDutyInfoResponse(AGetDutyInfoResponse response, String strOption);

	/**
	 * Picture, voice and voice record notifications are three separate pairs, so a handler for one
	 * media kind is never given another kind's struct.
	 */
	void OnPictureNotify(APictureNotifyRequest request, String strOption);
	void OnPictureNotifyResponse(APictureNotifyResponse response, String strOption);
	
	void OnVoiceNotify(AVoiceNotifyRequest request, String strOption);
	void OnVoiceNotifyResponse(AVoiceNotifyResponse response, String strOption);
	
	void OnVoiceRecordNotify(AVoiceRecordNotifyRequest request, String strOption);
	void OnVoiceRecordNotifyResponse(AVoiceRecordNotifyResponse response, String strOption);
	
	/**
	 * The task push log update has its own pair and is separate from OnUpdateTaskInfo, which takes
	 * AUpdateTaskInfoRequest.
	 */
	void OnUpdateTaskPushLog(AUpdateTaskPushLogRequest request, String strOption);
	void OnUpdateTaskPushLogResponse(AUpdateTaskPushLogResponse response, String strOption);
	
	/**
	 * Ambulance state and volunteer state are set through separate pairs with separate struct
	 * types.
	 */
	void OnSetAmbulanceState(ASetAmbulanceStateRequest request, String strOption);
	void OnSetAmbulanceStateResponse(ASetAmbulanceStateResponse response, String strOption);
	
	/**
	 * Call, make call near the end and update call record are distinct pairs with distinct struct
	 * types. A reply to OnMakeCall arrives through OnMakeCallResponse, not through OnCallResponse.
	 */
	void OnCall(ACallRequest request, String strOption);
	void OnCallResponse(ACallResponse response, String strOption);
	
	void OnAutomaticGrading(AAutomaticGradingRequest request, String strOption);
	void OnAutomaticGradingResponse(AAutomaticGradingResponse response, String strOption);
	
	/**
	 * Past medical history uses its own get structs and shares none with the other medical history
	 * handlers.
	 */
	void OnGetPastMedicalHistory(AGetPastMedicalHistoryRequest request, String strOption);
	void OnGetPastMedicalHistoryResponse(AGetPastMedicalHistoryResponse response, String strOption);
	
	void OnCancelAcceptance(ACancelAcceptanceRequest request, String strOption);
	void OnCancelAcceptanceResponse(ACancelAcceptanceResponse response, String strOption);
	
	void OnGetHaiDianMedicalHistory(AGetHaiDianMedicalHistoryRequest request, String strOption);
	void OnGetHaiDianMedicalHistoryResponse(AGetHaiDianMedicalHistoryResponse response, String strOption);
	
	void OnUpdateHaiDianMedicalHistory(AUpdateHaiDianMedicalHistoryRequest request, String strOption);
	void OnUpdateHaiDianMedicalHistoryResponse(AUpdateHaiDianMedicalHistoryResponse response, String strOption);
	
	/**
	 * Volunteer state here and volunteer dispatch further down are separate exchanges that do not
	 * share struct types.
	 */
	void OnSetVolunteerState(ASetVolunteerStateRequest request, String strOption);
	void OnSetVolunteerStateResponse(ASetVolunteerStateResponse response, String strOption);
	
	void OnAttend(AAttendRequest request, String strOption);
	void OnAttendResponse(AAttendResponse response, String strOption);
	
	void OnCriticalForcast(ACriticalForcastRequest request, String strOption);
	void OnCriticalForcastResponse(ACriticalForcastResponse response, String strOption);
	
	void OnVehicleDuty(AVehicleDutyRequest request, String strOption);
	void OnVehicleDutyResponse(AVehicleDutyResponse response, String strOption);

	/**
	 * Updating vehicle duty info is separate from the vehicle duty pair just above, with its own
	 * request and response types.
	 */
	void OnUpdateVehicleDutyInfo(AUpdateVehicleDutyInfoRequest request, String strOption);
	void OnUpdateVehicleDutyInfoResponse(AUpdateVehicleDutyInfoResponse response, String strOption);	
	
	/**
	 * The name and the struct differ here as well: OnGetDepartmentBeds takes
	 * AQueryHospitalBedsRequest, and its response handler takes AQueryHospitalBedsResponse.
	 * Setting a bed uses ASetHospitalBedRequest just below.
	 */
	void OnGetDepartmentBeds(AQueryHospitalBedsRequest request, String strOption);
	void OnGetDepartmentBedsResponse(AQueryHospitalBedsResponse response, String strOption);
	
	void OnSetHospitalBed(ASetHospitalBedRequest request, String strOption);
	void OnSetHospitalBedResponse(ASetHospitalBedResponse response, String strOption);
	
	void OnQueryPhrase(AQueryPhraseRequest request, String strOption);
	void OnQueryPhraseResponse(AQueryPhraseResponse response, String strOption);
	
	/**
	 * Getting and updating thoracodynia data use separate struct types, as the AnKe and HaiDian
	 * medical history handlers do.
	 */
	void OnGetThoracodynia(AGetThoracodyniaRequest request, String strOption);
	void OnGetThoracodyniaResponse(AGetThoracodyniaResponse response, String strOption);
	
	void OnUpdateThoracodynia(AUpdateThoracodyniaRequest request, String strOption);
	void OnUpdateThoracodyniaResponse(AUpdateThoracodyniaResponse response, String strOption);
	
	void OnAcceptance(AAcceptanceRequest request, String strOption);
	void OnAcceptanceResponse(AAcceptanceResponse response, String strOption);
	
	void OnAdvice(AAdviceRequest request, String strOption);
	void OnAdviceResponse(AAdviceResponse response, String strOption);
	
	void OnEmergency(AEmergencyRequest request, String strOption);
	void OnEmergencyResponse(AEmergencyResponse response, String strOption);
	
	void OnApply(AApplyRequest request, String strOption);
	void OnApplyResponse(AApplyResponse response, String strOption);
	
	/**
	 * Bye is the third pair declared response first, and the order again has no effect.
	 */
	void OnByeResponse(AByeResponse response, String strOption);
	void OnBye(AByeRequest request, String strOption);
	
	void OnUpdateCallRecord(AUpdateCallRecordRequest request, String strOption);
	void OnUpdateCallRecordResponse(AUpdateCallRecordResponse response, String strOption);
	
	void OnGetDutyRoster(AGetDutyRosterRequest request, String strOption);
	void OnGetDutyRosterResponse(AGetDutyRosterResponse response, String strOption);
	
	/**
	 * Listing substation vehicles and modifying a vehicle's branch are separate pairs with their
	 * own struct types.
	 */
	void OnGetSubstationVehicles(AGetSubstationVehiclesRequest request, String strOption);
	void OnGetSubstationVehiclesResponse(AGetSubstationVehiclesResponse response, String strOption);
	
	void OnModifyVehicleBranch(AModifyVehicleBranchRequest request, String strOption);
	void OnModifyVehicleBranchResponse(AModifyVehicleBranchResponse response, String strOption);
	
	void OnStopTask(AStopTaskRequest request, String strOption);
	void OnStopTaskResponse(AStopTaskResponse response, String strOption);

	/**
	 * Vehicle shift change uses AVeShiftChangeRequest, a different type from the
	 * AGetVehicleShiftRequest that OnGetVehicleShift takes above.
	 */
	void OnVeShiftChange(AVeShiftChangeRequest request, String strOption);
	void OnVeShiftChangeResponse(AVeShiftChangeResponse response, String strOption);
	
	/**
	 * Dispatch arrives through three separate pairs: accept dispatch here, volunteer dispatch next
	 * and plain dispatch below. No struct type is shared between them.
	 */
	void OnAcceptDispatch(AAcceptDispatchRequest request,String strOption);
	void OnAcceptDispatchResponse(AAcceptDispatchResponse response,String strOption);
	
	void OnVolunteerDispatch(AVolunteerDispatchRequest request,String strOption);
	void OnVolunteerDispatchResponse(AVolunteerDispatchResponse response,String strOption);
	
	void OnPublishBloodBreath(APublishBloodBreathRequest request,String strOption);
	void OnPublishBloodBreathResponse(APublishBloodBreathResponse response,String strOption);
	
	void OnDispatch(ADispatchRequest request,String strOption);
	void OnDispatchResponse(ADispatchResponse response,String strOption);
	
	/**
	 * Only a response handler exists for this get-emergency exchange. It is separate from
	 * OnGetEmergencyInfoResponse, which takes AGetEmergencyInfoResponse.
	 */
	void OnGetEmergencyResponse(AGetEmergencyResponse response,String strOption);
	
	void OnGetSystemData(AGetSystemDataRequest request, String strOption);
	void OnGetSystemDataResponse(AGetSystemDataResponse response, String strOption);
	
	void OnNanNingLianDong(ANanNingLianDongRequest request, String strOption);
	void OnNanNingLianDongResponse(ANanNingLianDongResponse response, String strOption);
	
	void OnStretcherFlow(AStretcherFlowRequest request, String strOption);
	void OnStretcherFlowResponse(AStretcherFlowResponse response, String strOption);
	
	/**
	 * Net management and equipment management are independent pairs, each with its own request and
	 * response struct.
	 */
	void OnNetManage(ANetManageRequest request, String strOption);
	void OnNetManageResponse(ANetManageResponse response, String strOption);
	
	void OnEquipmentManage(AEquipmentManageRequest request, String strOption);
	void OnEquipmentManageResponse(AEquipmentManageResponse response, String strOption);
	
	void OnFirstAidStrategy(AFirstAidStrategyRequest request, String strOption);
	void OnFirstAidStrategyResponse(AFirstAidStrategyResponse response, String strOption);
	
	void OnNotifyConfState(ANotifyConfStateRequest request, String strOption);
	void OnNotifyConfStateResponse(ANotifyConfStateResponse response, String strOption);
	
	void OnGreenChannel(AGreenChannelRequest request, String strOption);
	void OnGreenChannelResponse(AGreenChannelResponse response, String strOption);
	
	/**
	 * Making a call has its own pair, apart from OnCall and OnUpdateCallRecord above.
	 */
	void OnMakeCall(AMakeCallRequest request, String strOption);
	void OnMakeCallResponse(AMakeCallResponse response, String strOption);
	
	void OnRelayControl(ARelayControlRequest request, String strOption);
	void OnRelayControlResponse(ARelayControlResponse response, String strOption);
	
	/**
	 * Locking and manual unlocking are separate pairs. No plain unlock handler is declared, so
	 * within this interface the only unlock entry point is OnManualUnlock.
	 */
	void OnLock(ALockRequest request, String strOption);
	void OnLockResponse(ALockResponse response, String strOption);
	
	void OnManualUnlock(AManualUnlockRequest request, String strOption);
	void OnManualUnlockResponse(AManualUnlockResponse response, String strOption);

	/**
	 * GPS is the last pair. Adding a new message kind means adding methods here and to every
	 * concrete implementing class, because the interface has no default bodies to fall back on.
	 */
	void OnGPS(AGPSRequest request, String strOption);
	void OnGPSResponse(AGPSResponse response, String strOption);
	
}
