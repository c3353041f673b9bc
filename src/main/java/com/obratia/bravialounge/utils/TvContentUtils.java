package com.obratia.bravialounge.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.net.Uri;

import androidx.tvprovider.media.tv.Channel;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Simplifies TV content provider operations.
 *
 * @see TvContract
 */
public class TvContentUtils {

    /**
     * Gets the ID of a channel.
     *
     * @param contentResolver The content resolver
     * @param channel         The channel to find ID for
     * @return The channel ID or -1 if not found
     */
    public static long getChannelId(ContentResolver contentResolver, Channel channel) {
        // Returns the ID of the first matching row in cursor order, or -1 when nothing matches. If
        // several channels share the same name and number, the rest are ignored.
        ArrayList<Uri> channelUris = queryChannelUris(contentResolver, channel);
        return channelUris.stream().findFirst().map(ContentUris::parseId).orElse(-1L);
    }

    /**
     * Queries channel URIs using just the channel's display name and number instead of the
     * channel's ID.
     */
    public static ArrayList<Uri> queryChannelUris(ContentResolver resolver, Channel channel) {
        // The provider is asked for every channel with no selection, and rows are filtered here. A
        // match needs both display name and display number to be exactly equal, case included.
        String[] projection = {TvContract.Channels._ID,
                TvContract.Channels.COLUMN_DISPLAY_NAME,
                TvContract.Channels.COLUMN_DISPLAY_NUMBER};
        ArrayList<Uri> channelUris = new ArrayList<>();

        try (Cursor cursor = resolver.query(TvContract.Channels.CONTENT_URI, projection,
                null, null, null)) {

            // A null cursor means no provider result, reported as an empty list rather than an
            // error.
            if (cursor == null) {
                return channelUris;
            }

            while (cursor.moveToNext()) {
                int idIndex = cursor.getColumnIndex(TvContract.Channels._ID);
                int nameIndex = cursor.getColumnIndex(TvContract.Channels.COLUMN_DISPLAY_NAME);
                int numberIndex = cursor.getColumnIndex(TvContract.Channels.COLUMN_DISPLAY_NUMBER);

                // A row is skipped if any projected column is absent from the cursor.
                if (idIndex == -1 || nameIndex == -1 || numberIndex == -1) {
                    continue;
                }

                long id = cursor.getLong(idIndex);
                String displayName = cursor.getString(nameIndex);
                String displayNumber = cursor.getString(numberIndex);

                if (Objects.equals(displayName, channel.getDisplayName()) &&
                        Objects.equals(displayNumber, channel.getDisplayNumber())) {
                    channelUris.add(TvContract.buildChannelUri(id));
                }
            }
        }

        return channelUris;
    }

    /**
     * Reads the internal provider data of the given row as a string.
     *
     * @return The provider data, or null if it can't be read
     */
    public static String readProviderData(ContentResolver contentResolver, Uri channelUri) {
        String providerData = null;
        String[] projection = {TvContract.Channels.COLUMN_INTERNAL_PROVIDER_DATA};
        // Only the first row is read; a URI that yields several rows still returns one value.
        try (Cursor cursor = contentResolver.query(channelUri, projection, null, null, null)) {
            if (cursor == null) {
                return null;
            }
            // Null is returned when the cursor is null, has no rows, or lacks the column.
            if (cursor.moveToFirst()) {
                int pos = cursor.getColumnIndex(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_DATA);
                if (pos != -1) {
                    byte[] raw = cursor.getBlob(pos);
                    // The blob is decoded with the platform default charset.
                    providerData = raw == null ? null : new String(raw);
                }
            }
        }
        return providerData;
    }

    /**
     * Checks if the TV programs table contains an 'event_id' column.
     *
     * @param contentResolver The content resolver to use
     * @return true if the programs table has the event_id column
     */
    public static boolean hasEventIdColumn(ContentResolver contentResolver) {
        // A null projection requests every column, so the cursor's column names reflect the table
        // schema. No row has to be read for the check.
        try (Cursor cursor = contentResolver.query(TvContract.Programs.CONTENT_URI, null, null, null, null, null)) {
            if (cursor == null) {
                return false;
            }

            String[] columnNames = cursor.getColumnNames();
            if (columnNames == null) {
                return false;
            }

            for (String column : columnNames) {
                // The match is exact and case-sensitive.
                if (column.equals("event_id")) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Removes all channels matching the provided input ID from the channel database.
     *
     * @param contentResolver The content resolver
     * @param inputId         The input ID to match channels against
     */
    public static void deleteChannelsByInput(ContentResolver contentResolver, String inputId) {
        // inputId must be non-null because equals is called on it. A row whose input ID is null
        // simply does not match.
        String[] channelsProjection = {TvContract.Channels._ID, TvContract.Channels.COLUMN_INPUT_ID};

        try (Cursor cursor = contentResolver.query(TvContract.Channels.CONTENT_URI, channelsProjection, null, null, null)) {
            if (cursor == null) {
                return;
            }

            while (cursor.moveToNext()) {
                int idIndex = cursor.getColumnIndex(TvContract.Channels._ID);
                int inputIndex = cursor.getColumnIndex(TvContract.Channels.COLUMN_INPUT_ID);

                if (idIndex == -1 || inputIndex == -1) {
                    continue;
                }

                String candidateInputId = cursor.getString(inputIndex);
                if (inputId.equals(candidateInputId)) {
                    // Programs are removed before their channel, so no program row is left
                    // pointing at a deleted channel.
                    long channelId = cursor.getLong(idIndex);

                    // Delete all programs for this channel
                    deleteProgramsForChannel(contentResolver, channelId);

                    // Delete the channel itself
                    Uri channelUri = TvContract.buildChannelUri(channelId);
                    contentResolver.delete(channelUri, null, null);
                }
            }
        }
    }

    /**
     * Deletes all programs for a specific channel.
     */
    public static void deleteProgramsForChannel(ContentResolver contentResolver, long channelId) {
        String[] programsProjection = {TvContract.Programs._ID, TvContract.Programs.COLUMN_CHANNEL_ID};

        // Every program row is scanned and matches are deleted one URI at a time. The cost grows
        // with the whole programs table, not just this channel.
        try (Cursor cursor = contentResolver.query(TvContract.Programs.CONTENT_URI, programsProjection, null, null, null)) {
            if (cursor == null) {
                return;
            }

            while (cursor.moveToNext()) {
                int idIndex = cursor.getColumnIndex(TvContract.Programs._ID);
                int channelIndex = cursor.getColumnIndex(TvContract.Programs.COLUMN_CHANNEL_ID);

                if (idIndex == -1 || channelIndex == -1) {
                    continue;
                }

                long candidateChannelId = cursor.getLong(channelIndex);
                if (candidateChannelId == channelId) {
                    long programId = cursor.getLong(idIndex);
                    Uri programUri = TvContract.buildProgramUri(programId);
                    contentResolver.delete(programUri, null, null);
                }
            }
        }
    }
}
