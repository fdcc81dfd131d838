package com.velravik.video.device.bean;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;

import java.util.List;

/**
 * A single-channel device (IPC, doorbell, hub camera, garage camera).
 */
public class SingleDevice extends VideoDevice {

    public static class Builder {
        private final SingleDevice device = new SingleDevice();

        public Builder setDevice_id(String deviceId) {
            device.device_id = deviceId;
            return this;
        }

        public Builder setDeviceType(List<ProductType> deviceType) {
            device.deviceType = deviceType;
            return this;
        }

        public Builder setOnlineType(OnlineType onlineType) {
            device.onlineType = onlineType;
            return this;
        }

        public Builder setCur_chan(int channel) {
            device.chan_num = channel;
            return this;
        }

        public SingleDevice build() {
            return device;
        }
    }
}
