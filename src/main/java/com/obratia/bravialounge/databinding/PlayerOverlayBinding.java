package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.SubtitleView;

import com.obratia.bravialounge.viewmodels.SubtitleStyleViewModel;

/**
 * Holds one final reference per view in the player overlay plus the bound SubtitleStyleViewModel.
 * Every field is assigned once in the constructor and never reassigned, so a reference read from
 * this object stays the same for the life of the binding. How the view model's values reach the
 * views is decided by the subclass that implements setViewModel.
 */
public abstract class PlayerOverlayBinding extends ViewDataBinding {
  @Nullable
  public final Guideline bottomGuideline;

  /**
   * May be null. It sits next to bottomGuideline, but nothing here ties their nullness together,
   * so test each one.
   */
  @Nullable
  public final ImageView imageView1;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final TextView textView2;

  @Nullable
  public final RelativeLayout relativeLayout3;

  @Nullable
  public final ImageView imageView2;

  @Nullable
  public final TextView textView3;

  @NonNull
  public final RelativeLayout relativeLayout4;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final RelativeLayout relativeLayout5;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final LinearLayout linearLayout9;

  @NonNull
  public final LinearLayout linearLayout10;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final SubtitleView subtitleView;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final LinearLayout linearLayout11;

  @NonNull
  public final LinearLayout linearLayout12;

  @NonNull
  public final LinearLayout linearLayout13;

  @NonNull
  public final RelativeLayout relativeLayout6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final RelativeLayout relativeLayout7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final RelativeLayout relativeLayout8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final RelativeLayout relativeLayout9;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final RelativeLayout relativeLayout10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final RelativeLayout relativeLayout11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final RelativeLayout relativeLayout12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final RelativeLayout relativeLayout13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final RelativeLayout relativeLayout14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final RelativeLayout relativeLayout15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final RelativeLayout relativeLayout16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final RelativeLayout relativeLayout17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final RelativeLayout relativeLayout18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final RelativeLayout relativeLayout19;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final LinearLayout linearLayout14;

  @NonNull
  public final LinearLayout linearLayout15;

  @NonNull
  public final LinearLayout linearLayout16;

  @NonNull
  public final RelativeLayout relativeLayout20;

  @NonNull
  public final LinearLayout linearLayout17;

  @NonNull
  public final RelativeLayout relativeLayout21;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final RelativeLayout relativeLayout22;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final RelativeLayout relativeLayout23;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final RelativeLayout relativeLayout24;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final RelativeLayout relativeLayout25;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final RelativeLayout relativeLayout26;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final RelativeLayout relativeLayout27;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final RelativeLayout relativeLayout28;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final RelativeLayout relativeLayout29;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final RelativeLayout relativeLayout30;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final RelativeLayout relativeLayout31;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final RelativeLayout relativeLayout32;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final RelativeLayout relativeLayout33;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final RelativeLayout relativeLayout34;

  @NonNull
  public final TextView textView34;

  @NonNull
  public final RelativeLayout relativeLayout35;

  @NonNull
  public final TextView textView35;

  @NonNull
  public final RelativeLayout relativeLayout36;

  @NonNull
  public final TextView textView36;

  @NonNull
  public final RelativeLayout relativeLayout37;

  @NonNull
  public final TextView textView37;

  @NonNull
  public final RelativeLayout relativeLayout38;

  @NonNull
  public final TextView textView38;

  @NonNull
  public final RelativeLayout relativeLayout39;

  @NonNull
  public final TextView textView39;

  @NonNull
  public final RelativeLayout relativeLayout40;

  @NonNull
  public final TextView textView40;

  @NonNull
  public final RelativeLayout relativeLayout41;

  @NonNull
  public final TextView textView41;

  @NonNull
  public final RelativeLayout relativeLayout42;

  @NonNull
  public final TextView textView42;

  @NonNull
  public final RelativeLayout relativeLayout43;

  @NonNull
  public final TextView textView43;

  @NonNull
  public final RelativeLayout relativeLayout44;

  @NonNull
  public final TextView textView44;

  @NonNull
  public final RelativeLayout relativeLayout45;

  @NonNull
  public final TextView textView45;

  @NonNull
  public final RelativeLayout relativeLayout46;

  @NonNull
  public final TextView textView46;

  @NonNull
  public final RelativeLayout relativeLayout47;

  @NonNull
  public final TextView textView47;

  @NonNull
  public final RelativeLayout relativeLayout48;

  @NonNull
  public final TextView textView48;

  @NonNull
  public final RelativeLayout relativeLayout49;

  @NonNull
  public final TextView textView49;

  @NonNull
  public final RelativeLayout relativeLayout50;

  @NonNull
  public final TextView textView50;

  @NonNull
  public final RelativeLayout relativeLayout51;

  @NonNull
  public final TextView textView51;

  @NonNull
  public final RelativeLayout relativeLayout52;

  @NonNull
  public final TextView textView52;

  @NonNull
  public final RelativeLayout relativeLayout53;

  @NonNull
  public final TextView textView53;

  @NonNull
  public final RelativeLayout relativeLayout54;

  @NonNull
  public final TextView textView54;

  @NonNull
  public final RelativeLayout relativeLayout55;

  @NonNull
  public final TextView textView55;

  @NonNull
  public final RelativeLayout relativeLayout56;

  @NonNull
  public final RelativeLayout relativeLayout57;

  @NonNull
  public final TextView textView56;

  @NonNull
  public final TextView textView57;

  @NonNull
  public final RelativeLayout relativeLayout58;

  @NonNull
  public final TextView textView58;

  @NonNull
  public final RelativeLayout relativeLayout59;

  @NonNull
  public final TextView textView59;

  @NonNull
  public final RelativeLayout relativeLayout60;

  @NonNull
  public final TextView textView60;

  @NonNull
  public final RelativeLayout relativeLayout61;

  @NonNull
  public final TextView textView61;

  @NonNull
  public final RelativeLayout relativeLayout62;

  @NonNull
  public final TextView textView62;

  @NonNull
  public final RelativeLayout relativeLayout63;

  @NonNull
  public final TextView textView63;

  @NonNull
  public final RelativeLayout relativeLayout64;

  @NonNull
  public final TextView textView64;

  @NonNull
  public final RelativeLayout relativeLayout65;

  @NonNull
  public final TextView textView65;

  @NonNull
  public final RelativeLayout relativeLayout66;

  @NonNull
  public final TextView textView66;

  @NonNull
  public final RelativeLayout relativeLayout67;

  @NonNull
  public final TextView textView67;

  @NonNull
  public final RelativeLayout relativeLayout68;

  @NonNull
  public final TextView textView68;

  @NonNull
  public final RelativeLayout relativeLayout69;

  @NonNull
  public final TextView textView69;

  @NonNull
  public final RelativeLayout relativeLayout70;

  @NonNull
  public final TextView textView70;

  @NonNull
  public final RelativeLayout relativeLayout71;

  @NonNull
  public final TextView textView71;

  @NonNull
  public final LinearLayout linearLayout18;

  @NonNull
  public final LinearLayout linearLayout19;

  @NonNull
  public final RelativeLayout relativeLayout72;

  @NonNull
  public final TextView textView72;

  @NonNull
  public final RelativeLayout relativeLayout73;

  @NonNull
  public final TextView textView73;

  @NonNull
  public final RelativeLayout relativeLayout74;

  @NonNull
  public final TextView textView74;

  @NonNull
  public final RelativeLayout relativeLayout75;

  @NonNull
  public final TextView textView75;

  @NonNull
  public final RelativeLayout relativeLayout76;

  @NonNull
  public final TextView textView76;

  @NonNull
  public final RelativeLayout relativeLayout77;

  @NonNull
  public final TextView textView77;

  @NonNull
  public final RelativeLayout relativeLayout78;

  @NonNull
  public final TextView textView78;

  @NonNull
  public final RelativeLayout relativeLayout79;

  @NonNull
  public final TextView textView79;

  @NonNull
  public final RelativeLayout relativeLayout80;

  @NonNull
  public final TextView textView80;

  @NonNull
  public final RelativeLayout relativeLayout81;

  @NonNull
  public final TextView textView81;

  @NonNull
  public final LinearLayout linearLayout20;

  @NonNull
  public final LinearLayout linearLayout21;

  @NonNull
  public final TextView textView82;

  /**
   * This is separate from bottomGuideline and also may be null. Code that needs either guideline
   * has to handle each being absent.
   */
  @Nullable
  public final Guideline guideline;

  @Bindable
  protected SubtitleStyleViewModel mViewModel;

  /**
   * Arguments are matched by position. Long runs of neighbours share a type (RelativeLayout,
   * TextView and LinearLayout), so a swapped pair still compiles but silently wires the wrong view
   * to a field. Any caller must pass the views in exactly this order. Adding or removing a view
   * means changing this list, the field list and the assignments together.
   */
  protected PlayerOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline bottomGuideline, ImageView imageView1,
      LinearLayout linearLayout1, LinearLayout linearLayout2, LinearLayout linearLayout3,
      LinearLayout linearLayout4, LinearLayout linearLayout5, LinearLayout linearLayout6,
      LinearLayout linearLayout7, LinearLayout linearLayout8,
      RelativeLayout relativeLayout1, TextView textView1, RelativeLayout relativeLayout2, TextView textView2,
      RelativeLayout relativeLayout3, ImageView imageView2, TextView textView3,
      RelativeLayout relativeLayout4, TextView textView4, RelativeLayout relativeLayout5, TextView textView5,
      LinearLayout linearLayout9, LinearLayout linearLayout10, FrameLayout frameLayout,
      SubtitleView subtitleView, TextView textView6,
      LinearLayout linearLayout11, LinearLayout linearLayout12, LinearLayout linearLayout13,
      RelativeLayout relativeLayout6, TextView textView7, RelativeLayout relativeLayout7, TextView textView8,
      RelativeLayout relativeLayout8, TextView textView9, RelativeLayout relativeLayout9, TextView textView10,
      RelativeLayout relativeLayout10, TextView textView11, RelativeLayout relativeLayout11, TextView textView12,
      RelativeLayout relativeLayout12, TextView textView13, RelativeLayout relativeLayout13, TextView textView14,
      RelativeLayout relativeLayout14, TextView textView15, RelativeLayout relativeLayout15, TextView textView16,
      RelativeLayout relativeLayout16, TextView textView17, RelativeLayout relativeLayout17, TextView textView18,
      RelativeLayout relativeLayout18, TextView textView19, RelativeLayout relativeLayout19, TextView textView20,
      LinearLayout linearLayout14, LinearLayout linearLayout15, LinearLayout linearLayout16,
      RelativeLayout relativeLayout20, LinearLayout linearLayout17,
      RelativeLayout relativeLayout21, TextView textView21, RelativeLayout relativeLayout22, TextView textView22,
      RelativeLayout relativeLayout23, TextView textView23, RelativeLayout relativeLayout24, TextView textView24,
      RelativeLayout relativeLayout25, TextView textView25, RelativeLayout relativeLayout26, TextView textView26,
      RelativeLayout relativeLayout27, TextView textView27, RelativeLayout relativeLayout28, TextView textView28,
      RelativeLayout relativeLayout29, TextView textView29, RelativeLayout relativeLayout30, TextView textView30,
      RelativeLayout relativeLayout31, TextView textView31, RelativeLayout relativeLayout32, TextView textView32,
      RelativeLayout relativeLayout33, TextView textView33, RelativeLayout relativeLayout34, TextView textView34,
      RelativeLayout relativeLayout35, TextView textView35, RelativeLayout relativeLayout36, TextView textView36,
      RelativeLayout relativeLayout37, TextView textView37, RelativeLayout relativeLayout38, TextView textView38,
      RelativeLayout relativeLayout39, TextView textView39, RelativeLayout relativeLayout40, TextView textView40,
      RelativeLayout relativeLayout41, TextView textView41, RelativeLayout relativeLayout42, TextView textView42,
      RelativeLayout relativeLayout43, TextView textView43, RelativeLayout relativeLayout44, TextView textView44,
      RelativeLayout relativeLayout45, TextView textView45, RelativeLayout relativeLayout46, TextView textView46,
      RelativeLayout relativeLayout47, TextView textView47, RelativeLayout relativeLayout48, TextView textView48,
      RelativeLayout relativeLayout49, TextView textView49, RelativeLayout relativeLayout50, TextView textView50,
      RelativeLayout relativeLayout51, TextView textView51, RelativeLayout relativeLayout52, TextView textView52,
      RelativeLayout relativeLayout53, TextView textView53, RelativeLayout relativeLayout54, TextView textView54,
      RelativeLayout relativeLayout55, TextView textView55, RelativeLayout relativeLayout56,
      RelativeLayout relativeLayout57, TextView textView56, TextView textView57,
      RelativeLayout relativeLayout58, TextView textView58, RelativeLayout relativeLayout59, TextView textView59,
      RelativeLayout relativeLayout60, TextView textView60, RelativeLayout relativeLayout61, TextView textView61,
      RelativeLayout relativeLayout62, TextView textView62, RelativeLayout relativeLayout63, TextView textView63,
      RelativeLayout relativeLayout64, TextView textView64, RelativeLayout relativeLayout65, TextView textView65,
      RelativeLayout relativeLayout66, TextView textView66, RelativeLayout relativeLayout67, TextView textView67,
      RelativeLayout relativeLayout68, TextView textView68, RelativeLayout relativeLayout69, TextView textView69,
      RelativeLayout relativeLayout70, TextView textView70, RelativeLayout relativeLayout71, TextView textView71,
      LinearLayout linearLayout18, LinearLayout linearLayout19,
      RelativeLayout relativeLayout72, TextView textView72, RelativeLayout relativeLayout73, TextView textView73,
      RelativeLayout relativeLayout74, TextView textView74, RelativeLayout relativeLayout75, TextView textView75,
      RelativeLayout relativeLayout76, TextView textView76, RelativeLayout relativeLayout77, TextView textView77,
      RelativeLayout relativeLayout78, TextView textView78, RelativeLayout relativeLayout79, TextView textView79,
      RelativeLayout relativeLayout80, TextView textView80, RelativeLayout relativeLayout81, TextView textView81,
      LinearLayout linearLayout20, LinearLayout linearLayout21, TextView textView82, Guideline guideline) {
    // Java requires this call to come first. The base class sizes its per-field observer storage
    // from _localFieldCount, so that count has to match the number of observed fields the subclass
    // uses.
    super(_bindingComponent, _root, _localFieldCount);
    // These are plain stores with no null checks. A null passed for a @NonNull view is kept and
    // fails only when it is first dereferenced, far from the point of construction.
    this.bottomGuideline = bottomGuideline;
    this.imageView1 = imageView1;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.linearLayout6 = linearLayout6;
    this.linearLayout7 = linearLayout7;
    this.linearLayout8 = linearLayout8;
    this.relativeLayout1 = relativeLayout1;
    this.textView1 = textView1;
    this.relativeLayout2 = relativeLayout2;
    this.textView2 = textView2;
    this.relativeLayout3 = relativeLayout3;
    this.imageView2 = imageView2;
    this.textView3 = textView3;
    this.relativeLayout4 = relativeLayout4;
    this.textView4 = textView4;
    this.relativeLayout5 = relativeLayout5;
    this.textView5 = textView5;
    this.linearLayout9 = linearLayout9;
    this.linearLayout10 = linearLayout10;
    this.frameLayout = frameLayout;
    this.subtitleView = subtitleView;
    this.textView6 = textView6;
    this.linearLayout11 = linearLayout11;
    this.linearLayout12 = linearLayout12;
    this.linearLayout13 = linearLayout13;
    this.relativeLayout6 = relativeLayout6;
    this.textView7 = textView7;
    this.relativeLayout7 = relativeLayout7;
    this.textView8 = textView8;
    this.relativeLayout8 = relativeLayout8;
    this.textView9 = textView9;
    this.relativeLayout9 = relativeLayout9;
    this.textView10 = textView10;
    this.relativeLayout10 = relativeLayout10;
    this.textView11 = textView11;
    this.relativeLayout11 = relativeLayout11;
    this.textView12 = textView12;
    this.relativeLayout12 = relativeLayout12;
    this.textView13 = textView13;
    this.relativeLayout13 = relativeLayout13;
    this.textView14 = textView14;
    this.relativeLayout14 = relativeLayout14;
    this.textView15 = textView15;
    this.relativeLayout15 = relativeLayout15;
    this.textView16 = textView16;
    this.relativeLayout16 = relativeLayout16;
    this.textView17 = textView17;
    this.relativeLayout17 = relativeLayout17;
    this.textView18 = textView18;
    this.relativeLayout18 = relativeLayout18;
    this.textView19 = textView19;
    this.relativeLayout19 = relativeLayout19;
    this.textView20 = textView20;
    this.linearLayout14 = linearLayout14;
    this.linearLayout15 = linearLayout15;
    this.linearLayout16 = linearLayout16;
    this.relativeLayout20 = relativeLayout20;
    this.linearLayout17 = linearLayout17;
    this.relativeLayout21 = relativeLayout21;
    this.textView21 = textView21;
    this.relativeLayout22 = relativeLayout22;
    this.textView22 = textView22;
    this.relativeLayout23 = relativeLayout23;
    this.textView23 = textView23;
    this.relativeLayout24 = relativeLayout24;
    this.textView24 = textView24;
    this.relativeLayout25 = relativeLayout25;
    this.textView25 = textView25;
    this.relativeLayout26 = relativeLayout26;
    this.textView26 = textView26;
    this.relativeLayout27 = relativeLayout27;
    this.textView27 = textView27;
    this.relativeLayout28 = relativeLayout28;
    this.textView28 = textView28;
    this.relativeLayout29 = relativeLayout29;
    this.textView29 = textView29;
    this.relativeLayout30 = relativeLayout30;
    this.textView30 = textView30;
    this.relativeLayout31 = relativeLayout31;
    this.textView31 = textView31;
    this.relativeLayout32 = relativeLayout32;
    this.textView32 = textView32;
    this.relativeLayout33 = relativeLayout33;
    this.textView33 = textView33;
    this.relativeLayout34 = relativeLayout34;
    this.textView34 = textView34;
    this.relativeLayout35 = relativeLayout35;
    this.textView35 = textView35;
    this.relativeLayout36 = relativeLayout36;
    this.textView36 = textView36;
    this.relativeLayout37 = relativeLayout37;
    this.textView37 = textView37;
    this.relativeLayout38 = relativeLayout38;
    this.textView38 = textView38;
    this.relativeLayout39 = relativeLayout39;
    this.textView39 = textView39;
    this.relativeLayout40 = relativeLayout40;
    this.textView40 = textView40;
    this.relativeLayout41 = relativeLayout41;
    this.textView41 = textView41;
    this.relativeLayout42 = relativeLayout42;
    this.textView42 = textView42;
    this.relativeLayout43 = relativeLayout43;
    this.textView43 = textView43;
    this.relativeLayout44 = relativeLayout44;
    this.textView44 = textView44;
    this.relativeLayout45 = relativeLayout45;
    this.textView45 = textView45;
    this.relativeLayout46 = relativeLayout46;
    this.textView46 = textView46;
    this.relativeLayout47 = relativeLayout47;
    this.textView47 = textView47;
    this.relativeLayout48 = relativeLayout48;
    this.textView48 = textView48;
    this.relativeLayout49 = relativeLayout49;
    this.textView49 = textView49;
    this.relativeLayout50 = relativeLayout50;
    this.textView50 = textView50;
    this.relativeLayout51 = relativeLayout51;
    this.textView51 = textView51;
    this.relativeLayout52 = relativeLayout52;
    this.textView52 = textView52;
    this.relativeLayout53 = relativeLayout53;
    this.textView53 = textView53;
    this.relativeLayout54 = relativeLayout54;
    this.textView54 = textView54;
    this.relativeLayout55 = relativeLayout55;
    this.textView55 = textView55;
    this.relativeLayout56 = relativeLayout56;
    this.relativeLayout57 = relativeLayout57;
    this.textView56 = textView56;
    this.textView57 = textView57;
    this.relativeLayout58 = relativeLayout58;
    this.textView58 = textView58;
    this.relativeLayout59 = relativeLayout59;
    this.textView59 = textView59;
    this.relativeLayout60 = relativeLayout60;
    this.textView60 = textView60;
    this.relativeLayout61 = relativeLayout61;
    this.textView61 = textView61;
    this.relativeLayout62 = relativeLayout62;
    this.textView62 = textView62;
    this.relativeLayout63 = relativeLayout63;
    this.textView63 = textView63;
    this.relativeLayout64 = relativeLayout64;
    this.textView64 = textView64;
    this.relativeLayout65 = relativeLayout65;
    this.textView65 = textView65;
    this.relativeLayout66 = relativeLayout66;
    this.textView66 = textView66;
    this.relativeLayout67 = relativeLayout67;
    this.textView67 = textView67;
    this.relativeLayout68 = relativeLayout68;
    this.textView68 = textView68;
    this.relativeLayout69 = relativeLayout69;
    this.textView69 = textView69;
    this.relativeLayout70 = relativeLayout70;
    this.textView70 = textView70;
    this.relativeLayout71 = relativeLayout71;
    this.textView71 = textView71;
    this.linearLayout18 = linearLayout18;
    this.linearLayout19 = linearLayout19;
    this.relativeLayout72 = relativeLayout72;
    this.textView72 = textView72;
    this.relativeLayout73 = relativeLayout73;
    this.textView73 = textView73;
    this.relativeLayout74 = relativeLayout74;
    this.textView74 = textView74;
    this.relativeLayout75 = relativeLayout75;
    this.textView75 = textView75;
    this.relativeLayout76 = relativeLayout76;
    this.textView76 = textView76;
    this.relativeLayout77 = relativeLayout77;
    this.textView77 = textView77;
    this.relativeLayout78 = relativeLayout78;
    this.textView78 = textView78;
    this.relativeLayout79 = relativeLayout79;
    this.textView79 = textView79;
    this.relativeLayout80 = relativeLayout80;
    this.textView80 = textView80;
    this.relativeLayout81 = relativeLayout81;
    this.textView81 = textView81;
    this.linearLayout20 = linearLayout20;
    this.linearLayout21 = linearLayout21;
    this.textView82 = textView82;
    this.guideline = guideline;
  }

  /**
   * This is abstract. Storing the value in mViewModel and triggering a rebind are left to the
   * subclass, and getViewModel only reflects what that implementation writes.
   */
  public abstract void setViewModel(@Nullable SubtitleStyleViewModel viewModel);

  @Nullable
  public SubtitleStyleViewModel getViewModel() {
    // This returns null when no view model has been stored yet. Callers must handle that case.
    return mViewModel;
  }

  @NonNull
  public static PlayerOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This delegates using DataBindingUtil's default component, which is process-wide. Whatever
    // component is set there when this runs is used for this binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlayerOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is not attached to anything. LayoutInflater also
    // drops the root's layout_* attributes when there is no parent. The caller must add the root
    // to a container and supply layout params if those matter.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This number also appears in the other inflate overload and in bind. All three must keep the
    // same value, or inflating and binding stop agreeing on what this binding is built from. The
    // generic type argument casts the result, so a binding of another class fails at the call
    // site.
    return ViewDataBinding.<PlayerOverlayBinding>inflateInternal(inflater, 2131623978, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PlayerOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This is the same as passing a null root and attachToRoot false. The caller owns attaching
    // the returned view and setting its layout params.
    return ViewDataBinding.<PlayerOverlayBinding>inflateInternal(inflater, 2131623978, null, false, component);
  }

  public static PlayerOverlayBinding bind(@NonNull View view) {
    // This uses the same process-wide default component as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayerOverlayBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of a tree inflated under the same number used by
    // inflate. If the binding produced for it is of another class, the cast throws
    // ClassCastException.
    return (PlayerOverlayBinding)bind(component, view, 2131623978);
  }
}
