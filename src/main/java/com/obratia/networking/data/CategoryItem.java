/*
 * Carries one parsed category. It holds its numeric id and name, the id of whichever source
 * supplies its titles (playlist, consumer playlist or custom list), a template type and feature
 * types. It also holds its colours, images, translations and other name-to-value entries.
 * Instances are built once through the constructor and are then only read. Being Serializable, the
 * class holds only collection and element types that are serializable as well.
 */
package com.obratia.networking.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * A category of a page, as the categories request parses it.
 */
public class CategoryItem implements Serializable {
    private final int id;
    private final String name;
    private final String playlistId;
    private final String consumerPlaylistId;
    private final String customListId;
    private final String categoryTemplateType;
    /**
     * Each list field may be null or empty exactly as the constructor received it, because no
     * default is substituted.
     */
    private final ArrayList<String> featureTypes;
    private final ArrayList<CategoryColourItem> categoryColours;
    private final ArrayList<CategoryImageItem> categoryImages;
    private final ArrayList<CategoryTextTranslationItem> categoryTextTranslations;
    private final HashMap<String, String> categoryOthers;

    /**
     * Stores each list and the map by reference without copying, so the getters return the same
     * objects and any later changes made by the caller show through.
     */
    public CategoryItem(int id, String name, String playlistId, String consumerPlaylistId, String customListId, String categoryTemplateType, ArrayList<String> featureTypes, ArrayList<CategoryColourItem> categoryColours, ArrayList<CategoryImageItem> categoryImages, ArrayList<CategoryTextTranslationItem> categoryTextTranslations, HashMap<String, String> categoryOthers) {
        this.id = id;
        this.name = name;
        this.playlistId = playlistId;
        this.consumerPlaylistId = consumerPlaylistId;
        this.customListId = customListId;
        this.categoryTemplateType = categoryTemplateType;
        this.featureTypes = featureTypes;
        this.categoryColours = categoryColours;
        this.categoryImages = categoryImages;
        this.categoryTextTranslations = categoryTextTranslations;
        this.categoryOthers = categoryOthers;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPlaylistId() {
        return playlistId;
    }

    public String getConsumerPlaylistId() {
        return consumerPlaylistId;
    }

    /**
     * Whether the category's titles come from the person's own playlist (a consumer playlist id
     * rather than a playlist id).
     */
    public boolean isConsumerPlaylist() {
        // Only null counts as absent. This check and isCustomPlayList are independent, so both can
        // be true for one item, and callers decide which one takes precedence.
        return consumerPlaylistId != null;
    }

    public String getCustomListId() {
        return customListId;
    }

    /**
     * Whether the category's titles come from a custom list (a custom list id), which its page
     * fetches on its own rather than as a playlist.
     */
    public boolean isCustomPlayList() {
        return customListId != null;
    }

    public String getCategoryTemplateType() {
        return categoryTemplateType;
    }

    public ArrayList<String> getFeatureTypes() {
        return featureTypes;
    }

    public ArrayList<CategoryColourItem> getCategoryColours() {
        return categoryColours;
    }

    public ArrayList<CategoryImageItem> getCategoryImages() {
        return categoryImages;
    }

    public ArrayList<CategoryTextTranslationItem> getCategoryTextTranslations() {
        return categoryTextTranslations;
    }

    /**
     * Returns the map exactly as it was given to the constructor, null included.
     */
    public HashMap<String, String> getCategoryOthers() {
        return categoryOthers;
    }
}
