/*
 * Holds the state of one option row: a checkbox, legals, switch or optional-data setting. The
 * row's visibility, switch text, opacity and four-way option state all come from its view type and
 * its enabled, focused and clickable flags. Rows can be built from a DataOption, from a bare type,
 * or from a title and read-more text. Setters fire either a full notifyChange or notifications for
 * specific property ids so the bound layout refreshes.
 */
package com.obratia.bravialounge.viewmodels;

import android.view.View;

import androidx.databinding.Bindable;

import com.obratia.bravialounge.Utility;
import com.obratia.bravialounge.Utility.OPTION_OPACITY_STATE;
import com.obratia.bravialounge.Utility.OptionItemType;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.core.data.DataSection.DataOption;

public class SubOptionItemViewModel extends BaseViewModel {

    /**
     * setOptionClickable applies these opacities: 1 when the row is clickable and 0.25 when it is
     * not; a new row starts at 0.25.
     */
    public static final float SWITCH_DESELECTED_OPACITY = 0.25f;
    public static final float SWITCH_SELECTED_OPACITY = 1f;
    /**
     * Integer.MIN_VALUE marks an id that was never set, which happens with the constructors that
     * take no DataOption.
     */
    private int mSubOptionId = Integer.MIN_VALUE;
    private OptionItemType mViewType;
    private boolean mEnabled;
    private String mName = "";
    private String mTitle = "";
    private String mDescription = "";
    private String mReadMore = "";
    private float mSubOptionOpacity = SWITCH_DESELECTED_OPACITY;
    private String mSwitchTextOff;
    private String mSwitchTextOn;
    private boolean mFocused;
    private boolean mOptionClickable;
    private boolean mParentFocused;

    public SubOptionItemViewModel(OptionItemType viewType) {
        mViewType = viewType;
    }

    public SubOptionItemViewModel(OptionItemType viewType, DataOption dataItem) {
        mViewType = viewType;
        mSubOptionId = dataItem.getOptionId();
        mName = dataItem.getName();
        mTitle = dataItem.getTitle();
        mDescription = dataItem.getDescription();
        mReadMore = dataItem.getReadMoreOne();
        notifyChange();
        // The on/off switch labels are loaded only in this constructor; rows built otherwise keep
        // them null, so getSwitchText returns null for those rows.
        mSwitchTextOn = StringManager.getText(StringManager.StringKey.on).toUpperCase();
        mSwitchTextOff = StringManager.getText(StringManager.StringKey.off).toUpperCase();

    }

    public SubOptionItemViewModel(OptionItemType viewType, String title, String readMore) {
        mViewType = viewType;
        mTitle = title;
        mReadMore = readMore;
    }

    @Bindable
    public boolean getEnabled() {
        return mEnabled;
    }


    /**
     * A full notifyChange is used because switch text, switch text visibility and option state all
     * depend on mEnabled.
     */
    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
        notifyChange();
    }
    @Bindable
    public String getTitle() {
        return mTitle;
    }
    /**
     * Stores the title with no notification, so bound views show it only after a later
     * notifyChange.
     */
    public void setTitle(String title) {
        mTitle = title;

    }
    @Bindable
    public String getDescription() {
        return mDescription;
    }
    public void setDescription(String description) {
        mDescription = description;
    }
    public String getReadMore() {
        return mReadMore;
    }
    public int getSubOptionId() {
        return mSubOptionId;
    }

    public void setSubOptionId(int id) {
        mSubOptionId = id;

    }
    public int getCheckboxVisible() {
        // INVISIBLE, not GONE, is used so the checkbox keeps its layout space on rows that hide
        // it.
        return (mViewType == OptionItemType.CHECKBOX || mViewType == OptionItemType.LEGALS) ? View.VISIBLE : View.INVISIBLE;
    }
    public int getSwitchVisible() {
        return (mViewType == OptionItemType.SWITCH || mViewType == OptionItemType.SETTINGS_OPTIONAL_DATA) ? View.VISIBLE : View.INVISIBLE;
    }

    @Bindable
    public boolean getSwitchOffTextVisible() {
        // For switch-type rows exactly one of the off and on labels is visible, chosen by
        // mEnabled; other row types show neither.
        return (mViewType == OptionItemType.SWITCH || mViewType == OptionItemType.SETTINGS_OPTIONAL_DATA) && !mEnabled;
    }
    @Bindable
    public boolean getSwitchOnTextVisible() {
        return (mViewType == OptionItemType.SWITCH || mViewType == OptionItemType.SETTINGS_OPTIONAL_DATA) && mEnabled;
    }
    @Bindable
    public float getSubOptionOpacity() {
        return mSubOptionOpacity;
    }
    public void setSubOptionOpacity(float opacity) {
        mSubOptionOpacity = opacity;
        notifyPropertyChanged(497);
    }
    @Bindable
    public boolean getIsFocused() {
        return mFocused;
    }
    public void setIsFocused(boolean focused) {
        // Notifies this property and one more id that setParentFocused also notifies, so bindings
        // using either focus flag re-evaluate.
        mFocused = focused;
        notifyPropertyChanged(230);
        notifyPropertyChanged(330);
    }
    @Bindable
    /*package*/ boolean getParentFocused() {
        return mParentFocused;
    }
    public void setParentFocused(boolean focused) {
        mParentFocused = focused;
        notifyPropertyChanged(346);
        notifyPropertyChanged(330);
    }

    /**
     * Maps parent focus and enabled to four states; the row's own mFocused is not used here. For
     * example, a focused parent with a disabled option gives FOCUSED_UNCHECKED.
     */
    @Bindable
    public OPTION_OPACITY_STATE getOptionState() {
        if (!mParentFocused && !mEnabled) {
            return OPTION_OPACITY_STATE.UNFOCUSED_UNCHECKED;
        }
        else if (mParentFocused && !mEnabled) {
            return OPTION_OPACITY_STATE.FOCUSED_UNCHECKED;
        }
        else if (!mParentFocused && mEnabled) {
            return OPTION_OPACITY_STATE.UNFOCUSED_CHECKED;
        }
        else {
            return OPTION_OPACITY_STATE.FOCUSED_CHECKED;
        }
    }
    @Bindable
    public boolean getOptionClickable() {
        return mOptionClickable;
    }
    public void setOptionClickable(boolean clickable) {
        mOptionClickable = clickable;
        // Clickability also sets opacity through setSubOptionOpacity, which fires its own
        // notification before the clickable property is notified.
        setSubOptionOpacity(clickable ? SubOptionItemViewModel.SWITCH_SELECTED_OPACITY : SubOptionItemViewModel.SWITCH_DESELECTED_OPACITY);
        notifyPropertyChanged(319);
    }

    @Bindable
    public String getSwitchText() {
        // Returns the on label when enabled and the off label otherwise; both are upper-cased in
        // the DataOption constructor.
        return mEnabled ? mSwitchTextOn : mSwitchTextOff;
    }

    public String getSwitchTextOn() {
        return mSwitchTextOn;
    }

    public String getSwitchTextOff() {
        return mSwitchTextOff;
    }

    public Utility.OptionItemType getViewType() {
        return mViewType;
    }
}
