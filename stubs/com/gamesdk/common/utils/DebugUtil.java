// Stand-in for the game SDK's log helper: logs at error level, a null message as "null".
package com.gamesdk.common.utils;

import android.util.Log;

public class DebugUtil {
    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
