/*
 * Builds the URL for a featured-content call and turns its JSON reply into PurchaseRecord objects.
 * The builder checks that the API key, session, device model and language are all set before it
 * calls the private constructor, so going through the builder is the only way to get an instance.
 * buildUrl appends to baseUrl the FEATURED_CONTENT string resource, formatted with those four
 * values and the device's Android release. createResponse hands back a FeaturedContentResponse,
 * whose onJsonParsed fills a list that getFeatures exposes.
 */
package com.obratia.networking.requests;

import android.os.Build;

import com.obratia.networking.NetworkHelper;
import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;
import com.obratia.networking.data.PurchaseRecord;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeaturedContentRequest extends NoncedRequest {
	private final String appLang;

    private String apiKey;
    private String deviceModel;
    private String session;

    private FeaturedContentRequest(String apiKey, String session, String deviceModel, String appLang) {
		this.apiKey = apiKey;
        this.session = session;
        this.deviceModel = deviceModel;
        this.appLang = appLang;
	}

	@Override
	public String buildUrl(String nonce) {
		StringBuilder url = new StringBuilder(baseUrl);

		// Arguments fill the template in this order: API key, session, language, device model, OS
		// release. None of them is URL-encoded, and Locale.ENGLISH keeps any number formatting
		// independent of the device locale.
		url.append(String.format(Locale.ENGLISH, appContext.getString(R.string.FEATURED_CONTENT), apiKey, session, appLang, deviceModel, Build.VERSION.RELEASE));

		return url.toString();
	}

	@Override
	public int getRequestType() {
		return RequestType.FEATURED_CONTENT.ordinal();
	}

	@Override
	public BaseRequest.Response createResponse() {
		return new FeaturedContentResponse();
	}

	public static class FeaturedContentResponse extends BaseRequest.Response {
		private static final String FEATURE_LIST_KEY = "FeatureList";
		private static final String FEATURE_ID_KEY = "FeatureId";
		private static final String ORDER_KEY = "Order";
		private static final String FEATURE_IMAGE_URL_KEY = "FeatureImageUrl";
		private static final String EXTERNAL_URL_KEY = "ExternalUrl";
		private static final String THEME_ID_KEY = "ThemeId";
		private static final String PARENT_PRODUCT_ID_KEY = "ParentProductId";
		private static final String DISPLAY_TYPE_KEY = "DisplayType";
		private static final String IS_VR_CONTENT_KEY = "IsVRContent";

		/**
		 * Starts empty and is only ever appended to, so a reply without FeatureList leaves it
		 * empty rather than null.
		 */
		private ArrayList<PurchaseRecord> features = new ArrayList<PurchaseRecord>();

		@Override
		protected final void onJsonParsed(JSONObject json) throws JSONException {
			JSONArray jsonFeatureList = json.optJSONArray(FEATURE_LIST_KEY);
			if (jsonFeatureList == null) {
				return;
			}

			// If an element is not a JSON object, getJSONObject throws and the loop ends, with the
			// earlier features already in the list.
			for (int i = 0; i < jsonFeatureList.length(); i++) {
				JSONObject jsonFeature = jsonFeatureList.getJSONObject(i);

				// Feature fields go to differently named setters: FeatureId to purchaseId, Order
				// to count, the two URLs to code and label, ThemeId to expiry, ParentProductId to
				// kind, DisplayType to rank and IsVRContent to enabled. A missing ThemeId or
				// ParentProductId becomes -1, a missing DisplayType becomes 1, and a missing id or
				// order becomes 0.
				PurchaseRecord feature = new PurchaseRecord();
				feature.setPurchaseId(jsonFeature.optLong(FEATURE_ID_KEY));
				feature.setCount(jsonFeature.optInt(ORDER_KEY));
				feature.setCode(NetworkHelper.optNullableString(jsonFeature, FEATURE_IMAGE_URL_KEY));
				feature.setLabel(NetworkHelper.optNullableString(jsonFeature, EXTERNAL_URL_KEY));
				feature.setExpiry(jsonFeature.optLong(THEME_ID_KEY, -1));
				feature.setKind(jsonFeature.optInt(PARENT_PRODUCT_ID_KEY, -1));
				feature.setRank(jsonFeature.optInt(DISPLAY_TYPE_KEY, 1));
				feature.setEnabled(jsonFeature.optBoolean(IS_VR_CONTENT_KEY, false));
				this.features.add(feature);
			}
		}

		/**
		 * Returns the list itself, so changes a caller makes show up in this response.
		 */
		public ArrayList<PurchaseRecord> getFeatures() {
			return features;
		}
	}

	public static class FeaturedContentRequestBuilder {
        private String apiKey;
        private String session;
        private String deviceModel;
        private String appLang;

        /**
         * The checks run in field order, so when both the API key and the session are missing,
         * only the API key message is thrown.
         */
        public FeaturedContentRequest build() throws RequestException {
            if (null == apiKey) {
                throw new RequestException("ApiKey cannot be null");
            }

            if (null == session) {
                throw new RequestException("Session cannot be null");
            }

            if (null == deviceModel) {
                throw new RequestException("DeviceModel cannot be null");
            }

            if (null == appLang) {
                throw new RequestException("AppLang cannot be null");
            }

            return new FeaturedContentRequest(apiKey, session, deviceModel, appLang);
        }

        public FeaturedContentRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public FeaturedContentRequestBuilder setAppLang(String appLang) {
            this.appLang = appLang;
            return this;
        }

        public FeaturedContentRequestBuilder setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
            return this;
        }

        public FeaturedContentRequestBuilder setSession(String session) {
            this.session = session;
            return this;
        }
    }

}
