/*
 * Turns an Rx stream of API responses of type T into a stream of result objects of type K, each
 * built from its response by reflection. The constructor stores the source stream and the request,
 * then reads the concrete T and K classes from the generic superclass. The fluent setters and
 * ignoreCheckLogin configure hooks and flags before get() is called. get() checks the request, may
 * move subscription to the io scheduler, and for each response runs mFunc0, constructs K, calls
 * createBy, runs mFunc1 and emits the result. Request and construction failures reach subscribers
 * through onError and are not thrown from get().
 */
package com.velravik.sdk.platform.observable;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.func.PlatformApiFunc0;
import com.velravik.sdk.platform.func.PlatformApiFunc1;
import com.velravik.sdk.throwable.ParameterError;
import com.velravik.sdk.throwable.SDKInnerError;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 将接口响应转换为结果对象
 *
 * @param <T> 接口响应数据
 * @param <K> 由响应构造的结果
 */
public class PlatformObservableWrapper<T extends BaseResponse, K extends PlatformApiResult<T>> {

    /**
     * 为true时跳过登录检查
     */
    private boolean ignoreLogin = false;

    /**
     * Validated in get(); a null request or failed verifyParameters gives an error stream instead
     * of a subscription to tObservable.
     */
    private BaseRequest mRequest;
    private boolean runOnBackground;
    /**
     * Optional hooks; when null, that step is skipped in get().
     */
    private PlatformApiFunc0<T> mFunc0;
    private PlatformApiFunc1<K> mFunc1;

    /**
     * Filled by getActualClasses from the subclass's type arguments and used to find K's
     * constructor that takes a T.
     */
    private Class<T> tClass;
    private Class<K> kClass;

    /**
     * Replaced in get() when runOnBackground is set, so each call to get() adds another
     * subscribeOn.
     */
    private Observable<T> tObservable;

    public PlatformObservableWrapper(Observable<T> tObservable, BaseRequest request,
                                     boolean runOnBackground) {
        this.tObservable = tObservable;
        this.runOnBackground = runOnBackground;
        this.mRequest = request;
        // Needs the concrete type arguments, so this wrapper must be created as a subclass such as
        // an anonymous one that names T and K.
        getActualClasses();
    }

    /**
     * With ignoreLogin false the result comes from the cached user's login state; get() does not
     * call this, so callers must check it themselves.
     */
    public boolean checkLoginCanExecute() {
        if (!ignoreLogin) {
            return UserCache.getCache().getUser().isLogin();
        }
        return true;
    }

    /**
     * 收到响应后，首先回调mFunc0
     *
     * @param func0 接口统一处理
     */
    public PlatformObservableWrapper<T, K> doOnResponseBackFunc0(PlatformApiFunc0<T> func0) {
        this.mFunc0 = func0;
        return this;
    }

    /**
     * 由响应构造出结果对象后，回调mFunc1
     *
     * @param func1 对结果对象的处理
     */
    public PlatformObservableWrapper<T, K> doOnResultFunc1(PlatformApiFunc1<K> func1) {
        this.mFunc1 = func1;
        return this;
    }

    public Observable<K> get() {

        // subscribeOn moves the subscription to an io thread, so the flatMap step below also runs
        // off the caller's thread.
        if (runOnBackground) {
            tObservable = tObservable.subscribeOn(Schedulers.io());
        }

        // Both checks run when get() is called, before anything subscribes to tObservable.
        if (mRequest == null) {
            return Observable.error(new SDKInnerError("Request is null!"));
        }

        // 仅对入参进行验证
        if (!mRequest.verifyParameters()) {
            return Observable.error(new ParameterError());
        }

        final long startTime = System.currentTimeMillis();
        // Runs once for each response emitted by the source, in this order: mFunc0, construction,
        // createBy, mFunc1, emit.
        return tObservable.flatMap(new Func1<T, Observable<K>>() {
            @Override
            public Observable<K> call(T response) {

                if (mFunc0 != null) {
                    mFunc0.doWithResponse(response);
                }

                K result = null;
                try {
                    // getConstructor only finds a public constructor of K whose single parameter
                    // type is exactly tClass; without one, NoSuchMethodException becomes an
                    // SDKInnerError.
                    Constructor<K> constructor = kClass.getConstructor(tClass);
                    constructor.setAccessible(true);
                    result = constructor.newInstance(response);
                    // createBy is called as well as the constructor, so K gets the response both
                    // through its constructor and through this method.
                    result.createBy(response);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                    return Observable.error(new SDKInnerError(e.getMessage()));
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                    return Observable.error(new SDKInnerError(e.getMessage()));
                } catch (InstantiationException e) {
                    e.printStackTrace();
                    return Observable.error(new SDKInnerError(e.getMessage()));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    return Observable.error(new SDKInnerError(e.getMessage()));
                }

                // If construction threw, an error was already returned above, so result is set
                // here.
                if (mFunc1 != null) {
                    mFunc1.doWithResult(result);
                }

                // just is static, so this emits the single result and does not depend on
                // tObservable.
                return tObservable.just(result);
            }
        });
    }

    public void getActualClasses() {
        Type genType = getClass().getGenericSuperclass();
        // Throws ClassCastException when the runtime class passes no type arguments, for example a
        // plain new PlatformObservableWrapper without a subclass body.
        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
        // The cast works only when each type argument is a plain class, not itself a parameterized
        // type.
        tClass = (Class) params[0];
        kClass = (Class) params[1];
    }

    /**
     * Makes checkLoginCanExecute return true whatever the cached user's login state.
     */
    public PlatformObservableWrapper<T, K> ignoreCheckLogin() {
        this.ignoreLogin = true;
        return this;
    }
}
