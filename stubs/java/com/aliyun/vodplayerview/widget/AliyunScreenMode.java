// Stand-in for the Aliyun player view module (not served): small (in the page) or full screen.
package com.aliyun.vodplayerview.widget;

public enum AliyunScreenMode {
    Small, Full
}
