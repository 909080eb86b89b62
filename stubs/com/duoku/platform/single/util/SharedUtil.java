// Stand-in for the Baidu game platform SDK's storage helper: values go into SharedPreferences.
package com.duoku.platform.single.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedUtil {
    private static final String PREFS = "dkplatform";
    private final SharedPreferences prefs;

    private SharedUtil(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static SharedUtil getInstance(Context context) {
        return new SharedUtil(context);
    }

    public void saveString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
