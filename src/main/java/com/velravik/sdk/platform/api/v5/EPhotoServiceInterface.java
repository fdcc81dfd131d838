/*
 * Exposes one Retrofit POST call that fetches put info for the electronic photo album and emits
 * the typed response through an rx Observable.
 */
package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.v5.ephone.GetPhonePutInfoRequest;
import com.velravik.sdk.platform.response.v5.ephone.GetPhonePutInfoResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Description :  电子相册
 */
@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("video-cms.example")
public interface EPhotoServiceInterface {

  /**
   * This path starts with /apiv5 rather than /v5, but keeps the same %1s client_id placeholder and
   * empty token.
   */
  @POST(value = "/apiv5/dana_cloud_service?client_id=%1s&token=")
  Observable<GetPhonePutInfoResponse> getEPhotoPutInfo(@Body GetPhonePutInfoRequest request);
}
