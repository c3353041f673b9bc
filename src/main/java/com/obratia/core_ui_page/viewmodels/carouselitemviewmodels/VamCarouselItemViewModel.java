/*
 * Represents one offering in a carousel: the constructor copies the Offering's fields into
 * observable properties, and setters change them with notifyChange so bound views refresh. Access
 * state drives most behavior: a LOCKED offering is drawn at half alpha, is never playable and
 * ignores openPage, while an unlocked one starts a download through the core. Focus arrives
 * through submitItemState, which, when the parent row is focused, sends the parent a PageSettings
 * carrying this model, and on every call mirrors the focus into the selected flag. refresh
 * announces the title and currency for speech, and VamViewHolder binds the model into its layout.
 */
package com.obratia.core_ui_page.viewmodels.carouselitemviewmodels;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obratia.core.data.Offering;
import com.obratia.core.data.Pages.Page;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.utility.Utility;
import com.obratia.core_ui.viewmodels.ViewBindingAdapters;
import com.obratia.core_ui_page.BR;
import com.obratia.core_ui_page.PageRegistry;
import com.obratia.core_ui_page.data.PageConfig;
import com.obratia.core_ui_page.data.PageSettings;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.CarouselItemsViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.BasePlaylistViewModel;

public class VamCarouselItemViewModel extends PackshotViewModel {
    /**
     * Alpha values returned by getAlpha: half for a locked offering, full otherwise.
     */
    private static final float HALF_ALPHA = 0.5f;
    private static final float FULL_ALPHA = 1.0f;
    /**
     * Passed to the page config as the column count when the parent is focused.
     */
    private final int maxLines = 6;
    /**
     * Starts as the offering's sort index.
     */
    private int count;
    /**
     * Accessor pairs share these fields under other names: setId and getId use price, setCode and
     * getCode use bannerUrl, setLabel and getLabel use offeringCode, setSubtitle and getSubtitle
     * use currency, and setType with getDescriptionText use shortDescription.
     */
    private String url, offeringTitle, currency, shortDescription, bannerUrl, price, offeringCode;
    private Offering vamItem;

    /**
     * Must be non-null, since isLocked calls equals on it and isPlayable, getAlpha and openPage
     * all go through isLocked.
     */
    private Offering.OfferingAccess state;
    /**
     * May be null; requestFocusView checks its type before turning off navigation.
     */
    BasePlaylistViewModel playlistItem;
    /**
     * Stays null when no playlist item is given, and string concatenation then makes
     * getDescription start with the text "null".
     */
    private String playlistTitle;
    private boolean selected;
    private boolean autoPlay;
    private int duration;

    public VamCarouselItemViewModel(Offering item, Page page, int position, BasePlaylistViewModel playlistItem, String canonicalPath, boolean autoPlay) {
        super(PackshotType.VAM, page, position);
        vamItem = item;
        count = item.getSortIndex();
        offeringTitle = item.getTitle();
        price = item.getPrice();
        // A blank or null currency becomes "", so refresh skips it and getDescription ends with an
        // empty line.
        currency = Utility.isBlankOrNull(item.getCurrency()) ? "" : item.getCurrency();
        shortDescription = item.getType();
        url = item.getImageUrl();
        bannerUrl = item.getBannerUrl();
        duration = item.getDuration();
        offeringCode = item.getCode();
        state = item.getAccess();
        this.playlistItem = playlistItem;
        if (playlistItem != null) {
            playlistTitle = playlistItem.getDisplayTitle();
        }
        // The inherited title holds the canonical path, which submitItemState uses as the config
        // label when the page is expanded.
        this.title = canonicalPath;
        this.autoPlay = autoPlay;
    }


    public String getUrl() {
        return url;
    }

    public String getSubtitle() {
        return currency;
    }

    public String getDescriptionText() {
        return shortDescription;
    }

    public int getCount() {
        return count;
    }

    public Offering.OfferingAccess getState() {
        return state;
    }

    @Override
    public void refresh() {
        super.refresh();
        // Each non-blank part is followed by a space: title "Movie" with currency "USD" announces
        // "Movie USD ", and with both blank an empty string is announced.
        StringBuilder builder = new StringBuilder();
        if (!Utility.isBlankOrNull(offeringTitle)) {
            builder.append(offeringTitle);
            builder.append(" ");
        }


        if (!Utility.isBlankOrNull(currency)) {
            builder.append(currency);
            builder.append(" ");
        }

        ServiceLocator.getInstance().announce(builder.toString());
    }

    public String getOfferingTitle() {
        return offeringTitle;
    }

    /**
     * Derived from lock state and selection, so any change to selected must also notify playable.
     */
    @Bindable
    public boolean isPlayable() {
        return !isLocked() && selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isLocked() {
        return state.equals(Offering.OfferingAccess.LOCKED);
    }

    public void setLabel(String label) {
        this.offeringCode = label;
        notifyChange();
    }

    public void setSelected(boolean selected) {
        this.selected = selected;

        // Both notifications are needed because isPlayable reads selected; firing only the first
        // would leave the playable binding stale.
        notifyPropertyChanged(BR.selected);
        notifyPropertyChanged(BR.playable);
    }

    public void setId(String id) {
        this.price = id;
        notifyChange();
    }

    public void setPlaylistTitle(String playlistTitle) {
        this.playlistTitle = playlistTitle;
        notifyChange();
    }

    public void setDuration(int duration) {
        this.duration = duration;
        notifyChange();
    }

    public void setCode(String code) {
        this.bannerUrl = code;
        notifyChange();
    }

    public void setUrl(String url) {
        this.url = url;
        notifyChange();
    }

    public void setSubtitle(String subtitle) {
        this.currency = subtitle;
        notifyChange();

    }

    public void setType(String type) {
        this.shortDescription = type;
        notifyChange();

    }

    public void setCount(int count) {
        this.count = count;
        notifyChange();
    }

    public void setState(Offering.OfferingAccess state) {
        this.state = state;
        notifyChange();

    }

    public void setOfferingTitle(String title) {
        this.offeringTitle = title;
        notifyChange();

    }

    @Override
    @Deprecated
    public boolean requestFocusView() {
        // Only when the parent's focus request succeeds does this turn off navigation on a
        // CarouselItemsViewModel playlist and clear the selection, which also makes the item
        // unplayable.
        boolean value = super.requestFocusView();
        if (value) {
            if (null != playlistItem
                    && playlistItem instanceof CarouselItemsViewModel) {
                ((CarouselItemsViewModel) playlistItem).setNavigable(false);
            }
            this.setSelected(false);
        }
        return value;
    }


    @Override
    public void openPage() {
        // Locked offerings do nothing; unlocked ones start a download of the stored Offering with
        // the autoPlay flag given at construction.
        if (!isLocked()) {
            PageRegistry.getCore().startDownloadWithTag(vamItem, 0L, "", autoPlay, null);
        }
    }

    @Override
    public void submitItemState(boolean parentFocused, boolean isParentEnabled, PageItemViewModel.SelectionCallback callback) {
        // Settings are built only while the parent row is focused, so the callback is dereferenced
        // only then.
        if (parentFocused) {
            PageConfig config = new PageConfig();
            config.setVisible(true);
            config.setColumns(maxLines);
            config.setUpdateMode(PageConfig.UpdateMode.UPDATE_WITH_VAM);
            config.setViewModel(this);
            // The canonical path is added as a label only when a page is attached and expanded.
            if (null != getPage()
                    && getPage().isExpanded()) {
                config.setLabel(title);
            }

            PageSettings pageSettings = new PageSettings();
            pageSettings.setConfig(config);
            pageSettings.setPosition(getPosition());
            pageSettings.setEnabled(isParentEnabled);

            callback.onSelected(pageSettings);
        }
        // Runs on every call, so losing parent focus deselects the item and makes isPlayable
        // false.
        this.setSelected(parentFocused);
    }

    @Bindable
    public String getDescription() {
        // Three lines in order: playlist title, offering title, currency, e.g. "Hits\nMovie\nUSD".
        return playlistTitle + "\n" + offeringTitle + "\n" + currency;
    }


    public String getLabel() {
        return offeringCode;
    }

    public String getId() {

        return price;
    }

    public float getAlpha() {
        return isLocked() ? HALF_ALPHA : FULL_ALPHA;
    }

    public String getPlaylistTitle() {
        return playlistTitle;
    }

    public int getDuration() {
        return duration;
    }

    public String getCode() {
        return bannerUrl;
    }

    /**
     * Binds a VamCarouselItemViewModel into its layout and runs pending bindings at once so a
     * recycled row shows the new offering immediately; other model types are only logged.
     */
    public static class VamViewHolder extends PageItemViewModel.BindingViewHolder {

        private final ViewDataBinding binding;

        public VamViewHolder(ViewDataBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;

        }

        @Override
        public void bind(ViewBindingAdapters viewModel) {
            if (viewModel instanceof VamCarouselItemViewModel) {
                binding.setVariable(BR.viewModel, (VamCarouselItemViewModel) viewModel);
                binding.executePendingBindings();

            } else {
                logInvalidModel(VamViewHolder.class.getSimpleName(), viewModel.getClass().getSimpleName());
            }
        }


    }

}
