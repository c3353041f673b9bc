/*
 * Stand-in for com.google.android.engage.service.PublishContinuationClusterRequest (Engage SDK, not
 * served): the request that carries one continuation cluster.
 */
package com.google.android.engage.service;

import com.google.android.engage.common.datamodel.ContinuationCluster;

public final class PublishContinuationClusterRequest {
    private final ContinuationCluster continuationCluster;

    private PublishContinuationClusterRequest(ContinuationCluster continuationCluster) {
        this.continuationCluster = continuationCluster;
    }

    public ContinuationCluster getContinuationCluster() {
        return continuationCluster;
    }

    public static final class Builder {
        private ContinuationCluster continuationCluster;

        public Builder setContinuationCluster(ContinuationCluster continuationCluster) {
            this.continuationCluster = continuationCluster;
            return this;
        }

        public PublishContinuationClusterRequest build() {
            return new PublishContinuationClusterRequest(continuationCluster);
        }
    }
}
