/*
 * Extends the base request with a timestamp and a session key built at construction from the
 * cached user's account name and password. A user must therefore already be in UserCache whenever
 * a subclass is created.
 */
package com.velravik.sdk.platform.base;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.utils.MD5Util;

/**
 * v3版本的接口需要继承V3BaseRequest
 */

public abstract class V3BaseRequest extends BaseRequest {

    /**
     * 由账户名、md5摘要和接口类型拼成的字符串
     */
    public String session_key = "";

    /**
     * 时间戳
     */
    public long dana_time;


    public V3BaseRequest( String cmd ) {
        this( cmd, 0 );
    }

    public V3BaseRequest( String cmd, int page, int pageSize ) {
        this( cmd, 0, page, pageSize );
    }

    public V3BaseRequest( String cmd, int requestId ) {
        this( cmd, requestId, 0, 0 );
    }

    public V3BaseRequest( String cmd, int requestId, int page, int pageSize ) {
        super( cmd, requestId, page, pageSize );
        // dana_time must be set before createSessionKey runs, since it is part of the hashed
        // string.
        dana_time = System.currentTimeMillis();
        UserCache userCache = UserCache.getCache();
        session_key = createSessionKey( userCache.getUser().getAccountName(), userCache.getUser().getPassword() );
    }

    /**
     * For cmd "list", request_id 3, dana_time 1000 and password "pw", part1 is "list31000pw". The
     * result is the account name, the MD5 of that string and the API type number, separated by
     * single spaces.
     */
    public String createSessionKey( String account_name, String password ) {
        String part1 = cmd + this.request_id + this.dana_time + password;//串联的字符串
        String part2 = MD5Util.MD5Hash( part1 );//md5
        return account_name + " " + part2 + " " + Velravik.get().getBuilder().getApiType().getNum();//拼起来
    }
}
