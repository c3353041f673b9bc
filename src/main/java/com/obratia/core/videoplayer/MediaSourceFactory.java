/*
 * Turns the app's own media descriptions into Media3 media sources and media items for playback
 * and casting. Each source is built by picking a data source from the URL scheme or the download
 * cache and a source type from the URL's content type. DRM session managers are built from
 * whichever license URL the item yields. Optional layers wrap the result: merged extra URLs,
 * server-side ads, subtitle tracks, or a concatenated tail. A PlaybackFlags tag travels on every
 * built media item and is read back later through getMediaTag and findMediaTag.
 */
package com.obratia.core.videoplayer;

import android.content.Context;
import android.net.Uri;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.OptIn;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.AssetDataSource;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSourceFactory;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.FileDataSource;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.drm.FrameworkMediaDrm;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.offline.DownloadRequest;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.media3.exoplayer.source.ConcatenatingMediaSource;
import androidx.media3.exoplayer.source.ConcatenatingMediaSource2;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MergingMediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.source.SilenceMediaSource;
import androidx.media3.exoplayer.source.SingleSampleMediaSource;

import com.google.gson.Gson;
import com.draratro.exoplayer.cast.ChromecastUriData;
import com.draratro.exoplayer.drm.DrmSessionFactory;
import com.draratro.exoplayer.drm.HttpLicenseCallback;
import com.obratia.core.data.ErrorDetails;
import com.obratia.core.data.LanguageOption;
import com.obratia.core.data.MediaItem2;
import com.obratia.core.data.PlaybackInfo;
import com.obratia.core.utility.CoreUtils;
import com.obratia.core.videoplayer.downloads.VideoPlayerDownloader;
import com.obratia.networking.NetworkHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Instance methods read context, user agent, timeouts, the HTTP data source factory, subtitle data
 * and the ad manager from the controller passed to the constructor. Static helpers cover DRM and
 * tag lookup.
 */
@OptIn(markerClass = UnstableApi.class)
public class MediaSourceFactory {
    /**
     * Header names for the DRM key requests. The session header is sent only through the license
     * callback, while the origin header is also given to the session factory as key request
     * parameters.
     */
    private static String sessionKey = "session";
    private static String originKey = "origin";
    /**
     * Applied only to multi-session DRM managers, when the license URL comes from getLanguage().
     */
    private static final int MAX_LICENSE_RETRIES = 15;

    private VideoPlayerController player;
    static int pendingCount = 0;

    protected MediaSourceFactory(VideoPlayerController player) {
        this.player = player;
    }

    /**
     * The header is left untouched when NetworkHelper returns no cookie, so an existing Cookie
     * entry survives.
     */
    public static void putCookieHeader(Map<String, String> requestHeaders, Map<String, String> metadata) {
        String cookie = NetworkHelper.buildCloudFrontCookie(metadata);
        if (cookie != null) {
            requestHeaders.put("Cookie", cookie);
        }
    }

    @OptIn(markerClass = UnstableApi.class)
    public static DrmSessionManager createDrmSessionManager(@NonNull Context context,
                                                            @NonNull String userAgent,
                                                            @NonNull MediaItem2 currentMediaItem,
                                                            boolean autoPlay,
                                                            @Nullable String sessionToken,
                                                            String origin) {
        DrmSessionManager drmSessionManager;
        // With no usable license URL, the manager is DRM_UNSUPPORTED rather than null.
        if (!hasLicenseUrl(currentMediaItem, autoPlay)) {
            drmSessionManager = DrmSessionManager.DRM_UNSUPPORTED;
        } else {
            ArrayList<Pair<String, String>> headers = new ArrayList<>();
            if (sessionToken != null && !sessionToken.isEmpty()) {
                headers.add(new Pair<>(sessionKey, sessionToken));
            }
            if (!NetworkHelper.isNullOrEmptyString(origin)) {
                headers.add(new Pair<>(originKey, origin));
            }

            // Headers are flattened into name/value pairs, so a session token plus an origin give
            // a four-entry array: session, token, origin, value.
            String[] optionalKeyRequestParameters = new String[headers.size() * 2];
            for (int i = 0; i < headers.size(); i++) {
                optionalKeyRequestParameters[i * 2] = headers.get(i).first;
                optionalKeyRequestParameters[i * 2 + 1] = headers.get(i).second;
            }

            // The same test picks the license URL in selectLicenseUrl, so multi-session mode
            // always goes with the getLanguage() URL.
            boolean multiSession = isLicenseRequired(autoPlay, currentMediaItem);
            HttpLicenseCallback callback = createDrmCallback(context, userAgent,
                    selectLicenseUrl(currentMediaItem, autoPlay),
                    optionalKeyRequestParameters, multiSession);

            HashMap<String, String> sessionHeaders = new HashMap<>();
            if (!NetworkHelper.isNullOrEmptyString(origin)) {
                sessionHeaders.put(originKey, origin);
            }

            // Widevine is fixed as the scheme here, whatever the item carries.
            DrmSessionFactory.Builder builder = new DrmSessionFactory.Builder()
                    .setUuidAndMediaDrmProvider(C.WIDEVINE_UUID, FrameworkMediaDrm.DEFAULT_PROVIDER)
                    .setMultiSession(multiSession)
                    .setKeyRequestParameters(sessionHeaders);
            if (multiSession) {
                builder.setLicenseRetryCount(MAX_LICENSE_RETRIES);
            }
            drmSessionManager = builder.build(callback);
        }
        return drmSessionManager;
    }

    /**
     * Both conditions must hold: autoPlay true and a non-empty getLanguage(); a null or empty
     * value falls back to getName() for the license URL.
     */
    private static boolean isLicenseRequired(boolean autoPlay, MediaItem2 current) {
        return autoPlay && current.getLanguage() != null && !current.getLanguage().isEmpty();
    }

    private static HttpLicenseCallback createDrmCallback(Context context, String userAgent,
                                                         String licenseUrl, String[] optionalParams,
                                                         boolean multiSession) {
        // Each callback gets its own HTTP factory; no request headers are set on it beyond the
        // user agent.
        DefaultHttpDataSource.Factory factory = new DefaultHttpDataSource.Factory()
                .setUserAgent(PlayerUtils.buildUserAgent(context, userAgent));
        HttpLicenseCallback callback = new HttpLicenseCallback(licenseUrl, factory, multiSession);
        if (optionalParams != null) {
            // The loop stops at length - 1, so a trailing unpaired entry in an odd-length array is
            // ignored rather than read out of bounds.
            for (int i = 0; i < optionalParams.length - 1; i += 2) {
                callback.setKeyRequestProperty(optionalParams[i], optionalParams[i + 1]);
            }
        }
        return callback;
    }

    private MediaSource createMediaSource(@NonNull Context context,
                                           MediaItem2 item1,
                                           @NonNull String url,
                                           @Nullable DrmSessionManager drmSessionManager,
                                           PlaybackFlags playbackFlags) {
        // Passes no request headers, so remote URLs go through the player's HTTP factory with no
        // extra properties.
        return buildMediaSource(context, item1, url, drmSessionManager, playbackFlags, null);
    }

    /**
     * Returns null when a completed item has no download request or the content type is
     * unsupported. Callers that collect the result can therefore hold null entries.
     */
    private MediaSource buildMediaSource(@NonNull Context context, MediaItem2 item1,
                                         @NonNull String url, @Nullable DrmSessionManager drmSessionManager,
                                         PlaybackFlags playbackFlags,
                                         @Nullable Map<String, String> requestHeaders) {
        MediaSource mediaSource;
        MediaItem.Builder builder;
        DataSource.Factory dataSourceFactory;
        // Completed items are read back from the download cache with the cache sink set to null,
        // so playback never writes to the cache. The media item's URI, MIME type, stream keys and
        // key set id come from the stored download request rather than from url.
        if (item1.isComplete()) {
            dataSourceFactory =
                    new CacheDataSource.Factory()
                            .setCache(VideoPlayerDownloader.getCache(context))
                            .setUpstreamDataSourceFactory(VideoPlayerDownloader.getHttpFactory())
                            .setCacheWriteDataSinkFactory(null); // Disable writing.

            DownloadRequest downloadRequest =
                    VideoPlayerDownloader.getDownloadRequest(context, url);
            if (downloadRequest == null) {
                return null;
            }
            MediaItem.Builder builder1 = new MediaItem.Builder();
            builder = builder1
                    .setTag(playbackFlags)
                    .setMediaId(downloadRequest.id)
                    .setUri(downloadRequest.uri)
                    .setMimeType(downloadRequest.mimeType)
                    .setStreamKeys(downloadRequest.streamKeys)
                    .setDrmKeySetId(downloadRequest.keySetId)
                    .setDrmUuid(C.WIDEVINE_UUID);
        } else {
            MediaItem.Builder builder1 = new MediaItem.Builder();
            builder = builder1
                    .setTag(playbackFlags)
                    .setUri(url);
            if (url.startsWith("file://")) {
                dataSourceFactory =
                        new FileDataSource.Factory();
            } else if (url.startsWith("asset:///")) {
                dataSourceFactory =
                        this::createAssetDataSource;
            } else {
                // The lambda runs once for each data source created, so each new HTTP data source
                // gets the same headers.
                dataSourceFactory =
                        () -> createHttpDataSource(requestHeaders);
            }
        }

        // Metadata is set only when a thumbnail exists; otherwise the media item keeps its default
        // metadata.
        if (item1.getThumbnail() != null) {
            builder.setMediaMetadata(buildMediaMetadata(item1));
        }
        MediaItem mediaItem = builder.build();


        String uri = null;
        if (url.contains("?")) {
            uri = url.substring(0, url.indexOf("?"));
        }

        MediaSource.Factory mediaSourceFactory;
        switch (Util.inferContentType(uri != null ? uri : url)) {
            case C.TYPE_DASH:
                mediaSourceFactory =
                        new DashMediaSource.Factory(dataSourceFactory)
                        ;
                break;
            case C.TYPE_SS:
                mediaSourceFactory =
                        new SsMediaSource.Factory(dataSourceFactory)
                        ;
                break;
            case C.TYPE_HLS:
                mediaSourceFactory =
                        new HlsMediaSource.Factory(dataSourceFactory)
                        ;
                break;
            case C.TYPE_OTHER:
                mediaSourceFactory = new ProgressiveMediaSource.Factory(dataSourceFactory)
                        ;
                break;
            // Any other type, such as RTSP, records PLAYBACK_TYPE_NOT_SUPPORTED on the player and
            // returns null.
            default:
                player.addErrorType(
                        VideoPlayerController.PlaybackErrorType.PLAYBACK_TYPE_NOT_SUPPORTED);
                return null;
        }

        // Completed downloads get no provider here. Streamed items get a provider that builds a
        // fresh manager for each media item.
        if (!item1.isComplete()) {
            mediaSourceFactory.setDrmSessionManagerProvider(
                    new DrmSessionManagerProvider() {
                        @Override
                        public DrmSessionManager get(MediaItem mediaItem) {
                            // The provider ignores the drmSessionManager argument and reads the
                            // autoPlay flag from player.isAdaptiveBufferEnabled() and the token
                            // from getSessionTag(), with no origin.
                            return createDrmSessionManager(
                                    player.getContext(),
                                    player.getUserAgent(),
                                    item1,
                                    player.isAdaptiveBufferEnabled(),
                                    player.getSessionTag(),
                                    null
                            );
                        }
                    }
            );
        }
        mediaSource = mediaSourceFactory.createMediaSource(mediaItem);

        // Each extra URL becomes its own source, built recursively with flags (false, false) and
        // the same headers, and merged with the main one. Two extra URLs give a three-element
        // array with the main source at index 0.
        if (item1.getUrls().size() > 0) {
            MediaSource[] mediaSources = new MediaSource[item1.getUrls().size() + 1];
            mediaSources[0] = mediaSource;
            PlaybackFlags mediaTag = new PlaybackFlags(false, false);
            for (int j = 0; j < item1.getUrls().size(); j++) {
                MediaSource mediaSource1 = buildMediaSource
                        (
                                context, new MediaItem2(item1.getUrls().get(j)),
                                item1.getUrls().get(j),
                                drmSessionManager,
                                mediaTag,
                                requestHeaders
                        );
                mediaSources[j + 1] = mediaSource1;
            }
            MergingMediaSource mergingMediaSource = new MergingMediaSource(mediaSources);
            mediaSource = mergingMediaSource;
        }

        // The ad session is attached before wrapping, using the player view and the session held
        // by the item's controller.
        if (item1.isAutoPlay()) {
            VideoAdManager.Companion.attachSession(
                    player.getExoPlayer(),
                    player.playerView,
                    item1.getTitle(),
                    item1.getController().getHolder().getSession()
            );

            MediaSource mediaSource1 =
                    player.getAdManager().wrapWithServerSideAds(
                            mediaSource,
                            item1
                    );
            // The wrapper's media item gets the inner item's tag, so getMediaTag still finds the
            // PlaybackFlags after wrapping.
            mediaSource1.updateMediaItem(
                    mediaSource.getMediaItem().buildUpon().setTag(
                            mediaSource.getMediaItem().localConfiguration.tag)
                            .build()
            );
            return mediaSource1;
        }


        return mediaSource;
    }

    private MediaSource createExternalSubtitleSource(PlaybackInfo.SubtitleTrack subtitleTrack) {
        String language = subtitleTrack.getLanguageCode();
        // Only the exact lowercase extension "srt" selects SubRip; every other extension is
        // treated as WebVTT.
        String mimeType =
                subtitleTrack.getExtension().equals("srt")
                        ? MimeTypes.APPLICATION_SUBRIP
                        : MimeTypes.TEXT_VTT;

        // The subtitle HTTP factory uses the player's connect timeout, unlike the DRM callback
        // factory.
        DefaultHttpDataSource.Factory factory = new DefaultHttpDataSource.Factory()
                .setUserAgent(PlayerUtils.buildUserAgent(player.getContext(), player.userAgent))
                .setConnectTimeoutMs(player.connectTimeoutMs);
        DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(player.getContext(),
                factory);

        Uri subtitleUri = Uri.parse(subtitleTrack.getUrl());
        MediaItem.SubtitleConfiguration subtitle =
                new MediaItem.SubtitleConfiguration.Builder(subtitleUri)
                        .setId(null) // An identifier for the track. Optional.
                        .setMimeType(mimeType) // The MIME type. Provide the correct value.
                        .setLanguage(language) // Provide the language or leave blank.
                        .setSelectionFlags(
                                C.SELECTION_FLAG_DEFAULT) // Set the "Default" flag.
                        .build();

        // C.TIME_UNSET leaves the subtitle duration to be worked out from the enclosing source.
        return new SingleSampleMediaSource.Factory(defaultDataSourceFactory)
                .createMediaSource(subtitle, C.TIME_UNSET);
    }

    private MediaSource createTextTrackSource(ErrorDetails errorDetails) {
        String language = errorDetails.getLanguage();
        // An empty URL gives null, and mergeSubtitleSources skips it.
        if (NetworkHelper.isNullOrEmptyString(errorDetails.getUrl())) {
            return null;
        }
        // File type codes 4 and 8 select SubRip; every other code selects WebVTT.
        String mimeType =
                errorDetails.getFileType() == 4 || errorDetails.getFileType() == 8
                        ? MimeTypes.APPLICATION_SUBRIP
                        : MimeTypes.TEXT_VTT;

        DefaultHttpDataSource.Factory factory = new DefaultHttpDataSource.Factory()
                .setUserAgent(PlayerUtils.buildUserAgent(player.getContext(), player.userAgent))
                .setConnectTimeoutMs(player.connectTimeoutMs);
        DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(player.getContext(),
                factory);

        MediaItem.SubtitleConfiguration subtitle =
                new MediaItem.SubtitleConfiguration.Builder(Uri.parse(errorDetails.getUrl()))
                        .setId(null) // An identifier for the track. Optional.
                        .setMimeType(mimeType) // The MIME type. Provide the correct value.
                        .setLanguage(language) // Provide the language or leave blank.
                        .setSelectionFlags(
                                errorDetails.getDismissed() ? C.SELECTION_FLAG_FORCED : C.SELECTION_FLAG_DEFAULT)
                        .build();

        return new SingleSampleMediaSource.Factory(defaultDataSourceFactory)
                .createMediaSource(subtitle, C.TIME_UNSET);
    }

    /**
     * The title comes from the thumbnail's contentType. Artwork bytes are attached only when the
     * thumbnail URL is non-empty, and the media type is always video. With no thumbnail, empty
     * metadata is returned.
     */
    protected static MediaMetadata buildMediaMetadata(MediaItem2 item1) {
        if (item1.getThumbnail() != null) {
            MediaMetadata.Builder metadataBuilder = new MediaMetadata.Builder()
                    .setTitle(item1.getThumbnail().contentType);
            if (!CoreUtils.isNullOrEmpty(item1.getThumbnail().url)) {
                metadataBuilder.setArtworkData(item1.getThumbnail().bytes);
            }
            metadataBuilder.setMediaType(MediaMetadata.MEDIA_TYPE_VIDEO);
            return metadataBuilder.build();
        }
        return new MediaMetadata.Builder().build();
    }


    /**
     * Both createDrmSessionManager and buildMediaItems depend on this choice of URL.
     */
    private static String selectLicenseUrl(MediaItem2 current, boolean autoPlay) {
        return isLicenseRequired(autoPlay, current)
                ? current.getLanguage() : current.getName();
    }

    /**
     * Returns null for a null item, an item without local configuration, or a tag of any other
     * class.
     */
    protected static PlaybackFlags getMediaTag(MediaItem mediaItem) {
        if (mediaItem != null &&
                mediaItem.playbackProperties != null &&
                mediaItem.playbackProperties.tag != null
                && mediaItem.playbackProperties.tag instanceof PlaybackFlags) {
            return ((PlaybackFlags) mediaItem.playbackProperties.tag);
        }
        return null;
    }


    /**
     * Only ConcatenatingMediaSource is searched child by child, depth first, returning the first
     * tag found. Every other source, including ConcatenatingMediaSource2 and MergingMediaSource,
     * is judged by its own media item alone, which is why wrappers copy the tag onto themselves.
     */
    protected static PlaybackFlags findMediaTag(MediaSource mediaSource) {
        if (mediaSource == null) {
            return null;
        }
        if (mediaSource instanceof ConcatenatingMediaSource) {
            ConcatenatingMediaSource source = (ConcatenatingMediaSource) mediaSource;

            for (int i = 0; i < source.getSize(); i++) {
                PlaybackFlags tag = findMediaTag(source.getMediaSource(i));
                if (tag != null) {
                    return tag;
                }
            }
            return null;
        } else {
            return getMediaTag(mediaSource.getMediaItem());
        }
    }

    private static boolean hasLicenseUrl(MediaItem2 current, boolean autoPlay) {
        String licensingUrl = selectLicenseUrl(current, autoPlay);
        return licensingUrl != null && !licensingUrl.isEmpty();
    }

    private DataSource createAssetDataSource() {
        // Invoked through a method reference, so each asset data source is created on demand with
        // the controller's context.
        return new AssetDataSource(player.context);
    }

    private DataSource createHttpDataSource(final Map requestHeaders) {
        // Each header entry is set as a request property on the new data source, and the map's
        // keys and values are cast to String.
        HttpDataSource httpDataSource = player.getHttpDataSourceFactory().createDataSource();
        if (requestHeaders != null) {
            for (final Object o : requestHeaders.entrySet()) {
                final String key = (String) ((Map.Entry) o).getKey();
                final String value = (String) ((Map.Entry) o).getValue();
                httpDataSource.setRequestProperty(key, value);
            }
        }
        return httpDataSource;
    }

    /**
     * Lets the raw map in createMediaSources take String pairs from the extras lambda.
     */
    private static void putEntry(Map map, String s, String s1) {
        map.put(s, s1);
    }

    /**
     * The result holds one DASH item per main track, but only when both items have equal
     * main-track counts, followed by a single cast item. The whole list is null when no cookie can
     * be built.
     */
    public ArrayList<MediaItem> buildMediaItems(String userId, MediaItem2 item1, MediaItem2 item2, String additionalUrl1, String additionalUrl2) {
        ArrayList<MediaItem> mediaItems = new ArrayList<>();


        if (item1.getMainTracks().size() == item2.getMainTracks().size()) {
            PlaybackFlags mediaTag = new PlaybackFlags(false, true);
            // All main-track items share one tag instance.
            for (com.obratia.core.data.ErrorDetails track : item1.getMainTracks()) {
                mediaItems.add(new MediaItem.Builder().setMimeType(MimeTypes.APPLICATION_MPD)
                        .setUri(Uri.parse(track.getUrl()))
                        .setTag(mediaTag).build());
            }
        }

        String licenseUrl, uriData;
        String title = item1.getTitle();
        licenseUrl = item1.getLanguage();
        MediaMetadata mediaMetadata = new MediaMetadata.Builder()
                .setTitle(userId)
                .build();

        uriData = NetworkHelper.buildCloudFrontCookie(item1.getMetadata());


        if (uriData == null) {
            return null;
        }
        // The cast item's URI is JSON text of the ChromecastUriData, not a network address. Its
        // title is userId and its license URI is item1.getLanguage().
        ChromecastUriData chromecastUriData = new ChromecastUriData(title, additionalUrl1, uriData, additionalUrl2);

        String uriDataToString = new Gson().toJson(chromecastUriData);
        PlaybackFlags mediaTag = new PlaybackFlags(true, false);
        MediaItem mediaItem = new MediaItem.Builder().setMediaMetadata(mediaMetadata).setMimeType(MimeTypes.APPLICATION_MPD).setUri(Uri.parse(uriDataToString)).setDrmUuid(C.WIDEVINE_UUID).setDrmLicenseUri(Uri.parse(licenseUrl)).setTag(mediaTag).build();
        mediaItems.add(mediaItem);

        return mediaItems;
    }

    /**
     * Sources come out in order: main tracks, then one cookie-and-extras source built from
     * item1.getTitle() as its URL, then alt tracks. One DRM manager is built up front and shared
     * by the main and title sources.
     */
    public ArrayList<MediaSource> createMediaSources(@NonNull Context context,
                                                     MediaItem2 item1,
                                                     boolean autoPlay,
                                                     String sessionToken) {
        if (item1 == null) {
            return null;
        }
        DrmSessionManager drmSessionManager =
                createDrmSessionManager(context, player.getUserAgent(), item1, autoPlay, sessionToken, null);
        ArrayList<MediaSource> mediaSources = new ArrayList<>();
        // Non-dismissed tracks first, dismissed ones after them.
        ArrayList<ErrorDetails> mainTracks = new ArrayList<>();
        for (int i = 0; i < item1.getMainTracks().size(); i++) {
            if (!item1.getMainTracks().get(i).getDismissed()) {
                mainTracks.add(item1.getMainTracks().get(i));
            }
        }

        for (int i = 0; i < item1.getMainTracks().size(); i++) {
            if (item1.getMainTracks().get(i).getDismissed()) {
                mainTracks.add(item1.getMainTracks().get(i));
            }
        }


        for (com.obratia.core.data.ErrorDetails track : mainTracks) {
            // Non-dismissed tracks get true for the second and third flags, and dismissed tracks
            // get false for both.
            PlaybackFlags mediaTag = new PlaybackFlags(false, !track.getDismissed(), !track.getDismissed());
            mediaSources.add(createMediaSource(context, item1, track.getUrl(), drmSessionManager, mediaTag));
        }
        PlaybackFlags mediaTag = new PlaybackFlags(true, false);

        // The cookie goes in first, so an extras entry named Cookie replaces it.
        Map map = new HashMap();
        putCookieHeader(map, item1.getMetadata());

        item1.getExtras().forEach((s1, s2) -> {
            putEntry(map, s1, s2);
        });

        mediaSources.add(buildMediaSource(context, item1, item1.getTitle(), drmSessionManager
                , mediaTag, (Map<String, String>) map));


        for (com.obratia.core.data.ErrorDetails track : item1.getAltTracks()) {
            PlaybackFlags mediaTag1 = new PlaybackFlags(false, true);
            // Alt tracks are given no DRM manager and take flags (false, true).
            mediaSources.add(createMediaSource(context, item1, track.getUrl(), null, mediaTag1));
        }
        return mediaSources;
    }

    protected MediaSource concatenateWithSilence(@NonNull Context context,
                                                 MediaSource source, MediaItem2 item1,
                                                 boolean autoPlay,
                                                 String sessionToken) {
        // One DRM manager is built and passed to every appended source.
        DrmSessionManager drmSessionManager
                = createDrmSessionManager(context, player.getUserAgent()
                , item1, autoPlay, sessionToken, null);
        ArrayList<MediaSource> sources = new ArrayList<>();
        if (!item1.getImages().isEmpty()) {
            for (LanguageOption option : item1.getImages()) {
                // Each appended source reuses the head source's tag. The head source must have a
                // local configuration, or this throws.
                PlaybackFlags mediaTag = ((PlaybackFlags) source.getMediaItem().playbackProperties.tag);
                sources.add(createMediaSource(context, item1, option.getCode(), drmSessionManager, mediaTag));
            }
        }
        // Falls back to silence when there is nothing to append.
        if (sources.isEmpty()) {
            // The silence runs 100000 microseconds, which is 0.1 seconds.
            sources.add(0, new SilenceMediaSource(100000));
        }

        // The head source is added with a placeholder duration of 356400000 ms, which is 99 hours,
        // until its real timeline is known. The appended sources use 0.
        ConcatenatingMediaSource2.Builder builder = new ConcatenatingMediaSource2.Builder()
                .add(source, 356400000);
        for (int i = 0; i < sources.size(); i++) {
            builder.add(sources.get(i), 0);
        }
        ConcatenatingMediaSource2 concatenatingMediaSource = builder.build();

        MediaItem mediaItem = concatenatingMediaSource.getMediaItem();
        // The head source's tag is copied onto the concatenation, because findMediaTag does not
        // search ConcatenatingMediaSource2 children.
        concatenatingMediaSource.updateMediaItem(mediaItem.buildUpon().setTag(source.getMediaItem().localConfiguration.tag).build());


        return concatenatingMediaSource;
    }

    /**
     * Returns a {@link MergingMediaSource} combining the given {@code mediaSource} with the
     * player's subtitle sources.
     */
    protected MergingMediaSource mergeSubtitleSources(MediaSource mediaSource) {
        // The branch depends on the player setting. One branch reads ErrorDetails lists and drops
        // entries with empty URLs. The other reads PlaybackInfo subtitle tracks and adds every
        // entry. In both, mediaSource stays first.
        if (!player.usesPlaybackInfoSubtitles()) {

            ArrayList<ErrorDetails> officialMark = player.videoData.getSubtitleTracks();
            ArrayList<ErrorDetails> autoGeneratedMark =
                    player.videoData.getExtraTracks();


            ArrayList<MediaSource> sources = new ArrayList<>();
            sources.add(mediaSource);

            // Entries from getSubtitleTracks come before those from getExtraTracks, and a null
            // from createTextTrackSource is skipped.
            for (int i = 0; i < officialMark.size(); i++) {
                MediaSource mediaSource1 = createTextTrackSource(officialMark.get(i));
                if (mediaSource1 != null) {
                    sources.add(mediaSource1);
                }
            }

            for (int i = 0; i < autoGeneratedMark.size(); i++) {
                MediaSource mediaSource1 = createTextTrackSource(autoGeneratedMark.get(i));
                if (mediaSource1 != null) {
                    sources.add(mediaSource1);
                }
            }

            MediaSource[] mediaSources = sources.toArray(new MediaSource[0]);
            return new MergingMediaSource(mediaSources);
        } else {

            ArrayList<PlaybackInfo.SubtitleTrack>
                    subtitleTracks = player.videoData.getChapters();
            ArrayList<PlaybackInfo.SubtitleTrack>
                    autoTransCriptTracks = player.videoData.getPreviews();


            // Slots are laid out by index. With 2 chapter tracks and 3 preview tracks the array
            // has 6 entries: the media at 0, chapters at 1 to 2, previews at 3 to 5.
            MediaSource[] mediaSources = new MediaSource[1 + subtitleTracks.size() + autoTransCriptTracks.size()];
            mediaSources[0] = mediaSource;
            for (int i = 0; i < subtitleTracks.size(); i++) {
                mediaSources[i + 1] = createExternalSubtitleSource(subtitleTracks.get(i));
            }
            for (int i = 0; i < autoTransCriptTracks.size(); i++) {
                mediaSources[1 + subtitleTracks.size() + i] = createExternalSubtitleSource(autoTransCriptTracks.get(i));
            }
            return new MergingMediaSource(mediaSources);

        }


    }

}
