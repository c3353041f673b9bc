/*
 * Answers bitrate, channels and language from values set directly. When a value is unset it falls
 * back to a VoucherRedeemResponse delegate, and to fixed defaults when there is no delegate. The
 * deprecated getters read only the delegate.
 */
package com.obratia.core.data;

import com.obratia.networking.requests.v6.VoucherRedeemRequest;
import com.obratia.networking.requests.v7.VoucherRedemptionRequest;

public class SourceInfo {

    protected VoucherRedeemRequest.VoucherRedeemResponse delegate;
    protected Integer bitrate;
    protected String  codec;
    protected Integer channels;
    protected String  language;



    /**
     * Sets only the delegate, so the plain getters fall back to it until their setters are called.
     */
    public SourceInfo(VoucherRedeemRequest.VoucherRedeemResponse delegate) {
        this.delegate = delegate;
    }

    /**
     * Leaves delegate null, so the deprecated getters return their defaults and codec stays null.
     */
    public SourceInfo(VoucherRedemptionRequest.VoucherRedemptionResponse response) {
        this.setBitrate(response.getCredits());
        this.setLanguage(response.getSubscriptionUnit());
        this.setChannels(response.getSubscriptionPeriods());
    }

    /**
     * Uses its own value first, then the delegate's additional credits, else -1 when neither
     * exists.
     */
    public int getBitrate() { return (this.bitrate == null ? (this.delegate == null ? -1 : this.delegate.getAdditionalCredits()) : this.bitrate); }
    @Deprecated
    public String getLegacyCodec() {return (this.delegate == null ? null : this.delegate.getAutomaticallyRedeemedParents()); }
    /**
     * Set only through setCodec; there is no delegate fallback.
     */
    public String  getCodec() { return this.codec; }
    @Deprecated
    public String  getLegacyProfile() { return (this.delegate == null ? null : this.delegate.getForcedCredits()); }

    @Deprecated
    public int     getLegacyChannels() { return (this.delegate == null ? 0: this.delegate.getPreviousUserLevel()); }
    /**
     * Same chain as getBitrate, using the delegate's subscription period and -1 as the default.
     */
    public int     getChannels() { return (this.channels == null ? (this.delegate == null ? -1 : this.delegate.getSubscriptionPeriod()) : this.channels); }

    public String  getLanguage() { return (this.language == null ? (this.delegate == null ? null : this.delegate.getSubscriptionUnit()) : this.language); }
    @Deprecated
    public boolean isDefaultTrack() { return (this.delegate == null ? false : this.delegate.isContentQualityUpgrade()); }

    public void setBitrate(int bitrate) { this.bitrate = bitrate; }
    public void setCodec(String codec) { this.codec = codec; }
    public void setChannels(int channels) { this.channels = channels; }
    public void setLanguage(String language) { this.language = language; }
}
