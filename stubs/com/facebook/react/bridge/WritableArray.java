// Stand-in for React Native's WritableArray: an array that Java fills for JavaScript.
package com.facebook.react.bridge;

public class WritableArray extends ReadableArray {
    public void pushInt(int value) {
        values.add(value);
    }

    public void pushString(String value) {
        values.add(value);
    }

    public void pushArray(ReadableArray value) {
        values.add(value);
    }

    public void pushMap(ReadableMap value) {
        values.add(value);
    }
}
