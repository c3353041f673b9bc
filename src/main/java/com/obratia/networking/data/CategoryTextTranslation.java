package com.obratia.networking.data;

import java.io.Serializable;

/**
 * A named, translated text of a category.
 */
public class CategoryTextTranslation implements Serializable {
    private final String name;
    private final String text;

    public CategoryTextTranslation(String name, String text) {
        this.name = name;
        this.text = text;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public String getKey() {
        return name;
    }

    public String getValue() {
        return text;
    }
}
