/*
 * Presents a top-of-page item either as plain text or as a link, and binds it to a layout through
 * LinkViewHolder. The constructor picks the mode from the item's badge text. Text-only items build
 * their combined title and description, while link items keep a label and a url that onItemClicked
 * hands to the core registry. computeDecoration, called with the page and its list of item view
 * models, takes size, margins, subtitle and header visibility from a page state built by the
 * registry provider, and may remove this item from that list. The holder ties focus changes to the
 * inherited hidden flag before binding.
 */
package com.obratia.core_ui_page.viewmodels.pageitemviewmodels.toppageitems;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obratia.core.data.MediaItem2;
import com.obratia.core.data.PageItems.TopItem;
import com.obratia.core.data.Pages.Page;
import com.obratia.core_ui.data.Margins;
import com.obratia.core_ui.utility.Utility;
import com.obratia.core_ui.viewmodels.ViewBindingAdapters;
import com.obratia.core_ui_page.PageRegistry;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.fragments.PageFragment;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel;

import java.util.ArrayList;

public class LinkPageItem extends BaseTopPageItem {
    protected final float smallTextSize = 14.95f;
    protected final float largeTextSize = 16f;

    protected String heading;

    //True when the item has no link
    protected boolean textOnly;

    protected boolean large;
    protected String label;
    protected String url;
    //If true, clicking the item plays the url
    protected boolean linkable;

    /**
     * A blank or null badge text makes the item text-only: the title and description come from
     * topItem, and a blank description becomes null, so combinedText is just the title. Otherwise
     * the badge text becomes the url and the image url becomes the label; title is left as the
     * superclass set it and combinedText is not rebuilt here.
     */
    public LinkPageItem(TopItem topItem, Page model, int position) {
        super(topItem, model, position);
        large = false;
        heading = topItem.getSubtitle();
        if (Utility.isBlankOrNull(topItem.getBadgeText())) {
            textOnly = true;
            linkable = false;
            title = topItem.getTitle();
            secondaryText = Utility.isBlankOrNull(topItem.getDescription()) ? null : topItem.getDescription();
            updateCombinedText();
        } else {
            textOnly = false;
            linkable = true;
            label = topItem.getImageUrl();
            url = topItem.getBadgeText();
        }
    }

    public String getHeading() {
        return heading;
    }

    public String getLabel() {
        return label;
    }

    public String getUrl() {
        return url;
    }

    @Bindable
    public float getTextSize() {
        // Returns 16 when large and 14.95 otherwise; setLarge notifies both the large and textSize
        // ids so bindings refresh together.
        return large ? largeTextSize : smallTextSize;
    }

    public boolean hasHeading() {
        return !Utility.isBlankOrNull(heading);
    }

    public boolean isLinkable() {
        return linkable;
    }

    public boolean isTextOnly() {
        return textOnly;
    }

    @Bindable
    public boolean isLarge() {
        return large;
    }

    public void onBackClick(View v) {
        // Assumes the view's context is an Activity and hands the back press to it.
        Activity activity = (Activity) v.getContext();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    public void setLabel(String label) {
        // notifyChange refreshes every bindable property, not just the one set; the other plain
        // setters below do the same.
        this.label = label;
        notifyChange();
    }

    public void setUrl(String url) {
        this.url = url;
        notifyChange();
    }

    public void setLinkable(boolean linkable) {
        this.linkable = linkable;
        notifyChange();
    }

    public void setTextOnly(boolean textOnly) {
        this.textOnly = textOnly;
        notifyChange();
    }

    public void setLarge(boolean large) {
        this.large = large;
        notifyPropertyChanged(com.obratia.core_ui_page.PageResourceIds.largeId);
        notifyPropertyChanged(com.obratia.core_ui_page.PageResourceIds.textSizeId);
    }

    @Override
    public void onItemClicked(Activity activity, int position, SelectionCallback onSelected) {
        // Only linkable items with a non-blank url act on a click; the url is wrapped in a
        // MediaItem2 and passed to the core's download-status handler.
        if (linkable && !Utility.isBlankOrNull(url)) {
            MediaItem2 mediaLink = new MediaItem2(url);
            PageRegistry.getCore().handleDownloadStatus(mediaLink, -1, -1);
        }
    }

    @Override
    public void computeDecoration(Context context, Page model, ArrayList<PageItemViewModel> dataSource) {
        // Does nothing unless the list is non-null and non-empty, the page has a non-blank title
        // and this item is in the list.
        if (dataSource == null || dataSource.isEmpty() || model == null || Utility.isBlankOrNull(model.getTitle())
                || !dataSource.contains(this)) {
            return;
        }
        PageFragment.PageState pageState = PageRegistry.getProvider().createPageFragment(model, dataSource);
        // large is assigned directly, so no large or textSize change is notified here; only
        // combinedText is notified, by updateCombinedText below.
        large = pageState.hidden;
        Margins margins = pageState.dataSource;
        if (margins != null) {
            setDecoration(margins);
        }
        secondaryText = pageState.subtitle;
        if (!pageState.showHeader) {
            // When the page state says the header is not shown, this item removes itself from the
            // caller's list, but its subtitle and combined text are still updated.
            dataSource.remove(this);
        }
        updateCombinedText();
    }

    public static class LinkViewHolder extends BindingViewHolder {
        private final ViewDataBinding binding;

        public LinkViewHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding.getRoot());
            binding = viewDataBinding;
        }

        /**
         * Gaining focus on the primary view tells the listener, if it is still referenced, that
         * this item toggled; any focus change on that view sets hidden to true.
         */
        private void onFocusGained(final ViewBindingAdapters item, final View view, boolean hasFocus) {
            if (hasFocus) {
                if (listenerRef != null && listenerRef.get() != null) {
                    listenerRef.get().onItemToggled((LinkPageItem) item, 0, true);
                }
            }
            ((LinkPageItem) item).setHidden(true);
        }

        /**
         * Focus changes on the secondary view set hidden back to false, and gaining focus there
         * also tells the listener.
         */
        private void onFocusLost(final ViewBindingAdapters item, final View view, boolean hasFocus) {
            if (hasFocus) {
                if (listenerRef != null && listenerRef.get() != null) {
                    listenerRef.get().onItemToggled((LinkPageItem) item, 0, true);
                }
            }
            ((LinkPageItem) item).setHidden(false);
        }

        @Override
        public void bind(final ViewBindingAdapters item) {
            if (item instanceof LinkPageItem) {
                View primaryFocus = null;
                try {
                    // The lookup is guarded because a layout may lack this view id; a missing view
                    // just leaves the listener unset.
                    primaryFocus = (binding.getRoot()).findViewById(R.id.primary_focus);
                } catch (NoSuchFieldError nfe) {
                    // view id is not defined for this layout
                }
                if (primaryFocus != null) {
                    primaryFocus.setOnFocusChangeListener((focusView, hasFocus) -> onFocusGained(item, focusView, hasFocus));
                    // The primary view asks for focus on each bind, which, if granted, runs
                    // onFocusGained and hides the item.
                    primaryFocus.requestFocus();
                }
                View secondaryFocus = null;
                try {
                    secondaryFocus = (binding.getRoot()).findViewById(R.id.secondary_focus);
                } catch (NoSuchFieldError nfe) {
                    // view id is not defined for this layout
                }
                if (secondaryFocus != null) {
                    secondaryFocus.setOnFocusChangeListener((focusView, hasFocus) -> onFocusLost(item, focusView, hasFocus));
                }
                binding.setVariable(com.obratia.core_ui_page.PageResourceIds.viewModelId, item);
                // Bindings run now rather than on the next frame, so a reused view shows this item
                // at once.
                binding.executePendingBindings();
            } else {
                logInvalidModel(LinkViewHolder.class.getSimpleName(), item.getClass().getSimpleName());
            }
        }
    }
}
