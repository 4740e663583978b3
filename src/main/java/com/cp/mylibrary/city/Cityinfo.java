/*
 * A province or city: immutable code and name, serializable so it can be passed in Intents.
 */
package com.cp.mylibrary.city;

import java.io.Serializable;

/**
 * 一个省或市：行政区划代码和名称。
 */
public class Cityinfo implements Serializable {

    private final String id;
    private final String city_name;

    public Cityinfo(String id, String city_name) {
        this.id = id;
        this.city_name = city_name;
    }

    public String getId() {
        return id;
    }

    public String getCity_name() {
        return city_name;
    }

    @Override
    public String toString() {
        // Only the name is returned, so views that display toString() show the name.
        return city_name;
    }
}
