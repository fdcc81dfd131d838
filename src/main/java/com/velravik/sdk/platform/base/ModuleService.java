/*
 * Gives every module service one static UserCache, taken from UserCache.getCache() when the class
 * is initialized.
 */
package com.velravik.sdk.platform.base;

import com.velravik.sdk.platform.cache.UserCache;

/**
 * 模块功能类基类
 */
public abstract class ModuleService {

    public static UserCache mCache = UserCache.getCache();

}
