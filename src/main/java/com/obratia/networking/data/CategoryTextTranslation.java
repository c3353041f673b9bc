package com.obratia.networking.data;

/**
 * A named, translated text of a category; it also reads as a key (the name) and value (the text).
 */
public class CategoryTextTranslation extends PageTextTranslation {

    public CategoryTextTranslation(String name, String text) {
        super(name, text);
    }

    public String getKey() {
        return getName();
    }

    public String getValue() {
        return getText();
    }
}
