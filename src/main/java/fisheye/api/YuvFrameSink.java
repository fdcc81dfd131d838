/*
 * Takes a frame as separate Y, U and V planes plus its size.
 */
package fisheye.api;

public interface YuvFrameSink {

    void clear();

    void updateYuvFrame(byte[] ydata, byte[] udata, byte[] vdata, int width, int height);

}
