package com.obratia.core_ui_page.viewmodels.pageitemviewmodels;

import android.content.Context;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;

import com.obratia.core.data.ProductDetails;
import com.obratia.core.data.Pages.Page;
import com.obratia.core.data.MediaTitle;
import com.obratia.core_ui.utility.TextToSpeechHelper;
import com.obratia.core_ui.utility.Utility;
import com.obratia.core_ui.viewmodels.ViewBindingAdapters;
import com.obratia.core_ui_page.BR;
import com.obratia.core_ui_page.PageRegistry;
import com.obratia.core_ui_page.data.DynamicAction;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.ArrayList;
import java.util.Locale;

/**
 * View model for one hero panel. Pager entries are built with the copy constructor.
 */
public class HeroPanelViewModel extends ViewBindingAdapters {
    @NonNull
    private static final String TAG = "HeroPanelViewModel";
    private String alignment;
    private String fontFamily;
    @NonNull
    private String linkUrl;
    private String imageUrl;
    private String line1Label;
    private String line1;
    private String line2Label;
    private String line2;
    private String title;
    private String subtitle;
    private String videoUrl;
    private MediaTitle action;
    private int itemId;
    private int pageNumber;
    private Context context;
    private Page parentViewModel;
    private String pageName;
    private DynamicAction clickHandler;
    /**
     * These three are read from the registry when each instance is created, including copies, and
     * are not refreshed afterwards.
     */
    public boolean showTitle = PageRegistry.getCore().getPlaybackSettings().isShowTitle();
    public int maxLines = PageRegistry.getInstance().getMaxLines();
    public boolean showTextOverlay = PageRegistry.getInstance().isShowTextOverlay();
    private String contentDescription;

    /**
     * Value View Model class that handles the data from Item data block. Extends the ViewBindingAdapters
     *
     * @param context: Context of application
     * @param data     data model from ItemData
     */

    public HeroPanelViewModel(Context context, Page parentViewModelParam, ProductDetails data) {
        this.context = context;
        this.parentViewModel = parentViewModelParam;
        this.itemId = data.getPosition();
        this.videoUrl = data.getSlug();
        this.pageName = data.getDetail();
        // setImageUrl fills imageUrl, adding the height for valid URLs. linkUrl itself comes from
        // getNote below.
        setImageUrl(data.getFooter());
        this.title = data.getKind();
        this.subtitle = data.getCategory();
        // Must run before buildContentDescription, which reads line1 and line2.
        parseLines(data.getVariants());
        this.fontFamily = data.getCount();
        this.action = data.getParentItem();
        this.pageNumber = data.getLevel();
        this.alignment = data.getCode();
        this.clickListener = this::onViewClick;
        // Built once here. Later setLine1 and setLine2 calls do not rebuild it.
        this.contentDescription = buildContentDescription();
        this.linkUrl = data.getNote();
        this.clickHandler = new DynamicAction(data);
    }

    /**
     * The copy shares the context, parent page, action and click handler. clickListener is the
     * original's method reference, so a click on a copy runs the original's onItemClicked.
     */
    public HeroPanelViewModel(HeroPanelViewModel other) {
        this.context = other.context;
        this.itemId = other.itemId;
        this.parentViewModel = other.parentViewModel;
        this.videoUrl = other.videoUrl;
        // The check keeps the width parameter from stacking: "clip" becomes "clip?width=1920", and
        // copying that copy leaves it unchanged.
        if (!videoUrl.contains("?width=1920"))
            videoUrl = videoUrl + "?width=1920";
        this.imageUrl = other.imageUrl;
        this.title = other.title;
        this.subtitle = other.subtitle;
        this.line1 = other.line1;
        this.line2 = other.line2;
        this.line2Label = other.line2Label;
        this.line1Label = other.line1Label;
        this.fontFamily = other.fontFamily;
        this.action = other.action;
        this.pageNumber = other.pageNumber;
        this.alignment = other.alignment;
        this.pageName = other.pageName;
        this.clickListener = other.clickListener;
        this.contentDescription = buildContentDescription();
        this.linkUrl = other.linkUrl;
        this.clickHandler = other.clickHandler;
        notifyPropertyChanged(BR.showTemp);
    }

    /**
     * Click listener attached to the view; triggers the item click action
     */
    private void onViewClick(View view) {
        onItemClicked();
    }

    /**
     * Custom binding adapter that applies a font resource to a Hero Panel text view
     *
     * @param view     : TextView to bind font
     * @param fontName : Font resource id bound in XML
     */

    @BindingAdapter({"heroPanelFeatureFont"})
    public static void setHeroFont(@NonNull TextView view, int fontName) {
        // A font id of 0 or below leaves the typeface unchanged.
        if (view.getContext() != null && fontName > 0) {
            view.setTypeface(ResourcesCompat.getFont(view.getContext(), fontName));
        } else {
            SentryLogcatAdapter.w(TAG, "setHeroPanelFont: Context is null");
        }
    }

    @BindingAdapter("centerHeroPanelUi")
    public static void setCenterLayout(RelativeLayout relativeLayout, boolean isCentered) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
        if (isCentered) params.addRule(RelativeLayout.CENTER_VERTICAL);
        else params.removeRule(RelativeLayout.CENTER_VERTICAL);
        relativeLayout.setLayoutParams(params);
    }

    public MediaTitle getAction() {
        return action;
    }

    @Bindable
    public boolean isTextVisible() {
        // With the overlay off, text is never shown.
        if (!showTextOverlay)
            return false;

        boolean missingLine1 = Utility.isBlankOrNull(line1);
        boolean missingLine2 = Utility.isBlankOrNull(line2);
        // Without an image, a panel with exactly one of the two lines hides the text
        boolean onlyLine1 = !hasImage() && !missingLine1 && missingLine2;
        // Without an image, text shows only when both lines are present or both are missing.
        // Example: no image, line1 set and line2 null gives false.
        boolean onlyLine2 = !hasImage() && missingLine1 && !missingLine2;

        return !onlyLine1 && !onlyLine2;
    }

    @Bindable
    public String getContentDescription() {
        return this.contentDescription;
    }

    public Context getContext() {
        return context;
    }

    public String buildContentDescription() {
        StringBuilder sb = new StringBuilder();
        // The result is line1 and line2 separated by NEWLINE, or an empty string when both are
        // blank.
        if (!Utility.isBlankOrNull(this.line1))
            sb.append(line1).append(NEWLINE);
        if (!Utility.isBlankOrNull(this.line2))
            sb.append(line2);
        return sb.toString();
    }

    @Override
    public void refresh() {
        super.refresh();
        // Announces the description on every refresh.
        TextToSpeechHelper.announceAccessibility(getContentDescription());
    }

    public int getItemId() {
        return itemId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getLine1Label() {
        return line1Label;
    }

    public String getLine1() {
        return line1;
    }

    public String getLine2Label() {
        return line2Label;
    }

    public String getLine2() {
        return line2;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    /**
     * @return page: page number of this panel
     */

    public int getPageNumber() {
        return pageNumber;
    }

    public Page getParentViewModel() {
        return parentViewModel;
    }

    /**
     * getPageName method returns the key of the parent page, or an empty string without one
     **/
    public String getPageName() {
        // Returns the parent page's key; the pageName field is not read here.
        return (parentViewModel == null) ? "" : parentViewModel.getPageKey();
    }

    /**
     * @return media: image url of this panel
     */

    public String getImageUrl() {
        return imageUrl;
    }

    @Bindable
    public boolean isImageLayout() {
        // With the overlay on, the image layout is used exactly when text is hidden. With it off,
        // it is used whenever there is an image.
        return (showTextOverlay && !isTextVisible()) || (!showTextOverlay && hasImage());
    }

    public boolean hasText() {
        return !Utility.isBlankOrNull(line1) || !Utility.isBlankOrNull(line2);
    }

    public boolean hasImage() {
        return !Utility.isBlankOrNull(getImageUrl());
    }

    /**
     * Parses the Line1 and Line2 entries from the given variants
     *
     * @param variants: Variants holding the line labels
     */

    public void parseLines(ArrayList<ProductDetails.Variant> variants) {
        for (ProductDetails.Variant variant : variants) {
            // Entries with a blank label are skipped. Names match "Line1" and "Line2"
            // case-sensitively, and a later duplicate overwrites an earlier one.
            if (Utility.isBlankOrNull(variant.getLabel())) continue;
            switch (variant.getName()) {
                case "Line1":
                    line1 = variant.getLabel();
                    line1Label = variant.getValue();
                    break;
                case "Line2":
                    line2 = variant.getLabel();
                    line2Label = variant.getValue();
                    break;
                default:
                    break;
            }
        }

        // Blank lines become null.
        if (Utility.isBlankOrNull(this.line1))
            this.line1 = null;
        if (Utility.isBlankOrNull(this.line2))
            this.line2 = null;
        notifyChange();
    }

    /**
     * Runs the panel's click action
     */
    public void onItemClicked() {
        // Does nothing without a handler; otherwise it runs with the parent page's key.
        if (clickHandler != null) clickHandler.execute(getContext(), getPageName());
    }

    public void onAttached() {
    }

    //region Setters

    /**
     * @param fontFamily Font family of the panel
     */

    public void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
        notifyPropertyChanged(BR.fontFamily);
    }

    public void setAction(MediaTitle action) {
        this.action = action;
        notifyChange();
    }

    public void setContext(Context context) {
        this.context = context;
        notifyChange();
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
        notifyChange();
    }

    public void setAlignment(String alignment) {
        this.alignment = alignment;
    }

    /**
     * Clears existing data and reload it with current data
     *
     * @param variants: Data for Line labels
     */
    public void resetLines(ArrayList<ProductDetails.Variant> variants) {
        // The lines are cleared so a variant list without them does not keep old text. The labels
        // are not cleared.
        line1 = null;
        line2 = null;
        parseLines(variants);
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
        notifyChange();
    }

    public void setLine1Label(String line1Label) {
        this.line1Label = line1Label;
        notifyChange();
    }

    public void setLine1(String line1) {
        this.line1 = line1;
        notifyChange();
    }

    public void setLine2Label(String line2Label) {
        this.line2Label = line2Label;
        notifyChange();
    }

    public void setLine2(String line2) {
        this.line2 = line2;
        notifyChange();
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        notifyChange();
    }

    public void setTitle(String title) {
        this.title = title;
        notifyChange();
    }

    /**
     * @param pageNumber: Page number of this panel
     */
    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        notifyChange();
    }

    public void setParentViewModel(Page parentViewModel) {
        this.parentViewModel = parentViewModel;
    }

    /**
     * Sets the image url, adding the configured height to valid urls, and updates data binding
     *
     * @param url: New image url
     **/
    public void setImageUrl(String url) {

        this.imageUrl = url;
        if (URLUtil.isValidUrl(url)) {
            // Locale.ENGLISH keeps the digits ASCII on any device locale. Example: an image height
            // of 720 appends "?height=720". Invalid or null URLs are stored unchanged.
            this.imageUrl = this.imageUrl + String.format(Locale.ENGLISH, "?height=%d", PageRegistry.getCore().getConfig().getPreviewHeight());
        }
        notifyChange();
    }

    //endregion

    /**
     * HasPrimaryLine tells whether line 1 is shown as the primary line of the Hero view
     *
     * @return boolean: true if line 1 is present and there is no image or no line 2
     */

    public boolean hasPrimaryLine() {
        return !Utility.isBlankOrNull(line1) && (!hasImage() || Utility.isBlankOrNull(line2));
    }

    public String getAlignmentClass() {
        // Matching ignores case, "middle" counts as "center", and anything unrecognised falls back
        // to left.
        if (Utility.isBlankOrNull(alignment) || alignment.equalsIgnoreCase("left"))
            return "parent left";
        else if (alignment.equalsIgnoreCase("right"))
            return "parent right";
        else if (alignment.equalsIgnoreCase("center") || alignment.equalsIgnoreCase("middle"))
            return "center horizontal";
        return "parent left";
    }

    /**
     * @return font: Font family string
     */

    @Bindable
    public String getFontFamily() {
        return fontFamily;
    }
}
