/*
 * Declares read access to a list of Batch.Item entries, read by index or as a whole, and an int
 * value.
 */
package app.settings;

public interface BatchOrBuilder extends
    k.h.e.c0 {

  java.util.List<Batch.Item> 
      getItemsList();
  Batch.Item getItems(int index);
  int getItemsCount();

  /**
   * @return The value.
   */
  int getValue();
}
