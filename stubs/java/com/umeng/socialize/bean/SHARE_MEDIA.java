// Stand-in for Umeng's SHARE_MEDIA (the Umeng SDK is not served by any registry): the platforms
// the app shares to and logs in with. toString() is the constant's name.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA, TENCENT
}
