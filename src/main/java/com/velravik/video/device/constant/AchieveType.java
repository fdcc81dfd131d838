package com.velravik.video.device.constant;

/**
 * 缓存与服务器获取的优先顺序
 */
public enum AchieveType {
    CACHE_ONLY,     // 只从缓存获取

    SERVER_ONLY,    // 只从服务器获取

    CACHE_FIRST,    // 优先从缓存获取

    SERVER_FIRST,   // 优先从服务器获取

    DEFAULT         // 默认
}
