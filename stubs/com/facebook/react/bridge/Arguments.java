// Stand-in for React Native's Arguments: makes the maps and arrays that cross the bridge.
package com.facebook.react.bridge;

public class Arguments {
    /**
     * Plain map, unlike React Native's WritableNativeMap.
     */
    public static WritableMap createMap() {
        return new WritableMap();
    }

    public static WritableArray createArray() {
        return new WritableArray();
    }
}
