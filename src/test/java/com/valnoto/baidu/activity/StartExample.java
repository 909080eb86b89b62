/*
 * Runs both activities through a fixed script and prints their log lines, latest toast and
 * finishing state instead of asserting, so the order of SDK calls can be read by eye.
 */
package com.valnoto.baidu.activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Starts both activities under Robolectric and plays the game's part once; the log goes to stdout. */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void mainAdActivity() {
        // Setting ShadowLog.stream echoes each log call to stdout as it is made, interleaved with
        // the println lines.
        ShadowLog.stream = System.out;
        System.out.println("== MainAdActivity");
        MainAdActivity activity = Robolectric.buildActivity(MainAdActivity.class).setup().get();
        activity.StartPay(1);
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        activity.showBannerAD("bottom");
        // Three calls show which video the activity picks on each call in turn.
        for (int i = 0; i < 3; i++) {
            activity.showRewardVideo(1, "coins");
        }
        activity.showInteractionAD(1, "pause");
        activity.CloseBannerAD();
        activity.logout();
        System.out.println("finishing: " + activity.isFinishing());
    }

    @Test
    public void mainActivity() {
        ShadowLog.stream = System.out;
        System.out.println("== MainActivity");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.doBuy(2, "2");
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        activity.logout();
        System.out.println("finishing: " + activity.isFinishing());
    }
}
