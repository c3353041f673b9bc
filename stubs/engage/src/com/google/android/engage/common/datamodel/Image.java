/*
 * Stand-in for com.google.android.engage.common.datamodel.Image (Engage SDK, not served): a poster
 * image's address and size.
 */
package com.google.android.engage.common.datamodel;

import android.net.Uri;

public final class Image {
    private final Uri imageUri;
    private final int imageWidthInPixel;
    private final int imageHeightInPixel;

    private Image(Uri imageUri, int imageWidthInPixel, int imageHeightInPixel) {
        this.imageUri = imageUri;
        this.imageWidthInPixel = imageWidthInPixel;
        this.imageHeightInPixel = imageHeightInPixel;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public int getImageWidthInPixel() {
        return imageWidthInPixel;
    }

    public int getImageHeightInPixel() {
        return imageHeightInPixel;
    }

    public static final class Builder {
        private Uri imageUri;
        private int imageWidthInPixel;
        private int imageHeightInPixel;

        public Builder setImageUri(Uri imageUri) {
            this.imageUri = imageUri;
            return this;
        }

        public Builder setImageWidthInPixel(int imageWidthInPixel) {
            this.imageWidthInPixel = imageWidthInPixel;
            return this;
        }

        public Builder setImageHeightInPixel(int imageHeightInPixel) {
            this.imageHeightInPixel = imageHeightInPixel;
            return this;
        }

        public Image build() {
            return new Image(imageUri, imageWidthInPixel, imageHeightInPixel);
        }
    }
}
