package com.velravik.sdk.push.permission;

/**
 * Whether the current user may receive pushes.
 */
public interface IPermission {

    boolean isPushable();
}
