/*
 * Holds a named list of integer ids with an active flag, storing and returning the same list
 * instance it was given.
 */
package com.obratia.networking.data;

import java.util.ArrayList;

public class ItemIdList {
    private String name;
    private boolean active;
    public ItemIdList(ArrayList<Integer> ids, String name, boolean active) {
        this.ids = ids;
        this.name = name;
        this.active = active;
    }

    public String getName() {
        return name;
    }

    public boolean isActive() {
        return active;
    }

    public ArrayList<Integer> getIds() {
        return ids;
    }

    /**
     * Package-private, so classes in this package can reach the list directly.
     */
    ArrayList<Integer> ids;
}
