// Stand-in for the game SDK's interface through which the game calls its channel activity.
package com.gamesdk.common.constant;

public interface AdInterface {
    boolean isShowAdButton();

    boolean isShowShopButton();

    void preloadedBannerAD();

    void showBannerAD();

    void showBannerAD(String gravity);

    void closeBannerAD();

    void preloadedInteractionAD(int dis, String text);

    void showInteractionAD(int dis, int minutes, String text);

    void showInteractionAD(int dis, String text);

    void preloadedRewardVideo(int index, String id);

    void showRewardVideo(int index, String uuid);

    void preloadedLogoutAD();

    void doBuy(int id, String payID);

    void logout();
}
