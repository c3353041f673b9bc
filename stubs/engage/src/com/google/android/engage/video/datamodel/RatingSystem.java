/*
 * Stand-in for com.google.android.engage.video.datamodel.RatingSystem (Engage SDK, not served): a
 * content rating and the agency that gave it.
 */
package com.google.android.engage.video.datamodel;

public final class RatingSystem {
    private final String agencyName;
    private final String rating;

    private RatingSystem(String agencyName, String rating) {
        this.agencyName = agencyName;
        this.rating = rating;
    }

    public static final class Builder {
        private String agencyName;
        private String rating;

        public Builder setAgencyName(String agencyName) {
            this.agencyName = agencyName;
            return this;
        }

        public Builder setRating(String rating) {
            this.rating = rating;
            return this;
        }

        public RatingSystem build() {
            return new RatingSystem(agencyName, rating);
        }
    }
}
