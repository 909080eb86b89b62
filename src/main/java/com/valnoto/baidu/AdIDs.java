/*
 * Holds constants for the ad SDK: a channel string, product and app key strings, and integer
 * position IDs for two reward videos, one banner, one interstitial and one splash.
 */
package com.valnoto.baidu;

public final class AdIDs {
  public static final String channel = "cq10000222";
  public static final String DUOKU_AD_PRODUCT_KEY = "YOUR_DUOKU_AD_PRODUCT_KEY";
  public static final String DUOKU_AD_APPKEY = "YOUR_DUOKU_AD_APPKEY";

  public static final int REWARD_VIDEO_1 = 2052539;
  public static final int REWARD_VIDEO_2 = 2052538;

  public static final int BANNER_POS_ID = 2052536;
  public static final int INTERSTITIAL_1 = 2052537;
  public static final int SPLASH_POS_ID = 2052540;
}
