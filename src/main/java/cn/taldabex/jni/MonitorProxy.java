/*
 * Binds a second native library in the same way: static native methods, loaded once at class
 * initialization, with a load failure only printed. Three methods return an int computed natively:
 * the data length and the two decoders. The rest return void.
 */
package cn.taldabex.jni;

public class MonitorProxy {
	
	static {
		try {
			System.loadLibrary("MonitorProxy");
		} catch (Exception | UnsatisfiedLinkError e) {
			System.err.println("WARNING: Could not load library MonitorProxy!");
		}
	}
	
	public native static void Init(Object context);
	
	public native static void MonitorCreate(String localHost, String strIP,int iPort) ;
	
	public native static void MonitorDestory() ;
	
	public native static void MonitorStart();
	
	public native static void MonitorStop();
	
	public native static int  GetMedicalDataLength(byte[] data,int dataOffset);
	
	public native static int  DecodeNihonKohdenCardioGraphMedicalData(String strContent);
	
	public native static int  DecodeMedicalData(byte[] data,int datatype) ;
	
	public native static void MonitorGetNIBP();
	
	public native static void MonitorOpenLog(String localHost);
	
	
}
