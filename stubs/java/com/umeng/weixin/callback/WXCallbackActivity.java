// Stand-in for Umeng's WeChat callback screen (com.umeng.weixin.callback.WXCallbackActivity).
// WeChat is not installed here, so no response ever arrives: the screen closes at once.
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
