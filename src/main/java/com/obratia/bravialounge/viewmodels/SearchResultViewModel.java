/*
 * Presents one MediaTitle as a vertical search-result row for data binding. The constructor fixes
 * a localized type label from the title kind, and the getters derive the detail line, name and
 * image URL from the title. Offer checks combine the entitlement passed to setEntitlement with the
 * session from ServiceLocator and its access types. Those checks decide the footer label, the
 * packshot background and its text color. Until a non-null entitlement is set, every offer check
 * is false, so the footer is empty and the background stays Color.TRANSPARENT.
 */
package com.obratia.bravialounge.viewmodels;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;

import com.obratia.bravialounge.LoungeUtils;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.core.BaseSession;
import com.obratia.core.data.ContentDetails;
import com.obratia.core.data.MediaTitle;
import com.obratia.core.utility.AppConstants;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.utility.ImageLoader;
import com.obratia.core_ui.utility.StringResources;
import com.obratia.core_ui_page.PageRegistry;

public class SearchResultViewModel extends BaseObservable  {
    protected ContentDetails.Availability2 entitlement;
    private MediaTitle contentItem;
    /**
     * The localized kind name that starts getDetailText; it stays empty for kinds other than
     * season, movie and series.
     */
    private String typeLabel = "";
    private int position;
    private final String separator = " | ";
    private LoungeUtils.SearchItemType itemType;

    /**
     * Resolves the type label once from the title's kind. The item type is always
     * VERTICAL_SEARCH_RESULT_ITEM.
     */
    public SearchResultViewModel(final MediaTitle title, final int rowPosition) {
        this.contentItem = title;
        this.position = rowPosition;
        switch(title.getKind()) {
            case SEASON:
                typeLabel = StringManager.getText(StringManager.StringKey.details_seasons);
                break;
            case MOVIE:
                typeLabel = StringManager.getText(StringManager.StringKey.movie);
                break;
            case SERIES:
                typeLabel = StringManager.getText(StringManager.StringKey.series);
                break;
            default:
                typeLabel = "";
                break;
        }
        itemType = LoungeUtils.SearchItemType.VERTICAL_SEARCH_RESULT_ITEM;
    }


    @BindingAdapter("verticalSearchResultImageUrl")
    public static void loadSearchImage(final ImageView view, final String url) {
        // Clears the view first, so the previous image is not shown while loading or when url is
        // null. Any non-null URL, even an empty one, goes to the loader.
        view.setImageDrawable(null);
        if(url != null) {
            ImageLoader.getInstance()
                .loadUrl(url)
                .setReloadable(true)
                .into(view);
        }
    }

    /**
     * SVOD and FVOD offers give the same color; with neither offer, the 042c color resource is
     * returned.
     */
    private int resolvePrimaryColor(final View view) {
        Resources resources = view.getResources();

        if (isOfferAvailable(AppConstants.TransactionType.SVOD)) {
            return resources.getColor(R.color.search_result_view_model_color_048b, null);
        } else if (isOfferAvailable(AppConstants.TransactionType.FVOD)) {
            return resources.getColor(R.color.search_result_view_model_color_048b, null);
        } else {
            return resources.getColor(R.color.search_result_view_model_color_042c, null);
        }
    }
    /**
     * Makes the same decision as resolvePrimaryColor with the secondary color. Text therefore gets
     * a color even when the background stays transparent.
     */
    private int resolveSecondaryColor(final View view) {
        Resources resources = view.getResources();

        if (isOfferAvailable(AppConstants.TransactionType.SVOD)) {
            return resources.getColor(R.color.search_result_view_model_color_048c, null);
        } else if (isOfferAvailable(AppConstants.TransactionType.FVOD)) {
            return resources.getColor(R.color.search_result_view_model_color_048c, null);
        } else {
            return resources.getColor(R.color.search_result_view_model_color_042c, null);
        }
    }

    @BindingAdapter("app:defineVerticalSearchPackshotLayoutView")
    public static void applyPackshotBackground(final View view, final SearchResultViewModel pivotViewModel) {
        view.setBackgroundColor(pivotViewModel.resolveBackgroundColor(view));
    }
    @BindingAdapter("app:defineVerticalSearchPackshotTextView")
    public static void applyPackshotTextColor(final View view, final SearchResultViewModel pivotViewModel) {
        ((TextView) view).setTextColor(pivotViewModel.resolveSecondaryColor(view));
    }

    private int resolveBackgroundColor(final View view) {
        int color = Color.TRANSPARENT;
        // The background is colored only when the settings enable the footer label and an SVOD
        // or FVOD offer is available. Otherwise it stays Color.TRANSPARENT.
        if (isFeatureSupported()) {
                if (isOfferAvailable(AppConstants.TransactionType.SVOD)) {
                    color = resolvePrimaryColor(view);
                } else if (isOfferAvailable(AppConstants.TransactionType.FVOD)) {
                    color = resolvePrimaryColor(view);
                }
            }
        return color;
    }
    /**
     * Returns false for a null session; otherwise whether the session's access types contain the
     * given type.
     */
    private boolean hasFeature(final BaseSession.AccessType accessType) {
        BaseSession session = ServiceLocator.getInstance().getRequestManager();
        return session != null && session.getAccessTypes().contains(accessType);
    }

    private boolean isFeatureSupported() {
            return PageRegistry.getSettings().isFooterLabelEnabled();
    }

    /**
     * Requires both an entitlement and a session. SVOD also needs the session to report isOffline
     * plus SVOD access, FVOD needs nothing more, and TVOD and EST need their transaction access
     * types. Once past that gate, the result is whether the entitlement lists the type. Example:
     * with a session, an entitlement listing FVOD and no access types, FVOD is true and TVOD is
     * false.
     */
    private boolean isOfferAvailable(final AppConstants.TransactionType transactionType) {
        BaseSession session = ServiceLocator.getInstance().getRequestManager();

        boolean canDisplay = entitlement != null && session != null;

        if (canDisplay)
        {
            boolean hasEntitlement = false;
            switch(transactionType) {
                case SVOD:
                    hasEntitlement = session.isOffline() && hasFeature(BaseSession.AccessType.SVOD);
                    break;
                case FVOD:
                    hasEntitlement = true;
                    break;
                case TVOD:
                    hasEntitlement = hasFeature(BaseSession.AccessType.TRANSACTION_TVOD);
                    break;
                case EST:
                    hasEntitlement = hasFeature(BaseSession.AccessType.TRANSACTION_EST);
                    break;
            }

            if (hasEntitlement) {
                canDisplay = containsOffer(transactionType);
            }
            else {
                canDisplay = false;
            }
        }
        return canDisplay;
    }

    /**
     * Looks for transactionType.getValue() among the entitlement's transaction types; a null
     * entitlement gives false.
     */
    private boolean containsOffer(final AppConstants.TransactionType transactionType) {
        boolean result = false;
        if(entitlement != null) {
                result = entitlement.getTransactionTypes().contains(transactionType.getValue());
        }

        return result;
    }

    public ContentDetails.Availability2 getEntitlement() {
        return entitlement;
    }

    public MediaTitle getContentItem() {
        return contentItem;
    }

    @Bindable
    public String getFooterLabel() {
        // SVOD and FVOD offers both show the svod_footer_label string; with neither, the label is
        // empty.
        String res = "";
        StringResources stringResources = ServiceLocator.getInstance().getStringResources();
        if(isOfferAvailable(AppConstants.TransactionType.SVOD)) {
            res = stringResources.lookup(StringResources.StringKey.svod_footer_label.name());
        } else if (isOfferAvailable(AppConstants.TransactionType.FVOD)) {
            res = stringResources.lookup(StringResources.StringKey.svod_footer_label.name());
        }

        return res;
    }

    @Bindable
    public String getDetailText() {
        // With metadata, this builds "<typeLabel> | <release year> | <duration>", where the
        // duration is the description uppercased and then passed through
        // LoungeUtils.formatDuration. Without metadata, it returns only the type label, which may
        // be empty.
        StringBuilder detail =  new StringBuilder();
        detail.append(typeLabel);

        if(contentItem.getMetadata() != null) {
            detail.append(separator);
            detail.append(contentItem.getMetadata().getReleaseYear());
            detail.append(separator);
            detail.append(LoungeUtils.formatDuration(contentItem.getDescription().toUpperCase()));
        }

        return detail.toString();
    }

    @Bindable
    public String getTitle() {
        // Title and subtitle both return the title's name.
        return contentItem.getName();
    }

    @Bindable
    public String getSubtitle() {
        return contentItem.getName();
    }

    /** The title's preferred packshot, or null without one. */
    @Bindable
    public String getImageUrl() {
        return contentItem.getPreferred() != null ? contentItem.getPreferred().getUrl() : null;
    }

    public LoungeUtils.SearchItemType getItemType() {return  itemType;}

    /**
     * notifyChange re-reads every binding, so the footer label follows the new entitlement; null
     * makes every offer check false.
     */
    public void setEntitlement(final ContentDetails.Availability2 entitlements) {
        this.entitlement = entitlements;
        notifyChange();
    }
}
