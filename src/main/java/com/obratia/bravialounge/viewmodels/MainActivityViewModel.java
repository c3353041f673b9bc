/*
 * Holds the observable state of the main screen's navigation menu for data binding. This covers
 * visibility flags, a pair of icon opacities per option (one for the closed menu layout, one for
 * the open layout), option labels, credit text and a replaceable menu icon. Each setter stores its
 * value and then calls notifyPropertyChanged with a generated property id, or notifyChange to
 * refresh every binding, so bound views re-read the getters. selectMenuOption keeps at most one
 * option pair at full opacity by dimming the current option before brightening the new one. Clicks
 * go to the listener passed at construction, and two static helpers apply a left margin and an
 * icon drawable to views.
 */
package com.obratia.bravialounge.viewmodels;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.obratia.bravialounge.MainActivity;
import com.obratia.bravialounge.R;

public class MainActivityViewModel extends BaseObservable implements View.OnClickListener {

    private boolean mIsMenuOpen = false;
    private boolean mIsPortraitMenuAnimating = false;
    private boolean mIsPortraitMobileMenuVisible = true;
    private boolean mIsSearchIconVisible = true;
    private boolean mIsMenuIconVisible = true;
    private boolean mIsDisableOverlayVisible = false;
    private boolean mIsProgressBarVisible = false;
    private String mCreditText;
    private String mCreditAdditionalText;
    /**
     * Raw credit count kept beside its string form; only getCreditVisibility reads it, so the
     * credit view stays hidden until setCreditText is given a positive amount.
     */
    private int mCreditAmount = 0;

    private boolean mEstSupported = true;
    private boolean mSvodSupported = true;
    private boolean mDiscoverTVSupported = true;

    private boolean mIsInOnlineMode = true;

    /**
     * These two must stay declared above the opacity fields below, because Java runs field
     * initializers top to bottom and those fields copy DESELECTED_OPACITY.
     */
    private float SELECTED_OPACITY = 1.0f;
    private float DESELECTED_OPACITY = 0.25f;

    /**
     * Every option starts dimmed, so no icon looks selected until the first selectMenuOption call,
     * even though mCurrentMenuOption starts as Home.
     */
    private float mClosedHomeIconOpacity = DESELECTED_OPACITY;
    private float mClosedSearchIconOpacity = DESELECTED_OPACITY;
    private float mClosedUnlimitedIconOpacity = DESELECTED_OPACITY;
    private float mClosedLibraryIconOpacity = DESELECTED_OPACITY;
    private float mClosedImaxIconOpacity = DESELECTED_OPACITY;
    private float mClosedRedeemIconOpacity = DESELECTED_OPACITY;
    private float mClosedDiscoverIconOpacity = DESELECTED_OPACITY;
    private float mClosedBackstageIconOpacity = DESELECTED_OPACITY;
    private float mClosedSettingsIconOpacity = DESELECTED_OPACITY;

    private float mOpenHomeIconOpacity = DESELECTED_OPACITY;
    private float mOpenSearchIconOpacity = DESELECTED_OPACITY;
    private float mOpenUnlimitedIconOpacity = DESELECTED_OPACITY;
    private float mOpenLibraryIconOpacity = DESELECTED_OPACITY;
    private float mOpenImaxIconOpacity = DESELECTED_OPACITY;
    private float mOpenRedeemIconOpacity = DESELECTED_OPACITY;
    private float mOpenDiscoverIconOpacity = DESELECTED_OPACITY;
    private float mOpenBackstageIconOpacity = DESELECTED_OPACITY;
    private float mOpenSettingsIconOpacity = DESELECTED_OPACITY;

    /**
     * Tells selectMenuOption which opacity pair to dim on the next selection.
     */
    private MainActivity.MenuOption mCurrentMenuOption;

    private String mOptionHomeText;
    private String mOptionSearchText;
    private String mOptionUnlimitedText;
    private String mOptionLibraryText;
    private String mOptionImaxText;
    private String mOptionRedeemText;
    private String mOptionDiscoverText;
    private String mOptionBackstageText;
    private String mOptionSettingsText;

    /**
     * Set only by the constructor; getImaxVisibility turns false into GONE, which removes the IMAX
     * option from the layout.
     */
    @Bindable
    private boolean mImaxSupported;

    private View.OnClickListener mOnClickListener;
    private boolean mIsOpenMenuVisible;
    private String mPortraitMenuTitleText;
    private String mPortraitCreditText;

    /**
     * Stays null until setDynamicMenuIcon is called; setDynamicIconDrawable shows the search icon
     * mipmap when handed null.
     */
    private Drawable mDynamicMenuIcon = null;

    /**
     * supportIMAX is unboxed into a boolean, so it must not be null or a NullPointerException is
     * thrown.
     */
    public MainActivityViewModel(Boolean supportIMAX, View.OnClickListener onClickListener) {
        mImaxSupported = supportIMAX;
        mCurrentMenuOption = MainActivity.MenuOption.Home;
        mOnClickListener = onClickListener;

        notifyPropertyChanged(224);
    }

    /**
     * The cast requires the view's layout params to be MarginLayoutParams, or a ClassCastException
     * is thrown. The float is truncated toward zero, so 12.7 becomes a 12-pixel margin. Setting
     * the params back on the view makes it request a new layout with the changed margin.
     */
    public static void setLeftMargin(View v, float l) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        params.leftMargin = (int) l;
        v.setLayoutParams(params);
    }

    @Bindable
    public boolean isMenuIconVisible() {
        return mIsMenuIconVisible;
    }

    public void setMenuIconVisible(boolean isVisible) {
        mIsMenuIconVisible = isVisible;
        notifyPropertyChanged(277);
    }

    @Bindable
    public int getSearchIconVisibility() {
        // INVISIBLE rather than GONE keeps the icon's space in the layout, so neighbouring views
        // don't shift when it hides.
        return mIsSearchIconVisible ? View.VISIBLE : View.INVISIBLE;
    }

    public void setSearchIconVisible(boolean isVisible) {
        mIsSearchIconVisible = isVisible;
        notifyPropertyChanged(470);
    }

    @Bindable
    public boolean isDisableOverlayVisible() {
        return mIsDisableOverlayVisible;
    }

    public void setDisableOverlayVisible(boolean isVisible) {
        mIsDisableOverlayVisible = isVisible;
        notifyPropertyChanged(131);
    }

    @Bindable
    public boolean isProgressBarVisible() {
        return mIsProgressBarVisible;
    }

    public void setProgressBarVisible(boolean isVisible) {
        mIsProgressBarVisible = isVisible;
        notifyPropertyChanged(418);
    }

    @Bindable
    public int getImaxVisibility() {
        return mImaxSupported ? View.VISIBLE : View.GONE;
    }

    /**
     * Works in two passes over fixed per-option fields: the first switch dims the old option's
     * pair, the second brightens the new one. Example: with Home current, selecting Search leaves
     * Home's open and closed opacities at 0.25 and Search's at 1.0. When selected equals the
     * current option, the dim-then-brighten order leaves it at 1.0; the reverse order would leave
     * it dimmed.
     */
    public void selectMenuOption (MainActivity.MenuOption selected) {
        switch (mCurrentMenuOption) {
            case Home:
                // Home
                mOpenHomeIconOpacity = mClosedHomeIconOpacity = DESELECTED_OPACITY;
                break;
            case Search:
                mOpenSearchIconOpacity = mClosedSearchIconOpacity = DESELECTED_OPACITY;
                break;
            case UnlimitedStreaming:
                mOpenUnlimitedIconOpacity = mClosedUnlimitedIconOpacity = DESELECTED_OPACITY;
                break;
            case MyLibrary:
                mOpenLibraryIconOpacity = mClosedLibraryIconOpacity = DESELECTED_OPACITY;
                break;
            case IMAXTheater:
                mOpenImaxIconOpacity = mClosedImaxIconOpacity = DESELECTED_OPACITY;
                break;
            case ContentToRedeem:
                mOpenRedeemIconOpacity = mClosedRedeemIconOpacity = DESELECTED_OPACITY;
                break;
            case DiscoverTV:
                mOpenDiscoverIconOpacity = mClosedDiscoverIconOpacity = DESELECTED_OPACITY;
                break;
            case BackstagePass:
                mOpenBackstageIconOpacity = mClosedBackstageIconOpacity = DESELECTED_OPACITY;
                break;
            case Settings:
                mOpenSettingsIconOpacity = mClosedSettingsIconOpacity = DESELECTED_OPACITY;
                break;
        }

        switch (selected) {
            case Home:
                // Home
                mOpenHomeIconOpacity = mClosedHomeIconOpacity = SELECTED_OPACITY;
                break;
            case Search:
                mOpenSearchIconOpacity = mClosedSearchIconOpacity  = SELECTED_OPACITY;
                break;
            case UnlimitedStreaming:
                mOpenUnlimitedIconOpacity = mClosedUnlimitedIconOpacity = SELECTED_OPACITY;
                break;
            case MyLibrary:
                mOpenLibraryIconOpacity = mClosedLibraryIconOpacity = SELECTED_OPACITY;
                break;
            case IMAXTheater:
                mOpenImaxIconOpacity = mClosedImaxIconOpacity = SELECTED_OPACITY;
                break;
            case ContentToRedeem:
                mOpenRedeemIconOpacity = mClosedRedeemIconOpacity = SELECTED_OPACITY;
                break;
            case DiscoverTV:
                mOpenDiscoverIconOpacity = mClosedDiscoverIconOpacity = SELECTED_OPACITY;
                break;
            case BackstagePass:
                mOpenBackstageIconOpacity = mClosedBackstageIconOpacity = SELECTED_OPACITY;
                break;
            case Settings:
                mOpenSettingsIconOpacity = mClosedSettingsIconOpacity = SELECTED_OPACITY;
                break;
        }
        // Assigned only after both passes, because the first switch must read the previous option;
        // the next call then dims this one.
        mCurrentMenuOption = selected;
        // notifyChange is used because which getters changed depends on both the old and the new
        // option.
        notifyChange();
    }

    /**
     * Fires two ids. The second is the same id setOpenMenuVisible fires, so bindings on it
     * re-evaluate when either value changes.
     */
    public void setIsMenuOpen(boolean mIsMenuOpen) {
        this.mIsMenuOpen = mIsMenuOpen;
        notifyPropertyChanged(231);
        notifyPropertyChanged(310);
    }

    @Bindable
    public boolean getIsMenuOpen () {
        return mIsMenuOpen;
    }

    @Bindable
    public float getClosedHomeIconOpacity() {
        return mClosedHomeIconOpacity;
    }

    @Bindable
    public float getClosedSearchIconOpacity() {
        return mClosedSearchIconOpacity;
    }

    @Bindable
    public float getClosedUnlimitedIconOpacity() {
        return mClosedUnlimitedIconOpacity;
    }

    @Bindable
    public float getClosedLibraryIconOpacity() {
        return mClosedLibraryIconOpacity;
    }

    @Bindable
    public float getClosedRedeemIconOpacity() {
        return mClosedRedeemIconOpacity;
    }

    @Bindable
    public float getClosedImaxIconOpacity() {
        return mClosedImaxIconOpacity;
    }

    @Bindable
    public float getClosedDiscoverIconOpacity() {
        return mClosedDiscoverIconOpacity;
    }

    @Bindable
    public float getClosedBackstageIconOpacity() {
        return mClosedBackstageIconOpacity;
    }

    @Bindable
    public float getClosedSettingsIconOpacity() {
        return mClosedSettingsIconOpacity;
    }

    @Bindable
    public float getOpenHomeIconOpacity() {
        return mOpenHomeIconOpacity;
    }

    @Bindable
    public float getOpenSearchIconOpacity() {
        return mOpenSearchIconOpacity;
    }

    @Bindable
    public float getOpenUnlimitedIconOpacity() {
        return mOpenUnlimitedIconOpacity;
    }

    @Bindable
    public float getOpenLibraryIconOpacity() {
        return mOpenLibraryIconOpacity;
    }

    @Bindable
    public float getOpenImaxIconOpacity() {
        return mOpenImaxIconOpacity;
    }

    @Bindable
    public float getOpenRedeemIconOpacity() {
        return mOpenRedeemIconOpacity;
    }

    @Bindable
    public float getOpenDiscoverIconOpacity() {
        return mOpenDiscoverIconOpacity;
    }

    @Bindable
    public float getOpenBackstageIconOpacity() {
        return mOpenBackstageIconOpacity;
    }

    @Bindable
    public float getOpenSettingsIconOpacity() {
        return mOpenSettingsIconOpacity;
    }

    @Bindable
    public String getOptionHomeText() {
        return mOptionHomeText;
    }

    public void setOptionHomeText(String mOptionHomeText) {
        this.mOptionHomeText = mOptionHomeText;
        notifyPropertyChanged(322);
    }

    @Bindable
    public String getOptionSearchText() {
        return mOptionSearchText;
    }

    public void setOptionSearchText(String mOptionSearchText) {
        this.mOptionSearchText = mOptionSearchText;
        notifyPropertyChanged(327);
    }

    @Bindable
    public String getOptionLibraryText() {
        return mOptionLibraryText;
    }

    public void setOptionLibraryText(String mOptionLibraryText) {
        this.mOptionLibraryText = mOptionLibraryText;
        notifyPropertyChanged(325);
    }

    @Bindable
    public String getOptionUnlimitedText() {
        return mOptionUnlimitedText;
    }

    public void setOptionUnlimitedText(String mOptionUnlimitedText) {
        this.mOptionUnlimitedText = mOptionUnlimitedText;
        notifyPropertyChanged(332);
    }

    @Bindable
    public String getOptionRedeemText() {
        return mOptionRedeemText;
    }

    public void setOptionRedeemText(String mOptionRedeemText) {
        this.mOptionRedeemText = mOptionRedeemText;
        notifyPropertyChanged(326);
    }

    @Bindable
    public String getOptionImaxText() {
        return mOptionImaxText;
    }

    public void setOptionImaxText(String mOptionImaxText) {
        this.mOptionImaxText = mOptionImaxText;
        notifyPropertyChanged(323);
    }

    @Bindable
    public String getOptionDiscoverText() {
        return mOptionDiscoverText;
    }

    public void setOptionDiscoverText(String mOptionDiscoverText) {
        this.mOptionDiscoverText = mOptionDiscoverText;
        notifyPropertyChanged(320);
    }

    @Bindable
    public String getOptionBackstageText() {
        return mOptionBackstageText;
    }

    public void setOptionBackstageText(String mOptionBackstageText) {
        this.mOptionBackstageText = mOptionBackstageText;
        notifyPropertyChanged(318);
    }

    @Bindable
    public String getOptionSettingsText() {
        return mOptionSettingsText;
    }

    public void setOptionSettingsText(String mOptionSettingsText) {
        this.mOptionSettingsText = mOptionSettingsText;
        notifyPropertyChanged(328);
    }

    @Bindable
    public String getCreditText() {
        return mCreditText;
    }

    /**
     * Stores the count for visibility and formats it as a plain decimal string. It then rebuilds
     * the combined portrait text from both credit parts joined by a space, e.g. 150 and "credits"
     * give "150 credits".
     */
    public void setCreditText(int creditAmount) {
        mCreditAmount = creditAmount;
        this.mCreditText = String.valueOf(creditAmount);
        this.mPortraitCreditText = mCreditText + " " + mCreditAdditionalText;
        notifyPropertyChanged(92);
        // creditVisibility, which the count drives too.
        notifyPropertyChanged(93);
        notifyPropertyChanged(382);
    }

    @Bindable
    public String getCreditAdditionalText() {
        return mCreditAdditionalText;
    }

    /**
     * Rebuilds the combined text from the current count string, so setCreditText and this setter
     * can be called in either order and the later call wins. notifyChange refreshes every binding,
     * including the combined text.
     */
    public void setCreditAdditionalText(String mCreditAdditionalText) {
        this.mCreditAdditionalText = mCreditAdditionalText;
        this.mPortraitCreditText = mCreditText + " " + this.mCreditAdditionalText;
        notifyChange();
    }

    @Bindable
    public int getCreditVisibility() {
        // Zero and negative counts both hide the credit view: 0 gives GONE, 3 gives VISIBLE.
        return mCreditAmount <= 0 ? View.GONE : View.VISIBLE;
    }

    @Bindable
    public int getMobilePortraitMenuVisibility() {
        return mIsPortraitMobileMenuVisible ? View.VISIBLE : View.GONE;
    }

    public boolean getIsPortraitMenuVisible() {
        return mIsPortraitMobileMenuVisible;
    }

    public void setIsPortraitMobileMenuVisible(boolean visible) {
        mIsPortraitMobileMenuVisible = visible;
        notifyPropertyChanged(279);
    }

    @Bindable
    public String getPortraitMenuTitleText() {
        return mPortraitMenuTitleText;
    }

    public void setPortraitMenuTitleText(String mPortraitMenuTitleText) {
        this.mPortraitMenuTitleText = mPortraitMenuTitleText;
        notifyPropertyChanged(386);
    }

    @Bindable
    public int getOpenMenuVisibility() {
        return mIsOpenMenuVisible ? View.VISIBLE : View.GONE;
    }

    public void setOpenMenuVisible(boolean visible) {
        mIsOpenMenuVisible = visible;
        notifyPropertyChanged(310);
    }

    @Bindable
    public String getPortraitCreditText() {
        return mPortraitCreditText;
    }

    /**
     * No notification is fired for this flag, so it is read on demand by callers rather than
     * driven through bindings.
     */
    public boolean getIsPortraitMenuAnimating() {
        return mIsPortraitMenuAnimating;
    }

    public void setIsPortraitMenuAnimating(boolean mIsPortraitMenuAnimating) {
        this.mIsPortraitMenuAnimating = mIsPortraitMenuAnimating;
    }

    @Override
    public void onClick(View v) {
        // Every click bound to this view model goes to the listener given to the constructor.
        mOnClickListener.onClick(v);
    }

    public boolean getEstSupported() {
        return mEstSupported;
    }

    public void setEstSupported(boolean mEstSupported) {
        this.mEstSupported = mEstSupported;
        notifyChange();
    }

    public boolean getSvodSupported() {
        return mSvodSupported;
    }

    public void setSvodSupported(boolean mSvodSupported) {
        this.mSvodSupported = mSvodSupported;
        notifyChange();
    }

    public boolean getDiscoverTVSupported() {
        return mDiscoverTVSupported;
    }

    public void setDiscoverTVSupported(boolean mDiscoverTVSupported) {
        this.mDiscoverTVSupported = mDiscoverTVSupported;
    }

    public boolean isInOnlineMode() {
        return mIsInOnlineMode;
    }

    /**
     * Going offline hides the menu icon and makes the search icon INVISIBLE through the two
     * setters, each firing its own id. notifyChange then refreshes the remaining bindings, such as
     * isInOnlineMode readers.
     */
    public void setInOnlineMode(boolean mIsInOnlineMode) {
        this.mIsInOnlineMode = mIsInOnlineMode;
        setMenuIconVisible(mIsInOnlineMode);
        setSearchIconVisible(mIsInOnlineMode);

        notifyChange();
    }

    @Bindable
    public Drawable getDynamicMenuIcon() {
        return mDynamicMenuIcon;
    }

    public void setDynamicMenuIcon(Drawable menuIcon) {
        this.mDynamicMenuIcon = menuIcon;
        notifyPropertyChanged(154);
    }

    /**
     * A null drawable falls back to the search icon mipmap resource; any other drawable is shown
     * as given.
     */
    public static void setDynamicIconDrawable (ImageView view, Drawable drawable) {
        if (null == drawable) {
            view.setImageResource(R.mipmap.menu_icon_search);
        }
        else {
            view.setImageDrawable(drawable);
        }
    }
}
