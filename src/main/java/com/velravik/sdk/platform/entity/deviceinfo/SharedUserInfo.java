/*
 * Describes one user a device has been shared with: id, account, display alias, avatar path, share
 * time and a confirmation flag. It is serializable but declares no serialVersionUID, so Java
 * derives one from the class shape, and adding or removing members changes that value.
 */
package com.velravik.sdk.platform.entity.deviceinfo;

import java.io.Serializable;

public class SharedUserInfo implements Serializable {

    /**
     * 用户ID
     */
    public String userId;

    /**
     * 用户账号
     */
    public String userAcc;

    /**
     * 用户别名
     */
    public String userLikeName;

    /**
     * 用户头像
     */
    public String photoPath;

    /**
     * 分享时间
     */
    public long shareTime;

    /**
     * 是否确认
     */
    public int isConfirm;

    /**
     * Returns the integer flag as set, 0 by default. The class gives no meaning to its other
     * values.
     */
    public int getIsConfirm() {
        return isConfirm;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public long getShareTime() {
        return shareTime;
    }

    public String getUserAcc() {
        return userAcc;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserLikeName() {
        return userLikeName;
    }

    public void setIsConfirm(int isConfirm) {
        this.isConfirm = isConfirm;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setShareTime(long shareTime) {
        this.shareTime = shareTime;
    }

    public void setUserAcc(String userAcc) {
        this.userAcc = userAcc;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserLikeName(String userLikeName) {
        this.userLikeName = userLikeName;
    }
}
