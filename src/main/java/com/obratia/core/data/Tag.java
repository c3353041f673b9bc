/*
 * Copies a ContentFlag's name, description and flag into a serializable value, and fromList
 * converts a whole flag list.
 */
package com.obratia.core.data;

import com.obratia.networking.data.ContentFlag;

import java.io.Serializable;
import java.util.ArrayList;

public class Tag  implements Serializable {

    private static final String NAME_KEY = "name";
    private static final String DESCRIPTION_KEY = "description";
    private static final String FLAG_KEY = "flag";

    /**
     * The constructor always overwrites these empty-string defaults with whatever the ContentFlag
     * returns.
     */
    private String name = "";
    private String description = "";

    private String flag = "";

    public Tag(ContentFlag flag) {
        this.name = flag.getName() ;
        this.description = flag.getDescription();
        this.flag = flag.getFlag();
    }

    /**
     * Builds one Tag per flag in the input's order, and an empty list gives an empty list.
     */
    public static ArrayList<Tag> fromList(ArrayList<ContentFlag> contentFlags) {

        ArrayList<Tag> tags = new ArrayList<>();
        for(ContentFlag contentFlag : contentFlags) {
            tags.add(new Tag(contentFlag));
        }

        return tags;
    }

    public String getDescription() {
        return  description;
    }
    public String getFlag() {
        return flag;
    }
    public String getName() {
        return name;
    }
}
