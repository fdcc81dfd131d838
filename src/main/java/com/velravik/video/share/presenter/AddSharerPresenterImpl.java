/*
 * Implements the sharing flow against the platform share and account services, reporting outcomes
 * to a view held only through a weak reference. A typical sequence is GetshareDevice to learn
 * which accounts already hold a device, checkUser to classify a typed account against that list,
 * then shareDevice or cancelDevice to send a one-entry share request. All service results are
 * observed on the Android main thread, and callbacks that update the view fetch it from the
 * reference first and skip the call once it has been collected.
 */
package com.velravik.video.share.presenter;

import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.result.v5.userinfo.UserInfoResult;
import com.velravik.sdk.platform.service.ShareService;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.platform.share.ListDeviceSharerResult;
import com.velravik.sdk.platform.share.UserDeviceShareRequest;
import com.velravik.sdk.platform.share.UserDeviceShareResult;
import com.velravik.video.share.view.AddSharerViewInterface;
import com.mycam.cam.R;
import com.veldavio.microshare.MicroShareApplication;

import android.support.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.camera.CommonUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class AddSharerPresenterImpl implements AddSharePresenter {


	/**
	 * Weak so a pending service call does not keep the screen alive; it is only assigned in the
	 * constructor, and get() may return null at any moment.
	 */
	private WeakReference<AddSharerViewInterface> addSharerViewInterfaceWeakReference;

	public AddSharerPresenterImpl(AddSharerViewInterface addSharerViewInterface) {
		addSharerViewInterfaceWeakReference = new WeakReference<AddSharerViewInterface>(
				addSharerViewInterface);
	}


	@Override
	public void GetshareDevice(final String mCurVideoDeviceId) {

		CommonUtil.logInternal(2, "SHIXSHARE shareDevice");
		// The request carries no device id, so the filtering by mCurVideoDeviceId happens locally
		// in the callback below.
		ShareService.getInstance().getDeviceSharedUserList(100).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ListDeviceSharerResult>() {

			@Override
			public void call(ListDeviceSharerResult listDeviceSharerResult) {

				if (listDeviceSharerResult == null) {
					CommonUtil.logInternal(2, "SHIXSHARE shareDevice listDeviceSharerResultV4==null");
				} else if (listDeviceSharerResult == null) {
					CommonUtil.logInternal(2, "SHIXSHARE shareDevice listDeviceSharerResultV4!=null");
				}
				// A null result is treated like an empty list, so the view still receives
				// onGetDevices with an empty list rather than no callback.
				List<ListDeviceSharerResult.DeviceSharedUserInfo> mUserInfos = listDeviceSharerResult == null ? null : listDeviceSharerResult.getUserInfos();
				if (mUserInfos == null || mUserInfos.size() == 0) {
					CommonUtil.logInternal(2, "SHIXSHARE shareDevice mUserInfos == null || mUserInfos.size()==0");
				} else {
					CommonUtil.logInternal(2, "SHIXSHARE shareDevice  mUserInfos.size()>0");
				}
				List<String> mGetSharedDevices = new ArrayList<>();
				if (mUserInfos != null) {
					// Collects each account whose device id list contains the current device;
					// accounts with a null id list are skipped.
					for (ListDeviceSharerResult.DeviceSharedUserInfo mUserInfo : mUserInfos) {

						CommonUtil.logInternal(2, "SHIXSHARE userAccount:" + mUserInfo.getUserAccount() + "  userAlias:" + mUserInfo.getUserAlias());
						boolean hasDevice = false;
						if (mUserInfo.getDeviceIdList() != null) {
							for (int i = 0; i < mUserInfo.getDeviceIdList().size(); i++) {
								CommonUtil.logInternal(2, "SHIXSHARE ID" + i + ":" + mUserInfo.getDeviceIdList().get(i));
								// Matching ignores case and the loop keeps scanning after a hit,
								// but hasDevice only gates one add, so an account listing "ABC"
								// and "abc" for device "abc" still appears once.
								if (mUserInfo.getDeviceIdList().get(i).equalsIgnoreCase(mCurVideoDeviceId)) {
									hasDevice = true;
								}
							}
						}
						if (hasDevice) {
							mGetSharedDevices.add(mUserInfo.getUserAccount());
						}
					}
				}
				// Like the other callbacks, this one only calls the view while it is still
				// alive.
				AddSharerViewInterface view = addSharerViewInterfaceWeakReference.get();
				if (view != null) {
					view.onGetDevices(mGetSharedDevices);
				}


			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				// Errors are only logged, so a failed request produces no view callback at all.
				CommonUtil.logInternal(2, "SHIXSHARE shareDevice error:" + throwable.getMessage());
			}
		});
	}

	public void GetshareDevice1(final String mCurVideoDeviceId) {
		ShareService.getInstance().getDeviceSharedUserList(100).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ListDeviceSharerResult>() {

			@Override
			public void call(ListDeviceSharerResult listDeviceSharerResult) {

			}
		});
	}



	@Override
	public void cancelDevice(String deviceId, String userName) {
		// cancelDevice differs from shareDevice only in setting action to 2 instead of 1 on its
		// single-entry request.
		List<UserDeviceShareRequest.Share> cancelSharingList = new ArrayList<>();
		UserDeviceShareRequest.Share cancelShare = new UserDeviceShareRequest.Share();
		cancelShare.user_name = userName;
		cancelShare.device_id = deviceId;
		cancelShare.action = 2;
		cancelSharingList.add(cancelShare);
		ShareService.getInstance().shareOrCancelDevices(51, cancelSharingList).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UserDeviceShareResult>() {
			@Override
			public void call(UserDeviceShareResult shareDevicesResultList) {
				AddSharerViewInterface view = addSharerViewInterfaceWeakReference.get();
				if (view == null) {
					return;
				}
				// One view callback fires per response entity, so several entities reach the view
				// several times and an empty list reaches it not at all; the texts are the same
				// string resources shareDevice uses.
				for (UserDeviceShareResult.UserDeviceShareResponseEntity entity : shareDevicesResultList.getShareDevicesResult()) {
					if (entity.isSuccessful) {
						view.onShareDevSuccess(MicroShareApplication.get().getString(R.string.share_send_invitation_ok));
					} else {
						view.onShareDevFailed(MicroShareApplication.get().getString(R.string.share_send_invitation_wait));
					}
				}
			}
		}, new Action1<Throwable>() {
			// Stream errors pass the throwable's message, which can be null, instead of a string
			// resource.
			@Override
			public void call(Throwable throwable) {
				if (addSharerViewInterfaceWeakReference.get() != null) {
					addSharerViewInterfaceWeakReference.get().onShareDevFailed(throwable.getMessage());
				}

			}
		});

	}

	@Override
	public void checkUser(@NonNull final String newSharer, List<String> getShareUserAccounts) {
		// Checks run in order: the signed-in account, then an existing sharer, and only otherwise
		// a remote lookup, so the network is used only for a name passing both local checks. This
		// comparison is exact, case included, unlike the device id match in GetshareDevice.
		if (UserCache.getCache().getUser().getAccountName().equals(newSharer)) {
			if (addSharerViewInterfaceWeakReference.get() != null) {
				addSharerViewInterfaceWeakReference.get().onShowUserIsYourself(newSharer);
			}
		} else if (getShareUserAccounts != null && getShareUserAccounts.contains(newSharer)) {
			if (addSharerViewInterfaceWeakReference.get() != null) {
				addSharerViewInterfaceWeakReference.get().onUserIsYourSharer(newSharer);
			}

		} else {
			// Any lookup error is reported as a nonexistent user, and any delivered result counts
			// as a new sharer without its contents being inspected.
			AccountService.getService().getUserInfo(61, newSharer).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<UserInfoResult>() {
				@Override
				public void onCompleted() {
				}

				@Override
				public void onError(Throwable e) {
					if (addSharerViewInterfaceWeakReference.get() != null) {
						addSharerViewInterfaceWeakReference.get().onShowUserNotExisted(newSharer);
					}
				}

				@Override
				public void onNext(UserInfoResult userInfoResult) {
					if (addSharerViewInterfaceWeakReference.get() != null) {
						addSharerViewInterfaceWeakReference.get().onUserIsNewSharer(newSharer);
					}
				}
			});

		}
	}

	@Override
	public void shareDevice(String deviceId, String userName) {
		// Builds the same single-entry request as cancelDevice but with action 1; result handling
		// mirrors cancelDevice, one view callback per response entity.
		List<UserDeviceShareRequest.Share> sharingList = new ArrayList<>();
		UserDeviceShareRequest.Share share = new UserDeviceShareRequest.Share();
		share.user_name = userName;
		share.device_id = deviceId;
		share.action = 1;
		sharingList.add(share);
		ShareService.getInstance().shareOrCancelDevices(51, sharingList).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UserDeviceShareResult>() {
			@Override
			public void call(UserDeviceShareResult shareDevicesResultList) {
				AddSharerViewInterface view = addSharerViewInterfaceWeakReference.get();
				if (view == null) {
					return;
				}
				for (UserDeviceShareResult.UserDeviceShareResponseEntity entity : shareDevicesResultList.getShareDevicesResult()) {
					if (entity.isSuccessful) {
						view.onShareDevSuccess(MicroShareApplication.get().getString(R.string.share_send_invitation_ok));
					} else {
						view.onShareDevFailed(MicroShareApplication.get().getString(R.string.share_send_invitation_wait));
					}
				}
			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				if (addSharerViewInterfaceWeakReference.get() != null) {
					addSharerViewInterfaceWeakReference.get().onShareDevFailed(throwable.getMessage());
				}

			}
		});
	}

}
