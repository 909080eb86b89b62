// Stand-in for the DuoKu ad SDK's init listener.
package com.duoku.alone.ssp.listener;

public interface InitListener {
    void onBack(int result, String desc);
}
