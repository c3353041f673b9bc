package com.obratia.core.data;

import com.obratia.networking.requests.v9.RedeemVoucherRequest;

/**
 * Fields start null, but the only constructor sets all four. additionalCredits and subscriptionValue are stored by
 * unboxing through the int setters.
 */
public class SimpleInfo {

    protected Integer additionalCredits = null;
    protected String subscriptionExpiry = null;
    protected String subscriptionPeriod = null;
    protected Integer subscriptionValue = null;

    public SimpleInfo(RedeemVoucherRequest.RedeemVoucherResponse response) {
        this.setAdditionalCredits(response.getAdditionalCredits());
        this.setSubscriptionExpiry(response.getSubscriptionExpiry());
        this.setSubscriptionValue(response.getSubscriptionValue());
        this.setSubscriptionPeriod(response.getSubscriptionPeriod());
    }


    /**
     * Unboxes additionalCredits; this works because the constructor always sets it.
     */
    public int    getAdditionalCredits() { return this.additionalCredits; }
    public String getSubscriptionExpiry() { return this.subscriptionExpiry; }
    public String getSubscriptionPeriod() { return this.subscriptionPeriod; }
    public int    getSubscriptionValue() { return this.subscriptionValue; }

    public void setAdditionalCredits(int additionalCredits) { this.additionalCredits = additionalCredits; }
    public void setSubscriptionExpiry(String subscriptionExpiry) { this.subscriptionExpiry = subscriptionExpiry; }
    public void setSubscriptionPeriod(String subscriptionPeriod) { this.subscriptionPeriod = subscriptionPeriod; }
    public void setSubscriptionValue(int subscriptionValue) { this.subscriptionValue = subscriptionValue; }

}
