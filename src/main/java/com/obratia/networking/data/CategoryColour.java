/*
 * Holds an immutable colour of a category, a hex code and its name. It can also be read as a
 * key/value pair, with the name as the key and the hex code as the value.
 */
package com.obratia.networking.data;

import java.io.Serializable;

/**
 * A named colour of a category (hex code and name).
 */
public class CategoryColour implements Serializable {
    private final String hexCode;
    private final String name;

    public CategoryColour(String hexCode, String name) {
        this.hexCode = hexCode;
        this.name = name;
    }

    public String getHexCode() {
        return hexCode;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return name;
    }

    public String getValue() {
        return hexCode;
    }
}
