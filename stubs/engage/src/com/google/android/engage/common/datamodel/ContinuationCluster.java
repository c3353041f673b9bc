/*
 * Stand-in for com.google.android.engage.common.datamodel.ContinuationCluster (Engage SDK, not
 * served): the entities the user can continue, with the account and the cross-device flag.
 */
package com.google.android.engage.common.datamodel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ContinuationCluster {
    private final List<Entity> entities;
    private final AccountProfile accountProfile;
    private final boolean syncAcrossDevices;

    private ContinuationCluster(Builder builder) {
        entities = Collections.unmodifiableList(new ArrayList<>(builder.entities));
        accountProfile = builder.accountProfile;
        syncAcrossDevices = builder.syncAcrossDevices;
    }

    /** The entities' names, as the Engage service shows the cluster. */
    @Override
    public String toString() {
        return entities.toString();
    }

    public static final class Builder {
        private final List<Entity> entities = new ArrayList<>();
        private AccountProfile accountProfile;
        private boolean syncAcrossDevices;

        public Builder addEntity(Entity entity) {
            entities.add(entity);
            return this;
        }

        public Builder setAccountProfile(AccountProfile accountProfile) {
            this.accountProfile = accountProfile;
            return this;
        }

        public Builder setSyncAcrossDevices(boolean syncAcrossDevices) {
            this.syncAcrossDevices = syncAcrossDevices;
            return this;
        }

        public ContinuationCluster build() {
            return new ContinuationCluster(this);
        }
    }
}
