/*
 * Holds one device as it appears in an added-and-online listing: its id, owner name and alias,
 * product types, whether it is already added, and how it is online. It is a plain mutable holder.
 * Every field starts null and is filled only through the setters, and each getter returns the
 * field unchanged.
 */
package com.velravik.sdk.platform.entity.deviceinfo;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;

import java.util.List;

public class DeviceAddedOnlineInfoV3 {
    /**
     * 产品型号
     */
    private List<ProductType> productTypes;
    /**
     * 设备对应的gwId
     */
    private String deviceId;
    /**
     * 所属人名称
     */
    private String ownerName;
    /**
     * 所属人别名
     */
    private String ownerAlias;
    /**
     * 是否已添加到设备列表
     */
    private AddedState addedState;
    /**
     * 设备在线类型
     */
    private OnlineType onlineType;

    public AddedState getAddedState() {
        return addedState;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public OnlineType getOnlineType() {
        return onlineType;
    }

    public String getOwnerAlias() {
        return ownerAlias;
    }

    public String getOwnerName() {
        return ownerName;
    }

    /**
     * Returns the same list object that was passed to the setter, not a copy, so changes made
     * through either reference are seen by both. It is null until set.
     */
    public List<ProductType> getProductTypes() {
        return productTypes;
    }

    public void setAddedState(AddedState addedState) {
        this.addedState = addedState;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setOnlineType(OnlineType onlineType) {
        this.onlineType = onlineType;
    }

    public void setOwnerAlias(String ownerAlias) {
        this.ownerAlias = ownerAlias;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setProductTypes(List<ProductType> productTypes) {
        this.productTypes = productTypes;
    }
}
