/*
 * Holds one timed thermostat command and converts it to and from a fixed 10-byte frame.
 * parseBytesToTask fills the fields from a frame, reading time and repeat through the parent
 * class's handlers and the rest through the private handleByte methods. convertThisToBytes writes
 * the same layout back from the fields, using the parent's minutesOfDay and repeatToByte. Bytes
 * 0–1 hold the time, 2 the repeat, 3 power, 4 mode, 5 wind speed, and 6–7 and 8–9 the two
 * temperatures as whole degrees and tenths.
 */
package com.velravik.sdk.iotdevice.func.entity;

import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.Mode;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.WindSpeed;
import com.velravik.sdk.platform.constant.device.PowerStatus;

import java.math.BigDecimal;

/**
 * 描述: 温控器定时任务
 */

public class TemperatureTimeTask extends AbstractTimeTask {
    /**
     * Frame size in bytes; parseBytesToTask ignores a frame of any other length, and
     * convertThisToBytes always allocates exactly this many.
     */
    private static final int COMMAND_LENGTH = 10;

    private PowerStatus taskAction;//开关机状态
    private Mode mode;//风扇模式
    private WindSpeed speed;//风速
    private float temperature1;//设置温度1
    private float temperature2;//设置温度2

    private void handleByteAction(byte b) {
        // Only the lowest bit counts, so 0x03 means ON and 0x02 means OFF.
        if ((b & 0x01) != 0) {
            setTaskAction(PowerStatus.ON);
        } else {
            setTaskAction(PowerStatus.OFF);
        }
    }

    private void handleByteMode(byte b) {
        // Masking reads the byte as unsigned 0–255 before the enum lookup, so 0xFF is looked up as
        // 255 rather than -1.
        int value = b & 0x00FF;
        setMode(Mode.getMode(value));
    }

    private void handleByteSpeed(byte b) {
        int value = b & 0x00FF;
        setSpeed(WindSpeed.getWindSpeed(value));
    }

    private void handleByteTemperature1(byte b1, byte b2) {
        float temperature = 0;
        float decimal = 0;
        // Whole degrees are read as unsigned 0–255, and only the last decimal digit of the second
        // byte is kept as tenths, so bytes 22 and 5 give 22.5, and 22 and 15 also give 22.5.
        temperature = (float) (b1 & 0x00FF);
        int decimalValue = b2 & 0x00FF;
        decimal = (float) (decimalValue % 10) / 10;
        setTemperature1(temperature + decimal);
    }

    private void handleByteTemperature2(byte b1, byte b2) {
        float temperature = 0;
        float decimal = 0;
        temperature = (float) (b1 & 0x00FF);
        int decimalValue = b2 & 0x00FF;
        decimal = (float) (decimalValue % 10) / 10;
        setTemperature2(temperature + decimal);
    }

    public Mode getMode() {
        return mode;
    }

    public WindSpeed getSpeed() {
        return speed;
    }

    public PowerStatus getTaskAction() {
        return taskAction;
    }

    public float getTemperature1() {
        return temperature1;
    }

    public float getTemperature2() {
        return temperature2;
    }

    @Override
    public int lengthOfData() {
        return COMMAND_LENGTH;
    }

    @Override
    public void parseBytesToTask(byte[] data) {
        if (data == null) {
            throw new NullPointerException("get null bytes");
        }

        // A frame of the wrong length returns without touching any field, so the previous values
        // remain.
        if (data.length != lengthOfData()) {
            return;
        }

        handleByteTime(data[0], data[1]);
        handleByteRepeat(data[2]);
        handleByteAction(data[3]);

        handleByteMode(data[4]);
        handleByteSpeed(data[5]);
        handleByteTemperature1(data[6], data[7]);
        handleByteTemperature2(data[8], data[9]);
    }

    @Override
    public byte[] convertThisToBytes() {
        byte[] bytes = new byte[lengthOfData()];
        // Minutes of the day go high byte first, so 450 minutes becomes 0x01 then 0xC2.
        bytes[0] = (byte) ((minutesOfDay >> 8) & 0xFF);
        bytes[1] = (byte) (minutesOfDay & 0xFF);
        bytes[2] = repeatToByte();
        // A null power state is sent as OFF, since only ON produces 0x01.
        bytes[3] = (byte) (getTaskAction() == PowerStatus.ON ? 0x01 : 0x00);


        Mode targetMode = getMode();
        // An unset mode or speed is sent as AUTO, so the frame is complete even when only the time
        // and power were set.
        if (targetMode == null) {
            targetMode = Mode.AUTO;
        }
        bytes[4] = (byte) targetMode.getValue();

        WindSpeed windSpeed = getSpeed();
        if (windSpeed == null) {
            windSpeed = WindSpeed.AUTO;
        }
        bytes[5] = (byte) windSpeed.getValue();

        //温度按整数部分和一位小数分开传输
        float temperature1 = getTemperature1();
        int temper1Integer = (int) temperature1;
        bytes[6] = (byte) temper1Integer;
        // The fraction is truncated to one digit, so 22.57 sends 22 and 5; the float's decimal
        // form is used, so 22.3 sends 22 and 3.
        int decimal1 = new BigDecimal(Float.toString(temperature1)).movePointRight(1).intValue() - 10 * temper1Integer;
        bytes[7] = (byte) decimal1;

        float temperature2 = getTemperature2();
        int temper2Integer = (int) temperature2;
        bytes[8] = (byte) temper2Integer;
        int decimal2 = new BigDecimal(Float.toString(temperature2)).movePointRight(1).intValue() - 10 * temper2Integer;
        bytes[9] = (byte) decimal2;
        return bytes;
    }

    public void setTaskAction(PowerStatus taskAction) {
        this.taskAction = taskAction;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setSpeed(WindSpeed speed) {
        this.speed = speed;
    }

    public void setTemperature1(float temperature1) {
        this.temperature1 = temperature1;
    }

    public void setTemperature2(float temperature2) {
        this.temperature2 = temperature2;
    }
}
