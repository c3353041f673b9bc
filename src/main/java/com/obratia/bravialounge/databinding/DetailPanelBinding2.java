/*
 * Gives typed access to the views of the activity_temporary_password layout and holds a bindable
 * ValidatedInputViewModel. Concrete subclasses pass the view references to the protected
 * constructor and implement setViewModel. The static inflate and bind methods build an instance,
 * either by inflating that layout or by wrapping a view that is already inflated, and they use
 * DataBindingUtil's default component when the caller gives none. Four views are declared NonNull
 * and the rest Nullable, so code that reads the Nullable fields has to check them first.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.ValidatedInputViewModel;

public abstract class DetailPanelBinding2 extends ViewDataBinding {
  /**
   * Marked Bindable so property-change notifications can refer to it. getViewModel reads it, and
   * no code in this class assigns it, so it stays null until a subclass's setViewModel sets it.
   */
  @Bindable
  protected ValidatedInputViewModel viewModel;

  /**
   * A Nullable view field may hold null, so every read must be null-checked before a method is
   * called on the view.
   */
  @Nullable
  public final LinearLayout actionsLayout;

  @Nullable
  public final RelativeLayout badgeLayout;

  @Nullable
  public final LinearLayout bottomBar;

  @Nullable
  public final LinearLayout buttonRow;

  @Nullable
  public final TextView countText;

  @Nullable
  public final ImageView arrowImage;

  @NonNull
  public final TextView descriptionText;

  @Nullable
  public final LinearLayout extraRow;

  @Nullable
  public final LinearLayout footerLayout;

  @Nullable
  public final RelativeLayout headerLayout;

  @Nullable
  public final TextView hintText;

  @Nullable
  public final ImageView iconImage;

  @Nullable
  public final LinearLayout leftPanel;

  @Nullable
  public final LinearLayout rightPanel;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TextView statusText;

  @Nullable
  public final TextView subtitleText;

  @Nullable
  public final ImageView thumbnailImage;

  @Nullable
  public final TextView titleText;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * The parameters come in a different order from the field declarations. Subclasses must pass
   * each view in the position named here, because swapping two views of the same type still
   * compiles but binds the wrong widget.
   */
  protected DetailPanelBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout headerLayout, TextView titleText, RelativeLayout contentLayout,
      TextView descriptionText, LinearLayout actionsLayout, LinearLayout footerLayout,
      EditText searchInput, ImageView iconImage, RelativeLayout badgeLayout, TextView countText,
      TextView subtitleText, LinearLayout leftPanel, LinearLayout rightPanel, TextView statusText,
      ImageView thumbnailImage, LinearLayout buttonRow, LinearLayout extraRow, ImageView arrowImage,
      LinearLayout bottomBar, TextView hintText) {
    // The superclass receives the root view and the count of observed local fields before any view
    // field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.descriptionText = descriptionText;
    this.actionsLayout = actionsLayout;
    this.footerLayout = footerLayout;
    this.searchInput = searchInput;
    this.iconImage = iconImage;
    this.badgeLayout = badgeLayout;
    this.countText = countText;
    this.subtitleText = subtitleText;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.statusText = statusText;
    this.thumbnailImage = thumbnailImage;
    this.buttonRow = buttonRow;
    this.extraRow = extraRow;
    this.arrowImage = arrowImage;
    this.bottomBar = bottomBar;
    this.hintText = hintText;
  }

  /**
   * Subclasses implement this and decide how the new model is registered and when the views
   * refresh.
   */
  public abstract void setViewModel(@Nullable ValidatedInputViewModel viewModel);

  @Nullable
  public ValidatedInputViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static DetailPanelBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Delegates with DataBindingUtil's default component, so the result has no parent container
    // and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailPanelBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null root, so the root view's layout parameters are not resolved against any
    // container.
    return ViewDataBinding.<DetailPanelBinding2>inflateInternal(inflater, R.layout.activity_temporary_password, null, false, component);
  }

  @NonNull
  public static DetailPanelBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailPanelBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is true, LayoutInflater adds the inflated view to
    // root before the binding is returned.
    return ViewDataBinding.<DetailPanelBinding2>inflateInternal(inflater, R.layout.activity_temporary_password, root, attachToRoot, component);
  }

  public static DetailPanelBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailPanelBinding2 bind(@NonNull View view, @Nullable Object component) {
    // bind is called with this layout's id, and the cast assumes the binding it returns is a
    // DetailPanelBinding2.
    return (DetailPanelBinding2)bind(component, view, R.layout.activity_temporary_password);
  }
}
