/*
 * Mutable carrier for the playback details the Conviva tracker reports when playback starts:
 * stream URL, player name, device model, brand, content title, and flags for episode and live
 * streams. The tracker treats a trailerId or vamId of 0 as absent, and a nonzero vamId marks a VAM
 * asset. The constructor takes playerName before streamUrl, the reverse of the field order.
 */
package com.obratia.core.analytics;

import com.obratia.core.data.MediaTitle;

public class PlaybackMetadata {

    private String deviceModel;
    private String streamUrl;
    private String playerName;
    /**
     * Must be non-null for startPlayback, which calls isEmpty on it. An empty brand is reported as
     * N/A.
     */
    private String brand;
    private int trailerId;
    private int vamId;
    /**
     * Read only when startPlayback gets no ContentDetails. It then supplies the asset name,
     * product id and genres.
     */
    private MediaTitle content;
    private boolean episode;
    private boolean live;

    public PlaybackMetadata(
        String deviceModel,
        String playerName,
        String streamUrl,
        int trailerId,
        int vamId,
        MediaTitle content,
        String brand,
        boolean episode,
        boolean live
    ) {
        this.deviceModel = deviceModel;
        this.playerName = playerName;
        this.streamUrl = streamUrl;
        this.trailerId = trailerId;
        this.vamId = vamId;
        this.content = content;
        this.brand = brand;
        this.episode = episode;
        this.live = live;
    }

    public MediaTitle getContent() {
        return content;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getBrand() {
        return brand;
    }

    public int getTrailerId() {
        return trailerId;
    }

    public int getVamId() {
        return vamId;
    }

    public boolean isEpisode() {
        return episode;
    }

    public boolean isLive() {
        return live;
    }

    public void setEpisode(boolean episode) {
        this.episode = episode;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public void setContent(MediaTitle content) {
        this.content = content;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setTrailerId(int trailerId) {
        this.trailerId = trailerId;
    }

    public void setVamId(int vamId) {
        this.vamId = vamId;
    }
}
