/*
 * Declares the getters Report and ReportBuilder both implement, for the value and the entry list.
 */
package app.settings;

public interface ReportOrBuilder extends
    k.h.e.c0 {

  /**
   * @return The value.
   */
  int getValue();

  java.util.List<Report.Entry> 
      getItemsList();
  Report.Entry getItems(int index);
  int getItemsCount();
}
