/*
 * Holds one immutable translated text of a page, keyed by its name. Category translations extend
 * it to add a key/value view.
 */
package com.obratia.networking.data;

import java.io.Serializable;

/**
 * A named, translated text of a page.
 */
public class PageTextTranslation implements Serializable {
    private final String name;
    private final String text;

    public PageTextTranslation(String name, String text) {
        this.name = name;
        this.text = text;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }
}
