/*
 * Holds the rules one control command of one device must follow. It records which command it is,
 * its function class and its product types. It also holds the allowed values of each parameter and
 * the related commands that narrow a parameter's range. IotConstraintHandler fills every field
 * through the setters and files it under its SupportControlCmd.
 */
package com.velravik.sdk.iotdevice.func.constraint;

import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;

import java.io.Serializable;
import java.util.List;

/**
 * 控制命令对约束条件规则的建模
 */
public class IotDeviceConstraint implements Serializable {
	/**约束条件属于哪一个设备的*/
	private String mDeviceId;

	public String getDeviceId() {
		return mDeviceId;
	}

	public SupportControlCmd getSupportControlCmd() {
		return mSupportControlCmd;
	}

	/**约束条件具体是哪一个控制命令的*/
	private SupportControlCmd mSupportControlCmd;


	/**
	 * Null when the command's arg_type or arg_value string is empty; otherwise one Arg per
	 * ';'-separated type, in order.
	 */
	public List<Arg> getArgList() {
		return mArgList;
	}

	/**控制命令的参数列表*/
	private List<Arg> mArgList;

	/**控制命令所属哪些产品形态*/
	private List<ProductType> mProductTypes;

    public List<ProductType> getProductTypes() {
        return mProductTypes;
    }

    /**当前控制命令所对应功能的类*/
	private Class<? extends BaseFunc> mIotFuncClz;

	public Class<? extends BaseFunc> getIotFuncClz() {
		return mIotFuncClz;
	}

	/**
	 * 强相关命令列表
	 */
	public List<RelateCmdInfo> mRelateCmdInfo;
	/**
	 * Null when the argument list is null or empty or the restriction string is empty.
	 */
	public List<RelateCmdInfo> getRelateCmdInfo() {
		return mRelateCmdInfo;
	}

	public void setDeviceId(String mDeviceId) {
		this.mDeviceId = mDeviceId;
	}
	public void setSupportControlCmd(SupportControlCmd mSupportControlCmd) {
		this.mSupportControlCmd = mSupportControlCmd;
	}

	public void setArgList(List<Arg> mArgList) {
		this.mArgList = mArgList;
	}

    public void setProductTypes(List<ProductType> mProductTypes) {
        this.mProductTypes = mProductTypes;
    }

    public void setIotFuncClz(Class<? extends BaseFunc> mIotFuncClz) {
		this.mIotFuncClz = mIotFuncClz;
	}


	public void setRelateCmdInfo(List<RelateCmdInfo> mRelateCmdInfo) {
		this.mRelateCmdInfo = mRelateCmdInfo;
	}
}
