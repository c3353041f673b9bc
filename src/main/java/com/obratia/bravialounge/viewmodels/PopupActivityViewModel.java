/*
 * Holds the text, images and on/off flags of a popup dialog for data binding, turning the flags
 * into View visibility constants and a four-way checkbox opacity state for the layout to read.
 * Setters notify a single property id, or call notifyChange to refresh every property where more
 * than one bindable getter derives from the same field. Key codes passed one at a time to
 * checkCodeSequence are matched against a configured sequence. After each code, the result
 * reported to BraviaAppManager says whether the whole sequence has just been completed.
 */
package com.obratia.bravialounge.viewmodels;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;

import com.obratia.bravialounge.Utility;
import com.obratia.bravialounge.managers.BraviaAppManager;

public class PopupActivityViewModel extends BaseViewModel {
    private String mTitle = "";
    private String mDescription = "";
    private String mPositiveButtonText = "";
    private String mNegativeButtonText = "";
    private String mFooterText = "";
    private Drawable mTitleImage;
    private String mCheckBoxText = "";
    private boolean mShowTitle = true;
    private boolean mShowTitleImage = false;
    private boolean mShowPositiveButton = true;
    private boolean mShowNegativeButton = true;
    private boolean mShowFooter = false;
    private boolean mIsCheckBoxVisible = false;
    private boolean mIsCheckBoxChecked = false;
    private boolean mShowLoader = false;
    private boolean mIsCheckBoxFocused = false;
    private boolean mIsRedemptionPopup = false;
    private int mDescriptionAlignment = 1;
    private boolean mIsBypassEnabled = false;
    private int mBypassCodeIndex = 0;
    /**
     * Key codes that must be entered in order; mBypassCodeIndex counts how many of them have
     * matched so far.
     */
    private int[] mMaintenanceModeBypassKeyArray;
    /**
     * Line count at which the description's scroll container becomes focusable.
     */
    private static final int MIN_DESCRIPTION_SCROLL_LINES = 8;

    public PopupActivityViewModel(View.OnClickListener onClickListener) {
        // Stores the click listener in a field inherited from BaseViewModel.
        mOnClickListener = onClickListener;
    }

    @Bindable
    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
        notifyPropertyChanged(545);
    }

    @Bindable
    public Drawable getTitleImage() {
        return mTitleImage;
    }

    public void setTitleImage(Drawable titleImage) {
        mTitleImage = titleImage;
        notifyPropertyChanged(547);
    }
    
    @Bindable
    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
        // Calls notifyChange rather than notifying one id, because getDescriptionVisible is also
        // derived from mDescription.
        notifyChange();
    }

    @Bindable
    public String getPositiveButtonText() {
        // The text is upper-cased with the default locale on every read; the stored text keeps its
        // case, and a null stays null.
        if (mPositiveButtonText != null) {
            return mPositiveButtonText.toUpperCase();
        }
        return mPositiveButtonText;
    }

    public void setPositiveButtonText(String positiveButtonText) {
        mPositiveButtonText = positiveButtonText;
        notifyPropertyChanged(395);
    }

    @Bindable
    public String getNegativeButtonText() {
        if (mNegativeButtonText != null) {
            return mNegativeButtonText.toUpperCase();
        }
        return mNegativeButtonText;
    }

    public void setNegativeButtonText(String negativeButtonText) {
        mNegativeButtonText = negativeButtonText;
        notifyPropertyChanged(288);
    }

    @Bindable
    public int getTitleVisible() {
        // Uses INVISIBLE rather than GONE, so a hidden title still takes up its space; the title
        // image, footer, checkbox and loader use GONE instead.
        return mShowTitle ? View.VISIBLE : View.INVISIBLE;
    }

    public void setShowTitle(boolean showTitle) {
        mShowTitle = showTitle;
        notifyPropertyChanged(553);
    }

    @Bindable
    public int getTitleImageVisible() {
        return mShowTitleImage ? View.VISIBLE : View.GONE;
    }

    public void setShowTitleImage(boolean showTitleImage) {
        mShowTitleImage = showTitleImage;
        notifyPropertyChanged(549);
    }

    @Bindable
    public int getPositiveButtonVisible() {
        return mShowPositiveButton ? View.VISIBLE : View.INVISIBLE;
    }

    public void setShowPositiveButton(boolean showPositiveButton) {
        mShowPositiveButton = showPositiveButton;
        notifyPropertyChanged(396);
    }

    public boolean getShowPositiveButton() {
        return mShowPositiveButton;
    }

    @Bindable
    public int getNegativeButtonVisible() {
        return mShowNegativeButton ? View.VISIBLE : View.INVISIBLE;
    }

    public void setShowNegativeButton(boolean showNegativeButton) {
        mShowNegativeButton = showNegativeButton;
        notifyPropertyChanged(289);
    }

    public boolean getShowNegativeButton() {
        return mShowNegativeButton;
    }

    @Bindable
    public String getFooterText() {
        return mFooterText;
    }

    public void setFooterText(String footerText) {
        mFooterText = footerText;
        notifyPropertyChanged(199);
    }

    @Bindable
    public int getFooterVisible() {
        return mShowFooter ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public boolean getShowFooter() {
        return mShowFooter;
    }

    /**
     * Both getFooterVisible and getShowFooter derive from mShowFooter, and this setter sends two
     * separate property notifications.
     */
    public void setFooterVisible(boolean showFooter) {
        mShowFooter = showFooter;
        notifyPropertyChanged(200);
        notifyPropertyChanged(480);
    }

    @Bindable
    public String getCheckBoxText() {
        return mCheckBoxText;
    }

    public void setCheckBoxText(String checkBoxText) {
        mCheckBoxText = checkBoxText;
        notifyPropertyChanged(64);
    }
    
    @Bindable
    public boolean isCheckBoxVisible() {
        return mIsCheckBoxVisible;
    }

    /**
     * The Boolean is unboxed on assignment, so a null argument throws NullPointerException.
     */
    public void setIsCheckboxVisible(Boolean checkBoxVisible) {
        mIsCheckBoxVisible = checkBoxVisible;
        notifyPropertyChanged(65);
        notifyPropertyChanged(66);
    }

    @Bindable
    public boolean isCheckBoxChecked() {
        return mIsCheckBoxChecked;
    }

    /**
     * Calls notifyChange so that getOptionState, which combines the checked and focused flags, is
     * read again along with isCheckBoxChecked.
     */
    public void setIsCheckBoxChecked(Boolean checkBoxChecked) {
        mIsCheckBoxChecked = checkBoxChecked;
        notifyChange();
    }

    /**
     * Focus only affects getOptionState, which has no notification of its own here, so every
     * property is refreshed.
     */
    public void setIsCheckBoxFocused(boolean checkBoxFocused) {
        mIsCheckBoxFocused = checkBoxFocused;
        notifyChange();
    }

    @Bindable
    public int getCheckBoxVisibility() {
        return mIsCheckBoxVisible ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public Utility.OPTION_OPACITY_STATE getOptionState() {
        // Maps the two flags to one of four states; for example, focused and unchecked gives
        // FOCUSED_UNCHECKED, and focused and checked falls through to FOCUSED_CHECKED.
        if (!mIsCheckBoxFocused && !mIsCheckBoxChecked) {
            return Utility.OPTION_OPACITY_STATE.UNFOCUSED_UNCHECKED;
        }
        else if (mIsCheckBoxFocused && !mIsCheckBoxChecked) {
            return Utility.OPTION_OPACITY_STATE.FOCUSED_UNCHECKED;
        }
        else if (!mIsCheckBoxFocused && mIsCheckBoxChecked) {
            return Utility.OPTION_OPACITY_STATE.UNFOCUSED_CHECKED;
        }
        else {
            return Utility.OPTION_OPACITY_STATE.FOCUSED_CHECKED;
        }
    }

    @Bindable
    public boolean getDescriptionVisible() {
        // Returns true only for a description that Utility.isEmptyOrNull treats as non-empty.
        return !Utility.isEmptyOrNull(mDescription);
    }

    @Bindable
    public int getLoaderVisible() {
        return mShowLoader ? View.VISIBLE : View.GONE;
    }

    public void setShowLoader(boolean show) {
        mShowLoader = show;
        notifyPropertyChanged(481);
    }

    @Bindable
    public boolean isRedemptionPopup() {
        return mIsRedemptionPopup;
    }

    public void setIsRedemptionPopup(boolean redemptionPopup) {
        mIsRedemptionPopup = redemptionPopup;
        notifyPropertyChanged(448);
    }

    @Bindable
    public int getDescriptionAlignment() {
        return mDescriptionAlignment;
    }

    public void setDescriptionAlignment(int gravity) {
        mDescriptionAlignment = gravity;
        notifyPropertyChanged(103);
    }

    /**
     * Makes the scroll container focusable only when the description has at least
     * MIN_DESCRIPTION_SCROLL_LINES lines: with 7 lines it is set unfocusable, and with 8 it
     * becomes focusable. TextView.getLineCount reports 0 before layout, so a call made before the
     * text is laid out leaves the container unfocusable.
     */
    public void updateDescriptionScroll(NestedScrollView nestedScrollView, TextView textView) {
        if (nestedScrollView == null) return;
        // A null TextView falls to the else branch and clears focusability.
        if (textView != null && textView.getLineCount() >= MIN_DESCRIPTION_SCROLL_LINES) {
            nestedScrollView.setFocusable(true);
        }
        else {
            nestedScrollView.setFocusable(false);
        }
    }

    /**
     * Only stores the flag and sends no property change, so getIsBypassVisible reflects it once a
     * later notification makes bindings read it again.
     */
    public void enableBypass(boolean enable) {
        mIsBypassEnabled = enable;
    }

    @Bindable
    public int getIsBypassVisible() {
        return mIsBypassEnabled ? View.VISIBLE : View.GONE;
    }

    /**
     * The array is kept by reference, and mBypassCodeIndex is not reset, so matching continues
     * from its current position.
     */
    public void setMaintenanceModeBypassKeyArray(int[] bypassKeyCodes) {
        mMaintenanceModeBypassKeyArray = bypassKeyCodes;
    }

    /**
     * Advances the match index when keyCode equals the next expected code, and otherwise starts
     * over at zero. With a sequence {A, B, C}, the keys A, B, C take the index to 1, 2 and 3, and
     * the third call reports true. A wrong key resets to 0 even if it equals the first code, so A,
     * A, B, C never completes.
     */
    public void checkCodeSequence(int keyCode) {
        if (mMaintenanceModeBypassKeyArray == null) return;
        // The bounds check stops a read past the array once the index has reached its length; the
        // next key then resets it to 0.
        if (mBypassCodeIndex < mMaintenanceModeBypassKeyArray.length && keyCode == mMaintenanceModeBypassKeyArray[mBypassCodeIndex]) {
            mBypassCodeIndex++;
        }
        else {
            mBypassCodeIndex = 0;
        }
        // Reported on every call, so the flag is true only directly after the final code and is
        // cleared by the next key; an empty array makes it true on each call.
        BraviaAppManager.setWasMaintenanceModeBypassed(mBypassCodeIndex == mMaintenanceModeBypassKeyArray.length);
    }
}
