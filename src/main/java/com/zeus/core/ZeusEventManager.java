/*
 * Broadcasts each onEvent call to every added listener, in the order they were added, on the
 * caller's thread.
 */
package com.zeus.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ZeusEventManager {

    private static final ZeusEventManager INSTANCE = new ZeusEventManager();

    /**
     * Copy-on-write, so a listener can be added while another thread is looping in onEvent. Adding
     * the same listener twice delivers each event to it twice.
     */
    private final List<EventListener> mListeners = new CopyOnWriteArrayList<EventListener>();

    public interface EventListener {
        void onEvent(int event, String msg);
    }

    public static ZeusEventManager getInstance() {
        return INSTANCE;
    }

    public void addEventListener(EventListener listener) {
        mListeners.add(listener);
    }

    public void onEvent(int event, String msg) {
        for (EventListener listener : mListeners) {
            listener.onEvent(event, msg);
        }
    }
}
