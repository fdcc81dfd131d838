/*
 * Maps family confirmation codes 0 to 2 to constants; here an unknown code yields null instead of
 * a default constant.
 */
package com.velravik.sdk.platform.constant.v3.family;

/**
 * 家庭确认类型
 */

public enum FamilyConfirmType {
    /**
     * 成员确认
     */
    MEMBER_CONFIRM(0),
    /**
     * 已经确认
     */
    IS_CONFIRMED(1),
    /**
     * 创建人确认
     */
    CREATER_CONFIRM(2);
    private int type;

    FamilyConfirmType(int type) {
        this.type = type;
    }

    /**
     * Callers must check the result for null, because a code such as 3 or -1 matches no constant.
     */
    public static FamilyConfirmType getFamilyConfirmType(int type) {
        if (type == MEMBER_CONFIRM.type) {
            return MEMBER_CONFIRM;
        }
        if (type == IS_CONFIRMED.type) {
            return IS_CONFIRMED;
        }
        if (type == CREATER_CONFIRM.type) {
            return CREATER_CONFIRM;
        }
        return null;
    }

    public int getType() {
        return type;
    }
}
