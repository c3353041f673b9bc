/*
 * Holds a reference to every identified view and nested binding object of one home-screen layout,
 * plus the SettingsViewModel it shows. A subclass passes all of these in through the protected
 * constructor and implements setViewModel, while this class only stores them. The static inflate
 * and bind methods create or attach a binding for R.layout.home_screen_binding3_layout_01b0
 * through ViewDataBinding, using DataBindingUtil's default component unless a component is passed
 * in. Most fields are @Nullable, so callers must null-check them, and only a few are annotated
 * @NonNull.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.SettingsViewModel;

public abstract class HomeScreenBinding3 extends ViewDataBinding {
  @Nullable
  public final TextView textView;

  @Nullable
  public final TextView textView2;

  @Nullable
  public final RelativeLayout relativeLayout;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @Nullable
  public final View view;

  /**
   * Holds a PanelBinding object rather than a view, and panel2 has the same type. Their views are
   * reached through that binding's own fields.
   */
  @Nullable
  public final PanelBinding panel;

  @Nullable
  public final PanelBinding panel2;

  @Nullable
  public final LinearLayout linearLayout;

  @Nullable
  public final TextView textView3;

  @Nullable
  public final SectionBinding section;

  @Nullable
  public final RelativeLayout relativeLayout2;

  /**
   * The only RecyclerView held by this class. Its adapter and layout manager are not set anywhere
   * in this class.
   */
  @Nullable
  public final RecyclerView recyclerView;

  @Nullable
  public final BlockBinding block;

  @Nullable
  public final RelativeLayout relativeLayout3;

  @Nullable
  public final ImageView imageView;

  @Nullable
  public final View view2;

  @Nullable
  public final LinearLayout linearLayout2;

  @Nullable
  public final LinearLayout linearLayout3;

  @Nullable
  public final RelativeLayout relativeLayout4;

  @Nullable
  public final RelativeLayout relativeLayout5;

  @Nullable
  public final View view3;

  @NonNull
  public final BarBinding bar;

  @Nullable
  public final View view4;

  @Nullable
  public final RelativeLayout relativeLayout6;

  @Nullable
  public final View view5;

  /**
   * card and card2 share the CardBinding type, so code using them must pick the right one by
   * field.
   */
  @Nullable
  public final CardBinding card;

  @Nullable
  public final CardBinding card2;

  @Nullable
  public final LinearLayout linearLayout4;

  /**
   * group and frame hold nested binding objects of two more types, GroupBinding and FrameBinding.
   */
  @Nullable
  public final GroupBinding group;

  @Nullable
  public final FrameBinding frame;

  @Nullable
  public final RelativeLayout relativeLayout7;

  @Nullable
  public final TextView textView4;

  @Nullable
  public final RelativeLayout relativeLayout8;

  @Nullable
  public final LinearLayout linearLayout5;

  @Nullable
  public final RelativeLayout relativeLayout9;

  @Nullable
  public final TextView textView5;

  @Nullable
  public final RelativeLayout relativeLayout10;

  @Nullable
  public final RelativeLayout relativeLayout11;

  @Nullable
  public final TextView textView6;

  @Nullable
  public final TextView textView7;

  @Nullable
  public final RelativeLayout relativeLayout12;

  @Nullable
  public final ImageView imageView2;

  @Nullable
  public final RelativeLayout relativeLayout13;

  @Nullable
  public final TextView textView8;

  @Nullable
  public final RelativeLayout relativeLayout14;

  @Nullable
  public final RelativeLayout relativeLayout15;

  @Nullable
  public final TextView textView9;

  @Nullable
  public final RelativeLayout relativeLayout16;

  @Nullable
  public final RelativeLayout relativeLayout17;

  @Nullable
  public final LinearLayout linearLayout6;

  @Nullable
  public final RelativeLayout relativeLayout18;

  @Nullable
  public final LinearLayout linearLayout7;

  @Nullable
  public final LinearLayout linearLayout8;

  @Nullable
  public final RelativeLayout relativeLayout19;

  @Nullable
  public final TextView textView10;

  @Nullable
  public final RelativeLayout relativeLayout20;

  @Nullable
  public final TextView textView11;

  @Nullable
  public final RelativeLayout relativeLayout21;

  @Nullable
  public final TextView textView12;

  @Nullable
  public final RelativeLayout relativeLayout22;

  @Nullable
  public final TextView textView13;

  @Nullable
  public final RelativeLayout relativeLayout23;

  @Nullable
  public final RelativeLayout relativeLayout24;

  @Nullable
  public final TextView textView14;

  @Nullable
  public final RelativeLayout relativeLayout25;

  @Nullable
  public final TextView textView15;

  @Nullable
  public final RelativeLayout relativeLayout26;

  @Nullable
  public final TextView textView16;

  @Nullable
  public final RelativeLayout relativeLayout27;

  @Nullable
  public final TextView textView17;

  @Nullable
  public final RelativeLayout relativeLayout28;

  @Nullable
  public final TextView textView18;

  @Nullable
  public final RelativeLayout relativeLayout29;

  @Nullable
  public final TextView textView19;

  @Nullable
  public final RelativeLayout relativeLayout30;

  @Nullable
  public final TextView textView20;

  @Nullable
  public final RelativeLayout relativeLayout31;

  @Nullable
  public final TextView textView21;

  @Nullable
  public final RelativeLayout relativeLayout32;

  @Nullable
  public final TextView textView22;

  @Nullable
  public final RelativeLayout relativeLayout33;

  @Nullable
  public final TextView textView23;

  @Nullable
  public final RelativeLayout relativeLayout34;

  @Nullable
  public final TextView textView24;

  @Nullable
  public final RelativeLayout relativeLayout35;

  @Nullable
  public final TextView textView25;

  @Nullable
  public final RelativeLayout relativeLayout36;

  @Nullable
  public final ImageView imageView3;

  @Nullable
  public final RelativeLayout relativeLayout37;

  @Nullable
  public final TextView textView26;

  @Nullable
  public final RelativeLayout relativeLayout38;

  @Nullable
  public final RelativeLayout relativeLayout39;

  @Nullable
  public final TextView textView27;

  @Nullable
  public final TextView textView28;

  @Nullable
  public final LinearLayout linearLayout9;

  @Nullable
  public final TextView textView29;

  @Nullable
  public final RelativeLayout relativeLayout40;

  @Nullable
  public final TextView textView30;

  @Nullable
  public final RelativeLayout relativeLayout41;

  @Nullable
  public final TextView textView31;

  @Nullable
  public final RelativeLayout relativeLayout42;

  @Nullable
  public final TextView textView32;

  @Nullable
  public final RelativeLayout relativeLayout43;

  @Nullable
  public final TextView textView33;

  @Nullable
  public final RelativeLayout relativeLayout44;

  @Nullable
  public final TextView textView34;

  @Nullable
  public final RelativeLayout relativeLayout45;

  @Nullable
  public final TextView textView35;

  @Nullable
  public final RelativeLayout relativeLayout46;

  @NonNull
  public final TextView textView36;

  @NonNull
  public final RelativeLayout relativeLayout47;

  @NonNull
  public final TextView textView37;

  @Nullable
  public final RelativeLayout relativeLayout48;

  @Nullable
  public final RelativeLayout relativeLayout49;

  @Nullable
  public final TextView textView38;

  @Nullable
  public final TextView textView39;

  @Nullable
  public final RelativeLayout relativeLayout50;

  @Nullable
  public final TextView textView40;

  @Nullable
  public final RelativeLayout relativeLayout51;

  @Nullable
  public final TextView textView41;

  @Nullable
  public final RelativeLayout relativeLayout52;

  @Nullable
  public final TextView textView42;

  @Nullable
  public final RelativeLayout relativeLayout53;

  @Nullable
  public final TextView textView43;

  @Nullable
  public final RelativeLayout relativeLayout54;

  @Nullable
  public final TextView textView44;

  @Nullable
  public final RelativeLayout relativeLayout55;

  @Nullable
  public final TextView textView45;

  @Nullable
  public final RelativeLayout relativeLayout56;

  @Nullable
  public final TextView textView46;

  @Nullable
  public final RelativeLayout relativeLayout57;

  @Nullable
  public final RelativeLayout relativeLayout58;

  @Nullable
  public final TextView textView47;

  @Nullable
  public final TextView textView48;

  @NonNull
  public final RelativeLayout relativeLayout59;

  @NonNull
  public final TextView textView49;

  @NonNull
  public final RelativeLayout relativeLayout60;

  @NonNull
  public final TextView textView50;

  @Nullable
  public final RelativeLayout relativeLayout61;

  @Nullable
  public final TextView textView51;

  @Nullable
  public final TextView textView52;

  @Nullable
  public final TextView textView53;

  @Nullable
  public final ImageView imageView4;

  @Bindable
  protected SettingsViewModel mViewModel;

  /**
   * The parameter order must match the order in which a subclass passes its views. Because many
   * parameters share a type, swapping two of them would still compile but assign the wrong view.
   * _localFieldCount goes to ViewDataBinding as the number of observables the subclass registers.
   */
  protected HomeScreenBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView, TextView textView2, RelativeLayout relativeLayout, View view,
      PanelBinding panel, PanelBinding panel2, LinearLayout linearLayout, TextView textView3,
      SectionBinding section, RelativeLayout relativeLayout2, RecyclerView recyclerView,
      BlockBinding block, RelativeLayout relativeLayout3, ImageView imageView, View view2,
      LinearLayout linearLayout2, LinearLayout linearLayout3, RelativeLayout relativeLayout4,
      RelativeLayout relativeLayout5, View view3, BarBinding bar, View view4,
      RelativeLayout relativeLayout6, View view5, CardBinding card, CardBinding card2,
      LinearLayout linearLayout4, GroupBinding group, FrameBinding frame,
      RelativeLayout relativeLayout7, TextView textView4, RelativeLayout relativeLayout8,
      LinearLayout linearLayout5, RelativeLayout relativeLayout9, TextView textView5,
      RelativeLayout relativeLayout10, RelativeLayout relativeLayout11, TextView textView6,
      TextView textView7, RelativeLayout relativeLayout12, ImageView imageView2,
      RelativeLayout relativeLayout13, TextView textView8, RelativeLayout relativeLayout14,
      RelativeLayout relativeLayout15, TextView textView9, RelativeLayout relativeLayout16,
      RelativeLayout relativeLayout17, LinearLayout linearLayout6, RelativeLayout relativeLayout18,
      LinearLayout linearLayout7, LinearLayout linearLayout8, RelativeLayout relativeLayout19,
      TextView textView10, RelativeLayout relativeLayout20, TextView textView11,
      RelativeLayout relativeLayout21, TextView textView12, RelativeLayout relativeLayout22,
      TextView textView13, RelativeLayout relativeLayout23, RelativeLayout relativeLayout24,
      TextView textView14, RelativeLayout relativeLayout25, TextView textView15,
      RelativeLayout relativeLayout26, TextView textView16, RelativeLayout relativeLayout27,
      TextView textView17, RelativeLayout relativeLayout28, TextView textView18,
      RelativeLayout relativeLayout29, TextView textView19, RelativeLayout relativeLayout30,
      TextView textView20, RelativeLayout relativeLayout31, TextView textView21,
      RelativeLayout relativeLayout32, TextView textView22, RelativeLayout relativeLayout33,
      TextView textView23, RelativeLayout relativeLayout34, TextView textView24,
      RelativeLayout relativeLayout35, TextView textView25, RelativeLayout relativeLayout36,
      ImageView imageView3, RelativeLayout relativeLayout37, TextView textView26,
      RelativeLayout relativeLayout38, RelativeLayout relativeLayout39, TextView textView27,
      TextView textView28, LinearLayout linearLayout9, TextView textView29,
      RelativeLayout relativeLayout40, TextView textView30, RelativeLayout relativeLayout41,
      TextView textView31, RelativeLayout relativeLayout42, TextView textView32,
      RelativeLayout relativeLayout43, TextView textView33, RelativeLayout relativeLayout44,
      TextView textView34, RelativeLayout relativeLayout45, TextView textView35,
      RelativeLayout relativeLayout46, TextView textView36, RelativeLayout relativeLayout47,
      TextView textView37, RelativeLayout relativeLayout48, RelativeLayout relativeLayout49,
      TextView textView38, TextView textView39, RelativeLayout relativeLayout50,
      TextView textView40, RelativeLayout relativeLayout51, TextView textView41,
      RelativeLayout relativeLayout52, TextView textView42, RelativeLayout relativeLayout53,
      TextView textView43, RelativeLayout relativeLayout54, TextView textView44,
      RelativeLayout relativeLayout55, TextView textView45, RelativeLayout relativeLayout56,
      TextView textView46, RelativeLayout relativeLayout57, RelativeLayout relativeLayout58,
      TextView textView47, TextView textView48, RelativeLayout relativeLayout59,
      TextView textView49, RelativeLayout relativeLayout60, TextView textView50,
      RelativeLayout relativeLayout61, TextView textView51, TextView textView52,
      TextView textView53, ImageView imageView4) {
    // Java requires the super call first. After it, each argument is copied into its final field
    // exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
    this.textView2 = textView2;
    this.relativeLayout = relativeLayout;
    this.view = view;
    this.panel = panel;
    this.panel2 = panel2;
    this.linearLayout = linearLayout;
    this.textView3 = textView3;
    this.section = section;
    this.relativeLayout2 = relativeLayout2;
    this.recyclerView = recyclerView;
    this.block = block;
    this.relativeLayout3 = relativeLayout3;
    this.imageView = imageView;
    this.view2 = view2;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.relativeLayout4 = relativeLayout4;
    this.relativeLayout5 = relativeLayout5;
    this.view3 = view3;
    // The @NonNull fields are assigned like all the others, with no check here, so the non-null
    // guarantee depends on what the subclass passes in.
    this.bar = bar;
    this.view4 = view4;
    this.relativeLayout6 = relativeLayout6;
    this.view5 = view5;
    this.card = card;
    this.card2 = card2;
    this.linearLayout4 = linearLayout4;
    this.group = group;
    this.frame = frame;
    this.relativeLayout7 = relativeLayout7;
    this.textView4 = textView4;
    this.relativeLayout8 = relativeLayout8;
    this.linearLayout5 = linearLayout5;
    this.relativeLayout9 = relativeLayout9;
    this.textView5 = textView5;
    this.relativeLayout10 = relativeLayout10;
    this.relativeLayout11 = relativeLayout11;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.relativeLayout12 = relativeLayout12;
    this.imageView2 = imageView2;
    this.relativeLayout13 = relativeLayout13;
    this.textView8 = textView8;
    this.relativeLayout14 = relativeLayout14;
    this.relativeLayout15 = relativeLayout15;
    this.textView9 = textView9;
    this.relativeLayout16 = relativeLayout16;
    this.relativeLayout17 = relativeLayout17;
    this.linearLayout6 = linearLayout6;
    this.relativeLayout18 = relativeLayout18;
    this.linearLayout7 = linearLayout7;
    this.linearLayout8 = linearLayout8;
    this.relativeLayout19 = relativeLayout19;
    this.textView10 = textView10;
    this.relativeLayout20 = relativeLayout20;
    this.textView11 = textView11;
    this.relativeLayout21 = relativeLayout21;
    this.textView12 = textView12;
    this.relativeLayout22 = relativeLayout22;
    this.textView13 = textView13;
    this.relativeLayout23 = relativeLayout23;
    this.relativeLayout24 = relativeLayout24;
    this.textView14 = textView14;
    this.relativeLayout25 = relativeLayout25;
    this.textView15 = textView15;
    this.relativeLayout26 = relativeLayout26;
    this.textView16 = textView16;
    this.relativeLayout27 = relativeLayout27;
    this.textView17 = textView17;
    this.relativeLayout28 = relativeLayout28;
    this.textView18 = textView18;
    this.relativeLayout29 = relativeLayout29;
    this.textView19 = textView19;
    this.relativeLayout30 = relativeLayout30;
    this.textView20 = textView20;
    this.relativeLayout31 = relativeLayout31;
    this.textView21 = textView21;
    this.relativeLayout32 = relativeLayout32;
    this.textView22 = textView22;
    this.relativeLayout33 = relativeLayout33;
    this.textView23 = textView23;
    this.relativeLayout34 = relativeLayout34;
    this.textView24 = textView24;
    this.relativeLayout35 = relativeLayout35;
    this.textView25 = textView25;
    this.relativeLayout36 = relativeLayout36;
    this.imageView3 = imageView3;
    this.relativeLayout37 = relativeLayout37;
    this.textView26 = textView26;
    this.relativeLayout38 = relativeLayout38;
    this.relativeLayout39 = relativeLayout39;
    this.textView27 = textView27;
    this.textView28 = textView28;
    this.linearLayout9 = linearLayout9;
    this.textView29 = textView29;
    this.relativeLayout40 = relativeLayout40;
    this.textView30 = textView30;
    this.relativeLayout41 = relativeLayout41;
    this.textView31 = textView31;
    this.relativeLayout42 = relativeLayout42;
    this.textView32 = textView32;
    this.relativeLayout43 = relativeLayout43;
    this.textView33 = textView33;
    this.relativeLayout44 = relativeLayout44;
    this.textView34 = textView34;
    this.relativeLayout45 = relativeLayout45;
    this.textView35 = textView35;
    this.relativeLayout46 = relativeLayout46;
    this.textView36 = textView36;
    this.relativeLayout47 = relativeLayout47;
    this.textView37 = textView37;
    this.relativeLayout48 = relativeLayout48;
    this.relativeLayout49 = relativeLayout49;
    this.textView38 = textView38;
    this.textView39 = textView39;
    this.relativeLayout50 = relativeLayout50;
    this.textView40 = textView40;
    this.relativeLayout51 = relativeLayout51;
    this.textView41 = textView41;
    this.relativeLayout52 = relativeLayout52;
    this.textView42 = textView42;
    this.relativeLayout53 = relativeLayout53;
    this.textView43 = textView43;
    this.relativeLayout54 = relativeLayout54;
    this.textView44 = textView44;
    this.relativeLayout55 = relativeLayout55;
    this.textView45 = textView45;
    this.relativeLayout56 = relativeLayout56;
    this.textView46 = textView46;
    this.relativeLayout57 = relativeLayout57;
    this.relativeLayout58 = relativeLayout58;
    this.textView47 = textView47;
    this.textView48 = textView48;
    this.relativeLayout59 = relativeLayout59;
    this.textView49 = textView49;
    this.relativeLayout60 = relativeLayout60;
    this.textView50 = textView50;
    this.relativeLayout61 = relativeLayout61;
    this.textView51 = textView51;
    this.textView52 = textView52;
    this.textView53 = textView53;
    this.imageView4 = imageView4;
  }

  /**
   * Abstract, so each concrete subclass decides how the model is stored and which views it
   * refreshes. mViewModel is the field provided for storing it.
   */
  public abstract void setViewModel(@Nullable SettingsViewModel viewModel);

  @Nullable
  public SettingsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static HomeScreenBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and passes root and attachToRoot through
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeScreenBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout resource and returns its binding typed as
    // HomeScreenBinding3. When attachToRoot is false, root only supplies layout parameters and the
    // view is not added to it.
    return ViewDataBinding.<HomeScreenBinding3>inflateInternal(inflater, R.layout.home_screen_binding3_layout_01b0, root, attachToRoot, component);
  }

  @NonNull
  public static HomeScreenBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component. The two-argument overload then inflates with no parent at all.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeScreenBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the view is created detached, and the caller must
    // add getRoot() to a hierarchy itself.
    return ViewDataBinding.<HomeScreenBinding3>inflateInternal(inflater, R.layout.home_screen_binding3_layout_01b0, null, false, component);
  }

  public static HomeScreenBinding3 bind(@NonNull View view) {
    // Attaches a binding to a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeScreenBinding3 bind(@NonNull View view, @Nullable Object component) {
    // Passes the view and this layout id to ViewDataBinding's static bind and casts the result, so
    // the view must have been inflated from this same layout.
    return (HomeScreenBinding3)bind(component, view, R.layout.home_screen_binding3_layout_01b0);
  }
}
