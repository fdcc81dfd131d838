/*
 * Drives the rename screen: loadData reads a device through the model and hands its alias to the
 * view, while reName sends the new alias to the platform device service and reports the outcome on
 * the main thread. Every view callback here is guarded by a null check on the public view field,
 * so results are dropped when that field is null.
 */
package com.velravik.video.setting.rename.presenter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.device.SetDeviceAliasResult;
import com.velravik.video.setting.rename.RenameView;
import com.velravik.video.setting.rename.model.RenameModel;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class RenamePresenterImpl implements RenamePresenter {

    public RenameModel model;
    public RenameView view;

    public RenamePresenterImpl(RenameModel model, RenameView view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void loadData(String devId) {
        //获取别名
        model.getDevice(devId).subscribe(new Subscriber<Device>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Device device) {
                if(view != null) {
                    view.onGetAlias(device.getAlias());
                }
            }
        });
    }

    @Override
    public void reName(String devId, String name) {
        // A result whose success() is false and a stream error both end in onRenameFail; only a
        // successful result calls onRenameSucc.
        Velravik.get()
                .getPlatformDeviceService()
                .setDeviceAlias(8912, devId, name)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SetDeviceAliasResult>() {
                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.onRenameFail();
                        }
                    }

                    @Override
                    public void onNext(SetDeviceAliasResult setDeviceAliasResult) {
                        if (view != null) {
                            if (setDeviceAliasResult.success()) {
                                view.onRenameSucc();
                            } else {
                                view.onRenameFail();
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }
}
