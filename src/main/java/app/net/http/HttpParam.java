/*
 * Mutable name-value pair that HttpRequest turns into a query parameter, form field or JSON entry;
 * the value may be any object or null.
 */
package app.net.http;

public class HttpParam {
    private String name;
    private Object value;

    public HttpParam(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
