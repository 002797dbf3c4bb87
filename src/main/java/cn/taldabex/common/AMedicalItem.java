/*
 * One decoded vital-signs event: type and id, a single value or diastolic, mean and systolic
 * values, a timestamp, raw wave bytes with their sample width, converted wave samples, and ECG
 * wave type, sample rate, value range and id.
 */
package cn.taldabex.common;

//生理参数模块事件数值
public class AMedicalItem {

    public int type;
    public int id;
    public int value;
    public int  diaValue;
    public int  meaValue;
    public int  sysValue;
    public int timestamp;
    /**
     * Starts at 1 byte per sample.
     */
    public int unitLength;//以byte为单位的波形数据采样长度
    public byte[] wave;
    public int waveLen;
    public short[] waveData; //经过单位转化后的波形数值
    public int waveDataLen; //waveData的长度，以short为单位

    /* for ECG */
    public int waveType;
    public int sampleRate;
    public int minValue;
    public int maxValue;
    public int ecgID;



    public AMedicalItem(){
        // The raw buffer holds 1024 bytes; waveLen counts how many are filled and starts at 0.
        wave=new byte[1024];
        waveLen=0;
        type=0;
        id=0;
        value=0;
        diaValue=0;
        meaValue=0;
        sysValue=0;
        timestamp=0;
        unitLength=1;

        // 1024*20 gives 20480 shorts; waveDataLen counts how many are filled.
        waveData=new short[1024*20];
        waveDataLen=0;
    }
}
