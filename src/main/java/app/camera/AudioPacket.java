/*
 * Pairs a raw byte payload with a PacketInfo offset-and-size record.
 */
package app.camera;

public class AudioPacket
{
  public byte[] data;
  public app.camera.PacketInfo info;
}
