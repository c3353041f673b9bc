/*
 * Holds the text, image and visibility state of a top-details panel that data binding reads,
 * filled from content metadata, a VAM carousel item or partner logo content. setConfig is the
 * entry point: it dispatches on the config's action, remembers which layout and position last
 * applied so repeats are skipped, and lets a temporary config override the others. Each source
 * setter resets the fields that belong to the other sources, then either notifies bindings
 * directly or goes through fadeInTextLayout, which hides the text, rebinds and fades it back in.
 * Poster images load asynchronously, and a result is applied only if the parent product id has not
 * changed since the request.
 */
package com.obratia.core_ui_page.viewmodels;

import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.Bindable;

import com.obratia.core.SessionManager;
import com.obratia.core_ui_page.PageRegistry;
import com.obratia.core.BaseSession;
import com.obratia.core.data.Metadata;
import com.obratia.core_ui.utility.ImageHelper;
import com.obratia.core_ui.utility.TimeUtility;
import com.obratia.core_ui.utility.Utility;
import com.obratia.core_ui.utility.ViewUtility;
import com.obratia.core_ui.viewmodels.BaseViewModel;
import com.obratia.core_ui_page.BR;
import com.obratia.core_ui_page.ModuleManagerPageUI;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.data.PartnerLogoContent;
import com.obratia.core_ui_page.data.TopDetailsConfig;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselVamItemViewModel;

public class TopDetailsViewModel extends BaseViewModel {
    /**
     * Text sizes per source: metadata and partner content use the standard sizes, while VAM
     * content uses the larger size for both info and description.
     */
    private final float STANDARD_DESCRIPTION_TEXT_SIZE = 12;
    private final float STANDARD_INFO_TEXT_SIZE = 10;
    private final float VAM_DESCRIPTION_TEXT_SIZE = 14;
    /**
     * Description line cap applied by fadeInTextLayout when a metadata title wraps past one line.
     */
    private final int REDUCED_DESCRIPTION_LINES = 2;

    private String mTitle;
    private String mBreadcrumbTitle;
    private String mInfo;
    private String mDescription;
    private float mDescriptionTextSize;
    private float mInfoTextSize;
    private String mImageUrl;
    private int mParentProductId;
    /**
     * Id returned with the last applied image URL, compared with the season parent id to decide
     * whether to request without the season; -1 means no image is known.
     */
    private int mParentProductIdOfLastSetImage;
    /**
     * -1 means no season parent; only the metadata path of setConfig sets another value, and the
     * partner and VAM setters reset it.
     */
    private int mSeasonParentProductId;
    private Metadata mMetadata;
    private PartnerLogoContent mPartnerLogoContent;
    private int mMaxLines;
    /**
     * Together with mLastUpdatedPosition, the pair setConfig compares to skip a repeat config;
     * clearTopDetails resets both to 0.
     */
    private int mLastUpdateIndex;
    private int mLastUpdatedPosition;
    private boolean mIsSolidBackground;
    private boolean mVisible;
    //used for blocking setting config by other layout to give temporary layout priority
    private boolean mTemporaryConfigUsed;
    /**
     * Used only to find views for the fade; when null, fadeInTextLayout does nothing at all.
     */
    private final AppCompatActivity mActivity;

    public TopDetailsViewModel(AppCompatActivity activity) {
        mActivity = activity;
        // Starts non-empty-safe: the image callback calls mImageUrl.equals, and every later
        // assignment is either "" or a non-blank URL, so this field is never null.
        mImageUrl = "";
        mSeasonParentProductId = -1;
    }

    /**
     * Applies a config unless the same layoutPosition and lastUpdatedPosition already applied; for
     * example after (3, 5) is stored, another (3, 5) is ignored but (3, 6) is applied. While a
     * temporary config is active every call passes, so the next config always replaces it.
     */
    public void setConfig(TopDetailsConfig topDetailsConfig, int layoutPosition, int lastUpdatedPosition) {
        // skip configs for the same layout and position, unless a temporary config is active
        if ((mLastUpdateIndex != layoutPosition || mLastUpdatedPosition != lastUpdatedPosition) || mTemporaryConfigUsed) {
            // Set before any content setter runs, because loadTopDetailsImage reads this flag and
            // skips image loading for temporary configs.
            mTemporaryConfigUsed = topDetailsConfig.isTemporaryConfig();
            setIsSolidBackground(topDetailsConfig.isSolidBackground());

            if (mTemporaryConfigUsed)   {
                // Clearing also wipes the breadcrumb, line cap and stored position pair, which is
                // why the breadcrumb and line cap are assigned only after this step.
                clearTopDetails();
                setVisible(true);
            }

            mMaxLines = topDetailsConfig.getMaxDescriptionLines();
            mBreadcrumbTitle = topDetailsConfig.getBreadCrumbText();
            boolean shouldStoreConfig = true;

            switch (topDetailsConfig.getTopDetailsAction()) {
                case HIDE: {
                    // Hides first, then clears, so the cleared fields and the breadcrumb and line
                    // cap just assigned all end up null or 0.
                    setVisible(false);
                    clearTopDetails();
                    break;
                }
                case MIMIC_PREVIOUS: {
                    // Keeps whatever is shown and does not store the new position pair, so the
                    // previously stored pair stays in force for the skip check.
                    shouldStoreConfig = false;
                    break;
                }
                case UPDATE_WITH_METADATA: {
                    // Must precede setMetadata, since setMetadata starts the image load that reads
                    // the season parent id.
                    mSeasonParentProductId = topDetailsConfig.getSeasonParentProductId();
                    Metadata metadata = topDetailsConfig.getMetadata();
                    setMetadata(metadata);
                    break;
                }
                case UPDATE_WITH_VAM: {
                    CarouselVamItemViewModel vamItemViewModel = topDetailsConfig.getVamItemViewModel();
                    setVamViewModel(vamItemViewModel);
                    break;
                }
                case UPDATE_WITH_PARTNER_INFO: {
                    setPartnerLogoContent(topDetailsConfig.getPartnerLogoContent());
                    break;
                }
            }

            // A temporary config never records its position, so the pair it cleared to 0 stays 0
            // until a normal config applies.
            if (shouldStoreConfig && !mTemporaryConfigUsed) {
                mLastUpdateIndex = layoutPosition;
                mLastUpdatedPosition = lastUpdatedPosition;
            }
        }
    }

    public int getLastUpdateIndex() {
        return mLastUpdateIndex;
    }

    public void setLastUpdateIndex(int lastUpdateIndex) {
        mLastUpdateIndex = lastUpdateIndex;
    }

    public int getLastUpdatedPosition() {
        return mLastUpdatedPosition;
    }

    public void setLastUpdatedPosition(int lastUpdatedPosition) {
        mLastUpdatedPosition = lastUpdatedPosition;
    }

    /**
     * Title and info are rebuilt from the new metadata, so mMetadata must be assigned before
     * constructTitle and constructInfo run; a null value blanks the text and image and notifies
     * immediately, otherwise the image load starts and the text fades in with line reduction
     * enabled.
     */
    public void setMetadata(Metadata metadata) {
        mVisible = true;
        mMetadata = metadata;
        mPartnerLogoContent = null;
        mTitle = constructTitle();
        mInfo = constructInfo();
        mInfoTextSize = STANDARD_INFO_TEXT_SIZE;
        mDescriptionTextSize = STANDARD_DESCRIPTION_TEXT_SIZE;

        if (mMetadata == null) {
            mParentProductId = 0;
            mDescription = "";
            mImageUrl = "";
            notifyChange();
        }
        else {
            mParentProductId = mMetadata.getParentProductId();
            mDescription = mMetadata.getSynopsis();
            loadTopDetailsImage();

            fadeInTextLayout(true);
        }
    }

    /**
     * Partner content never loads an image; the image URL is emptied and the last image id reset,
     * so a later season request is not treated as already showing its image. Bindings are notified
     * at the end even after the fade has already notified.
     */
    public void setPartnerLogoContent(PartnerLogoContent content) {
        mVisible = true;
        mMetadata = null;
        mPartnerLogoContent = content;
        mParentProductId = 0;
        mSeasonParentProductId = -1;
        mTitle = content != null ? content.getPartnerTitle() : "";
        mInfo = null;
        mDescriptionTextSize = STANDARD_DESCRIPTION_TEXT_SIZE;
        mImageUrl = "";
        mParentProductIdOfLastSetImage = -1;


        if (mPartnerLogoContent == null) {
            mTitle = "";
            mDescription = "";
        }
        else {
            mTitle = mPartnerLogoContent.getPartnerTitle();
            mDescription = mPartnerLogoContent.getPartnerDescription();

            fadeInTextLayout(false);
        }
        notifyChange();
    }

    /**
     * Uses the larger VAM sizes and appends a newline to the carousel title; the text fades in
     * without line reduction, and a null item only blanks the fields here.
     */
    public void setVamViewModel(CarouselVamItemViewModel vamViewModel) {
        mVisible = true;
        mMetadata = null;
        mPartnerLogoContent = null;
        mInfo = null;
        mSeasonParentProductId = -1;
        mInfoTextSize = VAM_DESCRIPTION_TEXT_SIZE;
        mDescriptionTextSize = VAM_DESCRIPTION_TEXT_SIZE;

        if (vamViewModel == null) {
            mParentProductId = 0;
            mTitle = "";
            mDescription = "";
        }
        else {
            mParentProductId = vamViewModel.getParentProductId();
            mTitle = vamViewModel.getParentCarouselTitle() + "\n";
            mDescription = constructDescriptionForVam(vamViewModel.getVamTitle(), vamViewModel.getSummary());

            loadTopDetailsImage();
            fadeInTextLayout(false);
        }
    }

    /**
     * Visible only when the metadata lists an "imax" profile and the host config reports IMAX
     * support; otherwise GONE.
     */
    public int getImaxDtsIconVisible() {
        return (mMetadata != null && mMetadata.getAvailableProfiles()
                .contains("imax") && ModuleManagerPageUI.getHostBridge().getConfig().isIMAXSupported()) ? View.VISIBLE : View.GONE;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getBreadcrumbTitle() {
        return mBreadcrumbTitle;
    }

    public void setBreadcrumbTitle(String breadcrumbTitle) {
        this.mBreadcrumbTitle = breadcrumbTitle;
    }

    public String getInfo() {
        return mInfo;
    }

    public String getDescription() {
        return mDescription;
    }

    public float getDescriptionTextSize() {
        return mDescriptionTextSize;
    }

    public float getInfoTextSize() {
        return mInfoTextSize;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public int getMaxLines() {
        return mMaxLines;
    }

    public void setMaxLines(int maxLines) {
        mMaxLines = maxLines;
    }

    /**
     * Clears all the data from the view.
     */
    public void clearTopDetails() {
        // The position pair is reset so setConfig's skip check cannot match afterwards;
        // visibility, text sizes, the season parent id and the last image id are left as they are.
        mMetadata = null;
        mPartnerLogoContent = null;
        mTitle = null;
        mBreadcrumbTitle = null;
        mInfo = null;
        mDescription = null;
        mImageUrl = "";
        mParentProductId = 0;
        mMaxLines = 0;
        mLastUpdateIndex = 0;
        mLastUpdatedPosition = 0;

        notifyChange();
    }

    @Bindable
    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
        // Notifies only the visible property, unlike the content setters, which refresh every
        // binding.
        notifyPropertyChanged(BR.visible);
    }

    public boolean isTemporaryConfigUsed() {
        return mTemporaryConfigUsed;
    }

    public void setTemporaryConfigUsed(boolean mTemporaryConfigUsed) {
        this.mTemporaryConfigUsed = mTemporaryConfigUsed;
    }

    ///----------------------------------------------------------------------------------
    /// Text Container Methods
    ///----------------------------------------------------------------------------------
    private String constructTitle() {
        // Prefers the series title over the item title so episodes show their series; returns ""
        // when both are blank.
        if (mMetadata == null) {
            return "";
        }

        if (!Utility.isBlankOrNull(mMetadata.getSeriesTitle())) {
            return mMetadata.getSeriesTitle();
        }
        else if (!Utility.isBlankOrNull(mMetadata.getTitle())) {
            return mMetadata.getTitle();
        }
        else {
            return "";
        }
    }

    private String constructDescriptionForVam(String vamTitle, String vamSynopsis) {
        // For example, title "A" and summary "B" give "A\n \nB", a blank-looking line between
        // them.
        return vamTitle + "\n \n" + vamSynopsis;
    }

    /**
     * Joins rating, release year, duration and quality with " | ", skipping blank parts; for
     * example rating "PG" and quality "HD" alone give "PG | HD", because addForwardSeparator adds
     * nothing before the first part.
     */
    private String constructInfo() {
        if (mMetadata == null) {
            return "";
        }
        String info = "";

        if (!Utility.isBlankOrNull(mMetadata.getRating())) {
            info = addForwardSeparator(info, " | ");
            info += mMetadata.getRating();
        }

        if (!Utility.isBlankOrNull(mMetadata.getReleaseYear())) {
            info = addForwardSeparator(info, " | ");
            info += mMetadata.getReleaseYear();
        }

        if (!Utility.isBlankOrNull(getDuration())) {
            info = addForwardSeparator(info, " | ");
            info += getDuration();
        }

        if (!Utility.isBlankOrNull(getQuality())) {
            info = addForwardSeparator(info, " | ");
            info += getQuality();
        }

        return info;
    }

    private String addForwardSeparator(String text, String separator) {
        // Returns "" rather than the text when it is blank, which keeps a leading separator from
        // appearing before the first part.
        if (Utility.isBlankOrNull(text)) {
            return "";
        }
        else {
            return text + separator;
        }
    }

    @Bindable
    public String getDuration() {
        // Formats the raw metadata duration into hours and minutes; returns "" without metadata or
        // duration.
        if (mMetadata != null && mMetadata.getDuration() != null && !Utility.isBlankOrNull(mMetadata.getDuration())) {
            return TimeUtility.parseHourMinutesDuration(mMetadata.getDuration());
        }
        return "";
    }

    /**
     * Genres are joined with ", " and prefixed with " | " only when the result is non-blank; for
     * example Drama and Comedy give " | Drama, Comedy", and a null list gives "".
     */
    public String getGenresText() {
        if (mMetadata == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        if (mMetadata.getGenres() != null) {
            for (int i = 0; i < mMetadata.getGenres().size(); i++) {
                builder.append(mMetadata.getGenres().get(i).getGenre());
                if (i < mMetadata.getGenres().size() - 1) {
                    builder.append(", ");
                }
            }
        }
        if (!Utility.isBlankOrNull(builder.toString())) {
            builder.insert(0, " | "); //leading separator only when there are genres
        }
        return builder.toString();
    }

    private String getQuality() {
        // Checks profiles in priority order: IMAX (only if the host supports it) gives "4K", then
        // "hdr", "sdr" and "h264"; with none of them, or IMAX unsupported and nothing else listed,
        // the result is "".
        if (mMetadata == null)
            return "";
        String qualityText = "";
        if (mMetadata.getAvailableProfiles().contains("imax") && ModuleManagerPageUI.getHostBridge().getConfig().isIMAXSupported()) {
            qualityText = "4K";
        }
        else if(mMetadata.getAvailableProfiles().contains("hdr")) {
            qualityText = "4K HDR";
        }
        else if(mMetadata.getAvailableProfiles().contains("sdr")) {
            qualityText = "4K SDR";
        }
        else if(mMetadata.getAvailableProfiles().contains("h264")) {
            qualityText = "HD";
        }
        return qualityText;
    }

    @Bindable
    public String getCast() {
        // Cast names are joined with ", "; an empty cast list gives "".
        if (mMetadata == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < mMetadata.getCastMembers().size(); i++) {
            sb.append(mMetadata.getCastMembers().get(i).getName());
            if (i < mMetadata.getCastMembers().size() - 1) {
                sb.append(", ");
            }
        }

        return sb.toString();
    }

    @Bindable
    public boolean isSolidBackground() {
        return mIsSolidBackground;
    }

    public void setIsSolidBackground(boolean isSolidBackground){
        // Notifies only the solidBackground property.
        mIsSolidBackground = isSolidBackground;
        notifyPropertyChanged(BR.solidBackground);
    }

    public int getSeasonParentProductId() {
        return mSeasonParentProductId;
    }

    public void setSeasonParentProductId(int seasonParentProductId) {
        this.mSeasonParentProductId = seasonParentProductId;
    }

    ///----------------------------------------------------------------------------------
    /// Layout Manipulation Methods
    ///----------------------------------------------------------------------------------
    private void fadeInTextLayout(boolean hideLinesIfTooLong) {
        // Hides the text layout, rebinds, then after 25 ms checks whether the title wrapped; only
        // when line reduction is requested and the title has more than one line is the description
        // capped at two lines, then the layout fades in over 200 ms. Without the layout view,
        // bindings are just notified.
        if (mActivity != null) {
            View textLayout = mActivity.findViewById(R.id.top_details_text_layout);

            if (textLayout == null)  {
                notifyChange();
                return;
            }

            // Hidden first so the text is not seen at its old line cap while the new values
            // render.
            textLayout.setAlpha(0.0f);

            // text rendering needs a small delay to take effect
            notifyChange();

            // This local TextView shadows the String field of the same name.
            TextView mTitle = mActivity.findViewById(R.id.top_details_title);
            textLayout.postDelayed(() -> {
                if (mTitle == null) {
                    ViewUtility.crossFade(true, textLayout, 200);
                    return;
                }
                // The line count is read inside the delayed task because it is only valid after
                // the rebound text has been laid out.
                if (hideLinesIfTooLong && mTitle.getLineCount() > 1) {
                    mMaxLines = REDUCED_DESCRIPTION_LINES;
                }
                notifyChange();

                ViewUtility.crossFade(true, textLayout, 200);
            }, 25);
        }
    }

    ///----------------------------------------------------------------------------------
    /// Image Methods
    ///----------------------------------------------------------------------------------
    private void loadTopDetailsImage() {
        // Captured so the callback can drop results for a parent product that has since been
        // replaced.
        int requestedParentProductId = mParentProductId;

        // With no content manager or during a temporary config, the image is blanked and no
        // request is made.
        if (ModuleManagerPageUI.getHostBridge().getContentManager() == null || isTemporaryConfigUsed()) {
            mImageUrl = "";
            notifyChange();
            return;
        }

        int requestedSeasonParent = mSeasonParentProductId;
        //for non TvShows/Seasons, we don't have any parent season and the passing -1 will reset the parent season and get the poster based on request product id.
        //if the season's image is already set, request without the season.
        if (mSeasonParentProductId == -1) {
            requestedSeasonParent = mSeasonParentProductId;
        }
        else if (mSeasonParentProductId == mParentProductIdOfLastSetImage) {
            requestedSeasonParent = -1;
        }

        ImageHelper.loadHesImage(PageRegistry.getSessionState().getAppSession(), mParentProductId, requestedSeasonParent, new BaseSession.Callback<ImageHelper.ImageResult>() {
            // A result applies only when the parent product id still matches, and a blank URL is
            // ignored while the current season's image is the one showing, so that image is kept.
            @Override
            public void onSuccess(ImageHelper.ImageResult requestedIdAndUrl, BaseSession.RequestKind requestType) {
                // only show image for the most recently requested parent product id
                if (mParentProductId == requestedParentProductId
                        && (!Utility.isBlankOrNull(requestedIdAndUrl.getUrl()) || mSeasonParentProductId == -1 || mSeasonParentProductId != mParentProductIdOfLastSetImage)) {
                    // A blank URL clears the image when no season image is showing.
                    if (Utility.isBlankOrNull(requestedIdAndUrl.getUrl()) && (mSeasonParentProductId == -1 || mSeasonParentProductId != mParentProductIdOfLastSetImage)) {
                        mImageUrl = "";
                        notifyChange();
                    } else if (!mImageUrl.equals(requestedIdAndUrl.getUrl())) {
                        mImageUrl = requestedIdAndUrl.getUrl();
                        notifyChange();
                        mParentProductIdOfLastSetImage = requestedIdAndUrl.getId();
                    }
                }
            }

            // On error the current image and URL stay as they were.
            @Override
            public void onError(BaseSession.ErrorType errorType, String failureMessage, int error, Exception exception, BaseSession.RequestKind requestType) {
                // failures are ignored
            }

            @Override
            public void onProgress(ImageHelper.ImageResult item, BaseSession.RequestKind requestType) {
                // updates are ignored
            }
        });
    }
}
