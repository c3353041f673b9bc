/*
 * Bundles the state a top-details area is updated from: partner logo content, breadcrumb text,
 * metadata, a carousel VAM item view model, a season parent product id, display flags and a
 * TopDetailsAction. Callers fill it through setters in any order. Nothing here checks that the
 * stored content matches the chosen action. Every object field starts null until set, including
 * the action.
 */
package com.obratia.core_ui_page.data;

import com.obratia.core.data.Metadata;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselVamItemViewModel;

public class TopDetailsConfig {

    /**
     * This is an instance field, not a static constant. It only supplies the starting value of
     * mMaxDescriptionLines.
     */
    private final int DEFAULT_MAX_LINES = 4;

    public enum TopDetailsAction {
        UPDATE_WITH_METADATA,
        UPDATE_WITH_PARTNER_INFO,
        UPDATE_WITH_VAM,
        HIDE,
        MIMIC_PREVIOUS
    }

    private PartnerLogoContent mPartnerLogoContent;
    private String mBreadCrumbText;
    private Metadata mMetadata;
    /**
     * Starts at -1, set in the constructor, and stays there until setSeasonParentProductId is
     * called. Readers get -1 rather than Java's default 0 when no id was given.
     */
    private int mSeasonParentProductId;
    private CarouselVamItemViewModel mVamItemViewModel;

    private TopDetailsAction mTopDetailsAction;

    /**
     * Package-private, so classes in this package can read and write it directly as well as
     * through the accessors. The background is solid unless it is set to false.
     */
    boolean mIsSolidBackground = true;

    private int mMaxDescriptionLines = DEFAULT_MAX_LINES;

    /**
     * Package-private like mIsSolidBackground. It defaults to false until setTemporaryConfig(true)
     * is called.
     */
    boolean mTemporaryConfig;

    public TopDetailsConfig() {
        mSeasonParentProductId = -1;
    }

    public PartnerLogoContent getPartnerLogoContent() {
        return mPartnerLogoContent;
    }

    public void setPartnerLogoContent(PartnerLogoContent partnerLogoContent) {
        this.mPartnerLogoContent = partnerLogoContent;
    }

    public String getBreadCrumbText() {
        return mBreadCrumbText;
    }

    public void setBreadCrumbText(String breadCrumbText) {
        this.mBreadCrumbText = breadCrumbText;
    }

    public Metadata getMetadata() {
        return mMetadata;
    }

    public void setMetadata(Metadata metadata) {
        this.mMetadata = metadata;
    }

    public TopDetailsAction getTopDetailsAction() {
        return mTopDetailsAction;
    }

    public void setTopDetailsAction(TopDetailsAction topDetailsAction) {
        this.mTopDetailsAction = topDetailsAction;
    }

    public boolean isSolidBackground() {
        return mIsSolidBackground;
    }

    public void setSolidBackground(boolean solidBackground) {
        mIsSolidBackground = solidBackground;
    }

    public int getMaxDescriptionLines() {
        return mMaxDescriptionLines;
    }

    public void setMaxDescriptionLines(int maxDescriptionLines) {
        this.mMaxDescriptionLines = maxDescriptionLines;
    }

    public CarouselVamItemViewModel getVamItemViewModel() {
        return mVamItemViewModel;
    }

    public void setVamItemViewModel(CarouselVamItemViewModel vamItem) {
        this.mVamItemViewModel = vamItem;
    }

    public int getSeasonParentProductId() {
        return mSeasonParentProductId;
    }

    public void setSeasonParentProductId(int seasonParentProductId) {
        this.mSeasonParentProductId = seasonParentProductId;
    }

    public boolean isTemporaryConfig() {
        return mTemporaryConfig;
    }

    public void setTemporaryConfig(boolean temporaryConfig) {
        this.mTemporaryConfig = temporaryConfig;
    }
}
