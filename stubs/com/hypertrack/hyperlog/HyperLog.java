/*
 * Stand-in for com.hypertrack.hyperlog (no registry here serves it): only the members the app
 * calls. It keeps the log level; there is nothing else to set up.
 */
package com.hypertrack.hyperlog;

import android.content.Context;
import android.util.Log;

public class HyperLog {

    private static int logLevel = Log.WARN;

    /**
     * Does nothing here, where the library sets up its log store.
     */
    public static void initialize(Context context) {
    }

    public static void setLogLevel(int logLevel) {
        HyperLog.logLevel = logLevel;
    }

    public static int getLogLevel() {
        return logLevel;
    }
}
