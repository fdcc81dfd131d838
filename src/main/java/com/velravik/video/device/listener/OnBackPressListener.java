/*
 * Callback that receives a request code and a result Intent after returning.
 */
package com.velravik.video.device.listener;

import android.content.Intent;

/**
 * 返回后监听事件
 */
public interface OnBackPressListener {

	void onBackPress(int requestCode, Intent data);

}
