package com.obratia.networking.data;

/**
 * The PageTextTranslation of the v8 categories response.
 */
public class PageTextTranslationItem extends PageTextTranslation {

    public PageTextTranslationItem(String name, String text) {
        super(name, text);
    }
}
