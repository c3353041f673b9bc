package com.obratia.networking.data;

/**
 * The CategoryTextTranslation of the v8 categories response.
 */
public class CategoryTextTranslationItem extends CategoryTextTranslation {

    public CategoryTextTranslationItem(String name, String text) {
        super(name, text);
    }
}
