/*
 * Exposes the views of the R.layout.activity_language_selection layout as typed final fields and
 * ties them to a SubtitleStyleViewModel through Android data binding. The static inflate methods
 * create the view tree and its binding together, while bind attaches a binding to a tree that
 * already exists. Every one of these paths ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that same layout id. The constructor receives each view already looked
 * up and stores it in a final field, so no field is reassigned after construction. The view model
 * is assigned through the abstract setViewModel, which a subclass implements, and getViewModel
 * reads back the protected mViewModel field.
 */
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

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.SubtitleStyleViewModel;

/**
 * The class is abstract because setViewModel has no body here and a subclass supplies it. Callers
 * obtain instances from the static inflate and bind methods below, since the constructor is
 * protected.
 */
public abstract class PlayerOverlayBinding extends ViewDataBinding {
  @Nullable
  public final Guideline bottomGuideline;

  /**
   * imageView2 is an ImageView that may be null. It and bottomGuideline are the first two
   * constructor parameters after the three that are passed to ViewDataBinding.
   */
  @Nullable
  public final ImageView imageView2;

  /**
   * The LinearLayout fields are stored as plain references with no grouping in this class. How
   * they nest inside one another is set by the layout, not here.
   */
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
  public final LinearLayout linearLayout9;

  @NonNull
  public final LinearLayout linearLayout10;

  /**
   * From here on, the RelativeLayout and TextView fields mostly come in adjacent pairs by name.
   * This class links neither member of a pair to the other, so check any parent-child relation in
   * the layout before relying on it.
   */
  @NonNull
  public final RelativeLayout relativeLayout11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final RelativeLayout relativeLayout13;

  @NonNull
  public final TextView textView14;

  /**
   * This field is nullable even though its neighbours relativeLayout13 and relativeLayout18 are
   * not, so code that loops over these fields cannot treat them all the same way.
   */
  @Nullable
  public final RelativeLayout relativeLayout15;

  /**
   * imageView16 is an ImageView marked nullable. Calling setImageResource or a similar method on
   * it without a null check can throw a NullPointerException.
   */
  @Nullable
  public final ImageView imageView16;

  /**
   * textView17 may be null, so guard any setText call on it; without the guard, a missing view
   * here throws a NullPointerException.
   */
  @Nullable
  public final TextView textView17;

  @NonNull
  public final RelativeLayout relativeLayout18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final RelativeLayout relativeLayout20;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final LinearLayout linearLayout22;

  @NonNull
  public final LinearLayout linearLayout23;

  /**
   * This is the only FrameLayout field. Its name carries no number, unlike the fields around it,
   * and it sits between linearLayout23 and subtitleView25 in the constructor's parameter list.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final SubtitleView subtitleView25;

  /**
   * textView26 follows subtitleView25 directly, with no RelativeLayout named just before it.
   */
  @NonNull
  public final TextView textView26;

  @NonNull
  public final LinearLayout linearLayout27;

  @NonNull
  public final LinearLayout linearLayout28;

  @NonNull
  public final LinearLayout linearLayout29;

  @NonNull
  public final RelativeLayout relativeLayout30;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final RelativeLayout relativeLayout32;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final RelativeLayout relativeLayout34;

  @NonNull
  public final TextView textView35;

  @NonNull
  public final RelativeLayout relativeLayout36;

  @NonNull
  public final TextView textView37;

  @NonNull
  public final RelativeLayout relativeLayout38;

  @NonNull
  public final TextView textView39;

  @NonNull
  public final RelativeLayout relativeLayout40;

  @NonNull
  public final TextView textView41;

  @NonNull
  public final RelativeLayout relativeLayout42;

  @NonNull
  public final TextView textView43;

  @NonNull
  public final RelativeLayout relativeLayout44;

  @NonNull
  public final TextView textView45;

  @NonNull
  public final RelativeLayout relativeLayout46;

  @NonNull
  public final TextView textView47;

  @NonNull
  public final RelativeLayout relativeLayout48;

  @NonNull
  public final TextView textView49;

  @NonNull
  public final RelativeLayout relativeLayout50;

  @NonNull
  public final TextView textView51;

  @NonNull
  public final RelativeLayout relativeLayout52;

  @NonNull
  public final TextView textView53;

  @NonNull
  public final RelativeLayout relativeLayout54;

  @NonNull
  public final TextView textView55;

  @NonNull
  public final RelativeLayout relativeLayout56;

  @NonNull
  public final TextView textView57;

  /**
   * linearLayout58, linearLayout59 and linearLayout60 come together before relativeLayout61. Their
   * nesting is defined by the layout, not by this class.
   */
  @NonNull
  public final LinearLayout linearLayout58;

  @NonNull
  public final LinearLayout linearLayout59;

  @NonNull
  public final LinearLayout linearLayout60;

  /**
   * relativeLayout61 is followed by linearLayout62 rather than a TextView. This is one of the
   * places where the pairing by name does not hold.
   */
  @NonNull
  public final RelativeLayout relativeLayout61;

  @NonNull
  public final LinearLayout linearLayout62;

  @NonNull
  public final RelativeLayout relativeLayout63;

  @NonNull
  public final TextView textView64;

  @NonNull
  public final RelativeLayout relativeLayout65;

  @NonNull
  public final TextView textView66;

  @NonNull
  public final RelativeLayout relativeLayout67;

  @NonNull
  public final TextView textView68;

  @NonNull
  public final RelativeLayout relativeLayout69;

  @NonNull
  public final TextView textView70;

  @NonNull
  public final RelativeLayout relativeLayout71;

  @NonNull
  public final TextView textView72;

  @NonNull
  public final RelativeLayout relativeLayout73;

  @NonNull
  public final TextView textView74;

  @NonNull
  public final RelativeLayout relativeLayout75;

  @NonNull
  public final TextView textView76;

  @NonNull
  public final RelativeLayout relativeLayout77;

  @NonNull
  public final TextView textView78;

  @NonNull
  public final RelativeLayout relativeLayout79;

  @NonNull
  public final TextView textView80;

  @NonNull
  public final RelativeLayout relativeLayout81;

  @NonNull
  public final TextView textView82;

  @NonNull
  public final RelativeLayout relativeLayout83;

  @NonNull
  public final TextView textView84;

  @NonNull
  public final RelativeLayout relativeLayout85;

  @NonNull
  public final TextView textView86;

  @NonNull
  public final RelativeLayout relativeLayout87;

  @NonNull
  public final TextView textView88;

  @NonNull
  public final RelativeLayout relativeLayout89;

  @NonNull
  public final TextView textView90;

  @NonNull
  public final RelativeLayout relativeLayout91;

  @NonNull
  public final TextView textView92;

  @NonNull
  public final RelativeLayout relativeLayout93;

  @NonNull
  public final TextView textView94;

  @NonNull
  public final RelativeLayout relativeLayout95;

  @NonNull
  public final TextView textView96;

  @NonNull
  public final RelativeLayout relativeLayout97;

  @NonNull
  public final TextView textView98;

  @NonNull
  public final RelativeLayout relativeLayout99;

  @NonNull
  public final TextView textView100;

  @NonNull
  public final RelativeLayout relativeLayout101;

  @NonNull
  public final TextView textView102;

  @NonNull
  public final RelativeLayout relativeLayout103;

  @NonNull
  public final TextView textView104;

  @NonNull
  public final RelativeLayout relativeLayout105;

  @NonNull
  public final TextView textView106;

  @NonNull
  public final RelativeLayout relativeLayout107;

  @NonNull
  public final TextView textView108;

  @NonNull
  public final RelativeLayout relativeLayout109;

  @NonNull
  public final TextView textView110;

  @NonNull
  public final RelativeLayout relativeLayout111;

  @NonNull
  public final TextView textView112;

  @NonNull
  public final RelativeLayout relativeLayout113;

  @NonNull
  public final TextView textView114;

  @NonNull
  public final RelativeLayout relativeLayout115;

  @NonNull
  public final TextView textView116;

  @NonNull
  public final RelativeLayout relativeLayout117;

  @NonNull
  public final TextView textView118;

  @NonNull
  public final RelativeLayout relativeLayout119;

  @NonNull
  public final TextView textView120;

  @NonNull
  public final RelativeLayout relativeLayout121;

  @NonNull
  public final TextView textView122;

  @NonNull
  public final RelativeLayout relativeLayout123;

  @NonNull
  public final TextView textView124;

  @NonNull
  public final RelativeLayout relativeLayout125;

  @NonNull
  public final TextView textView126;

  @NonNull
  public final RelativeLayout relativeLayout127;

  @NonNull
  public final TextView textView128;

  @NonNull
  public final RelativeLayout relativeLayout129;

  @NonNull
  public final TextView textView130;

  @NonNull
  public final RelativeLayout relativeLayout131;

  @NonNull
  public final TextView textView132;

  /**
   * relativeLayout133 and relativeLayout134 sit next to each other, followed by textView135 and
   * textView136. The pair pattern breaks here, so the number in a TextView's name does not by
   * itself tie it to a neighbouring RelativeLayout.
   */
  @NonNull
  public final RelativeLayout relativeLayout133;

  @NonNull
  public final RelativeLayout relativeLayout134;

  @NonNull
  public final TextView textView135;

  @NonNull
  public final TextView textView136;

  @NonNull
  public final RelativeLayout relativeLayout137;

  @NonNull
  public final TextView textView138;

  @NonNull
  public final RelativeLayout relativeLayout139;

  @NonNull
  public final TextView textView140;

  @NonNull
  public final RelativeLayout relativeLayout141;

  @NonNull
  public final TextView textView142;

  @NonNull
  public final RelativeLayout relativeLayout143;

  @NonNull
  public final TextView textView144;

  @NonNull
  public final RelativeLayout relativeLayout145;

  @NonNull
  public final TextView textView146;

  @NonNull
  public final RelativeLayout relativeLayout147;

  @NonNull
  public final TextView textView148;

  @NonNull
  public final RelativeLayout relativeLayout149;

  @NonNull
  public final TextView textView150;

  @NonNull
  public final RelativeLayout relativeLayout151;

  @NonNull
  public final TextView textView152;

  @NonNull
  public final RelativeLayout relativeLayout153;

  @NonNull
  public final TextView textView154;

  @NonNull
  public final RelativeLayout relativeLayout155;

  @NonNull
  public final TextView textView156;

  @NonNull
  public final RelativeLayout relativeLayout157;

  @NonNull
  public final TextView textView158;

  @NonNull
  public final RelativeLayout relativeLayout159;

  @NonNull
  public final TextView textView160;

  @NonNull
  public final RelativeLayout relativeLayout161;

  @NonNull
  public final TextView textView162;

  @NonNull
  public final RelativeLayout relativeLayout163;

  @NonNull
  public final TextView textView164;

  /**
   * Two LinearLayout fields split the long run of RelativeLayout/TextView names here, and the
   * pairs resume with relativeLayout167.
   */
  @NonNull
  public final LinearLayout linearLayout165;

  @NonNull
  public final LinearLayout linearLayout166;

  @NonNull
  public final RelativeLayout relativeLayout167;

  @NonNull
  public final TextView textView168;

  @NonNull
  public final RelativeLayout relativeLayout169;

  @NonNull
  public final TextView textView170;

  @NonNull
  public final RelativeLayout relativeLayout171;

  @NonNull
  public final TextView textView172;

  @NonNull
  public final RelativeLayout relativeLayout173;

  @NonNull
  public final TextView textView174;

  @NonNull
  public final RelativeLayout relativeLayout175;

  @NonNull
  public final TextView textView176;

  @NonNull
  public final RelativeLayout relativeLayout177;

  @NonNull
  public final TextView textView178;

  @NonNull
  public final RelativeLayout relativeLayout179;

  @NonNull
  public final TextView textView180;

  @NonNull
  public final RelativeLayout relativeLayout181;

  @NonNull
  public final TextView textView182;

  @NonNull
  public final RelativeLayout relativeLayout183;

  @NonNull
  public final TextView textView184;

  @NonNull
  public final RelativeLayout relativeLayout185;

  @NonNull
  public final TextView textView186;

  @NonNull
  public final LinearLayout linearLayout187;

  @NonNull
  public final LinearLayout linearLayout188;

  @NonNull
  public final TextView textView189;

  /**
   * A second Guideline field, nullable like bottomGuideline. A Guideline draws nothing, so code
   * reads it only for its position inside a ConstraintLayout, and it must first check that it is
   * present.
   */
  @Nullable
  public final Guideline guideline;

  @Bindable
  protected SubtitleStyleViewModel mViewModel;

  /**
   * Receives every view already found, in a fixed order that any subclass call must match exactly.
   * Swapping two arguments of the same type still compiles: for example, passing textView14 where
   * textView12 is expected leaves each field pointing at the other's view, so text set on
   * textView12 would appear in the wrong place.
   */
  protected PlayerOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline bottomGuideline, ImageView imageView2,
      LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5,
      LinearLayout linearLayout6, LinearLayout linearLayout7, LinearLayout linearLayout8,
      LinearLayout linearLayout9, LinearLayout linearLayout10,
      RelativeLayout relativeLayout11, TextView textView12, RelativeLayout relativeLayout13, TextView textView14,
      RelativeLayout relativeLayout15, ImageView imageView16, TextView textView17,
      RelativeLayout relativeLayout18, TextView textView19, RelativeLayout relativeLayout20, TextView textView21,
      LinearLayout linearLayout22, LinearLayout linearLayout23, FrameLayout frameLayout,
      SubtitleView subtitleView25, TextView textView26,
      LinearLayout linearLayout27, LinearLayout linearLayout28, LinearLayout linearLayout29,
      RelativeLayout relativeLayout30, TextView textView31, RelativeLayout relativeLayout32, TextView textView33,
      RelativeLayout relativeLayout34, TextView textView35, RelativeLayout relativeLayout36, TextView textView37,
      RelativeLayout relativeLayout38, TextView textView39, RelativeLayout relativeLayout40, TextView textView41,
      RelativeLayout relativeLayout42, TextView textView43, RelativeLayout relativeLayout44, TextView textView45,
      RelativeLayout relativeLayout46, TextView textView47, RelativeLayout relativeLayout48, TextView textView49,
      RelativeLayout relativeLayout50, TextView textView51, RelativeLayout relativeLayout52, TextView textView53,
      RelativeLayout relativeLayout54, TextView textView55, RelativeLayout relativeLayout56, TextView textView57,
      LinearLayout linearLayout58, LinearLayout linearLayout59, LinearLayout linearLayout60,
      RelativeLayout relativeLayout61, LinearLayout linearLayout62,
      RelativeLayout relativeLayout63, TextView textView64, RelativeLayout relativeLayout65, TextView textView66,
      RelativeLayout relativeLayout67, TextView textView68, RelativeLayout relativeLayout69, TextView textView70,
      RelativeLayout relativeLayout71, TextView textView72, RelativeLayout relativeLayout73, TextView textView74,
      RelativeLayout relativeLayout75, TextView textView76, RelativeLayout relativeLayout77, TextView textView78,
      RelativeLayout relativeLayout79, TextView textView80, RelativeLayout relativeLayout81, TextView textView82,
      RelativeLayout relativeLayout83, TextView textView84, RelativeLayout relativeLayout85, TextView textView86,
      RelativeLayout relativeLayout87, TextView textView88, RelativeLayout relativeLayout89, TextView textView90,
      RelativeLayout relativeLayout91, TextView textView92, RelativeLayout relativeLayout93, TextView textView94,
      RelativeLayout relativeLayout95, TextView textView96, RelativeLayout relativeLayout97, TextView textView98,
      RelativeLayout relativeLayout99, TextView textView100, RelativeLayout relativeLayout101, TextView textView102,
      RelativeLayout relativeLayout103, TextView textView104, RelativeLayout relativeLayout105, TextView textView106,
      RelativeLayout relativeLayout107, TextView textView108, RelativeLayout relativeLayout109, TextView textView110,
      RelativeLayout relativeLayout111, TextView textView112, RelativeLayout relativeLayout113, TextView textView114,
      RelativeLayout relativeLayout115, TextView textView116, RelativeLayout relativeLayout117, TextView textView118,
      RelativeLayout relativeLayout119, TextView textView120, RelativeLayout relativeLayout121, TextView textView122,
      RelativeLayout relativeLayout123, TextView textView124, RelativeLayout relativeLayout125, TextView textView126,
      RelativeLayout relativeLayout127, TextView textView128, RelativeLayout relativeLayout129, TextView textView130,
      RelativeLayout relativeLayout131, TextView textView132, RelativeLayout relativeLayout133,
      RelativeLayout relativeLayout134, TextView textView135, TextView textView136,
      RelativeLayout relativeLayout137, TextView textView138, RelativeLayout relativeLayout139, TextView textView140,
      RelativeLayout relativeLayout141, TextView textView142, RelativeLayout relativeLayout143, TextView textView144,
      RelativeLayout relativeLayout145, TextView textView146, RelativeLayout relativeLayout147, TextView textView148,
      RelativeLayout relativeLayout149, TextView textView150, RelativeLayout relativeLayout151, TextView textView152,
      RelativeLayout relativeLayout153, TextView textView154, RelativeLayout relativeLayout155, TextView textView156,
      RelativeLayout relativeLayout157, TextView textView158, RelativeLayout relativeLayout159, TextView textView160,
      RelativeLayout relativeLayout161, TextView textView162, RelativeLayout relativeLayout163, TextView textView164,
      LinearLayout linearLayout165, LinearLayout linearLayout166,
      RelativeLayout relativeLayout167, TextView textView168, RelativeLayout relativeLayout169, TextView textView170,
      RelativeLayout relativeLayout171, TextView textView172, RelativeLayout relativeLayout173, TextView textView174,
      RelativeLayout relativeLayout175, TextView textView176, RelativeLayout relativeLayout177, TextView textView178,
      RelativeLayout relativeLayout179, TextView textView180, RelativeLayout relativeLayout181, TextView textView182,
      RelativeLayout relativeLayout183, TextView textView184, RelativeLayout relativeLayout185, TextView textView186,
      LinearLayout linearLayout187, LinearLayout linearLayout188, TextView textView189, Guideline guideline) {
    // This call must come first, because Java requires the superclass constructor to run before
    // any field is assigned. _bindingComponent, _root and _localFieldCount are passed to
    // ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    // Each final field must be assigned exactly once in this constructor. Adding a view therefore
    // means adding a field, a parameter and an assignment together.
    this.bottomGuideline = bottomGuideline;
    this.imageView2 = imageView2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.linearLayout6 = linearLayout6;
    this.linearLayout7 = linearLayout7;
    this.linearLayout8 = linearLayout8;
    this.linearLayout9 = linearLayout9;
    this.linearLayout10 = linearLayout10;
    this.relativeLayout11 = relativeLayout11;
    this.textView12 = textView12;
    this.relativeLayout13 = relativeLayout13;
    this.textView14 = textView14;
    // These three assignments may store null, matching the @Nullable annotations on
    // relativeLayout15, imageView16 and textView17.
    this.relativeLayout15 = relativeLayout15;
    this.imageView16 = imageView16;
    this.textView17 = textView17;
    this.relativeLayout18 = relativeLayout18;
    this.textView19 = textView19;
    this.relativeLayout20 = relativeLayout20;
    this.textView21 = textView21;
    this.linearLayout22 = linearLayout22;
    this.linearLayout23 = linearLayout23;
    this.frameLayout = frameLayout;
    // Stores the SubtitleView reference as given; this class configures nothing on it.
    this.subtitleView25 = subtitleView25;
    this.textView26 = textView26;
    this.linearLayout27 = linearLayout27;
    this.linearLayout28 = linearLayout28;
    this.linearLayout29 = linearLayout29;
    this.relativeLayout30 = relativeLayout30;
    this.textView31 = textView31;
    this.relativeLayout32 = relativeLayout32;
    this.textView33 = textView33;
    this.relativeLayout34 = relativeLayout34;
    this.textView35 = textView35;
    this.relativeLayout36 = relativeLayout36;
    this.textView37 = textView37;
    this.relativeLayout38 = relativeLayout38;
    this.textView39 = textView39;
    this.relativeLayout40 = relativeLayout40;
    this.textView41 = textView41;
    this.relativeLayout42 = relativeLayout42;
    this.textView43 = textView43;
    this.relativeLayout44 = relativeLayout44;
    this.textView45 = textView45;
    this.relativeLayout46 = relativeLayout46;
    this.textView47 = textView47;
    this.relativeLayout48 = relativeLayout48;
    this.textView49 = textView49;
    this.relativeLayout50 = relativeLayout50;
    this.textView51 = textView51;
    this.relativeLayout52 = relativeLayout52;
    this.textView53 = textView53;
    this.relativeLayout54 = relativeLayout54;
    this.textView55 = textView55;
    this.relativeLayout56 = relativeLayout56;
    this.textView57 = textView57;
    this.linearLayout58 = linearLayout58;
    this.linearLayout59 = linearLayout59;
    this.linearLayout60 = linearLayout60;
    this.relativeLayout61 = relativeLayout61;
    this.linearLayout62 = linearLayout62;
    this.relativeLayout63 = relativeLayout63;
    this.textView64 = textView64;
    this.relativeLayout65 = relativeLayout65;
    this.textView66 = textView66;
    this.relativeLayout67 = relativeLayout67;
    this.textView68 = textView68;
    this.relativeLayout69 = relativeLayout69;
    this.textView70 = textView70;
    this.relativeLayout71 = relativeLayout71;
    this.textView72 = textView72;
    this.relativeLayout73 = relativeLayout73;
    this.textView74 = textView74;
    this.relativeLayout75 = relativeLayout75;
    this.textView76 = textView76;
    this.relativeLayout77 = relativeLayout77;
    this.textView78 = textView78;
    this.relativeLayout79 = relativeLayout79;
    this.textView80 = textView80;
    this.relativeLayout81 = relativeLayout81;
    this.textView82 = textView82;
    this.relativeLayout83 = relativeLayout83;
    this.textView84 = textView84;
    this.relativeLayout85 = relativeLayout85;
    this.textView86 = textView86;
    this.relativeLayout87 = relativeLayout87;
    this.textView88 = textView88;
    this.relativeLayout89 = relativeLayout89;
    this.textView90 = textView90;
    this.relativeLayout91 = relativeLayout91;
    this.textView92 = textView92;
    this.relativeLayout93 = relativeLayout93;
    this.textView94 = textView94;
    this.relativeLayout95 = relativeLayout95;
    this.textView96 = textView96;
    this.relativeLayout97 = relativeLayout97;
    this.textView98 = textView98;
    this.relativeLayout99 = relativeLayout99;
    this.textView100 = textView100;
    this.relativeLayout101 = relativeLayout101;
    this.textView102 = textView102;
    this.relativeLayout103 = relativeLayout103;
    this.textView104 = textView104;
    this.relativeLayout105 = relativeLayout105;
    this.textView106 = textView106;
    this.relativeLayout107 = relativeLayout107;
    this.textView108 = textView108;
    this.relativeLayout109 = relativeLayout109;
    this.textView110 = textView110;
    this.relativeLayout111 = relativeLayout111;
    this.textView112 = textView112;
    this.relativeLayout113 = relativeLayout113;
    this.textView114 = textView114;
    this.relativeLayout115 = relativeLayout115;
    this.textView116 = textView116;
    this.relativeLayout117 = relativeLayout117;
    this.textView118 = textView118;
    this.relativeLayout119 = relativeLayout119;
    this.textView120 = textView120;
    this.relativeLayout121 = relativeLayout121;
    this.textView122 = textView122;
    this.relativeLayout123 = relativeLayout123;
    this.textView124 = textView124;
    this.relativeLayout125 = relativeLayout125;
    this.textView126 = textView126;
    this.relativeLayout127 = relativeLayout127;
    this.textView128 = textView128;
    this.relativeLayout129 = relativeLayout129;
    this.textView130 = textView130;
    this.relativeLayout131 = relativeLayout131;
    this.textView132 = textView132;
    // relativeLayout133 and relativeLayout134 are stored back to back, mirroring the field order.
    // Keep the parameter order and the assignments in step when editing this stretch.
    this.relativeLayout133 = relativeLayout133;
    this.relativeLayout134 = relativeLayout134;
    this.textView135 = textView135;
    this.textView136 = textView136;
    this.relativeLayout137 = relativeLayout137;
    this.textView138 = textView138;
    this.relativeLayout139 = relativeLayout139;
    this.textView140 = textView140;
    this.relativeLayout141 = relativeLayout141;
    this.textView142 = textView142;
    this.relativeLayout143 = relativeLayout143;
    this.textView144 = textView144;
    this.relativeLayout145 = relativeLayout145;
    this.textView146 = textView146;
    this.relativeLayout147 = relativeLayout147;
    this.textView148 = textView148;
    this.relativeLayout149 = relativeLayout149;
    this.textView150 = textView150;
    this.relativeLayout151 = relativeLayout151;
    this.textView152 = textView152;
    this.relativeLayout153 = relativeLayout153;
    this.textView154 = textView154;
    this.relativeLayout155 = relativeLayout155;
    this.textView156 = textView156;
    this.relativeLayout157 = relativeLayout157;
    this.textView158 = textView158;
    this.relativeLayout159 = relativeLayout159;
    this.textView160 = textView160;
    this.relativeLayout161 = relativeLayout161;
    this.textView162 = textView162;
    this.relativeLayout163 = relativeLayout163;
    this.textView164 = textView164;
    this.linearLayout165 = linearLayout165;
    this.linearLayout166 = linearLayout166;
    this.relativeLayout167 = relativeLayout167;
    this.textView168 = textView168;
    this.relativeLayout169 = relativeLayout169;
    this.textView170 = textView170;
    this.relativeLayout171 = relativeLayout171;
    this.textView172 = textView172;
    this.relativeLayout173 = relativeLayout173;
    this.textView174 = textView174;
    this.relativeLayout175 = relativeLayout175;
    this.textView176 = textView176;
    this.relativeLayout177 = relativeLayout177;
    this.textView178 = textView178;
    this.relativeLayout179 = relativeLayout179;
    this.textView180 = textView180;
    this.relativeLayout181 = relativeLayout181;
    this.textView182 = textView182;
    this.relativeLayout183 = relativeLayout183;
    this.textView184 = textView184;
    this.relativeLayout185 = relativeLayout185;
    this.textView186 = textView186;
    this.linearLayout187 = linearLayout187;
    this.linearLayout188 = linearLayout188;
    this.textView189 = textView189;
    // guideline is the last parameter and may be null, like bottomGuideline at the start of the
    // list.
    this.guideline = guideline;
  }

  /**
   * Declared to accept null. What happens to the bound views when a new value arrives is decided
   * by the subclass implementation, not here.
   */
  public abstract void setViewModel(@Nullable SubtitleStyleViewModel viewModel);

  @Nullable
  public SubtitleStyleViewModel getViewModel() {
    // Returns the field directly, so the result is null until some code stores a view model. It
    // reflects a later setViewModel call only if that implementation writes mViewModel.
    return mViewModel;
  }

  /**
   * A convenience overload that adds the default binding component. With a non-null root and
   * attachToRoot false, LayoutInflater uses root only for layout parameters and does not add the
   * view to it.
   */
  @NonNull
  public static PlayerOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills the fourth argument with DataBindingUtil.getDefaultComponent(), the component set
    // app-wide through DataBindingUtil.setDefaultComponent, which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent. The chain ends in inflateInternal with root null and attachToRoot
   * false, so the returned root view is detached and has no parent layout parameters until it is
   * added somewhere.
   */
  @NonNull
  public static PlayerOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the same default component, but routes it through the two-argument overload, which
    // fixes root to null and attachToRoot to false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which XML this binding is built from. Every inflate and bind path in
    // this class uses R.layout.activity_language_selection, so changing the id here alone would
    // leave the bind path on the old one.
    return ViewDataBinding.<PlayerOverlayBinding>inflateInternal(inflater, R.layout.activity_language_selection, root, attachToRoot, component);
  }

  /**
   * The deprecated two-argument form that the one-argument inflate calls, so the same care applies
   * as for the four-argument form.
   */
  @NonNull
  @Deprecated
  public static PlayerOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false explicitly, which gives the detached case traced for the one-argument
    // inflate.
    return ViewDataBinding.<PlayerOverlayBinding>inflateInternal(inflater, R.layout.activity_language_selection, null, false, component);
  }

  /**
   * Wraps a view tree that already exists instead of inflating a new one.
   */
  public static PlayerOverlayBinding bind(@NonNull View view) {
    // Delegates with DataBindingUtil.getDefaultComponent() as the component, matching the inflate
    // overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayerOverlayBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's static bind with this class's layout id and casts the result. The
    // cast assumes that the binding returned for that id is a PlayerOverlayBinding.
    return (PlayerOverlayBinding)bind(component, view, R.layout.activity_language_selection);
  }
}
