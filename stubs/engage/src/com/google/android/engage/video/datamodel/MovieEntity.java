/*
 * Stand-in for com.google.android.engage.video.datamodel.MovieEntity (Engage SDK, not served): a
 * movie in a continuation cluster.
 */
package com.google.android.engage.video.datamodel;

public final class MovieEntity extends VideoEntity {
    long releaseDateEpochMillis;

    private MovieEntity() {
    }

    public static final class Builder extends VideoEntity.Builder<MovieEntity, Builder> {
        public Builder() {
            super(new MovieEntity());
        }

        public Builder setReleaseDateEpochMillis(long releaseDateEpochMillis) {
            entity.releaseDateEpochMillis = releaseDateEpochMillis;
            return this;
        }
    }
}
