/*
 * Drives the device-adding screen: it asks the model to add a device or to look up its added and
 * online state, moves each result to the Android main thread, and turns it into one
 * WifiConnectView callback. Both requests are one-shot RxJava subscriptions, and every view call
 * is guarded by a null check on the view. For lookups, handleDeviceInfo picks the callback by
 * existence first, then by who added the device, then by its online type.
 */
package app.device.add;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;
import com.velravik.sdk.platform.constant.deviceinfo.ExistedState;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceAddedOnlineInfoV4;
import com.velravik.sdk.platform.result.device.AddDeviceResult;
import com.velravik.sdk.throwable.PlatformApiError;
import com.mycam.cam.R;
import com.veldavio.microshare.MicroShareApplication;

import app.wifi.airlink.AddDeviceModel;
import app.wifi.airlink.AddDeviceModelImpl;
import device.view.WifiConnectView;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;

public class DeviceAddPresenterImpl implements AddDevicePresenter {
    /**
     * Built in the constructor; its addDevice and getAddedOnlineInfo return observables that this
     * class subscribes to.
     */
    private AddDeviceModel api;
    /**
     * Checked for null in every callback, so a result that arrives with no view is dropped.
     */
    private WifiConnectView view;

    public DeviceAddPresenterImpl(WifiConnectView view) {
        this.view = view;
        api = new AddDeviceModelImpl();
    }

    @Override
    public void addDevice(String deviceId, String pwd) {
        // Results are observed on the scheduler from AndroidSchedulers.mainThread() before the view is touched.
        api.addDevice(deviceId, pwd)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AddDeviceResult>() {
                               @Override
                               public void call(AddDeviceResult addDeviceResult) {
                                   // Success ignores the contents of the AddDeviceResult; only its
                                   // arrival matters.
                                   if (view != null) {
                                       view.onDeviceAdded();
                                   }
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   // A PlatformApiError shows its description; other errors show
                                   // the generic request failure.
                                   if (throwable instanceof PlatformApiError) {
                                       if (view != null)
                                           view.showAddFailed(((PlatformApiError) throwable).getErrorDescription());
                                   } else if (view != null) {
                                       view.showAddFailed(MicroShareApplication.get().getString(R.string.errorcode_request_failed));
                                   }
                               }
                           },
                        new Action0() {
                            // Completion needs no handling, since success is reported from the
                            // onNext action.
                            @Override
                            public void call() {
                            }
                        });
    }

    /**
     * Looks up whether the device exists, who added it and whether it is online, then hands the
     * answer to handleDeviceInfo on the main thread.
     */
    @Override
    public void queryDevice(String deviceId) {
        api.getAddedOnlineInfo(deviceId).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<DeviceAddedOnlineInfoV4>() {
            @Override
            public void call(DeviceAddedOnlineInfoV4 deviceAddedOnlineInfoV4) {
                handleDeviceInfo(deviceAddedOnlineInfoV4);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

                // Only a PlatformApiError is reported; any other failure of the lookup leaves the
                // view unchanged.
                if (throwable instanceof PlatformApiError) {
                    if (view != null)
                        view.showQueryFailed(((PlatformApiError) throwable).getErrorDescription());
                }
            }
        });
    }

    /**
     * Branch order matters: online type is consulted only for an existing device whose added state
     * is neither OTHER_ADDED nor SELF_ADDED. Example: such a device with OnlineType.OTHER ends in
     * onDeviceOffline.
     */
    private void handleDeviceInfo(DeviceAddedOnlineInfoV4 addedOnlineInfo) {
        if (addedOnlineInfo.getExistedState() == ExistedState.ID_NOT_EXISTED) {
            // 设备不存在
            if (view != null) view.showDeviceNotExist(MicroShareApplication.get().getString(R.string.device_not_exist));
        } else {
            AddedState addedState = addedOnlineInfo.getAddedState();
            if (addedState == AddedState.OTHER_ADDED) {
                // 被他人添加
                if (view != null) view.onDeviceAddedByOther(addedOnlineInfo.getDeviceId(),addedOnlineInfo.getOwnerName());
            } else if (addedState == AddedState.SELF_ADDED) {
                // 被当前用户添加，配网成功
                if (view != null) view.onConnectSuccess();
            } else {
                OnlineType onlineType = addedOnlineInfo.getOnlineType();
                // OTHER is treated like OFFLINE; every remaining online type counts as online.
                if (onlineType == OnlineType.OFFLINE || onlineType == OnlineType.OTHER) {
                    // 设备不在线
                    if (view != null) view.onDeviceOffline(addedOnlineInfo.getDeviceId());
                } else {
                    if (view != null) view.onDeviceOnline(addedOnlineInfo.getDeviceId());
                }
            }
        }
    }
}
