/*
 * Stand-in for androidx.tvprovider's Channel (tvprovider is not served): the channel row that the app
 * writes into the TV provider, with the builder setters and getters the app calls.
 */
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.media.tv.TvContract;
import android.net.Uri;

public final class Channel {
    private final ContentValues values;

    private Channel(ContentValues values) {
        this.values = values;
    }

    public String getDisplayName() {
        return values.getAsString(TvContract.Channels.COLUMN_DISPLAY_NAME);
    }

    public String getDisplayNumber() {
        return values.getAsString(TvContract.Channels.COLUMN_DISPLAY_NUMBER);
    }

    /** The columns of this channel, ready for ContentResolver.insert/update on TvContract.Channels. */
    public ContentValues toContentValues() {
        return new ContentValues(values);
    }

    public static final class Builder {
        private final ContentValues values = new ContentValues();

        public Builder setInputId(String inputId) {
            values.put(TvContract.Channels.COLUMN_INPUT_ID, inputId);
            return this;
        }

        public Builder setDisplayName(String displayName) {
            values.put(TvContract.Channels.COLUMN_DISPLAY_NAME, displayName);
            return this;
        }

        public Builder setDisplayNumber(String displayNumber) {
            values.put(TvContract.Channels.COLUMN_DISPLAY_NUMBER, displayNumber);
            return this;
        }

        public Builder setAppLinkPosterArtUri(Uri uri) {
            values.put(TvContract.Channels.COLUMN_APP_LINK_POSTER_ART_URI, uri == null ? null : uri.toString());
            return this;
        }

        public Builder setAppLinkIconUri(Uri uri) {
            values.put(TvContract.Channels.COLUMN_APP_LINK_ICON_URI, uri == null ? null : uri.toString());
            return this;
        }

        /** Stored as bytes, the column's type, and read back with Cursor.getBlob. */
        public Builder setInternalProviderData(String data) {
            values.put(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_DATA, data == null ? null : data.getBytes());
            return this;
        }

        public Channel build() {
            return new Channel(new ContentValues(values));
        }
    }
}
