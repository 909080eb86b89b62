// Stand-in for the remote ad switch of the gamemeng SDK, which can't be reached here: ads are off.
package com.gamemeng.sdk;

public class GGSdk2 {
    private static final GGSdk2 INSTANCE = new GGSdk2();

    public static GGSdk2 getInstance() {
        return INSTANCE;
    }

    public boolean isShowAd() {
        return false;
    }
}
