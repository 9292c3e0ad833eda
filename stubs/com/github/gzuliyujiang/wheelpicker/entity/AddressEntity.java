// Stand-in for what the wheel-picker library's address entities share: a place's name and code. A wheel
// shows the name.
package com.github.gzuliyujiang.wheelpicker.entity;

public class AddressEntity {
    private final String name;
    private final String code;

    public AddressEntity(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        return name;
    }
}
