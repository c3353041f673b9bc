/*
 * Stand-in for androidx.tvprovider's Program (tvprovider is not served): the programme row that the
 * app writes into the TV provider, with the builder setters and getters the app calls.
 */
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.media.tv.TvContract;
import android.net.Uri;

public final class Program {
    private final ContentValues values;

    private Program(ContentValues values) {
        this.values = values;
    }

    public String getTitle() {
        return values.getAsString(TvContract.Programs.COLUMN_TITLE);
    }

    /** The columns of this programme, ready for ContentResolver.insert on TvContract.Programs. */
    public ContentValues toContentValues() {
        return new ContentValues(values);
    }

    public static final class Builder {
        private final ContentValues values = new ContentValues();

        public Builder setChannelId(long channelId) {
            values.put(TvContract.Programs.COLUMN_CHANNEL_ID, channelId);
            return this;
        }

        public Builder setTitle(String title) {
            values.put(TvContract.Programs.COLUMN_TITLE, title);
            return this;
        }

        public Builder setDescription(String description) {
            values.put(TvContract.Programs.COLUMN_SHORT_DESCRIPTION, description);
            return this;
        }

        public Builder setStartTimeUtcMillis(long startTime) {
            values.put(TvContract.Programs.COLUMN_START_TIME_UTC_MILLIS, startTime);
            return this;
        }

        public Builder setEndTimeUtcMillis(long endTime) {
            values.put(TvContract.Programs.COLUMN_END_TIME_UTC_MILLIS, endTime);
            return this;
        }

        public Builder setBroadcastGenres(String[] genres) {
            values.put(TvContract.Programs.COLUMN_BROADCAST_GENRE, TvContract.Programs.Genres.encode(genres));
            return this;
        }

        public Builder setThumbnailUri(Uri uri) {
            values.put(TvContract.Programs.COLUMN_THUMBNAIL_URI, uri == null ? null : uri.toString());
            return this;
        }

        public Builder setEventId(int eventId) {
            values.put(TvContract.Programs.COLUMN_EVENT_ID, eventId);
            return this;
        }

        public Program build() {
            return new Program(new ContentValues(values));
        }
    }
}
