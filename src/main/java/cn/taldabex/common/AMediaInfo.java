/*
 * Type, label, status and SSRC of one media stream; the SSRC starts at -1.
 */
package cn.taldabex.common;

//媒体信息结构
public class AMediaInfo {
    public String type;
    public String label;
    public String status;
    public int ssrc;

    public AMediaInfo(){
        type="";
        label="";
        status="";
        ssrc=-1;
    }
}
