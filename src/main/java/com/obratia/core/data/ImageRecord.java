/*
 * Builds an image entry from a list item, taking the url from the item's "image" image and the
 * caption from its title. The setters can later change any field independently of the item.
 */
package com.obratia.core.data;

import com.obratia.core.data.PageItems.ItemListPageItem;

import java.io.Serializable;

public class ImageRecord implements Serializable {


    private static final long serialVersionUID = -6424361446562737665L;

    private ItemListPageItem item;
    private String url;
    private String caption;
    private final String type;

    /**
     * The item must be non-null, since its getters are called here.
     */
    public ImageRecord(ItemListPageItem item) {
        type = "image";
        this.item = item;
        url = item.getImage("image");
        caption = this.item.getTitle();
    }

    public String getUrl() {
        return url;
    }

    public ItemListPageItem getItem() {
        return item;
    }

    public String getCaption() {
        return caption;
    }

    public void setUrl(String url) { this.url = url; }
    public void setItem(ItemListPageItem item) { this.item = item; }
    public void setCaption(String caption) { this.caption = caption; }

}
