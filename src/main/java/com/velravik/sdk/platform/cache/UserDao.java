/*
 * Caches user account records in a local database table through the shared DbService handle, with
 * one lazily created instance for the whole process. Writes go through saveOrUpdateUser, which
 * checks whether a row with the same accountName exists and then inserts or updates it. When the
 * incoming user is logged in, every stored row is first marked offline, so the new user ends up as
 * the only logged-in row. Every database error is caught and printed, never thrown, so the reads
 * return null and the writes silently do nothing when the database fails.
 */
package com.velravik.sdk.platform.cache;

import android.content.Context;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.database.DbService;
import com.velravik.sdk.database.xutils.exception.DbException;
import com.velravik.sdk.database.xutils.sqlite.Selector;
import com.velravik.sdk.database.xutils.sqlite.WhereBuilder;
import com.velravik.sdk.utils.LogUtil;

import java.util.List;

/**
 * @Description 缓存用户信息至 DB
 */
public class UserDao extends DbService {

	private static volatile UserDao mInstance = null;

	/**
	 * Lazily creates the single instance with double-checked locking; the volatile field keeps
	 * other threads from seeing a half-built object. The first call needs the Velravik builder
	 * context to be set.
	 */
	public static UserDao getInstance() {
		if (mInstance == null) {
			synchronized (UserDao.class) {
				if (mInstance == null) {
					mInstance = new UserDao(Velravik.get().getBuilder().getContext());
				}
			}
		}
		return mInstance;
	}

	private UserDao(Context context) {
		super(context);
	}

	/**
	 * Inserts a new row; it is only called after findUserByAccountName found no row with this
	 * accountName.
	 */
	private void save(User user) {
		try {
			getDb().save(user);
		} catch (DbException e) {
			e.printStackTrace();
			e.getMessage();
		}
	}

	/**
	 * Rewrites only the listed columns of the row whose accountName matches, so other columns keep
	 * their stored values.
	 */
	private void update(User user) {
		try {
			getDb().update(user, WhereBuilder.b("accountName", "=", user.getAccountName()), 
					"is_login", 
					"alias",
					"password", 
					"last_login_time", 
					"photo_url",
					"sign", 
					"user_id",
					"token", 
					"user_id", 
					"is_perfect");
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Removes every row with this accountName; no matching row means nothing is deleted.
	 */
	public void deleteUser(String accountName) {
		try {
			getDb().delete(User.class, WhereBuilder.b("accountName", "=", accountName));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	// 获取所有账户信息
	public List<User> findAllUser() {
		// The list stays null when the query throws, so callers must check for null as well as for
		// an empty list.
		List<User> userList = null;
		try {
			userList = getDb().findAll(User.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return userList;
	}

	// 查找最新登录用户
	public User findLastestLoginUser() {
		User user = null;
		try {
			// In the xUtils Selector, a true second argument to orderBy sorts descending, so the
			// row with the largest last_login_time comes first; on an empty table findFirst gives
			// null.
			user = getDb().findFirst(Selector.from(User.class).orderBy("last_login_time", true).limit(1));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return user;
	}

	// 根据账户名获取用户信息
	public User findUserByAccountName(String accountName) {
		User user = null;
		try {
			user = getDb().findFirst(Selector.from(User.class).where("accountName", "=", accountName));
		} catch (DbException e) {
			e.printStackTrace();
			LogUtil.e("UserDao",e.getLocalizedMessage());
		}
		return user;
	}

	/**
	 * A null user is ignored rather than stored.
	 */
	public void saveOrUpdateUser(User user) {
		if (user == null) {
			return;
		}
		if (user.isLogin()) {
			// Must run before the save or update, or the new row would itself be switched offline.
			updateAllUserOffline();
		}

		// The lookup by accountName decides between insert and update, so two users with the same
		// accountName share one row.
		if (findUserByAccountName(user.getAccountName()) == null) {
			save(user);
		} else {
			update(user);
		}
	}

	// 更新所有账号设置为离线
	public void updateAllUserOffline() {
		List<User> users = findAllUser();
		if (users != null) {
			for (User user : users) {
				// Changes only the in-memory copies; updateAll below writes just the is_login
				// column, and only for rows that are currently logged in.
				user.setLogin(false);
			}
			try {
				getDb().updateAll(users, WhereBuilder.b("is_login", "=", true), "is_login");
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}
}
