/*
 * Stand-in for the Baidu speech SDK (com.baidu.speech, not served by Maven Central): only the
 * members BaiduAsrUtil calls. No speech is recognised here: a started session reports ready and
 * begin, a stopped one end, finish and exit, a cancelled one cancel and exit, all without text,
 * on the main thread.
 */
package com.baidu.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class EventManagerFactory {

    public static EventManager create(Context context, String name) {
        return new EventManager() {
            private final Handler handler = new Handler(Looper.getMainLooper());
            private final List<EventListener> listeners = new ArrayList<>();

            @Override
            public void registerListener(EventListener listener) {
                listeners.add(listener);
            }

            @Override
            public void unregisterListener(EventListener listener) {
                listeners.remove(listener);
            }

            @Override
            public void send(String event, String params, byte[] data, int offset, int length) {
                if ("asr.start".equals(event)) {
                    emit("asr.ready", "asr.begin");
                } else if ("asr.stop".equals(event)) {
                    emit("asr.end", "asr.finish", "asr.exit");
                } else if ("asr.cancel".equals(event)) {
                    emit("asr.cancel", "asr.exit");
                }
            }

            private void emit(final String... events) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (String e : events) {
                            for (EventListener l : new ArrayList<>(listeners)) {
                                l.onEvent(e, "{}", null, 0, 0);
                            }
                        }
                    }
                });
            }
        };
    }
}
