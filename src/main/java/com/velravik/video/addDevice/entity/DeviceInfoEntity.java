/*
 * Holds one device's identity and status as merged from the platform's added-online and base-info
 * queries, with a getter and setter for each field. The copy constructor and update both copy all
 * nine fields from another instance: the first builds a new object, the second overwrites this one
 * in place so every holder of the reference sees the new values. Strings and enum values are
 * copied by reference.
 */
package com.velravik.video.addDevice.entity;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;

public class DeviceInfoEntity {
    private String deviceId;
    private String model;
    private String company;
    /**
     * Filled from the owner name reported by the added-online query.
     */
    private String ownerAccount;
    private AddedState addedState;
    private OnlineType onlineType;
    private ProductType productType;
    private String photoUrl;
    /**
     * Stays 0 until set, and the query model in this package never sets it, so entities it merges
     * carry 0 here.
     */
    private int deviceType;

    public DeviceInfoEntity() {
    }

    /**
     * Reads the argument through its getters with no null check, so passing null throws
     * NullPointerException.
     */
    public DeviceInfoEntity(DeviceInfoEntity deviceInfoEntity) {
        this.deviceId = deviceInfoEntity.getDeviceId();
        this.model = deviceInfoEntity.getModel();
        this.company = deviceInfoEntity.getCompany();
        this.ownerAccount = deviceInfoEntity.getOwnerAccount();
        this.addedState = deviceInfoEntity.getAddedState();
        this.onlineType = deviceInfoEntity.getOnlineType();
        this.productType = deviceInfoEntity.getProductType();
        this.photoUrl = deviceInfoEntity.getPhotoUrl();
        this.deviceType = deviceInfoEntity.getDeviceType();
    }

    /**
     * Unlike the copy constructor, this mutates the current object and overwrites deviceId as
     * well. Afterwards the entity may describe a different device from the one it held before.
     */
    public void update(DeviceInfoEntity deviceInfoEntity) {
        this.deviceId = deviceInfoEntity.getDeviceId();
        this.model = deviceInfoEntity.getModel();
        this.company = deviceInfoEntity.getCompany();
        this.ownerAccount = deviceInfoEntity.getOwnerAccount();
        this.addedState = deviceInfoEntity.getAddedState();
        this.onlineType = deviceInfoEntity.getOnlineType();
        this.productType = deviceInfoEntity.getProductType();
        this.photoUrl = deviceInfoEntity.getPhotoUrl();
        this.deviceType = deviceInfoEntity.getDeviceType();
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getOwnerAccount() {
        return ownerAccount;
    }

    public void setOwnerAccount(String ownerAccount) {
        this.ownerAccount = ownerAccount;
    }

    public AddedState getAddedState() {
        return addedState;
    }

    public void setAddedState(AddedState addedState) {
        this.addedState = addedState;
    }

    public OnlineType getOnlineType() {
        return onlineType;
    }

    public void setOnlineType(OnlineType onlineType) {
        this.onlineType = onlineType;
    }

    public ProductType getProductType() {
        return productType;
    }

    public void setProductType(ProductType productType) {
        this.productType = productType;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }
}
