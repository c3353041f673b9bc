/*
 * Holds one list item's display state for data binding: texts, icon, visibility flags, a color,
 * and the lists of titles, episodes and sources attached to the item. Only some setters notify
 * bindings, such as setSecondaryText, setPrimaryVisible, setFallbackText and setSource. Others,
 * such as setPrimaryText, setIcon, setLabel and setEnabled, only store the value, so bound views
 * pick it up on the next notification. Getters derive visibilities from flags, pick a view id from
 * the navigation page, and choose display text from the account's available credits.
 */
package com.obratia.bravialounge.viewmodels;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.Bindable;

import com.obratia.bravialounge.LoungeUtils;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.requests.CustomListRequest;
import com.obratia.core.data.ContentDetails;
import com.obratia.core.data.MediaTitle;

import java.util.ArrayList;

@Deprecated
public class ItemViewModel extends BindingAdapters implements View.OnClickListener {

  /**
   * Navigation page read by getScreenTitleRes; it starts at Home.
   */
  private LoungeUtils.NavigationPage screen = LoungeUtils.NavigationPage.Home;
  private int index = 0;
  private Drawable icon;
  private String primaryText;
  private String secondaryText;
  private boolean enabled;
  private int sortOrder;
  private ArrayList<EpisodeViewModel> entries;
  private String hint;
  /**
   * Starts at Integer.MIN_VALUE until setErrorCode stores a code.
   */
  private int errorCode = Integer.MIN_VALUE;
  /**
   * Item layout type passed to the constructor and returned by getListener.
   */
  private LoungeUtils.ItemLayoutType listener;
  private String fallbackText;
  private ArrayList<MediaTitle> items;
  private ArrayList<CustomListRequest.CustomListResponse.VideoItem> requestItems;
  private boolean primaryVisible = true;
  private String text;
  private ArrayList<ContentDetails> sources;
  private boolean secondaryVisibleFlag = true;
  private boolean flagged = false;
  private boolean badgeVisible = false;
  private ContentDetails.Availability2 selectedSource;
  private MediaTitle selectedItem;
  private boolean active = true;
  private String label;
  private String colorHex;
  private boolean fromLauncher;

  /**
   * fromLauncher stays false with this constructor.
   */
  public ItemViewModel(LoungeUtils.ItemLayoutType listener) {
    this.listener = listener;
  }

  public ItemViewModel(LoungeUtils.ItemLayoutType listener, boolean fromLauncher) {
    this.listener = listener;
    this.fromLauncher = fromLauncher;
  }

  /** Set index */
  public void setIndex(int index) {
    this.index = index;
  }

  /** Set items to display */
  public void setItems(ArrayList<MediaTitle> items) {
    this.items = items;
  }

  /** Set fallbackText */
  public void setFallbackText(String fallbackText) {
    this.fallbackText = fallbackText;
    // notifyChange refreshes every binding, including getDisplayText, which may return this text.
    notifyChange();
  }

  /** On user click event */
  @Override
  public void onClick(View view) {}

  /** Set primary text visible */
  public void setPrimaryVisible(boolean visible) {
    primaryVisible = visible;
    notifyPropertyChanged(860);
  }

  /** @return selected source */
  public ContentDetails.Availability2 getSelectedSource() {
    return selectedSource;
  }

  /** @return parsed color, dark grey when none is set */
  @Bindable
  public int getColor() {
    // Color.parseColor throws IllegalArgumentException if colorHex is not a valid color string.
    return colorHex != null ? Color.parseColor(colorHex) : Color.parseColor("#262626");
  }

  /** Set selected source */
  public void setSource(ContentDetails.Availability2 selectedSource) {
    this.selectedSource = selectedSource;
    notifyChange();
  }

  @Bindable
  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public MediaTitle getSelectedItem() {
    return selectedItem;
  }

  @Bindable
  public int getSecondaryVisibility() {
    // INVISIBLE keeps the secondary text's space in the layout, unlike the GONE used for the
    // badge.
    return secondaryVisibleFlag ? View.VISIBLE : View.INVISIBLE;
  }

  public ArrayList<CustomListRequest.CustomListResponse.VideoItem> getRequestItems() {
    return requestItems;
  }

  public void setSecondaryVisible(boolean visible) {
    secondaryVisibleFlag = visible;
    notifyPropertyChanged(96);
  }

  @Bindable
  public String getSecondaryText() {
    return secondaryText;
  }

  public void setSecondaryText(String text) {
    secondaryText = text;
    notifyPropertyChanged(162);
  }

  @Bindable
  public int getSortOrder() {
    return sortOrder;
  }

  public void setSortOrder(int sortOrder) {
    this.sortOrder = sortOrder;
  }

  /** @return visibility of the badge */
  @Bindable
  public int getBadgeVisibility() {
    return badgeVisible ? View.VISIBLE : View.GONE;
  }

  public ArrayList<EpisodeViewModel> getEntries() {
    return entries;
  }

  public void setEntries(ArrayList<EpisodeViewModel> entries) {
    this.entries = entries;
  }

  public ArrayList<ContentDetails> getSources() {
    return sources;
  }

  @Bindable
  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public void setErrorCode(int code) {
    errorCode = code;
  }

  @Bindable
  public String getPrimaryText() {
    return primaryText;
  }

  public void setPrimaryText(String text) {
    this.primaryText = text;
  }

  @Bindable
  public Drawable getIcon() {
    return icon;
  }

  public void setIcon(Drawable icon) {
    this.icon = icon;
  }

  /** @return index */
  public int getIndex() {
    return index;
  }

  /** @return flagged state */
  @Bindable
  public boolean isFlagged() {
    return flagged;
  }

  /** @return items */
  public ArrayList<MediaTitle> getItems() {
    return items;
  }

  @Bindable
  public int getScreenTitleRes() {
    // Each listed page maps to its own view id; any other page falls through to the default id
    // after the switch.
    switch (screen) {
      case Home:
        return R.id.item_view_model_id_05a4;
      case Search:
        return R.id.item_view_model_id_05aa;
      case UnlimitedStreaming:
        return R.id.item_view_model_id_05ac;
      case ContentToRedeem:
        return R.id.item_view_model_id_05a9;
      case IMAXTheater:
        return R.id.item_view_model_id_05a5;
      case StudioAccess:
        return R.id.item_view_model_id_05a2;
    }
    return R.id.item_view_model_id_05ab;
  }

  /** @return active flag */
  @Bindable
  public boolean isActive() {
    return active;
  }

  @Bindable
  public String getDisplayText() {
    // Uses text only when the account has no credits left and text is not blank. For example, 0
    // credits with text set gives text, while 3 credits or a blank text gives fallbackText.
    return BraviaAppManager.getAvailableCredits() <= 0 && !LoungeUtils.isBlank(text) ? text : fallbackText;
  }

  @Bindable
  public String getHint() {
    return hint;
  }

  /** @return layout type */
  public LoungeUtils.ItemLayoutType getListener() {
    return listener;
  }

  /** @return flag for primary visibility */
  @Bindable
  public int getPrimaryVisibility() {
    // INVISIBLE rather than GONE, so hiding the primary text does not shift the surrounding
    // layout.
    return primaryVisible ? View.VISIBLE : View.INVISIBLE;
  }

  /** The id of the view that takes focus in this item's row (the page list's first tile). */
  private int focusViewId;

  public void setFocusViewId(int focusViewId) {
    this.focusViewId = focusViewId;
  }
}
