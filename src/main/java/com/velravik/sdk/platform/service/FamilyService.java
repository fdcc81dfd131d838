/*
 * Exposes family management and family membership calls as wrapped reactive results. Every public
 * method follows the same three steps: obtain a newly built API proxy, pack its arguments into one
 * request object, and hand both the proxy call's return value and that request to an anonymous
 * PlatformObservableWrapper, whose get() result is returned. Family-level operations (create,
 * delete, modify, search, list members) go through FamilyServiceInterface and take integer family
 * ids. Membership operations go through FamilyRelationshipServiceInterface and take family ids as
 * strings where they need one. No state is kept between calls, so the methods can be called in any
 * order.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.platform.api.FamilyRelationshipServiceInterface;
import com.velravik.sdk.platform.api.FamilyServiceInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.constant.familyrel.HandleInvitationAction;
import com.velravik.sdk.platform.constant.familyrel.HandleJoinFamilyAction;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.family.FamilyCreateRequest;
import com.velravik.sdk.platform.request.family.FamilyDeleteRequest;
import com.velravik.sdk.platform.request.family.FamilyListMemsRequest;
import com.velravik.sdk.platform.request.family.FamilyModifyRequest;
import com.velravik.sdk.platform.request.family.FamilySearchRequest;
import com.velravik.sdk.platform.request.familyrelationship.DeleteMemberRequest;
import com.velravik.sdk.platform.request.familyrelationship.FamilyInviteRequest;
import com.velravik.sdk.platform.request.familyrelationship.HandleInvitationRequest;
import com.velravik.sdk.platform.request.familyrelationship.HandleJoinFamilyRequest;
import com.velravik.sdk.platform.request.familyrelationship.JoinFamilyRequest;
import com.velravik.sdk.platform.request.familyrelationship.QuitHomeRequest;
import com.velravik.sdk.platform.request.familyrelationship.SetMemberAliasRequest;
import com.velravik.sdk.platform.response.family.FamilyCreateResponse;
import com.velravik.sdk.platform.response.family.FamilyDeleteResponse;
import com.velravik.sdk.platform.response.family.FamilyListMemsResponse;
import com.velravik.sdk.platform.response.family.FamilyModifyResponse;
import com.velravik.sdk.platform.response.family.FamilySearchResponse;
import com.velravik.sdk.platform.response.familyrelationship.DeleteMemberResponse;
import com.velravik.sdk.platform.response.familyrelationship.FamilyInviteResponse;
import com.velravik.sdk.platform.response.familyrelationship.HandleInvitationResponse;
import com.velravik.sdk.platform.response.familyrelationship.HandleJoinFamilyResponse;
import com.velravik.sdk.platform.response.familyrelationship.JoinFamilyResponse;
import com.velravik.sdk.platform.response.familyrelationship.QuitHomeResponse;
import com.velravik.sdk.platform.response.familyrelationship.SetMemberAliasResponse;
import com.velravik.sdk.platform.result.family.FamilyCreateResult;
import com.velravik.sdk.platform.result.family.FamilyDeleteResult;
import com.velravik.sdk.platform.result.family.FamilyListMemsResult;
import com.velravik.sdk.platform.result.family.FamilyModifyResult;
import com.velravik.sdk.platform.result.family.FamilySearchResult;
import com.velravik.sdk.platform.result.familyRelationship.DeleteMemberResult;
import com.velravik.sdk.platform.result.familyRelationship.FamilyInviteResult;
import com.velravik.sdk.platform.result.familyRelationship.HandleInvitationResult;
import com.velravik.sdk.platform.result.familyRelationship.HandleJoinFamilyResult;
import com.velravik.sdk.platform.result.familyRelationship.JoinFamilyResult;
import com.velravik.sdk.platform.result.familyRelationship.QuitHomeResult;
import com.velravik.sdk.platform.result.familyRelationship.SetMemberAliasResult;

import com.cloud.sdk.http.api.ApiServiceFactory;

import s.c;

public class FamilyService extends ModuleService {
    private static final String TAG = "FamilyService";

    /**
     * Builds a new instance on every call instead of returning a shared one; the class has no
     * instance fields, so separate instances behave alike.
     */
    public static FamilyService getInstance() {
        return new FamilyService();
    }

    private FamilyRelationshipServiceInterface getInterface() {
        return new ApiServiceFactory<>(FamilyRelationshipServiceInterface.class).createService();
    }

    /**
     * Used by every relationship method; a new factory and proxy are created per call, so nothing
     * is cached between requests.
     */
    private FamilyRelationshipServiceInterface getRxInterface() {
        return new ApiServiceFactory<>(FamilyRelationshipServiceInterface.class).createRxService();
    }

    public c<FamilyCreateResult> createFamily(int accountId, String familyName) {
        FamilyServiceInterface familyServiceInterface = new ApiServiceFactory<>(FamilyServiceInterface.class).createRxService();
        FamilyCreateRequest request = new FamilyCreateRequest(accountId, familyName);
        // The empty braces after the wrapper constructor declare an anonymous subclass, which
        // keeps the concrete response and result type arguments in its generic superclass where
        // reflection can read them; the same pattern recurs in every method of this class.
        return new PlatformObservableWrapper<FamilyCreateResponse, FamilyCreateResult>(familyServiceInterface.createFamily(request), request, true) {
        }.get();
    }

    public c<FamilyDeleteResult> deleteFamily(int accountId, int familyId) {
        FamilyServiceInterface familyServiceInterface = new ApiServiceFactory<>(FamilyServiceInterface.class).createRxService();
        FamilyDeleteRequest request = new FamilyDeleteRequest(accountId, familyId);
        return new PlatformObservableWrapper<FamilyDeleteResponse, FamilyDeleteResult>(familyServiceInterface.deleteFamily(request), request, true) {
        }.get();
    }

    /**
     * The family id is a string here, matching DeleteMemberRequest, whereas deleteFamily takes an
     * int, so callers holding an int id must convert it.
     */
    public c<DeleteMemberResult> deleteMember(int accountId, String familyId, String memberId) {
        FamilyRelationshipServiceInterface requestInterface = getRxInterface();
        DeleteMemberRequest request = new DeleteMemberRequest(accountId, familyId, memberId);
        return new PlatformObservableWrapper<DeleteMemberResponse, DeleteMemberResult>(requestInterface.deleteMember(request), request, true) {
        }.get();
    }

    /**
     * The invited account is passed as a string and forwarded unchanged with the family id;
     * nothing here checks that it is non-empty.
     */
    public c<FamilyInviteResult> familyInvite(int accountId, String familyId, String account) {
        FamilyRelationshipServiceInterface requestInterface = getRxInterface();
        FamilyInviteRequest request = new FamilyInviteRequest(accountId, familyId, account);
        return new PlatformObservableWrapper<FamilyInviteResponse, FamilyInviteResult>(requestInterface.familyInvite(request), request, true) {
        }.get();
    }

    /**
     * The action enum is turned into its wire form with value() before the request is built, so a
     * null action throws NullPointerException here, before the proxy method is called.
     */
    public c<HandleInvitationResult> handleInvitation(int accountId, String invitationId, HandleInvitationAction action) {
        FamilyRelationshipServiceInterface requestInterface = getRxInterface();
        HandleInvitationRequest request = new HandleInvitationRequest(accountId, invitationId, action.value());
        return new PlatformObservableWrapper<HandleInvitationResponse, HandleInvitationResult>(requestInterface.handleInvitation(request), request, true) {
        }.get();
    }

    /**
     * Same conversion as handleInvitation: action.value() goes into the request, and the family
     * and applicant ids are passed through unchanged.
     */
    public c<HandleJoinFamilyResult> handleJoinFamily(int accountId, String familyId, String applicantId, HandleJoinFamilyAction action) {
        FamilyRelationshipServiceInterface requestInterface = getRxInterface();
        HandleJoinFamilyRequest request = new HandleJoinFamilyRequest(accountId, familyId, applicantId, action.value());
        return new PlatformObservableWrapper<HandleJoinFamilyResponse, HandleJoinFamilyResult>(requestInterface.handleJoinFamily(request), request, true) {
        }.get();
    }

    /**
     * joinFamily and quitHome carry only the account and family ids; as elsewhere, the request
     * object goes to the wrapper together with the proxy call built from it.
     */
    public c<JoinFamilyResult> joinFamily(int accountId, String familyId) {
        FamilyRelationshipServiceInterface requestInterface = getRxInterface();
        JoinFamilyRequest request = new JoinFamilyRequest(accountId, familyId);
        return new PlatformObservableWrapper<JoinFamilyResponse, JoinFamilyResult>(requestInterface.joinFamily(request), request, true) {
        }.get();
    }

    /**
     * Paging values are not range-checked here, so pageIndex 0 with pageSize 20 is forwarded
     * exactly as given.
     */
    public c<FamilyListMemsResult> listFamilyMems(int accountId, int familyId, int pageIndex, int pageSize) {
        FamilyServiceInterface familyServiceInterface = new ApiServiceFactory<>(FamilyServiceInterface.class).createRxService();
        FamilyListMemsRequest request = new FamilyListMemsRequest(accountId, familyId, pageIndex, pageSize);
        return new PlatformObservableWrapper<FamilyListMemsResponse, FamilyListMemsResult>(familyServiceInterface.listFamilyMems(request), request, true) {
        }.get();
    }

    /**
     * Only the name is sent as the new value; familyId is an int, as in the other
     * FamilyServiceInterface calls.
     */
    public c<FamilyModifyResult> modifyFamily(int accountId, int familyId, String familyName) {
        FamilyServiceInterface familyServiceInterface = new ApiServiceFactory<>(FamilyServiceInterface.class).createRxService();
        FamilyModifyRequest request = new FamilyModifyRequest(accountId, familyId, familyName);
        return new PlatformObservableWrapper<FamilyModifyResponse, FamilyModifyResult>(familyServiceInterface.modifyFamily(request), request, true) {
        }.get();
    }

    public c<QuitHomeResult> quitHome(int accountId, String familyId) {
        FamilyRelationshipServiceInterface requestInterface = getRxInterface();
        QuitHomeRequest request = new QuitHomeRequest(accountId, familyId);
        return new PlatformObservableWrapper<QuitHomeResponse, QuitHomeResult>(requestInterface.quitHome(request), request, true) {
        }.get();
    }

    public c<FamilySearchResult> searchFamily(int accountId, int familyId) {
        FamilyServiceInterface familyServiceInterface = new ApiServiceFactory<>(FamilyServiceInterface.class).createRxService();
        FamilySearchRequest request = new FamilySearchRequest(accountId, familyId);
        return new PlatformObservableWrapper<FamilySearchResponse, FamilySearchResult>(familyServiceInterface.searchFamily(request), request, true) {
        }.get();
    }

    /**
     * The alias is set per userAccount within one family; the alias text, including an empty one,
     * is forwarded without checks.
     */
    public c<SetMemberAliasResult> setMemberAlias(int accountId, String familyId, String userAccount, String alias) {
        FamilyRelationshipServiceInterface requestInterface = getRxInterface();
        SetMemberAliasRequest request = new SetMemberAliasRequest(accountId, familyId, userAccount, alias);
        return new PlatformObservableWrapper<SetMemberAliasResponse, SetMemberAliasResult>(requestInterface.setMemberAlias(request), request, true) {
        }.get();
    }
}
