/*
 * Backs one row of a settings list. The row's type decides whether the checkbox or the switch
 * indicator shows, and the focused and checked flags combine into one of four CheckState values.
 * setHighlighted also sets the alpha, switching between full and dim. Some setters store a value
 * without notifying bindings, so those values appear only after another change triggers a refresh.
 */
package com.obratia.bravialounge.viewmodels;

import android.view.View;

import androidx.databinding.Bindable;

import com.obratia.bravialounge.LoungeUtils;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.core.data.MediaInfo;

public class SettingItemViewModel extends BindingAdapters {

    /**
     * The starting alpha of every row, and the value used whenever a row is not highlighted.
     */
    public static final float DIM_ALPHA2 = 0.25f;
    public static final float FULL_ALPHA = 1.0f;
    private LoungeUtils.SettingsOptionType type;
    /**
     * Stays Integer.MIN_VALUE unless the media option constructor or setId assigns an id.
     */
    private int id = Integer.MIN_VALUE;
    private String title = "";
    private String description = "";
    private String valueText = "";
    private String secondary = "";
    private float alpha = DIM_ALPHA2;
    private boolean visible = true;
    private boolean highlighted;
    private boolean checked;
    private boolean focused;
    private boolean pending2;

    private String onText, offText;

    public SettingItemViewModel(LoungeUtils.SettingsOptionType type) {
        this.type = type;
    }

    public SettingItemViewModel(LoungeUtils.SettingsOptionType type, MediaInfo.MediaOption mediaOption) {
        this.type = type;

        this.id = mediaOption.getMinValue();
        this.title = mediaOption.getLabel();
        this.description = mediaOption.getHint();
        this.valueText = mediaOption.getCode();
        this.secondary = mediaOption.getDefaultValue();
        notifyChange();
        // Only this constructor sets onText and offText, so rows built with the other constructors
        // get null from getStateText.
        this.onText = StringManager.getText(StringManager.StringKey.on).toUpperCase();
        this.offText = StringManager.getText(StringManager.StringKey.off).toUpperCase();
    }

    public SettingItemViewModel(LoungeUtils.SettingsOptionType type, String title, String subtitle) {
        this.type = type;
        // The title argument is stored as the description, and the subtitle as the secondary text;
        // title stays "".
        this.description = title;
        this.secondary = subtitle;
    }

    public int getCheckVisibility() {
        // INVISIBLE rather than GONE, so rows of other types keep the checkbox's space.
        return type == LoungeUtils.SettingsOptionType.CHECKBOX || type == LoungeUtils.SettingsOptionType.LEGALS
                ? View.VISIBLE
                : View.INVISIBLE;
    }

    @Bindable
    public String getValueText() {
        return valueText;
    }

    @Bindable
    public boolean isChecked() {
        return checked;
    }

    @Bindable
    public boolean isPending() {
        return pending2;
    }

    public int getVisibility() {
        return visible ? View.VISIBLE : View.INVISIBLE;
    }

    @Bindable
    public boolean isHighlighted() {
        return highlighted;
    }

    @Bindable
    public float getAlpha() {
        return alpha;
    }

    @Bindable
    public LoungeUtils.CheckState getState() {
        // Each focused/checked pair maps to one CheckState; for example, focused and unchecked
        // gives FOCUSED_UNCHECKED.
        if (!focused && !checked) {
            return LoungeUtils.CheckState.UNFOCUSED_UNCHECKED;
        } else if (focused && !checked) {
            return LoungeUtils.CheckState.FOCUSED_UNCHECKED;
        } else if (!focused && checked) {
            return LoungeUtils.CheckState.UNFOCUSED_CHECKED;
        } else {
            return LoungeUtils.CheckState.FOCUSED_CHECKED;
        }
    }

    /**
     * Package-private, unlike the other bindable getters.
     */
    @Bindable boolean isFocused() {
        return focused;
    }

    public String getSecondaryText() {
        return secondary;
    }

    public int getId() {
        return id;
    }

    @Bindable
    public boolean isOffSwitch() {
        // False for any type other than SWITCH and SETTINGS_OPTIONAL_DATA; for those two types,
        // exactly one of isOffSwitch and isOnSwitch is true.
        return (type == LoungeUtils.SettingsOptionType.SWITCH || type == LoungeUtils.SettingsOptionType.SETTINGS_OPTIONAL_DATA) && !checked;
    }

    @Bindable
    public boolean isOnSwitch() {
        return (type == LoungeUtils.SettingsOptionType.SWITCH || type == LoungeUtils.SettingsOptionType.SETTINGS_OPTIONAL_DATA) && checked;
    }

    @Bindable
    public String getStateText() {
        return checked ? onText : offText;
    }

    public String getOffText() {
        return offText;
    }

    public String getOnText() {
        return onText;
    }

    public int getSwitchVisibility() {
        return type == LoungeUtils.SettingsOptionType.SWITCH || type == LoungeUtils.SettingsOptionType.SETTINGS_OPTIONAL_DATA
                ? View.VISIBLE
                : View.INVISIBLE;
    }

    @Bindable
    public String getDescription() {
        return description;
    }

    public LoungeUtils.SettingsOptionType getType() {
        return type;
    }

    public void setValueText(String value) {
        // No notification, so the bound value text updates only on a later refresh.
        this.valueText = value;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        // notifyChange refreshes every binding, since the state, the state text and both switch
        // flags depend on checked.
        notifyChange();
    }

    public void setPending(boolean pending) {
        this.pending2 = pending;
        // Notifies two property ids, so both bindings that depend on pending refresh.
        notifyPropertyChanged(353);
        notifyPropertyChanged(491);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        // Alpha goes to 1.0 when highlighted and 0.25 otherwise, through setAlpha, which sends its
        // own notification before the highlight id is notified.
        setAlpha(highlighted ? FULL_ALPHA : DIM_ALPHA2);
        notifyPropertyChanged(478);
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
        // Two ids are notified, because getState depends on focused as well as on the focused flag
        // itself.
        notifyPropertyChanged(512);
        notifyPropertyChanged(491);
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
        notifyPropertyChanged(731);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** The note shows as the row's secondary text. */
    public void setNote(String note) {
        // Overwrites the same secondary field that the constructors fill, without notifying
        // bindings.
        this.secondary = note;
    }
}
