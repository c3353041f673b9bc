/*
 * Builds the URL for a forgotten-password call from an API key, email, language and device model.
 * The builder rejects a missing value before it calls the private constructor. buildUrl formats
 * the FORGOT_PASSWORD string resource with these values plus the device's Android release. The
 * class extends BaseRequest directly and does not override createResponse here.
 */
package com.obratia.networking.requests;

import android.net.Uri;
import android.os.Build;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;

import java.util.Locale;

public class ForgotPasswordRequest extends BaseRequest {
	private final String email;
	private final String appLang;

    private String apiKey;
    private String deviceModel;

	/**
	 * Stores the arguments unchanged; the email is encoded later, on each buildUrl call.
	 */
	private ForgotPasswordRequest(String apiKey, String deviceModel, String email, String appLang) {
		this.email = email;
		this.appLang = appLang;

        this.apiKey = apiKey;
        this.deviceModel = deviceModel;
	}

	@Override
	public String buildUrl(String nonce) {
		StringBuilder url = new StringBuilder(baseUrl);

		// The email is URL encoded; the other values are inserted without URL encoding, in the
		// order the FORGOT_PASSWORD string expects.
		url.append(String.format(Locale.ENGLISH, appContext.getString(R.string.FORGOT_PASSWORD), apiKey, Uri.encode(email), appLang, deviceModel, Build.VERSION.RELEASE));

		return url.toString();
	}

	/**
	 * Returns the position of FORGOTTEN_PASSWORD in its enum, so reordering that enum changes the
	 * number returned.
	 */
	@Override
	public int getRequestType() {
		return RequestType.FORGOTTEN_PASSWORD.ordinal();
	}

	public static class ForgotPasswordRequestBuilder {
        private String apiKey;
        private String deviceModel;
        private String email;
        private String appLang;

        /**
         * Checks the API key, device model, email and language in that order and throws for the
         * first null one; an empty string passes.
         */
        public ForgotPasswordRequest build() throws RequestException {
            if (null == apiKey) {
                throw new RequestException("ApiKey cannot be null");
            }

            if (null == deviceModel) {
                throw new RequestException("DeviceModel cannot be null");
            }

            if (null == email) {
                throw new RequestException("Email cannot be null");
            }

            if (null == appLang) {
                throw new RequestException("AppLang cannot be null");
            }

            return new ForgotPasswordRequest(apiKey, deviceModel, email, appLang);
        }

        public ForgotPasswordRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public ForgotPasswordRequestBuilder setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
            return this;
        }

        public ForgotPasswordRequestBuilder setEmail(String email) {
            this.email = email;
            return this;
        }

        public ForgotPasswordRequestBuilder setAppLang(String appLang) {
            this.appLang = appLang;
            return this;
        }
    }
}
