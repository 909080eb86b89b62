// Stand-in for the Baidu game platform SDK (init, sign-in, pay, exit, statistics); its sign-in and
// billing are not rebuilt: a guest is signed in, and the pay center answers unpaid (3011) unless a
// test has set another status with setPayStatus.
package com.duoku.platform.single;

import android.app.Activity;
import android.util.Log;

import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.duoku.platform.single.item.GamePropsInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class DKPlatform {
    private static final String TAG = "DKPlatform";
    private static final DKPlatform INSTANCE = new DKPlatform();
    private static int payStatus = 3011;
    private static int orders = 0;
    private final String guestId = UUID.randomUUID().toString();

    public static DKPlatform getInstance() {
        return INSTANCE;
    }

    /** For tests only: the function_status_code that the pay center answers. */
    public static void setPayStatus(int status) {
        payStatus = status;
    }

    public void init(Activity activity, boolean landscape, DKPlatformSettings.SdkMode mode, IDKSDKCallBack callback) {
        callback.onResponse(answer("function_code", 5001, "bd_uid", guestId, "bd_oauthid", "guest-" + guestId, "bd_token", ""));
    }

    public void invokeBDInit(Activity activity, IDKSDKCallBack callback) {
        callback.onResponse(answer("function_code", 7007, "bd_uid", guestId));
    }

    public void bdgameInit(Activity activity, IDKSDKCallBack callback) {
        callback.onResponse(answer("function_code", 0));
    }

    public void bdgameExit(Activity activity, IDKSDKCallBack callback) {
        callback.onResponse(answer("function_code", 0));
    }

    public void invokePayCenterActivity(Activity activity, GamePropsInfo props, Object cmmmData, Object cmgbData, IDKSDKCallBack callback) {
        Log.i(TAG, "pay center: " + props);
        callback.onResponse(answer("function_status_code", payStatus, "bd_order_id", String.valueOf(++orders)));
    }

    public void resumeBaiduMobileStatistic(Activity activity) {
        Log.i(TAG, "resumeBaiduMobileStatistic " + activity.getClass().getSimpleName());
    }

    public void pauseBaiduMobileStatistic(Activity activity) {
        Log.i(TAG, "pauseBaiduMobileStatistic " + activity.getClass().getSimpleName());
    }

    private static String answer(Object... pairs) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < pairs.length; i += 2) {
                json.put((String) pairs[i], pairs[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }
}
