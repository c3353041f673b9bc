/*
 * Holds the state of a search screen for Android data binding: search bar text, hint, titles,
 * background image URL, focus state and visibility flags. Layouts read the flags as View.VISIBLE
 * or View.GONE through bindable getters. The setters for the popular-searches, results and
 * no-matches panels keep at most one of the three shown, and each change notifies data binding.
 * Static binding adapters apply bound values to views: a top margin, a border drawable chosen by
 * the entry field state, a focus listener and a focus request. The focus listener is held here and
 * handed to views through the onFocusChange adapter.
 */
package com.obratia.bravialounge.viewmodels;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;

import com.obratia.bravialounge.BR;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.Utility;

public class SearchFragmentViewModel extends BaseViewModel {

    /**
     * Starts empty rather than null, so a bound text field shows nothing before the first
     * setSearchBarText call.
     */
    private String mSearchBarText = "";
    /**
     * Initial layout shows popular searches, with the results, no-matches and top-details views
     * hidden.
     */
    private boolean mIsPopularSearchesVisible = true;
    private boolean mIsSearchResultsVisible = false;
    private boolean mSearchBarBorderIsVisible = false;
    private boolean mIsSearchBarFocused = false;
    private boolean mTopDetailsIsVisible = false;
    private boolean mNoMatchesFoundIsVisible = false;
    /**
     * Starts as FOCUSED, so the createAccountBackground adapter draws the focused border until
     * setSearchBarBackgroundState is called.
     */
    private Utility.EntryFieldBackgroundState mSearchBarBackgroundState = Utility.EntryFieldBackgroundState.FOCUSED;
    private String mSearchBarHint;
    private String mSearchPopularSearchesTitle;
    private String mPortraitSearchCarouselTitle;
    private String mSearchResultsTitle;
    private String mSearchNoMatchesText;
    private String mSearchBackgroundImageUrl;

    private boolean mIsAccessibilityEnabled;

    private View.OnFocusChangeListener mOnFocusChangeListener;

    @Override
    @Bindable
    public View.OnFocusChangeListener getOnFocusChangeListener() {
        return mOnFocusChangeListener;
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener mOnFocusChangeListener) {
        this.mOnFocusChangeListener = mOnFocusChangeListener;
        notifyPropertyChanged(BR.onFocusChangeListener);
    }

    @Bindable
    public int getPopularSearchesVisible() {
        // Maps to GONE rather than INVISIBLE, so a hidden panel takes no layout space; the other
        // int visibility getters follow the same rule.
        return mIsPopularSearchesVisible ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getSearchResultsVisibility() {
        return mIsSearchResultsVisible ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getSearchBarBorderVisible() {
        return mSearchBarBorderIsVisible ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public String getSearchBarText() {
        return mSearchBarText;
    }

    @Bindable
    public int getTopDetailsVisible() {
        return mTopDetailsIsVisible ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public String getSearchBarHint() {
        return mSearchBarHint;
    }

    public void setSearchBarHint(String searchEditTextDefaultText) {
        this.mSearchBarHint = searchEditTextDefaultText;
        notifyPropertyChanged(BR.searchBarHint);
    }

    @Bindable
    public String getSearchPopularSearchesTitle() {
        return mSearchPopularSearchesTitle;
    }

    public void setSearchPopularSearchesTitle(String searchPopularSearchesTitle) {
        this.mSearchPopularSearchesTitle = searchPopularSearchesTitle;
        notifyPropertyChanged(BR.searchPopularSearchesTitle);
    }

    @Bindable
    public String getSearchResultsTitle() {
        return mSearchResultsTitle;
    }

    public void setSearchResultsTitle(String searchResultsTitle) {
        this.mSearchResultsTitle = searchResultsTitle;
        notifyPropertyChanged(BR.searchResultsTitle);
    }

    @Bindable
    public String getSearchNoMatchesText() {
        return mSearchNoMatchesText;
    }

    public void setSearchNoMatchesText(String searchNoMatchesText) {
        this.mSearchNoMatchesText = searchNoMatchesText;
        notifyPropertyChanged(BR.searchNoMatchesText);
    }

    @Bindable
    public String getSearchBackgroundImageUrl() { return mSearchBackgroundImageUrl; }

    public void setSearchBackgroundImageUrl(String searchBackgroundImageUrl) {
        this.mSearchBackgroundImageUrl = searchBackgroundImageUrl;
        // notifyChange makes bindings re-read every bindable property, not just the image URL.
        notifyChange();
    }

    /**
     * Boolean view of the same flag that getTopDetailsVisible turns into a visibility constant,
     * for bindings that need a boolean.
     */
    @Bindable
    public boolean isTopDetailsVisible() {
        return mTopDetailsIsVisible;
    }

    @BindingAdapter("topMargin")
    public static void setTopMargin(View view, float topMargin) {
        // The cast throws ClassCastException if the view's parent does not give it margin layout
        // params.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
        // The cast truncates the bound value, so a margin of 24.9 becomes 24 pixels.
        layoutParams.topMargin = (int)topMargin;
        // Setting the params again makes the view lay itself out with the new margin.
        view.setLayoutParams(layoutParams);
    }

    @Bindable
    public int getNoMatchesFoundVisible() {
        return mNoMatchesFoundIsVisible ? View.VISIBLE : View.GONE;
    }

    /**
     * Showing popular searches also hides the results and no-matches panels, but passing false
     * shows neither of them, so all three can end up hidden.
     */
    public void setPopularSearchesVisible(boolean mPopularSearchesIsVisible) {
        this.mIsPopularSearchesVisible = mPopularSearchesIsVisible;
        if (mIsPopularSearchesVisible) {
            this.mIsSearchResultsVisible = false;
            this.mNoMatchesFoundIsVisible = false;
        }
        // notifyChange is used because up to three visibility values may change at once.
        notifyChange();
    }

    public boolean isPopularSearchesVisible() {
        return mIsPopularSearchesVisible;
    }

    public boolean isSearchResultsVisible() {
        return mIsSearchResultsVisible;
    }

    /**
     * Same rule as setPopularSearchesVisible: true hides the other two panels, false only hides
     * the results.
     */
    public void setSearchResultsVisible(boolean mSearchResultsIsVisible) {
        this.mIsSearchResultsVisible = mSearchResultsIsVisible;
        if (mIsSearchResultsVisible) {
            this.mIsPopularSearchesVisible = false;
            this.mNoMatchesFoundIsVisible = false;
        }
        notifyChange();
    }

    /**
     * Showing the no-matches text hides both the popular searches and the results.
     */
    public void setNoMatchesFoundIsVisible(boolean mNoMatchesFoundIsVisible) {
        this.mNoMatchesFoundIsVisible = mNoMatchesFoundIsVisible;
        if (mNoMatchesFoundIsVisible) {
            this.mIsPopularSearchesVisible = false;
            this.mIsSearchResultsVisible = false;
        }
        notifyChange();
    }

    @Bindable
    public Utility.EntryFieldBackgroundState getSearchBarBackgroundState() {
        return mSearchBarBackgroundState;
    }

    public void setSearchBarBackgroundState(Utility.EntryFieldBackgroundState mEntryFieldBackgroundState) {
        this.mSearchBarBackgroundState = mEntryFieldBackgroundState;
        notifyPropertyChanged(BR.searchBarBackgroundState);
    }

    @Bindable
    public boolean isSearchBarFocused() {
        return mIsSearchBarFocused;
    }

    /**
     * Notifies only searchBarFocused; layouts bound to the requestFocus adapter react to true, and
     * false does not clear focus.
     */
    public void setSearchBarFocused(boolean mIsSearchBarFocused) {
        this.mIsSearchBarFocused = mIsSearchBarFocused;
        notifyPropertyChanged(BR.searchBarFocused);
    }

    @BindingAdapter("createAccountBackground")
    public static void setCreateAccountBackground(View searchBarBackground, Utility.EntryFieldBackgroundState entryFieldBackgroundState) {
        // A null state throws NullPointerException when the switch runs, and a value without a
        // case here leaves the current background unchanged.
        switch (entryFieldBackgroundState) {
            case FOCUSED:
                searchBarBackground.setBackgroundResource(R.drawable.portrait_edit_text_layout_bg_border_focused);
                break;
            case UNFOCUSED:
                searchBarBackground.setBackgroundResource(R.drawable.portrait_edit_text_layout_bg_border_unfocused_unfilled);
                break;
            case INVALID_ENTRY:
                searchBarBackground.setBackgroundResource(R.drawable.portrait_edit_text_layout_bg_border_invalid_entry);
                break;
        }
    }

    public void setSearchBarText(String mSearchBarText) {
        this.mSearchBarText = mSearchBarText;
        notifyPropertyChanged(BR.searchBarText);
    }

    public void setTopDetailsIsVisible(boolean mTopDetailsIsVisible) {
        this.mTopDetailsIsVisible = mTopDetailsIsVisible;
        notifyPropertyChanged(BR.topDetailsVisible);
    }

    public void setIsAccessibilityEnabled(boolean mIsAccessibilityEnabled) {
        this.mIsAccessibilityEnabled = mIsAccessibilityEnabled;
        notifyPropertyChanged(BR.isAccessibilityEnabled);
    }

    @BindingAdapter("onFocusChange")
    public static void onFocusChange(View view, View.OnFocusChangeListener mOnFocusChangeListener) {
        // Passing null removes any focus listener the view had.
        view.setOnFocusChangeListener(mOnFocusChangeListener);
    }

    @Bindable
    public String getPortraitSearchCarouselTitle() {
        return mPortraitSearchCarouselTitle;
    }

    public void setPortraitSearchCarouselTitle(String portraitSearchCarouselTitle) {
        this.mPortraitSearchCarouselTitle = portraitSearchCarouselTitle;
        notifyPropertyChanged(BR.portraitSearchCarouselTitle);
    }

    @Bindable
    public boolean getIsAccessibilityEnabled() {
        return mIsAccessibilityEnabled;
    }

    @BindingAdapter("requestFocus")
    public static void requestFocus(View searchEditText, boolean isRequesterFocused) {
        // Only a true value acts, so a false binding never takes focus away from the view.
        if (isRequesterFocused) {
            searchEditText.requestFocus();
        }
    }
}
