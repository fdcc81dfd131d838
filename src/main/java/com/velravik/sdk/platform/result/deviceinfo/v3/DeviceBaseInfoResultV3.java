/*
 * Converts the V3 base-info response into one DeviceBaseInfo per body item, carrying the product,
 * factory and photo fields across. Raw codes are mapped to library types: class_code to a
 * ProductType and sup_netset to supported network settings. createBy builds the list that
 * getDeviceBaseInfoList returns.
 */
package com.velravik.sdk.platform.result.deviceinfo.v3;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.device.NetworkConfigureMethod;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceBaseInfoResponseV3;

import java.util.ArrayList;
import java.util.List;

public class DeviceBaseInfoResultV3 extends PlatformApiResult<DeviceBaseInfoResponseV3> {

    private List<DeviceBaseInfo> infos;

    public DeviceBaseInfoResultV3(DeviceBaseInfoResponseV3 response) {
        super(response);
    }

    /**
     * 获取设备的基本信息
     */
    public List<DeviceBaseInfo> getDeviceBaseInfoList() {
        return infos;
    }

    @Override
    public void createBy(DeviceBaseInfoResponseV3 response) {
        // Reset on each call; a null body leaves an empty list, and before createBy runs the
        // getter returns null.
        infos = new ArrayList<>();
        List<DeviceBaseInfoResponseV3.Body> body = response.body;
        if (body != null) {
            for (DeviceBaseInfoResponseV3.Body b : body) {
                DeviceBaseInfo info = new DeviceBaseInfo();
                info.setDeviceId(b.device_id);
                info.setPhotoPath(b.photo_path);
                // product_code is stored as the product mode.
                info.setProductMode(b.product_code);
                info.setFactoryName(b.fac_name);
                info.setFactoryWebsite(b.fac_website);
                info.setFactoryMallSite(b.fac_mallsite);
                info.setFactoryLogoPath(b.fac_logopath);
                // The entity takes a list of product types, but the body has a single class_code,
                // so each info gets a one-element list.
                ArrayList<ProductType> productTypes = new ArrayList<>();
                productTypes.add(ProductType.getProductType(b.class_code));
                info.setProductTypes(productTypes);
                // The raw sup_netset value is converted by
                // NetworkConfigureMethod.handleDeviceNetworkConfigure.
                info.setSupportedNetSet(NetworkConfigureMethod.handleDeviceNetworkConfigure(b.sup_netset));
                info.setMedia(b.is_media == 0);
                infos.add(info);
            }
        }

    }
}
