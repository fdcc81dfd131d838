/*
 * Wraps the face-user operations as RxJava observables served from one shared instance. These
 * cover adding, listing, reading, updating and deleting face users, and querying or setting
 * recognition status per device. Each method builds a FaceDetectInterface proxy through
 * ApiServiceFactory, packs its arguments into a V5 request object, calls the matching interface
 * method, and passes the raw observable with the request to PlatformObservableWrapper, whose get()
 * yields the typed result. Apart from the singleton, nothing is stored between calls.
 */
package com.velravik.sdk.platform.service.v5;

import com.velravik.sdk.platform.api.v5.FaceDetectInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.v5.message.AddFaceUserRequestV5;
import com.velravik.sdk.platform.request.v5.message.DeleteFaceUserRequestV5;
import com.velravik.sdk.platform.request.v5.message.FaceUserInfoRequestV5;
import com.velravik.sdk.platform.request.v5.message.GetFaceListRequestV5;
import com.velravik.sdk.platform.request.v5.message.GetFaceUserRequestStatusV5;
import com.velravik.sdk.platform.request.v5.message.UpdateFaceRequestStatusV5;
import com.velravik.sdk.platform.request.v5.message.UpdateFaceUserRequestV5;
import com.velravik.sdk.platform.response.v5.message.DeleteFaceUserResponse;
import com.velravik.sdk.platform.response.v5.message.FaceRStatusResponse;
import com.velravik.sdk.platform.response.v5.message.FaceUserInfoResponse;
import com.velravik.sdk.platform.response.v5.message.FaceUserListResponse;
import com.velravik.sdk.platform.response.v5.message.GetHQfrsAddUserResponse;
import com.velravik.sdk.platform.response.v5.message.UpdateFaceUserResponse;
import com.velravik.sdk.platform.response.v5.message.UpdateFaceUserRsStatusResponse;
import com.velravik.sdk.platform.result.v5.message.GetDeleteFaceUserResult;
import com.velravik.sdk.platform.result.v5.message.GetFaceUserInfoResult;
import com.velravik.sdk.platform.result.v5.message.GetFaceUserListResult;
import com.velravik.sdk.platform.result.v5.message.GetFaceUserRStatusResult;
import com.velravik.sdk.platform.result.v5.message.GetHQfrsAddUserResult;
import com.velravik.sdk.platform.result.v5.message.GetUpdateFaceUserResult;
import com.velravik.sdk.platform.result.v5.message.GetUpdateFaceUserRstatusResult;

import java.util.List;

import com.cloud.sdk.http.api.ApiServiceFactory;

import rx.Observable;

public class HQfrsService extends ModuleService {
	/**
	 * Unlike the other services' singleton fields, this one is not volatile.
	 */
	private static HQfrsService mService;

	/**
	 * Private, so instances come only from getService.
	 */
	private HQfrsService() {
	}

	/**
	 * The first call that finds the field null creates the instance, and later calls return the
	 * stored one. The null check and the assignment run without any lock.
	 */
	public static HQfrsService getService() {
		if (null == mService) {
			mService = new HQfrsService();
		}
		return mService;
	}

	/**
	 * 删除人脸个人信息
	 *
	 * @param timestamp    	秒时间戳
	 * @param faceuserid 	人脸个人 id
	 * @param sninfo        	设备 SN 列表
	 */
	public Observable<GetDeleteFaceUserResult> HQfrsDelFaceUser(int timestamp,
																String faceuserid,
																List<String> sninfo) {
		FaceDetectInterface service = new ApiServiceFactory<FaceDetectInterface>(
				FaceDetectInterface.class).createRxService();
		// The argument order is timestamp, face user id, then the device SN list, the same order
		// the request constructor takes.
		final DeleteFaceUserRequestV5 request = new DeleteFaceUserRequestV5
													(timestamp, faceuserid,sninfo);
		Observable observable =service.HQfrsDelFaceUser(request);
		// The anonymous subclass keeps both type arguments readable at runtime through its generic
		// superclass.
		return new PlatformObservableWrapper<DeleteFaceUserResponse,GetDeleteFaceUserResult>(observable,request, true){

		}.get();
	}

	/**
	 * 查询人脸识别状态
	 *
	 * @param timestamp   	秒时间戳
	 * @param sninfo        设备 SN 列表
	 */
	public Observable<GetFaceUserRStatusResult> HQfrsGetFaceRStatus(int timestamp,
																	List<String> sninfo) {
		FaceDetectInterface service = new ApiServiceFactory<FaceDetectInterface>(
				FaceDetectInterface.class).createRxService();
		// Only the timestamp and the SN list are sent. No face user id is involved, so the status
		// applies to the listed devices.
		final GetFaceUserRequestStatusV5 request = new GetFaceUserRequestStatusV5(
																	timestamp, sninfo);
		Observable observable = service.
																HQfrsGetFaceRStatus(request);
		return new PlatformObservableWrapper<FaceRStatusResponse,GetFaceUserRStatusResult>(
																	observable,request, true){

		}.get();
	}
	/**
	 * 更新人脸识别状态
	 *
	 * @param timestamp    	秒时间戳
	 * @param faceuserid 	 	人脸个人 id
	 * @param status    	     人脸识别状态
	 */
	public Observable<GetUpdateFaceUserRstatusResult> HQfrsUpdateFaceRStatus(int timestamp,
																				String faceuserid,
																				int status) {
		FaceDetectInterface service = new ApiServiceFactory<FaceDetectInterface>(
				FaceDetectInterface.class).createRxService();
		// The status integer goes through with no range check here.
		final UpdateFaceRequestStatusV5 request = new UpdateFaceRequestStatusV5(
																				timestamp, faceuserid, status);
		Observable observable = service.HQfrsUpdateFaceRStatus(request);
		return new PlatformObservableWrapper<UpdateFaceUserRsStatusResponse, GetUpdateFaceUserRstatusResult>(
				observable, request, true) {
		}.get();
	}

	/**
	 * 更新人脸个人信息
	 *
	 * @param timestamp 	秒时间戳
	 * @param snlist    	要配置的设备 snlist
	 * @param faceuserid 	人脸个人 id
	 */
	public Observable<GetUpdateFaceUserResult> HQfrsUpdateFaceUser(int timestamp,
                                                                   List<String> snlist, String
                                                                           faceuserid) {
		FaceDetectInterface service = new ApiServiceFactory<FaceDetectInterface>(
				FaceDetectInterface.class).createRxService();
		// The order here is timestamp, SN list, then face user id, the reverse of the delete
		// call's id-then-list order. Swapping the two would not compile, because the types differ.
		final UpdateFaceUserRequestV5 request = new UpdateFaceUserRequestV5(
				timestamp, snlist, faceuserid);
		// The interface method is HQfrsUpdateFaceUserV5, not a name matching this Java method.
		Observable observable =
				service.HQfrsUpdateFaceUserV5(request);
		return new PlatformObservableWrapper<UpdateFaceUserResponse, GetUpdateFaceUserResult>(
				observable, request, true) {
		}.get();
	}

	/**
	 * 获取人脸个人信息
	 *
	 * @param timestamp 	秒时间戳
	 * @param sninfo    设备 SN 列表
	 */
	public Observable<GetFaceUserInfoResult> getHQFrsFaceUserInfo(int timestamp,
																  List<String> sninfo) {
		FaceDetectInterface service = new ApiServiceFactory<FaceDetectInterface>(
				FaceDetectInterface.class).createRxService();
		// Like the status query, the request holds only the timestamp and SN list.
		final FaceUserInfoRequestV5 request = new FaceUserInfoRequestV5(
																timestamp,sninfo);
		Observable observable =
				service.HQfrsFaceUserInfo(request);
		return new PlatformObservableWrapper<FaceUserInfoResponse, GetFaceUserInfoResult>(
				observable,request, true) {
		}.get();
	}
	/**
	 * 添加人脸个人信息
	 *
	 * @param timestamp    	秒时间戳
	 * @param label			人员类名称
	 * @param note			人员备注名称
	 * @param feature		人员信息
	 */

	public Observable<GetHQfrsAddUserResult> getHQfrsAddFaceUsers(int timestamp, String label,String note,String feature) {
		FaceDetectInterface service = new ApiServiceFactory<FaceDetectInterface>(
				FaceDetectInterface.class).createRxService();
		// The label, note and feature strings pass through as given. Unlike the delete, update,
		// status and info calls, this request carries no device list.
		final AddFaceUserRequestV5 request = new AddFaceUserRequestV5(
				timestamp,label,note,feature);
		Observable observable =
				service.HQfrsAddFaceUserV5(request);
		return new PlatformObservableWrapper<GetHQfrsAddUserResponse, GetHQfrsAddUserResult>(observable, request, true) {
		}.get();
	}
	/**
	 * 获取用户信息列表
	 *
	 * @param timestamp    	秒时间戳
	 */
	public Observable<GetFaceUserListResult> getHQfrsListFaceUsers(int timestamp) {
		FaceDetectInterface service = new ApiServiceFactory<FaceDetectInterface>(
				FaceDetectInterface.class).createRxService();
		final GetFaceListRequestV5 request = new GetFaceListRequestV5(
				timestamp);
		// The interface method is getHQfrsListV5. Its request holds only the timestamp, so the
		// listing is not filtered by device.
		Observable observable =
				service.getHQfrsListV5(request);
		return new PlatformObservableWrapper<FaceUserListResponse, GetFaceUserListResult>(
				observable, request, true) {
		}.get();
	}


}
