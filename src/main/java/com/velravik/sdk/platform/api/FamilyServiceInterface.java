/*
 * Declares the v3 calls for creating, modifying, deleting and searching families and for listing
 * their members. Each method posts its request object as the body to the same /apiv3/user path and
 * returns a c typed by its own response class. The URL does not separate the five operations; only
 * the body type differs.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.family.FamilyCreateRequest;
import com.velravik.sdk.platform.request.family.FamilyDeleteRequest;
import com.velravik.sdk.platform.request.family.FamilyListMemsRequest;
import com.velravik.sdk.platform.request.family.FamilyModifyRequest;
import com.velravik.sdk.platform.request.family.FamilySearchRequest;
import com.velravik.sdk.platform.response.family.FamilyCreateResponse;
import com.velravik.sdk.platform.response.family.FamilyDeleteResponse;
import com.velravik.sdk.platform.response.family.FamilyListMemsResponse;
import com.velravik.sdk.platform.response.family.FamilyModifyResponse;
import com.velravik.sdk.platform.response.family.FamilySearchResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import s.c;

@ApiVersion(ApiVersion.Version.CMS_V3)
@Host("video-cms.platform.example")
public interface FamilyServiceInterface {

    /**
     * The path is repeated as a literal on each method rather than held in a shared constant, so a
     * path change has to be made in all five places.
     */
    @POST("/apiv3/user")
    c<FamilyCreateResponse> createFamily(@Body FamilyCreateRequest request);

    @POST("/apiv3/user")
    c<FamilyModifyResponse> modifyFamily(@Body FamilyModifyRequest request);

    @POST("/apiv3/user")
    c<FamilyDeleteResponse> deleteFamily(@Body FamilyDeleteRequest request);

    @POST("/apiv3/user")
    c<FamilySearchResponse> searchFamily(@Body FamilySearchRequest request);

    @POST("/apiv3/user")
    c<FamilyListMemsResponse> listFamilyMems(@Body FamilyListMemsRequest request);
}
