/*
 * A process-wide debug flag that can only be switched on. It is volatile, so a set made on one
 * thread is seen by all threads.
 */
package com.zeus.core.tools.debug;

public class DebugSwitch {

    private static volatile boolean sOpen;

    public static void openAll() {
        sOpen = true;
    }

    public static boolean isOpen() {
        return sOpen;
    }
}
