/*
 * Holds one device's ID, product mode, factory name, owner, added state, online type, product
 * type, photo path and source type in a plain mutable bean. It can be created empty and filled
 * through setters, as the info model does, or copied field by field through the copy constructor
 * or copyFrom. Both copy paths cover the same nine fields, so a field added later has to go into
 * both.
 */
package device.info;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;

public class DeviceInfo {
    private String deviceId;
    private String productMode;
    private String factoryName;
    private String ownerName;
    private AddedState addedState;  //added to user account
    private OnlineType onlineType;
    private ProductType productType;
    private String photoPath;
    /**
     * The platform lookups in the info model never set sourceType, so it stays 0 unless set
     * directly. copyFrom and the copy constructor carry it over.
     */
    private int sourceType;

    public AddedState getAddedState() {
        return this.addedState;
    }

    public String getFactoryName() {
        return this.factoryName;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public int getSourceType() {
        return this.sourceType;
    }

    public String getProductMode() {
        return this.productMode;
    }

    public OnlineType getOnlineType() {
        return this.onlineType;
    }

    public String getOwnerName() {
        return this.ownerName;
    }

    public String getPhotoPath() {
        return this.photoPath;
    }

    public ProductType getProductType() {
        return this.productType;
    }

    public void setAddedState(AddedState addedState) {
        this.addedState = addedState;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setProductMode(String productMode) {
        this.productMode = productMode;
    }

    public void setOnlineType(OnlineType onlineType) {
        this.onlineType = onlineType;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setProductType(ProductType productType) {
        this.productType = productType;
    }

    /**
     * Overwrites every field of this object with the other object's values. References are copied
     * as they are, and a null argument throws NullPointerException on the first getter.
     */
    public void copyFrom(DeviceInfo deviceInfo) {
        this.deviceId = deviceInfo.getDeviceId();
        this.productMode = deviceInfo.getProductMode();
        this.factoryName = deviceInfo.getFactoryName();
        this.ownerName = deviceInfo.getOwnerName();
        this.addedState = deviceInfo.getAddedState();
        this.onlineType = deviceInfo.getOnlineType();
        this.productType = deviceInfo.getProductType();
        this.photoPath = deviceInfo.getPhotoPath();
        this.sourceType = deviceInfo.getSourceType();
    }

    /**
     * Builds a copy with the same nine fields as copyFrom. The source must be non-null.
     */
    public DeviceInfo(DeviceInfo deviceInfo) {
        this.deviceId = deviceInfo.getDeviceId();
        this.productMode = deviceInfo.getProductMode();
        this.factoryName = deviceInfo.getFactoryName();
        this.ownerName = deviceInfo.getOwnerName();
        this.addedState = deviceInfo.getAddedState();
        this.onlineType = deviceInfo.getOnlineType();
        this.productType = deviceInfo.getProductType();
        this.photoPath = deviceInfo.getPhotoPath();
        this.sourceType = deviceInfo.getSourceType();
    }

    /**
     * Leaves every reference null and sourceType 0, ready to be filled through setters.
     */
    public DeviceInfo() {}
}
