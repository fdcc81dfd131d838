/*
 * Stores and reads User rows in a local database through the DbService base class, keyed by the
 * accountName column. saveOrUpdateUser is the entry used by the user cache: it inserts a user
 * whose account name is not stored yet, otherwise updates the existing row. When saving a
 * logged-in user, it first sets every logged-in row to logged out. Every database error is printed
 * and swallowed, so the lookups return null on failure.
 */
package com.velravik.video.cache;

import com.velravik.sdk.platform.cache.User;
import android.content.Context;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.database.DbService;
import com.velravik.sdk.database.xutils.exception.DbException;
import com.velravik.sdk.database.xutils.sqlite.Selector;
import com.velravik.sdk.database.xutils.sqlite.WhereBuilder;

import java.util.List;

public class UserDao extends DbService {

    private volatile static UserDao mInstance;
    private UserDao(Context context) {
        super(context);
    }

    public static UserDao getInstance() {
        if (mInstance == null) {
            synchronized (UserDao.class) {
                if (mInstance == null) {
                    // Built from the application context supplied by the SDK, which therefore has
                    // to be set up before the first call.
                    mInstance = new UserDao(Velravik.get().getBuilder().getContext());
                }
            }
        }
        return mInstance;
    }

    private void save(User user) {
        try {
            getDb().save(user);
        } catch (DbException e) {
            // Failures are only printed; the caller gets no signal that the user was not stored.
            e.printStackTrace();
        }
    }

    private void update(User user) {
        try {
            // Writes only the listed columns to the row with this account name. The password is
            // not among them, so an update leaves the stored password unchanged.
            getDb().update(user,
                    WhereBuilder.b("accountName", "=", user.getAccountName()),
                    "is_login", "alias", "last_login_time",
                    "photo_url", "sign", "user_id","token","user_id");
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void deleteUser(String accountName) {
        try {
            getDb().delete(User.class, WhereBuilder.b("accountName", "=", accountName));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public List<User> findAllUser() {
        List<User> users = null;
        try {
            users = getDb().findAll(User.class);
        } catch (DbException e) {
            e.printStackTrace();
        }

        return users;
    }
    public User findLastestLoginUser() {
        User User = null;
        try {
            // Returns the first row ordered by last_login_time, or null if the table is empty or
            // the query fails.
            User = getDb().findFirst(Selector.from(User.class).orderBy("last_login_time", true).limit(1));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return User;
    }

    public User findUserByAccountName(String accountName) {
        User User = null;
        try {
            User = getDb().findFirst(Selector.from(User.class).where("accountName", "=", accountName));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return User;
    }

    public void saveOrUpdateUser(User user) {
        if (user == null) {
            return;
        }

        // Clears the login flag of the other users first, so at most one row ends up logged in.
        // The row for this user is then written with its own flag.
        if (user.isLogin()) {
            updateAllUserOffline();
        }

        // Example: the first save for an account inserts a row; a later save for the same name
        // goes through update.
        User dbUser = findUserByAccountName(user.getAccountName());

        if (dbUser == null) {
            save(user);
        } else {
            update(user);
        }
    }

    public void updateAllUserOffline() {
        List<User> login = findAllUser();
        if(login != null){
            for (User User : login) {
                User.setLogin(false);
            }
            try {
                // The flag is cleared on the loaded objects and only the is_login column is
                // written back, restricted to rows currently logged in. A null result from
                // findAllUser skips the update.
                getDb().updateAll(login, WhereBuilder.b("is_login", "=", true), "is_login");
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }
}
