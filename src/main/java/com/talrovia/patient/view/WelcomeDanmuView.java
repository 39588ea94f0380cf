/*
 * Adds no behaviour of its own. Both constructors only forward to DanmuContainerView, so layouts
 * can name this type with or without attributes.
 */
package com.talrovia.patient.view;

import android.content.Context;
import android.util.AttributeSet;

import com.orzangleli.xdanmuku.DanmuContainerView;

/**
 * 直播间“欢迎 xx 进入直播间”的弹幕区（条目由 WelcomeDanmuAdapter 生成）。
 */
public class WelcomeDanmuView extends DanmuContainerView {

    public WelcomeDanmuView(Context context) {
        super(context);
    }

    public WelcomeDanmuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
