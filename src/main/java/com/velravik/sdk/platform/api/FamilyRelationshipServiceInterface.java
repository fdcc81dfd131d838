/*
 * Declares the v4 calls for family membership: joining a family, handling join requests and
 * invitations, inviting, leaving a home, setting a member alias and deleting a member. Each method
 * sends its request object as the POST body to the one path constant declared at the bottom, and
 * returns a c typed by the matching response class. All seven calls share one URL, so only the
 * request body type tells them apart here.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.familyrelationship.DeleteMemberRequest;
import com.velravik.sdk.platform.request.familyrelationship.FamilyInviteRequest;
import com.velravik.sdk.platform.request.familyrelationship.HandleInvitationRequest;
import com.velravik.sdk.platform.request.familyrelationship.HandleJoinFamilyRequest;
import com.velravik.sdk.platform.request.familyrelationship.JoinFamilyRequest;
import com.velravik.sdk.platform.request.familyrelationship.QuitHomeRequest;
import com.velravik.sdk.platform.request.familyrelationship.SetMemberAliasRequest;
import com.velravik.sdk.platform.response.familyrelationship.DeleteMemberResponse;
import com.velravik.sdk.platform.response.familyrelationship.FamilyInviteResponse;
import com.velravik.sdk.platform.response.familyrelationship.HandleInvitationResponse;
import com.velravik.sdk.platform.response.familyrelationship.HandleJoinFamilyResponse;
import com.velravik.sdk.platform.response.familyrelationship.JoinFamilyResponse;
import com.velravik.sdk.platform.response.familyrelationship.QuitHomeResponse;
import com.velravik.sdk.platform.response.familyrelationship.SetMemberAliasResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import s.c;

@ApiVersion(ApiVersion.Version.CMS_V4)
@Host("video-cms.platform.example")
public interface FamilyRelationshipServiceInterface {
    /**
     * Each annotation reads the interface constant path instead of a literal. This works because
     * interface fields are implicitly static final compile-time constants, which annotation values
     * require.
     */
    @POST(path)
    c<JoinFamilyResponse> joinFamily(@Body JoinFamilyRequest request);

    @POST(path)
    c<HandleJoinFamilyResponse> handleJoinFamily(@Body HandleJoinFamilyRequest request);

    @POST(path)
    c<FamilyInviteResponse> familyInvite(@Body FamilyInviteRequest request);

    @POST(path)
    c<HandleInvitationResponse> handleInvitation(@Body HandleInvitationRequest request);

    @POST(path)
    c<QuitHomeResponse> quitHome(@Body QuitHomeRequest request);

    @POST(path)
    c<SetMemberAliasResponse> setMemberAlias(@Body SetMemberAliasRequest request);

    @POST(path)
    c<DeleteMemberResponse> deleteMember(@Body DeleteMemberRequest request);

    /**
     * Changing this value moves all seven endpoints together. The same string appears as a literal
     * in HomeAreaServiceInterface, which would not follow such an edit.
     */
    String path = "/v4/user/home";
}
