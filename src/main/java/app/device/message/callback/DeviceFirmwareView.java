/*
 * Callback that receives firmware lists, device lists, and the success flag and message for the
 * upgrade, rename, remove and save operations.
 */
package app.device.message.callback;

import com.veldavio.microshare.module.device.model.entity.Firmware;
import com.veldavio.microshare.module.device.model.entity.LocalDevice;

import java.util.List;
import java.util.Map;

import app.mvp.view.BaseView;

public interface DeviceFirmwareView extends BaseView {

    /**
     * The firmware lists arrive grouped under string keys.
     */
    void showFirmwareList(Map<String, List<Firmware>> gpsFirmwares);

    void onUpgradeResult(boolean success, String message);

    public void showDevices(List<LocalDevice> devices,boolean isNew);

    void onRenameResult(boolean success, String message);

    void onRemoveResult(boolean success, String message);

    void onSaveResult(boolean success, String message);
}
