/*
 * Bindable state for a toolbar: title, subtitle, text, hint, caption, icon and flags, plus frame
 * values read from a ViewOptions. setFrameState stores a ViewState, pushes its options through
 * setLayoutState and sets expanded from its visibility. setLayoutState copies titles and texts
 * into fields and fires change notices for every property computed from the options. Several
 * getters are derived (hasText, hasSubtitle, showsSecondary, showsPlaceholder, isToolbarVisible),
 * so setters also notify the derived properties that depend on their field. The back and clear
 * labels are fetched from string resources once, at construction.
 */
package com.obratia.core_ui.viewmodels;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;

import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.ViewOptions;
import com.obratia.core_ui.ViewState;
import com.obratia.core_ui.fragments.BaseFragment;
import com.obratia.core_ui.utility.StringResources;
import com.obratia.core_ui.utility.Utility;
import com.obratia.networking.Logger2;
public class ToolbarViewModel extends ViewBindingAdapters {

    public static final String TAG14 = "e";

    private Drawable icon;
    /**
     * Starts non-null so getFrameState, isToolbarVisible and setLayoutState work before any
     * setFrameState call.
     */
    private ViewState frameState = new ViewState();
    /**
     * Default options give the frame getters something to read before the first setLayoutState.
     */
    private ViewOptions layoutState = new ViewOptions();

    private String title;
    private String subtitle;
    private String text;
    private boolean clickable;
    private boolean enabled;
    private boolean showsSecondary;
    private boolean dimmed;
    private boolean loading;
    private boolean expanded;
    private boolean highlighted;
    private String caption;
    private String hint;
    private boolean actionEnabled;

    public String clearLabel;
    public String backLabel;

    /**
     * Text, caption and hint start empty rather than null, so hasText is false until setText. The
     * ServiceLocator must already be usable, since both labels are fetched here.
     */
    public ToolbarViewModel(View.OnClickListener btnClickListener) {
        this.expanded = false;
        this.enabled = true;
        this.showsSecondary = true;
        this.title = null;
        this.subtitle = null;
        this.text = "";
        this.clickable = false;
        this.dimmed = false;
        this.highlighted = false;
        this.caption = "";
        this.hint = "";
        this.icon = null;
        this.actionEnabled = true;
        this.backLabel = ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.back);
        this.clearLabel = ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.clear);
        setClickListener(btnClickListener);
    }

    /**
     * Shows the given drawable, or hides the view when there is none.
     * @param imageView
     * @param image
     */
    @BindingAdapter("dynamicIconDrawable")
    public static void setIconDrawable(ImageView imageView, Drawable image) {
        // A null drawable hides the view as GONE, so it takes no space instead of leaving an empty
        // image.
        if (image == null) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(image);
        }
    }

    /**
     * Private, so expanded only changes through setFrameState.
     */
    private void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyPropertyChanged(com.obratia.core_ui.BR.expanded);
    }

    public void setIcon(Drawable value) {
        this.icon = value;
        notifyPropertyChanged(com.obratia.core_ui.BR.icon);
    }

    public void setLoading(boolean loading) {
        // Like the other setters this notifies, so bound views see the new value when it is set.
        this.loading = loading;
        notifyPropertyChanged(com.obratia.core_ui.BR.loading);
    }

    public void setFrameState(ViewState state) {
        // A null state is ignored with a warning, leaving the previous frame and layout state in
        // place.
        if (state == null) {
            Logger2.logWarning(TAG14, "Cancelled frame state update: frameState is null");
            return;
        }

        this.frameState = state;
        // The new state must be stored first, because setLayoutState writes the options back into
        // frameState via setPlayer; in the other order the options would land in the old state.
        setLayoutState(state.getPlayer());
        // Only FULLY_VISIBLE expands; every other visibility value sets expanded to false.
        setExpanded(state.getVisibility() == BaseFragment.VisibilityState.FULLY_VISIBLE);
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        notifyPropertyChanged(com.obratia.core_ui.BR.highlighted);
    }

    public void setHint(String value) {
        this.hint = value;
        notifyPropertyChanged(com.obratia.core_ui.BR.hint);
    }

    public void setLayoutState(ViewOptions viewOptions) {
        // Null falls back to default options so layoutState is never null, since the frame getters
        // dereference it.
        if (viewOptions == null) {
            viewOptions = new ViewOptions();
        }
        this.layoutState = viewOptions;
        // Keeps frameState's player in step with layoutState so both hold the same options.
        this.frameState.setPlayer(viewOptions);

        // Set Properties
        setTitle(viewOptions.getTitleText());
        // The flag follows the options' isEnabled, but showsSecondary() still needs a non-blank
        // title to return true.
        setShowsSecondary(viewOptions.isEnabled());
        setSubtitle(viewOptions.getSubtitleText());
        setText(viewOptions.getHintText());

        // Notify Changes
        notifyPropertyChanged(com.obratia.core_ui.BR.frameWidth);
        // The frame getters read layoutState directly and have no setters of their own, so each is
        // notified here by hand; a new getter reading layoutState needs its own line in this list.
        notifyPropertyChanged(com.obratia.core_ui.BR.frameHeight);
        notifyPropertyChanged(com.obratia.core_ui.BR.frameHidden);
        notifyPropertyChanged(com.obratia.core_ui.BR.frameEnabled);
        notifyPropertyChanged(com.obratia.core_ui.BR.frameAnimated);
        notifyPropertyChanged(com.obratia.core_ui.BR.frameFocused);
        notifyPropertyChanged(com.obratia.core_ui.BR.toolbarVisible);
        notifyPropertyChanged(com.obratia.core_ui.BR.text);
        notifyPropertyChanged(com.obratia.core_ui.BR.hasText);
        notifyPropertyChanged(com.obratia.core_ui.BR.frameOpen);
        notifyPropertyChanged(com.obratia.core_ui.BR.frameClosed);
    }

    public void setSubtitle(String value) {
        this.subtitle = value;
        notifyPropertyChanged(com.obratia.core_ui.BR.subtitle);
        // hasSubtitle is computed from subtitle, so it is notified along with it.
        notifyPropertyChanged(com.obratia.core_ui.BR.hasSubtitle);
    }

    public void setTitle(String value) {
        this.title = value;
        notifyPropertyChanged(com.obratia.core_ui.BR.title);
        // showsSecondary and showsPlaceholder both test whether the title is blank, so a title
        // change must refresh them too.
        notifyPropertyChanged(com.obratia.core_ui.BR.showsSecondary);
        notifyPropertyChanged(com.obratia.core_ui.BR.showsPlaceholder);
    }

    public void setShowsSecondary(boolean value) {
        this.showsSecondary = value;
        notifyPropertyChanged(com.obratia.core_ui.BR.showsSecondary);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyPropertyChanged(com.obratia.core_ui.BR.enabled);
    }

    public void setDimmed(boolean dimmed) {
        this.dimmed = dimmed;
        notifyPropertyChanged(com.obratia.core_ui.BR.dimmed);
    }

    @Bindable
    public String getCaption() {
        return this.caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
        notifyPropertyChanged(com.obratia.core_ui.BR.caption);
    }

    public void setText(String value) {
        this.text = value;
        notifyPropertyChanged(com.obratia.core_ui.BR.text);
        // hasText is computed from text, so both are notified together.
        notifyPropertyChanged(com.obratia.core_ui.BR.hasText);
    }

    public void setActionEnabled(boolean enabled) {
        this.actionEnabled = enabled;
        notifyPropertyChanged(com.obratia.core_ui.BR.actionEnabled);
    }

    //region ContextButton properties

    @Bindable
    public String getHint() {
        return hint;
    }

    @Bindable
    public Drawable getIcon() {
        return this.icon;
    }
    //endregion

    public ViewState getFrameState() {
        return this.frameState;
    }

    //region Static Frame Properties

    @Bindable
    public int getFrameWidth() {
        // Read live from layoutState; bound views see a change only through the notices in
        // setLayoutState.
        return this.layoutState.getPageIndex();
    }

    @Bindable
    public int getFrameHeight() {
        return this.layoutState.getColumnCount();
    }
    //endregion

    //region Dynamic Toolbar Properties

    @Bindable
    public String getTitle() {
        return this.title;
    }

    @Bindable
    public boolean isDimmed() {
        return this.dimmed;
    }

    @Bindable
    public boolean isFrameHidden() {
        return this.layoutState.isSelectable();
    }

    @Bindable
    public boolean isFrameEnabled() {
        return this.layoutState.isCompact();
    }

    @Bindable
    public boolean isLoading() {
        return this.loading;
    }

    @Bindable
    public boolean isHighlighted() {
        return this.highlighted;
    }

    @Bindable
    public boolean isFrameAnimated() {
        return this.layoutState.isReady();
    }

    @Bindable
    public boolean isFrameFocused() {
        return this.layoutState.isBusy();
    }

    @Bindable
    public boolean isExpanded() {
        return this.expanded;
    }

    @Bindable
    public boolean hasSubtitle() {
        return !Utility.isBlankOrNull(subtitle);
    }

    @Bindable
    public String getSubtitle() {
        return this.subtitle;
    }

    @Bindable
    public String getText() {
        return this.text;
    }

    @Bindable
    public boolean hasText() {
        return !Utility.isBlankOrNull(this.text);
    }

    @Bindable public boolean isToolbarVisible() {
        // True unless the frame state is GONE, and even then true when isFrameHidden or
        // isFrameEnabled is true; for example, GONE with isSelectable true still gives true.
        // setFrameState refreshes it through setLayoutState's notices.
        return frameState.getVisibility() != BaseFragment.VisibilityState.GONE || isFrameHidden() || isFrameEnabled();
    }

    @Bindable
    public boolean showsPlaceholder() {
        // True only when the title is blank or null and the options report isDirty; setTitle and
        // setLayoutState both notify it.
        return Utility.isBlankOrNull(this.title) && this.layoutState.isDirty();
    }

    /**
     * Shows whether or not the title should be shown
     *
     * @return
     */
    @Bindable
    public boolean showsSecondary() {
        // Needs both the flag and a title; for example, a true flag with a null title gives false.
        return this.showsSecondary && !Utility.isBlankOrNull(this.title);
    }

    @Bindable
    public boolean isEnabled() {
        return this.enabled;
    }

    @Bindable
    public boolean isFrameOpen() {
        return this.layoutState.isSearching();
    }

    @Bindable
    public boolean isFrameClosed() {
        return this.layoutState.isSearchable();
    }

    @Bindable
    public boolean isActionEnabled() {
        return this.actionEnabled;
    }
}
