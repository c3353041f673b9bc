/*
 * Holds the state of a pages panel for data binding: title, selection, position, a background
 * color, and up to two Page objects whose fallback texts are shown as names. setBackgroundColor
 * feeds two gradient getters, each of which builds a new left-to-right GradientDrawable; together
 * they fade the color from its own alpha down to transparent. A static binding adapter lets
 * layouts set a view's top margin from a float.
 */
package com.obratia.bravialounge.viewmodels;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;

import com.obratia.core.data.Pages.Page;

@Deprecated
public class PagesViewModel extends BindingAdapters {

  /**
   * Share of the color's alpha kept where the two gradients meet; for example, alpha 255 becomes
   * (int)(255 * 0.7) = 178.
   */
  public static final double ALPHA_FACTOR = 0.7;
  private String title = null;
  private boolean selected = false;
  private int position;
  private int backgroundColor;
  private boolean panelVisible;
  private Page firstPage = null;
  private Page secondPage = null;
  private boolean secondaryVisible;
  private boolean thirdVisible;

  /**
   * Casts the layout params to MarginLayoutParams, so the view's parent must supply margin-aware
   * params or a ClassCastException follows. The float is truncated toward zero, so 12.9 becomes
   * 12, and setLayoutParams is called again so the new margin takes effect.
   */
  @BindingAdapter("android:layout_marginTop")
  public static void setTopMargin(View view, float value) {
    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
    lp.topMargin = (int) value;
    view.setLayoutParams(lp);
  }

  @Bindable
  public int getPosition() {
    return position;
  }

  @Bindable
  public String getTitle() {
    return title;
  }

  @Bindable
  public int getPanelVisibility() {
    return panelVisible ? View.VISIBLE : View.GONE;
  }

  public Page getFirstPage() {
    return firstPage;
  }

  public Page getSecondPage() {
    return secondPage;
  }

  @Bindable
  public String getSecondPageName() {
    // Returns an empty string when no second page is set.
    return getSecondPage() != null ? getSecondPage().getFallbackText() : "";
  }

  @Bindable
  public int getSecondVisibility() {
    return secondaryVisible ? View.VISIBLE : View.GONE;
  }

  @Bindable
  public Drawable getGradientStart() {
    // Runs from the background color at its own alpha to the same color at ALPHA_FACTOR of that
    // alpha. A new drawable is built on each call.
    GradientDrawable dr;
    dr = new GradientDrawable(
        GradientDrawable.Orientation.LEFT_RIGHT,
        new int[] {
            Color.argb(
                Color.alpha(backgroundColor),
                Color.red(backgroundColor),
                Color.green(backgroundColor),
                Color.blue(backgroundColor)),
            Color.argb(
                (int)(Color.alpha(backgroundColor) * ALPHA_FACTOR),
                Color.red(backgroundColor),
                Color.green(backgroundColor),
                Color.blue(backgroundColor))
        });
    dr.setCornerRadius(0f);
    return dr;
  }

  @Bindable
  public Drawable getGradientEnd() {
    // Continues where getGradientStart ends, going from ALPHA_FACTOR of the alpha down to fully
    // transparent, so the two placed side by side form one fade.
    GradientDrawable dr;
    dr = new GradientDrawable(
        GradientDrawable.Orientation.LEFT_RIGHT,
        new int[] {
            Color.argb(
                (int)(Color.alpha(backgroundColor) * ALPHA_FACTOR),
                Color.red(backgroundColor),
                Color.green(backgroundColor),
                Color.blue(backgroundColor)),
            Color.argb(
                0 ,
                Color.red(backgroundColor),
                Color.green(backgroundColor),
                Color.blue(backgroundColor))
        });
    dr.setCornerRadius(0f);
    return dr;
  }

  @Bindable
  public String getFirstPageName() {
    // Returns an empty string when no first page is set.
    return getFirstPage() == null ? "" : getFirstPage().getFallbackText();
  }

  @Bindable
  public int getThirdVisibility() {
    return thirdVisible ? View.VISIBLE : View.GONE;
  }

  @Bindable
  public boolean isSelected() {
    return selected;
  }

  @Bindable
  public boolean hasSecondPage() {
    return secondPage != null;
  }

  @Bindable
  public boolean isThirdVisible() {
    return thirdVisible;
  }

  public void setPosition(int position) {
    this.position = position;
    notifyChange();
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
    notifyPropertyChanged(46);
  }

  public void setTitle(String title) {
    this.title = title;
    notifyPropertyChanged(47);
  }

  /**
   * Raises two property ids; getGradientStart and getGradientEnd both read this color.
   */
  public void setBackgroundColor(int color) {
    this.backgroundColor = color;
    notifyPropertyChanged(606);
    notifyPropertyChanged(607);
  }

  public void setPanelVisible(boolean visible) {
    this.panelVisible = visible;
    notifyPropertyChanged(302);
  }

  /**
   * Neither page setter notifies, so getFirstPageName, getSecondPageName and hasSecondPage are
   * re-read only on a later notification.
   */
  public void setFirstPage(Page firstPage) {
    this.firstPage = firstPage;
  }

  public void setSecondPage(Page secondPage) {
    this.secondPage = secondPage;
  }

  public void setSecondVisible(boolean visible) {
    this.secondaryVisible = visible;
    notifyPropertyChanged(593);
  }

  /**
   * Raises two ids; getThirdVisibility and isThirdVisible both read this flag.
   */
  public void setThirdVisible(boolean visible) {
    this.thirdVisible = visible;
    notifyPropertyChanged(818);
    notifyPropertyChanged(817);
  }
}
