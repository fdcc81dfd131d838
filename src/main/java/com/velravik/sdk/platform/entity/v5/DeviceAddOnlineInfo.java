/*
 * Bundles a device's id, owner name and alias, online type, added state and product types into one
 * value. All fields are private, start as null and change only through setters. The product type
 * list is stored and returned by reference, so changes a caller makes to that list show up here.
 */
package com.velravik.sdk.platform.entity.v5;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;

import java.util.List;

public class DeviceAddOnlineInfo {

    private String deviceId;
    private String ownerName;
    private String ownerAlias;
    private OnlineType onlineType;
    private AddedState addedState;
    private List<ProductType> productTypes;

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
     * Returns null until setProductTypes runs.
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
