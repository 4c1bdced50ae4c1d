/*
 * Forwards messages to Android's debug log; log does not check DEBUG, so it writes every message.
 */
package com.lanrania.deliverychefsspot.global;

import android.util.Log;

public class MyLog {

    public static final boolean DEBUG = true;

    public static void log(String TAG, String value) {
        Log.d(TAG, value);
    }
}
