/*
 * Holds the details of one device from the V3 detail response. createBy copies the body's raw
 * fields into private fields. The getters convert codes on each call: device_type to DeviceType,
 * online to OnlineType, class_code to ProductType, and each sup_netset entry to a
 * NetworkConfigureMethod. Until a body has been copied, the fields hold their defaults of null or
 * 0, so the converting getters are passed those defaults.
 */
package com.velravik.sdk.platform.result.deviceinfo.v3;

import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.device.NetworkConfigureMethod;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceDetailInfoResponseV3;

import java.util.ArrayList;
import java.util.List;

public class DeviceDetailInfoResultV3 extends PlatformApiResult<DeviceDetailInfoResponseV3> {

    private String device_id;//device_id:  设备ID
    private int device_type;//device_type: 监控设备类型
    private String class_code;//class_code: 设备类型编码
    private int online;//online:  掉线状态
    private String like_name;//like_name:  设备别名
    private String location;//location:  设备地址信息
    private int channel_num;
    private String sn;
    private String ipaddr;
    private String owner_name;
    private String owner_like_name;
    /**
     * Raw configure-method codes kept as given; they are converted only in
     * getNetworkConfigureMethods.
     */
    private List<Integer> sup_netset;

    public DeviceDetailInfoResultV3(DeviceDetailInfoResponseV3 response) {
        super(response);
    }

    public int getChannelNum() {
        return channel_num;
    }

    /**
     * 获取设备别名
     */
    public String getDeviceAlias() {
        return like_name;
    }

    /**
     * 获取设备 id
     */
    public String getDeviceId() {
        return device_id;
    }


    /**
     * 获取设备类型
     */
    public DeviceType getDeviceType() {
        // Converted from the stored int on every call; before createBy this passes 0.
        return DeviceType.getDeviceType(device_type);
    }

    public String getIpAddr() {
        return ipaddr;
    }

    public String getLocation() {
        return location;
    }

    /**
     * 获取设备的组网方式列表
     */
    public List<NetworkConfigureMethod> getNetworkConfigureMethods() {
        // Builds a new list on each call, and a null sup_netset gives an empty list. For example,
        // codes [1, 3] give two methods in that order.
        List<NetworkConfigureMethod> networkConfigureMethods = new ArrayList<>();
        if (sup_netset != null) {
            for (int code : sup_netset) {
                networkConfigureMethods.add(NetworkConfigureMethod.getNetworkConfigureMethod(code));
            }
        }
        return networkConfigureMethods;
    }

    /**
     * 获取设备掉线状态
     */
    public OnlineType getOnlineType() {
        // Converts the stored online code on each call.
        return OnlineType.getOnlineType(online);
    }

    /**
     * 获取设备拥有者的别名
     */
    public String getOwnerAlias() {
        return owner_like_name;
    }

    /**
     * 获取设备拥有者的用户名
     */
    public String getOwnerName() {
        return owner_name;
    }

    /**
     * 参考ProductType
     * 获取设备类型编码
     */
    public ProductType getProductType() {
        // Converts class_code on each call; it stays null until createBy copies a body.
        return ProductType.getProductType(class_code);
    }

    public String getSerialNumber() {
        return sn;
    }

    @Override
    public String toString() {
        // Labels itself DeviceDetailInfoResult and prints the raw stored fields, not the converted
        // values.
        return "DeviceDetailInfoResult{" +
                "device_id='" + device_id + '\'' +
                ", like_name='" + like_name + '\'' +
                ", sn='" + sn + '\'' +
                ", device_type=" + device_type +
                ", channel_num=" + channel_num +
                ", location='" + location + '\'' +
                ", ipaddr='" + ipaddr + '\'' +
                ", owner_name='" + owner_name + '\'' +
                ", owner_like_name='" + owner_like_name + '\'' +
                ", online=" + online +
                ", class_code='" + class_code + '\'' +
                ", sup_netset=" + sup_netset +
                '}';
    }

    @Override
    public void createBy(DeviceDetailInfoResponseV3 response) {
        DeviceDetailInfoResponseV3.Body body = response.body;
        // Without a body, every field keeps its previous value.
        if (body != null) {
            device_id = body.device_id;
            like_name = body.like_name;
            sn = body.sn;
            device_type = body.device_type;
            channel_num = body.channel_num;
            location = body.location;
            ipaddr = body.ipaddr;
            owner_name = body.owner_name;
            owner_like_name = body.owner_like_name;
            online = body.online;
            class_code = body.class_code;
            sup_netset = body.sup_netset;
        }
    }
}
