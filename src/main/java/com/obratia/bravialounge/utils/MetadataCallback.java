package com.obratia.bravialounge.utils;

import androidx.appcompat.app.AppCompatActivity;

import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.core.BaseSession;
import com.obratia.core.data.ContentDetails;
import com.obratia.core.data.MediaTitle;
import com.obratia.networking.Logger2;

/**
 * Callback for requesting metadata for a content item
 */
class MetadataCallback implements BaseSession.Callback<ContentDetails>
{

    //region Attributes

    /**
     * The activity to present the popup
     */
    final AppCompatActivity activity;

    /**
     * The category id currently displayed
     */
    final int contentIndex;

    /**
     * The type of the popup
     */
    final int popupType;

    //endregion Attributes

    //region Constructor

    /**
     * Creates a new callback
     *
     * @param pActivity    The activity to present the popup
     * @param pCategoryId  The category id currently displayed
     * @param pPopupType   The type of the popup
     */
    MetadataCallback( AppCompatActivity pActivity, int pCategoryId, int pPopupType )
    {
        // Save the values
        activity = pActivity;
        // Stored under the name contentIndex, but it holds the category id and is passed back as
        // one.
        contentIndex = pCategoryId;
        popupType = pPopupType;
    }

    //endregion Constructor

    //region Overrides

    @Override
    public void onSuccess( ContentDetails pDetails, BaseSession.RequestKind pRequestOrigin )
    {
        // Create a media title for the details
        MediaTitle mediaTitle = new MediaTitle( pDetails );

        // A title without parent details ends the chain here: no popup, and nothing logged.
        if ( mediaTitle.getMetadata() != null )
        {
            // Check if all information is present
            if ( ( mediaTitle.getMetadata().getVideoProfiles() != null ) && ( mediaTitle.getMetadata().getTransactionTypes() != null ) )
            {
                // Show the popup
                ContentActions.showDetailsPopup( mediaTitle, activity, contentIndex, popupType );
            }
            // Missing information
            else
            {
                // Request availability information
                BraviaAppManager.getContentManager().fetchStandard( mediaTitle.getMetadata(), new AvailabilityCallback( this, mediaTitle ) );
            }
        }
    }

    @Override
    public void onProgress( ContentDetails pDetails, BaseSession.RequestKind pRequestOrigin )
    {

    }

    /**
     * Only logs; the user sees no message and no popup.
     */
    @Override
    public void onError( BaseSession.ErrorType pErrorType, String pToastMessage, int pErrorCode, Exception pErrorDetail, BaseSession.RequestKind pRequestOrigin )
    {
        // Log failure
        Logger2.logError( ContentActions.LOG_TAG, "Metadata request failed" );
    }

    //endregion Overrides
}
