/*
 * Shared state for decoding one incoming data stream: a byte buffer, how much of it is filled and
 * how much has been decoded, and the items decoded so far.
 */
package cn.taldabex.common;

import java.util.ArrayList;

//独立的数据流decode时的全局数据
public class AMedicalData {

    public int medicalDataLen;
    public int decodeDataLen;
    public byte[] medicalData; //用以解码收到的数据

    public ArrayList<AMedicalItem> items;

    public AMedicalData(){
        // 1024*64 gives a 65536-byte buffer; both lengths start at 0 and the item list starts
        // empty.
        medicalData=new byte[1024*64];
        medicalDataLen=0;
        decodeDataLen=0;
        items=new ArrayList<>();
    }
}
