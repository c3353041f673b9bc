/*
 * Holds the state of a data-bound search bar and provides static binding adapters that apply focus
 * borders, top margins, focus requests and focus listeners to views. The bar moves between hint,
 * expanded, no-results and searching modes through setters that switch the other mode flags and
 * swap the background resource id. Views bind to derived visibility getters rather than raw flags.
 * The shown text is rebuilt by updateCombinedText whenever the default, input or suffix text
 * changes.
 */
package com.obratia.bravialounge.viewmodels;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;

import com.obratia.bravialounge.LoungeUtils;
import com.obratia.bravialounge.R;
import com.obratia.core.BaseSession;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.utility.TextToSpeechHelper;

public class SearchBarViewModel extends BindingAdapters {

    /**
     * combinedText is never set directly; it is derived from inputText, defaultText and
     * suffixText.
     */
    private String defaultText, inputText, combinedText, hintText, titleText, suffixText, secondaryText,
            statusText, helperText, errorText;
    private boolean   showHint = true, expanded = false, showSecondaryText = false,
            focused = false;
    private int backgroundResId = R.id.background_res_id;
    private LoungeUtils.FocusState focusState = LoungeUtils.FocusState.FOCUSED;

    private View.OnFocusChangeListener focusChangeListener2;

    private boolean clearable = false;
    private boolean loading;
    private boolean searching = false;
    private boolean showNoResults = false;
    private boolean showSuggestions = false;

    /**
     * Input starts empty rather than null, so once combinedText is built it falls back to
     * defaultText until text is typed.
     */
    public SearchBarViewModel() {
        this.inputText = "";
    }

    /**
     * Maps each handled focus state to a border drawable: green when focused, red for an invalid
     * entry, gray when unfocused. A state with no case leaves the background unchanged; the state
     * must be non-null, since switching on a null enum throws NullPointerException.
     */
    @BindingAdapter("searchBorderState")
    public static void applyBorderState(View view, LoungeUtils.FocusState state) {
        switch (state) {
            case FOCUSED:
                view.setBackgroundResource(R.drawable.search_border_green_solid);
                break;
            case INVALID_ENTRY:
                view.setBackgroundResource(R.drawable.search_border_red_solid);
                break;
            case UNFOCUSED:
                view.setBackgroundResource(R.drawable.search_border_solid_gray);
                break;

        }
    }

    /**
     * The view's layout params must be MarginLayoutParams or the cast fails; the float is
     * truncated, so 12.7 becomes a 12-pixel margin, applied by setting the params again.
     */
    @BindingAdapter("android:layout_marginTop")
    public static void setTopMargin(View view, float marginTop) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin = (int) marginTop;
        view.setLayoutParams(params);
    }

    @Bindable
    public String getTitleText() {
        return titleText;
    }

    /**
     * Suggestions show only when the flag is on, the session from the service locator reports
     * offline, and the SVOD access type is present. The session is fetched on every call.
     */
    @Bindable
    public int getSuggestionsVisibility() {
        BaseSession session = ServiceLocator.getInstance().getRequestManager();
        return showSuggestions && session.isOffline() && hasAccessType(BaseSession.AccessType.SVOD) ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public boolean isLoading() {
        return loading;
    }

    @Bindable
    public int getNoResultsVisibility() {
        // No-results text stays hidden while a search runs, even if showNoResults is already true.
        return showNoResults && !searching ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getHintVisibility() {
        return showHint ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public String getSecondaryText() {
        return secondaryText;
    }

    @Bindable
    public String getHintText() {
        return hintText;
    }

    @Bindable
    public LoungeUtils.FocusState getFocusState2() {
        return focusState;
    }

    @Bindable
    public int getSecondaryVisibility() {
        return showSecondaryText ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public String getDefaultText() {
        return defaultText;
    }

    @Bindable
    public String getInputText() {
        return inputText;
    }

    @Bindable
    public String getCombinedText() {
        return combinedText;
    }

    @Bindable
    public String getStatusText() {
        return statusText;
    }

    @Bindable
    public String getHelperText() {
        return helperText;
    }

    @Bindable
    public String getErrorText() {
        return errorText;
    }

    @Bindable
    public int getExpandedVisibility() {
        return expanded ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getBackgroundResId() {
        return backgroundResId;
    }

    @Override
    @Bindable
    public View.OnFocusChangeListener getFocusChangeListener() {
        return focusChangeListener2;
    }

    @Override
    public void setFocusChangeListener(View.OnFocusChangeListener focusChangeListener2) {
        this.focusChangeListener2 = focusChangeListener2;
        notifyPropertyChanged(458);
    }
    @Bindable
    public int getSearchingVisibility() {
        return searching ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public boolean isClearable() {
        return clearable;
    }

    /**
     * Not bindable; layouts use getHintVisibility, which setShowHint, setExpanded and
     * setShowNoResults refresh through notifyChange.
     */
    public boolean isShowHint() {
        return showHint;
    }

    @Bindable
    public boolean isFocused() {
        return focused;
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Bindable
    public boolean isSearching() {
        return searching;
    }

    public void setShowSuggestions(boolean show){
        this.showSuggestions = show;
        notifyPropertyChanged(272);

    }

    public void setClearable(boolean clearable) {
        this.clearable = clearable;
        notifyPropertyChanged(270);
    }

    public void setFocusState(LoungeUtils.FocusState focusState) {
        this.focusState = focusState;
        notifyPropertyChanged(665);
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
        notifyPropertyChanged(271);
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
        notifyPropertyChanged(667);
        notifyPropertyChanged(272);
    }

    public void setDefaultText(String defaultText) {
        this.defaultText = defaultText;
        notifyPropertyChanged(668);
        updateCombinedText();
    }

    public void setInputText(String inputText) {
        this.inputText = inputText;
        updateCombinedText();
        notifyPropertyChanged(669);
    }

    /**
     * No notification here; updateCombinedText notifies the combined text binding. A null suffix
     * drops it from the next rebuild.
     */
    public void setSuffixText(String suffixText) {
        this.suffixText = suffixText;
        updateCombinedText();
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
        notifyPropertyChanged(675);
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
        notifyChange();
    }

    public void setHelperText(String helperText) {
        this.helperText = helperText;
        notifyPropertyChanged(676);
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
        notifyPropertyChanged(677);
    }

    /**
     * Expanding switches the background id and clears hint, no-results and suggestions; collapsing
     * (false) swaps the background back but leaves those flags as they were. For example,
     * setExpanded(true) makes getExpandedVisibility VISIBLE and getHintVisibility GONE.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        this.backgroundResId = expanded ? R.id.search_bar_view_model_id_0809 : R.id.background_res_id;
        if (expanded) {
            showHint = false;
            showNoResults = false;
            showSuggestions = false;
        }

        notifyChange();
    }

    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
        notifyPropertyChanged(567);
    }


    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(344);
    }

    /**
     * Starting a search hides suggestions and makes getNoResultsVisibility return GONE; ending it
     * (false) does not show suggestions again.
     */
    public void setSearching(boolean searching) {
        this.searching = searching;
        if (searching){
            showSuggestions = false;
        }
        notifyPropertyChanged(818);
        notifyPropertyChanged(272);
        notifyPropertyChanged(452);
    }

    /**
     * Showing no results returns to the hint layout: hint on, collapsed, suggestions on,
     * background back to background_res_id. Passing false only switches the background to the
     * expanded id.
     */
    public void setShowNoResults(boolean showNoResults) {
        this.showNoResults = showNoResults;
        this.backgroundResId = showNoResults ? R.id.background_res_id : R.id.search_bar_view_model_id_0809;
        if (showNoResults) {
            showHint = true;
            expanded = false;
            showSuggestions = true;
        }
        notifyChange();
    }

    /**
     * Same mode switch as setShowNoResults but clearing no results: setShowHint(true) collapses
     * the bar, hides the no-results text and allows suggestions; false only swaps the background
     * id.
     */
    public void setShowHint(boolean showHint) {
        this.showHint = showHint;
        this.backgroundResId = showHint ? R.id.background_res_id : R.id.search_bar_view_model_id_0809;
        if (showHint) {
            expanded = false;
            showNoResults = false;
            showSuggestions = true;
        }
        notifyChange();

    }

    /**
     * Called by setDefaultText, setInputText and setSuffixText so combinedText always reflects the
     * latest values of all three.
     */
    private void updateCombinedText() {
        // Typed input wins over the default text; the suffix, once set, is appended after the
        // separator. For example, input "abc" with suffix "x" gives "abc" + SEPARATOR + "x".
        if (!LoungeUtils.isBlank(inputText)) {
            combinedText = inputText;
        } else {
            combinedText = defaultText;
        }
        if (suffixText != null) {
            combinedText += TextToSpeechHelper.LINE_SEPARATOR + suffixText;
        }
        notifyPropertyChanged(671);
    }


    /**
     * Only a true value requests focus; false does nothing and does not clear existing focus.
     */
    @BindingAdapter("requestFocus")
    public static void applyRequestFocus(View view, boolean requestFocus) {
        if (requestFocus) {
            view.requestFocus();
        }
    }

    /**
     * Installs the given listener directly on the view; null removes any listener set before.
     */
    @BindingAdapter("onFocusChange")
    public static void applyFocusListener(View view, View.OnFocusChangeListener focusChangeListener) {
        view.setOnFocusChangeListener(focusChangeListener);
    }

}
