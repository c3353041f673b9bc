/*
 * Wraps the maximum quality string read from a casting limitations parser as a label.
 */
package com.obratia.core.data;

import com.obratia.networking.requests.v6.CastingLimitationsRequest;

public class Heading {
    private String label;

    public Heading(CastingLimitationsRequest.CastingLimitationsParser source) {
        label = source.getMaxQuality();
    }
    public String getLabel() {
        return label;
    }
}
