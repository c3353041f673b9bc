/*
 * Holds a cast type's id as score and its name as code, both read once at construction.
 */
package com.obratia.core.data;

import com.obratia.networking.requests.v6.CastTypesRequest;

public class Rating {
    private String code;
    private int score;

    public Rating(CastTypesRequest.CastTypesParser.CastType source) {
        score = source.getId();
        code = source.getName();
    }

    public int getScore() {
        return score;
    }

    public String getCode() {
        return code;
    }
}
