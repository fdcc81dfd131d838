/*
 * Wraps one identifier value of any type. The nested subclasses fix the value's type through their
 * constructors: a String for the session, device, user and cloud ids, an int array for IntArrayId
 * and a two-dimensional int array for GridId. They extend the raw UniqueId, so getUniqueId returns
 * Object for them. No equals or hashCode is defined here, so two ids holding the same value are
 * not equal.
 */
package app.device.session;

import java.io.Serializable;

/**
 * 一个唯一的ID
 * Device 类型 对应DeviceId
 */

public class UniqueId<T> implements Serializable {
    public T uniqueId;

    public UniqueId(T uniqueId) {
        this.uniqueId = uniqueId;
    }

    public T getUniqueId() {
        return uniqueId;
    }

    @Override
    public String toString() {
        // For IntArrayId and GridId, the value is printed as an array reference, not as its
        // numbers.
        return "UniqueId{" +
                "uniqueId=" + uniqueId +
                '}';
    }

    /**
     * 播放ID
     */
    public static class SessionId extends UniqueId {

        public SessionId(String uniqueId) {
            super(uniqueId);
        }
    }

    public static class IntArrayId extends UniqueId {
        public IntArrayId(int[] uniqueId) {
            super(uniqueId);
        }
    }

    public static class GridId extends UniqueId {
        public GridId(int[][] uniqueId) {
            super(uniqueId);
        }
    }

    /**
     * 设备ID
     */
    public static class DeviceId extends UniqueId {

        public DeviceId(String uniqueId) {
            super(uniqueId);
        }
    }

    /**
     * 用户ID
     */
    public static class UserId extends UniqueId {

        public UserId(String uniqueId) {
            super(uniqueId);
        }
    }

    /**
     * 云会话ID
     */
    public static class CloudId extends UniqueId {

        public CloudId(String uniqueId) {
            super(uniqueId);
        }
    }
}
