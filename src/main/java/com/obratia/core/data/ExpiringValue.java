/*
 * Wraps a value with a sync state and an expiry time so callers can tell whether it still counts
 * as usable. setValue stamps the expiry from maxAge. isValid combines state and expiry, and treats
 * IN_PROGRESS as valid whatever else holds.
 */
package com.obratia.core.data;

import androidx.annotation.NonNull;

public class ExpiringValue<T> {

    @NonNull
    private T value;
    @NonNull private SyncState state;
    /**
     * Thirty days in milliseconds (2,592,000,000). The long cast keeps the product from
     * overflowing int.
     */
    long maxAge = (long) 30 * 24 * 60 * 60 * 1000;
    long expiresAt;

    public enum SyncState {
        UNSET, SYNCED, IN_PROGRESS, FAILURE
    }


    public ExpiringValue(@NonNull T value) {
        this.value = value;
        this.state = SyncState.UNSET;
    }

    public @NonNull T     getValue()      { return this.value; }

    public boolean isValid() {
        if (!isInProgress() && ( this.state == SyncState.FAILURE || this.state == SyncState.UNSET || isExpired())) return false;
        return true;
    }
    public boolean isExpired() {
        // True before the first setValue, because the constructor leaves expiresAt at 0.
        return this.expiresAt == 0 || System.currentTimeMillis() > this.expiresAt;
    }
    public boolean isInProgress() { return this.state == SyncState.IN_PROGRESS; }


    /**
     * Affects only the next setValue; an expiry already stamped stays as it is.
     */
    public void    setMaxAge(@NonNull long maxAge) { this.maxAge = maxAge; }
    public void    setState(@NonNull SyncState state) { this.state = state; }
    public void    setValue(@NonNull T value) {
        this.value = value;
        this.expiresAt = (System.currentTimeMillis() + this.maxAge);
    }


}
