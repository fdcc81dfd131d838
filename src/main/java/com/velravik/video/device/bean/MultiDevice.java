package com.velravik.video.device.bean;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;

import java.util.List;

/**
 * A multi-channel device (NVR).
 */
public class MultiDevice extends VideoDevice {

    public static class Builder {
        private final MultiDevice device = new MultiDevice();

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

        public Builder setChanNum(int chanNum) {
            device.chan_num = chanNum;
            return this;
        }

        public MultiDevice build() {
            return device;
        }
    }
}
