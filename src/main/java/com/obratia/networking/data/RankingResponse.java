package com.obratia.networking.data;

import java.io.Serializable;

/**
 * A user's ranking of a content item, either stored on the device or returned by the server.
 */
public class RankingResponse implements Serializable {
    private final int contentId;
    private final int ranking;
    private final boolean local;

    public RankingResponse(int contentId, int ranking, boolean local) {
        this.contentId = contentId;
        this.ranking = ranking;
        this.local = local;
    }

    public int getRanking() {
        return ranking;
    }

    public int getRating() {
        return ranking;
    }
}
