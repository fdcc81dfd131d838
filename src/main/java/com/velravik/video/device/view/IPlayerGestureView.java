/*
 * View callbacks for a double tap and for a single tap on a device.
 */
package com.velravik.video.device.view;

import com.velravik.video.base.mvp.IBaseView;

public interface IPlayerGestureView extends IBaseView {

    void onDoubleClick();

    void onSingleClick(String deviceId);
}
