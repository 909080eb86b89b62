// Stand-in for the DuoKu ad SDK's listener of banner and interstitial ads.
package com.duoku.alone.ssp.listener;

public interface TimeOutListener {
    void onSuccess(String bid);

    void onFailed(int errorCode);

    void onClick(int type);
}
