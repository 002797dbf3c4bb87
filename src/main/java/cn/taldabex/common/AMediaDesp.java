/*
 * Media state kept only for registration with the phone: a label, a codec, an opened flag and
 * per-channel opened flags.
 */
package cn.taldabex.common;

//仅与手机之间注册时的媒体结构
public class AMediaDesp {
    public int m_nLabel;

    public boolean m_bOpend;

    public int m_nCodec;

    public AMediaDesp(){
        m_nLabel=0;
        m_nCodec=0;
        m_bOpend=false;

        // The array is fixed at three entries, so channel indexes run 0 to 2, and all three start
        // closed.
        m_abChannelsOpend=new boolean[3];
        m_abChannelsOpend[0]=false;
        m_abChannelsOpend[1]=false;
        m_abChannelsOpend[2]=false;
    }
    public boolean[] m_abChannelsOpend; //每个通道是否打开
}
