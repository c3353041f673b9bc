/*
 * Deprecated model for a content tile in carousels and search results. It combines a MediaTitle,
 * an optional offer and product details with the session's account access types from the
 * ServiceLocator to pick a tier: SVOD or FVOD first, then a free AVOD check. That tier picks the
 * foreground drawable, colors, footer label and spoken text, recomputed on every call rather than
 * stored. Static binding adapters apply these to views, and setProduct rebuilds the stored
 * description.
 */
package com.obratia.bravialounge.viewmodels;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;

import com.obratia.bravialounge.R;
import com.obratia.core.BaseSession;
import com.obratia.core.data.ContentDetails;
import com.obratia.core.data.MediaTitle;
import com.obratia.core.data.StreamCandidate;
import com.obratia.core.utility.AppConstants;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.utility.StringResources;
import com.obratia.core_ui.utility.TextToSpeechHelper;
import com.obratia.core_ui.utility.Utility;
import com.obratia.core_ui.viewmodels.BadgeViewModel2;
import com.obratia.core_ui_page.PageRegistry;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.PackshotViewModel.PackshotType;

@Deprecated
public class PackshotViewModel extends BaseObservable {
    private static float unfocusedAlpha = 0.6f;
    private static float focusedAlpha = 1.0f;
    private String description = "";
    private ContentDetails product = null;
    private boolean imax = false;
    /**
     * Badge for the tile; its title leads getFullDescription when the button is enabled.
     */
    protected BadgeViewModel2 actionViewModel = new BadgeViewModel2();

    private PackshotType packshotType;
    private int position;

    private ContentDetails.Availability2 offer;
    private MediaTitle item;

    private int count;
    private boolean footerVisible;

    public PackshotViewModel(MediaTitle item, int position) {
        this.item = item;
        this.position = position;
        this.footerVisible = false;
        this.count = 0;
        this.packshotType = PackshotType.PACKSHOT;
    }

    public PackshotViewModel(MediaTitle item, int position, boolean footerVisible, int count) {
        this.item = item;
        this.position = position;
        this.footerVisible = footerVisible;
        this.count = count;
        this.packshotType = PackshotType.PACKSHOT;
    }

    /**
     * SEE_MORE tile with no item, so title and subtitle read as empty strings.
     */
    public PackshotViewModel() {
        this.packshotType = PackshotType.SEE_MORE;
    }

    public PackshotViewModel(PackshotType packshotType) {
        this.packshotType = packshotType;
    }

    private boolean hasAccountFeature(BaseSession.AccessType accessType) {
        BaseSession service = ServiceLocator.getInstance().getRequestManager();
        // Without a session no feature is available.
        return service != null ? service.getAccessTypes().contains(accessType) : false;
    }

    private boolean isOfferAvailable(AppConstants.TransactionType type) {
        boolean result = false;
        BaseSession service = ServiceLocator.getInstance().getRequestManager();
        // Without an offer or a session every type is unavailable.
        if (offer != null && service != null) {
            switch (type) {
                case SVOD:
                    // SVOD also requires the session to report offline.
                    result = service.isOffline() && hasAccountFeature(BaseSession.AccessType.SVOD);
                    break;
                case TVOD:
                    result = hasAccountFeature(BaseSession.AccessType.TRANSACTION_TVOD);
                    break;
                case EST:
                    result = hasAccountFeature(BaseSession.AccessType.TRANSACTION_EST);
                    break;
                case AVOD:
                    result = hasAccountFeature(BaseSession.AccessType.AVOD);
                    break;
                case FVOD:
                    // FVOD needs no account feature, only the offer type check below.
                    result = true;
                    break;
            }
            // Each branch still needs the offer to list the type's value; for example TVOD with
            // the feature but an offer listing only EST gives false.
            result &= hasOfferType(type);
        }
        return result;
    }

    private boolean hasOfferType(AppConstants.TransactionType type) {
        return offer == null ? false : offer.getTransactionTypes().contains(type.getValue());
    }

    private static void appendTagName(StringBuilder builder, ContentDetails.Category g) {
        builder.append(g.getName()).append(", ");
    }

    private static void appendGenreName(StringBuilder builder, ContentDetails.Tag g) {
        builder.append(g.getName()).append(", ");
    }

    @BindingAdapter("app:definePackshotSearchLayoutView")
    public static void bindPackshotSearchLayout(View view, final PackshotViewModel viewModel) {
        // The title TextView is looked up in the parent, so this view must sit in a ViewGroup that
        // also holds R.id.title.
        final TextView textView = ((ViewGroup)view.getParent()).<TextView>findViewById(R.id.title);
        view.setForeground(viewModel.getForegroundDrawable(view));
        view.setBackgroundColor(viewModel.getHighlightColor(view));
        if (!viewModel.isPackshotLayoutEnabled()) {
            // Keeps the earlier focus listener and calls it first, so its behaviour is not lost
            // when this one is installed.
            final View.OnFocusChangeListener previousListener = view.getOnFocusChangeListener();
            view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (previousListener != null && previousListener != this) previousListener.onFocusChange(v, hasFocus);
                    if (hasFocus) {
                        // Focused titles draw at 1.0 alpha, unfocused at 0.6.
                        textView.setAlpha(getFocusedAlpha());
                    } else {
                        textView.setAlpha(getUnfocusedAlpha());
                    }
                }
            });
        }
    }

    @BindingAdapter("app:defineSearchPackshotTextView")
    public static void bindSearchPackshotText(View view, PackshotViewModel viewModel) {
        TextView textView = (TextView)view;
        textView.setTextColor(viewModel.getTextColor(view));
        // With footer labels enabled the text stays at full alpha; otherwise it starts at 0.6
        // until a focus change updates it.
        if (viewModel.isPackshotLayoutEnabled()) {
            view.setAlpha(focusedAlpha);
        } else {
            view.setAlpha(unfocusedAlpha);
        }
    }

    @BindingAdapter("app:focusedProductInfoBannerBravia")
    public static void bindProductInfoBanner(View view, boolean isFocused) {
        // Does nothing unless the parent is a ConstraintLayout. The container always starts at the
        // image's start edge; only when focused is its end also pinned to the image's end,
        // otherwise the end is left free.
        if (view.getParent() instanceof ConstraintLayout) {
            ConstraintLayout parent = (ConstraintLayout)view.getParent();
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(parent);

            constraintSet.clear(R.id.product_info_container, ConstraintSet.END);
            constraintSet.clear(R.id.product_info_container, ConstraintSet.START);
            constraintSet.connect(R.id.product_info_container, ConstraintSet.START, R.id.packshot_image, ConstraintSet.START);
            if (isFocused) {
                constraintSet.connect(R.id.product_info_container, ConstraintSet.END, R.id.packshot_image, ConstraintSet.END);
            }

            constraintSet.applyTo(parent);
        }
    }

    private boolean isPackshotLayoutEnabled() {
        // Read from the global settings on every call, so a settings change affects the next
        // binding.
        return PageRegistry.getSettings().isFooterLabelEnabled();
    }

    static float getFocusedAlpha() {
        return focusedAlpha;
    }

    static float getUnfocusedAlpha() {
        return unfocusedAlpha;
    }

    private String buildDescription() {
        // Spoken order is rating if present, year, duration, quality, genres, synopsis, cast, each
        // followed by the line separator. product must be non-null; setProduct only calls this
        // then.
        StringBuilder builder = new StringBuilder(product.getRating() != null ? (product.getRating() + TextToSpeechHelper.LINE_SEPARATOR) : "");
        builder.append(product.getReleaseYear()).append(TextToSpeechHelper.LINE_SEPARATOR);
        builder.append(product.getDuration()).append(TextToSpeechHelper.LINE_SEPARATOR);
        builder.append(getQualityLabel()).append(TextToSpeechHelper.LINE_SEPARATOR);
        if (!product.getGenres().isEmpty()) {
            // Names are joined with ", " and trimTrailingSeparator turns the final ", " into the
            // line separator, so names A and B become "A, B" plus separator.
            product.getGenres().forEach(g -> appendTagName(builder, g));
            trimTrailingSeparator(builder);
        }
        builder.append(product.getSynopsis()).append(TextToSpeechHelper.LINE_SEPARATOR);
        if (!product.getCast().isEmpty()) {
            product.getCast().forEach(g -> appendGenreName(builder, g));
            trimTrailingSeparator(builder);
        }
        return builder.toString();
    }

    private void trimTrailingSeparator(StringBuilder builder) {
        // Drops the last two characters, the ", " after the final name, then closes the group with
        // the line separator; builders of two characters or fewer are left as they are.
        if (builder.length() > 2) {
            builder.setLength(builder.length() - 2);
            builder.append(TextToSpeechHelper.LINE_SEPARATOR);
        }
    }

    private int getBackgroundColor(View view) {
        Resources resources = view.getResources();
        // SVOD and FVOD give red, free AVOD gives green, anything else the packshot title color.
        if (isOfferAvailable(AppConstants.TransactionType.SVOD)) return resources.getColor(R.color.red, null);
        if (isOfferAvailable(AppConstants.TransactionType.FVOD)) return resources.getColor(R.color.red, null);
        if (isFreeAvailable()) return resources.getColor(R.color.green, null);
        return resources.getColor(R.color.packshot_title, null);
    }

    private int getTextColor(View view) {
        Resources resources = view.getResources();
        if (isOfferAvailable(AppConstants.TransactionType.SVOD)) return resources.getColor(R.color.white, null);
        if (isOfferAvailable(AppConstants.TransactionType.FVOD)) return resources.getColor(R.color.white, null);
        if (isFreeAvailable()) return resources.getColor(R.color.black, null);
        return resources.getColor(R.color.packshot_title, null);
    }

    private int getHighlightColor(View view) {
        if (isPackshotLayoutEnabled()) {
            // Only with footer labels enabled does a tile get a colored highlight, matching
            // getBackgroundColor; otherwise it is transparent.
            if (isOfferAvailable(AppConstants.TransactionType.SVOD)) return getBackgroundColor(view);
            if (isOfferAvailable(AppConstants.TransactionType.FVOD)) return getBackgroundColor(view);
            if (isFreeAvailable()) return getBackgroundColor(view);
        }
        return Color.TRANSPARENT;
    }

    private Drawable getForegroundDrawable(View view) {
        int resource;
        if (isOfferAvailable(AppConstants.TransactionType.SVOD) || isOfferAvailable(AppConstants.TransactionType.FVOD))
            resource = R.drawable.foreground_svod;
        else if (isFreeAvailable())
            resource = R.drawable.foreground_free;
        else
            resource = R.drawable.foreground_none;
        return ResourcesCompat.getDrawable(view.getContext().getResources(), resource, null);
    }

    private String getQualityLabel() {
        if (product != null && !Utility.isNullOrEmpty(product.getVideoProfiles())) {
            // First match wins: an imax profile gives 4K only when the imax flag is set, then hdr,
            // sdr, h264. A product with hdr and imax profiles but imax false gives 4K HDR.
            if (product.hasVideoProfile("imax") && imax)
                return "4K";
            if (product.hasVideoProfile("hdr"))
                return "4K HDR";
            if (product.hasVideoProfile("sdr"))
                return "4K SDR";
            if (product.hasVideoProfile("h264"))
                return "HD";
        }
        return "";
    }

    public int getDuration() {
        // Returns the item's legacy number, or 0 without an item.
        return item != null ? item.getLegacyNumber() : 0;
    }

    public int getPosition() {
        return position;
    }

    public BadgeViewModel2 getActionViewModel() {
        return actionViewModel;
    }

    @Bindable
    public int getCount() {
        return count;
    }
    @Bindable
    public boolean isButtonEnabled() {
        // Needs an SVOD or AVOD offer and a badge that has a type.
        return isSubscriptionAvailable() && getActionViewModel().hasType();
    }

    @Bindable
    public int getFooterVisibility() {
        return this.footerVisible ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public String getDisplayString() {
        return toString();
    }

    @Bindable
    public String getTitle() {
        return item != null ? item.getName() : "";
    }

    public PackshotType getPackshotType() {
        return packshotType;
    }

    public void setOffer(ContentDetails.Availability2 offer) {
        this.offer = offer;
        notifyChange();
    }

    public void setProduct(ContentDetails product, boolean imax) {
        // Rebuilds only when the product changes by equals, including to or from null. The same
        // product with a different imax takes the second branch, which rebuilds only when a
        // product is set; the same product and imax does nothing.
        if ((this.product == null && product != null) || (this.product != null && !this.product.equals(product))) {
            this.product = product;
            this.imax = imax;
            if (product != null) {
                this.description = buildDescription();
            } else {
                this.description = "";
            }
            // Notifies two specific ids rather than calling notifyChange.
            notifyPropertyChanged(425);
            notifyPropertyChanged(124);
        } else if (this.imax != imax) {
            this.imax = imax;
            if (this.product != null) {
                this.description = buildDescription();
                notifyPropertyChanged(124);
            }
        }
    }

    public void setActionViewModel(BadgeViewModel2 actionViewModel) {
        this.actionViewModel = actionViewModel;
        this.notifyChange();
    }

    boolean isSubscriptionAvailable() {
        return isOfferAvailable(AppConstants.TransactionType.SVOD) || isOfferAvailable(AppConstants.TransactionType.AVOD);
    }

    protected boolean isFreeAvailable() {
        // Free means an available AVOD offer. If the item has a candidate set with an earliest
        // candidate, the result is whether its sequence equals 5; with no item, set or candidate
        // it is true.
        if (isOfferAvailable(AppConstants.TransactionType.AVOD)) {
            if (item != null) {
                StreamCandidate.CandidateSet candidates = ServiceLocator.getInstance().getSettingsStore().getItemStatus(item.getProductId());
                if (candidates != null) {
                    StreamCandidate candidate = candidates.earliest();
                    if (candidate != null) {
                        return candidate.getSequence() == 5;
                    }
                }
            }
            return true;
        }
        return false;
    }

    public ContentDetails.Availability2 getOffer() {
        return offer;
    }

    public MediaTitle getItem() {
        return item;
    }

    @Bindable
    public String getFooterLabel() {
        StringResources strings = ServiceLocator.getInstance().getStringResources();
        if (isOfferAvailable(AppConstants.TransactionType.SVOD))
            return strings.lookup(StringResources.StringKey.svod_footer_label.name());
        if (isOfferAvailable(AppConstants.TransactionType.FVOD))
            return strings.lookup(StringResources.StringKey.svod_footer_label.name());
        if (isFreeAvailable())
            return strings.lookup(StringResources.StringKey.avod_footer_label.name());
        return "";
    }

    public String getDescription() {
        return description;
    }

    @Bindable
    public String getSubtitle() {
        return item != null && item.getName() != null ? item.getName() : "";
    }

    @Bindable
    public String getFullDescription() {
        StringBuilder fullDescription = new StringBuilder();
        // The badge title leads only when the button is enabled; then the title, then the footer
        // label if non-empty, joined by the line separator. getFooterLabel runs the offer checks
        // again on each call.
        if (getActionViewModel() != null && getActionViewModel().getTitle() != null && isButtonEnabled()) {
            fullDescription.append(getActionViewModel().getTitle()).append(TextToSpeechHelper.LINE_SEPARATOR);
        }
        fullDescription.append(getTitle());
        if (!getFooterLabel().isEmpty()) {
            fullDescription.append(TextToSpeechHelper.LINE_SEPARATOR).append(getFooterLabel());
        }
        return fullDescription.toString();
    }

    @Bindable
    public ContentDetails getProduct() {
        return product;
    }
}
