/*
 * Stands in for the Umeng share SDK (share and social sign-in are not rebuilt here): the platforms.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, SINA, FACEBOOK, TWITTER, GOOGLEPLUS
}
