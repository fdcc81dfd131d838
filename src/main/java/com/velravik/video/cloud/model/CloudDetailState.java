package com.velravik.video.cloud.model;

/**
 * 云服务详情状态
 */

public enum CloudDetailState {
    /**
     * Ordinal order carries no meaning; the adapter matches states by name only.
     */
    NEAR_EXPIRE,//即将过期
    HAS_EXPIRED,//已经过期
    NOT_OPEN,//云服务未开通
    OPENED_NORMAL,//云服务已开通，且未过期
    NOT_SUPPORT//云服务不支持
}
