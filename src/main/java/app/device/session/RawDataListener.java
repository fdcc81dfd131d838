/*
 * Listener that receives a raw byte array together with a size value.
 */
package app.device.session;

public interface RawDataListener {

    void onData(byte[] bytes, int size);

}
