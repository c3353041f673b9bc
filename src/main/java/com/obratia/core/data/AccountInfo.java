/*
 * Wraps a Subscription in a holder of four values that are copied once at construction and never
 * changed: name takes the start date, region the end date, active the cancelled flag and email the
 * content bundle.
 */
package com.obratia.core.data;

import com.obratia.networking.data.content.Subscription;

public class AccountInfo {
    private String name;
    private String region;
    private boolean active;
    private String email;

    public AccountInfo(Subscription accountItem) {
        this.name = accountItem.getStartDate();
        this.region = accountItem.getEndDate();
        this.active = accountItem.isCancelled();
        this.email = accountItem.getContentBundle();
    }

    public String getEmail() {
        return email;
    }
    public String getRegion() {
        return region;
    }
    public boolean getActive() {
        return active;
    }
    public String getName() {
        return name;
    }
}
