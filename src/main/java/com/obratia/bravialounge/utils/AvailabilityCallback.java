package com.obratia.bravialounge.utils;

import com.obratia.core.BaseSession;
import com.obratia.core.data.ContentDetails;
import com.obratia.core.data.MediaTitle;
import com.obratia.networking.Logger2;

/**
 * Callback of a metadata call to retrieve availability content
 */
class AvailabilityCallback implements BaseSession.Callback<ContentDetails.Availability2>
{

    //region Attributes

    /**
     * Callback for the actual request
     */
    final MetadataCallback outer;

    /**
     * The media title to handle
     */
    final MediaTitle mediaTitle;

    //endregion Attributes

    //region Constructor

    /**
     * Creates a new callback for content availability requests
     *
     * @param pOuter        Callback for the actual request
     * @param pMediaTitle   The media title to handle
     */
    AvailabilityCallback( MetadataCallback pOuter, MediaTitle pMediaTitle )
    {
        // Save the values
        outer = pOuter;
        // Keeps the outer callback so the popup later uses the same activity, category id and
        // popup type. After a successful request the details are checked again, and if still
        // incomplete nothing happens and no new request is made, so the chain cannot loop.
        mediaTitle = pMediaTitle;
    }

    //endregion Constructor

    //region Overrides

    @Override
    public void onSuccess( ContentDetails.Availability2 pAvailability, BaseSession.RequestKind pRequestOrigin )
    {
        // Check if availability content was added to details
        if ( ( mediaTitle.getMetadata().getVideoProfiles() != null ) && ( mediaTitle.getMetadata().getTransactionTypes() != null ) )
        {
            // Forward the result
            ContentActions.showDetailsPopup( mediaTitle, outer.activity, outer.contentIndex, outer.popupType );
        }
    }

    /**
     * Only logs; no retry and no popup.
     */
    @Override
    public void onError( BaseSession.ErrorType pErrorType, String pToastMessage, int pErrorCode, Exception pErrorDetail, BaseSession.RequestKind pRequestOrigin )
    {
        // Log error
        Logger2.logError( ContentActions.LOG_TAG, "Content availability request failed" );
    }

    //endregion Overrides
}
