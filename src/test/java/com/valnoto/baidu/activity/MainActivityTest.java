/*
 * Tests of MainActivity under Robolectric that check its effects through the log lines the stub
 * SDKs write, the latest toast and SharedPreferences. They use the logged helper from
 * MainAdActivityTest, build a fresh activity after resetting a static field, and put the stub pay
 * status back to unpaid after each test.
 */
package com.valnoto.baidu.activity;

import static com.valnoto.baidu.activity.MainAdActivityTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.duoku.platform.single.DKPlatform;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void launch() throws Exception {
        // Static fields outlive any one activity, so mPayId is written by reflection before the
        // activity is built, giving every test the same starting value.
        MainAdActivityTest.setStatic(MainActivity.class, "mPayId", 1);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void unpaid() {
        // The stub keeps its pay status in a static field, so it goes back to 3011, its unpaid
        // default, to keep one test's setting out of the next.
        DKPlatform.setPayStatus(3011);
    }

    @Test
    public void launchInitsPlatformLoginAndGame() {
        assertEquals(1, logged("基础SDK初始化成功").size());
        assertEquals(1, logged("快速试玩登陆成功").size());
        assertEquals(1, logged("bggameInit success").size());
        assertEquals(1, logged("广告SDK初始化成功").size());
        assertEquals(1, logged("init com.valnoto.zjsnjmyx.bd").size());
    }

    @Test
    public void paidBuyTellsGameAndAnalytics() {
        DKPlatform.setPayStatus(3010);
        activity.doBuy(3, "any");
        assertEquals(1, logged("SDK/BuySuccess 3").size());
        assertEquals(1, logged("pay 10.0 200.0 9").size());
    }

    @Test
    public void unpaidBuySavesOrderAndToasts() {
        activity.doBuy(2, "any");
        assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
        // The unpaid answer must leave an order id under payment_orderid in the dkplatform
        // preferences, the file that the SharedUtil stub writes.
        assertTrue(activity.getSharedPreferences("dkplatform", Context.MODE_PRIVATE).contains("payment_orderid"));
        assertTrue(logged("BuySuccess").isEmpty());
    }

    @Test
    public void logoutFinishes() {
        activity.logout();
        assertTrue(activity.isFinishing());
    }
}
