/*
 * Gives every AdInterface method an empty body on top of Activity, so a subclass overrides only
 * the calls it supports. Both button checks return false, and every preload, show and close call
 * does nothing.
 */
package com.valnoto.baidu.activity;

import android.app.Activity;

import com.gamesdk.common.constant.AdInterface;

public abstract class AbstractActivity extends Activity implements AdInterface {
    @Override
    public boolean isShowAdButton() {
        // Subclasses inherit false unless they override it, and MainActivity here does not.
        return false;
    }
    @Override
    public boolean isShowShopButton() {
        return false;
    }
    @Override
    public void preloadedBannerAD() {

    }
    @Override
    public void showBannerAD() {

    }

    @Override
    public void showBannerAD(String gravity) {

    }

    @Override
    public void closeBannerAD() {

    }

    @Override
    public void preloadedInteractionAD(int dis, String text) {
    }

    @Override
    public void showInteractionAD(int dis, int minutes, String text) {
    }

    @Override
    public void showInteractionAD(int dis, String text) {
    }

    @Override
    public void preloadedRewardVideo(int index, String id) {
    }

    @Override
    public void showRewardVideo(int index, String uuid) {
    }

    @Override
    public void preloadedLogoutAD() {
    }
}
