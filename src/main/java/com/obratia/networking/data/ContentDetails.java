/*
 * Serializable holder of a content item's texts, genres, extras and related lists, all filled by
 * one constructor call, with the item type attached afterwards through setItemType. Lists and the
 * map are kept as passed, so the getters hand out the same instances and changes made through them
 * are shared.
 */
package com.obratia.networking.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class ContentDetails implements Serializable {
    private int id;
    private String name;
    private String title;
    private String description;
    private String subtitle;
    private String note;
    private ArrayList<String> genres = null;
    private HashMap<String, String> extras = null;
    private ArrayList<CategoryColour> images = null;
    private ArrayList<CategoryTextTranslation> tags = null;
    private ArrayList<CategoryImage> links = null;
    private StringHolder itemType;
    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 8701077186126660539L;
    public ArrayList<CategoryColour> getImages() {
        return images;
    }

    public ArrayList<CategoryImage> getLinks() {
        return links;
    }

    public HashMap<String, String> getExtras() {
        return extras;
    }
    public String getNote() {
        return note;
    }

    public ArrayList<CategoryTextTranslation> getTags() {
        return tags;
    }



    public String getDescription() {
        return description;
    }

    public String getSubtitle() {
        return subtitle;
    }
    public ArrayList<String> getGenres() {
        return genres;
    }
    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    /**
     * Takes title before name, the reverse of the field order, so callers must pass arguments in
     * this order; itemType is not set here and stays null until setItemType runs.
     */
    public ContentDetails(int id, String title, String name, String description, String subtitle, String note, ArrayList<String> genres, ArrayList<CategoryColour> images, ArrayList<CategoryImage> links, ArrayList<CategoryTextTranslation> tags, HashMap<String, String> extras) {
        this.id = id;
        this.title = title;
        this.name = name;
        this.description = description;
        this.subtitle = subtitle;
        this.note = note;
        this.genres = genres;
        this.images = images;
        this.links = links;
        this.tags = tags;
        this.extras = extras;
    }

    public StringHolder getItemType() {
        return itemType;
    }

    /**
     * Only a null check: an empty description still counts as present, and hasSubtitle follows the
     * same rule.
     */
    public boolean hasDescription() {
        return (description != null);
    }

    public boolean hasSubtitle() {
        return (subtitle != null);
    }

    public void setItemType(StringHolder itemType) {
        this.itemType = itemType;
    }
}
