/*
 * Drives the device settings screen. Each action fetches data through SettingModel, the platform
 * device services or RomCheckStrategy, switches to the Android main thread and reports to
 * SettingView. Every action except cancelUpdateCheck ends by calling startTime, which restarts the
 * device's SuspendManager timer. The delayed upgrade check keeps its Subscription in
 * checkObservable, so cancelUpdateCheck can stop it either during the wait or after the request
 * has gone out.
 */
package com.velravik.video.setting.presenter;

import com.velravik.sdk.iotdevice.func.base.NotSupportFuncException;
import com.velravik.sdk.iotdevice.func.hub.HubFunc;
import com.velravik.sdk.iotdevice.func.hub.result.DeleteSubDeviceResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceDelResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceShareDelResult;
import com.velravik.sdk.platform.service.v5.DeviceInfoService;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.device.lowpower.SuspendManager;
import com.velravik.video.setting.model.SettingModel;
import com.velravik.video.setting.view.SettingView;
import com.veldavio.microshare.MicroShareApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.upgrade.model.UpgradeInfo;
import app.firmware.check.RomCheckStrategy;
import app.upgrade.rx.UpgradeInfoApi;
import app.firmware.upgrade.util.DeviceTypeCheck;
import app.camera.CommonUtil;
import app.camera.DeviceHolder;
import app.camera.AppState;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.Subscriber;

public class SettingPresenterImpl implements SettingPresenter, SuspendManager.TimeCount {
    public SettingModel model;

    public SettingView view;

    /**
     * Handle of the latest startUpdateCheck subscription; a second call replaces it, so only the
     * newest check can be cancelled.
     */
    public Subscription checkObservable;

    public SettingPresenterImpl(SettingModel settingModelImpl, SettingView settingFragment) {
        this.model = settingModelImpl;
        this.view = settingFragment;
    }

    @Override
    public void loadInfos(final String deviceId) {
        model.getDevice(deviceId).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Device>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(Device device) {
                // The model emits null when AppState holds no matching holder, so the shared
                // DeviceCache is tried next; if that also lacks the id, nothing is shown.
                if (null == device) {
                    device = DeviceCache.getInstance().getDevice(deviceId);
                }
                if (null != view && null != device) {
                    view.onGetDeviceId(deviceId, device.getAlias());
                    view.onGetOwner(DeviceHelper.getDeviceOwnerAlias(device));
                    // Shows the first product type, so the device must have at least one.
                    view.onGetProductType(device.getProductTypes().get(0).toString());
                }
            }
        });
        model.getDeviceBaseInfo(deviceId).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DeviceBaseInfo>() {
            @Override
            public void onCompleted() {

            }

            // A base-info error, including the error the model raises for an empty info list, is
            // dropped and the producer stays unset.
            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(DeviceBaseInfo deviceBaseInfo) {
                if (null != view) {
                    view.onGetProducer(deviceBaseInfo.getFactoryName());
                }
            }
        });
        startTime(deviceId);
    }


    @Override
    public void deleteDevice(String deviceId, String deviceType) {
        // The loading state is shown first; the early returns below happen before any onLoadFinish
        // or startTime call.
        view.onLoading();
        Device device = null;
        // Only devices present in the AppState holders can be deleted; a null or empty holder
        // list, or no match, ends the call. With duplicates the last match is used.
        if (AppState.deviceHolders != null && AppState.deviceHolders.size() > 0) {
            for (int i = 0; i < AppState.deviceHolders.size(); i++) {
                DeviceHolder deviceHolder = AppState.deviceHolders.get(i);
                if (deviceHolder.getDnDevice() != null
                        && deviceHolder.getDnDevice().getDeviceId().equals(deviceId)) {
                    device = deviceHolder.getDnDevice();
                }
            }
        } else {
            return;
        }

        if (device == null) return;

        // Three cases by ownership: an owned standalone device goes through delDevice, an owned
        // sub-device through its hub, and a device the user does not own through delSharedDevice;
        // together they cover every device.
        if (DeviceHelper.isMyDevice(device) && !DeviceHelper.isSubDevice(device)) {
            DeviceInfoService.getDeviceInfoService().delDevice(1, deviceId).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<UserDeviceDelResult>() {

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable throwable) {
                    CommonUtil.logIfDebug(1, "delete  device throwable2" + throwable.toString());
                    view.onLoadFinish();
                    view.onDeviceDeletedFail();
                }

                @Override
                public void onNext(UserDeviceDelResult userDeviceDelResult) {
                    if (null != view) {
                        view.onLoadFinish();
                        view.onDeviceDeleted();
                    }

                }
            });
        } else if (DeviceHelper.isMyDevice(device) && DeviceHelper.isSubDevice(device))//我的主设备和子设备绑定
        {
            // The HubFunc is bound to the hub device found in DeviceCache by the sub-device's hub
            // id; if install throws NotSupportFuncException the trace is printed and the delete
            // request is still made.
            HubFunc hubFunc = new HubFunc();
            try {
                hubFunc.install(DeviceCache.getInstance().getDevice(device.getHubDeviceId()));
            } catch (NotSupportFuncException e) {
                e.printStackTrace();
            }
            // Success and failure both end the loading state before reporting the result, as in
            // the other branches.
            hubFunc.deleteSubDevice(1, deviceId).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<DeleteSubDeviceResult>() {
                @Override
                public void call(DeleteSubDeviceResult deleteSubDeviceResult) {
                    String message = "delete sub device deleteSubDeviceResult" + deleteSubDeviceResult.toString();

                    if (null != view) {
                        view.onLoadFinish();
                        view.onDeviceDeleted();
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    CommonUtil.logIfDebug(1, "delete  device throwable3" + throwable.toString());
                    if (null != view) {
                        view.onLoadFinish();
                        view.onDeviceDeletedFail();
                    }
                }
            });
        } else if (!DeviceHelper.isMyDevice(device))//共享设备删除
        {
            DeviceInfoService.getDeviceInfoService().delSharedDevice(1, deviceId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<UserDeviceShareDelResult>() {
                        @Override
                        public void call(UserDeviceShareDelResult userDeviceShareDelResult) {
                            if (null != view) {
                                view.onLoadFinish();
                                view.onDeviceDeleted();
                            }

                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            CommonUtil.logIfDebug(1, "delete  device throwable1" + throwable.toString());
                            view.onLoadFinish();
                            view.onDeviceDeletedFail();
                        }
                    });
        }
        // Runs right after the delete request is started, not when it finishes.
        startTime(deviceId);
    }

    @Override
    public void loadFirmwaveVersion(final String mDeviceId) {
        // Uses only the first UpgradeInfo: its name, main ROM version and force-update flag go to
        // the view; a null or empty list shows nothing.
        model.getDeviceFirmwaveVersion(mDeviceId).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<UpgradeInfo>>() {
            @Override
            public void call(List<UpgradeInfo> upgradeInfos) {
                if (upgradeInfos != null && upgradeInfos.size() > 0) {
                    UpgradeInfo upgradeInfo = upgradeInfos.get(0);
                    String romVersion = upgradeInfo.getSubRomInfo().getRomVersion();
                    String romChangeLog = upgradeInfo.getSubRomInfo().getRomChangeLog();

                    view.onGetDeviceFirmwaveVersion(upgradeInfo.getName(), upgradeInfo.getMainRomInfo().getRomVersion(), upgradeInfo.isForceUpdate());
                }
            }
        }, new Action1<Throwable>() {
            // An error leaves the view without any firmware callback.
            @Override
            public void call(Throwable throwable) {
                String message = "devFirmwaveInfos error = " + throwable.getMessage();
            }
        });
        startTime(mDeviceId);
    }


    /**
     * Restarts the SuspendManager timer kept per device id; it is called at the end of each action
     * so the device's countdown starts again.
     */
    @Override
    public void startTime(String deviceId) {
        SuspendManager.getInstance(deviceId).startTime();
    }

    @Override
    public void startUpdateCheck(final String deviceId) {
        // Raw list holding the single id, captured by the anonymous function below.
        final List ids =new ArrayList();
        ids.add(deviceId);
        // Waits 6000 ms (6 s) on the timer, then runs the same ROM check as
        // SettingModelImpl.getDeviceFirmwaveVersion; unsubscribing during the wait keeps the check
        // from being sent.
        checkObservable = Observable.timer(6000L, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Long, Observable<List<UpgradeInfo>>>() {
                    @Override
                    public Observable<List<UpgradeInfo>> call(Long aLong) {
                        return RomCheckStrategy.checkRomByType(MicroShareApplication.get(),
                                UserCache.getCache().getUser().getAccountName(), ids,
                                DeviceTypeCheck.getDeviceType(deviceId));

                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<UpgradeInfo>>() {
                    @Override
                    public void call(List<UpgradeInfo> upgradeInfos) {
                        // The check's result list is not read; the view instead gets two
                        // UpgradeInfoApi results for this account and device, with last argument 1
                        // first and 0 second.
                        view.onFirmwaveInfo(
                                UpgradeInfoApi.getUpgradeInfo(MicroShareApplication.get(),
                                        UserCache.getCache().getUser().getAccountName(),deviceId,
                                        1),
                                UpgradeInfoApi.getUpgradeInfo(MicroShareApplication.get(),
                                        UserCache.getCache().getUser().getAccountName(),deviceId,
                                        0));
                    }
                }, new Action1<Throwable>() {
                    // Errors are ignored, so a failed check produces no callback.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
        startTime(deviceId);
    }

    @Override
    public void cancelUpdateCheck() {
        // Does nothing when no check was started or the subscription already ended.
        if (checkObservable != null && !checkObservable.isUnsubscribed())
            checkObservable.unsubscribe();
    }
}
