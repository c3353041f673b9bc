/*
 * Holds an immutable image of a category, its URL and name, readable either directly or as a
 * key/value pair with the name as the key and the URL as the value.
 */
package com.obratia.networking.data;

import java.io.Serializable;

/**
 * A named image of a category (URL and name).
 */
public class CategoryImage implements Serializable {
    private final String imageUrl;
    private final String name;

    public CategoryImage(String imageUrl, String name) {
        this.imageUrl = imageUrl;
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return name;
    }

    public String getValue() {
        return imageUrl;
    }
}
