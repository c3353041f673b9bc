package com.obratia.core.data;

import com.obratia.networking.requests.v9.RedeemVoucherRequest;

/**
 * Fields start null, but the only constructor sets all four. width and height are stored by
 * unboxing through the int setters.
 */
public class SimpleInfo {

    protected Integer width  = null;
    protected String label = null;
    protected String url   = null;
    protected Integer height = null;

    public SimpleInfo(RedeemVoucherRequest.RedeemVoucherResponse response) {
        this.setWidth(response.getAdditionalCredits());
        this.setLabel(response.getSubscriptionExpiry());
        this.setHeight(response.getSubscriptionValue());
        this.setUrl(response.getSubscriptionPeriod());
    }


    /**
     * Unboxes width; this works because the constructor always sets it.
     */
    public int    getWidth() { return this.width; }
    public String getLabel() { return this.label; }
    public String getUrl() { return this.url; }
    public int    getHeight() { return this.height; }

    public void setWidth(int width) { this.width = width; }
    public void setLabel(String label) { this.label = label; }
    public void setUrl(String url) { this.url = url; }
    public void setHeight(int height) { this.height = height; }

}
