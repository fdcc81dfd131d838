/*
 * Subclasses the imported callback activity without adding anything, so all its behaviour comes
 * from the superclass.
 */
package com.veldavio.microshare.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
