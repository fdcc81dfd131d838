/*
 * Pairs a Device with a list of Channel objects, one for each index in the array passed to the
 * constructor, kept in array order.
 */
package app.device.model;

import com.velravik.sdk.platform.entity.device.Device;

import java.util.ArrayList;
import java.util.List;

/**
 * 拥有多个通道的设备
 */

public class ChannelDevice {

    public List<Channel> channels;

    public List<Channel> getChannels() {
        return channels;
    }

    public void setChannels(List<Channel> channels) {
        this.channels = channels;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public Device device;

    public ChannelDevice(Device device, int[] indexes) {
        this.device = device;
        this.channels = new ArrayList<>();
        // The constructor always passes a new empty list, so the channels are exactly the given
        // indexes.
        buildChannels(channels, indexes);
    }


    /**
     * Appends a new Channel for each index to the given list and returns that same list.
     * Duplicates are kept, so {0, 0, 2} adds three channels. An empty array leaves the list
     * unchanged, and a null array throws NullPointerException.
     */
    public static List<Channel> buildChannels(List<Channel> list, int[] indexes) {
        for (int i : indexes) {
            list.add(new Channel(i));
        }
        return list;
    }

    @Override
    public String toString() {
        return "ChannelDevice{" +
                "device=" + device +
                ", channels=" + channels +
                '}';
    }
}
