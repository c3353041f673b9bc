/*
 * Static data-binding adapters that turn layout attributes into view changes, and a base
 * observable model whose state those bindings read. The adapters cover string colors, image URLs
 * and bitmaps, alignment names, font ids, heights and focus-navigation ids. Image loads go through
 * the shared ImageLoader singleton, and reduce-motion, shimmer and selection-lock flags come from
 * the ServiceLocator's playback settings. The instance side holds listeners, an item index, focus
 * targets and shimmer flags, and it signals binding refreshes through notifyChange or
 * notifyPropertyChanged with BindingIds constants. Two pieces of static state are shared by every
 * instance and binding: colorScheme and the per-EditText watcher map.
 */
package com.obratia.core_ui.viewmodels;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;

import com.obratia.core.BaseSession;
import com.obratia.core.contentmanager.ContentRepository;
import com.obratia.core.data.ContentDetails;
import com.obratia.core.data.MediaItem2;
import com.obratia.core.data.MediaTitle;
import com.obratia.core.data.PageItems.BannerItem;
import com.obratia.core.utility.AppConstants;
import com.obratia.core.utility.CoreUtils;
import com.obratia.core_ui.BaseScreenHandler;
import com.obratia.core_ui.BindingIds;
import com.obratia.core_ui.R;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.data.FocusTargets;
import com.obratia.core_ui.utility.ImageLoader;
import com.obratia.core_ui.utility.PopupHelper;
import com.obratia.core_ui.utility.Utility;
import com.obratia.core_ui.utility.ViewHelpers;
import com.obratia.core_ui.views.ShimmerView;
import com.obratia.networking.Logger2;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.WeakHashMap;

/**
 * Serves as both a holder of static binding adapters and a BaseObservable base for view models.
 * The adapters never touch instance state, and instance setters decide which bindings re-run by
 * choosing notifyChange, which refreshes every binding, or notifyPropertyChanged, which refreshes
 * only one.
 */
@SuppressWarnings({"unused", "unchecked", "WeakerAccess"})
public class ViewBindingAdapters extends BaseObservable {

    // Drawable alpha values on the 0–255 scale, used by bindFocusedEnabledAlpha to dim a
    // background by focus and enabled state.
    public static final int OPAQUE_ALPHA = 255;
    public static final int DIM_ALPHA = 64;
    public static final int FAINT_ALPHA = 30;

    private static final String TAG = "f";
    // A color string equal to this exact sentinel is applied as color 0, fully transparent, and is
    // never passed to Color.parseColor.
    private static final String TRANSPARENT_COLOR = "#0";
    // Text shorter than this many characters gets the oneLineTextSize in bindButtonText, and
    // anything longer gets twoLineTextSize.
    private static final int SHORT_TEXT_LENGTH = 50;
    // Maps each EditText to the watcher bindAutoInsertCharacter last attached, so a rebinding can
    // detach it first. Keys are weak, so an entry goes away once its EditText is collected.
    private static final Map<EditText, WeakReference<TextWatcher>> AUTO_INSERT_WATCHERS = new WeakHashMap<>();

    protected static final String NEWLINE = System.lineSeparator();
    // Shared by all instances and read by bindProgressFocusColors. setColorScheme replaces it for
    // every later binding, not just the caller's.
    public static ColorScheme colorScheme = new ColorScheme();
    // -1 means no position is selected until setSelectedPosition is called.
    protected int selectedPosition = -1;

    protected View.OnClickListener clickListener;
    protected int itemIndex = -1;

    protected View.OnFocusChangeListener focusChangeListener;

    protected FocusTargets selectionHolder = new FocusTargets();
    protected BadgeViewModel2 actionRouter = new BadgeViewModel2();


    // shimmerPending records that a shimmer was requested, and shimmerActive that its delay has
    // run out. Both are written under the instance lock because the timer thread and the caller's
    // thread both change them.
    protected boolean shimmerPending;
    protected boolean shimmerActive;
    private boolean interactive = true;
    private Timer shimmerTimer;

    @BindingAdapter({"imageUrl", "bitmap"})
    public static void bindImageUrlAndBitmap(ImageView view, String imageUrl, Bitmap placeholderBitmap) {
        // A blank URL cancels any pending load first, so a late result cannot overwrite the bitmap
        // or empty image set here.
        if (Utility.isBlankOrNull(imageUrl)) {
            ImageLoader.getInstance().cancelRequest(view);
            if (placeholderBitmap != null) {
                bindBitmap(view, placeholderBitmap);
            } else {
                view.setImageDrawable(null);
            }
        } else {
            // The view is emptied before a new load so a recycled view doesn't show its previous
            // image while the request runs. placeholderBitmap doubles as the error image if the
            // load fails.
            view.setImageDrawable(null);
            ImageLoader.getInstance()
                    .loadUrl(imageUrl)
                    .withPlaceholderRetained(!ServiceLocator.getInstance().getPlaybackSettings().isReduceMotion())
                    .withCenterCrop(true)
                    .withErrorBitmap(placeholderBitmap)
                    .into(view);
        }
    }

    @BindingAdapter("imageResourceId")
    public static void bindImageResourceId(@Nullable ImageView view, int imageResourceId) {
        if (view != null && imageResourceId != -1) {
            view.setImageResource(imageResourceId);
        }
    }

    @BindingAdapter("packshotUrl")
    public static void bindPackshotUrl(ImageView view, String url) {
        // Unlike the other URL adapters, the URL goes straight to the loader with no blank check
        // and without clearing the view first.
        ImageLoader.getInstance()
                .loadUrl(url)
                .withPlaceholderRetained(!ServiceLocator.getInstance().getPlaybackSettings().isReduceMotion())
                .withCenterCrop(true)
                .into(view);
    }

    // Data binding applies this View overload only where no more specific backgroundColor adapter
    // fits. ConstraintLayout and RelativeLayout targets use their own overloads further down.
    @BindingAdapter("backgroundColor")
    public static void bindBackgroundColor(View view, String color) {
        if (!Utility.isBlankOrNull(color)) {
            if (color.equals(TRANSPARENT_COLOR)) {
                view.setBackgroundColor(0);
            } else {
                // Any other non-blank string goes to Color.parseColor, which accepts forms like
                // #RRGGBB, #AARRGGBB or a named color. A null or blank color leaves the background
                // unchanged.
                view.setBackgroundColor(Color.parseColor(color));
            }

        }
    }

    @BindingAdapter("badgeTextColor")
    public static void bindBadgeTextColor(TextView view, int textColorId) {
        int color;
        // If textColorId doesn't name a color resource, for example 0, getColor throws
        // NotFoundException and the default_text_color resource is used instead.
        try {
            color = ContextCompat.getColor(view.getContext(), textColorId);
        } catch (Resources.NotFoundException exception) {
            color = ContextCompat.getColor(view.getContext(), R.color.default_text_color);
        }
        view.setTextColor(color);
    }

    @BindingAdapter("blink")
    public static void bindBlink(View view, boolean isBlink) {
        // false never stops a blink that is already running; it only skips starting a new one.
        if (view != null && isBlink) {
            Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.blink);
            view.startAnimation(animation);
        }
    }

    @BindingAdapter({"focused", "enabled"})
    public static void bindFocusedEnabledAlpha(RelativeLayout relativeLayout, boolean focused, boolean shouldFocus) {
        // The background must be non-null. Alpha by (enabled, focused): enabled and focused gives
        // 255, enabled and unfocused 64, disabled and focused 64, disabled and unfocused 30.
        if (shouldFocus) {
            if (focused) {
                relativeLayout.getBackground().setAlpha(OPAQUE_ALPHA);
            } else {
                relativeLayout.getBackground().setAlpha(DIM_ALPHA);
            }
        } else {
            if (focused) {
                relativeLayout.getBackground().setAlpha(DIM_ALPHA);
            } else {
                relativeLayout.getBackground().setAlpha(FAINT_ALPHA);
            }
        }

    }

    @BindingAdapter("cardBackgroundColor")
    public static void bindCardBackgroundColor(CardView view, String color) {
        if (!Utility.isBlankOrNull(color)) {
            if (color.equals(TRANSPARENT_COLOR)) {
                view.setCardBackgroundColor(0);
            } else {
                view.setCardBackgroundColor((Color.parseColor(color)));
            }
        }
    }

    @BindingAdapter({"focused", "focusedColor", "unfocusedColor"})
    public static void bindCardBackgroundColorByFocus(CardView view, boolean focused, String focusedColor, String unFocusedColor) {
        // Reuses bindCardBackgroundColor, so the sentinel and blank-string rules apply to both
        // colors.
        if (focused) {
            bindCardBackgroundColor(view, focusedColor);
        } else {
            bindCardBackgroundColor(view, unFocusedColor);
        }
    }

    @BindingAdapter("checkState")
    public static void bindCheckState(ImageView imageView, ViewHelpers.FocusState checkState) {
        ViewHelpers.setFocusIcon(imageView, checkState);
    }

    @BindingAdapter({"hasFocus", "shouldBeChecked"})
    public static void bindCheckStateByFocus(ImageView imageView, boolean focused, boolean shouldBeChecked) {
        // Maps the two flags onto the four FocusState values. For example, focused with
        // shouldBeChecked false gives FOCUSED_UNCHECKED.
        bindCheckState(imageView, focused ? (shouldBeChecked ? ViewHelpers.FocusState.FOCUSED_CHECKED : ViewHelpers.FocusState.FOCUSED_UNCHECKED) : (shouldBeChecked ? ViewHelpers.FocusState.UNFOCUSED_CHECKED : ViewHelpers.FocusState.UNFOCUSED_UNCHECKED));
    }

    @BindingAdapter("setClipToOutline")
    public static void bindClipToOutline(View v, boolean isEnable) {
        v.setClipToOutline(isEnable);
    }

    // Same parsing as the View backgroundColor adapter, chosen for ConstraintLayout targets
    // because it matches the more specific view type.
    @BindingAdapter("backgroundColor")
    public static void bindConstraintBackgroundColor(ConstraintLayout layout, String color) {
        if (!Utility.isBlankOrNull(color)) {
            if (color.equals(TRANSPARENT_COLOR)) {
                layout.setBackgroundColor(0);
            } else {
                layout.setBackgroundColor((Color.parseColor(color)));
            }
        }
    }

    @BindingAdapter({"nullableImage", "backgroundImageUrl"})
    public static void bindNullableImageAndUrl(ImageView view, Drawable placeholderDrawable, String imageUrl) {

        // A non-null drawable takes priority and the URL is ignored. Otherwise the URL load
        // follows loadImage's rules, so a blank URL clears the view.
        if (placeholderDrawable == null) {
            bindImageUrl(view, imageUrl);
        } else {
            bindImageDrawable(view, placeholderDrawable);
        }
    }

    // Picks the primary or secondary font resource by the flag. If getFont returns null, the
    // current typeface is kept.
    @BindingAdapter({"usePrimaryId", "primaryFontId", "secondaryFontId"})
    public static void bindFontIds(TextView textView, boolean useBoolPrimary, int primaryId, int secondaryIdInt) {
        if(textView == null){
            return;
        }
        Context context = textView.getContext();
        if (context == null) {
            return;
        }
        Typeface typeface;
        if(useBoolPrimary) {
            typeface = ResourcesCompat.getFont(context, primaryId);
        }
        else {
            typeface = ResourcesCompat.getFont(context, secondaryIdInt);
        }
        if (typeface == null) {
            return;
        }
        textView.setTypeface(typeface);

    }

    @BindingAdapter("setHeightToMatchParent")
    public static void bindHeightToMatchParent(View v, boolean isSet) {
        // false leaves the layout params as they are. The view must already have layout params,
        // since they are read and changed in place.
        if (isSet) {
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            v.setLayoutParams(lp);
        }
    }

    @BindingAdapter("bindingHeight")
    public static void bindHeight(View v, float height) {
        bindHeightDp(v, height, false);
    }

    @BindingAdapter({"bindingHeight", "convertToDp"})
    public static void bindHeightDp(View view, float height, boolean isDp) {
        // A null view, or a height of 0 or less, leaves the current height unchanged.
        if (view == null || height <= 0)
            return;
        float dimension;
        if (isDp) {
            // With isDp the value is scaled by display density. For example, 100 at density 2.0
            // becomes 200 pixels. The cast on the next step then truncates any fraction.
            dimension = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, view.getContext().getResources().getDisplayMetrics());
        } else {
            dimension = height;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = (int) dimension;
        view.setLayoutParams(lp);
    }

    @BindingAdapter({"buttonText","oneLineTextSize","twoLineTextSize"})
    public static void bindButtonText(TextView view,String text,int smallTextSize,int largeTextSize) {
        view.setText(text);
        if(text.length() < SHORT_TEXT_LENGTH) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallTextSize);
        }
        else {
            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, largeTextSize);
        }
    }

    // Every horizontal RelativeLayout verb that bindAlignment may have set earlier. A verb left
    // out of this list would survive a later alignment change and combine with the new rule.
    private static final int[] HORIZONTAL_RULES = {RelativeLayout.ALIGN_LEFT, RelativeLayout.ALIGN_RIGHT,
            RelativeLayout.ALIGN_START, RelativeLayout.ALIGN_END, RelativeLayout.ALIGN_PARENT_LEFT,
            RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.ALIGN_PARENT_START, RelativeLayout.ALIGN_PARENT_END,
            RelativeLayout.CENTER_HORIZONTAL};

    /**
     * Clears the horizontal rules an earlier alignment set, keeping vertical ones such as the
     * layout's alignParentBottom. BaseViewModel.bindAlignment uses it too.
     */
    static void clearHorizontalRules(RelativeLayout.LayoutParams layoutParams) {
        for (int rule : HORIZONTAL_RULES) {
            layoutParams.removeRule(rule);
        }
    }

    @BindingAdapter("bindAlignment")
    public static void bindAlignment(View view, String alignment) {
        if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            // Old horizontal rules are cleared first so a switch, say from right to left
            // alignment, doesn't leave both rules active.
            clearHorizontalRules(layoutParams);
            if (!Utility.isBlankOrNull(alignment)) {
                try {
                    // The alignment name is looked up in ALIGNMENT_IDS. When the lookup yields
                    // null, unboxing throws NullPointerException, and the catch falls back to
                    // ALIGN_LEFT. A blank name instead aligns to the parent's left edge.
                    layoutParams.addRule(AppConstants.ALIGNMENT_IDS.get(alignment));
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    layoutParams.addRule(RelativeLayout.ALIGN_LEFT);
                }
            } else {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }
            view.setLayoutParams(layoutParams);
        } else if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            // LinearLayout children get a gravity from ALT_ALIGNMENT_IDS instead. Both unknown and
            // blank names fall back to Gravity.LEFT. Views with any other kind of layout params
            // are left untouched.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            if (!Utility.isBlankOrNull(alignment)) {
                try {
                    layoutParams.gravity = AppConstants.ALT_ALIGNMENT_IDS.get(alignment);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    layoutParams.gravity = Gravity.LEFT;
                }
            } else {
                layoutParams.gravity = Gravity.LEFT;
            }
            view.setLayoutParams(layoutParams);
        }
    }

    @BindingAdapter("bindTextSize")
    public static void bindTextSize(TextView textView, float textSize) {
        // The size is in dp, so it scales with screen density but not with the user's font-scale
        // setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
    }

    @BindingAdapter("nextFocusDownId")
    public static void bindNextFocusDownId(View v, int nextFocusDownId) {
        // -1 is also what getPrimaryId and getSecondaryId return when no target is set, so binding
        // those getters leaves the existing next-focus id alone.
        if (nextFocusDownId != -1) {
            v.setNextFocusDownId(nextFocusDownId);
        }
    }

    // Each call replaces the watcher an earlier call added. A negative position or
    // blank character adds none.
    @BindingAdapter({"positionToAdd", "characterToAdd"})
    public static void bindAutoInsertCharacter(EditText editText, int charPosition, String charToAdd) {
        if (editText != null && charPosition >=0 && !Utility.isBlankOrNull(charToAdd)) {
            // The old watcher is detached before the new one is added. Otherwise each rebinding
            // would stack another watcher and insert the character more than once.
            WeakReference<TextWatcher> previous = AUTO_INSERT_WATCHERS.remove(editText);
            if (previous != null) {
                editText.removeTextChangedListener(previous.get());
            }
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Inserts the character before the last typed one once the text reaches
                    // charPosition. With charPosition 3 and "/", typing "123" becomes "12/3". The
                    // setText re-enters this watcher, but the new length is 4, so it doesn't
                    // insert again. A trailing charToAdd stops the insert.
                    String editableText = editText.getText().toString();
                    if (editableText.length() == charPosition && !editableText.substring(editableText.length() - 1).equals(charToAdd)) {
                        String dateText = new StringBuffer(editableText).insert(editableText.length() - 1, charToAdd).toString();
                        editText.setText(dateText);
                        // The cursor moves to the end unless the playback settings report the
                        // selection as locked.
                        if (!ServiceLocator.getInstance().getPlaybackSettings().isSelectionLocked()) {
                            editText.setSelection(editText.getText().length());
                        }
                    }
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // Removes a trailing charToAdd after a deletion brings the text back to
                    // charPosition characters. With charPosition 3 and "/", deleting the "3" from
                    // "12/3" leaves "12/" (before 1, count 0, length 3), and the slash is deleted
                    // too, giving "12". The other branch covers a replacement of charPosition+1
                    // characters by charPosition characters.
                    String dateText = editText.getText().toString();
                    if (((count == charPosition && before == charPosition + 1) || (count == 0 && before == 1 && dateText.length() == charPosition))
                            && dateText.substring(dateText.length() - 1, dateText.length()).equals(charToAdd)) {
                        editText.getText().delete(dateText.length() - 1, dateText.length());
                        if (!ServiceLocator.getInstance().getPlaybackSettings().isSelectionLocked()) {
                            editText.setSelection(editText.getText().length());
                        }
                    }
                }
            };
            // The watcher is recorded before being attached, so the next binding of this EditText
            // can find and remove it.
            AUTO_INSERT_WATCHERS.put(editText, new WeakReference<>(watcher));
            editText.addTextChangedListener(watcher);
        }

    }

    @BindingAdapter("nextFocusLeftId")
    public static void bindNextFocusLeftId(View v, int nextFocusLeftId) {
        if (nextFocusLeftId != -1) {
            v.setNextFocusLeftId(nextFocusLeftId);
        }
    }

    @BindingAdapter("onFocusChangeListener")
    public static void bindFocusChangeListener(View v, @Nullable View.OnFocusChangeListener onFocusChangeListener) {
        // A null listener leaves any existing one in place, so this binding cannot clear a
        // listener.
        if (onFocusChangeListener != null) {
            v.setOnFocusChangeListener(onFocusChangeListener);
        }
    }

    @BindingAdapter("nullableImage")
    public static void bindImageDrawable(ImageView view, Drawable placeholderDrawable) {
        // A null drawable leaves the current image, unlike bindBitmap, which clears it.
        if (placeholderDrawable != null)
            view.setImageDrawable(placeholderDrawable);
    }

    @BindingAdapter("focused")
    public static void bindProgressFocusColors(ProgressBar progressBar, boolean focused) {
        // Colors come from the static colorScheme. Its fields stay 0 until a scheme built with the
        // four-argument constructor is installed through setColorScheme.
        if (focused) {
            progressBar.setBackgroundColor(colorScheme.focusedBackgroundColor);
            progressBar.setProgressTintList(ColorStateList.valueOf(colorScheme.focusedTintColor));
        } else {
            progressBar.setBackgroundColor(colorScheme.unfocusedBackgroundColor);
            progressBar.setProgressTintList(ColorStateList.valueOf(colorScheme.unfocusedTintColor));
        }
    }

    @BindingAdapter("backgroundColor")
    public static void bindRelativeBackgroundColor(RelativeLayout layout, String color) {
        if (!Utility.isBlankOrNull(color)) {
            if (color.equals(TRANSPARENT_COLOR)) {
                layout.setBackgroundColor(0);
            } else {
                layout.setBackgroundColor(Color.parseColor(color));
            }
        }
    }

    // Focus-dependent RelativeLayout variant; each chosen color follows
    // bindRelativeBackgroundColor's sentinel and blank rules.
    @BindingAdapter({"focused", "focusedColor", "unfocusedColor"})
    public static void bindRelativeBackgroundColorByFocus(RelativeLayout layout, boolean focused, String focusedColor, String unFocusedColor) {
        if (focused) {
            bindRelativeBackgroundColor(layout, focusedColor);
        } else {
            bindRelativeBackgroundColor(layout, unFocusedColor);
        }
    }

    @BindingAdapter("scrollingTextEnabled")
    public static void bindScrollingTextEnabled(AppCompatTextView textView, boolean marqueeEnabled) {
        if(textView == null){
            return;
        }
        // Selection is what lets a TextView set to marquee ellipsizing actually scroll, so false
        // stops the scrolling.
        textView.setSelected(marqueeEnabled);
    }
    @BindingAdapter("setSelected")
    public static void bindSelected(View v, boolean bSelected) {
        v.setSelected(bSelected);
    }

    @BindingAdapter("spannedText")
    public static void bindSpannedText(TextView textView, Spanned text) {
        // Null or empty text leaves whatever text and movement method the view already had.
        if(textView==null || text==null || text.length()==0)
            return;

        textView.setText(text);
        //Required for click behaviour handling
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @BindingAdapter({"textColor"})
    public static void bindTextColor(TextView textView, String color) {
        if (!Utility.isBlankOrNull(color)) {
            if (color.equals(TRANSPARENT_COLOR)) {
                textView.setTextColor(0);
            } else {
                // Unlike the background adapters, the string is trimmed before parsing. The
                // comparison with TRANSPARENT_COLOR above uses the untrimmed value.
                textView.setTextColor((Color.parseColor(color.trim())));
            }
        }
    }

    @BindingAdapter({"focused", "focusedColor", "unfocusedColor"})
    public static void bindTextColorByFocus(TextView textView, boolean focused, String focusedColor, String unFocusedColor) {
        if (focused) {
            bindTextColor(textView, focusedColor);
        } else {
            bindTextColor(textView, unFocusedColor);
        }
    }

    @BindingAdapter({"gradientTopColor", "gradientBottomColor"})
    public static void bindGradientBackground(View view, String topColor, String bottomColor) {
        // If either color fails to parse, the IllegalArgumentException is logged and the view
        // keeps its previous background.
        try {
            int[] colors = new int[]{Color.parseColor(topColor), Color.parseColor(bottomColor)};
            GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
            gradient.setCornerRadius(0f);
            view.setBackground(gradient);
        } catch (IllegalArgumentException e) {
            Logger2.logError(TAG, e.getMessage());
        }
    }

    @BindingAdapter({"usePrimaryAlpha", "primaryAlpha", "secondaryAlpha"})
    public static void bindAlphaByUsePrimary(View view, boolean usePrimary, float primaryFloat, float secondaryFloat) {
        if(view == null){
            return;
        }
        if(usePrimary) {
            view.setAlpha(primaryFloat);
        }
        else {
            view.setAlpha(secondaryFloat);
        }
    }

    // A blank URL loads the playback settings' fallback image instead of clearing the view.
    @BindingAdapter("backgroundImageUrl")
    public static void bindBackgroundImageUrl(ImageView view, String url) {
        if (!Utility.isBlankOrNull(url)) {
            // No center crop and no clearing of the view before loading, unlike
            // bindImageUrlAndBitmap.
            ImageLoader.getInstance()
                    .loadUrl(url)
                    .withPlaceholderRetained(!ServiceLocator.getInstance().getPlaybackSettings().isReduceMotion())
                    .into(view);
        }
        else {
            ImageLoader.getInstance()
                    .loadUrl(ServiceLocator.getInstance().getPlaybackSettings().getFallbackImageUrl())
                    .withPlaceholderRetained(!ServiceLocator.getInstance().getPlaybackSettings().isReduceMotion())
                    .into(view);
        }

    }

    @BindingAdapter("bitmap")
    public static void bindBitmap(ImageView view, Bitmap bitmap) {
        // A null bitmap cancels any in-flight URL load for the view, so the load can't later fill
        // the view this call just cleared.
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else {
            ImageLoader.getInstance().cancelRequest(view);
            view.setImageDrawable(null);
        }
    }

    @BindingAdapter({"imageUrl"})
    public static void bindImageUrl(ImageView view, String imageUrl) {
        loadImage(view, imageUrl, null);
    }

    @BindingAdapter({"imageUrl", "shimmerViewId"})
    public static void bindShimmerImageUrl(ImageView view, String imageUrl, int mainShimmerId) {
        // The shimmer is looked up by id from the root view. The catch covers a lookup that fails,
        // such as an id belonging to a view that isn't a ShimmerView.
        ShimmerView mainShimmer = null;
        try {
            mainShimmer = view.getRootView().findViewById(mainShimmerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!Utility.isBlankOrNull(imageUrl)) {
            view.setImageDrawable(null);
            ImageLoader.getInstance()
                    .loadUrl(imageUrl)
                    .withPlaceholderRetained(!ServiceLocator.getInstance().getPlaybackSettings().isReduceMotion())
                    .into(view);
            if(mainShimmer == null){
                Logger2.logError(TAG, "ShimmerView is null");
            }
            else {
                // The shimmer is hidden as soon as the load is started, not when it finishes. A
                // blank URL leaves the shimmer visibility unchanged.
                mainShimmer.setVisibility(View.GONE);
            }

        } else {
            ImageLoader.getInstance().cancelRequest(view);
            view.setImageDrawable(null);
        }
    }


    // Shared by the imageUrl adapter, which passes no callback. A blank URL cancels any pending
    // request and empties the view. Otherwise the view is cleared and onLoaded is handed to the
    // loader's intoWithCallback.
    public static void loadImage(ImageView view, String imageUrl, Runnable onLoaded) {
        if (!Utility.isBlankOrNull(imageUrl)) {
            view.setImageDrawable(null);
            ImageLoader.getInstance()
                    .loadUrl(imageUrl)
                    .withPlaceholderRetained(!ServiceLocator.getInstance().getPlaybackSettings().isReduceMotion())
                    .intoWithCallback(view, onLoaded);
        } else {
            ImageLoader.getInstance().cancelRequest(view);
            view.setImageDrawable(null);
        }
    }
    // Plain holder for the four ProgressBar colors read by bindProgressFocusColors. The
    // no-argument constructor leaves all four at 0.
    public static class ColorScheme {
        public int focusedBackgroundColor;
        public int unfocusedBackgroundColor;
        public int focusedTintColor;
        public int unfocusedTintColor;

        public ColorScheme() {
        }

        public ColorScheme(int focusedBackgroundColor, int unFocusedBackgroundColor, int focusedTintColor, int unFocusedTintColor) {
            this.focusedBackgroundColor = focusedBackgroundColor;
            this.unfocusedBackgroundColor = unFocusedBackgroundColor;
            this.focusedTintColor = focusedTintColor;
            this.unfocusedTintColor = unFocusedTintColor;
        }
    }

    // Refreshes only bindings that depend on the items property id.
    public void notifyItemsChanged() {
        notifyPropertyChanged(BindingIds.items);
    }

    public void refresh() {

    }

    // Handles a banner navigation and returns whether the type was handled. NONE, PAGE,
    // PARTNER_EXIT and TRAILER always return true. The item-id types return false only when no
    // MediaTitle can be built. Any other type returns false.
    protected boolean dispatchPageAction(BaseScreenHandler baseScreenHandler, BannerItem.NavigationType itemType, String itemId, @Nullable String extraData){
        switch (itemType) {
            case NONE:
                //do nothing
                break;
            case ITEM_ID:
            case SERIES_ITEM_ID:
            case SEASON_ITEM_ID:
                MediaTitle mediaTitle = Utility.createMediaTitle(itemId,itemType);
                if(mediaTitle == null){
                    return false;
                }
                // The item is queued with its product id and an empty third argument.
                baseScreenHandler.queueDownload(mediaTitle, mediaTitle.getProductId(),"");
                break;
            case PAGE:
                baseScreenHandler.onUrlOpened(itemId);
                return true;
            case PARTNER_EXIT:
                // extraData comes first and itemId second in this call, and extraData may be null.
                baseScreenHandler.openLink(extraData, itemId);
                return true;
            case TRAILER:
                // An empty id does nothing, yet the method still returns true.
                if (!CoreUtils.isNullOrEmpty(itemId)) {
                    // A numeric id is treated as a trailer id and fetched from the session. Any
                    // other id is played directly as a URL.
                    if (Utility.isInteger(itemId)) {
                        final BaseScreenHandler handler = baseScreenHandler;
                        // If the session isn't a ContentRepository, nothing is fetched, but true
                        // is still returned. The result arrives later through the callback, after
                        // this method has already returned true.
                        if (baseScreenHandler.getAppSession() instanceof ContentRepository)
                            ((ContentRepository) baseScreenHandler.getAppSession()).fetchTrailer(Integer.parseInt(itemId), new BaseSession.Callback<ContentDetails.Warning>() {
                                @Override
                                public void onSuccess(ContentDetails.Warning result, BaseSession.RequestKind requestType) {
                                    // This is the url of trailer
                                    if (result != null && !CoreUtils.isNullOrEmpty(result.getUrl())) {
                                        MediaItem2 mediaItem2 = new MediaItem2(result.getUrl());
                                        handler.handleDownloadStatus(mediaItem2, -1, -1);
                                    } else {
                                        // A success without a URL shows popup 0. A failure shows
                                        // the popup for the failing request's code.
                                        handler.showPopupRequest(0);
                                    }
                                }

                                @Override
                                public void onError(BaseSession.ErrorType errorType, String errorMessage, int requestCode, Exception exception, BaseSession.RequestKind requestType) {
                                    handler.showPopupRequest(requestCode);

                                }
                            });
                    } else {
                        //url is available
                        MediaItem2 mediaItem2 = new MediaItem2(itemId);
                        baseScreenHandler.handleDownloadStatus(mediaItem2, -1, -1);
                    }
                }
                return true;
            default:
                return false;
        }
        return true;
    }

    public void setInteractive(boolean interactive){
        this.interactive = interactive;
    }

    // Refreshes only bindings that depend on itemIndex.
    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
        notifyPropertyChanged(BindingIds.itemIndex);
    }

    public void setShimmer(boolean show) {
        // Uses the playback settings' shimmer delay, so a short load that turns the shimmer off
        // before the delay ends never shows it.
        setShimmerWithDelay(show, ServiceLocator.getInstance().getPlaybackSettings().getShimmerDelay());
    }

    public void setShimmerWithDelay(boolean show, long delay) {
        if (show) {
            shimmerPending = true;
            // Subclasses hear about the request right away with false, even though the shimmer
            // itself appears only after the delay.
            this.onShimmerChanged(false);
            // A new Timer is created lazily because hiding cancels and drops the old one, and a
            // cancelled Timer cannot schedule more tasks. Each call with show true schedules
            // another task on the same timer.
            if (this.shimmerTimer == null) {
                this.shimmerTimer = new Timer();
            }
            this.shimmerTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own thread. The lock and the shimmerPending check mean a
                    // hide that wins the race leaves shimmerActive false, and this task sends no
                    // notification.
                    synchronized (ViewBindingAdapters.this) {
                        if(shimmerPending) {
                            shimmerActive = true;
                            notifyChange();
                        }
                    }
                }
            }, delay);
        } else {
            if (this.shimmerTimer != null) {
                // Cancelling discards tasks that haven't run yet, so a pending delay never turns
                // the shimmer on after it was hidden.
                this.shimmerTimer.cancel();
                this.shimmerTimer.purge();
            }
            this.shimmerTimer = null;
            synchronized (this) {
                shimmerPending = shimmerActive = false;
            }
            // Subclasses are told the shimmer ended before observers are refreshed.
            this.onShimmerChanged(true);
            notifyChange();
        }

    }

    // Hook called with false when a shimmer is requested and with true when it is hidden.
    public void onShimmerChanged(boolean shimmerEnd) {
    }

    public void setSelectionHolder(FocusTargets selectionHolder) {
        this.selectionHolder = selectionHolder;
    }

    public boolean isInteractive() {
        return interactive;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        // notifyChange refreshes every binding, because getClickListener isn't @Bindable and so
        // has no property id of its own.
        this.clickListener = clickListener;
        notifyChange();
    }

    @Bindable
    public int getItemIndex() {
        return itemIndex;
    }

    public void setFocusChangeListener(View.OnFocusChangeListener focusChangeListener) {
        this.focusChangeListener = focusChangeListener;
        notifyChange();
    }

    public void navigate(BadgeViewModel2.BadgeType badgeType, Context context) {
        // Applies the badge type to the action router, then refreshes only bindings that read
        // actionRouter.
        getActionRouter().applyType(badgeType, context);
        notifyPropertyChanged(BindingIds.actionRouter);
    }

    @Bindable
    public int getPrimaryId() {
        // Returns the id of the focus-down target, or -1 when none is set.
        if (selectionHolder.getFocusDown() != null) {
            return selectionHolder.getFocusDown().getId();
        } else {
            return -1;
        }
    }

    public void setColorScheme(ColorScheme colorScheme) {
        // Although this is an instance method, it writes the static field, so the change affects
        // progress bars bound by every instance.
        ViewBindingAdapters.colorScheme = colorScheme;
    }

    @Bindable
    public int getSecondaryId() {
        // Returns the id of the focus-left target, or -1 when none is set.
        if (selectionHolder.getFocusLeft() != null) {
            return selectionHolder.getFocusLeft().getId();
        } else {
            return -1;
        }
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    @Bindable
    public View.OnFocusChangeListener getFocusChangeListener() {
        return focusChangeListener;
    }

    @Bindable
    @NonNull
    public BadgeViewModel2 getActionRouter() {
        return actionRouter;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Bindable
    public boolean isSettingEnabled() {
        // Computed from ServiceLocator on each read. Bound views pick up a change only when
        // something calls notifyChange or notifies this property.
        return ServiceLocator.getInstance().shouldShowToolbarValue();
    }

    @Bindable
    public boolean isShimmerShown() {
        // The global shimmer switch wins: when it is off, this returns false even while
        // shimmerActive is true.
        if(!ServiceLocator.getInstance().getPlaybackSettings().isShimmerEnabled()){
            return false;
        }
        return shimmerActive;
    }

    @Bindable
    public boolean isSecondarySettingEnabled() {
        return ServiceLocator.getInstance().isOnline();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Applies the named font family to each text view directly inside the layout. A null or blank
     * name leaves the fonts as they are.
     */
    @BindingAdapter("fontFamily")
    public static void bindFontFamily(ViewGroup layout, String fontFamily) {
        if (Utility.isBlankOrNull(fontFamily)) {
            return;
        }
        // One typeface is built and shared by all matching children. Only direct children are
        // visited, so text views inside nested groups keep their fonts.
        Typeface typeface = Typeface.create(fontFamily, Typeface.NORMAL);
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(typeface);
            }
        }
    }
}
