/*
 * Backs a selectable list item for data binding: text fields, and checked, focused, selected,
 * locked and interactive flags, turned into derived values such as visibility, a combined
 * focus/check state and an accessibility description. Setters either call notifyChange, refreshing
 * every binding, or notifyPropertyChanged with one fixed id, refreshing only bindings tied to that
 * id. Two static binding adapters restyle a RelativeLayout background and a TextView from a
 * boolean. Clicks go to the listener given to the constructor.
 */
package com.obratia.bravialounge.viewmodels;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;

import com.obratia.bravialounge.LoungeUtils;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.utils.AccessibilityDescriptions;

public class CheckableItemViewModel extends BindingAdapters {

    public static final float ENABLED_ALPHA = 0.8f;
    public static final float DISABLED_ALPHA = 0.3f;
    private String primaryText;
    private String secondaryText;
    private String tertiaryText;
    private String label;
    private String detailText;
    private String footerText;
    private boolean checked;
    private boolean focused;
    private boolean pressed = false;
    private boolean selected;
    private boolean locked = false;
    private boolean footerVisible = false;
    private boolean visible = false;
    private boolean interactive = true;
    private boolean enabled = true;
    private float iconSize = 30f;

    /**
     * May be null, in which case onClick does nothing.
     */
    private View.OnClickListener clickListener8;

    public CheckableItemViewModel(View.OnClickListener listener8) {
        clickListener8 = listener8;
    }

    @BindingAdapter("ataEnabled")
    public static void bindAtaEnabled(RelativeLayout view, boolean enabled) {
        // Enabled gives alpha 64 of 255, a faint background; disabled gives 255, fully opaque. The
        // view must have a background, or getBackground returns null and this throws.
        int alpha = (enabled) ? 64 : 255;
        view.getBackground().setAlpha(alpha);
    }

    @BindingAdapter("ataEnabledForText")
    public static void bindAtaEnabledForText(TextView view, boolean enabled) {
        int color = (enabled) ? Color.WHITE : Color.BLACK;
        view.setTextColor(color);
        // Text is white at 0.8 alpha when enabled, black at 0.3 when disabled.
        float alpha = (enabled) ? ENABLED_ALPHA : DISABLED_ALPHA;
        view.setAlpha(alpha);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        // Notifies two specific ids instead of calling notifyChange, so only bindings tied to
        // those ids refresh.
        notifyPropertyChanged(153);
        notifyPropertyChanged(152);
    }

    public void setSecondaryText(String text) {
        secondaryText = text;
        notifyChange();
    }

    public void setFooterVisible(boolean visible) {
        footerVisible = visible;
        notifyPropertyChanged(836);
    }

    public void toggleChecked() {
        checked = !checked;
        notifyChange();
    }

    @Bindable
    public String getLabel() {
        return label;
    }

    public boolean isChecked() {
        return checked;
    }

    @Bindable
    public String getTertiaryText() {
        return tertiaryText;
    }

    @Bindable
    public String getPrimaryText() {
        return primaryText;
    }


    @Bindable
    public int getVisibility() {
        return visible ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public String getFormattedText() {
        // Built from detailText; the disabled flag passed is the inverse of isEffectivelyEnabled,
        // and the last argument is always false.
        return AccessibilityDescriptions.buildButtonDescription(getDetailText(), !isEffectivelyEnabled(), false);
    }


    public boolean isPressed() {
        return pressed;
    }

    @Bindable
    public float getIconSize() {
        return iconSize;
    }

    @Bindable
    public String getDetailText() {
        return detailText;
    }

    @Bindable
    public LoungeUtils.CheckState getFocusState4() {
        // On a Bravia TV each of the four focus/check combinations maps to its own state; for
        // example focused and unchecked gives FOCUSED_UNCHECKED.
        if (BraviaAppManager.isBraviaTV()) {
            if (!focused && !checked)
                return LoungeUtils.CheckState.UNFOCUSED_UNCHECKED;
            if (focused && !checked)
                return LoungeUtils.CheckState.FOCUSED_UNCHECKED;
            if (!focused && checked)
                return LoungeUtils.CheckState.UNFOCUSED_CHECKED;
            if (focused && checked)
                return LoungeUtils.CheckState.FOCUSED_CHECKED;
        }

        // On other devices focus is ignored: checked gives UNFOCUSED_CHECKED, anything else
        // UNFOCUSED_UNCHECKED.
        if (checked) return LoungeUtils.CheckState.UNFOCUSED_CHECKED;
        return LoungeUtils.CheckState.UNFOCUSED_UNCHECKED;
    }

    @Bindable
    public String getFooterText() {
        return footerText;
    }

    @Bindable
    public String getSecondaryText() {
        return secondaryText;
    }

    @Bindable
    public int getFooterVisibility() {
        return this.footerVisible ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public boolean isVisible() {
        return visible;
    }

    public boolean isSelected() {
        return selected;
    }

    @Bindable
    public boolean isInteractive() {
        return interactive;
    }

    @Bindable
    public boolean isEffectivelyEnabled() {
        // On a Bravia tablet an interactive item counts as enabled; in every other case the result
        // is the locked flag, which setSelected also sets. Example: tablet, interactive false,
        // locked true returns true.
        if (BraviaAppManager.isBraviaTablet()) {
            // Then check for interactive.
            if (this.interactive) return true;
        }

        return locked;
    }

    @Bindable
    public boolean isEnabled() {
        return enabled;
    }

    @Bindable
    public boolean isDeviceSupported() {
        return BraviaAppManager.alwaysTrue();
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        notifyChange();
    }

    public void setLabel(String text) {
        label = text;
        notifyChange();
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
        notifyChange();
    }

    public void onClick(View v) {
        if (clickListener8 != null) clickListener8.onClick(v);
    }

    /**
     * Only one id is notified, so bindings that listen to other ids keep their old values until
     * another change.
     */
    public void setTertiaryText(String tertiaryText) {
        this.tertiaryText = tertiaryText;
        notifyPropertyChanged(81);
    }

    public void setPrimaryText(String primaryText) {
        this.primaryText = primaryText;
        notifyPropertyChanged(151);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        // Selecting also locks and deselecting unlocks, so isEffectivelyEnabled follows selection
        // unless an interactive tablet item overrides it. setLocked already calls notifyChange, so
        // two full notifications fire.
        setLocked(selected);

        notifyChange();
    }

    public void setInteractive(boolean value) {
        this.interactive = value;

        notifyChange();
    }

    public void setLocked(boolean value) {
        this.locked = value;
        notifyChange();
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
        notifyChange();
    }

    public void setDetailText(String detailText) {
        this.detailText = detailText;
        notifyPropertyChanged(448);
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
        notifyPropertyChanged(587);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // isEffectivelyEnabled does not read this flag; it depends only on interactive and locked.
        notifyPropertyChanged(589);
    }
}
