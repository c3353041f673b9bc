/*
 * Stand-in for the fields that the Engage SDK's movie and tv-episode entities share (Engage SDK, not
 * served): what a continuation cluster shows and plays for one title.
 */
package com.google.android.engage.video.datamodel;

import android.net.Uri;

import com.google.android.engage.common.datamodel.Entity;
import com.google.android.engage.common.datamodel.Image;

import java.util.ArrayList;
import java.util.List;

public abstract class VideoEntity extends Entity {
    String entityId;
    String name;
    Uri infoPageUri;
    long durationMillis;
    int availability;
    int watchNextType;
    Long lastEngagementTimeMillis;
    Long lastPlayBackPositionTimeMillis;
    final List<PlatformSpecificUri> platformSpecificPlaybackUris = new ArrayList<>();
    final List<RatingSystem> contentRatings = new ArrayList<>();
    final List<Image> posterImages = new ArrayList<>();
    final List<String> genres = new ArrayList<>();

    /** The title's name, as the Engage service shows it. */
    @Override
    public String toString() {
        return name;
    }

    /** The builders' shared setters; each entity's builder returns itself. */
    @SuppressWarnings("unchecked")
    public abstract static class Builder<E extends VideoEntity, B extends Builder<E, B>> {
        final E entity;

        Builder(E entity) {
            this.entity = entity;
        }

        public B setEntityId(String entityId) {
            entity.entityId = entityId;
            return (B) this;
        }

        public B setName(String name) {
            entity.name = name;
            return (B) this;
        }

        public B setInfoPageUri(Uri infoPageUri) {
            entity.infoPageUri = infoPageUri;
            return (B) this;
        }

        public B setDurationMillis(long durationMillis) {
            entity.durationMillis = durationMillis;
            return (B) this;
        }

        public B setAvailability(int availability) {
            entity.availability = availability;
            return (B) this;
        }

        public B setWatchNextType(int watchNextType) {
            entity.watchNextType = watchNextType;
            return (B) this;
        }

        public B setLastEngagementTimeMillis(long lastEngagementTimeMillis) {
            entity.lastEngagementTimeMillis = lastEngagementTimeMillis;
            return (B) this;
        }

        public B setLastPlayBackPositionTimeMillis(long lastPlayBackPositionTimeMillis) {
            entity.lastPlayBackPositionTimeMillis = lastPlayBackPositionTimeMillis;
            return (B) this;
        }

        public B addPlatformSpecificPlaybackUri(PlatformSpecificUri uri) {
            entity.platformSpecificPlaybackUris.add(uri);
            return (B) this;
        }

        public B addContentRating(RatingSystem rating) {
            entity.contentRatings.add(rating);
            return (B) this;
        }

        public B addPosterImage(Image image) {
            entity.posterImages.add(image);
            return (B) this;
        }

        public B addGenre(String genre) {
            entity.genres.add(genre);
            return (B) this;
        }

        /**
         * Gives back the one entity that the builder made when it was created, so a second build
         * gives the same object, and a setter called after build still changes an entity that was
         * already built; the Engage SDK's builders make a new entity on each build.
         */
        public E build() {
            return entity;
        }
    }
}
