/*
 * Builds the bindable state for one row in an options list: a title, a description, read-more
 * text, an on/off state with localized switch labels, a focus flag and child
 * SubOptionItemViewModel rows. Three constructors build the row from a title with legal contents,
 * from a DataSection.DataOption whose child options become sub-rows, or from a view type alone.
 * The view type decides whether a checkbox or a switch shows. On a television the enabled and
 * focused flags together pick an OPTION_OPACITY_STATE; elsewhere only the enabled flag does.
 */
package com.obratia.bravialounge.viewmodels;

import android.content.Context;
import android.view.View;

import androidx.databinding.Bindable;

import com.obratia.bravialounge.Utility;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.core.data.DataSection;
import com.obratia.core.data.LegalContent;

import java.util.ArrayList;
import java.util.List;

public class OptionItemViewModel extends BaseViewModel {
    /**
     * Integer.MIN_VALUE marks an id that was never assigned; only the DataOption constructor
     * replaces it.
     */
    private int mOptionId = Integer.MIN_VALUE;
    private String mName = "";
    private String mTitle = "";
    private String mDescription = "";
    private String mReadMore = "";
    private String mReadMoreTitle = "";
    private int mOptionResponse = Integer.MIN_VALUE;
    private boolean mFocusMagnetVisible;
    private Context mContext;
    private Utility.OptionItemType mViewType;
    private List<LegalContent> mLegalContents;

    private boolean mIsEnabled;

    private ArrayList<SubOptionItemViewModel> mSubOptionItemViewModels;

    /**
     * Keeps the switch labels exactly as StringManager returns them, while the DataOption
     * constructor upper-cases them. Rows built here keep the MIN_VALUE id and the empty default
     * description.
     */
    public OptionItemViewModel(Context context, Utility.OptionItemType viewType, String title, List<LegalContent> contents) {
        mContext = context;
        mViewType = viewType;
        mTitle = title;
        mLegalContents = contents;

        mSubOptionItemViewModels = new ArrayList<>();

        mSwitchTextOn = StringManager.getText(StringManager.StringKey.on);
        mSwitchTextOff = StringManager.getText(StringManager.StringKey.off);

        notifyChange();
    }

    /**
     * getChildOptions must return a non-null collection for the for-each loop. Each child becomes
     * a SubOptionItemViewModel with this row's view type, in the same order.
     */
    public OptionItemViewModel(Context context, Utility.OptionItemType viewType, DataSection.DataOption option) {
        super();
        mContext = context;
        mViewType = viewType;
        mSubOptionItemViewModels = new ArrayList<>();

        // toUpperCase() uses the default locale's case rules.
        mSwitchTextOn = StringManager.getText(StringManager.StringKey.on).toUpperCase();
        mSwitchTextOff = StringManager.getText(StringManager.StringKey.off).toUpperCase();

        mDataOption = option;

        for (DataSection.DataOption cOption : option.getChildOptions()) {
            mSubOptionItemViewModels.add(new SubOptionItemViewModel(viewType, cOption));
        }

        mOptionId = option.getOptionId();
        mName = option.getName();
        mTitle = option.getTitle();
        mDescription = option.getDescription();
        mReadMoreTitle = option.getReadMoreTitle();
        mReadMore = option.getReadMoreOne();

        notifyChange();
    }

    public OptionItemViewModel(Context context, Utility.OptionItemType viewType) {
        mContext = context;
        mViewType = viewType;
        mSubOptionItemViewModels = new ArrayList<>();

        notifyChange();
    }

    public int getOptionId () {
        return mOptionId;
    }

    @Bindable
    public boolean getIsEnabled () {
        return mIsEnabled;
    }

    public void setIsEnabled (boolean enabled) {
        mIsEnabled = enabled;

        notifyChange();
    }

    private boolean mIsFocused;
    private String mSwitchTextOn;
    private String mSwitchTextOff;

    private DataSection.DataOption mDataOption;

    public int getOptionResponse() {
        return mOptionResponse;
    }

    @Bindable
    public String getTitle () {
        return mTitle;
    }

    @Bindable
    public String getReadMoreTitle() {
        return mReadMoreTitle;
    }

    @Bindable
    public String getReadMore () {
        return mReadMore;
    }

    @Bindable
    public String getDescription () {
        return mDescription;
    }

    @Bindable
    public int getDescriptionVisible () {
        // Hides the description row for both null and empty descriptions.
        return (Utility.isEmptyOrNull(mDescription) ?  View.GONE : View.VISIBLE);
    }

    public void addSubOptionViewModel (SubOptionItemViewModel subOptionItemViewModel) {
        mSubOptionItemViewModels.add(subOptionItemViewModel);
    }

    @Bindable
    public boolean getIsFocused () {
        return mIsFocused;
    }

    /**
     * Fires two specific ids instead of notifyChange, unlike setIsEnabled and
     * setFocusMagnetVisible, which refresh every binding.
     */
    public void setIsFocused(boolean mIsFocused) {
        this.mIsFocused = mIsFocused;

        this.notifyPropertyChanged(230);
        this.notifyPropertyChanged(330);
    }

    @Bindable
    public Utility.OPTION_OPACITY_STATE getOptionState() {
        // All four focus/enabled combinations map to distinct states here; e.g. focused but not
        // enabled gives FOCUSED_UNCHECKED.
        if (Utility.isTelevision(mContext)) {
            if (!mIsFocused && !mIsEnabled)
                return Utility.OPTION_OPACITY_STATE.UNFOCUSED_UNCHECKED;
            else if (mIsFocused && !mIsEnabled)
                return Utility.OPTION_OPACITY_STATE.FOCUSED_UNCHECKED;
            else if (!mIsFocused && mIsEnabled)
                return Utility.OPTION_OPACITY_STATE.UNFOCUSED_CHECKED;
            else
                return Utility.OPTION_OPACITY_STATE.FOCUSED_CHECKED;
        }
        else {
            // Off television, focus is ignored and only the enabled flag picks between the two
            // unfocused states.
            return this.mIsEnabled ?
                    Utility.OPTION_OPACITY_STATE.UNFOCUSED_CHECKED :
                    Utility.OPTION_OPACITY_STATE.UNFOCUSED_UNCHECKED;
        }
    }

    @Bindable
    public int getCheckboxVisible () {
        // LEGALS rows reuse the checkbox, and SETTINGS_OPTIONAL_DATA rows reuse the switch in the
        // getter below.
        return (mViewType == Utility.OptionItemType.CHECKBOX || mViewType == Utility.OptionItemType.LEGALS ? View.VISIBLE : View.GONE);
    }

    @Bindable
    public int getSwitchVisible () {
        return (mViewType == Utility.OptionItemType.SWITCH || mViewType == Utility.OptionItemType.SETTINGS_OPTIONAL_DATA ? View.VISIBLE : View.GONE);
    }

    @Bindable
    public boolean getSwitchOffTextVisible () {
        // The on/off text getters require the SWITCH type, so SETTINGS_OPTIONAL_DATA rows get
        // false from both. getSwitchOffTextVisibility and getSwitchTextVisibility ignore the type.
        return mViewType == Utility.OptionItemType.SWITCH && !mIsEnabled;
    }

    @Bindable
    public boolean getSwitchOffTextVisibility () {
        return !mIsEnabled;
    }

    @Bindable
    public boolean getSwitchOnTextVisible () {
        return mViewType == Utility.OptionItemType.SWITCH && mIsEnabled;
    }

    public List<LegalContent> getLegalContents() {
        return mLegalContents;
    }

    public ArrayList<SubOptionItemViewModel> getSubOptionItemViewModels() {
        return mSubOptionItemViewModels;
    }

    /**
     * Replaces the list reference, so later addSubOptionViewModel calls append to the list passed
     * in here.
     */
    public void setSubOptionItemViewModels(ArrayList<SubOptionItemViewModel> mSubOptionItemViewModels) {
        this.mSubOptionItemViewModels = mSubOptionItemViewModels;
    }

    public Utility.OptionItemType getViewType() {
        return mViewType;
    }

    @Bindable
    public String getSwitchText() {
        // Switch labels are picked from the enabled flag, so they follow setIsEnabled through its
        // notifyChange.
        return (mIsEnabled ? mSwitchTextOn : mSwitchTextOff);
    }

    @Bindable
    public String getSwitchTextOn() {
        return mSwitchTextOn;
    }

    @Bindable
    public boolean getSwitchTextVisibility() {
        return mIsEnabled;
    }

    public String getSwitchTextOff() {
        return mSwitchTextOff;
    }

    @Bindable
    public int getFocusMagnetVisible() {
        return mFocusMagnetVisible ? View.VISIBLE : View.GONE;
    }

    public void setFocusMagnetVisible(boolean visible) {
        mFocusMagnetVisible = visible;

        notifyChange();
    }
}
