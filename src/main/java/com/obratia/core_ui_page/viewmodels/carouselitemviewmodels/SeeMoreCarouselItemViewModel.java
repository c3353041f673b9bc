/*
 * Holds the state of a carousel tile of type SEE_MORE. Its fields are filled either by the
 * individual setters or in one pass by bindFrom from a CarouselPlaylistViewModel, and updateMode
 * switches the mode to VAM when given a VamCarouselItemViewModel. When the parent row is focused,
 * submitItemState speaks the see-more title and hands the parent a PageSettings for this position.
 * openPage passes the item, title and description to the core's player event, and
 * SeeMoreViewHolder puts the model into a data-binding layout with a fixed icon.
 */
package com.obratia.core_ui_page.viewmodels.carouselitemviewmodels;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import com.obratia.core.data.PageItems.ItemListPageItem;
import com.obratia.core.data.Pages.Page;
import com.obratia.core_ui.utility.TextToSpeechHelper;
import com.obratia.core_ui.viewmodels.ViewBindingAdapters;
import com.obratia.core_ui_page.BR;
import com.obratia.core_ui_page.PageRegistry;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.data.PageConfig;
import com.obratia.core_ui_page.data.PageSettings;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.CarouselPlaylistViewModel;

public class SeeMoreCarouselItemViewModel extends PackshotViewModel {

    private String seeMoreTitle;
    /**
     * Starts as NORMAL; only updateMode changes it, and only toward VAM, so once VAM it stays VAM.
     */
    private SeeMoreMode mode = SeeMoreMode.NORMAL;
    private String thumbnailUrl;
    private String label;
    private ItemListPageItem item;
    /**
     * Set only in bindFrom, from the id of the playlist's item.
     */
    private String pageId;
    private String description;
    private boolean expanded;
    private boolean playable;

    public SeeMoreCarouselItemViewModel(Page page, int position) {
        super(PackshotType.SEE_MORE, page, position);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isPlayable() {
        return playable;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setItem(ItemListPageItem item) {
        this.item = item;
    }

    /**
     * Unlike the other setters, this one calls notifyChange, so bound views refresh; values set
     * through setLabel, setDescription and the rest show only after a later notification.
     */
    public void setSeeMoreTitle(String title) {
        this.seeMoreTitle = title;
        notifyChange();
    }

    /**
     * Any other packshot type leaves the mode as it is, yet notifyChange still fires so bound
     * views re-read it.
     */
    public void updateMode(PackshotViewModel viewModel) {
        if (viewModel instanceof VamCarouselItemViewModel) {
            mode = SeeMoreMode.VAM;
        }

        notifyChange();
    }

    @Override
    public void openPage() {
        // title is the inherited field, which bindFrom fills from the playlist's subtitle; item
        // and description stay null if neither bindFrom nor their setters ran.
        PageRegistry.getCore().onPlayerEvent(getItem(), title, description);
    }

    @Override
    public void submitItemState(boolean parentFocused, boolean isParentEnabled, PageItemViewModel.SelectionCallback callback) {
        // Nothing happens unless the parent is focused, so the callback is only dereferenced in
        // that case.
        if (parentFocused) {
            PageConfig config = new PageConfig();
            // The config carries only the MIMIC_PREVIOUS update mode; unlike the VAM tile it sets
            // no columns, label or view model.
            config.setUpdateMode(PageConfig.UpdateMode.MIMIC_PREVIOUS);
            PageSettings pageSettings = new PageSettings();
            pageSettings.setConfig(config);
            pageSettings.setPosition(getPosition());
            pageSettings.setEnabled(isParentEnabled);

            // Speech is issued before the callback, using the current utterance id and the
            // see-more title.
            TextToSpeechHelper.speakIfPending(TextToSpeechHelper.getUtteranceId(), getSeeMoreTitle());
            callback.onSelected(pageSettings);
        }
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getLabel() {
        return label;
    }

    public ItemListPageItem getItem() {
        return item;
    }

    public String getSeeMoreTitle() {
        return seeMoreTitle;
    }

    /**
     * Binds a SeeMoreCarouselItemViewModel into the layout held by the given ViewDataBinding; any
     * other model type is only logged.
     */
    public static class SeeMoreViewHolder extends PageItemViewModel.BindingViewHolder {

        private final ViewDataBinding binding;

        public SeeMoreViewHolder(ViewDataBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;

        }

        @Override
        public void bind(ViewBindingAdapters viewModel) {
            if (viewModel instanceof SeeMoreCarouselItemViewModel) {


                // The icon is set on each bind; if the layout has no see_more_image view this step
                // is skipped and binding still proceeds.
                ImageView imageView = binding.getRoot().findViewById(R.id.see_more_image);
                if (imageView != null) {
                    imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), R.drawable.see_more_icon));
                }
                binding.setVariable(BR.viewModel, (SeeMoreCarouselItemViewModel) viewModel);

                // Running pending bindings now updates the row immediately instead of on the next
                // frame, so a recycled holder does not briefly show the previous model.
                binding.executePendingBindings();

            } else {
                logInvalidModel(SeeMoreViewHolder.class.getSimpleName(), viewModel.getClass().getSimpleName());
            }
        }


    }

    public SeeMoreMode getMode() {
        return mode;
    }

    /**
     * Copies fields from the playlist model without calling notifyChange, mapping as written:
     * thumbnailUrl takes the display title, expanded takes isShowHeader, title the subtitle and
     * playable isHorizontal. The cast throws ClassCastException if the playlist's item is not an
     * ItemListPageItem, and a null item throws when its id is read.
     */
    public void bindFrom(CarouselPlaylistViewModel playlistViewModel) {
        this.thumbnailUrl = playlistViewModel.getDisplayTitle();
        this.label = playlistViewModel.getActionLabel();
        this.expanded = playlistViewModel.isShowHeader();
        this.item = (ItemListPageItem) playlistViewModel.getItem();
        this.pageId = playlistViewModel.getItem().getId();
        this.title = playlistViewModel.getSubtitle();
        this.description = playlistViewModel.getContentDescription();
        this.playable = playlistViewModel.isHorizontal();
    }

    public enum SeeMoreMode {
        NORMAL, VAM
    }
}
