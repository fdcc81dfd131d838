/*
 * Holds the current user's id, nickname, avatar URL and login flag as plain fields with getters
 * and setters; nothing validates the values, and a new Session starts with null strings and
 * loggedIn false.
 */
package app.user;

/**
 * Session Information
 */

public class Session {
    private String userId;
    private String nickname;
    private String avatarUrl;
    private boolean loggedIn;

    public String getUserId() {
        return this.userId;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getAvatarUrl() {
        return this.avatarUrl;
    }

    public boolean isLoggedIn() {
        return this.loggedIn;
    }


    public void setUserId(String value) {
        userId = value;
    }

    public void setNickname(String value) {
        nickname = value;
    }

    public void setAvatarUrl(String value) {
        avatarUrl = value;
    }

    public void setLoggedIn(boolean value) {
        loggedIn = value;
    }

}
