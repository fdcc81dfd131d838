/*
 * Connects a MainModel to a MainView. Each action shows the loading indicator, subscribes to a
 * model Observable and handles results on the Android main thread to update the view. The view is
 * held weakly. getView throws IllegalAccessException once the view is collected, and every caller
 * catches and prints it, so updates to a vanished view become no-ops.
 */
package com.velravik.video.mainpage.main.presenter;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.v5.userlogin.UserLogoutResult;
import com.velravik.video.mainpage.main.model.MainModel;
import com.velravik.video.mainpage.main.view.MainView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class MainPresenterImpl implements MainPresenter {
    public MainModel model;
    /**
     * A weak reference, so a pending request does not keep the view alive.
     */
    public WeakReference<MainView> view;

    public MainPresenterImpl(MainView view, MainModel model) {
        this.view = new WeakReference<>(view);
        this.model = model;
    }

    @Override
    public void loadDevicesRemote() {
        // Only the reference field is checked here, not its referent. A collected view passes this
        // check and is caught later in getView.
        if (model == null || view == null) {
            throw new NullPointerException("main model or view is null");
        }
        try {
            getView().showLoading();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Filtering runs before observeOn, on whatever thread the model emits on. Only the two
        // handlers touch the view, on the main thread. A device with null or empty product types
        // is dropped: [A with no types, B with types] becomes [B].
        model.getDevices().flatMap(new Func1<List<Device>, Observable<List<Device>>>() {
            @Override
            public Observable<List<Device>> call(List<Device> devices) {
                List<Device> devicesList = new ArrayList<Device>();
                // Throws if the model emits a null list, and that error then goes to the error
                // handler.
                for (Device device : devices) {
                    //过滤掉没有产品类型的设备
                    if (device.getProductTypes() == null || device.getProductTypes().isEmpty()) {
                        continue;
                    }
                    devicesList.add(device);
                }

                return Observable.just(devicesList);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<Device>>() {
            @Override
            public void call(List<Device> deviceInfos) {
                showDevices(deviceInfos);
            }
        }, new Action1<Throwable>() {
            // Load errors hide the loading indicator and show the error page.
            @Override
            public void call(Throwable throwable) {
                try {
                    getView().hideLoading();
                    getView().showErrorPage();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void logout() {
        if (model == null || view == null) {
            throw new NullPointerException("main model or view is null");
        }
        try {
            getView().showLoading();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // The view is updated on the main thread once the model's logout Observable emits or
        // fails.
        model.logout().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UserLogoutResult>() {
            @Override
            public void call(UserLogoutResult userLogoutResult) {
                try {
                    getView().hideLoading();
                    if (getView() != null) {
                        getView().hideLoading();
                        getView().notifyLogoutState("SUCCESS");
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                try {
                    getView().hideLoading();
                    if (getView() != null) {
                        getView().hideLoading();
                        getView().notifyLogoutState("SUCCESS");
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Hides loading first. A null or empty list shows the empty page; any other list shows the
     * list page.
     */
    private void showDevices(List<Device> deviceList) {
        try {
            getView().hideLoading();
            if (deviceList == null || deviceList.isEmpty()) {
                getView().showEmptyPage();
                return;
            }

            getView().showDeviceListPage(deviceList);

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    /**
     * Throws a checked exception instead of returning null, so each call site must catch it. A
     * collected view turns the whole update into a no-op.
     */
    private MainView getView() throws IllegalAccessException {
        if (view.get() == null) {
            throw new IllegalAccessException("main view is recycled");
        }
        return view.get();
    }
}
