// Stand-in for the Umeng share SDK (not served): the share platforms.
package com.umeng.socialize.bean;

/**
 * Five platforms only, while Umeng's enum has many more.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
