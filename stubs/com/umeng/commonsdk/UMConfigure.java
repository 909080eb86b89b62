// Stand-in for Umeng's common analytics SDK: the call is logged.
package com.umeng.commonsdk;

import android.util.Log;

public class UMConfigure {
    public static void setLogEnabled(boolean enabled) {
        Log.i("UMConfigure", "setLogEnabled " + enabled);
    }
}
