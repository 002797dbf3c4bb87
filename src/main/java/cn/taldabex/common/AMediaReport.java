/*
 * Packet statistics for one media stream of a peer, with the check period, next check time and the
 * maximum loss rate.
 */
package cn.taldabex.common;

//媒体报告
public class AMediaReport {
    public int nMediaCheckExpires; //多久时间没有统计（单位ms）
    public int nNextCheckTime; //下次统计时间
    public int nReceivedPackets; //收到的包的数量
    public int nLostPackets; //丢失的包的数量
    public float fMaxLostRate; //最大丢包率
    public String strMediaType; //媒体类型
    public String strPeerAOR; //对端AOR

    public AMediaReport(){
        nMediaCheckExpires=-1;
        nNextCheckTime=-1;
        nReceivedPackets=-1;
        nLostPackets=-1;
        fMaxLostRate=(float)0.0;
        strMediaType="";
        strPeerAOR="";

        // These four fields, set to -1 above, are reset to 0 here, so a new report starts with
        // zero counts and times.
        nLostPackets=0;
        nReceivedPackets=0;
        nNextCheckTime=0;
        nMediaCheckExpires=0;
    }
}
