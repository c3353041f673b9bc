/*
 * Builds a request for the player details of one vam id and parses the reply.
 * VamPlayerDetailsRequestBuilder checks every argument, and the private constructor adds the
 * session header. buildUrl puts the vam id in the path and the subtype in a query parameter.
 * VamPlayerDetailsResponse reads its fields from a nested "playerDetails" object, which must be
 * present, while each field inside it is optional.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.R;
import com.obratia.networking.data.MediaTrack;
import com.obratia.networking.requests.BaseRequest;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VamPlayerDetailsRequest extends BaseRequest
{
    int vamId;
    String subtype;

    private VamPlayerDetailsRequest(String apiKey, String appLang, String session, int vamId, String subtype)
    {
        super(apiKey, appLang);
        headers.add(new Pair<>("Session", session));
        this.vamId = vamId;
        this.subtype = subtype;
    }

    @Override
    public String buildUrl(String baseUrl)
    {
        StringBuilder sb = new StringBuilder(BaseRequest.baseUrlV6);
        // The vam id fills the path template with Locale.ENGLISH, so it is written in ASCII
        // digits.
        sb.append(String.format(Locale.ENGLISH, appContext.getString(R.string.vam_player_details_url), vamId));

        // The subtype is added through NetworkHelper.QueryUrlBuilder, with its parameter name
        // taken from a string resource, and build returns the finished URL.
        NetworkHelper.QueryUrlBuilder urlBuilder = new NetworkHelper.QueryUrlBuilder(sb.toString());
        urlBuilder.addParam(appContext.getString(R.string.subtype_param), this.subtype);

        return urlBuilder.build();
    }

    @Override
    public int getRequestType()
    {
        return RequestType.VAM_PLAYER_DETAILS_REQUEST_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse()
    {
        return new VamPlayerDetailsResponse();
    }

    public static class VamPlayerDetailsRequestBuilder
    {
        private String apiKey;
        /**
         * Integer.MIN_VALUE is below the lower bound of 0 checked in build, so a request cannot be
         * built until setVamId is given a value of 0 or more.
         */
        private int vamId = Integer.MIN_VALUE;
        private String session;
        private String appLang;
        private String subtype;

        /**
         * Checks apiKey, session, appLang, vamId and subtype in that order and throws for the
         * first that fails. For example, with all strings set, setVamId(-5) fails on the vam id
         * while setVamId(0) passes.
         */
        public VamPlayerDetailsRequest build() throws RequestException
        {
            if(apiKey == null)
            {
                throw new RequestException("ApiKey cannot be null");
            }

            if(session == null)
            {
                throw new RequestException("Session cannot be null");
            }

            if(appLang == null)
            {
                throw new RequestException("AppLang cannot be null");
            }

            if(vamId < 0)
            {
                throw new RequestException("VamId must be greater than or equal to 0");
            }

            if(subtype == null)
            {
                throw new RequestException("Subtype cannot be null");
            }

            return new VamPlayerDetailsRequest(apiKey, appLang, session, vamId, subtype);
        }

        public VamPlayerDetailsRequestBuilder setApiKey(String apikey)
        {
            this.apiKey = apikey;
            return this;
        }

        public VamPlayerDetailsRequestBuilder setAppLang(String applang)
        {
            this.appLang = applang;
            return this;
        }

        public VamPlayerDetailsRequestBuilder setSession(String session)
        {
            this.session = session;
            return this;
        }

        public VamPlayerDetailsRequestBuilder setSubtype(String subtype) {
            this.subtype = subtype;
            return this;
        }

        public VamPlayerDetailsRequestBuilder setVamId(int vamId)
        {
            this.vamId = vamId;
            return this;
        }
    }

    public static class VamPlayerDetailsResponse extends BaseRequest.Response
    {
        private static final String playerDetailsKey = "playerDetails";
        private static final String vamIdKey = "vamId";
        private static final String movieIdKey = "movieId";
        private static final String manifestUrlKey = "manifestUrl";
        private static final String playReadyLicenseServerKey = "playReadyLicenseServer";
        private static final String fairPlayLicenseServerKey = "fairPlayLicenseServer";
        private static final String widevineLicenseServerKey = "widevineLicenseServer";
        private static final String batchKeyWidevineUrlKey = "batchKeyWidevineUrl";
        private static final String trackingIdKey = "trackingId";
        private static final String responseTracksKey = "responseTracks";
        private int vamId;
        private int movieId;
        private String manifestUrl;
        private String playReadyLicenseServer;
        private String fairPlayLicenseServer;
        private String widevineLicenseServer;
        private String batchKeyWidevineUrl;
        private String trackingId;
        private ArrayList<MediaTrack> responseTracks;

        @Override
        protected void onJsonParsed(JSONObject jsonObject) throws JSONException
        {
            // Runs the base class's parsing first; the other responses in this package override
            // onJsonParsed without calling it.
            super.onJsonParsed(jsonObject);

            // getJSONObject throws JSONException when "playerDetails" is absent or not an object,
            // before any field of this response is set.
            JSONObject playerDetails = jsonObject.getJSONObject(playerDetailsKey);
            // optInt leaves vamId and movieId at 0 when their keys are missing.
            this.vamId = playerDetails.optInt(vamIdKey);
            this.movieId = playerDetails.optInt(movieIdKey);
            // The URL, license server and tracking fields all go through
            // NetworkHelper.optNullableString; none of them is read with a throwing getter.
            this.manifestUrl = NetworkHelper.optNullableString(playerDetails, manifestUrlKey);
            this.playReadyLicenseServer = NetworkHelper.optNullableString(playerDetails, playReadyLicenseServerKey);
            this.fairPlayLicenseServer = NetworkHelper.optNullableString(playerDetails, fairPlayLicenseServerKey);
            this.widevineLicenseServer = NetworkHelper.optNullableString(playerDetails, widevineLicenseServerKey);
            this.batchKeyWidevineUrl = NetworkHelper.optNullableString(playerDetails, batchKeyWidevineUrlKey);
            this.trackingId = NetworkHelper.optNullableString(playerDetails, trackingIdKey);

            // Created before the lookup, so a missing or non-array "responseTracks" leaves an
            // empty list instead of null.
            this.responseTracks = new ArrayList<>();
            JSONArray tracks = playerDetails.optJSONArray(responseTracksKey);
            if(tracks != null)
            {
                for(int i = 0; i < tracks.length(); i++)
                {
                    // optJSONObject gives null for a non-object entry. Unlike in
                    // UserCapabilityResponse, that null is not skipped but passed to MediaTrack.
                    JSONObject trackObject = tracks.optJSONObject(i);
                    MediaTrack mediaTrack = new MediaTrack(trackObject);
                    responseTracks.add(mediaTrack);
                }
            }
        }

        public String getFairPlayLicenseServer() {
            return fairPlayLicenseServer;
        }

        public String getManifestUrl() {
            return manifestUrl;
        }

        public int getMovieId() {
            return movieId;
        }

        public String getPlayReadyLicenseServer() {
            return playReadyLicenseServer;
        }

        /**
         * Returns null if the response has not been parsed or if playerDetails was missing.
         */
        public ArrayList<MediaTrack> getResponseTracks() {
            return responseTracks;
        }

        public int getVamId() {
            return vamId;
        }

        public String getBatchKeyWidevineUrl() {
            return batchKeyWidevineUrl;
        }

        public String getWidevineLicenseServer() {
            return widevineLicenseServer;
        }

        public String getTrackingId()
        {
            return trackingId;
        }
    }
}
