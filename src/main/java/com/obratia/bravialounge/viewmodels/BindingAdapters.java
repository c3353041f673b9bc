/*
 * Backs focusable controls in two ways. Instance state covers a status id, click and focus
 * listeners, and an auto-hide timer that raises timeoutExpired. Static data binding adapters turn
 * bound booleans, color strings, URLs and state enums into view properties. The color adapters
 * share one rule: a blank code is ignored, "#0" becomes transparent, and anything else goes to
 * Color.parseColor. The focus-aware adapters pick one of two values and hand it to a simpler
 * adapter. The progress bar adapter reads the static colors scheme, which every instance shares.
 * scheduleTimeout(true) arms the timer and scheduleTimeout(false) cancels it.
 */
package com.obratia.bravialounge.viewmodels;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;

import com.obratia.bravialounge.LoungeUtils;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.core.BaseSession;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.utility.ImageLoader;
import com.obratia.core_ui.viewmodels.BadgeViewModel2;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Base view model for focusable controls, also hosting shared binding adapters.
 */
public class BindingAdapters extends BaseObservable {

    /**
     * Alpha levels on the 0–255 scale used by applyBackgroundAlpha: 255 is fully opaque, and 64
     * and 30 are progressively fainter.
     */
    public static final int OPAQUE_ALPHA = 255;
    public static final int DIM_ALPHA = 64;
    public static final int FAINT_ALPHA = 30;
    /**
     * This field is public, static and non-final, so one scheme is shared by every instance and
     * every bound ProgressBar. The default instance leaves all four colors at 0.
     */
    public static ColorScheme colors = new ColorScheme();
    protected static final String LINE_SEPARATOR = System.lineSeparator();

    /**
     * The color adapters treat a code equal to this literal as transparent instead of passing it
     * to Color.parseColor.
     */
    private static final String TRANSPARENT_COLOR_CODE = "#0";
    /**
     * Holds the last value given to setStatus, and stays -1 until the first call.
     */
    protected int status = -1;
    protected BadgeViewModel2 focusState = new BadgeViewModel2();
    /**
     * Both flags are volatile because the timer task reads pending and writes timeoutExpired on
     * the Timer's own thread. Their paired writes are also guarded by synchronizing on this
     * instance.
     */
    protected volatile boolean timeoutExpired;
    protected volatile boolean pending;
    protected View.OnClickListener clickListener;
    protected View.OnFocusChangeListener focusChangeListener;
    /**
     * The Timer is created on the first armed timeout and dropped on cancel, so a later start gets
     * a fresh Timer.
     */
    private Timer hideTimer;

    public BindingAdapters() {

    }

    /**
     * Hook that scheduleTimeout calls with false when a timeout is armed and with true when it is
     * cancelled.
     */
    public void onPendingChanged(boolean value) {

    }

    /**
     * Stores the id and notifies bindings of that single property. It then runs onFocusChanged
     * with the same value, so subclasses see status already updated.
     */
    public void setStatus(final int state) {
        status = state;
        notifyPropertyChanged(285);
        onFocusChanged(state);
    }

    /**
     * Hook for subclasses: runs after setStatus stored the id of the newly focused view.
     */
    public void onFocusChanged(int focusedViewId) {

    }

    /**
     * Always true here; subclasses can override it.
     */
    @Bindable
    public boolean isActive() {
        return true;
    }

    /**
     * A true value arms a fixed 5000 ms hide timeout; a false value cancels any pending one.
     */
    public void setAutoHide(final boolean autoHide) {
        scheduleTimeout(autoHide, 5000L);
    }

    /**
     * With start true, this marks pending and schedules a one-shot task. Each further call adds
     * another task to the same Timer, so the earliest task to fire sets timeoutExpired. With start
     * false, it cancels the Timer, which drops every task not yet run, then clears both flags and
     * notifies bindings. Example: scheduleTimeout(true, 5000) followed two seconds later by
     * scheduleTimeout(false, 0) leaves timeoutExpired false.
     */
    public void scheduleTimeout(final boolean start, final long timeout) {
        if (start) {
            pending = true;
            onPendingChanged(false);

            if (hideTimer == null) {
                hideTimer = new Timer();
            }

            hideTimer.schedule(
                new TimerTask() {
                    @Override
                    public void run() {
                        // The task checks and writes under the same lock as the reset below. A
                        // task racing a cancel either finishes before the reset clears its flag,
                        // or sees pending false and does nothing. The notifyChange here runs on
                        // the Timer thread.
                        synchronized (BindingAdapters.this) {
                            if(pending) {
                                timeoutExpired = true;
                                notifyChange();
                            }
                        }
                    }
                },
                timeout
            );
        } else {
            if (hideTimer != null) {
                hideTimer.cancel();
                hideTimer.purge();
            }
            // Nulling is required because a cancelled Timer throws IllegalStateException on
            // schedule; the next start builds a new one.
            hideTimer = null;
            synchronized (this) {
                pending = false;
                timeoutExpired = false;
            }
            onPendingChanged(true);
            notifyChange();
        }
    }

    /**
     * Four-way alpha table: enabled and focused gives 255, exactly one of the two gives 64, and
     * neither gives 30. For example, a disabled but focused layout gets 64. The layout must have a
     * background drawable, because getBackground() is dereferenced directly.
     */
    @BindingAdapter({"focused", "enabled"})
    public static void applyBackgroundAlpha(final RelativeLayout layout, final boolean hasFocus, final boolean enabled) {
        if (enabled) {
            if (hasFocus) {
                layout.getBackground().setAlpha(OPAQUE_ALPHA);
            } else {
                layout.getBackground().setAlpha(DIM_ALPHA);
            }
        } else {
            if (hasFocus) {
                layout.getBackground().setAlpha(DIM_ALPHA);
            } else {
                layout.getBackground().setAlpha(FAINT_ALPHA);
            }
        }
    }

    /**
     * A blank code leaves the card's color unchanged, and "#0" sets color 0. Any other code goes
     * to Color.parseColor untrimmed, and parseColor throws IllegalArgumentException for an
     * unrecognized string.
     */
    @BindingAdapter("cardBackgroundColor")
    public static void applyCardBackgroundColor(final CardView cardView, final String colorCode) {
        if (!LoungeUtils.isBlank(colorCode)) {
            if (colorCode.equals(TRANSPARENT_COLOR_CODE)) {
                cardView.setCardBackgroundColor(0);
            } else {
                cardView.setCardBackgroundColor(Color.parseColor(colorCode));
            }
        }
    }

    @BindingAdapter("checkState")
    public static void applyCheckState(final ImageView imageView, final LoungeUtils.CheckState state) {
        LoungeUtils.setCheckboxImage(imageView, state);
    }

    /**
     * Maps the two booleans onto the four CheckState values and lets applyCheckState draw the
     * result. For example, focused and unchecked gives FOCUSED_UNCHECKED.
     */
    @BindingAdapter({"hasFocus", "shouldBeChecked"})
    public static void applyFocusedCheckState(final ImageView imageView, final boolean hasFocus, final boolean isChecked) {
        LoungeUtils.CheckState state;
        if (hasFocus) {
            if (isChecked) {
                state = LoungeUtils.CheckState.FOCUSED_CHECKED;
            } else {
                state = LoungeUtils.CheckState.FOCUSED_UNCHECKED;
            }
        } else {
            if (isChecked) {
                state = LoungeUtils.CheckState.UNFOCUSED_CHECKED;
            } else {
                state = LoungeUtils.CheckState.UNFOCUSED_UNCHECKED;
            }
        }
        applyCheckState(imageView, state);
    }

    @BindingAdapter("createAccountBorderState")
    public static void applyBorderState(final View view, final LoungeUtils.FocusState state) {
        // A null state makes this enum switch throw NullPointerException. Any value not listed
        // leaves the background untouched.
        switch (state) {
            case FOCUSED:
                view.setBackgroundResource(R.drawable.binding_adapters_drawable_048a);
                break;
            case UNFOCUSED:
                view.setBackgroundResource(R.drawable.binding_adapters_drawable_048d);
                break;
            case INVALID_ENTRY:
                view.setBackgroundResource(R.drawable.binding_adapters_drawable_048b);
                break;
        }
    }

    /**
     * Reads the shared static colors each time it runs, so a scheme set later only shows once this
     * adapter runs again.
     */
    @BindingAdapter("focused")
    public static void applyProgressColors(final ProgressBar progressBar, final boolean hasFocus) {
        if (hasFocus) {
            progressBar.setBackgroundColor(colors.focusedBackground);
            progressBar.setProgressTintList(ColorStateList.valueOf(colors.focusedTint));
        } else {
            progressBar.setBackgroundColor(colors.unfocusedBackground);
            progressBar.setProgressTintList(ColorStateList.valueOf(colors.unfocusedTint));
        }
    }

    /**
     * Follows the same blank and "#0" rules as applyCardBackgroundColor, but trims the code before
     * parsing, so " #FF0000 " parses as red.
     */
    @BindingAdapter("textColor")
    public static void applyTextColor(final TextView view, final String colorCode) {
        if (!LoungeUtils.isBlank(colorCode)) {
            if (colorCode.equals(TRANSPARENT_COLOR_CODE)) {
                view.setTextColor(Color.TRANSPARENT);
            } else {
                view.setTextColor(Color.parseColor(colorCode.trim()));
            }
        }
    }

    /**
     * Picks one color string by focus and reuses applyTextColor, so a blank color for the current
     * state leaves the text color unchanged.
     */
    @BindingAdapter({"focused", "focusedColor", "unfocusedColor"})
    public static void applyFocusedTextColor(final TextView view, final boolean hasFocus, final String focusedColor, final String unfocusedColor) {
        if (hasFocus) {
            applyTextColor(view, focusedColor);
        } else {
            applyTextColor(view, unfocusedColor);
        }
    }

    /**
     * Switches between dot masking and plain display. HideReturnsTransformationMethod shows the
     * characters and hides only carriage returns.
     */
    @BindingAdapter("textMasked")
    public static void applyMaskedText(final EditText view, final boolean isMasked) {
        if (isMasked) {
            view.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            view.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }

        // Puts the caret after the last character, so toggling the mask keeps the cursor at the
        // end of the entered text.
        view.setSelection(view.getText().length());
    }

    @BindingAdapter("showPrivacyPolicyUnderline")
    public static void applyUnderline(final View view, final boolean addUnderLine) {
        // The view must be a TextView or the cast throws ClassCastException. OR sets and AND-NOT
        // clears only the underline bit, so the other paint flags are kept.
        TextView textView = (TextView) view;
        if (addUnderLine) {
            textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        } else {
            textView.setPaintFlags(textView.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    @BindingAdapter("activateErrorBackground")
    public static void applyActivatedBackground(final View view, final boolean invalidEntry) {
        // The activated state lets a state-list background show its error variant while
        // invalidEntry is true.
        view.setActivated(invalidEntry);
    }

    @BindingAdapter({"positionToAdd", "characterToAdd"})
    public static void addSeparatorWatcher(final EditText editText, final int positionToAdd, final String characterToAdd) {
        // When the text reaches positionToAdd characters, this inserts characterToAdd at index
        // positionToAdd - 1. It removes the character again when the user deletes back to it. The
        // adapter does nothing unless the EditText is non-null, the position is non-negative and
        // the character is non-blank. Each call adds another watcher, so running this adapter
        // twice on one field stacks two watchers.
        if (editText != null && positionToAdd >= 0 && !LoungeUtils.isBlank(characterToAdd)) {
            editText.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String text = editText.getText().toString();

                    //when deleting back to the separator position, drop the trailing characterToAdd as well
                    if ((count == positionToAdd && before == positionToAdd + 1) || (count == 0 && before == 1 && text.length() == positionToAdd)) {
                        // With positionToAdd 3 and "-", deleting the last digit of "12-3" leaves
                        // "12-". That text has length 3 and ends in "-", so the dash goes too,
                        // giving "12".
                        if (text.substring(text.length() - 1).equals(characterToAdd)) {
                            editText.getText().delete(text.length() - 1, text.length());
                            // The caret is moved to the end only when LoungeUtils.isTablet returns
                            // false; otherwise it stays where the edit left it.
                            if (!LoungeUtils.isTablet(editText.getContext())) {
                                editText.setSelection(editText.getText().length());
                            }
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String inputText = editText.getText().toString();
                    // With positionToAdd 3 and "-", typing "123" gets "-" inserted at index 2,
                    // giving "12-3". The setText call re-enters the watcher with length 4, which
                    // doesn't match, so there is no second insert.
                    if (inputText.length() == positionToAdd) {
                        Character lastChar = inputText.charAt(inputText.length() - 1);

                        // When the last typed character is characterToAdd, nothing is inserted.
                        if (!String.valueOf(lastChar).equals(characterToAdd)) {
                            //insert the characterToAdd before the last typed character
                            StringBuffer sBuffer = new StringBuffer(inputText);
                            sBuffer.insert(inputText.length() - 1, characterToAdd);
                            inputText = sBuffer.toString();
                            editText.setText(inputText);

                            // Returns the caret to the end after the whole text has been replaced.
                            editText.setSelection(editText.getText().length());
                        }
                    }
                }
            });
        }
    }

    @BindingAdapter("onFocusChangeListener")
    public static void applyFocusListenerIfPresent(
        final View view, @Nullable final View.OnFocusChangeListener delegate) {
        // Unlike applyFocusListener, this ignores a null delegate and keeps any existing listener
        // attached.
        if (delegate != null) {
            view.setOnFocusChangeListener(delegate);
        }
    }

    @BindingAdapter("enableContinue")
    public static void applyEnabled(final View view, final boolean isEnabled) {
        view.setEnabled(isEnabled);
    }

    @BindingAdapter("backgroundImageUrl")
    public static void loadBackgroundImage(final ImageView view, final String url) {
        // A blank URL loads a bundled mipmap instead, so the view always gets some image request.
        if (!LoungeUtils.isBlank(url)) {
            ImageLoader.getInstance()
                    .loadUrl(url)
                    .setReloadable(true)
                    .into(view);
        } else {
            ImageLoader.getInstance()
                    .loadResource(R.mipmap.page_setup_mipmap_001a)
                    .setReloadable(true)
                    .into(view);
        }
    }

    @BindingAdapter("imageUrl")
    public static void loadImage(final ImageView view, final String url) {
        // The old drawable is cleared before each request so it isn't shown while the new URL
        // loads. A blank URL calls cancelRequest for this view and leaves the image empty.
        if (!LoungeUtils.isBlank(url)) {
            view.setImageDrawable(null);
            ImageLoader.getInstance()
                    .loadUrl(url)
                    .setReloadable(true)
                    .into(view);
        } else {
            ImageLoader.getInstance().cancelRequest(view);
            view.setImageDrawable(null);
        }
    }

    @BindingAdapter({"textMasked", "focused"})
    public static void applyMaskedIcon(final ImageView view, final boolean isMasked, final boolean hasFocus) {

        // Chooses among four icons by mask and focus state; the focused pair is used whenever
        // hasFocus is true.
        if (hasFocus) {
            if (isMasked) {
                view.setImageResource(R.drawable.binding_adapters_drawable_0324);
            } else {

                view.setImageResource(R.drawable.binding_adapters_drawable_0326);
            }

        } else {
            if (isMasked) {
                view.setImageResource(R.drawable.binding_adapters_drawable_0323);
            } else {
                view.setImageResource(R.drawable.binding_adapters_drawable_0325);
            }
        }
    }

    /**
     * Casts to EditText, so the bound view must be one.
     */
    @BindingAdapter("onEditorAction")
    public static void applyEditorActionListener(final View view, final TextView.OnEditorActionListener delegate) {
        ((EditText) view).setOnEditorActionListener(delegate);
    }

    @BindingAdapter("onFocusChange")
    public static void applyFocusListener(final View view, final View.OnFocusChangeListener delegate) {
        // Always replaces the listener, so binding null removes the current one.
        view.setOnFocusChangeListener(delegate);
    }

    @BindingAdapter("backgroundColor")
    public static void applyBackgroundColor(final View view, final String colorCode) {
        // Applies the same blank and "#0" handling as applyCardBackgroundColor to the view's plain
        // background color.
        if (!LoungeUtils.isBlank(colorCode)) {
            if (colorCode.equals(TRANSPARENT_COLOR_CODE)) {
                view.setBackgroundColor(0);
            } else {
                view.setBackgroundColor(Color.parseColor(colorCode));
            }
        }
    }

    @BindingAdapter({"focused", "focusedColor", "unfocusedColor"})
    public static void applyFocusedBackgroundColor(final View view, final boolean hasFocus, final String focusedColor, final String unfocusedColor) {
        if (hasFocus) {
            applyBackgroundColor(view, focusedColor);
        } else {
            applyBackgroundColor(view, unfocusedColor);
        }
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(final View.OnClickListener listener) {
        this.clickListener = listener;
        notifyChange();
    }

    @Bindable
    public View.OnFocusChangeListener getFocusChangeListener() {
        return focusChangeListener;
    }

    public void setFocusChangeListener(View.OnFocusChangeListener focusChangeListener) {
        this.focusChangeListener = focusChangeListener;
        notifyChange();
    }

    public BadgeViewModel2 getFocusState() {
        return this.focusState;
    }

    @Bindable
    public boolean isFocusedState() {
        // Delegates to the focus-state badge's hasType.
        return getFocusState().hasType();
    }

    /**
     * Returns false when ServiceLocator has no request manager; otherwise true only if the session
     * lists the access type.
     */
    protected boolean hasAccessType(final BaseSession.AccessType accessType) {
        BaseSession session = ServiceLocator.getInstance().getRequestManager();
        return session != null && session.getAccessTypes().contains(accessType);
    }

    /**
     * Gives the same result as isDeviceAvailable, since both query
     * BraviaAppManager.isDeviceSupported.
     */
    @Bindable
    public boolean isDeviceReady()
    {
        return BraviaAppManager.isDeviceSupported();
    }

    /**
     * @return true once the timeout has expired while pending
     */
    @Bindable
    public boolean isTimeoutExpired() {
        return timeoutExpired;
    }

    /**
     * @return {@code isDeviceSupported()} always
     */
    @Bindable
    public boolean isDeviceAvailable() {
        return BraviaAppManager.isDeviceSupported();
    }

    /**
     * An instance method that writes the static field, so it changes the colors for every instance
     * and every progress bar bound afterwards.
     */
    public void setColorScheme(ColorScheme colors) {
        BindingAdapters.colors = colors;
    }

    /**
     * Holds four ARGB ints for applyProgressColors; the no-argument constructor leaves all of them
     * at 0.
     */
    public static class ColorScheme {
        public int focusedBackground;
        public int unfocusedBackground;
        public int focusedTint;
        public int unfocusedTint;

        public ColorScheme() {

        }

        public ColorScheme(final int focusedBackground, final int unfocusedBackground, final int focusedTint, final int unfocusedTint) {
            this.focusedBackground = focusedBackground;
            this.unfocusedBackground = unfocusedBackground;
            this.focusedTint = focusedTint;
            this.unfocusedTint = unfocusedTint;
        }
    }
}
