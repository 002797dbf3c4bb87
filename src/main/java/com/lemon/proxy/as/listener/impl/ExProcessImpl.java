/*
 * A process callback that joins a shared list of in-flight sequence numbers. Start adds its own
 * seq and stop removes it. When the list is empty after a removal, onProcessOver runs, so the last
 * of the calls sharing the list to stop triggers it. A null list turns the tracking off.
 */
package com.lemon.proxy.as.listener.impl;

import com.lemon.proxy.as.AsProxyUtil;

import java.util.concurrent.CopyOnWriteArrayList;

public class ExProcessImpl extends ProcessImpl {

    private String mSeq;
    private CopyOnWriteArrayList<String> mSynSeqList;

    public ExProcessImpl(int seq, CopyOnWriteArrayList<String> synSeqList) {
        // Kept as text because the shared list holds strings.
        mSeq = String.valueOf(seq);
        mSynSeqList = synSeqList;
    }

    @Override
    public void onAsProxyStart(AsProxyUtil asP, String name) {
        super.onAsProxyStart(asP, name);

        if (mSynSeqList == null) {
            return;
        }
        mSynSeqList.add(mSeq);
    }

    @Override
    public void onAsProxyStop(AsProxyUtil asP, String name) {
        // Calling super first keeps ProcessImpl's "OnNotice" dispatch ahead of the sequence
        // bookkeeping.
        super.onAsProxyStop(asP, name);

        if (mSynSeqList == null) {
            return;
        }

        // remove deletes only the first equal string, so two callbacks with the same seq keep the
        // list non-empty until both have stopped.
        mSynSeqList.remove(mSeq);
        if (mSynSeqList.isEmpty()) {
            onProcessOver();
        }
    }

    public void onProcessOver() {

    }
}
