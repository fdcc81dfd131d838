package app.settings;

/**
 * Gives read access to a count; no other method is declared.
 */
public interface Counted extends
    k.h.e.c0 {

  /**
   * @return The count.
   */
  int getCount();
}
