package com.lemon.proxy.as.dto;

import cn.taldabex.common.AServerInfoItem;

import java.util.HashMap;

public class ServerInfo {

    /**
     * HashMap is not synchronized, so sharing this object across threads needs outside locking.
     */
    private HashMap<String, AServerInfoItem> mServerMap = null;

    public ServerInfo() {
        if (mServerMap == null) {
            mServerMap = new HashMap<>();
        }
    }

    public void clear() {
        if (mServerMap == null) {
            return;
        }
        mServerMap.clear();
    }

    public String getHost(String key) {
        AServerInfoItem result = getServer(key);
        if (result == null) {
            return null;
        }
        return getHost(result);
    }

    public String getPrefix(String key) {
        AServerInfoItem result = getServer(key);
        if (result == null) {
            return null;
        }
        return getPrefix(result);
    }

    public AServerInfoItem getServer(String key) {
        if (mServerMap == null) {
            return null;
        }
        return mServerMap.get(key);
    }

    public void onDestroy() {
        if (mServerMap == null) {
            return;
        }
        mServerMap.clear();
        mServerMap = null;
    }

    /**
     * An existing key is overwritten. After onDestroy the entry is silently ignored.
     */
    public void putServer(String sid, AServerInfoItem cf) {
        if (mServerMap == null) {
            return;
        }
        mServerMap.put(sid, cf);
    }

    private String getHost(AServerInfoItem cf) {
        if (cf == null) {
            return null;
        }

        StringBuilder result = new StringBuilder();
        if (cf.m_nPort > -1 && cf.m_nPort != 80) {
            result.append("http://");
            result.append(cf.m_strHost);
            result.append(":");
            result.append(cf.m_nPort);
        } else {
            result.append("http://");
            result.append(cf.m_strHost);
        }
        return result.toString();
    }

    private String getPrefix(AServerInfoItem cf) {
        if (cf == null) {
            return null;
        }

        StringBuilder result = new StringBuilder();
        if (cf.m_nPort > -1 && cf.m_nPort != 80) {
            result.append("http://");
            result.append(cf.m_strHost);
            result.append(":");
            result.append(cf.m_nPort);
        } else {
            result.append("http://");
            result.append(cf.m_strHost);
        }
        if (cf.m_strPath != null && cf.m_strPath.length() > 0) {
            if (cf.m_strPath.startsWith("/")) {
                result.append(cf.m_strPath);
            } else {
                result.append("/");
                result.append(cf.m_strPath);
            }
        }
        return result.toString();
    }
}
