package device.view;

import com.velravik.video.base.mvp.IBaseView;

/**
 * Screen contract for connecting to a wifi network and reporting progress.
 */
public interface WifiConnectView extends IBaseView {

    void showQueryFailed(String error);

    void onDeviceOnline(String deviceId);

    void showDeviceNotExist(String message);

    /**
     * Tells that another user has already added the device, with the owner's name.
     */
    void onDeviceAddedByOther(String deviceId, String ownerName);

    void onDeviceAdded();

    void showAddFailed(String error);

    void onDeviceOffline(String deviceId);

    void onConnectSuccess();

}
