// Stand-in for the DuoKu ad SDK (an ad service, not rebuilt): a banner is a plain coloured view, an
// interstitial is only reported shown, and a cached video ends as soon as it is played.
package com.duoku.alone.ssp;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.duoku.alone.ssp.entity.ViewEntity;
import com.duoku.alone.ssp.listener.CallBackListener;
import com.duoku.alone.ssp.listener.InitListener;
import com.duoku.alone.ssp.listener.TimeOutListener;

public class DuoKuAdSDK {
    private static final String TAG = "DuoKuAdSDK";
    private static final DuoKuAdSDK INSTANCE = new DuoKuAdSDK();
    private View banner;
    private CallBackListener video;
    private CallBackListener fullScreenVideo;

    public static DuoKuAdSDK getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, InitListener listener) {
        listener.onBack(0, "ok");
    }

    public void showBannerView(Activity activity, ViewEntity entity, ViewGroup container, TimeOutListener listener) {
        float dp = activity.getResources().getDisplayMetrics().density;
        banner = new View(activity);
        banner.setBackgroundColor(Color.rgb(255, 160, 0));
        container.addView(banner, new ViewGroup.LayoutParams((int) (320 * dp), (int) (50 * dp)));
        listener.onSuccess(String.valueOf(entity.getSeatId()));
    }

    public boolean hideBannerView(Activity activity, ViewGroup container) {
        boolean shown = banner != null && banner.getParent() == container;
        onDestoryBanner();
        return shown;
    }

    public void showBlockView(Activity activity, ViewEntity entity, TimeOutListener listener) {
        Log.i(TAG, "showBlockView " + entity);
        listener.onSuccess(String.valueOf(entity.getSeatId()));
    }

    public void cacheVideo(Activity activity, ViewEntity entity, CallBackListener listener) {
        video = listener;
        listener.onReady();
    }

    public void showVideoImmediate(Activity activity, ViewEntity entity) {
        Log.i(TAG, "showVideoImmediate " + entity);
        play(video);
    }

    public void cacheFullScreenBlockVideo(Activity activity, ViewEntity entity, CallBackListener listener) {
        fullScreenVideo = listener;
        listener.onReady();
    }

    public void showFullScreenVideoImmediate(Activity activity, ViewEntity entity) {
        Log.i(TAG, "showFullScreenVideoImmediate " + entity);
        play(fullScreenVideo);
    }

    private void play(CallBackListener listener) {
        if (listener != null) {
            listener.onComplete();
        }
    }

    public void onDestoryBanner() {
        if (banner != null && banner.getParent() != null) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
        banner = null;
    }

    public void onDestoryBlock() {
        Log.i(TAG, "onDestoryBlock");
    }

    public void onDestoryVideo() {
        video = null;
        fullScreenVideo = null;
    }
}
