/*
 * Wraps a Retrofit call whose body type T becomes a result type K once the server reports success.
 * Before sending, a throwaway T names a related request class, and the request body is parsed as
 * UTF-8 JSON into that class so its verifyParameters check can reject bad input. After a response
 * arrives, an optional hook sees the raw body. A code of 0 builds K by reflection, any other code
 * becomes PlatformApiError, and a non-2xx status becomes HttpError. enqueue reports these outcomes
 * to a callback, while execute throws them.
 */
package com.velravik.sdk.platform.call;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.func.PlatformApiFunc0;
import com.velravik.sdk.throwable.HttpError;
import com.velravik.sdk.throwable.ParameterError;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.sdk.throwable.SDKInnerError;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import com.google.gson.Gson;

import okio.Buffer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlatformApiCall<T extends BaseResponse, K extends PlatformApiResult<T>> {

	/**
	 * Set by doOnResponseBack; it runs on every body from a 2xx response, before the code check
	 * and even when the code signals failure.
	 */
	private PlatformApiFunc0<T> mFunc;
	private Call mCall;

	/**
	 * Set by ignoreCheckLogin; when false, checkLoginCanExecute reads the cached user's login
	 * flag.
	 */
	private boolean ignoreLogin = false;

	/**
	 * Both classes are filled in by getActualClasses from the subclass's generic type arguments.
	 */
	private Class<T> tClass;
	private Class<K> kClass;

	public PlatformApiCall(Call<T> call) {
		mCall = call;
		getActualClasses();
	}

	/**
	 * 检查登录
	 */
	public boolean checkLoginCanExecute() {
		boolean canExecute = true;

		if (!ignoreLogin) {
			User user = UserCache.getCache().getUser();
			canExecute = user.isLogin();
		}

		return canExecute;
	}

	public PlatformApiCall<T, K> doOnResponseBack(PlatformApiFunc0<T> func) {
		mFunc = func;
		return this;
	}

	/**
	 * Unlike execute, a call with no request body is rejected outright with SDKInnerError instead
	 * of being sent without validation.
	 */
	public void enqueue(final PlatformApiCallback<K> callback) {

		if(mCall == null || mCall.request() == null || mCall.request().body() == null) {
			if(callback != null) {
				callback.onFailure(new SDKInnerError("Request is error"));
			}
			return;
		}
		try {
			// T needs an accessible no-argument constructor; this instance is used only to ask for
			// its related request class.
			T tRes = tClass.newInstance();
			Gson gson = new Gson();
			BaseRequest tReq = null;

			Class<? extends BaseRequest> requestClass = tRes.getRelateRequestClass();
			if(requestClass != null) {
				Buffer buffer = new Buffer();
				// The body is copied into an okio buffer without consuming the call, so the same
				// request can still be sent afterwards.
				mCall.request().body().writeTo(buffer);
				tReq = gson.fromJson(buffer.readString(Charset.forName("UTF-8")), tRes.getRelateRequestClass());
				// When a callback is present, a failed verification reports ParameterError and
				// returns before anything is sent.
				if(!tReq.verifyParameters() && callback != null) {
					callback.onFailure(new ParameterError());
					return;
				}
			}
		} catch (InstantiationException e) {
			e.printStackTrace();
			if(callback != null) {
				callback.onFailure(e);
			}
			return;
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			if(callback != null) {
				callback.onFailure(e);
			}
			return;
		} catch (IOException e) {
			e.printStackTrace();
			if(callback != null) {
				callback.onFailure(e);
			}
			return;
		}

		mCall.enqueue(new Callback<T>() {
			@Override
			public void onResponse(Call<T> call, Response<T> response) {
				if(response.isSuccessful()) {
					T tRes = response.body();
					if(mFunc != null) {
						mFunc.doWithResponse(tRes);
					}
					// Code 0 means success; any other code, such as 3, reaches the callback as
					// PlatformApiError(3).
					if(tRes.getCode() == 0) {
						Constructor constructor = null;
						try {
							// getConstructor finds only public constructors, so K must declare a
							// public constructor whose single parameter has exactly T's class; any
							// reflection failure reaches the callback as SDKInnerError.
							constructor = kClass.getConstructor(new Class[]{tClass});
							constructor.setAccessible(true);
							K kRes = (K)constructor.newInstance(tRes);
							if(callback != null) {
								callback.onSuccess(kRes);
							}
						} catch (InstantiationException e) {
							e.printStackTrace();
							if(callback != null) {
								callback.onFailure(new SDKInnerError(e.getMessage()));
							}
						} catch (IllegalAccessException e) {
							e.printStackTrace();
							if(callback != null) {
								callback.onFailure(new SDKInnerError(e.getMessage()));
							}
						} catch (InvocationTargetException e) {
							e.printStackTrace();
							if(callback != null) {
								callback.onFailure(new SDKInnerError(e.getMessage()));
							}
						} catch (NoSuchMethodException e) {
							e.printStackTrace();
							if(callback != null) {
								callback.onFailure(new SDKInnerError(e.getMessage()));
							}
						}
					} else {
						if(callback != null) {
							callback.onFailure(new PlatformApiError(tRes.getCode()));
						}
					}
				} else {
					// A non-2xx status carries the HTTP status code and message into HttpError.
					if(callback != null) {
						callback.onFailure(new HttpError(response.code(), response.message()));
					}
				}
			}

			@Override
			public void onFailure(Call<T> call, Throwable t) {
				if(callback != null) {
					callback.onFailure(t);
				}
			}
		});
	}

	/**
	 * Runs the request synchronously on the calling thread, so on Android it cannot be called from
	 * the main thread; it uses the same validation and success rules as enqueue, but throws
	 * instead of calling back.
	 */
	public K execute() throws SDKInnerError, PlatformApiError, HttpError, ParameterError {
		checkLoginCanExecute();
		// 请求体存在时先校验请求参数
		if(mCall != null && mCall.request() != null && mCall.request().body() != null) {
			T tRes = null;
			Gson gson = new Gson();
			BaseRequest tReq = null;
			try {
				tRes = tClass.newInstance();
			} catch (InstantiationException e) {
				e.printStackTrace();
				throw new SDKInnerError(e.getMessage());
			} catch (IllegalAccessException e) {
				e.printStackTrace();
				throw new SDKInnerError(e.getMessage());
			}

			Class<? extends BaseRequest> requestClass = tRes.getRelateRequestClass();
			if(requestClass != null) {
				Buffer buffer = new Buffer();
				try {
					mCall.request().body().writeTo(buffer);
				} catch (IOException e) {
					e.printStackTrace();
					throw new SDKInnerError(e.getMessage());
				}
				// Runs only when T names a related request class; without one, the request is sent
				// without checking its parameters.
				tReq = gson.fromJson(buffer.readString(Charset.forName("UTF-8")), tRes.getRelateRequestClass());
				if (!tReq.verifyParameters()) {
					throw new ParameterError();
				}
			}
		}
		try {
			// The call is executed even when it has no request body, because the validation block
			// above is simply skipped in that case.
			Response response = mCall.execute();

			if(!response.isSuccessful()) {
				throw new HttpError(response.code(), response.message());
			}

			K kRes = null;

			T tRes = (T)response.body();
			if(mFunc != null) {
				mFunc.doWithResponse(tRes);
			}
			if(tRes.getCode() == 0) {
				Constructor constructor = null;
				try {
					constructor = kClass.getConstructor(tClass);
					constructor.setAccessible(true);
					kRes = (K)constructor.newInstance(tRes);
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
					throw new SDKInnerError(e.getMessage());
				} catch (InvocationTargetException e) {
					e.printStackTrace();
					throw new SDKInnerError(e.getMessage());
				} catch (InstantiationException e) {
					e.printStackTrace();
					throw new SDKInnerError(e.getMessage());
				} catch (IllegalAccessException e) {
					e.printStackTrace();
					throw new SDKInnerError(e.getMessage());
				}
			} else {
				throw new PlatformApiError(tRes.getCode());
			}
			return kRes;
		} catch (IOException e) {
			e.printStackTrace();
			// Network I/O failures reach the caller as SDKInnerError carrying the original
			// message.
			throw new SDKInnerError(e.getMessage());
		}
	}

	/**
	 * This must run on a subclass with concrete type arguments, such as new PlatformApiCall<A,
	 * B>(call) {}; created directly, the generic superclass is Object, and the cast to
	 * ParameterizedType throws ClassCastException.
	 */
	public void getActualClasses() {
		Type mySuperClass = getClass().getGenericSuperclass();
		// 获取范型参数数组
		Type[] types = ((ParameterizedType)mySuperClass).getActualTypeArguments();
		// 获取第一个类型参数的真实类型
		tClass = (Class<T>)types[0];
		kClass = (Class<K>)types[1];
	}

	/**
	 * After this, checkLoginCanExecute returns true without reading the user cache.
	 */
	public PlatformApiCall<T, K> ignoreCheckLogin() {
		this.ignoreLogin = true;
		return this;
	}
}
