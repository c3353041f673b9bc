/*
 * Data-binding view model for a content page. It holds the views, hooks, bindable texts and flags
 * the layout observes, and its pageListener handler writes into it as page events arrive. Page
 * fields come in through applyPageData, and setLiveState then chooses which stored texts appear as
 * the footer and live-state text. Button and badge display depend on the airing phase held by the
 * second view model: refreshContent, queued in the constructor, rebuilds the buttons, the
 * live-state badge and the content flag for the current phase. View setup is posted to the UI
 * thread, or logged as an error when the needed recycler or activity is missing.
 */
package com.obratia.core_ui_page.viewmodels;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.core.data.Label;
import com.obratia.core.data.buttons.Button2;
import com.obratia.core.data.buttons.PlayButtonItem;
import com.obratia.core.utility.AppConstants;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.adapters.BadgeAdapter;
import com.obratia.core_ui.adapters.ButtonsAdapter;
import com.obratia.core_ui.data.FocusTargets;
import com.obratia.core_ui.listeners.DirectionalFocusListener;
import com.obratia.core_ui.listeners.ViewModelFocusListener;
import com.obratia.core_ui.utility.StringResources;
import com.obratia.core_ui.utility.Utility;
import com.obratia.core_ui.viewmodels.ButtonViewModel;
import com.obratia.core_ui_page.PageResourceIds;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.adapters.PageAdapter2;
import com.obratia.core_ui_page.data.PageState;
import com.obratia.core_ui_page.pageconfig.PageListener;
import com.obratia.networking.Logger2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Inherits the itemIndex field and the setTitle, setCaption, setImageUrl and notifyPropertyChanged
 * methods it uses.
 */
public class PageViewModel extends PageViewModel3 {
    private String headline;
    private final String logTag = PageViewModel.class.getSimpleName();
    @Nullable
    private Activity activity = null;
    /**
     * The constructor registers refreshContent on the instance created here, not on one passed
     * later to setPageData2.
     */
    @NonNull
    private PageViewModel2 pageData2 = new PageViewModel2();
    @Nullable
    private RecyclerView promoRecycler = null;
    @Nullable
    private RecyclerView buttonRecycler = null;
    @Nullable
    private NestedScrollView scrollContainer = null;
    @Nullable
    private PageAdapter2 dataSource =null;
    @Nullable
    private Runnable onPageLoaded = null;
    @Nullable
    private Runnable onBeforeLoad = null;
    @Nullable
    private Runnable onAfterLoad = null;
    /**
     * The unfiltered button list. populateButtonAdapter filters a copy, so this list keeps every
     * button across refreshes.
     */
    @NonNull
    private List<Button2> buttons = new ArrayList<>();
    private String promoBadgeText;
    /**
     * Backs isPromoVisible; set from whether the filtered button list is non-empty.
     */
    private boolean hasPromos = false;
    /**
     * Stays -1 until page data supplies a selected index.
     */
    private int selectedIndex = -1;
    /**
     * Backs isEmptyState; set by refreshContent from the airing phase.
     */
    private boolean showContent =true;
    private boolean showLoading = false;
    private boolean emptyState = true;
    private String description;
    private String secondaryText;
    /**
     * Backs isContentShown; written only by setLoading.
     */
    private boolean loading;
    /**
     * Stays -1 until setLiveState is called. 0 and 1 pick specific text pairs; any other value
     * picks the default pair.
     */
    private int liveState = -1;
    private String titleText;
    private String subtitleText;
    private String bannerTextTop;
    private String detailTextTop;
    private String detailTextBottom;
    private String promoBadgeTextSecondary;
    private String footerText;
    private String viewTag;
    private String liveStateText;
    private int badgeMargin = 0;
    private int itemSpacing = 0;
    private String actionLabel;
    /**
     * The handler exists as soon as this instance does. Its methods check for a missing activity
     * or data source before the steps that use them.
     */
    public final PageListener pageListener = new PageEventHandler(this);

    public PageViewModel(){
        // refreshContent is queued among the second view model's pending actions, which decides
        // when they run.
        getPageData2().getPendingActions().add(this::refreshContent);
    }

    /**
     * Only UP is handled. If an up target is set, the result of its requestFocus is returned;
     * every other case returns false.
     */
    private static boolean handleUpKey(FocusTargets focusTargets, Activity activity, DirectionalFocusListener.FocusDirection direction) {
        if (direction == DirectionalFocusListener.FocusDirection.UP) {
            if (focusTargets.getFocusUp() != null) {
                return focusTargets.getFocusUp().requestFocus();
            }
        }
        return false;
    }

    @BindingAdapter({"seeMore", "focused"})
    public static void bindSeeMoreIcon(ImageView view, boolean state, boolean isFocused) {
        Context context = view.getContext();
        if (isFocused) {
            view.setColorFilter(context.getColor(R.color.focused_icon_tint));
        } else {
            view.setColorFilter(context.getColor(R.color.unfocused_icon_tint));
        }
        view.setImageResource(R.drawable.see_more_icon);
    }

    private static boolean isPlayButton(Button2 btn) {
        return btn.getNavType() == Button2.NavType.PLAY;
    }

    /**
     * An unselected play button. These are dropped from the display once the phase is POST.
     */
    private static boolean isUnavailableButton(Button2 btn) {
        return btn instanceof PlayButtonItem && !((PlayButtonItem) btn).getSelected();
    }

    private static boolean isTrailerButton(Button2 btn) {
        return btn.getNavType() == Button2.NavType.TRAILER;
    }

    // Accessors used by PageEventHandler
    static String getLogTag(PageViewModel viewModel) {
        return viewModel.logTag;
    }

    /**
     * The airing phase is read from the second view model.
     */
    static AppConstants.AiringPhase getAvailabilityStateOf(PageViewModel viewModel) {
        return viewModel.getAvailabilityState();
    }

    /**
     * Lets the handler rebuild the buttons while populateButtonAdapter stays private.
     */
    static void refreshButtons(PageViewModel viewModel) {
        viewModel.populateButtonAdapter();
    }

    @BindingAdapter({"disliked", "focused"})
    public static void bindDislikedIcon(ImageView view, int state, boolean isFocused) {
        if (isFocused) {
            view.setColorFilter(view.getContext().getColor(R.color.focused_icon_tint));
        } else {
            view.setColorFilter(Color.WHITE);
        }
        if (state == 0) {
            view.setImageResource(R.drawable.disliked_icon);
        } else {
            view.setImageResource(R.drawable.dislike_icon);
        }
    }

    @BindingAdapter({"liked", "focused"})
    public static void bindLikedIcon(ImageView view, int state, boolean isFocused) {
        if (isFocused) {
            view.setColorFilter(view.getContext().getColor(R.color.focused_icon_tint));
        } else {
            view.setColorFilter(Color.WHITE);
        }
        if (state == 1) {
            view.setImageResource(R.drawable.liked_icon);
        } else {
            view.setImageResource(R.drawable.like_icon);
        }
    }

    @BindingAdapter({"added", "focused"})
    public static void bindAddedIcon(ImageView view, boolean state, boolean isFocused) {
        if (isFocused) {
            view.setColorFilter(view.getContext().getColor(R.color.focused_icon_tint));
        } else {
            view.setColorFilter(view.getContext().getColor(R.color.unfocused_icon_tint));
        }
        if (state) {
            view.setImageResource(R.drawable.added_icon);
        } else {
            view.setImageResource(R.drawable.add_icon);
        }
    }

    private void focusFirstButton() {
        // Only an already attached first child is focused. If the recycler has laid out no child
        // yet, nothing gets focus.
        View firstItem = getButtonRecycler().getChildAt(0);
        if (firstItem != null) {
            firstItem.requestFocus();
        }
    }

    /**
     * Runs on the UI thread with the filtered list. Promo visibility follows whether any button
     * survived filtering.
     */
    private void applyButtons(ArrayList buttonsToShow, ButtonsAdapter adapter) {
        setHasPromos(!buttonsToShow.isEmpty());
        getButtonRecycler().setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        ArrayList<ButtonViewModel> buttonsToAdapt = new ArrayList<>();
        for (Button2 btn : ((ArrayList<Button2>) buttonsToShow)) {
            ButtonViewModel button = new ButtonViewModel(btn);
            // Only play buttons request a badge.
            if (btn.getNavType() == Button2.NavType.PLAY) {
                button.setBadgeRequested(true);
            }
            buttonsToAdapt.add(button);
        }
        adapter.setViewModels(buttonsToAdapt);
        getButtonRecycler().setAdapter(adapter);
        if (buttonsToShow.size() > 0) {
            // Focus is requested 100 ms later on the main looper, after the recycler has had time
            // to create its first child. An empty list requests no focus.
            new Handler(Looper.getMainLooper()).postDelayed(
                    this::focusFirstButton,
                    100
            );
        }
    }

    private void setupPromoAdapter(BadgeAdapter badgeAdapter) {
        getPromoRecycler().setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        getPromoRecycler().setAdapter(badgeAdapter);
    }

    private void populateButtonAdapter() {
        if (getButtonRecycler() != null && getActivity() != null) {
            // The adapter and focus wiring are built on the calling thread; only applying them to
            // the recycler is posted to the UI thread.
            ButtonsAdapter buttonsAdapterCreator = new ButtonsAdapter(com.obratia.core_ui.R.layout.button_item, new ViewModelFocusListener() {
                @Override
                public void onFocusChanged(@NonNull ButtonViewModel button, boolean isFocused) {
                    // A button gaining or losing focus sets the item index, which refreshes the
                    // four view-state flags and is passed on to the second view model.
                    PageViewModel.this.setItemIndex(button.getIndex());
                    button.updateFocus(isFocused);
                }

                @Override
                public void onItemSelected(@NonNull ButtonViewModel button) {
                    button.performAction();
                }
            });
            FocusTargets focusTargets = new FocusTargets();
            // Pressing up from a button moves focus to the promo view, if the activity has one.
            focusTargets.setFocusUp(getActivity().findViewById(R.id.promo_view));
            DirectionalFocusListener directionalFocusListener = (activity1, direction) -> PageViewModel.handleUpKey(focusTargets, activity1, direction);
            buttonsAdapterCreator.setOrientation(LinearLayoutManager.VERTICAL);
            buttonsAdapterCreator.setFocusTargets(focusTargets);
            buttonsAdapterCreator.setKeyNavigationListener(directionalFocusListener);
            ArrayList<Button2> buttonsToPopulate = new ArrayList<>(getButtons());
            // In PRE, play buttons are dropped. In every other phase, trailer buttons are dropped,
            // and POST also drops unselected play buttons.
            if (getAvailabilityState() == AppConstants.AiringPhase.PRE) {
                buttonsToPopulate.removeIf(PageViewModel::isPlayButton);
            } else {
                buttonsToPopulate.removeIf(PageViewModel::isTrailerButton);
            }
            if (getAvailabilityState() == AppConstants.AiringPhase.POST) {
                buttonsToPopulate.removeIf(PageViewModel::isUnavailableButton);
            }

            // Only the filtered copy is shown, so the stored list stays complete for a later
            // refresh after the phase changes.
            getActivity().runOnUiThread(() -> applyButtons(buttonsToPopulate, buttonsAdapterCreator));
            return;
        }
        // Reached only when the button recycler or the activity is missing.
        Logger2.logError(logTag,"populateButtonAdapter() - Recycler View Null?"+(getButtonRecycler()==null)+"/ Activity Null? "+(getActivity()==null));
    }

    private void setLiveStatePromoBadge() {
        if (getPromoRecycler() != null && getActivity() != null) {
            ArrayList<Label> promos = new ArrayList<>();
            int layout;
            // POST shows one streaming-ended label and LIVE one live-now label with its own
            // layout. Every other phase gets an adapter with no labels and the default layout.
            switch (getAvailabilityState()) {
                case POST -> {
                    layout = R.layout.promo_badge_layout;
                    promos.add(new Label(ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.streaming_ended), Label.LabelType.Promo));
                }
                case LIVE -> {
                    layout = R.layout.live_badge_layout;
                    promos.add(new Label(ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.live_now), Label.LabelType.Live));

                }
                default -> layout = R.layout.default_badge_layout;
            }

            BadgeAdapter badgeAdapter = new BadgeAdapter(layout);
            // The adapter is given both label types, the Promo and Live kinds added above.
            badgeAdapter.setItems(promos, Arrays.asList(Label.LabelType.Promo, Label.LabelType.Live));
            getActivity().runOnUiThread(() -> setupPromoAdapter(badgeAdapter));
        } else {
            Logger2.logError(logTag,"setLiveStatePromoBadge() - Failed to set promo badges during update to live");
            Logger2.logError(logTag,"setLiveStatePromoBadge() - Recycler View is null:"+(getPromoRecycler()==null));
            Logger2.logError(logTag,"setLiveStatePromoBadge() - Activity is null:"+(getActivity()==null));
        }

    }

    private AppConstants.AiringPhase getAvailabilityState() {
        // The airing phase belongs to the second view model; this class only reads it.
        return getPageData2().getPageState();
    }

    @Nullable
    public Runnable getOnPageLoaded() {
        return onPageLoaded;
    }

    public void setOnPageLoaded(@Nullable Runnable onPageLoaded) {
        this.onPageLoaded = onPageLoaded;
    }

    @Bindable
    public boolean isContentShown() {
        // Returns the loading flag from setLoading, which PageEventHandler sets from the watchlist
        // state.
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        // Notifies contentShown, the property that isContentShown backs.
        notifyPropertyChanged(PageResourceIds.contentShown);
    }

    @Nullable
    public PageAdapter2 getDataSource() {
        return dataSource;
    }

    public void setDataSource(@Nullable PageAdapter2 dataSource) {
        this.dataSource = dataSource;
    }

    @Bindable
    public String getSecondaryText() {
        return secondaryText;
    }

    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
        notifyPropertyChanged(PageResourceIds.secondaryText);
    }

    @Nullable
    public RecyclerView getPromoRecycler() {
        return promoRecycler;
    }

    public void setPromoRecycler(@Nullable RecyclerView promoRecycler) {
        this.promoRecycler = promoRecycler;
    }


    @Bindable
    public String description() {
        return description;
    }
     public void setDescription(String description) {
        this.description = description;
        notifyPropertyChanged(PageResourceIds.description);
    }

    @Bindable
    public String getHeadline() {
        return headline;
    }

    @Bindable
    public boolean hasDescription() {
        // True when the description is neither blank nor null.
        return !Utility.isBlankOrNull(description);
    }

    public void setHeadline(String headline) {
        this.headline = headline;
        notifyPropertyChanged(PageResourceIds.headline);
    }


    @Bindable
    public int getBadgeMargin() {
        return badgeMargin;
    }

    public void setBadgeMargin(int badgeMargin) {
        this.badgeMargin = badgeMargin;
        notifyPropertyChanged(PageResourceIds.badgeMargin);
    }

    @Bindable
    public int getItemSpacing() {
        return itemSpacing;
    }

    public void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
        notifyPropertyChanged(PageResourceIds.itemSpacing);
    }

    @Bindable
    public String getPromoBadgeText() {
        return promoBadgeText;
    }

    public void setPromoBadgeText(String promoBadgeText) {
        this.promoBadgeText = promoBadgeText;
        notifyPropertyChanged(PageResourceIds.promoBadgeText);
        // The badge text also drives two flags. Non-blank text turns showLoading on and the empty
        // state off; blank or null text does the reverse.
        setShowLoading(!Utility.isBlankOrNull(getPromoBadgeText()));
        setEmptyState(Utility.isBlankOrNull(getPromoBadgeText()));
    }

    public String getActionLabelText() {
        return actionLabel;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading =showLoading;
        notifyPropertyChanged(PageResourceIds.showLoading);
    }

    @Bindable
    public boolean isPromoVisible() {
        return hasPromos;
    }

    public void setEmptyState(boolean showEmptyState) {
        this.emptyState = showEmptyState;
        // Notifies the property that isEmptyStateShown backs.
        notifyPropertyChanged(PageResourceIds.emptyStateShown);
    }

    @Bindable
    public boolean isLiveStateActive() {
        // Each view-state check compares the focused item index with one view id, so at most one
        // of them is true at a time.
        return itemIndex == R.id.live_state_active_view;
    }

    public void setActionLabel(String actionLabel) {
        this.actionLabel = actionLabel;
    }

    @Bindable
    public boolean isLiveStateSet() {
        return itemIndex == R.id.live_state_set_view;
    }

    public void refreshContent() {
        populateButtonAdapter();
        setLiveStatePromoBadge();
        // Content is shown only outside PRE and LIVE; for example, POST or IRRELEVANT shows it.
        setShowContent(getAvailabilityState()!= AppConstants.AiringPhase.PRE && getAvailabilityState() != AppConstants.AiringPhase.LIVE);
    }

    @Bindable
    public boolean isEmptyState() {
        // Returns showContent, which refreshContent sets.
        return showContent;
    }

    @Bindable
    public boolean isPromoSet() {
        return itemIndex == R.id.promo_view;
    }

    @Bindable
    public boolean isShowLoading() {
        return showLoading;
    }

    @Bindable
    public boolean isEmptyStateShown() {
        return emptyState;
    }

    @Bindable
    public boolean isPlayerState() {
        return itemIndex == R.id.player_view;
    }

    @Override
    public void setItemIndex(int itemIndex) {
    // The base setter runs first. The index is then mirrored to the second view model, and the
    // four view-state properties that compare it are notified.
    super.setItemIndex(itemIndex);
        getPageData2().setItemIndex(itemIndex);
        notifyPropertyChanged(PageResourceIds.playerState);
        notifyPropertyChanged(PageResourceIds.liveStateActive);
        notifyPropertyChanged(PageResourceIds.liveStateSet);
        notifyPropertyChanged(PageResourceIds.promoSet);
    }

    public void setActivity(@Nullable Activity activity) {
        this.activity = activity;
    }

    public void setHasPromos(boolean hasPromos) {
        this.hasPromos = hasPromos;
        notifyPropertyChanged(PageResourceIds.promoVisible);
    }

    public void setButtonRecycler(@Nullable RecyclerView buttonRecycler) {
        this.buttonRecycler = buttonRecycler;
    }

    public void setButtons(@NonNull List<Button2> buttons) {
        this.buttons = buttons;
    }

    public void setLiveState(int liveState) {
        // For example, 0 shows the detail top text as the footer with the detail bottom text below
        // it. 1 shows the banner top text with the secondary promo badge text. Anything else,
        // including -1, pairs the detail top text with the secondary promo badge text. These texts
        // come from the last applyPageData call.
        this.liveState = liveState;
        switch(liveState){
            case 0 -> {
                setFooterText(getDetailTextTop());
                setLiveStateText(getDetailTextBottom());
            }
            case 1 -> {
                setFooterText(getBannerTextTop());
                setLiveStateText(getFooterTextSecondary());
            }
            default -> {
                setFooterText(getDetailTextTop());
                setLiveStateText(getFooterTextSecondary());
            }
        }

        notifyPropertyChanged(PageResourceIds.liveState);
    }

    @Nullable
    public Activity getActivity() {
        return activity;
    }

    public void applyPageData(PageState pageData) {
        // Maps page state fields onto view model texts. The banner, detail, secondary badge, view
        // tag and action label setters store their values without notifying; setLiveState reads
        // several of them later.
        setBannerTextTop(pageData.getLogoUrl());
        setDetailTextTop(pageData.getRatingText());
        setDetailTextBottom(pageData.getGenre());
        setPromoBadgeTextSecondary(pageData.getChannelId());
        setCaption(pageData.getTrailerUrl());
        setTitle(pageData.getSubtitle());
        // This call also updates the loading and empty-state flags.
        setPromoBadgeText(pageData.getDetailText());
        setSelectedIndex(pageData.getSelectedIndex());
        setViewTag(pageData.getPosterUrl());
        setActionLabel(pageData.getThumbnailUrl());
        setHeadline(pageData.getBackdropUrl());
        setImageUrl(pageData.getTitle7());
        setTitleAndSubtitle(pageData.getProgramId(),pageData.getEpisodeId());
    }

    @Nullable
    public RecyclerView getButtonRecycler() {
        return buttonRecycler;
    }

    public void setPageData2(@NonNull PageViewModel2 pageViewModel) {
        this.pageData2 = pageViewModel;
    }

    @NonNull
    public List<Button2> getButtons() {
        return buttons;
    }

    public void setDetailTextBottom(String detailTextBottom) {
        this.detailTextBottom = detailTextBottom;
    }

    @Bindable
    public int getLiveState() {
        return liveState;
    }

    public void setLiveStateText(String footerDetails) {
        this.liveStateText = footerDetails;
        notifyPropertyChanged(PageResourceIds.liveStateText);
    }

    @Bindable
    public String getTitleText() {
        return titleText;
    }

    public void setPromoBadgeTextSecondary(String promoBadgeTextSecondary) {
        this.promoBadgeTextSecondary = promoBadgeTextSecondary;
    }

    @Bindable
    public String getSubtitleText() {
        return subtitleText;
    }

    @NonNull
    public PageViewModel2 getPageData2() {
        return pageData2;
    }

    public void setViewTag(String viewTag) {
        this.viewTag = viewTag;
    }

    public String getDetailTextBottom() {
        return detailTextBottom;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyPropertyChanged(PageResourceIds.selectedIndex);
    }

    @Bindable
    public String getLiveStateText() {
        return liveStateText;
    }

    public void setBannerTextTop(String bannerTextTop) {
        this.bannerTextTop = bannerTextTop;
    }

    /**
     * Returns the secondary promo badge text, which setLiveState uses as the live-state text.
     */
    public String getFooterTextSecondary() {
        return promoBadgeTextSecondary;
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
        notifyPropertyChanged(PageResourceIds.footerText);
    }

    public String getViewTag() {
        return viewTag;
    }

    public void setDetailTextTop(String detailTextTop) {
        this.detailTextTop = detailTextTop;
    }


    @Bindable
    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setShowContent(boolean isContentShown) {
        showContent = isContentShown;
        notifyPropertyChanged(PageResourceIds.showContent);
    }

    public String getBannerTextTop() {
        return bannerTextTop;
    }

    @Bindable
    public String getFooterText() {
        return footerText;
    }

    public String getDetailTextTop() {
        return detailTextTop;
    }

    public void setTitleAndSubtitle(String title, String subtitle) {
        // Both fields are set before either is notified, so bindings see a matching pair.
        titleText = title;
        subtitleText = subtitle;
        notifyPropertyChanged(PageResourceIds.titleText);
        notifyPropertyChanged(PageResourceIds.subtitleText);
    }

    @Nullable
    public NestedScrollView getScrollContainer() {
        return scrollContainer;
    }

    public void setScrollContainer(@Nullable NestedScrollView scrollContainer) {
        this.scrollContainer = scrollContainer;
    }
    @Nullable
    public Runnable getOnAfterLoad() {
        return onAfterLoad;
    }

    public void setOnAfterLoad(@Nullable Runnable onAfterLoad) {
        this.onAfterLoad = onAfterLoad;
    }


    @Nullable
    public Runnable getOnBeforeLoad() {
        return onBeforeLoad;
    }

    public void setOnBeforeLoad(@Nullable Runnable onBeforeLoad) {
        this.onBeforeLoad = onBeforeLoad;
    }
}
