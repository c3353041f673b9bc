package com.obratia.core_ui.utility;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.obratia.core_ui.HostBridge;
import com.obratia.core_ui.R;

/**
 * Constants and helpers for animation timing, checkbox images, focus order and layout parameters.
 */
public class ViewUtility {

    /**
     * Property: TRANSITION_ANIMATION_DURATION
     * Purpose: The duration of the transition for animations.
     */
    public static final int TRANSITION_ANIMATION_DURATION = 500;

    /**
     * Property: TRANSITION_ANIMATION_DURATION_SHORT
     * Purpose: The duration of a shorter transition for animations.
     */
    public static final int TRANSITION_ANIMATION_DURATION_SHORT = 200;

    /**
     * Property: FOCUS_DELAY_DEFAULT
     * Purpose: Represents the time to wait between clearing focus and setting it to a new View.
     */
    public static final int FOCUS_DELAY_DEFAULT = 100;

    /**
     * Property: FOCUS_DELAY_SHORT
     * Purpose: Represents the time to wait between clearing focus and setting it to a new View.
     */
    public static final int FOCUS_DELAY_SHORT = 25;

    /**
     * Enum Name: OPTION_OPACITY_STATE
     * Enum Purpose: Defines the options for a checkbox to be in.
     */
    public enum OPTION_OPACITY_STATE {
        UNFOCUSED_UNCHECKED,
        FOCUSED_UNCHECKED,
        UNFOCUSED_CHECKED,
        FOCUSED_CHECKED
    }

    /**
     * Method: updateCheckboxImageView
     * Summary: This method accepts a 'state' value for a checkbox and updates an ImageView with a corresponding image
     *
     * @param checkbox The ImageView that will be updated with a new state image.
     * @param state    Dictates what the new state shall be.
     */
    public static void updateCheckboxImageView(ImageView checkbox, OPTION_OPACITY_STATE state) {
        // A null state leaves the current image unchanged.
        if (state == null) {
            return;
        }

        switch (state) {
            case UNFOCUSED_UNCHECKED:
                checkbox.setImageResource(R.mipmap.circular_checkbox_default);
                break;
            case FOCUSED_UNCHECKED:
                checkbox.setImageResource(R.mipmap.circular_checkbox_focused_default);
                break;
            case UNFOCUSED_CHECKED:
                checkbox.setImageResource(R.mipmap.circular_checkbox_selected);
                break;
            case FOCUSED_CHECKED:
                checkbox.setImageResource(R.mipmap.circular_checkbox_focused_selected);
                break;
        }
    }

    /**
     * Method: crossFade
     * Summary: Fades a View in or out by animating its alpha.
     *
     * @param disappearView  The View to fade.
     * @param appear         Whether to fade the View in (true) or out (false).
     * @param animationTimer The time it takes to perform the animation.
     */
    public static void crossFade(boolean appear, View disappearView, int animationTimer) {
        if (disappearView == null) {
            return;
        }

        if (appear) {
            // Passing null clears any listener left on the view's animator by an earlier
            // animation, so it won't fire when this one ends.
            disappearView.animate().alpha(1f).setDuration(animationTimer).setListener(null);
        } else {
            disappearView.animate().alpha(0f).setDuration(animationTimer).setListener(null);
        }
    }

    public static void setOnScrollListenerForPagesInPortraitMobile(RecyclerView list, HostBridge hostBridge) {
        // Supplies a no-op completion callback so the three-argument version can run it
        // unconditionally.
        setOnScrollListenerForPagesInPortraitMobile(list, hostBridge, () -> {
        });
    }

    public static void setOnScrollListenerForPagesInPortraitMobile(RecyclerView list,
                                                                   HostBridge hostBridge,
                                                                   Runnable onScrollDone) {
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(-1) is false only at the top. Scrolling down away from the
                // top hides the title bar, a dy of 0 leaves it as is, and scrolling up or reaching
                // the top shows it.
                if (recyclerView.canScrollVertically(-1) && dy >= 0) {
                    if (dy > 0) { //if scrolling down the page hide the surface, on scroll up show the surface
                        hostBridge.displayTitleBar(false);
                    }
                } else {
                    //show title bar
                    hostBridge.displayTitleBar(true);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Shows the title bar again whenever scrolling stops at the top.
                if (RecyclerView.SCROLL_STATE_IDLE == newState && !recyclerView.canScrollVertically(-1)) {
                    hostBridge.displayTitleBar(true);
                }
                // Runs on every scroll state change while the list can't scroll further down. It
                // can therefore fire several times, and it also fires for a list too short to
                // scroll.
                if (!recyclerView.canScrollVertically(1)) { // check if the scroll reached bottom
                    onScrollDone.run();
                }
            }
        });
    }

    public static String getDrawableUrl(String packageName, int resource) {
        return Uri.parse("android.resource://"
                         + packageName
                         + "/"
                         + resource).toString();
    }

    /**
     * Method: setTopMargin
     * Summary: Helper function for DataBindingAdapter for setting top margin.
     *
     * @param view   The View to attach for the DataBindingAdapter
     * @param margin The margin to set.
     */
    public static void setTopMargin(View view, float margin) {
        // The cast throws ClassCastException unless the parent uses margin-capable layout params.
        // The float is truncated toward zero, and setLayoutParams is what makes the new margin
        // trigger a layout.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        marginLayoutParams.topMargin = (int) margin;
        view.setLayoutParams(marginLayoutParams);
    }

    public static void setLayoutHeight(View view, float height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The float is truncated toward zero. Writing back through setLayoutParams is what
        // triggers a new layout.
        layoutParams.height = (int) height;
        view.setLayoutParams(layoutParams);
    }

    public static void setNextFocusLeft(View currentView, View nextView) {
        // A null target leaves the current left-focus setting unchanged.
        if (nextView != null) {
            currentView.setNextFocusLeftId(nextView.getId());
        }
    }
}
