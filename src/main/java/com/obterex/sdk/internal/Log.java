package com.obterex.sdk.internal;

/**
 * Logging of the Obterex SDK, handed on to <code>android.util.Log</code>.
 */

public final class Log {

    public static void i(String tag, String message) {
        android.util.Log.i(tag, message);
    }

    public static void e(String tag, String message) {
        android.util.Log.e(tag, message);
    }
}
