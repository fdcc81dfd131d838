/*
 * Carries the command-related settings for one device: its id, a product-wide configuration
 * string, a reserved device configuration string, and the product models that support cloud
 * commands. It only stores and returns these values, with no parsing or checks.
 */
package com.velravik.sdk.platform.entity.deviceinfo;

import com.velravik.sdk.platform.constant.device.ProductType;

import java.util.List;

public class DeviceCmdInfo {

    /**
     * 设备对应的gwId
     */
    private String deviceId;

    /**
     * 产品全局配置,格式为CFG_K_V
     */
    private String productConfig;

    /**
     * 保留字段,可忽略
     */
    private String deviceConfig;

    /**
     * 云命令支持的产品model属性
     */
    private List<ProductType> productTypes;

    public String getDeviceConfig() {
        return deviceConfig;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Returns the configuration string exactly as set. Nothing here splits it into its key and
     * value parts.
     */
    public String getProductConfig() {
        return productConfig;
    }

    public List<ProductType> getProductTypes() {
        return productTypes;
    }

    public void setDeviceConfig(String deviceConfig) {
        this.deviceConfig = deviceConfig;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setProductConfig(String productConfig) {
        this.productConfig = productConfig;
    }

    public void setProductTypes(List<ProductType> productTypes) {
        this.productTypes = productTypes;
    }
}
