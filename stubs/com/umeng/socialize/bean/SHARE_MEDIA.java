// Stand-in for Umeng social's SHARE_MEDIA (the social SDK is not served): the sign-in platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {SINA, WEIXIN, QQ}
