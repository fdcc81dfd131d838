// Stand-in for Umeng share's platform list (com.umeng.socialize.bean.SHARE_MEDIA, not served).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, WEIXIN, FACEBOOK, TWITTER
}
