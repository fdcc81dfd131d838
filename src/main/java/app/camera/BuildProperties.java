/*
 * Loads the system partition's build.prop file into a Properties object at construction, then
 * answers lookups by delegating each call to it. Instances come only from newInstance, which
 * passes on any IOException from opening or parsing the file.
 */
package app.camera;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class BuildProperties {
    /**
     * Filled once by the constructor; the set and enumeration methods below return Properties' own
     * views rather than copies.
     */
    private final Properties props = new Properties();

    public static BuildProperties newInstance() throws IOException {
        return new BuildProperties();
    }

    private BuildProperties() throws IOException {
        // Environment.getRootDirectory() is the system root, so the file read is build.prop
        // directly under it.
        this.props.load(new FileInputStream(new File(Environment.getRootDirectory(), "build.prop")));
    }

    public boolean containsKey(Object key) {
        return this.props.containsKey(key);
    }

    public boolean containsValue(Object value) {
        return this.props.containsValue(value);
    }

    public Set<Map.Entry<Object, Object>> entrySet() {
        return this.props.entrySet();
    }

    /**
     * Returns null for an absent key; the two-argument form below returns defaultValue instead.
     */
    public String getProperty(String name) {
        return this.props.getProperty(name);
    }

    public String getProperty(String name, String defaultValue) {
        return this.props.getProperty(name, defaultValue);
    }

    public boolean isEmpty() {
        return this.props.isEmpty();
    }

    public Set<Object> keySet() {
        return this.props.keySet();
    }

    public Enumeration<Object> keys() {
        return this.props.keys();
    }

    public int size() {
        return this.props.size();
    }

    public Collection<Object> values() {
        return this.props.values();
    }
}
