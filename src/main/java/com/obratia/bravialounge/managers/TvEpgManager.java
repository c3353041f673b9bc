/*
 * Fetches the programme guide through the content manager and writes it into the Android TV
 * provider as channels and programmes tagged with this input's id. For each guide channel, in
 * order of channel number, syncEpg builds a Channel and inserts it, or updates it if it already
 * exists. It then deletes that channel's existing programmes and inserts the current schedule
 * entries as new Program rows. addedChannels is cleared at the start of each successful fetch and
 * collects each channel that is written successfully.
 */
package com.obratia.bravialounge.managers;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.tv.TvContract;
import android.net.Uri;

import androidx.tvprovider.media.tv.Channel;
import androidx.tvprovider.media.tv.Program;

import com.obratia.bravialounge.services.ExoTvInputService;
import com.obratia.bravialounge.utils.TvContentUtils;
import com.obratia.core.BaseSession;
import com.obratia.core.data.ContentDetails;
import com.obratia.core.data.MockGuide;
import com.obratia.networking.Logger2;
import com.obratia.networking.data.catalog.Packshot;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

/**
 * Gathers all the EPG data and inserts it into the TvProvider db.
 */
@SuppressLint("RestrictedApi")
public class TvEpgManager {

    private static final String LOG_TAG = "q";
    /**
     * Only channels whose insert or update went through are added. A failed insert returns before
     * reaching the add.
     */
    private final ArrayList<Channel> addedChannels = new ArrayList<>();
    protected Context context;
    protected ContentResolver contentResolver;
    private String inputId;

    public TvEpgManager(Context t, ContentResolver mContentResolver) {
        this.context = t.getApplicationContext();

        this.contentResolver = mContentResolver;
        // Every channel and program row written by this instance carries this id. Example:
        // "<package>/com.obratia.bravialounge.services.ExoTvInputService".
        this.inputId = String.format("%s/%s", context.getPackageName(),
                ExoTvInputService.class.getCanonicalName());
        Logger2.logWarning(LOG_TAG, "INPUT ID" + inputId);
    }

    /**
     * Lets the caller supply the input id instead of deriving it from the package and service
     * class.
     */
    public TvEpgManager(Context t, ContentResolver mContentResolver, String mInputId) {
        this.context = t.getApplicationContext();
        this.contentResolver = mContentResolver;
        this.inputId = mInputId;
    }

    /**
     * Builds a channel for the input database.
     */
    public Channel buildChannel(MockGuide.GuideChannel mChannel) {
        // The logo URL is used for both the poster art and the icon. The manifest URL is stored as
        // the channel's internal provider data.
        return new Channel.Builder().setInputId(inputId).setDisplayName(mChannel.getName()).setDisplayNumber(String.valueOf(mChannel.getNumber())).setAppLinkPosterArtUri(Uri.parse(mChannel.getLogoUrl())).setAppLinkIconUri(Uri.parse(mChannel.getLogoUrl())).setInternalProviderData(mChannel.getManifestUrl()).build();
    }

    /**
     * Builds a program for the input database.
     */
    public Program buildProgram(long channelId, MockGuide.ScheduleEntry mScheduleEntry) {
        // Without metadata, the programme has no description and no genres, and its thumbnail URI
        // is parsed from an empty string.
        ContentDetails mContentDetails = mScheduleEntry.getMetadata();

        String thumbUrl = "";
        String[] categories = new String[]{};

        if (mContentDetails != null) {
            final List<ContentDetails.Category> detailsCategories = mContentDetails.getGenres();

            categories = new String[detailsCategories.size()];
            for (int i = 0; i < categories.length; ++i) {
                categories[i] = detailsCategories.get(i).getName();
            }

            // Only the first packshot is used. When there are none, the URL falls back to an empty
            // string.
            thumbUrl = mContentDetails.getPackshots().stream().findFirst().map(Packshot::getUrl).orElse("");
        }

        final long startTime = mScheduleEntry.getStartTime();
        // The duration is added to the start time, both in milliseconds. For example, a start of
        // 1,000,000 with a duration of 1,800,000 gives an end of 2,800,000.
        final long endTime = startTime + mScheduleEntry.getDuration();
        final Program.Builder programBuilder = new Program.Builder()
                .setChannelId(channelId)
                .setTitle(mScheduleEntry.getTitle())
                .setDescription(mContentDetails != null ? mContentDetails.getSynopsis() : null)
                .setStartTimeUtcMillis(startTime)
                .setEndTimeUtcMillis(endTime)
                .setBroadcastGenres(categories)
                .setThumbnailUri(Uri.parse(thumbUrl));

        // The event id is set only when the schedule entry has one and the table has the column.
        if (mScheduleEntry.getId() != null && TvContentUtils.hasEventIdColumn(contentResolver)) {
            programBuilder.setEventId(mScheduleEntry.getId());
        }

        return programBuilder.build();
    }

    /**
     * Inserts a {@link Channel} into the input table.
     *
     * @param channel The channel to insert.
     * @return the channel's ID.
     */
    public long insertChannel(Channel channel) {
        // Determine if the channel is already added.
        long channelId = TvContentUtils.getChannelId(contentResolver, channel);
        final Uri channelUri;
        if (channelId != -1) {
            // Channel already exists, update.
            channelUri = TvContract.buildChannelUri(channelId);
            contentResolver.update(channelUri, channel.toContentValues(), null, null);

        } else {
            // New channel, insert it.
            channelUri = contentResolver.insert(TvContract.Channels.CONTENT_URI, channel.toContentValues());
            if (channelUri == null) {
                Logger2.logError(LOG_TAG, "Error inserting channel: " + channel.getDisplayName());
                return channelId;
            }

            String lastPathSegment = channelUri.getLastPathSegment();
            Objects.requireNonNull(lastPathSegment);
            // The new row id is the last path segment of the returned URI. For example, a URI
            // ending in "/42" gives 42.
            channelId = Long.parseLong(lastPathSegment);
        }

        Logger2.logDebug(LOG_TAG, "Inserted Channel - " + channel.getDisplayName() + " - " + channelUri);
        addedChannels.add(channel);
        return channelId;
    }

    /**
     * Inserts a {@link Program} into the input table.
     *
     * @param program The program to insert.
     * @return the program's ID, or -1 if the insert failed.
     */
    public long insertProgram(Program program) {
        ContentValues values = program.toContentValues();
        // Adds the input id to the values before the insert, so the programme row carries the same
        // input id as the channels.
        values.put(TvContract.Programs.COLUMN_INPUT_ID, inputId);
        Uri programUri = contentResolver.insert(TvContract.Programs.CONTENT_URI, values);

        if (programUri == null) {
            Logger2.logError(LOG_TAG, "Error inserting program: " + program.getTitle());
            return -1;
        }

        Logger2.logWarning(LOG_TAG, "Inserted Program - " + program.getTitle() + " - " + programUri);
        // The row id is parsed from the last path segment of the URI the provider returned.
        return Long.parseLong(programUri.getLastPathSegment());
    }

    public void syncEpg() {
        final BaseSession baseSession = BraviaAppManager.getSessionManager();
        baseSession.setContentId(" ");
        baseSession.setPlatform(" ");
        baseSession.setUserId(" ");

        // Only logs a warning. buildProgram checks the column again for each programme and leaves
        // the event id out when the column is missing.
        if (!TvContentUtils.hasEventIdColumn(contentResolver)) {
            Logger2.logWarning(LOG_TAG, "COLUMN_EVENT_ID does not exist in TIF Programs table. (Requires Android 11+)");
        }

        // fetch EPG
        BraviaAppManager.getContentManager().fetchEpg(new BaseSession.Callback<MockGuide>() {
            private void insertProgramFor(final long channelId,
                                          final MockGuide.ScheduleEntry mScheduleEntry) {
                final Program mProgram = buildProgram(channelId, mScheduleEntry);
                insertProgram(mProgram);
            }

            private void insertChannelWithPrograms(final MockGuide.GuideChannel mChannel) {
                final Channel mBraviaChannel = buildChannel(mChannel);
                final long mChannelId = insertChannel(mBraviaChannel);
                // A channel that failed to insert is skipped, so neither its old programmes nor
                // its new ones are touched.
                if (mChannelId == -1) {
                    return;
                }

                // once we have the channel insert-update id, clear all existing EPG entries
                // of the channel and re-create current ones
                TvContentUtils.deleteProgramsForChannel(contentResolver, mChannelId);

                // insertProgram's result is ignored, so a programme that fails to insert is logged
                // and the rest are still inserted.
                mChannel.getPrograms().forEach(mScheduleEntry -> insertProgramFor(mChannelId, mScheduleEntry));
            }

            @Override
            public void onSuccess(final MockGuide mockGuide, final BaseSession.RequestKind requestKind) {
                final ArrayList<MockGuide.GuideChannel> mChannels = mockGuide.getChannels();
                Logger2.logDebug(LOG_TAG, "EPG data received with " + mChannels.size() + " channels");

                addedChannels.clear();
                // Sorting a sequential list stream is stable, so channels with the same number
                // keep their order in the guide.
                mChannels.stream()
                        // sort by channel number
                        .sorted(Comparator.comparingInt(MockGuide.GuideChannel::getNumber))
                        .forEach(mChannel -> insertChannelWithPrograms(mChannel));
            }

            @Override
            public void onError(final BaseSession.ErrorType errorType, final String s, final int i, final Exception e, final BaseSession.RequestKind requestKind) {
                // Failures are only logged. No retry is made, and the data already in the provider
                // is left as it is.
                Logger2.logError(LOG_TAG, "EPG " + errorType + " FAILURE (" + i + "): " + s + " " + e.getMessage());
            }
        });
    }
}
