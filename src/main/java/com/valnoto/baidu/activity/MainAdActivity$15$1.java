package com.valnoto.baidu.activity;

import com.duoku.platform.single.callback.IDKSDKCallBack;

/**
 * Exit callback that calls into MainAdActivity on any response, without reading the result string.
 */
class MainAdActivity$15$1 implements IDKSDKCallBack {
    final MainAdActivity$15 outer;

    MainAdActivity$15$1(MainAdActivity$15 outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(String result) {
        // The result text is ignored; this runs the same way for every response.
        MainAdActivity.access$1400();
    }
}
