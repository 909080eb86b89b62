// Stand-in for the Baidu game platform SDK's settings: the SDK modes that the project names.
package com.duoku.platform.single;

public class DKPlatformSettings {
    public enum SdkMode { SDK_PAY }
}
