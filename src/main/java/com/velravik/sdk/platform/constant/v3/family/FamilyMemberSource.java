/*
 * Maps the way a member entered a family, 1 for creator invitation and 2 for self-join, to
 * constants and back.
 */
package com.velravik.sdk.platform.constant.v3.family;

/**
 * 添加家庭成员的类型
 */

public enum FamilyMemberSource {
    /**
     * 创建人邀请进
     */
    CREATER_INVITE(1),
    /**
     * 成员自己加入
     */
    MEMBER_JOIN(2);
    private int type;

    FamilyMemberSource(int type) {
        this.type = type;
    }

    /**
     * Any code other than 2, e.g. 0 or 3, resolves to CREATER_INVITE, so the result is never null.
     */
    public static FamilyMemberSource getFamilyMemberSource(int type) {
        if (CREATER_INVITE.type == type) {
            return CREATER_INVITE;
        }
        if (MEMBER_JOIN.type == type) {
            return MEMBER_JOIN;
        }
        return CREATER_INVITE;
    }

    public int getType() {
        return type;
    }
}
