/*
 * Carries one unit of audio or video data with its header fields. VideoDispatcher passes it
 * unchanged to listeners and reads only its time stamp, for SdRepairHelper. checkNull lets a
 * caller reject a unit whose codes or payload are missing.
 */
package com.velravik.sdk.device.bean;

import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.device.constant.DataType;

import app.device.cmd.util.NullCheckable;

/**
 * AV数据
 */
public class AvData implements NullCheckable {
    // data type
    public DataType data_type;
    // data code
    public DataCode data_code;
    // 通道号
    public int ch_no;
    // 是否是关键帧
    public int key_frame;
    /**
     * 时间戳
     */
    public int time_stamp;
    /**
     * total_seq, seq and size are stored as given. Nothing here checks that seq stays below
     * total_seq or that size matches data.length.
     */
    public int total_seq;
    public int seq;
    public int size;
    public byte[] data;

    /**
     * setGentleInterrupt can only turn this on. No method resets it; only a direct write to the
     * public field does.
     */
    public boolean gentleInterrupt;

    // flag to distinguish data type
    public int type;

    /**
     * Returns true, meaning incomplete, when data_code, data_type or the byte array is null. The
     * int fields are not checked.
     */
    @Override
    public boolean checkNull() {
        return data_code == null || data_type == null || data == null;
    }

    /**
     * Prints header fields only. The byte array, gentleInterrupt and type are left out, so logging
     * a frame does not dump its payload.
     */
    @Override
    public String toString() {
        return "AvData{" +
                "data_type=" + data_type +
                ", data_code=" + data_code +
                ", ch_no=" + ch_no +
                ", key_frame=" + key_frame +
                ", time_stamp=" + time_stamp +
                ", total_seq=" + total_seq +
                ", seq=" + seq +
                ", size=" + size +
                '}';
    }

    public int getCh_no() {
        return ch_no;
    }

    public byte[] getData() {
        return data;
    }

    public DataCode getData_code() {
        return data_code;
    }

    public DataType getData_type() {
        return data_type;
    }

    public int getKey_frame() {
        return key_frame;
    }

    public int getSeq() {
        return seq;
    }

    public int getSize() {
        return size;
    }

    public int getTime_stamp() {
        return time_stamp;
    }

    public int getTotal_seq() {
        return total_seq;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setData_code(DataCode data_code) {
        this.data_code = data_code;
    }

    public void setData_type(DataType data_type) {
        this.data_type = data_type;
    }

    public void setKey_frame(int key_frame) {
        this.key_frame = key_frame;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTime_stamp(int time_stamp) {
        this.time_stamp = time_stamp;
    }

    public void setTotal_seq(int total_seq) {
        this.total_seq = total_seq;
    }

    public void setGentleInterrupt() {
        this.gentleInterrupt = true;
    }

    public boolean isGentleInterrupt() {
        return gentleInterrupt;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
