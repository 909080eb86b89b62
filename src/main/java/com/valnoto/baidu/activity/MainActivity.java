/*
 * Sets up the platform SDK, the ad SDK and analytics, and turns purchase calls into pay-center
 * requests. onCreate stores itself in the static mActivity, then starts analytics and both SDKs on
 * the UI thread. Login setup and bdgameInit run only after the base init callback reports 5001.
 * doBuy records the chosen item in the static mPayId and opens the pay center. mRechargeCallback
 * later reads mPayId to report the result to Unity and analytics. logout and the back key both end
 * by killing the process.
 */
package com.valnoto.baidu.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.valnoto.baidu.BuildConfig;
import com.duoku.alone.ssp.DuoKuAdSDK;
import com.duoku.alone.ssp.listener.InitListener;
import com.duoku.platform.single.DKPlatform;
import com.duoku.platform.single.DKPlatformSettings;
import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.duoku.platform.single.item.GamePropsInfo;
import com.duoku.platform.single.util.SharedUtil;
import com.gamesdk.common.utils.DebugUtil;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

public class MainActivity extends AbstractActivity {
    /**
     * Set in onCreate and used by every callback and static helper; any use before onCreate would
     * see null.
     */
    public static Activity mActivity;
    private static final String LOG_TAG = MainAdActivity.class.getSimpleName();
    /**
     * The four GOODS arrays are parallel. Index id-1 gives one item's platform id, price,
     * analytics value and label, so all four must keep five entries in the same order.
     */
    public static String[] GOODS_BAIDU_PLATFORM_ID = {"37730", "37731", "37732", "37733", "62575"};
    public static int[] GOODS_PRICE = {2, 6, 10, 20, 1};
    public static int[] GOODS_PRICE_INFO = {40, 120, 200, 400, 1};
    public static String[] GOODS_PRICE_INFO_STR = {"购买40金币", "购买120金币", "购买200金币", "购买400金币", "1元优惠购金币"};
    /**
     * Holds the item number from the last doBuy for mRechargeCallback. It starts at 1, so the
     * callback's mPayId-1 index is valid even before any purchase.
     */
    private static int mPayId = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // onCreate already runs on the UI thread, so runOnUiThread executes this Runnable right
        // away.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UMConfigure.setLogEnabled(BuildConfig.DEBUG);
                UMGameAgent.init(mActivity);
                // initLogin and initAds wait for the base SDK's init reply, not for initAdSDK.
                initSDK();
                initAdSDK();
            }
        });
    }
    private void initSDK() {
        IDKSDKCallBack initCompleteListener =  new IDKSDKCallBack () {
            @Override
            public void onResponse(String paramString) {
                DebugUtil.e(LOG_TAG,paramString);
                try{
                    JSONObject jsonObject = new JSONObject(paramString);
                    int code = jsonObject.getInt("function_code");
                    // Only a 5001 reply continues; any other function_code is logged above and
                    // then dropped.
                    if(code == 5001) {
                        // getString throws on a missing key. A 5001 reply without bd_uid, bd_token
                        // or bd_oauthid therefore lands in the catch and skips initLogin and
                        // initAds.
                        String bduid = jsonObject.getString("bd_uid");
                        // required field; the token itself is not logged
                        jsonObject.getString("bd_token");
                        String bdoauthid = jsonObject.getString("bd_oauthid");

                        // The log object is rebuilt from uid and oauth id only, so the reply's
                        // token stays out of it.
                        JSONObject jsonStr = new JSONObject();
                        jsonStr.put("bduid", bduid);
                        jsonStr.put("bdoauthid", bdoauthid);
                        DebugUtil.e(LOG_TAG, "基础SDK初始化成功[" + jsonStr.toString() + "]");
                        initLogin();
                        initAds();
                    }
                }catch (Exception e) {
                    DebugUtil.e(LOG_TAG, e.getMessage());
                }
            }
        };
        // The init result reaches initCompleteListener as a JSON string.
        DKPlatform.getInstance().init(mActivity, false, DKPlatformSettings.SdkMode.SDK_PAY, initCompleteListener);
    }
    private void initAdSDK() {
        DuoKuAdSDK.getInstance().init(mActivity, new InitListener() {
            @Override
            public void onBack(int code, String desc) {
                // Only code 0 is logged as success; a failure is logged and nothing retries.
                if (code == 0) {
                    DebugUtil.e(LOG_TAG, "广告SDK初始化成功");
                } else {
                    DebugUtil.e(LOG_TAG, "广告SDK初始化失败" + code + " desc:" + desc);
                }
            }
        });
    }
    private IDKSDKCallBack loginListener;
    private void initLogin() {
        loginListener = new IDKSDKCallBack () {
            @Override
            public void onResponse(String paramString) {
                try{
                    JSONObject jsonObject = new JSONObject(paramString);
                    int code = jsonObject.getInt("function_code");
                    // optString gives an empty string for a missing key. Unlike the init callback,
                    // a reply without these keys still reaches the code checks.
                    String bduid = jsonObject.optString("bd_uid");
                    String bdoauthid = jsonObject.optString("bd_oauthid");
                    // Only 7000, 7007 and 7001 are logged; any other code is dropped silently.
                    if (code == 7000) {
                        JSONObject jsonStr = new JSONObject();
                        jsonStr.put("bduid", bduid);
                        jsonStr.put("bdoauthid", bdoauthid);
                        DebugUtil.e(LOG_TAG, "登录成功[" + jsonStr.toString() + "]");
                    } else if (code == 7007) {
                        DebugUtil.e(LOG_TAG, "快速试玩登陆成功");
                    } else if (code == 7001) {
                        DebugUtil.e(LOG_TAG, "登录失败");
                    }
                }catch (Exception e) {
                    DebugUtil.e(LOG_TAG, e.getMessage());
                }
            }
        };
        DKPlatform.getInstance().invokeBDInit(mActivity,loginListener);
    }
    private void initAds() {
        DKPlatform.getInstance().bdgameInit(mActivity, new IDKSDKCallBack() {
            @Override
            public void onResponse(String paramString) {
                DebugUtil.e(LOG_TAG,"bggameInit successparamString:" + paramString);
            }
        });
    }
    @Override
    public void doBuy(int id, String payID) {
        // id counts from 1 and must be 1 to 5, or the array reads throw inside the Runnable. Zero
        // and negative ids are ignored. Example: id 2 uses index 1, giving platform item 37731,
        // price 6 and the second label.
        if (id > 0) {
            // Only one purchase is tracked, and mRechargeCallback reads whatever id was stored
            // last.
            mPayId = id;
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    GamePropsInfo gamePropsInfo = new GamePropsInfo(GOODS_BAIDU_PLATFORM_ID[id-1],String.valueOf(GOODS_PRICE[id-1]),GOODS_PRICE_INFO_STR[id-1],"");
                    gamePropsInfo.setThirdPay("qpfangshua");
                    // The purchase result arrives in mRechargeCallback.
                    DKPlatform.getInstance().invokePayCenterActivity(mActivity,gamePropsInfo,null,null,mRechargeCallback);
                }
            });
        }
    }
    @Override
    public void logout() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The exit callback ignores its reply and always ends the process.
                DKPlatform.getInstance().bdgameExit(mActivity,new IDKSDKCallBack() {
                    @Override
                    public void onResponse(String paramString) {
                        exitGameDirectly();
                    }
                });
            }
        });
    }

    private static void exitGameDirectly() {
        mActivity.finish();
        // killProcess ends the process right after finish() is requested, so the Unity player and
        // SDKs stop with it.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
    private IDKSDKCallBack mRechargeCallback = new IDKSDKCallBack() {
        @Override
        public void onResponse(String paramString) {
            try{
                JSONObject jsonObject = new JSONObject(paramString);
                // Status comes from function_status_code, not function_code as in the other
                // callbacks. A missing key throws into the catch, and no Toast is shown.
                int code = jsonObject.getInt("function_status_code");
                if (code == 3010) {
                    // Tells the Unity object SDK to run BuySuccess with the stored item number,
                    // then reports price and value to analytics; for mPayId 2 that is pay(6, 120,
                    // 9).
                    UnityPlayer.UnitySendMessage("SDK","BuySuccess",String.valueOf(mPayId));
                    UMGameAgent.pay(GOODS_PRICE[mPayId-1],GOODS_PRICE_INFO[mPayId-1],9);
                } else if ((code == 3015) || (code == 3014)) {
                } else if (code == 3011) {
                    // Saves the platform order id, when present, under payment_orderid before the
                    // failure Toast.
                    if (jsonObject.has("bd_order_id")) {
                        SharedUtil.getInstance(mActivity).saveString("payment_orderid", jsonObject.getString("bd_order_id"));
                    }
                    Toast.makeText(mActivity, "购买失败", Toast.LENGTH_LONG).show();
                } else if (code == 3013) {
                    Toast.makeText(mActivity, "购买出现异常", Toast.LENGTH_LONG).show();
                } else if (code == 3012){
                    Toast.makeText(mActivity, "取消支付", Toast.LENGTH_LONG).show();
                } else {
                    // Any other status shows a generic Toast.
                    Toast.makeText(mActivity, "未知情况", Toast.LENGTH_LONG).show();
                }
            }catch (Exception e) {
                DebugUtil.e(LOG_TAG, e.getMessage());
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Both analytics sessions are resumed here and paused in onPause, in step with the
        // activity.
        UMGameAgent.onResume(mActivity);
        DKPlatform.getInstance().resumeBaiduMobileStatistic(mActivity);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMGameAgent.onPause(mActivity);
        DKPlatform.getInstance().pauseBaiduMobileStatistic(mActivity);
    }
    @Override
    public void onBackPressed() {
        // Back closes the activity and ends the process, like logout but without calling
        // bdgameExit.
        super.onBackPressed();
        this.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
