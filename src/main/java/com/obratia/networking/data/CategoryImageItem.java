package com.obratia.networking.data;

/**
 * The CategoryImage of the v8 categories response.
 */
public class CategoryImageItem extends CategoryImage {

    public CategoryImageItem(String imageUrl, String name) {
        super(imageUrl, name);
    }
}
