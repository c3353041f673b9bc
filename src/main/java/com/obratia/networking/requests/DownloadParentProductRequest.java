/*
 * Builds the request that asks for a parent product's downloadable tracks and reads the reply into
 * a list of tracks. The Builder checks that the API key, session, device model, movie request code
 * and quality are all set before the private constructor runs. generateHttpRequestUrl puts these
 * values, the timestamp and the Android release into a URL template taken from string resources,
 * appended after BASE_URL. getResponse supplies the nested Response, whose parseApiResponse turns
 * each kept ProductTracks entry into a ProductTrack and records the link expiry.
 */
package com.obratia.networking.requests;

import android.os.Build;

import com.obratia.networking.R;
import com.obratia.networking.ServiceConstants;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.data.ProductTrack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadParentProductRequest  extends ApiDownloadRequest
{
    private final String mMovieRequestCode;
    private final String mQuality;
    private String mDeviceModel;
    private String mApiKey;
    private String mSession;

    /**
     * Private, so instances come only from Builder, which has already rejected null arguments.
     */
    private DownloadParentProductRequest(String ApiKey, String session, String deviceModel,
                                         String movieRequestCode, String quality){
        mMovieRequestCode = movieRequestCode;
        mQuality = quality;
        mApiKey = ApiKey;
        mSession = session;
        mDeviceModel = deviceModel;
    }

    @Override
    public String generateHttpRequestUrl(String timeStamp)
    {
        StringBuilder params = new StringBuilder();

        params.append(BASE_URL);

        params.append(String.format(Locale.ENGLISH,
                APPLICATION_CONTEXT.getString(
                        R.string.download_parent_product_request_string),
                mApiKey, mSession, mMovieRequestCode, timeStamp, mQuality, mDeviceModel,
                Build.VERSION.RELEASE));

        return params.toString();
    }


    public static class Builder
    {
        private String mApiKey;
        private String mSession;
        private String mDeviceModel;
        private String mMovieRequestCode;
        private String mQuality;


        public Builder setApiKey(String mApiKey) {
            this.mApiKey = mApiKey;
            return this;
        }

        public Builder setSession(String mSession) {
            this.mSession = mSession;
            return this;
        }

        public Builder setDeviceModel(String mDeviceModel) {
            this.mDeviceModel = mDeviceModel;
            return this;
        }

        public Builder setMovieRequestCode(String mMovieRequestCode)
        {
            this.mMovieRequestCode = mMovieRequestCode;
            return this;
        }

        public Builder setQuality(String mQuality) {
            this.mQuality = mQuality;
            return this;
        }

        /**
         * Checks the fields in declaration order and reports only the first null one; empty
         * strings pass.
         */
        public DownloadParentProductRequest createDownloadParentProductRequest()
                throws ApiRequestException
        {
            if (mApiKey == null){
                throw new ApiRequestException("ApiKey cannot be null");
            }
            if (mSession == null){
                throw new ApiRequestException("Session cannot be null");
            }
            if (mDeviceModel == null){
                throw new ApiRequestException("DeviceModel cannot be null");
            }
            if (mMovieRequestCode == null){
                throw new ApiRequestException("MovieRequestCode cannot be null");
            }
            if (mQuality == null){
                throw new ApiRequestException("Quality cannot be null");
            }

            return new DownloadParentProductRequest(mApiKey, mSession, mDeviceModel,
                     mMovieRequestCode, mQuality);
        }
    }

    @Override
    public ApiRequest.ApiResponse getResponse() {
        return new Response();
    }

    @Override
    public int getRequestType() {
        return ServiceConstants.ApiRequestCode.DOWNLOAD_MOVIE.ordinal();
    }


    public static class Response extends ApiDownloadResponse implements Serializable
    {
        private static final long serialVersionUID = 640836969222711826L;

        private static final String PRODUCT_TRACKS_KEY = "ProductTracks";
        private static final String FILE_TYPE_KEY = "FileType";
        private static final String LANGUAGE_KEY = "Language";
        private static final String MOVIE_URL_KEY = "Url";
        private static final String TOTAL_BYTES_KEY = "TotalBytes";
        private static final String TRACK_QUALITY_KEY = "TrackQuality";
        private static final String LINK_EXPIRY_KEY = "LinkExpiry";

        /**
         * Read only when ProductTracks is present, so a reply without tracks leaves it null.
         */
        private String mLinkExpiry;

        /**
         * Filled only by parseApiResponse; stays empty when ProductTracks is missing or every
         * track is filtered out.
         */
        private ArrayList<ProductTrack> mProductList = new ArrayList<>();

        @Override
        protected void parseApiResponse(JSONObject responseObject) throws JSONException
        {
            JSONArray trackList = responseObject.optJSONArray(PRODUCT_TRACKS_KEY);

            if(trackList!=null){
                int trackListLength = trackList.length();

                mLinkExpiry = NetworkHelper.optNullableString(responseObject, LINK_EXPIRY_KEY);

                for(int i=0; i<trackListLength; ++i){

                    ProductTrack mProdTracks = new ProductTrack();
                    JSONObject jsonTracknode = trackList.getJSONObject(i);

                    mProdTracks.setFileType(jsonTracknode.optInt(FILE_TYPE_KEY));

                    // Tracks of file type 5, 3 or 9 are left out of the product list
                    if(mProdTracks.getFileType() != 5 &&
                            mProdTracks.getFileType() != 3
                            && mProdTracks.getFileType() != 9){

                        // A missing Language or TrackQuality becomes an empty string, and a
                        // missing TotalBytes becomes 0.
                        mProdTracks.setLanguage(NetworkHelper.optStringOrDefault(jsonTracknode,
                                LANGUAGE_KEY, ""));
                        mProdTracks.setMovieUrl(NetworkHelper.optNullableString(jsonTracknode,
                                MOVIE_URL_KEY));
                        mProdTracks.setTotalBytes(jsonTracknode.optLong(TOTAL_BYTES_KEY));
                        mProdTracks.setTrackQuality(NetworkHelper.optStringOrDefault(jsonTracknode,
                                TRACK_QUALITY_KEY, ""));

                        mProductList.add(mProdTracks);
                    }
                }
            }
        }

        public ArrayList<ProductTrack> getProductList() {
            return mProductList;
        }

        public String getLinkExpiry() {
            return mLinkExpiry;
        }
    }
}
