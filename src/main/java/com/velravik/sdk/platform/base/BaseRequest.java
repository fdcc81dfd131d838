/*
 * Base for request bodies: each carries a command string, a request id, paging values and app_did.
 * app_did is copied from a static appDid shared by every instance. That static value is filled
 * from PhoneUtil.getAppDid on the first construction while it is still null, or replaced through
 * setAppDid. Subclasses decide whether a request is valid through verifyParameters.
 */
package com.velravik.sdk.platform.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.utils.PhoneUtil;

/**
 * 基础请求
 */
public abstract class BaseRequest {

    /**
     * 用来识别请求类型
     */
    public String cmd;

    /**
     * 用来标识请求的
     */
    public int request_id;

    /**
     * app标识
     */
    public String app_did;

    /**
     * 用于分页查询，要请求的第几页
     */
    public int page;

    /**
     * 用于分页查询，每页条目个数
     */
    public int page_size;


    /**
     * Shared by all requests; each later instance copies whatever value it holds at construction
     * time.
     */
    public static String appDid;

    public void setAppDid( String appDid ) {
        this.app_did = appDid;
        this.appDid = appDid;
        // An empty id is replaced with PhoneUtil.getUniqueID for the app context, and that
        // generated id is not written to SharedPreferences. Only a non-empty id passed in is
        // saved.
        if( TextUtils.isEmpty( appDid ) ) {
            appDid = PhoneUtil.getUniqueID( Velravik.get().getBuilder().getContext() );
            this.appDid = appDid;
            this.app_did = appDid;
        } else {
            //保存在本地 方便下次使用
            Context context = Velravik.get().getBuilder().getContext();
            if( context != null ) {
                SharedPreferences preferences = context.getSharedPreferences( "Velravik", Context.MODE_PRIVATE );
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString( "app_did", appDid );
                // commit writes synchronously and returns whether the write succeeded.
                editor.commit();
            }
        }

    }


    public BaseRequest( String cmd ) {
        this( cmd, 0, 0 );
    }

    public BaseRequest( String cmd, int requestId ) {
        this( cmd, requestId, 0, 0 );
    }

    public BaseRequest( String cmd, int page, int pageSize ) {
        this( cmd, 0, page, pageSize );
    }

    public BaseRequest( String cmd, int requestId, int page, int pageSize ) {
        this.cmd = cmd;
        this.request_id = requestId;
        this.page = page;
        this.page_size = pageSize;
        // The check is only for null, so the id is fetched once and then reused until setAppDid
        // changes it.
        if( appDid == null ) {
            appDid = PhoneUtil.getAppDid();
        }
        this.app_did = appDid;
    }

    //校验请求合法性
    public abstract boolean verifyParameters();
}
