/*
 * Callback that receives a request code and a result Intent when a transition page returns.
 */
package com.velravik.video.device.listener;

import android.content.Intent;

/**
 * 过渡页面返回后监听事件
 */
public interface OnTransitionReturnListener {

    void onTransitionReturn(int requestCode, Intent data);

}
