/*
 * Gathers static entry points for content items: a metadata popup flow and thin wrappers over the
 * TransactionManager held by BraviaAppManager. loadMetadataPopup fetches the title, and
 * MetadataCallback calls showDetailsPopup when the metadata already has video profiles and
 * transaction types. Otherwise it first fetches availability, and AvailabilityCallback makes the
 * same check before calling it. The popup step then fetches the language bundle and opens
 * PopupActivity with audio and subtitle text as extras. Every transaction wrapper returns early,
 * or returns false, when no manager is set, and the language labels are read from StringManager
 * once, at class initialization.
 */
package com.obratia.bravialounge.utils;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.obratia.bravialounge.LoungeUtils;
import com.obratia.bravialounge.PopupActivity;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.core.BaseSession;
import com.obratia.core.data.ContentDetails;
import com.obratia.core.data.MediaTitle;
import com.obratia.core.data.ProductItem;
import com.obratia.core_ui.utility.Utility;
import com.obratia.core.utility.CoreUtils;
import com.obratia.transactionlibrary.PurchaseEventHandler;
import com.obratia.transactionlibrary.TransactionManager;

import java.util.List;

public class ContentActions
{

    //region Constants

    public static final String LOG_TAG = "b";

    /**
     * Display text for the audio languages section
     */
    private static final String audioLanguagesLabel;
    /**
     * Display text for the subtitle languages section, placed before the subtitle list in the
     * popup extra.
     */
    private static final String subtitleLanguagesLabel;

    /**
     * Both labels are fixed when the class is first initialized, so StringManager must already
     * serve text by then, and later changes to its texts are not picked up here.
     */
    static
    {
        subtitleLanguagesLabel = StringManager.getText( StringManager.StringKey.details_subtitle_languages );
        audioLanguagesLabel = StringManager.getText( StringManager.StringKey.details_audio_languages );
    }

    static String getAudioLanguagesLabel()
    {
        return audioLanguagesLabel;
    }

    static String getSubtitleLanguagesLabel()
    {
        return subtitleLanguagesLabel;
    }

    //endregion Constants

    //region Static_Methods

    static void showDetailsPopup( MediaTitle pMediaTitle, AppCompatActivity pActivity, int pCategoryId,
                                  int pPopupType )
    {
        // Package-private hand-off used by MetadataCallback and AvailabilityCallback; it only
        // delegates to the language popup.
        showLanguagePopup( pMediaTitle, pActivity, pCategoryId, pPopupType );
    }

    public static void startPlayback( Context pContext, final ProductItem productItem, final PurchaseEventHandler pPurchaseEventHandler,
                                      final TransactionManager.ResultCallback<TransactionManager.PurchaseInfo> pResultCallback )
    {
        final TransactionManager transactionManager = BraviaAppManager.getTransactionManager();
        // Without a transaction manager the call does nothing and pResultCallback is never
        // invoked.
        if ( transactionManager == null )
        {
            return;
        }

        // The purchase is launched from onFailure, the one method this integrity callback
        // overrides; the arguments 0 and null are passed through as given.
        LoungeUtils.requestPlayIntegrity( pContext, new LoungeUtils.IntegrityCallback()
        {
            @Override
            public void onFailure()
            {
                // The listener methods are empty, so connection and purchase events are ignored
                // here, and the outcome reaches the caller only through pResultCallback.
                BraviaAppManager.getTransactionManager().purchase( productItem, pPurchaseEventHandler, pResultCallback, 0, null,
                                                                   new TransactionManager.PurchaseListener()
                                                                   {
                                                                       @Override
                                                                       public void onError( String pErrorMessage, @Nullable Integer pError )
                                                                       {

                                                                       }

                                                                       @Override
                                                                       public void onConnected() {

                                                                       }

                                                                       @Override
                                                                       public void onPurchaseUpdated()
                                                                       {
                                                                       }

                                                                       @Override
                                                                       public void onDisconnected()
                                                                       {

                                                                       }
                                                                   } );
            }
        } );
    }

    /**
     * The callback carries the activity, category id and popup type so that later steps, including
     * the availability request, can reach them after the asynchronous fetch returns.
     */
    public static void loadMetadataPopup( final AppCompatActivity pActivity, final int pCategoryId,
                                              final int pPopupType )
    {
        // Request metadata
        BraviaAppManager.getContentManager().fetchTitle( pCategoryId, new MetadataCallback( pActivity, pCategoryId, pPopupType ) );
    }

    public static void stopPlayer()
    {
        final TransactionManager transactionManager = BraviaAppManager.getTransactionManager();
        if ( transactionManager == null )
        {
            return;
        }

        // The only action taken is connect() on the transaction manager; nothing else is stopped
        // or released here.
        BraviaAppManager.getTransactionManager().connect();
    }

    public static boolean canHandleRequest( int pRequestId )
    {
        // Returns false when no transaction manager exists; otherwise the answer comes from
        // isFeatureSupported for the given id, and canHandleKey does the same with
        // isProductSupported.
        final TransactionManager transactionManager = BraviaAppManager.getTransactionManager();
        if ( transactionManager == null )
        {
            return false;
        }

        return BraviaAppManager.getTransactionManager().isFeatureSupported( pRequestId );
    }

    public static boolean canHandleKey( String pSkuId )
    {
        final TransactionManager transactionManager = BraviaAppManager.getTransactionManager();
        if ( transactionManager == null )
        {
            return false;
        }

        return BraviaAppManager.getTransactionManager().isProductSupported( pSkuId );
    }

    /**
     * Requests the language bundle for the title and opens PopupActivity for popup types 1 and 3;
     * any other type still sends the request but shows nothing.
     */
    private static void showLanguagePopup( @NonNull final MediaTitle pMediaTitle, @NonNull final AppCompatActivity pActivity, final int pCategoryId,
                                           final int pPopupType )
    {

        ContentDetails details = pMediaTitle.getMetadata();
        List<String> videoTypes = details.getVideoProfiles();

        // No request is made unless video profiles exist and transaction types hold at least one
        // entry. The callbacks only test these lists for null, so an empty transaction type list
        // ends the flow here.
        if ( ( videoTypes != null ) && ( !Utility.isNullOrEmpty( details.getTransactionTypes() ) ) )
        {

            // Stays -1 when none of the profiles below is present, and that value is still sent to
            // fetchBundle.
            int containerWidth = -1;
            // The checks run in order and the first match wins. A list with "imax" and "hdr" gives
            // 3000 only when the preference bc.IMAX_SUPPORTED is true and 2160 otherwise; "h264"
            // alone gives 1080.
            if ( videoTypes.contains( "imax" ) && BraviaAppManager.getBooleanPreference( pActivity, "bc.IMAX_SUPPORTED" ) )
            {
                containerWidth = 3000;
            }
            else if ( videoTypes.contains( "hdr" ) || videoTypes.contains( "sdr" ) )
            {
                containerWidth = 2160;
            }
            else if ( videoTypes.contains( "h264" ) )
            {
                containerWidth = 1080;
            }

            // Check if the content manager is available
            if ( BraviaAppManager.getContentManager() != null )
            {
                if ( Utility.hasItems( details.getTransactionTypes() ) )
                {
                    // Request language details
                    int platformId = details.getTransactionTypes().get( 0 );
                    // The first transaction type becomes the platform id, and further entries are
                    // ignored. The category id, the computed width, the episode and the fixed
                    // values 0 and Integer.MIN_VALUE make up the rest of the request.
                    BraviaAppManager.getContentManager().fetchBundle( pCategoryId, containerWidth, details.getEpisode(), platformId, 0, Integer.MIN_VALUE, new BaseSession.Callback<com.obratia.core.data.DelimitedFilter>()
                    {
                        @Override
                        public void onSuccess( com.obratia.core.data.DelimitedFilter result, BaseSession.RequestKind pRequestOrigin )
                        {
                            // Check the popup type
                            if ( pPopupType == 1 )
                            {
                                // Type 1 uses request code 504 and type 3 uses 506. Otherwise both
                                // blocks put the same extras: the title name under EXTRA_TEXT plus
                                // the audio and subtitle strings.
                                Intent popupIntent = new Intent( pActivity, PopupActivity.class );
                                popupIntent.putExtra( "POPUP_EXTRA_REQUEST_CODE", 504 );
                                popupIntent.putExtra( "EXTRA_TEXT", pMediaTitle.getName() );

                                // Get audio and subtitle information
                                String subtitles = "";
                                String audios = "";

                                // A null result still opens the popup, with empty strings for both
                                // language extras.
                                if ( result != null )
                                {
                                    if ( !LoungeUtils.isBlank( result.getSubtitleLanguages() ))
                                    {
                                        // Subtitles and audio both go through
                                        // LoungeUtils.appendAudioLabels, with a builder that
                                        // already holds the section label, so the label comes
                                        // first. A blank language string leaves the extra empty,
                                        // without the label.
                                        subtitles = LoungeUtils.appendAudioLabels( pActivity, result.getSubtitleLanguages(), new StringBuilder().append( getSubtitleLanguagesLabel() ) ).toString();
                                    }
                                    if ( !LoungeUtils.isBlank( result.getAudioLanguages() ) )
                                    {
                                        audios = LoungeUtils.appendAudioLabels( pActivity, result.getAudioLanguages(), new StringBuilder().append( getAudioLanguagesLabel() ) ).toString();
                                    }
                                }

                                popupIntent.putExtra( "EXTRA_AUDIO_AVAILABLE", audios );
                                popupIntent.putExtra( "EXTRA_SUBTITLE_AVAILABLE", subtitles );
                                pActivity.startActivity( popupIntent );
                            }

                            // Check the popup type
                            if ( pPopupType == 3 )
                            {
                                Intent popupIntent = new Intent( pActivity, PopupActivity.class );
                                popupIntent.putExtra( "POPUP_EXTRA_REQUEST_CODE", 506 );
                                popupIntent.putExtra( "EXTRA_TEXT", pMediaTitle.getName() );

                                // Get audio and subtitle information
                                String subtitles = "";
                                String audios = "";

                                // Check if result is not null
                                if ( result != null )
                                {
                                    if ( !LoungeUtils.isBlank( result.getSubtitleLanguages() ))
                                    {
                                        subtitles = LoungeUtils.appendAudioLabels( pActivity, result.getSubtitleLanguages(), new StringBuilder().append( getSubtitleLanguagesLabel() ) ).toString();
                                    }
                                    if ( !LoungeUtils.isBlank( result.getAudioLanguages() ) )
                                    {
                                        audios = LoungeUtils.appendAudioLabels( pActivity, result.getAudioLanguages(), new StringBuilder().append( getAudioLanguagesLabel() ) ).toString();
                                    }
                                }

                                popupIntent.putExtra( "EXTRA_AUDIO_AVAILABLE", audios );
                                popupIntent.putExtra( "EXTRA_SUBTITLE_AVAILABLE", subtitles );
                                pActivity.startActivity( popupIntent );
                            }

                        }

                        // Partial results are ignored; the popup opens only from onSuccess.
                        @Override
                        public void onProgress( com.obratia.core.data.DelimitedFilter pResult, BaseSession.RequestKind pRequestOrigin )
                        {
                        }

                        @Override
                        public void onError( BaseSession.ErrorType pErrorType, String pToastMessage, int pErrorCode, Exception pErrorDetail, BaseSession.RequestKind pRequestOrigin )
                        {
                            // On failure the details go to CoreUtils.formatFailureMessage, no
                            // popup is started, and whatever that call returns is not used.
                            CoreUtils.formatFailureMessage( pErrorType, pToastMessage, pErrorCode, pErrorDetail, pRequestOrigin );
                        }
                    } );
                }
            }
        }
    }

    public static void loadContentList( List<ProductItem> pcontentList, final TransactionManager.ResultCallback<List<TransactionManager.ProductInfo>> pResult )
    {

        final TransactionManager transactionManager = BraviaAppManager.getTransactionManager();
        if ( transactionManager == null )
        {
            // With no transaction manager, pResult is never called, so a caller waiting on it gets
            // no answer.
            return;
        }

        BraviaAppManager.getTransactionManager().queryProducts( pcontentList, pResult );
    }

    public static void selectItem( int pindex )
    {

        final TransactionManager transactionManager = BraviaAppManager.getTransactionManager();
        if ( transactionManager == null )
        {
            return;
        }

        // pindex is forwarded unchanged; no range check happens here.
        BraviaAppManager.getTransactionManager().startPurchaseFlow( pindex );

    }

    public static void bindActivity( AppCompatActivity pActivity )
    {
        final TransactionManager transactionManager = BraviaAppManager.getTransactionManager();
        if ( transactionManager == null )
        {
            return;
        }

        // Hands the activity to the transaction manager, or does nothing when no manager exists.
        BraviaAppManager.getTransactionManager().attachActivity( pActivity );
    }

    public static void registerListener( TransactionManager.ReadyListener listener )
    {

        final TransactionManager transactionManager = BraviaAppManager.getTransactionManager();
        if ( transactionManager == null )
        {
            // Without a manager the listener is dropped and will never be called.
            return;
        }

        BraviaAppManager.getTransactionManager().setOnReadyListener( listener );
    }

    //endregion Static_Methods

}
