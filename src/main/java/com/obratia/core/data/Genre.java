/*
 * Turns legal content entries from a response into serializable values holding type, version and
 * HTML content, one entry or a whole list at a time.
 */
package com.obratia.core.data;

import com.obratia.networking.requests.v6.LegalsRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class Genre implements Serializable {
    private static final long serialVersionUID = 9219811562041015042L;
    private String code;
    private String name;
    private int type;

    public Genre(LegalsRequest.LegalsResponse.LegalContent source) {
        type = source.getType();
        name = source.getVersion();
        code = source.getHtmlContent();
    }

    public String getHtmlContent() {
        return code;
    }

    public int getType() {
        return type;
    }

    public String getVersion() {
        return name;
    }

    /**
     * Builds one Genre per entry and keeps the source order; a null list throws
     * NullPointerException when stream() is called.
     */
    public static List<Genre> fromList(ArrayList<LegalsRequest.LegalsResponse.LegalContent> source) {
        return source.stream().map(x -> create(x)).collect(Collectors.toList());
    }

    private static Genre create(LegalsRequest.LegalsResponse.LegalContent x) {
        return new Genre(x);
    }
}
