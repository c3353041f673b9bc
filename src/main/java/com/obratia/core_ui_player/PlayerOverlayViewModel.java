/*
 * Holds the observable state behind the player overlay: flags for the overlay, loading, banner, ad
 * pill, expanded info and back button, plus localized texts. The visibility getters turn these
 * flags into VISIBLE or GONE. The texts are read from the ServiceLocator's string resources when
 * the object is built. The overlay, pill and banner setters call notifyChange, which refreshes
 * every binding; pill visibility combines several flags and is not @Bindable, so it depends on
 * these broad refreshes. setBackVisible and toggleExpanded change state without notifying.
 * updateSubtitlePadding turns the banner and expanded flags into bottom padding for the player's
 * subtitle view.
 */
package com.obratia.core_ui_player;

import android.content.Context;
import android.view.View;

import androidx.annotation.OptIn;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.library.baseAdapters.BR;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.ui.PlayerView;

import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.utility.AspectRatioHelper;
import com.obratia.core_ui.utility.StringResources;
import com.obratia.networking.Logger2;

@OptIn(markerClass = UnstableApi.class)
public class PlayerOverlayViewModel extends BaseObservable {

    boolean overlayVisible    = false;
    boolean loading           = false;
    boolean bannerEnabled     = false;
    boolean pillEnabled       = false;
    boolean expanded          = false;
    boolean backVisible = false;
    /**
     * Field initializers run before the constructor body, so strings is ready when the constructor
     * reads the ad texts.
     */
    StringResources     strings            = ServiceLocator.getInstance().getStringResources();
    String            backText           = strings.get(StringResources.StringKey.back);
    String            assignToScreensText = strings.get(StringResources.StringKey.assign_to_screens);
    /**
     * Use the following to customize the ad pill
     */
    String  pillPrefixText;
    String  pillOfText;
    String  resumeText;

    public PlayerOverlayViewModel() {

        this.pillPrefixText = this.strings.get(StringResources.StringKey.ad_pill_prefix);
        this.pillOfText = this.strings.get(StringResources.StringKey.ad_pill_of);
        // Upper-cased with the default locale.
        this.resumeText = this.strings.get(StringResources.StringKey.ad_resume).toUpperCase();
    }

    public String getPillOfText() {
        return this.pillOfText;
    }

    public String getPillPrefixText() {
        return this.pillPrefixText;
    }

    public String getResumeText() {
        return this.resumeText;
    }
    @Bindable
    public int getBackVisibility() {
        return (backVisible ? View.VISIBLE : View.GONE);
    }

    @Bindable
    public int getOverlayVisibility() {

        return (overlayVisible ? View.VISIBLE : View.GONE);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public int getPillVisibility() {

        // For example, an ad playing with the pill and banner enabled, the overlay hidden and not
        // loading gives VISIBLE; if any one condition fails, it gives GONE.
        return PlayerHolder.getSharedState().isAdPlaying() && pillEnabled && bannerEnabled && !overlayVisible && !loading ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getLoadingVisibility() {
        return loading ? View.VISIBLE : View.GONE;
    }

    public void setPillOfText(String pillOfText) {
        this.pillOfText = pillOfText;
    }

    public void setPillPrefixText(String pillPrefixText) {
        this.pillPrefixText = pillPrefixText;
    }

    public void setResumeText(String resumeText) {
        this.resumeText = resumeText;
    }

    public void setOverlayVisible(boolean overlayVisible) {
        this.overlayVisible = overlayVisible;
        // notifyChange refreshes all bindings, including the pill visibility, which depends on
        // this flag.
        this.notifyChange();
    }
    public void setBackVisible(boolean backVisible) {
        // No notification is sent, so a bound back button only updates on a later notification.
        this.backVisible = backVisible;
    }

    public void setPillEnabled(boolean pillEnabled) {
        this.pillEnabled = pillEnabled;
        this.notifyChange();
    }

    public void setBannerEnabled(boolean bannerEnabled) {
        this.bannerEnabled = bannerEnabled;
        this.notifyChange();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        // Only the loadingVisibility binding is refreshed here.
        this.notifyPropertyChanged(BindingIds.loadingVisibility);
    }

    public void toggleExpanded() {
        // No notification is sent; in this class the flag is read by updateSubtitlePadding.
        this.expanded = !this.expanded;
    }

    public void updateSubtitlePadding(Context context, PlayerView playerView) {
        // Padding is the base size, plus the banner padding when the banner is enabled, plus the
        // info section height when expanded, scaled by the aspect ratio on WIDE screens. For
        // example, base 16, banner 40 and info 200 at ratio 1.5 give 16 + 40 + 300 = 356 px. Each
        // term is truncated separately.
        int padding = (int) context.getResources().getDimension(R.dimen.subtitle_padding);
        if (playerView.getSubtitleView() != null) {
            if (this.bannerEnabled) {
                padding = padding + (int) context.getResources().getDimension(R.dimen.subtitle_banner_padding);
            }

            if (this.expanded) {
                // The dimension id goes through the service locator's resolver, so the value read
                // may come from a different resource than info_section_height.
                int obscuredHeightResId = ServiceLocator.getInstance().getResourceIdResolver().resolve(R.dimen.info_section_height);
                float infoSectionHeight = context.getResources().getDimension(obscuredHeightResId);
                AspectRatioHelper.Companion aspectHelper = AspectRatioHelper.Companion;
                if (aspectHelper.getAspectRatioType(context) == AspectRatioHelper.AspectRatioType.WIDE) {
                    infoSectionHeight = infoSectionHeight * aspectHelper.getAspectRatio(context);
                }
                padding = padding + (int) infoSectionHeight;
            }

            // Only the bottom padding is set; the left, top and right padding become 0.
            playerView.getSubtitleView().setPadding(0, 0, 0, padding);
        } else {
            // With no subtitle view, the padding is left unchanged and an error is logged.
            Logger2.logError("info", "Failed to update subtitle padding: Subtitle view is null");
        }
    }
}
