package com.obratia.core_ui.viewmodels;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;

import com.obratia.core.utility.Constants;
import com.obratia.core_ui.ModuleManager;
import com.obratia.core_ui.utility.Rembrandt;
import com.obratia.core_ui.utility.Utility;
import com.obratia.core_ui.utility.ViewUtility;
import com.obratia.networking.Logger2;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.WeakHashMap;

/**
 * Class: BaseViewModel
 * Description: The base View Model which inherits from an Observable for dynamic values in the Model.
 */

public class BaseViewModel extends BaseObservable {

    /**
     * Background alpha values out of 255: full is 255, disabled is 30 and deselected is 64.
     */
    public static final int CTA_FULL_BG_ALPHA = 0xFF;
    public static final int CTA_DISABLED_BG_ALPHA = 0x1E;
    public static final int CTA_DESELECT_BG_ALPHA = 0x40;
    private static final String TAG = "BaseViewModel";
    private static final Map<EditText, WeakReference<TextWatcher>> TEXT_WATCHERS = new WeakHashMap<>();
    /**
     * Color.parseColor accepts only #RRGGBB, #AARRGGBB or a colour name. This short form is
     * therefore matched first by the colour adapters and mapped to Color.TRANSPARENT.
     */
    private static final String TRANSPARENT_COLOR_STRING = "#0";
    // The default progress bar colors
    public static ProgressBarColors progressBarColors = new ProgressBarColors();
    /**
     * Text of this length or longer gets the small size in setNavigationButtonText.
     */
    private final static int NAVIGATION_BUTTON_MAX_CHARACTERS = 50;
    /**
     * -1 means unset. The nextFocus binding adapters skip it, so the view keeps its own focus
     * order.
     */
    protected int mNextFocusLeftId = -1;
    protected boolean mIsLoading;
    protected boolean mIsLoadingBarVisible;
    protected View.OnClickListener mOnClickListener;
    protected View.OnFocusChangeListener mOnFocusChangeListener;
    protected int mNextFocusDownId = -1;
    /**
     * Created lazily by setLoadingBarVisible(true) and dropped on hide, because a cancelled Timer
     * cannot schedule again.
     */
    private Timer mProgressBarTimer;

    /**
     * Method: setProgressBarColors
     * Summary: Sets the progress bar colors. They are stored in a static field so that all
     * ViewModels share these colors.
     * @param colors The given colors to use for processing the Progress Bar.
     */
    public void setProgressBarColors(ProgressBarColors colors) {
        // Replaces the static field, so the change reaches every ViewModel on its next binding,
        // not just this one.
        progressBarColors = colors;
    }

    @Bindable
    public boolean isLoadingBarVisible() {
        return mIsLoadingBarVisible;
    }

    /**
     * Method: setLoadingBarVisible
     * Summary: Sets the visibility of the loading Progress bar in the UI.
     *
     * @param loadingBarVisible The state of visibility of the Loading Bar.
     */
    public void setLoadingBarVisible(boolean loadingBarVisible) {
        // Uses the delay from the host configuration.
        setLoadingBarVisible(loadingBarVisible, ModuleManager.getHostBridge().getConfig().getProgressBarDelay());
    }

    public void setLoadingBarVisible(boolean loadingBarVisible, long delay) {
        // The content is hidden at once, but the bar appears only after the delay. A load that
        // ends before then never shows the bar.
        if (loadingBarVisible) {
            mIsLoading = true;
            setContentAreaVisible(false);
            // Repeated show calls reuse this timer and add another task. Each task only sets the
            // same flag, so extra tasks end in the same state.
            if (mProgressBarTimer == null) {
                mProgressBarTimer = new Timer();
            }
            mProgressBarTimer.schedule(new TimerTask() {
                                           @Override
                                           public void run() {
                                               // Covers a task that had already started when hide
                                               // was called, since cancel only stops tasks that
                                               // have not yet run.
                                               if (mIsLoading) {
                                                   mIsLoadingBarVisible = true;
                                                   notifyChange();
                                               }
                                           }
                                       }
                    , delay
            );
        } else {
            // Cancelling discards pending show tasks. Nulling the field forces a fresh Timer next
            // time, because a cancelled Timer throws IllegalStateException on schedule.
            if (mProgressBarTimer != null) {
                mProgressBarTimer.cancel();
                mProgressBarTimer.purge();
            }
            mProgressBarTimer = null;
            mIsLoading = false;
            mIsLoadingBarVisible = false;
            setContentAreaVisible(true);
            // notifyChange refreshes every bindable property, not only the loading-bar visibility.
            notifyChange();
        }
    }

    /**
     * Method: setContentAreaVisible
     * Summary: Statement for all derived classes to set the visibility of the content Layout item.
     *
     * @param visible The state of the content Area.
     */
    public void setContentAreaVisible(boolean visible) {
    }

    /**
     * Method: setOnClickListener
     * Summary: This is the method that allows "on click" functionality of clicked components.
     *
     * @param onClickListener The on click listener to use for UI clicks.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // getOnClickListener has no @Bindable id, so only a full notifyChange reaches bindings
        // that use it.
        this.mOnClickListener = onClickListener;
        notifyChange();
    }

    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    /**
     * Method: getOnFocusChangeListener
     * Summary: Accessor for the FocusChangeListener.
     *
     * @return Returns the Listener that is tied to the UI item.
     */
    @Bindable
    public View.OnFocusChangeListener getOnFocusChangeListener() {
        return mOnFocusChangeListener;
    }

    /**
     * Method: setOnFocusChangeListener
     * Summary: Sets the OnFocusChangeListener.
     *
     * @param onFocusChangeListener The OnFocusListener listener to add to the UI item.
     */
    public void setOnFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener) {
        this.mOnFocusChangeListener = onFocusChangeListener;
        notifyChange();
    }

    /**
     * Method: getNextFocusLeftId
     * Summary: Accessor for the next focus left id for the UI component.
     *
     * @return Returns an ID that defines which item to go to next when the 'left' button is pressed in
     * the UI. Default -1.
     */
    @Bindable
    public int getNextFocusLeftId() {
        return mNextFocusLeftId;
    }

    /**
     * Method: setNextFocusLeftId
     * Summary: Sets the next focus left ID for the UI component.
     *
     * @param nextFocusLeftId The ID for the View to focus on when the 'left' button is pressed
     *                        in the UI.
     */
    public void setNextFocusLeftId(int nextFocusLeftId) {
        this.mNextFocusLeftId = nextFocusLeftId;
        notifyChange();
    }

    /**
     * Method: getNextFocusDownId
     * Summary: Accessor for the next focus down id for the UI component.
     *
     * @return Returns an ID that defines which item to go to next when the 'down' button is pressed in
     * the UI. Default -1.
     */
    @Bindable
    public int getNextFocusDownId() {
        return mNextFocusDownId;
    }

    /**
     * Method: setNextFocusDownId
     * Summary: Sets the next focus down ID for the UI component.
     *
     * @param nextFocusDownId The ID for the View to focus on when the 'down' button is pressed in the
     *                        UI.
     */
    public void setNextFocusDownId(int nextFocusDownId) {
        this.mNextFocusDownId = nextFocusDownId;
        notifyChange();
    }

    /**
     * Method: makeAccessibilityAnnouncement
     * Summary: Asserts that any derived classes should announce any actions to the screen reader
     * for accessibility.
     */
    public void makeAccessibilityAnnouncement() {
    }

    /**
     * Method: callOnFocusChange
     * Summary: Conditionally calls a DataBindingAdapter OnFocusChangeListener for use in the XML
     * Layout Binding.
     *
     * @param focusChangeListener The given FocusChange listener.
     */
    @BindingAdapter({"onFocusChange"})
    public static void callOnFocusChange(View view, android.view.View.OnFocusChangeListener focusChangeListener) {
        // A null listener leaves any listener already on the view in place.
        if (focusChangeListener != null) {
            view.setOnFocusChangeListener(focusChangeListener);
        }
    }

    /**
     * Method: loadImageIntoView
     * Summary: Helper function for DataBindingAdapter for showing flexible images that are obtained
     * from a url or resource.
     *
     * @param view The View to attach for the DataBindingAdapter
     * @param url  The string of the url to load to the ImageView.
     */
    @BindingAdapter("image_url")
    public static void loadImageIntoView(ImageView view, String url) {
        // Clears the old image first so a reused view doesn't show the previous picture while the
        // new one loads.
        if (!Utility.isBlankOrNull(url)) {
            view.setImageDrawable(null);
            Rembrandt.getInstance().load(url)
                    .noFade()
                    .into(view);
        } else {
            // Cancels any pending load for this view so a late result can't overwrite the cleared
            // image.
            Rembrandt.getInstance().cancelRequest(view);
            view.setImageDrawable(null);
        }
    }

    @BindingAdapter("packshot_url")
    public static void loadPackshotIntView(ImageView view, String url) {
        Rembrandt.getInstance().load(url)
                .noFade()
                .usePlaceholder()
                .into(view);
    }

    @BindingAdapter("background_url")
    public static void loadBackgroundImageIntoView(ImageView view, String url) {
        if (!Utility.isBlankOrNull(url)) {
            Rembrandt.getInstance().load(url)
                    .noFade()
                    .into(view);
        } else {
            // An empty url falls back to the default background from the host configuration.
            Rembrandt.getInstance().load(ModuleManager.getHostBridge().getConfig().getDefaultBackgroundUrl())
                    .noFade()
                    .into(view);
        }
    }

    /**
     * Method: setCheckBox
     * Summary: Assigns an OPTION_OPACITY_STATE state to a View to tell what image it should have at the moment.
     *
     * @param checkBox The ImageView to update.
     * @param state    The state in which to render the View.
     */
    @BindingAdapter("check_box")
    public static void setCheckBox(ImageView checkBox, ViewUtility.OPTION_OPACITY_STATE state) {
        // A null state leaves the image unchanged.
        ViewUtility.updateCheckboxImageView(checkBox, state);
    }

    @BindingAdapter({"check_box_focused", "check_box_checked"})
    public static void setCheckBoxNoCheckState(ImageView checkBox, boolean focused, boolean checked) {
        // Maps the two flags onto the four OPTION_OPACITY_STATE values.
        ViewUtility.OPTION_OPACITY_STATE checkedState = ViewUtility.OPTION_OPACITY_STATE.UNFOCUSED_UNCHECKED;
        if (focused) {
            if (checked) {
                checkedState = ViewUtility.OPTION_OPACITY_STATE.FOCUSED_CHECKED;
            } else {
                checkedState = ViewUtility.OPTION_OPACITY_STATE.FOCUSED_UNCHECKED;
            }
        } else {
            if (checked) {
                checkedState = ViewUtility.OPTION_OPACITY_STATE.UNFOCUSED_CHECKED;
            } else {
                checkedState = ViewUtility.OPTION_OPACITY_STATE.UNFOCUSED_UNCHECKED;
            }
        }
        setCheckBox(checkBox, checkedState);
    }

    @BindingAdapter({"cta_focused", "cta_checked"})
    public static void setBraviaCtaBgOpacity(RelativeLayout view, boolean focused, boolean checked) {
        // Alpha table: checked and focused gives 255, checked or focused alone gives 64, and
        // neither gives 30.
        if (checked) {
            if (focused) {
                view.getBackground().setAlpha(CTA_FULL_BG_ALPHA);
            } else {
                view.getBackground().setAlpha(CTA_DESELECT_BG_ALPHA);
            }
        } else {
            if (focused) {
                view.getBackground().setAlpha(CTA_DESELECT_BG_ALPHA);
            } else {
                view.getBackground().setAlpha(CTA_DISABLED_BG_ALPHA);
            }
        }
    }

    /**
     * Method: setNonNullImage
     * Summary: Allows for an image to only show if the given image is valid.
     *
     * @param currentImage The image being attached to the view.
     * @param replacement  The given replacement image to be rendered to the given Image View.
     */
    @BindingAdapter("image_url")
    public static void setNonNullImage(ImageView currentImage, Drawable replacement) {
        // Shares the "image_url" attribute with loadImageIntoView. Data binding picks this adapter
        // when the bound value is a Drawable. A null Drawable keeps the current image.
        if (replacement != null) {
            currentImage.setImageDrawable(replacement);
        }
    }

    @BindingAdapter({"load_image_drawable", "image_drawable_url"})
    public static void setDynamicBackgroundImage(ImageView view, Drawable drawable, String url) {
        // A supplied drawable wins. The url is loaded only when the drawable is null, with
        // image_url's handling of empty urls.
        if (drawable == null) {
            loadImageIntoView(view, url);
        } else {
            setNonNullImage(view, drawable);
        }
    }

    /**
     * Method: setConstraintLayoutBackgroundColor
     * Summary: Sets the background color for a Constraint Layout.
     *
     * @param constraintLayout The given ConstraintLayout to attach to the Background Color.
     * @param colorString      The given background color to attach to the ConstraintLayout from XML.
     */
    @BindingAdapter({"constraint_layout_background_color"})
    public static void setConstraintLayoutBackgroundColor(ConstraintLayout constraintLayout, String colorString) {
        // A null or empty colour leaves the background unchanged. Any other malformed string makes
        // Color.parseColor throw IllegalArgumentException.
        if (!Utility.isBlankOrNull(colorString)) {
            if (colorString.equals(TRANSPARENT_COLOR_STRING)) {
                constraintLayout.setBackgroundColor(Color.TRANSPARENT);
            } else {
                constraintLayout.setBackgroundColor(Color.parseColor(colorString));
            }
        }
    }

    /**
     * Method: setRelativeLayoutBackgroundColor
     * Summary: Sets the background color for a Relative Layout.
     *
     * @param relativeLayout The given Relative Layout to attach to the Background Color.
     * @param colorString    The given background color to attach to the Relative Layout from XML.
     */
    @BindingAdapter({"relative_layout_background_color"})
    public static void setRelativeLayoutBackgroundColor(RelativeLayout relativeLayout, String colorString) {
        if (!Utility.isBlankOrNull(colorString)) {
            if (colorString.equals(TRANSPARENT_COLOR_STRING)) {
                relativeLayout.setBackgroundColor(Color.TRANSPARENT);
            } else {
                relativeLayout.setBackgroundColor(Color.parseColor(colorString));
            }
        }
    }

    /**
     * Method: setTextColor
     * Summary: Sets the text color for a TextView.
     *
     * @param textView    The given TextView to attach to the Text Color.
     * @param colorString The given text color to attach to the TextView from XML.
     */
    @BindingAdapter({"text_color"})
    public static void setTextColor(TextView textView, String colorString) {
        if (!Utility.isBlankOrNull(colorString)) {
            if (colorString.equals(TRANSPARENT_COLOR_STRING)) {
                textView.setTextColor(Color.TRANSPARENT);
            } else {
                // Surrounding whitespace is trimmed before parsing here. The background adapters
                // parse the string as given.
                textView.setTextColor(Color.parseColor(colorString.trim()));
            }
        }
    }

    @BindingAdapter({"relative_layout_focused", "focused_background_color", "unfocused_background_color"})
    public static void setRelativeLayoutBackgroundColor(RelativeLayout relativeLayout,
                                                        boolean focused,
                                                        String focusedBackgroundColor,
                                                        String unfocusedBackgroundColor) {
        // Delegates to the single-colour adapter, so an empty colour for the current state leaves
        // the previous colour in place.
        if (focused) {
            setRelativeLayoutBackgroundColor(relativeLayout, focusedBackgroundColor);
        } else {
            setRelativeLayoutBackgroundColor(relativeLayout, unfocusedBackgroundColor);
        }
    }

    @BindingAdapter({"text_view_focused", "focused_text_color", "unfocused_text_color"})
    public static void setTextColor(TextView textView,
                                    boolean focused,
                                    String focusedTextColor,
                                    String unfocusedTextColor) {
        // Delegates to the single-colour adapter, so an empty colour for the current state keeps
        // the previous text colour.
        if (focused) {
            setTextColor(textView, focusedTextColor);
        } else {
            setTextColor(textView, unfocusedTextColor);
        }
    }

    /**
     * Method: setProgressBarColor
     * Summary: Sets the progress bar color for the UI based on whether or not it is focussed.
     *
     * @param progressBar The Progress Bar to color in.
     * @param focused     Whether or not the Progress Bar is focused.
     */
    @BindingAdapter({"progress_bar_focused"})
    public static void setProgressBarColor(ProgressBar progressBar, boolean focused) {
        if (focused) {
            // Reads the shared static colours, so a set replaced through setProgressBarColors
            // shows on the next binding.
            progressBar.setBackgroundColor(progressBarColors.focusedColor);
            progressBar.setProgressTintList(ColorStateList
                    .valueOf(progressBarColors.focusedTint));
        } else {
            progressBar.setBackgroundColor(progressBarColors.unfocusedColor);
            progressBar.setProgressTintList(ColorStateList
                    .valueOf(progressBarColors.unfocusedTint));
        }
    }

    /**
     * Method: setCardBackgroundColor
     * Summary: Sets the background color for a Card View.
     *
     * @param cardView    The given Card View to attach to the Background Color.
     * @param colorString The given text color to attach to the Card Background color from XML.
     */
    @BindingAdapter({"card_background_color"})
    public static void setCardBackgroundColor(CardView cardView, String colorString) {
        if (!Utility.isBlankOrNull(colorString)) {
            if (colorString.equals(TRANSPARENT_COLOR_STRING)) {
                cardView.setCardBackgroundColor(Color.TRANSPARENT);
            } else {
                cardView.setCardBackgroundColor(Color.parseColor(colorString));
            }
        }
    }

    /**
     * Method: setSelected
     * Summary: This is a binding adapter for the selected property.
     *
     * @param selectedView The given view to select.
     * @param selected     Whether or not to select the view.
     */
    @BindingAdapter({"selected"})
    public static void setSelected(View selectedView, boolean selected) {
        selectedView.setSelected(selected);
    }

    /**
     * Method: setClipToOutline
     * Summary: Binding adapter for setting for the use of clip outline for API >= 21.
     *
     * @param clipView      The view being clipped.
     * @param clipToOutline Whether or not to clip the view by the outline.
     */
    @BindingAdapter({"android:clipToOutline"})
    public static void setClipToOutline(View clipView, boolean clipToOutline) {
        clipView.setClipToOutline(clipToOutline);
    }

    /**
     * Method: setNextFocusLeftId
     * Summary: Data Binding Adapter that sets the next focus left id of the view unless the
     * given value is -1.
     *
     * @param view            The given view to attach the Next Focus Id to.
     * @param nextFocusLeftId The given value to assign to the view.
     */
    @BindingAdapter({"android:nextFocusLeft"})
    public static void setNextFocusLeftId(View view, int nextFocusLeftId) {
        // -1 is the unset value from getNextFocusLeftId, and in that case the view's own setting
        // is kept.
        if (nextFocusLeftId != -1) {
            view.setNextFocusLeftId(nextFocusLeftId);
        }
    }

    /**
     * Method: setNextFocusDownId
     * Summary: Data Binding Adapter that sets the next focus down id of the view unless the
     * given value is -1.
     *
     * @param view              The given view to attach the Next Focus Id to.
     * @param nextFocusDownId The given value to assign to the view for what view is down.
     */
    @BindingAdapter({"android:nextFocusDown"})
    public static void setNextFocusDownId(View view, int nextFocusDownId) {
        // -1 is the unset value from getNextFocusDownId, and in that case the view's own setting
        // is kept.
        if (nextFocusDownId != -1) {
            view.setNextFocusDownId(nextFocusDownId);
        }
    }

    /**
     * Method: bindTextSize
     * Summary: Data Binding Adapter for assigning the default text size to a text view.
     *
     * @param textView    The view to attach text size to.
     * @param desiredSize The desired size for the text.
     */
    @BindingAdapter({"text_size_default"})
    public static void bindTextSize(TextView textView, float desiredSize) {
        // The size is in dp rather than sp, so it does not follow the system font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, desiredSize);
    }

    /**
     * Method: setHeightToMatchParent
     * Summary: Data Binding Adapter for assigning the default height of a View to match the parent.
     *
     * @param view          The view to attach match parent height to.
     * @param matchToParent Whether to set the height to match parent; false leaves it unchanged.
     */
    @BindingAdapter({"height_match_parent"})
    public static void setHeightToMatchParent(View view, boolean matchToParent) {
        // Passing false does not restore an earlier height; the params are simply left alone.
        if (matchToParent) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setLayoutParams(params);
        }
    }

    /**
     * Sets a top-to-bottom gradient background built from the two given colors.
     */
    @BindingAdapter({"topColor", "bottomColor"})
    public static void setTopBottomGradient(View view, String topColor, String bottomColor) {
        try {
            // If either colour fails to parse, IllegalArgumentException is thrown before the
            // background is touched. The old background stays and the message is logged.
            int topColorInt = Color.parseColor(topColor);
            int bottomColorInt = Color.parseColor(bottomColor);
            GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{topColorInt, bottomColorInt});
            gradient.setCornerRadius(0f);
            view.setBackground(gradient);
        } catch (IllegalArgumentException illegalArgumentException) {
            Logger2.protectedError(TAG, illegalArgumentException.getMessage());
        }
    }

    /**
     * Method: setNavigationButtonText
     * Summary: Sets the navigation text for a button, and configures the text through an if else statement
     *
     * @param textView The button to set the text to
     * @param text     the button text
     * @param size     the text size to apply if the text length is less than NAVIGATION_BUTTON_MAX_CHARACTERS
     */
    @BindingAdapter({"navigationButtonText", "default_text_size", "small_text_size"})
    public static void setNavigationButtonText(TextView textView,
                                               String text, int size, int sizeSmall) {
        textView.setText(text);
        // Text of 50 or more characters switches to the smaller size.
        if (text.length() < NAVIGATION_BUTTON_MAX_CHARACTERS) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeSmall);
        }
    }

    /**
     * Method: bindAlignment
     * Summary: Binds whether the view is aligned Left, Right, or Center.
     * @param view The view being modified.
     * @param alignment Whether the view is going to be aligned left, right, or center.
     */
    @BindingAdapter({"alignment"})
    public static void bindAlignment(View view, String alignment) {
        // Only RelativeLayout and LinearLayout params are handled. Views in other parents are left
        // unchanged.
        if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
            ViewBindingAdapters.clearHorizontalRules(params);
            if (!Utility.isBlankOrNull(alignment)) {
                try {
                    // A key missing from the map returns null, and unboxing that null to int
                    // throws the NullPointerException caught below.
                    params.addRule(Constants.RELATIVE_LAYOUT_MAP.get(alignment));
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                    // An unknown alignment falls back to ALIGN_LEFT, whereas an empty one uses
                    // ALIGN_PARENT_LEFT.
                    params.addRule(RelativeLayout.ALIGN_LEFT);
                }
            } else {
                //set to left align by default
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }

            view.setLayoutParams(params);
        } else if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            if (!Utility.isBlankOrNull(alignment)) {
                try {
                    // The same unboxing applies here: an unknown key throws NullPointerException
                    // and falls back to Gravity.LEFT.
                    int gravity = Constants.LINEAR_LAYOUT_MAP.get(alignment);
                    params.gravity = gravity;
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                    params.gravity = Gravity.LEFT;
                }
            } else {
                //set to left align by default
                params.gravity = Gravity.LEFT;
            }

            view.setLayoutParams(params);
        }
    }

    /**
     * Method: bindTextWatcher
     * @param editText The EditText to watch.
     * @param positionToAdd The position in the text line to add a character.
     * @param characterToAdd The character to add to the line.
     */
    @BindingAdapter({"position", "characterToAdd"})
    public static void bindTextWatcher(EditText editText, int positionToAdd,
                                       String characterToAdd) {
        // A null view, a negative position or an empty character adds no watcher. Each call
        // replaces the watcher an earlier call added.
        if (editText != null && positionToAdd >= 0 && !Utility.isBlankOrNull(characterToAdd)) {
            WeakReference<TextWatcher> previous = TEXT_WATCHERS.remove(editText);
            if (previous != null) {
                editText.removeTextChangedListener(previous.get());
            }
            TextWatcher watcher = new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String str = editText.getText().toString();
                    // Detects a deletion that leaves the text exactly positionToAdd long: either
                    // one character removed (count 0, before 1) or a replacement that shrinks by
                    // one. If the new last character is the inserted one, it is deleted too.
                    // Example with position 3 and "-": deleting the "3" from "12-3" leaves "12-",
                    // then the "-" goes, leaving "12".
                    if (((count == positionToAdd) && (before == positionToAdd + 1)) || ((count == 0) && (before == 1) && (str.length() == positionToAdd))) {
                        if (str.substring(str.length() - 1).equals(characterToAdd)) {
                            editText.getText().delete(str.length() - 1, str.length());
                            // Move the cursor to the end, except on television
                            if (!(ModuleManager.getHostBridge().getConfig().isTelevision())) {
                                editText.setSelection(editText.getText().length());
                            }
                        }
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Example with position 3 and "-": typing the third digit gives "123", and
                    // characterToAdd is inserted before the last character, giving "12-3". setText
                    // calls this watcher again, but the length is then 4, so nothing repeats. A
                    // last character equal to characterToAdd is left as typed.
                    String str = editText.getText().toString();
                    if (str.length() == positionToAdd) {
                        if (!str.substring(str.length() - 1).equals(characterToAdd)) {
                            str = new StringBuffer(str).insert(str.length() - 1, characterToAdd).
                                    toString();
                            editText.setText(str);
                            // Move the cursor to the end, except on television
                            if (!(ModuleManager.getHostBridge().getConfig().isTelevision())) {
                                editText.setSelection(editText.getText().length());
                            }
                        }
                    }
                }
            };
            TEXT_WATCHERS.put(editText, new WeakReference<>(watcher));
            editText.addTextChangedListener(watcher);
        }
    }

    /**
     * Holds the focused and unfocused background and progress tint colours used by
     * setProgressBarColor.
     */
    public static class ProgressBarColors {
        public int focusedColor;
        public int unfocusedColor;
        public int focusedTint;
        public int unfocusedTint;

        public ProgressBarColors(
                int focusedColor,
                int unfocusedColor,
                int focusedTint,
                int unfocusedTint) {
            this.focusedColor = focusedColor;
            this.unfocusedColor = unfocusedColor;
            this.focusedTint = focusedTint;
            this.unfocusedTint = unfocusedTint;
        }

        /**
         * Leaves every colour at 0 until the fields are assigned.
         */
        public ProgressBarColors() {
            // Default constructor for static initialization.
        }
    }
}
