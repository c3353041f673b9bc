package com.obratia.core_ui.utility;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.core_ui.BaseScreenHandler;
import com.obratia.core_ui.R;

/**
 * Static view helpers. Animations go through view.animate(), which returns the one animator each
 * view owns, so a new call on the same property takes over from a running one.
 */
public class ViewHelpers{
    public static final int DURATION_SHORT = 200;
    public static final int DURATION_LONG = 500;
    public static final int OFFSET_SMALL = 25;
    public static final int OFFSET_MEDIUM = 100;
    /**
     * Animates the given view to the specified translation
     * and makes it fully visible.
     *
     * @param view        The view to be animated.
     * @param translationY The vertical translation in pixels.
     * @param duration    The animation duration in milliseconds.
     */
    public static void translateAndShow(View view, float translationY, long duration) {
        // Only alpha changes here. Visibility is left as it is, so a GONE or INVISIBLE view stays
        // hidden after the animation.
        view.animate()
                .translationY(translationY)
                .alpha(1)
                .setDuration(duration);
    }

    /**
     * Aligns {@code viewToBeAligned} to {@code alignedView} after layout.
     *
     * @param viewToBeAligned target view whose vertical position will be adjusted
     * @param alignedView     reference view for vertical alignment
     * @param duration        animation duration, in milliseconds
     */
    public static void alignAfterLayout(View viewToBeAligned, View alignedView, long duration) {
        // Posted so the Y positions are read after the pending layout pass, because views not yet
        // laid out can report Y as 0. For example, a reference at Y=300 and a target at Y=120 give
        // a translation of 180 px.
        viewToBeAligned.post(() -> alignYTo(alignedView, viewToBeAligned, duration));
    }

    /**
     * Aligns target view's Y position to reference view's Y position (with animation)
     *
     * @param referenceView the view to align with
     * @param targetView    the view to be moved
     * @param duration      animation duration, in milliseconds
     */
    private static void alignYTo(View referenceView, View targetView, long duration) {
        // Calculate vertical offset between the two views
        float offsetY = referenceView.getY() - targetView.getY();

        // Anchor pivot at the top-left corner
        targetView.setPivotX(0);
        targetView.setPivotY(0);

        // Animate vertical shift
        targetView.animate()
                .translationY(offsetY)
                .setDuration(duration);
    }

    /**
     * Performs no operation; used as the default scroll-end callback.
     */
    private static void doNothing() {
    }

    /**
     * Sets focus on the first visible and focusable child inside the given group.
     * @param group ViewGroup to search for focusable children
     */
    public static void requestFirstFocus(final ViewGroup group)
    {
        // Only direct children are checked, in index order, and nested descendants are not
        // searched. If no child qualifies, focus is left unchanged.
        for (int i = 0; i < group.getChildCount(); ++i)
        {
            final View child = group.getChildAt(i);
            // The first child that is VISIBLE and focusable wins. INVISIBLE and GONE children are
            // skipped.
            if (child != null && child.getVisibility() == View.VISIBLE && child.isFocusable())
            {
                child.requestFocus();
                break;
            }
        }
    }


    // <editor-fold desc="Resource">
    /**
     * Builds a resource URI for a local resource.
     * @param packageName application package name
     * @param drawableId resource ID of the drawable
     * @return resource URI string, ex. android.resource://&lt;package&gt;/&lt;id&gt;
     */
    public static String resourceUri(final String packageName, final int drawableId)
    {
        return Uri.parse("android.resource://" + packageName + "/" + drawableId).toString();
    }
    // </editor-fold>

    // <editor-fold desc="Layout Params">
    // =====================================================================
    // Layout Params
    // Binding adapters that modify ViewGroup layout dimensions and margins.
    // =====================================================================

    /**
     * Updates view width in layout params
     * @param imageView target view
     * @param size new width in pixels
     */
    @BindingAdapter("android:layout_width")
    public static void setLayoutWidth(final View imageView, final float size)
    {
        // Requires the view to already have layout params, as set by inflation or addView. The
        // float is truncated, so 12.7 becomes 12. This holds for every adapter in this section.
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = (int) size;
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * Updates view height in layout params
     * @param imageView target view
     * @param size new height in pixels
     */
    @BindingAdapter("android:layout_height")
    public static void setLayoutHeight(final View imageView, final float size)
    {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.height = (int) size;
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * Updates bottom margin in MarginLayoutParams
     * @param imageView target view
     * @param margin bottom margin in pixels
     */
    @BindingAdapter("android:layout_marginBottom")
    public static void setLayoutMarginBottom(final View imageView, final float margin)
    {
        // Requires MarginLayoutParams, otherwise the cast throws ClassCastException. The same
        // applies to the other margin adapters.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
        params.bottomMargin = (int) margin;
        imageView.setLayoutParams(params);
    }

    /**
     * Updates top margin in MarginLayoutParams
     * @param imageView target view
     * @param margin top margin in pixels
     */
    @BindingAdapter("android:layout_marginTop")
    public static void setLayoutMarginTop(final View imageView, final float margin)
    {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
        params.topMargin = (int) margin;
        imageView.setLayoutParams(params);
    }

    /**
     * Updates left margin in MarginLayoutParams (preserves other edges)
     * @param imageView target view
     * @param marginLeft left margin in pixels
     */
    @BindingAdapter("android:layout_marginLeft")
    public static void setLayoutMarginLeft(final View imageView, final float marginLeft)
    {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
        // setMargins rewrites all four edges, so the current top, right and bottom are passed back
        // to keep them.
        params.setMargins((int) marginLeft, params.topMargin, params.rightMargin, params.bottomMargin);
        imageView.setLayoutParams(params);
    }

    /**
     * Updates start margin in MarginLayoutParams
     * @param imageView target view
     * @param marginStart start margin in pixels
     */
    @BindingAdapter("android:layout_marginStart")
    public static void setLayoutMarginStart(final View imageView, final float marginStart)
    {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
        // Start and end follow the layout direction, so in right-to-left layouts start is the
        // right edge.
        params.setMarginStart((int) marginStart);
        imageView.setLayoutParams(params);
    }

    /**
     * Updates end margin in MarginLayoutParams
     * @param imageView target view
     * @param marginEnd end margin in pixels
     */
    @BindingAdapter("android:layout_marginEnd")
    public static void setLayoutMarginEnd(final View imageView, final float marginEnd)
    {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
        params.setMarginEnd((int) marginEnd);
        imageView.setLayoutParams(params);
    }

    // </editor-fold>


    // <editor-fold desc="Focus">
    // ====================================================================
    // Focus Functions
    // Utility helpers for managing view focus hierarchy behavior.
    // ====================================================================
    
    /**
     * Defines next focusable view when moving left
     *
     * @param imageView target view
     * @param nextFocusLeft next focusable view reference
     */
    @BindingAdapter("android:nextFocusLeft")
    public static void setNextFocusLeft(View imageView, View nextFocusLeft)
    {
        // A null reference keeps the existing next-focus id. A target without an id passes
        // View.NO_ID, which removes the explicit link.
        if (nextFocusLeft != null)
        {
            imageView.setNextFocusLeftId(nextFocusLeft.getId());
        }
    }
    // </editor-fold>

    public static void translateY(View view, float translationYOld, float translationYNew)
    {
        // Starts from the old translation value and animates to the new one
        view.setTranslationY(translationYOld);
        view.animate().translationY(translationYNew);
    }

    /**
     * Animates translation and alpha changes together.
     *
     * @param view target view
     * @param translationY vertical movement
     * @param alpha final transparency
     * @param duration animation duration in milliseconds
     */
    public static void translateAndFade(View view, float translationY, float alpha, long duration)
    {
        view.animate().translationY(translationY)
                .alpha(alpha)
                .setDuration(duration);
    }

    /**
     * Both fades start together, and viewIn is made visible before viewOut is hidden.
     */
    public static void crossFade(View viewIn, View viewOut, long duration)
    {
        fadeIn(viewIn, duration);
        fadeOut(viewOut, duration);
    }

    public static void fadeIn(View view, long duration){
        // Visibility is set first, because an alpha animation on a hidden view would not be seen.
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1).setDuration(duration);
    }

    public static void fadeOut(View view, long duration){
        view.animate().alpha(0).setDuration(duration).withEndAction(() -> view.setVisibility(View.GONE));
    }

    /**
     * A null view is ignored. Visibility is never touched, so a faded-out view still takes layout
     * space and touches.
     */
    public static void fadeByFlag(boolean fadeIn, View view, int duration){
        if(view == null) return;
        ViewPropertyAnimator pa = fadeIn ? view.animate().alpha(1) : view.animate().alpha(0);
        // Clears any listener an earlier animation left on the view's shared animator, so that
        // listener does not fire for this fade.
        pa.setDuration(duration).setListener(null);
    }

    public static void setFocusIcon(ImageView imageView, FocusState state)
    {
        // A null state leaves the current image in place.
        if (state == null)
        {
            return;
        }

        switch (state)
        {
            case UNFOCUSED_UNCHECKED:
                imageView.setImageResource(R.drawable.unfocused_unchecked);
                break;
            case FOCUSED_UNCHECKED:
                imageView.setImageResource(R.drawable.focused_unchecked);
                break;
            case UNFOCUSED_CHECKED:
                imageView.setImageResource(R.drawable.unfocused_checked);
                break;
            case FOCUSED_CHECKED:
                imageView.setImageResource(R.drawable.focused_checked);
                break;
        }
    }

    /**
     * Same as attachScrollListenerWithCallback, with a no-op end callback.
     */
    public static void attachScrollListener(RecyclerView list, BaseScreenHandler handler) {
        attachScrollListenerWithCallback(list, handler, ViewHelpers::doNothing);
    }

    public static void attachScrollListenerWithCallback(RecyclerView list, BaseScreenHandler handler, Runnable callback){

        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // At the top, or on any upward move, the indicator is shown, and a downward move
                // hides it. With dy == 0 away from the top, nothing changes.
                if(!recyclerView.canScrollVertically(-1) || dy < 0) {
                    // If we scroll up from anywhere show the refresh indicator.
                    handler.setRefreshing(true);
                } else if(dy > 0) { // If we scroll down at all hide the indicator
                    handler.setRefreshing(false);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling settles at the top, the indicator is shown again, even if the
                // last onScrolled call hid it.
                if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if(!recyclerView.canScrollVertically(-1)) {
                        handler.setRefreshing(true);
                    }
                }
                // This is checked on every state change, not only on idle, so the callback can run
                // several times for one gesture at the bottom (dragging, settling, idle). A list
                // too short to scroll down fires it on any state change.
                if(!recyclerView.canScrollVertically(1)) {
                    callback.run();
                }
            }
        });
    }

    /**
     * Combines focus and checked state. Each value maps to exactly one icon in setFocusIcon.
     */
    public enum FocusState
    {
        /**
         * unfocused and unchecked
         */
        UNFOCUSED_UNCHECKED,
        /**
         * focused and unchecked
         */
        FOCUSED_UNCHECKED,
        /**
         * unfocused and checked
         */
        UNFOCUSED_CHECKED,
        /**
         * focused and checked
         */
        FOCUSED_CHECKED;
    }

}
