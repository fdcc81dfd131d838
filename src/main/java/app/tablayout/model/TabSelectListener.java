/*
 * Receives a tab's position when it is selected or selected again.
 */
package app.tablayout.model;

public interface TabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
