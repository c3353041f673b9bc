/*
 * Stand-in for com.google.android.engage.video.datamodel.TvEpisodeEntity (Engage SDK, not served): an
 * episode of a show in a continuation cluster.
 */
package com.google.android.engage.video.datamodel;

public final class TvEpisodeEntity extends VideoEntity {
    String showTitle;
    long airDateEpochMillis;
    String episodeDisplayNumber;
    String seasonNumber;

    private TvEpisodeEntity() {
    }

    public static final class Builder extends VideoEntity.Builder<TvEpisodeEntity, Builder> {
        public Builder() {
            super(new TvEpisodeEntity());
        }

        public Builder setShowTitle(String showTitle) {
            entity.showTitle = showTitle;
            return this;
        }

        public Builder setAirDateEpochMillis(long airDateEpochMillis) {
            entity.airDateEpochMillis = airDateEpochMillis;
            return this;
        }

        public Builder setEpisodeDisplayNumber(String episodeDisplayNumber) {
            entity.episodeDisplayNumber = episodeDisplayNumber;
            return this;
        }

        public Builder setSeasonNumber(String seasonNumber) {
            entity.seasonNumber = seasonNumber;
            return this;
        }
    }
}
