/*
 * Implements MainModel with the platform SDK. getDevices requests the device list and re-emits the
 * list carried by the result, and logout delegates to the account service.
 */
package com.velravik.video.mainpage.main.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.device.GetDeviceListResult;
import com.velravik.sdk.platform.result.v5.userlogin.UserLogoutResult;
import com.velravik.sdk.platform.service.v5.AccountService;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class MainModelImpl implements MainModel {
    @Override
    public Observable<List<Device>> getDevices() {
       // The three arguments go to the SDK unchanged. The flatMap emits the result's list as it
       // is, so a null or empty list reaches subscribers unfiltered.
       return Velravik.get().getPlatformDeviceService().getDeviceList(1890, 1, Integer.MAX_VALUE).flatMap(new Func1<GetDeviceListResult, Observable<List<Device>>>() {
            @Override
            public Observable<List<Device>> call(GetDeviceListResult getDeviceListResult) {
                List<String> ids = new ArrayList<>();
                final List<Device> deviceList = getDeviceListResult.getDeviceList();

                if (deviceList != null && !deviceList.isEmpty()) {
                    for (Device device : deviceList) {
                        ids.add(device.getDeviceId());
                    }
                }

                return Observable.just(deviceList);
            }
        });
    }

    @Override
    public Observable<UserLogoutResult> logout() {
        return AccountService.getService().logout(1);
    }
}
