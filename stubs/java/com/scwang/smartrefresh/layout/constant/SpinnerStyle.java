// Stand-in for SmartRefreshLayout 1.0.x (not served): how a header/footer moves; Translate = it moves with the content.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    /**
     * Only Translate exists here, while SmartRefreshLayout's SpinnerStyle also has Scale,
     * FixedBehind, FixedFront and MatchLayout.
     */
    Translate
}
