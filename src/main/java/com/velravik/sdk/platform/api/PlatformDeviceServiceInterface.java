/*
 * Declares the v3 user-device calls: adding and deleting devices, deleting a device shared by
 * another user, listing a device's shares, sharing, setting an alias, and getting or setting
 * collected devices. All eight post their request body to /apiv3/user and return an Observable of
 * the matching response. One URL serves all of them, and the body type picks the operation.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.device.UserDeleteSharedDevRequest;
import com.velravik.sdk.platform.request.device.UserDeviceAddRequest;
import com.velravik.sdk.platform.request.device.UserDeviceDelRequest;
import com.velravik.sdk.platform.request.device.UserDeviceEditRequest;
import com.velravik.sdk.platform.request.device.UserDeviceShareRequest;
import com.velravik.sdk.platform.request.device.UserDevicesShareListRequest;
import com.velravik.sdk.platform.request.device.UserGetLikeRequest;
import com.velravik.sdk.platform.request.device.UserSetLikeRequest;
import com.velravik.sdk.platform.response.device.UserDeleteSharedDevResponse;
import com.velravik.sdk.platform.response.device.UserDeviceAddResponse;
import com.velravik.sdk.platform.response.device.UserDeviceDelResponse;
import com.velravik.sdk.platform.response.device.UserDeviceEditResponse;
import com.velravik.sdk.platform.response.device.UserDeviceShareResponse;
import com.velravik.sdk.platform.response.device.UserDevicesShareListResponse;
import com.velravik.sdk.platform.response.device.UserGetLikeResponse;
import com.velravik.sdk.platform.response.device.UserSetLikeResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@ApiVersion(ApiVersion.Version.CMS_V3)
@Host("video-cms.platform.example")
public interface PlatformDeviceServiceInterface {

    @POST("/apiv3/user")
    Observable<UserDeviceAddResponse> addDevice(@Body UserDeviceAddRequest request);

    @POST("/apiv3/user")
    Observable<UserDeviceDelResponse> deleteDevice(@Body UserDeviceDelRequest request);

    /**
     * Unlike deleteDevice above, this call takes UserDeleteSharedDevRequest and returns its own
     * response type.
     */
    @POST("/apiv3/user")
    Observable<UserDeleteSharedDevResponse> deleteOtherSharedDevice(@Body UserDeleteSharedDevRequest request);

    /**
     * The method name and the type names differ: getDeviceShareToUserList takes
     * UserDevicesShareListRequest.
     */
    @POST("/apiv3/user")
    Observable<UserDevicesShareListResponse> getDeviceShareToUserList(@Body UserDevicesShareListRequest request);

    @POST("/apiv3/user")
    Observable<UserDeviceShareResponse> shareDevice(@Body UserDeviceShareRequest request);

    /**
     * The method name says alias while the request and response types say edit. When tracing this
     * call, search for UserDeviceEditRequest as well as setDeviceAlias.
     */
    @POST("/apiv3/user")
    Observable<UserDeviceEditResponse> setDeviceAlias(@Body UserDeviceEditRequest request);

    /**
     * The collection pair maps to the Like types: getDeviceCollectionList uses UserGetLikeRequest,
     * and setDeviceCollection uses UserSetLikeRequest.
     */
    @POST("/apiv3/user")
    Observable<UserGetLikeResponse> getDeviceCollectionList(@Body UserGetLikeRequest request);

    @POST("/apiv3/user")
    Observable<UserSetLikeResponse> setDeviceCollection(@Body UserSetLikeRequest request);
}
