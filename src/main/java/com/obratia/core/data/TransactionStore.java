/*
 * Keeps an account's streams and subscriptions keyed by transaction type and derives playback
 * decisions from them. addVod and addSubscription file each item under the type converted from its
 * sequence or rotation value, replacing any earlier item of that type. The best-entry getters walk
 * transaction types in declaration order; canWatch, needsPurchase and isSubscriptionOnly recompute
 * from those best entries on every call, with nothing cached.
 */
package com.obratia.core.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.core.utility.AppConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransactionStore {
    @NonNull
    private HashMap<AppConstants.TransactionType, StreamCandidate> vodByType = new HashMap<>();
    @NonNull
    private HashMap<AppConstants.TransactionType, TrackSummary> subscriptionByType = new HashMap<>();
    @NonNull
    private ContentDetails account;

    public TransactionStore(@NonNull ContentDetails account) {
        this.account = account;
    }

    /**
     * A stream is active when enabled and its height is positive; a zero or negative height makes
     * it inactive even if enabled.
     */
    private boolean isActiveVod(@Nullable StreamCandidate vod) {
        if (vod == null) { return false; }
        return vod.isEnabled() && vod.getHeight() > 0;
    }

    private boolean isActiveSubscription(@Nullable TrackSummary subscription) {
        if (subscription == null) { return false; }
        return subscription.getChannelCount() > 0;
    }

    private void addActiveVod(ArrayList l, StreamCandidate vod) {
        if (isActiveVod(vod)) {
            // Only active streams whose sequence equals the TVOD or FVOD value are collected;
            // other active types are left out.
            if(vod.getSequence() == AppConstants.TransactionType.TVOD.getValue()
                    || vod.getSequence() == AppConstants.TransactionType.FVOD.getValue())
                l.add((StreamCandidate)vod);
        }
    }

    public void addVod(@NonNull StreamCandidate stream_candidate) {
        AppConstants.TransactionType stream_candidate_type = AppConstants.TransactionType.getTransactionTypeFromInteger(stream_candidate.getSequence());
        getVodByType().put(stream_candidate_type, stream_candidate);
    }

    public void addSubscription(@NonNull TrackSummary subscription) {
        AppConstants.TransactionType subscription_type = AppConstants.TransactionType.getTransactionTypeFromInteger(subscription.getRotation());
        getSubscriptionByType().put(subscription_type, subscription);
    }

    @NonNull
    public ContentDetails getAccount() {
        return account;
    }

    /***
     * Returns the first active stream in transaction type order, or the first stored one
     * if none is active.
     *
     * @return user's most relevant stream.
     */
    @Nullable
    public StreamCandidate getBestVod() {
        if (getVodByType().isEmpty()) { return null; }

        StreamCandidate best_stream_candidate = null;
        for (AppConstants.TransactionType best_stream_candidate_order_type:
                AppConstants.TransactionType.values()) {
            StreamCandidate candidate = getVodByType().get(best_stream_candidate_order_type);
            if ( candidate != null ) {
                // The first stored candidate is kept as a fallback and replaced only by an active
                // one. Example: with types ordered A, B, C and A stored inactive, C stored active,
                // A is held first, then C replaces it and is returned; if C were also inactive, A
                // would be returned.
                if (best_stream_candidate == null || isActiveVod(candidate)) { best_stream_candidate = candidate; }

                if (isActiveVod(best_stream_candidate)) { return best_stream_candidate; }
            }
        }

        return best_stream_candidate;
    }

    @NonNull
    public Map<AppConstants.TransactionType, StreamCandidate> getVodByType() {
        // Returns the backing map itself, so changes through it alter the store.
        return vodByType;
    }

    @NonNull
    public List<StreamCandidate> getActiveVods() {
        ArrayList<StreamCandidate> active_vod_list = new ArrayList<>();
        // Order follows HashMap iteration over the stored values, which is not tied to transaction
        // type order.
        getVodByType().values().forEach(vod -> addActiveVod(active_vod_list, vod));

        return active_vod_list;
    }

    /***
     * Returns the first active subscription in transaction type order, or the first stored one
     * if none is active.
     *
     * @return user's most relevant subscription.
     */
    @Nullable
    public TrackSummary getBestSubscription() {
        if (getSubscriptionByType().isEmpty()) { return null; }

        TrackSummary best_track_summary = null;
        for (AppConstants.TransactionType best_subscription_order_type:
                AppConstants.TransactionType.values()) {
            TrackSummary subscription = getSubscriptionByType().get(best_subscription_order_type);
            if (subscription != null) {
                // Same fallback rule as getBestVod, with active meaning a positive channel count.
                if (best_track_summary == null || isActiveSubscription(subscription)) {
                    best_track_summary = subscription;
                }

                if (isActiveSubscription(best_track_summary)) { return best_track_summary; }
            }
        }

        return best_track_summary;
    }

    @NonNull
    public Map<AppConstants.TransactionType, TrackSummary> getSubscriptionByType() {
        return subscriptionByType;
    }

    public boolean canWatch() {
        // On top of needsPurchase, which checks height and subscription, the best stream must also
        // be enabled.
        if (!needsPurchase() && getBestVod() != null && getBestVod().isEnabled()) {
            if (isSubscriptionOnly()) {
                return getBestSubscription() != null && getBestSubscription().getChannelCount() > 0;
            }
            return true;
        }
        return false;
    }

    public boolean needsPurchase() {
        // A missing best stream, or one without a positive height, needs purchase; otherwise the
        // subscription check applies only when isSubscriptionOnly holds.
        if (getBestVod() == null || getBestVod().getHeight() <= 0) { return true; }

        if (isSubscriptionOnly()) { return getBestSubscription() == null || getBestSubscription().getChannelCount() <= 0; }

        return false;
    }

    public boolean isSubscriptionOnly() {

        // With no stream stored the store counts as subscription-only; otherwise it does when the
        // best stream's sequence equals the TVOD or FVOD value.
        if (getBestVod() == null) { return true; }

        return getBestVod().getSequence() == AppConstants.TransactionType.TVOD.getValue() ||
                getBestVod().getSequence() == AppConstants.TransactionType.FVOD.getValue();

    }

    public void setAccount(@NonNull ContentDetails account) {
        this.account = account;
    }

    public void setVodByType(Map<AppConstants.TransactionType, StreamCandidate> vod_by_type) {
        // Copies the entries into a new map, so later changes to the argument do not affect the
        // store; a null map throws.
        vodByType = new HashMap<>(vod_by_type);
    }

    public void setSubscriptionByType(@NonNull Map<AppConstants.TransactionType, TrackSummary> subscription_by_type) {

        subscriptionByType = new HashMap<AppConstants.TransactionType, TrackSummary>(subscription_by_type);
    }
}
