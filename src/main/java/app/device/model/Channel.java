/*
 * Mutable holder for one channel index; the no-argument constructor leaves the index at 0.
 */
package app.device.model;

public class Channel {

    public int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public Channel() {
    }

    public Channel(int index) {
        this.index = index;
    }
}
