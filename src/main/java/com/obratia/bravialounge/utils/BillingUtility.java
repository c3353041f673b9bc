/*
 * Static helpers that route billing calls to the app-wide TransactionManager from BraviaAppManager
 * and build the purchase popup for a title. Each billing helper first checks that a transaction
 * manager exists and, when none does, does nothing or returns false, so callers get no callback in
 * that case. displayPurchasePopUp chains two content requests: it fetches the title, picks a
 * quality value from its video profiles, fetches the matching bundle, and then puts the bundle's
 * audio and subtitle languages into a PopupActivity intent. The activity passed in is held by the
 * callbacks and used to launch the popup once both requests finish.
 */
package com.obratia.bravialounge.utils;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.obratia.bravialounge.PopupActivity;
import com.obratia.bravialounge.Utility;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.core.BaseSession;
import com.obratia.core.data.ContentDetails;
import com.obratia.core.data.DelimitedFilter;
import com.obratia.core.data.MediaTitle;
import com.obratia.core.data.ProductItem;
import com.obratia.transactionlibrary.PurchaseEventHandler;
import com.obratia.transactionlibrary.TransactionManager;

import java.util.List;

public class BillingUtility {
    /**
     * Both prefixes are looked up once, when the class is first loaded, and are reused for every
     * popup as the start of its language lines.
     */
    private static final String SUBTITLE_PREFIX = StringManager.getText(StringManager.StringKey.details_subtitle_languages);
    private static final String AUDIO_PREFIX = StringManager.getText(StringManager.StringKey.details_audio_languages);

    /**
     * Returns the result of the transaction manager's isProductSupported for the SKU, or false
     * when no transaction manager exists.
     */
    public static boolean isSkuPending(String mSKU) {
        if (BraviaAppManager.getTransactionManager() == null) {
            return false;
        }

        return BraviaAppManager.getTransactionManager().isProductSupported(mSKU);
    }

    /**
     * Delegates to isFeatureSupported with the parent product id, or returns false when no
     * transaction manager is available.
     */
    public static boolean isParentProductPending(int parentProductID) {
        if (BraviaAppManager.getTransactionManager() == null) {
            return false;
        }

        return BraviaAppManager.getTransactionManager().isFeatureSupported(parentProductID);
    }

    /**
     * Starts the purchase flow for the parent product through the transaction manager; it does
     * nothing when no manager exists.
     */
    public static void setParentProductPending(int parentProductID) {
        if (BraviaAppManager.getTransactionManager() == null) {
            return;
        }

        BraviaAppManager.getTransactionManager().startPurchaseFlow(parentProductID);
    }

    /**
     * Wraps the SKU as a PARENT_PRODUCT item and passes the validator and callback on, with the
     * remaining arguments fixed at 0 and null; response is never invoked when no transaction
     * manager exists.
     */
    public static void beginPurchase(String sku,
                                    PurchaseEventHandler validator,
                                    TransactionManager.ResultCallback<TransactionManager.PurchaseInfo> response) {
        if (BraviaAppManager.getTransactionManager() == null) {
            return;
        }

        BraviaAppManager.getTransactionManager().purchase(new ProductItem(sku, ProductItem.ProductType.PARENT_PRODUCT), validator, response, 0, null, null);
    }

    /**
     * Queries details for all the SKUs in one call; the listener gets the resulting list and is
     * never called when no transaction manager is present.
     */
    public static void requestPurchaseOptions(List<String> skuList,
                                             TransactionManager.ResultCallback<List<TransactionManager.ProductInfo>> availablePurchaseOptionsListener) {
        if (BraviaAppManager.getTransactionManager() == null) {
            return;
        }

        BraviaAppManager.getTransactionManager().queryProductIds(skuList, availablePurchaseOptionsListener);
    }

    /**
     * Shows the purchase popup for the given product and transaction type, including the
     * available audio and subtitle languages.
     */
    public static void displayPurchasePopUp(AppCompatActivity context, int parentProductID, int transactionTypeID) {

        // Popup text is built from the audio and subtitle languages
        BraviaAppManager.getContentManager().fetchTitle(parentProductID, new BaseSession.Callback<ContentDetails>() {
            // Runs when the title details arrive; nothing is shown until the second request, for
            // the bundle, also succeeds.
            @Override
            public void onSuccess(ContentDetails requestItem, BaseSession.RequestKind requestType) {

                // The title provides getName()
                MediaTitle baseItem = new MediaTitle(requestItem);

                // The quality is chosen from the profiles: imax together with the
                // bc.IMAX_SUPPORTED preference gives 3000; otherwise any hdr or sdr profile gives
                // 2160; with neither, h264 gives 1080 and anything else -1. For example [sdr,
                // h264] gives 2160, [h264] gives 1080, and [imax] on a device without the
                // preference gives -1.
                int ownedHighestQuality;

                // Get the highest resolution the item is available in.
                List<String> profiles = baseItem.getMetadata().getVideoProfiles();
                if (profiles.contains("imax") &&
                        BraviaAppManager.getBooleanPreference(context, "bc.IMAX_SUPPORTED")) {
                    ownedHighestQuality = 3000;
                }
                else if (!profiles.contains("hdr") &&
                        !profiles.contains("sdr")) {
                    if (profiles.contains("h264")) {
                        ownedHighestQuality = 1080;
                    } else {
                        ownedHighestQuality = -1;
                    }
                } else {
                    ownedHighestQuality = 2160;
                }

                // Fetches the bundle for that quality, for the title's episode and for its first
                // listed transaction type, with the remaining arguments fixed at 0 and
                // Integer.MIN_VALUE.
                BraviaAppManager.getContentManager().fetchBundle(
                        parentProductID, ownedHighestQuality, requestItem.getEpisode(),
                        requestItem.getTransactionTypes().get(0), 0, Integer.MIN_VALUE, new BaseSession.Callback<DelimitedFilter>() {
                            @Override
                            public void onProgress(DelimitedFilter asset, BaseSession.RequestKind requestType) {
                            }
                            @Override
                            public void onSuccess(DelimitedFilter asset, BaseSession.RequestKind requestType) {

                                // Only transaction types 1 and 3 produce a popup, and they differ
                                // only in the request code, 504 or 506, that PopupActivity
                                // receives; any other type ends here with nothing shown.
                                if (transactionTypeID == 1) {
                                    Intent intent = new Intent(context, PopupActivity.class);

                                    intent.putExtra("POPUP_EXTRA_REQUEST_CODE", 504);

                                    // Add item title to the popup
                                    intent.putExtra("EXTRA_TEXT", baseItem.getName());

                                    String audio = "";
                                    String subtitle = "";

                                    // A null bundle still opens the popup, with empty audio and
                                    // subtitle text.
                                    if (asset != null) {

                                        // SubtItle information
                                        if (!Utility.isEmptyOrNull(asset.getSubtitleLanguages())) {
                                            StringBuilder fromString = new StringBuilder().append(SUBTITLE_PREFIX);
                                            // The builder passed to convertLanguages already
                                            // starts with the subtitle prefix.
                                            subtitle = Utility.convertLanguages(context, asset.getSubtitleLanguages(), fromString).toString();
                                        }

                                        // Audio information
                                        if (!Utility.isEmptyOrNull(asset.getAudioLanguages())) {
                                            StringBuilder fromString = new StringBuilder().append(AUDIO_PREFIX);
                                            audio = Utility.convertLanguages(context, asset.getAudioLanguages(), fromString).toString();
                                        }
                                    }

                                    // Both extras are always set, even as empty strings, so
                                    // PopupActivity always finds both keys.
                                    intent.putExtra("EXTRA_AUDIO_AVAILABLE", audio);
                                    intent.putExtra("EXTRA_SUBTITLE_AVAILABLE", subtitle);
                                    context.startActivity(intent);
                                }

                                // Builds the same popup as above under request code 506, so both
                                // blocks must be changed together when the extras change.
                                if (transactionTypeID == 3) {
                                    Intent intent = new Intent(context, PopupActivity.class);

                                    intent.putExtra("POPUP_EXTRA_REQUEST_CODE", 506);

                                    // Add item title to the popup
                                    intent.putExtra("EXTRA_TEXT", baseItem.getName());

                                    String audio = "";
                                    String subtitle = "";

                                    if (asset != null) {

                                        // SubtItle information
                                        if (!Utility.isEmptyOrNull(asset.getSubtitleLanguages())) {
                                            StringBuilder fromString = new StringBuilder().append(SUBTITLE_PREFIX);
                                            subtitle = Utility.convertLanguages(context, asset.getSubtitleLanguages(), fromString).toString();
                                        }

                                        // Audio information
                                        if (!Utility.isEmptyOrNull(asset.getAudioLanguages())) {
                                            StringBuilder fromString = new StringBuilder().append(AUDIO_PREFIX);
                                            audio = Utility.convertLanguages(context, asset.getAudioLanguages(), fromString).toString();
                                        }
                                    }

                                    intent.putExtra("EXTRA_AUDIO_AVAILABLE", audio);
                                    intent.putExtra("EXTRA_SUBTITLE_AVAILABLE", subtitle);
                                    context.startActivity(intent);
                                }
                            }

                            // Bundle failures are ignored: no popup opens and the caller is not
                            // told.
                            @Override
                            public void onError(BaseSession.ErrorType errorType, String message, int responseCode, Exception exception, BaseSession.RequestKind requestType) {

                            }
                        });
            }

            // Title failures are ignored as well, so the bundle request is never made.
            @Override
            public void onError(BaseSession.ErrorType errorType, String message, int responseCode, Exception exception, BaseSession.RequestKind requestType) {
            }

            @Override
            public void onProgress(ContentDetails asset, BaseSession.RequestKind requestType) {

            }
        });
    }

    /**
     * Attaches the activity to the transaction manager; it does nothing without a manager.
     */
    public static void setUpBillingClient(AppCompatActivity activity) {
        if (BraviaAppManager.getTransactionManager() == null) {
            return;
        }

        BraviaAppManager.getTransactionManager().attachActivity(activity);
    }

    /**
     * Registers the listener through setOnReadyListener; nothing is registered when no manager
     * exists.
     */
    public static void setUpdatedPurchasesListener(TransactionManager.ReadyListener listener) {
        if (BraviaAppManager.getTransactionManager() == null) {
            return;
        }

        BraviaAppManager.getTransactionManager().setOnReadyListener(listener);
    }

    /**
     * Calls connect() on the transaction manager when one exists, and otherwise does nothing.
     */
    public static void endBillingConnection() {
        if (BraviaAppManager.getTransactionManager() == null) {
            return;
        }

        BraviaAppManager.getTransactionManager().connect();
    }

}
