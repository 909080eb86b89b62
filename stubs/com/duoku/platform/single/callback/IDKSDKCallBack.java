// Stand-in for the Baidu game platform SDK's callback: every answer is a JSON string.
package com.duoku.platform.single.callback;

public interface IDKSDKCallBack {
    void onResponse(String result);
}
