/*
 * Wraps the support flags of a device support response as a list of Tag objects built once at
 * construction.
 */
package com.obratia.core.data;

import com.obratia.networking.requests.v6.DeviceSupportRequest;

import java.util.ArrayList;

public class TagList {
    ArrayList<Tag> tags;

    TagList(DeviceSupportRequest.DeviceSupportResponse tagsResponse) {

        this.tags = Tag.fromList(tagsResponse.getSupportFlags());
    }

    public ArrayList<Tag> getTags() {
        return tags;
    }
}
