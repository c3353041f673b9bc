/*
 * Builds a request for images of one image type, optionally limited to a parent product, and
 * parses the reply. ImagesRequestBuilder requires the API key, language and image type, and it
 * defaults the parent product id to -1. buildUrl uses that -1 to choose between two URL templates.
 * ImagesResponse turns the "images" array into Image objects whose fields fall back to defaults
 * when a key is missing.
 */
package com.obratia.networking.requests.v6;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImagesRequest extends BaseRequest
{
    private String imageType;
    private int parentProductId;

    private ImagesRequest(String apiKey, String appLang, String imageType, int parentProductId)
    {
        super(apiKey, appLang);
        this.imageType = imageType;
        this.parentProductId = parentProductId;
    }

    @Override
    public String buildUrl(String baseUrl)
    {
        StringBuilder sb = new StringBuilder(baseUrlV6);

        // -1 is the only value that means no product. Any other id, including 0 or other
        // negatives, selects the per-product template; for example, image type T with id 42 fills
        // it with T and 42.
        if(this.parentProductId != -1)
        {
            sb.append(String.format(Locale.ENGLISH, appContext.getString(R.string.images_by_product_url), this.imageType, this.parentProductId));
        }
        else
        {
            // Only the image type goes into this URL, formatted with Locale.ENGLISH like the other
            // branch.
            sb.append(String.format(Locale.ENGLISH, appContext.getString(R.string.images_url), this.imageType));
        }

        return sb.toString();
    }

    @Override
    public int getRequestType()
    {
        return RequestType.IMAGES_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse()
    {
        return new ImagesResponse();
    }

    public static class ImagesResponse extends BaseRequest.Response implements Serializable
    {
        private static final long serialVersionUID = -4439603991477902665L;
        private static final String imagesKey = "images";
        private static final String imageUrlKey = "imageUrl";
        private static final String widthKey = "width";
        private static final String heightKey = "height";
        private static final String parentProductIdKey = "parentProductId";
        private static final String imageTypeKey = "imageType";
        private static final String dateUpdatedKey = "dateUpdated";
        private ArrayList<Image> images;

        public ImagesResponse()
        {
            // Starting with an empty list means getImages never returns null.
            images = new ArrayList<>();
        }

        @Override
        protected void onJsonParsed(JSONObject jsonObject) throws JSONException
        {
            // getJSONArray throws JSONException when "images" is absent or not an array, and the
            // list then stays empty.
            JSONArray array = jsonObject.getJSONArray(imagesKey);
            if(array != null)
            {
                for (int i = 0; i < array.length(); i++)
                {
                    // getJSONObject throws for a non-object entry, which ends the parse with the
                    // earlier images kept.
                    Image image = new Image(array.getJSONObject(i));
                    images.add(image);
                }
            }
        }

        public ArrayList<Image> getImages()
        {
            return images;
        }

        public static class Image implements Serializable
        {
            private static final long serialVersionUID = 4842400622651635316L;
            private String imageUrl;
            private int width;
            private int height;
            private int parentProductId;
            private String imageType;
            private String dateUpdated;

            /**
             * No key is required: optString gives an empty string and optInt gives 0 for a missing
             * key, so a width or height of 0 can mean the reply left it out.
             */
            public Image(JSONObject imageJson)
            {
                this.imageUrl = imageJson.optString(imageUrlKey);
                this.width = imageJson.optInt(widthKey);
                this.height = imageJson.optInt(heightKey);
                this.parentProductId = imageJson.optInt(parentProductIdKey);
                this.imageType = imageJson.optString(imageTypeKey);
                this.dateUpdated = imageJson.optString(dateUpdatedKey);
            }

            public String getDateUpdated() {
                return dateUpdated;
            }

            public int getHeight() {
                return height;
            }

            public String getImageType() {
                return imageType;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public int getParentProductId() {
                return parentProductId;
            }

            public int getWidth() {
                return width;
            }

            /**
             * The only setter on Image; it lets a caller replace the parent product id after
             * parsing.
             */
            public void setParentProductId(int parentProductId) {
                this.parentProductId = parentProductId;
            }
        }
    }

    public static class ImagesRequestBuilder
    {
        private String apiKey;
        private String imageType;
        private String appLang;
        /**
         * -1 matches the check in buildUrl, so leaving it unset requests images of the type
         * without a product filter.
         */
        private int parentProductId = -1;

        /**
         * Checks apiKey, then appLang, then imageType, and throws for the first one still null;
         * parentProductId is not checked.
         */
        public ImagesRequest build() throws RequestException
        {
            if(apiKey == null)
            {
                throw new RequestException("ApiKey cannot be null");
            }

            if(appLang == null)
            {
                throw new RequestException("AppLang cannot be null");
            }

            if(imageType == null)
            {
                throw new RequestException("ImageTypeName cannot be null");
            }

            return new ImagesRequest(apiKey, appLang, this.imageType, this.parentProductId);
        }

        public ImagesRequestBuilder setApiKey(String apikey)
        {
            this.apiKey = apikey;
            return this;
        }

        public ImagesRequestBuilder setImageTypeName(String imageType)
        {
            this.imageType = imageType;
            return this;
        }

        public ImagesRequestBuilder setAppLang(String applang)
        {
            this.appLang = applang;
            return this;
        }

        public ImagesRequestBuilder setParentProductId(int parentProductId)
        {
            this.parentProductId = parentProductId;
            return this;
        }
    }
}
