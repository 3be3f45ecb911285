// Stand-in for Umeng share's com.umeng.socialize.bean.SHARE_MEDIA (not served by any registry):
// the share platforms the app offers.
package com.umeng.socialize.bean;

/**
 * Only the two WeChat platforms here; the real enum also lists QQ, Sina Weibo and others.
 */
public enum SHARE_MEDIA {
    /** WeChat friends. */
    WEIXIN("微信"),
    /** WeChat moments. */
    WEIXIN_CIRCLE("微信朋友圈");

    private final String showWord;

    SHARE_MEDIA(String showWord) {
        this.showWord = showWord;
    }

    /** The platform's name as a user reads it. */
    public String getShowWord() {
        return showWord;
    }
}
