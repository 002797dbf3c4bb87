/*
 * Declares five handler methods. Four receive an AMedicalData; one receives a numeric state with
 * its text description.
 */
package cn.taldabex.jni;

import cn.taldabex.common.AMedicalData;

public interface MonitorProxyCallback {
	
	void OnMedicalCallback(AMedicalData data);
	
	void OnNIBPMedicalCallback(AMedicalData data);
	
	void OnDecodeNihonKohdenCardioGraphMedicalDataCallback(AMedicalData data);
	
	void OnDecodeMedicalCallback(AMedicalData data);
	
	void OnMonitorState(int state, String stateDescription);

}
