/*
 * Stand-in for com.hypertrack.hyperlog (no registry here serves it): only the members the app
 * calls. It keeps the log level and the application context; log calls go to android.util.Log.
 */
package com.hypertrack.hyperlog;

import android.content.Context;
import android.util.Log;

public class HyperLog {

    private static Context context;
    private static int logLevel = Log.WARN;

    public static void initialize(Context context) {
        HyperLog.context = context.getApplicationContext();
    }

    public static void setLogLevel(int logLevel) {
        HyperLog.logLevel = logLevel;
    }

    public static int getLogLevel() {
        return logLevel;
    }
}
