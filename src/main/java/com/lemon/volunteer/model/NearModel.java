/*
 * Looks up AED units near a coordinate through the AsProxy "System" channel instead of HTTP.
 * getAEDInfo packs the coordinate as strings into a "volunteer_aed" request tagged with a fresh
 * sequence number, and the ProcessImpl callback maps each returned AAedItem to an AEDInfo. A null
 * response, a non-zero response code or an empty list ends in onFailure; only a non-empty list
 * reaches onSuccess.
 */
package com.lemon.volunteer.model;

import android.content.Context;
import android.support.annotation.NonNull;

import cn.taldabex.common.AAedItem;
import cn.taldabex.common.HsMyself;
import cn.taldabex.struct.ASystemRequest;
import cn.taldabex.struct.ASystemResponse;

import com.lemon.model.IModelCallback;
import com.lemon.proxy.as.AsProxyUtil;
import com.lemon.proxy.as.listener.impl.ProcessImpl;
import com.lemon.util.StringUtil;
import com.lemon.volunteer.dto.AEDInfo;
import com.lemon.volunteer.model.Interface.INearModel;

import java.io.Serializable;
import java.util.ArrayList;

public class NearModel extends BaseModel implements INearModel {
    public NearModel(@NonNull Context context) {
        super(context);
    }

    @Override
    public void getAEDInfo(double lan, double lng, final IModelCallback<ArrayList<AEDInfo>> callKpi) {

        //系统信息通讯类
        ASystemRequest req = new ASystemRequest();
        // The same sequence number is handed to AsProxy.call along with the request.
        req.m_nSeq = HsMyself.SharedInstance().GetSeq();
        req.m_strCommand = "volunteer_aed";
        req.m_strParam1 = String.valueOf(lan);
        req.m_strParam2 = String.valueOf(lng);

        AsProxy.call("System", req.m_nSeq, new ProcessImpl(){
            @Override
            public void onProcess(AsProxyUtil asProxy, String sType, Serializable obj, String strError) {
                // strError is not read; a null response object is the only transport-level failure
                // checked here.
                ASystemResponse r = (ASystemResponse)obj;
                if(r == null){
                    callKpi.onFailure("0", "获取AED失败");
                    return;
                }
                int code = r.m_nResponseCode;
                if(code != 0){
                    String e = String.valueOf(code);
                    // Unlike the other failure paths, the server's response code is passed on as
                    // the failure code, for example "3" for code 3.
                    callKpi.onFailure(e, "获取AED失败:" + code);
                    return;
                }

                //搜索返回结果的处理
                final ArrayList<AAedItem> listV = r.m_listAed;
                if(listV == null || listV.isEmpty()){
                    callKpi.onFailure("0", "无AED信息");
                    return;
                }

                ArrayList<AEDInfo> result = new ArrayList<>();
                AEDInfo info;
                // One AEDInfo per item, in the order the server returned them.
                for(AAedItem li : r.m_listAed){
                    info = new AEDInfo();
                    info.lng = StringUtil.toDouble(li.m_strLongitude);
                    info.lan = StringUtil.toDouble(li.m_strLatitude);
                    info.phone = li.m_strPhone;
                    info.name = li.m_strName;
                    info.detail = li.m_strDetail;
                    info.address = li.m_strAddress;
                    result.add(info);
                }
                callKpi.onSuccess(result);
            }
        }, new Class[]{ASystemRequest.class}, req);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
