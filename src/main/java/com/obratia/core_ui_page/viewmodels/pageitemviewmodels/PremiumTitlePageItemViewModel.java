/*
 * Backs a premium title hero item whose images, texts, colours, gradients and buttons are read
 * from a PremiumTitleItem into bindable fields. When previews are enabled, initPreview registers a
 * player-ready callback and fetches the title's details. startPreview plays the first trailer once
 * details exist and the item is selected. The preview start and end callbacks swap animation ids,
 * and the static applyAnimation binding adapter turns each id into a view animation with a final
 * alpha or visibility. Selection changes and clicks reset the preview. A click reads the first
 * button's link as an id and queues a download according to its navigation type. The view holder
 * binds the model, refreshes the gradient overlay when the layout changes, and attaches the player
 * view.
 */
package com.obratia.core_ui_page.viewmodels.pageitemviewmodels;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;
import androidx.media3.ui.PlayerView;

import com.obratia.core.BaseSession;
import com.obratia.core.data.Label;
import com.obratia.core.data.MediaTitle;
import com.obratia.core.data.Pages.Page;
import com.obratia.core.data.PageItems.PremiumTitleItem;
import com.obratia.core.data.ContentDetails;
import com.obratia.core.data.buttons.Button2;
import com.obratia.core.utility.CoreUtils;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.adapters.BadgeAdapter;
import com.obratia.core_ui.adapters.ButtonsAdapter;
import com.obratia.core_ui.utility.Utility;
import com.obratia.core_ui.viewmodels.ButtonViewModel;
import com.obratia.core_ui.viewmodels.ViewBindingAdapters;
import com.obratia.core_ui_page.BR;
import com.obratia.core_ui_page.PageRegistry;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.data.PageConfig;
import com.obratia.core_ui_page.data.PageSettings;
import com.obratia.core_ui_page.databinding.PageItemBinding;
import com.obratia.networking.Logger2;
import com.obratia.networking.data.Product;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

public class PremiumTitlePageItemViewModel extends PageItemViewModel {
    /**
     * These alpha values are applied when fade animations end: FAINT_ALPHA after the partial
     * fade-out and FULL_ALPHA after the full fade-ins.
     */
    private static final float FULL_ALPHA = 1.0F;
    private static final float FAINT_ALPHA = 0.3F;
    private static final String TAG = "PremiumTitlePageItemViewModel";
    /**
     * The keys below look up images and text values on the item, for images, text colours, badge
     * colours and gradient end colours.
     */
    private static final String TITLE_KEY = "title";
    private static final String BACKGROUND_KEY = "background";
    private static final String LABEL_TEXT_KEY = "label-text";
    private static final String TITLE_TEXT_KEY = "title-text";
    private static final String DESCRIPTION_TEXT_KEY = "description-text";
    private static final String BADGE_TEXT_KEY = "badge-text";
    private static final String BADGE_BACKGROUND_KEY = "badge-background";
    private static final String GRADIENT_START_KEY = "background-gradient-start";
    private static final String GRADIENT_END_KEY = "background-gradient-end";
    private final Context context;
    @Nullable
    private ButtonsAdapter buttonsAdapter = null;
    /**
     * Set by onSelectionChanged. startPreview starts a trailer only while this is true.
     */
    private boolean selected;
    @Nullable
    private BadgeAdapter badgeAdapter = null;
    @NonNull
    private List<ButtonViewModel> buttonViewModels = new ArrayList<>();
    @NonNull
    private List<Label> labels = new ArrayList<>();
    @NonNull
    private String label = "";
    @NonNull
    private Color labelTextColor = new Color();
    @NonNull
    private String titleImageUrl = "";
    @NonNull
    private String backgroundImageUrl = "";
    @NonNull
    private String description = "";
    @NonNull
    private Color descriptionColor = new Color();
    @NonNull
    private Color titleColor = new Color();
    @NonNull
    private String badgeText = "";
    /**
     * The drawable is final and reused. Its colours are replaced in place, and
     * notifyPropertyChanged tells the bindings to redraw it; the black pair holds until the
     * constructor applies the item's colours.
     */
    @NonNull
    private final GradientDrawable verticalGradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.BLACK, Color.BLACK});
    @NonNull
    private final GradientDrawable horizontalGradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.BLACK, Color.BLACK});
    private int badgeTextColor;
    private int badgeBackgroundColor;
    /**
     * Starts in the fully visible state, the same one the preview-end and reset paths return to.
     */
    private int animationId = R.anim.fade_in_full;
    @NonNull
    private Color backgroundColor = new Color();
    @NonNull
    private final List<Button2> buttons = new ArrayList<>();
    /**
     * Null until fetchTitle succeeds. Until then startPreview does nothing.
     */
    private ContentDetails contentDetails;
    /**
     * These hold whatever the visibility setters receive: animation resource ids from the preview
     * paths, or View.VISIBLE from resetPreview for buttons.
     */
    int buttonsVisibility = View.VISIBLE;
    int contentVisibility = View.VISIBLE;

    public PremiumTitlePageItemViewModel(@NonNull PremiumTitleItem item, @Nullable Page page, int pageIndex, Context context) {
        super(item, page, pageIndex);
        this.context = context;
        // A width query parameter is appended to the URL the item returns for each image key.
        setTitleImageUrl(item.getImage(TITLE_KEY) + "?width=1920");
        setBackgroundImageUrl(item.getImage(BACKGROUND_KEY) + "?width=1920");
        setLabel(item.getLabel());
        setLabelTextColor(item.getText(LABEL_TEXT_KEY));
        setTitle(item.getTitle());
        setTitleColor(item.getText(TITLE_TEXT_KEY));
        setDescription(item.getDescription());
        setDescriptionColor(item.getText(DESCRIPTION_TEXT_KEY));
        setBadgeText(item.getBadgeText());
        setBadgeTextColor(item.getText(BADGE_TEXT_KEY));
        setBadgeBackgroundColor(item.getText(BADGE_BACKGROUND_KEY));
        Color startColor;
        Color endColor;
        String startColorString = item.getText(GRADIENT_START_KEY);
        // A blank or missing gradient colour falls back to the module's premium gradient colour
        // resource, so both ends always have a colour.
        if (!Utility.isBlankOrNull(startColorString)) {
            startColor = CoreUtils.parseColor(startColorString);
        } else {
            startColor = Color.valueOf(context.getColor(R.color.premium_gradient_start));
        }

        String endColorString = item.getText(GRADIENT_END_KEY);
        if (!Utility.isBlankOrNull(endColorString)) {
            endColor = CoreUtils.parseColor(endColorString);
        } else {
            endColor = Color.valueOf(context.getColor(R.color.premium_gradient_end));
        }
        // The vertical gradient runs from the end colour at the top to the start colour at the
        // bottom. With start S and end E the horizontal gradient runs S to E left to right, and
        // the solid background is S.
        applyVerticalGradient(endColor, startColor);
        applyHorizontalGradient(startColor, endColor);
        applyBackgroundColor(startColor);
        // When the item has no buttons, two Button2 objects are built from the item itself. Their
        // numbers come from buttons.size()+1 before each add: first 0+1=1, then 1+1=2.
        if(item.getButtons().isEmpty()){
            buttons.add(new Button2(buttons.size()+1, item));
            buttons.add(new Button2(buttons.size()+1, item));
        }else{
            buttons.addAll(item.getButtons());

        }

        // This runs last, after every field is set. With previews off it applies the fade-in state
        // at once.
        initPreview(context);

    }

    private void applyBackgroundColor(@NonNull Color color) {
        this.backgroundColor = color;
        notifyPropertyChanged(BR.backgroundColor);
    }

    private void applyHorizontalGradient(@NonNull Color startColor, @NonNull Color endColor) {
        int[] colors = {startColor.toArgb(), endColor.toArgb()};
        this.horizontalGradient.setColors(colors);
        notifyPropertyChanged(BR.horizontalGradient);
    }

    /**
     * The title is fetched by the item's channel id. On success the details are stored for
     * startPreview before the extras are requested. The extras result is discarded, and failures
     * of either request are only logged.
     */
    private void loadContent(PremiumTitleItem item) {
        int contentId = item.getChannelId();
        ServiceLocator.getInstance().getAppSession().fetchTitle(contentId, new BaseSession.Callback<ContentDetails>() {
            @Override
            public void onSuccess(ContentDetails details, BaseSession.RequestKind request) {
                contentDetails = details;
                ServiceLocator.getInstance().getAppSession().fetchTitleExtras(details, new BaseSession.Callback<ContentDetails.Warning>() {
                    @Override
                    public void onSuccess(ContentDetails.Warning details, BaseSession.RequestKind request) {

                    }

                    @Override
                    public void onError(BaseSession.ErrorType type, String errorMessage, int responseCode, Exception exception, BaseSession.RequestKind request) {
                        Logger2.logError(TAG, CoreUtils.formatFailureMessage(type, errorMessage, responseCode, exception, request));
                    }

                });

            }

            @Override
            public void onError(BaseSession.ErrorType type, String errorMessage, int responseCode, Exception exception, BaseSession.RequestKind request) {
                Logger2.logError(TAG, CoreUtils.formatFailureMessage(type, errorMessage, responseCode, exception, request));
            }
        });
    }

    /**
     * While a preview plays, buttons and content fade out and the item fades to partial alpha.
     */
    private void onPreviewStarted() {
        setButtonsVisibility(R.anim.buttons_fade_out);
        setContentVisibility(R.anim.content_fade_out);
        setAnimationId(R.anim.fade_out_partial);
    }
    private void onPreviewEnded() {
        setButtonsVisibility(R.anim.buttons_fade_in);
        setContentVisibility(R.anim.content_fade_in);
        setAnimationId(R.anim.fade_in_full);
    }
    private void startPreview(Context context) {
        // The trailer starts only if details have arrived, at least one trailer exists and the
        // item is still selected. Each start uses a new random UUID string.
        if(contentDetails != null && !contentDetails.getTrailers().isEmpty() && selected){
            player.startTrailer(context, contentDetails.getTrailers().get(0), UUID.randomUUID().toString(), this::onPreviewStarted, this::onPreviewEnded);
        }
    }
    @BindingAdapter("animationPremium")
    public static void applyAnimation(View view, int animation) {
        // Any running animation is cleared first, so quick changes between ids never stack.
        view.clearAnimation();

        // An id of 0 or a view without a context just shows the view, with no animation.
        if (animation == 0 || view.getContext() == null) {
            view.setVisibility(View.VISIBLE);
            return;
        }

        Animation anim = AnimationUtils.loadAnimation(view.getContext(), animation);
        anim.setInterpolator(new LinearInterpolator());

        view.setAnimation(anim);
        // Only the partial fade-out waits, for the configured delay in milliseconds, before it
        // begins.
        if (animation == R.anim.fade_out_partial)
            anim.setStartOffset(ServiceLocator.getInstance().getConfig().getDelayMillis());
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                return;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                return;
            }

            @Override
            public void onAnimationEnd(Animation endedAnimation) {
                // The final state depends on the id. Partial fade-out leaves the view at 0.3
                // alpha, and both full fade-ins leave it at 1.0. Content fade-out hides the view
                // with INVISIBLE, content fade-in shows it, and any other id gets no end
                // adjustment.
                if (animation == R.anim.fade_out_partial) {
                    view.setAlpha(FAINT_ALPHA);
                } else if (animation == R.anim.fade_in_full) {
                    view.setAlpha(FULL_ALPHA);
                } else if (animation == R.anim.buttons_fade_in) {
                    view.setAlpha(FULL_ALPHA);
                }else if (animation == R.anim.content_fade_out) {
                    view.setVisibility(View.INVISIBLE);
                }else if (animation == R.anim.content_fade_in) {
                    view.setVisibility(View.VISIBLE);
                }

            }
        });
        view.animate();
    }

    private void applyVerticalGradient(@NonNull Color startColor, @NonNull Color endColor) {
        int[] colors = {startColor.toArgb(), endColor.toArgb()};
        this.verticalGradient.setColors(colors);
        notifyPropertyChanged(BR.verticalGradient);
    }

    private void setBackgroundImageUrl(@NonNull String backgroundImageUrl) {
        this.backgroundImageUrl = backgroundImageUrl;
        notifyPropertyChanged(BR.backgroundImageUrl);
    }

    private void setTitleImageUrl(@NonNull String titleImageUrl) {
        this.titleImageUrl = titleImageUrl;
        notifyPropertyChanged(BR.titleImageUrl);
    }

    public void setLabel(@NonNull String label) {
        this.label = label;
        notifyPropertyChanged(BR.label);
    }

    /**
     * CoreUtils.parseColor turns the colour string into a Color, which getLabelTextColor returns
     * as ARGB.
     */
    public void setLabelTextColor(@NonNull String textColor) {
        this.labelTextColor = CoreUtils.parseColor(textColor);
        notifyPropertyChanged(BR.labelTextColor);
    }

    public void setAnimationId(int animationId) {
        this.animationId = animationId;
        notifyPropertyChanged(BR.animationId);
    }

    /**
     * Sets the main title for this page item
     *
     * @param title the new title
     */
    @Override
    public void setTitle(String title) {
        // A null title is stored as an empty string, so bindings never see null from this setter.
        this.title = title != null ? title : "";
        notifyPropertyChanged(BR.title);
    }
    public void setContentVisibility(int contentVisibility) {
        this.contentVisibility = contentVisibility;
        // notifyChange refreshes every bound property, not only this value.
        notifyChange();
    }
    public void setBadgeBackgroundColor(@Nullable String badgeBackgroundColor) {
        // A blank, null or unparseable value leaves the previous colour, which is 0 until one is
        // set. A parse failure is logged and not thrown.
        if (!Utility.isBlankOrNull(badgeBackgroundColor)) {
            try {
                this.badgeBackgroundColor = Color.parseColor(badgeBackgroundColor);
                notifyPropertyChanged(BR.badgeBackgroundColor);
            } catch (IllegalArgumentException iae) {
                Logger2.logException(iae);
            }
        }
    }

    @Override
    public void setPlaying(boolean playing) {
        super.setPlaying(playing);
        // Every change of playing state, true or false, puts buttons, content and item back in the
        // fade-in state.
        setButtonsVisibility(R.anim.buttons_fade_in);
        setContentVisibility(R.anim.content_fade_in);
        setAnimationId(R.anim.fade_in_full);
    }

    public void setBadgeText(@NonNull String badgeText) {
        // The text is stored upper-cased with the default locale's rules, so "new" is shown as
        // "NEW".
        this.badgeText = badgeText.toUpperCase();
        notifyPropertyChanged(BR.badgeText);
    }

    public void setBadgeTextColor(@Nullable String badgeTextColor) {
        // This follows the same rules as the badge background colour: blank or bad values keep the
        // previous colour.
        if (!Utility.isBlankOrNull(badgeTextColor)) {
            try {
                this.badgeTextColor = Color.parseColor(badgeTextColor);
                notifyPropertyChanged(BR.badgeTextColor);
            } catch (IllegalArgumentException iae) {
                Logger2.logException(iae);
            }
        }
    }

    public void setTitleColor(@NonNull String textColor) {
        this.titleColor = CoreUtils.parseColor(textColor);
        notifyPropertyChanged(BR.titleColor);
    }

    public void initPreview(Context context) {
        // The ready callback is registered before details are requested. If the player is ready
        // before the details arrive, startPreview returns without playing.
        if (PageRegistry.getSettings().isPreviewEnabled()) {
            player.onReady(() -> {
                startPreview(context);
            });
            loadContent((PremiumTitleItem) item);
        } else {
            setButtonsVisibility(R.anim.buttons_fade_in);
            setContentVisibility(R.anim.content_fade_in);
            setAnimationId(R.anim.fade_in_full);
        }
    }
    public void resetPreview() {
        setAnimationId(R.anim.fade_in_full);
        // Stops and finishes any trailer and restores full alpha and visible buttons. Content
        // visibility is left as it was.
        player.stopTrailer();
        player.finishTrailer();
        setButtonsVisibility(View.VISIBLE);

    }

    /**
     * @return true if there is a label to display.
     */
    public boolean hasLabel() {
        return !label.isEmpty();
    }

    /**
     * @return The title to display
     */
    @Nullable
    @Override
    public String getDisplayTitle() {
        return title;
    }

    @Nullable
    public BadgeAdapter getBadgeAdapter() {
        return badgeAdapter;
    }

    @NonNull
    public List<Label> getLabels() {
        return labels;
    }

    @Bindable
    @NonNull
    public GradientDrawable getVerticalGradient() {
        return verticalGradient;
    }

    @NonNull
    public Button2 getButton(int index) {
        // An out-of-range index prints a stack trace instead of throwing and falls back to the
        // first button. With two buttons, index 2 returns buttons.get(0); an empty list yields a
        // new Button2(1).
        if (buttons.size() <= index) {
            new IndexOutOfBoundsException().printStackTrace();
            return buttons.isEmpty() ? new Button2(buttons.size()+1) : buttons.get(0);
        }
        return buttons.get(index);
    }

    @Nullable
    public ButtonsAdapter getButtonsAdapter() {
        return buttonsAdapter;
    }

    @NonNull
    public List<ButtonViewModel> getButtonViewModels() {
        return buttonViewModels;
    }

    @NonNull
    public List<Button2> getButtons() {
        return buttons;
    }

    @Bindable
    @NonNull
    public String getContentSummary() {
        // Label, title, badge and description are each followed by a newline. The first button's
        // text is added only when there are at least two buttons; for example, with two buttons
        // the summary ends with the first button's text and a newline.
        StringBuilder builder = new StringBuilder();
        builder.append(this.label);
        builder.append(ViewBindingAdapters.NEWLINE);
        builder.append(this.title);
        builder.append(ViewBindingAdapters.NEWLINE);
        builder.append(badgeText);
        builder.append(ViewBindingAdapters.NEWLINE);
        builder.append(description);
        builder.append(ViewBindingAdapters.NEWLINE);
        if (buttons.size() > 1) {
            Button2 firstLabel = buttons.get(0);
            if (firstLabel != null) {
                builder.append(firstLabel.getText());
                builder.append(ViewBindingAdapters.NEWLINE);
            }
        }

        return builder.toString();
    }

    @Bindable
    @NonNull
    public String getDescription() {
        return description;
    }

    @Bindable
    public int getDescriptionColor() {
        return descriptionColor.toArgb();
    }

    @Bindable
    @NonNull
    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    public int getButtonsVisibility() {
        return buttonsVisibility;
    }

    @Bindable
    @NonNull
    public String getTitleImageUrl() {
        return titleImageUrl;
    }

    @Bindable
    @NonNull
    public int getBadgeVisibility() {
        // The badge is GONE when its text is blank and VISIBLE otherwise.
        return Utility.isBlankOrNull(badgeText) ? View.GONE : View.VISIBLE;
    }

    @Override
    public void onItemClicked(@Nullable Activity currentActivity, int position, @Nullable SelectionCallback callback) {
        // The preview is reset before navigating, so no trailer keeps playing after the click.
        resetPreview();
        if (!buttons.isEmpty()) {
            Button2 button1 = buttons.get(0);
            if (button1 != null) {
                try {
                    // The first button's link must be a decimal id. A parse failure or a null
                    // pointer inside this block is logged, and nothing is queued.
                    int id = Integer.parseInt(button1.getLink());

                    switch (button1.getNavType()) {
                        // ITEM_ID queues the id with no title. GEN_VID and SERIES_ITEM_ID wrap it
                        // in a MediaTitle of kind SERIES, and any other type does nothing.
                        case ITEM_ID -> PageRegistry.getCore().queueDownload(null, id, this.getPage().getPageKey());
                        case GEN_VID, SERIES_ITEM_ID -> {
                            MediaTitle title = new MediaTitle(id);
                            title.setKind(Product.ItemType.SERIES);
                            PageRegistry.getCore().queueDownload(title, id, this.getPage().getPageKey());
                        }
                        default -> {

                        }
                    }
                } catch (NumberFormatException | NullPointerException e) {
                   Logger2.logException(e);
                }
            }
        }
    }

    @Bindable
    @NonNull
    public String getLabel() {
        return label;
    }

    @Bindable
    public int getLabelTextColor() {
        return labelTextColor.toArgb();
    }

    @Override
    public void onSelectionChanged(boolean selected, int position, @Nullable SelectionCallback callback) {
        super.onSelectionChanged(selected, position, callback);
        // The stored flag gates startPreview. The preview is reset on both selection and
        // deselection.
        this.selected = selected;
        PageConfig config = new PageConfig();
        PageSettings pageSettings = new PageSettings();
        pageSettings.setConfig(config);
        // The settings sent to the callback always ask for HIDE update mode. They are sent only on
        // selection and only when a callback is given.
        config.setUpdateMode(PageConfig.UpdateMode.HIDE);
        resetPreview();
        if (selected) {
            // On selection the player seeks to the configured preview start, but only when
            // previews are enabled and the user is not signed in.
            if(PageRegistry.getSettings().isPreviewEnabled() && !ServiceLocator.getInstance().isSignedIn()){
                player.seekTo(ServiceLocator.getInstance().getConfig().getPreviewStart());
            }
            if (callback != null) {
                callback.onSelected(pageSettings);
            }

        }
    }

    @Bindable
    public int getBackgroundColor() {
        return backgroundColor.toArgb();
    }

    @Bindable
    @NonNull
    public GradientDrawable getHorizontalGradient() {
        return horizontalGradient;
    }

    @Bindable
    public int getAnimationId() {
        return animationId;
    }

    public int getContentVisibility() {
        return contentVisibility;
    }

    @Bindable
    public int getBadgeBackgroundColor() {
        return badgeBackgroundColor;
    }

    @Override
    public void playIfNotPlaying() {
        // playback state 0: the preview has not been started yet
        if(player.getPlaybackState() == 0){
            // The first call fades buttons and item out and starts playback. Later calls with
            // previews enabled seek back to the preview start instead.
            setButtonsVisibility(R.anim.buttons_fade_out);
            setAnimationId(R.anim.fade_out_partial);
            player.play();
        }else if(PageRegistry.getSettings().isPreviewEnabled()){
            player.seekTo(ServiceLocator.getInstance().getConfig().getPreviewStart());
        }


    }

    @Bindable
    @NonNull
    public String getBadgeText() {
        return badgeText;
    }

    @Bindable
    public int getBadgeTextColor() {
        return badgeTextColor;
    }

    @Bindable
    public int getTitleColor() {
        return titleColor.toArgb();
    }

    public void setBadgeAdapter(@Nullable BadgeAdapter badgeAdapter) {
        this.badgeAdapter = badgeAdapter;
    }

    public void setLabels(@NonNull List<Label> labels) {
        this.labels = labels;
    }

    public void setButtonsAdapter(@Nullable ButtonsAdapter buttonsAdapter) {
        this.buttonsAdapter = buttonsAdapter;
    }

    public void setButtonViewModels(@NonNull List<ButtonViewModel> buttonViewModels) {
        this.buttonViewModels = buttonViewModels;
    }


    public void setDescription(@NonNull String description) {
        this.description = description;
        notifyPropertyChanged(BR.description);
    }

    public void setDescriptionColor(@NonNull String textColor) {
        this.descriptionColor = CoreUtils.parseColor(textColor);
        notifyPropertyChanged(BR.descriptionColor);
    }

    public void setButtonsVisibility(int buttonsVisibility) {
        this.buttonsVisibility = buttonsVisibility;
        // Like the content setter, this refreshes all bindings.
        notifyChange();
    }

    public static class PremiumTitleViewHolder extends BindingViewHolder {
        @NonNull
        private final PageItemBinding binding;

        public PremiumTitleViewHolder(@NonNull PageItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The gradient overlay is invalidated and laid out again whenever the content layout's
         * bounds change, so it keeps matching the new size.
         */
        private void onContainerLayoutChanged(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            binding.gradientOverlay.invalidate();
            binding.gradientOverlay.requestLayout();
        }

        private static String getViewModelName(ViewBindingAdapters viewModel) {
            return viewModel.getClass().getSimpleName();
        }

        @Override
        public void bind(ViewBindingAdapters viewModel) {
            if (viewModel instanceof PremiumTitlePageItemViewModel) {
                binding.setViewModel((PremiumTitlePageItemViewModel) viewModel);
                binding.executePendingBindings();
                // A listener is added each time bind runs with a premium model.
                binding.contentLayout.addOnLayoutChangeListener(this::onContainerLayoutChanged);
                // NoSuchFieldError is raised at run time when R.id carries no
                // player_view field. The item then binds without a player view.
                try {
                    PlayerView playerView = binding.getRoot().findViewById(R.id.player_view);
                    ((PageItemViewModel) viewModel).player.setPlayerView(playerView);
                } catch (NoSuchFieldError e) {
                    Logger2.logError(TAG, "There is no player attached to the page item.");
                }
            } else {
                // A null model is logged as "Null view model"; any other type is logged by its
                // simple class name.
                logInvalidModel(PremiumTitleViewHolder.class.getSimpleName(),
                        Optional.ofNullable(viewModel).map(PremiumTitleViewHolder::getViewModelName).orElse("Null view model"));
            }
        }
    }
}
