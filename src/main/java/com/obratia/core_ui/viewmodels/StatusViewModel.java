/*
 * Backs a status or overlay panel. It has eight plain text slots (main, primary, secondary,
 * tertiary, header, footer, caption and subtitle) plus a styled-text slot, each paired with a
 * LiveData visibility flag, and loading, selected and expanded flags. Text setters post the text
 * and show its slot, but what blank input does differs by slot. Click handlers route to an
 * OverlayDialogController when one is set and do nothing otherwise.
 */
package com.obratia.core_ui.viewmodels;

import android.text.SpannableString;

import androidx.lifecycle.MutableLiveData;

import com.obratia.core_ui.utility.Utility;

public class StatusViewModel extends ViewBindingAdapters {
    MutableLiveData<Boolean> primaryTextVisible;
    MutableLiveData<String> primaryText;
    MutableLiveData<String> secondaryText;
    MutableLiveData<Boolean> secondaryTextVisible;
    MutableLiveData<String> tertiaryText;
    MutableLiveData<Boolean> tertiaryTextVisible;
    MutableLiveData<String> mainText = new MutableLiveData<>("");
    MutableLiveData<Boolean> mainTextVisible;
    MutableLiveData<String> caption;
    MutableLiveData<SpannableString> styledText;
    MutableLiveData<Boolean> styledTextVisible;
    MutableLiveData<Boolean> selected;
    MutableLiveData<Boolean> loading;
    MutableLiveData<Boolean> footerTextVisible;
    MutableLiveData<String> footerText;
    MutableLiveData<String> headerText;
    MutableLiveData<Boolean> headerTextVisible;
    MutableLiveData<Boolean> captionVisible;
    MutableLiveData<String> subtitle;
    MutableLiveData<Boolean> subtitleVisible;
    MutableLiveData<Boolean> expandedVisible;
    MutableLiveData<Boolean> expanded;
    com.obratia.core_ui.listeners.OverlayDialogController listener;

    /**
     * Header, tertiary and footer start visible with empty text, so they stay shown until a setter
     * hides them, and every other flag starts false. mainText is created in its field initializer
     * rather than here.
     */
    public StatusViewModel() {
        mainTextVisible = new MutableLiveData<>(false);
        primaryText = new MutableLiveData<>("");
        primaryTextVisible = new MutableLiveData<>(false);
        loading = new MutableLiveData<>(false);
        subtitle = new MutableLiveData<>("");
        subtitleVisible = new MutableLiveData<>(false);
        expanded = new MutableLiveData<>(false);
        caption = new MutableLiveData<>("");
        captionVisible = new MutableLiveData<>(false);
        expandedVisible = new MutableLiveData<>(false);
        headerText = new MutableLiveData<>("");
        headerTextVisible = new MutableLiveData<>(true);
        tertiaryText = new MutableLiveData<>("");
        tertiaryTextVisible = new MutableLiveData<>(true);
        secondaryText = new MutableLiveData<>("");
        secondaryTextVisible = new MutableLiveData<>(false);
        footerText = new MutableLiveData<>("");
        footerTextVisible = new MutableLiveData<>(true);
        styledText = new MutableLiveData<>(new SpannableString(""));
        styledTextVisible = new MutableLiveData<>(false);
        selected = new MutableLiveData<>(false);
    }

    public MutableLiveData<SpannableString> getStyledText() {
        return this.styledText;
    }

    public MutableLiveData<Boolean> getStyledTextVisible() {
        return this.styledTextVisible;
    }

    public MutableLiveData<Boolean> getLoading() {
        return this.loading;
    }

    public MutableLiveData<String> getPrimaryText() {
        return this.primaryText;
    }

    public MutableLiveData<Boolean> getPrimaryTextVisible() {
        return this.primaryTextVisible;
    }

    public MutableLiveData<Boolean> getSelected() {
        return this.selected;
    }

    public MutableLiveData<String> getFooterText() {
        return this.footerText;
    }

    public MutableLiveData<Boolean> getFooterTextVisible() {
        return this.footerTextVisible;
    }

    public MutableLiveData<String> getHeaderText() {
        return this.headerText;
    }

    public MutableLiveData<Boolean> getHeaderTextVisible() {
        return this.headerTextVisible;
    }

    public MutableLiveData<Boolean> getExpanded() {
        return this.expanded;
    }

    public MutableLiveData<String> getSubtitle() {
        return this.subtitle;
    }

    public MutableLiveData<Boolean> getSubtitleVisible() {
        return this.subtitleVisible;
    }

    public MutableLiveData<Boolean> getExpandedVisible() {
        return this.expandedVisible;
    }

    public MutableLiveData<String> getCaption() {
        return this.caption;
    }

    public MutableLiveData<Boolean> getCaptionVisible() {
        return this.captionVisible;
    }

    public MutableLiveData<String> getMainText() {
        return this.mainText;
    }

    public MutableLiveData<Boolean> getMainTextVisible() {
        return this.mainTextVisible;
    }

    /**
     * Hands the side to onOverlayBack.
     */
    public void dispatchEvent(com.obratia.core_ui.listeners.OverlayDialogController.OverlaySide side) {
        if (this.listener == null)
            return;
        this.listener.onOverlayBack(side);
    }

    /**
     * Each click handler calls one controller method: cancel goes to onSwipeDismiss, confirm to
     * onTimeout, dismiss to onCloseRequested and retry to onDismissed.
     */
    public void onCancelClick() {
        if (this.listener == null)
            return;
        this.listener.onSwipeDismiss();
    }

    public void onConfirmClick() {
        if (this.listener == null)
            return;
        this.listener.onTimeout();
    }

    public void onDismissClick() {
        if (this.listener == null)
            return;

        this.listener.onCloseRequested();
    }

    public void onRetryClick() {
        if (this.listener == null)
            return;

        this.listener.onDismissed();
    }

    /**
     * Blank or null input is ignored and keeps the earlier text and visibility. Primary, subtitle,
     * caption and main text follow the same rule, so once shown they cannot be hidden through
     * their setters.
     */
    public void setSecondaryText(String secondaryText) {
        if (!Utility.isBlankOrNull(secondaryText)) {
            this.secondaryText.postValue(secondaryText);
            this.secondaryTextVisible.postValue(true);
        }
    }

    /**
     * Unlike secondary text, blank or null input hides this slot but leaves its old text in the
     * LiveData, and a later non-blank call replaces the text and shows the slot again. Footer and
     * header behave the same way.
     */
    public void setTertiaryText(String tertiaryText) {
        if (!Utility.isBlankOrNull(tertiaryText)) {
            this.tertiaryText.postValue(tertiaryText);
            this.tertiaryTextVisible.postValue(true);
        } else {
            this.tertiaryTextVisible.postValue(false);
        }
    }

    /**
     * Null, or a span whose plain text is blank, is ignored. Otherwise the span is posted with its
     * styling intact.
     */
    public void setStyledText(SpannableString styledText) {
        if (styledText == null || Utility.isBlankOrNull(styledText.toString()))
            return;
        this.styledText.postValue(styledText);
        this.styledTextVisible.postValue(true);
    }

    /**
     * postValue, used by every setter here, delivers on the main thread later, so the setters may
     * be called from a background thread. Several posts before delivery collapse to the last one.
     */
    public void setLoading(boolean loading) {
        this.loading.postValue(loading);
    }

    public void setPrimaryText(String primaryText) {
        if (!Utility.isBlankOrNull(primaryText)) {
            this.primaryText.postValue(primaryText);
            this.primaryTextVisible.postValue(true);
        }
    }

    public void setSelected(boolean selected) {
        this.selected.postValue(selected);
    }

    public void setFooterText(String footerText) {
        if (!Utility.isBlankOrNull(footerText)) {
            this.footerText.postValue(footerText);
            this.footerTextVisible.postValue(true);
        } else {
            this.footerTextVisible.postValue(false);
        }
    }

    /**
     * Without a listener, every click handler and dispatchEvent returns at once.
     */
    public void setListener(com.obratia.core_ui.listeners.OverlayDialogController listener) {
        this.listener = listener;
    }

    /**
     * Blank input matters more here than for most slots, because the header starts visible and
     * only this path hides it.
     */
    public void setHeaderText(String headerText) {
        if (!Utility.isBlankOrNull(headerText)) {
            this.headerText.postValue(headerText);
            this.headerTextVisible.postValue(true);
        } else {
            this.headerTextVisible.postValue(false);
        }
    }

    public void setSubtitle(String subtitle) {
        if (!Utility.isBlankOrNull(subtitle)) {
            this.subtitle.postValue(subtitle);
            this.subtitleVisible.postValue(true);
        }
    }

    public void setCaption(String caption) {
        if (!Utility.isBlankOrNull(caption)) {
            this.caption.postValue(caption);
            this.captionVisible.postValue(true);
        }
    }

    /**
     * The same value goes to both flags, so the expanded slot is visible only while expanded is
     * true.
     */
    public void setExpanded(boolean iconState) {
        expanded.postValue(iconState);
        expandedVisible.postValue(iconState);
    }

    public void setMainText(String mainText) {
        if (!Utility.isBlankOrNull(mainText)) {
            this.mainText.postValue(mainText);
            this.mainTextVisible.postValue(true);
        }
    }

    public MutableLiveData<String> getSecondaryText() {
        return this.secondaryText;
    }

    public MutableLiveData<Boolean> getSecondaryTextVisible() {
        return this.secondaryTextVisible;
    }

    public MutableLiveData<String> getTertiaryText() {
        return this.tertiaryText;
    }

    public MutableLiveData<Boolean> getTertiaryTextVisible() {
        return this.tertiaryTextVisible;
    }
}
