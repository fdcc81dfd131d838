/*
 * Caches two cloud tokens in static fields and hands them out as RxJava Observables, fetching from
 * the cloud service when nothing is cached, when the logged-in user has changed, or when the
 * cached token is within ten seconds of expiry. Both getters lock the class object while they
 * decide, and getInstance supplies the single instance whose methods perform the fetches. A fetch
 * keeps the first token of the returned list, so later calls reuse it until it lapses.
 */
package cloud.zalrefen;

import android.text.TextUtils;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.cloud.UserCloudToken;
import com.velravik.sdk.platform.result.cloud.GetUserCloudTokenResult;
import com.velravik.sdk.platform.result.cloud.GetUserDeviceCloudTokenResult;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class UserCloudTokenCache {

    private Object deviceLock = new Object();
    private Object userLock = new Object();

    /**
     * This single user id is shared by getDeviceToken and getUserToken, which use the same lock.
     * A user change seen by one getter also clears the token cached for the other.
     */
    private  static String userId;
    private static UserCloudTokenCache instance;
    /**
     * Written by fetchDeviceToken and read by getDeviceToken when deciding whether to refetch.
     */
    private static UserCloudToken userToken;
    /**
     * Written by fetchUserToken and read by getUserToken; getDeviceToken clears it when it sees a
     * new user.
     */
    private static UserCloudToken deviceToken;

    private UserCloudTokenCache() {
    }

    public static UserCloudToken getCachedUserToken() {
        return UserCloudTokenCache.userToken;
    }

    public static UserCloudToken setCachedUserToken(UserCloudToken userToken) {
        UserCloudTokenCache.userToken = userToken;
        return userToken;
    }

    public static UserCloudToken getCachedDeviceToken() {
        return deviceToken;
    }

    public static UserCloudToken setCachedDeviceToken(UserCloudToken userDeviceToken) {
        UserCloudTokenCache.deviceToken = userDeviceToken;
        return userDeviceToken;
    }

    /**
     * The cache write sits inside flatMap, so it happens only when the Observable is subscribed
     * and emits, after the getter's lock has been released. A null or empty list becomes an error
     * Observable and nothing is cached.
     */
    private Observable<UserCloudToken> fetchUserToken() throws Exception {
        return Velravik.get().getCloudService().getUserCloudToken(1).flatMap(new Func1<GetUserCloudTokenResult, Observable<UserCloudToken>>() {
                    @Override
                    public Observable<UserCloudToken> call(GetUserCloudTokenResult result) {
                        List<UserCloudToken> tokens = result.getUserCloudTokenList();
                        if (tokens != null && tokens.size() > 0) {
                            UserCloudTokenCache.setCachedDeviceToken(tokens.get(0));
                            return Observable.just(UserCloudTokenCache.getCachedDeviceToken());
                        } else {
                            return Observable.error(new Exception("没有下载文件权限,请检查是否拥有文件下载权限!"));
                        }
                    }
                });
    }

    /**
     * Same flow as fetchUserToken against the device token request; the first entry is stored with
     * setCachedUserToken and emitted.
     */
    private Observable<UserCloudToken> fetchDeviceToken() {
        return Velravik.get().getCloudService().getUserDeviceCloudToken(0).flatMap(new Func1<GetUserDeviceCloudTokenResult, Observable<UserCloudToken>>() {
                    @Override
                    public Observable<UserCloudToken> call(GetUserDeviceCloudTokenResult getUserDeviceCloudTokenResult) {
                        List<UserCloudToken> tokens = getUserDeviceCloudTokenResult.getUserCloudTokenList();
                        if(tokens != null && tokens.size()>0){
                            UserCloudTokenCache.setCachedUserToken(tokens.get(0));
                            return Observable.just(UserCloudTokenCache.getCachedUserToken());
                        }else{
                            return Observable.error(new Exception("没有下载文件权限,请检查是否拥有文件下载权限!"));
                        }
                    }
                });
    }

    /**
     * Synchronized on the class, so concurrent first calls still create a single instance.
     */
    public static synchronized UserCloudTokenCache getInstance() {
        if (instance == null) {
            instance = new UserCloudTokenCache();
        }
        return instance;
    }

    /**
     * The first call ever only records the current user id and fetches; a different user id
     * replaces the stored id and fetches; otherwise the cached token is reused unless missing or
     * near expiry.
     */
    public Observable<UserCloudToken> getDeviceToken() {
        synchronized (UserCloudTokenCache.class) {
            User user = UserCache.getCache().getUser();
            if (UserCloudTokenCache.userId == null) {
                UserCloudTokenCache.userId = user.getUserId();
                return fetchDeviceToken();
            } else {
                if (!TextUtils.equals(UserCloudTokenCache.userId, user.getUserId())) {//user id changed
                    UserCloudTokenCache.userId = user.getUserId();
                    UserCloudTokenCache.deviceToken = null;
                    return fetchDeviceToken();
                } else if(userToken != null){
                    // Ten-second margin: with now at 1000 s, a token expiring at 1009 is refetched
                    // because 1010 >= 1009, while one expiring at 1011 is returned as is.
                    long now4SvrTime = (System.currentTimeMillis() / 1000) + 10;
                    if (now4SvrTime >= userToken.getCloudExpireTime()) {//token expired
                        return fetchDeviceToken();
                    } else {
                        return Observable.just(userToken);
                    }
                } else {
                    return fetchDeviceToken();
                }
            }
        }
    }

    /**
     * Mirrors getDeviceToken through fetchUserToken under the same class lock, so the two getters
     * never interleave their checks.
     */
    public Observable<UserCloudToken> getUserToken() throws Exception {
        synchronized (UserCloudTokenCache.class) {
            User user = UserCache.getCache().getUser();
            if (UserCloudTokenCache.userId == null) {
                UserCloudTokenCache.userId = user.getUserId();
                return fetchUserToken();
            }else {
                if(!TextUtils.equals(UserCloudTokenCache.userId, user.getUserId())){//user id changed
                    UserCloudTokenCache.userId = user.getUserId();
                    UserCloudTokenCache.userToken = null;
                    return fetchUserToken();
                } else if (deviceToken!= null){
                    // Same ten-second early-expiry margin as in getDeviceToken.
                    long now4SvrTime = (System.currentTimeMillis() / 1000) +10;
                    if(now4SvrTime >= deviceToken.getCloudExpireTime()){
                        return fetchUserToken();
                    }else{
                        return Observable.just(deviceToken);
                    }
                }else{
                    return fetchUserToken();
                }
            }
        }
    }
}
