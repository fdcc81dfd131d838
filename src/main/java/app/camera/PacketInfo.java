/*
 * Mutable offset and size pair, carried in AudioPacket's info field.
 */
package app.camera;

public class PacketInfo
{
  public int offset;
  public int size;
}
