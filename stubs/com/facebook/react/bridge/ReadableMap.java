// Stand-in for React Native's ReadableMap: a JavaScript object's keys and values, as the bridge hands
// them to Java (numbers as Number, objects as ReadableMap, arrays as ReadableArray).
package com.facebook.react.bridge;

import java.util.LinkedHashMap;
import java.util.Map;

public class ReadableMap {
    final Map<String, Object> values = new LinkedHashMap<>();

    public boolean hasKey(String name) {
        return values.containsKey(name);
    }

    /**
     * A missing key gives null here; React Native throws NoSuchKeyException.
     */
    public String getString(String name) {
        return (String) values.get(name);
    }

    public int getInt(String name) {
        return ((Number) values.get(name)).intValue();
    }

    public ReadableArray getArray(String name) {
        return (ReadableArray) values.get(name);
    }

    public ReadableMap getMap(String name) {
        return (ReadableMap) values.get(name);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
