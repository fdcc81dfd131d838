/*
 * Describes one family group. Its numeric id and name are fixed at construction, and the details
 * of the user who created it (account, nickname, user id, phone area code), a creation time and a
 * confirmation type can be added later. Every field other than id and name stays null or 0 until
 * its setter runs. The class is Serializable, and the non-transient confirmType is written along
 * with the rest.
 */
package com.velravik.sdk.platform.entity.v3;

import com.velravik.sdk.platform.constant.v3.family.FamilyConfirmType;

import java.io.Serializable;

public class FamilyInfo implements Serializable {


    /**
     * Keeping this value fixed lets serialized FamilyInfo objects still deserialize after
     * compatible class changes. Changing it makes earlier serialized forms fail to load.
     */
    private static final long serialVersionUID = -8428587683306150044L;

    private String createrUserAccount;//创建者的账号
    private String createUserLikeName;//创建者的昵称
    private String createrUserId;//创建者的UserId
    private String createrUserPhoneCode;//创建者的电话地区码
    private int familyId;//家id
    private String familyName;// 家名称
    private long createTime;//创建时间
    /**
     * No constructor sets this, so it is null unless setConfirmType is called. A non-null value
     * must be serializable for the object to serialize.
     */
    private FamilyConfirmType confirmType;

    /**
     * This is the only constructor, so every instance needs an id and a name up front. super()
     * only runs Object's constructor.
     */
    public FamilyInfo(int familyId, String familyName) {
        super();
        this.familyId = familyId;
        this.familyName = familyName;
    }

    public FamilyConfirmType getConfirmType() {
        return confirmType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCreateUserAccount() {
        return createrUserAccount;
    }

    public String getCreateUserId() {
        return createrUserId;
    }

    public String getCreateUserLikeName() {
        return createUserLikeName;
    }

    public String getCreateUserPhoneCode() {
        return createrUserPhoneCode;
    }

    public int getFamilyId() {
        return familyId;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setConfirmType(FamilyConfirmType confirmType) {
        this.confirmType = confirmType;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreateUserAccount(String createrUserAccount) {
        this.createrUserAccount = createrUserAccount;
    }

    public void setCreateUserId(String createrUserId) {
        this.createrUserId = createrUserId;
    }

    public void setCreateUserLikeName(String createUserLikeName) {
        this.createUserLikeName = createUserLikeName;
    }

    public void setCreateUserPhoneCode(String createrUserPhoneCode) {
        this.createrUserPhoneCode = createrUserPhoneCode;
    }

    public void setFamilyId(int familyId) {
        this.familyId = familyId;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }


}
