/*
 * Filters a caller's device list down to the devices it may check and starts a firmware check for
 * them, discarding the results. Both methods share the same filter and call RomCheckStrategy with
 * ROM type 2; they differ only in whether a notify flag is passed through.
 */
package app.firmware.check;

import android.content.Context;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.velravik.sdk.utils.device.DeviceHelper;

import java.util.ArrayList;
import java.util.List;

import app.firmware.upgrade.util.DeviceTypeCheck;
import app.upgrade.model.UpgradeInfo;
import rx.functions.Action1;

public class RomCheckManager {

    public static void checkDevicesRom(Context context, String from, List<String> deviceList) {

        // Null or empty input does nothing; a device is kept only when DeviceHelper says it is the
        // user's, its device type is 2 and it is not suspended.
        if (deviceList != null && deviceList.size() > 0) {
            List<String> checkDeviceList = new ArrayList<>();
            for (String deviceId : deviceList) {
                if (DeviceHelper.isMyDevice(DeviceCache.getInstance().getDevice(deviceId))){
                    if (DeviceTypeCheck.getDeviceType(deviceId) == 2){
                        if (!DeviceFeatureHelper.isSuspend(DeviceCache.getInstance().getDevice(deviceId))){
                            checkDeviceList.add(deviceId);
                        }
                    }
                }
            }
            // No request is made when every device was filtered out.
            if (checkDeviceList.size() > 0) {
                // Both callbacks are empty, so results and errors are dropped and any lasting
                // effect comes from the strategy's own work, such as its cache writes;
                // checkRomByType passes false as the notify flag.
                RomCheckStrategy.checkRomByType(context, from, checkDeviceList, 2).subscribe(new Action1<List<UpgradeInfo>>() {
                    @Override
                    public void call(List<UpgradeInfo> upgradeInfoList) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
            }
        }
    }

    public static void checkDevicesRomWithFlag(Context context, String from, List<String> deviceList, boolean forceNotify) {

        if (deviceList != null && deviceList.size() > 0) {
            List<String> checkDeviceList = new ArrayList<>();
            for (String deviceId : deviceList) {
                if (DeviceHelper.isMyDevice(DeviceCache.getInstance().getDevice(deviceId))){
                    if (DeviceTypeCheck.getDeviceType(deviceId) == 2){
                        if (!DeviceFeatureHelper.isSuspend(DeviceCache.getInstance().getDevice(deviceId))){
                            checkDeviceList.add(deviceId);
                        }
                    }
                }
            }
            if (checkDeviceList.size() > 0) {
                // Same filter and subscription as checkDevicesRom, except that forceNotify reaches
                // the strategy's requestRomCheck.
                RomCheckStrategy.checkRomByTypeWithFlag(context, from, checkDeviceList, 2, forceNotify).subscribe(new Action1<List<UpgradeInfo>>() {
                    @Override
                    public void call(List<UpgradeInfo> upgradeInfoList) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
            }
        }
    }
}
