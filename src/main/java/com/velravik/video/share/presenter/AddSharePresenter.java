/*
 * Presenter contract for device sharing: classifying a prospective sharer, sharing or revoking
 * access, and listing accounts that already hold a device.
 */
package com.velravik.video.share.presenter;

import com.velravik.video.base.mvp.IBasePresenter;

import android.support.annotation.NonNull;

import java.util.List;

public interface AddSharePresenter extends IBasePresenter {

	void checkUser(@NonNull String newSharer, List<String> mGetSharedDevicesId);

	void shareDevice(String deviceId, String userName);

	void cancelDevice(String deviceId, String userName);

	void GetshareDevice(String deviceId);

}
