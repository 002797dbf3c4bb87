/*
 * Downloads the list of local entries from the volunteer server, rewrites the matching
 * constantinfo rows, then reports through mCallback. Each request gets an ExSourceImpl tagged with
 * a sequence number from HsMyself, and the HTTP start and end callbacks add and remove that tag in
 * mSynSeqList. When the list becomes empty, complete() commits any open transaction and reports
 * true. The writes made in OnSuccess stay inside a transaction that remains open until that point.
 */
package com.lemon.volunteer.model;

import android.content.Context;
import android.util.Log;

import cn.taldabex.common.HsMyself;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lemon.http.BasicHeader;
import com.lemon.http.ExHttpClient;
import com.lemon.http.listener.HttpCallBackImpl;
import com.lemon.http.resp.TextResp;
import com.lemon.model.IModelCallback;
import com.lemon.proxy.as.AsProxyUtil;
import com.lemon.proxy.as.listener.impl.SourcesImpl;
import com.lemon.util.ReflectUtil;
import com.lemon.volunteer.dto.ConstantInfo;
import com.lemon.volunteer.model.Interface.IDataModel;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public class DataModel extends BaseModel implements IDataModel {

    /**
     * Receives false when no server address exists, and true when the last pending request ends.
     */
    private IModelCallback<Boolean> mCallback;

    /**
     * Tags of requests in flight. A CopyOnWriteArrayList lets HTTP callbacks on other threads add
     * and remove tags while complete() reads the list.
     */
    private CopyOnWriteArrayList<String> mSynSeqList = new CopyOnWriteArrayList<>();

    public DataModel(Context context, IModelCallback<Boolean> mCallback) {
        super(context);
        this.mCallback = mCallback;
    }

    class ExSourceImpl extends SourcesImpl {

        private String mSeq;

        private ExSourceImpl(int seq) {
            super();
            // The tag is kept as a String so that List.remove removes by value; for example, seq 5
            // becomes "5". A plain int would select remove(int index) instead.
            this.mSeq = String.valueOf(seq);
        }

        @Override
        public void onAsProxyStart(AsProxyUtil item, String host) {
            super.onAsProxyStart(item, host);

            mSynSeqList.add(mSeq);
        }

        @Override
        public void onAsProxyStop(AsProxyUtil item, String host) {
            super.onAsProxyStop(item, host);

            // Removes one matching tag. If two requests share a sequence number, one tag stays
            // until the second stop.
            mSynSeqList.remove(mSeq);

            // Runs on every stop but only acts once no tag remains.
            complete();
        }
    }

    private void complete() {
        if (mSynSeqList.isEmpty()) {
            // No transaction is open when OnSuccess began none, for example after a reply with
            // success false. mCallback still gets true in that case.
            if (DB.inTransaction()) {
                // The transaction is marked successful first and then ended, in that order.
                DB.setTransactionSuccessful();
                DB.endTransaction();
            }
            mCallback.onSuccess(true);
        }
    }

    @Override
    public void getLocals() {
        String url = AsProxy.getPrefix("volunteer");
        // Without a server address the sync ends at once and mCallback reports false.
        if (url == null) {
            Log.i("getLocals", "获取服务地址失败");
            mCallback.onSuccess(false);
            return;
        }

        url += "/stateOnSiteApp!all.action";
        Log.i("getLocals", url);
        ArrayList<BasicHeader> headers = new ArrayList<>();
        headers.add(new BasicHeader("Accept", "*/*"));
        headers.add(new BasicHeader("no-authentication-req", "true"));
        // The tag is taken before the request, so start and stop use the same value.
        final ExSourceImpl sourceImpl = new ExSourceImpl(HsMyself.SharedInstance().GetSeq());

        ExHttpClient.get(TextResp.init(), url, headers, null, new HttpCallBackImpl() {
            @Override
            public void OnStart(Object header) {
                super.OnStart(header);
                // Tracking relies only on mSeq; the proxy and host arguments are passed on as
                // null.
                sourceImpl.onAsProxyStart(null, null);
            }

            @Override
            public void OnEnd(Object header) {
                super.OnEnd(header);
                sourceImpl.onAsProxyStop(null, null);
            }

            @Override
            public void OnSuccess(Object header, Object content) {
                try {
                    Log.i("getLocals = ", (String) content);
                    JSONObject result = JSON.parseObject((String) content);
                    boolean success = result.getBooleanValue("success");
                    if (success) {
                        // Reuses a transaction that is already open from an earlier reply instead
                        // of starting a nested one.
                        if (!DB.inTransaction()) {
                            DB.beginTransaction();
                        }
                        JSONArray data = result.getJSONArray("data");
                        // An empty or missing data array leaves the existing local rows in place.
                        if (data != null && data.size() > 0) {
                            // Old local rows are deleted only once new data is in hand, inside the
                            // same transaction as the inserts.
                            DB.delete("constantinfo", "m_strTableName = 'local'", null);
                            int length = data.size();
                            JSONObject itemObj;
                            ConstantInfo constantInfo;
                            for (int i = 0; i < length; i++) {
                                itemObj = data.getJSONObject(i);
                                // Only items whose state is normal are stored. For example, three
                                // items where the second has another state give two rows.
                                if ("normal".equals(itemObj.getString("state"))) {
                                    constantInfo = new ConstantInfo();
                                    constantInfo.m_strTableName = "local";
                                    constantInfo.m_strType = itemObj.getString("id");
                                    constantInfo.m_strDisplayName = itemObj.getString("displayName");
                                    // id becomes m_strType and displayName becomes
                                    // m_strDisplayName. The other ConstantInfo fields keep their
                                    // defaults.
                                    DB.insert("constantinfo", null, ReflectUtil.toContentValues(constantInfo));
                                }
                            }
                        }
                    }
                } catch (Throwable e) {
                    // Errors are only printed. Rows written before the error stay in the open
                    // transaction, which complete() later commits.
                    e.printStackTrace();
                }
            }
        });
    }
}
