/*
 * Sends a forgot-PIN request to the v6 API for a logged-in session, with an optional PIN hint.
 * ForgotPinRequestBuilder checks the API key, session and language and passes them to the private
 * constructor, which adds the session as a Session header. buildUrl picks one of two path
 * resources, depending on whether a hint was given. ForgotPinParser declares no fields or parsing
 * beyond what it inherits from BaseRequest.Response.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import java.io.Serializable;
import java.util.Locale;

import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.R;
import com.obratia.networking.NetworkConstants.RequestType;

public class ForgotPinRequest extends BaseRequest {

    private String pinHint;

    /**
     * Private, so instances come only from the builder, which has already rejected a null session
     * before this header is added.
     */
    private ForgotPinRequest(String apiKey, String session, String language, String pinHint) {
        super(apiKey, language);
        this.pinHint = pinHint;
        headers.add(new Pair<>("Session", session));
    }

    @Override
    public String buildUrl(String str) {
        StringBuilder urlBuilder = new StringBuilder(BaseRequest.baseUrlV6);
        // A null pinHint selects the plain forgot-PIN path; any non-null value selects the hint
        // path and is formatted into it with Locale.ENGLISH.
        if (pinHint == null) {
            urlBuilder.append(appContext.getString(R.string.FORGOT_PIN_PATH));
        } else {
            urlBuilder.append(String.format(Locale.ENGLISH, appContext.getString(R.string.FORGOT_PIN_HINT_PATH), pinHint));
        }
        return urlBuilder.toString();
    }

    @Override
    public int getRequestType() {
        return RequestType.FORGOTTEN_PIN_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new ForgotPinParser();
    }

    public static class ForgotPinParser extends BaseRequest.Response implements Serializable {
        private static final long SERIAL_VERSION = -426599038958185522L;
        /**
         * A fixed serialVersionUID keeps serialized instances readable after the class is
         * recompiled.
         */
        private static final long serialVersionUID = SERIAL_VERSION;

    }

    public static class ForgotPinRequestBuilder {
        private String session;
        private String apiKey;
        private String appLang;
        private String pinHint;

        public ForgotPinRequestBuilder() {

        }

        public ForgotPinRequestBuilder setSession(String session) {
            this.session = session;
            return this;
        }

        public ForgotPinRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public ForgotPinRequestBuilder setAppLang(String appLang) {
            this.appLang = appLang;
            return this;
        }

        public ForgotPinRequestBuilder setPinHint(String pinHint) {
            this.pinHint = pinHint;
            return this;
        }

        /**
         * The pin hint is optional and may stay null; the other three values are checked in the
         * order API key, session, language.
         */
        public ForgotPinRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }
            if (session == null) {
                throw new RequestException("Session cannot be null");
            }
            if (appLang == null) {
                throw new RequestException("AppLang cannot be null");
            }
            return new ForgotPinRequest(apiKey, session, appLang, pinHint);
        }
    }

}
