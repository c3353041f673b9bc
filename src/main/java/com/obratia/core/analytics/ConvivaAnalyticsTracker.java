/*
 * Reports video playback and ad sessions to Conviva. Discrete events are ignored, since both event
 * methods are empty. initialize builds the session config map. startActivity initialises the
 * Conviva SDK with the customer key and builds one video and one ad analytics object, and
 * endActivityAnalytics releases them through shutdown. startPlayback attaches the player and sends
 * a content-info map, built from ContentDetails when present and otherwise from PlaybackMetadata.
 * endPlayback reports the end and detaches the player. startAd and endAd forward ad breaks to the
 * ad object and do nothing when no session object exists.
 */
package com.obratia.core.analytics;

import android.content.Context;
import android.os.Build;

import com.conviva.sdk.ConvivaAdAnalytics;
import com.conviva.sdk.ConvivaAnalytics;
import com.conviva.sdk.ConvivaExperienceAnalytics;
import com.conviva.sdk.ConvivaSdkConstants;
import com.conviva.sdk.ConvivaVideoAnalytics;
import com.obratia.core.data.ContentDetails;
import com.obratia.core.videoplayer.AdManager;
import com.obratia.core.videoplayer.VideoPlayerController;
import com.obratia.networking.Logger2;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

public class ConvivaAnalyticsTracker extends AnalyticsTracker {
    private Context context;

    /**
     * Category and content-type values sent under the c3.cm keys. N/A fills any field that does
     * not apply.
     */
    public static final String VAM = "VAM";
    public static final String VOD = "VOD";
    public static final String LIVE = "LIVE";
    public static final String NOT_APPLICABLE = "N/A";

    /**
     * Content metadata keys placed in the content-info map by startPlayback.
     */
    public static final String CM_AFFILIATE = "c3.cm.affiliate";
    public static final String CM_BRAND = "c3.cm.brand";
    public static final String CM_CATEGORY_TYPE = "c3.cm.categoryType";
    public static final String CM_CONTENT_TYPE = "c3.cm.contentType";
    public static final String CM_EPISODE_NUMBER = "c3.cm.episodeNumber";
    public static final String CM_GENRE = "c3.cm.genre";
    public static final String CM_GENRE_LIST = "c3.cm.genreList";
    public static final String CM_ID = "c3.cm.id";
    public static final String CM_SHOW_TITLE = "c3.cm.showTitle";
    public static final String CM_SEASON_NUMBER = "c3.cm.seasonNumber";
    public static final String CM_SERIES_NAME = "c3.cm.seriesName";

    /**
     * Ad metadata keys sent by startAd.
     */
    public static final String AD_POSITION = "c3.ad.position";
    public static final String AD_SYSTEM = "c3.ad.system";
    public static final String AD_TECHNOLOGY = "c3.ad.technology";
    public static final String AD_ID = "c3.ad.id";
    public static final String AD_CREATIVE_ID = "c3.ad.creativeId";
    public static final String AD_IS_SLATE = "c3.ad.isSlate";

    public static final String SONY_DEVICE_MODEL = "sonyDeviceModel";

    public static final String MOVIE_CATEGORY = "Movie";
    public static final String EPISODE_CATEGORY = "Episode";
    public static final String TRAILER_CATEGORY = "Trailer";

    private String appName;
    private String appVersion;
    private String deviceType;
    private String userId;
    private String region;
    private String platform;
    private String accountId;
    private String customerKey;
    /**
     * Created by startActivity and nulled by shutdown. The null checks in the ad and playback
     * methods turn those calls into no-ops outside a session.
     */
    private ConvivaVideoAnalytics videoAnalytics;
    private ConvivaAdAnalytics adAnalytics;
    private String gatewayUrl;
    /**
     * Built by initialize, so initialize must run before startActivity for the gateway settings to
     * reach the SDK.
     */
    private HashMap<String, Object> sessionConfig;

    public ConvivaAnalyticsTracker(
        Context context,
        String appName,
        String appVersion,
        String deviceType,
        String userId,
        String region,
        String platform,
        String accountId,
        String customerKey,
        String gatewayUrl
    ) {
        super();
        this.context = context;
        this.appName = appName;
        this.appVersion = appVersion;
        this.deviceType = deviceType;
        this.userId = userId;
        this.region = region;
        this.platform = platform;
        this.accountId = accountId;
        this.customerKey = customerKey;
        this.gatewayUrl = gatewayUrl;
        this.logTag = ConvivaAnalyticsTracker.class.getSimpleName();
        this.initMessage = "Conviva initialized";
    }

    @Override
    public void endActivityAnalytics() {
        // Only the first end after a start releases anything. The released objects are cleared
        // from their fields until the next start rebuilds them.
        if (activityStarted) {
            activityStarted = false;
            shutdown();
            Logger2.logDebug(logTag, ACTIVITY_ANALYTICS_ENDED);
        }
    }

    @Override
    public void startAd(AdManager.AdInfo adInfo) {
        // Reports the ad start before attaching its metadata. The slate flag is always sent as
        // "false".
        if (adAnalytics != null) {
            adAnalytics.reportAdStarted();
            Map<String, Object> adInfoMap = new HashMap<>();
            adInfoMap.put(AD_POSITION, adInfo.getPositionType());
            adInfoMap.put(AD_SYSTEM, adInfo.getSystem());
            adInfoMap.put(AD_TECHNOLOGY, adInfo.getTechnology());
            adInfoMap.put(AD_ID, adInfo.getId());
            adInfoMap.put(AD_CREATIVE_ID, adInfo.getCreativeId());
            adInfoMap.put(AD_IS_SLATE, "false");
            adAnalytics.setAdInfo(adInfoMap);
        }
    }

    @Override
    public void endAd() {
        if (adAnalytics != null) {
            adAnalytics.reportAdEnded();
        }
    }

    @Override
    public void endPlayback() {
        // Only the first end after a start reports anything. setPlayer(null) detaches the player
        // from the video analytics object until the next startPlayback attaches one.
        if (playbackStarted) {
            playbackStarted = false;
            if (videoAnalytics != null) {
                videoAnalytics.reportPlaybackEnded();
                videoAnalytics.setPlayer(null);
            }
            Logger2.logDebug(logTag, PLAYBACK_ANALYTICS_ENDED);
        }
    }

    @Override
    public void initialize() {
        sessionConfig = new HashMap<>();
        // The gateway URL and the debug log level are added together, and only when a gateway URL
        // was given. Otherwise the SDK gets an empty config map.
        if (gatewayUrl != null) {
            sessionConfig.put("gatewayUrl", gatewayUrl);
            sessionConfig.put("logLevel", ConvivaSdkConstants.LogLevel.DEBUG);
        }
        Logger2.logDebug(logTag, initMessage);
    }

    @Override
    public void dispatchEvent(EventName eventName, HashMap<EventProperty, Object> eventProperties, EventTiming timing) {}

    @Override
    public void trackNamedEventAt(String eventName, EventTiming timing, HashMap<EventProperty, Object> eventProperties, long eventTimestamp) {}

    @Override
    public void shutdown() {
        // Releases the video and ad objects, clears the fields so other methods see no session,
        // then releases the SDK itself. A repeated call skips the per-object release because the
        // fields are already null.
        ConvivaExperienceAnalytics video = videoAnalytics;
        if (video != null) {
            video.release();
        }
        ConvivaExperienceAnalytics ad = adAnalytics;
        if (ad != null) {
            ad.release();
        }
        videoAnalytics = null;
        adAnalytics = null;
        ConvivaAnalytics.release();
    }

    @Override
    public void startActivity() {
        // Runs once per session. A repeat call while started is ignored, so the SDK is not
        // reinitialised and the objects are not rebuilt.
        if (!activityStarted) {
            activityStarted = true;
            ConvivaAnalytics.init(this.context, this.customerKey, sessionConfig);
            videoAnalytics = ConvivaAnalytics.buildVideoAnalytics(this.context);
            adAnalytics = ConvivaAnalytics.buildAdAnalytics(this.context);
            Logger2.logDebug(logTag, ACTIVITY_ANALYTICS_STARTED);
        }
    }

    @Override
    public void startPlayback(
        VideoPlayerController videoPlayerController,
        ContentDetails contentDetails,
        PlaybackMetadata playbackMetadata
    ) {
        if (!playbackStarted) {
            // The flag flips even when videoAnalytics is null, so a start outside a session still
            // blocks a second start until endPlayback.
            playbackStarted = true;
            if (videoAnalytics != null) {
                // The controller is dereferenced here, so it must be non-null whenever a session
                // object exists.
                videoAnalytics.setPlayer(videoPlayerController.getExoPlayer());
                videoAnalytics.reportPlaybackRequested();

                Map<String, Object> contentInfo = new HashMap<>();
                contentInfo.put("Conviva.streamUrl", playbackMetadata.getStreamUrl());
                contentInfo.put("Conviva.playerName", playbackMetadata.getPlayerName());
                String affiliate = Build.MANUFACTURER;
                contentInfo.put(CM_AFFILIATE, affiliate);

                // The asset name is the product id, a space and the title; product 123 titled Dune
                // gives "123 Dune". Without ContentDetails, the MediaTitle supplies them, and VAM
                // and Trailer are appended when those ids are nonzero, as in "123 Dune VAM
                // Trailer". With neither source, the name stays empty.
                StringBuilder contentName = new StringBuilder();
                if (contentDetails != null) {
                    contentName.append(contentDetails.getProductId() + " ");
                    if (contentDetails.getTitle() != null) {
                        contentName.append(contentDetails.getTitle());
                    }
                } else if (playbackMetadata.getContent() != null) {
                    contentName.append(playbackMetadata.getContent().getMetadata().getProductId() + " ");
                    if (playbackMetadata.getContent().getName() != null) {
                        contentName.append(playbackMetadata.getContent().getName());
                    }
                    if (playbackMetadata.getVamId() != 0) {
                        contentName.append(" " + VAM);
                    }
                    if (playbackMetadata.getTrailerId() != 0) {
                        contentName.append(" " + TRAILER_CATEGORY);
                    }
                }
                // Stores the StringBuilder itself rather than a String.
                contentInfo.put("Conviva.assetName", contentName);

                // brand must be non-null because isEmpty is called on it. An empty brand is
                // reported as N/A.
                String brand = playbackMetadata.getBrand();
                if (!brand.isEmpty()) {
                    contentInfo.put(CM_BRAND, brand);
                } else {
                    contentInfo.put(CM_BRAND, NOT_APPLICABLE);
                }

                // With ContentDetails, both branches send its product id and differ only in
                // category. Without it, a nonzero VAM id wins; otherwise the trailer id is sent,
                // even when it is 0.
                if (contentDetails != null) {
                    if (playbackMetadata.isEpisode()) {
                        //It is uid for episode
                        contentInfo.put(CM_ID, contentDetails.getProductId());
                        contentInfo.put(CM_CATEGORY_TYPE, EPISODE_CATEGORY);
                    } else {
                        //It is uid for product
                        contentInfo.put(CM_ID, contentDetails.getProductId());
                        contentInfo.put(CM_CATEGORY_TYPE, MOVIE_CATEGORY);
                    }
                } else if (playbackMetadata.getVamId() != 0) {
                    //It is uid for vam
                    contentInfo.put(CM_ID, playbackMetadata.getVamId());
                    contentInfo.put(CM_CATEGORY_TYPE, VAM);
                } else {
                    //It is trailer id
                    contentInfo.put(CM_ID, playbackMetadata.getTrailerId());
                    contentInfo.put(CM_CATEGORY_TYPE, TRAILER_CATEGORY);
                }

                contentInfo.put(CM_CONTENT_TYPE, playbackMetadata.isLive() ? LIVE : VOD);
                contentInfo.put("Conviva.isLive", playbackMetadata.isLive());

                // For non-episodes, the primary genre is the first genre of ContentDetails, or
                // else of the MediaTitle metadata. When neither has genres, no genre key is sent.
                if (playbackMetadata.isEpisode()) {
                    // No primary genre is reported for episodes
                    contentInfo.put(CM_GENRE, NOT_APPLICABLE);
                } else if (contentDetails != null && (contentDetails.getGenres().size() > 0)) {
                    contentInfo.put(CM_GENRE, contentDetails.getGenres().get(0).getName());
                } else if (
                    playbackMetadata.getContent() != null && (playbackMetadata.getContent().getMetadata().getGenres().size() > 0)
                ) {
                    contentInfo.put(CM_GENRE, playbackMetadata.getContent().getMetadata().getGenres().get(0).getName());
                }

                // The genre list joins every genre name with a comma and a space, so Action and
                // Drama give "Action, Drama". Episodes get N/A, and non-episodes without genres
                // omit the key.
                if (!playbackMetadata.isEpisode()) {
                    if (contentDetails != null && (contentDetails.getGenres().size() > 0)) {
                        contentInfo.put(
                            CM_GENRE_LIST,
                            contentDetails.getGenres().stream().map(ContentDetails.Category::getName).collect(Collectors.joining(", "))
                        );
                    } else if (
                        playbackMetadata.getContent() != null && (playbackMetadata.getContent().getMetadata().getGenres().size() > 0)
                    ) {
                        contentInfo.put(
                            CM_GENRE_LIST,
                            playbackMetadata
                                .getContent()
                                .getMetadata()
                                .getGenres()
                                .stream()
                                .map(ContentDetails.Category::getName)
                                .collect(Collectors.joining(", "))
                        );
                    }
                } else {
                    contentInfo.put(CM_GENRE_LIST, NOT_APPLICABLE);
                }

                // The viewer id is the SHA-256 hex digest of deviceType, hashed with the platform
                // default charset, so the raw value is not sent.
                if (this.deviceType != null) {
                    contentInfo.put(
                        "Conviva.viewerId",
                        com.google.common.hash.Hashing.sha256().hashString(this.deviceType, Charset.defaultCharset()).toString()
                    );
                }

                // Episode fields are filled only when ContentDetails exists and the metadata marks
                // an episode. A missing title, episode or series value is left out rather than set
                // to N/A, while the season is always sent, converted to a string.
                if (contentDetails != null && playbackMetadata.isEpisode()) {
                    if (contentDetails.getTitle() != null) {
                        contentInfo.put(CM_SHOW_TITLE, contentDetails.getTitle());
                    }
                    if (contentDetails.getEpisode() != null) {
                        contentInfo.put(CM_EPISODE_NUMBER, contentDetails.getEpisode());
                    }
                    contentInfo.put(CM_SEASON_NUMBER, "" + contentDetails.getSeason());
                    if (contentDetails.getThumbnailUrl() != null) {
                        contentInfo.put(CM_SERIES_NAME, contentDetails.getThumbnailUrl());
                    }
                } else {
                    contentInfo.put(CM_SHOW_TITLE, NOT_APPLICABLE);
                    contentInfo.put(CM_EPISODE_NUMBER, NOT_APPLICABLE);
                    contentInfo.put(CM_SEASON_NUMBER, NOT_APPLICABLE);
                    contentInfo.put(CM_SERIES_NAME, NOT_APPLICABLE);
                }

                // The device model from the metadata and the manufacturer, also sent as the
                // affiliate, complete the map.
                contentInfo.put(SONY_DEVICE_MODEL, playbackMetadata.getDeviceModel());
                contentInfo.put("deviceBrand", affiliate);

                // Sent only when a session object exists, but the start log below is written
                // either way.
                videoAnalytics.setContentInfo(contentInfo);
            }
            Logger2.logDebug(logTag, PLAYBACK_ANALYTICS_STARTED);
        }
    }
}
