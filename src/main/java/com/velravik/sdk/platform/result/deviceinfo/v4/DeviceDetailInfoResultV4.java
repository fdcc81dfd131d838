/*
 * Holds the single device record of a V4 device detail response as raw fields and converts some of
 * them on demand. createBy copies the body's fields one by one. The getters then return strings
 * and numbers unchanged, while online state, product type and the network setup list are decoded
 * through their enum lookups each time they are called. toString prints the raw stored values, not
 * the decoded ones.
 */
package com.velravik.sdk.platform.result.deviceinfo.v4;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.device.NetworkConfigureMethod;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceDetailInfoResponseV4;

import java.util.ArrayList;
import java.util.List;

public class DeviceDetailInfoResultV4 extends PlatformApiResult<DeviceDetailInfoResponseV4> {

    /**
     * Raw copies of the response body; each keeps its Java default (null, or 0 for the int fields)
     * when createBy has not run or the body was null.
     */
    private String  device_id;
    private String  like_name;
    private String  sn;
    private int     channel_num;
    private String  location;
    private String  ipaddr;
    private String  owner_name;
    private String  owner_like_name;
    private int     online;
    private String  class_code;
    private List<Integer> sup_netset;

    public DeviceDetailInfoResultV4(DeviceDetailInfoResponseV4 result) {
        super(result);
    }

    public int getChannelNum() {
        return channel_num;
    }

    public String getDeviceAlias() {
        return like_name;
    }

    public String getDeviceId() {
        return device_id;
    }

    public String getIpAddr() {
        return ipaddr;
    }

    public String getLocation() {
        return location;
    }

    /**
     * Builds a fresh list on every call, one entry per code in sup_netset in the same order, so
     * changes to the returned list do not reach this object. A null sup_netset gives an empty
     * list, and the codes [1, 2] give two mapped entries.
     */
    public List<NetworkConfigureMethod> getNetworkConfigureMethods() {
        List<NetworkConfigureMethod> list = new ArrayList<>();
        if (sup_netset != null) {
            for (int netSet : sup_netset) {
                list.add(NetworkConfigureMethod.getNetworkConfigureMethod(netSet));
            }
        }
        return list;
    }

    /**
     * Decoded from the stored int on each call, so the result follows whatever
     * OnlineType.getOnlineType maps that code to, and 0 is passed in when nothing was copied.
     */
    public OnlineType getOnlineType() {
        return OnlineType.getOnlineType(online);
    }

    public String getOwnerAlias() {
        return owner_like_name;
    }

    public String getOwnerName() {
        return owner_name;
    }

    /**
     * Returns one ProductType for class_code; a null class_code is passed straight to the lookup.
     */
    public ProductType getProductType() {
        return ProductType.getProductType(class_code);
    }

    public String getSerialNumber() {
        return sn;
    }

    @Override
    public String toString() {
        return "DeviceDetailInfoResultV4{" +
                "device_id='" + device_id + '\'' +
                ", like_name='" + like_name + '\'' +
                ", sn='" + sn + '\'' +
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
    public void createBy(DeviceDetailInfoResponseV4 result) {
        // With a null body every field is left as it was, so a result built from an empty response
        // reports null strings and zero counts.
        if(result.body != null){
            this.device_id = result.body.device_id;
            this.like_name = result.body.like_name;
            this.sn = result.body.sn;
            this.channel_num = result.body.channel_num;
            this.location = result.body.location;
            this.ipaddr = result.body.ipaddr;
            this.owner_name = result.body.owner_name;
            this.owner_like_name = result.body.owner_like_name;
            this.online = result.body.online;
            this.class_code = result.body.class_code;
            // Keeps the response's own list reference rather than a copy.
            this.sup_netset = result.body.sup_netset;
        }
    }

}
