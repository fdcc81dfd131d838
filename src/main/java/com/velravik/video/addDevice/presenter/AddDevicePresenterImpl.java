/*
 * Drives an add-device screen: it asks the model for a device's state or submits an add request,
 * then turns each result into one call on the view. Results arrive on the Android main thread.
 * checkDevStatus hands each returned record to handleStatus, which chooses the view callback,
 * while addDevice reports success or a failure message. Every callback checks the view for null
 * first. Neither subscription is kept, so a request cannot be cancelled from here.
 */
package com.velravik.video.addDevice.presenter;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;
import com.velravik.sdk.platform.constant.deviceinfo.ExistedState;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceAddedOnlineInfoV4;
import com.velravik.sdk.platform.result.device.AddDeviceResult;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.video.addDevice.model.AddDeviceModel;
import com.velravik.video.addDevice.model.AddDeviceModelImpl;
import com.velravik.video.addDevice.view.AddDeviceView;
import com.mycam.cam.R;
import com.veldavio.microshare.MicroShareApplication;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class AddDevicePresenterImpl implements IAddDevicePresenter {

    /**
     * The screen that receives every outcome; set once by the constructor.
     */
    private AddDeviceView mView;
    /**
     * Created here rather than passed in, so each presenter has its own model instance.
     */
    private AddDeviceModel mModel;

    public AddDevicePresenterImpl(AddDeviceView view) {
        this.mView = view;
        mModel = new AddDeviceModelImpl();
    }

    @Override
    public void checkDevStatus(String deviceId) {
        // observeOn moves both the success and error callbacks to the main thread so the view can
        // update its UI.
        mModel.checkDeviceState(deviceId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DeviceAddedOnlineInfoV4>() {
                    @Override
                    public void call(DeviceAddedOnlineInfoV4 deviceAddedOnlineInfo) {
                        handleStatus(deviceAddedOnlineInfo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only platform API errors reach the view, as their error description; any
                        // other throwable produces no callback.
                        if (throwable instanceof PlatformApiError) {
                            if (mView != null) {
                                mView.onDeviceStatusCheckFailed(((PlatformApiError) throwable).getErrorDescription());
                            }
                        }
                    }
                });
    }

    @Override
    public void addDevice(String deviceId, String verifyCode) {
        mModel.addDevice(deviceId, verifyCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AddDeviceResult>() {
                    @Override
                    public void call(AddDeviceResult result) {
                        if (mView != null) {
                            mView.onAddDevSuccess();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Platform errors report their description; any other failure reports its
                        // own message, which may be null.
                        if (throwable instanceof PlatformApiError) {
                            if (mView != null) {
                                mView.onAddDevFailed(((PlatformApiError) throwable).getErrorDescription());
                            }
                        } else if (mView != null) {
                            mView.onAddDevFailed(throwable.getMessage());
                        }
                    }
                }, new Action0() {
                    @Override
                    public void call() {

                    }
                });
    }


    /**
     * Checks run in a fixed order and the first match wins: unknown ID, then added by another
     * account, then added by this one, and only then the online type. For example, an existing,
     * unadded device reported OFFLINE reaches onDeviceOffline, while the same device reported
     * ONLINE reaches onDeviceCanAdd.
     */
    private void handleStatus(DeviceAddedOnlineInfoV4 deviceAddedOnlineInfo) {
        if (deviceAddedOnlineInfo.getExistedState() == ExistedState.ID_NOT_EXISTED) {
            if (mView != null) {
                // The message comes from the application's string resources, so the application
                // instance must already exist.
                mView.onDeviceIdIllegal(MicroShareApplication.get().getString(R.string.device_not_exist));
            }
        } else {
            AddedState addedState = deviceAddedOnlineInfo.getAddedState();
            if (addedState == AddedState.OTHER_ADDED) {
                if (mView != null) {
                    mView.onDeviceAddedByOther(deviceAddedOnlineInfo.getDeviceId(), deviceAddedOnlineInfo.getOwnerName());
                }
            } else if (addedState == AddedState.SELF_ADDED) {
                if (mView != null) {
                    mView.onDeviceAddedByMyself();
                }
            } else {
                OnlineType onlineType = deviceAddedOnlineInfo.getOnlineType();
                // OTHER is handled like OFFLINE; every remaining online type counts as addable.
                if (onlineType == OnlineType.OFFLINE || onlineType == OnlineType.OTHER) {
                    if (mView != null) {
                        mView.onDeviceOffline(deviceAddedOnlineInfo.getDeviceId());
                    }
                } else {
                    if (mView != null) {
                        mView.onDeviceCanAdd(deviceAddedOnlineInfo.getDeviceId());
                    }
                }
            }
        }
    }
}
