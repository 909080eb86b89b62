// Stand-in for the DuoKu ad SDK's listener of cached videos.
package com.duoku.alone.ssp.listener;

public interface CallBackListener {
    void onReady();

    void onComplete();

    void onClick(int type);

    void onFailMsg(String errMsg);
}
