/*
 * Holds a recording's details with defaults of "", 0 and false. The empty constructor keeps those
 * defaults, and the other constructor copies every field from a PanelInfo. After construction only
 * the expired flag can change, through setExpired.
 */
package com.obratia.networking.data;

import java.io.Serializable;

import com.obratia.networking.data.content.PanelInfo;

public class RecordingInfo implements Serializable {
	private static final long serialVersionUID = 6192926079538569422L;

	/**
	 * Leaves every field at its declared default.
	 */
	public RecordingInfo() {}

	/**
	 * Copies each value from the PanelInfo getter in its assignment into that field, one to one.
	 * The pairings follow the assignments exactly as written, and the peer itself is not kept.
	 */
	public RecordingInfo(PanelInfo peer) {
		recordingId = peer.getWhiteLabelCampaignBundleId();
		title = peer.getWhiteLabelCampaignBundle();
		channelName = peer.getPanelType();
		description = peer.getDevice();
		imageUrl = peer.getSegment();
		category = peer.getRegion();
		status = peer.getSeries();
		live = peer.isSupportsAAC();
		watched = peer.isSupportsCalibratedMode();
		protectedContent = peer.isSupportsHDR();
		expired = peer.isSupportsIMAX();
		hd = peer.isSupportsDolbyAudio();
		paid = peer.isSupportsDolbyAtmos();
		drm = peer.isSupportsDTS();
		startTime = peer.getPanelTypeId();
		quality = peer.getReleaseYear();
		path = peer.getWidthHeight();
		fileName = peer.getResolution();
		size = peer.getScreenSize();
		synced = peer.isM6LEnabled();
	}

	/**
	 * Defaults of "" give non-null strings for an object built with the empty constructor.
	 */
	private long recordingId = 0;
	private String title = "";
	private long startTime = 0;
	private String channelName = "";
	private String description = "";
	private String imageUrl = "";
	private String category = "";
	private String status = "";
	private boolean live = false;
	private boolean watched = false;
	private boolean protectedContent = false;
	private boolean expired = false;
	private boolean hd = false;
	private boolean paid = false;
	private boolean drm = false;
	private int quality = 0;
	private String path = "";
	private String fileName = "";
	private long size = 0;
	private boolean synced = false;

	public String getDescription() {
		return description;
	}

	public boolean isSynced() {
		return synced;
	}

	public String getChannelName() {
		return channelName;
	}

	public long getStartTime() {
		return this.startTime;
	}

	public String getCategory() {
		return category;
	}

	public int getQuality() {
		return quality;
	}

	public String getFileName() {
		return fileName;
	}

	public long getSize() {
		return size;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getStatus() {
		return status;
	}

	public boolean isLive() {
		return live;
	}

	public boolean isWatched() {
		return watched;
	}

	public boolean isDrm() {
		return drm;
	}

	public boolean isPaid() {
		return paid;
	}

	public boolean isHd() {
		return hd;
	}

	public boolean isProtected() {
		return protectedContent;
	}

	public boolean isExpired() {
		return expired;
	}

	public String getTitle() {
		return title;
	}

	public long getRecordingId() {
		return this.recordingId;
	}

	public String getPath() {
		return this.path;
	}

	/**
	 * The only mutator; it lets a caller mark the recording expired after construction.
	 */
	public void setExpired(boolean expired) {
		this.expired = expired;
	}
}
