package com.obratia.bravialounge.viewmodels;

import android.view.View;

import androidx.databinding.Bindable;

/**
 * A View Model model object for the header
 */
public class HeaderViewModel extends BindingAdapters implements View.OnClickListener {

    private View.OnClickListener clickDelegate;
    protected String titleText;
    protected String subtitleText;
    protected String footerText;
    protected String headerText;
    protected boolean visibleFlag;
    protected boolean activeFlag;

    /**
     * creates an instance of HeaderViewModel
     */
    public HeaderViewModel(View.OnClickListener clickDelegate) {
        // Stored for onClick. A null delegate throws NullPointerException on the first click.
        this.clickDelegate = clickDelegate;
    }


    /**
     * Getter for header text
     *
     * @return {@code String} text being displayed
     */
    @Bindable
    public String getHeaderText() {
        return headerText;
    }

    /**
     * Setter for header text
     *
     * @param headerText for header
     */
    public void setHeaderText(String headerText) {
        // Refreshes every binding so a bound view shows the new text.
        this.headerText = headerText;
        notifyChange();
    }

    /**
     * Getter for title text
     *
     * @return {@code String} text being displayed
     */
    @Bindable
    public String getTitleText() {
        return titleText;
    }

    /**
     * Setter for title text
     *
     */
    public void setTitleText(String titleText) {
        this.titleText = titleText;
        notifyPropertyChanged(852);
    }

    /**
     * checks the active flag
     *
     * @return {@code true} if active
     */
    @Bindable
    public boolean isActiveFlag() {
        return activeFlag;
    }

    /**
     * sets the active flag
     *
     * @param activeFlag new value
     */
    public void setActiveFlag(boolean activeFlag) {
        this.activeFlag = activeFlag;
        notifyPropertyChanged(853);
    }

    /**
     * Getter for footer text
     *
     * @return {@code String} text being displayed
     */
    @Bindable
    public String getFooterText() {
        return footerText;
    }

    /**
     * Setter for footer text
     *
     * @param text to display
     */
    public void setFooterText(final String text) {
        this.footerText = text;
        // Unlike the other setters, this one refreshes every binding.
        notifyChange();
    }

    /**
     * checks the visible flag
     *
     * @return {@code true} if visible
     */
    @Bindable
    public boolean isVisibleFlag() {
        return visibleFlag;
    }

    /**
     * sets the visible flag
     */
    public void setVisibleFlag(boolean visibleFlag) {
        this.visibleFlag = visibleFlag;
        notifyPropertyChanged(856);
    }

    /**
     * Getter for subtitle text
     *
     * @return {@code String} text being displayed
     */
    @Bindable
    public String getSubtitleText() {
        return subtitleText;
    }

    /**
     * Setter for subtitle text
     */
    public void setSubtitleText(String subtitleText) {
        this.subtitleText = subtitleText;
        notifyPropertyChanged(857);
    }

    @Override
    public void onClick(View v) {
        // Forwards every click to the delegate given to the constructor.
        clickDelegate.onClick(v);
    }
}
