package app.widget.picker.model;

/**
 * An entry a picker can show: its title, its place in the list and its weight.
 */
public interface OptionItem {
    int getOrder();

    String getTitle();

    int getWeight();
}
