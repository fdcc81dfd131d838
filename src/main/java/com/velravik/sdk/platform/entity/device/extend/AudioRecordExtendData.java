package com.velravik.sdk.platform.entity.device.extend;

import com.velravik.sdk.device.constant.DataCode;
import java.io.Serializable;

/**
 * 对讲录音参数
 */
public class AudioRecordExtendData implements Serializable {

    private int sampleRate = 8000;
    private DataCode dataCode = DataCode.G711A;

    public int getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public DataCode getDataCode() {
        return dataCode;
    }

    public void setDataCode(DataCode dataCode) {
        this.dataCode = dataCode;
    }

}
