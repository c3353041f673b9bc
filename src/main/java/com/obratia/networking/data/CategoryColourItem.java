package com.obratia.networking.data;

/**
 * The CategoryColour of the v8 categories response.
 */
public class CategoryColourItem extends CategoryColour {

    public CategoryColourItem(String hexCode, String name) {
        super(hexCode, name);
    }
}
