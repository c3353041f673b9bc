/*
 * Holds one set of audio settings: codec, sample rate, bit depth, bitrate, channel count, profile
 * and an enabled flag. The constructor fills them field by field from a notification record, and
 * plain getters and setters read or change them afterwards.
 */
package com.obratia.core.data;

import com.obratia.networking.requests.v6.NotificationRecordRequest;

import java.io.Serializable;

public class AudioSettings implements Serializable {
    private static final long serialVersionUID = -9014287624855851702L;
    private String codec;
    private int sampleRate;
    private int bitDepth;
    private int bitrate;
    private int channelCount;
    private String profile;
    private boolean enabled;

    /**
     * item must not be null. Sample rate comes from the message id, bit depth from the sub-type
     * id, bitrate from the type id and enabled from the read flag. Codec comes from the message,
     * profile from the subject and channel count from the parent product id.
     */
    public AudioSettings(NotificationRecordRequest.NotificationRecordResponse.NotificationRecord item){
        setSampleRate(item.getMessageId());
        setBitDepth(item.getSubTypeId());
        setBitrate(item.getTypeId());
        setEnabled(item.isRead());
        setCodec(item.getMessage());
        setProfile(item.getSubject());
        setChannelCount(item.getParentProductId());
    }

    public String getCodec() {
        return codec;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public int getBitDepth() {
        return bitDepth;
    }

    public String getProfile() {
        return profile;
    }

    public int getBitrate() {
        return bitrate;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setCodec(String codec) {
        this.codec = codec;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setBitDepth(int bitDepth) {
        this.bitDepth = bitDepth;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }
}
