/*
 * Holds a picker option's title, order and weight as public fields and exposes them through the
 * OptionItem getters.
 */
package app.user;

import app.widget.picker.model.OptionItem;

public class Option implements OptionItem {
    public String title;
    public int order;
    public int weight;

    public Option(String t, int o, int w) {
        title = t;
        order = o;
        weight = w;
    }

    @Override
    public int getOrder() {
        return order;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getWeight() {
        return weight;
    }

}
