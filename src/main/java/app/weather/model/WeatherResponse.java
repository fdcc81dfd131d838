/*
 * Data holder with public fields: an Info name and description, a list of named URL items, and a
 * status string.
 */
package app.weather.model;

import java.util.List;

public class WeatherResponse {

    public Info info;
    public List<Item> items;
    public String status;

    public static class Info {
        public String name;
        public String description;
    }

    public static class Item {
        public String name;
        public String url;
    }
}
