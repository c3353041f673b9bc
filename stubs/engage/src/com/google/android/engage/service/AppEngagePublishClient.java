/*
 * Stand-in for com.google.android.engage.service.AppEngagePublishClient (Engage SDK, not served): there
 * is no Engage service on this machine, so the client records what the app publishes locally, in
 * this process: the current continuation cluster (null once deleted) and the last publish status,
 * and says on the standard output what it was given (the cluster's titles), as the Engage service would show it.
 */
package com.google.android.engage.service;

import android.content.Context;

import com.google.android.engage.common.datamodel.ContinuationCluster;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class AppEngagePublishClient {
    private static volatile ContinuationCluster publishedCluster;
    private static volatile Integer publishStatusCode;

    public AppEngagePublishClient(Context context) {
    }

    public Task<Boolean> isServiceAvailable() {
        return Tasks.forResult(true);
    }

    public Task<Void> publishContinuationCluster(PublishContinuationClusterRequest request) {
        publishedCluster = request.getContinuationCluster();
        System.out.println("Engage: continuation cluster published " + publishedCluster);
        return Tasks.forResult(null);
    }

    public Task<Void> deleteContinuationCluster() {
        publishedCluster = null;
        System.out.println("Engage: continuation cluster deleted");
        return Tasks.forResult(null);
    }

    public Task<Void> updatePublishStatus(PublishStatusRequest request) {
        publishStatusCode = request.getStatusCode();
        return Tasks.forResult(null);
    }
}
