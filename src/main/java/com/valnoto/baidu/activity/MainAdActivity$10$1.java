package com.valnoto.baidu.activity;

import com.unity3d.player.UnityPlayer;

/**
 * Sends BuySuccess to Unity with the current pay id; built the same way as MainAdActivity$11$1.
 */
class MainAdActivity$10$1 implements Runnable {
    final MainAdActivity$10 outer;

    MainAdActivity$10$1(MainAdActivity$10 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        String SdkObject = "SDK";
        String SdkMethod = "BuySuccess";
        // The value comes from MainAdActivity when run executes, not when this Runnable was built.
        UnityPlayer.UnitySendMessage(SdkObject, SdkMethod, String.valueOf(MainAdActivity.access$1100()));
    }
}
