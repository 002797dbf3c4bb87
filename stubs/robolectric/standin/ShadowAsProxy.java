/*
 * Stand-in for the native library behind cn.taldabex.jni.AsProxy (libAsProxy.so, the client of
 * the centre's dispatch server "AS"): a Robolectric shadow that hands each request to the
 * stand-in server (StandIn), which answers through the AsProxyCallback given to Init, on a thread
 * of its own. Natives the app never calls stay Robolectric's no-ops.
 */
package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import cn.taldabex.jni.AsProxy;
import cn.taldabex.jni.AsProxyCallback;
import cn.taldabex.struct.AGPSRequest;
import cn.taldabex.struct.AGetConstantTableRequest;
import cn.taldabex.struct.AGetSystemDataRequest;
import cn.taldabex.struct.AGetTaskInfoRequest;
import cn.taldabex.struct.ALoginRequest;
import cn.taldabex.struct.ASetVolunteerStateRequest;
import cn.taldabex.struct.ASystemRequest;
import cn.taldabex.struct.AUpdatePatientRequest;

@Implements(value = AsProxy.class, isInAndroidSdk = false)
public class ShadowAsProxy {

    /** Replaces the System.loadLibrary calls of AsProxy's static block. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static void Init(Object context) {
        StandIn.get().init((AsProxyCallback) context);
    }

    @Implementation
    protected static void OpenLog(String path) {
        StandIn.get().openLog(path);
    }

    @Implementation
    protected static void Connect(String host, int port, String localHost, String appName) {
        StandIn.get().connect(host, port, localHost, appName);
    }

    @Implementation
    protected static void Disconnect() {
        StandIn.get().disconnect();
    }

    @Implementation
    protected static void Login(String host, int port, ALoginRequest request) {
        StandIn.get().login(host, port, request);
    }

    @Implementation
    protected static void System(ASystemRequest request) {
        StandIn.get().system(request);
    }

    @Implementation
    protected static void GPS(AGPSRequest request) {
        StandIn.get().gps(request);
    }

    @Implementation
    protected static void GetTaskInfo(AGetTaskInfoRequest request) {
        StandIn.get().getTaskInfo(request);
    }

    @Implementation
    protected static void SetVolunteerState(ASetVolunteerStateRequest request) {
        StandIn.get().setVolunteerState(request);
    }

    @Implementation
    protected static void UpdatePatient(AUpdatePatientRequest request) {
        StandIn.get().updatePatient(request);
    }

    @Implementation
    protected static void GetSystemData(AGetSystemDataRequest request) {
        StandIn.get().getSystemData(request);
    }

    @Implementation
    protected static void GetConstantTable(AGetConstantTableRequest request) {
        StandIn.get().getConstantTable(request);
    }
}
