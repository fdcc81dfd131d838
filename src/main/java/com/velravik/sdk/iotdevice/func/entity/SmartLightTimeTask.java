/*
 * Holds a smart light's timed task as eight bytes. Bytes 0 and 1 hold the minutes of day
 * big-endian and byte 2 the enable and repeat byte. Byte 3 holds the power action, byte 4 the
 * brightness, and bytes 5 to 7 red, green and blue. parseBytesToTask reads the same layout back
 * through the inherited and private handlers, skipping arrays of any other length.
 */
package com.velravik.sdk.iotdevice.func.entity;

import com.velravik.sdk.platform.constant.device.PowerStatus;
import com.velravik.sdk.platform.entity.device.extend.LightColor;

/**
 * <p/>
 * 智能灯的定时任务
 */
public class SmartLightTimeTask extends AbstractTimeTask {

    public static final int BYTE_DATA_LENGTH = 8;
    private PowerStatus taskAction;
    private long brightness;
    private LightColor color;

    public void setColor(LightColor color) {
        this.color = color;
    }

    public LightColor getColor() {
        return color;
    }

    public PowerStatus getTaskAction() {
        return taskAction;
    }

    public long getBrightness() {
        return brightness;
    }

    @Override
    public byte[] convertThisToBytes() {
        byte[] result = new byte[lengthOfData()];

        // Minutes above 65535 lose their high bits; 540 is written as 0x02 0x1C.
        int time = minutesOfDay;
        // 复合成两个byte
        result[0] = (byte) ((time >> 8) & 0xFF);
        result[1] = (byte) (time & 0xFF);

        result[2] = repeatToByte();

        // 任务当前执行的动作
        result[3] = (byte) (getTaskAction() != null ? getTaskAction().intValue() : 0);

        // 亮度
        result[4] = (byte) (brightness & 0x000000ff);

        // getColor must not be null.
        result[5] = (byte) (getColor().getRed() & 0x000000ff);
        result[6] = (byte) (getColor().getGreen() & 0x000000ff);
        result[7] = (byte) (getColor().getBlue() & 0x000000ff);
        return result;
    }

    /**
     * Brightness round-trips only within 0 to 255: 300 is written as 300 & 0xFF = 44 and read back
     * as 44.
     */
    private void handleByteBrightness(byte data) {
        // 取亮度
        setBrightness(data & 0xff);
    }


    /**
     * A null action is written as 0. Reading looks at bit 0 only, so any odd byte gives ON and any
     * even byte OFF.
     */
    private void handleByteAction(byte data) {
        // 取状态
        if ((data & (1 << 0)) != 0) {
            setTaskAction(PowerStatus.ON);
        } else {
            setTaskAction(PowerStatus.OFF);
        }
    }


    /**
     * Masking with 0xff turns each signed byte into 0 to 255, so 0xC8 becomes 200 rather than -56.
     */
    private void handleByteColor(byte data1, byte data2, byte data3) {
        setColor(new LightColor(data1 & 0xff, data2 & 0xff, data3 & 0xff));
    }


    @Override
    public int lengthOfData() {
        return BYTE_DATA_LENGTH;
    }

    public void setBrightness(long brightness) {
        this.brightness = brightness;
    }

    public void setTaskAction(PowerStatus taskAction) {
        this.taskAction = taskAction;
    }


    @Override
    public void parseBytesToTask(byte[] data) {
        if (data == null) {
            throw new NullPointerException("get null bytes");
        }
        if (data.length == BYTE_DATA_LENGTH) {
            handleByteTime(data[0], data[1]);
            handleByteRepeat(data[2]);

            handleByteAction(data[3]);
            handleByteBrightness(data[4]);
            handleByteColor(data[5], data[6], data[7]);
        }
    }

}
