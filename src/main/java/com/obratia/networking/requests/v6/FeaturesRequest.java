/*
 * Builds a request for the features of a show episode and parses the reply. FeaturesRequestBuilder
 * collects the values, checks only the API key, language and session, and passes them to the
 * private constructor, which also adds the session header. buildUrl picks one of three URL
 * templates from the season number and the joined episode titles. FeaturesResponse turns the
 * "featureList" array into Feature objects, each holding its own ContentFlag and FeatureText
 * lists.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.R;
import com.obratia.networking.data.ContentFlag;
import com.obratia.networking.requests.BaseRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class FeaturesRequest extends BaseRequest
{
    private String showName;
    private int seasonNumber;
    private int episodeNumber;
    private String episodeTitle;

    /**
     * Takes the episode titles as one comma-separated string built by the builder; among the
     * arguments it comes before episodeNumber.
     */
    private FeaturesRequest(String apiKey, String appLanguage, String session, String showName, int seasonNumber, String episodeTitles, int episodeNumber)
    {
        super(apiKey, appLanguage);
        this.showName = showName;
        this.seasonNumber = seasonNumber;
        this.episodeTitle = episodeTitles;
        this.episodeNumber = episodeNumber;
        headers.add(new Pair<>("Session", session));
    }

    @Override
    public String buildUrl(String baseUrl)
    {
        StringBuilder sb = new StringBuilder(baseUrlV6);
        // Without a season number the features are looked up by show name and episode only.
        if (seasonNumber == -1)
        {
            // Formatting with Locale.ENGLISH keeps the numbers in ASCII digits whatever the device
            // locale; any episode titles are left out of this URL even when they were set.
            sb.append(String.format(Locale.ENGLISH, appContext.getString(R.string.features_by_show_url), showName, episodeNumber));
        }
        else if (episodeTitle != null && !episodeTitle.isEmpty())
        {
            // Reached only with a season number other than -1 and a non-empty title string; for
            // example, season 2 with titles ["A", "B"] fills the template with 2, the show name,
            // "A,B" and the episode number.
            sb.append(String.format(Locale.ENGLISH, appContext.getString(R.string.features_by_titles_url), seasonNumber, showName, episodeTitle, episodeNumber));
        }
        else
        {
            // A season number with no titles, for example season 3 with episode 4, fills the
            // template with 3, the show name and 4.
            sb.append(String.format(Locale.ENGLISH, appContext.getString(R.string.features_by_season_url), seasonNumber, showName, episodeNumber));
        }
        return sb.toString();
    }

    @Override
    public int getRequestType()
    {
        return RequestType.FEATURES_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse()
    {
        return new FeaturesResponse();
    }

    public static class FeaturesResponse extends BaseRequest.Response implements Serializable
    {
        /**
         * A fixed serialVersionUID keeps serialized responses readable after changes that would
         * alter the computed default.
         */
        private static final long serialVersionUID = 7816960877308564732L;
        private static final String featureListKey = "featureList";
        private ArrayList<Feature> features;
        public FeaturesResponse()
        {
            // Starting with an empty list means getFeatures never returns null, even before a
            // parse or after a failed one.
            features = new ArrayList<>();
        }

        @Override
        protected void onJsonParsed(JSONObject jsonObject) throws JSONException
        {
            // getJSONArray throws JSONException when "featureList" is absent or not an array; an
            // exception from any Feature below also ends the parse, leaving the earlier features
            // in the list.
            JSONArray array = jsonObject.getJSONArray(featureListKey);
            // The length check only skips the loop for an empty array, and the list then stays
            // empty.
            if(array != null && array.length() > 0)
            {
                for (int i = 0; i < array.length(); i++)
                {
                    // Each entry must be an object, because getJSONObject throws otherwise.
                    Feature aFeature = new Feature(array.getJSONObject(i));
                    features.add(aFeature);
                }
            }
        }

        public ArrayList<Feature> getFeatures()
        {
            return features;
        }

        public static class Feature implements Serializable
        {
            private static final long serialVersionUID = -3704602109801850320L;
            private static final String featureIdKey = "featureId";
            private static final String themeIdKey = "themeId";
            private static final String externalUrlKey = "externalUrl";
            private static final String featureTextKey = "featureText";
            private static final String featureImageUrlKey = "featureImageUrl";
            private static final String largeFeatureImageUrlKey = "largeFeatureImageUrl";
            private static final String orderKey = "order";
            private static final String displayTypeKey = "displayType";
            private static final String isVRContentKey = "isVRContent";
            private static final String latestRedemptionDateKey = "latestRedemptionDate";
            private static final String navigationLinkTypeKey = "navigationLinkType";
            private static final String navigationLinkKey = "navigationLink";
            private static final String supportFlagsKey = "supportFlags";
            private static final String sttUrlKey = "sttUrl";
            private static final String productTitleKey = "productTitle";
            private int featureId;
            private String productTitle;
            private String externalUrl;
            private String latestRedemptionDate;
            private String featureImageUrl;
            private String largeFeatureImageUrl;
            private int order;
            private int themeId;
            private int displayType;
            private boolean vrContent;
            private String navigationLinkType;
            private String navigationLink;
            private ArrayList<ContentFlag> supportFlags;
            private ArrayList<FeatureText> featureText;
            private String sttUrl;
            private int parentProductId;

            /**
             * Every key except sttUrl and productTitle is read with a throwing getter. A value
             * that is missing or cannot be converted therefore makes the whole Feature fail with
             * JSONException, and the response parse fails with it.
             */
            public Feature(JSONObject jsonObject) throws JSONException
            {
                this.featureId = jsonObject.getInt(featureIdKey);
                this.themeId = jsonObject.getInt(themeIdKey);
                this.externalUrl = jsonObject.getString(externalUrlKey);
                this.featureImageUrl = jsonObject.getString(featureImageUrlKey);
                this.largeFeatureImageUrl = jsonObject.getString(largeFeatureImageUrlKey);
                this.parentProductId = jsonObject.getInt("parentProductId");
                this.order = jsonObject.getInt(orderKey);
                this.displayType = jsonObject.getInt(displayTypeKey);
                this.vrContent = jsonObject.getBoolean(isVRContentKey);
                this.latestRedemptionDate = jsonObject.getString(latestRedemptionDateKey);
                this.navigationLinkType = jsonObject.getString(navigationLinkTypeKey);
                this.navigationLink = jsonObject.getString(navigationLinkKey);

                // Each support flag entry must be an object, since getJSONObject throws for
                // anything else.
                supportFlags = new ArrayList<>();
                JSONArray supportFlagsArray = jsonObject.getJSONArray(supportFlagsKey);
                for (int i = 0; i < supportFlagsArray.length(); i++)
                {
                    ContentFlag contentFlag = new ContentFlag(supportFlagsArray.getJSONObject(i));
                    supportFlags.add(contentFlag);
                }

                featureText = new ArrayList<>();
                // The "featureText" array itself is required, but its entries are read leniently
                // below.
                JSONArray featureTextArray = jsonObject.getJSONArray(featureTextKey);
                for (int i = 0; i < featureTextArray.length(); i++)
                {
                    // optJSONObject yields null instead of throwing for a non-object entry; that
                    // null is passed to FeatureText as it is and still added to the list.
                    FeatureText textX = new FeatureText(featureTextArray.optJSONObject(i));
                    featureText.add(textX);
                }

                // Only these two keys go through NetworkHelper.optNullableString instead of the
                // throwing getters used above.
                sttUrl = NetworkHelper.optNullableString(jsonObject, sttUrlKey);
                productTitle = NetworkHelper.optNullableString(jsonObject, productTitleKey);
            }

            public int getDisplayType() {
                return displayType;
            }

            public String getExternalUrl() {
                return externalUrl;
            }

            public int getFeatureId() {
                return featureId;
            }

            public String getFeatureImageUrl() {
                return featureImageUrl;
            }

            /**
             * Returns the list held by this Feature, not a copy, so changes a caller makes are
             * seen by every later reader.
             */
            public ArrayList<FeatureText> getFeatureText() {
                return featureText;
            }

            public String getLargeFeatureImageUrl() {
                return largeFeatureImageUrl;
            }

            public String getLatestRedemptionDate() {
                return latestRedemptionDate;
            }

            public String getNavigationLink()
            {
                return navigationLink;
            }

            public String getNavigationLinkType()
            {
                return navigationLinkType;
            }

            public int getOrder() {
                return order;
            }

            public int getParentProductId() {
                return parentProductId;
            }

            public String getProductTitle() {
                return productTitle;
            }

            public String getSttUrl()
            {
                return sttUrl;
            }

            public ArrayList<ContentFlag> getSupportFlags() {
                return supportFlags;
            }

            public int getThemeId() {
                return themeId;
            }

            public boolean isVRContent() {
                return vrContent;
            }
        }

        public static class FeatureText implements Serializable
        {
            private static final long serialVersionUID = -8331805854027767333L;
            private static final String nameKey = "name";
            private static final String textKey = "text";
            private static final String languageCodeKey = "languageCode";
            private static final String hexCodeKey = "hexCode";
            private String name;
            private String text;
            private String languageCode;
            private String hexCode;

            /**
             * All four keys go through NetworkHelper.optNullableString, and no JSONException is
             * declared; jsonObject may be null when it comes from a non-object array entry.
             */
            public FeatureText(JSONObject jsonObject)
            {
                this.name = NetworkHelper.optNullableString(jsonObject, nameKey);
                this.text = NetworkHelper.optNullableString(jsonObject, textKey);
                this.languageCode = NetworkHelper.optNullableString(jsonObject, languageCodeKey);
                this.hexCode = NetworkHelper.optNullableString(jsonObject, hexCodeKey);
            }

            public String getHexCode() {
                return hexCode;
            }

            public String getLanguageCode() {
                return languageCode;
            }

            public String getName() {
                return name;
            }

            public String getText() {
                return text;
            }
        }
    }

    /**
     * Collects the arguments for FeaturesRequest; fields left unset keep the defaults below, and
     * build does not check them.
     */
    public static class FeaturesRequestBuilder
    {
        private String showName;
        private String apiKey;
        private String appLanguage;
        /**
         * -1 makes buildUrl use the show-only template, so a season must be set explicitly to
         * reach the other two.
         */
        private int seasonNumber = -1;
        private String session;
        /**
         * Used in every URL template, so 0 is sent when setEpisodeNumber is never called.
         */
        private int episodeNumber = 0;
        private String episodeTitle;

        /**
         * Checks apiKey, then appLanguage, then session, and throws for the first one still null;
         * showName, season, episode and titles are passed on unchecked.
         */
        public FeaturesRequest build() throws BaseRequest.RequestException
        {
            if(apiKey == null)
            {
                throw new BaseRequest.RequestException("ApiKey cannot be null");
            }

            if(appLanguage == null)
            {
                throw new BaseRequest.RequestException("AppLanguage cannot be null");
            }

            if(session == null)
            {
                throw new BaseRequest.RequestException("Session cannot be null");
            }

            return new FeaturesRequest(apiKey, appLanguage, session, showName, seasonNumber, episodeTitle, episodeNumber);
        }

        public FeaturesRequestBuilder setApiKey(String apikey)
        {
            this.apiKey = apikey;
            return this;
        }

        public FeaturesRequestBuilder setAppLanguage(String appLanguage)
        {
            this.appLanguage = appLanguage;
            return this;
        }

        public FeaturesRequestBuilder setSeasonNumber(int seasonNumber)
        {
            this.seasonNumber = seasonNumber;
            return this;
        }

        public FeaturesRequestBuilder setShowName(String showName)
        {
            this.showName = showName;
            return this;
        }

        public FeaturesRequestBuilder setSession(String session)
        {
            this.session = session;
            return this;
        }

        public FeaturesRequestBuilder setEpisodeNumber(int episodeNumber) {
            this.episodeNumber = episodeNumber;
            return this;
        }

        /**
         * Joins the list into one string, for example ["Pilot", "Finale"] into "Pilot,Finale". A
         * null or empty list leaves any earlier value unchanged instead of clearing it.
         */
        public FeaturesRequestBuilder setEpisodeTitles(ArrayList<String> episodeTitle)
        {
            if (episodeTitle != null && !episodeTitle.isEmpty())
            {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < episodeTitle.size(); i++)
                {
                    builder.append(episodeTitle.get(i));
                    // Adds a comma only between entries, so a single title gets none and no
                    // trailing comma is left.
                    if (i < episodeTitle.size() - 1)
                    {
                        builder.append(",");
                    }
                }
                this.episodeTitle = builder.toString();
            }
            return this;
        }
    }
}
