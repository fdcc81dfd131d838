package com.velravik.sdk.platform.entity.device.extend;

import com.velravik.sdk.device.constant.DataCode;
import java.io.Serializable;

/**
 * 监听播放参数
 */
public class AudioTrackExtendData implements Serializable {

    private int sampleRate = 8000;
    private int sampleBit = 16;
    private int channelNum = 1;
    private DataCode dataCode = DataCode.G711A;

    public int getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getSampleBit() {
        return sampleBit;
    }

    public void setSampleBit(int sampleBit) {
        this.sampleBit = sampleBit;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public DataCode getDataCode() {
        return dataCode;
    }

    public void setDataCode(DataCode dataCode) {
        this.dataCode = dataCode;
    }

}
