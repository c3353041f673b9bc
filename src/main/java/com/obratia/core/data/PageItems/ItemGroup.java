/*
 * A serializable group of product items with a list of names and an index. parse sets the index
 * from the response id and the names from its genres, but leaves items alone. Items arrive only
 * through setItems, and hasItems treats a null or empty list as no items.
 */
package com.obratia.core.data.PageItems;

import androidx.annotation.Nullable;

import com.obratia.core.BaseSession;
import com.obratia.core.data.ProductDetails;
import com.obratia.networking.data.ContentDetails;

import java.io.Serializable;
import java.util.ArrayList;

public class ItemGroup implements Serializable {
    /**
     * serialVersionUID - Serial Version Id
     */
    private static final long serialVersionUID = 5833862915257116374L;
    protected ArrayList<String> names;
    protected ArrayList<ProductDetails> items;
    protected int index;

    /**
     * Constructor
     */
    public ItemGroup() {

    }

    public ArrayList<String> getNames() {
        return names;
    }

    public ArrayList<ProductDetails> getItems() {
        return items;
    }

    public int getIndex() {
        return index;
    }

    public boolean hasItems() {
        return items != null && items.size() > 0;
    }

    /**
     * Existing items stay as they are, so a group parsed from a response still reports no items
     * until setItems is called.
     */
    public void parse(ContentDetails response, @Nullable BaseSession session) {
        index = response.getId();
        names = response.getGenres();
    }

    public void setNames(ArrayList<String> names) {
        this.names = names;
    }

    public void setItems(ArrayList<ProductDetails> items) {
        this.items = items;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
