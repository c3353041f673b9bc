/*
 * Immutable record of a parent product id, its stream progress, and whether the value came from a
 * cache.
 */
package com.obratia.core.data;

import java.io.Serializable;

public class ContentProgress implements Serializable
{
    private static final long serialVersionUID = -9105414801605647224L;

    private int mParentProductId;
    /**
     * The progress is boxed, so unlike BaseItem's primitive progress it can be null.
     */
    private Long mStreamProgress;
    private boolean mRetrievedFromCache;

    public ContentProgress(int parentProductId, Long streamProgress, boolean retrievedFromCache)
    {
        mParentProductId = parentProductId;
        mStreamProgress = streamProgress;
        mRetrievedFromCache = retrievedFromCache;
    }

    public int getParentProductId()
    {
        return mParentProductId;
    }

    public Long getStreamProgress()
    {
        return mStreamProgress;
    }

    public boolean getRetrievedFromCache()
    {
        return mRetrievedFromCache;
    }
}
