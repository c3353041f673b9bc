/*
 * Receives page events and turns them into state on one PageViewModel: item lists, badges, titles,
 * watchlist state and action buttons. Item loading takes two passes on the UI thread. First the
 * page is bound to the data source with the new items. Then each item loads its own content
 * through a LoadCallbackWrapper feeding a PageRefreshCallback, which binds the page again when the
 * batch completes. Item loading and promo recycler setup are posted with runOnUiThread and are
 * skipped when the activity or data source is missing. Buttons are built here from product
 * availability, and the view model filters them by airing phase before showing them.
 */
package com.obratia.core_ui_page.viewmodels;

import android.annotation.SuppressLint;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obratia.core.BaseSession;
import com.obratia.core.data.ContentDetails;
import com.obratia.core.data.Label;
import com.obratia.core.data.MediaTitle;
import com.obratia.core.data.PageItems.PageItem;
import com.obratia.core.data.buttons.Button2;
import com.obratia.core.data.buttons.PlayButtonItem;
import com.obratia.core.data.buttons.PurchaseButtonItem;
import com.obratia.core.data.buttons.TrailerButtonItem;
import com.obratia.core.utility.AppConstants;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.adapters.BadgeAdapter;
import com.obratia.core_ui.utility.ProductAvailabilityChecker;
import com.obratia.core_ui.utility.ProductInfo;
import com.obratia.core_ui.utility.StringResources;
import com.obratia.core_ui.utility.Utility;
import com.obratia.core_ui.views.FilteredSpacingDecoration;
import com.obratia.core_ui_page.PageRegistry;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.data.PageConfig;
import com.obratia.core_ui_page.data.PageState;
import com.obratia.core_ui_page.pageconfig.PageListener;
import com.obratia.core_ui_page.pageconfig.SeriesPageConfig;
import com.obratia.networking.Logger2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each PageViewModel creates one handler in its field initializer, and the handler reads and
 * writes that view model's state directly.
 */
class PageEventHandler implements PageListener {

    final PageViewModel viewModel;

    PageEventHandler(PageViewModel pageViewModel) {
        this.viewModel = pageViewModel;
    }

    /**
     * Runs on the UI thread. It binds the current items first so they show at once, then starts
     * each item's load. expectOne is called for an item before that item's load begins, and
     * markDone is called only after the loop has registered every item. With an empty item list,
     * markDone is the gate's only call.
     */
    private void loadItemsIntoPage(BaseSession.Callback callback){
        viewModel.getDataSource().setPageWithItems(viewModel.getActivity(), viewModel.getPageData());
        // A fresh gate is made for each call, and each wrapper holds the gate of its own batch.
        BaseSession.CompletionGate completionGate = new PageRefreshCallback(this);
        for(PageItem item:viewModel.getPageData().getItems()){
            completionGate.expectOne();
            // The settings store and app session come from the service locator. The wrapper
            // forwards results to the caller's callback before recording them on the gate.
            item.loadItems(ServiceLocator.getInstance().getSettingsStore(), ServiceLocator.getInstance().getAppSession(), new LoadCallbackWrapper(this, callback, completionGate));
        }
        completionGate.markDone();
    }

    @Override
    public void showBadges(@NonNull List<? extends Label> badgeLabels) {
        viewModel.getPageData2().showBadges(badgeLabels, viewModel.getActivity());

    }

    @Override
    public void loadPageItems(@NonNull ArrayList<PageItem> pageItems, @NonNull BaseSession.Callback<PageItem> callback) {
        // The before-load hook runs on the calling thread, before the new items are stored.
        if(viewModel.getOnBeforeLoad()!=null)
            viewModel.getOnBeforeLoad().run();
        // The items are stored even with no activity or data source. In that case nothing is bound
        // or loaded, and the caller's callback is never invoked.
        viewModel.getPageData().setItems(pageItems);
        if (viewModel.getActivity() != null && viewModel.getDataSource() != null) {
            viewModel.getActivity().runOnUiThread(() -> loadItemsIntoPage(callback));
        }
    }

    @Override
    public void showPromoBadges(@NonNull ArrayList<Label> promoBadges, @NonNull SeriesPageConfig.LayoutType type, int layoutOverride) {
        // The early return on an empty list also keeps the get(0) calls below from failing.
        if(promoBadges.isEmpty()){
            Logger2.logWarning(PageViewModel.getLogTag(viewModel),"onPromoBadgesReceived() - List empty");
            return;
        }
        switch (type){
            case RECYCLER_VIEW -> {
                if (viewModel.getPromoRecycler() != null && viewModel.getActivity() != null) {
                    // -1 means no override. For example, -1 gives default_badge_layout, and any
                    // other value is used as the layout resource itself.
                    int layout = layoutOverride ==-1? R.layout.default_badge_layout : layoutOverride;
                    BadgeAdapter badgeAdapter = new BadgeAdapter(layout);
                    badgeAdapter.setItems(promoBadges, Collections.singletonList(Label.LabelType.Promo));
                    // The adapter is built on the calling thread; only the recycler setup is
                    // posted to the UI thread.
                    viewModel.getActivity().runOnUiThread(() -> setupPromoRecycler(badgeAdapter));
                } else {
                    Logger2.logError(PageViewModel.getLogTag(viewModel),"onPromoBadgesReceived() - Failed to set promo badges for type RECYCLER_VIEW");
                    Logger2.logError(PageViewModel.getLogTag(viewModel),"onPromoBadgesReceived() - Recycler View is null:"+(viewModel.getPromoRecycler()==null));
                    Logger2.logError(PageViewModel.getLogTag(viewModel),"onPromoBadgesReceived() - Activity is null:"+(viewModel.getActivity()==null));
                }
            }
            case BANNER_BENEATH_PACKSHOT -> {
                // Only the first badge is used. Its upper title becomes the description, and its
                // score, read as a string resource id, becomes the secondary text.
                viewModel.setDescription(promoBadges.get(0).getUpperTitle());
                if (viewModel.getActivity() != null && viewModel.getActivity().getResources() != null) {
                    viewModel.setSecondaryText(viewModel.getActivity().getResources().getString(promoBadges.get(0).getScore()));
                } else {
                    // Checks the activity first, so the message names the activity when both are
                    // null.
                    String missing = viewModel.getActivity() == null ? "Activity" : "Resources";
                    Logger2.logError(PageViewModel.getLogTag(viewModel),"onPromoBadgesReceived() - Failed to set promo badges for type BANNER_BENEATH_PACKSHOT due to null "+missing);
                }
            }
            // Any other layout type is only logged at debug level.
            default -> Logger2.logDebug(PageViewModel.getLogTag(viewModel),"onPromoBadgesReceived() - Unhandled PromoBadgeDisplayType:"+type);
        }
    }

    @Override
    public void showContentRanking(int liveStateType) {
        // The same value sets the view model's live state, which picks the footer and live-state
        // texts, and the page state's scroll offset when the page data is a PageState.
        viewModel.setLiveState(liveStateType);
        if(viewModel.getPageData() instanceof PageState){
            ((PageState) viewModel.getPageData()).setScrollOffset(liveStateType);
        }
    }

    @Override
    public void showQrCode(@NonNull String url, @NonNull String deeplink) {
        viewModel.getPageData2().setLinkText(url, deeplink);
    }

    @Override
    public void showTitleArt(@NonNull String promoBadgeText) {
        // Page data of any other type keeps its detail text. The view model's promo badge text is
        // set either way, and that also toggles its loading and empty-state flags.
        if(viewModel.getPageData() instanceof PageState){
            ((PageState) viewModel.getPageData()).setDetailText(promoBadgeText);
        }
        viewModel.setPromoBadgeText(promoBadgeText);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void showPage(@NonNull PageState pageData) {
        // The page is stored before the page-loaded hook runs, so the hook can read it.
        viewModel.setPageData(pageData);
        if(viewModel.getOnPageLoaded()!=null)
            viewModel.getOnPageLoaded().run();
        // The shared touch listener is attached only when the page reports it is refreshing and
        // both the listener and the scroll container exist. This method never detaches it.
        if(pageData.isRefreshing() && ServiceLocator.getInstance().getTouchListener()!=null && viewModel.getScrollContainer()!=null){
            viewModel.getScrollContainer().setOnTouchListener(ServiceLocator.getInstance().getTouchListener());
        }
        // Page fields are copied into view model properties first, then the page is bound to the
        // second view model.
        viewModel.applyPageData(pageData);
        viewModel.getPageData2().bindPage(pageData);
        // This if governs the whole try statement. Without an activity or resources, the item
        // spacing keeps its previous value.
        if(viewModel.getActivity()!=null && viewModel.getActivity().getResources()!=null)
        try {
            // getDimension returns pixels as a float; the cast truncates them.
            viewModel.setItemSpacing((int) viewModel.getActivity().getResources().getDimension(R.dimen.item_spacing));
        }catch (Resources.NotFoundException exception){
            Logger2.logException(exception);
        }
        if(viewModel.getPageData2().getBadgeRecycler()!=null){
            // The page's view mode is passed as the layout manager's orientation.
            viewModel.getPageData2().getBadgeRecycler().setLayoutManager(new LinearLayoutManager(viewModel.getActivity(), pageData.getViewMode(), false));
            // -1 selects promo_badge_layout; any other playback state is used directly as the
            // badge theme.
            if(pageData.getPlaybackState()==-1)
                viewModel.getPageData2().setBadgeTheme(R.layout.promo_badge_layout);
            else
                viewModel.getPageData2().setBadgeTheme(pageData.getPlaybackState());
        }
    }

    /**
     * Runs on the UI thread and expects the promo recycler and activity to be set. The spacing
     * decoration is added only once, so repeated calls do not stack spacing; later calls hand it
     * the new adapter's items.
     */
    private void setupPromoRecycler(BadgeAdapter promoAdapter) {
        viewModel.getPromoRecycler().setLayoutManager(new LinearLayoutManager(viewModel.getActivity(), LinearLayoutManager.HORIZONTAL, false));
        viewModel.getPromoRecycler().setAdapter(promoAdapter);
        Resources resources = viewModel.getActivity().getResources();
        // Without resources, no decoration is added. With resources, the first call adds the
        // decoration and later calls take the else branch to update its items.
        if (resources != null && viewModel.getPromoRecycler().getItemDecorationCount() == 0) {
            FilteredSpacingDecoration filteredSpacingDecoration= new FilteredSpacingDecoration((int)resources.getDimension(R.dimen.badge_spacing),(int) resources.getDimension(R.dimen.badge_edge_spacing), 0);
            filteredSpacingDecoration.setItems(promoAdapter.getItems());
            viewModel.getPromoRecycler().addItemDecoration(filteredSpacingDecoration);
        } else if (viewModel.getPromoRecycler().getItemDecorationCount() > 0 && viewModel.getPromoRecycler().getItemDecorationAt(0) instanceof FilteredSpacingDecoration) {
            ((FilteredSpacingDecoration) viewModel.getPromoRecycler().getItemDecorationAt(0)).setItems(promoAdapter.getItems());
        }
    }

    @Override
    public void onProductAvailabilityInputsReceived(@Nullable ProductInfo availabilityInputs, @Nullable ContentDetails details) {
        if (availabilityInputs != null) {
            // The provider registered with PageRegistry builds the checker from the inputs.
            ProductAvailabilityChecker availabilityChecker = PageRegistry.getProvider().createHolder(availabilityInputs);
            ProductAvailabilityChecker.Availability availabilityResponse = availabilityChecker.checkAvailability();
            // Buttons are added in a fixed order: play buttons, purchase, rent, then trailer. Each
            // gets the current list size as its index. For example, non-live content with purchase
            // and a trailer gets resume 0, play 1, purchase 2 and trailer 3.
            ArrayList<Button2> showButtons = new ArrayList();
            // Play buttons need both a known transaction type and content details.
            if (!AppConstants.TransactionType.UNKNOWN.equals(availabilityResponse.getTransactionType()) && details != null) {
                MediaTitle mediaTitle = new MediaTitle(details);
                // Any airing phase other than IRRELEVANT and UNKNOWN counts as live here.
                boolean isLiveStream = PageViewModel.getAvailabilityStateOf(viewModel) != AppConstants.AiringPhase.IRRELEVANT
                        && PageViewModel.getAvailabilityStateOf(viewModel) != AppConstants.AiringPhase.UNKNOWN;
                StringResources.StringKey cta = isLiveStream ? StringResources.StringKey.details_play_watch_live : StringResources.StringKey.details_resume;
                PlayButtonItem buttonItem = new PlayButtonItem(showButtons.size(), mediaTitle);
                buttonItem.setText(ServiceLocator.getInstance().getStringResources().get(cta));
                // The icon's drawable id goes through setPosition: the watch-live icon for live
                // content, the play icon otherwise.
                buttonItem.setPosition(isLiveStream ? R.drawable.watch_live_icon : R.drawable.play_icon);
                // This play button stays unselected. The view model treats an unselected play
                // button as unavailable and drops it when the phase is POST.
                buttonItem.setSelected(false);
                showButtons.add(showButtons.size(), buttonItem);
                // Non-live content gets a second, selected play button. isLiveStream is false
                // inside this branch, so cta is always details_play here.
                if (!isLiveStream) {
                    cta = isLiveStream ? StringResources.StringKey.details_play_live_from_start : StringResources.StringKey.details_play;
                    PlayButtonItem buttonItem1 = new PlayButtonItem(showButtons.size(), mediaTitle);
                    buttonItem1.setText(ServiceLocator.getInstance().getStringResources().get(cta));
                    buttonItem1.setPosition(R.drawable.play_icon);
                    buttonItem1.setSelected(true);
                    showButtons.add(showButtons.size(), buttonItem1);
                }
            }
            if (availabilityResponse.getPurchaseAvailable()) {
                PurchaseButtonItem btntem = new PurchaseButtonItem(showButtons.size(), availabilityInputs.getPrimaryCatalog());
                // SKU rule: with no primary license, the subtitle is used. With a license, its
                // product code is used unless blank; a blank code leaves sku null, and the button
                // then reads EMPTY SKU.
                String sku=availabilityInputs.getPrimaryLicense() == null? availabilityInputs.getSubtitle():
                        Utility.isBlankOrNull(availabilityInputs.getPrimaryLicense().getProductCode())? null : availabilityInputs.getPrimaryLicense().getProductCode();
                btntem.setText(sku ==null? "EMPTY SKU": ServiceLocator.getInstance().getStringResources().format(StringResources.StringKey.details_transaction,sku));
                showButtons.add(showButtons.size(), btntem);
            }
            if (availabilityResponse.getRentAvailable()) {
                PurchaseButtonItem btntem = new PurchaseButtonItem(showButtons.size(), availabilityInputs.getSecondaryCatalog());
                // Same rule for renting, except the title is used when there is no secondary
                // license.
                String sku=availabilityInputs.getSecondaryLicense() == null?
                        availabilityInputs.getTitle():
                        Utility.isBlankOrNull(availabilityInputs.getSecondaryLicense().getProductCode())?
                                null :
                                availabilityInputs.getSecondaryLicense().getProductCode();
                btntem.setText(sku ==null? "EMPTY SKU": ServiceLocator.getInstance().getStringResources().format(StringResources.StringKey.details_transaction,sku));
                showButtons.add(showButtons.size(), btntem);
            }
            // This check does not depend on the transaction type, so a trailer can be added even
            // when play buttons were not.
            if (details != null && !details.getTrailers().isEmpty()) {
                List<ContentDetails.Warning> trailers = details.getTrailers();
                // The trailer is added only when trailers exist, and it takes the first one.
                TrailerButtonItem trailerItemToAdd = new TrailerButtonItem(showButtons.size(), new MediaTitle(details), trailers.get(0));
                trailerItemToAdd.setText(ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.details_trailer));
                showButtons.add(showButtons.size(), trailerItemToAdd);
            }

            // The list replaces the view model's buttons. refreshButtons then filters and shows
            // them, provided the button recycler and activity are set.
            viewModel.setButtons(showButtons);
            PageViewModel.refreshButtons(viewModel);
        } else {
            Logger2.logError(PageViewModel.getLogTag(viewModel),"onProductAvailabilityInputsReceived() - Inputs are null");
        }
    }

    @Override
    public void showTitle(@NonNull String title) {
        // The title goes into the page data as fallback text and into the view model's title.
        viewModel.getPageData().setFallbackText(title);
        viewModel.setTitle(title);
    }

    @Override
    public void setOnWatchlist(boolean isOnWatchlist) {
        // The watchlist flag drives the view model's loading flag, which isContentShown returns,
        // and the page state's selected flag.
        viewModel.setLoading(isOnWatchlist);
        if(viewModel.getPageData() instanceof PageState)
            ((PageState)viewModel.getPageData()).setSelected(isOnWatchlist);
    }

    @Override
    public void setTopMargin(@Nullable Integer margin) {
        // A null margin leaves the current badge margin as it is.
        if(margin!=null)
            viewModel.setBadgeMargin(margin);
    }

    @Override
    public void showInitialConfig(@Nullable PageConfig pageData) {
        // A null config is ignored.
        if(pageData!=null){
            viewModel.getPageData2().updateConfig(pageData, 0, 0, viewModel.getActivity());
        }
    }

    @Override
    public void showPackshot(@NonNull String imgUrl) {
        // The packshot image URL is handed to the second view model's setTitle.
        viewModel.getPageData2().setTitle(imgUrl);
    }
}
