/*
 * Tests of MainAdActivity under Robolectric that drive its purchase, ad and lifecycle methods and
 * then check the stub SDKs' log lines, the latest toast, the saved order id and the banner
 * container in the window. Before each test two static fields are reset by reflection, and the
 * activity is built through a kept controller so later lifecycle steps can be driven. The logged
 * and setStatic helpers also serve MainActivityTest.
 */
package com.valnoto.baidu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.duoku.platform.single.DKPlatform;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainAdActivityTest {
    private ActivityController<MainAdActivity> controller;
    private MainAdActivity activity;

    /** The messages logged so far that contain the given text. */
    static List<String> logged(String text) {
        List<String> found = new ArrayList<>();
        // Scans every entry ShadowLog holds and keeps each whole message that contains the text
        // anywhere, in log order; no match gives an empty list, not null, so callers can assert on
        // size.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains(text)) {
                found.add(item.msg);
            }
        }
        return found;
    }

    /**
     * Passing null as the target writes the static value whatever its access; a name with no
     * declared field throws NoSuchFieldException and fails the setup.
     */
    static void setStatic(Class<?> type, String name, int value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.setInt(null, value);
    }

    @Before
    public void launch() throws Exception {
        // Both statics are set before the activity exists, because setup() runs onCreate through
        // onResume at once.
        setStatic(MainAdActivity.class, "getCoinTimes", 0);
        setStatic(MainAdActivity.class, "mPayId", 1);
        controller = Robolectric.buildActivity(MainAdActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void unpaid() {
        DKPlatform.setPayStatus(3011);
    }

    private FrameLayout bannerContainer() {
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView().getRootView();
        // Takes the last child of the window's root view, so this relies on the activity adding
        // its banner container after all other views.
        return (FrameLayout) root.getChildAt(root.getChildCount() - 1);
    }

    @Test
    public void launchInitsPlatformLoginAdsAndBannerContainer() {
        List<String> init = logged("基础SDK初始化成功");
        assertEquals(1, init.size());
        assertTrue(init.get(0), init.get(0).contains("\"bdtoken\":\"\""));
        assertEquals(1, logged("快速试玩登陆成功").size());
        assertEquals(1, logged("bggameInit success").size());
        assertEquals(1, logged("广告SDK初始化成功").size());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bannerContainer().getLayoutParams();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
        assertEquals(1, logged("onResume MainAdActivity").size());
    }

    @Test
    public void paidPurchaseTellsGameAndAnalytics() {
        // Status 3010 counts as paid: item 2 must reach the game once and be reported once to the
        // UMGameAgent stub, which logs money, coin and source in that order, with no toast.
        DKPlatform.setPayStatus(3010);
        activity.StartPay(2);
        assertEquals(1, logged("SDK/BuySuccess 2").size());
        assertEquals(1, logged("pay 6.0 120.0 9").size());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unpaidPurchaseSavesOrderAndToasts() {
        activity.StartPay(5);
        // GamePropsInfo's toString starts with the props id, price and title, so this pins what
        // item 5 hands to the pay center.
        assertEquals(1, logged("pay center: 62575 1 1元优惠购金币").size());
        assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
        String order = activity.getSharedPreferences("dkplatform", Context.MODE_PRIVATE).getString("payment_orderid", null);
        // The stub always answers with a counter value as bd_order_id, so a non-empty entry shows
        // that the activity stored it.
        assertTrue(order != null && !order.isEmpty());
        assertTrue(logged("BuySuccess").isEmpty());
    }

    @Test
    public void startPayZeroDoesNothing() {
        activity.StartPay(0);
        assertTrue(logged("pay center").isEmpty());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherPayStatusesToastOrStaySilent() {
        int[] codes = {3012, 3013, 3014, 3015, 4000};
        String[] toasts = {"取消支付", "购买出现异常", null, null, "未知情况"};
        for (int i = 0; i < codes.length; i++) {
            // Toasts are cleared for each code, so a null expectation means that status showed no
            // toast at all, not a leftover from the previous pass.
            ShadowToast.reset();
            DKPlatform.setPayStatus(codes[i]);
            activity.StartPay(1);
            assertEquals(String.valueOf(codes[i]), toasts[i], ShadowToast.getTextOfLatestToast());
        }
        assertTrue(logged("BuySuccess").isEmpty());
        // None of these statuses may reach the analytics stub with these amounts.
        assertTrue(logged("pay 2.0 40.0").isEmpty());
    }

    @Test
    public void rewardVideoCyclesFullScreenTwiceThenReward() {
        String[] shown = new String[4];
        for (int i = 0; i < 4; i++) {
            // Clearing the log for each call lets get(0) and the size check see only that call's
            // messages.
            ShadowLog.clear();
            activity.showRewardVideo(100 + i, "coins");
            // Both stub show methods log a text containing VideoImmediate followed by the
            // ViewEntity, whose toString begins with the seat id.
            shown[i] = logged("VideoImmediate").get(0);
            List<String> sent = logged("SDK/AndroidSdkResult");
            assertEquals(1, sent.size());
            assertTrue(sent.get(0), sent.get(0).contains("\"return_str\":\"" + (100 + i) + "\""));
        }
        // Calls one, two and four must play the full-screen video at seat 2052538, and call three
        // the rewarded video at seat 2052539.
        assertTrue(shown[0].startsWith("showFullScreenVideoImmediate seat 2052538"));
        assertTrue(shown[1].startsWith("showFullScreenVideoImmediate seat 2052538"));
        assertTrue(shown[2].startsWith("showVideoImmediate seat 2052539"));
        assertTrue(shown[3].startsWith("showFullScreenVideoImmediate seat 2052538"));
    }

    @Test
    public void bannerShowsThenCloses() {
        activity.showBannerAD("bottom");
        assertEquals(1, bannerContainer().getChildCount());
        assertEquals(1, logged("Banner广告位展示id：2052536").size());
        activity.CloseBannerAD();
        assertEquals(0, bannerContainer().getChildCount());
        assertEquals(1, logged("横幅关闭成功").size());
    }

    @Test
    public void interactionAdShowsSeat2052537() {
        activity.showInteractionAD(7, "pause");
        assertEquals(1, logged("插屏广告位展示id：2052537").size());
    }

    @Test
    public void pauseAndDestroyReleaseStatisticsAndAds() {
        activity.showBannerAD("bottom");
        // The controller runs the real pause, stop and destroy callbacks, and the container is
        // checked afterwards to prove that the banner view was removed.
        controller.pause().stop().destroy();
        assertEquals(1, logged("onPause MainAdActivity").size());
        assertEquals(1, logged("pauseBaiduMobileStatistic MainAdActivity").size());
        assertEquals(0, bannerContainer().getChildCount());
    }

    @Test
    public void logoutFinishes() {
        activity.logout();
        assertTrue(activity.isFinishing());
    }
}
