/*
 * Stand-in for com.google.android.engage.video.datamodel.PlatformSpecificUri (Engage SDK, not
 * served): a playback address for one platform type.
 */
package com.google.android.engage.video.datamodel;

import android.net.Uri;

public final class PlatformSpecificUri {
    private final Uri platformUri;
    private final int platformType;

    private PlatformSpecificUri(Uri platformUri, int platformType) {
        this.platformUri = platformUri;
        this.platformType = platformType;
    }

    public static final class Builder {
        private Uri platformUri;
        private int platformType;

        public Builder setPlatformUri(Uri platformUri) {
            this.platformUri = platformUri;
            return this;
        }

        public Builder setPlatformType(int platformType) {
            this.platformType = platformType;
            return this;
        }

        public PlatformSpecificUri build() {
            return new PlatformSpecificUri(platformUri, platformType);
        }
    }
}
