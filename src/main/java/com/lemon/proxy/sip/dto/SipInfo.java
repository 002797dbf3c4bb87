/*
 * Holds a conference's identifiers and its audio, video and data direction flags, and also offers
 * two static checks on an AUserInfo. Both checks look only at the first call in the call list and
 * return false whenever any link on the way is null or empty. getAor builds a lowercased SIP
 * address from conf and realm.
 */
package com.lemon.proxy.sip.dto;

import cn.taldabex.common.ACallInfo;
import cn.taldabex.common.AMediaInfo;
import cn.taldabex.common.AUserInfo;

import com.lemon.proxy.sip.constant.SipFlag;

import java.util.ArrayList;

/**
 * 媒体信息
 */
public class SipInfo {
    public String conf;
    public String realm;
    public String tid;
    public String audioFlag;
    public String videoFlag;
    public String dataFlag;

    /**
     * Returns true only when info, its call list, the first call, and that call's media list are
     * all present and non-empty. The media entries themselves are not examined.
     */
    public static boolean hasMedia(AUserInfo info) {
        if(info == null){
            return false;
        }
        ArrayList<ACallInfo> calllist = info.calllist;
        if(calllist != null  && !calllist.isEmpty()){
            ACallInfo callInfo = info.calllist.get(0);
            if(callInfo == null){
                return false;
            }

            return callInfo.medialist != null  && !callInfo.medialist.isEmpty();
        }
        return false;
    }

    public static boolean hasAV(AUserInfo info) {
        if(info == null){
            return false;
        }
        ArrayList<ACallInfo> calllist = info.calllist;
        if(calllist != null  && !calllist.isEmpty()){
            ACallInfo callInfo = info.calllist.get(0);
            if(callInfo == null){
                return false;
            }
            if(callInfo.medialist == null || callInfo.medialist.isEmpty()){
                return false;
            }
            boolean hasAudio = false;
            boolean hasVideo = false;
            // Each audio or video entry overwrites its flag, so the last entry of each type
            // decides. Example: audio sendonly followed by audio recvonly leaves hasAudio false.
            // Null entries are skipped, and other media types are ignored.
            for (AMediaInfo mediainfo : callInfo.medialist){
                if(mediainfo == null){
                    continue;
                }
                String media = mediainfo.type;
                String sendrecv = mediainfo.status;
                if("audio".equals(media)) {
                    // Only sendrecv and sendonly count as active. A status of recvonly, null or
                    // any other value clears the flag.
                    if(SipFlag.SENDRECV.equals(sendrecv)
                            || SipFlag.SENDONLY.equals(sendrecv)) {
                        hasAudio = true;
                    }else {
                        hasAudio = false;
                    }
                } else if("video".equals(media)) {
                    if(SipFlag.SENDRECV.equals(sendrecv)
                            || SipFlag.SENDONLY.equals(sendrecv)) {
                        hasVideo = true;
                    }else {
                        hasVideo = false;
                    }
                }
            }

            return hasAudio || hasVideo;
        }
        return false;
    }

    public String getAor() {
        return ("sip:" + conf + "@" + realm).toLowerCase();
    }
}
