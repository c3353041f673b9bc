/*
 * Turns a playback item into the media sources the player will run: one source per pre-roll track,
 * one for the main content, and one per post-roll track. Each source is built by
 * createMediaSource. It picks a cache-backed reader for offline items or a header-carrying HTTP
 * reader for streams, then a DASH, SmoothStreaming, HLS or progressive factory from the URL's
 * extension. getDrmSessionManager builds a single Widevine session manager per call, and it
 * switches to batch license requests when paging is allowed and a batch URL exists.
 * populateDubCards and populateSubtitles then wrap an existing source, appending dub cards in a
 * concatenation or merging in subtitle sources. getPlaybackFlags reads the tags back out of the
 * finished tree.
 */
package com.obratia.core.videoplayer;

import android.content.Context;
import android.net.Uri;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.drm.FrameworkMediaDrm;
import androidx.media3.exoplayer.offline.DownloadRequest;
import androidx.media3.exoplayer.source.ConcatenatingMediaSource;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MergingMediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.source.SingleSampleMediaSource;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSourceFactory;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.Util;
import com.draratro.exoplayer.drm.DrmSessionFactory;
import com.draratro.exoplayer.drm.HttpLicenseCallback;
import com.obratia.core.data.PlaybackItem;
import com.obratia.core.data.SampleItem;
import com.obratia.core.data.ErrorDetails;
import com.obratia.core.videoplayer.downloads.VideoPlayerDownloader;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.requests.v6.DubCardsRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/*-------------------------------------------------------------------------------------------------*-
 * Core class for container to hold the media source.  Handles the creation and population of
 * the media source objects from the playback item.
 */
public class VideoPlayerMediaSource {
    /**
     * Owning player, used for its product flavor, HTTP data source factory, error list, QA-mode
     * flag and current playback item.
     */
    private VideoPlayer mVideoPlayer = null; // Video player

    // Batch key request page size
    private static final int LICENSE_MULTI_KEY_PAGE_SIZE = 15;

    /*-------------------------------------------------------------------------------------------------*-
     * Constructor
     */
    protected VideoPlayerMediaSource(VideoPlayer videoPlayer) {
        mVideoPlayer = videoPlayer;
    }

    /*-------------------------------------------------------------------------------------------------*-
     * Create a list of media source items
     */
    public ArrayList<MediaSource> createMediaSources(Context context, PlaybackItem  playbackItem,
                                            boolean canPageKeyRequest, String sessionId) {
        // A missing playback item yields null rather than an empty list, so callers must check for
        // null before iterating.
        if (playbackItem == null) {
            return null;
        }

        // Get the drm session manager
        DrmSessionManager drmSessionManager = getDrmSessionManager(context, mVideoPlayer.getProductFlavor(),
                playbackItem, canPageKeyRequest, sessionId); // Get drm session manager

        // Create media source list
        ArrayList<MediaSource> ifList = new ArrayList<>();

        // Add the preroll track sources
        for(ErrorDetails track : playbackItem.getPreRollTracks()) {
            // One DRM session manager is built per call and shared by the pre-roll and main
            // sources. Post-rolls pass DrmSessionManager.DRM_UNSUPPORTED instead.
            PlaybackFlags itemTag = new PlaybackFlags(false, true);
            ifList.add(createMediaSource(context, playbackItem, track.getUrl(), drmSessionManager, itemTag));
        }

        // Add main content item
        PlaybackFlags itemTag = new PlaybackFlags(true,false);
        // Only the main content gets the signed-cookie header; pre-roll and post-roll sources go
        // through the overload that passes null headers.
        Map<String, String> headers = new HashMap<>();
        addCloudFrontCookieToHeaders(headers, playbackItem.getSignedCookieMap());
        ifList.add(createMediaSource(context, playbackItem, playbackItem.getUrl(), drmSessionManager, itemTag, headers));

        // Add the postroll track sources (no drm session manager)
        for(ErrorDetails track : playbackItem.getPostRollTracks()) {
            PlaybackFlags tag = new PlaybackFlags(false, true);
            ifList.add(createMediaSource(context, playbackItem, track.getUrl(), DrmSessionManager.DRM_UNSUPPORTED, tag));
        }

        return ifList;
    }

    /**
     * Adds a Cookie header built from the signed cookie map, and leaves the map untouched when the
     * builder returns null.
     */
    private void addCloudFrontCookieToHeaders(Map<String, String> headers, Map<String, String> signedCookieMap){
        // Add cookies
        String cookieString = NetworkHelper.buildCloudFrontCookie(signedCookieMap);
        if(cookieString != null)
            headers.put("Cookie", cookieString);
    }

    /*-------------------------------------------------------------------------------------------------*-
     * Create a media source to the uri (url) specified
     */
    private MediaSource createMediaSource(Context context, PlaybackItem playbackItem,
                                          String url, DrmSessionManager drmSessionManager, PlaybackFlags tag) {
        // Convenience overload that builds a source with no extra request headers.
        return createMediaSource(context, playbackItem, url, drmSessionManager, tag, null);
    }

    /**
     * Builds one media source for url, tagging its media item with tag so getPlaybackFlags can
     * find it later. The result is null when an offline item has no download request or when the
     * content type is unsupported; in the second case an error is also recorded on the player.
     */
    private MediaSource createMediaSource(Context context, PlaybackItem playbackItem,
                                          String url, DrmSessionManager drmSessionManager, PlaybackFlags tag, Map<String, String> headers) {

        DataSource.Factory dataSourceFactory;
        MediaItem mediaItem;

        // The offline download lookup uses the playback item's own URL rather than the url
        // argument, so every source built for an offline item resolves to the same download
        // request.
        if (playbackItem.isOfflineContent()) {
            // Create factory
            dataSourceFactory =
                    new CacheDataSource.Factory()
                            .setCache(VideoPlayerDownloader.getCache(context))
                            .setUpstreamDataSourceFactory(VideoPlayerDownloader.getHttpFactory())
                            .setCacheWriteDataSinkFactory(null); // Read only cache

            // Get download request
            DownloadRequest downloadRequest = VideoPlayerDownloader.getDownloadRequest(context, playbackItem.getUrl());
            // With no stored download the item cannot be played offline, and the caller receives
            // null instead of a source.
            if (downloadRequest == null) {
                return null;
            }

            // Create media item
            mediaItem = new MediaItem.Builder()
                    .setTag(tag)
                    .setMediaId(downloadRequest.id)
                    .setUri(downloadRequest.uri)
                    .setMimeType(downloadRequest.mimeType)
                    .setStreamKeys(downloadRequest.streamKeys)
                    .setDrmKeySetId(downloadRequest.keySetId)
                    .setDrmUuid(C.WIDEVINE_UUID)
                    .build();
        }
        else {
            // Create media item
            mediaItem = new MediaItem.Builder()
                    .setTag(tag)
                    .setUri(url)
                    .build();
            // Each call of this factory creates a fresh HTTP data source from the player's factory
            // and copies every header onto it, so each request the source opens carries the cookie
            // header.
            dataSourceFactory = () -> {
                HttpDataSource dataSource = mVideoPlayer.getDataSourceFactory().createDataSource();
                if(headers != null) {
                    for(Map.Entry<String, String> header : headers.entrySet()){
                        dataSource.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
                return dataSource;
            };
        }

        // The query string is cut off before inferring the type, so the extension decides the
        // factory. For example, "video.mpd?token=abc" becomes "video.mpd", which infers as DASH.
        String path = url.contains("?") ? url.substring(0, url.indexOf("?")) : url;
        @C.ContentType int type = Util.inferContentType(path);

        MediaSource.Factory mediaSourceFactory;
        switch (type) {
            case C.TYPE_DASH:
                mediaSourceFactory = new DashMediaSource.Factory(dataSourceFactory);
                break;
            case C.TYPE_SS:
                mediaSourceFactory = new SsMediaSource.Factory(dataSourceFactory);
                break;
            case C.TYPE_HLS:
                mediaSourceFactory = new HlsMediaSource.Factory(dataSourceFactory);
                break;
            // Progressive content returns here directly, so it never reaches the DRM provider step
            // below.
            case C.TYPE_OTHER:
                return new ProgressiveMediaSource.Factory(
                        dataSourceFactory).createMediaSource(mediaItem);
            default: {
                // Any other inferred type is recorded as an unsupported-playback error, and no
                // source is returned.
                mVideoPlayer.addError(VideoPlayer.ErrorCode.PLAYBACK_TYPE_NOT_SUPPORTED);
                return null;
            }
        }

        // Only streamed content gets the shared DRM session manager; offline items rely on the
        // Widevine key set id stored in their media item.
        if (!playbackItem.isOfflineContent()) {
            mediaSourceFactory.setDrmSessionManagerProvider(item -> drmSessionManager);
        }
        return mediaSourceFactory.createMediaSource(mediaItem);
    }

    /*-------------------------------------------------------------------------------------------------*-
     * Get the default drm media callback used to supply the drm key
     */
    private static HttpLicenseCallback createMediaDrmCallback(Context context,
                                                    String productFlavor, String defaultUrl,
                                                    String[] keyRequestProperties,
                                                    boolean isBatchLicenseRequest) {

        // Create the Sony http media drm callback
        DefaultHttpDataSource.Factory defaultHttpDataSourceFactory = new DefaultHttpDataSource.Factory()
                .setUserAgent(VideoPlayerUtils.getUserAgent(context, productFlavor));
        // The license callback posts to defaultUrl using an HTTP factory that carries this app's
        // user agent; the batch flag is passed straight through to the callback.
        HttpLicenseCallback licenseCallback =  new HttpLicenseCallback(
                defaultUrl, defaultHttpDataSourceFactory, isBatchLicenseRequest);

        // Add header properties given as key/value pairs in keyRequestProperties
        if (keyRequestProperties != null) {
            // keyRequestProperties is read as key, value pairs: with {"session", id} the loop runs
            // once and sets the session header. A trailing key without a value is ignored, because
            // the loop stops at length - 1.
            for (int i = 0; i < keyRequestProperties.length - 1; i += 2) {
                licenseCallback.setKeyRequestProperty(keyRequestProperties[i],
                        keyRequestProperties[i + 1]);
            }
        }

        return licenseCallback;
    }

    /*-------------------------------------------------------------------------------------------------*-
     * Get a media subtitle source
     */
    private MediaSource createSubtitleSource(ErrorDetails subtitle) {
        // Builds a side-loaded subtitle source for a regular playback subtitle track, marked as a
        // default selection.
        String language = subtitle.getLanguage();
        // File types 4 and 8 are read as SubRip, and every other value as WebVTT.
        String mimeType = (subtitle.getFileType() == 4 || subtitle.getFileType() == 8) ?
                MimeTypes.APPLICATION_SUBRIP : MimeTypes.TEXT_VTT;

        Uri subtitleUri = Uri.parse(subtitle.getUrl());
        MediaItem.SubtitleConfiguration textFormat = new MediaItem.SubtitleConfiguration.Builder(subtitleUri)
                .setMimeType(mimeType)
                .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                .setLanguage(language)
                .build();

        // Subtitles use their own data source factory with the player's user agent, not the main
        // content's factory, so they carry no cookie header.
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(
                mVideoPlayer.getContext(),
                new DefaultHttpDataSource.Factory().setUserAgent(
                        VideoPlayerUtils.getUserAgent(mVideoPlayer.getContext(), mVideoPlayer.mProductFlavor)));

        // C.TIME_UNSET leaves the subtitle duration unknown to the single-sample source.
        return new SingleSampleMediaSource
                .Factory(dataSourceFactory)
                .createMediaSource(textFormat, C.TIME_UNSET);
    }

    /*-------------------------------------------------------------------------------------------------*-
     * Get a qa media subtitle source
     */
    private MediaSource createSubtitleSource(SampleItem.SampleSubtitle subtitle) {
        // QA-mode variant that reads the language, format and URL from a sample subtitle instead
        // of a playback subtitle track.
        String language = subtitle.getLanguageCode();
        // Only a format exactly equal to "srt" is read as SubRip; anything else, including other
        // letter cases, is treated as WebVTT.
        String mimeType = subtitle.getSubtitleFormat().equals(VideoPlayerUtils.SUBTITLE_FORMAT_SRT) ?
                MimeTypes.APPLICATION_SUBRIP : MimeTypes.TEXT_VTT;

        Uri subtitleUri = Uri.parse(subtitle.getSubtitleUrl());
        MediaItem.SubtitleConfiguration textFormat = new MediaItem.SubtitleConfiguration.Builder(subtitleUri)
                .setMimeType(mimeType)
                .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                .setLanguage(language)
                .build();

        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(
                mVideoPlayer.getContext(),
                new DefaultHttpDataSource.Factory().setUserAgent(
                        VideoPlayerUtils.getUserAgent(mVideoPlayer.getContext(), mVideoPlayer.mProductFlavor)));

        return new SingleSampleMediaSource
                .Factory(dataSourceFactory)
                .createMediaSource(textFormat, C.TIME_UNSET);
    }

    /*------------------------------------------------------------------------------*-
     * Add dub cards to the media sources
     */
    protected MediaSource populateDubCards(Context context, MediaSource mediaSource,
                            PlaybackItem playbackItem, boolean canPageKeyRequest, String sessionId) {

        // Get the drm session manager
        DrmSessionManager drmSessionManager = getDrmSessionManager(context,
                mVideoPlayer.getProductFlavor(), playbackItem, canPageKeyRequest, sessionId); // Get drm session manager

        // Create media source parts list
        ArrayList<MediaSource> ifList = new ArrayList<>();

        // Add dub cards to the list
        if(!playbackItem.getDubCardTracks().isEmpty()) {
            // Every dub card reuses the tag of the main source's media item and the same DRM
            // session manager, and the card's file name is used as its URL.
            for(DubCardsRequest.DubCardsResponse.DubCard track : playbackItem.getDubCardTracks()) {
                PlaybackFlags tag = (PlaybackFlags)mediaSource.getMediaItem().playbackProperties.tag;
                ifList.add(createMediaSource(context, playbackItem, track.getFileName(), drmSessionManager, tag));
            }
        }

        // Without dub cards the original source comes back unchanged, rather than wrapped in a
        // one-element concatenation.
        if(ifList.isEmpty()) {
            return mediaSource;
        }
        // The main source is placed first, so the dub cards play after it in the concatenation.
        ifList.add(0, mediaSource);

        return new ConcatenatingMediaSource(ifList.toArray(new MediaSource[0]));
    }

    /*-------------------------------------------------------------------------------------------------*-
     * Create a page key request when applicable
     */
    private static boolean canPageLicenseRequest(boolean canPageKeyRequest, PlaybackItem playbackItem) {
        // Paging needs both the caller's permission and a non-empty batch key URL; a null or empty
        // batch URL turns paging off even when it is allowed.
        return canPageKeyRequest && playbackItem.getBatchKeyDrmUrl() != null &&
                !playbackItem.getBatchKeyDrmUrl().isEmpty();
    }

    /*-------------------------------------------------------------------------------------------------*-
     * Get the drm license url to use : Returns the drm license url to use
     */
    private static String getDrmLicenseUrlToUse(PlaybackItem playbackItem, boolean canPageKeyRequest) {

        // For example, when paging is allowed but the batch URL is empty, the regular DRM URL is
        // returned.
        if (canPageLicenseRequest(canPageKeyRequest, playbackItem)) {
            return playbackItem.getBatchKeyDrmUrl();
        }
        else {
            return playbackItem.getDrmUrl();
        }
    }

    /*-------------------------------------------------------------------------------------------------*-
     * Has a drm license url : Returns true there is one to use
     */
    private static boolean hasDrmLicenseUrlToUse(PlaybackItem playbackItem, boolean canPageKeyRequest) {
        // A null or empty license URL from getDrmLicenseUrlToUse means the content is treated as
        // unprotected.
        String drmUrl = getDrmLicenseUrlToUse(playbackItem, canPageKeyRequest);
        return (drmUrl != null && !drmUrl.isEmpty());
    }

    /*-------------------------------------------------------------------------------------------------*-
     * Get the DRM Session Manager setup to handle widevine
     */
    public static DrmSessionManager getDrmSessionManager(Context context,
                        String productFlavor, PlaybackItem playbackItem, boolean canPageKeyRequest,
                        String sessionId) {

        // Without a license URL no DRM is set up, and every source built with this manager is
        // unprotected.
        if (!hasDrmLicenseUrlToUse(playbackItem, canPageKeyRequest)) {
            return DrmSessionManager.DRM_UNSUPPORTED;
        }

        // Setup key request properties
        String[] keyRequestProperties = sessionId != null && !sessionId.isEmpty() ?
                new String[] {
                        "session",
                        sessionId
                } : null;

        // Create the setup Sony http media drm callback
        boolean useBatchLicense =
                canPageLicenseRequest(canPageKeyRequest, playbackItem);
        // The license URL and the batch flag are derived from the same paging test, so the batch
        // URL is always paired with batch mode.
        HttpLicenseCallback httpMediaDrmCallback =
                createMediaDrmCallback(context, productFlavor, getDrmLicenseUrlToUse(playbackItem, canPageKeyRequest),
                        keyRequestProperties, useBatchLicense);

        // Create the sony drm session manager
        DrmSessionFactory.Builder builder = new DrmSessionFactory.Builder()
                .setUuidAndMediaDrmProvider(C.WIDEVINE_UUID, FrameworkMediaDrm.DEFAULT_PROVIDER)
                .setMultiSession(useBatchLicense);
        // Only batch licensing changes the retry count from the builder's default, setting it to
        // the page size constant.
        if (useBatchLicense) {
            builder.setLicenseRetryCount(LICENSE_MULTI_KEY_PAGE_SIZE);
        }

        return builder.build(httpMediaDrmCallback);
    }

    /*-------------------------------------------------------------------------------------------------*-
     * Populate the media sources with subtitles and forced subtitles
     */
    protected MergingMediaSource populateSubtitles(MediaSource mediaSource) {

        // Merges the main source with one side-loaded source per subtitle track. Regular tracks
        // come first and forced tracks after them, which is the order getSubtitleIndex counts in
        // when it picks a track.
        MediaSource[] mediaSources = null;
        int index = 1;
        if(!mVideoPlayer.isContentQAMode()) {
            ArrayList<ErrorDetails> subtitles = mVideoPlayer.mPlaybackItem.getSubtitleTracks();
            ArrayList<ErrorDetails> forcedSubtitles = mVideoPlayer.mPlaybackItem.getForcedSubtitleTracks();

            // Index 0 holds the main source. For example, with 2 regular and 1 forced subtitle the
            // array has 4 slots: regular tracks at 1 and 2, and the forced track at 3.
            mediaSources = new MediaSource[1 + subtitles.size() + forcedSubtitles.size()];
            mediaSources[0] = mediaSource;

            for (int i = 0; i < subtitles.size(); i++) {
                mediaSources[index++] = createSubtitleSource(subtitles.get(i));
            }

            for (int i = 0; i < forcedSubtitles.size(); i++) {
                // After the first loop, index points just past the regular tracks, so adding i
                // places the forced tracks right after them.
                mediaSources[index + i] = createSubtitleSource(forcedSubtitles.get(i));
            }
        } else {
            // QA mode takes the sample subtitle lists from the playback item instead of the
            // regular subtitle tracks.
            ArrayList<SampleItem.SampleSubtitle> sampleSubtitles =
                    mVideoPlayer.mPlaybackItem.getSampleSubtitleTracks();
            ArrayList<SampleItem.SampleSubtitle> forcedSampleSubtitles =
                    mVideoPlayer.mPlaybackItem.getForcedSampleSubtitleTracks();
            mediaSources = new MediaSource[1 + sampleSubtitles.size() +
                    forcedSampleSubtitles.size()];
            mediaSources[0] = mediaSource;

            for (int i = 0; i < sampleSubtitles.size(); i++) {
                mediaSources[index++] = createSubtitleSource(sampleSubtitles.get(i));
            }

            for (int i = 0; i < forcedSampleSubtitles.size(); i++) {
                mediaSources[index + i] = createSubtitleSource(forcedSampleSubtitles.get(i));
            }
        }
        return new MergingMediaSource(mediaSources);
    }

    /*-------------------------------------------------------------------------------------------------*-
     * Get the main media item tag for a media source
     */
    protected static PlaybackFlags getPlaybackFlags(MediaSource mediaSource) {
        // Searches the source tree depth-first and returns the first PlaybackFlags tag it finds. A
        // null source, or a concatenation with no tagged child, gives null.
        if (mediaSource == null) {
            return null;
        }

        // Concatenations from populateDubCards have the main source at position 0, so its tag is
        // normally found first.
        if (mediaSource instanceof ConcatenatingMediaSource) {
            ConcatenatingMediaSource concatenatingMediaSource = (ConcatenatingMediaSource)mediaSource;
            for (int i = 0; i < concatenatingMediaSource.getSize(); i++) {
                PlaybackFlags tag = getPlaybackFlags(concatenatingMediaSource.getMediaSource(i));
                if (tag != null) {
                    return tag;
                }
            }
        }
        else {
            return getPlaybackFlags(mediaSource.getMediaItem());
        }

        return null;
    }

    /*-------------------------------------------------------------------------------------------------*-
     * Get the media item tag for a media item if any
     */
    protected static PlaybackFlags getPlaybackFlags(MediaItem mediaItem) {
        // Any tag that is not a PlaybackFlags gives null rather than a failed cast.
        if (mediaItem != null &&
                mediaItem.playbackProperties != null &&
                mediaItem.playbackProperties.tag != null &&
                mediaItem.playbackProperties.tag instanceof PlaybackFlags) {
            return (PlaybackFlags)mediaItem.playbackProperties.tag;
        }

        return null;
    }



}
