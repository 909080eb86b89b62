/*
 * Hosts the game's Unity player and connects it to the DKPlatform login and payment SDK, the
 * DuoKuAdSDK ad SDK and UMGameAgent analytics. onCreate attaches an empty bottom-centred banner
 * container and starts analytics. It then starts the platform SDK, whose success callback runs
 * login and game init in turn, and starts the ad SDK separately. Public methods such as StartPay,
 * showRewardVideo, showBannerAD and logout call the SDKs, some after hopping onto the UI thread.
 * Results go back to Unity through UnitySendMessage to the "SDK" object. Static fields such as
 * mActivity, mPayId, getCoinTimes and rewardVideoAdShowIndex are written by these methods and read
 * later by asynchronous SDK callbacks or a Timer thread.
 */
package com.valnoto.baidu.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.duoku.alone.ssp.DuoKuAdSDK;
import com.duoku.alone.ssp.entity.ViewEntity;
import com.duoku.alone.ssp.listener.CallBackListener;
import com.duoku.alone.ssp.listener.InitListener;
import com.duoku.alone.ssp.listener.TimeOutListener;
import com.duoku.platform.single.DKPlatform;
import com.duoku.platform.single.DKPlatformSettings;
import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.duoku.platform.single.item.GamePropsInfo;
import com.duoku.platform.single.util.SharedUtil;
import com.gamemeng.sdk.GGSdk2;
import com.gamesdk.common.utils.DebugUtil;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;
import com.valnoto.baidu.AdIDs;
import com.valnoto.baidu.BuildConfig;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * des 页面主要功能，包含初始化广告SDK，初始化登录SDK，各种类型广告展示（插屏、banner、全屏、视频）、支付、
 * 退出游戏等功能。
 */
public class MainAdActivity extends Activity {
    private static final String LOG_TAG = MainAdActivity.class.getSimpleName();

    /**
     * Counts full-screen video plays since the last reset and stays in the range 0 to 2.
     * showRewardVideo advances it and clears it after a rewarded video, and timeDown's Timer
     * thread also clears it.
     */
    private static int getCoinTimes = 0;//获得金币的累计次数
    /**
     * Holds the posid of the latest showRewardVideo request and is echoed as return_str when a
     * video completes. If a second request arrives before the first video finishes, both
     * completions report the later posid.
     */
    private static int rewardVideoAdShowIndex = 0;//激励视频广告位

    /**
     * Set in onCreate and used by every SDK call, Toast and runOnUiThread; it is static so that
     * static helpers and callbacks can reach it.
     */
    public static Activity mActivity = null;

    // 商品信息，百度平台信息
    public static String GOODS_BAIDU_PLATFORM_ID[] = {"37730", "37731", "37732", "37733", "62575"};
    // 商品价格，正式计费点价格
    public static int GOODS_PRICE[] = {2, 6, 10, 20, 1};//正式支付价格
    // 商品信息，服务器端信息
    public static int GOODS_PRICE_INFO[] = {40, 120, 200, 400, 1};//服务器端价格
    // 商品信息，程序显示信息
    public static String[] GOODS_PRICE_INFO_STR = {"购买40金币", "购买120金币", "购买200金币", "购买400金币", "1元优惠购金币"};
    /**
     * One-based index into the parallel GOODS_ arrays. StartPay sets it and mRechargeCallback
     * reads it, so a purchase result is always attributed to the id stored last.
     */
    private static int mPayId = 1;

    /**
     * Banner container created in addBannerViewToContentView; showADBanner draws into it and
     * hideBanner clears it.
     */
    private static FrameLayout adBannerBottom;
    /**
     * 百度登录的监听
     */
    private IDKSDKCallBack loginListener;
    /**
     * Shared payment callback that branches on function_status_code. Codes 3014 and 3015 return
     * without any message, and unlisted codes show a generic toast. A parse failure or missing key
     * only logs, so Unity gets no result.
     */
    private IDKSDKCallBack mRechargeCallback = new IDKSDKCallBack() {
        @Override
        public void onResponse(String result) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("function_status_code");
                if (code == 3010) {//支付成功
                    UnityPlayer.UnitySendMessage("SDK", "BuySuccess", String.valueOf(mPayId));
                    // Reports the price paid and the coin amount from the same index. For example,
                    // mPayId 2 gives pay(6, 120, 9).
                    UMGameAgent.pay(GOODS_PRICE[mPayId-1], GOODS_PRICE_INFO[mPayId-1], 9);//上报支付成功事件
                } else if (code == 3015 || code == 3014) {
                    return;
                } else if (code == 3011) {//支付失败
                    // An order id is stored only on failure, and only when the response carries
                    // bd_order_id.
                    if (jsonObject.has("bd_order_id")) {
                        //保存订单号
                        SharedUtil.getInstance(mActivity).saveString("payment_orderid", jsonObject.getString("bd_order_id"));
                    }
                    Toast.makeText(mActivity, "购买失败", Toast.LENGTH_LONG).show();
                } else if (code == 3013) {//支付异常
                    Toast.makeText(mActivity, "购买出现异常", Toast.LENGTH_LONG).show();
                } else if (code == 3012) {//支付取消
                    Toast.makeText(mActivity, "取消支付", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(mActivity, "未知情况", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                DebugUtil.e(LOG_TAG, e.getMessage());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be assigned before addBannerViewToContentView, which posts through
        // mActivity.runOnUiThread.
        mActivity = this;
        addBannerViewToContentView(this);
        // onCreate already runs on the UI thread, so this Runnable executes at once and analytics
        // is set up before either SDK init starts.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //配置是否在debug状态
                UMConfigure.setLogEnabled(BuildConfig.DEBUG);
                //初始化统计
                UMGameAgent.init(mActivity);
            }
        });

        // The two inits are independent: the ad SDK does not wait for the platform SDK to report
        // success.
        initSDK();//初始化百度平台
        initAdSDK();
    }

    /**
     * des 初始化基础sdk，成功后再初始化登录和广告
     */
    private void initSDK() {
        // Only function_code 5001 continues. Any other code is merely logged, so login and
        // bdgameInit never run.
        IDKSDKCallBack initCompleteListener = new IDKSDKCallBack() {
            @Override
            public void onResponse(String result) {
                DebugUtil.e(LOG_TAG, result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("function_code");
                    if (code == 5001) {
                        //初始化成功，获取bduid
                        String bduid = jsonObject.getString("bd_uid");
                        String bdtoken = jsonObject.getString("bd_token");
                        String oauthid = jsonObject.getString("bd_oauthid");

                        JSONObject json = new JSONObject();
                        json.put("bduid", bduid);
                        // A non-empty token is replaced by "***" before logging. getString throws
                        // if a key is absent, which skips initLogin and initAds through the catch.
                        json.put("bdtoken", bdtoken.length() > 0 ? "***" : "");//令牌不写入日志
                        json.put("bdoauthid", oauthid);

                        DebugUtil.e(LOG_TAG, "基础SDK初始化成功[" + json.toString() + "]");
                        // Login is requested before bdgameInit, both only after platform init
                        // succeeds.
                        initLogin();//调用登陆方法
                        initAds();//广告初始化
                    }
                } catch (Exception e) {
                    DebugUtil.e(LOG_TAG, e.getMessage());
                }
            }
        };

        //调用初始化方法
        DKPlatform.getInstance().init(mActivity, false, DKPlatformSettings.SdkMode.SDK_PAY, initCompleteListener);
    }

    /**
     * discrip：调用广告sdk初始化方法
     **/
    private void initAdSDK() {
        DuoKuAdSDK.getInstance().init(mActivity, new InitListener() {
            @Override
            public void onBack(int result, String desc) {
                if (result == 0) {
                    //初始化成功
                    DebugUtil.e(LOG_TAG, "广告SDK初始化成功");
                } else {
                    //初始化失败
                    DebugUtil.e(LOG_TAG, "广告SDK初始化失败" + result + " desc:" + desc);
                }
            }
        });
    }


    /**
     * des 初始化登录，并记录登录结果
     */
    private void initLogin() {
        // optString yields an empty string for absent keys, so missing id fields don't abort the
        // handler. Codes other than 7000, 7001 and 7007 are ignored.
        loginListener = new IDKSDKCallBack() {

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("function_code");
                    String bduid = jsonObject.optString("bd_uid");
                    String bdtoken = jsonObject.optString("bd_token");
                    String oauthid = jsonObject.optString("bd_oauthid");
                    if (code == 7000) {//登录成功

                        JSONObject json = new JSONObject();
                        json.put("bduid", bduid);
                        json.put("bdtoken", bdtoken.length() > 0 ? "***" : "");//令牌不写入日志
                        json.put("bdoauthid", oauthid);

                        DebugUtil.e(LOG_TAG, "登录成功[" + json.toString() + "]");

                    } else if (code == 7001) {//登录失败

                        DebugUtil.e(LOG_TAG, "登录失败");

                    } else if (code == 7007) {//快速试玩登录成功

                        DebugUtil.e(LOG_TAG, "快速试玩登陆成功");

                    }
                } catch (Exception e) {
                    DebugUtil.e(LOG_TAG, e.getMessage());
                }
            }
        };
        //调用登录页面
        DKPlatform.getInstance().invokeBDInit(mActivity, loginListener);
    }

    /**
     * discrip：百度平台游戏功能初始化
     **/
    private void initAds() {
        // Calls DKPlatform.bdgameInit, not the ad SDK, and the response is only logged.
        DKPlatform.getInstance().bdgameInit(mActivity, new IDKSDKCallBack() {
            @Override
            public void onResponse(String resultStr) {
                DebugUtil.e("GameMainActivity", "bggameInit successparamString:" + resultStr);
            }
        });
    }

    /**
     * des 开始支付
     *
     * @param goodsId 金币ID
     */
    public void StartPay(final int goodsId) {
        // Ids of zero or below are ignored without feedback, and valid ids run from 1 to the array
        // length, 5. mPayId is stored before the UI post so the callback sees it.
        if (goodsId > 0) {
            mPayId = goodsId;
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The three arrays are read at goodsId - 1. For example, goodsId 5 gives
                    // platform id "62575", price "1" and the label 1元优惠购金币.
                    GamePropsInfo gameProps = new GamePropsInfo(GOODS_BAIDU_PLATFORM_ID[goodsId - 1],
                            String.valueOf(GOODS_PRICE[goodsId - 1]), GOODS_PRICE_INFO_STR[goodsId - 1], "");
                    gameProps.setThirdPay("qpfangshua");
                    DKPlatform.getInstance().invokePayCenterActivity(mActivity, gameProps, null, null, mRechargeCallback);
                }
            });
        }
    }

    /**
     * des：展示插屏广告
     *
     * @param posid  广告位ID，主要为区分广告位，可以自定义传入
     * @param desc   广告位描述
     */
    public void showInteractionAD(int posid, String desc) {
        // posid and desc are only logged; every call shows the same INTERSTITIAL_1 slot.
        DebugUtil.e(LOG_TAG, "展示插屏广告位：" + posid);

        //展示插屏广告
        showInterstitial(AdIDs.INTERSTITIAL_1);
    }

    /**
     * des：展示激励视频广告
     *
     * @param posid  广告位ID，主要为区分广告位，可以自定义传入
     * @param desc   广告位描述
     */
    public void showRewardVideo(int posid, String desc) {
        DebugUtil.e(LOG_TAG, "展示激励视频广告位：" + posid);

        // Stored before loading so the completion callback can report which slot earned the
        // reward.
        rewardVideoAdShowIndex = posid;

        //前两次展示全屏视频，第三次展示激励视频，然后重新计数
        if (getCoinTimes < 2) {
            //展示全屏视频
            showFullScreenRewardVideo(AdIDs.REWARD_VIDEO_2);
            // Trace from 0: the first call plays full-screen and sets 1, the second plays
            // full-screen and sets 2, and the third plays the rewarded video and resets to 0.
            getCoinTimes++;
            // Each full-screen play starts its own 30-minute reset timer.
            timeDown();
        } else {
            //展示激励视频
            showRewardVideo(AdIDs.REWARD_VIDEO_1);
            getCoinTimes = 0;
        }
    }

    /**
     * des：展示banner广告，如果要隐藏广告请调用CloseBannerAD方法
     * @param desc   广告位描述
     */
    public void showBannerAD(String desc) {
        DebugUtil.e(LOG_TAG, "展示Banner广告位");

        // Removes any existing banner before showing the new one, so repeated calls replace rather
        // than stack.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideBanner();
                //展示Banner广告
                showADBanner(AdIDs.BANNER_POS_ID, 4);
            }
        });


    }

    /***
     * discrip：展示插屏广告
     *
     * @param seatId 广告位id
     */
    private void showInterstitial(int seatId) {
        // Interstitial slots use type 1 and direction 2; the listener only logs, and Unity is not
        // notified of success, failure, close or click.
        ViewEntity viewEntity = new ViewEntity();
        viewEntity.setType(1); //插屏类型广告位
        viewEntity.setDirection(2);// 广告位方向
        viewEntity.setSeatId(seatId);//广告位ID
        DuoKuAdSDK.getInstance().showBlockView(mActivity, viewEntity, new TimeOutListener() {
            @Override
            public void onSuccess(String bid) {
                DebugUtil.e(LOG_TAG, "插屏广告位展示id：" + bid);
            }

            @Override
            public void onFailed(int errorCode) {
                DebugUtil.e(LOG_TAG, "插屏广告位展示失败：" + errorCode);
            }

            @Override
            public void onClick(int type) {
                if (type == 1) {
                    DebugUtil.e(LOG_TAG, "插屏广告位被关闭");
                } else if (type == 2) {
                    DebugUtil.e(LOG_TAG, "插屏广告位被点击");
                }
            }
        });
    }

    /***
     * discrip：展示激励视频
     *
     * @param seatId 广告位id
     */
    private void showRewardVideo(int seatId) {

        final ViewEntity viewEntity = new ViewEntity();
        viewEntity.setType(4);//激励视频类型广告位
        viewEntity.setDirection(2);// 广告位方向
        viewEntity.setSeatId(seatId);//广告位ID
        // The video is shown only from onReady after caching. A failed cache ends in onFailMsg,
        // which only logs, so Unity hears nothing on failure or close.
        DuoKuAdSDK.getInstance().cacheVideo(mActivity, viewEntity, new CallBackListener() {

            @Override
            public void onReady() {
                DebugUtil.e(LOG_TAG, "视频缓存成功");
                DuoKuAdSDK.getInstance().showVideoImmediate(mActivity, viewEntity);
            }

            @Override
            public void onComplete() {
                // 视频播放完成，通知游戏发放奖励
                DebugUtil.e(LOG_TAG, "视频播放完成,可以获取奖励");
                // Only completion reaches Unity, with code 200 and event "completion", through
                // androidCallUnity.
                androidCallUnity(200, "REWARD_VIDEO", String.valueOf(rewardVideoAdShowIndex), "completion", "视频播放完成，奖励发放成功");
            }

            @Override
            public void onClick(int type) {
                if (type == 1) {
                    // 视频关闭
                    DebugUtil.e(LOG_TAG, "视频关闭");
                } else {
                    // 点击广告
                    DebugUtil.e(LOG_TAG, "点击视频广告");
                }
            }

            @Override
            public void onFailMsg(String errMsg) {
                DebugUtil.e(LOG_TAG, "视频Error：" + errMsg);
            }
        });
    }

    /***
     * discrip：展示全屏视频
     *
     * @param seatId 广告位id
     */
    private void showFullScreenRewardVideo(int seatId) {

        final ViewEntity viewEntity = new ViewEntity();

        viewEntity.setType(8);//全屏视频类型广告位
        viewEntity.setDirection(2);// 广告位方向
        viewEntity.setSeatId(seatId);//广告位ID

        // Mirrors showRewardVideo with the full-screen cache and show calls and type 8. It sends
        // the identical completion message, so Unity cannot tell the two video kinds apart.
        DuoKuAdSDK.getInstance().cacheFullScreenBlockVideo(mActivity, viewEntity, new CallBackListener() {

            @Override
            public void onReady() {
                DebugUtil.e(LOG_TAG, "缓存成功");
                DuoKuAdSDK.getInstance().showFullScreenVideoImmediate(mActivity, viewEntity);
            }

            @Override
            public void onComplete() {
                // 视频播放完成，通知游戏发放奖励
                DebugUtil.e(LOG_TAG, "视频播放完成,可以获取奖励");
                androidCallUnity(200, "REWARD_VIDEO", String.valueOf(rewardVideoAdShowIndex), "completion", "视频播放完成，奖励发放成功");
            }

            @Override
            public void onClick(int type) {
                if (type == 1) {
                    // 视频关闭
                    DebugUtil.e(LOG_TAG, "关闭");
                } else {
                    // 点击广告
                    DebugUtil.e(LOG_TAG, "点击广告");
                }
            }

            @Override
            public void onFailMsg(String errMsg) {
                DebugUtil.e(LOG_TAG, "Error:" + errMsg);
            }
        });
    }

    /***
     * discrip：展示banner广告
     *
     * @param seatId 广告位id
     * @param position 位置
     */
    private void showADBanner(int seatId, int position) {
        ViewEntity viewEntity = new ViewEntity();
        viewEntity.setType(0); //banner类型广告位
        viewEntity.setPostion(position);
        viewEntity.setDirection(1);
        viewEntity.setSeatId(seatId);//广告位ID
        // The banner is placed inside adBannerBottom, which must already be attached by onCreate.
        DuoKuAdSDK.getInstance().showBannerView(mActivity, viewEntity, adBannerBottom, new TimeOutListener() {
            @Override
            public void onSuccess(String bid) {
                DebugUtil.e(LOG_TAG, "Banner广告位展示id：" + bid);
            }

            @Override
            public void onFailed(int errorCode) {
                DebugUtil.e(LOG_TAG, "Banner广告位展示失败ErrorCode：" + errorCode);
            }

            @Override
            public void onClick(int type) {
                if (type == 1) {
                    DebugUtil.e(LOG_TAG, "关闭Banner广告");
                } else if (type == 2) {
                    DebugUtil.e(LOG_TAG, "点击Banner广告");
                }
            }
        });
    }

    /**
     * des：关闭banner广告
     */
    public void CloseBannerAD() {
        // hideBanner touches views, so it is posted to the UI thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideBanner();
            }
        });
    }

    /**
     * 隐藏广告
     *
     */
    private void hideBanner() {
        // false is treated as there being no banner to hide.
        boolean ret = DuoKuAdSDK.getInstance().hideBannerView(mActivity, adBannerBottom);
        if (ret) {
            DebugUtil.e(LOG_TAG, "横幅关闭成功");
        } else {
            DebugUtil.e(LOG_TAG, "没有横幅");
        }
    }

    /**
     * 游戏中是否显示广告按钮
     */
    public boolean IsShowAdButton() {
        // Always true; nothing in this class varies it.
        return true;
    }

    /**
     * 游戏中盒子功能是否打开，由GGSdk2的广告开关决定
     */
    public boolean isOpenBox() {
        // Delegates entirely to GGSdk2's ad switch.
        return GGSdk2.getInstance().isShowAd();
    }

    /**
     * des：退出游戏
     */
    public void logout() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Whatever response the exit call returns, the callback ignores arg0 and ends the
                // process.
                DKPlatform.getInstance().bdgameExit(mActivity, new IDKSDKCallBack() {
                    @Override
                    public void onResponse(String arg0) {
                        exitGameDirectly();//退出游戏
                    }
                });
            }
        });
    }



    /**
     * des：将banner的view添加到页面
     */
    private static void addBannerViewToContentView(Context context) {
        // A new container replaces the static one on each call. It is wrapped to its content and
        // anchored bottom-centre on the decor view's root.
        adBannerBottom = new FrameLayout(context);
        final ViewGroup rootView = (ViewGroup) ((Activity) context).getWindow().getDecorView().getRootView();

        final FrameLayout.LayoutParams bannerLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bannerLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;//底部居中
        // Posts through mActivity rather than context, which is why onCreate sets mActivity first.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rootView.addView(adBannerBottom, bannerLayoutParams);
            }
        });
    }

    /**
     * 回调游戏
     */
    private void androidCallUnity(int code, String type, String postId, String event, String msg) {
        // Keys sent to Unity are type, return_str (the slot id), event, code and msg. A
        // JSONException only logs, and whatever was already put is still sent.
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("return_str", postId);
            json.put("event", event);
            json.put("code", code);
            json.put("msg", msg);
        } catch (JSONException e) {
            DebugUtil.e(LOG_TAG, e.getMessage());
        }

        // Targets the Unity object "SDK", method AndroidSdkResult, with the JSON as one string.
        UnityPlayer.UnitySendMessage("SDK", "AndroidSdkResult", json.toString());
    }

    /**
     * 退出当前apk
     */
    private void exitGameDirectly() {
        // finish is followed immediately by killing the process, so later lifecycle callbacks such
        // as onDestroy may never run.
        mActivity.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }


    /**
     * discrip:半小时后重置获得金币的次数
     */
    private void timeDown() {
        // Delay is 30 × 60 × 1000 = 1,800,000 ms, or 30 minutes. A reset from an earlier play can
        // land soon after a later one: plays at minute 0 and minute 20 both see the counter
        // cleared at minute 30.
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                getCoinTimes = 0;
                this.cancel();
            }
        };
        timer.schedule(task, 30 * 60 * 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics resume and pause are paired with the activity lifecycle; onPause undoes these
        // two calls.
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
        // Back ends the whole process rather than just leaving the activity, so the ad cleanup in
        // onDestroy need not run.
        super.onBackPressed();
        this.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    @Override
    protected void onDestroy() {
        // Releases banner, block and video ad resources before the activity's own teardown.
        DuoKuAdSDK.getInstance().onDestoryBanner();
        DuoKuAdSDK.getInstance().onDestoryBlock();
        DuoKuAdSDK.getInstance().onDestoryVideo();

        super.onDestroy();
    }

}
