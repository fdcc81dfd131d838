/*
 * Declares one Retrofit POST call that submits an account complaint to the v5 client endpoint and
 * emits the typed response through an rx Observable.
 */
package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.v5.thirdlogin.AccountComplaintRequest;
import com.velravik.sdk.platform.response.v5.thirdlogin.AccountComplaintResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * @hide
 */

@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("video-cms.example")
public interface TestInterface {

  /**
   * The two literals join at compile time into token=0.notoken, so this path carries a fixed token
   * value where the other interfaces leave token empty.
   */
  @POST(value =
      "/v5/client?client_id=%1s&token=0" + ".notoken")
  Observable<AccountComplaintResponse> accComplaint(@Body AccountComplaintRequest request);

}
