package com.valnoto.baidu.activity;

import com.unity3d.player.UnityPlayer;

/**
 * Same BuySuccess message as MainAdActivity$10$1, with the pay id read when run executes.
 */
class MainAdActivity$11$1 implements Runnable {
    final MainAdActivity$11 outer;

    MainAdActivity$11$1(MainAdActivity$11 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        String SdkObject = "SDK";
        String SdkMethod = "BuySuccess";
        // The pay id is read when run executes, so a later StartPay changes what gets sent.
        UnityPlayer.UnitySendMessage(SdkObject, SdkMethod, String.valueOf(MainAdActivity.access$1100()));
    }
}
