/*
 * Sets a new password using a temporary password code, sent as a PATCH with a Session header. The
 * builder insists that all six values are present. getBody() places the new password, its
 * confirmation and the code in a JSON object. This class defines no createResponse override of its
 * own.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class TemporaryPasswordRequest extends BaseRequest
{
    private String password;
    private String confirmPassword;
    private String temporaryPasswordCode;

    /**
     * Sets the HTTP method to PATCH and keeps the three body values for getBody(). The Session
     * header is appended to the base-class headers.
     */
    private TemporaryPasswordRequest(String apiKey, String appLang, String session, String password, String confirmPassword, String temporaryPasswordCode)
    {
        super(apiKey, appLang);
        httpMethod = "PATCH";
        this.password = password;
        this.confirmPassword = confirmPassword;
        this.temporaryPasswordCode = temporaryPasswordCode;
        headers.add(new Pair<>("Session", session));
    }

    @Override
    public String buildUrl(String baseUrlV6)
    {
        StringBuilder sb = new StringBuilder(baseUrl);
        // The path is fixed and carries no parameters. Everything specific to the request travels
        // in the body.
        sb.append(appContext.getString(R.string.TEMPORARY_PASSWORD_PATH));
        return sb.toString();
    }

    @Override
    public String getBody()
    {
        // Maps the fields to the server's key names: password becomes newPassword and
        // confirmPassword becomes confirmNewPassword. With "a1", "a1" and "X9" the body is
        // {"newPassword":"a1","confirmNewPassword":"a1","temporaryPasswordCode":"X9"}.
        JSONObject body = new JSONObject();
        try
        {
            body.put("newPassword", password);
            body.put("confirmNewPassword", confirmPassword);
            body.put("temporaryPasswordCode", temporaryPasswordCode);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        return body.toString();
    }

    public static class TemporaryPasswordRequestBuilder
    {
        private String apiKey;
        private String appLang;
        private String session;
        private String password;
        private String confirmPassword;
        private String temporaryPasswordCode;

        public TemporaryPasswordRequestBuilder setApiKey(String apiKey)
        {
            this.apiKey = apiKey;
            return this;
        }

        public TemporaryPasswordRequestBuilder setAppLang(String appLang)
        {
            this.appLang = appLang;
            return this;
        }

        public TemporaryPasswordRequestBuilder setSession(String session)
        {
            this.session = session;
            return this;
        }

        public TemporaryPasswordRequestBuilder setPassword(String password)
        {
            this.password = password;
            return this;
        }

        public TemporaryPasswordRequestBuilder setConfirmPassword(String confirmPassword)
        {
            this.confirmPassword = confirmPassword;
            return this;
        }

        public TemporaryPasswordRequestBuilder setTemporaryPasswordCode(String temporaryPasswordCode)
        {
            this.temporaryPasswordCode = temporaryPasswordCode;
            return this;
        }

        /**
         * Checks only that each value is non-null. It does not compare password with
         * confirmPassword, so two different strings both reach the body.
         */
        public TemporaryPasswordRequest build() throws RequestException
        {
            if (apiKey == null)
                throw new RequestException("ApiKey cannot be null");
            if (appLang == null)
                throw new RequestException("AppLang cannot be null");
            if (session == null)
                throw new RequestException("Session cannot be null");
            if (password == null)
                throw new RequestException("Password cannot be null");
            if (confirmPassword == null)
                throw new RequestException("ConfirmPassword cannot be null");
            if (temporaryPasswordCode == null)
                throw new RequestException("TemporaryPasswordCode cannot be null");
            return new TemporaryPasswordRequest(apiKey, appLang, session, password, confirmPassword, temporaryPasswordCode);
        }
    }

    @Override
    public int getRequestType()
    {
        // The value is the enum constant's ordinal, so it moves if constants are inserted or
        // reordered in NetworkConstants.RequestType.
        return NetworkConstants.RequestType.TEMPORARY_PASSWORD_CODE_V6.ordinal();
    }

}
