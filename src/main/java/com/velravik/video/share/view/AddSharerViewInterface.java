/*
 * Callbacks the add-sharer presenter calls on its screen: how a typed account was classified, the
 * outcome of sharing or revoking, and which accounts already share a device.
 */
package com.velravik.video.share.view;

import com.velravik.video.base.mvp.IBaseView;

import java.util.List;

public interface AddSharerViewInterface extends IBaseView {

	/**
	 * 该用户已是共享者
	 */
	void onUserIsYourSharer(String userString);

	/**
	 * 该用户为新共享者
	 */
	void onUserIsNewSharer(String userString);

	/**
	 * 该用户不存在
	 */
	void onShowUserNotExisted(String userString);

	/**
	 * 不能设置自己为共享者
	 */
	void onShowUserIsYourself(String userString);

	/**
	 * 邀请成功
	 */
	void onShareDevSuccess(String message);

	void onShareDevFailed(String error);

	void onGetDevices(List<String> getSharedDevicesId);

}
