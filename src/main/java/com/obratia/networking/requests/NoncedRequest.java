package com.obratia.networking.requests;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A nonced request expects a nonce in its response.
 * 
 *
 */
public abstract class NoncedRequest extends BaseRequest {

    /**
     * NoncedResponse is an implementation of {@link BaseRequest.Response}.
     * 
     *
     */
    public static class NoncedResponse extends BaseRequest.Response {
        public static final String NONCE_KEY = "Nonce";

        /**
         * This method is final, so subclasses cannot skip the nonce check and must override
         * parseBody instead.
         */
        @Override
        protected final void onJsonParsed(JSONObject resultObject) throws JSONException {
            // fails when the response carries no nonce
            resultObject.getString(NONCE_KEY);
            parseBody(resultObject);
        }

        protected void parseBody(JSONObject resultObject) throws JSONException {
            // do nothing, to be overridden
        }
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new NoncedResponse();
    }
}
