/*
 * Keeps the logged-in user, the client token response and an auto-pay flag for the process, and
 * passes user changes on to UserDao. getUser makes an empty User when none is held, so callers
 * such as DeviceCache always get an object back. saveUser and updateUser change the held user and
 * then save it; release marks the latest stored login as logged out and drops the held user, but
 * keeps the token response and auto-pay flag.
 */
package com.velravik.sdk.platform.cache;

import com.velravik.sdk.cloud.v5.ClientTokenResponse;

import java.util.List;

public class UserCache {

	private static UserCache mCache = null;

	/**
	 * 当前登录用户
	 */
	private User mAuthor;

	private ClientTokenResponse mClientTokenResponse;

	private boolean mAutoPay;

	private UserCache() {
	}

	public static UserCache getCache() {
		if (mCache == null) {
			synchronized (UserCache.class) {
				if (mCache == null) {
					mCache = new UserCache();
				}
			}
		}
		return mCache;
	}

	/**
	 * Does nothing when no stored user is found; otherwise only the login flag is cleared and
	 * saved back.
	 */
	private void logout() {
		User user=UserDao.getInstance().findLastestLoginUser() ;
		if (user == null) {
			return;
		}
		user.setLogin(false);
		UserDao.getInstance().saveOrUpdateUser(user);
	}

	public void deleteUserCache(String accountName) {
		UserDao.getInstance().deleteUser(accountName);

	}

	public synchronized List<User> findAllUser() {
		return UserDao.getInstance().findAllUser();

	}

	public synchronized ClientTokenResponse getClientTokenResponse() {
		return mClientTokenResponse;
	}

	public synchronized User getLastestLoginUser() {
		return UserDao.getInstance().findLastestLoginUser();
	}

	public synchronized User getUser() {
		if (mAuthor == null) {
			mAuthor = new User();
		}
		return mAuthor;
	}

	public boolean isAutoPay() {
		return mAutoPay;
	}

	public synchronized void release() {
		logout();
		mAuthor = null;
	}

	public synchronized void saveUser(String token, String accountName,
			String password, String userId, boolean isLogIn,
			boolean is_perfect) {
		// The held user is overwritten in place, and the login time is stamped with the current
		// clock, not a value from the caller.
		if (mAuthor == null) {
			mAuthor = new User();
		}
		mAuthor.setToken( token );
		mAuthor.setAccountName(accountName);
		mAuthor.setPassword(password);
		mAuthor.setUserId(userId);
		mAuthor.setLogin(isLogIn);
		mAuthor.setLastLoginTime(System.currentTimeMillis());
		mAuthor.setIs_perfect( is_perfect );
		UserDao.getInstance().saveOrUpdateUser(mAuthor);

	}

	public void setAutoPay(boolean autoPay) {
		this.mAutoPay = autoPay;
	}

	public synchronized void setClientTokenResponse(
			ClientTokenResponse mClientTokenResponse) {
		this.mClientTokenResponse = mClientTokenResponse;
	}

	public synchronized void updateUser(User user) {
		if (mAuthor == null) {
			mAuthor = new User();
		}
		// With no account name held yet, the incoming user's name is taken, so the next check
		// matches and its fields are copied.
		if (mAuthor.getAccountName() == null) {
			mAuthor.setAccountName(user.getAccountName());
		}
		// Fields are copied only when the account names match; for example, held "a" and incoming
		// "b" copy nothing, yet "a" is still saved again below.
		if (mAuthor.getAccountName().equals(user.getAccountName())) {
			mAuthor.setPhotoUrl(user.getPhotoUrl());
			mAuthor.setSign(user.getSign());
			mAuthor.setAlias(user.getAlias());
			mAuthor.setLogin(user.isLogin());
			mAuthor.setLastLoginTime(user.getLastLoginTime());
			mAuthor.setPassword(user.getPassword());
			mAuthor.setUserId(user.getUserId());
			mAuthor.setToken( user.token );
			mAuthor.setIs_perfect( user.getIs_perfect() );
		}
		UserDao.getInstance().saveOrUpdateUser(mAuthor);
	}

}
