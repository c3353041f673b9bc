/*
 * Serializable core copy of a feature entry from either the v6 or the v8 FeaturesResponse. The two
 * constructors copy the same fields, wrapping each support flag in a Tag and each feature text in
 * a FeatureText inside new lists owned by this object. Only the v8 constructor fills the STT
 * alignment. The BaseItem is not part of either response and stays null until setBaseItem is
 * called.
 */
package com.obratia.core.data;

import com.obratia.networking.requests.v6.FeaturesRequest;
import com.obratia.networking.data.ContentFlag;

import java.io.Serializable;
import java.util.ArrayList;

public class Feature implements Serializable
{
    private int mFeatureId;
    private int mThemeId;
    /**
     * These empty defaults survive only where a constructor does not assign the field. Here that
     * applies only to the STT alignment when the v6 constructor is used.
     */
    private String mExternalUrl = "";
    private String mFeatureImageUrl = "";
    private String mLargeFeatureImageUrl = "";
    private int mParentProductId;
    private int mOrder;
    private int mDisplayType;
    private boolean mIsVRContent;
    private ArrayList<Tag> mSupportFlags;
    private String mLatestRedemptionDate = "";
    private String mNavigationLinkType = "";
    private String mNavigationLink = "";
    private ArrayList<FeatureText> mFeatureTexts;
    private String mSttUrl = "";
    private String mProductTitle = "";
    private String mFeatureSTTAlignment = "";

    // Items populated in application
    private BaseItem mBaseItem;

    /**
     * The v6 source; it fills everything except the STT alignment.
     */
    public Feature(FeaturesRequest.FeaturesResponse.Feature requestFeature)
    {
        mFeatureId = requestFeature.getFeatureId();
        mThemeId = requestFeature.getThemeId();
        mExternalUrl = requestFeature.getExternalUrl();
        mFeatureImageUrl = requestFeature.getFeatureImageUrl();
        mLargeFeatureImageUrl = requestFeature.getLargeFeatureImageUrl();
        mParentProductId = requestFeature.getParentProductId();
        mOrder = requestFeature.getOrder();
        mDisplayType = requestFeature.getDisplayType();
        // The v6 getter is isVRContent, while the v8 getter is isVrContent.
        mIsVRContent = requestFeature.isVRContent();
        mLatestRedemptionDate = requestFeature.getLatestRedemptionDate();
        mNavigationLinkType = requestFeature.getNavigationLinkType();
        mNavigationLink = requestFeature.getNavigationLink();

        // A fresh list, so later changes to it do not affect the response's own list.
        mSupportFlags = new ArrayList<>();
        // Each networking flag is wrapped in a core Tag.
        for (ContentFlag supportFlag : requestFeature.getSupportFlags())
        {
            mSupportFlags.add(new Tag(supportFlag));
        }

        mFeatureTexts = new ArrayList<>();
        // The response must return a non-null text list, since it is iterated directly.
        for (FeaturesRequest.FeaturesResponse.FeatureText featureText : requestFeature.getFeatureText())
        {
            mFeatureTexts.add(new FeatureText(featureText));
        }

        mSttUrl = requestFeature.getSttUrl();
        mProductTitle = requestFeature.getProductTitle();
    }

    /**
     * The v8 source, which mirrors the v6 constructor and also reads the STT alignment.
     */
    public Feature(com.obratia.networking.requests.v8.FeaturesRequest.FeaturesResponse.Feature requestFeature)
    {
        mFeatureId = requestFeature.getFeatureId();
        mThemeId = requestFeature.getThemeId();
        mExternalUrl = requestFeature.getExternalUrl();
        mFeatureImageUrl = requestFeature.getFeatureImageUrl();
        mLargeFeatureImageUrl = requestFeature.getLargeFeatureImageUrl();
        mParentProductId = requestFeature.getParentProductId();
        mOrder = requestFeature.getOrder();
        mDisplayType = requestFeature.getDisplayType();
        mIsVRContent = requestFeature.isVrContent();
        mLatestRedemptionDate = requestFeature.getLatestRedemptionDate();
        mNavigationLinkType = requestFeature.getNavigationLinkType();
        mNavigationLink = requestFeature.getNavigationLink();

        mSupportFlags = new ArrayList<>();
        for (ContentFlag supportFlag : requestFeature.getSupportFlags())
        {
            mSupportFlags.add(new Tag(supportFlag));
        }

        mFeatureTexts = new ArrayList<>();
        for (com.obratia.networking.requests.v8.FeaturesRequest.FeaturesResponse.FeatureText featureText : requestFeature.getFeatureText())
        {
            mFeatureTexts.add(new FeatureText(featureText));
        }

        mSttUrl = requestFeature.getSttUrl();
        mProductTitle = requestFeature.getProductTitle();
        // This is the only assignment of the STT alignment.
        mFeatureSTTAlignment = requestFeature.getFeatureSTTAlignment();
    }

    public int getFeatureId()
    {
        return mFeatureId;
    }

    public int getThemeId()
    {
        return mThemeId;
    }

    public String getExternalUrl()
    {
        return mExternalUrl;
    }

    public String getFeatureImageUrl()
    {
        return mFeatureImageUrl;
    }

    public String getLargeFeatureImageUrl()
    {
        return mLargeFeatureImageUrl;
    }

    public int getParentProductId()
    {
        return mParentProductId;
    }

    public int getOrder()
    {
        return mOrder;
    }

    public int getDisplayType()
    {
        return mDisplayType;
    }

    public boolean isVRContent()
    {
        return mIsVRContent;
    }

    public String getLatestRedemptionDate()
    {
        return mLatestRedemptionDate;
    }

    /**
     * Returns the internal list itself, so changes made by a caller are seen by this feature.
     */
    public ArrayList<Tag> getSupportFlags()
    {
        return mSupportFlags;
    }

    public String getNavigationLinkType()
    {
        return mNavigationLinkType;
    }

    public String getNavigationLink()
    {
        return mNavigationLink;
    }

    public ArrayList<FeatureText> getFeatureTexts()
    {
        return mFeatureTexts;
    }

    public String getSttUrl()
    {
        return mSttUrl;
    }

    public String getProductTitle()
    {
        return mProductTitle;
    }

    public BaseItem getBaseItem()
    {
        return mBaseItem;
    }

    public void setBaseItem(BaseItem baseItem)
    {
        mBaseItem = baseItem;
    }

    public String getFeatureSTTAlignment()
    {
        return mFeatureSTTAlignment;
    }

    /**
     * One text line of a feature, stored with its language code and hex code exactly as the
     * response gave them.
     */
    public static class FeatureText implements Serializable
    {
        private static final String LINE_NUMBER_KEY = "name";
        private static final String TEXT_KEY = "text";
        private static final String LANGUAGE_CODE_KEY = "languageCode";
        private static final String HEX_CODE_KEY = "hexCode";

        private String mLineNumber = "";
        private String mText = "";
        private String mLanguageCode = "";
        private String mHexCode = "";

        public FeatureText(FeaturesRequest.FeaturesResponse.FeatureText requestFeatureText)
        {
            // The line number comes from the response's name field, matching LINE_NUMBER_KEY.
            mLineNumber = requestFeatureText.getName();
            mText = requestFeatureText.getText();
            mLanguageCode = requestFeatureText.getLanguageCode();
            mHexCode = requestFeatureText.getHexCode();
        }

        public FeatureText(com.obratia.networking.requests.v8.FeaturesRequest.FeaturesResponse.FeatureText requestFeatureText)
        {
            mLineNumber = requestFeatureText.getName();
            mText = requestFeatureText.getText();
            mLanguageCode = requestFeatureText.getLanguageCode();
            mHexCode = requestFeatureText.getHexCode();
        }

        /**
         * The line number is kept as a String and never parsed into a number.
         */
        public String getLineNumber()
        {
            return mLineNumber;
        }

        public String getText()
        {
            return mText;
        }

        public String getLanguageCode()
        {
            return mLanguageCode;
        }

        public String getHexCode()
        {
            return mHexCode;
        }
    }
}
