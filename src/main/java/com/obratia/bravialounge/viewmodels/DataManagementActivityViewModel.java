/*
 * Backs a data-management screen through data binding. Setters store text, visibility and option
 * flags, then raise either one property id or a full notifyChange so bound views re-read the
 * getters. Clicks are forwarded to a listener given at construction. Several getters derive their
 * values rather than returning a field: visibility ints come from booleans, the next button's
 * enabled state also depends on BraviaAppManager.isXperia() and main-section visibility, and the
 * option state combines focus and checked flags. Two static helpers set a layout's background
 * alpha and a text view's color and alpha directly.
 */
package com.obratia.bravialounge.viewmodels;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;

import com.obratia.bravialounge.BR;
import com.obratia.bravialounge.Utility;
import com.obratia.bravialounge.managers.BraviaAppManager;

public class DataManagementActivityViewModel extends BaseViewModel {

    public static final float ATA_TEXT_FULL_ALPHA_FLOAT = 0.8f;
    public static final float ATA_TEXT_DESELECT_ALPHA_FLOAT = 0.3f;

    private String mHeaderText, mSectionDescription, mBreadCrumbText, mPrivacyPolicyText, mNextButtonText;
    private String mATAButtonText;
    private boolean mLegalsAccepted, mATAFocused, mATAEnabled;
    private boolean mIsNextButtonFocused = false, mIsNextButtonEnabled = false;
    private boolean mIsUIVisible = false, mIsDataManagementProgressBarVisible = false, mIsMainSectionVisible = true;
    private boolean mIsPrivacyPolicyVisible = true;
    /**
     * Only read through getNextButtonOpacity, and no method here assigns it, so bindings always
     * see 30.
     */
    private float mNextButtonOpacity = 30f;

    private View.OnClickListener mOnClickListener = null;

    /**
     * The listener may be null; onClick then does nothing.
     */
    public DataManagementActivityViewModel(View.OnClickListener onClickListener){
        mOnClickListener = onClickListener;
    }

    public void onClick(View view){
        if(mOnClickListener != null){
            mOnClickListener.onClick(view);
        }
    }

    @Bindable
    public String getDataManagementHeaderText() {
        return mHeaderText;
    }

    public void setDataManagementHeaderText(String headerText) {
        mHeaderText = headerText;
        notifyPropertyChanged(BR.dataManagementHeaderText);
    }

    @Bindable
    public  String getSectionDescription() {return mSectionDescription;}

    public void setSectionDescription(String sectionDescription){ mSectionDescription = sectionDescription; notifyChange();}

    @Bindable
    public  String getBreadCrumbText() {return mBreadCrumbText;}

    public void setBreadCrumbText(String breadCrumbText){ mBreadCrumbText = breadCrumbText; notifyPropertyChanged(BR.breadCrumbText);}


    @Bindable
    public String getPrivacyPolicyText() {return mPrivacyPolicyText;}

    public void setPrivacyPolicyText(String privacyPolicyText){mPrivacyPolicyText = privacyPolicyText; notifyPropertyChanged(BR.privacyPolicyText);}

    @Bindable
    public String getNextButtonText() {return mNextButtonText;}

    public void setNextButtonText(String nextButtonText){mNextButtonText = nextButtonText; notifyPropertyChanged(BR.nextButtonText);}

    @Bindable
    public float getNextButtonOpacity() {return mNextButtonOpacity;}

    @Bindable
    public int getDataManagementProgressBarVisibility() {
        return mIsDataManagementProgressBarVisible ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public boolean isDataManagementProgressBarVisible() {
        return mIsDataManagementProgressBarVisible;
    }

    /**
     * Raises both the boolean id and the int visibility id because both getters read this one
     * field; raising only one would leave the other binding showing the old state.
     */
    public void setProgressBarVisible(boolean isVisible) {
        mIsDataManagementProgressBarVisible = isVisible;
        notifyPropertyChanged(BR.dataManagementProgressBarVisible);
        notifyPropertyChanged(BR.dataManagementProgressBarVisibility);
    }

    @Bindable
    public int getUIVisibility() {
        return mIsUIVisible ? View.VISIBLE : View.GONE;
    }

    /**
     * Raises two ids, one of them the int visibility that getUIVisibility computes from this flag.
     */
    public void setUIVisible(boolean isVisible) {
        mIsUIVisible = isVisible;
        notifyPropertyChanged(BR.uIVisible);
        notifyPropertyChanged(BR.uIVisibility);
    }

    public boolean getNextButtonIsFocused(){return mIsNextButtonFocused;}

    public void setNextButtonIsFocused(boolean isFocused){mIsNextButtonFocused = isFocused;notifyChange();}

    /**
     * On Xperia, while the main section is visible, this reports true whatever
     * mIsNextButtonEnabled holds. setMainSectionVisibility uses notifyChange, so this binding is
     * re-read whenever that section toggles.
     */
    @Bindable
    public boolean isNextButtonEnabled() {
        if(BraviaAppManager.isXperia() && mIsMainSectionVisible)
            return true;
        return mIsNextButtonEnabled;
    }

    public void setNextButtonEnabled(boolean isNextButtonEnabled) {
        mIsNextButtonEnabled = isNextButtonEnabled;
        notifyChange();
    }

    @Bindable
    public boolean isMainSectionVisible() {
        return mIsMainSectionVisible;
    }

    public void setMainSectionVisibility(boolean isvisible) {
        mIsMainSectionVisible = isvisible;
        notifyChange();
    }

    @Bindable
    public boolean isPrivacyPolicyVisible() {
        return mIsPrivacyPolicyVisible;
    }

    public void setPrivacyPolicyVisible(boolean isPrivacyPolicySectionVisible) {
        mIsPrivacyPolicyVisible = isPrivacyPolicySectionVisible;
        notifyPropertyChanged(BR.privacyPolicyVisible);
    }

    /**
     * Only the public build tells focus apart: there, focused and unchecked gives
     * FOCUSED_UNCHECKED. Otherwise focus is ignored, so a focused, enabled option still yields
     * UNFOCUSED_CHECKED.
     */
    @Bindable
    public Utility.OPTION_OPACITY_STATE getOptionState() {
        if(BraviaAppManager.isBraviaPublic()) {
            if (!mATAFocused && !mATAEnabled) {
                return Utility.OPTION_OPACITY_STATE.UNFOCUSED_UNCHECKED;
            }
            else if (mATAFocused && !mATAEnabled) {
                return Utility.OPTION_OPACITY_STATE.FOCUSED_UNCHECKED;
            }
            else if (!mATAFocused && mATAEnabled) {
                return Utility.OPTION_OPACITY_STATE.UNFOCUSED_CHECKED;
            }
            else {
                return Utility.OPTION_OPACITY_STATE.FOCUSED_CHECKED;
            }
        }
        else
        {
            if (mATAEnabled) {
                return Utility.OPTION_OPACITY_STATE.UNFOCUSED_CHECKED;
            }
            else {
                return Utility.OPTION_OPACITY_STATE.UNFOCUSED_UNCHECKED;
            }
        }
    }

    /**
     * Accepting the legals also enables the next button through setNextButtonEnabled, which itself
     * calls notifyChange, so bindings are notified twice.
     */
    public void setLegalsAccepted(boolean isLegalsAccepted){mLegalsAccepted = isLegalsAccepted; setNextButtonEnabled(isLegalsAccepted);notifyChange();}

    public boolean isLegalsAccepted() {return mLegalsAccepted;}

    public void setATAButtonText(String text){mATAButtonText = text;notifyChange();}

    @Bindable
    public String getATAButtonText() {return mATAButtonText;}

    public void setATAFocused(boolean isFocused){mATAFocused = isFocused;notifyChange();}

    public boolean getATAEnabled() {return mATAEnabled;}

    /**
     * Flips the checked flag; the full notifyChange makes getOptionState re-evaluate with the new
     * value.
     */
    public void toggleATAButton(){mATAEnabled = !mATAEnabled;notifyChange();}

    /**
     * align true dims the background to 64 of 255, about a quarter opacity, and false makes it
     * fully opaque. The layout must have a background, or getBackground returns null.
     */
    public static void setAtaButtonAlpha(RelativeLayout relativeLayout, boolean align) {
        int alphaChannel = align ? 64 : 255;
        relativeLayout.getBackground().setAlpha(alphaChannel);
    }

    /**
     * align true gives white text at 0.3 alpha; false gives black text at 0.8 alpha.
     */
    public static void setAtaTextAlpha(TextView textView, boolean align) {
        textView.setTextColor(align ? Color.WHITE : Color.BLACK);
        textView.setAlpha(align ? ATA_TEXT_DESELECT_ALPHA_FLOAT : ATA_TEXT_FULL_ALPHA_FLOAT);
    }
}
