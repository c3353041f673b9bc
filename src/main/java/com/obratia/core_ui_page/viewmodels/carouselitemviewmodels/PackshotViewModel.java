/*
 * Base view model for carousel packshots. It holds the item's page, position, type, offer and
 * display flags, and it derives the look of the tile from the offer's transaction types, the
 * session's access types, the theme style and the watchlist. Each resolve method checks SVOD, then
 * FVOD, then AVOD, so the first match decides the color, foreground drawable or footer label. The
 * two static binding adapters apply these results to the tile view and its text label. The offer,
 * page and parent setters notify observers, and queued runnables wait until runPendingActions is
 * called. Subclasses supply openPage and submitItemState.
 */
package com.obratia.core_ui_page.viewmodels.carouselitemviewmodels;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;

import com.obratia.core.BaseSession;
import com.obratia.core.data.ContentDetails;
import com.obratia.core.data.MediaTitle;
import com.obratia.core.data.PageItems.PageItem;
import com.obratia.core.data.Pages.Page;
import com.obratia.core.data.StreamCandidate;
import com.obratia.core.utility.AppConstants;
import com.obratia.core_ui.PlaybackSettings;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.utility.StringResources;
import com.obratia.core_ui.viewmodels.ProgressViewModel;
import com.obratia.core_ui.viewmodels.ViewBindingAdapters;
import com.obratia.core_ui_page.PageRegistry;
import com.obratia.core_ui_page.PageResourceIds;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel;

import java.util.ArrayList;

public abstract class PackshotViewModel extends ViewBindingAdapters {
    /**
     * Read through isClickable and true unless a caller changes it.
     */
    private boolean clickable = true;
    //represents an enum of possible packshot types-
    public enum PackshotType {
        PACKSHOT,
        LANDSCAPE_PACKSHOT,
        LANDSCAPE_FEATURE,
        FEATURED_PACKSHOT,
        VAM,
        SEE_MORE,
        PARTNER,
        EPISODE_DISCOVER_TV,
        SERIES_TRAILER,
        EPISODE_GENERIC,
        QUICK_LINK,
        SERVICE_PREVIEW,
    }

    /**
     * Full alpha is used for selectable text and focused labels, faint alpha for text on
     * non-selectable tiles and unfocused labels.
     */
    private static float FULL_ALPHA = 1.0f;
    private static float FAINT_ALPHA = 0.6f;

    protected ProgressViewModel parentViewModel;

    protected Page page;
    private PackshotType type;
    protected MediaTitle contentItem;
    /**
     * Every availability check starts here; while it is null, each offer type reports unavailable
     * and every look falls back to its default.
     */
    protected ContentDetails.Availability2 offer;
    /**
     * When it has an id, that id is checked against the watchlist instead of the page key.
     */
    private PageItem pageItem;
    private int position;
    private int viewId;

    protected boolean visible = true;
    protected boolean highlighted = false;
    protected String title;

    private boolean enabled = true;

    protected boolean active = true;
    protected View focusView;
    protected View focusTargetView;

    /**
     * Created in the constructor; addPendingAction recreates it if a subclass has set it to null.
     */
    protected ArrayList<Runnable> pendingActions;

    public PackshotViewModel(PackshotType type, Page page, int position) {
        this.type = type;
        this.position = position;
        this.page = page;

        pendingActions = new ArrayList<>();
    }

    /**
     * REBRAND26 and ORIGINAL each map SVOD, FVOD and AVOD to their own colors, and fall back to ii
     * when none matches; any other theme always gives ii.
     */
    private int resolveTextColor(View view) {
        int color;
        Resources resources = view.getResources();
        PlaybackSettings.ThemeStyle themeStyle = ServiceLocator.getInstance().getPlaybackSettings().getThemeStyle();
        switch (themeStyle) {
            case REBRAND26:
                if (isOfferTypeAvailable(AppConstants.TransactionType.SVOD)) {
                    color = resources.getColor(R.color.fn, null);
                } else if (isOfferTypeAvailable(AppConstants.TransactionType.FVOD)) {
                    color = resources.getColor(R.color.x4, null);
                } else if (isAvodAvailable()) {
                    color = resources.getColor(R.color.k, null);
                } else {
                    color = resources.getColor(R.color.ii, null);
                }
                break;
            case ORIGINAL:
                if (isOfferTypeAvailable(AppConstants.TransactionType.SVOD)) {
                    color = resources.getColor(R.color.vk, null);
                } else if (isOfferTypeAvailable(AppConstants.TransactionType.FVOD)) {
                    color = resources.getColor(R.color.rk, null);
                } else if (isAvodAvailable()) {
                    color = resources.getColor(R.color.qk, null);
                } else {
                    color = resources.getColor(R.color.ii, null);
                }
                break;
            default:
                color = resources.getColor(R.color.ii, null);
                break;
        }
        return color;
    }

    /**
     * Stays 0 when the tile is not selectable or no offer type matches; otherwise it takes the
     * overlay color, which repeats the same checks to choose uk or pk.
     */
    private int resolveBackgroundColor(View view) {
        int color = 0;
        if (isSelectable()) {
            if (isOfferTypeAvailable(AppConstants.TransactionType.SVOD)) {
                color = resolveOverlayColor(view);
            } else if (isOfferTypeAvailable(AppConstants.TransactionType.FVOD)) {
                color = resolveOverlayColor(view);
            } else if (isAvodAvailable()) {
                color = resolveOverlayColor(view);
            }
        }
        return color;
    }

    /**
     * Returns false when there is no session instead of failing.
     */
    private boolean hasServiceType(BaseSession.AccessType type) {
        BaseSession session = ServiceLocator.getInstance().getRequestManager();
        if (session == null) {
            return false;
        }
        return session.getAccessTypes().contains(type);
    }

    /**
     * A type counts only when the session grants the matching service and the offer also lists
     * that type.
     */
    private boolean isOfferTypeAvailable(AppConstants.TransactionType type) {
        BaseSession session = ServiceLocator.getInstance().getRequestManager();
        if (offer == null || session == null) {
            return false;
        }


        boolean serviceAvailable = false;
        switch (type) {
            case EST:
                serviceAvailable = hasServiceType(BaseSession.AccessType.TRANSACTION_EST);
                break;
            case TVOD:
                serviceAvailable = hasServiceType(BaseSession.AccessType.TRANSACTION_TVOD);
                break;
            case SVOD:
                // SVOD is granted only while the session reports offline and holds SVOD access.
                if (session.isOffline() && hasServiceType(BaseSession.AccessType.SVOD)) {
                    serviceAvailable = true;
                }
                break;
            case FVOD:
                // FVOD needs no access type, so only the offer's own list decides it.
                serviceAvailable = true;
                break;
            case AVOD:
                serviceAvailable = hasServiceType(BaseSession.AccessType.AVOD);
                break;
            default:
                break;
        }

        // Example: a session with TVOD access and an offer listing only EST gives false for TVOD
        // and also false for EST unless EST access is held.
        return serviceAvailable && offerContainsType(type);
    }

    private boolean offerContainsType(AppConstants.TransactionType type) {
        if (offer == null) {
            return false;
        }

        // Matches by the type's value, not by the enum constant itself.
        return offer.getTransactionTypes().contains(type.getValue());
    }

    @BindingAdapter("app:definePackshotLayoutView")
    public static void bindPackshotLayout(View view, PackshotViewModel viewModel) {
        if (viewModel == null) {
            return;
        }

        // The view's parent must be a ViewGroup that holds the label with id rh; the label is only
        // used later, inside the focus listener.
        ViewGroup parent = (ViewGroup) view.getParent();
        TextView label = (TextView) parent.findViewById(R.id.rh);

        view.setForeground(viewModel.resolvePackshotDrawable(view));
        view.setBackgroundColor(viewModel.resolveBackgroundColor(view));
        // Only non-selectable tiles get the listener, which dims the label when focus leaves and
        // restores full alpha when focus returns.
        if (!viewModel.isSelectable()) {
            View.OnFocusChangeListener previous = view.getOnFocusChangeListener();
            View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean selected) {
                    // Rebinding wraps the listener left by an earlier bind, so focus events pass
                    // down the chain of earlier listeners before the label alpha is set.
                    if (previous != null && previous != this) {
                        previous.onFocusChange(view, selected);
                    }
                    if (selected) {
                        label.setAlpha(getFocusedAlpha());
                    } else {
                        label.setAlpha(getUnfocusedAlpha());
                    }
                }
            };
            view.setOnFocusChangeListener(focusListener);
        }
    }


    @BindingAdapter("app:definePackshotTextView")
    public static void bindPackshotText(View view, PackshotViewModel viewModel) {
        if (viewModel == null) {
            return;
        }

        TextView textView = (TextView) view;
        textView.setTextColor(viewModel.resolveTextColor(view));
        // Text on a non-selectable tile, such as one whose item is in the watchlist, is drawn at
        // 0.6 alpha.
        if (viewModel.isSelectable()) {
            view.setAlpha(FULL_ALPHA);
        } else {
            view.setAlpha(FAINT_ALPHA);
        }
    }

    static float getFocusedAlpha() {
        return FULL_ALPHA;
    }

    static float getUnfocusedAlpha() {
        return FAINT_ALPHA;
    }

    /**
     * Uses the page item id when present, otherwise the page key; with neither a page item id nor
     * a page, the item counts as not in the watchlist.
     */
    private boolean isNotInWatchlist() {
        if (pageItem != null && pageItem.getId() != null) {
            return !PageRegistry.getSettings().getWatchlistIds().contains(pageItem.getId());
        } else if (page == null) {
            return true;
        }

        return !PageRegistry.getSettings().getWatchlistIds().contains(page.getPageKey());
    }

    boolean isSvodOrAvod() {
        return isOfferTypeAvailable(AppConstants.TransactionType.SVOD) || isAvodAvailable();
    }

    /**
     * After the offer and session checks pass, a content item with a stored candidate set narrows
     * the answer to whether the earliest candidate's sequence is 5; if any of those pieces is
     * missing, the answer stays true.
     */
    protected boolean isAvodAvailable() {
        boolean serviceAvailable = isOfferTypeAvailable(AppConstants.TransactionType.AVOD);
        if (!serviceAvailable) {
            return false;
        }

        if (contentItem == null) {
            return serviceAvailable;
        }

        StreamCandidate.CandidateSet candidateSet = ServiceLocator.getInstance().getSettingsStore().getItemStatus(contentItem.getProductId());
        if (candidateSet == null) {
            return serviceAvailable;
        }

        StreamCandidate candidate = candidateSet.earliest();
        if (candidate == null) {
            return serviceAvailable;
        }

        return candidate.getSequence() == 5;
    }

    public ContentDetails.Availability2 getOffer() {
        return offer;
    }

    /**
     * SVOD and FVOD share the uk color, AVOD uses pk, and anything else uses ji.
     */
    protected int resolveOverlayColor(View view) {
        int color;
        Resources resources = view.getResources();
        if (isOfferTypeAvailable(AppConstants.TransactionType.SVOD)) {
            color = resources.getColor(R.color.uk, null);
        } else if (isOfferTypeAvailable(AppConstants.TransactionType.FVOD)) {
            color = resources.getColor(R.color.uk, null);
        } else if (isAvodAvailable()) {
            color = resources.getColor(R.color.pk, null);
        } else {
            color = resources.getColor(R.color.ji, null);
        }

        return color;
    }

    @Bindable
    public String getFooterLabel() {
        // Stays empty when the footer is disabled or no type matches; FVOD reuses the SVOD footer
        // label key.
        String label = "";
        StringResources strings = ServiceLocator.getInstance().getStringResources();
        if (isFooterEnabled()) {
            if (isOfferTypeAvailable(AppConstants.TransactionType.SVOD)) {
                label = strings.lookup(StringResources.StringKey.svod_footer_label.name());
            } else if (isOfferTypeAvailable(AppConstants.TransactionType.FVOD)) {
                label = strings.lookup(StringResources.StringKey.svod_footer_label.name());
            } else if (isAvodAvailable()) {
                label = strings.lookup(StringResources.StringKey.avod_footer_label.name());
            }

        }

        return label;
    }

    public String getTitle() {
        return title;
    }

    @Bindable
    public String getSubtitle() {
        return "";
    }

    public ProgressViewModel getParentViewModel() {
        return parentViewModel;
    }

    protected Drawable resolvePackshotDrawable(View view) {
        Resources resources = view.getContext().getResources();
        // The pe drawable is kept for unknown themes, for watchlisted items, and when no offer
        // type matches.
        int drawableId = R.drawable.pe;
        PlaybackSettings.ThemeStyle themeStyle = ServiceLocator.getInstance().getPlaybackSettings().getThemeStyle();
        switch (themeStyle) {
            case REBRAND26:
                if (isNotInWatchlist()) {
                    if (isOfferTypeAvailable(AppConstants.TransactionType.SVOD)) {
                        drawableId = R.drawable.pj;
                    } else if (isOfferTypeAvailable(AppConstants.TransactionType.FVOD)) {
                        drawableId = R.drawable.m5;
                    } else if (isAvodAvailable()) {
                        drawableId = R.drawable.m0;

                    }
                }
                break;
            case ORIGINAL:
                if (isNotInWatchlist()) {
                    if (isOfferTypeAvailable(AppConstants.TransactionType.SVOD)) {
                        drawableId = R.drawable.fg;
                    } else if (isOfferTypeAvailable(AppConstants.TransactionType.FVOD)) {
                        drawableId = R.drawable.fg;
                    } else if (isAvodAvailable()) {
                        drawableId = R.drawable.cg;
                    }
                }
                break;
            default:
                break;
        }
        return ResourcesCompat.getDrawable(resources, drawableId, null);
    }

    public Page getPage() {
        return page;
    }

    public String getPageId() {
        return page == null ? "" : page.getPageKey();
    }

    public int getPosition() {
        return position;
    }

    @Bindable
    public String getDisplayText() {
        return toString();
    }

    public PackshotType getType() {
        return type;
    }

    @Bindable
    public boolean getVisible() {
        return visible;
    }

    @Bindable
    public boolean getHighlighted() {
        return highlighted;
    }

    @Bindable
    public boolean getActive() {
        return active;
    }

    /**
     * Returns true once focus has been requested, whatever requestFocus itself reported.
     */
    @Deprecated
    public boolean requestFocusView() {
        if (focusView != null) {
            focusView.requestFocus();
            return true;
        }
        return false;
    }

    public abstract void openPage();

    /**
     * Runs the actions in insertion order without clearing the list, so each later call runs them
     * all again.
     */
    public void runPendingActions() {
        if (pendingActions == null || pendingActions.size() == 0) {
            return;
        }

        for (Runnable action : pendingActions) {
            action.run();
        }
    }

    public abstract void submitItemState(boolean selected, boolean focused, PageItemViewModel.SelectionCallback callback);

    public void setOffer(ContentDetails.Availability2 offer) {
        this.offer = offer;
        // notifyChange refreshes every bindable property, since the offer feeds the labels, colors
        // and drawables.
        notifyChange();
    }

    public int getViewId() {
        return viewId;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        // Only the visible property is refreshed.
        notifyPropertyChanged(PageResourceIds.visible);
    }

    public void setTitle(String title) {
        // No notification is sent, so bound views show the new title only after some other change.
        this.title = title;
    }

    public void setParentViewModel(ProgressViewModel parentViewModel) {
        this.parentViewModel = parentViewModel;
        notifyChange();
    }

    @Deprecated
    public void setFocusView(View view) {
        this.focusView = view;
    }

    public void setFocusTargetView(View view) {
        this.focusTargetView = view;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        notifyPropertyChanged(PageResourceIds.highlighted);
    }

    public void setPage(Page page) {
        this.page = page;
        notifyChange();
    }

    public void setPageItem(PageItem pageItem) {
        // No notification is sent; watchlist-dependent looks change on the next bind or refresh.
        this.pageItem = pageItem;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * setEnabled(false) hides the footer whatever the global settings and watchlist say.
     */
    public boolean isFooterEnabled() {
        if (!enabled) {
            return false;
        }

        return PageRegistry.getSettings().isFooterLabelEnabled() && isNotInWatchlist();
    }

    protected boolean isSelectable() {
        return PageRegistry.getSettings().isPackshotSelectionEnabled() && isNotInWatchlist();
    }

    /**
     * All four checks must hold; the action router check comes last and runs only if the earlier
     * ones pass.
     */
    public boolean isTrailerPlayable() {
        return PageRegistry.getSettings().isTrailerPlaybackEnabled() &&
                isSvodOrAvod() &&
                isNotInWatchlist() &&
                getActionRouter().hasType();
    }

    /**
     * Unlike requestFocusView, this returns what requestFocus reported.
     */
    public boolean requestFocusTarget() {
        if (focusTargetView != null) {
            return focusTargetView.requestFocus();
        }
        return false;
    }

    public void addPendingAction(Runnable action) {
        if (pendingActions == null) {
            pendingActions = new ArrayList<>();
        }

        pendingActions.add(action);
    }

    /**
     * This flag affects only the footer label, not selection or the click flag.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setActive(boolean active) {
        // No notification is sent, so a bound getActive value is refreshed only by another change.
        this.active = active;
    }

    /**
     * No notification is sent; subclass constructors call this to replace the type passed to the
     * parent, as with LANDSCAPE_PACKSHOT.
     */
    public void setType(PackshotType type) {
        this.type = type;
    }

    /**
     * A packshot that is not clickable does not open its page when its row is clicked.
     */
    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }
}
