/*
 * Pairs a Device with a two-dimensional int matrix; both are stored as passed and can be replaced
 * through the setters.
 */
package app.device.model;

import com.velravik.sdk.platform.entity.device.Device;

import java.util.Arrays;

/**
 * 可多通道播放播放的设备
 */

public class MultiChannelDevice {

    public Device device;
    public int[][] matrix;

    public MultiChannelDevice(Device device, int[][] matrix) {
        this.device = device;
        this.matrix = matrix;
    }

    public Device getDevice() {
        return device;
    }

    public int[][] getMatrix() {
        return matrix;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setMatrix(int[][] matrix) {
        this.matrix = matrix;
    }

    @Override
    public String toString() {
        return "MultiChannelDevice{" +
                "device=" + device +
                ", matrix=" + Arrays.toString(matrix) +
                '}';
    }
}
