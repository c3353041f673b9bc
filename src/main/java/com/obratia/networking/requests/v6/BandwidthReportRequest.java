/*
 * Sends the measured bandwidth to the server as a POST with a JSON body and a Session header. The
 * builder enforces its required values, the constructor sets the method and header, and getBody()
 * serialises the single number. The response type declares no fields of its own, so the call is
 * used only for its outcome.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class BandwidthReportRequest extends BaseRequest
{
    protected static final String KEY_BANDWIDTH = "bandwidth";
    private long bandwidth;

    /**
     * The constructor is private, so an instance can only come from the builder, after its checks
     * have passed.
     */
    private BandwidthReportRequest(String apiKey, String appLang, String session, long bandwidth)
    {
        super(apiKey, appLang);
        httpMethod = "POST";
        headers.add(new Pair<>("Session", session));
        this.bandwidth = bandwidth;
    }

    @Override
    public String buildUrl(String baseUrlV6)
    {
        StringBuilder sb = new StringBuilder(baseUrl);
        sb.append(String.format(Locale.ENGLISH, appContext.getString(R.string.BANDWIDTH_REPORT_PATH)));
        return sb.toString();
    }

    @Override
    public String getBody()
    {
        // Produces a one-key object, for example {"bandwidth":1500} for a bandwidth of 1500. If
        // put throws, the stack trace is printed and whatever was built so far is returned.
        JSONObject body = new JSONObject();
        try
        {
            body.put(KEY_BANDWIDTH, bandwidth);

        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        return body.toString();
    }

    public static class BandwidthReportRequestBuilder
    {
        private String apiKey;
        private String appLang;
        private String session;
        /**
         * Defaults to 0 when setBandwidth is never called, and 0 passes the check in build().
         */
        private long bandwidth;

        public BandwidthReportRequestBuilder setApiKey(String apiKey)
        {
            this.apiKey = apiKey;
            return this;
        }

        public BandwidthReportRequestBuilder setAppLang(String appLang)
        {
            this.appLang = appLang;
            return this;
        }

        public BandwidthReportRequestBuilder setSession(String session)
        {
            this.session = session;
            return this;
        }

        public BandwidthReportRequestBuilder setBandwidth(long bandwidth)
        {
            this.bandwidth = bandwidth;
            return this;
        }

        public BandwidthReportRequest build() throws RequestException
        {
            if (apiKey == null)
                throw new RequestException("ApiKey cannot be null");
            if (appLang == null)
                throw new RequestException("AppLanguage cannot be null");
            if (session == null)
                throw new RequestException("Session cannot be null");
            // For a long, "<= -1" is the same as "< 0": -1 is rejected and 0 is accepted.
            if (bandwidth <= -1)
                throw new RequestException("Bandwidth cannot be below 0");
            return new BandwidthReportRequest(apiKey, appLang, session, bandwidth);
        }
    }

    @Override
    public int getRequestType()
    {
        return NetworkConstants.RequestType.BANDWIDTH_REPORT_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse()
    {
        return new BandwidthReportResponse();
    }

    public static class BandwidthReportResponse extends BaseRequest.Response
    {

    }
}
