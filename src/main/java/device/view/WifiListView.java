/*
 * Declares the view calls a presenter makes to hide progress, show a device list, or show an empty
 * state.
 */
package device.view;

import com.velravik.video.base.mvp.IBaseView;

import device.info.DeviceInfo;

import java.util.List;

public interface WifiListView extends IBaseView {

    void hideProgress();

    void showWifiList(List<DeviceInfo> devices);

    void showEmpty();

}
