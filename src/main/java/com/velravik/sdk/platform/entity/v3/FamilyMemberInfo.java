/*
 * Describes one member of a family group: the member's account, nickname, user id and phone area
 * code, a status, how the member was added, a remark, a creation time and a confirmed flag. The
 * class has only the implicit no-argument constructor, so each field is null, 0 or false until its
 * setter runs.
 */
package com.velravik.sdk.platform.entity.v3;

import com.velravik.sdk.platform.constant.v3.family.FamilyMemberSource;
import com.velravik.sdk.platform.constant.v3.family.FamilyMemberStatus;

import java.io.Serializable;

public class FamilyMemberInfo implements Serializable {

	private static final long serialVersionUID = 6898559484409356743L;
	private FamilyMemberStatus status;

	private String userAccount;
	private String userLikeName;
	private String userId;
	private String userPhoneCode;
	
	private long createTime;//成员创建时间
	private FamilyMemberSource memberSource;

	private String remark;

	private boolean isConfirmed ;

	public long getCreateTime() {
		return createTime;
	}


	/**
	 * The field is named status, but it is read and written only through getFamilyMemberStatus and
	 * setFamilyMemberStatus. It returns null until set.
	 */
	public FamilyMemberStatus getFamilyMemberStatus() {
		return status;
	}


	public FamilyMemberSource getMemberSource() {
		return memberSource;
	}


	public String getRemark() {
		return remark;
	}


	public String getUserAccount() {
		return userAccount;
	}


	public String getUserId() {
		return userId;
	}


	public String getUserLikeName() {
		return userLikeName;
	}


	public String getUserPhoneCode() {
		return userPhoneCode;
	}

	/**
	 * False by default, and changed only through setIsConfirmed.
	 */
	public boolean isConfirmed(){ return isConfirmed;}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}


	public void setFamilyMemberStatus(FamilyMemberStatus status) {
		this.status = status;
	}

	/**
	 * The setter carries an Is prefix that the getter isConfirmed lacks, so bean-style tools that
	 * match setConfirmed to isConfirmed may not pair them.
	 */
	public void setIsConfirmed(boolean isConfirnmed){this.isConfirmed = isConfirnmed;}

	public void setMemberSource(FamilyMemberSource memberSource) {
		this.memberSource = memberSource;
	}


	public void setRemark(String remark) {
		this.remark = remark;
	}


	public void setUserAccount(String userAccout) {
		this.userAccount = userAccout;
	}


	public void setUserId(String userId) {
		this.userId = userId;
	}


	public void setUserLikeName(String userLikeName) {
		this.userLikeName = userLikeName;
	}


	public void setUserPhoneCode(String userPhoneCode) {
		this.userPhoneCode = userPhoneCode;
	}


}
