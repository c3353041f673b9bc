/*
 * Rejects a product redemption, chosen by a forced id, by sending a PATCH request to the v6 API.
 * The builder requires an API key, an app language, a session and a forced id. The forced id is
 * formatted into the URL path, and the session goes in a "Session" header. No body or response
 * type is defined here, so both come from BaseRequest.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.util.Locale;

public class ProductRedemptionRejectionRequest extends BaseRequest {

    private int forcedId;

    /**
     * The constructor is private, so the builder checks always run first.
     */
    private ProductRedemptionRejectionRequest(String apiKey, String appLanguage, String session, int forcedId) {
        super(apiKey, appLanguage);
        this.httpMethod = "PATCH";
        this.forcedId = forcedId;
        headers.add(new Pair("Session", session));
    }

    @Override
    public String buildUrl(String paramString) {
        StringBuilder url = new StringBuilder(baseUrlV6);
        // The forced id fills the path's format slot. Locale.ENGLISH keeps the digits ASCII.
        url.append(String.format(Locale.ENGLISH, appContext.getString(R.string.productRedemptionRejectionPath), forcedId));
        return url.toString();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.PRODUCT_REDEMPTION_REJECTION_V6.ordinal();
    }

    public static class Builder {

        /**
         * The -1 marks a forced id that was never set.
         */
        private static final int NO_FORCED_ID = -1;

        private String apiKey;
        private String appLanguage;
        private int forcedId = NO_FORCED_ID;
        private String session;

        public ProductRedemptionRejectionRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }
            if (appLanguage == null) {
                throw new RequestException("AppLang cannot be null");
            }
            if (session == null) {
                throw new RequestException("Session cannot be null");
            }
            // Only the exact value -1 is rejected here. For example, 0 and 15 both pass this
            // check.
            if (forcedId == NO_FORCED_ID) {
                throw new RequestException("ForcedId must be greater than or equal to 0");
            }
            return new ProductRedemptionRejectionRequest(apiKey, appLanguage, session, forcedId);
        }

        public Builder withApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder withAppLanguage(String language) {
            this.appLanguage = language;
            return this;
        }

        public Builder withForcedId(int forcedId) {
            this.forcedId = forcedId;
            return this;
        }

        public Builder withSession(String session) {
            this.session = session;
            return this;
        }
    }
}
