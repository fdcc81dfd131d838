/*
 * First-in, first-out list of AudioPacket objects, guarded by the instance lock: offer appends at
 * the tail and always returns true, and poll takes from the head.
 */
package app.camera;

import java.util.LinkedList;
import java.util.List;

public class BufferQueue
{
  private List<AudioPacket> packets = new LinkedList();

  public void clear()
  {
    synchronized (this)
    {
      this.packets.clear();
    }
  }

  public AudioPacket poll()
  {
    synchronized (this)
    {
      // An empty queue yields null rather than throwing.
      if (this.packets.isEmpty())
        return null;
      return this.packets.remove(0);
    }
  }

  public boolean offer(AudioPacket packet)
  {
    synchronized (this)
    {
      this.packets.add(packet);
      return true;
    }
  }
}
