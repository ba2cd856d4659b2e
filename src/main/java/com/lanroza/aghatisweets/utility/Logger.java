/*
 * Wraps android.util.Log.d so that every call logs under the single tag AghatiSweets.
 */
package com.lanroza.aghatisweets.utility;

import android.util.Log;

/**
 * Debug log under one tag for the whole app.
 */
public class Logger {

    private static final String TAG = "AghatiSweets";

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
