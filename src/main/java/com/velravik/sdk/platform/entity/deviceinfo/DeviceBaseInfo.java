/*
 * Describes one device's static profile: its identity (id, serial number and MAC), maker details
 * and links, product model data, supported network setup methods, a skin package path, and whether
 * it acts as a media server. Every value is set and read through plain accessors with no checks,
 * so nulls pass through and the object holds exactly what the caller puts in.
 */
package com.velravik.sdk.platform.entity.deviceinfo;

import com.velravik.sdk.platform.constant.device.NetworkConfigureMethod;
import com.velravik.sdk.platform.constant.device.ProductType;

import java.util.List;

public class DeviceBaseInfo {

    /**
     * 设备唯一标示
     */
    private String deviceId;

    /**
     * 设备厂家名
     */
    private String factoryName;

    /**
     * 设备商logo地址
     */
    private String factoryLogoPath;

    /**
     * 设备商产品列表页
     */
    private String factoryMallSite;

    /**
     * 设备商网页地址
     */
    private String factoryWebsite;

    /**
     * 设备商电话号码
     */
    private String facPhone;

    /**
     * 设备对应的产品型号
     */
    private List<ProductType> productTypes;

    /**
     * 产品型号
     */
    private String productMode;

    /**
     * 设备序列号
     */
    private String sn;

    /**
     * 支持的联网类型集合
     */
    private List<NetworkConfigureMethod> supportedNetworks;

    /**
     * 皮肤包
     */
    private String photoPath;

    /**
     * MAC地址
     */
    private String mac;

    /**
     * 是否是媒体服务器
     */
    private boolean isMedia;

    public String getDeviceId() {
        return deviceId;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public String getFactoryLogoPath() {
        return factoryLogoPath;
    }

    public String getFactoryMallSite() {
        return factoryMallSite;
    }

    public String getFactoryWebsite() {
        return factoryWebsite;
    }

    public String getFacPhone() {
        return facPhone;
    }

    public String getSn() {
        return sn;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public String getMac() {
        return mac;
    }

    /**
     * Reads the isMedia flag. A boolean field defaults to false, so this stays false until
     * setMedia is called with true.
     */
    public boolean isMedia() {
        return isMedia;
    }

    /**
     * Both productTypes and productMode describe the product model, one as a list and one as a
     * single string. They are stored separately, and nothing here keeps them in step.
     */
    public List<ProductType> getProductTypes() {
        return productTypes;
    }

    public String getProductMode() {
        return productMode;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public void setFactoryLogoPath(String factoryLogoPath) {
        this.factoryLogoPath = factoryLogoPath;
    }

    public void setFactoryMallSite(String factoryMallSite) {
        this.factoryMallSite = factoryMallSite;
    }

    public void setFactoryWebsite(String factoryWebsite) {
        this.factoryWebsite = factoryWebsite;
    }

    public void setFacPhone(String facPhone) {
        this.facPhone = facPhone;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMedia(boolean is_media) {
        this.isMedia = is_media;
    }

    public void setProductTypes(List<ProductType> productTypes) {
        this.productTypes = productTypes;
    }

    public void setProductMode(String productMode) {
        this.productMode = productMode;
    }

    /**
     * Writes supportedNetworks. Its reading counterpart is getNetworkConfigureMethods rather than
     * a getter of the same name, so renaming the field or one accessor must be matched in the
     * other.
     */
    public void setSupportedNetSet(List<NetworkConfigureMethod> supportedNetSet) {
        this.supportedNetworks = supportedNetSet;
    }

    /**
     * Returns the list stored by setSupportedNetSet as the same reference, or null if it was never
     * set.
     */
    public List<NetworkConfigureMethod> getNetworkConfigureMethods() {
        return supportedNetworks;
    }

}
