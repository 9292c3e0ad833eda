// Stand-in for the wheel-picker library's CountyEntity: a county (or district) of a city.
package com.github.gzuliyujiang.wheelpicker.entity;

public class CountyEntity extends AddressEntity {
    public CountyEntity(String name, String code) {
        super(name, code);
    }
}
