package com.obratia.core_ui.viewmodels;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;

import com.obratia.core.data.Label;
import com.obratia.core_ui.BR;
import com.obratia.core_ui.R;
import com.obratia.core_ui.utility.Utility;
import com.obratia.networking.Logger2;
import java.io.File;

/**
 * View Model that is used to show label badges.
 * A badge is rendered either as an image or, when a fallback is allowed, as text.
 */
public class BadgeViewModel extends ViewBindingAdapters {

    public enum BadgeStyle {
        BORDERLESS, DEFAULT
    }

    private Label badge;
    private boolean fallback;
    private boolean showText = true;
    private boolean focusable = false;
    private BadgeStyle style = BadgeStyle.DEFAULT;

    /**
     * None of these setters notify, so style, badge and fallback must be set before binding; later
     * changes show only after a rebind.
     */
    public BadgeViewModel(Label badge, boolean fallback, boolean def) {
        setDefaultStyle(def);
        setBadge(badge);
        setFallback(fallback);
    }

    //region BIND ADAPTERS

    @BindingAdapter("badgeViewModel")
    public static void bindTextView(TextView node, BadgeViewModel badgeViewModel) {
        if ((node != null) && (badgeViewModel != null)) {
            Label label = badgeViewModel.getBadge();
            if (label == null) {
                Logger2.logError("LogBadging", "BadgeViewModel: handleBadgeTextView() failed due to null badge");
                return;
            }

            // Check sortIndex being set and therefore different from default
            if ((label.getSortIndex() != -1) && ResourcesCompat.getDrawable(node.getResources(), label.getSortIndex(), null) != null) {
                node.setVisibility(View.GONE);
                return;
            }

            // Check if the text is valid and set it
            if (Utility.isBlankOrNull(label.badgeText(false)) && badgeViewModel.hasFallback()) {
                // Set text
                applyTextBadge(node, badgeViewModel, label);
                return;
            }

            // Check path
            boolean fileExists = !Utility.isBlankOrNull(label.badgeText(false)) && new File(label.badgeText(false)).exists();
            // Net rule: text shows only with fallback allowed, no sortIndex drawable, and a blank
            // path or missing badge file.
            if (fileExists || !badgeViewModel.hasFallback()) {
                node.setVisibility(View.GONE);
                return;
            }

            // No reason to hide text, so show it
            applyTextBadge(node, badgeViewModel, label);
        } else {
            Logger2.logError("LogBadging", "BadgeViewModel: handleBadgeTextView() failed due to null TextView/null ViewModel");
        }
    }

    private static void applyTextBadge(@Nullable TextView node, @Nullable BadgeViewModel badgeViewModel, @Nullable Label label) {
        if ((node == null) || (badgeViewModel == null) || (label == null)) {
            Logger2.logError("LogBadging", "setBadgeTextVisible() - Failed due to null TextView, ViewModel, and/or badge.");
            return;
        }

        // Show node
        node.setVisibility(View.VISIBLE);
        badgeViewModel.setShowText(true);
        // Set text and text color
        node.setText(label.getUpperTitle());

        try {
            // getLimit is used as a color resource id. When lookup fails, setTextColor is not
            // called and the view keeps its current color, including one from an earlier binding.
            int textColor = ContextCompat.getColor(node.getContext(), label.getLimit());
            node.setTextColor(textColor);
        } catch (Resources.NotFoundException e) {
            // Failed to load color using setTextColor. This is fine as it means no custom color was set on the badge.
            Logger2.logDebug("LogBadging", "setBadgeTextVisible() - No text color set in badge, using default");
        }
    }

    /**
     * Sets the background of the layout from the badge when its first child is visible.
     *
     * @param layout         layout that has a background image.
     * @param badgeViewModel Badge View model that provides access to the badge information.
     */
    @BindingAdapter("badgeViewModel")
    public static void bindLayoutBackground(ConstraintLayout layout, BadgeViewModel badgeViewModel) {
        Drawable newBackground;
        if (layout != null && badgeViewModel != null) {
            Label label = badgeViewModel.getBadge();
            if (label == null) {
                Logger2.logError("LogBadging", "BadgeViewModel: handleBadgeImageView() failed due to null badge");
                return;
            }
            //check for visibility of imageview
            if (layout.getChildCount() > 0) {
                // Acts only when child 0 is already visible, so it depends on that view's
                // visibility being set first; otherwise the background is left as it was.
                if (layout.getChildAt(0).getVisibility() == View.VISIBLE) {
                    try {
                        // getRank is used as a drawable resource id; an unknown id falls back to
                        // the default badge background.
                        newBackground = ResourcesCompat.getDrawable(layout.getResources(), label.getRank(), null);
                    } catch (Resources.NotFoundException exception) {
                        // Failed to load background from specified drawable ID. Attempt to load default.
                        newBackground = ResourcesCompat.getDrawable(layout.getResources(), R.drawable.badge_background, null);
                    }

                    // A null drawable leaves the current background in place.
                    if (newBackground != null) {
                        layout.setBackground(newBackground);
                    }
                }
            }
        } else {
            Logger2.logError("LogBadging", "BadgeViewModel: handleBadgeImageView() failed due to null ImageView/null ViewModel");
        }
    }

    @BindingAdapter("badgeViewModel")
    public static void bindImageView(ImageView imageView, BadgeViewModel badgeViewModel) {
        if (imageView != null && badgeViewModel != null) {
            Label label = badgeViewModel.getBadge();
            if (label == null) {
                Logger2.logError("LogBadging", "BadgeViewModel: handleBadgeImageView() failed due to null badge");
                return;
            }
            // Check sortIndex being set and therefore different from default
            if (label.getSortIndex() != -1) {
                // Attempt to retrieve the drawable
                Drawable drawable = ResourcesCompat.getDrawable(imageView.getResources(), label.getSortIndex(), null);
                // A resolvable sortIndex drawable wins over the badge file, mirroring
                // bindTextView.
                if (drawable != null) {
                    // Set the drawable and the description
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageDrawable(drawable);
                    imageView.setContentDescription(badgeViewModel.getDescription());
                    // showText becomes true whenever an image is shown and false only when none is
                    // shown and fallback is off; with fallback on it keeps its previous value.
                    badgeViewModel.setShowText(true);
                    return;
                }
            }
            // Check if the text is valid
            if (Utility.isBlankOrNull(label.badgeText(false))) {
                imageView.setVisibility(View.GONE);
                if (!badgeViewModel.hasFallback()) {
                    badgeViewModel.setShowText(false);
                }
                return;
            }
            // Check path
            boolean fileExists = new File(label.badgeText(false)).exists();
            if (fileExists) {
                imageView.setVisibility(View.VISIBLE);
                badgeViewModel.setShowText(true);
                // As in AudioProfileViewModel, existence is checked on badgeText(false) and the
                // image is loaded from badgeText(true).
                bindImageUrl(imageView, label.badgeText(true));
                imageView.setContentDescription(badgeViewModel.getDescription());
            } else {
                imageView.setVisibility(View.GONE);
                if (!badgeViewModel.hasFallback()) {
                    badgeViewModel.setShowText(false);
                }
            }
        } else {
            Logger2.logError("LogBadging", "BadgeViewModel: handleBadgeImageView() failed due to null ImageView/null ViewModel");
        }
    }
    //endregion

    public boolean isLive() {
        // Requires a non-null badge, otherwise NullPointerException.
        return getBadge().getType() == Label.LabelType.Live;
    }

    public boolean isBorderless() {
        return this.style == BadgeStyle.BORDERLESS;
    }

    public boolean hasFallback() {
        return this.fallback;
    }

    public void setDefaultStyle(boolean def) {
        // true gives DEFAULT, false gives BORDERLESS.
        this.style = def ? BadgeStyle.DEFAULT : BadgeStyle.BORDERLESS;
    }

    public void setBadge(Label badge) {
        this.badge = badge;
    }

    public void setFallback(boolean fallback) {
        this.fallback = fallback;
    }

    public void setShowText(boolean show) {
        this.showText = show;
        notifyPropertyChanged(BR.showText);
    }

    @Bindable
    public boolean isFocusable() {
        return this.focusable;
    }

    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    public boolean isShowText() {
        return this.showText;
    }

    public Label getBadge() {
        return this.badge;
    }

    /**
     * Returns a human readable label version of the label.
     *
     * @return String
     */
    @Bindable
    public String getDescription() {
        // Also used as the image content description; a null badge throws NullPointerException
        // here.
        return Utility.getVideoQualityLabel(this.badge.getUpperTitle());
    }
}
