/*
 * Supplies the texts of a search screen to data binding from a DeeplinkPage, falling back to
 * resource strings through the held Context when no page is set. It also tracks pending state, the
 * focused view id, a filter and a query. Focus changes arrive through onFocusChanged and drive
 * isFirstFocused and isSecondFocused, which compare the stored id with the searchInterceptor and
 * searchBox ids.
 */
package com.obratia.bravialounge.viewmodels;

import android.content.Context;
import android.view.View;

import androidx.databinding.Bindable;

import com.obratia.bravialounge.LoungeUtils;
import com.obratia.bravialounge.R;
import com.obratia.core.data.Pages.DeeplinkPage;

/** Search view model */
public class SearchViewModel extends BindingAdapters {
  private boolean inProgress;
  /**
   * Stays at -1 until the first focus change, so neither isFirstFocused nor isSecondFocused is
   * true before then.
   */
  private int focusedId = -1;
  private DeeplinkPage page;
  private String filterText = null;
  private Context context;
  private String query;

  /**
   * Turns auto-hide on and registers both listeners through the BindingAdapters setters. The
   * context is kept for the resource fallbacks in the getters.
   */
  public SearchViewModel(Context context, View.OnClickListener clickListener,
      View.OnFocusChangeListener focusChangeListener) {
    setAutoHide(true);
    this.context = context;
    setClickListener(clickListener);
    setFocusChangeListener(focusChangeListener);
  }

  @Override
  public void onPendingChanged(boolean pending) {
    // notifyChange refreshes every binding when the pending state flips.
    inProgress = pending;
    notifyChange();
  }

  @Override
  public void onFocusChanged(int id) {
    // Raises two property ids; isFirstFocused and isSecondFocused both read focusedId.
    focusedId = id;
    notifyPropertyChanged(159);
    notifyPropertyChanged(34);
  }

  @Bindable
  public String getTitle() {
    return page == null ? context.getResources().getString(R.color.search_view_model_color_0493)
        : page.getBackground();
  }

  @Bindable
  public String getSubtitle() {
    return page == null
        ? context.getResources().getString(R.color.language_selection_activity_color_058c)
        : page.getButtonSelected();
  }

  @Bindable
  public String getDescription() {
    return page == null ? context.getResources().getString(R.color.android_background_color)
        : page.getButtonUnselected();
  }

  @Bindable
  public String getFooter() {
    // No resource fallback here: without a page, the footer, body and label are all null.
    return page == null ? null : page.getTextDeeplink();
  }

  @Bindable
  public String getBody() {
    return page == null ? null : page.getSecondaryText();
  }

  @Bindable
  public String getLabel() {
    return page == null ? null : page.getLogoUrl();
  }

  @Bindable
  public String getFilter() {
    return filterText;
  }

  @Bindable
  public String getQuery() {
    return query;
  }

  @Bindable
  public String getSummary() {
    return page == null ? context.getResources().getString(R.color.language_selection_activity_color_003e)
        : page.getTextSelected();
  }

  @Bindable
  public String getCaption() {
    return page == null ? context.getResources().getString(R.color.language_selection_activity_color_058c)
        : page.getTextUnselected();
  }

  /** @return focus state */
  @Bindable
  public boolean isFirstFocused() {
    return focusedId == R.id.searchInterceptor;
  }

  /** @return page has content */
  public boolean hasPage() {
    // True only when a page is set and its logo URL, returned by getLabel, is not blank.
    return page != null && hasContent();
  }

  /** @return pending state */
  public boolean isInProgress() {
    return inProgress;
  }

  /** @return true if second touchable element is focused. */
  @Bindable
  public boolean isSecondFocused() {
    return focusedId == R.id.searchBox;
  }

  public boolean hasContent() {
    return !LoungeUtils.isBlank(getLabel());
  }

  public boolean hasFilter() {
    return !LoungeUtils.isBlank(getFilter());
  }

  public void setPage(DeeplinkPage page) {
    this.page = page;
    notifyChange();
  }

  public void setFilter(String filterText) {
    this.filterText = filterText;
    notifyChange();
  }

  public void setQuery(String query) {
    this.query = query;
    notifyChange();
  }
}
