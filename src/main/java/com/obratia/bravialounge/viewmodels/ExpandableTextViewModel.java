/*
 * Holds the display state of an expandable text block (title, description, labels, flags, icon,
 * thumbnail) for data binding. Each setter stores a value and then raises specific property ids or
 * calls notifyChange, so bound views re-read the @Bindable getters. Several getters derive view
 * values instead of returning fields: visibility constants from booleans, a four-way check state
 * from focused and highlighted, and TV-specific drawables and padding from
 * BraviaAppManager.isBraviaTV(). matchKey walks a key sequence given by setKeySequence and reports
 * a full match to BraviaAppManager. updateScrollFocusable ties scroll focus to the description's
 * rendered line count.
 */
package com.obratia.bravialounge.viewmodels;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;

import com.obratia.bravialounge.LoungeUtils;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.core_ui.ServiceLocator;

/** Expandable text view model */
public class ExpandableTextViewModel extends BindingAdapters {
  /**
   * Line-count threshold used by updateScrollFocusable: a description of 7 lines leaves the scroll
   * view unfocusable, while 8 or more makes it focusable.
   */
  private static final int MAX_COLLAPSED_LINES = 8;
  private String title = "";
  private String summary = "";
  private String description = "";
  private String label = "";
  private String upperLabel = "";
  private String subtitle = "";
  private Drawable icon;
  private boolean enabled = true;
  private boolean contentVisible = false;
  private boolean expanded = false;
  private boolean scrollEnabled = true;
  private boolean focusable = true;
  private boolean truncated = false;
  private boolean checked = false;
  private boolean highlighted = false;
  private boolean hasIcon = false;
  private boolean focused = false;
  private Bitmap thumbnail = null;
  private boolean loading = false;
  private boolean visibleHint = false;
  private int maxLines = 1;
  /**
   * Key codes that must arrive in order through matchKey; null means no sequence, and then
   * matchKey does nothing.
   */
  private int[] keySequence;
  /**
   * Position in keySequence of the next key to match; only matchKey advances or resets it.
   */
  private int sequenceIndex = 0;
  private boolean pressed = false;

  /**
   * Stores the listener in the clickListener field inherited from BindingAdapters.
   */
  public ExpandableTextViewModel(View.OnClickListener clickListener) {
    this.clickListener = clickListener;
  }

  @Bindable
  public boolean isHighlighted() {
    return highlighted;
  }

  @Bindable
  public boolean isChecked() {
    return checked;
  }

  @Bindable
  public boolean isLoading() {
    return loading;
  }

  public void setSummary(String summary) {
    this.summary = summary;
    notifyPropertyChanged(104);
  }

  public void setDescription(String description) {
    this.description = description;
    // Uses notifyChange so that both getDescription and hasDescription, which read this field, are
    // refreshed.
    notifyChange();
  }

  public void setMaxLines(int maxLines) {
    this.maxLines = maxLines;
    notifyPropertyChanged(163);
  }

  public void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
    notifyPropertyChanged(289);
  }

  /**
   * Raises two property ids; isTruncated and getTruncatedVisibility both read this flag.
   */
  public void setTruncated(boolean visible) {
    truncated = visible;
    notifyPropertyChanged(290);
    notifyPropertyChanged(702);
  }

  /**
   * Takes a boxed Boolean, so passing null throws NullPointerException when it is unboxed into the
   * primitive field. notifyChange also refreshes getCheckState, which combines this flag with
   * focused.
   */
  public void setHighlighted(Boolean visible) {
    highlighted = visible;
    notifyChange();
  }

  public void setFocused(boolean visible) {
    focused = visible;
    notifyChange();
  }

  /**
   * Also takes a boxed Boolean, so null throws on unboxing. Two ids are raised; isChecked and
   * getCheckedVisibility both read this flag.
   */
  public void setChecked(Boolean visible) {
    checked = visible;
    notifyPropertyChanged(105);
    notifyPropertyChanged(106);
  }

  public void setLoading(boolean visible) {
    loading = visible;
    notifyPropertyChanged(642);
  }

  public void setKeySequence(int[] keyCodes) {
    keySequence = keyCodes;
    notifyChange();
  }

  public void setLabel(String label) {
    this.label = label;
    notifyPropertyChanged(439);
  }

  public void setUpperLabel(String label) {
    upperLabel = label;
    notifyPropertyChanged(571);
  }

  public void setHasIcon(boolean hasIcon) {
    this.hasIcon = hasIcon;
    notifyPropertyChanged(704);
  }

  public void setFocusable(boolean focusable) {
    this.focusable = focusable;
    notifyPropertyChanged(440);
  }

  public void setScrollEnabled(boolean scrollEnabled) {
    this.scrollEnabled = scrollEnabled;
    notifyPropertyChanged(572);
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
    notifyPropertyChanged(812);
  }

  /** Only the maintenance popup sets a key sequence. */
  public boolean hasKeySequence() {
    return keySequence != null;
  }

  /** Advances through the key sequence; resets on a mismatch. */
  public void matchKey(int keyCode) {
    // With no sequence set, the call does nothing and the auth flow flag is left as it was.
    if (keySequence != null) {
      // Trace for sequence {21, 22}: key 21 moves the index to 1 and the flag is false; key 22
      // moves it to 2 and the flag is true. Any key after that fails the bounds check, resets the
      // index to 0 and clears the flag. A wrong key partway through also resets to 0 and is not
      // counted as a first match.
      if (sequenceIndex < keySequence.length && keyCode == keySequence[sequenceIndex]) {
        sequenceIndex++;
      } else {
        sequenceIndex = 0;
      }
      // The flag is rewritten on every key, so it is true only for the key that completes the
      // sequence.
      BraviaAppManager.setAuthFlowActive(sequenceIndex == keySequence.length);
    }
  }

  public void setContentVisible(boolean visible) {
    contentVisible = visible;
    notifyPropertyChanged(807);
  }

  public void setVisibleHint(boolean visibleHint) {
    this.visibleHint = visibleHint;
    notifyChange();
  }

  public void setThumbnail(Bitmap thumbnail) {
    this.thumbnail = thumbnail;
    notifyChange();
  }

  /**
   * Picks one of two drawables by platform and loads it through the activity held by
   * ServiceLocator.
   */
  public Drawable getIconDrawable() {
    return isTelevision() ? ContextCompat.getDrawable(ServiceLocator.getInstance()
        .getActivity(), R.drawable.expandable_text_view_model_drawable_00fa) : ContextCompat.getDrawable(ServiceLocator.getInstance()
        .getActivity(), R.drawable.expandable_text_view_model_drawable_0458);
  }

  public void setTitle(String title) {
    this.title = title;
    notifyPropertyChanged(800);
  }

  @Bindable
  public String getSummary() {
    return summary;
  }

  @Bindable
  public String getDescription() {
    return description;
  }

  public void setIcon(Drawable icon) {
    this.icon = icon;
    notifyPropertyChanged(805);
  }

  @Bindable
  public int getCheckedVisibility() {
    return checked ? View.VISIBLE : View.GONE;
  }

  public void setPressed(boolean pressed) {
    this.pressed = pressed;
    notifyChange();
  }

  /**
   * Overrides only to delegate, so the listener comes straight from BindingAdapters.
   */
  @Override public View.OnFocusChangeListener getFocusChangeListener() {
    return super.getFocusChangeListener();
  }

  public void setExpanded(boolean expanded) {
    this.expanded = expanded;
    notifyChange();
  }

  @Bindable
  public int getMaxLines() {
    return maxLines;
  }

  /**
   * Makes the scroll view focusable only when the text view has at least MAX_COLLAPSED_LINES
   * lines. A null text view makes it unfocusable, and a null scroll view leaves it untouched.
   * getLineCount reflects the last layout, so the result is meaningful only after the text view
   * has been laid out.
   */
  public void updateScrollFocusable(NestedScrollView scrollView, TextView descriptionTextView) {
    if (scrollView != null) {
      if (descriptionTextView != null) {
        if (descriptionTextView.getLineCount() >= MAX_COLLAPSED_LINES) {
          scrollView.setFocusable(true);
        } else {
          scrollView.setFocusable(false);
        }
      } else {
        scrollView.setFocusable(false);
      }
    }
  }

  @Bindable
  public boolean hasDescription() {
    return !LoungeUtils.isBlank(description);
  }

  @Bindable
  public String getSubtitle() {
    return subtitle;
  }

  @Bindable
  public int getTruncatedVisibility() {
    return truncated ? View.VISIBLE : View.GONE;
  }

  @Bindable
  public int getHintVisibility() {
    return visibleHint ? View.VISIBLE : View.GONE;
  }

  /**
   * Same platform choice as getIconDrawable, but with its own pair of drawables.
   */
  public Drawable getArrowIcon() {
    return isTelevision() ? ContextCompat.getDrawable(ServiceLocator.getInstance()
        .getActivity(), R.drawable.expandable_text_view_model_drawable_0482) : ContextCompat.getDrawable(ServiceLocator.getInstance()
        .getActivity(), R.drawable.expandable_text_view_model_drawable_0459);
  }

  public String getToggleText() {
    return StringManager.getText(StringManager.StringKey.popup_terms_description);
  }

  @Bindable
  public int getHasIconVisibility() {
    return hasIcon ? View.VISIBLE : View.GONE;
  }

  /**
   * Uppercases the label whenever upperLabel is non-null. Because upperLabel starts as an empty
   * string, this holds unless setUpperLabel(null) was called; for example, label menu shows as
   * MENU.
   */
  @Bindable
  public String getDisplayLabel() {
    return getUpperLabel() != null ? label.toUpperCase() : label;
  }

  /**
   * INVISIBLE rather than GONE, so the view keeps its layout space while hidden.
   */
  @Bindable
  public int getFocusableVisibility() {
    return focusable ? View.VISIBLE : View.INVISIBLE;
  }

  /**
   * Maps focused and highlighted onto four states. For example, focused true with highlighted
   * false gives FOCUSED_UNCHECKED, and both true gives FOCUSED_CHECKED.
   */
  @Bindable
  public LoungeUtils.CheckState getCheckState() {
    return !focused && !highlighted ? LoungeUtils.CheckState.UNFOCUSED_UNCHECKED
        : (focused && !highlighted ? LoungeUtils.CheckState.FOCUSED_UNCHECKED
            : (!focused && highlighted ? LoungeUtils.CheckState.UNFOCUSED_CHECKED
                : LoungeUtils.CheckState.FOCUSED_CHECKED));
  }

  @Bindable
  public boolean isTelevision() {
    return BraviaAppManager.isBraviaTV();
  }

  @Bindable
  public String getUpperLabel() {
    // Returns null if upperLabel was set to null, otherwise an uppercased copy of it.
    return upperLabel != null ? upperLabel.toUpperCase() : upperLabel;
  }

  @Bindable
  public int getScrollVisibility() {
    return scrollEnabled ? View.VISIBLE : View.INVISIBLE;
  }

  /**
   * @return container padding
   */
  public int getPadding() {
    // No padding on a Bravia TV; on other devices, a dimension resource converted to pixels
    // through the current activity.
    return isTelevision() ? 0 : LoungeUtils.getDimensionPixels(
        ServiceLocator.getInstance().getActivity(),
        R.dimen.expandable_text_view_model_dimen_00ca);
  }

  /**
   * Toggle label: the see_less text while expanded and the see_more text while collapsed,
   * uppercased in both cases.
   */
  public String getSeeMoreText() {
    return expanded ? StringManager.getText(StringManager.StringKey.see_less).toUpperCase()
        : StringManager.getText(StringManager.StringKey.see_more).toUpperCase();
  }

  @Bindable
  public boolean isTruncated() {
    return truncated;
  }

  public boolean isFocusable() {
    return focusable;
  }

  public boolean isScrollEnabled() {
    return scrollEnabled;
  }

  public final boolean isEnabled() {
    return enabled;
  }

  public Bitmap getThumbnail() {
    return thumbnail;
  }

  /**
   * Returns the title field, not label; label is exposed only through getDisplayLabel.
   */
  @Bindable
  public String getLabel() {
    return title;
  }

  @Bindable
  public Drawable getIcon() {
    return icon;
  }

  @Bindable
  public int getContentVisibility() {
    return contentVisible ? View.VISIBLE : View.GONE;
  }

  @Bindable
  public int getEnabledVisibility() {
    return enabled ? View.VISIBLE : View.INVISIBLE;
  }

  public boolean isPressed() {
    return pressed;
  }

  public boolean isExpanded() {
    return expanded;
  }

  public String getTitle() {
    return title;
  }

  public boolean hasTitle() {
    return !LoungeUtils.isBlank(title);
  }

  public boolean hasSubtitle() {
    return !LoungeUtils.isBlank(subtitle);
  }
}
