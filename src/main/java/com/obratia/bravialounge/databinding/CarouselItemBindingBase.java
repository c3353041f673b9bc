/*
 * Holds typed references to every view of the carousel_item_0074 layout and to the three view
 * models its binding expressions read, as the abstract base that a concrete data binding class
 * extends. The static bind and inflate methods all end in ViewDataBinding's bind or
 * inflateInternal with that one layout id, then cast the result to this type. Callers first get an
 * instance that way, then hand in view models through the setters, which subclasses implement. The
 * getters only return the protected @Bindable fields. View fields are final and set once in the
 * constructor, so an instance never changes which views it points to.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.DetailsViewModel2;
import com.obratia.bravialounge.viewmodels.DetailsViewModel3;
import com.obratia.core_ui.databinding.ProgressStatusBinding;
import com.obratia.core_ui.viewmodels.ProgressViewModel;

/**
 * Abstract because the setters and the evaluation of binding expressions are left to a subclass.
 * This class only stores view handles and view model references for the subclass to use.
 */
public abstract class CarouselItemBindingBase extends ViewDataBinding {
    @Nullable
    public final RelativeLayout actionLayout;

    @Nullable
    public final ImageView arrowImage;

    @Nullable
    public final TextView ageText;

    @Nullable
    public final ImageView avatarImage;

    @Nullable
    public final RelativeLayout bottomBar;

    @Nullable
    public final ConstraintLayout bottomContainer;

    @Nullable
    public final RelativeLayout bottomLayout;

    @Nullable
    public final TextView bodyText;

    @Nullable
    public final ImageView backImage;

    @Nullable
    public final ImageView badgeImage;

    @NonNull
    public final TextView buttonText;

    @Nullable
    public final TextView channelText;

    @Nullable
    public final TextView captionText;

    /**
     * Typed as a plain View, so only generic View calls such as visibility, background or focus
     * apply to it.
     */
    @NonNull
    public final View contentDivider;

    @Nullable
    public final ConstraintLayout contentLayout;

    @Nullable
    public final RecyclerView contentList;

    @Nullable
    public final LinearLayout controlPanel;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView dateText;

    @Nullable
    public final View dividerView;

    @NonNull
    public final View focusView;

    @Nullable
    public final TextView descriptionText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final TextView extraText;

    @Nullable
    public final RelativeLayout filterLayout;

    @Nullable
    public final RelativeLayout footerLayout;

    @NonNull
    public final TextView footerText;

    @Nullable
    public final Guideline endGuideline;

    @Nullable
    public final TextView genreText;

    @Nullable
    public final RelativeLayout headerBar;

    /**
     * Typed as a Guideline, so it only supplies a position that ConstraintLayout children are
     * constrained to. It holds no child views.
     */
    @Nullable
    public final Guideline headerLayout;

    @Nullable
    public final TextView headingText;

    @Nullable
    public final ImageView highlightImage;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final ImageView logoImage;

    @Nullable
    public final ImageView mainImage;

    /**
     * A nested binding for an included layout from the core_ui module rather than a single view.
     * Reach that layout's views through this object, and expect null where the include is absent.
     */
    @Nullable
    public final ProgressStatusBinding progressStatus;

    @NonNull
    public final LinearLayout itemRow;

    @NonNull
    public final TextView labelText;

    @Nullable
    public final TextView languageText;

    @Nullable
    public final ImageView mediaIcon;

    @Nullable
    public final TextView messageText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final NestedScrollView scrollView;

    @Nullable
    public final Guideline centerGuideline;

    @Nullable
    public final RelativeLayout menuLayout;

    @Nullable
    public final TextView menuText;

    @Nullable
    public final View headerDivider;

    @Nullable
    public final ConstraintLayout mediaLayout;

    @Nullable
    public final TextView nameText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final View separatorView;

    @NonNull
    public final TextView ratingText;

    @Nullable
    public final RelativeLayout navLayout;

    @Nullable
    public final TextView navText;

    @Nullable
    public final LinearLayout buttonRow;

    @Nullable
    public final Guideline startGuideline;

    @Nullable
    public final ImageView nextImage;

    @Nullable
    public final RelativeLayout nextLayout;

    @Nullable
    public final TextView nextText;

    @Nullable
    public final View overlayView;

    @Nullable
    public final ImageView pauseImage;

    @Nullable
    public final RelativeLayout pauseLayout;

    @Nullable
    public final TextView pauseText;

    @Nullable
    public final ImageView playImage;

    @Nullable
    public final RelativeLayout playLayout;

    @Nullable
    public final TextView playText;

    @Nullable
    public final ConstraintLayout panelLayout;

    @Nullable
    public final TextView panelTitle;

    @Nullable
    public final ConstraintLayout previewLayout;

    @Nullable
    public final TextView previewText;

    @Nullable
    public final ImageView previewImage;

    @Nullable
    public final LinearLayout searchBarLayout;

    @Nullable
    public final TextView searchText;

    @NonNull
    public final View shadowView;

    @Nullable
    public final ImageView sideImage;

    @Nullable
    public final ImageView statusImage;

    @Nullable
    public final ImageView thumbnailImage;

    @Nullable
    public final ConstraintLayout sidePanel;

    @Nullable
    public final TextView sourceText;

    @Nullable
    public final ImageView tagImage;

    @Nullable
    public final TextView tagText;

    @Nullable
    public final View tabIndicator;

    @Nullable
    public final View topDivider;

    @NonNull
    public final RelativeLayout rootLayout;

    @Nullable
    public final ImageView volumeDownImage;

    @Nullable
    public final ImageView volumeUpImage;

    @Nullable
    public final RelativeLayout volumeLayout;

    @Nullable
    public final ImageView muteImage;

    @NonNull
    public final TextView subtitleText;

    @Nullable
    public final RelativeLayout optionLayout;

    @Nullable
    public final RelativeLayout audioLayout;

    @Nullable
    public final RelativeLayout subtitleLayout;

    @Nullable
    public final TextView subtitleOptionText;

    @Nullable
    public final RelativeLayout qualityLayout;

    @Nullable
    public final RelativeLayout speedLayout;

    @Nullable
    public final TextView speedText;

    @Nullable
    public final RelativeLayout timeLayout;

    @Nullable
    public final TextView timeText;

    @Nullable
    public final RelativeLayout remainingLayout;

    @Nullable
    public final TextView remainingText;

    @Nullable
    public final RelativeLayout settingsLayout;

    @Nullable
    public final ImageView settingsImage;

    @Nullable
    public final View settingsDivider;

    @Nullable
    public final RelativeLayout synopsisLayout;

    @Nullable
    public final TextView synopsisText;

    /**
     * Another nested binding, of type NestedLayoutBinding. Like progressStatus it may be null, so
     * guard it before reading its views.
     */
    @Nullable
    public final NestedLayoutBinding includedLayout;

    @Nullable
    public final RelativeLayout titleLayout;

    @Nullable
    public final TextView titleText;

    @NonNull
    public final RelativeLayout toolbarLayout;

    @Nullable
    public final ImageView toolbarBackImage;

    @Nullable
    public final ImageView toolbarMenuImage;

    @Nullable
    public final TextView toolbarTitle;

    @NonNull
    public final RelativeLayout topLayout;

    @Nullable
    public final ImageView topLeftImage;

    @Nullable
    public final ImageView topRightImage;

    @Nullable
    public final TextView valueText;

    @Nullable
    public final TextView yearText;

    @Nullable
    public final ImageView zoomImage;

    protected CarouselItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                      RelativeLayout actionLayout, ImageView arrowImage, TextView ageText, ImageView avatarImage, RelativeLayout bottomBar,
                                      ConstraintLayout bottomContainer, RelativeLayout bottomLayout, TextView bodyText, ImageView backImage, ImageView badgeImage, TextView buttonText, TextView channelText,
                                      TextView captionText, View contentDivider, ConstraintLayout contentLayout, RecyclerView contentList, LinearLayout controlPanel, TextView countText, TextView dateText, View dividerView,
                                      View focusView, TextView descriptionText, TextView detailText, TextView durationText, TextView extraText, RelativeLayout filterLayout,
                                      RelativeLayout footerLayout, TextView footerText, Guideline endGuideline, TextView genreText, RelativeLayout headerBar, Guideline headerLayout,
                                      TextView headingText, ImageView highlightImage, TextView hintText, LinearLayout infoLayout, ProgressBar loadingBar, ImageView logoImage, ImageView mainImage,
                                      ProgressStatusBinding progressStatus, LinearLayout itemRow, TextView labelText, TextView languageText, ImageView mediaIcon, TextView messageText,
                                      ProgressBar progressBar, NestedScrollView scrollView, Guideline centerGuideline, RelativeLayout menuLayout, TextView menuText, View headerDivider,
                                      ConstraintLayout mediaLayout, TextView nameText, TextView priceText, View separatorView, TextView ratingText,
                                      RelativeLayout navLayout, TextView navText, LinearLayout buttonRow, Guideline startGuideline, ImageView nextImage,
                                      RelativeLayout nextLayout, TextView nextText, View overlayView, ImageView pauseImage, RelativeLayout pauseLayout,
                                      TextView pauseText, ImageView playImage, RelativeLayout playLayout, TextView playText, ConstraintLayout panelLayout,
                                      TextView panelTitle, ConstraintLayout previewLayout, TextView previewText, ImageView previewImage, LinearLayout searchBarLayout, TextView searchText, View shadowView,
                                      ImageView sideImage, ImageView statusImage, ImageView thumbnailImage, ConstraintLayout sidePanel, TextView sourceText, ImageView tagImage, TextView tagText,
                                      View tabIndicator, View topDivider, RelativeLayout rootLayout, ImageView volumeDownImage, ImageView volumeUpImage, RelativeLayout volumeLayout, ImageView muteImage,
                                      TextView subtitleText, RelativeLayout optionLayout, RelativeLayout audioLayout, RelativeLayout subtitleLayout, TextView subtitleOptionText, RelativeLayout qualityLayout,
                                      RelativeLayout speedLayout, TextView speedText, RelativeLayout timeLayout, TextView timeText, RelativeLayout remainingLayout,
                                      TextView remainingText, RelativeLayout settingsLayout, ImageView settingsImage, View settingsDivider, RelativeLayout synopsisLayout,
                                      TextView synopsisText, NestedLayoutBinding includedLayout, RelativeLayout titleLayout, TextView titleText, RelativeLayout toolbarLayout,
                                      ImageView toolbarBackImage, ImageView toolbarMenuImage, TextView toolbarTitle, RelativeLayout topLayout, ImageView topLeftImage,
                                      ImageView topRightImage, TextView valueText, TextView yearText, ImageView zoomImage) {
        // Hands the component, root view and local field count to ViewDataBinding. The base class
        // uses the count to size its tracking of observable fields that the subclass's expressions
        // listen to.
        super(_bindingComponent, _root, _localFieldCount);
        // Each assignment copies one argument into the field of the same name. Many neighbouring
        // parameters share a type, so a subclass that passes them in the wrong order still
        // compiles but wires fields to the wrong views.
        this.actionLayout = actionLayout;
        this.arrowImage = arrowImage;
        this.ageText = ageText;
        this.avatarImage = avatarImage;
        this.bottomBar = bottomBar;
        this.bottomContainer = bottomContainer;
        this.bottomLayout = bottomLayout;
        this.bodyText = bodyText;
        this.backImage = backImage;
        this.badgeImage = badgeImage;
        this.buttonText = buttonText;
        this.channelText = channelText;
        this.captionText = captionText;
        this.contentDivider = contentDivider;
        this.contentLayout = contentLayout;
        this.contentList = contentList;
        this.controlPanel = controlPanel;
        this.countText = countText;
        this.dateText = dateText;
        this.dividerView = dividerView;
        this.focusView = focusView;
        this.descriptionText = descriptionText;
        this.detailText = detailText;
        this.durationText = durationText;
        this.extraText = extraText;
        this.filterLayout = filterLayout;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
        this.endGuideline = endGuideline;
        this.genreText = genreText;
        this.headerBar = headerBar;
        this.headerLayout = headerLayout;
        this.headingText = headingText;
        this.highlightImage = highlightImage;
        this.hintText = hintText;
        this.infoLayout = infoLayout;
        this.loadingBar = loadingBar;
        this.logoImage = logoImage;
        this.mainImage = mainImage;
        this.progressStatus = progressStatus;
        this.itemRow = itemRow;
        this.labelText = labelText;
        this.languageText = languageText;
        this.mediaIcon = mediaIcon;
        this.messageText = messageText;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.centerGuideline = centerGuideline;
        this.menuLayout = menuLayout;
        this.menuText = menuText;
        this.headerDivider = headerDivider;
        this.mediaLayout = mediaLayout;
        this.nameText = nameText;
        this.priceText = priceText;
        this.separatorView = separatorView;
        this.ratingText = ratingText;
        this.navLayout = navLayout;
        this.navText = navText;
        this.buttonRow = buttonRow;
        this.startGuideline = startGuideline;
        this.nextImage = nextImage;
        this.nextLayout = nextLayout;
        this.nextText = nextText;
        this.overlayView = overlayView;
        this.pauseImage = pauseImage;
        this.pauseLayout = pauseLayout;
        this.pauseText = pauseText;
        this.playImage = playImage;
        this.playLayout = playLayout;
        this.playText = playText;
        this.panelLayout = panelLayout;
        this.panelTitle = panelTitle;
        this.previewLayout = previewLayout;
        this.previewText = previewText;
        this.previewImage = previewImage;
        this.searchBarLayout = searchBarLayout;
        this.searchText = searchText;
        this.shadowView = shadowView;
        this.sideImage = sideImage;
        this.statusImage = statusImage;
        this.thumbnailImage = thumbnailImage;
        this.sidePanel = sidePanel;
        this.sourceText = sourceText;
        this.tagImage = tagImage;
        this.tagText = tagText;
        this.tabIndicator = tabIndicator;
        this.topDivider = topDivider;
        this.rootLayout = rootLayout;
        this.volumeDownImage = volumeDownImage;
        this.volumeUpImage = volumeUpImage;
        this.volumeLayout = volumeLayout;
        this.muteImage = muteImage;
        this.subtitleText = subtitleText;
        this.optionLayout = optionLayout;
        this.audioLayout = audioLayout;
        this.subtitleLayout = subtitleLayout;
        this.subtitleOptionText = subtitleOptionText;
        this.qualityLayout = qualityLayout;
        this.speedLayout = speedLayout;
        this.speedText = speedText;
        this.timeLayout = timeLayout;
        this.timeText = timeText;
        this.remainingLayout = remainingLayout;
        this.remainingText = remainingText;
        this.settingsLayout = settingsLayout;
        this.settingsImage = settingsImage;
        this.settingsDivider = settingsDivider;
        this.synopsisLayout = synopsisLayout;
        this.synopsisText = synopsisText;
        this.includedLayout = includedLayout;
        this.titleLayout = titleLayout;
        this.titleText = titleText;
        this.toolbarLayout = toolbarLayout;
        this.toolbarBackImage = toolbarBackImage;
        this.toolbarMenuImage = toolbarMenuImage;
        this.toolbarTitle = toolbarTitle;
        this.topLayout = topLayout;
        this.topLeftImage = topLeftImage;
        this.topRightImage = topRightImage;
        this.valueText = valueText;
        this.yearText = yearText;
        this.zoomImage = zoomImage;
    }

    /**
     * Binds an already inflated view that must be the root of carousel_item_0074, using the given
     * component. ViewDataBinding.bind receives the layout id to choose the matching binding. The
     * cast throws ClassCastException if the object it returns is not of this type, while a null
     * result passes through as null.
     */
    @Deprecated
    public static CarouselItemBindingBase bind(@NonNull View view, @Nullable Object component) {
        return (CarouselItemBindingBase) bind(component, view, R.layout.carousel_item_0074);
    }

    /**
     * Shortest overload: it adds the default component and goes to the inflater-and-component
     * overload, which inflates with root null and attachToRoot false. The returned root view
     * therefore has no parent, and no parent-derived layout parameters, until the caller adds it
     * to a container.
     */
    @NonNull
    public static CarouselItemBindingBase inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Uses root to build layout parameters for the item and, when attachToRoot is true, also adds
     * the item to root. For example, a list adapter would pass its parent and false, so that the
     * list attaches the item itself later.
     */
    @NonNull
    public static CarouselItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CarouselItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path ends here or in the next overload. inflateInternal inflates
        // carousel_item_0074 and builds the binding through the given component, and the cast
        // narrows the general ViewDataBinding it returns to this type.
        return (CarouselItemBindingBase)inflateInternal(inflater, R.layout.carousel_item_0074, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static CarouselItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Behaves like the four-argument overload called with root null and attachToRoot false, so
        // the view is inflated detached and without parent layout parameters.
        return (CarouselItemBindingBase) inflateInternal(inflater, R.layout.carousel_item_0074, null, false, component);
    }

    /**
     * Abstract, so the concrete binding decides how the model is stored and applied.
     * getLoungeViewModel reads the protected loungeViewModel field, so an implementation that does
     * not assign that field leaves the getter returning null.
     */
    public abstract void setLoungeViewModel(@Nullable DetailsViewModel2 loungeViewModel);

    /**
     * Same contract as setLoungeViewModel, paired with pageViewModel and getPageViewModel. The
     * annotation permits null.
     */
    public abstract void setPageViewModel(@Nullable DetailsViewModel3 pageViewModel);

    /**
     * Receives the core_ui ProgressViewModel. As with the other two setters, the annotation
     * permits null, and getCoreViewModel reflects only what the implementation writes into
     * coreViewModel.
     */
    public abstract void setCoreViewModel(@Nullable ProgressViewModel coreViewModel);

    /**
     * Returns the field as it is, with no copy and no default. It stays null until an
     * implementation of setPageViewModel assigns it.
     */
    @Nullable
    public DetailsViewModel3 getPageViewModel() {
        return pageViewModel;
    }

    @Nullable
    public DetailsViewModel2 getLoungeViewModel() {
        return loungeViewModel;
    }

    /**
     * The non-deprecated way to bind an existing view. It supplies
     * DataBindingUtil.getDefaultComponent() and defers to the two-argument bind, so the same
     * root-view and cast rules apply.
     */
    public static CarouselItemBindingBase bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Bindable
    protected DetailsViewModel3 pageViewModel;
    @Bindable
    protected DetailsViewModel2 loungeViewModel;
    /**
     * Plain accessor for coreViewModel. It returns null until an implementation of
     * setCoreViewModel stores a model there.
     */
    @Nullable
    public ProgressViewModel getCoreViewModel() {
        return coreViewModel;
    }


    /**
     * Bindable like the other two model fields, giving the progress model its own BR id so that a
     * change to it can be signalled separately from the page and lounge models.
     */
    @Bindable
    protected ProgressViewModel coreViewModel;
}
