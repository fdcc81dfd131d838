/*
 * View contract that receives a list of battery statuses to display.
 */
package com.velravik.video.device.lowpower.view;

import com.velravik.video.base.mvp.IBaseView;
import com.velravik.sdk.device.bean.BatteryStatus;

import java.util.List;

public interface IBatteryView extends IBaseView {

    void showBatteryStatus(List<BatteryStatus> batteryStatusList);
}
