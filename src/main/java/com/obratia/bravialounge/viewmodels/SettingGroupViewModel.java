/*
 * Holds the observable state for one settings row or group of rows in a data-bound list: its type,
 * label, note and hint strings, a checked/highlighted pair, on/off texts and a list of child
 * SettingItemViewModel rows. The constructor chosen decides which fields get filled. The
 * MediaOption constructor builds the children from the setting's own children and copies setting
 * fields into the display strings. Layouts read state through the @Bindable getters, and
 * setVisible, setChecked and setHighlighted push changes back through data-binding notifications.
 */
package com.obratia.bravialounge.viewmodels;

import android.content.Context;
import android.view.View;

import androidx.databinding.Bindable;

import com.obratia.bravialounge.BR;
import com.obratia.bravialounge.LoungeUtils;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.core.data.Genre;
import com.obratia.core.data.MediaInfo;

import java.util.ArrayList;
import java.util.List;

public class SettingGroupViewModel extends BindingAdapters {

    /**
     * Plain flags behind the visibility, check-state and switch getters. They start false, so a
     * new row is hidden and unchecked until setVisible or setChecked runs.
     */
    private boolean checked, visible, highlighted;
    private LoungeUtils.SettingsOptionType itemType;
    private String label = "", note = "", extraInfo = "", hint = "";
    private String onText, offText;
    private List<Genre> options;
    private ArrayList<SettingItemViewModel> items;
    /**
     * Both start at Integer.MIN_VALUE. Only the MediaOption constructor replaces numericValue,
     * with the setting's minimum value.
     */
    private int numericValue = Integer.MIN_VALUE, initialValue = Integer.MIN_VALUE;
    private String description = "";
    private Context context;
    private MediaInfo.MediaOption setting;

    /**
     * Bare row with no label, options or on/off texts. onText and offText stay null here, so
     * getStateText returns null for rows built this way.
     */
    public SettingGroupViewModel(Context context, LoungeUtils.SettingsOptionType type){
        this.context = context;
        itemType = type;
        items = new ArrayList<>();
        notifyChange();
    }

    /**
     * Row with a label and a Genre option list. The on/off texts are taken from StringManager
     * unchanged, unlike the MediaOption constructor, which upper-cases them.
     */
    public SettingGroupViewModel(Context context, LoungeUtils.SettingsOptionType type, String label, List<Genre> options){
        this.context = context;
        itemType = type;
        this.label = label;
        this.options = options;
        items = new ArrayList<>();
        onText = StringManager.getText(StringManager.StringKey.on);
        offText = StringManager.getText(StringManager.StringKey.off);
        notifyChange();
    }

    /**
     * Builds the row from a MediaOption. setting.getChildren() is iterated without a null check,
     * so setting must be non-null and have a child list.
     */
    public SettingGroupViewModel(Context context, LoungeUtils.SettingsOptionType type, MediaInfo.MediaOption setting){
        this.context = context;
        itemType = type;
        items = new ArrayList<>();
        onText = StringManager.getText(StringManager.StringKey.on).toUpperCase();
        offText = StringManager.getText(StringManager.StringKey.off).toUpperCase();
        this.setting = setting;
        for (MediaInfo.MediaOption child : setting.getChildren()){
            // Only children whose option type is SWITCH become switch items. Every other child
            // type maps to NONE.
            LoungeUtils.SettingsOptionType optionType = child.getOptionType() == MediaInfo.MediaOption.OptionType.SWITCH ? LoungeUtils.SettingsOptionType.SWITCH : LoungeUtils.SettingsOptionType.NONE;
            SettingItemViewModel item = new SettingItemViewModel(optionType, child);
            // A child item is shown only when its hint is non-blank, and isEmptyItem relies on
            // this for the first item.
            item.setVisible(!LoungeUtils.isBlank(child.getHint()));
            items.add(item);
        }
        // Setting fields are copied into differently named display fields: label becomes
        // description, hint becomes label, code becomes note, placeholder becomes hint, and the
        // default value becomes extraInfo.
        numericValue = setting.getMinValue();
        description = setting.getLabel();
        label = setting.getHint();
        note = setting.getCode();
        hint = setting.getPlaceholder();
        extraInfo = setting.getDefaultValue();
        notifyChange();
    }

    /**
     * Appends to the live list with no change notification, so a bound view only sees the new item
     * on the next notification.
     */
    public void addItem(SettingItemViewModel item) {
        items.add(item);
    }

    @Bindable
    public int getCheckboxVisibility (){
        // The checkbox shows for two types, CHECKBOX and LEGALS, and is GONE for all others.
        return itemType == LoungeUtils.SettingsOptionType.CHECKBOX || itemType == LoungeUtils.SettingsOptionType.LEGALS ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public String getNote(){
        return note;
    }

    @Bindable
    public int getNoteVisibility(){
        return LoungeUtils.isBlank(note) ? View.GONE : View.VISIBLE;
    }

    @Bindable
    public  int getVisibility(){
        return visible ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public boolean isEmptyItem(){
        // Result by case: no backing setting gives true; a setting with an empty item list gives
        // false; otherwise it is empty when the setting has no children or the first item is not
        // VISIBLE, e.g. a first child with a blank hint gives true.
        if (setting == null){
            return true;
        } else if (items.isEmpty())
            return false;
        else {
            boolean empty = true;
            if (setting.getChildren().isEmpty())
                empty = true;
            else if (items.get(0).getVisibility() != View.VISIBLE){
                empty = true;
            }
            else {
                empty = false;
            }
            return empty;
        }
    }

    @Bindable
    public boolean isChecked () { return checked; }

    @Bindable
    public boolean isHighlighted(){
        return highlighted;
    }

    public List<Genre> getOptions() {
        return options;
    }

    public int getNumericValue() {
        return numericValue;
    }

    public int getInitialValue() { return initialValue; }

    @Bindable
    public LoungeUtils.CheckState getCheckState() {
        // On a non-tablet the highlight is ignored, so only the two UNFOCUSED states can come
        // back.
        if (!LoungeUtils.isTablet(context)){
            return  checked ? LoungeUtils.CheckState.UNFOCUSED_CHECKED : LoungeUtils.CheckState.UNFOCUSED_UNCHECKED;
        }  else {
            // On a tablet the four highlighted/checked combinations map one-to-one onto the four
            // CheckState values, e.g. highlighted and unchecked gives FOCUSED_UNCHECKED.
            if (!highlighted && !checked){
                return LoungeUtils.CheckState.UNFOCUSED_UNCHECKED;
            } else if (highlighted && !checked){
                return LoungeUtils.CheckState.FOCUSED_UNCHECKED;
            } else if (!highlighted && checked){
                return LoungeUtils.CheckState.UNFOCUSED_CHECKED;
            } else {
                return LoungeUtils.CheckState.FOCUSED_CHECKED;
            }
        }
    }

    public void setVisible(boolean visible){
        this.visible = visible;
        notifyChange();
    }

    /**
     * notifyChange refreshes every bound property, since checked feeds checkState, stateText,
     * switchOn/Off, unchecked and toggled.
     */
    public void setChecked (boolean checked){
        this.checked = checked;
        notifyChange();
    }

    @Bindable
    public String getExtraInfo() {
        return extraInfo;
    }

    @Bindable
    public String getHint() {
        return hint;
    }

    /**
     * Returns the list itself, not a copy, so callers that change it change this row.
     */
    public ArrayList<SettingItemViewModel> getItems(){
        return items;
    }

    /**
     * Only checkState and highlighted read this flag, so only those two properties are notified
     * rather than the whole object.
     */
    public void setHighlighted(boolean highlighted){
        this.highlighted = highlighted;
        notifyPropertyChanged(BR.checkState);
        notifyPropertyChanged(BR.highlighted);
    }

    /**
     * Replaces the list reference with no notification. Later addItem calls go into the list
     * passed in here.
     */
    public void setItems(ArrayList<SettingItemViewModel> items) {
        this.items = items;
    }

    @Bindable
    public boolean isUnchecked(){
        return !checked;
    }

    @Bindable
    public boolean isSwitchOff(){
        // True only for SWITCH rows that are unchecked. isSwitchOn is the checked counterpart, so
        // for any other type both are false.
        return itemType == LoungeUtils.SettingsOptionType.SWITCH && !checked;
    }

    @Bindable
    public boolean isSwitchOn(){
        return itemType == LoungeUtils.SettingsOptionType.SWITCH && checked;
    }

    @Bindable
    public String getStateText() {
        // Returns one of the texts fixed by the constructor; the MediaOption constructor gives
        // them in upper case.
        return checked ? onText : offText;
    }

    public String getOffText() {
        return offText;
    }

    @Bindable
    public String getOnText() {
        return onText;
    }

    @Bindable
    public boolean isToggled(){
        return checked;
    }

    @Bindable
    public int getSwitchVisibility(){
        // The switch area shows for two types, SWITCH and SETTINGS_OPTIONAL_DATA.
        return itemType == LoungeUtils.SettingsOptionType.SWITCH || itemType == LoungeUtils.SettingsOptionType.SETTINGS_OPTIONAL_DATA ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public String getLabel(){
        return label;
    }

    public LoungeUtils.SettingsOptionType getItemType(){
        return itemType;
    }
}
