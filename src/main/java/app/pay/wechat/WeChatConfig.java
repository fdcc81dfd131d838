/*
 * Holds the WeChat app ID as a compile-time constant string.
 */
package app.pay.wechat;

public class WeChatConfig {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
}
