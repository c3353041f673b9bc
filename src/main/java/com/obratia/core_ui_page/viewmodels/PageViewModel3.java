/*
 * A data-binding view model for one page item. setPageData copies a Page's type, fallback text,
 * caption (as imageUrl) and gradient hex, then derives colour validity and visibility. Most
 * setters store a value and notify their bound property id so layouts refresh, while setTitle
 * notifies every property. The two gradient getters build left-to-right drawables from baseColor
 * and recompute visibility as a side effect. The loading flag drives the shimmer, the list and the
 * error state.
 */
package com.obratia.core_ui_page.viewmodels;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.databinding.Bindable;

import com.obratia.core.data.Pages.Page;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.utility.Utility;
import com.obratia.core_ui.viewmodels.ViewBindingAdapters;
import com.obratia.core_ui_page.PageRegistry;
import com.obratia.core_ui_page.PageResourceIds;
import com.obratia.networking.Logger2;

public class  PageViewModel3
        extends ViewBindingAdapters {
    private final String logTag = PageViewModel3.class.getSimpleName();
    protected boolean active;
    protected boolean loading;
    protected boolean selected;
    protected boolean visible;

    /**
     * colorValid is true only after setColorHex parsed a hex; baseColor keeps the last colour that
     * parsed, so a failed or blank hex leaves the old colour (initially 0) in place.
     */
    protected boolean colorValid;
    protected int baseColor;
    protected int progress;
    protected String title;
    protected Drawable backgroundDrawable;
    protected String imageUrl;
    protected String colorHex;
    protected String caption;
    protected Page pageData;
    protected Page.PageType pageState;


    @Bindable
    public String getCaption() {
        return caption;
    }
    public Page getPageData() {
        return pageData;
    }

    @Bindable
    public Page.PageType getPageState() {
        return pageState;
    }

    @Bindable
    public Drawable getSolidGradient() {
        int[] colors;
        try {
            // The first stop keeps baseColor's alpha; the second scales it by the registry factor
            // and truncates, e.g. alpha 255 with factor 0.5 gives 127.
            colors = new int[]{Color.argb(Color.alpha(baseColor), Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor)),
                    Color.argb((int) (Color.alpha(baseColor) * (PageRegistry.getSettings().getGradientAlphaFactor())), Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor))};

            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                    colors);
            gradientDrawable.setCornerRadius(0f);
            // A getter that also sets state: visible is true only when the colour is invalid and
            // imageUrl is non-blank, and the call fires a visible notification while binding reads
            // it.
            setVisible(!colorValid && !Utility.isBlankOrNull(imageUrl));
            return gradientDrawable;

        } catch (IllegalArgumentException exception) {
            // If building the drawable throws, the colour is marked invalid, visibility is
            // recomputed and null is returned instead of a drawable.
            setColorValid(false);
            setVisible(!colorValid && !Utility.isBlankOrNull(imageUrl));
            Logger2.logError(logTag, exception.getMessage());

        }
        return null;
    }
    @Bindable
    public Drawable getFadeGradient() {
        int[] colors;
        try {
            // Fades from the scaled alpha to fully transparent with the same RGB; with alpha 255
            // and factor 0.5 the stops are 127 then 0.
            colors = new int[]{Color.argb((int) (Color.alpha(baseColor) * (PageRegistry.getSettings().getGradientAlphaFactor())), Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor)),
                    Color.argb(0, Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor))};
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                    colors);
            gradientDrawable.setCornerRadius(0f);
            setVisible(!colorValid && !Utility.isBlankOrNull(imageUrl));
            return gradientDrawable;

        } catch (IllegalArgumentException exception) {
            setColorValid(false);
            setVisible(!colorValid && !Utility.isBlankOrNull(imageUrl));
            Logger2.logError(logTag, exception.getMessage());
        }
        return null;
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    public boolean hasPageData() {
        return pageData != null;
    }

    @Bindable
    public boolean isAppFlagEnabled() {
        // Asks ServiceLocator on every read; the result is not cached here.
        return ServiceLocator.getInstance().isSupported();
    }

    @Bindable
    public boolean isVisible() {
        return visible;
    }
    @Bindable
    public boolean isEnabled() {
        return true;
    }
    @Bindable
    public boolean isColorValid() {
        return colorValid;
    }
    @Bindable
    public boolean isSelected() {
        return selected;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        notifyPropertyChanged(PageResourceIds.progress);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        notifyPropertyChanged(PageResourceIds.visible);
    }



    public void setBackgroundDrawable(Drawable gradientDrawable) {
        this.backgroundDrawable = gradientDrawable;
        notifyPropertyChanged(PageResourceIds.backgroundDrawable);
    }

    public int getColorInt() {
        // A blank or invalid hex gives black.
        try {
            // Parses colorHex afresh on each call rather than using baseColor, so the sentinel
            // "GRADIENT_UNDEFINED" fails to parse and also yields black.
            return Utility.isBlankOrNull(colorHex)?Color.parseColor("#000000"):Color.parseColor(colorHex);
        } catch (IllegalArgumentException exception) {
            Logger2.logError(logTag, exception.getMessage());
            return Color.parseColor("#000000");
        }
    }
    public void setImageUrl(String imagePath) {
        // Only notify when the value actually changes
        if (Utility.isBlankOrNull(imageUrl) || !imageUrl.equals(imagePath)) {
            imageUrl = imagePath;
            notifyPropertyChanged(PageResourceIds.imageUrl);
        }
    }

    public void setColorHex(String colorHex) {
        this.colorHex = colorHex;
        // The sentinel "GRADIENT_UNDEFINED" is handled like a blank hex. No colorHex notification
        // is sent and visibility is not recomputed here.
        if(Utility.isBlankOrNull(colorHex) || this.colorHex.equals("GRADIENT_UNDEFINED")){
            setColorValid(false);

        }else {
            try {
                baseColor = Color.parseColor(this.colorHex);
                setColorValid(true);
            } catch (IllegalArgumentException exception) {
                setColorValid(false);
                Logger2.logError(logTag, exception.getMessage());
            }
        }
    }
    public void setCaption(String caption) {
        this.caption = caption;
         notifyPropertyChanged(PageResourceIds.caption);
    }
    @Override
    public void onShimmerChanged(boolean isActive) {
        // Stores the shimmer state in active; it is independent of loading, which is what drives
        // shimmerVisible.
        this.active = isActive;
         notifyPropertyChanged(PageResourceIds.active);
    }
    public void setColorValid(boolean colorValid) {
        this.colorValid = colorValid;
         notifyPropertyChanged(PageResourceIds.colorValid);
    }



    public void setPageData(Page pageData) {
        this.pageData = pageData;
        // pageData must be non-null. pageState, title and imageUrl are assigned without
        // notifications; only colorValid and visible notify from here.
        this.pageState = pageData.getPageType();
        this.title = this.pageData.getFallbackText();
        // A null caption keeps whatever imageUrl was set before.
        if(this.pageData.getCaption() != null){
            this.imageUrl = this.pageData.getCaption();
        }
        // Must run before the visibility line, which reads the colorValid this call sets.
        setColorHex(this.pageData.getGradient());

        setVisible(!Utility.isBlankOrNull(this.imageUrl) && !colorValid);
    }

    public void setPageState(Page.PageType pageState) {
        this.pageState = pageState;
        notifyPropertyChanged(PageResourceIds.pageState);
    }
    public void setTitle(String title) {
        this.title = title;
        // notifyChange refreshes every bound property, not only the title.
        notifyChange();
    }


    public void setSelected(boolean selected) {
        this.selected = selected;
        notifyPropertyChanged(PageResourceIds.selected);
    }

    @Bindable
    public int getProgress() {
        return progress;
    }

    @Bindable
    public Drawable getBackgroundDrawable() {
        return backgroundDrawable;
    }

    @Bindable
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * While the page loads the shimmer shows in place of the rows. The TV page's details binding
     * reads isLoading() for its loading bar under primaryButtonTitleVisibility.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(PageResourceIds.shimmerVisible);
        notifyPropertyChanged(PageResourceIds.recyclerVisible);
        notifyPropertyChanged(com.obratia.core_ui_page.BR.primaryButtonTitleVisibility);
    }

    /**
     * Not bindable, so bindings reading it rely on the notifications setLoading sends.
     */
    public boolean isLoading() {
        return loading;
    }

    @Bindable
    public boolean getShimmerVisible() {
        return loading;
    }

    @Bindable
    public boolean getRecyclerVisible() {
        return !loading;
    }

    /**
     * The error view shows once loading ended without a page.
     */
    public boolean showError() {
        // Example: loading false and no page gives true; it is not bindable and sends no
        // notification, so views must read it again after setLoading or setPageData.
        return !loading && !hasPageData();
    }

    public boolean isPromo() {
        // A null pageState gives false.
        return pageState == Page.PageType.ENHANCED_PROMO;
    }
}
